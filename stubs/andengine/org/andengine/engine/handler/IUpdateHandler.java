/* Stand-in for AndEngine's IUpdateHandler: something an entity or the engine calls on every tick. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	/** Called once per engine tick with the seconds since the previous tick. */
	void onUpdate(float pSecondsElapsed);
}
