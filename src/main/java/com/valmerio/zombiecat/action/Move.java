/*
 * Moves a point in a straight line from start to destination at a fixed distance per tick, sending
 * each position to its callback and snapping to the destination once the path is passed.
 */
package com.valmerio.zombiecat.action;

import com.valmerio.zombiecat.lib.game.GameUtil;

public class Move extends Action {
	// Attributes ////////////////////////////////////////////
	public static interface Callback extends Action.Callback {
		public void onMove(float x, float y);
	}

	// Constructors //////////////////////////////////////////
	public Move(float x, float y, float destX, float destY, float speed, Callback cb) {
		super(cb);
		mX = x;
		mY = y;
		mDx = destX;
		mDy = destY;
		mMx = mDx - mX;
		mMy = mDy - mY;
		mDistance = GameUtil.distance(mX, mY, mDx, mDy);
		// Speed is doubled, as the other actions halve their frame counts.
		mSpeed = 2 * speed;
	}

	// Override //////////////////////////////////////////////
	public void onTimePassed() {
		// Zero distance finishes at once with no onMove, which also keeps the division below from
		// dividing by zero.
		if (mDistance == 0) {
			finish();
			return;
		}

		// per is the fraction of the path covered: speed 2, doubled to 4, over a distance of 20
		// reaches 1.0 on tick 5, then tick 6 gives 1.2, snaps and finishes.
		float per = mSpeed * getFrames() / mDistance;

		if (per > 1.0f) {
			// 到達後
			if (getCallback() != null) {
				((Move.Callback)getCallback()).onMove(mDx, mDy);
			}
			finish();
		}
		else {
			float x = mMx * per + mX;
			float y = mMy * per + mY;

			if (getCallback() != null) {
				((Move.Callback)getCallback()).onMove(x, y);
			}
		}
	}

	// Private ///////////////////////////////////////////////
	private float mX;
	private float mY;
	private float mDx;
	private float mDy;
	private float mMx;
	private float mMy;
	private float mDistance;
	private float mSpeed;
}
