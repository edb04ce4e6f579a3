package com.dorlera.hydrobalance.adapter;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Today's date and the current time in the forms the screens and the database use.
 */
public class DateHelper {
	Context context;

	public DateHelper(Context context) {
		this.context = context;
	}

	/**
	 * Today as yyyy-MM-dd, the key WaterMasterTable's date column is queried by.
	 */
	public String getDateyyyymmdd() {
		return new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
	}

	/**
	 * Now as 12-hour text, e.g. "1:30 PM".
	 */
	public String getTime() {
		Calendar c = Calendar.getInstance();
		return HelperClass.updateTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
	}

	/**
	 * Today with its day name, e.g. "Thursday, 17 Dec 2026".
	 */
	public String getDateWithDayName() {
		return new SimpleDateFormat("EEEE, dd MMM yyyy").format(Calendar.getInstance().getTime());
	}
}
