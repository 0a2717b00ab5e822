package jtf.blockgame4.jp.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import jtf.blockgame4.jp.ballbreakcore.GameSettings;
import jtf.blockgame4.jp.game.MainGame;
import jtf.blockgame4.jp.game.R;
import jtf.blockgame4.jp.game.Start;

@RunWith(RobolectricTestRunner.class)
public class TitleScreensTest {
	/** Saves the setting, starts the app and opens the title button's screen. */
	private Activity open(int button, String key, Object value) throws Exception {
		SharedPreferences.Editor settings = RuntimeEnvironment.getApplication()
				.getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
		if (value instanceof Integer)
			settings.putInt(key, (Integer) value);
		else
			settings.putString(key, (String) value);
		settings.commit();
		Activity title = Start.launch();
		title.findViewById(button).performClick();
		return Start.next(title);
	}

	private Activity stageSelect(int points) throws Exception {
		return open(R.id.title_btn_start, "total_point", points);
	}

	private Object row(Activity activity, int listId, int position) {
		return ((AdapterView<?>) activity.findViewById(listId)).getAdapter().getItem(position);
	}

	private void tap(Activity activity, int position) {
		ListView list = activity.findViewById(R.id.start_list);
		list.performItemClick(list.getChildAt(position), position, position);
	}

	@Test
	public void titleButtonsOpenTheirScreens() throws Exception {
		Activity title = Start.launch();
		int[] buttons = { R.id.title_btn_start, R.id.title_btn_hiscore, R.id.title_btn_gallery,
				R.id.title_btn_more_game };
		Class<?>[] screens = { startScreen.class, HiScoreScreen.class, Gallery.class, LinkActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			title.findViewById(buttons[i]).performClick();
			assertEquals(screens[i], Start.next(title).getClass());
		}
	}

	@Test
	public void listsEveryStageWithPictureAndLockState() throws Exception {
		Activity activity = stageSelect(30);
		assertEquals("TOTAL Pt. 30", ((TextView) activity.findViewById(R.id.start_point)).getText());
		ListView list = activity.findViewById(R.id.start_list);
		assertEquals(GameSettings.NumberStage, list.getAdapter().getCount());
		assertEquals("STAGE 1", ((TextView) list.getChildAt(0).findViewById(R.id.start_item_title)).getText());
		assertEquals("STAGE 2  LOCKED 100Pt.",
				((TextView) list.getChildAt(1).findViewById(R.id.start_item_title)).getText());
		assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.start_item_image)).getDrawable());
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
		Activity activity = stageSelect(150);
		tap(activity, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("UNLOCK!", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MainGame.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		GameSettings.loadSettings(activity);
		assertEquals(50, GameSettings.mCurrentTotalPoint);
		assertEquals(2, GameSettings.mCurrentStage);
		assertEquals("0 0 1 1 1 1", GameSettings.mTextLockStages);
		assertEquals("0", GameSettings.mLockStages.get(1));
	}

	@Test
	public void tooFewPointsCannotUnlock() throws Exception {
		Activity activity = stageSelect(99);
		tap(activity, 1);
		assertEquals("Not enough point!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void hiScoreShowsEachStagesBest() throws Exception {
		Activity activity = open(R.id.title_btn_hiscore, "hiscore0", 35);
		assertEquals("STAGE 1   35", row(activity, R.id.start_list, 0));
		assertEquals("STAGE 2   0", row(activity, R.id.start_list, 1));
	}

	@Test
	public void galleryShowsUnlockedPicturesAndLocks() throws Exception {
		Activity activity = open(R.id.title_btn_gallery, "lock_stages", "0 0 1 1 1 1");
		ViewGroup gallery = activity.findViewById(R.id.gallery_view);
		for (int i = 0; i < gallery.getChildCount(); i++) {
			ImageView image = (ImageView) gallery.getChildAt(i);
			int position = ((AdapterView<?>) gallery).getPositionForView(image);
			assertEquals(position >= 2, shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.lock);
		}
		assertTrue(gallery.getChildCount() > 2);
	}
}
