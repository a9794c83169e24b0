/* Stand-in for AndEngine's ScreenOrientation: the orientation an engine asks for (the manifest fixes it here). */
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
