/*
 * Shows each stage's picture in a gallery, or a lock icon while that stage is locked. onCreate
 * builds one StageEntity per stage and loads its picture at its own size (screenType 0). An
 * adapter then creates one ImageView per position from these entries.
 */
package jtf.blockgame4.jp.game.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.io.IOException;

import jtf.blockgame4.jp.ballbreakcore.GameSettings;
import jtf.blockgame4.jp.ballbreakcore.StageEntity;
import jtf.blockgame4.jp.custom.GalleryExtend;
import jtf.blockgame4.jp.game.R;

/**
 * The stages' pictures; a locked stage shows the lock instead.
 */
public class Gallery extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);
		ArrayAdapter<StageEntity> adapter = new ArrayAdapter<StageEntity>(this, 0) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView image = new ImageView(context);
				StageEntity stage = getItem(position);
				if (stage.isLocked())
					image.setImageResource(R.drawable.lock);
				else
					image.setImageBitmap(stage.bitmap);
				return image;
			}
		};
		for (int i = 1; i <= GameSettings.NumberStage; i++) {
			// The StageEntity constructor reads mLockStages, so settings must already be loaded.
			StageEntity stage = new StageEntity(i, this, 0);
			try {
				// If loading fails, the error is printed and bitmap stays null, so that unlocked
				// stage shows an empty image.
				stage.getBitmapFromFile(0, getAssets());
			} catch (IOException e) {
				e.printStackTrace();
			}
			adapter.add(stage);
		}
		((GalleryExtend) findViewById(R.id.gallery_view)).setAdapter(adapter);
	}
}
