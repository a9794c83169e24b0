/* Stand-in for AndEngine's ITexture: a texture that is loaded and unloaded (no GL upload happens). */
package org.andengine.opengl.texture;

public interface ITexture {
	void load();

	void unload();
}
