/* Stand-in for AndEngine's Engine: holds the scene, ticks it from the main looper, passes touches on. */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * While started, a tick is posted to the main looper every {@value #TICK_MILLIS} ms; each tick
 * calls the current scene's onUpdate with the seconds since the previous tick, measured with
 * SystemClock.uptimeMillis() (so under Robolectric's paused looper, idling the main looper for
 * a second gives about 60 ticks).
 */
public class Engine {

	private static final long TICK_MILLIS = 16;

	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final MusicManager mMusicManager = new MusicManager();
	/**
	 * Unlike AndEngine, which updates on its own thread, ticks here run on the main looper, never
	 * alongside UI code.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private volatile Scene mScene;
	private boolean mRunning;
	private long mLastTickMillis;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - mLastTickMillis) / 1000f;
			mLastTickMillis = now;
			final Scene scene = mScene;
			if (scene != null) {
				scene.onUpdate(secondsElapsed);
			}
			synchronized (Engine.this) {
				if (mRunning) {
					// A stop and start during the update may already have posted the next tick.
					mHandler.removeCallbacks(this);
					mHandler.postDelayed(this, TICK_MILLIS);
				}
			}
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public Camera getCamera() {
		return mEngineOptions.getCamera();
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	/** Starts ticking; does nothing when already running. */
	public synchronized void start() {
		if (mRunning) {
			return;
		}
		mRunning = true;
		mLastTickMillis = SystemClock.uptimeMillis();
		mHandler.postDelayed(mTick, TICK_MILLIS);
	}

	/** Stops ticking and drops the pending tick. */
	public synchronized void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	/** Runs the runnable on the main looper, where the ticks run, so never during a tick. */
	public void runOnUpdateThread(Runnable pRunnable) {
		mHandler.post(pRunnable);
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	/**
	 * Hands a touch on the render view to the current scene as a TouchEvent with the same action,
	 * the point scaled from view pixels to camera coordinates. A view without a size yet passes
	 * its pixels unscaled.
	 *
	 * @return what the scene returned; false without a scene
	 */
	public boolean onTouch(MotionEvent pEvent, int pViewWidth, int pViewHeight) {
		final Scene scene = mScene;
		if (scene == null) {
			return false;
		}
		final Camera camera = getCamera();
		float x = pEvent.getX();
		float y = pEvent.getY();
		if (pViewWidth > 0 && pViewHeight > 0) {
			x = x * camera.getWidth() / pViewWidth;
			y = y * camera.getHeight() / pViewHeight;
		}
		return scene.onSceneTouchEvent(new TouchEvent(pEvent.getActionMasked(), x, y));
	}
}
