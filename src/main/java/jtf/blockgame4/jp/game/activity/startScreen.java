/*
 * Shows every stage as a list row under the player's total points and turns a tap into either a
 * game launch or an unlock offer. An unlocked stage is stored as GameSettings.mCurrentStage and
 * MainGame is started for a result. A locked stage opens a confirm dialog when the total covers
 * its unlockPoints. Confirming deducts the points, marks the stage "0" in mLockStages, rebuilds
 * the space-separated lock string, persists the config and then launches the game. On return from
 * the game, the point label and the list are refreshed.
 */
package jtf.blockgame4.jp.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;

import jtf.blockgame4.jp.ballbreakcore.GameSettings;
import jtf.blockgame4.jp.ballbreakcore.StageEntity;
import jtf.blockgame4.jp.custom.control.DialogMessage;
import jtf.blockgame4.jp.game.MainGame;
import jtf.blockgame4.jp.game.R;
import jtf.blockgame4.jp.util.MessageUtil;
import jtf.blockgame4.jp.util.StageAdapter;

public class startScreen extends BaseActivity {
	private ListView stageList = null;
	private StageAdapter stageAdapter = null;
	private TextView mTextPoint = null;
	private TextView mTextName = null;

	/**
	 * The last tapped stage; the dialog's click_Ok reads it when OK is pressed, not when the
	 * dialog opens.
	 */
	StageEntity stage = null;
	MessageUtil msgutil = new MessageUtil();
	final Context context = this;
	private ImageButton btnPopupYes = null;
	private ImageButton btnPopupNo = null;

	private Button button;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.start);
		
		stageList = (ListView)findViewById(R.id.start_list);
		mTextPoint = (TextView) findViewById(R.id.start_point);
		
		mTextPoint.setText("TOTAL Pt. " + GameSettings.mCurrentTotalPoint);
		
		stageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Rows were added in stage-id order 1..NumberStage, so position 0 holds stage 1.
				stage = stageAdapter.getItem(position);
				
				if (!stage.isLocked()) {
					GameSettings.mCurrentStage = stage.getStageId();
					Intent intent = new Intent(startScreen.this, MainGame.class);
					startActivityForResult(intent, 0);
				} else {
					// Equal points are enough: a total of 500 against an unlockPoints of 500
					// unlocks the stage and leaves 0.
					if (GameSettings.mCurrentTotalPoint >= stage.unlockPoints) {
						msgutil.showMyMessage(startScreen.this, -1, "UNLOCK!", stage.unlockPoints + "Pt.", true, true,
								new DialogMessage.ProcessDialogMessage() {
							public void click_Ok() {
								GameSettings.mCurrentStage = stage.getStageId();
								GameSettings.mCurrentTotalPoint -= stage.unlockPoints;
								// Stage ids start at 1, so stage 3 clears index 2.
								GameSettings.mLockStages.setElementAt("0", stage.getStageId() - 1);
								// Joins the flags with single spaces and no trailing space, e.g.
								// "0", "0", "1" gives "0 0 1".
								String txtLockStages = "";
								for(int i = 0; i < GameSettings.mLockStages.size(); i++){
									if(i == GameSettings.mLockStages.size() -1){
										txtLockStages += GameSettings.mLockStages.elementAt(i);
									}else{
										txtLockStages += GameSettings.mLockStages.elementAt(i) + " ";
									}
								}
								
								GameSettings.mTextLockStages = txtLockStages;
								// Persists the deducted points and the new lock string before the
								// game starts.
								GameSettings.updateConfig(startScreen.this);
								// Clears the entity's own flag so the next tap on this row
								// launches directly.
								stage.setLocked(false);
								
								Intent intent = new Intent(startScreen.this, MainGame.class);
								startActivityForResult(intent, 0);
							}

							public void click_Cancel() {}
						});						
					} else {
						msgutil.showMyAlert(startScreen.this, -1, "Can't open stage", "Not enough point!", true, false);						
						
					}
				}
			}
		});

		// 6, 3 and 4 are passed for high, low and medium density; any other density, or a null dm,
		// leaves 0.
		int screenType = 0;
		if(dm != null){
			switch(dm.densityDpi){
				case DisplayMetrics.DENSITY_HIGH:
					screenType = 6;
					break;
				case DisplayMetrics.DENSITY_LOW:
					screenType = 3;
					break;
				case DisplayMetrics.DENSITY_MEDIUM:
					screenType = 4;
					break;
				default : ;
			}
		}
		stageAdapter = new StageAdapter(context, R.layout.start_item, R.id.start_item_title, screenType);
		// A bitmap that fails to load only prints its stack trace, and the entity is still added.
		for (int i = 1; i <= GameSettings.NumberStage; i++) {
			StageEntity stageEntity = new StageEntity(i, this, screenType);

			try {
				stageEntity.getBitmapFromFile(screenType, getAssets());
			} catch (IOException e) {
				e.printStackTrace();
			}

			stageAdapter.add(stageEntity);
		}
		
		stageList.setAdapter(stageAdapter);
	}

	/**
	 * Back from the game: refresh the point and the stage list.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs for any request or result code, and redraws the rows so a stage unlocked before the
		// game shows as open.
		mTextPoint.setText("POINT: " + GameSettings.mCurrentTotalPoint);
		stageAdapter.notifyDataSetChanged();
	}
}
