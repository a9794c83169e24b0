/*
 * Sends an alpha to its callback each frame: 1.0 during the offset, then alternating 0.6 and 1.0
 * every blink frames, and 1.0 on the final frame.
 */
package com.valmerio.zombiecat.action;

public class Blink extends Action {
	// Attributes ////////////////////////////////////////////
	public static interface Callback extends Action.Callback {
		public void onBlink(float alpha);
	}

	// Constructors //////////////////////////////////////////
	public Blink(int frame, int offset, int blink, Callback cb) {
		super(cb);
		mFrames = frame / 2;
		mOffset = offset / 2;
		mBlink = blink / 2;
	}

	// Override //////////////////////////////////////////////
	protected void onTimePassed() {
		Blink.Callback cb = (Blink.Callback)getCallback();

		if (getFrames() > mFrames) {

			if (cb != null) {
				cb.onBlink(1.0f);
			}

			finish();
			return;
		}

		if (getFrames() < mOffset) {
			if (cb != null) {
				cb.onBlink(1.0f);
			}
			return;
		}

		// With offset 4 and blink 6, halved to 2 and 3, ticks 2 to 4 give (t-2)/3 = 0, even, so
		// 0.6, and tick 5 gives 1, odd, so 1.0.
		int b = (getFrames() - mOffset) / mBlink;

		if (cb != null) {
			cb.onBlink((b & 1) == 0 ? 0.6f : 1.0f);
		}
	}

	// Private ///////////////////////////////////////////////
	private int mFrames = 0;
	private int mOffset = 0;
	private int mBlink = 0;
}
