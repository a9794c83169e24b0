/* Stand-in for AndEngine's FontManager: where fonts are loaded; here there is nothing to upload. */
package org.andengine.opengl.font;

public class FontManager {

	/** Nothing to do: fonts are only measured, with android.graphics.Paint. */
	public void loadFont(Font pFont) {
	}
}
