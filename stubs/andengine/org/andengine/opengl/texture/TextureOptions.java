/* Stand-in for AndEngine's TextureOptions: the filtering a texture is made with (unused here). */
package org.andengine.opengl.texture;

public class TextureOptions {

	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
