/* Stand-in for AndEngine's ITexture: a texture's size and whether it is loaded (no GL upload happens). */
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	/** Registers the texture with its TextureManager as loaded. */
	void load();

	void unload();

	boolean isLoadedToHardware();
}
