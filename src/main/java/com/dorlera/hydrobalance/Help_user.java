/*
 * Runs a full-screen help slideshow of four images. Touches on the slide image go to an
 * ActivitySwipeDetector built with this activity. right2left and left2right move the static
 * POSITION index forward or back, swap the image and slide it in over half a second. The finish
 * button is visible only on the last slide. Skip and finish both store "help" as 1 in the app's
 * private preferences and return to MainActivity.
 */
package com.dorlera.hydrobalance;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;

public class Help_user extends Activity {
	/**
	 * Static, so the slide index is shared by all instances of this activity; each opening starts
	 * again at the first slide, which the layout shows.
	 */
	public static int POSITION = 0;
	SharedPreferences Pref_Name;

	Button btn_skip, btn_finish;
	int[] img_arr = { R.drawable.help_1, R.drawable.help_2,
			R.drawable.help_3, R.drawable.help_4 };
	ImageView iv_slide;
	int MAX_COUNT = img_arr.length;
	int width, height;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_help_user);
		POSITION = 0;

		iv_slide = (ImageView) findViewById(R.id.iv_slide);
		btn_skip = (Button) findViewById(R.id.btn_skip);
		btn_finish = (Button) findViewById(R.id.btn_finish);
		Pref_Name = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		// Stores "Pref_help" as 1 as soon as the screen opens, before either button is pressed.
		Pref_Name.edit().putInt("Pref_help", 1).commit();
		ActivitySwipeDetector activitySwipeDetector = new ActivitySwipeDetector(
				Help_user.this);
		iv_slide.setOnTouchListener(activitySwipeDetector);

		Display display = getWindowManager().getDefaultDisplay();
		// The screen width sets how far off-screen each new slide starts in the two step methods.
		width = display.getWidth(); // deprecated
		height = display.getHeight(); // deprecated

		btn_skip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Pref_Name.edit().putInt("help", 1).commit();
				Intent backintent = new Intent(Help_user.this,
						MainActivity.class);
				// CLEAR_TOP removes any activities above an existing MainActivity in the task, and
				// the finish() call that follows also closes this one.
				backintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(backintent);
				finish();
			}
		});

		btn_finish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Pref_Name.edit().putInt("help", 1).commit();
				Intent backintent = new Intent(Help_user.this,
						MainActivity.class);
				backintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(backintent);
				finish();
			}
		});

	}

	/**
	 * Steps forward only while a later slide exists, and the new image slides in from one screen
	 * width to the right. With four images, going from index 2 to 3 reaches MAX_COUNT - 1, which
	 * reveals the finish button.
	 */
	public void right2left(View v) {
		if (POSITION < MAX_COUNT - 1) {
			POSITION++;

			iv_slide.setBackgroundResource(img_arr[POSITION]);
			Animation in = new TranslateAnimation(width, 0, 0, 0);
			in.setDuration(500);
			iv_slide.startAnimation(in);
			if (POSITION == MAX_COUNT - 1) {
				btn_finish.setVisibility(View.VISIBLE);
			} else {
				btn_finish.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Steps back only from above index 0, with the image entering from -width on the left. After
	 * the decrement POSITION is at most MAX_COUNT - 2, so this branch always hides the finish
	 * button.
	 */
	public void left2right(View v) {
		if (POSITION > 0) {

			POSITION--;
			if (POSITION != MAX_COUNT - 1) {
				btn_finish.setVisibility(View.GONE);
			}

			iv_slide.setBackgroundResource(img_arr[POSITION]);
			Animation in = new TranslateAnimation(-width, 0, 0, 0);
			in.setDuration(500);
			iv_slide.startAnimation(in);
		}
	}
}
