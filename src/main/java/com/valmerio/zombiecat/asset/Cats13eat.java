/*
 * Frame indices 0 to 2 for cat 13's three eat frames.
 */
package com.valmerio.zombiecat.asset;

public interface Cats13eat {
	public static final int CAT_13_EAT_0_ID = 0;
	public static final int CAT_13_EAT_1_ID = 1;
	public static final int CAT_13_EAT_2_ID = 2;
}
