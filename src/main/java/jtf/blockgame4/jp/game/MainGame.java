/*
 * Runs one round of the ball game on an AndEngine scene. onLoadScene builds the blocks, paddle and
 * first ball; touches move the paddle and the first tap launches the ball; onUpdate checks each
 * frame for hits. Balls, blocks and falling bonuses live in three collections, which the listeners
 * and hitArea change as pieces leave the scene. Breaking a bonus block drops a bonus, and catching
 * it adds a ball of its type. The round ends when resetBall leaves no ball or the last block
 * breaks, and endGame then saves the score through GameSettings.
 */
package jtf.blockgame4.jp.game;

import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jtf.blockgame4.jp.ballbreakcore.GameSettings;
import jtf.blockgame4.jp.custom.Constants;
import jtf.blockgame4.jp.custom.MyAreas;
import jtf.blockgame4.jp.custom.MyBall;
import jtf.blockgame4.jp.custom.MyBonus;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The game for GameSettings.mCurrentStage: the ball breaks the stage's blocks (2 + stage rows) and
 * the paddle follows the player's touch. A tap starts the ball.
 */
public class MainGame extends BaseGameActivity implements IUpdateHandler, Scene.IOnSceneTouchListener {
	private static final int CAMERA_WIDTH = 320;
	private static final int CAMERA_HEIGHT = 480;
	/** The line across the top of the play area, under the score. */
	private static final float LINE_Y = 40;
	private static final float PADDLE_Y = 440;

	private TiledTextureRegion mBallTextureRegion;
	private TextureRegion mPaddleTextureRegion;
	private TextureRegion mAreaTextureRegion;
	/**
	 * One texture per bonus type; type_present indexes this array, so the types run from 0 to 2.
	 */
	private TextureRegion[] mBonusTextureRegions = new TextureRegion[3];

	private Scene mScene;
	Sprite mPaddle;
	private ChangeableText mScoreText;
	/**
	 * Package-visible so that MainGameTest can read the game's state.
	 */
	final ArrayList<MyBall> mBalls = new ArrayList<MyBall>();
	final ArrayList<MyAreas> mAreas = new ArrayList<MyAreas>();
	/** The falling bonuses by id. */
	final HashMap<Integer, MyBonus> mBonuses = new HashMap<Integer, MyBonus>();
	int mScore;
	/**
	 * A counter shared by ball and bonus ids. It is pre-incremented, so the first id is 1, and
	 * onLoadScene does not reset it.
	 */
	private int mLastId;
	/**
	 * mStarted turns true on the first tap; mEnded makes touches and updates do nothing.
	 */
	boolean mStarted, mEnded;

	private final MyBall.MyBallListener mBallListener = new MyBall.MyBallListener() {
		public void resetBall(int ballId) {
			for (MyBall ball : mBalls)
				if (ball.idBall == ballId) {
					mBalls.remove(ball);
					mScene.detachChild(ball);
					// The break is needed because removing from mBalls inside this for-each loop
					// would break the iteration on its next step.
					break;
				}
			if (mBalls.isEmpty())
				endGame("GAME OVER");
		}
	};

	private final MyBonus.MyPresentsListener mPresentsListener = new MyBonus.MyPresentsListener() {
		public void notHitPresent(int idPresent) {
			// remove returns the bonus stored under the id, so it can be taken off the map and the
			// scene in one step.
			mScene.detachChild(mBonuses.remove(idPresent));
		}
	};

