/*
 * Lets the user pick body weight, daily exercise time and climate from three spinners, shows the
 * daily water goal and glass count that follow from them, and saves them. setid() binds the views
 * and listeners, and setDefaultContent() fills the spinners and restores the saved choices. Each
 * selection updates the shared fields weightkg, exc and env, then recomputes the goal through
 * GetGoal(). Saving writes those fields and the goal shown in goal1 to shared preferences and to
 * today's database row, then animates over to AddFragment. A banner ad is added only while the
 * IsPurchased preference is 0.
 */
package com.dorlera.hydrobalance.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dorlera.hydrobalance.Help_user;
import com.dorlera.hydrobalance.R;
import com.dorlera.hydrobalance.Util;
import com.dorlera.hydrobalance.adapter.ActivitySwitcher;
import com.dorlera.hydrobalance.adapter.GoalData;
import com.dorlera.hydrobalance.database.DBhelper;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalcFragment extends Fragment {
	/**
	 * Spinner labels. The weight listener reads kglist back to turn a position into a number, so
	 * kglist must hold the same strings the weight adapter shows.
	 */
	List<String> kglist;
	List<String> envlist;
	List<String> exclist;
	GoalData goaldata = new GoalData();
	Spinner spin_kg;
	Spinner spin_exe;
	Spinner spin_env;
	TextView txtlblweight;
	TextView txtlblexe;
	TextView txtlblenv;
	TextView txtml;
	TextView goal1;
	TextView txtglassmsg;
    Typeface font_typefacebold;
    Typeface font_typefaceregular;
    View rootView;
    /**
     * Current choices, kept in step by the spinner listeners. weightkg is in kilograms, while exc
     * and env are spinner positions 0 to 3, not minutes or climate values, and they are stored in
     * preferences in that form.
     */
    int weightkg;
    int exc;
    int env;
    int goal;
    Button btnSave;
	SharedPreferences Pref_Name;
	//********* This is the Add Banner Ads  in header********//
	private AdView adView;
	//******************** To Show the Full Screen Ads  ****************//
	private InterstitialAd interstitial;
	ImageView right,help;
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.settingcalc, container, false);
        // The header title, nav bar and right button belong to the hosting activity, not to
        // rootView, so this fragment needs the activity layout to contain txtdate, ln and
        // right_buton.
        TextView txthead=(TextView)getActivity().findViewById(R.id.txtdate);
		txthead.setText("Setting");
		txthead.setTextSize(22);
		txthead.setTextColor(Color.WHITE);
		right=(ImageView)getActivity().findViewById(R.id.right_buton);
		LinearLayout ln=(LinearLayout)getActivity().findViewById(R.id.ln);
		ln.setBackgroundResource(R.drawable.nav_bar);
		// setid() must run before setDefaultContent(). It loads Pref_Name and the spinners used
		// there, and attaches the selection listeners before the spinners get adapters and
		// selections, so those selections reach GetGoal().
		setid();
		setDefaultContent();
		// A missing IsPurchased key reads as 0, so the banner is shown unless a nonzero value was
		// stored.
		if(Pref_Name.getInt("IsPurchased", 0) ==0){
			setBanner_Admob();}
        return rootView;
    }
	//******************** To set the Default content *******************//
	private void setDefaultContent() {
		kglist = new ArrayList<String>();
		// Weights 27 to 112 inclusive give 86 entries, and the entry for w kg sits at index w −
		// 27.
		for (int i = 27; i <=112; i++) {
			kglist.add(i + " Kg.");
		}
		ArrayAdapter<String> kgadapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_dropdown_item, kglist);
		spin_kg.setAdapter(kgadapter);
		exclist = new ArrayList<String>();
		exclist.add("0 min");
		exclist.add("20 min");
		exclist.add("40 min");
		exclist.add("60 min");
		ArrayAdapter<String> excadapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_dropdown_item, exclist);
		spin_exe.setAdapter(excadapter);
		envlist = new ArrayList<String>();
		envlist.add("Very Hot");
		envlist.add("Warm");
		envlist.add("Mild");
		envlist.add("Freezing");
		ArrayAdapter<String> envadapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_dropdown_item, envlist);
		spin_env.setAdapter(envadapter);
		// The defaults match the first entry of each list, so a first run selects 27 Kg., 0 min
		// and Very Hot.
		weightkg=Pref_Name.getInt("pref_kg",27);
		exc=Pref_Name.getInt("pref_exe", 0);
		env=Pref_Name.getInt("pref_env", 0);
		// The label is rebuilt in the same form as in the loop above so that indexOf can find it:
		// a stored 70 gives "70 Kg.", at position 43.
		int pos=kglist.indexOf(weightkg +" "+ "Kg.");
		spin_kg.setSelection(pos);
		// Exercise and environment are stored as positions, so they are selected directly without
		// a lookup.
		spin_exe.setSelection(exc);
		spin_env.setSelection(env);
	}
	//******************** To set the id *******************//
	private void setid() {
		// The preferences file is named after the package; it holds these settings, the goal and
		// the IsPurchased flag.
		Pref_Name=getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
		Util util = new Util(getActivity(), Util.BOLD);
        font_typefacebold = util.getTypeFace(); 
        Util util1 = new Util(getActivity(), Util.REGULAR);
        font_typefaceregular = util1.getTypeFace(); 
        spin_kg =(Spinner)rootView.findViewById(R.id.spekg);
		spin_exe =(Spinner)rootView.findViewById(R.id.spexercise);
		spin_env =(Spinner)rootView.findViewById(R.id.spenvironment);
		txtlblweight = (TextView) rootView.findViewById(R.id.textlblweight);
		txtlblexe = (TextView) rootView.findViewById(R.id.textlblexercise);
		txtlblenv = (TextView) rootView.findViewById(R.id.textlblenvironment);
		txtml = (TextView) rootView.findViewById(R.id.txtml);
		goal1 = (TextView) rootView.findViewById(R.id.txtgoal);
		txtglassmsg = (TextView) rootView.findViewById(R.id.txtMessge);
		txtlblweight.setTypeface(font_typefaceregular);
		txtlblexe.setTypeface(font_typefaceregular);
		txtlblenv.setTypeface(font_typefaceregular);
		txtml.setTypeface(font_typefaceregular);
		goal1.setTypeface(font_typefaceregular);
		txtglassmsg.setTypeface(font_typefaceregular);
		btnSave = (Button) rootView.findViewById(R.id.btnsavegoal);
		help = (ImageView) rootView.findViewById(R.id.helpicon);
		help.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), Help_user.class));
			}
		});
		txtlblweight.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showhelp();
			}
		});
		txtlblexe.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showhelp();
			}
		});
		txtlblenv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showhelp();
			}
		});
		btnSave.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// firstrun is set to 1 on every save. Each put is committed on its own, so it is
				// written synchronously before the next one.
				Pref_Name.edit().putInt("firstrun", 1).commit();
			 	Pref_Name.edit().putInt("pref_kg", weightkg).commit();
			 	Pref_Name.edit().putInt("pref_exe", exc).commit();
			 	Pref_Name.edit().putInt("pref_env", env).commit();
			 	// The goal is read from the text that GetGoal() last put in goal1, so the value
			 	// saved is the value the user saw.
			 	int goal = Integer.parseInt(String.valueOf(goal1.getText()));
			 	Pref_Name.edit().putInt("goal", goal).commit();
				// Today's date in yyyy-MM-dd form keys the database row whose goal is updated;
				// rows for other days keep their goals.
				Date d = Calendar.getInstance().getTime();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String currentDate = sdf.format(d);
				DBhelper db = new DBhelper(getActivity());
				db.updateGoal(currentDate, goal1.getText().toString());
			 	animatedStartActivity();
			}
		});
		spin_kg.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				// Turns a label such as "65 Kg." into 65 by splitting on the space and parsing the
				// first part.
				String[] mstring=kglist.get(pos).trim().split(" ");
				weightkg=Integer.parseInt(mstring[0].trim());
				GetGoal();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			
		});
		spin_exe.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				// The position 0 to 3 in exclist is passed on as it is, not the minutes it shows.
				exc=pos;
				GetGoal();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			
		});
		spin_env.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				env=pos;
				GetGoal();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			
		});
	}
	//******************* For Animated navigation panel *************//
	private void animatedStartActivity() {
			// The fragment swap happens only after the exit animation on the container view has
			// finished, so the settings layout stays on screen while it animates.
			ActivitySwitcher.animationOut(rootView.findViewById(R.id.container),getActivity().getWindowManager(), new ActivitySwitcher.AnimationFinishedListener() {
			@Override
			public void onAnimationFinished() {
				AddFragment frag = new AddFragment();
		        FragmentManager fragmentManager = getFragmentManager();
		        fragmentManager.beginTransaction().replace(R.id.frame, frag).commit();
		        // The activity's right button is made visible once AddFragment has been put in
		        // place.
		        right.setVisibility(View.VISIBLE);
			}
		});
	}
  //******************** To Calculate Goal for today *********************//
	private void GetGoal() {
		// A new GoalData is built from the three current choices on each call, so the goal and
		// glass count match the latest selection.
		goaldata = new GoalData(weightkg, exc, env);
		goal1.setText(String.valueOf(goaldata.getgoal()));
		// The pattern #.### keeps up to three decimals and drops trailing zeros: 8.5 shows as 8.5
		// and 8.33333 shows as 8.333.
		DecimalFormat df=new DecimalFormat("#.###");
		txtglassmsg.setText("Approximate Glasses Of Water " + df.format(goaldata.getglassofWater())+" per day required.");
	}
	
	//******************** Calculate Goal End *********************//
	
	//******************** To show Help explanation *********************//
	protected void showhelp() {
		// All three label listeners share this method. A new dialog is built on each call and is
		// only dismissed, never reused.
		final Dialog d = new Dialog(getActivity());  
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		d.setContentView(R.layout.helpdialog);
		TextView heading=(TextView) d.findViewById(R.id.txtTitle);
		Button b1 = (Button) d.findViewById(R.id.btnCancel_d);
		TextView t1=(TextView) d.findViewById(R.id.weight);
		TextView t2=(TextView) d.findViewById(R.id.exce);
		TextView t3=(TextView) d.findViewById(R.id.envi);
		t1.setTypeface(font_typefaceregular);
		t2.setTypeface(font_typefaceregular);
		t3.setTypeface(font_typefaceregular);
		heading.setTypeface(font_typefacebold);
		b1.setOnClickListener(new OnClickListener(){
			@Override  
			public void onClick(View v) {
				d.dismiss();
			}
		});
		d.show();
	}
	//******************** To show Help explanation End *********************//
		
	//******************** To Set the Banner Google Ads *********************//
		public void setBanner_Admob(){
			adView = new AdView(getActivity());
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(getResources().getString(R.string.banner_admob_section_id));
			LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.layout_admob_banner);
			layout.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
			adView.loadAd(adRequest);
		}
	//*********These are Method used for Insterstitial Adds ****************/
		public void displayInterstitial() {
			// This only starts loading the ad. show_interstitialads() shows it later if loading
			// has finished, and this method must run first because interstitial stays null until
			// then.
			interstitial = new InterstitialAd(getActivity());
			interstitial.setAdUnitId(getResources().getString(R.string.interstitial_admob_section_id));
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
			
		}
		public void show_interstitialads(){
			if (interstitial.isLoaded()) {
				interstitial.show();
			}
		}
	//*********These are Method used for Insterstitial Adds ****************/
		@Override
		public void onDestroy() {
			// adView is null when the banner was never created, which happens when IsPurchased was
			// nonzero.
			if (adView != null) {
				adView.destroy();
			}
			super.onDestroy();
		}

}
