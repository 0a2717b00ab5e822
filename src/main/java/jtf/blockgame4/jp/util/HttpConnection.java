package jtf.blockgame4.jp.util;

import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches a URL on its own thread and posts the result to the handler: what 2 with the body (a
 * String for get, a Bitmap for bitmap), or what 1 on failure.
 */
public class HttpConnection {
	private Handler handler;

	public HttpConnection(Handler handler) {
		this.handler = handler;
	}

	public void get(String url) {
		fetch(url, false);
	}

	public void bitmap(String url) {
		fetch(url, true);
	}

	private void fetch(final String url, final boolean isBitmap) {
		new Thread() {
			public void run() {
				try {
					InputStream is = new URL(url).openStream();
					Object body;
					if (isBitmap) {
						body = BitmapFactory.decodeStream(is);
					} else {
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						byte[] buffer = new byte[8192];
						for (int n; (n = is.read(buffer)) > 0;)
							out.write(buffer, 0, n);
						body = out.toString("UTF-8");
					}
					is.close();
					handler.sendMessage(handler.obtainMessage(2, body));
				} catch (Exception e) {
					handler.sendEmptyMessage(1);
				}
			}
		}.start();
	}
}
