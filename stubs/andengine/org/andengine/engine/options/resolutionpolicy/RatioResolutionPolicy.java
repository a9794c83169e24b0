/* Stand-in for AndEngine's RatioResolutionPolicy: the view keeps a width-to-height ratio. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy extends BaseResolutionPolicy {

	public RatioResolutionPolicy(float pWidth, float pHeight) {
	}
}
