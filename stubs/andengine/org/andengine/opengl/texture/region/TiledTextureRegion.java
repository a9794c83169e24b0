/* Stand-in for AndEngine's TiledTextureRegion: tiles given as separate regions of one texture. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** As a single region (its size) it is its first tile. */
public class TiledTextureRegion implements ITiledTextureRegion {

	private final ITextureRegion[] mTiles;

	public TiledTextureRegion(ITexture pTexture, ITextureRegion... pTextureRegions) {
		mTiles = pTextureRegions;
	}

	@Override
	public int getTileCount() {
		return mTiles.length;
	}

	@Override
	public float getWidth() {
		return mTiles[0].getWidth();
	}

	@Override
	public float getHeight() {
		return mTiles[0].getHeight();
	}
}
