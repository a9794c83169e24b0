/* Stand-in for AndEngine's RelativeResolutionPolicy: the view is its space scaled by two factors. */
package org.andengine.engine.options.resolutionpolicy;

public class RelativeResolutionPolicy extends BaseResolutionPolicy {

	public RelativeResolutionPolicy(float pWidthScale, float pHeightScale) {
	}
}
