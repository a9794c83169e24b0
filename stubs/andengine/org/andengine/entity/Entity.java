/* Stand-in for AndEngine's Entity: a scene-tree node with state, children and update handlers (not drawn). */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Only what the game reads back is kept: parent, children, z-index, y and update handlers.
 * Children and update handlers may be added or removed from inside callbacks and from other
 * threads: the lists are changed only under their own lock, and {@link #onUpdate} walks copies.
 */
public class Entity implements IEntity {

	private final List<IEntity> mChildren = new ArrayList<IEntity>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	private volatile IEntity mParent;
	private volatile int mZIndex;

	private volatile float mY;

	public Entity() {
		this(0, 0);
	}

	public Entity(float pX, float pY) {
		mY = pY;
	}

	@Override
	public IEntity getParent() {
		return mParent;
	}

	@Override
	public void setParent(IEntity pEntity) {
		mParent = pEntity;
	}

	@Override
	public boolean detachSelf() {
		final IEntity parent = mParent;
		return parent != null && parent.detachChild(this);
	}

	/** An entity that already has a parent is first detached from it, so it ends up last here. */
	@Override
	public void attachChild(IEntity pEntity) {
		// AndEngine throws IllegalStateException for an entity that already has a parent; here it
		// is moved instead.
		final IEntity oldParent = pEntity.getParent();
		if (oldParent != null) {
			oldParent.detachChild(pEntity);
		}
		synchronized (mChildren) {
			mChildren.add(pEntity);
		}
		pEntity.setParent(this);
	}

	@Override
	public boolean detachChild(IEntity pEntity) {
		final boolean removed;
		synchronized (mChildren) {
			removed = mChildren.remove(pEntity);
		}
		if (removed && pEntity.getParent() == this) {
			pEntity.setParent(null);
		}
		return removed;
	}

	/**
	 * Stable sort by z-index, lowest first. Each z-index is read once before sorting, since other
	 * threads may change them meanwhile.
	 */
	@Override
	public void sortChildren() {
		synchronized (mChildren) {
			final ZKeyed[] keyed = new ZKeyed[mChildren.size()];
			for (int i = 0; i < keyed.length; i++) {
				keyed[i] = new ZKeyed(mChildren.get(i));
			}
			Arrays.sort(keyed, ZKeyed.ORDER);
			for (int i = 0; i < keyed.length; i++) {
				mChildren.set(i, keyed[i].mEntity);
			}
		}
	}

	@Override
	public int getZIndex() {
		return mZIndex;
	}

	@Override
	public void setZIndex(int pZIndex) {
		mZIndex = pZIndex;
	}

	@Override
	public float getY() {
		return mY;
	}

	/** Nothing to keep: x, alpha, visibility, scale and colour only matter for drawing here. */
	@Override
	public void setX(float pX) {
	}

	@Override
	public void setY(float pY) {
		mY = pY;
	}

	@Override
	public void setPosition(float pX, float pY) {
		mY = pY;
	}

	@Override
	public void setAlpha(float pAlpha) {
	}

	@Override
	public void setVisible(boolean pVisible) {
	}

	@Override
	public void setScale(float pScale) {
	}

	@Override
	public void setScale(float pScaleX, float pScaleY) {
	}

	@Override
	public void setScaleCenterX(float pScaleCenterX) {
	}

	@Override
	public void setScaleCenterY(float pScaleCenterY) {
	}

	@Override
	public void setColor(float pRed, float pGreen, float pBlue) {
	}

	/** Registering a handler that is already registered does nothing, so it never runs twice a tick. */
	@Override
	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		synchronized (mUpdateHandlers) {
			if (!mUpdateHandlers.contains(pUpdateHandler)) {
				mUpdateHandlers.add(pUpdateHandler);
			}
		}
	}

	@Override
	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		synchronized (mUpdateHandlers) {
			return mUpdateHandlers.remove(pUpdateHandler);
		}
	}

	/**
	 * Works on copies of the lists taken when it starts; a handler or child removed meanwhile is
	 * skipped, one added meanwhile starts on the next tick.
	 */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		final IUpdateHandler[] handlers;
		synchronized (mUpdateHandlers) {
			handlers = mUpdateHandlers.toArray(new IUpdateHandler[mUpdateHandlers.size()]);
		}
		for (IUpdateHandler handler : handlers) {
			final boolean registered;
			synchronized (mUpdateHandlers) {
				registered = mUpdateHandlers.contains(handler);
			}
			if (registered) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		final IEntity[] children;
		synchronized (mChildren) {
			children = mChildren.toArray(new IEntity[mChildren.size()]);
		}
		for (IEntity child : children) {
			if (child.getParent() == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	/** Nothing to free: there are no GL buffers behind an entity here. */
	@Override
	public void dispose() {
	}

	/** A child with its z-index as it was when the sort began. */
	private static final class ZKeyed {
		static final Comparator<ZKeyed> ORDER = new Comparator<ZKeyed>() {
			@Override
			public int compare(ZKeyed a, ZKeyed b) {
				return Integer.compare(a.mZIndex, b.mZIndex);
			}
		};

		final IEntity mEntity;
		final int mZIndex;

		ZKeyed(IEntity pEntity) {
			mEntity = pEntity;
			mZIndex = pEntity.getZIndex();
		}
	}
}
