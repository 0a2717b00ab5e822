package jtf.blockgame4.jp.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import jtf.blockgame4.jp.ballbreakcore.StageEntity;
import jtf.blockgame4.jp.game.R;

/**
 * Stage rows: the text view shows the stage's title and lock state, the image its picture, already
 * loaded at screenType's scale.
 */
public class StageAdapter extends ArrayAdapter<StageEntity> {
	public StageAdapter(Context context, int resource, int textViewResourceId, int screenType) {
		super(context, resource, textViewResourceId);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		((ImageView) row.findViewById(R.id.start_item_image)).setImageBitmap(getItem(position).bitmap);
		return row;
	}
}
