package jtf.blockgame4.jp.custom;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Ball sprite moved by a PhysicsHandler. Y grows downward, so a negative Y velocity moves it up
 * the screen.
 */
public class MyBall extends AnimatedSprite {

	// ===========================================================
	// Constants
	// ===========================================================

	/** bong thuong */
	public static final byte NORMAL = 0;

	/** bong gap doi diem so */
	public static final byte X2POINT = NORMAL + 1;

	/** bong xuyen qua khoi */
	public static final byte STRONG = NORMAL + 2;

	// ===========================================================
	// Fields
	// ===========================================================

	/** doi tuong xu ly bong */
	private final PhysicsHandler mPhysicsHandler;

	/** chieu dai camera */
	private float CAMERA_WIDTH = 320;

	/** chieu cao camera */
	private float CAMERA_HEIGHT = 480;

	/** van toc chuyen dong cua bong (toc do) */
	public float mBallVelocity = 200;

	/** van toc chuyen dong cua bong khi va cham doi tuong */
	public float mBallVelocityLow = 100;

	/** trang thai cua bong */
	public boolean isRunning = false;

	/** id cua bong */
	public int idBall = 0;

	/** kieu bong */
	public byte typeBall = NORMAL;

	/** gap doi diem so */
	public boolean isDoublePoint = false;

	/** handle su kien bong */
	private MyBallListener mBallListener;

	// ===========================================================
	// Constructors
	// ===========================================================

