package jtf.blockgame4.jp.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app's launcher activity, as Android would, and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Activity activity = launch();
		System.out.println(activity.getClass().getSimpleName() + ":");
		print(activity.getWindow().getDecorView(), "  ");
	}

	public static Activity launch() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		String name = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo.name;
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
				.setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return activity;
	}

	/** Starts the activity that the given one asked for last. */
	public static Activity next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		String line = view.getClass().getSimpleName();
		if (view.getId() > 0 && view.getId() >>> 24 == 0x7f)
			line += " " + view.getResources().getResourceEntryName(view.getId());
		if (view instanceof TextView)
			line += " \"" + ((TextView) view).getText() + "\"";
		System.out.println(indent + line);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
