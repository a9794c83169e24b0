/*
 * Holds a game object's logical state (a foot position, a draw offset, flip, alpha and visibility)
 * and copies it onto whichever sprite is currently active. Subclasses attach sprites to the shared
 * parent entity through attach, which makes the newest one active. updateFrame advances the
 * current Action if it is unfinished and then syncs the active sprite, so an action's changes
 * appear in the same frame. State setters take effect only on the next update.
 */
package com.valmerio.zombiecat;

import com.valmerio.zombiecat.action.Action;
import com.valmerio.zombiecat.lib.game.GameUtil;
import com.valmerio.zombiecat.lib.game.ResourceUtil;

import java.util.HashSet;
import java.util.Set;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;

/**
 * 基本ゲームオブジェクト
 * @moduleName 基本ゲームオブジェクト
 */
public class GameObject {

    private Entity mParent = null;
    private ResourceUtil mResUtil = null;

    private Sprite mActiveSprite = null;
    /**
     * Every sprite ever attached; detachAll removes them from the parent but not from this set.
     */
    private Set<Sprite> mSprites = new HashSet<Sprite>();

    private float mX;
    private float mY;

    private float mOffsetX;
    private float mOffsetY;

    private boolean mIsFlippedHorizontal = false;

    private float mAlpha = 1;

    private boolean mIsVisible = true;

    private Action mAction = null;

    /**
     * 
     * @param parent Spriteを付ける親Entity
     */
    public GameObject(Entity parent, ResourceUtil resUtil) {
        mParent = parent;
        mResUtil = resUtil;
    }

    public ResourceUtil getResourceUtil() {
        return mResUtil;
    }

    public final float getOffsetX() {
        return mOffsetX;
    }

    public final float getOffsetY() {
        return mOffsetY;
    }

    public final void setOffset(float x, float y) {
        mOffsetX = x;
        mOffsetY = y;
    }

    public final float getX() {
        return mX;
    }

    public final float getY() {
        return mY;
    }

    public final void setPosition(float x, float y) {
        mX = x;
        mY = y;
    }

    public final void setFlippedHorizontal(boolean flipped) {
        mIsFlippedHorizontal = flipped;
    }

    public final boolean isFlippedHorizontal() {
        return mIsFlippedHorizontal;
    }

    public void setAlpha(float alpha) {
        mAlpha = alpha;
    }

    public float getAlpha() {
        return mAlpha;
    }

    public void setVisible(boolean isVisible) {
        mIsVisible = isVisible;
    }

    public boolean isVisible() {
        return mIsVisible;
    }

    /**
     * 
     * @return 指定座標が表示中のスプライトと重なっていたらtrue
     */
    public boolean collision(float x, float y) {

        // The hit box is the active sprite's width centred on the foot point and its full height
        // above it; for example, foot x 100 and width 40 give 80–120. An active sprite is
        // required.
        final float w2 = mActiveSprite.getWidth() / 2;
        final float h = mActiveSprite.getHeight();

        final float sx = mX + mOffsetX;
        final float sy = mY + mOffsetY;

        return GameUtil.between(x, sx - w2, sx + w2) && GameUtil.between(y, sy - h, sy);
    }

    /**
     * Does nothing until a sprite has been attached; otherwise it pushes position, z-index, flip,
     * alpha and visibility onto the active sprite on every call.
     */
    protected final void update() {
        if (mActiveSprite != null) {
            // 中心を足元とする。
            mActiveSprite.setPosition(mX + mOffsetX - (mActiveSprite.getWidth() / 2f), mY + mOffsetY - mActiveSprite.getHeight());
            // 足元優先
            mActiveSprite.setZIndex((int) mY);
            // 反転 
            mActiveSprite.setFlippedHorizontal(mIsFlippedHorizontal);

            mActiveSprite.setAlpha(mAlpha);

            mActiveSprite.setVisible(mIsVisible);
        }
    }

    public void updateFrame() {
        // Finished actions are skipped but never cleared, and update still runs every frame.
        if (mAction != null && !mAction.isFinished()) {
            mAction.updateFrame();
        }

        update();
    }

    protected final void attach(Sprite sprite) {
        mSprites.add(sprite);
        // The newest attached sprite becomes the one that update and collision use; update runs at
        // once so the sprite appears at the current position.
        mActiveSprite = sprite;
        mParent.attachChild(sprite);
        update();
    }

    protected final void detachAll() {
        for (Sprite sprite : mSprites) {
            sprite.detachSelf();
        }
    }

    protected final void setAction(Action action) {
        mAction = action;
    }

    protected final Action getAction() {
        return mAction;
    }

    protected Entity getParent() {
        return mParent;
    }
}
