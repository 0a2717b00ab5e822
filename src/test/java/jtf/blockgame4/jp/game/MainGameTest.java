/*
 * Robolectric tests that drive MainGame as a real activity. Touches go through its content view,
 * time is advanced by idling the main looper, and results are read from its package-visible
 * fields. Each test starts stage 1 with 10 total points, so the saved total can be checked against
 * that base.
 */
package jtf.blockgame4.jp.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import jtf.blockgame4.jp.ballbreakcore.GameSettings;
import jtf.blockgame4.jp.custom.Constants;
import jtf.blockgame4.jp.custom.MyAreas;
import jtf.blockgame4.jp.custom.MyBall;

@RunWith(RobolectricTestRunner.class)
public class MainGameTest {
	private MainGame game;
	private MyBall ball;

	@Before
	public void startStageOne() {
		// Stage 1 gives 7 × 3 = 21 blocks.
		GameSettings.mCurrentStage = 1;
		GameSettings.mCurrentTotalPoint = 10;
		game = Robolectric.buildActivity(MainGame.class).setup().get();
		ball = game.mBalls.get(0);
	}

	private void touch(int action, float x) {
		View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		// Scales a game x (0 … 320) to view pixels; y is fixed at 300.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * view.getWidth() / 320, 300, 0));
	}

	private void run(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Puts the ball inside the area, still, so that the next frame hits it. */
	private void hit(MyBall ball, MyAreas area) {
		ball.stopBall();
		// Stopped and placed inside the block, so the next frame registers the hit.
		ball.setPosition(area.getX() + 10, area.getY() + 2);
		run(20);
	}

	@Test
	public void tapStartsTheBallThatBreaksBlocksAndTheScoreRises() {
		int blocks = game.mAreas.size();
		run(500);
		// An unstarted ball stays on the paddle: 440 − 12 = 428.
		assertEquals(428, ball.getY(), 0);
		touch(MotionEvent.ACTION_DOWN, 160);
		run(2000);
		// Two seconds after a centre tap, exactly one block has broken.
		assertEquals(blocks - 1, game.mAreas.size());
		assertEquals(Constants.POINT_VALUE, game.mScore);
	}

	@Test
	public void paddleFollowsTouchesAndReturnsTheBall() {
		touch(MotionEvent.ACTION_DOWN, 100);
		// 100 − 64/2 = 68, so the paddle is 64 wide.
		assertEquals(68, game.mPaddle.getX(), 0.5);
		// Just above the paddle and moving down; 200 ms later it has bounced back above 420.
		ball.setPosition(90, 432);
		ball.changeVelocityBall(0, 200);
		run(200);
		assertTrue(ball.getY() < 420);
	}

	@Test
	public void caughtBonusAddsABallOfItsType() {
		// Block 7 carries a bonus (7 % 5 = 2) of type 7 / 5 % 3 = 1.
		MyAreas area = game.mAreas.get(7);
		assertEquals(MyBall.X2POINT, area.type_present);
		hit(ball, area);
		assertEquals(1, game.mBonuses.size());
		// Centres the paddle under the falling bonus.
		touch(MotionEvent.ACTION_MOVE, area.getX() + 8);
		run(4000);
		assertEquals(0, game.mBonuses.size());
		MyBall added = game.mBalls.get(1);
		assertEquals(MyBall.X2POINT, added.typeBall);
		hit(added, game.mAreas.get(0));
		// p from the first ball plus 2p from the double-point ball gives 3p.
		assertEquals(Constants.POINT_VALUE * 3, game.mScore);
	}

	@Test
	public void lastBallFallingEndsTheGameAndSavesTheScore() {
		hit(ball, game.mAreas.get(0));
		ball.startBall();
		// Below the 480 bottom, so the only ball is removed and the game ends.
		ball.setPosition(100, 490);
		run(100);
		assertTrue(game.mEnded);
		// Reloading from preferences shows that endGame saved 10 + p.
		GameSettings.loadSettings(game);
		assertEquals(10 + Constants.POINT_VALUE, GameSettings.mCurrentTotalPoint);
		assertEquals(Constants.POINT_VALUE, GameSettings.mHiScore[0]);
	}

	@Test
	public void menuPausesContinuesPlaysAgainAndQuits() {
		touch(MotionEvent.ACTION_DOWN, 160);
		Menu menu = new RoboMenu(game);
		game.onPrepareOptionsMenu(menu);
		// Continue, Play again and Quit while playing.
		assertEquals(3, menu.size());
		float y = ball.getY();
		run(500);
		// The engine stopped when the menu opened, so the ball has not moved.
		assertEquals(y, ball.getY(), 0);
		game.onOptionsItemSelected(menu.findItem(Constants.MENU_CONTINUE));
		run(500);
		assertTrue(ball.getY() < y);
		hit(ball, game.mAreas.get(0));
		game.onOptionsItemSelected(menu.findItem(Constants.MENU_PLAYAGAIN));
		// A fresh stage 1 has 21 blocks again.
		assertEquals(21, game.mAreas.size());
		assertEquals(0, game.mScore);
		game.onOptionsItemSelected(menu.findItem(Constants.MENU_QUIT));
		assertTrue(game.isFinishing());
	}
}
