/*
 * Frame indices for the dark cat: one normal frame and two walk frames.
 */
package com.valmerio.zombiecat.asset;

public interface DarkCats {
	public static final int DARK_CAT_NORMAL_ID = 0;
	public static final int DARK_CAT_WALK_0_ID = 1;
	public static final int DARK_CAT_WALK_1_ID = 2;
}
