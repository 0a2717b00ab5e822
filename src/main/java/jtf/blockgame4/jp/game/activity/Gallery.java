package jtf.blockgame4.jp.game.activity;

public class Gallery extends android.app.Activity {
}
