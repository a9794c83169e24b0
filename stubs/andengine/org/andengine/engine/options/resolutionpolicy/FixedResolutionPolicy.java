/* Stand-in for AndEngine's FixedResolutionPolicy: the view has a fixed pixel size. */
package org.andengine.engine.options.resolutionpolicy;

public class FixedResolutionPolicy extends BaseResolutionPolicy {

	private final int mWidth;
	private final int mHeight;

	public FixedResolutionPolicy(int pWidth, int pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}
}
