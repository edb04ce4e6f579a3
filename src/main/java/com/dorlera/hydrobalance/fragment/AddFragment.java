/*
 * Records drinks for the current day and shows progress toward the daily goal. Each of eight drink
 * icons maps to a volume in ml read from preferences, with a built-in default, and to a drawable.
 * A tap stores a DWData row through DBhelper; then setintake rereads today's total, updates the
 * text and, through countProgress, sets the footer layout's top margin as a share of screen
 * height. The fields i, width, height and progress carry state between these steps.
 */
package com.dorlera.hydrobalance.fragment;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlera.hydrobalance.R;
import com.dorlera.hydrobalance.Util;
import com.dorlera.hydrobalance.adapter.DWData;
import com.dorlera.hydrobalance.adapter.DateHelper;
import com.dorlera.hydrobalance.database.DBhelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AddFragment extends Fragment implements View.OnClickListener {

	LinearLayout layout;

	ImageView img1, img2, img3, img4, img5, img6, img7, img8;
	DateHelper datehelper;
	SharedPreferences Pref_Name;
	
	Button btn1;
	Button slideHandleButton;
	SlidingDrawer slidingDrawer;
	
	
	TextView txtGoal,txtIntake,txtof,txthead;
	
	TextView txt130, txt180, txt200, txt230, txt250, txt300, txt350, txt500;
	
	/**
	 * Order matches img1 to img8 and the index onClick passes, so entry 0 is the glass icon and
	 * entry 7 the jug icon.
	 */
	int[] img = { R.drawable.a130ml_icon, R.drawable.a180ml_icon,
			R.drawable.a200ml_icon, R.drawable.a230ml_icon,
			R.drawable.a250ml_icon, R.drawable.a300ml_icon,
			R.drawable.a350ml_icon, R.drawable.a500ml_icon };
	
	/**
	 * i holds the footer's top margin in pixels and starts at the screen height, which places the
	 * fill at its lowest; width and height are the screen size in pixels.
	 */
	int i,width,height;
	float x1, x2, y1, y2;
	boolean isBottom = true;
	DWData l;
	/**
	 * Today's total intake in ml, reloaded by setintake before countProgress reads it.
	 */
	int progress=1;
	static int click=0;
	ImageView image ;
	Typeface tf;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.add_fragment, container,false);
		
		Pref_Name = getActivity().getSharedPreferences(
				getActivity().getPackageName(), getActivity().MODE_PRIVATE);

		Util util = new Util(getActivity(), Util.REGULAR);
        tf = util.getTypeFace();
		
		datehelper = new DateHelper(getActivity());
			
		txthead = (TextView) getActivity().findViewById(R.id.txtdate);
		txthead.setText(""+datehelper.getDateWithDayName());
		txthead.setTextSize(18);
		txthead.setTextColor(Color.parseColor("#329cb2"));	
		LinearLayout lnhead = (LinearLayout) getActivity().findViewById(R.id.ln);
		lnhead.setBackgroundResource(0);
		
		
		DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
		width = displayMetrics.widthPixels;
		height = displayMetrics.heightPixels;

		i = height;
		
		layout = (LinearLayout) rootView.findViewById(R.id.rl_footer);

		img1 = (ImageView) rootView.findViewById(R.id.iv1);
		img2 = (ImageView) rootView.findViewById(R.id.iv2);
		img3 = (ImageView) rootView.findViewById(R.id.iv3);
		img4 = (ImageView) rootView.findViewById(R.id.iv4);
		img5 = (ImageView) rootView.findViewById(R.id.iv5);
		img6 = (ImageView) rootView.findViewById(R.id.iv6);
		img7 = (ImageView) rootView.findViewById(R.id.iv7);
		img8 = (ImageView) rootView.findViewById(R.id.iv8);
		
		txtGoal = (TextView) rootView.findViewById(R.id.txtgoal);
		txtIntake = (TextView) rootView.findViewById(R.id.txtintake);
		txtof = (TextView) rootView.findViewById(R.id.txtof);
		
		img1.setOnClickListener(this);
		img2.setOnClickListener(this);
		img3.setOnClickListener(this);
		img4.setOnClickListener(this);
		img5.setOnClickListener(this);
		img6.setOnClickListener(this);
		img7.setOnClickListener(this);
		img8.setOnClickListener(this);
		
		
		txt130 = (TextView) rootView.findViewById(R.id.txt130);
		txt180 = (TextView) rootView.findViewById(R.id.txt180);
		txt200 = (TextView) rootView.findViewById(R.id.txt200);
		txt230 = (TextView) rootView.findViewById(R.id.txt230);
		txt250 = (TextView) rootView.findViewById(R.id.txt250);
		txt300 = (TextView) rootView.findViewById(R.id.txt300);
		txt350 = (TextView) rootView.findViewById(R.id.txt350);
		txt500 = (TextView) rootView.findViewById(R.id.txt500);
		
		txtGoal.setTypeface(tf);
		txtIntake.setTypeface(tf);
		txthead.setTypeface(tf);
		txtGoal.setTextColor(Color.parseColor("#329cb2"));
		txtIntake.setTextColor(Color.parseColor("#329cb2"));
		
		txtof.setTypeface(tf);
		txtof.setTextColor(Color.parseColor("#329cb2"));
		
		// Labels use the same keys and defaults as onClick, so each label matches the amount
		// logged for that icon.
		txt130.setText(""+Pref_Name.getInt("glass", 130)+"ml.");
		txt180.setText(""+Pref_Name.getInt("cup", 180)+"ml.");
		txt200.setText(""+Pref_Name.getInt("straw", 200)+"ml.");
		txt230.setText(""+Pref_Name.getInt("tin", 230)+"ml.");
		txt250.setText(""+Pref_Name.getInt("bottle", 250)+"ml.");
		txt300.setText(""+Pref_Name.getInt("can", 300)+"ml.");
		txt350.setText(""+Pref_Name.getInt("mug", 350)+"ml.");
		txt500.setText(""+Pref_Name.getInt("jug", 500)+"ml.");
		
		slideHandleButton = (Button) rootView.findViewById(R.id.slideHandleButton); 
		
		// Slider Drawer UI
		slidingDrawer = (SlidingDrawer) rootView.findViewById(R.id.SlidingDrawer);
		// Opening and closing both set the same handle image.
		slidingDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {	
		public void onDrawerOpened() {
			slideHandleButton.setBackgroundResource(R.drawable.drink);
		}
		});	
		slidingDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
			public void onDrawerClosed() {
				slideHandleButton.setBackgroundResource(R.drawable.drink);
			}
		});
		Pref_Name = getActivity().getSharedPreferences(
			getActivity().getPackageName(), getActivity().MODE_PRIVATE);
		setintake();
		return rootView;
	}


	/**
	 * Matches the tapped view by identity; the volume is read from preferences at tap time, so a
	 * changed volume applies without rebuilding the view.
	 */
	@Override
	public void onClick(View v) {
		if (v == img1) {
			insertData(Pref_Name.getInt("glass", 130), 0);
		} else if (v == img2) {
			insertData(Pref_Name.getInt("cup", 180), 1);
		} else if (v == img3) {
			insertData(Pref_Name.getInt("straw", 200), 2);
		} else if (v == img4) {
			insertData(Pref_Name.getInt("tin", 230), 3);
		} else if (v == img5) {
			insertData(Pref_Name.getInt("bottle", 250), 4);
		} else if (v == img6) {
			insertData(Pref_Name.getInt("can", 300), 5);
		} else if (v == img7) {
			insertData(Pref_Name.getInt("mug", 350), 6);	
		} else if (v == img8) {
			insertData(Pref_Name.getInt("jug", 500), 7);
		}
	}
	
	/**
	 * Here i is the icon index and hides the field i. Each row stores the goal in force at the
	 * time of the drink, and setintake then refreshes the totals on screen.
	 */
	private void insertData(int unit, int i) {

		DBhelper db = new DBhelper(getActivity());

		l = new DWData();
		l.setTime(datehelper.getTime());
		l.setDate(datehelper.getDateyyyymmdd());
		l.setGoal(Pref_Name.getInt("goal", 0));
		l.setUnit(unit);
		l.setIcon(img[i]);
		db.insertData(l);
		setintake();
	}
	StringBuilder builder = new StringBuilder();
	/**
	 * Example: height 1000, goal 2000, progress 500 gives per 25 and prog 10.0, so vv is 75 and
	 * the top margin is 750; as intake grows the margin shrinks and the footer rises.
	 */
	private void countProgress() {
		
		Log.e("width",""+width);
		Log.e("height",""+height);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
		
		// Integer division truncates, so 10 ml against a 2000 ml goal gives per 0.
		int per = progress*100/Pref_Name.getInt("goal", 0);
		
		Log.e("progress",""+progress);
		Log.e("per",""+per);
		double prog = height / 100.00;
		
		Log.e("prog",""+prog);
		int vv = 100 - per;
		i = (int) (vv * prog);
		
		// At 0 percent the margin is the full screen height.
		if(per == 0)
			i = height ;
			
		Log.e("i",""+i);
		// Past 100 percent vv goes negative; for example, per 150 gives -500, which is clamped to
		// -20.
		if (i < 0)
			i = -20;
		
		// The new params replace the layout's existing ones with a box the size of the screen,
		// pushed down by i.
		lp.setMargins(0, i, 0, 0);
		layout.setLayoutParams(lp);
		
	}
	
	int imageHieght=0;
	/**
	 * Formats today's date as yyyy-MM-dd and uses it to ask the database for the day's total.
	 */
	private void setintake(){
		txtGoal.setText(""+Pref_Name.getInt("goal", 0)+" ml.");
		Date d = Calendar.getInstance().getTime();
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	    String currentDate = sdf.format(d);
		progress = new DBhelper(getActivity()).getDayIntake(currentDate);
		// Totals above 9999 only raise a toast, so the intake text and footer position keep their
		// previous values.
		if (progress<=9999){
			txtIntake.setText(progress+" ml.");
			// Shows on every refresh at or above the goal, including when the screen first opens.
			if(progress >= Pref_Name.getInt("goal", 0))
				Toast.makeText(getActivity().getApplicationContext(), "You reached your goal.", Toast.LENGTH_SHORT).show();
			countProgress();
		}else if(progress > 9999){
			Toast.makeText(getActivity().getApplicationContext(), "Out of limit", Toast.LENGTH_SHORT).show();
		}
		
	}
}
