/* Stand-in for AndEngine's Camera: the size of the scene area shown on screen. */
package org.andengine.engine.camera;

/** Only the size is kept: the game's cameras start at the origin. */
public class Camera {

	private final float mWidth;
	private final float mHeight;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}
}
