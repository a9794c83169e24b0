/* Stand-in for AndEngine's AnimatedSprite: steps through a tiled region's tiles as update time passes. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An animation shows the tiles in order, each for the same number of milliseconds, and counts only
 * the seconds handed to {@link #onUpdate} (engine ticks, not the wall clock). Time starts on the
 * first update after {@code animate}, which also reports onAnimationStarted; all listener calls
 * come from onUpdate. A finite animation plays the tiles loopCount + 1 times: each pass but the
 * last reports onAnimationLoopFinished, the last reports onAnimationFinished once and leaves the
 * last tile showing.
 */
public class AnimatedSprite extends Sprite {

	/** Loop count meaning "loop until stopped". */
	private static final int LOOP_CONTINUOUS = -1;
	/** Tolerance, in milliseconds, for float ticks that add up to a frame all but a rounding error. */
	private static final double EPSILON_MS = 1e-3;

	private final ITiledTextureRegion mTiledTextureRegion;

	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private boolean mStartPending;
	private long mFrameDuration;
	private int mInitialLoopCount;
	private int mRemainingLoopCount;
	private double mFrameProgress;
	private IAnimationListener mListener;
	/** Changes with every animate or stop, so onUpdate notices a callback restarting or stopping it. */
	private int mGeneration;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mTiledTextureRegion = pTiledTextureRegion;
	}

	public int getTileCount() {
		return mTiledTextureRegion.getTileCount();
	}

	/** Loops until stopped. */
	public void animate(long pFrameDurationEach) {
		start(pFrameDurationEach, LOOP_CONTINUOUS, null);
	}

	public void animate(long pFrameDurationEach, boolean pLoop, IAnimationListener pListener) {
		start(pFrameDurationEach, pLoop ? LOOP_CONTINUOUS : 0, pListener);
	}

	/** Plays the tiles pLoopCount + 1 times, then finishes. */
	public void animate(long pFrameDurationEach, int pLoopCount, IAnimationListener pListener) {
		start(pFrameDurationEach, pLoopCount, pListener);
	}

	/** Stops on the tile now showing; no listener call. */
	public void stopAnimation() {
		mAnimationRunning = false;
		mGeneration++;
	}

	/** Frame durations below 1 ms count as 1 ms. */
	private void start(long pFrameDuration, int pLoopCount, IAnimationListener pListener) {
		mFrameDuration = Math.max(1, pFrameDuration);
		mInitialLoopCount = pLoopCount;
		mRemainingLoopCount = pLoopCount;
		mListener = pListener;
		mFrameProgress = 0;
		mCurrentTileIndex = 0;
		mStartPending = true;
		mAnimationRunning = true;
		mGeneration++;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (!mAnimationRunning) {
			return;
		}
		final int generation = mGeneration;
		final IAnimationListener listener = mListener;
		if (mStartPending) {
			mStartPending = false;
			if (listener != null) {
				listener.onAnimationStarted(this, mInitialLoopCount);
			}
			return;
		}
		mFrameProgress += pSecondsElapsed * 1000.0;
		while (mFrameProgress + EPSILON_MS >= mFrameDuration) {
			mFrameProgress -= mFrameDuration;
			final int oldIndex = mCurrentTileIndex;
			int newIndex = oldIndex + 1;
			if (newIndex >= getTileCount()) {
				if (mInitialLoopCount != LOOP_CONTINUOUS && mRemainingLoopCount == 0) {
					mAnimationRunning = false;
					if (listener != null) {
						listener.onAnimationFinished(this);
					}
					return;
				}
				if (mInitialLoopCount != LOOP_CONTINUOUS) {
					mRemainingLoopCount--;
				}
				if (listener != null) {
					listener.onAnimationLoopFinished(this, mRemainingLoopCount, mInitialLoopCount);
					if (generation != mGeneration) {
						return;
					}
				}
				newIndex = 0;
			}
			if (newIndex != oldIndex) {
				mCurrentTileIndex = newIndex;
				if (listener != null) {
					listener.onAnimationFrameChanged(this, oldIndex, newIndex);
					if (generation != mGeneration) {
						return;
					}
				}
			}
		}
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
