/*
 * Drives the calculator, help slides and container-capacity screens through a started MainActivity
 * on Robolectric, using the shared start, click, shown, prefs, goalSaved and today helpers from
 * MainScreenTest. Each test sets its UI state, then checks what the screen shows, the shared
 * preferences and the rows in DBhelper. Several steps idle the main looper, because the results
 * being checked only appear after queued work has run.
 */
package com.dorlera.hydrobalance.fragment;

import static com.dorlera.hydrobalance.MainScreenTest.click;
import static com.dorlera.hydrobalance.MainScreenTest.goalSaved;
import static com.dorlera.hydrobalance.MainScreenTest.prefs;
import static com.dorlera.hydrobalance.MainScreenTest.shown;
import static com.dorlera.hydrobalance.MainScreenTest.start;
import static com.dorlera.hydrobalance.MainScreenTest.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorlera.hydrobalance.Help_user;
import com.dorlera.hydrobalance.MainActivity;
import com.dorlera.hydrobalance.R;
import com.dorlera.hydrobalance.database.DBhelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CalcFragmentTest {

	/**
	 * Casts any found view to TextView and returns its text, so the id passed in must name a
	 * TextView or the cast fails.
	 */
	static String text(Object view) {
		return ((TextView) view).getText().toString();
	}

	/**
	 * Sets the spinner position and then idles the main looper, so the selection listener runs
	 * before the next assertion reads the goal or the preferences.
	 */
	static void pick(MainActivity main, int spinner, int position) {
		((Spinner) main.findViewById(spinner)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void savingTheGoalFromTheSpinnersOpensTheAddScreen() {
		// Adds an entry for today with goal 0 before the screen starts, so the assertion after
		// saving can show that saving rewrites today's stored goal to 2950.
		DBhelper db = new DBhelper(RuntimeEnvironment.getApplication());
		db.AddMasterData(today(), 0, "9:00 AM", 250, R.drawable.a250ml_icon);
		MainActivity main = start();
		// Weight position 43 is later stored as 70 in pref_kg, so spinner positions are not the
		// weights themselves.
		pick(main, R.id.spekg, 43);
		pick(main, R.id.spexercise, 1);
		pick(main, R.id.spenvironment, 2);
		assertEquals("2950", text(main.findViewById(R.id.txtgoal)));
		assertEquals("Approximate Glasses Of Water 12.292 per day required.",
				text(main.findViewById(R.id.txtMessge)));

		// Clicking the exercise label opens a help dialog, and its cancel button must close it
		// before the save button is reached.
		main.findViewById(R.id.textlblexercise).performClick();
		Dialog help = ShadowDialog.getLatestDialog();
		assertEquals(main.getString(R.string.exehelp), text(help.findViewById(R.id.exce)));
		help.findViewById(R.id.btnCancel_d).performClick();
		assertFalse(help.isShowing());

		click(main, R.id.btnsavegoal);
		assertEquals(1, prefs().getInt("firstrun", 0));
		assertEquals(70, prefs().getInt("pref_kg", 0));
		assertEquals(1, prefs().getInt("pref_exe", 0));
		assertEquals(2, prefs().getInt("pref_env", 0));
		assertEquals(2950, prefs().getInt("goal", 0));
		// Reads the daily data for today's year and month; row 0, column 2 holds the goal of the
		// entry added above, which was added with goal 0.
		assertEquals(2950, db.getdailydata(Integer.parseInt(today().substring(0, 4)),
				today().substring(5, 7))[0][2], 0);
		// Advances the main looper by one second; without this the switch to AddFragment after
		// saving has not happened yet.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(shown(main) instanceof AddFragment);
		assertEquals(View.VISIBLE, main.right_button.getVisibility());

		// Reopening the calculator from the menu must restore all three spinners from the saved
		// preferences.
		click(main, R.id.textView7);
		click(main, R.id.rlcalc);
		assertTrue(shown(main) instanceof CalcFragment);
		assertEquals(43, ((Spinner) main.findViewById(R.id.spekg)).getSelectedItemPosition());
		assertEquals(1, ((Spinner) main.findViewById(R.id.spexercise)).getSelectedItemPosition());
		assertEquals(2, ((Spinner) main.findViewById(R.id.spenvironment)).getSelectedItemPosition());
	}

	/**
	 * Sends a down event at fromX and an up event at toX 100 ms later, with y moving only from 100
	 * to 110. From 250 to 50 is a leftward swipe to the next slide; from 50 to 250 goes back one
	 * slide.
	 */
	static void swipe(View v, float fromX, float toX) {
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 110, 0));
	}

	@Test
	public void helpIconOpensTheSlidesAndFinishReturns() {
		MainActivity main = start();
		click(main, R.id.helpicon);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Help_user.class.getName(), intent.getComponent().getClassName());

		Help_user help = Robolectric.buildActivity(Help_user.class, intent).setup().get();
		View slide = help.findViewById(R.id.iv_slide);
		View finish = help.findViewById(R.id.btn_finish);
		int[] slides = { R.drawable.help_2, R.drawable.help_3, R.drawable.help_4 };
		// The finish button stays hidden on each slide before the last; three left swipes step
		// through help_2, help_3 and help_4.
		for (int i = 0; i < slides.length; i++) {
			assertEquals(View.GONE, finish.getVisibility());
			swipe(slide, 250, 50);
			assertEquals(slides[i], shadowOf(slide.getBackground()).getCreatedFromResId());
		}
		assertEquals(View.VISIBLE, finish.getVisibility());
		// A further left swipe on the last slide stays on help_4, and swiping back to help_3 hides
		// finish again.
		swipe(slide, 250, 50);
		assertEquals(R.drawable.help_4, shadowOf(slide.getBackground()).getCreatedFromResId());
		swipe(slide, 50, 250);
		assertEquals(R.drawable.help_3, shadowOf(slide.getBackground()).getCreatedFromResId());
		assertEquals(View.GONE, finish.getVisibility());

		// Skip starts MainActivity and finishes the help activity.
		help.findViewById(R.id.btn_skip).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(help).getNextStartedActivity().getComponent().getClassName());
		assertTrue(help.isFinishing());

		// A new instance starts again from the first slide: one swipe shows help_2, so the slide
		// position is not carried between instances.
		Help_user again = Robolectric.buildActivity(Help_user.class, intent).setup().get();
		swipe(again.findViewById(R.id.iv_slide), 250, 50);
		assertEquals(R.drawable.help_2,
				shadowOf(again.findViewById(R.id.iv_slide).getBackground()).getCreatedFromResId());
	}

	@Test
	public void capacityEditsAContainerUpToOneThousandMl() {
		goalSaved(2000);
		MainActivity main = start();
		click(main, R.id.textView7);
		click(main, R.id.rlcapacity);
		assertTrue(shown(main) instanceof CapacityFragment);
		ListView list = (ListView) main.findViewById(R.id.lvc);
		// The capacity list has eight containers; position 4 shows 250ml and opens an edit dialog
		// prefilled with 250.
		assertEquals(8, list.getAdapter().getCount());
		View row = list.getAdapter().getView(4, null, list);
		assertEquals("250ml", text(row.findViewById(R.id.txtunit1)));

		list.performItemClick(row, 4, 4);
		Dialog edit = ShadowDialog.getLatestDialog();
		EditText value = (EditText) edit.findViewById(R.id.etcapacity);
		assertEquals("250", value.getText().toString());
		// 1001 and then an empty field are each rejected with a toast while the dialog stays open;
		// only 300 is saved and closes it.
		value.setText("1001");
		edit.findViewById(R.id.btncapsave).performClick();
		assertEquals("value must less than 1000 ml.", ShadowToast.getTextOfLatestToast());
		assertTrue(edit.isShowing());
		value.setText("");
		edit.findViewById(R.id.btncapsave).performClick();
		assertEquals("Enter a number.", ShadowToast.getTextOfLatestToast());
		assertTrue(edit.isShowing());
		value.setText("300");
		edit.findViewById(R.id.btncapsave).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(edit.isShowing());

		list = (ListView) main.findViewById(R.id.lvc);
		assertEquals("300ml", text(list.getAdapter().getView(4, null, list).findViewById(R.id.txtunit1)));
		// The add screen now labels that container 300ml., and tapping iv5 records 300 as today's
		// intake.
		click(main, R.id.textView2);
		assertEquals("300ml.", text(main.findViewById(R.id.txt250)));
		click(main, R.id.iv5);
		assertEquals(300, new DBhelper(main).getDayIntake(today()));
	}

	@Test
	public void capacityInOuncesShowsAndSavesOunces() {
		goalSaved(2000);
		// With the capacity unit set to oz, the same row shows 8oz. Saving 10 stores 295 in the
		// bottle preference, so the stored value is in millilitres while the list keeps showing
		// 10oz.
		prefs().edit().putString("capacity", "oz").commit();
		MainActivity main = start();
		click(main, R.id.textView7);
		click(main, R.id.rlcapacity);
		ListView list = (ListView) main.findViewById(R.id.lvc);
		View row = list.getAdapter().getView(4, null, list);
		assertEquals("8oz", text(row.findViewById(R.id.txtunit1)));

		list.performItemClick(row, 4, 4);
		Dialog edit = ShadowDialog.getLatestDialog();
		EditText value = (EditText) edit.findViewById(R.id.etcapacity);
		assertEquals("8", value.getText().toString());
		value.setText("10");
		edit.findViewById(R.id.btncapsave).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(295, prefs().getInt("bottle", 0));
		list = (ListView) main.findViewById(R.id.lvc);
		assertEquals("10oz", text(list.getAdapter().getView(4, null, list).findViewById(R.id.txtunit1)));
	}
}
