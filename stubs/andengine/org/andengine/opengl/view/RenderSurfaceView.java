/* Stand-in for AndEngine's RenderSurfaceView: a plain view that passes its touches to the engine. */
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;

public class RenderSurfaceView extends View {

	private Engine mEngine;

	public RenderSurfaceView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	/** Joins the view to the engine whose scene gets its touches. */
	public void setRenderer(Engine pEngine) {
		mEngine = pEngine;
	}

	/** Hands the touch to the engine (camera coordinates from this view's size); always consumes it. */
	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		final Engine engine = mEngine;
		if (engine != null) {
			engine.onTouch(pEvent, getWidth(), getHeight());
		}
		return true;
	}
}
