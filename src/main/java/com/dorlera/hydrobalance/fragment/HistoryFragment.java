/*
 * Shows the stored daily history in a list and deletes a row's data on a long press. onCreateView
 * loads the rows once through DBhelper.SelectDataHist() into al, which backs the list adapter.
 * deleteDialog() asks for confirmation, deletes by the chosen row's date, and then swaps in a new
 * HistoryFragment so the list is reloaded from the database. A banner ad is added while the
 * IsPurchased preference is 0.
 */
package com.dorlera.hydrobalance.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dorlera.hydrobalance.CustomizeDialog;
import com.dorlera.hydrobalance.R;
import com.dorlera.hydrobalance.adapter.DWData;
import com.dorlera.hydrobalance.database.DBhelper;

import java.util.ArrayList;

public class HistoryFragment extends Fragment {
	View rootView;
	ListView l1;
	ArrayList<DWData> al;
	TextView goal,intake,date,month,day;
	SharedPreferences Pref_Name;
	private AdView adView;
	//******************** To Show the Full Screen Ads  *************************//
	private InterstitialAd interstitial;	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.history_design, container,false);
		Pref_Name = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
		TextView txthead=(TextView)getActivity().findViewById(R.id.txtdate);
		txthead.setText("History");
		txthead.setTextSize(22);
		txthead.setTextColor(Color.WHITE);
		LinearLayout ln=(LinearLayout)getActivity().findViewById(R.id.ln);
		ln.setBackgroundResource(R.drawable.nav_bar);
		
//************************************************Google Admob adds Code ********************** *****************////
		if(Pref_Name.getInt("IsPurchased", 0) ==0){
			setBanner_Admob();}
//*************************************************************************************************************//
		l1 = (ListView) rootView.findViewById(R.id.hlv);
		// The empty list is replaced at once by the database result. al must stay the list given
		// to the adapter, because deleteDialog() maps list positions back through it.
		al = new ArrayList<DWData>();
		DBhelper db = new DBhelper(getActivity());
		al = db.SelectDataHist();
		HistListAdapter hladp = new HistListAdapter(getActivity(), al);
		l1.setAdapter(hladp);
		l1.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int pos, long id) {
				deleteDialog(pos);
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});
		return rootView;

	}
	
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
			// interstitial stays null until this runs, so show_interstitialads() needs it to be
			// called first.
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
			// adView is null when IsPurchased was nonzero and no banner was created.
			if (adView != null) {
				adView.destroy();
			}
			super.onDestroy();
		}
		public void deleteDialog(final int pos) {

			
			String message = "Are you sure you want to Delete?";
			final CustomizeDialog customdialog_confirm = new CustomizeDialog(getActivity(), message);
			customdialog_confirm.show();
			Button btnOk = (Button) customdialog_confirm.findViewById(R.id.btnOk_d);
			Button btnCalcel = (Button) customdialog_confirm.findViewById(R.id.btnCancel_d);
			btnOk.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					DBhelper db = new DBhelper(getActivity());
					// pos is a position in the adapter built from al, so al.get(pos) is the row
					// the user pressed. The deletion goes by that row's date.
					db.deletedatabydate(al.get(pos).getDate());
					customdialog_confirm.dismiss();
					// Replacing this fragment with a new instance runs onCreateView again, which
					// reloads the list without the deleted date.
					HistoryFragment frag = new HistoryFragment();
			        FragmentManager fragmentManager = getFragmentManager();
			        fragmentManager.beginTransaction().replace(R.id.frame, frag).commit();
				}
			});

			btnCalcel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancel only closes the dialog, and nothing is deleted.
					customdialog_confirm.dismiss();

				}
			});

		}
	}
