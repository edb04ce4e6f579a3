/*
 * Receives a broadcast and, for each one, reads the day and night reminder windows from the app's
 * private preferences. It turns them into millisecond bounds, and for every enabled window that
 * contains the current time it posts a notification that opens MainActivity. SetContent must run
 * first because it fills currentTime and the four bound fields that both checks compare. The two
 * checks are independent and both post with id 0, so when both match, the night reminder replaces
 * the day one.
 */
package com.dorlera.hydrobalance.adapter;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.dorlera.hydrobalance.MainActivity;
import com.dorlera.hydrobalance.R;

import java.util.Calendar;

public class NotificationGenerator extends BroadcastReceiver {
	/**
	 * Opened in onReceive before SetContent, which reads the alert hours from it.
	 */
	public SharedPreferences Pref_Name;
	/**
	 * Each calendar holds the time at which this receiver object was created, and currentTime is
	 * taken from currentCal, not from the moment of the broadcast. SetContent adds and subtracts
	 * days on the night calendars, so each call starts from wherever the previous one left them.
	 */
	Calendar firingCal = Calendar.getInstance(),
			currentCal = Calendar.getInstance(),
			fromDayCal = Calendar.getInstance(),
			toDayCal = Calendar.getInstance(),
			fromNightCal = Calendar.getInstance(),
			toNightCal = Calendar.getInstance();
	long intendedTime, currentTime, StartDayMill, EndDayMill, StartNightMill,
			EndNightMill;

	@Override
	public void onReceive(Context context, Intent intent) {
		Pref_Name = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		{

			SetContent();
			// Check Day
			if (Pref_Name.getBoolean("Check_Day", false)) {
				// The day window excludes its start and includes its end, both on today's date:
				// with the defaults, from just after 06:00 to 18:00. If the start hour is later
				// than the end hour, the window can never match.
				if ((StartDayMill < currentTime)
						&& (currentTime <= EndDayMill)) {
					Log.e("NoticationGenerator", "Day Success");
					CharSequence message = "Intake Water";
					String ns = Context.NOTIFICATION_SERVICE;
					NotificationManager mNotificationManager = (NotificationManager) context
							.getSystemService(ns);
					int icon = R.drawable.applogosmall;
					long when = System.currentTimeMillis();
					Notification notification = new Notification(icon,
							message, when);
					CharSequence contentTitle = context.getResources().getString(R.string.app_name);
					Intent notificationIntent = new Intent(context,
							MainActivity.class);
					PendingIntent contentIntent = PendingIntent.getActivity(
							context, 0, notificationIntent, 0);
					// Auto-cancel removes the reminder once it is tapped. The second
					// setLatestEventInfo call overwrites the first, so the shown title is the app
					// name and the text is "Intake Water".
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
					notification.setLatestEventInfo(context,
							"Drink Water Reminder", "Please Drink Water",
							contentIntent);
					notification.defaults |= Notification.DEFAULT_SOUND;
					notification.defaults |= Notification.DEFAULT_VIBRATE;
					notification.setLatestEventInfo(context, contentTitle,
							message, contentIntent);
					// Id 0 makes each new reminder replace the previous one instead of stacking.
					mNotificationManager.notify(0, notification);
				} else {
					Log.e("NoticationGenerator", "DAy out of Range");
				}
			}

			// Check Night
			if (Pref_Name.getBoolean("Check_Night", false)) {
				// With the defaults, the night window runs from 18:00 to 06:00 on the following
				// date: from yesterday evening until 06:00, from this evening after that.
				if ((StartNightMill < currentTime)
						&& (currentTime <= EndNightMill)) {
					Log.e("NoticationGenerator", "Night Success");
					CharSequence message = "Intake Water";
					String ns = Context.NOTIFICATION_SERVICE;
					NotificationManager mNotificationManager = (NotificationManager) context
							.getSystemService(ns);
					int icon = R.drawable.applogosmall;
					long when = System.currentTimeMillis();
					Notification notification = new Notification(icon,
							message, when);
					CharSequence contentTitle = context.getResources().getString(R.string.app_name);
					Intent notificationIntent = new Intent(context,
							MainActivity.class);
					PendingIntent contentIntent = PendingIntent.getActivity(
							context, 0, notificationIntent, 0);
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
					notification.setLatestEventInfo(context,
							"Drink Water Reminder", "Please Drink Water",
							contentIntent);
					notification.defaults |= Notification.DEFAULT_SOUND;
					notification.defaults |= Notification.DEFAULT_VIBRATE;
					notification.setLatestEventInfo(context, contentTitle,
							message, contentIntent);
					// Same id 0 as the day reminder, so only one reminder is ever on screen.
					mNotificationManager.notify(0, notification);
				} else {
					Log.e("NoticationGenerator", "Night out of Range");
				}
			}

		}

	}

