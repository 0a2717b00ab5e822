package jtf.blockgame4.jp.ballbreakcore;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * One stage: its id (from 1), lock state, unlock cost and picture.
 */
public class StageEntity {
	private int stageId;
	private boolean locked;
	/** Points spent to unlock it: 100 more for each later stage. */
	public int unlockPoints;
	public Bitmap bitmap = null;

	public StageEntity(int id, Context context, int screenType) {
		stageId = id;
		locked = "1".equals(GameSettings.mLockStages.elementAt(id - 1));
		unlockPoints = (id - 1) * 100;
	}

	public int getStageId() {
		return stageId;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	/**
	 * Loads assets/stage/ID.png, scaled by screenType quarters (3, 4, 6); 0 keeps its own size.
	 */
	public Bitmap getBitmapFromFile(int screenType, AssetManager assets) throws IOException {
		InputStream is = assets.open("stage/" + stageId + ".png");
		bitmap = BitmapFactory.decodeStream(is);
		is.close();
		if (screenType != 0) {
			bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * screenType / 4,
					bitmap.getHeight() * screenType / 4, true);
		}
		return bitmap;
	}

	@Override
	public String toString() {
		return "STAGE " + stageId + (locked ? "  LOCKED " + unlockPoints + "Pt." : "");
	}
}
