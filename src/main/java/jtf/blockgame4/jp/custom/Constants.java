package jtf.blockgame4.jp.custom;

/**
 * Chua cac hang
 */
public class Constants {
	// ID tu dien
	public static final int MENU_CONTINUE = 0; // chon Tiep tuc
	/**
	 * Each menu ID is the previous one plus one, so the values stay 0, 1 and 2 and never collide.
	 */
	public static final int MENU_QUIT = MENU_CONTINUE + 1; // thoat game
	public static final int MENU_PLAYAGAIN = MENU_QUIT + 1; // choi tiep

	/**
	 * Object type codes 0 to 3, matched by MyBall.detectLocation.
	 */
	public static final byte TYPE_BALL = 0; // kieu bong
	public static final byte TYPE_FACE = TYPE_BALL + 1; // kieu chan
	public static final byte TYPE_AREA = TYPE_FACE + 1; // kieu khoi
	public static final byte TYPE_LINE = TYPE_AREA + 1; // kieu duong thang

	public static final int POINT_VALUE = 5;//diem so trong moi qua bang
}
