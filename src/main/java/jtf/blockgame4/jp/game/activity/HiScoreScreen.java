package jtf.blockgame4.jp.game.activity;

public class HiScoreScreen extends android.app.Activity {
}
