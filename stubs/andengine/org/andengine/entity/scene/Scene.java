/* Stand-in for AndEngine's Scene: the root entity the engine updates, with a touch listener. */
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private volatile IOnSceneTouchListener mOnSceneTouchListener;

	/** Nothing to keep: the background only matters for drawing, and nothing is drawn. */
	public void setBackground(Background pBackground) {
	}

	public void setBackgroundEnabled(boolean pEnabled) {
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
