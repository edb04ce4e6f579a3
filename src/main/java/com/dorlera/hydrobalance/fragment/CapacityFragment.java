/*
 * Lists eight drinking containers with their volumes and lets the user edit each volume in a
 * dialog. The arrays unit, image and pname are parallel by index and hold the default volume, the
 * icon and the preference key for an edited volume. onCreateView builds one DWData per index from
 * the stored or default volume and shows the rows through CapacityAdapter. Tapping a row opens
 * disdialog(), whose save stores the new volume in millilitres and reloads the fragment so that
 * the list reads preferences again.
 */
package com.dorlera.hydrobalance.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dorlera.hydrobalance.R;
import com.dorlera.hydrobalance.Util;
import com.dorlera.hydrobalance.adapter.CapacityAdapter;
import com.dorlera.hydrobalance.adapter.DWData;

import java.util.ArrayList;

public class CapacityFragment extends Fragment {
	TextView des;
	Typeface font_typefacebold;
    Typeface font_typefaceregular;
    View rootView;
    ListView lv1;
    ArrayList<DWData> al = new ArrayList<DWData>();
    DWData dw;
    CapacityAdapter ca;
    /**
     * Default volumes in ml, used whenever nothing is stored under the pname key at the same
     * index.
     */
    int unit[]={130,180,200,230,250,300,350,500};
    Integer[] image = {R.drawable.a130ml_icon,R.drawable.a180ml_icon,R.drawable.a200ml_icon,R.drawable.a230ml_icon,R.drawable.a250ml_icon,R.drawable.a300ml_icon,R.drawable.a350ml_icon,R.drawable.a500ml_icon};
    SharedPreferences Pref_Name;
	/**
	 * Preference keys, one per container, at the same index as unit and image.
	 */
	String pname[] = {"glass","cup","straw","tin","bottle","can","mug","jug"}; 	//******************** This is String array of image name  *******************//
	private AdView adView;
	private InterstitialAd interstitial;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_set_capacity, container, false);
		Pref_Name=getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
		if(Pref_Name.getInt("IsPurchased", 0) ==0){
			setBanner_Admob();}
		TextView txthead=(TextView)getActivity().findViewById(R.id.txtdate);
		txthead.setText("Setting");
		txthead.setTextSize(22);
		txthead.setTextColor(Color.WHITE);
		LinearLayout ln=(LinearLayout)getActivity().findViewById(R.id.ln);
		SharedPreferences Pref_Name=getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
			// Index i reads the stored volume, or unit[i] if none is stored. The loop below reads
			// the same key again with that result as its default, so each row gets the stored
			// value if there is one, otherwise unit[i].
			int[] unit1 = {Pref_Name.getInt(pname[0], unit[0]),Pref_Name.getInt(pname[1], unit[1]),Pref_Name.getInt(pname[2], unit[2]),Pref_Name.getInt(pname[3], unit[3]),
					Pref_Name.getInt(pname[4], unit[4]),Pref_Name.getInt(pname[5], unit[5]),Pref_Name.getInt(pname[6], unit[6]),Pref_Name.getInt(pname[7], unit[7])};
		for(int i=0;i<=7;i++){
				dw = new DWData();
				dw.setUnit(Pref_Name.getInt(pname[i], unit1[i]));
				dw.setIcon(image[i]);
				al.add(dw);
			}
			
		des = (TextView) rootView.findViewById(R.id.txtdes);
		  Util util = new Util(getActivity(), Util.BOLD);
	        font_typefacebold = util.getTypeFace(); 
	        Util util1 = new Util(getActivity(), Util.REGULAR);
	        font_typefaceregular = util1.getTypeFace(); 
	        des.setTypeface(font_typefaceregular);
	        lv1 = (ListView) rootView.findViewById(R.id.lvc);
	        // The unit preference, ml by default, is passed to CapacityAdapter and also decides
	        // how the edit dialog reads its input.
	        String capacity=Pref_Name.getString("capacity", "ml");
	        ca=new CapacityAdapter(getActivity(), al,capacity);
			lv1.setAdapter(ca);
			lv1.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View v, int pos,
						long arg3) {
						TextView txt=(TextView)v.findViewById(R.id.txtunit1);
						String u=(String) txt.getText();
						// Drops the last two characters of the row's text, its unit suffix: a row
						// showing 250ml gives 250.
						int unit=Integer.parseInt(u.substring(0, u.length()-2));
						disdialog(pos, unit);
					
				}

			});
			return rootView;
    }
  //***********************************************************************************************************
    
    protected void disdialog(final int pos,int i) {
    	// pos picks the icon and the preference key. i is the volume shown in the row and becomes
    	// the starting value in the edit box.
    	final SharedPreferences Pref_Name=getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
       	final Dialog d = new Dialog(getActivity());
		d.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		d.setContentView(R.layout.editcapacity);
		d.setTitle(R.string.app_name);
		final EditText value = (EditText) d.findViewById(R.id.etcapacity);
		Button save=(Button)d.findViewById(R.id.btncapsave);
		Button cancel=(Button)d.findViewById(R.id.btncapcancel);
		TextView heading=(TextView)d.findViewById(R.id.txtTitle);
		final TextView cap=(TextView)d.findViewById(R.id.txtml);
		TextView cap1=(TextView)d.findViewById(R.id.txttime);
		ImageView img=(ImageView)d.findViewById(R.id.edtcapiv);
		heading.setTypeface(font_typefacebold);
		cap.setTypeface(font_typefaceregular);
		cap1.setTypeface(font_typefaceregular);
		value.setText(i+"");
		img.setImageResource(image[pos]);
		final String capacity=Pref_Name.getString("capacity", "ml");
		cap.setText(capacity);
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {		
				// Only one to nine digits are accepted, so empty, signed or decimal input is
				// refused, and any accepted value fits in an int (at most 999,999,999).
				if(!value.getText().toString().matches("[0-9]{1,9}")){
					Toast.makeText(getActivity().getApplicationContext(), "Enter a number.", Toast.LENGTH_SHORT).show();
					return;
				}
				if(capacity.equals("ml")){
				// Values up to 1000 are saved. 1001 or more is refused and the dialog stays open.
				if(Integer.parseInt(value.getText().toString())>=1001){
					Toast.makeText(getActivity().getApplicationContext(), "value must less than 1000 ml.", Toast.LENGTH_SHORT).show();
					return;
				}else{
				Pref_Name.edit().putInt(pname[pos], Integer.parseInt(value.getText().toString())).commit();
			
				 d.dismiss();
				}
				}
				else if(capacity.equals("oz")){
					// Ounce input is converted rather than range-checked. Under Java's narrowing
					// rules, a product beyond the int range becomes Integer.MAX_VALUE.
					int ounces = Integer.parseInt(value.getText().toString());
					// Stored in ml; the cast truncates toward zero: 10 × 29.5735 = 295.735, stored as 295.
					ounces = (int) (ounces * 29.5735);
					Pref_Name.edit().putInt(pname[pos], ounces).commit();
					d.dismiss();
				}
				// Reached after a save in either unit. It is also reached when the unit is neither
				// ml nor oz, and then nothing is stored and the dialog is left open. The new
				// fragment rebuilds the list from preferences.
				Fragment frag = new CapacityFragment();
		        FragmentManager fragmentManager = getFragmentManager();
				System.gc();
		        fragmentManager.beginTransaction().replace(R.id.frame, frag).commit();
				}
		});
		cancel.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
					d.dismiss();
			}
			
		});
		d.show();
	}
    
    //******************** To Set the Banner Google Ads *********************//
	public void setBanner_Admob(){
		// The banner is built in code and added to this fragment's layout_admob_banner container.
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
		// interstitial stays null until this runs, so it must be called before
		// show_interstitialads().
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
		// adView is set only when onCreateView created the banner.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
}
