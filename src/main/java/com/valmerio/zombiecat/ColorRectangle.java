package com.valmerio.zombiecat;

import com.valmerio.zombiecat.action.Action;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A plain coloured rectangle over the parent entity, driven frame by frame by an Action.
 */
public class ColorRectangle {

	private Entity mParent;
	private Rectangle mRect;
	private Action mAction = null;

	public ColorRectangle(Entity parent, float width, float height, VertexBufferObjectManager rectVBO) {
		mParent = parent;
		// The rectangle starts at the parent's origin and is not shown until attach().
		mRect = new Rectangle(0, 0, width, height, rectVBO);
	}

	public void setColor(float r, float g, float b) {
		mRect.setColor(r, g, b);
	}

	public void setAlpha(float alpha) {
		mRect.setAlpha(alpha);
	}

	/**
	 * Replaces any current action; the old one is not updated again.
	 */
	protected void setAction(Action action) {
		mAction = action;
	}

	/**
	 * Runs the current action until it has finished.
	 */
	public void updateFrame() {
		// A finished action is no longer updated. With no action set, a frame does nothing.
		if (mAction != null && !mAction.isFinished()) {
			mAction.updateFrame();
		}
	}

	public void attach() {
		mParent.attachChild(mRect);
	}

	public void detach() {
		mRect.detachSelf();
	}
}
