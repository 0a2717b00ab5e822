// Stand-in for the i-mobile ad SDK's request listener.
package jp.co.imobile.android;

public abstract class AdViewRequestListener {
	public abstract void onCompleted(AdRequestResult result, AdView sender);

	public abstract void onFailed(AdRequestResult result, AdView sender);
}
