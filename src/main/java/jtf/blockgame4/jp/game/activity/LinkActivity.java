/*
 * Downloads the link list as JSON on a background thread, then lists the active entries and
 * fetches each entry's image the same way. The Handlers are created on the main thread, so
 * showList and the adapter updates run there. The heading text also shows an error when the list
 * cannot be fetched or parsed.
 */
package jtf.blockgame4.jp.game.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jtf.blockgame4.jp.game.R;
import jtf.blockgame4.jp.util.HttpConnection;
import jtf.blockgame4.jp.util.adapterlink.Work;

/**
 * The other games from the link list, on the stage select layout: the active ones with their
 * image, title, type and cost. Tapping one opens its link.
 */
public class LinkActivity extends BaseActivity {
	private String linkList = "http://links.example/linkgame.php?p=get_link";
	private ArrayAdapter<Work> adapter = null;
	private TextView mTextStatus = null;

	@SuppressLint("HandlerLeak")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		mTextStatus = (TextView) findViewById(R.id.start_point);
		mTextStatus.setText("MORE GAME");
		adapter = new ArrayAdapter<Work>(this, R.layout.start_item, R.id.start_item_title) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// super.getView fills the title view with the item's toString; the setText below
				// then replaces it.
				View row = super.getView(position, convertView, parent);
				Work work = getItem(position);
				((ImageView) row.findViewById(R.id.start_item_image)).setImageBitmap(work.getBitmap());
				((TextView) row.findViewById(R.id.start_item_title)).setText(work.title + "\n" + work.type + "  " + work.cost);
				return row;
			}
		};
		ListView list = (ListView) findViewById(R.id.start_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The link opens in whichever app handles ACTION_VIEW for that URI.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.getItem(position).link)));
			}
		});
		new HttpConnection(new Handler() {
			@Override
			public void handleMessage(Message message) {
				try {
					// what 2 carries the body as a String; any other value means the fetch failed.
					if (message.what == 2)
						showList((String) message.obj);
					else
						mTextStatus.setText("Could not connect to server");
				} catch (JSONException e) {
					mTextStatus.setText("Could not read the list");
				}
			}
		}).get(linkList);
	}

	/** Lists the entries whose active_status is 1; a cost of "0" shows as FREE, others with " $". */
	@SuppressLint("HandlerLeak")
	private void showList(String result) throws JSONException {
		JSONArray all = new JSONArray(result);
		for (int i = 0; i < all.length(); i++) {
			JSONObject jo = all.getJSONObject(i);
			// A missing key makes these getters throw JSONException, which ends the loop and shows
			// the read error.
			if (jo.getInt("active_status") != 1)
				continue;
			String cost = jo.getString("cost");
			final Work work = new Work(jo.getString("title"), jo.getString("type"), jo.getString("link"),
					jo.getString("imageUrl"), cost.equals("0") ? "FREE" : cost + " $");
			adapter.add(work);
			// Each entry gets its own connection. work is final so that this handler can store the
			// image on it.
			new HttpConnection(new Handler() {
				@Override
				public void handleMessage(Message message) {
					// A failed image fetch leaves that row without a picture.
					if (message.what == 2) {
						work.setBitmap((Bitmap) message.obj);
						adapter.notifyDataSetChanged();
					}
				}
			}).bitmap(work.imageUrl);
		}
	}
}
