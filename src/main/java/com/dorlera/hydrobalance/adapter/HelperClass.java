/*
 * Static helpers for clock times: formatting a 24-hour time as 12-hour text, mapping today's
 * weekday to a number, writing a duration as total hours, minutes and seconds, and turning "hh
 * AM/PM" text back into a 24-hour hour. NotificationGenerator uses Get24Hour to read its alert
 * bounds from preferences.
 */
package com.dorlera.hydrobalance.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class HelperClass {
	public static String updateTime(int hours, int mins) {

		String timeSet = "";
		// Hour 0 becomes 12 AM, 12 stays 12 PM, and 13 to 23 lose 12 and become PM; for example
		// 15:07 gives "3:07 PM" and 0:05 gives "12:05 AM". Hours are not padded.
		if (hours > 12) {
			hours -= 12;
			timeSet = "PM";
		} else if (hours == 0) {
			hours += 12;
			timeSet = "AM";
		} else if (hours == 12)
			timeSet = "PM";
		else
			timeSet = "AM";

		String minutes = "";
		// Minutes are padded to two digits, so 7 becomes "07".
		if (mins < 10)
			minutes = "0" + mins;
		else
			minutes = String.valueOf(mins);

		String aTime = new StringBuilder().append(hours).append(':')
				.append(minutes).append(" ").append(timeSet).toString();
		return aTime;
	}

	public static int GetDayId() {
		int dayId = 0;
		final Calendar calendar = Calendar.getInstance();
		// Sunday maps to 0 and Monday to Saturday map to 1 to 6. Because Calendar numbers Sunday 1
		// through Saturday 7, this equals DAY_OF_WEEK minus 1.
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.MONDAY:
			dayId = 1;
			break;
		case Calendar.TUESDAY:
			dayId = 2;
			break;
		case Calendar.WEDNESDAY:
			dayId = 3;
			break;
		case Calendar.THURSDAY:
			dayId = 4;
			break;
		case Calendar.FRIDAY:
			dayId = 5;
			break;
		case Calendar.SATURDAY:
			dayId = 6;
			break;
		case Calendar.SUNDAY:
			dayId = 0;
			break;
		}
		return dayId;
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static String getDurationBreakdown(long millis) {
		StringBuilder sb = new StringBuilder(64);
		// A negative duration prints fixed zeros with no trailing space, while the normal path
		// ends with "Hours " and a space.
		if (millis < 0) {
			sb.append("00:00:00 Hours");
		} else {

			// Each unit is split off and subtracted before the next one is taken. Example:
			// 90,061,000 ms is 1 day, 1 h, 1 min, 1 s; the day is folded into the hours, which
			// gives "25:01:01 Hours ".
			long days = TimeUnit.MILLISECONDS.toDays(millis);
			millis -= TimeUnit.DAYS.toMillis(days);
			long hours = TimeUnit.MILLISECONDS.toHours(millis);
			millis -= TimeUnit.HOURS.toMillis(hours);
			long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
			millis -= TimeUnit.MINUTES.toMillis(minutes);
			long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);

			// Fold whole days into the hour count
			if (days != 0) {
				hours = hours + days * 24l;

			}
			sb.append(String.format("%02d", hours));
			sb.append(":");
			sb.append(String.format("%02d", minutes));
			sb.append(":");
			sb.append(String.format("%02d", seconds));
			sb.append(" Hours ");
		}
		return (sb.toString());
	}

	/**
	 * Expects a bare hour, one space, then AM or PM in any case. "06 PM" gives 18, "12 PM" gives
	 * 12, and "12 AM" gives 0. Text with minutes such as "6:30 PM" makes Integer.valueOf throw
	 * NumberFormatException, and text with no space makes SA[1] throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int Get24Hour(String Time) {
		String SA[] = Time.trim().split(" ");
		int Result;
		if (SA[1].equalsIgnoreCase("PM")) {
			if (SA[0].equalsIgnoreCase("12")) {
				Result = 12;
			} else {
				Result = Integer.valueOf(SA[0]) + 12;
			}
		} else {
			if (SA[0].equalsIgnoreCase("12")) {
				Result = 00;
			} else {
				Result = Integer.valueOf(SA[0]);
			}
		}
		return Result;
	}
}
