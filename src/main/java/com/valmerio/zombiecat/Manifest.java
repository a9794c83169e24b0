/*
 * Exposes the app's C2D_MESSAGE permission name as a string constant.
 */
package com.valmerio.zombiecat;

public final class Manifest{
	public static final class permission {
		public static final java.lang.String C2D_MESSAGE="com.valmerio.zombiecat.permission.C2D_MESSAGE";
	}
}
