package com.valmerio.zombiecat.lib.game;

import android.view.KeyEvent;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.entity.scene.Scene;

/**
 * A scene that knows its activity. Sounds and music are prepared in the constructor, so they are
 * ready before the first frame; subclasses build their entities in init().
 */
public abstract class BaseScene extends Scene {

  private static final String SOUND_PATH = "sound/";

  private MultiSceneActivity mBaseActivity;

  public BaseScene(MultiSceneActivity baseActivity) {
    mBaseActivity = baseActivity;
    // Runs from the constructor, before a subclass's own field initialisers, so overrides must not
    // rely on those fields.
    prepareSoundAndMusic();
  }

  public MultiSceneActivity getBaseActivity() {
    return mBaseActivity;
  }

  /**
   * Loads a music file from the sound assets; null when it cannot be loaded.
   */
  protected Music loadMusic(String fileName) {
    try {
      return MusicFactory.createMusicFromAsset(mBaseActivity.getMusicManager(), mBaseActivity,
          SOUND_PATH + fileName);
    } catch (IOException e) {
      // A missing or unreadable file gives null, so callers must check for null before playing.
      return null;
    }
  }

  public abstract void init();

  public abstract void prepareSoundAndMusic();

  /**
   * @return true when the scene consumed the key event
   */
  public abstract boolean dispatchKeyEvent(KeyEvent event);
}
