/* Stand-in for AndEngine's FillResolutionPolicy: the view fills its space. */
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy extends BaseResolutionPolicy {
}
