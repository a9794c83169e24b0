/*
 * Frame indices 0 to 10 for cat 13's evo, normal, play and walk frames; its eat frames are
 * numbered separately from 0.
 */
package com.valmerio.zombiecat.asset;

public interface Cats13 {
	public static final int CAT_13_EVO_0_ID = 0;
	public static final int CAT_13_EVO_1_ID = 1;
	public static final int CAT_13_EVO_2_ID = 2;
	public static final int CAT_13_EVO_3_ID = 3;
	public static final int CAT_13_NORMAL_ID = 4;
	public static final int CAT_13_PLAY_0_ID = 5;
	public static final int CAT_13_PLAY_1_ID = 6;
	public static final int CAT_13_WALK_0_ID = 7;
	public static final int CAT_13_WALK_1_ID = 8;
	public static final int CAT_13_WALK_2_ID = 9;
	public static final int CAT_13_WALK_3_ID = 10;
}
