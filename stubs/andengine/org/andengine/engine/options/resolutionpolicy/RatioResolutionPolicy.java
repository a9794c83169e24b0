/* Stand-in for AndEngine's RatioResolutionPolicy: the view keeps a width-to-height ratio. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy extends BaseResolutionPolicy {

	private final float mWidth;
	private final float mHeight;

	public RatioResolutionPolicy(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}
}
