/*
 * Lists each stage's best score from GameSettings.mHiScore, one row per stage, on the stage select
 * layout with its heading changed.
 */
package jtf.blockgame4.jp.game.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import jtf.blockgame4.jp.ballbreakcore.GameSettings;
import jtf.blockgame4.jp.game.R;

/**
 * Each stage's best score, on the stage select layout.
 */
public class HiScoreScreen extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		((TextView) findViewById(R.id.start_point)).setText("HI SCORE");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		for (int i = 0; i < GameSettings.NumberStage; i++)
			adapter.add("STAGE " + (i + 1) + "   " + GameSettings.mHiScore[i]);
		((ListView) findViewById(R.id.start_list)).setAdapter(adapter);
	}
}
