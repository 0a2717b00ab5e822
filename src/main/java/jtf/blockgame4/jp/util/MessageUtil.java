/*
 * Builds and shows a DialogMessage at once. showMyAlert does the same without a listener, so its
 * buttons only close the dialog.
 */
package jtf.blockgame4.jp.util;

import android.app.Activity;

import jtf.blockgame4.jp.custom.control.DialogMessage;

public class MessageUtil {
	public void showMyMessage(Activity activity, int icon, String title, String message, boolean ok,
			boolean cancel, DialogMessage.ProcessDialogMessage listener) {
		new DialogMessage(activity, icon, title, message, ok, cancel, listener).show();
	}

	public void showMyAlert(Activity activity, int icon, String title, String message, boolean ok,
			boolean cancel) {
		showMyMessage(activity, icon, title, message, ok, cancel, null);
	}
}
