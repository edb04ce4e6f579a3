/*
 * Fills a statistics list on its own screen after setting the activity's header to "Statistics".
 * Four values are read from DBhelper: the number of entries, the total intake, and averages over
 * the windows given as 6 and 29. They are turned into strings and shown against the names in
 * R.array.name. The adapter pairs the two by position, so the order of the array and of the values
 * must match.
 */
package com.dorlera.hydrobalance.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlera.hydrobalance.R;
import com.dorlera.hydrobalance.adapter.StatisticsAdapter;
import com.dorlera.hydrobalance.database.DBhelper;

import java.util.ArrayList;

/**
 * Statistics: total entries, total intake, and the daily averages of the last week and month.
 */
public class StatFragment extends Fragment {
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.statistics_design, container, false);
		TextView txthead = (TextView) getActivity().findViewById(R.id.txtdate);
		txthead.setText("Statistics");
		txthead.setTextSize(22);
		txthead.setTextColor(Color.WHITE);
		LinearLayout ln = (LinearLayout) getActivity().findViewById(R.id.ln);
		ln.setBackgroundResource(R.drawable.nav_bar);

		DBhelper db = new DBhelper(getActivity());
		ArrayList<String> values = new ArrayList<String>();
		// The empty-string prefix turns the count into text without adding a unit.
		values.add("" + db.selectnoentry(DBhelper.NOENTRY));
		values.add(db.selectnoentry(DBhelper.LITRES) + " ml");
		// The third and fourth rows use the windows 6 and 29; average turns each answer into one
		// whole number of ml.
		values.add(average(db.asselectavgdata(6)) + " ml");
		values.add(average(db.asselectavgdata(29)) + " ml");

		ListView lv = (ListView) rootView.findViewById(R.id.hlv);
		lv.setAdapter(new StatisticsAdapter(getActivity(),
				getResources().getStringArray(R.array.name), values));
		return rootView;
	}

	/**
	 * Units in the window ([0]) over the dates in the window ([2]); 0 when the window is empty.
	 */
	private int average(float[] data) {
		// Without this check a total over zero dates would be Infinity, which Math.round turns
		// into Integer.MAX_VALUE.
		if (data[2] == 0) {
			return 0;
		}
		// 3500 units over 3 dates gives 1166.67, which rounds to 1167.
		return Math.round(data[0] / data[2]);
	}
}
