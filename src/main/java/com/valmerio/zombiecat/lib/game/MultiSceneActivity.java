package com.valmerio.zombiecat.lib.game;

import android.view.KeyEvent;

import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * A game activity whose scenes are BaseScenes: key events go to the current scene first.
 */
public abstract class MultiSceneActivity extends BaseGameActivity {

  public ResourceUtil getResourceUtil() {
    // Returns the same instance for this activity on every call, so a texture is loaded once and
    // then shared.
    return ResourceUtil.getInstance(this);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    final Scene scene = getEngine().getScene();
    // Keys that a scene does not consume, and keys on a plain Scene such as the empty loading
    // scene, get the default handling.
    if (scene instanceof BaseScene && ((BaseScene) scene).dispatchKeyEvent(event)) {
      return true;
    }
    return super.dispatchKeyEvent(event);
  }
}
