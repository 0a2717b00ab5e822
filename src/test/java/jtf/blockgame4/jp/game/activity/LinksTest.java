package jtf.blockgame4.jp.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import linkserver.LinkServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import jtf.blockgame4.jp.custom.GalleryExtend;
import jtf.blockgame4.jp.game.R;
import jtf.blockgame4.jp.game.Start;

/** The link list from the stand-in server, which answers as the http proxy. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {
	private static HttpServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = LinkServer.start(0);
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@Before
	public void useServer() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}

	private ListView moreGame() throws Exception {
		Activity title = Start.launch();
		title.findViewById(R.id.title_btn_more_game).performClick();
		return Start.next(title).findViewById(R.id.start_list);
	}

	private ImageView image(ListView list, int row) {
		return list.getChildAt(row).findViewById(R.id.start_item_image);
	}

	@Test
	public void titleGalleryShowsActiveGamesAndArrowsMove() throws Exception {
		Activity title = Start.launch();
		GalleryExtend gallery = title.findViewById(R.id.title_gallery);
		Start.await(() -> gallery.getCount() > 0);
		assertEquals(6, gallery.getCount());
		assertNotNull(((ImageView) gallery.getSelectedView()).getDrawable());
		title.findViewById(R.id.title_btn_next).performClick();
		assertEquals(2, gallery.getSelectedItemPosition());
		title.findViewById(R.id.title_btn_pre).performClick();
		assertEquals(0, gallery.getSelectedItemPosition());
	}

	@Test
	public void moreGameListsActiveGamesAndOpensOne() throws Exception {
		ListView list = moreGame();
		Start.await(() -> list.getChildCount() == 6 && image(list, 5).getDrawable() != null);
		assertNotNull(image(list, 5).getDrawable());
		assertEquals("Star Blocks\nAction  FREE",
				((TextView) list.getChildAt(0).findViewById(R.id.start_item_title)).getText().toString());
		assertEquals("Jelly Drop\nPuzzle  2 $",
				((TextView) list.getChildAt(1).findViewById(R.id.start_item_title)).getText().toString());
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://links.example/g2", intent.getDataString());
	}

	@Test
	public void withoutServerBothScreensSaySo() throws Exception {
		System.setProperty("http.proxyPort", "1");
		ListView list = moreGame();
		TextView status = ((Activity) list.getContext()).findViewById(R.id.start_point);
		Start.await(() -> status.getText().toString().startsWith("Could"));
		assertEquals("Could not connect to server", status.getText().toString());
		assertEquals("Could not connect to server", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
