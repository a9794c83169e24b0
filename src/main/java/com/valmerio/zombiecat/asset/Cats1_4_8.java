/*
 * Frame indices 0 to 32 into one sheet shared by cats 1, 4 and 8, laid out as consecutive per-cat
 * blocks ordered eat, evo, normal, play and walk.
 */
package com.valmerio.zombiecat.asset;

public interface Cats1_4_8 {
	public static final int CAT_1_EAT_0_ID = 0;
	public static final int CAT_1_EAT_1_ID = 1;
	public static final int CAT_1_EVO_0_ID = 2;
	public static final int CAT_1_EVO_1_ID = 3;
	public static final int CAT_1_NORMAL_ID = 4;
	public static final int CAT_1_PLAY_0_ID = 5;
	public static final int CAT_1_PLAY_1_ID = 6;
	public static final int CAT_1_WALK_0_ID = 7;
	public static final int CAT_1_WALK_1_ID = 8;
	/**
	 * Cat 4's block starts at 9, after cat 1's nine frames, and repeats cat 1's layout of two eat,
	 * two evo, one normal, two play and two walk frames.
	 */
	public static final int CAT_4_EAT_0_ID = 9;
	public static final int CAT_4_EAT_1_ID = 10;
	public static final int CAT_4_EVO_0_ID = 11;
	public static final int CAT_4_EVO_1_ID = 12;
	public static final int CAT_4_NORMAL_ID = 13;
	public static final int CAT_4_PLAY_0_ID = 14;
	public static final int CAT_4_PLAY_1_ID = 15;
	public static final int CAT_4_WALK_0_ID = 16;
	public static final int CAT_4_WALK_1_ID = 17;
	/**
	 * Cat 8's block starts at 18, right after cat 4's last frame, 17.
	 */
	public static final int CAT_8_EAT_0_ID = 18;
	public static final int CAT_8_EAT_1_ID = 19;
	public static final int CAT_8_EAT_2_ID = 20;
	public static final int CAT_8_EAT_3_ID = 21;
	/**
	 * Cat 8 has four eat, play and walk frames but only two evo frames, so its normal pose lands
	 * at 24.
	 */
	public static final int CAT_8_EVO_0_ID = 22;
	public static final int CAT_8_EVO_1_ID = 23;
	public static final int CAT_8_NORMAL_ID = 24;
	public static final int CAT_8_PLAY_0_ID = 25;
	public static final int CAT_8_PLAY_1_ID = 26;
	public static final int CAT_8_PLAY_2_ID = 27;
	public static final int CAT_8_PLAY_3_ID = 28;
	public static final int CAT_8_WALK_0_ID = 29;
	public static final int CAT_8_WALK_1_ID = 30;
	public static final int CAT_8_WALK_2_ID = 31;
	public static final int CAT_8_WALK_3_ID = 32;

}
