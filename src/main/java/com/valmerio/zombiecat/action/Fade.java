/*
 * Moves an alpha linearly from start to end over half the given frame count, sending each value to
 * its callback and finishing one tick after the end value.
 */
package com.valmerio.zombiecat.action;

public class Fade extends Action {
	// Attributes ////////////////////////////////////////////
	public static interface Callback extends Action.Callback {
		public void onFade(float alpha);
	}

	// Constructors //////////////////////////////////////////
	public Fade(float startA, float endA, int frames, Callback cb) {
		super(cb);
		mStartA = startA;
		mEndA = endA;
		mFrames = frames / 2;
	}

	// Override //////////////////////////////////////////////
	protected void onTimePassed() {
		Fade.Callback cb = (Fade.Callback)getCallback();

		if (getFrames() > mFrames) {
			if (cb != null) {
				cb.onFade(mEndA);
			}
			finish();
		}
		else {
			// For 1.0 to 0.0 over 10 frames, mFrames is 5, so tick 2 gives -1/5*2+1 = 0.6.
			float alpha = (mEndA - mStartA) / mFrames * getFrames() + mStartA;
			if (cb != null) {
				cb.onFade(alpha);
			}
		}
	}

	// Private ///////////////////////////////////////////////
	private float mStartA = 1.0f;
	private float mEndA = 1.0f;
	private int mFrames = 0;
}
