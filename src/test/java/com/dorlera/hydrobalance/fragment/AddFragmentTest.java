/*
 * Robolectric tests of the add screen, built on the MainScreenTest helpers. They check the eight
 * container labels and that tapping two containers stores two entries for today with the saved
 * goal. They also check that the totals and the water level follow. The level is the top margin of
 * the footer: it equals the screen height at zero intake and drops to -20 past the goal, with a
 * toast.
 */
package com.dorlera.hydrobalance.fragment;

import static com.dorlera.hydrobalance.MainScreenTest.click;
import static com.dorlera.hydrobalance.MainScreenTest.goalSaved;
import static com.dorlera.hydrobalance.MainScreenTest.start;
import static com.dorlera.hydrobalance.MainScreenTest.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlera.hydrobalance.MainActivity;
import com.dorlera.hydrobalance.R;
import com.dorlera.hydrobalance.adapter.DWData;
import com.dorlera.hydrobalance.database.DBhelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AddFragmentTest {

	static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	static int level(MainActivity main) {
		// The water level is read as the footer's top margin; a smaller margin means more water
		// shown.
		return ((ViewGroup.MarginLayoutParams) main.findViewById(R.id.rl_footer).getLayoutParams()).topMargin;
	}

	@Test
	public void tappingContainersLogsDrinksForToday() {
		goalSaved(2000);
		MainActivity main = start();
		int[] labels = { R.id.txt130, R.id.txt180, R.id.txt200, R.id.txt230, R.id.txt250,
				R.id.txt300, R.id.txt350, R.id.txt500 };
		String[] sizes = { "130", "180", "200", "230", "250", "300", "350", "500" };
		for (int i = 0; i < labels.length; i++) {
			assertEquals(sizes[i] + "ml.", text(main, labels[i]));
		}

		// Per the asserts below, iv5 stores 250 ml and iv8 stores 500 ml.
		click(main, R.id.iv5);
		click(main, R.id.iv8);
		ArrayList<DWData> rows = new DBhelper(main).selectListData(today());
		assertEquals(2, rows.size());
		assertEquals(250, rows.get(0).getUnit());
		assertEquals(R.drawable.a250ml_icon, rows.get(0).getIcon());
		assertEquals(500, rows.get(1).getUnit());
		assertNotNull(rows.get(1).getTime());
		// The year is the first four characters of today and the month the two after the dash;
		// [0][2] is the first row's goal.
		assertEquals(2000, new DBhelper(main).getdailydata(Integer.parseInt(today().substring(0, 4)),
				today().substring(5, 7))[0][2], 0);
		assertEquals("750 ml.", text(main, R.id.txtintake));
		assertEquals("2000 ml.", text(main, R.id.txtgoal));
		int height = main.getResources().getDisplayMetrics().heightPixels;
		// 750 of 2000 is 37.5%, which the expected value truncates to 37; with a height of 800 px
		// the margin is 63 × 8.0 = 504.
		assertEquals((int) ((100 - 37) * (height / 100.00)), level(main));

		main.findViewById(R.id.rl1).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// The right drawer must list the same two entries.
		assertEquals(2, ((ListView) main.findViewById(R.id.lst1)).getAdapter().getCount());
	}

	@Test
	public void levelIsEmptyAtZeroAndCappedPastTheGoal() {
		goalSaved(400);
		MainActivity main = start();
		// No intake leaves the margin at the full display height, and no toast is shown.
		assertEquals(main.getResources().getDisplayMetrics().heightPixels, level(main));
		assertNull(ShadowToast.getLatestToast());

		click(main, R.id.iv8);
		// 500 ml against a goal of 400 passes the goal: the margin is -20 whatever the screen
		// height, and the goal toast appears.
		assertEquals(-20, level(main));
		assertEquals("You reached your goal.", ShadowToast.getTextOfLatestToast());
	}
}
