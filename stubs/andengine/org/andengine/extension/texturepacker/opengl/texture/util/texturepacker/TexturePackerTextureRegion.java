/* Stand-in for AndEngine's TexturePackerTextureRegion: a texture-pack region with its id from the sheet. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

public class TexturePackerTextureRegion extends TextureRegion {

	private final int mId;

	TexturePackerTextureRegion(ITexture pTexture, int pId, float pX, float pY, float pWidth, float pHeight) {
		super(pTexture, pX, pY, pWidth, pHeight);
		mId = pId;
	}

	public int getId() {
		return mId;
	}
}
