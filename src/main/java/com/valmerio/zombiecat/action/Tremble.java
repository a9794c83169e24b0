/*
 * Shakes a point sideways about its start x on a sine wave for half the given frame count, keeping
 * y fixed and sending each position to its callback.
 */
package com.valmerio.zombiecat.action;

public class Tremble extends Action {
	// Attributes ////////////////////////////////////////////
	public static interface Callback extends Action.Callback {
		public void onMove(float x, float y);
	}

	// Constructors //////////////////////////////////////////
	public Tremble(float x, float y, float width, float speed, int frames, Callback cb) {
		super(cb);
		mX = x;
		mY = y;
		mWidth = width;
		mSpeed = 2 * speed;
		mFrames = frames / 2;
	}

	// Override //////////////////////////////////////////////
	@Override
	protected void onTimePassed() {
		if (getFrames() > mFrames) {
			finish();
			return;
		}

		// The sine halved lies in -0.5 to 0.5, so x swings at most half of width either side of
		// the start.
		double x = Math.sin(getFrames() * mSpeed * mFrames / mWidth) / 2.0;

		if (getCallback() != null) {
			((Tremble.Callback)getCallback()).onMove((float)(mX + mWidth * x), mY);
		}
	}

	// Private ///////////////////////////////////////////////
	private float mX;
	private float mY;
	private float mWidth;
	private float mSpeed;
	private int mFrames;
}
