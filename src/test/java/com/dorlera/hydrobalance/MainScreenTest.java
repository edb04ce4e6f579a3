/*
 * Robolectric tests of the main screen. The file also holds static helpers that the fragment tests
 * reuse. prefs opens the app's preferences, start builds MainActivity and drains the main looper,
 * and goalSaved writes the firstrun and goal keys. shown returns the fragment in R.id.frame, click
 * clicks a view and drains the looper, and today gives the database date key. The tests cover the
 * splash handoff, the menu and the saved goal, deleting from the right drawer, the exit dialog and
 * the DateHelper formats.
 */
package com.dorlera.hydrobalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlera.hydrobalance.adapter.DWData;
import com.dorlera.hydrobalance.adapter.DateHelper;
import com.dorlera.hydrobalance.database.DBhelper;
import com.dorlera.hydrobalance.fragment.AboutFragment;
import com.dorlera.hydrobalance.fragment.AddFragment;
import com.dorlera.hydrobalance.fragment.AlarmFragment;
import com.dorlera.hydrobalance.fragment.CalcFragment;
import com.dorlera.hydrobalance.fragment.GraphFragment;
import com.dorlera.hydrobalance.fragment.HistoryFragment;
import com.dorlera.hydrobalance.fragment.StatFragment;
import com.dorlera.hydrobalance.fragment.settingFragment;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	public static SharedPreferences prefs() {
		// The preferences name and MODE_PRIVATE must match what the app reads, or goalSaved would
		// write keys the screens never see.
		return RuntimeEnvironment.getApplication().getSharedPreferences(
				"com.dorlera.hydrobalance", Context.MODE_PRIVATE);
	}

	/** Starts the main screen as the splash does and lets its fragment settle. */
	public static MainActivity start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Drains the tasks posted during setup so that shown() finds the fragment the activity
		// chose.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** Marks the goal as saved, as the calculator's Save does. */
	public static void goalSaved(int goal) {
		// commit writes at once, so an activity started next already sees firstrun 1 and the goal.
		prefs().edit().putInt("firstrun", 1).putInt("goal", goal).commit();
	}

	public static Fragment shown(MainActivity main) {
		return main.getFragmentManager().findFragmentById(R.id.frame);
	}

	public static void click(MainActivity main, int id) {
		main.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String today() {
		// Uses the same pattern as DateHelper.getDateyyyymmdd, so rows added under today() are the
		// rows the screens query.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	@Test
	public void splashOpensTheCalculatorOnFirstRun() {
		Spalsh splash = Robolectric.buildActivity(Spalsh.class).setup().get();
		// 5.5 s of virtual time lets the splash's delayed start fire without real waiting.
		ShadowLooper.idleMainLooper(5500, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// With no goal saved the main screen opens the calculator and hides the right button.
		assertTrue(shown(main) instanceof CalcFragment);
		assertEquals(View.GONE, main.right_button.getVisibility());
	}

	@Test
	public void aSplashRecreatedBeforeItEndsOpensTheMainScreenOnce() {
		// recreate() replaces the splash before its delay ends; the next two asserts require
		// exactly one MainActivity start over both splash instances.
		Robolectric.buildActivity(Spalsh.class).setup().recreate();
		ShadowLooper.idleMainLooper(5500, TimeUnit.MILLISECONDS);
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
		assertNull(app.getNextStartedActivity());
	}

	@Test
	public void afterFirstRunTheAddScreenOpensWithTheRightButtonDisabled() {
		// With a saved goal the add screen opens; the right button shows but cannot be pressed.
		goalSaved(2000);
		MainActivity main = start();
		assertTrue(shown(main) instanceof AddFragment);
		assertEquals(View.VISIBLE, main.right_button.getVisibility());
		assertFalse(main.right_button.isEnabled());
	}

	@Test
	public void menuOpensScreensOnlyOnceTheGoalIsSaved() {
		MainActivity main = start();
		// The menu is found as the parent of one of its items. Its starting visibility is read,
		// not assumed, so the two toggles are checked either way.
		View menu = (View) main.findViewById(R.id.textView2).getParent();
		boolean open = menu.getVisibility() == View.VISIBLE;
		click(main, R.id.left_buton);
		assertEquals(!open, menu.getVisibility() == View.VISIBLE);
		click(main, R.id.left_buton);
		assertEquals(open, menu.getVisibility() == View.VISIBLE);

		// Without a saved goal even the history item lands on the calculator.
		click(main, R.id.textView3);
		assertTrue(shown(main) instanceof CalcFragment);

		// The goal is saved after the screen started, so the loop expects the menu to read the
		// preferences when clicked.
		goalSaved(2000);
		// items[i] must open screens[i]; textView5, for example, opens AlarmFragment.
		int[] items = { R.id.textView3, R.id.textView4, R.id.textView5, R.id.textView6,
				R.id.textView7, R.id.textView2, R.id.textView8 };
		Class<?>[] screens = { HistoryFragment.class, GraphFragment.class, AlarmFragment.class,
				StatFragment.class, settingFragment.class, AddFragment.class, AboutFragment.class };
		for (int i = 0; i < items.length; i++) {
			click(main, items[i]);
			assertEquals(screens[i], shown(main).getClass());
		}
		assertTrue(((TextView) main.findViewById(R.id.tx1)).getText().toString().contains("HydroBalance"));
		ViewGroup banner = (ViewGroup) main.findViewById(R.id.layout_admob_banner);
		assertTrue(banner.getChildAt(0) instanceof AdView);
	}

	@Test
	public void rightDrawerDeletesTheLongPressedEntryOnly() {
		goalSaved(2000);
		DBhelper db = new DBhelper(RuntimeEnvironment.getApplication());
		// Both entries are stored before start so the drawer reads them when it first opens.
		db.AddMasterData(today(), 2000, "9:05 AM", 250, R.drawable.a250ml_icon);
		db.AddMasterData(today(), 2000, "1:30 PM", 500, R.drawable.a500ml_icon);
		MainActivity main = start();

		View drawer = (View) main.findViewById(R.id.lst1).getParent();
		// A single ACTION_DOWN at (10, 10) on rl1 is enough to open the drawer.
		main.findViewById(R.id.rl1).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(View.VISIBLE, drawer.getVisibility());
		assertEquals(new DateHelper(main).getDateWithDayName(),
				((TextView) main.findViewById(R.id.txtrightdate)).getText().toString());
		ListView list = (ListView) main.findViewById(R.id.lst1);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		// Row 0 is the 9:05 AM entry added first, so the list is expected in insertion order.
		assertEquals("250ml.", ((TextView) row.findViewById(R.id.textView2)).getText().toString());
		assertEquals("9:05 AM", ((TextView) row.findViewById(R.id.textView1)).getText().toString());

		// The long-press listener is called directly for position 0 instead of simulating a press.
		list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Are you sure you want to Delete?",
				((TextView) dialog.findViewById(R.id.txt_dialog_msg)).getText().toString());
		// Cancel must leave both rows in the database.
		dialog.findViewById(R.id.btnCancel_d).performClick();
		assertEquals(2, db.selectListData(today()).size());

		list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOk_d).performClick();
		// Lets the posted refresh run, so the list below reflects the deletion.
		shadowOf(Looper.getMainLooper()).idle();
		ArrayList<DWData> left = db.selectListData(today());
		assertEquals(1, left.size());
		// Only the 500 ml entry remains, which shows that position 0 deleted the 250 ml one.
		assertEquals(500, left.get(0).getUnit());
		assertEquals("Delete Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ((ListView) main.findViewById(R.id.lst1)).getAdapter().getCount());
	}

	@Test
	public void backAsksToExit() {
		MainActivity main = start();
		// A lone ACTION_DOWN of the back key already opens the exit dialog.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Are you sure you want to Exit?",
				((TextView) dialog.findViewById(R.id.txt_dialog_msg)).getText().toString());
		dialog.findViewById(R.id.btnOk_d).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void dateHelperGivesTheDatabaseKeyAndReadableTimes() {
		DateHelper helper = new DateHelper(RuntimeEnvironment.getApplication());
		assertEquals(today(), helper.getDateyyyymmdd());
		// The hour has no leading zero: "9:05 AM" matches, "09:05 AM" does not; minutes run 00 to
		// 59.
		assertTrue(helper.getTime(), helper.getTime().matches("(1[0-2]|[1-9]):[0-5]\\d (AM|PM)"));
		assertEquals(new SimpleDateFormat("EEEE, dd MMM yyyy").format(new Date()),
				helper.getDateWithDayName());

		DBhelper db = new DBhelper(RuntimeEnvironment.getApplication());
		db.AddMasterData(helper.getDateyyyymmdd(), 2000, helper.getTime(), 250, R.drawable.a250ml_icon);
		assertEquals(1, db.selectListData(today()).size());
		// The day's intake is the sum of its units, here the single 250.
		assertEquals(250, db.getDayIntake(today()));
	}
}
