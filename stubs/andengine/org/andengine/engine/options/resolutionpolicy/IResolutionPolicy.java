/* Stand-in for AndEngine's IResolutionPolicy: how the render view would be sized (not used here: nothing is drawn). */
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