	public MyBall(final int iBall, final byte type, final float pX,
			final float pY, final TiledTextureRegion pTextureRegion,
			final float screenW, final float screenH,
			final float ballVelocity, final float ballVelocityLow,
			final MyBallListener ballListener) {
		super(pX, pY, pTextureRegion);

		this.idBall = iBall;
		this.typeBall = type;
		this.CAMERA_WIDTH = screenW;
		this.CAMERA_HEIGHT = screenH;
		this.mBallVelocity = ballVelocity;
		this.mBallVelocityLow = ballVelocityLow;
		this.mBallListener = ballListener;

		this.mPhysicsHandler = new PhysicsHandler(this);
		this.registerUpdateHandler(this.mPhysicsHandler);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	/**
	 * bat dau chay bong
	 */
	public void startBall() {
		isRunning = true;
		// Launches diagonally upward and to the right at full speed on both axes.
		changeVelocityBall(mBallVelocity, -mBallVelocity);
		mPhysicsHandler.setEnabled(true);
	}

	/**
	 * stop chay bong ( ket thuc game)
	 */
	public void stopBall() {
		isRunning = false;
		changeVelocityBall(0, 0);
		// Zeroes the velocity and disables the handler so the ball stays where it is.
		mPhysicsHandler.setEnabled(false);
	}

	/**
	 * detect va cham doi tuong
	 * 
	 * @param fX
	 *            vitri x cua doi tuong
	 * @param fY
	 *            vitri y cua doi tuong
	 * @param fW
	 *            chieu dai cua doi tuong
	 * @param fH
	 *            chieu cao cua doi tuong
	 * @param typeSprite
	 *            kieu doi tuong
	 */
	public void detectLocation(final float fX, final float fY, final float fW,
			final float fH, final byte typeSprite) {

		// Read before the switch. A STRONG ball in TYPE_AREA restores exactly these values.
		float velocityX = mPhysicsHandler.getVelocityX();
		float velocityY = mPhysicsHandler.getVelocityY();

		switch (typeSprite) {
		case Constants.TYPE_BALL:
			// danh ban bong

			velocityX = -velocityX;
			// Hitting another ball reverses both axes.
			velocityY = -velocityY;

			changeVelocityBall(velocityX, velocityY);
			break;

		case Constants.TYPE_FACE:
			// danh ban chan
			if (mY < fY
					&& (mX < fX + 1 * fW / 4)) {
				// Left quarter of the paddle, only when the ball is above its top. With low 100,
				// fX 0, fW 80 and mX 10: -100 - 70 + (20 - 10) / 20 = -169.5. X is set only if it
				// was 0.
				mPhysicsHandler.setVelocityY(-mBallVelocityLow
						- 70
						+ ((fX + 1 * fW / 4) - mX)
						/ (fW / 4));
				if (velocityX == 0)
					mPhysicsHandler.setVelocityX(-mBallVelocity);
			} else if (mX > fX + 3 * fW / 4) {
				// Right quarter. With fX 0, fW 80 and mX 70: -170 + (70 - 60) / 20 = -169.5.
				mPhysicsHandler.setVelocityY(-mBallVelocityLow
						- 70
						+ (mX - (fX + 3 * fW / 4))
						/ (fW / 4));
				if (velocityX == 0)
					mPhysicsHandler.setVelocityX(mBallVelocity);
			} else if ((fX + fW / 2 - 8) <= mX
					&& mX <= (fX + fW / 2 + 8)) {
				// Within 8 px of the paddle centre, the ball goes up at double speed and X is
				// forced to 60.
				mPhysicsHandler.setVelocityY(-mBallVelocity * 2);
				mPhysicsHandler.setVelocityX(60);
			} else {
				// Anywhere else on the paddle, only Y flips upward; X keeps its value.
				mPhysicsHandler.setVelocityY(-mBallVelocity);
			}
			break;
		case Constants.TYPE_AREA:
			// danh ban qua khoi
			if (typeBall != STRONG) {
				// A normal ball bounces away from whichever side it sticks out of. An axis on
				// which it lies fully inside the block is left unchanged.
				if (mX < fX) {
					mPhysicsHandler.setVelocityX(-mBallVelocity);
				} else if ((mX + getWidth()) > (fX + fW)) {
					mPhysicsHandler.setVelocityX(mBallVelocity);
				}

				if (mY < fY) {
					mPhysicsHandler.setVelocityY(-mBallVelocity);
				} else if ((mY + getHeight()) > (fY + fH)) {
					mPhysicsHandler.setVelocityY(mBallVelocity);
				}
			} else {
				// STRONG passes through: the velocity is set back to the values read above.
				mPhysicsHandler.setVelocity(velocityX, velocityY);
			}
			break;
		case Constants.TYPE_LINE:
			// danh ban theo phuong ngang
			velocityY = -velocityY;
			// A line flips only the vertical direction.
			changeVelocityBall(velocityX, velocityY);
			break;
		}
	}

	/**
	 * thay doi toc do bong
	 * 
	 * @param velocityX
	 *            toc do quay ngang
	 * @param velocityY
	 *            toc do quay doc
	 */
	public void changeVelocityBall(final float velocityX, final float velocityY) {
		mPhysicsHandler.setVelocity(velocityX, velocityY);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// Walls set an absolute direction rather than negating it, so a ball that stays past an
		// edge for several frames is not flipped back and forth.
		if (mX < 0) {
			mPhysicsHandler.setVelocityX(mBallVelocity);
		} else if ((mX + getWidth()) > CAMERA_WIDTH) {
			mPhysicsHandler.setVelocityX(-mBallVelocity);
		}

		if (mY < 0) {
			mPhysicsHandler.setVelocityY(mBallVelocity);
		} else if (mY > CAMERA_HEIGHT) {
			// The ball falls out once its top passes the bottom edge. resetBall fires only while
			// isRunning is true, then isRunning is cleared.
			if (isRunning)
				mBallListener.resetBall(idBall);
			isRunning = false;
		}
		
		// Called after the corrections so the new velocity applies this frame.
		super.onManagedUpdate(pSecondsElapsed);
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public static abstract class MyBallListener {

		/**
		 * reset bong
		 * 
		 * @param ballId
		 */
		public abstract void resetBall(final int ballId);
	}
}
