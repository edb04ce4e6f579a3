/*
 * Hosts the main full-screen screen. A left drawer menu swaps fragments into R.id.frame, and a
 * right drawer lists today's records read through DBhelper. onCreate starts loading an
 * interstitial ad, builds both drawers and picks the first fragment from the stored "firstrun"
 * value. setRightList reloads today's list at startup, after each touch on rl and after each
 * delete, and the long-press handler indexes the list it built. The exit dialog's OK button shows
 * the interstitial, if it has loaded, before finishing.
 */
package com.dorlera.hydrobalance;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.navdrawer.SimpleSideDrawer;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

	SharedPreferences Pref_Name;
	private AdView adView;
	private InterstitialAd interstitial;
	CustomizeDialog customdialog_confirm;

	SimpleSideDrawer slide_me;
	public ImageView left_button, right_button;
	Typeface tf;
	RelativeLayout rl;
	TextView add, hist, graph, alarm, stat, sett, about, rightdate;
	/**
	 * Today's records. Each setRightList call replaces this list together with the adapter, and
	 * the long-press handler reads from it.
	 */
	ArrayList<DWData> al;
	ListAdapter la;
	ListView ls;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_main);
		// Must run before show_interstitialads, which reads the interstitial field and shows the
		// ad only once a load has finished.
		displayInterstitial();
		
		Util util = new Util(this, Util.REGULAR);
		tf = util.getTypeFace();
		
		slide_me = new SimpleSideDrawer(MainActivity.this);

		slide_me.setLeftBehindContentView(R.layout.left_menu);

		slide_me.setRightBehindContentView(R.layout.right_menu);
		rl = (RelativeLayout) findViewById(R.id.rl1);

		left_button = (ImageView) findViewById(R.id.left_buton);
		right_button = (ImageView) findViewById(R.id.right_buton);

		add = (TextView) findViewById(R.id.textView2);
		hist = (TextView) findViewById(R.id.textView3);
		graph = (TextView) findViewById(R.id.textView4);
		alarm = (TextView) findViewById(R.id.textView5);
		stat = (TextView) findViewById(R.id.textView6);
		sett = (TextView) findViewById(R.id.textView7);
		about = (TextView) findViewById(R.id.textView8);

		ls = (ListView) findViewById(R.id.lst1);
		rightdate = (TextView) findViewById(R.id.txtrightdate);

		add.setOnClickListener(this);
		hist.setOnClickListener(this);
		graph.setOnClickListener(this);
		alarm.setOnClickListener(this);
		stat.setOnClickListener(this);
		sett.setOnClickListener(this);
		about.setOnClickListener(this);

		add.setTypeface(tf);
		hist.setTypeface(tf);
		graph.setTypeface(tf);
		alarm.setTypeface(tf);
		stat.setTypeface(tf);
		sett.setTypeface(tf);
		about.setTypeface(tf);
		rightdate.setTypeface(tf);
		show_interstitialads();

		// Every touch on rl toggles the right drawer and reloads today's list. Returning false
		// leaves the event unconsumed.
		rl.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				slide_me.toggleRightDrawer();
				setRightList();
				return false;
			}
		});

		left_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				slide_me.toggleLeftDrawer();

			}
		});

		// Runs before Pref_Name is assigned, which works because setRightList does not read the
		// preferences.
		setRightList();

		Pref_Name = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		// A firstrun of 0 opens CalcFragment and hides the right button. Any other value opens
		// AddFragment with the right button shown but disabled, and the add menu entry later
		// enables it.
		int frun = Pref_Name.getInt("firstrun", 0);
		if (frun == 0) {
			Fragment frag = new CalcFragment();
			FragmentManager fragmentManager = getFragmentManager();
			fragmentManager.beginTransaction().replace(R.id.frame, frag)
					.commit();
			slide_me.toggleDrawer();
			right_button.setVisibility(View.GONE);

		} else {
			Fragment frag = new AddFragment();
			FragmentManager fragmentManager = getFragmentManager();
			fragmentManager.beginTransaction().replace(R.id.frame, frag)
					.commit();
			slide_me.toggleDrawer();
			right_button.setVisibility(View.VISIBLE);
			right_button.setEnabled(false);
		}

		ls.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The position indexes al, and setRightList replaces al together with the adapter,
				// so the id passed on belongs to the row that was pressed.
				deleteDialog(al.get(position).getId());

				return false;
			}
		});

	}

	/**
	 * Asks before deleting record id. This local dialog shadows the customdialog_confirm field,
	 * which showExitDialog uses. The buttons are found after show() in the layout that the
	 * CustomizeDialog constructor set.
	 */
	public void deleteDialog(final int id) {
		String str = "Are you sure you want to Delete?";
		final CustomizeDialog customdialog_confirm = new CustomizeDialog(
				MainActivity.this, str);
		customdialog_confirm.show();

		Button btnOk = (Button) customdialog_confirm
				.findViewById(R.id.btnOk_d);
		Button btnCalcel = (Button) customdialog_confirm
				.findViewById(R.id.btnCancel_d);

		btnOk.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// After the delete, a new AddFragment replaces the frame and setRightList rebuilds
				// the right list, so both reflect the removed record.
				DBhelper db = new DBhelper(MainActivity.this);
				db.DeleteData(id);
				customdialog_confirm.dismiss();

				Fragment frag = new AddFragment();
				FragmentManager fragmentManager = getFragmentManager();
				fragmentManager.beginTransaction().replace(R.id.frame, frag)
						.commit();
				Toast.makeText(getApplicationContext(), "Delete Successfully",
						Toast.LENGTH_SHORT).show();
				setRightList();
			}
		});

		btnCalcel.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				customdialog_confirm.dismiss();
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back only shows the exit dialog; its OK button finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			showExitDialog();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	public void showExitDialog() {
		String str = "Are you sure you want to Exit?";
		// Kept in the field so the inner listeners can dismiss this dialog.
		customdialog_confirm = new CustomizeDialog(MainActivity.this, str);
		customdialog_confirm.show();

		Button btnOk = (Button) customdialog_confirm
				.findViewById(R.id.btnOk_d);
		Button btnCalcel = (Button) customdialog_confirm
				.findViewById(R.id.btnCancel_d);

		btnOk.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Shows the interstitial only if it has loaded, then dismisses the dialog and ends
				// the activity.
				show_interstitialads();
				customdialog_confirm.dismiss();

				finish();
			}
		});

		btnCalcel.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				customdialog_confirm.dismiss();
			}
		});

	}

	/**
	 * Rebuilds the right drawer from scratch on each call. The label text comes from DateHelper,
	 * and the records are fetched for today's date formatted as zero-padded year-month-day. A new
	 * DBhelper and a new ListAdapter are created every time.
	 */
	private void setRightList() {
		Date d = Calendar.getInstance().getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String currentDate = sdf.format(d);
		DateHelper datehelper = new DateHelper(MainActivity.this);
		rightdate.setText("" + datehelper.getDateWithDayName());
		al = new DBhelper(MainActivity.this).selectListData(currentDate);
		la = new ListAdapter(MainActivity.this, al);
		ls.setAdapter(la);
	}

	/**
	 * Creates a standard-size banner with the unit id from resources and attaches it to
	 * layout_admob_banner. It then loads a request that registers the emulator as a test device.
	 */
	public void setBanner_Admob() {
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getResources().getString(
				R.string.banner_admob_section_id));
		LinearLayout layout = (LinearLayout) findViewById(R.id.layout_admob_banner);

		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
		adView.loadAd(adRequest);

	}

	public void displayInterstitial() {
		interstitial = new InterstitialAd(MainActivity.this);
		interstitial.setAdUnitId(getResources().getString(
				R.string.interstitial_admob_section_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
	}

	/**
	 * Does nothing if the ad has not finished loading. interstitial must already have been set by
	 * displayInterstitial.
	 */
	public void show_interstitialads() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	@Override
	public void onBackPressed() {
		// Finishes straight away after showing the interstitial, if it has loaded, with no
		// confirmation dialog.
		show_interstitialads();
		super.finish();
	}

	@Override
	public void onClick(View v) {
		// Menu taps take effect only when the stored firstrun equals 1; with any other value every
		// entry does nothing. Each entry replaces the frame with a new fragment and toggles the
		// drawer. Only the add entry shows and enables the right button, and all the others hide
		// it.
		int frun = Pref_Name.getInt("firstrun", 0);
		if (frun == 1) {
			if (v == add) {

				Fragment frag = new AddFragment();
				FragmentManager fragmentManager = getFragmentManager();
				System.gc();
				fragmentManager.beginTransaction().replace(R.id.frame, frag)
						.commit();
				slide_me.toggleDrawer();
				right_button.setVisibility(View.VISIBLE);
				right_button.setEnabled(true);
			} else if (v == hist) {

				Fragment frag = new HistoryFragment();
				FragmentManager fragmentManager = getFragmentManager();
				fragmentManager.beginTransaction().replace(R.id.frame, frag)
						.commit();
				slide_me.toggleDrawer();
				right_button.setVisibility(View.GONE);
			} else if (v == graph) {
				Fragment frag = new GraphFragment();
				FragmentManager fragmentManager = getFragmentManager();
				fragmentManager.beginTransaction().replace(R.id.frame, frag)
						.commit();
				slide_me.toggleDrawer();
				right_button.setVisibility(View.GONE);

			} else if (v == alarm) {

				Fragment frag = new AlarmFragment();
				FragmentManager fragmentManager = getFragmentManager();
				fragmentManager.beginTransaction().replace(R.id.frame, frag)
						.commit();
				slide_me.toggleDrawer();
				right_button.setVisibility(View.GONE);

			} else if (v == stat) {

				Fragment frag = new StatFragment();
				FragmentManager fragmentManager = getFragmentManager();
				fragmentManager.beginTransaction().replace(R.id.frame, frag)
						.commit();
				slide_me.toggleDrawer();
				right_button.setVisibility(View.GONE);

			} else if (v == sett) {

				Fragment frag = new settingFragment();
				FragmentManager fragmentManager = getFragmentManager();
				fragmentManager.beginTransaction().replace(R.id.frame, frag)
						.commit();
				slide_me.toggleDrawer();
				right_button.setVisibility(View.GONE);

			} else if (v == about) {

				Fragment frag = new AboutFragment();
				FragmentManager fragmentManager = getFragmentManager();
				fragmentManager.beginTransaction().replace(R.id.frame, frag)
						.commit();
				slide_me.toggleDrawer();
				right_button.setVisibility(View.GONE);

			}
		}
	}

}
