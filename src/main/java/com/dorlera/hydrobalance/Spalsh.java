/*
 * Shows a full-screen splash without a title bar that plays a frame animation, then after 5.5
 * seconds stops it, opens MainActivity and finishes itself so back navigation does not return
 * here.
 */
package com.dorlera.hydrobalance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class Spalsh extends Activity {
	ImageView imageDrop;
	AnimationDrawable frameAnimation;
	SharedPreferences Pref_Name;
	Handler handler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why this precedes it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.spalsh_design);
		Pref_Name = getSharedPreferences(getPackageName(),Context.MODE_PRIVATE);
		setAnimation();
		// setAnimation must run first, since it is what assigns frameAnimation.
		frameAnimation.start();
		// Show the drop animation, then move on to the main screen; onDestroy cancels the move if
		// the splash is left or recreated first.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				frameAnimation.stop();
				Intent i = new Intent(Spalsh.this, MainActivity.class);
				Spalsh.this.startActivity(i);
				finish();
			}
		}, 5500);
	}

	@Override
	protected void onDestroy() {
		// A null token removes every pending callback on this handler, including the delayed move
		// to MainActivity.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void setAnimation() {
		imageDrop = (ImageView) findViewById(R.id.imageDropView);
		imageDrop.setBackgroundResource(R.drawable.animation_list);
		// The cast holds only because animation_list was just set as the background and is an
		// animation drawable.
		frameAnimation = (AnimationDrawable) imageDrop.getBackground();
	}
}
