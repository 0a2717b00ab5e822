// Stand-in for the game engine: updates its scene on the main looper about 60 times a second while
// started, and passes touches on the view to the scene in camera coordinates. Draws nothing.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Engine implements Runnable, View.OnTouchListener {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Camera mCamera;
	private Scene mScene;
	private long mLastTick;

	public Engine(EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public void start() {
		stop();
		mLastTick = SystemClock.uptimeMillis();
		mHandler.postDelayed(this, 1000 / 60);
	}

	public void stop() {
		mHandler.removeCallbacks(this);
	}

	public void run() {
		long now = SystemClock.uptimeMillis();
		mHandler.postDelayed(this, 1000 / 60);
		mScene.onUpdate((now - mLastTick) / 1000f);
		mLastTick = now;
	}

	public boolean onTouch(View pView, MotionEvent pEvent) {
		mScene.onSceneTouchEvent(new TouchEvent(pEvent.getAction(),
				pEvent.getX() * mCamera.getWidth() / pView.getWidth()));
		return true;
	}
}
