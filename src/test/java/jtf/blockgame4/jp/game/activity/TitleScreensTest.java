/*
 * Robolectric tests that launch the title screen, press its buttons and check the stage list,
 * unlock dialog, hi-score list, gallery, ad banner and game links. One local HTTP server runs for
 * the whole class and is set as the JVM's http proxy before each test, so the app's requests reach
 * it. Tests seed the "settings" preferences before launching, then read views, dialogs, started
 * intents and GameSettings. Timed work runs on Robolectric's main looper, so tests move its clock
 * with idleFor or wait with Start.await.
 */
package jtf.blockgame4.jp.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import linkserver.LinkServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import jtf.blockgame4.jp.ballbreakcore.GameSettings;
import jtf.blockgame4.jp.game.MainGame;
import jtf.blockgame4.jp.game.R;
import jtf.blockgame4.jp.game.Start;

/** The title screen and the screens its buttons open, with the link server stand-in as http proxy. */
@RunWith(RobolectricTestRunner.class)
public class TitleScreensTest {
	/**
	 * Shared by every test; its port is known only after start.
	 */
	private static HttpServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the OS pick a free port, which useServer reads back from the server's
		// address.
		server = LinkServer.start(0);
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
		// Cleared so later test classes in the same JVM do not send http through a port that is
		// now closed.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/**
	 * Runs before each test because withoutServerTitleAndMoreGameSaySo points the proxy at port 1;
	 * this puts it back on the server.
	 */
	@Before
	public void useServer() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}

	private SharedPreferences.Editor settings() {
		// Same preference file the app reads, so values written here show on screen; callers use
		// commit(), which writes synchronously before the activity starts.
		return RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
	}

	/** Starts the app and opens the title button's screen. */
	private Activity open(int button) throws Exception {
		Activity title = Start.launch();
		title.findViewById(button).performClick();
		// The click only requests the next screen; Start.next returns the Activity it started.
		return Start.next(title);
	}

	private Activity stageSelect(int points) throws Exception {
		// Sets the point balance that the stage list shows and that unlocking spends.
		settings().putInt("total_point", points).commit();
		return open(R.id.title_btn_start);
	}

	private ListView list(Activity activity) {
		return activity.findViewById(R.id.start_list);
	}

	private void tap(Activity activity, int position) {
		// The row view, position and id are all taken from the position, so position 0 is the
		// first stage.
		list(activity).performItemClick(list(activity).getChildAt(position), position, position);
	}

	private String text(View row) {
		return ((TextView) row.findViewById(R.id.start_item_title)).getText().toString();
	}

	/**
	 * The banner must be 320 by 50 dp in pixels, e.g. density 1.5 gives 480 by 75.
	 */
	@Test
	public void adBannerRotatesItsNetworksAndRollsOverAFailure() throws Exception {
		Activity title = Start.launch();
		ViewGroup ad = (ViewGroup) ((ViewGroup) title.findViewById(R.id.title_ad)).getChildAt(0);
		float density = title.getResources().getDisplayMetrics().density;
		assertEquals((int) (320 * density), ad.getWidth());
		assertEquals((int) (50 * density), ad.getHeight());
		// Each 30 seconds of looper time should show the next network; the fourth check shows the
		// rotation wrapping round to the first.
		for (String name : new String[] { "i-mobile", "AdLantis", "nend", "i-mobile" }) {
			assertEquals(name, ((TextView) ad.getChildAt(0)).getText());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		}
		// With no active network the i-mobile request reports failure. After the loop AdLantis is
		// showing; 60 more seconds bring nend and then i-mobile, whose failure rolls the banner
		// over at once to AdLantis.
		shadowOf(title.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("AdLantis", ((TextView) ad.getChildAt(0)).getText());
	}

	@Test
	public void listsEveryStageWithPictureAndLockState() throws Exception {
		// 30 points is below stage 2's 100-point price, so stage 2 is listed as locked.
		Activity activity = stageSelect(30);
		assertEquals("TOTAL Pt. 30", ((TextView) activity.findViewById(R.id.start_point)).getText());
		assertEquals(GameSettings.NumberStage, list(activity).getAdapter().getCount());
		assertEquals("STAGE 1", text(list(activity).getChildAt(0)));
		assertEquals("STAGE 2  LOCKED 100Pt.", text(list(activity).getChildAt(1)));
		assertNotNull(((ImageView) list(activity).getChildAt(1).findViewById(R.id.start_item_image)).getDrawable());
	}

	@Test
	public void openStageStartsTheGame() throws Exception {
		Activity activity = stageSelect(0);
		tap(activity, 0);
		assertEquals(MainGame.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void unlockingSpendsPointsAndIsSaved() throws Exception {
		// 150 points pays the 100-point unlock of stage 2, leaving 50.
		Activity activity = stageSelect(150);
		tap(activity, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("UNLOCK!", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work posted by the dialog button before the started activity is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MainGame.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Reloads from preferences, so the checks below test what was saved, not only memory.
		GameSettings.loadSettings(activity);
		assertEquals(50, GameSettings.mCurrentTotalPoint);
		assertEquals(2, GameSettings.mCurrentStage);
		// One flag per stage, "1" locked: after the unlock stages 1 and 2 are both "0".
		assertEquals("0 0 1 1 1 1", GameSettings.mTextLockStages);
		assertEquals("0", GameSettings.mLockStages.get(1));
	}

	@Test
	public void tooFewPointsCannotUnlock() throws Exception {
		// One point short of the 100 needed.
		Activity activity = stageSelect(99);
		tap(activity, 1);
		assertEquals("Not enough point!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void hiScoreShowsEachStagesBest() throws Exception {
		// Key hiscore0 holds stage 1's best; stage 2 has no key and shows 0.
		settings().putInt("hiscore0", 35).commit();
		ListView list = list(open(R.id.title_btn_hiscore));
		assertEquals("STAGE 1   35", list.getAdapter().getItem(0));
		assertEquals("STAGE 2   0", list.getAdapter().getItem(1));
	}

	@Test
	public void galleryShowsUnlockedPicturesAndLocksAndDragScrolls() throws Exception {
		// Unlocks stages 1 and 2 only.
		settings().putString("lock_stages", "0 0 1 1 1 1").commit();
		AdapterView<?> gallery = open(R.id.title_btn_gallery).findViewById(R.id.gallery_view);
		for (int i = 0; i < gallery.getChildCount(); i++) {
			ImageView image = (ImageView) gallery.getChildAt(i);
			// A picture at position 2 or later must be the lock drawable, and one before it must
			// not.
			assertEquals(gallery.getPositionForView(image) >= 2,
					shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.lock);
		}
		// More than two children means both unlocked and locked pictures were checked, and there
		// is a first child to drag.
		assertTrue(gallery.getChildCount() > 2);
		View first = gallery.getChildAt(0);
		int left = first.getLeft();
		// A drag from x 200 to x 100 moves left, so the first child must move left too.
		gallery.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 50, 0));
		gallery.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 50, 0));
		assertTrue(first.getLeft() < left);
	}

	@Test
	public void titleGalleryShowsActiveGamesAndArrowsMove() throws Exception {
		Activity title = Start.launch();
		AdapterView<?> gallery = title.findViewById(R.id.title_gallery);
		// The game list arrives from the server after launch, so the gallery is empty until then.
		Start.await(() -> gallery.getCount() > 0);
		assertEquals(6, gallery.getCount());
		assertNotNull(((ImageView) gallery.getSelectedView()).getDrawable());
		title.findViewById(R.id.title_btn_next).performClick();
		// One press of next moves the selection from 0 to 2; one press of previous brings it back.
		assertEquals(2, gallery.getSelectedItemPosition());
		title.findViewById(R.id.title_btn_pre).performClick();
		assertEquals(0, gallery.getSelectedItemPosition());
	}

	@Test
	public void moreGameListsActiveGamesAndOpensOne() throws Exception {
		Activity activity = open(R.id.title_btn_more_game);
		ListView list = list(activity);
		// Rows can appear before their pictures load, so the wait also needs the last row's image.
		Start.await(() -> list.getChildCount() == 6
				&& ((ImageView) list.getChildAt(5).findViewById(R.id.start_item_image)).getDrawable() != null);
		assertNotNull(((ImageView) list.getChildAt(5).findViewById(R.id.start_item_image)).getDrawable());
		// Row text is name, a newline, then genre and price separated by two spaces, with FREE for
		// a free game.
		assertEquals("Star Blocks\nAction  FREE", text(list.getChildAt(0)));
		assertEquals("Jelly Drop\nPuzzle  2 $", text(list.getChildAt(1)));
		tap(activity, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Tapping a game opens its link from the server's list with a view intent.
		assertEquals("http://links.example/g2", intent.getDataString());
	}

	@Test
	public void withoutServerTitleAndMoreGameSaySo() throws Exception {
		// No server listens on port 1, so every request fails; useServer restores the port for the
		// next test.
		System.setProperty("http.proxyPort", "1");
		Activity activity = open(R.id.title_btn_more_game);
		TextView status = activity.findViewById(R.id.start_point);
		Start.await(() -> status.getText().toString().startsWith("Could"));
		assertEquals("Could not connect to server", status.getText().toString());
		// The failure is shown both in the status text and in a dialog.
		assertEquals("Could not connect to server", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
