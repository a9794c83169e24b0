/* Stand-in for AndEngine's TimerHandler: calls a callback each time an interval of update time has passed. */
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Adds up the seconds handed to {@link #onUpdate}. Each time the sum reaches the interval the
 * callback runs and the interval is taken off the sum; with auto reset this repeats (several
 * calls in one tick if the tick was long), without it the callback runs once. The sum is kept in
 * double so that many small float ticks do not drift.
 */
public class TimerHandler implements IUpdateHandler {

	/** Tolerance for float ticks that add up to the interval all but a rounding error. */
	private static final double EPSILON = 1e-6;

	private final double mTimerSeconds;
	private final boolean mAutoReset;
	private final ITimerCallback mTimerCallback;

	private double mSecondsElapsed;
	private boolean mCallbackTriggered;

	public TimerHandler(float pTimerSeconds, boolean pAutoReset, ITimerCallback pTimerCallback) {
		mTimerSeconds = pTimerSeconds;
		mAutoReset = pAutoReset;
		mTimerCallback = pTimerCallback;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mCallbackTriggered) {
			return;
		}
		mSecondsElapsed += pSecondsElapsed;
		// AndEngine has no such tolerance; a sum just short waits a tick.
		while (mSecondsElapsed + EPSILON >= mTimerSeconds) {
			mSecondsElapsed -= mTimerSeconds;
			if (!mAutoReset) {
				mCallbackTriggered = true;
			}
			mTimerCallback.onTimePassed(this);
			if (mCallbackTriggered) {
				return;
			}
		}
	}
}
