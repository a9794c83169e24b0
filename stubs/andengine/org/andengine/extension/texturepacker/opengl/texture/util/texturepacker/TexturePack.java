/* Stand-in for AndEngine's TexturePack: a sheet image's atlas plus its regions. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;

public class TexturePack {

	private final AssetManager mAssetManager;
	private final String mImageAssetPath;
	private final BitmapTextureAtlas mTexture;
	private final TexturePackTextureRegionLibrary mLibrary;

	TexturePack(AssetManager pAssetManager, String pImageAssetPath, BitmapTextureAtlas pTexture,
			TexturePackTextureRegionLibrary pLibrary) {
		mAssetManager = pAssetManager;
		mImageAssetPath = pImageAssetPath;
		mTexture = pTexture;
		mLibrary = pLibrary;
	}

	/**
	 * Puts the sheet image on the atlas and loads the atlas.
	 *
	 * @throws IllegalArgumentException naming the image when it is missing or unreadable
	 */
	public void loadTexture() {
		mTexture.clearTextureAtlasSources();
		mTexture.addTextureAtlasSource(AssetBitmapTextureAtlasSource.create(mAssetManager, mImageAssetPath), 0, 0);
		mTexture.load();
	}

	public void unloadTexture() {
		mTexture.unload();
	}

	public ITexture getTexture() {
		return mTexture;
	}

	public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() {
		return mLibrary;
	}
}
