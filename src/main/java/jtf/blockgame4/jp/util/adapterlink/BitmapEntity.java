package jtf.blockgame4.jp.util.adapterlink;

import android.graphics.Bitmap;

/**
 * A downloaded bitmap and the URL it came from.
 */
public class BitmapEntity {
	private String url;
	private Bitmap bitmap;

	public BitmapEntity(String url, Bitmap bitmap) {
		this.url = url;
		this.bitmap = bitmap;
	}

	public String getUrl() {
		return url;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
