/* Stand-in for AndEngine's AssetBitmapTextureAtlasSource: an image asset, of which only the size is read. */
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {

	private final int mTextureWidth;
	private final int mTextureHeight;

	private AssetBitmapTextureAtlasSource(int pTextureWidth, int pTextureHeight) {
		mTextureWidth = pTextureWidth;
		mTextureHeight = pTextureHeight;
	}

	/**
	 * Reads the image's size from the asset's header.
	 *
	 * @throws IllegalArgumentException naming the path when the asset is missing or not an image
	 */
	public static AssetBitmapTextureAtlasSource create(AssetManager pAssetManager, String pAssetPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			final InputStream in = pAssetManager.open(pAssetPath);
			try {
				BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// This stub throws on a missing asset; AndEngine logs it and keeps size zero.
			throw new IllegalArgumentException("Cannot read image asset: " + pAssetPath, e);
		}
		// No mime type means the decoder did not recognise an image (Robolectric's legacy decoder
		// still reports a made-up size then).
		if (options.outMimeType == null || options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Not a readable image asset: " + pAssetPath);
		}
		return new AssetBitmapTextureAtlasSource(options.outWidth, options.outHeight);
	}

	@Override
	public int getTextureWidth() {
		return mTextureWidth;
	}

	@Override
	public int getTextureHeight() {
		return mTextureHeight;
	}
}
