/*
 * Shows the two-item Setting menu after setting the activity's header to "Setting" and applying
 * the regular typeface to both labels. The fragment listens for clicks on both rows itself. A
 * click replaces whatever is in R.id.frame with the calculator or the capacity screen.
 */
package com.dorlera.hydrobalance.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlera.hydrobalance.R;
import com.dorlera.hydrobalance.Util;

/**
 * Setting menu: Calculator opens CalcFragment, Capacity opens CapacityFragment.
 */
public class settingFragment extends Fragment implements View.OnClickListener {
	View rootView, calc, capacity;
	Typeface font_typefaceregular;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.setting_design, container, false);
		TextView txthead = (TextView) getActivity().findViewById(R.id.txtdate);
		txthead.setText("Setting");
		txthead.setTextSize(22);
		txthead.setTextColor(Color.WHITE);
		LinearLayout ln = (LinearLayout) getActivity().findViewById(R.id.ln);
		ln.setBackgroundResource(R.drawable.nav_bar);

		Util util = new Util(getActivity(), Util.REGULAR);
		font_typefaceregular = util.getTypeFace();
		((TextView) rootView.findViewById(R.id.textViewcalc)).setTypeface(font_typefaceregular);
		((TextView) rootView.findViewById(R.id.textViewcap)).setTypeface(font_typefaceregular);

		calc = rootView.findViewById(R.id.rlcalc);
		capacity = rootView.findViewById(R.id.rlcapacity);
		calc.setOnClickListener(this);
		capacity.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		// The views are compared by identity; any view other than calc, capacity included, opens
		// CapacityFragment.
		Fragment frag = v == calc ? new CalcFragment() : new CapacityFragment();
		// The transaction is not added to the back stack, so Back does not return to this menu
		// through the fragment manager.
		getFragmentManager().beginTransaction().replace(R.id.frame, frag).commit();
	}
}
