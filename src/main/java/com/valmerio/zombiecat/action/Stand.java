/*
 * Only waits: it finishes on the first tick past half of waitFrames, so its callback's onInit and
 * onFinish bracket the pause.
 */
package com.valmerio.zombiecat.action;

public class Stand extends Action {
	// Constructors //////////////////////////////////////////
	public Stand(int waitFrames, Callback cb) {
		super(cb);
		mWaitFrames = waitFrames / 2;
	}

	// Override //////////////////////////////////////////////
	@Override
	protected void onTimePassed() {
		if (getFrames() > mWaitFrames) {
			finish();
		}
	}

	// Private ///////////////////////////////////////////////
	private int mWaitFrames = 0;
}
