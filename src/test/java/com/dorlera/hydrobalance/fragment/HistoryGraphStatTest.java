/*
 * Seeds DBhelper entries and checks how the history, graph and statistics screens group and
 * summarise them. History shows one row a day and deletes a day after a confirming long press. The
 * graph offers the years and months that have entries, and its chart rows hold day, intake and
 * goal. Averages count only days inside their window.
 */
package com.dorlera.hydrobalance.fragment;

import static com.dorlera.hydrobalance.MainScreenTest.click;
import static com.dorlera.hydrobalance.MainScreenTest.goalSaved;
import static com.dorlera.hydrobalance.MainScreenTest.shown;
import static com.dorlera.hydrobalance.MainScreenTest.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorlera.hydrobalance.MainActivity;
import com.dorlera.hydrobalance.R;
import com.dorlera.hydrobalance.database.DBhelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HistoryGraphStatTest {

	/**
	 * Each call opens a new helper on the application context; the tests rely on every one of them
	 * seeing the same stored rows.
	 */
	static DBhelper db() {
		return new DBhelper(RuntimeEnvironment.getApplication());
	}

	/** Entries on three dates over two months, as the add screen stores them. */
	static void threeDays() {
		// The two 3 Nov entries sum to 750 under goal 2000; 20 Nov and 5 Dec add one day each,
		// giving three days over two months.
		db().AddMasterData("2026-11-03", 2000, "9:00 AM", 250, R.drawable.a250ml_icon);
		db().AddMasterData("2026-11-03", 2000, "1:00 PM", 500, R.drawable.a500ml_icon);
		db().AddMasterData("2026-11-20", 2500, "8:00 AM", 300, R.drawable.a300ml_icon);
		db().AddMasterData("2026-12-05", 2500, "7:00 PM", 1800, R.drawable.a350ml_icon);
	}

	/**
	 * The date is relative to now and formatted as yyyy-MM-dd, so entries stay inside the average
	 * windows whenever the test runs.
	 */
	static String daysAgo(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -days);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void historyListsOneRowADayAndLongPressDeletesThatDay() {
		threeDays();
		goalSaved(2000);
		MainActivity main = start();
		click(main, R.id.textView3);
		ListView list = (ListView) main.findViewById(R.id.hlv);
		// Four entries on three dates give three rows; position 0 is the earliest day, 3 Nov, with
		// its summed intake.
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("03", text(row, R.id.txtday));
		assertEquals("Nov 2026", text(row, R.id.txtmonth));
		assertEquals("750 ml.", text(row, R.id.txtintake));
		assertEquals("2000 ml.", text(row, R.id.txtgoal));

		// Long press at position 1 (20 Nov); cancel keeps all three days.
		list.getOnItemLongClickListener().onItemLongClick(list, row, 1, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel_d).performClick();
		assertEquals(3, db().SelectDataHist().size());

		// Confirming deletes the day at position 1, whatever row view is passed, so 5 Dec moves to
		// position 1.
		list.getOnItemLongClickListener().onItemLongClick(list, row, 1, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOk_d).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		list = (ListView) main.findViewById(R.id.hlv);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("05", text(list.getAdapter().getView(1, null, list), R.id.txtday));
	}

	@Test
	public void graphOffersTheYearsAndMonthsAndChartsEachDay() {
		threeDays();
		goalSaved(2000);
		MainActivity main = start();
		click(main, R.id.textView4);
		GraphFragment graph = (GraphFragment) shown(main);
		Adapter years = ((Spinner) main.findViewById(R.id.sp1)).getAdapter();
		assertEquals(1, years.getCount());
		assertEquals("2026", years.getItem(0));
		Spinner months = (Spinner) main.findViewById(R.id.sp2);
		assertEquals(2, months.getAdapter().getCount());
		assertEquals("11", months.getAdapter().getItem(0));
		assertEquals("12", months.getAdapter().getItem(1));
		// With month 11 selected first, the chart has one row per day as day, intake, goal;
		// choosing month 12 leaves only {5, 1800, 2500}.
		assertArrayEquals(new double[] { 3, 750, 2000 }, graph.chart.data[0], 0);
		assertArrayEquals(new double[] { 20, 300, 2500 }, graph.chart.data[1], 0);

		months.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, graph.chart.data.length);
		assertArrayEquals(new double[] { 5, 1800, 2500 }, graph.chart.data[0], 0);
	}

	@Test
	public void graphOpensWithAnEmptyChartWithoutEntries() {
		goalSaved(2000);
		MainActivity main = start();
		click(main, R.id.textView4);
		assertEquals("Graph", ((TextView) main.findViewById(R.id.txtdate)).getText().toString());
		// With no entries the title reads Graph and the chart still holds one row of a single
		// value.
		assertEquals(1, ((GraphFragment) shown(main)).chart.data.length);
		assertEquals(1, ((GraphFragment) shown(main)).chart.data[0].length);
	}

	@Test
	public void statisticsShowTotalsAndAverages() {
		db().AddMasterData(daysAgo(0), 2000, "9:00 AM", 500, R.drawable.a500ml_icon);
		db().AddMasterData(daysAgo(0), 2000, "1:00 PM", 300, R.drawable.a300ml_icon);
		db().AddMasterData(daysAgo(3), 2000, "9:00 AM", 200, R.drawable.a200ml_icon);
		goalSaved(2000);
		MainActivity main = start();
		click(main, R.id.textView6);
		ListView list = (ListView) main.findViewById(R.id.hlv);
		// Three entries over two days total 1000 ml; both averages are 500, so each is 1000
		// divided by the two days with entries, not by the three entries.
		String[][] expected = { { "Total", "Entries", "3" }, { "Total", "Intake", "1000 ml" },
				{ "Weekly", "Average", "500 ml" }, { "Monthly", "Average", "500 ml" } };
		assertEquals(4, list.getAdapter().getCount());
		for (int i = 0; i < expected.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertArrayEquals(expected[i], new String[] { text(row, R.id.txtname),
					text(row, R.id.txtname1), text(row, R.id.txtvalue) });
		}
	}

	@Test
	public void averagesLeaveOutEntriesOlderThanTheirWindow() {
		// With no entries, selectavgdata returns four zeros.
		assertArrayEquals(new int[4], db().selectavgdata(6));
		db().AddMasterData(daysAgo(1), 2000, "9:00 AM", 600, R.drawable.a500ml_icon);
		db().AddMasterData(daysAgo(15), 2000, "9:00 AM", 1000, R.drawable.a500ml_icon);
		db().AddMasterData(daysAgo(60), 2000, "9:00 AM", 3000, R.drawable.a500ml_icon);
		// The 6-day window holds only yesterday's entry: sum 600 at index 0, one entry at index 2.
		// The 29-day window adds the 15-day-old entry, giving 1600 and 2, while index 3 is 3,
		// counting the 60-day-old entry that is outside both windows.
		float[] week = db().asselectavgdata(6);
		assertEquals(600, week[0], 0);
		assertEquals(1, week[2], 0);
		float[] month = db().asselectavgdata(29);
		assertEquals(1600, month[0], 0);
		assertEquals(2, month[2], 0);
		assertEquals(3, month[3], 0);
	}
}
