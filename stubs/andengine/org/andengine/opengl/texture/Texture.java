/* Stand-in for AndEngine's Texture: loading and unloading have nothing to do, since nothing is drawn. */
package org.andengine.opengl.texture;

public abstract class Texture implements ITexture {

	public Texture(TextureManager pTextureManager, TextureOptions pTextureOptions) {
	}

	@Override
	public void load() {
	}

	@Override
	public void unload() {
	}
}
