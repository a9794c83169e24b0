/*
 * Loads texture-packer sprite sheets for fourteen cat levels, a mouse and a dark cat, and builds
 * AndEngine sprites from their regions. A level's getCatNSprite first calls loadCatsSheets, which
 * loads any of that level's sheets not yet in mPacks and adds one to a per-sheet reference count.
 * It then looks up each frame through a per-level region switch and wraps runs of frames in
 * TiledTextureRegion and AnimatedSprite objects. Levels share sheet files, so unloadSpritesSheet
 * drops one count per call and frees a texture only when its count reaches zero. The mouse and
 * dark cat sheets are cached on first use without any count, and every region lookup reads mPacks
 * directly, so a sheet must be loaded before its regions are requested.
 */
package com.valmerio.zombiecat;

import static com.valmerio.zombiecat.asset.Cats0_3_11.*;
import static com.valmerio.zombiecat.asset.Cats1_4_8.*;
import static com.valmerio.zombiecat.asset.Cats2_7.*;
import static com.valmerio.zombiecat.asset.Cats5.*;
import static com.valmerio.zombiecat.asset.Cats6.*;
import static com.valmerio.zombiecat.asset.Cats9.*;
import static com.valmerio.zombiecat.asset.Cats10.*;
import static com.valmerio.zombiecat.asset.Cats12.*;
import static com.valmerio.zombiecat.asset.Cats13.*;
import static com.valmerio.zombiecat.asset.Cats13eat.*;
import static com.valmerio.zombiecat.asset.DarkCats.*;
import static com.valmerio.zombiecat.asset.Mouse.*;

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
  /**
   * Selects which lookup getTextureRegion uses. Only cats and the mouse have a value here, so dark
   * cat regions are reached only through getDarkCatTextureRegion.
   */
  public enum SpriteType {
    Cat,
    Mouse
  }

  /**
   * Holds one still sprite and four animations for a cat level. The getCatNSprite methods fill it
   * field by field, and until they do, each field is null.
   */
  public static class CatSprites {
    public Sprite mNormal = null;
    public AnimatedSprite mWalk;
    public AnimatedSprite mEat;
    public AnimatedSprite mPlay;
    public AnimatedSprite mEvolve;

    /**
     * Lists each sprite with its width and height, one per line. It dereferences all five fields,
     * so it throws NullPointerException on an instance whose fields are not all set, such as a
     * fresh new CatSprites().
     */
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

  /**
   * Names the pose a sprite or region is for. Cat lookups handle Normal through Evolve and return
   * null for Escape. The mouse uses Normal, Walk and Escape, and the dark cat maps Escape to its
   * Normal region.
   */
  public static enum ActionType {
    Normal,
    Walk,
    Eat,
    Play,
    Evolve,
    Escape
  }

  /**
   * Asset names of the texture-packer sheets. The loader resolves them against its base path, and
   * they also serve as the keys of mPacks and mSheetRefs.
   */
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

  /**
   * The index is the cat level, and each row lists the sheets that level needs. Several levels
   * share one file (0, 3 and 11; 1, 4 and 8; 2 and 7). Level 13 is the only row with two sheets,
   * because its eat frames sit in a separate file. Row lengths drive loadCatsSheets and
   * unloadSpritesSheet, so a new level needs a row here plus a case in getCatSprites and
   * getCatTextureRegion.
   */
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

  /**
   * Reference count per cat sheet. Each successful loadCatsSheets call adds one to every sheet of
   * the level, and unloadSpritesSheet takes one away; a missing key reads as zero. Mouse and dark
   * cat sheets never get an entry.
   */
  private Map<String, Integer> mSheetRefs = new HashMap<String, Integer>();
  /**
   * Loaded packs keyed by sheet name, shared by the cat, mouse and dark cat paths. Every region
   * lookup reads this map, so a sheet absent here makes its lookups throw.
   */
  private Map<String, TexturePack> mPacks = new HashMap<String, TexturePack>();
  /**
   * Created lazily by getTexturePackLoader and reused for every later sheet.
   */
  private TexturePackLoader mLoader = null;

  /**
   * All state is set up by the field initialisers, and nothing is loaded until a getter asks for a
   * sprite.
   */
  public Sprites() { }

  /**
   * Turns an absent map entry into zero, so callers can add or subtract without a null check.
   */
  private int getSheetRefs(String sheet) {
    Integer refs = mSheetRefs.get(sheet);
    return (refs == null) ? 0 : refs;
  }

  /**
   * Stores the count exactly as given. unloadSpritesSheet clamps it at zero before calling this.
   */
  private void setSheetRefs(String sheet, int refs) {
    mSheetRefs.put(sheet, refs);
  }

  /**
   * Makes every sheet of a cat level resident and counts one more reference to each. Sheets
   * already in mPacks are reused, and the rest are parsed and their textures loaded. Nothing is
   * recorded unless all of the level's sheets end up present, so for a call the level is either
   * fully counted or not counted at all.
   */
  private void loadCatsSheets(TextureManager texturesMgr,
      AssetManager assetsMgr, int catLevel) {
    // Levels outside the table return at once and change neither the map nor the counts.
    if (catLevel < 0 || catLevel >= SPRITES_SHEETS.length) {
      return;
    }
    final String[] sheets = SPRITES_SHEETS[catLevel];

    // Starts from the cached packs, and only null slots are loaded below. For level 13, Cats13.xml
    // and Cats13eat.xml are checked separately, so one can be cached while the other is loaded.
    final TexturePack[] packs = new TexturePack[sheets.length];
    for (int i = 0; i < sheets.length; ++i) {
      packs[i] = mPacks.get(sheets[i]);
    }

    try {
      // The loader is fetched even when every pack is already cached, so the first cat load
      // creates it.
      TexturePackLoader loader = getTexturePackLoader(texturesMgr);
      for (int i = 0; i < sheets.length; ++i) {
        if (packs[i] == null) {
          // The loader parses the sheet description from the assets, and loadTexture then hands
          // its texture to the TextureManager so its regions can be drawn.
          packs[i] = loader.loadFromAsset(assetsMgr, sheets[i]);
          if (packs[i] != null) {
            // Only non-null packs get a texture load. A null stays in its slot and fails the check
            // below.
            packs[i].loadTexture();
          }
        }
      }
    } catch (TexturePackParseException e) {
      e.printStackTrace();
    }

    // Check all sheets loaded
    for (int i = 0; i < packs.length; ++i) {
      // Any null slot means the level cannot be built, so the method returns before it touches
      // mPacks or the counts.
      if (packs[i] == null) {
        return;     // Sheet not loaded
      }
    }

    // Counts once per sheet per call, even when the pack was already cached. For example,
    // getCat0Sprite followed by getCat3Sprite leaves Cats0_3_11.xml at a count of 2, because both
    // levels list that file.
    for (int i = 0; i < packs.length; ++i) {
      mPacks.put(sheets[i], packs[i]);
      int refs = getSheetRefs(sheets[i]);
      setSheetRefs(sheets[i], refs + 1);
    }
  }

  /**
   * Gives back one reference to each sheet of a level and unloads a sheet's texture when its count
   * reaches zero. Calls should pair with getCatSprites or getCatNSprite calls for the same level.
   * Continuing the example, unloadSpritesSheet(0) takes Cats0_3_11.xml from 2 to 1 and keeps it. A
   * later unloadSpritesSheet(11) takes it to 0, removes it from mPacks and unloads its texture,
   * because levels 0, 3 and 11 share one count.
   */
  public void unloadSpritesSheet(int catLevel) {
    if (catLevel < 0 || catLevel >= SPRITES_SHEETS.length) {
      return;
    }

    String[] sheets = SPRITES_SHEETS[catLevel];

    // For level 13, this loop releases both of its sheets.
    for (int i = 0; i < sheets.length; ++i) {
      int refs = getSheetRefs(sheets[i]);
      if (refs > 0) {
        // Clamped at zero so extra unload calls cannot push the count negative.
        refs--;
      }
      setSheetRefs(sheets[i], refs);
      // At zero the pack leaves mPacks, so later region lookups for any level on this sheet find
      // null until the sheet is loaded again. The null check covers unloading a level whose sheet
      // was never loaded.
      if (refs == 0) {
        TexturePack pack = mPacks.remove(sheets[i]);
        if (pack != null) {
          pack.unloadTexture();
        }
      }
    }
  }

  /**
   * Loads the mouse sheet once and caches it. There is no reference count, and unloadSpritesSheet
   * does not touch it, so once loaded it stays in mPacks.
   */
  private void loadMouseSheet(TextureManager texturesMgr,
      AssetManager assetsMgr) {
    // An existing entry means the sheet is already loaded, so the loader is not used.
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
      // The result is stored even when null. Because get then returns null, the next call tries to
      // load again. On a parse exception nothing is stored.
      mPacks.put(SP_MOUSE, pack);
    } catch (TexturePackParseException e) {
      e.printStackTrace();
    }
  }

  /**
   * Uses the same caching as loadMouseSheet, for the dark cat sheet: it is loaded once and kept,
   * and it is never counted or unloaded here.
   */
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
      // A null result is stored too, so the next call attempts the load again.
      mPacks.put(SP_DARK_CAT, pack);
    } catch (TexturePackParseException e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns the single loader and creates it on the first call. Later calls ignore texManager, so
   * every sheet goes through the TextureManager passed first.
   */
  private TexturePackLoader getTexturePackLoader(TextureManager texManager) {
    if (mLoader == null) {
      // The path prefix is applied to each sheet name passed to loadFromAsset.
      mLoader = new TexturePackLoader(texManager, "image/texture_packs/");
    }
    return mLoader;
  }

  /**
   * Dispatches a level to its getCatNSprite builder, which loads and counts that level's sheets.
   * Each non-null result has added a reference that a matching unloadSpritesSheet call must later
   * release.
   */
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
    // Levels outside 0 to 13 give null before any sheet is loaded or counted.
    default:
      cat = null;
    }

    return cat;
  }

  /**
   * Builds level 0's sprites from Cats0_3_11.xml: a still Normal sprite and two-frame Walk, Play,
   * Eat and Evolve animations. loadCatsSheets must run first because every lookup below reads
   * mPacks. If the sheet is not there, mPacks.get returns null and the lookups throw
   * NullPointerException.
   */
  public CatSprites getCat0Sprite(BaseGameActivity activity) {
    TextureManager texManager = activity.getTextureManager();
    AssetManager assetsManager = activity.getAssets();
    loadCatsSheets(texManager, assetsManager, 0);

    VertexBufferObjectManager vbo = activity.getVertexBufferObjectManager();
    CatSprites cat = new CatSprites();

    // Every sprite starts at (0, 0) and shares the activity's vertex buffer manager.
    cat.mNormal = new Sprite(0, 0, getCat0Region(ActionType.Normal, 0), vbo);

    // The tiled region pairs the sheet's whole texture with the listed regions, so animation tile
    // 0 is frame 0, and the rest follow in array order.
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

  /**
   * Level 1 follows the same steps on Cats1_4_8.xml with two frames per animation. The count it
   * adds is shared with levels 4 and 8.
   */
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

  /**
   * Level 2 uses Cats2_7.xml, shared with level 7, with two frames per animation.
   */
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

  /**
   * Level 3 draws from the same Cats0_3_11.xml pack as levels 0 and 11, but with its own region
   * ids and two frames per animation.
   */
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

  /**
   * Level 4 uses its own regions in Cats1_4_8.xml, with two frames per animation.
   */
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

  /**
   * Level 5 has a sheet of its own, Cats5.xml, with two frames per animation.
   */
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

  /**
   * Level 6 has a sheet of its own, Cats6.xml, with two frames per animation.
   */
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

  /**
   * Level 7 shares Cats2_7.xml with level 2. Its Eat animation has three frames and the others
   * have two.
   */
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

    // The frame list must stay within the Eat indexes getCat7Region handles, which are 0 to 2.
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

  /**
   * Level 8 shares Cats1_4_8.xml with levels 1 and 4. Walk, Play and Eat have four frames each,
   * and Evolve has two.
   */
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

  /**
   * Level 9 uses Cats9.xml with three-frame Walk, Eat and Evolve animations and a two-frame Play.
   */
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

  /**
   * Level 10 uses Cats10.xml with eight Walk frames and seven Eat frames, the longest animations
   * here, plus two frames each for Play and Evolve.
   */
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

  /**
   * Level 11 shares Cats0_3_11.xml. Apart from Eat, getCat11Region returns level 0's regions, so
   * its Normal, Walk, Play and Evolve sprites show the same frames as level 0.
   */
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

  /**
   * Level 12 uses Cats12.xml with a three-frame Eat and a six-frame Evolve.
   */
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

  /**
   * Level 13 needs two sheets: Cats13.xml for Normal, Walk, Play and Evolve, and Cats13eat.xml for
   * Eat. loadCatsSheets loads and counts both together, so neither is counted unless both are
   * present.
   */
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

    // The Eat tiled region takes its texture from the Cats13eat.xml pack, which is the pack
    // getCat13Region reads the Eat regions from, so the texture and the regions come from the same
    // sheet.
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

  /**
   * Looks up one frame without creating a sprite, and catLevel is used only for cats. Nothing is
   * loaded here, so the needed sheet must already be in mPacks.
   */
  public TexturePackerTextureRegion getTextureRegion(SpriteType sprite,
      int catLevel, ActionType actionType, int gifIndex) {
    TexturePackerTextureRegion region = null;

    // A null sprite type throws NullPointerException here, because switching on an enum
    // dereferences the value.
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

  /**
   * Maps a level to its private region switch and returns null for a level outside 0 to 13. No
   * sheet is loaded here, so the level's sheet must already be present, for instance after
   * getCatSprites for that level or for another level sharing the file.
   */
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

  /**
   * Returns a level 13 frame, reading Eat from the Cats13eat.xml pack and every other action from
   * Cats13.xml. Normal ignores gifIndex. Walk and Evolve take 0 to 3, Play 0 to 1 and Eat 0 to 2.
   */
  private TexturePackerTextureRegion getCat13Region(ActionType onAction, int gifIndex) {
    switch (onAction) {
    case Normal:
      return getRegion(mPacks.get(SP_CATS13), CAT_13_NORMAL_ID);
    case Walk:{
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS13), CAT_13_WALK_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS13), CAT_13_WALK_1_ID);
      case 2:
        return getRegion(mPacks.get(SP_CATS13), CAT_13_WALK_2_ID);
      case 3:
        return getRegion(mPacks.get(SP_CATS13), CAT_13_WALK_3_ID);
      }
    }
    case Play:{
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS13), CAT_13_PLAY_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS13), CAT_13_PLAY_1_ID);
      }
    }
    // Eat is the one action here that reads SP_CATS13_EAT, so it needs that sheet loaded even when
    // Cats13.xml is cached.
    case Eat: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS13_EAT), CAT_13_EAT_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS13_EAT), CAT_13_EAT_1_ID);
      case 2:
        return getRegion(mPacks.get(SP_CATS13_EAT), CAT_13_EAT_2_ID);
      }
    }
    case Evolve:{
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS13), CAT_13_EVO_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS13), CAT_13_EVO_1_ID);
      case 2:
        return getRegion(mPacks.get(SP_CATS13), CAT_13_EVO_2_ID);
      case 3:
        return getRegion(mPacks.get(SP_CATS13), CAT_13_EVO_3_ID);
      }
    }
    // Reached for Escape, and for an index that none of the inner switches above matched once
    // control falls past them.
    default:
      return null;
    }
  }

  /**
   * Level 12 frames, all from Cats12.xml. Walk and Play take indexes 0 and 1, Eat takes 0 to 2,
   * and Evolve takes 0 to 5.
   */
  private TexturePackerTextureRegion getCat12Region(ActionType onAction, int gifIndex) {
    switch (onAction) {
    case Normal:
      return getRegion(mPacks.get(SP_CATS12), CAT_12_NORMAL_ID);
    case Walk: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS12), CAT_12_WALK_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS12), CAT_12_WALK_1_ID);
      }
    }
    case Play: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS12), CAT_12_PLAY_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS12), CAT_12_PLAY_1_ID);
      }
    }
    case Eat: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS12), CAT_12_EAT_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS12), CAT_12_EAT_1_ID);
      case 2:
        return getRegion(mPacks.get(SP_CATS12), CAT_12_EAT_2_ID);
      }
    }
    case Evolve: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS12), CAT_12_EVO_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS12), CAT_12_EVO_1_ID);
      case 2:
        return getRegion(mPacks.get(SP_CATS12), CAT_12_EVO_2_ID);
      case 3:
        return getRegion(mPacks.get(SP_CATS12), CAT_12_EVO_3_ID);
      case 4:
        return getRegion(mPacks.get(SP_CATS12), CAT_12_EVO_4_ID);
      case 5:
        return getRegion(mPacks.get(SP_CATS12), CAT_12_EVO_5_ID);
      }
    }
    default:
      return null;
    }
  }

  /**
   * Level 11 reuses level 0's region ids for Normal, Walk, Play and Evolve and has its own ids
   * only for Eat, all read from Cats0_3_11.xml.
   */
  private TexturePackerTextureRegion getCat11Region(ActionType onAction,
      int gifIndex) {
    switch (onAction) {
    case Normal:
      return getRegion(mPacks.get(SP_CATS0_3_11), CAT_0_NORMAL_ID);
    case Walk: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS0_3_11), CAT_0_WALK_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS0_3_11), CAT_0_WALK_1_ID);
      }
    }
    case Play: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS0_3_11), CAT_0_PLAY_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS0_3_11), CAT_0_PLAY_1_ID);
      }
    }
    case Eat: {
      switch (gifIndex) {
      case 0:
        // These are the only ids specific to level 11, and they are drawn from the same shared
        // pack.
        return getRegion(mPacks.get(SP_CATS0_3_11), CAT_11_EAT_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS0_3_11), CAT_11_EAT_1_ID);
      }
    }
    case Evolve: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS0_3_11), CAT_0_EVO_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS0_3_11), CAT_0_EVO_1_ID);
      }
    }
    default:
      return null;
    }
  }

  /**
   * Level 10 frames from Cats10.xml. Walk takes 0 to 7, Play 0 to 1, Eat 0 to 6 and Evolve 0 to 1.
   */
  private TexturePackerTextureRegion getCat10Region(ActionType onAction,
      int gifIndex) {
    switch (onAction) {
    case Normal:
      return getRegion(mPacks.get(SP_CATS10), CAT_10_NORMAL_ID);
    case Walk: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS10), CAT_10_WALK_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS10), CAT_10_WALK_1_ID);
      case 2:
        return getRegion(mPacks.get(SP_CATS10), CAT_10_WALK_2_ID);
      case 3:
        return getRegion(mPacks.get(SP_CATS10), CAT_10_WALK_3_ID);
      case 4:
        return getRegion(mPacks.get(SP_CATS10), CAT_10_WALK_4_ID);
      case 5:
        return getRegion(mPacks.get(SP_CATS10), CAT_10_WALK_5_ID);
      case 6:
        return getRegion(mPacks.get(SP_CATS10), CAT_10_WALK_6_ID);
      case 7:
        return getRegion(mPacks.get(SP_CATS10), CAT_10_WALK_7_ID);
      }
    }
    case Play: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS10), CAT_10_PLAY_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS10), CAT_10_PLAY_1_ID);
      }
    }
    case Eat: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS10), CAT_10_EAT_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS10), CAT_10_EAT_1_ID);
      case 2:
        return getRegion(mPacks.get(SP_CATS10), CAT_10_EAT_2_ID);
      case 3:
        return getRegion(mPacks.get(SP_CATS10), CAT_10_EAT_3_ID);
      case 4:
        return getRegion(mPacks.get(SP_CATS10), CAT_10_EAT_4_ID);
      case 5:
        return getRegion(mPacks.get(SP_CATS10), CAT_10_EAT_5_ID);
      case 6:
        return getRegion(mPacks.get(SP_CATS10), CAT_10_EAT_6_ID);
      }
    }
    case Evolve: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS10), CAT_10_EVO_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS10), CAT_10_EVO_1_ID);
      }
    }
    default:
      return null;
    }
  }

  /**
   * Level 9 frames from Cats9.xml. Walk, Eat and Evolve take 0 to 2, and Play takes 0 to 1.
   */
  private TexturePackerTextureRegion getCat9Region(ActionType onAction, int gifIndex) {
    switch (onAction) {
    case Normal:
      return getRegion(mPacks.get(SP_CATS9), CAT_9_NORMAL_ID);
    case Walk: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS9), CAT_9_WALK_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS9), CAT_9_WALK_1_ID);
      case 2:
        return getRegion(mPacks.get(SP_CATS9), CAT_9_WALK_2_ID);
      }
    }
    case Play: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS9), CAT_9_PLAY_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS9), CAT_9_PLAY_1_ID);
      }
    }
    case Eat: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS9), CAT_9_EAT_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS9), CAT_9_EAT_1_ID);
      case 2:
        return getRegion(mPacks.get(SP_CATS9), CAT_9_EAT_2_ID);
      }
    }
    case Evolve: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS9), CAT_9_EVO_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS9), CAT_9_EVO_1_ID);
      case 2:
        return getRegion(mPacks.get(SP_CATS9), CAT_9_EVO_2_ID);
      }
    }
    default:
      return null;
    }
  }

  /**
   * Level 8 frames from Cats1_4_8.xml. Walk, Play and Eat take 0 to 3, and Evolve takes 0 to 1.
   */
  private TexturePackerTextureRegion getCat8Region(ActionType onAction, int gifIndex) {
    switch (onAction) {
    case Normal:
      return getRegion(mPacks.get(SP_CATS1_4_8), CAT_8_NORMAL_ID);
    case Walk: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS1_4_8), CAT_8_WALK_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS1_4_8), CAT_8_WALK_1_ID);
      case 2:
        return getRegion(mPacks.get(SP_CATS1_4_8), CAT_8_WALK_2_ID);
      case 3:
        return getRegion(mPacks.get(SP_CATS1_4_8), CAT_8_WALK_3_ID);
      }
    }
    case Play: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS1_4_8), CAT_8_PLAY_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS1_4_8), CAT_8_PLAY_1_ID);
      case 2:
        return getRegion(mPacks.get(SP_CATS1_4_8), CAT_8_PLAY_2_ID);
      case 3:
        return getRegion(mPacks.get(SP_CATS1_4_8), CAT_8_PLAY_3_ID);
      }
    }
    case Eat: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS1_4_8), CAT_8_EAT_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS1_4_8), CAT_8_EAT_1_ID);
      case 2:
        return getRegion(mPacks.get(SP_CATS1_4_8), CAT_8_EAT_2_ID);
      case 3:
        return getRegion(mPacks.get(SP_CATS1_4_8), CAT_8_EAT_3_ID);
      }
    }
    case Evolve: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS1_4_8), CAT_8_EVO_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS1_4_8), CAT_8_EVO_1_ID);
      }
    }
    default:
      return null;
    }
  }

  /**
   * Level 7 frames from Cats2_7.xml. Eat takes 0 to 2, and the other animations take 0 to 1.
   */
  private TexturePackerTextureRegion getCat7Region(ActionType onAction, int gifIndex) {
    switch (onAction) {
    case Normal:
      return getRegion(mPacks.get(SP_CATS2_7), CAT_7_NORMAL_ID);
    case Walk: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS2_7), CAT_7_WALK_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS2_7), CAT_7_WALK_1_ID);
      }
    }
    case Play: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS2_7), CAT_7_PLAY_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS2_7), CAT_7_PLAY_1_ID);
      }
    }
    case Eat: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS2_7), CAT_7_EAT_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS2_7), CAT_7_EAT_1_ID);
      case 2:
        return getRegion(mPacks.get(SP_CATS2_7), CAT_7_EAT_2_ID);
      }
    }
    case Evolve: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS2_7), CAT_7_EVO_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS2_7), CAT_7_EVO_1_ID);
      }
    }
    default:
      return null;
    }
  }

  /**
   * Level 6 frames from Cats6.xml, with indexes 0 and 1 for each animation.
   */
  private TexturePackerTextureRegion getCat6Region(ActionType onAction, int gifIndex) {
    switch (onAction) {
    case Normal:
      return getRegion(mPacks.get(SP_CATS6), CAT_6_NORMAL_ID);
    case Walk: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS6), CAT_6_WALK_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS6), CAT_6_WALK_1_ID);
      }
    }
    case Play: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS6), CAT_6_PLAY_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS6), CAT_6_PLAY_1_ID);
      }
    }
    case Eat: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS6), CAT_6_EAT_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS6), CAT_6_EAT_1_ID);
      }
    }
    case Evolve: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS6), CAT_6_EVO_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS6), CAT_6_EVO_1_ID);
      }
    }
    default:
      return null;
    }
  }

  /**
   * Level 5 frames from Cats5.xml, with indexes 0 and 1 for each animation.
   */
  private TexturePackerTextureRegion getCat5Region(ActionType onAction, int gifIndex) {
    switch (onAction) {
    case Normal:
      return getRegion(mPacks.get(SP_CATS5), CAT_5_NORMAL_ID);
    case Walk: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS5), CAT_5_WALK_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS5), CAT_5_WALK_1_ID);
      }
    }
    case Play: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS5), CAT_5_PLAY_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS5), CAT_5_PLAY_1_ID);
      }
    }
    case Eat: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS5), CAT_5_EAT_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS5), CAT_5_EAT_1_ID);
      }
    }
    case Evolve: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS5), CAT_5_EVO_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS5), CAT_5_EVO_1_ID);
      }
    }
    default:
      return null;
    }
  }

  /**
   * Level 4 frames from the shared Cats1_4_8.xml pack, with indexes 0 and 1 for each animation.
   */
  private TexturePackerTextureRegion getCat4Region(ActionType onAction, int gifIndex) {
    switch (onAction) {
    case Normal:
      return getRegion(mPacks.get(SP_CATS1_4_8), CAT_4_NORMAL_ID);
    case Walk: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS1_4_8), CAT_4_WALK_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS1_4_8), CAT_4_WALK_1_ID);
      }
    }
    case Play: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS1_4_8), CAT_4_PLAY_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS1_4_8), CAT_4_PLAY_1_ID);
      }
    }
    case Eat: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS1_4_8), CAT_4_EAT_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS1_4_8), CAT_4_EAT_1_ID);
      }
    }
    case Evolve: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS1_4_8), CAT_4_EVO_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS1_4_8), CAT_4_EVO_1_ID);
      }
    }
    default:
      return null;
    }
  }

  /**
   * Level 3 frames from the shared Cats0_3_11.xml pack, using level 3's own ids, with indexes 0
   * and 1 for each animation.
   */
  private TexturePackerTextureRegion getCat3Region(ActionType onAction, int gifIndex) {
    switch (onAction) {
    case Normal:
      return getRegion(mPacks.get(SP_CATS0_3_11), CAT_3_NORMAL_ID);
    case Walk: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS0_3_11), CAT_3_WALK_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS0_3_11), CAT_3_WALK_1_ID);
      }
    }
    case Play: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS0_3_11), CAT_3_PLAY_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS0_3_11), CAT_3_PLAY_1_ID);
      }
    }
    case Eat: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS0_3_11), CAT_3_EAT_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS0_3_11), CAT_3_EAT_1_ID);
      }
    }
    case Evolve: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS0_3_11), CAT_3_EVO_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS0_3_11), CAT_3_EVO_1_ID);
      }
    }
    default:
      return null;
    }
  }

  /**
   * Level 2 frames from the shared Cats2_7.xml pack, with indexes 0 and 1 for each animation.
   */
  private TexturePackerTextureRegion getCat2Region(ActionType onAction, int gifIndex) {
    switch (onAction) {
    case Normal:
      return getRegion(mPacks.get(SP_CATS2_7), CAT_2_NORMAL_ID);
    case Walk: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS2_7), CAT_2_WALK_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS2_7), CAT_2_WALK_1_ID);
      }
    }
    case Play: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS2_7), CAT_2_PLAY_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS2_7), CAT_2_PLAY_1_ID);
      }
    }
    case Eat: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS2_7), CAT_2_EAT_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS2_7), CAT_2_EAT_1_ID);
      }
    }
    case Evolve: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS2_7), CAT_2_EVO_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS2_7), CAT_2_EVO_1_ID);
      }
    }
    default:
      return null;
    }
  }

  /**
   * Level 1 frames from the shared Cats1_4_8.xml pack, with indexes 0 and 1 for each animation.
   */
  private TexturePackerTextureRegion getCat1Region(ActionType onAction, int gifIndex) {
    switch (onAction) {
    case Normal:
      return getRegion(mPacks.get(SP_CATS1_4_8), CAT_1_NORMAL_ID);
    case Walk: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS1_4_8), CAT_1_WALK_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS1_4_8), CAT_1_WALK_1_ID);
      }
    }
    case Play: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS1_4_8), CAT_1_PLAY_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS1_4_8), CAT_1_PLAY_1_ID);
      }
    }
    case Eat: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS1_4_8), CAT_1_EAT_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS1_4_8), CAT_1_EAT_1_ID);
      }
    }
    case Evolve: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS1_4_8), CAT_1_EVO_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS1_4_8), CAT_1_EVO_1_ID);
      }
    }
    default:
      return null;
    }
  }

  /**
   * Level 0 frames from Cats0_3_11.xml, with indexes 0 and 1 for each animation. Normal ignores
   * gifIndex, and Escape goes straight to default and returns null. A null action throws
   * NullPointerException at the switch.
   */
  private TexturePackerTextureRegion getCat0Region(ActionType onAction, int gifIndex) {
    switch (onAction) {
    case Normal:
      return getRegion(mPacks.get(SP_CATS0_3_11), CAT_0_NORMAL_ID);
    // The braces only scope the inner switch. With no default there, an unmatched index falls out
    // of it into the Play case below, and then into Eat and Evolve. For example,
    // getCat0Region(Walk, 4) finds no 4 in any of those and ends at default with null.
    case Walk: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS0_3_11), CAT_0_WALK_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS0_3_11), CAT_0_WALK_1_ID);
      }
    }
    case Play: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS0_3_11), CAT_0_PLAY_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS0_3_11), CAT_0_PLAY_1_ID);
      }
    }
    case Eat: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS0_3_11), CAT_0_EAT_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS0_3_11), CAT_0_EAT_1_ID);
      }
    }
    case Evolve: {
      switch (gifIndex) {
      case 0:
        return getRegion(mPacks.get(SP_CATS0_3_11), CAT_0_EVO_0_ID);
      case 1:
        return getRegion(mPacks.get(SP_CATS0_3_11), CAT_0_EVO_1_ID);
      }
    }
    default:
      return null;
    }
  }

  /**
   * Builds a mouse sprite for one pose and loads the mouse sheet on first use. Normal and Escape
   * give a still Sprite, Walk gives a two-frame AnimatedSprite, and any other action gives null.
   * The return type is Sprite, so callers that need animation methods must cast the Walk result.
   */
  public Sprite getMouseSprite(ActionType action, BaseGameActivity activity) {
    VertexBufferObjectManager vbo = activity.getVertexBufferObjectManager();
    TextureManager texManager = activity.getTextureManager();
    AssetManager assetsManager = activity.getAssets();
    loadMouseSheet(texManager, assetsManager);

    Sprite mouse = null;

    switch (action) {
    case Normal:
    case Escape:
      // gifIndex 0 is passed, but the Normal and Escape lookups ignore it.
      mouse = new Sprite(0, 0, getMouseTextureRegion(action, 0), vbo);
      break;
    case Walk:
      // The walk frames come from the same mouse pack whose texture backs the tiled region.
      TiledTextureRegion walk =
          new TiledTextureRegion(mPacks.get(SP_MOUSE).getTexture(),
              new ITextureRegion[] {
                  getMouseTextureRegion(action, 0),
                  getMouseTextureRegion(action, 1)});
      mouse = new AnimatedSprite(0, 0, walk, vbo);
      break;
    // Eat, Play and Evolve have no mouse image, so they fall here and the method returns null.
    default:
      break;
    }

    return mouse;
  }

  /**
   * Looks up a mouse frame from the cached pack and does not load it. Normal and Escape ignore
   * gifIndex. Walk maps 0 and 1 to its two frames, and Eat, Play and Evolve return null.
   */
  public TexturePackerTextureRegion getMouseTextureRegion(ActionType action, int gifIndex) {
    TexturePack pack = mPacks.get(SP_MOUSE);

    switch (action) {
    case Normal:
      return getRegion(pack, MOUSE_NORMAL_ID);
    case Escape:
      return getRegion(pack, MOUSE_ESCAPE_ID);
    case Walk:
      switch (gifIndex) {
      case 1:
        return getRegion(pack, MOUSE_WALK_1_ID);
      case 0:
        return getRegion(pack, MOUSE_WALK_0_ID);
      // Any other Walk index returns the Escape region instead of null.
      default:
        return getRegion(pack, MOUSE_ESCAPE_ID);
      }
    default:
      return null;
    }
  }

  /**
   * Dark cat counterpart of getMouseSprite. The sheet is loaded once, Normal and Escape give a
   * still sprite, Walk gives a two-frame animation, and other actions give null.
   */
  public Sprite getDarkCatSprite(ActionType action, BaseGameActivity activity) {
    VertexBufferObjectManager vbo = activity.getVertexBufferObjectManager();
    TextureManager texManager = activity.getTextureManager();
    AssetManager assetsManager = activity.getAssets();
    loadDarkCatSheet(texManager, assetsManager);

    Sprite darkCat = null;

    switch (action) {
    case Normal:
    case Escape:
      darkCat = new Sprite(0, 0, getDarkCatTextureRegion(action, 0), vbo);
      break;
    case Walk:
      TiledTextureRegion walk =
          new TiledTextureRegion(mPacks.get(SP_DARK_CAT).getTexture(),
              new ITextureRegion[] {
                  getDarkCatTextureRegion(action, 0),
                  getDarkCatTextureRegion(action, 1)});
      darkCat = new AnimatedSprite(0, 0, walk, vbo);
      break;
    default:
      break;
    }

    return darkCat;

  }

  /**
   * Normal and Escape share one region here, so the dark cat shows the same image for both poses.
   */
  public TexturePackerTextureRegion getDarkCatTextureRegion(ActionType action, int gifIndex) {
    TexturePack pack = mPacks.get(SP_DARK_CAT);
    switch (action) {
    case Normal:
    case Escape:
      return getRegion(pack, DARK_CAT_NORMAL_ID);
    case Walk:
      switch (gifIndex) {
      case 0:
        return getRegion(pack, DARK_CAT_WALK_0_ID);
      case 1:
        return getRegion(pack, DARK_CAT_WALK_1_ID);
      // A Walk index other than 0 or 1 gives null here, whereas the mouse lookup falls back to its
      // Escape region.
      default:
        return null;
      }
    default:
      return null;
    }
  }

  /**
   * Fetches a region by numeric id from the pack's region library. The ids come from the
   * statically imported asset classes. The pack is dereferenced directly, so a sheet absent from
   * mPacks makes this throw NullPointerException.
   */
  private TexturePackerTextureRegion getRegion(TexturePack pack, int index) {
    return pack.getTexturePackTextureRegionLibrary().get(index);
  }
}
