package jtf.blockgame4.jp.game.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Base of the app's screens: gives them the display metrics and the activity as a context.
 */
public class BaseActivity extends Activity {
	protected DisplayMetrics dm = null;
	protected Intent intent = null;
	protected Context context = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dm = getResources().getDisplayMetrics();
		context = this;
	}
}
