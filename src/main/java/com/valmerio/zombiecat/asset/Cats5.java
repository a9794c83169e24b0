/*
 * Frame indices 0 to 8 for cat 5: two eat, two evo, one normal, two play and two walk frames.
 */
package com.valmerio.zombiecat.asset;

public interface Cats5 {
	public static final int CAT_5_EAT_0_ID = 0;
	public static final int CAT_5_EAT_1_ID = 1;
	public static final int CAT_5_EVO_0_ID = 2;
	public static final int CAT_5_EVO_1_ID = 3;
	public static final int CAT_5_NORMAL_ID = 4;
	public static final int CAT_5_PLAY_0_ID = 5;
	public static final int CAT_5_PLAY_1_ID = 6;
	public static final int CAT_5_WALK_0_ID = 7;
	public static final int CAT_5_WALK_1_ID = 8;
}
