/* Stand-in for AndEngine's Scene: the root entity the engine updates, with a background and a touch listener. */
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private volatile Background mBackground;
	private volatile boolean mBackgroundEnabled = true;
	private volatile IOnSceneTouchListener mOnSceneTouchListener;

	public void setBackground(Background pBackground) {
		mBackground = pBackground;
	}

	public void setBackgroundEnabled(boolean pEnabled) {
		mBackgroundEnabled = pEnabled;
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pListener) {
		mOnSceneTouchListener = pListener;
	}

	/** Hands the touch to the listener; false when there is none. */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		final IOnSceneTouchListener listener = mOnSceneTouchListener;
		return listener != null && listener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
