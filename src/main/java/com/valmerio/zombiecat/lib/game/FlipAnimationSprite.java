/*
 * Plays a frame-by-frame animation by reloading one asset image into a single reused texture atlas
 * whenever the shown frame changes. Subclasses supply the frame count and each frame's file name.
 * After animate starts a run, the owner must call updateFrame repeatedly; it derives the frame
 * from elapsed time and notifies an optional listener.
 */
package com.valmerio.zombiecat.lib.game;

import android.content.res.AssetManager;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;

public abstract class FlipAnimationSprite {

  private AssetManager mAssets;
  private BitmapTextureAtlas mAtlas;
  private Sprite mSprite;

  private int mLastIndex = 0;
  private long mStartTime = 0;
  private long mDuration = 0;
  private boolean mLoop;
  private int mLoopCount = 0;
  private boolean mIsAnimating = false;
  private AnimationListener mListener;

  /**
   * The atlas is rounded up to power-of-two sides, but the region uses the exact frame size, so
   * each frame image must fit it. Loading frame 0 here calls getFileName before any subclass
   * constructor body runs.
   */
  public FlipAnimationSprite(MultiSceneActivity activity, int textureWidth,
      int textureHeight) {
    mAssets = activity.getAssets();
    mAtlas =
        (BitmapTextureAtlas) AndEngineUtils.createBitmapTextureAtlas(
            activity.getTextureManager(),
            getTwoPowerSize(textureWidth), getTwoPowerSize(textureHeight));
    final TextureRegion textureRegion =
        new TextureRegion(mAtlas, 0, 0, textureWidth, textureHeight);
    mSprite =
        new Sprite(0, 0, textureRegion, activity.getVertexBufferObjectManager());
    load(0);
  }

  /**
   * Returns the smallest power of two, at least 64, not below size plus one: 100 gives 101,
   * rounded to 128, and 128 gives 129, rounded to 256.
   */
  private int getTwoPowerSize(float size) {
    final int intSize = (int) (1.0f + size);
    int twoPowerSize = 64;
    while (twoPowerSize < intSize) {
      twoPowerSize *= 2;
    }
    return twoPowerSize;
  }

  private void load(int index) {
    // Clearing first leaves only one frame's source in the atlas.
    mAtlas.clearTextureAtlasSources();
    final AssetBitmapTextureAtlasSource textureSource =
        AssetBitmapTextureAtlasSource.create(mAssets, getFileName(index));
    mAtlas.addTextureAtlasSource(textureSource, 0, 0);
  } 

  public void attach(Entity entity) {
    entity.attachChild(mSprite);
  }

  /** The atlas is unloaded too, so a detached instance is not shown again. */
  public void detach() {
    mSprite.detachSelf();
    mAtlas.unload();
  }

  /**
   * pDuration is the time per frame in milliseconds, not per cycle.
   */
  public void animate(long pDuration, boolean pLoop,
      AnimationListener listener) {
    mStartTime = System.currentTimeMillis();
    mLoopCount = 0;
    mDuration = pDuration;
    mLoop = pLoop;
    mListener = listener;
    mIsAnimating = true;
  }

  public void animate(long pDuration, boolean pLoop) {
    animate(pDuration, pLoop, null);
  }

  public void stopAnimation() {
    mIsAnimating = false;
  }

  public void updateFrame() {
    if (mIsAnimating) {
      final long diffTime = System.currentTimeMillis() - mStartTime;
      // With 100 ms frames, 5 frames and 1250 ms elapsed, frameIndex is 12 and willLoopCount is 2.
      int frameIndex = (int) (diffTime / mDuration);
      final int willLoopCount = frameIndex / getCount();
      // Passing several loops between calls raises onLoopFinished once; a non-looping run stops at
      // its first wrap, still showing the last loaded frame.
      if (willLoopCount > mLoopCount) {
        mLoopCount = willLoopCount;
        if (!mLoop) {
          mIsAnimating = false;
          if (mListener != null) {
            mListener.onFinished();
          }
          return;
        } else if (mListener != null) {
          mListener.onLoopFinished();
        }
      }

      frameIndex %= getCount();
      // Frames reload only when the index changes, so repeated calls within one frame do no work.
      if (frameIndex != mLastIndex) {
        if (mListener != null) {
          mListener.onFrameChanged(frameIndex);
        }
        load(frameIndex);
        mLastIndex = frameIndex;
      }

    }
  }

  public void setPosition(float x, float y) {
    mSprite.setPosition(x, y);
  }

  public void setAlpha(float alpha) {
    mSprite.setAlpha(alpha);
  }

  public void setScale(float scale) {
    mSprite.setScale(scale);
  }

  public float getWidth() {
    return mSprite.getWidth();
  }

  public float getHeight() {
    return mSprite.getHeight();
  }

  public abstract String getFileName(int frameIndex);

  public abstract int getCount();

  public static interface AnimationListener {
    void onFinished();

    void onLoopFinished();

    void onFrameChanged(int frameIndex);
  }
}
