/*
 * Robolectric tests of the alarm screen and its reminder receiver. choose opens a picker and
 * clicks a list position, and alarms wraps the AlarmManager. hour formats an hour as the lists
 * show it. window writes the enable, start and end keys for the Day or Night window.
 * remindersAfterTheAlarm opens the screen, fires the next alarm and counts notifications. The
 * tests cover the defaults, the interval choice, a rejected window start, reminders inside and
 * outside a window, the countdown stopping, and a night window running past midnight.
 */
package com.dorlera.hydrobalance.fragment;

import static com.dorlera.hydrobalance.MainScreenTest.click;
import static com.dorlera.hydrobalance.MainScreenTest.goalSaved;
import static com.dorlera.hydrobalance.MainScreenTest.prefs;
import static com.dorlera.hydrobalance.MainScreenTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlera.hydrobalance.MainActivity;
import com.dorlera.hydrobalance.R;
import com.dorlera.hydrobalance.adapter.NotificationGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AlarmFragmentTest {
	static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	static void choose(MainActivity main, int field, int position) {
		click(main, field);
		// The interval picker and the hour pickers use the same list id, listViewHour.
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listViewHour);
		// No view is passed, so the screen's item listener must act on the position alone.
		list.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ALARM_SERVICE));
	}

	@Test
	public void choosingTheIntervalAndAValidDayWindow() {
		goalSaved(2000);
		MainActivity main = start();
		click(main, R.id.textView5);
		assertEquals("01 Hour", text(main, R.id.texHour));
		assertEquals("06 AM", text(main, R.id.txtFromDay));
		assertEquals("05 PM", text(main, R.id.txtToDay));
		assertEquals("06 PM", text(main, R.id.txtFromNight));
		assertEquals("05 AM", text(main, R.id.txtToNight));
		// Opening the screen schedules one repeating alarm at the default one-hour interval.
		assertEquals(1, alarms().getScheduledAlarms().size());
		assertEquals(TimeUnit.HOURS.toMillis(1), alarms().getScheduledAlarms().get(0).getIntervalMs());

		// Position 1 is "02 Hour"; the alarm count stays at one, so the new interval replaces the
		// old alarm.
		choose(main, R.id.texHour, 1);
		assertEquals("02 Hour", prefs().getString("Alert_Hour", ""));
		assertEquals("02 Hour", text(main, R.id.texHour));
		assertEquals(1, alarms().getScheduledAlarms().size());
		assertEquals(TimeUnit.HOURS.toMillis(2), alarms().getScheduledAlarms().get(0).getIntervalMs());

		main.findViewById(R.id.chkday).performClick();
		// One virtual second lets the countdown tick once, into hh:mm:ss followed by " Hours ".
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(prefs().getBoolean("Check_Day", false));
		assertTrue(text(main, R.id.textTimer), text(main, R.id.textTimer).matches("\\d\\d:\\d\\d:\\d\\d Hours "));

		// Position 13 is rejected: a toast, no stored start, the old text, and the picker left
		// open for another choice.
		choose(main, R.id.txtFromDay, 13);
		assertEquals("Invalid Choice", ShadowToast.getTextOfLatestToast());
		assertNull(prefs().getString("Alert_FromDay", null));
		assertEquals("06 AM", text(main, R.id.txtFromDay));
		Dialog open = ShadowDialog.getLatestDialog();
		assertTrue(open.isShowing());
		((ListView) open.findViewById(R.id.listViewHour)).performItemClick(null, 2, 2);
		assertEquals("07 AM", prefs().getString("Alert_FromDay", null));
		assertEquals("07 AM", text(main, R.id.txtFromDay));
		assertFalse(open.isShowing());
	}

	/** An hour of the day in the alarm lists' form, e.g. 13 as "01 PM". */
	static String hour(int h) {
		// 0 gives "12 AM", 12 gives "12 PM" and 13 gives "01 PM".
		return String.format("%02d %s", h % 12 == 0 ? 12 : h % 12, h < 12 ? "AM" : "PM");
	}

	static void window(String name, boolean on, int from, int to) {
		// The name builds the keys, so "Day" writes Check_Day, Alert_FromDay and Alert_ToDay.
		prefs().edit().putBoolean("Check_" + name, on).putString("Alert_From" + name, hour(from))
				.putString("Alert_To" + name, hour(to)).commit();
	}

	static int remindersAfterTheAlarm() {
		MainActivity main = start();
		click(main, R.id.textView5);
		// The earliest scheduled alarm is fired at once, without waiting out its interval.
		alarms().fireAlarm(alarms().peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().size();
	}

	@Test
	public void alarmPostsAReminderInsideAnEnabledWindow() {
		goalSaved(2000);
		int now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// A day window holds the current hour until 23:00; then the night window up to midnight.
		window(now < 23 ? "Day" : "Night", true, now, (now + 1) % 24);
		// Exactly one reminder is expected from one alarm inside the window.
		assertEquals(1, remindersAfterTheAlarm());
	}

	@Test
	public void alarmPostsNoReminderOutsideTheWindowOrWithBothOff() {
		goalSaved(2000);
		int now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// The window [from, from + 1] never holds the current hour: at 14 it is 12 to 13, at 0 it
		// is 1 to 2, and from + 1 never goes past 22.
		int from = now >= 2 ? now - 2 : now + 1;
		window("Day", true, from, from + 1);
		assertEquals(0, remindersAfterTheAlarm());
		// The window now covers the current hour but is off; the Night keys are never written in
		// this test.
		window("Day", false, now, (now + 1) % 24);
		assertEquals(0, remindersAfterTheAlarm());
	}

	@Test
	public void leavingTheAlarmScreenStopsItsCountdown() {
		goalSaved(2000);
		prefs().edit().putBoolean("Check_Day", true).commit();
		MainActivity main = start();
		click(main, R.id.textView5);
		TextView timer = (TextView) main.findViewById(R.id.textTimer);
		// Two reads two seconds apart must differ while the screen is shown.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		String shown = timer.getText().toString();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertFalse(shown.equals(timer.getText().toString()));

		// After moving to the add screen the same TextView is watched; three more seconds must
		// leave its text unchanged.
		click(main, R.id.textView2);
		shown = timer.getText().toString();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(shown, timer.getText().toString());
	}

	@Test
	public void theNightWindowRunsOnPastMidnight() {
		TimeZone zone = TimeZone.getDefault();
		// A fixed zone in which it is now between 02:30 and 02:31.
		int offset = (int) ((150 - System.currentTimeMillis() / 60000 % 1440 + 1440) % 1440);
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:%02d", offset / 60, offset % 60)));
		// The finally block puts the old default zone back, so later tests run in the usual zone.
		try {
			goalSaved(2000);
			prefs().edit().putBoolean("Check_Night", true).commit();
			MainActivity main = start();
			click(main, R.id.textView5);
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			// The default 06 PM to 05 AM night began yesterday; the next hourly reminder is at 03:00.
			assertTrue(text(main, R.id.textTimer), text(main, R.id.textTimer).startsWith("00:2"));

			// The receiver's default night window is 06 PM to 06 AM.
			new NotificationGenerator().onReceive(main, new Intent());
			// At 02:30 the receiver's default window covers the current hour, so one notification
			// is posted.
			assertEquals(1, shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE))
					.getAllNotifications().size());
		} finally {
			TimeZone.setDefault(zone);
		}
	}
}
