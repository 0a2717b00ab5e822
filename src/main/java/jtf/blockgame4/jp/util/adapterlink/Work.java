/*
 * Holds one entry of the link list as LinkActivity reads it, with the cost already formatted. The
 * image stays null until its download arrives and setBitmap is called.
 */
package jtf.blockgame4.jp.util.adapterlink;

import android.graphics.Bitmap;

/**
 * One game of the link list.
 */
public class Work {
	public String title;
	public String type;
	public String link;
	public String imageUrl;
	public String cost;
	private Bitmap bitmap = null;

	public Work(String title, String type, String link, String imageUrl, String cost) {
		this.title = title;
		this.type = type;
		this.link = link;
		this.imageUrl = imageUrl;
		this.cost = cost;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
