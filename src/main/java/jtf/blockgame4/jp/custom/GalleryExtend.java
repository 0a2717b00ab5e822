/*
 * A Gallery whose finger scrolling can be switched off. While scrolling is disabled, move events
 * are swallowed and reported as handled, but down, up and other actions still reach Gallery, so
 * taps keep working.
 */
package jtf.blockgame4.jp.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class GalleryExtend extends Gallery{
	
	/** Locking the scroll */
	private boolean stuck = false;
	
	public GalleryExtend(Context context) {
		super(context);
	}
	public GalleryExtend(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}
	public GalleryExtend(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {	
		if(stuck && event.getAction()==MotionEvent.ACTION_MOVE)
			return true;		
		return super.onTouchEvent(event);		
	}

	public void setScrollingEnabled(boolean wantItScrolling){
		stuck=!wantItScrolling;
	}
}
