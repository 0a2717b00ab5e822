package jtf.blockgame4.jp.game.activity;

public class LinkActivity extends android.app.Activity {
}
