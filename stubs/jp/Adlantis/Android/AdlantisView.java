// Stand-in for the AdLantis ad SDK's banner (the ad service is not bundled): a placeholder that
// shows the network's name.
package jp.Adlantis.Android;

import android.content.Context;
import android.widget.TextView;

public class AdlantisView extends TextView {
	public AdlantisView(Context context) {
		super(context);
		setText("AdLantis");
	}

	public void showNextAd() {
	}
}
