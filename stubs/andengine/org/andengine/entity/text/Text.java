/* Stand-in for AndEngine's Text: a shape holding a string, sized by measuring it with the font. */
package org.andengine.entity.text;

import android.graphics.Paint;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The width is the widest line as an android.graphics.Paint with the font's typeface and size
 * measures it; the height is the font size times the number of lines.
 */
public class Text extends RectangularShape {

	public Text(float pX, float pY, IFont pFont, CharSequence pText,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, measureWidth(pFont, pText), pFont.getSize() * lines(pText).length);
	}

	private static String[] lines(CharSequence pText) {
		return pText.toString().split("\n", -1);
	}

	private static float measureWidth(IFont pFont, CharSequence pText) {
		final Paint paint = new Paint();
		paint.setTypeface(pFont.getTypeface());
		paint.setTextSize(pFont.getSize());
		float width = 0;
		for (String line : lines(pText)) {
			width = Math.max(width, paint.measureText(line));
		}
		return width;
	}
}
