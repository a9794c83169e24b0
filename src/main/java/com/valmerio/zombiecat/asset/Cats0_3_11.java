/*
 * Frame indices 0 to 19 into a sprite sheet shared by cats 0, 3 and 11, in per-cat blocks ordered
 * eat, evo, normal, play and walk.
 */
package com.valmerio.zombiecat.asset;

public interface Cats0_3_11 {
	public static final int CAT_0_EAT_0_ID = 0;
	public static final int CAT_0_EAT_1_ID = 1;
	public static final int CAT_0_EVO_0_ID = 2;
	public static final int CAT_0_EVO_1_ID = 3;
	public static final int CAT_0_NORMAL_ID = 4;
	public static final int CAT_0_PLAY_0_ID = 5;
	public static final int CAT_0_PLAY_1_ID = 6;
	public static final int CAT_0_WALK_0_ID = 7;
	public static final int CAT_0_WALK_1_ID = 8;
	/**
	 * Cat 11 has only its eat frames of its own; its other poses use cat 0's frames on this sheet.
	 */
	public static final int CAT_11_EAT_0_ID = 9;
	public static final int CAT_11_EAT_1_ID = 10;
	/**
	 * Cat 3's block follows cat 11's two eat frames, so it starts at 11 and ends at 19.
	 */
	public static final int CAT_3_EAT_0_ID = 11;
	public static final int CAT_3_EAT_1_ID = 12;
	public static final int CAT_3_EVO_0_ID = 13;
	public static final int CAT_3_EVO_1_ID = 14;
	public static final int CAT_3_NORMAL_ID = 15;
	public static final int CAT_3_PLAY_0_ID = 16;
	public static final int CAT_3_PLAY_1_ID = 17;
	public static final int CAT_3_WALK_0_ID = 18;
	public static final int CAT_3_WALK_1_ID = 19;
}
