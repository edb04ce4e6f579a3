package com.dorlera.hydrobalance;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a horizontal swipe on the help slides into Help_user's right2left or left2right.
 */
public class ActivitySwipeDetector implements View.OnTouchListener {
	static final int MIN_DISTANCE = 100;
	private Help_user activity;
	private float downX, downY;

	public ActivitySwipeDetector(Help_user activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_UP:
			float deltaX = downX - event.getX();
			float deltaY = downY - event.getY();
			// Only a mostly horizontal move of at least MIN_DISTANCE pixels counts as a swipe.
			if (Math.abs(deltaX) > MIN_DISTANCE && Math.abs(deltaX) > Math.abs(deltaY)) {
				if (deltaX > 0) {
					activity.right2left(v);
				} else {
					activity.left2right(v);
				}
				return true;
			}
			return false;
		}
		return false;
	}
}
