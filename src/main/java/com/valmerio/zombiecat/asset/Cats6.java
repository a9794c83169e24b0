/*
 * Frame indices 0 to 8 for cat 6, in the same nine-frame layout as cat 5: two eat, two evo, one
 * normal, two play and two walk.
 */
package com.valmerio.zombiecat.asset;

public interface Cats6 {
	// Attributes ////////////////////////////////////////////
	public static final int CAT_6_EAT_0_ID = 0;
	public static final int CAT_6_EAT_1_ID = 1;
	public static final int CAT_6_EVO_0_ID = 2;
	public static final int CAT_6_EVO_1_ID = 3;
	public static final int CAT_6_NORMAL_ID = 4;
	public static final int CAT_6_PLAY_0_ID = 5;
	public static final int CAT_6_PLAY_1_ID = 6;
	public static final int CAT_6_WALK_0_ID = 7;
	public static final int CAT_6_WALK_1_ID = 8;

}
