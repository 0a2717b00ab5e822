/*
 * Holds the game's progress in static fields that every screen reads and writes, and copies them
 * to and from the private "settings" preferences. loadSettings must run before anything reads
 * mLockStages, which starts empty. updateConfig saves mTextLockStages as it stands, so a change to
 * mLockStages is saved only after that text is rebuilt from it.
 */
package jtf.blockgame4.jp.ballbreakcore;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Vector;

/**
 * Settings shared by all screens, kept in SharedPreferences.
 */
public class GameSettings {
	public static final int NumberStage = 6;

	public static String mTitle = "";
	public static int mCurrentTotalPoint = 0;
	public static int mCurrentStage = 1;
	/** One flag a stage, "0" unlocked and "1" locked; at first only stage 1 is open. */
	public static Vector<String> mLockStages = new Vector<String>();
	/** mLockStages joined by single spaces. */
	public static String mTextLockStages = "0 1 1 1 1 1";
	/**
	 * Fields initialise in order, so this keeps "0 1 1 1 1 1" as the first-start default even
	 * after loadSettings replaces mTextLockStages.
	 */
	private static final String FIRST_LOCK_STAGES = mTextLockStages;
	/** Each stage's best score, stage 1 first. */
	public static int[] mHiScore = new int[NumberStage];

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	public static void loadSettings(Context context) {
		SharedPreferences pref = getPreferences(context);
		mTitle = pref.getString("title", "");
		mCurrentTotalPoint = pref.getInt("total_point", 0);
		mCurrentStage = pref.getInt("current_stage", 1);
		mTextLockStages = pref.getString("lock_stages", FIRST_LOCK_STAGES);
		// Splitting on single spaces gives one flag per stage: "0 1 1 1 1 1" becomes six entries,
		// the first "0".
		mLockStages = new Vector<String>(Arrays.asList(mTextLockStages.split(" ")));
		for (int i = 0; i < NumberStage; i++)
			mHiScore[i] = pref.getInt("hiscore" + i, 0);
	}

	public static void updateConfig(Context context) {
		SharedPreferences.Editor editor = getPreferences(context).edit().putString("title", mTitle)
				.putInt("total_point", mCurrentTotalPoint)
				.putInt("current_stage", mCurrentStage)
				.putString("lock_stages", mTextLockStages);
		for (int i = 0; i < NumberStage; i++)
			editor.putInt("hiscore" + i, mHiScore[i]);
		// commit writes at once, on the calling thread.
		editor.commit();
	}
}
