package jtf.blockgame4.jp.custom;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A block sprite. pointValue always comes from the constructor, so the initial 10 is overwritten.
 */
public class MyAreas extends Sprite{
		
	/** trang thai tao ra nut bonus khi bi bong tac dong*/
	public boolean isPresent = false;
	/** kieu bonus*/
	public byte type_present = MyBall.NORMAL;
	/** diem so gach cua*/
	public int pointValue  = 10;
	
	
	public MyAreas(float pX, float pY,
			TextureRegion pTextureRegion, int point) {
		super(pX, pY, pTextureRegion);
		this.pointValue = point;
	}
	
}
