// Stand-in for the game engine's line: an entity at its start point. Draws nothing.
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.Entity;

public class Line extends Entity {
	public Line(float pX1, float pY1, float pX2, float pY2) {
		super(pX1, pY1);
	}
}
