/* Stand-in for AndEngine's ScreenOrientation: the orientation an engine asks for (kept in the options only). */
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED,
	LANDSCAPE_SENSOR,
	PORTRAIT_FIXED,
	PORTRAIT_SENSOR
}
