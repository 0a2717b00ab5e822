// Stand-in for the i-mobile ad SDK's banner (the ad service is not bundled): a placeholder that
// shows the network's name. start() reports completed while a network is connected, else failed.
package jp.co.imobile.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

public class AdView extends TextView {
	private AdViewRequestListener listener;

	private AdView(Context context) {
		super(context);
		setText("i-mobile");
	}

	public static AdView createForAdWhirl(Context context, int mediaId, int spotId) {
		return new AdView(context);
	}

	public void setOnRequestListener(AdViewRequestListener listener) {
		this.listener = listener;
	}

	public void start() {
		NetworkInfo network = ((ConnectivityManager) getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (network != null && network.isConnected())
			listener.onCompleted(AdRequestResult.COMPLETED, this);
		else
			listener.onFailed(AdRequestResult.FAILED, this);
	}
}
