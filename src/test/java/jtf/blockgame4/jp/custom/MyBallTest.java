/*
 * Unit tests for MyBall's bounces and MyBonus's miss handling. Each ball case sets a velocity,
 * calls detectLocation with a surface rectangle and type, and reads the new velocity back from one
 * second of movement.
 */
package jtf.blockgame4.jp.custom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;

/** The rules of the ball's bounces and of the bonus that falls past the bottom. */
public class MyBallTest {
	private int calls;

	private MyBall ball(byte type, float velocityX, float velocityY) {
		// A 12×12 ball at (100, 100) in a 320×480 field. The null listener means no removal
		// callback is checked here.
		MyBall ball = new MyBall(1, type, 100, 100, new TiledTextureRegion(12, 12), 320, 480, 200, 100, null);
		ball.changeVelocityBall(velocityX, velocityY);
		return ball;
	}

	/** The ball's velocity, read from one second's move. */
	private float[] velocity(MyBall ball) {
		float x = ball.getX(), y = ball.getY();
		// A one-second update moves the ball by exactly its velocity, so the displacement equals
		// the velocity.
		ball.onUpdate(1);
		float[] velocity = { ball.getX() - x, ball.getY() - y };
		// Restores the position, so each reading starts from the same place.
		ball.setPosition(x, y);
		return velocity;
	}

	private float[] after(MyBall ball, float fX, float fY, float fW, float fH, byte type) {
		ball.detectLocation(fX, fY, fW, fH, type);
		return velocity(ball);
	}

	@Test
	public void ballAndLineReverse() {
		// Hitting a ball flips both components; hitting a line flips only the vertical one: (50,
		// −80) becomes (−50, 80) and (50, 80).
		assertArrayEquals(new float[] { -50, 80 }, after(ball(MyBall.NORMAL, 50, -80), 0, 0, 12, 12, Constants.TYPE_BALL), 0);
		assertArrayEquals(new float[] { 50, 80 }, after(ball(MyBall.NORMAL, 50, -80), 0, 0, 320, 0, Constants.TYPE_LINE), 0);
	}

	@Test
	public void paddleSendsTheBallUpByWhereItHits() {
		// left quarter, right quarter, centre, elsewhere
		assertArrayEquals(new float[] { -200, -169.5f }, after(ball(MyBall.NORMAL, 0, 200), 90, 105, 80, 12, Constants.TYPE_FACE), 0);
		// The right-hand case mirrors the left one and sends the ball right at 200.
		assertArrayEquals(new float[] { 200, -169.5f }, after(ball(MyBall.NORMAL, 0, 200), 30, 95, 80, 12, Constants.TYPE_FACE), 0);
		// A centre hit doubles the upward speed, from 200 down to 400 up.
		assertArrayEquals(new float[] { 60, -400 }, after(ball(MyBall.NORMAL, 0, 200), 60, 95, 80, 12, Constants.TYPE_FACE), 0);
		// Elsewhere only the vertical direction flips, and x stays 30.
		assertArrayEquals(new float[] { 30, -200 }, after(ball(MyBall.NORMAL, 30, 200), 75, 95, 80, 12, Constants.TYPE_FACE), 0);
	}

	@Test
	public void blockBouncesANormalBallAndNotAStrongOne() {
		// A block overlapping the ball's edge sends it to (−200, 200).
		assertArrayEquals(new float[] { -200, 200 }, after(ball(MyBall.NORMAL, 50, -80), 105, 90, 40, 16, Constants.TYPE_AREA), 0);
		// The ball lies wholly inside this 40×40 block, so its velocity is unchanged.
		assertArrayEquals(new float[] { 50, -80 }, after(ball(MyBall.NORMAL, 50, -80), 90, 90, 40, 40, Constants.TYPE_AREA), 0);
		// A strong ball passes through the same block that bounces a normal one.
		assertArrayEquals(new float[] { 50, -80 }, after(ball(MyBall.STRONG, 50, -80), 105, 90, 40, 16, Constants.TYPE_AREA), 0);
	}

	@Test
	public void bonusFallingPastTheBottomIsMissed() {
		MyBonus bonus = new MyBonus(7, 100, 400, new TextureRegion(16, 16), MyBall.STRONG, 320, 480,
				new MyBonus.MyPresentsListener() {
					public void notHitPresent(int idPresent) {
						calls += idPresent;
					}
				});
		bonus.startBonus(100);
		// After 0.9 seconds the bonus is still live.
		bonus.onUpdate(0.9f);
		assertEquals(0, calls);
		bonus.onUpdate(0.1f);
		bonus.onUpdate(0.1f);
		bonus.onUpdate(0.1f);
		// calls adds the id, so 7 means the listener ran exactly once.
		assertEquals(7, calls);
		assertEquals(false, bonus.isLife);
	}
}
