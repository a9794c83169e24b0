/*
 * Pulses a uniform scale along a sine wave between minScale and maxScale, starting at the minimum,
 * for the given number of loops over half of maxFrames.
 */
package com.valmerio.zombiecat.action;

public class ScaleAnimation extends Action {
	// Attributes ////////////////////////////////////////////
	public static interface Callback extends Action.Callback {
		public void onScale(float sx, float sy);
	}

	// Constructors //////////////////////////////////////////
	public ScaleAnimation(ScaleAnimation.Callback cb, float maxScale, float minScale, int maxFrames, float loops) {
		super(cb);
		mMaxScale = maxScale;
		mMinScale = minScale;
		// mDiff is half the range, so the wave centres on minScale + mDiff.
		mDiff = (mMaxScale - mMinScale) / 2.0f;
		mMaxFrames = maxFrames / 2;
		// maxFrames 120 and loops 2 give 60 ticks and 360 / 30 = 12 degrees per tick.
		mAnglePerFrame = 360.0f / (mMaxFrames / loops);
	}

	// Override //////////////////////////////////////////////
	@Override
	protected void onTimePassed() {
		// The 270-degree shift makes tick 0 give sin = -1, so the scale starts at minScale;
		// dividing by RAD turns degrees into radians.
		float s = (float)Math.sin(((getFrames() * mAnglePerFrame + 270.0f) % 360.0f) / RAD) * mDiff + mMinScale + mDiff;

		ScaleAnimation.Callback cb = (ScaleAnimation.Callback)getCallback();
		if (cb != null) {
			cb.onScale(s, s);
		}

		// The tick equal to mMaxFrames is still reported before finishing.
		if (getFrames() == mMaxFrames) {
			finish();
		}
	}

	// Private ///////////////////////////////////////////////
	private static final double RAD = 180.0 / Math.PI;

	private int mMaxFrames = 120;
	private float mMaxScale;
	private float mMinScale;
	private float mDiff;
	private float mAnglePerFrame;
}
