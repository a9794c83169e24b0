/* Stand-in for AndEngine's TiledTextureRegion: tiles given as separate regions of one texture. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** As a single region (position and size) it is its first tile. */
public class TiledTextureRegion implements ITiledTextureRegion {

	private final ITexture mTexture;
	private final ITextureRegion[] mTiles;

	/** @throws IllegalArgumentException when no tile is given or a tile is null */
	public TiledTextureRegion(ITexture pTexture, ITextureRegion... pTextureRegions) {
		if (pTextureRegions.length == 0) {
			throw new IllegalArgumentException("A tiled region needs at least one tile");
		}
		for (int i = 0; i < pTextureRegions.length; i++) {
			if (pTextureRegions[i] == null) {
				throw new IllegalArgumentException("Tile " + i + " is null");
			}
		}
		mTexture = pTexture;
		mTiles = pTextureRegions.clone();
	}

	@Override
	public int getTileCount() {
		return mTiles.length;
	}

	@Override
	public ITextureRegion getTextureRegion(int pTileIndex) {
		return mTiles[pTileIndex];
	}

	@Override
	public ITexture getTexture() {
		return mTexture;
	}

	@Override
	public float getTextureX() {
		return mTiles[0].getTextureX();
	}

	@Override
	public float getTextureY() {
		return mTiles[0].getTextureY();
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
