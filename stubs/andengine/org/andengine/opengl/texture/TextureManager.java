/* Stand-in for AndEngine's TextureManager: where textures are loaded; here there is nothing to upload. */
package org.andengine.opengl.texture;

public class TextureManager {

	/** Nothing to do: no texture goes to the GPU here. */
	public void loadTexture(ITexture pTexture) {
	}
}
