package jtf.blockgame4.jp.custom;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Bonus item that falls after a block breaks and reports when it leaves the screen uncaught.
 */
public class MyBonus extends Sprite {

	// ===========================================================
	// Fields
	// ===========================================================
	/** xu ly dac biet hua mo chuyen dong */
	private final PhysicsHandler mPhysicsHandler;

	/** chieu cao cua camera */
	private float CAMERA_HEIGHT = 480;

	/** kieu nut bonus */
	public byte typePresent = MyBall.NORMAL;

	/** trang thai sinh song */
	public boolean isLife = false;

	/** id nut */
	private int idPresent = 0;

	/** Xu ly su kien */
	private MyPresentsListener myPresentsListener;

	// ===========================================================
	// Constructors
	// ===========================================================

	public MyBonus(final int idPresent, final float pX, final float pY,
			TextureRegion pTextureRegion, final byte typePre,
			final float screenW, final float screenH, final MyPresentsListener presentListener) {
		super(pX, pY, pTextureRegion);

		this.idPresent = idPresent;

		this.typePresent = typePre;

		this.CAMERA_HEIGHT = screenH;
		
		this.mPhysicsHandler = new PhysicsHandler(this);
		this.registerUpdateHandler(this.mPhysicsHandler);
		
		myPresentsListener = presentListener;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	/**
	 * bat dau rot nut
	 * 
	 * @param velocity
	 *            toc do quay
	 */
	public void startBonus(final float velocity) {
		isLife = true;
		// X of -1 gives a slight leftward drift. A positive Y velocity makes it fall.
		mPhysicsHandler.setVelocity(-1, velocity);
	}

	/**
	 * dung chuyen dong
	 */
	public void stopPresent() {
		isLife = false;
		// Zeroes both axes.
		mPhysicsHandler.setVelocity(0);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// Triggers once, when the falling item is a full item height past the bottom edge.
		if (isLife && mY > CAMERA_HEIGHT + getHeight()) {
			// Movement stops before the listener is told, so isLife is already false when
			// notHitPresent runs.
			stopPresent();
			myPresentsListener.notHitPresent(idPresent);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public static abstract class MyPresentsListener {
		
		/**
		 * khong nham vao nut bonus
		 * 
		 * @param idPresent
		 */
		public abstract void notHitPresent(final int idPresent);

	}
}
