/*
 * An activity that sets up the same AdWhirl banner arrangement as Advertise, but does it in its
 * constructor and registers itself as the AdWhirl interface. The constructor creates the i-mobile
 * and Adlantis views and the AdWhirl layout, caps the layout's size using the density, and adds it
 * to the given LinearLayout. The nend view is created only in onCreate. Each handle method resets
 * the rollover, posts its view to the layout's handler and schedules the next rotation.
 */
package jtf.blockgame4.jp.custom;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.adwhirl.AdWhirlLayout;

import jp.Adlantis.Android.AdlantisView;
import jp.co.imobile.android.AdRequestResult;
import jp.co.imobile.android.AdView;
import jp.co.imobile.android.AdViewRequestListener;

import jtf.blockgame4.jp.game.activity.BaseActivity;

import net.nend.android.NendAdView;

/**
 * Quang cao
 * 
 */
public class ImobileAd extends BaseActivity implements	AdWhirlLayout.AdWhirlInterface {
	private AdView imobileAd;
	private AdlantisView adlantisAd;
	private NendAdView nendAd;
	private AdWhirlLayout adWhirlLayout;

	public ImobileAd(Activity context, LinearLayout layout, float density) {
		/**
		 * ImobileAd
		 */
		imobileAd = AdView.createForAdWhirl(context,
				0, 0);
		/**
		 * AdLantis
		 */
		adlantisAd = new AdlantisView(context);
		/**
		 * Khoi tao quang cao
		 */
		adWhirlLayout = new AdWhirlLayout(context,
				"YOUR_ADWHIRL_KEY"); // AdWhirl の layout を生成
		RelativeLayout.LayoutParams adWhirlLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		adWhirlLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The cap is 320 by 50 units multiplied by density; at density 2 the layout may be at most
		// 640 by 100 pixels.
		int diWidth = 320;
		int diHeight = 50;
		adWhirlLayout.setAdWhirlInterface(this); // 重要 AdWhirlInterface を実装した Activity をセット
		adWhirlLayout.setMaxWidth((int) (diWidth * density));
		adWhirlLayout.setMaxHeight((int) (diHeight * density));
		layout.addView(adWhirlLayout, adWhirlLayoutParams);
		layout.invalidate();
	}

	public void adWhirlGeneric() { // 広告が変わったときに実行されます
	}

	public void handleimobile() {
		// Rotation continues only from onCompleted, with sender as the view that is posted;
		// onFailed instead calls rollover on the layout.
		imobileAd.setOnRequestListener(new AdViewRequestListener() { // マイナー広告用
					@Override
					public void onCompleted(AdRequestResult result, AdView sender) {
						adWhirlLayout.adWhirlManager.resetRollover();
						adWhirlLayout.handler
								.post(new AdWhirlLayout.ViewAdRunnable(
										adWhirlLayout, sender));
						adWhirlLayout.rotateThreadedDelayed();
						
					}

					@Override
					public void onFailed(AdRequestResult result, AdView sender) {
						adWhirlLayout.rollover();
					}
				});
		imobileAd.start();
	}

	public void handleAdLantis() {
		adlantisAd.showNextAd();
		adWhirlLayout.adWhirlManager.resetRollover();
		adWhirlLayout.handler
				.post(new AdWhirlLayout.ViewAdRunnable(
						adWhirlLayout, adlantisAd));
		adWhirlLayout.rotateThreadedDelayed();
	}

	/**
	 * nendAd is assigned only in onCreate, so onCreate must have run before this handler.
	 */
	public void handleNend() {
		adWhirlLayout.adWhirlManager.resetRollover();
		adWhirlLayout.handler
				.post(new AdWhirlLayout.ViewAdRunnable(
						adWhirlLayout, nendAd));
		adWhirlLayout.rotateThreadedDelayed();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the activity itself as the context, while the other two views take the context
		// passed to the constructor.
		nendAd = new NendAdView(this, 0,
				"YOUR_NEND_API_KEY");
		
	}
}
