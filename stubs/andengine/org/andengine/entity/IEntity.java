/* Stand-in for AndEngine's IEntity: a node of the scene tree (position, look, children, update handlers). */
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;

public interface IEntity {
	IEntity getParent();

	/** Called by the parent when the entity is attached to it or detached from it. */
	void setParent(IEntity pEntity);

	/** @return false when the entity had no parent */
	boolean detachSelf();

	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	void sortChildren();

	int getZIndex();

	void setZIndex(int pZIndex);

	float getY();

	void setX(float pX);

	void setY(float pY);

	void setPosition(float pX, float pY);

	void setAlpha(float pAlpha);

	void setVisible(boolean pVisible);

	void setScale(float pScale);

	void setScale(float pScaleX, float pScaleY);

	void setScaleCenterX(float pScaleCenterX);

	void setScaleCenterY(float pScaleCenterY);

	void setColor(float pRed, float pGreen, float pBlue);

	void registerUpdateHandler(IUpdateHandler pUpdateHandler);

	boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

	/** Runs the entity's update handlers, then its children's onUpdate. */
	void onUpdate(float pSecondsElapsed);

	void dispose();
}