	/**
	 * Reads four "hh AM/PM" strings (defaults 06 AM, 06 PM, 06 PM, 06 AM) and turns each into a
	 * 24-hour hour with Get24Hour. Both day bounds are set on today's date at minute and second 0.
	 * Milliseconds keep whatever value they had when the calendars were created.
	 */
	private void SetContent() {
		int FromDayDatain24, ToDayDatain24, FromNightDatain24, ToNightDatain24;
		currentTime = currentCal.getTimeInMillis();
		String Str_FromDay = Pref_Name.getString("Alert_FromDay", "06 AM");
		String Str_ToDay = Pref_Name.getString("Alert_ToDay", "06 PM");
		String Str_FromNight = Pref_Name.getString("Alert_FromNight", "06 PM");
		String Str_ToNight = Pref_Name.getString("Alert_ToNight", "06 AM");
		FromDayDatain24 = HelperClass.Get24Hour(Str_FromDay);
		ToDayDatain24 = HelperClass.Get24Hour(Str_ToDay);
		FromNightDatain24 = HelperClass.Get24Hour(Str_FromNight);
		ToNightDatain24 = HelperClass.Get24Hour(Str_ToNight);

		fromDayCal.set(Calendar.HOUR_OF_DAY, FromDayDatain24);
		fromDayCal.set(Calendar.MINUTE, 0);
		fromDayCal.set(Calendar.SECOND, 0);
		toDayCal.set(Calendar.HOUR_OF_DAY, ToDayDatain24);
		toDayCal.set(Calendar.MINUTE, 0);
		toDayCal.set(Calendar.SECOND, 0);
		StartDayMill = fromDayCal.getTimeInMillis();
		EndDayMill = toDayCal.getTimeInMillis();
		// A night start between 18 and 23 is taken as this evening; any other hour, such as 02, is
		// placed on tomorrow. With the default "06 PM" the start is today at 18:00.
		if ((FromNightDatain24 >= 18) && ((FromNightDatain24 <= 23))) {
			fromNightCal.set(Calendar.HOUR_OF_DAY, FromNightDatain24);
			fromNightCal.set(Calendar.MINUTE, 0);
			fromNightCal.set(Calendar.SECOND, 0);
			StartNightMill = fromNightCal.getTimeInMillis();
		} else {
			fromNightCal.add(Calendar.DAY_OF_MONTH, 1);
			fromNightCal.set(Calendar.HOUR_OF_DAY, FromNightDatain24);
			fromNightCal.set(Calendar.MINUTE, 0);
			fromNightCal.set(Calendar.SECOND, 0);
			StartNightMill = fromNightCal.getTimeInMillis();
		}

		// The night end follows the same rule. The default "06 AM" gives hour 6, which is outside
		// 18 to 23, so the end lands on tomorrow at 06:00.
		if ((ToNightDatain24 >= 18) && (ToNightDatain24 <= 23)) {
			toNightCal.set(Calendar.HOUR_OF_DAY, ToNightDatain24);
			toNightCal.set(Calendar.MINUTE, 0);
			toNightCal.set(Calendar.SECOND, 0);
			EndNightMill = toNightCal.getTimeInMillis();
		} else {
			toNightCal.add(Calendar.DAY_OF_MONTH, 1);
			toNightCal.set(Calendar.HOUR_OF_DAY, ToNightDatain24);
			toNightCal.set(Calendar.MINUTE, 0);
			toNightCal.set(Calendar.SECOND, 0);
			EndNightMill = toNightCal.getTimeInMillis();
		}
		// Before this morning's end, the night that is still running began yesterday.
		toNightCal.add(Calendar.DAY_OF_MONTH, -1);
		// After the step back, toNightCal holds this morning's end, and it stays moved back even
		// when this test fails, although EndNightMill was already saved. Example with the
		// defaults: at 03:00 the bounds become yesterday 18:00 to today 06:00, so the check
		// matches. At 20:00 the time is after today's 06:00, so the bounds stay at today 18:00 to
		// tomorrow 06:00.
		if (currentTime <= toNightCal.getTimeInMillis()) {
			fromNightCal.add(Calendar.DAY_OF_MONTH, -1);
			StartNightMill = fromNightCal.getTimeInMillis();
			EndNightMill = toNightCal.getTimeInMillis();
		}
	}
}
