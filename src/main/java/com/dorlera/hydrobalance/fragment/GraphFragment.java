/*
 * Shows intake against goal for one chosen month. It sets the host activity's header to "Graph"
 * and fills a year spinner from DBhelper.getyears. Choosing a year refills the shared months list
 * and gives the month spinner a new adapter. Choosing a month asks getdailydata for the year still
 * selected in the year spinner and hands the rows to ChartView. ChartView keeps the last rows it
 * was given and redraws them on every setData through invalidate and onDraw.
 */
package com.dorlera.hydrobalance.fragment;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorlera.hydrobalance.R;
import com.dorlera.hydrobalance.adapter.MySpinner1CustomAdapter;
import com.dorlera.hydrobalance.adapter.MySpinner2CustomAdapter;
import com.dorlera.hydrobalance.database.DBhelper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Daily intake against the goal for a chosen year and month.
 */
public class GraphFragment extends Fragment {
	View rootView;
	Spinner spin_year, spin_month;
	/**
	 * Holds whole-number strings that both listeners turn back into years with Integer.parseInt,
	 * so each entry must stay a plain int string.
	 */
	ArrayList<String> years = new ArrayList<String>();
	/**
	 * One list is shared by the month adapter and both listeners; it is refilled in place, so a
	 * month position always indexes the months of the last chosen year.
	 */
	ArrayList<String> months = new ArrayList<String>();
	ChartView chart;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.graph_design, container, false);
		// The header and its bar belong to the activity layout, not rootView; if txtdate or ln
		// were missing, findViewById would give null and the calls below would throw
		// NullPointerException.
		TextView txthead = (TextView) getActivity().findViewById(R.id.txtdate);
		txthead.setText("Graph");
		txthead.setTextSize(22);
		txthead.setTextColor(Color.WHITE);
		LinearLayout ln = (LinearLayout) getActivity().findViewById(R.id.ln);
		ln.setBackgroundResource(R.drawable.nav_bar);

		// The chart is built in code and stretched with MATCH_PARENT over the R.id.chart
		// container, so its size, and with it every slot width, follows that container.
		chart = new ChartView(getActivity());
		((LinearLayout) rootView.findViewById(R.id.chart)).addView(chart,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
		spin_year = (Spinner) rootView.findViewById(R.id.sp1);
		spin_month = (Spinner) rootView.findViewById(R.id.sp2);

		// With no entries getyears() gives {0}: year 0 has no months and the chart stays empty.
		for (double y : new DBhelper(getActivity()).getyears()) {
			// The cast drops the fraction of the double, so 2026.0 is listed as "2026".
			years.add(String.valueOf((int) y));
		}
		spin_year.setAdapter(new MySpinner1CustomAdapter(getActivity(), years));
		// The month spinner starts with an empty list; it gets months only once the year listener
		// runs.
		spin_month.setAdapter(new MySpinner2CustomAdapter(getActivity(), months));
		spin_year.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				// The list is cleared and refilled rather than replaced, and a new adapter is then
				// set, so the spinner reads the new months.
				months.clear();
				months.addAll(Arrays.asList(new DBhelper(getActivity()).getMonths(
						Integer.parseInt(years.get(pos)))));
				spin_month.setAdapter(new MySpinner2CustomAdapter(getActivity(), months));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spin_month.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				// The year is read from the year spinner's current position, not passed in, so
				// this listener needs the year spinner to have a selection.
				int year = Integer.parseInt(years.get(spin_year.getSelectedItemPosition()));
				chart.setData(new DBhelper(getActivity()).getdailydata(year, months.get(pos)));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		return rootView;
	}

	/**
	 * Draws one bar a day for the intake and a mark for that day's goal, over ml grid lines.
	 */
	static class ChartView extends View {
		/**
		 * Every month gets 31 equal slots, so a 30-day month leaves the last slot empty and the
		 * days line up from month to month.
		 */
		static final int DAYS = 31;
		/**
		 * Starting with no rows means a draw before setData shows only the grid and the labels.
		 */
		double[][] data = {};
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		int background, grid, water, goal;

		ChartView(Context context) {
			super(context);
			background = getResources().getColor(R.color.chart_background);
			grid = getResources().getColor(R.color.chart_grid);
			water = getResources().getColor(R.color.chart_water);
			goal = getResources().getColor(R.color.chart_goal);
			// The text size is 10 dp turned into pixels; the margins and offsets in onDraw are all
			// multiples of it.
			paint.setTextSize(10 * getResources().getDisplayMetrics().density);
		}

		/**
		 * Rows of {day, intake, goal} as getdailydata gives them; its empty answer {{0}} draws
		 * no bars.
		 */
		void setData(double[][] data) {
			this.data = data;
			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawColor(background);
			// Four text heights on the left are kept for the ml labels and two at the bottom for
			// the day numbers.
			float left = paint.getTextSize() * 4, bottom = getHeight() - paint.getTextSize() * 2;
			// With a width of 1000 px and a left margin of 120 px, each day gets 880 / 31 ≈ 28.4
			// px.
			float top = paint.getTextSize(), slot = (getWidth() - left) / DAYS;
			// The scale is never below 1000 ml and grows to 110% of the largest intake or goal;
			// intake 2500 with goal 2000 gives 2750.
			double max = 1000;
			for (double[] row : data) {
				// Rows that are not {day, intake, goal} are skipped, so {{0}} leaves the scale at
				// 1000.
				if (row.length == 3) {
					max = Math.max(max, Math.max(row[1], row[2]) * 1.1);
				}
			}
			// Five lines at 0 to 4 quarters of the scale; with 2750 they are labelled 0, 687,
			// 1375, 2062 and 2750 ml, since the cast truncates.
			for (int i = 0; i <= 4; i++) {
				float y = bottom - (bottom - top) * i / 4;
				paint.setColor(grid);
				canvas.drawLine(left, y, getWidth(), y, paint);
				paint.setColor(Color.DKGRAY);
				canvas.drawText((int) (max * i / 4) + " ml", 0, y, paint);
			}
			// Days 1, 6, 11, 16, 21, 26 and 31 are labelled at the left edge of their slots.
			for (int day = 1; day <= DAYS; day += 5) {
				canvas.drawText("" + day, left + slot * (day - 1), getHeight() - paint.getTextSize() / 2, paint);
			}
			for (double[] row : data) {
				if (row.length != 3) {
					continue;
				}
				// Day 1 maps to the first slot, so row[0] must be a day from 1 to 31 or the bar
				// lands outside the chart.
				float x = left + slot * ((int) row[0] - 1);
				paint.setColor(water);
				// The bar fills the middle two thirds of the slot and rises from the bottom in
				// proportion to intake over the scale.
				canvas.drawRect(x + slot / 6, (float) (bottom - (bottom - top) * row[1] / max),
						x + slot * 5 / 6, bottom, paint);
				paint.setColor(goal);
				float mark = (float) (bottom - (bottom - top) * row[2] / max);
				// The goal mark is a 4 px band across the whole slot, centred on the goal's
				// height, so it shows even where the bar passes it.
				canvas.drawRect(x, mark - 2, x + slot, mark + 2, paint);
			}
		}
	}
}
