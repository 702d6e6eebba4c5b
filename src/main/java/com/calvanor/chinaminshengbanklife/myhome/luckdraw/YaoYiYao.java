/*
 * Runs the shake-to-draw screen, launched by ShakeClickListener with the remaining chances under
 * "content". onCreate gets the vibrator, reads that count into lotteryCount, and gives a new
 * ShakeDetector a ShakeHandler for this activity. linshi starts the animation, stops the detector
 * and vibrates, in that order. onDestroy stops the detector when one was created.
 */
package com.calvanor.chinaminshengbanklife.myhome.luckdraw;

import android.app.Service;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;

/**
 * 摇一摇抽奖机制
 */
public class YaoYiYao extends BaseActivity {

	/* 摇动检测 */
	ShakeDetector shakeDetector = null;
	boolean canShake = true;
	/* 设置震动 */
	Vibrator vibrator;
	/* 设置引用 */
	private RelativeLayout upperImage, lowerImage, titleBar;
	/* 初始化抽奖次数——0次 */
	int lotteryCount = 0;

	/**
	 * 用于实现抽奖动画
	 */
	public final void startShakeAnimation() {
		// This set moves the upper half. The first translation moves it up by half its own height
		// over 1000 ms; the second starts at 1000 ms and moves it down by half its height over
		// another 1000 ms, so the set runs 2000 ms. The lower half below mirrors this, starting
		// downward.
		AnimationSet shakeUp = new AnimationSet(true);
		TranslateAnimation shakeUp1 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-0.5f);
		shakeUp1.setDuration(1000);
		TranslateAnimation shakeUp2 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.5f);
		shakeUp2.setStartOffset(1000);
		shakeUp2.setDuration(1000);
		shakeUp.addAnimation(shakeUp1);
		shakeUp.addAnimation(shakeUp2);
		upperImage.startAnimation(shakeUp);

		AnimationSet shakeDown = new AnimationSet(true);
		TranslateAnimation shakeDown1 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.5f);
		shakeDown1.setDuration(1000);
		TranslateAnimation shakeDown2 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-0.5f);
		shakeDown2.setStartOffset(1000);
		shakeDown2.setDuration(1000);
		shakeDown.addAnimation(shakeDown1);
		shakeDown.addAnimation(shakeDown2);
		lowerImage.startAnimation(shakeDown);
	}

	/**
	 * 设置震动频率及时长
	 */
	public final void vibrate() {
		long[] pattern = { 500, 200, 500, 200 };
		// 第一个500ms延迟激活后震动，震动持续时间200ms,然后延迟500再次激活，持续200ms
		vibrator.vibrate(pattern, -1);
	}

	public void linshi(View view) {
		startShakeAnimation();
		shakeDetector.stopListening();
		vibrate();

	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shake_activity);
		vibrator = (Vibrator) getApplication().getSystemService(
				Service.VIBRATOR_SERVICE);
		// This throws if the intent has no extras. A missing "content" key gives 0.
		lotteryCount = this.getIntent().getExtras().getInt("content");
		upperImage = (RelativeLayout) findViewById(R.id.shakeImgUp);
		lowerImage = (RelativeLayout) findViewById(R.id.shakeImgDown);
		titleBar = (RelativeLayout) findViewById(R.id.shake_title_bar);
		shakeDetector = new ShakeDetector(this);
		shakeDetector.setShakeListener(new ShakeHandler(this));
	}

	protected void onDestroy() {
		super.onDestroy();
		// shakeDetector is null only if onCreate failed before creating it.
		if (shakeDetector != null) {
			shakeDetector.stopListening();
		}
	}

	public void shake_activity_back(View view) {
		// Finishes without setting a result here. Unless one was set earlier, JiangPinZhangShi
		// gets RESULT_CANCELED for code 214 and keeps its count.
		finish();
	}

}
