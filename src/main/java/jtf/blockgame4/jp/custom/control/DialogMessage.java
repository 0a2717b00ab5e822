package jtf.blockgame4.jp.custom.control;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message dialog with OK and Cancel buttons, each shown when its flag is set and reported to
 * the listener, if any. Icon -1 shows none.
 */
public class DialogMessage extends AlertDialog implements DialogInterface.OnClickListener {
	private ProcessDialogMessage listener;

	public DialogMessage(Context context, int icon, String title, String message, boolean ok,
			boolean cancel, ProcessDialogMessage listener) {
		super(context);
		this.listener = listener;
		if (icon != -1)
			setIcon(icon);
		setTitle(title);
		setMessage(message);
		if (ok)
			setButton(BUTTON_POSITIVE, "OK", this);
		if (cancel)
			setButton(BUTTON_NEGATIVE, "Cancel", this);
	}

	public void onClick(DialogInterface dialog, int which) {
		if (listener == null)
			return;
		if (which == BUTTON_POSITIVE)
			listener.click_Ok();
		else
			listener.click_Cancel();
	}

	public interface ProcessDialogMessage {
		void click_Ok();

		void click_Cancel();
	}
}
