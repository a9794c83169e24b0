/* Stand-in for AndEngine's Color: an RGB colour value (not kept: nothing is drawn). */
package org.andengine.util.color;

public class Color {

	public static final Color BLACK = new Color(0, 0, 0);

	public Color(float pRed, float pGreen, float pBlue) {
	}
}
