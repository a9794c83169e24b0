/* Stand-in for AndEngine's IResolutionPolicy: how the render view would be sized (kept in the options only). */
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
