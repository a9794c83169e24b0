/* Stand-in for AndEngine's IBitmapTextureAtlasSource: an image that can be placed on a bitmap texture atlas. */
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
	int getTextureWidth();

	int getTextureHeight();
}
