// Stand-in for the AdWhirl ad mediation SDK's layout (the ad service is not bundled): once on screen
// it calls its interface's custom events by name in turn, the next one on rotateThreadedDelayed()
// after 30 seconds and on rollover() at once, and shows the ad view handed to it at its maximum size.
package com.adwhirl;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

public class AdWhirlLayout extends FrameLayout {
	private static final String[] CUSTOM_EVENTS = { "handleimobile", "handleAdLantis", "handleNend" };
	public final Handler handler = new Handler();
	public final AdWhirlManager adWhirlManager = new AdWhirlManager();
	private AdWhirlInterface adWhirlInterface;
	private int maxWidth, maxHeight;
	private int nextEvent = 0;
	private final Runnable rotate = new Runnable() {
		public void run() {
			rollover();
		}
	};

	public AdWhirlLayout(Context context, String keyAdWhirl) {
		super(context);
	}

	public void setAdWhirlInterface(AdWhirlInterface adWhirlInterface) {
		this.adWhirlInterface = adWhirlInterface;
	}

	public void setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
	}

	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		rollover();
	}

	public void rotateThreadedDelayed() {
		handler.postDelayed(rotate, 30000);
	}

	public void rollover() {
		if (adWhirlInterface == null)
			return;
		try {
			adWhirlInterface.getClass().getMethod(CUSTOM_EVENTS[nextEvent++ % CUSTOM_EVENTS.length])
					.invoke(adWhirlInterface);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public interface AdWhirlInterface {
		void adWhirlGeneric();
	}

	/** The stand-in keeps no list of networks to roll over, so there is nothing to reset. */
	public static class AdWhirlManager {
		public void resetRollover() {
		}
	}

	/** Shows the view in the layout, in place of the last ad. */
	public static class ViewAdRunnable implements Runnable {
		private final AdWhirlLayout layout;
		private final View view;

		public ViewAdRunnable(AdWhirlLayout layout, View view) {
			this.layout = layout;
			this.view = view;
		}

		public void run() {
			layout.removeAllViews();
			layout.addView(view);
		}
	}
}
