/* Stand-in for AndEngine's Font: a typeface at a size (no glyphs are rendered). */
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;
import org.andengine.util.color.Color;

public class Font implements IFont {

	private final ITexture mTexture;
	private final Typeface mTypeface;
	private final float mSize;

	public Font(FontManager pFontManager, ITexture pTexture, Typeface pTypeface, float pSize,
			boolean pAntiAlias, Color pColor) {
		mTexture = pTexture;
		mTypeface = pTypeface;
		mSize = pSize;
	}

	/** Unloads the font's texture. */
	public void unload() {
		mTexture.unload();
	}

	@Override
	public Typeface getTypeface() {
		return mTypeface;
	}

	@Override
	public float getSize() {
		return mSize;
	}
}
