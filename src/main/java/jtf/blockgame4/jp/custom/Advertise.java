/*
 * Builds an AdWhirl layout inside a given LinearLayout and gives it ad views from three other ad
 * libraries. The constructor only stores the activity, the target layout and the screen density.
 * init must run before any handle method, because it creates the ad views and the shared
 * adWhirlLayout that those methods use. Each handle method hands one view to the layout in three
 * steps: it resets the rollover, posts a ViewAdRunnable for the view on the layout's handler, then
 * calls rotateThreadedDelayed.
 */
package jtf.blockgame4.jp.custom;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.adwhirl.AdWhirlLayout;

import jp.Adlantis.Android.AdlantisView;
import jp.co.imobile.android.AdRequestResult;
import jp.co.imobile.android.AdView;
import jp.co.imobile.android.AdViewRequestListener;

import net.nend.android.NendAdView;

public class Advertise implements AdWhirlLayout.AdWhirlInterface  {
	private Activity context;
	private LinearLayout layout;
	private float density;
	private NendAdView nendAd;
	private AdView imobileAd;
	private AdlantisView adlantisAd;
	private AdWhirlLayout adWhirlLayout;

	public Advertise(Activity context, LinearLayout layout, float density) {
		this.layout = layout;
		this.context = context;
		this.density = density;
		Log.v("create", "create");
	}

	public void init() {
		Log.v("run", "run");
		nendAd = new NendAdView(this.context, 0,
				"YOUR_NEND_API_KEY");
		imobileAd = AdView.createForAdWhirl(this.context,
				0, 0);
		adlantisAd = new AdlantisView(this.context);
		adWhirlLayout = new AdWhirlLayout(this.context,
				"YOUR_ADWHIRL_KEY");
		RelativeLayout.LayoutParams adWhirlLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		adWhirlLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The cap is 320 by 50 density-independent units scaled to pixels; at density 1.5 the
		// layout may be at most 480 by 75 pixels, with the int cast dropping any fraction.
		int diWidth = 320;
		int diHeight = 50;
		adWhirlLayout.setAdWhirlInterface(this); // 重要 AdWhirlInterface を実装したオブジェクトをセット
		adWhirlLayout.setMaxWidth((int) (diWidth * density));
		adWhirlLayout.setMaxHeight((int) (diHeight * density));
		layout.addView(adWhirlLayout, adWhirlLayoutParams);
		layout.invalidate();
	}

	public void adWhirlGeneric() {
		// 広告が変わったときに実行されます
	}

	/**
	 * Unlike the other handlers, this one runs the three rotation steps only inside onCompleted,
	 * once the request for sender has finished.
	 */
	public void handleimobile() {
		Log.v("Ad", "iMobile");
		imobileAd.setOnRequestListener(new AdViewRequestListener() {
			@Override
			public void onCompleted(AdRequestResult result, AdView sender) {
				// 広告の表示に成功しました
				adWhirlLayout.adWhirlManager.resetRollover();
				adWhirlLayout.handler.post(new AdWhirlLayout.ViewAdRunnable(
						adWhirlLayout, sender));
				adWhirlLayout.rotateThreadedDelayed();
			}

			// On failure no view is posted; the layout is asked to roll over instead.
			@Override
			public void onFailed(AdRequestResult result, AdView sender) {
				// 広告の表示に失敗しました
				adWhirlLayout.rollover();
			}
		});
		imobileAd.start();
	}

	/**
	 * showNextAd is called on the same AdlantisView every time, before that view is posted to the
	 * layout.
	 */
	public void handleAdLantis() {
		Log.v("Ad", "AdLantis");
		adlantisAd.showNextAd();
		adWhirlLayout.adWhirlManager.resetRollover();
		adWhirlLayout.handler.post(new AdWhirlLayout.ViewAdRunnable(
				adWhirlLayout, adlantisAd));
		adWhirlLayout.rotateThreadedDelayed();
	}

	/**
	 * Posts the nendAd created in init without making any request on it first.
	 */
	public void handleNend() {
		Log.v("Ad", "Nend");
		adWhirlLayout.adWhirlManager.resetRollover();
		adWhirlLayout.handler.post(new AdWhirlLayout.ViewAdRunnable(
				adWhirlLayout, nendAd));
		adWhirlLayout.rotateThreadedDelayed();
	}
}
