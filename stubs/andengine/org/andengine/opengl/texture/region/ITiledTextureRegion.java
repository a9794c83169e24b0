/* Stand-in for AndEngine's ITiledTextureRegion: an ordered list of tiles, used as frames. */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
}
