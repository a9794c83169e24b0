/*
 * Frame indices for the mouse: an escape frame, a normal frame and two walk frames.
 */
package com.valmerio.zombiecat.asset;

public interface Mouse {
	public static final int MOUSE_ESCAPE_ID = 0;
	public static final int MOUSE_NORMAL_ID = 1;
	public static final int MOUSE_WALK_0_ID = 2;
	public static final int MOUSE_WALK_1_ID = 3;
}
