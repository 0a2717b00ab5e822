/*
 * Launches whichever activity the manifest marks as launcher, lets its background fetches answer,
 * and prints the visible view tree as an indented outline of class, resource name and text. The
 * start test runs LinkServer on the port from the http.proxyPort property. It then waits until a
 * dialog has appeared or the title gallery has items, and prints both windows.
 */
package jtf.blockgame4.jp.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import linkserver.LinkServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app's launcher activity, as Android would, and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/** Starts the link server stand-in on the http.proxyPort that the start command sets. */
	@Test
	public void start() throws Exception {
		LinkServer.start(Integer.getInteger("http.proxyPort"));
		Activity activity = launch();
		// Either outcome ends the wait: an error dialog or a filled gallery.
		await(() -> ShadowDialog.getLatestDialog() != null
				|| ((AdapterView<?>) activity.findViewById(R.id.title_gallery)).getCount() > 0);
		System.out.println(activity.getClass().getSimpleName() + ":");
		print(activity.getWindow().getDecorView(), "  ");
		if (ShadowDialog.getLatestDialog() != null)
			print(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "  ");
	}

	/** Lets the app's fetches answer until done says so, for three seconds at most. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		// Each sleep lets HttpConnection's threads finish, and each idle delivers the messages
		// they posted to the main-thread Handlers.
		for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public static Activity launch() throws Exception {
		// Resolving the launcher intent makes the test follow the manifest rather than a fixed
		// class.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		String name = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo.name;
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
				.setup().get();
		// Runs the tasks posted during startup for one simulated second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return activity;
	}

	/** Starts the activity that the given one asked for last. */
	public static Activity next(Activity from) throws Exception {
		// Takes the most recent start request from the activity's queue; with none, intent is null
		// and this throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	static void print(View view, String indent) {
		// A hidden or gone view is skipped together with its children.
		if (view.getVisibility() != View.VISIBLE)
			return;
		String line = view.getClass().getSimpleName();
		// Ids whose top byte is 0x7f belong to the app's package, so only the app's own resource
		// names are printed.
		if (view.getId() > 0 && view.getId() >>> 24 == 0x7f)
			line += " " + view.getResources().getResourceEntryName(view.getId());
		if (view instanceof TextView)
			line += " \"" + ((TextView) view).getText() + "\"";
		System.out.println(indent + line);
		// Children print one level deeper, in layout order.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
