/* Stand-in for AndEngine's RectangularShape: an entity with a fixed width and height. */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;

public abstract class RectangularShape extends Entity {

	private final float mWidth;
	private final float mHeight;

	public RectangularShape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/** The unscaled width. */
	public float getWidth() {
		return mWidth;
	}

	/** The unscaled height. */
	public float getHeight() {
		return mHeight;
	}
}
