/* Stand-in for AndEngine's FixedResolutionPolicy: the view has a fixed pixel size. */
package org.andengine.engine.options.resolutionpolicy;

public class FixedResolutionPolicy extends BaseResolutionPolicy {

	public FixedResolutionPolicy(int pWidth, int pHeight) {
	}
}