	public Engine onLoadEngine() {
		// The 320×480 camera sets the coordinate space that all positions below use.
		return new Engine(new EngineOptions(new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT)));
	}

	public void onLoadResources() {
		mBallTextureRegion = TextureRegionFactory.createTiledFromAsset(this, "gfx/ball.png");
		mPaddleTextureRegion = TextureRegionFactory.createFromAsset(this, "gfx/paddle.png");
		mAreaTextureRegion = TextureRegionFactory.createFromAsset(this, "gfx/block.png");
		for (int i = 0; i < mBonusTextureRegions.length; i++)
			mBonusTextureRegions[i] = TextureRegionFactory.createFromAsset(this, "gfx/bonus" + i + ".png");
	}

	/** A new scene with the stage's blocks, the paddle, one ball waiting on it and the score 0. */
	public Scene onLoadScene() {
		mScene = new Scene();
		// Play again calls onLoadScene again on the same activity, so the old round's pieces,
		// score and flags must be cleared first.
		mBalls.clear();
		mAreas.clear();
		mBonuses.clear();
		mScore = 0;
		mStarted = mEnded = false;
		mScoreText = new ChangeableText(10, 10, "Score: 0");
		mScene.attachChild(mScoreText);
		mScene.attachChild(new Line(0, LINE_Y, CAMERA_WIDTH, LINE_Y));
		// 7 blocks a row; every fifth carries a bonus of the three types in turn.
		for (int i = 0; i < 7 * (2 + GameSettings.mCurrentStage); i++) {
			// Blocks sit 40 apart from x 20 and 20 apart from y 60; for example i = 8 gives i % 7
			// = 1 and i / 7 = 1, so the block is at (60, 80). Stage 1 has 7 × 3 = 21 blocks.
			MyAreas area = new MyAreas(20 + i % 7 * 40, 60 + i / 7 * 20, mAreaTextureRegion, Constants.POINT_VALUE);
			// Blocks 2, 7, 12 and 17 carry bonuses of types 0, 1, 2 and 0.
			area.isPresent = i % 5 == 2;
			area.type_present = (byte) (i / 5 % 3);
			mAreas.add(area);
			mScene.attachChild(area);
		}
		// Centred horizontally: (320 − paddle width) / 2.
		mPaddle = new Sprite((CAMERA_WIDTH - mPaddleTextureRegion.getWidth()) / 2, PADDLE_Y, mPaddleTextureRegion);
		mScene.attachChild(mPaddle);
		// This first ball waits on the paddle until the first tap.
		addBall(MyBall.NORMAL);
		// Registering this makes onUpdate run on every frame, and onSceneTouchEvent on every
		// touch.
		mScene.registerUpdateHandler(this);
		mScene.setOnSceneTouchListener(this);
		return mScene;
	}

	public void onLoadComplete() {
	}

	/** Puts a ball of the type on the paddle; it starts at once once the game has. */
	private void addBall(byte type) {
		// The ball's x is the paddle's centre, and its bottom rests on PADDLE_Y.
		MyBall ball = new MyBall(++mLastId, type, mPaddle.getX() + mPaddle.getWidth() / 2,
				PADDLE_Y - mBallTextureRegion.getHeight(), mBallTextureRegion, CAMERA_WIDTH, CAMERA_HEIGHT,
				200, 100, mBallListener);
		// A double-point ball scores twice a block's value in hitArea.
		ball.isDoublePoint = type == MyBall.X2POINT;
		mBalls.add(ball);
		mScene.attachChild(ball);
		// Balls from caught bonuses start moving at once; the first ball waits for the tap.
		if (mStarted)
			ball.startBall();
	}

	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Returning false after the end leaves the touch unhandled.
		if (mEnded)
			return false;
		// The paddle is centred under the finger and clamped to 0 … 320 − width. A touch at x 100
		// gives 100 − width/2, which MainGameTest expects to be 68.
		mPaddle.setPosition(Math.max(0, Math.min(CAMERA_WIDTH - mPaddle.getWidth(),
				pSceneTouchEvent.getX() - mPaddle.getWidth() / 2)), PADDLE_Y);
		// Only the first down starts play; later touches just move the paddle.
		if (pSceneTouchEvent.isActionDown() && !mStarted) {
			mStarted = true;
			mBalls.get(0).startBall();
		}
		return true;
	}

	public void onUpdate(float pSecondsElapsed) {
		if (mEnded)
			return;
		// Loops over a copy, so removals from mBalls during this pass do not disturb the
		// iteration.
		for (MyBall ball : new ArrayList<MyBall>(mBalls)) {
			if (ball.collidesWith(mPaddle))
				ball.detectLocation(mPaddle.getX(), mPaddle.getY(), mPaddle.getWidth(), mPaddle.getHeight(),
						Constants.TYPE_FACE);
			// A ball above the line bounces off it and is put back on the line, so it cannot drift
			// into the score area.
			if (ball.getY() < LINE_Y) {
				ball.detectLocation(0, LINE_Y, CAMERA_WIDTH, 0, Constants.TYPE_LINE);
				ball.setPosition(ball.getX(), LINE_Y);
			}
			// Each touching pair is checked from both sides, so each ball of the pair gets its own
			// bounce.
			for (MyBall other : mBalls)
				if (other != ball && ball.collidesWith(other))
					ball.detectLocation(other.getX(), other.getY(), other.getWidth(), other.getHeight(),
							Constants.TYPE_BALL);
			// Loops over a copy because hitArea removes from mAreas; one ball can break several
			// blocks in a frame.
			for (MyAreas area : new ArrayList<MyAreas>(mAreas))
				if (ball.collidesWith(area))
					hitArea(ball, area);
		}
		// Loops over a copy of the entries because the caught bonus is removed inside the loop.
		for (Map.Entry<Integer, MyBonus> bonus : new ArrayList<Map.Entry<Integer, MyBonus>>(mBonuses.entrySet()))
			if (bonus.getValue().collidesWith(mPaddle)) {
				mScene.detachChild(mBonuses.remove(bonus.getKey()));
				addBall(bonus.getValue().typePresent);
			}
		// Checked after all hits, so breaking the last block ends with STAGE CLEAR. mEnded then
		// stops later frames.
		if (mAreas.isEmpty())
			endGame("STAGE CLEAR");
	}

	private void hitArea(MyBall ball, MyAreas area) {
		ball.detectLocation(area.getX(), area.getY(), area.getWidth(), area.getHeight(), Constants.TYPE_AREA);
		mAreas.remove(area);
		mScene.detachChild(area);
		// With POINT_VALUE p, a normal ball adds p and a double-point ball adds 2p.
		mScore += ball.isDoublePoint ? area.pointValue * 2 : area.pointValue;
		mScoreText.setText("Score: " + mScore);
		if (area.isPresent) {
			// The bonus takes the next shared id and is stored under it, so notHitPresent can find
			// it by that id.
			MyBonus bonus = new MyBonus(++mLastId, area.getX(), area.getY(), mBonusTextureRegions[area.type_present],
					area.type_present, CAMERA_WIDTH, CAMERA_HEIGHT, mPresentsListener);
			mBonuses.put(mLastId, bonus);
			mScene.attachChild(bonus);
			bonus.startBonus(100);
		}
	}

	/** Adds the score to the total points, keeps the stage's best score and saves both. */
	private void endGame(String message) {
		// Set first, so touches and updates stop before the score is saved.
		mEnded = true;
		for (MyBall ball : mBalls)
			ball.stopBall();
		mScoreText.setText(message + "  Score: " + mScore);
		GameSettings.mCurrentTotalPoint += mScore;
		// Stages count from 1, and the array indexes from 0.
		int stage = GameSettings.mCurrentStage - 1;
		// Keeps the larger value: with a best of 30 and a score of 20, 30 stays.
		GameSettings.mHiScore[stage] = Math.max(GameSettings.mHiScore[stage], mScore);
		// Writes every setting, not only the two that changed.
		GameSettings.updateConfig(this);
	}

	/** While playing, opening the menu pauses the game. */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is rebuilt each time it opens. Continue is offered only while playing, because
		// only then has the engine been stopped.
		menu.clear();
		if (!mEnded) {
			mEngine.stop();
			menu.add(0, Constants.MENU_CONTINUE, 0, "Continue");
		}
		menu.add(0, Constants.MENU_PLAYAGAIN, 0, "Play again");
		menu.add(0, Constants.MENU_QUIT, 0, "Quit");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case Constants.MENU_PLAYAGAIN:
			// A fresh scene resets the blocks and score. The engine must still be started, since
			// opening the menu during play stopped it.
			mEngine.setScene(onLoadScene());
			// then runs on as Continue
		case Constants.MENU_CONTINUE:
			mEngine.start();
			break;
		case Constants.MENU_QUIT:
			finish();
		}
		return true;
	}
}
