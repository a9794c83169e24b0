/* Stand-in for AndEngine's BitmapTextureAtlas: a texture of a fixed size holding image sources at positions. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/** Nothing is kept: the sources only matter for drawing, and nothing is drawn. */
public class BitmapTextureAtlas extends Texture {

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight,
			TextureOptions pTextureOptions) {
		super(pTextureManager, pTextureOptions);
	}

	/**
	 * Unlike AndEngine, out-of-bounds sources are not refused.
	 */
	public void addTextureAtlasSource(IBitmapTextureAtlasSource pSource, int pX, int pY) {
	}

	public void clearTextureAtlasSources() {
	}
}
