/*
 * Frame indices 0 to 18 into a sheet shared by cats 2 and 7, with cat 2's nine frames first and
 * cat 7's ten after.
 */
package com.valmerio.zombiecat.asset;

public interface Cats2_7 {
	public static final int CAT_2_EAT_0_ID = 0;
	public static final int CAT_2_EAT_1_ID = 1;
	public static final int CAT_2_EVO_0_ID = 2;
	public static final int CAT_2_EVO_1_ID = 3;
	public static final int CAT_2_NORMAL_ID = 4;
	public static final int CAT_2_PLAY_0_ID = 5;
	public static final int CAT_2_PLAY_1_ID = 6;
	public static final int CAT_2_WALK_0_ID = 7;
	public static final int CAT_2_WALK_1_ID = 8;
	/**
	 * Cat 7 adds a third eat frame, which moves its evo frames to 12 and 13 and normal to 14.
	 */
	public static final int CAT_7_EAT_0_ID = 9;
	public static final int CAT_7_EAT_1_ID = 10;
	public static final int CAT_7_EAT_2_ID = 11;
	public static final int CAT_7_EVO_0_ID = 12;
	public static final int CAT_7_EVO_1_ID = 13;
	public static final int CAT_7_NORMAL_ID = 14;
	public static final int CAT_7_PLAY_0_ID = 15;
	public static final int CAT_7_PLAY_1_ID = 16;
	public static final int CAT_7_WALK_0_ID = 17;
	public static final int CAT_7_WALK_1_ID = 18;
}
