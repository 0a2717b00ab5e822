// Stand-in for the nend ad SDK's banner (the ad service is not bundled): a placeholder that shows
// the network's name.
package net.nend.android;

import android.content.Context;
import android.widget.TextView;

public class NendAdView extends TextView {
	public NendAdView(Context context, int spotId, String apiKey) {
		super(context);
		setText("nend");
	}
}
