// Stand-in for the game engine's tiled texture region: one tile, sized as the region. Draws nothing.
package org.anddev.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion {
	public TiledTextureRegion(int pWidth, int pHeight) {
		super(pWidth, pHeight);
	}
}
