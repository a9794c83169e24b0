package com.valmerio.zombiecat.lib.game;

import java.util.HashMap;
import java.util.Map;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * Makes sprites from the image assets. Each file is loaded into a texture once; every call
 * returns a new sprite on that texture, so a sprite can be attached in one place at a time.
 */
public class ResourceUtil {

  private static final String IMAGE_PATH = "image/";

  private static ResourceUtil sInstance;

  private final MultiSceneActivity mActivity;
  private final Map<String, TextureRegion> mRegions = new HashMap<String, TextureRegion>();

  private ResourceUtil(MultiSceneActivity activity) {
    mActivity = activity;
  }

  /**
   * One instance per activity: a new activity gets a new instance and new textures.
   */
  public static synchronized ResourceUtil getInstance(MultiSceneActivity activity) {
    // Compared by identity. A recreated activity gets a new instance, because the textures belong
    // to the old activity's texture manager.
    if (sInstance == null || sInstance.mActivity != activity) {
      sInstance = new ResourceUtil(activity);
    }
    return sInstance;
  }

  public synchronized Sprite getSprite(String fileName) {
    TextureRegion region = mRegions.get(fileName);
    if (region == null) {
      // One atlas per file, sized exactly to the image, with the image at its origin.
      final AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(
          mActivity.getAssets(), IMAGE_PATH + fileName);
      final int width = source.getTextureWidth();
      final int height = source.getTextureHeight();
      final BitmapTextureAtlas atlas = (BitmapTextureAtlas) AndEngineUtils.createBitmapTextureAtlas(
          mActivity.getTextureManager(), width, height);
      atlas.addTextureAtlasSource(source, 0, 0);
      region = new TextureRegion(atlas, 0, 0, width, height);
      // Cached by file name, so later calls for the same file only create a new Sprite.
      mRegions.put(fileName, region);
    }
    // A new Sprite on every call, because an entity can have only one parent.
    return new Sprite(0, 0, region, mActivity.getVertexBufferObjectManager());
  }
}
