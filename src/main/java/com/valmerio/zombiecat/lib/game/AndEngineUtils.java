/*
 * Builds AndEngine setup objects: engine options with a camera and resolution policy, a bitmap
 * texture atlas and a font. The atlas and font helpers load what they create into the given
 * manager before returning, so callers get objects ready to use.
 */
package com.valmerio.zombiecat.lib.game;

import android.graphics.Typeface;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.BaseResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.FixedResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.RelativeResolutionPolicy;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.util.color.Color;

public class AndEngineUtils {

  /**
   * Each constant builds its own resolution policy from the same three arguments: FILL ignores
   * them all, FIXED and RATIO use only the size, and RELATIVE uses only the zoom factor for both
   * axes.
   */
  public static enum ResolutionPolicyType {
    FILL() {
      @Override
      public BaseResolutionPolicy getResolutionPolicy(
          float width, float height, float zoomFactor) {
        return new FillResolutionPolicy();
      }
    },
    FIXED() {
      @Override
      public BaseResolutionPolicy getResolutionPolicy(
          float width, float height, float zoomFactor) {
        // The cast truncates, so a width of 480.9 becomes 480.
        return new FixedResolutionPolicy((int) width, (int) height);
      }
    },
    RATIO() {
      @Override
      public BaseResolutionPolicy getResolutionPolicy(
          float width, float height, float zoomFactor) {
        return new RatioResolutionPolicy(width, height);
      }
    },
    RELATIVE() {
      @Override
      public BaseResolutionPolicy getResolutionPolicy(
          float width, float height, float zoomFactor) {
        return new RelativeResolutionPolicy(zoomFactor, zoomFactor);
      }
    };

    public abstract BaseResolutionPolicy getResolutionPolicy(
        float width, float height, float zoomFactor);
  }

  /**
   * The camera starts at the origin and spans exactly width by height, and the zoom factor is
   * always 1, so RELATIVE scales both axes by 1.
   */
  public static EngineOptions createEngineOptions(
      boolean fullscreen, ScreenOrientation orientation, float width,
      float height, ResolutionPolicyType policyType) {
    final Camera camera = new Camera(0, 0, width, height);
    return new EngineOptions(
        fullscreen, orientation, policyType.getResolutionPolicy(width, height, 1),
        camera);
  }

  /**
   * The result is declared as Texture but is a BitmapTextureAtlas, which callers may cast back.
   */
  public static Texture createBitmapTextureAtlas(
      TextureManager textureManager, int width, int height) {
    final BitmapTextureAtlas texture =
        new BitmapTextureAtlas(textureManager, width, height,
            TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    textureManager.loadTexture(texture);
    return texture;
  }

  public static Font createFont(FontManager fontManager, ITexture texture,
      Typeface typeface, float size, Color color) {
    // The true argument turns on antialiasing.
    final Font font = new Font(fontManager, texture, typeface, size, true, color);
    fontManager.loadFont(font);
    return font;
  }
}
