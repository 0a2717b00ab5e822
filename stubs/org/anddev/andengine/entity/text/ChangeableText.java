// Stand-in for the game engine's changeable text: an entity that holds its text. Draws nothing.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;

public class ChangeableText extends Entity {
	private String mText;

	public ChangeableText(float pX, float pY, String pText) {
		super(pX, pY);
		mText = pText;
	}

	public String getText() {
		return mText;
	}

	public void setText(String pText) {
		mText = pText;
	}
}
