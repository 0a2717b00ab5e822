/*
 * Shows a dialog with only an OK button and no icon; the click is reported to no listener.
 */
package jtf.blockgame4.jp.util;

import android.content.Context;

import jtf.blockgame4.jp.custom.control.DialogMessage;

public class MakeAlert {
	public void showAlert(Context context, String title, String message) {
		new DialogMessage(context, -1, title, message, true, false, null).show();
	}
}
