package jtf.blockgame4.jp.game;

public class MainGame extends android.app.Activity {
}
