/*
 * Small working replacement for the com.navdrawer side-drawer library, which no registry here
 * serves. Each behind view is inflated into the activity's own content frame, hidden, at its
 * side over the content; toggling shows or hides it, and opening one side closes the other.
 */
package com.navdrawer;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class SimpleSideDrawer {
	private final Activity activity;
	private View left, right;

	public SimpleSideDrawer(Activity activity) {
		this.activity = activity;
	}

	public void setLeftBehindContentView(int layout) {
		left = addBehind(layout, Gravity.LEFT);
	}

	public void setRightBehindContentView(int layout) {
		right = addBehind(layout, Gravity.RIGHT);
	}

	public void toggleDrawer() {
		toggleLeftDrawer();
	}

	public void toggleLeftDrawer() {
		toggle(left, right);
	}

	public void toggleRightDrawer() {
		toggle(right, left);
	}

	private View addBehind(int layout, int gravity) {
		FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
		View behind = activity.getLayoutInflater().inflate(layout, content, false);
		((FrameLayout.LayoutParams) behind.getLayoutParams()).gravity = gravity;
		behind.setVisibility(View.GONE);
		content.addView(behind);
		return behind;
	}

	private void toggle(View drawer, View other) {
		if (drawer.getVisibility() == View.VISIBLE) {
			drawer.setVisibility(View.GONE);
		} else {
			if (other != null) {
				other.setVisibility(View.GONE);
			}
			drawer.setVisibility(View.VISIBLE);
		}
	}
}
