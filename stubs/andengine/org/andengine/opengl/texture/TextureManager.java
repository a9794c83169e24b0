/* Stand-in for AndEngine's TextureManager: keeps the set of loaded textures. */
package org.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

public class TextureManager {

	private final Set<ITexture> mLoadedTextures = new HashSet<ITexture>();

	/** @return false when the texture was already loaded */
	public synchronized boolean loadTexture(ITexture pTexture) {
		return mLoadedTextures.add(pTexture);
	}

	/** @return false when the texture was not loaded */
	public synchronized boolean unloadTexture(ITexture pTexture) {
		return mLoadedTextures.remove(pTexture);
	}

	public synchronized boolean isTextureLoaded(ITexture pTexture) {
		return mLoadedTextures.contains(pTexture);
	}
}
