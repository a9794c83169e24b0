/*
 * Interpolates an x and y scale linearly from start to destination over half the given frame
 * count, sending each pair to its callback.
 */
package com.valmerio.zombiecat.action;

public class Scale extends Action {
	// Attributes ////////////////////////////////////////////
	public static interface Callback extends Action.Callback {
		public void onScale(float sx, float sy);
	}

	// Constructors //////////////////////////////////////////
	public Scale(float sx, float sy, float destSx, float destSy, int frames, Callback cb) {
		super(cb);
		mScaleX = sx;
		mScaleY = sy;
		mDScaleX = destSx;
		mDScaleY = destSy;

		// Differences are kept so each tick only scales them by the progress fraction.
		mDiffX = mDScaleX - mScaleX;
		mDiffY = mDScaleY - mScaleY;

		mFrames = frames / 2;
	}

	// Override //////////////////////////////////////////////
	@Override
	protected void onTimePassed() {
		// The >= sends the destination on tick mFrames itself, and catches frames 0 or 1, which
		// halve to 0, before per divides by it.
		if (getFrames() >= mFrames) {
			if (getCallback() != null) {
				((Scale.Callback)getCallback()).onScale(mDScaleX, mDScaleY);
			}
			finish();
		}
		else {
			// Frames 10 give mFrames 5, so tick 2 has per 0.4 and sends start plus 0.4 of the
			// difference.
			float per = (float)getFrames() / mFrames;
			if (getCallback() != null) {
				((Scale.Callback)getCallback()).onScale(mScaleX + mDiffX * per, mScaleY + mDiffY * per);
			}
		}
	}

	// Private ///////////////////////////////////////////////
	private float mScaleX;
	private float mScaleY;
	private float mDScaleX;
	private float mDScaleY;
	private float mDiffX;
	private float mDiffY;
	private int mFrames;
}
