package com.valmerio.zombiecat;

import android.content.res.AssetManager;

import java.util.HashMap;
import java.util.Map;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class Sprites {
  public enum SpriteType {
    Cat,
    Mouse
  }

  public static class CatSprites {
    public Sprite mNormal = null;
    public AnimatedSprite mWalk;
    public AnimatedSprite mEat;
    public AnimatedSprite mPlay;
    public AnimatedSprite mEvolve;

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("Normal:").append(mNormal)
          .append(" [").append(mNormal.getWidth()).append(":").append(mNormal.getHeight()).append("]\n");
      sb.append("Walk:").append(mWalk)
          .append(" [").append(mWalk.getWidth()).append(":").append(mWalk.getHeight()).append("]\n");
      sb.append("Eat:").append(mEat)
          .append(" [").append(mEat.getWidth()).append(":").append(mEat.getHeight()).append("]\n");
      sb.append("Play:").append(mPlay)
          .append(" [").append(mPlay.getWidth()).append(":").append(mPlay.getHeight()).append("]\n");
      sb.append("Evolve:").append(mEvolve)
          .append(" [").append(mEvolve.getWidth()).append(":").append(mEvolve.getHeight()).append("]\n");

      return sb.toString();
    }
  }

  public static enum ActionType {
    Normal,
    Walk,
    Eat,
    Play,
    Evolve,
    Escape
  }

  private static final String SP_CATS0_3_11 = "Cats0_3_11.xml";
  private static final String SP_CATS1_4_8 = "Cats1_4_8.xml";
  private static final String SP_CATS2_7 = "Cats2_7.xml";
  private static final String SP_CATS5 = "Cats5.xml";
  private static final String SP_CATS6 = "Cats6.xml";
  private static final String SP_CATS9 = "Cats9.xml";
  private static final String SP_CATS10 = "Cats10.xml";
  private static final String SP_CATS12 = "Cats12.xml";
  private static final String SP_CATS13 = "Cats13.xml";
  private static final String SP_CATS13_EAT = "Cats13eat.xml";
  private static final String SP_MOUSE = "Mouse.xml";
  private static final String SP_DARK_CAT = "DarkCats.xml";

  private static final String[][] SPRITES_SHEETS = {
    {SP_CATS0_3_11},  // 0
    {SP_CATS1_4_8},   // 1
    {SP_CATS2_7},     // 2
    {SP_CATS0_3_11},  // 3
    {SP_CATS1_4_8},   // 4
    {SP_CATS5},       // 5
    {SP_CATS6},       // 6
    {SP_CATS2_7},     // 7
    {SP_CATS1_4_8},   // 8
    {SP_CATS9},       // 9
    {SP_CATS10},      // 10
    {SP_CATS0_3_11},  // 11
    {SP_CATS12},      // 12
    {SP_CATS13, SP_CATS13_EAT}       // 13
  };

  private Map<String, Integer> mSheetRefs = new HashMap<String, Integer>();
  private Map<String, TexturePack> mPacks = new HashMap<String, TexturePack>();
  private TexturePackLoader mLoader = null;

  public Sprites() { }

  private int getSheetRefs(String sheet) {
    Integer refs = mSheetRefs.get(sheet);
    return (refs == null) ? 0 : refs;
  }

  private void setSheetRefs(String sheet, int refs) {
    mSheetRefs.put(sheet, refs);
  }

  private void loadCatsSheets(TextureManager texturesMgr,
      AssetManager assetsMgr, int catLevel) {
    if (catLevel < 0 || catLevel >= SPRITES_SHEETS.length) {
      return;
    }
    final String[] sheets = SPRITES_SHEETS[catLevel];

    final TexturePack[] packs = new TexturePack[sheets.length];
    for (int i = 0; i < sheets.length; ++i) {
      packs[i] = mPacks.get(sheets[i]);
    }

    try {
      TexturePackLoader loader = getTexturePackLoader(texturesMgr);
      for (int i = 0; i < sheets.length; ++i) {
        if (packs[i] == null) {
          packs[i] = loader.loadFromAsset(assetsMgr, sheets[i]);
          if (packs[i] != null) {
            packs[i].loadTexture();
          }
        }
      }
    } catch (TexturePackParseException e) {
      e.printStackTrace();
    }

    // Check all sheets loaded
    for (int i = 0; i < packs.length; ++i) {
      if (packs[i] == null) {
        return;     // Sheet not loaded
      }
    }

    for (int i = 0; i < packs.length; ++i) {
      mPacks.put(sheets[i], packs[i]);
      int refs = getSheetRefs(sheets[i]);
      setSheetRefs(sheets[i], refs + 1);
    }
  }

  public void unloadSpritesSheet(int catLevel) {
    if (catLevel < 0 || catLevel >= SPRITES_SHEETS.length) {
      return;
    }

    String[] sheets = SPRITES_SHEETS[catLevel];

    for (int i = 0; i < sheets.length; ++i) {
      int refs = getSheetRefs(sheets[i]);
      if (refs > 0) {
        refs--;
      }
      setSheetRefs(sheets[i], refs);
      if (refs == 0) {
        TexturePack pack = mPacks.remove(sheets[i]);
        if (pack != null) {
          pack.unloadTexture();
        }
      }
    }
  }

  private void loadMouseSheet(TextureManager texturesMgr,
      AssetManager assetsMgr) {
    TexturePack pack = mPacks.get(SP_MOUSE);
    if (pack != null) {
      return;
    }

    TexturePackLoader loader = getTexturePackLoader(texturesMgr);
    try {
      pack = loader.loadFromAsset(assetsMgr, SP_MOUSE);
      if (pack != null) {
        pack.loadTexture();
      }
      mPacks.put(SP_MOUSE, pack);
    } catch (TexturePackParseException e) {
      e.printStackTrace();
    }
  }

  private void loadDarkCatSheet(TextureManager texturesMgr,
      AssetManager assetsMgr) {
    TexturePack pack = mPacks.get(SP_DARK_CAT);
    if (pack != null) {
      return;
    }

    TexturePackLoader loader = getTexturePackLoader(texturesMgr);
    try {
      pack = loader.loadFromAsset(assetsMgr, SP_DARK_CAT);
      if (pack != null) {
        pack.loadTexture();
      }
      mPacks.put(SP_DARK_CAT, pack);
    } catch (TexturePackParseException e) {
      e.printStackTrace();
    }
  }

  private TexturePackLoader getTexturePackLoader(TextureManager texManager) {
    if (mLoader == null) {
      mLoader = new TexturePackLoader(texManager, "image/texture_packs/");
    }
    return mLoader;
  }

  public CatSprites getCatSprites(BaseGameActivity activity, int catLevel) {
    CatSprites cat = null;

    // Call by cat level
    switch (catLevel) {
    case 0:
      cat = getCat0Sprite(activity);
      break;
    case 1:
      cat = getCat1Sprite(activity);
      break;
    case 2:
      cat = getCat2Sprite(activity);
      break;
    case 3:
      cat = getCat3Sprite(activity);
      break;
    case 4:
      cat = getCat4Sprite(activity);
      break;
    case 5:
      cat = getCat5Sprite(activity);
      break;
    case 6:
      cat = getCat6Sprite(activity);
      break;
    case 7:
      cat = getCat7Sprite(activity);
      break;
    case 8:
      cat = getCat8Sprite(activity);
      break;
    case 9:
      cat = getCat9Sprite(activity);
      break;
    case 10:
      cat = getCat10Sprite(activity);
      break;
    case 11:
      cat = getCat11Sprite(activity);
      break;
    case 12:
      cat = getCat12Sprite(activity);
      break;
    case 13:
      cat = getCat13Sprite(activity);
      break;
    default:
      cat = null;
    }

    return cat;
  }

  public CatSprites getCat0Sprite(BaseGameActivity activity) {
    TextureManager texManager = activity.getTextureManager();
    AssetManager assetsManager = activity.getAssets();
    loadCatsSheets(texManager, assetsManager, 0);

    VertexBufferObjectManager vbo = activity.getVertexBufferObjectManager();
    CatSprites cat = new CatSprites();

    cat.mNormal = new Sprite(0, 0, getCat0Region(ActionType.Normal, 0), vbo);

    TiledTextureRegion walk =
        new TiledTextureRegion(mPacks.get(SP_CATS0_3_11).getTexture(),
            new ITextureRegion[]{
                getCat0Region(ActionType.Walk, 0),
                getCat0Region(ActionType.Walk, 1)});
    cat.mWalk = new AnimatedSprite(0, 0, walk, vbo);

    TiledTextureRegion play =
        new TiledTextureRegion(mPacks.get(SP_CATS0_3_11).getTexture(),
            new ITextureRegion[]{
                getCat0Region(ActionType.Play, 0),
                getCat0Region(ActionType.Play, 1)});
    cat.mPlay = new AnimatedSprite(0, 0, play, vbo);

    TiledTextureRegion eat =
        new TiledTextureRegion(mPacks.get(SP_CATS0_3_11).getTexture(),
            new ITextureRegion[]{
                getCat0Region(ActionType.Eat, 0),
                getCat0Region(ActionType.Eat, 1)});
    cat.mEat = new AnimatedSprite(0, 0, eat, vbo);

    TiledTextureRegion evolve =
        new TiledTextureRegion(mPacks.get(SP_CATS0_3_11).getTexture(),
            new ITextureRegion[]{
                getCat0Region(ActionType.Evolve, 0),
                getCat0Region(ActionType.Evolve, 1)});
    cat.mEvolve = new AnimatedSprite(0, 0, evolve, vbo);

    return cat;
  }

  public CatSprites getCat1Sprite(BaseGameActivity activity) {
    TextureManager texManager = activity.getTextureManager();
    AssetManager assetsManager = activity.getAssets();
    loadCatsSheets(texManager, assetsManager, 1);

    VertexBufferObjectManager vbo = activity.getVertexBufferObjectManager();
    CatSprites cat = new CatSprites();

    cat.mNormal = new Sprite(0, 0, getCat1Region(ActionType.Normal, 0), vbo);

    TiledTextureRegion walk =
        new TiledTextureRegion(mPacks.get(SP_CATS1_4_8).getTexture(),
            new ITextureRegion[]{
                getCat1Region(ActionType.Walk, 0),
                getCat1Region(ActionType.Walk, 1)});
    cat.mWalk = new AnimatedSprite(0, 0, walk, vbo);

    TiledTextureRegion play =
        new TiledTextureRegion(mPacks.get(SP_CATS1_4_8).getTexture(),
            new ITextureRegion[] {
                getCat1Region(ActionType.Play, 0),
                getCat1Region(ActionType.Play, 1)});
    cat.mPlay = new AnimatedSprite(0, 0, play, vbo);

    TiledTextureRegion eat =
        new TiledTextureRegion(mPacks.get(SP_CATS1_4_8).getTexture(),
            new ITextureRegion[] {
                getCat1Region(ActionType.Eat, 0),
                getCat1Region(ActionType.Eat, 1)});
    cat.mEat = new AnimatedSprite(0, 0, eat, vbo);

    TiledTextureRegion evolve =
        new TiledTextureRegion(mPacks.get(SP_CATS1_4_8).getTexture(),
            new ITextureRegion[] {
                getCat1Region(ActionType.Evolve, 0),
                getCat1Region(ActionType.Evolve, 1)});
    cat.mEvolve = new AnimatedSprite(0, 0, evolve, vbo);

    return cat;
  }

  public CatSprites getCat2Sprite(BaseGameActivity activity) {
    TextureManager texManager = activity.getTextureManager();
    AssetManager assetsManager = activity.getAssets();
    loadCatsSheets(texManager, assetsManager, 2);

    VertexBufferObjectManager vbo = activity.getVertexBufferObjectManager();
    CatSprites cat = new CatSprites();

    cat.mNormal = new Sprite(0, 0, getCat2Region(ActionType.Normal, 0), vbo);

    TiledTextureRegion walk =
        new TiledTextureRegion(mPacks.get(SP_CATS2_7).getTexture(),
            new ITextureRegion[]{
                getCat2Region(ActionType.Walk, 0),
                getCat2Region(ActionType.Walk, 1)});
    cat.mWalk = new AnimatedSprite(0, 0, walk, vbo);

    TiledTextureRegion play =
        new TiledTextureRegion(mPacks.get(SP_CATS2_7).getTexture(),
            new ITextureRegion[]{
                getCat2Region(ActionType.Play, 0),
                getCat2Region(ActionType.Play, 1)});
    cat.mPlay = new AnimatedSprite(0, 0, play, vbo);

    TiledTextureRegion eat =
        new TiledTextureRegion(mPacks.get(SP_CATS2_7).getTexture(),
            new ITextureRegion[]{
                getCat2Region(ActionType.Eat, 0),
                getCat2Region(ActionType.Eat, 1)});
    cat.mEat = new AnimatedSprite(0, 0, eat, vbo);

    TiledTextureRegion evolve =
        new TiledTextureRegion(mPacks.get(SP_CATS2_7).getTexture(),
            new ITextureRegion[]{
                getCat2Region(ActionType.Evolve, 0),
                getCat2Region(ActionType.Evolve, 1)});
    cat.mEvolve = new AnimatedSprite(0, 0, evolve, vbo);

    return cat;
  }

  public CatSprites getCat3Sprite(BaseGameActivity activity) {
    TextureManager texManager = activity.getTextureManager();
    AssetManager assetsManager = activity.getAssets();
    loadCatsSheets(texManager, assetsManager, 3);

    VertexBufferObjectManager vbo = activity.getVertexBufferObjectManager();
    CatSprites cat = new CatSprites();

    cat.mNormal = new Sprite(0, 0, getCat3Region(ActionType.Normal, 0), vbo);

    TiledTextureRegion walk =
        new TiledTextureRegion(mPacks.get(SP_CATS0_3_11).getTexture(),
            new ITextureRegion[]{
                getCat3Region(ActionType.Walk, 0),
                getCat3Region(ActionType.Walk, 1)});
    cat.mWalk = new AnimatedSprite(0, 0, walk, vbo);

    TiledTextureRegion play =
        new TiledTextureRegion(mPacks.get(SP_CATS0_3_11).getTexture(),
            new ITextureRegion[]{
                getCat3Region(ActionType.Play, 0),
                getCat3Region(ActionType.Play, 1)});
    cat.mPlay = new AnimatedSprite(0, 0, play, vbo);

    TiledTextureRegion eat =
        new TiledTextureRegion(mPacks.get(SP_CATS0_3_11).getTexture(),
            new ITextureRegion[]{
                getCat3Region(ActionType.Eat, 0),
                getCat3Region(ActionType.Eat, 1)});
    cat.mEat = new AnimatedSprite(0, 0, eat, vbo);

    TiledTextureRegion evolve =
        new TiledTextureRegion(mPacks.get(SP_CATS0_3_11).getTexture(),
            new ITextureRegion[]{
                getCat3Region(ActionType.Evolve, 0),
                getCat3Region(ActionType.Evolve, 1)});
    cat.mEvolve = new AnimatedSprite(0, 0, evolve, vbo);

    return cat;
  }

  public CatSprites getCat4Sprite(BaseGameActivity activity) {
    TextureManager texManager = activity.getTextureManager();
    AssetManager assetsManager = activity.getAssets();
    loadCatsSheets(texManager, assetsManager, 4);

    VertexBufferObjectManager vbo = activity.getVertexBufferObjectManager();
    CatSprites cat = new CatSprites();

    cat.mNormal = new Sprite(0, 0, getCat4Region(ActionType.Normal, 0), vbo);

    TiledTextureRegion walk =
        new TiledTextureRegion(mPacks.get(SP_CATS1_4_8).getTexture(),
            new ITextureRegion[]{
                getCat4Region(ActionType.Walk, 0),
                getCat4Region(ActionType.Walk, 1)});
    cat.mWalk = new AnimatedSprite(0, 0, walk, vbo);

    TiledTextureRegion play =
        new TiledTextureRegion(mPacks.get(SP_CATS1_4_8).getTexture(),
            new ITextureRegion[]{
                getCat4Region(ActionType.Play, 0),
                getCat4Region(ActionType.Play, 1)});
    cat.mPlay = new AnimatedSprite(0, 0, play, vbo);

    TiledTextureRegion eat =
        new TiledTextureRegion(mPacks.get(SP_CATS1_4_8).getTexture(),
            new ITextureRegion[]{
                getCat4Region(ActionType.Eat, 0),
                getCat4Region(ActionType.Eat, 1)});
    cat.mEat = new AnimatedSprite(0, 0, eat, vbo);

    TiledTextureRegion evolve =
        new TiledTextureRegion(mPacks.get(SP_CATS1_4_8).getTexture(),
            new ITextureRegion[]{
                getCat4Region(ActionType.Evolve, 0),
                getCat4Region(ActionType.Evolve, 1)});
    cat.mEvolve = new AnimatedSprite(0, 0, evolve, vbo);

    return cat;
  }

  public CatSprites getCat5Sprite(BaseGameActivity activity) {
    TextureManager texManager = activity.getTextureManager();
    AssetManager assetsManager = activity.getAssets();
    loadCatsSheets(texManager, assetsManager, 5);

    VertexBufferObjectManager vbo = activity.getVertexBufferObjectManager();
    CatSprites cat = new CatSprites();

    cat.mNormal = new Sprite(0, 0, getCat5Region(ActionType.Normal, 0), vbo);

    TiledTextureRegion walk =
        new TiledTextureRegion(mPacks.get(SP_CATS5).getTexture(),
            new ITextureRegion[]{
                getCat5Region(ActionType.Walk, 0),
                getCat5Region(ActionType.Walk, 1)});
    cat.mWalk = new AnimatedSprite(0, 0, walk, vbo);

    TiledTextureRegion play =
        new TiledTextureRegion(mPacks.get(SP_CATS5).getTexture(),
            new ITextureRegion[]{
                getCat5Region(ActionType.Play, 0),
                getCat5Region(ActionType.Play, 1)});
    cat.mPlay = new AnimatedSprite(0, 0, play, vbo);

    TiledTextureRegion eat =
        new TiledTextureRegion(mPacks.get(SP_CATS5).getTexture(),
            new ITextureRegion[]{
                getCat5Region(ActionType.Eat, 0),
                getCat5Region(ActionType.Eat, 1)});
    cat.mEat = new AnimatedSprite(0, 0, eat, vbo);

    TiledTextureRegion evolve =
        new TiledTextureRegion(mPacks.get(SP_CATS5).getTexture(),
            new ITextureRegion[]{
                getCat5Region(ActionType.Evolve, 0),
                getCat5Region(ActionType.Evolve, 1)});
    cat.mEvolve = new AnimatedSprite(0, 0, evolve, vbo);

    return cat;
  }

  public CatSprites getCat6Sprite(BaseGameActivity activity) {
    TextureManager texManager = activity.getTextureManager();
    AssetManager assetsManager = activity.getAssets();
    loadCatsSheets(texManager, assetsManager, 6);

    VertexBufferObjectManager vbo = activity.getVertexBufferObjectManager();
    CatSprites cat = new CatSprites();

    cat.mNormal = new Sprite(0, 0, getCat6Region(ActionType.Normal, 0), vbo);

    TiledTextureRegion walk =
        new TiledTextureRegion(mPacks.get(SP_CATS6).getTexture(),
            new ITextureRegion[]{
                getCat6Region(ActionType.Walk, 0),
                getCat6Region(ActionType.Walk, 1)});
    cat.mWalk = new AnimatedSprite(0, 0, walk, vbo);

    TiledTextureRegion play =
        new TiledTextureRegion(mPacks.get(SP_CATS6).getTexture(),
            new ITextureRegion[]{
                getCat6Region(ActionType.Play, 0),
                getCat6Region(ActionType.Play, 1)});
    cat.mPlay = new AnimatedSprite(0, 0, play, vbo);

    TiledTextureRegion eat =
        new TiledTextureRegion(mPacks.get(SP_CATS6).getTexture(),
            new ITextureRegion[]{
                getCat6Region(ActionType.Eat, 0),
                getCat6Region(ActionType.Eat, 1)});
    cat.mEat = new AnimatedSprite(0, 0, eat, vbo);

    TiledTextureRegion evolve =
        new TiledTextureRegion(mPacks.get(SP_CATS6).getTexture(),
            new ITextureRegion[]{
                getCat6Region(ActionType.Evolve, 0),
                getCat6Region(ActionType.Evolve, 1)});
    cat.mEvolve = new AnimatedSprite(0, 0, evolve, vbo);

    return cat;
  }

  public CatSprites getCat7Sprite(BaseGameActivity activity) {
    TextureManager texManager = activity.getTextureManager();
    AssetManager assetsManager = activity.getAssets();
    loadCatsSheets(texManager, assetsManager, 7);

    VertexBufferObjectManager vbo = activity.getVertexBufferObjectManager();
    CatSprites cat = new CatSprites();

    cat.mNormal = new Sprite(0, 0, getCat7Region(ActionType.Normal, 0), vbo);

    TiledTextureRegion walk =
        new TiledTextureRegion(mPacks.get(SP_CATS2_7).getTexture(),
            new ITextureRegion[]{
                getCat7Region(ActionType.Walk, 0),
                getCat7Region(ActionType.Walk, 1)});
    cat.mWalk = new AnimatedSprite(0, 0, walk, vbo);

    TiledTextureRegion play =
        new TiledTextureRegion(mPacks.get(SP_CATS2_7).getTexture(),
            new ITextureRegion[]{
                getCat7Region(ActionType.Play, 0),
                getCat7Region(ActionType.Play, 1)});
    cat.mPlay = new AnimatedSprite(0, 0, play, vbo);

    TiledTextureRegion eat =
        new TiledTextureRegion(mPacks.get(SP_CATS2_7).getTexture(),
            new ITextureRegion[]{
                getCat7Region(ActionType.Eat, 0),
                getCat7Region(ActionType.Eat, 1),
                getCat7Region(ActionType.Eat, 2)});
    cat.mEat = new AnimatedSprite(0, 0, eat, vbo);

    TiledTextureRegion evolve =
        new TiledTextureRegion(mPacks.get(SP_CATS2_7).getTexture(),
            new ITextureRegion[]{
                getCat7Region(ActionType.Evolve, 0),
                getCat7Region(ActionType.Evolve, 1)});
    cat.mEvolve = new AnimatedSprite(0, 0, evolve, vbo);

    return cat;
  }

  public CatSprites getCat8Sprite(BaseGameActivity activity) {
    TextureManager texManager = activity.getTextureManager();
    AssetManager assetsManager = activity.getAssets();
    loadCatsSheets(texManager, assetsManager, 8);

    VertexBufferObjectManager vbo = activity.getVertexBufferObjectManager();
    CatSprites cat = new CatSprites();

    cat.mNormal = new Sprite(0, 0, getCat8Region(ActionType.Normal, 0), vbo);

    TiledTextureRegion walk =
        new TiledTextureRegion(mPacks.get(SP_CATS1_4_8).getTexture(),
            new ITextureRegion[]{
                getCat8Region(ActionType.Walk, 0),
                getCat8Region(ActionType.Walk, 1),
                getCat8Region(ActionType.Walk, 2),
                getCat8Region(ActionType.Walk, 3)});
    cat.mWalk = new AnimatedSprite(0, 0, walk, vbo);

    TiledTextureRegion play =
        new TiledTextureRegion(mPacks.get(SP_CATS1_4_8).getTexture(),
            new ITextureRegion[]{
                getCat8Region(ActionType.Play, 0),
                getCat8Region(ActionType.Play, 1),
                getCat8Region(ActionType.Play, 2),
                getCat8Region(ActionType.Play, 3)});
    cat.mPlay = new AnimatedSprite(0, 0, play, vbo);

    TiledTextureRegion eat =
        new TiledTextureRegion(mPacks.get(SP_CATS1_4_8).getTexture(),
            new ITextureRegion[]{
                getCat8Region(ActionType.Eat, 0),
                getCat8Region(ActionType.Eat, 1),
                getCat8Region(ActionType.Eat, 2),
                getCat8Region(ActionType.Eat, 3)});
    cat.mEat = new AnimatedSprite(0, 0, eat, vbo);

    TiledTextureRegion evolve =
        new TiledTextureRegion(mPacks.get(SP_CATS1_4_8).getTexture(),
            new ITextureRegion[]{
                getCat8Region(ActionType.Evolve, 0),
                getCat8Region(ActionType.Evolve, 1)});
    cat.mEvolve = new AnimatedSprite(0, 0, evolve, vbo);

    return cat;
  }

  public CatSprites getCat9Sprite(BaseGameActivity activity) {
    TextureManager texManager = activity.getTextureManager();
    AssetManager assetsManager = activity.getAssets();
    loadCatsSheets(texManager, assetsManager, 9);

    VertexBufferObjectManager vbo = activity.getVertexBufferObjectManager();
    CatSprites cat = new CatSprites();

    cat.mNormal = new Sprite(0, 0, getCat9Region(ActionType.Normal, 0), vbo);

    TiledTextureRegion walk =
        new TiledTextureRegion(mPacks.get(SP_CATS9).getTexture(),
            new ITextureRegion[]{
                getCat9Region(ActionType.Walk, 0),
                getCat9Region(ActionType.Walk, 1),
                getCat9Region(ActionType.Walk, 2)});
    cat.mWalk = new AnimatedSprite(0, 0, walk, vbo);

    TiledTextureRegion play =
        new TiledTextureRegion(mPacks.get(SP_CATS9).getTexture(),
            new ITextureRegion[]{
                getCat9Region(ActionType.Play, 0),
                getCat9Region(ActionType.Play, 1)});
    cat.mPlay = new AnimatedSprite(0, 0, play, vbo);

    TiledTextureRegion eat =
        new TiledTextureRegion(mPacks.get(SP_CATS9).getTexture(),
            new ITextureRegion[]{
                getCat9Region(ActionType.Eat, 0),
                getCat9Region(ActionType.Eat, 1),
                getCat9Region(ActionType.Eat, 2)});
    cat.mEat = new AnimatedSprite(0, 0, eat, vbo);

    TiledTextureRegion evolve =
        new TiledTextureRegion(mPacks.get(SP_CATS9).getTexture(),
            new ITextureRegion[]{
                getCat9Region(ActionType.Evolve, 0),
                getCat9Region(ActionType.Evolve, 1),
                getCat9Region(ActionType.Evolve, 2)});
    cat.mEvolve = new AnimatedSprite(0, 0, evolve, vbo);

    return cat;
  }

  public CatSprites getCat10Sprite(BaseGameActivity activity) {
    TextureManager texManager = activity.getTextureManager();
    AssetManager assetsManager = activity.getAssets();
    loadCatsSheets(texManager, assetsManager, 10);

    VertexBufferObjectManager vbo = activity.getVertexBufferObjectManager();
    CatSprites cat = new CatSprites();

    cat.mNormal = new Sprite(0, 0, getCat10Region(ActionType.Normal, 0), vbo);

    TiledTextureRegion walk =
        new TiledTextureRegion(mPacks.get(SP_CATS10).getTexture(),
            new ITextureRegion[]{
                getCat10Region(ActionType.Walk, 0),
                getCat10Region(ActionType.Walk, 1),
                getCat10Region(ActionType.Walk, 2),
                getCat10Region(ActionType.Walk, 3),
                getCat10Region(ActionType.Walk, 4),
                getCat10Region(ActionType.Walk, 5),
                getCat10Region(ActionType.Walk, 6),
                getCat10Region(ActionType.Walk, 7)});
    cat.mWalk = new AnimatedSprite(0, 0, walk, vbo);

    TiledTextureRegion play =
        new TiledTextureRegion(mPacks.get(SP_CATS10).getTexture(),
            new ITextureRegion[]{
                getCat10Region(ActionType.Play, 0),
                getCat10Region(ActionType.Play, 1)});
    cat.mPlay = new AnimatedSprite(0, 0, play, vbo);

    TiledTextureRegion eat =
        new TiledTextureRegion(mPacks.get(SP_CATS10).getTexture(),
            new ITextureRegion[]{
                getCat10Region(ActionType.Eat, 0),
                getCat10Region(ActionType.Eat, 1),
                getCat10Region(ActionType.Eat, 2),
                getCat10Region(ActionType.Eat, 3),
                getCat10Region(ActionType.Eat, 4),
                getCat10Region(ActionType.Eat, 5),
                getCat10Region(ActionType.Eat, 6)});
    cat.mEat = new AnimatedSprite(0, 0, eat, vbo);

    TiledTextureRegion evolve =
        new TiledTextureRegion(mPacks.get(SP_CATS10).getTexture(),
            new ITextureRegion[]{
                getCat10Region(ActionType.Evolve, 0),
                getCat10Region(ActionType.Evolve, 1)});
    cat.mEvolve = new AnimatedSprite(0, 0, evolve, vbo);

    return cat;
  }

  public CatSprites getCat11Sprite(BaseGameActivity activity) {
    TextureManager texManager = activity.getTextureManager();
    AssetManager assetsManager = activity.getAssets();
    loadCatsSheets(texManager, assetsManager, 11);

    VertexBufferObjectManager vbo = activity.getVertexBufferObjectManager();
    CatSprites cat = new CatSprites();

    cat.mNormal = new Sprite(0, 0, getCat11Region(ActionType.Normal, 0), vbo);

    TiledTextureRegion walk =
        new TiledTextureRegion(mPacks.get(SP_CATS0_3_11).getTexture(),
            new ITextureRegion[]{
                getCat11Region(ActionType.Walk, 0),
                getCat11Region(ActionType.Walk, 1)});
    cat.mWalk = new AnimatedSprite(0, 0, walk, vbo);

    TiledTextureRegion play =
        new TiledTextureRegion(mPacks.get(SP_CATS0_3_11).getTexture(),
            new ITextureRegion[]{
                getCat11Region(ActionType.Play, 0),
                getCat11Region(ActionType.Play, 1)});
    cat.mPlay = new AnimatedSprite(0, 0, play, vbo);

    TiledTextureRegion eat =
        new TiledTextureRegion(mPacks.get(SP_CATS0_3_11).getTexture(),
            new ITextureRegion[]{
                getCat11Region(ActionType.Eat, 0),
                getCat11Region(ActionType.Eat, 1)});
    cat.mEat = new AnimatedSprite(0, 0, eat, vbo);

    TiledTextureRegion evolve =
        new TiledTextureRegion(mPacks.get(SP_CATS0_3_11).getTexture(),
            new ITextureRegion[]{
                getCat11Region(ActionType.Evolve, 0),
                getCat11Region(ActionType.Evolve, 1)});
    cat.mEvolve = new AnimatedSprite(0, 0, evolve, vbo);

    return cat;
  }

  public CatSprites getCat12Sprite(BaseGameActivity activity) {
    TextureManager texManager = activity.getTextureManager();
    AssetManager assetsManager = activity.getAssets();
    loadCatsSheets(texManager, assetsManager, 12);

    VertexBufferObjectManager vbo = activity.getVertexBufferObjectManager();
    CatSprites cat = new CatSprites();

    cat.mNormal = new Sprite(0, 0, getCat12Region(ActionType.Normal, 0), vbo);

    TiledTextureRegion walk =
        new TiledTextureRegion(mPacks.get(SP_CATS12).getTexture(),
            new ITextureRegion[]{
                getCat12Region(ActionType.Walk, 0),
                getCat12Region(ActionType.Walk, 1)});
    cat.mWalk = new AnimatedSprite(0, 0, walk, vbo);

    TiledTextureRegion play =
        new TiledTextureRegion(mPacks.get(SP_CATS12).getTexture(),
            new ITextureRegion[]{
                getCat12Region(ActionType.Play, 0),
                getCat12Region(ActionType.Play, 1)});
    cat.mPlay = new AnimatedSprite(0, 0, play, vbo);

    TiledTextureRegion eat =
        new TiledTextureRegion(mPacks.get(SP_CATS12).getTexture(),
            new ITextureRegion[]{
                getCat12Region(ActionType.Eat, 0),
                getCat12Region(ActionType.Eat, 1),
                getCat12Region(ActionType.Eat, 2)});
    cat.mEat = new AnimatedSprite(0, 0, eat, vbo);

    TiledTextureRegion evolve =
        new TiledTextureRegion(mPacks.get(SP_CATS12).getTexture(),
            new ITextureRegion[]{
                getCat12Region(ActionType.Evolve, 0),
                getCat12Region(ActionType.Evolve, 1),
                getCat12Region(ActionType.Evolve, 2),
                getCat12Region(ActionType.Evolve, 3),
                getCat12Region(ActionType.Evolve, 4),
                getCat12Region(ActionType.Evolve, 5)});
    cat.mEvolve = new AnimatedSprite(0, 0, evolve, vbo);

    return cat;
  }

  public CatSprites getCat13Sprite(BaseGameActivity activity) {
    TextureManager texManager = activity.getTextureManager();
    AssetManager assetsManager = activity.getAssets();
    loadCatsSheets(texManager, assetsManager, 13);

    VertexBufferObjectManager vbo = activity.getVertexBufferObjectManager();
    CatSprites cat = new CatSprites();

    cat.mNormal = new Sprite(0, 0, getCat13Region(ActionType.Normal, 0), vbo);

    TiledTextureRegion walk =
        new TiledTextureRegion(mPacks.get(SP_CATS13).getTexture(),
            new ITextureRegion[]{
                getCat13Region(ActionType.Walk, 0),
                getCat13Region(ActionType.Walk, 1),
                getCat13Region(ActionType.Walk, 2),
                getCat13Region(ActionType.Walk, 3)});
    cat.mWalk = new AnimatedSprite(0, 0, walk, vbo);

    TiledTextureRegion play =
        new TiledTextureRegion(mPacks.get(SP_CATS13).getTexture(),
            new ITextureRegion[]{
                getCat13Region(ActionType.Play, 0),
                getCat13Region(ActionType.Play, 1)});
    cat.mPlay = new AnimatedSprite(0, 0, play, vbo);

    TiledTextureRegion eat =
        new TiledTextureRegion(mPacks.get(SP_CATS13_EAT).getTexture(),
            new ITextureRegion[]{
                getCat13Region(ActionType.Eat, 0),
                getCat13Region(ActionType.Eat, 1),
                getCat13Region(ActionType.Eat, 2)});
    cat.mEat = new AnimatedSprite(0, 0, eat, vbo);

    TiledTextureRegion evolve =
        new TiledTextureRegion(mPacks.get(SP_CATS13).getTexture(),
            new ITextureRegion[]{
                getCat13Region(ActionType.Evolve, 0),
                getCat13Region(ActionType.Evolve, 1),
                getCat13Region(ActionType.Evolve, 2),
                getCat13Region(ActionType.Evolve, 3)});
    cat.mEvolve = new AnimatedSprite(0, 0, evolve, vbo);

    return cat;
  }

  public TexturePackerTextureRegion getTextureRegion(SpriteType sprite,
      int catLevel, ActionType actionType, int gifIndex) {
    TexturePackerTextureRegion region = null;

    switch (sprite) {
    case Cat:
      region = getCatTextureRegion(catLevel, actionType, gifIndex);
      break;
    case Mouse:
      region = getMouseTextureRegion(actionType, gifIndex);
      break;
    default:
      break;
    }

    return region;
  }

  public TexturePackerTextureRegion getCatTextureRegion(int catLevel,
      ActionType action, int gifIndex) {
    TexturePackerTextureRegion region;

    switch (catLevel) {
    case 0:
      region = getCat0Region(action, gifIndex);
      break;
    case 1:
      region = getCat1Region(action, gifIndex);
      break;
    case 2:
      region = getCat2Region(action, gifIndex);
      break;
    case 3:
      region = getCat3Region(action, gifIndex);
      break;
    case 4:
      region = getCat4Region(action, gifIndex);
      break;
    case 5:
      region = getCat5Region(action, gifIndex);
      break;
    case 6:
      region = getCat6Region(action, gifIndex);
      break;
    case 7:
      region = getCat7Region(action, gifIndex);
      break;
    case 8:
      region = getCat8Region(action, gifIndex);
      break;
    case 9:
      region = getCat9Region(action, gifIndex);
      break;
    case 10:
      region = getCat10Region(action, gifIndex);
      break;
    case 11:
      region = getCat11Region(action, gifIndex);
      break;
    case 12:
      region = getCat12Region(action, gifIndex);
      break;
    case 13:
      region = getCat13Region(action, gifIndex);
      break;
    default:
      region = null;
    }

    return region;
  }

  private TexturePackerTextureRegion getCat13Region(ActionType onAction, int gifIndex) {
    switch (onAction) {
    case Normal:
      return getRegion(mPacks.get(SP_CATS13), 4);
    case Walk:{
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS13), 7);
      case 1:
        return getRegion(mPacks.get(SP_CATS13), 8);
      case 2:
        return getRegion(mPacks.get(SP_CATS13), 9);
      case 3:
        return getRegion(mPacks.get(SP_CATS13), 10);
      }
    }
    case Play:{
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS13), 5);
      case 1:
        return getRegion(mPacks.get(SP_CATS13), 6);
      }
    }
    case Eat: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS13_EAT), 0);
      case 1:
        return getRegion(mPacks.get(SP_CATS13_EAT), 1);
      case 2:
        return getRegion(mPacks.get(SP_CATS13_EAT), 2);
      }
    }
    case Evolve:{
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS13), 0);
      case 1:
        return getRegion(mPacks.get(SP_CATS13), 1);
      case 2:
        return getRegion(mPacks.get(SP_CATS13), 2);
      case 3:
        return getRegion(mPacks.get(SP_CATS13), 3);
      }
    }
    default:
      return null;
    }
  }

  private TexturePackerTextureRegion getCat12Region(ActionType onAction, int gifIndex) {
    switch (onAction) {
    case Normal:
      return getRegion(mPacks.get(SP_CATS12), 9);
    case Walk: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS12), 12);
      case 1:
        return getRegion(mPacks.get(SP_CATS12), 13);
      }
    }
    case Play: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS12), 10);
      case 1:
        return getRegion(mPacks.get(SP_CATS12), 11);
      }
    }
    case Eat: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS12), 0);
      case 1:
        return getRegion(mPacks.get(SP_CATS12), 1);
      case 2:
        return getRegion(mPacks.get(SP_CATS12), 2);
      }
    }
    case Evolve: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS12), 3);
      case 1:
        return getRegion(mPacks.get(SP_CATS12), 4);
      case 2:
        return getRegion(mPacks.get(SP_CATS12), 5);
      case 3:
        return getRegion(mPacks.get(SP_CATS12), 6);
      case 4:
        return getRegion(mPacks.get(SP_CATS12), 7);
      case 5:
        return getRegion(mPacks.get(SP_CATS12), 8);
      }
    }
    default:
      return null;
    }
  }

  private TexturePackerTextureRegion getCat11Region(ActionType onAction,
      int gifIndex) {
    switch (onAction) {
    case Normal:
      return getRegion(mPacks.get(SP_CATS0_3_11), 4);
    case Walk: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS0_3_11), 7);
      case 1:
        return getRegion(mPacks.get(SP_CATS0_3_11), 8);
      }
    }
    case Play: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS0_3_11), 5);
      case 1:
        return getRegion(mPacks.get(SP_CATS0_3_11), 6);
      }
    }
    case Eat: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS0_3_11), 9);
      case 1:
        return getRegion(mPacks.get(SP_CATS0_3_11), 10);
      }
    }
    case Evolve: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS0_3_11), 2);
      case 1:
        return getRegion(mPacks.get(SP_CATS0_3_11), 3);
      }
    }
    default:
      return null;
    }
  }

  private TexturePackerTextureRegion getCat10Region(ActionType onAction,
      int gifIndex) {
    switch (onAction) {
    case Normal:
      return getRegion(mPacks.get(SP_CATS10), 9);
    case Walk: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS10), 12);
      case 1:
        return getRegion(mPacks.get(SP_CATS10), 13);
      case 2:
        return getRegion(mPacks.get(SP_CATS10), 14);
      case 3:
        return getRegion(mPacks.get(SP_CATS10), 15);
      case 4:
        return getRegion(mPacks.get(SP_CATS10), 16);
      case 5:
        return getRegion(mPacks.get(SP_CATS10), 17);
      case 6:
        return getRegion(mPacks.get(SP_CATS10), 18);
      case 7:
        return getRegion(mPacks.get(SP_CATS10), 19);
      }
    }
    case Play: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS10), 10);
      case 1:
        return getRegion(mPacks.get(SP_CATS10), 11);
      }
    }
    case Eat: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS10), 0);
      case 1:
        return getRegion(mPacks.get(SP_CATS10), 1);
      case 2:
        return getRegion(mPacks.get(SP_CATS10), 2);
      case 3:
        return getRegion(mPacks.get(SP_CATS10), 3);
      case 4:
        return getRegion(mPacks.get(SP_CATS10), 4);
      case 5:
        return getRegion(mPacks.get(SP_CATS10), 5);
      case 6:
        return getRegion(mPacks.get(SP_CATS10), 6);
      }
    }
    case Evolve: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS10), 7);
      case 1:
        return getRegion(mPacks.get(SP_CATS10), 8);
      }
    }
    default:
      return null;
    }
  }

  private TexturePackerTextureRegion getCat9Region(ActionType onAction, int gifIndex) {
    switch (onAction) {
    case Normal:
      return getRegion(mPacks.get(SP_CATS9), 6);
    case Walk: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS9), 9);
      case 1:
        return getRegion(mPacks.get(SP_CATS9), 10);
      case 2:
        return getRegion(mPacks.get(SP_CATS9), 11);
      }
    }
    case Play: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS9), 7);
      case 1:
        return getRegion(mPacks.get(SP_CATS9), 8);
      }
    }
    case Eat: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS9), 0);
      case 1:
        return getRegion(mPacks.get(SP_CATS9), 1);
      case 2:
        return getRegion(mPacks.get(SP_CATS9), 2);
      }
    }
    case Evolve: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS9), 3);
      case 1:
        return getRegion(mPacks.get(SP_CATS9), 4);
      case 2:
        return getRegion(mPacks.get(SP_CATS9), 5);
      }
    }
    default:
      return null;
    }
  }

  private TexturePackerTextureRegion getCat8Region(ActionType onAction, int gifIndex) {
    switch (onAction) {
    case Normal:
      return getRegion(mPacks.get(SP_CATS1_4_8), 24);
    case Walk: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS1_4_8), 29);
      case 1:
        return getRegion(mPacks.get(SP_CATS1_4_8), 30);
      case 2:
        return getRegion(mPacks.get(SP_CATS1_4_8), 31);
      case 3:
        return getRegion(mPacks.get(SP_CATS1_4_8), 32);
      }
    }
    case Play: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS1_4_8), 25);
      case 1:
        return getRegion(mPacks.get(SP_CATS1_4_8), 26);
      case 2:
        return getRegion(mPacks.get(SP_CATS1_4_8), 27);
      case 3:
        return getRegion(mPacks.get(SP_CATS1_4_8), 28);
      }
    }
    case Eat: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS1_4_8), 18);
      case 1:
        return getRegion(mPacks.get(SP_CATS1_4_8), 19);
      case 2:
        return getRegion(mPacks.get(SP_CATS1_4_8), 20);
      case 3:
        return getRegion(mPacks.get(SP_CATS1_4_8), 21);
      }
    }
    case Evolve: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS1_4_8), 22);
      case 1:
        return getRegion(mPacks.get(SP_CATS1_4_8), 23);
      }
    }
    default:
      return null;
    }
  }

  private TexturePackerTextureRegion getCat7Region(ActionType onAction, int gifIndex) {
    switch (onAction) {
    case Normal:
      return getRegion(mPacks.get(SP_CATS2_7), 14);
    case Walk: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS2_7), 17);
      case 1:
        return getRegion(mPacks.get(SP_CATS2_7), 18);
      }
    }
    case Play: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS2_7), 15);
      case 1:
        return getRegion(mPacks.get(SP_CATS2_7), 16);
      }
    }
    case Eat: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS2_7), 9);
      case 1:
        return getRegion(mPacks.get(SP_CATS2_7), 10);
      case 2:
        return getRegion(mPacks.get(SP_CATS2_7), 11);
      }
    }
    case Evolve: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS2_7), 12);
      case 1:
        return getRegion(mPacks.get(SP_CATS2_7), 13);
      }
    }
    default:
      return null;
    }
  }

  private TexturePackerTextureRegion getCat6Region(ActionType onAction, int gifIndex) {
    switch (onAction) {
    case Normal:
      return getRegion(mPacks.get(SP_CATS6), 4);
    case Walk: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS6), 7);
      case 1:
        return getRegion(mPacks.get(SP_CATS6), 8);
      }
    }
    case Play: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS6), 5);
      case 1:
        return getRegion(mPacks.get(SP_CATS6), 6);
      }
    }
    case Eat: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS6), 0);
      case 1:
        return getRegion(mPacks.get(SP_CATS6), 1);
      }
    }
    case Evolve: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS6), 2);
      case 1:
        return getRegion(mPacks.get(SP_CATS6), 3);
      }
    }
    default:
      return null;
    }
  }

  private TexturePackerTextureRegion getCat5Region(ActionType onAction, int gifIndex) {
    switch (onAction) {
    case Normal:
      return getRegion(mPacks.get(SP_CATS5), 4);
    case Walk: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS5), 7);
      case 1:
        return getRegion(mPacks.get(SP_CATS5), 8);
      }
    }
    case Play: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS5), 5);
      case 1:
        return getRegion(mPacks.get(SP_CATS5), 6);
      }
    }
    case Eat: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS5), 0);
      case 1:
        return getRegion(mPacks.get(SP_CATS5), 1);
      }
    }
    case Evolve: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS5), 2);
      case 1:
        return getRegion(mPacks.get(SP_CATS5), 3);
      }
    }
    default:
      return null;
    }
  }

  private TexturePackerTextureRegion getCat4Region(ActionType onAction, int gifIndex) {
    switch (onAction) {
    case Normal:
      return getRegion(mPacks.get(SP_CATS1_4_8), 13);
    case Walk: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS1_4_8), 16);
      case 1:
        return getRegion(mPacks.get(SP_CATS1_4_8), 17);
      }
    }
    case Play: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS1_4_8), 14);
      case 1:
        return getRegion(mPacks.get(SP_CATS1_4_8), 15);
      }
    }
    case Eat: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS1_4_8), 9);
      case 1:
        return getRegion(mPacks.get(SP_CATS1_4_8), 10);
      }
    }
    case Evolve: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS1_4_8), 11);
      case 1:
        return getRegion(mPacks.get(SP_CATS1_4_8), 12);
      }
    }
    default:
      return null;
    }
  }

  private TexturePackerTextureRegion getCat3Region(ActionType onAction, int gifIndex) {
    switch (onAction) {
    case Normal:
      return getRegion(mPacks.get(SP_CATS0_3_11), 15);
    case Walk: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS0_3_11), 18);
      case 1:
        return getRegion(mPacks.get(SP_CATS0_3_11), 19);
      }
    }
    case Play: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS0_3_11), 16);
      case 1:
        return getRegion(mPacks.get(SP_CATS0_3_11), 17);
      }
    }
    case Eat: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS0_3_11), 11);
      case 1:
        return getRegion(mPacks.get(SP_CATS0_3_11), 12);
      }
    }
    case Evolve: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS0_3_11), 13);
      case 1:
        return getRegion(mPacks.get(SP_CATS0_3_11), 14);
      }
    }
    default:
      return null;
    }
  }

  private TexturePackerTextureRegion getCat2Region(ActionType onAction, int gifIndex) {
    switch (onAction) {
    case Normal:
      return getRegion(mPacks.get(SP_CATS2_7), 4);
    case Walk: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS2_7), 7);
      case 1:
        return getRegion(mPacks.get(SP_CATS2_7), 8);
      }
    }
    case Play: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS2_7), 5);
      case 1:
        return getRegion(mPacks.get(SP_CATS2_7), 6);
      }
    }
    case Eat: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS2_7), 0);
      case 1:
        return getRegion(mPacks.get(SP_CATS2_7), 1);
      }
    }
    case Evolve: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS2_7), 2);
      case 1:
        return getRegion(mPacks.get(SP_CATS2_7), 3);
      }
    }
    default:
      return null;
    }
  }

  private TexturePackerTextureRegion getCat1Region(ActionType onAction, int gifIndex) {
    switch (onAction) {
    case Normal:
      return getRegion(mPacks.get(SP_CATS1_4_8), 4);
    case Walk: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS1_4_8), 7);
      case 1:
        return getRegion(mPacks.get(SP_CATS1_4_8), 8);
      }
    }
    case Play: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS1_4_8), 5);
      case 1:
        return getRegion(mPacks.get(SP_CATS1_4_8), 6);
      }
    }
    case Eat: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS1_4_8), 0);
      case 1:
        return getRegion(mPacks.get(SP_CATS1_4_8), 1);
      }
    }
    case Evolve: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS1_4_8), 2);
      case 1:
        return getRegion(mPacks.get(SP_CATS1_4_8), 3);
      }
    }
    default:
      return null;
    }
  }

  private TexturePackerTextureRegion getCat0Region(ActionType onAction, int gifIndex) {
    switch (onAction) {
    case Normal:
      return getRegion(mPacks.get(SP_CATS0_3_11), 4);
    case Walk: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS0_3_11), 7);
      case 1:
        return getRegion(mPacks.get(SP_CATS0_3_11), 8);
      }
    }
    case Play: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS0_3_11), 5);
      case 1:
        return getRegion(mPacks.get(SP_CATS0_3_11), 6);
      }
    }
    case Eat: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS0_3_11), 0);
      case 1:
        return getRegion(mPacks.get(SP_CATS0_3_11), 1);
      }
    }
    case Evolve: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS0_3_11), 2);
      case 1:
        return getRegion(mPacks.get(SP_CATS0_3_11), 3);
      }
    }
    default:
      return null;
    }
  }

  public Sprite getMouseSprite(ActionType action, BaseGameActivity activity) {
    VertexBufferObjectManager vbo = activity.getVertexBufferObjectManager();
    TextureManager texManager = activity.getTextureManager();
    AssetManager assetsManager = activity.getAssets();
    loadMouseSheet(texManager, assetsManager);

    Sprite mouse = null;

    switch (action) {
    case Normal:
    case Escape:
      mouse = new Sprite(0, 0, getMouseTextureRegion(action, 0), vbo);
      break;
    case Walk:
      TiledTextureRegion walk =
          new TiledTextureRegion(mPacks.get(SP_MOUSE).getTexture(),
              new ITextureRegion[] {
                  getMouseTextureRegion(action, 0),
                  getMouseTextureRegion(action, 1)});
      mouse = new AnimatedSprite(0, 0, walk, vbo);
      break;
    default:
      break;
    }

    return mouse;
  }

  public TexturePackerTextureRegion getMouseTextureRegion(ActionType action, int gifIndex) {
    TexturePack pack = mPacks.get(SP_MOUSE);

    switch (action) {
    case Normal:
      return getRegion(pack, 1);
    case Escape:
      return getRegion(pack, 0);
    case Walk:
      switch (gifIndex) {
      case 1:
        return getRegion(pack, 3);
      case 0:
        return getRegion(pack, 2);
      default:
        return getRegion(pack, 0);
      }
    default:
      return null;
    }
  }

  public Sprite getDarkCatSprite(ActionType action, BaseGameActivity activity) {
    VertexBufferObjectManager vbo = activity.getVertexBufferObjectManager();
    TextureManager texManager = activity.getTextureManager();
    AssetManager assetsManager = activity.getAssets();
    loadDarkCatSheet(texManager, assetsManager);

    Sprite mouse = null;

    switch (action) {
    case Normal:
    case Escape:
      mouse = new Sprite(0, 0, getDarkCatTextureRegion(action, 0), vbo);
      break;
    case Walk:
      TiledTextureRegion walk =
          new TiledTextureRegion(mPacks.get(SP_DARK_CAT).getTexture(),
              new ITextureRegion[] {
                  getDarkCatTextureRegion(action, 0),
                  getDarkCatTextureRegion(action, 1)});
      mouse = new AnimatedSprite(0, 0, walk, vbo);
      break;
    default:
      break;
    }

    return mouse;

  }

  public TexturePackerTextureRegion getDarkCatTextureRegion(ActionType action, int gifIndex) {
    TexturePack pack = mPacks.get(SP_DARK_CAT);
    switch (action) {
    case Normal:
    case Escape:
      return getRegion(pack, 0);
    case Walk:
      switch (gifIndex) {
      case 0:
        return getRegion(pack, 1);
      case 1:
        return getRegion(pack, 2);
      default:
        return null;
      }
    default:
      return null;
    }
  }

  private TexturePackerTextureRegion getRegion(TexturePack pack, int index) {
    return pack.getTexturePackTextureRegionLibrary().get(index);
  }
}
