/* Stand-in for AndEngine's Texture: a texture whose loaded state is kept by its TextureManager. */
package org.andengine.opengl.texture;

public abstract class Texture implements ITexture {

	private final TextureManager mTextureManager;

	public Texture(TextureManager pTextureManager, TextureOptions pTextureOptions) {
		mTextureManager = pTextureManager;
	}

	@Override
	public void load() {
		mTextureManager.loadTexture(this);
	}

	@Override
	public void unload() {
		mTextureManager.unloadTexture(this);
	}

	@Override
	public boolean isLoadedToHardware() {
		return mTextureManager.isTextureLoaded(this);
	}
}
