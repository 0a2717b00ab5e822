// Stand-in for the game engine's update handler (no engine is bundled): run once a frame.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
