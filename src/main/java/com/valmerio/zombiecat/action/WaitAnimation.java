package com.valmerio.zombiecat.action;

import org.andengine.entity.sprite.AnimatedSprite;

/**
 * Waits for a sprite animation: the callback's onInit starts the animation with
 * getAnimationListener(), and the action finishes once that animation has finished and, in the
 * (frames, callback) form, at least frames/2 ticks have passed, as with the other actions.
 */
public class WaitAnimation extends Action {
	// Constructors //////////////////////////////////////////
	public WaitAnimation(Callback cb) {
		// Without frames, only the end of the animation is waited for.
		this(0, cb);
	}

	public WaitAnimation(int frames, Callback cb) {
		super(cb);
		// Halved, so frames 30 waits for 15 ticks; the test shows it finishing on tick 16 once the
		// animation has ended.
		mFrames = frames / 2;
	}

	public AnimatedSprite.IAnimationListener getAnimationListener() {
		return mListener;
	}

	// Override //////////////////////////////////////////////
	@Override
	protected void onTimePassed() {
		// Both conditions are checked on every tick, so an animation that ends late still finishes
		// the action on the next tick.
		if (mAnimationFinished && getFrames() >= mFrames) {
			finish();
		}
	}

	// Private ///////////////////////////////////////////////
	private int mFrames = 0;
	/**
	 * Volatile, so a flag set from the sprite listener is seen by the next frame update, whichever
	 * thread sets it.
	 */
	private volatile boolean mAnimationFinished = false;

	private AnimatedSprite.IAnimationListener mListener = new AnimatedSprite.IAnimationListener() {
		@Override
		public void onAnimationStarted(AnimatedSprite sprite, int initialLoopCount) {
		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite sprite, int oldFrameIndex, int newFrameIndex) {
		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite sprite, int remainingLoopCount, int initialLoopCount) {
		}

		@Override
		public void onAnimationFinished(AnimatedSprite sprite) {
			mAnimationFinished = true;
		}
	};
}
