/*
 * Shows the About screen inside the host activity: it inflates its layout, retitles the activity's
 * shared header bar and sets the version text in the regular typeface from Util. When the
 * "IsPurchased" preference is 0 it adds an AdMob banner and starts loading it. displayInterstitial
 * loads a full-screen ad, and show_interstitialads shows it once loading has finished. The banner
 * view is kept in a field so onDestroy can release it.
 */
package com.dorlera.hydrobalance.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dorlera.hydrobalance.R;
import com.dorlera.hydrobalance.Util;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AboutFragment extends Fragment {
	/**
	 * Kept as a field because setBanner_Admob finds the banner container inside it, so
	 * onCreateView must assign it before calling setBanner_Admob.
	 */
	View rootView;
	TextView th, ver;
	private InterstitialAd interstitial;
	public SharedPreferences Pref_Name;
    Typeface font_typefacebold,font_typefaceregular;


    @SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.about_design, container, false);
        
        // These header views are in the activity's layout, not this fragment's, so this screen
        // overwrites whatever another screen set there.
        TextView txthead = (TextView) getActivity().findViewById(R.id.txtdate);
        txthead.setText("About");
        txthead.setTextSize(22);
		txthead.setTextColor(Color.WHITE);
        // Preferences file named after the package; AddFragment opens the same file.
        Pref_Name = getActivity().getSharedPreferences(getActivity().getPackageName(),Context.MODE_PRIVATE);
		// A missing key reads as 0, so the banner shows unless a nonzero purchase flag was stored.
		if(Pref_Name.getInt("IsPurchased", 0) == 0){		
			setBanner_Admob();
		}
	
		LinearLayout ln = (LinearLayout) getActivity().findViewById(R.id.ln);
		ln.setBackgroundResource(R.drawable.nav_bar);
		ver=(TextView) rootView.findViewById(R.id.tx1);
		
		Util util = new Util(getActivity(), Util.BOLD);
        font_typefacebold = util.getTypeFace(); 
        Util util1 = new Util(getActivity(), Util.REGULAR);
        font_typefaceregular = util1.getTypeFace(); 
        ver.setTypeface(font_typefaceregular);
        return rootView;
    }
	
	private AdView adView;
	public void setBanner_Admob() {
		// Create an ad.
		adView = new AdView(getActivity());
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getResources().getString(R.string.banner_admob_section_id));
		
		// Add the AdView to the view hierarchy.
		LinearLayout layout = (LinearLayout)rootView.findViewById(R.id.layout_admob_banner);
		layout.addView(adView);
		
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE") 
		.build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);
		
	}
    
    public void displayInterstitial() {
   	 // Create the interstitial. 
	 interstitial = new InterstitialAd(getActivity()); 
	 interstitial.setAdUnitId(getResources().getString(R.string.interstitial_admob_section_id)); 
   	    
   	 // Create ad request.
   	 AdRequest adRequest = new AdRequest.Builder().build(); 
   	 
   	 // Begin loading your interstitial. 
   	 interstitial.loadAd(adRequest);
    }
       
   /**
    * Requires displayInterstitial to have run first, because interstitial is only assigned there;
    * isLoaded keeps it from showing before the load completes.
    */
   public void show_interstitialads() {
	 // Show Interstitial Ad
	 if(interstitial.isLoaded()){
			interstitial.show();
  	 }
   }
   
   @Override 
   public void onDestroy() { 
		// adView stays null when the purchase flag skipped the banner.
		if (adView != null) { 
			adView.destroy(); 
		} 
		super.onDestroy(); 
   }
}
