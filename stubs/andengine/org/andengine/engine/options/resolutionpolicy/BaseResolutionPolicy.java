/* Stand-in for AndEngine's BaseResolutionPolicy: the common base of the resolution policies. */
package org.andengine.engine.options.resolutionpolicy;

public abstract class BaseResolutionPolicy implements IResolutionPolicy {
}
