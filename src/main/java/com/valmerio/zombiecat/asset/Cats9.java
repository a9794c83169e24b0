/*
 * Frame indices 0 to 11 for cat 9, with three frames each for eat, evo and walk, one normal frame
 * and two play frames.
 */
package com.valmerio.zombiecat.asset;

public interface Cats9 {
	public static final int CAT_9_EAT_0_ID = 0;
	public static final int CAT_9_EAT_1_ID = 1;
	public static final int CAT_9_EAT_2_ID = 2;
	public static final int CAT_9_EVO_0_ID = 3;
	public static final int CAT_9_EVO_1_ID = 4;
	public static final int CAT_9_EVO_2_ID = 5;
	public static final int CAT_9_NORMAL_ID = 6;
	public static final int CAT_9_PLAY_0_ID = 7;
	public static final int CAT_9_PLAY_1_ID = 8;
	public static final int CAT_9_WALK_0_ID = 9;
	public static final int CAT_9_WALK_1_ID = 10;
	public static final int CAT_9_WALK_2_ID = 11;
}
