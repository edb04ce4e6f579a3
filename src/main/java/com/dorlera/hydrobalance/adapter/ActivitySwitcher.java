package com.dorlera.hydrobalance.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.WindowManager;

/**
 * Slides a screen out before the next one replaces it.
 */
public class ActivitySwitcher {
	private static final int DURATION = 300;

	public interface AnimationFinishedListener {
		void onAnimationFinished();
	}

	/**
	 * Moves the view out to the right over the display's width, then calls the listener.
	 */
	public static void animationOut(View view, WindowManager windowManager,
			final AnimationFinishedListener listener) {
		int width = windowManager.getDefaultDisplay().getWidth();
		ObjectAnimator out = ObjectAnimator.ofFloat(view, "translationX", 0, width);
		out.setDuration(DURATION);
		out.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				listener.onAnimationFinished();
			}
		});
		out.start();
	}
}
