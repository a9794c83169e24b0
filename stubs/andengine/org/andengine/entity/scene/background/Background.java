/* Stand-in for AndEngine's Background: the colour behind a scene (not kept: nothing is drawn). */
package org.andengine.entity.scene.background;

public class Background {

	public Background(float pRed, float pGreen, float pBlue) {
	}
}
