/* Stand-in for AndEngine's BitmapTextureAtlas: a texture of a fixed size holding image sources at positions. */
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BitmapTextureAtlas extends Texture {

	private final int mWidth;
	private final int mHeight;
	private final List<IBitmapTextureAtlasSource> mSources = new ArrayList<IBitmapTextureAtlasSource>();

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight,
			TextureOptions pTextureOptions) {
		super(pTextureManager, pTextureOptions);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public int getWidth() {
		return mWidth;
	}

	@Override
	public int getHeight() {
		return mHeight;
	}

	/** @throws IllegalArgumentException when the source does not fit inside the atlas at that place */
	public void addTextureAtlasSource(IBitmapTextureAtlasSource pSource, int pX, int pY) {
		if (pX < 0 || pY < 0 || pX + pSource.getTextureWidth() > mWidth
				|| pY + pSource.getTextureHeight() > mHeight) {
			throw new IllegalArgumentException("A " + pSource.getTextureWidth() + "x"
					+ pSource.getTextureHeight() + " source at " + pX + "," + pY
					+ " does not fit a " + mWidth + "x" + mHeight + " atlas");
		}
		synchronized (mSources) {
			mSources.add(pSource);
		}
	}

	public void clearTextureAtlasSources() {
		synchronized (mSources) {
			mSources.clear();
		}
	}

	/** A copy of the sources, in the order they were added. */}
