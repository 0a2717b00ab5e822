// Stand-in for the game engine's physics handler: moves its entity by its velocity on each
// update while enabled. Draws nothing.
package org.anddev.andengine.engine.handler.physics;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;

public class PhysicsHandler implements IUpdateHandler {
	private final Entity mEntity;
	private boolean mEnabled = true;
	private float mVelocityX, mVelocityY;

	public PhysicsHandler(Entity pEntity) {
		mEntity = pEntity;
	}

	public void setEnabled(boolean pEnabled) {
		mEnabled = pEnabled;
	}

	public float getVelocityX() {
		return mVelocityX;
	}

	public float getVelocityY() {
		return mVelocityY;
	}

	public void setVelocityX(float pVelocityX) {
		mVelocityX = pVelocityX;
	}

	public void setVelocityY(float pVelocityY) {
		mVelocityY = pVelocityY;
	}

	public void setVelocity(float pVelocity) {
		setVelocity(pVelocity, pVelocity);
	}

	public void setVelocity(float pVelocityX, float pVelocityY) {
		mVelocityX = pVelocityX;
		mVelocityY = pVelocityY;
	}

	/**
	 * Only velocity moves the entity in this stub, while AndEngine's handler also applies
	 * acceleration and angular velocity.
	 */
	public void onUpdate(float pSecondsElapsed) {
		if (mEnabled)
			mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed,
					mEntity.getY() + mVelocityY * pSecondsElapsed);
	}
}
