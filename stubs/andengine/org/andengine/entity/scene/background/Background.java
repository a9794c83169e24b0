/* Stand-in for AndEngine's Background: the colour behind a scene (kept, not drawn). */
package org.andengine.entity.scene.background;

public class Background {

	private final float mRed;
	private final float mGreen;
	private final float mBlue;

	public Background(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}
}
