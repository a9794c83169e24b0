/* Stand-in for AndEngine's IFont: what Text needs to measure a string. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

public interface IFont {
	Typeface getTypeface();

	float getSize();
}
