/*
 * Shows the golden setaria sprite through a combined scale-and-fade action; scaleAndFadeIn stores
 * a callback and installs the action set, which GameObject.updateFrame then drives. The scale
 * action's init attaches the sprite, its steps set the sprite's scale, and its finish fires the
 * callback. The fade action's steps set the object's alpha, which update copies to the sprite.
 */
package com.valmerio.zombiecat;

import com.valmerio.zombiecat.action.Action;
import com.valmerio.zombiecat.action.ActionSet;
import com.valmerio.zombiecat.action.Fade;
import com.valmerio.zombiecat.action.Scale;
import com.valmerio.zombiecat.lib.game.ResourceUtil;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;

/**
 * 黄金のねこじゃらし
 * @moduleName 黄金のねこじゃらし
 */
public class GoldenSetaria extends GameObject {

    public static interface Callback {
        void onFinish();
    }

    private Sprite mSprite = null;

    private ActionSet mScaleAndFadeIn = null;

    private Callback mCallback = null;

    /**
     * The sprite is attached only when this action initialises, and it replaces whatever sprites
     * were shown before.
     */
    private Scale mScale = new Scale(0, 0, 1, 1, 20, new Scale.Callback() {

        @Override
        public void onInit(Action a) {
            // 0％→100％
            detachAll();
            attach(mSprite);
        }

        @Override
        public void onScale(float sx, float sy) {
            mSprite.setScale(sx, sy);
        }

        @Override
        public void onFinish(Action a) {
            // The callback fires when the scale action ends, not when the fade ends.
            if (mCallback != null) {
                mCallback.onFinish();
            }
        }
    });

    private Fade mFade = new Fade(0, 1, 20, new Fade.Callback() {

        @Override
        public void onInit(Action a) {
        }

        @Override
        public void onFade(float alpha) {
            setAlpha(alpha);
        }

        @Override
        public void onFinish(Action a) {
            // Sets full opacity at the end; the fade's last step has already given 1.
            setAlpha(1);
        }
    });

    public GoldenSetaria(Entity parent, ResourceUtil resUtil) {
        super(parent, resUtil);

        mSprite = resUtil.getSprite("golden_setaria.png");

        mScaleAndFadeIn = new ActionSet(null, mScale, mFade);
    }

    public void scaleAndFadeIn(Callback callback) {
        // A later call replaces the stored callback.
        mCallback = callback;
        setAction(mScaleAndFadeIn);
    }
}
