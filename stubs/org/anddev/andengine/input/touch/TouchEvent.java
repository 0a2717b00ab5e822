// Stand-in for the game engine's touch event: the action and x in camera coordinates.
package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	private final int mAction;
	private final float mX;

	public TouchEvent(int pAction, float pX) {
		mAction = pAction;
		mX = pX;
	}

	public float getX() {
		return mX;
	}

	public boolean isActionDown() {
		return mAction == MotionEvent.ACTION_DOWN;
	}
}
