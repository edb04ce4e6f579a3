/*
 * Turns a list of DWData day totals into histrow views, reusing convertView when the list offers
 * one. Each row shows the day of the month, the month and year, the summed intake and the goal.
 * All four texts use the regular typeface, which is loaded once in the constructor.
 */
package com.dorlera.hydrobalance.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlera.hydrobalance.R;
import com.dorlera.hydrobalance.Util;
import com.dorlera.hydrobalance.adapter.DWData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Rows for the history: one day each, with its date, summed intake and goal.
 */
public class HistListAdapter extends BaseAdapter {
	Context con;
	/**
	 * The caller's list is kept as is, so getCount and getView always read its current contents.
	 */
	ArrayList<DWData> al;
	Typeface font_typefaceregular;

	public HistListAdapter(Context con, ArrayList<DWData> al) {
		this.con = con;
		this.al = al;
		Util ut = new Util(con, Util.REGULAR);
		font_typefaceregular = ut.getTypeFace();
	}

	@Override
	public int getCount() {
		return al.size();
	}

	@Override
	public Object getItem(int position) {
		return al.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids name places in the list, not days.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowview = convertView;
		// A row is inflated only when no recycled view is offered; the text views are looked up
		// again on each call.
		if (rowview == null) {
			LayoutInflater inflater = (LayoutInflater) con
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowview = inflater.inflate(R.layout.histrow, parent, false);
		}
		TextView txtday = (TextView) rowview.findViewById(R.id.txtday);
		TextView txtmonth = (TextView) rowview.findViewById(R.id.txtmonth);
		TextView txtintake = (TextView) rowview.findViewById(R.id.txtintake);
		TextView txtgoal = (TextView) rowview.findViewById(R.id.txtgoal);

		// Dates are stored as yyyy-MM-dd: "2026-12-17" shows as 17 and Dec 2026.
		String date = al.get(position).getDate();
		// Taking characters 8 to 10 requires a date of at least ten characters; this runs before
		// the parse, so the fallback below does not cover it.
		txtday.setText(date.substring(8, 10));
		try {
			txtmonth.setText(new SimpleDateFormat("MMM yyyy").format(
					new SimpleDateFormat("yyyy-MM-dd").parse(date)));
		} catch (ParseException e) {
			// A date that does not parse as yyyy-MM-dd is shown unchanged in the month line.
			txtmonth.setText(date);
		}
		txtintake.setText(al.get(position).getIntake() + " ml.");
		txtgoal.setText(al.get(position).getGoal() + " ml.");

		txtday.setTypeface(font_typefaceregular);
		txtmonth.setTypeface(font_typefaceregular);
		txtintake.setTypeface(font_typefaceregular);
		txtgoal.setTypeface(font_typefaceregular);
		return rowview;
	}
}
