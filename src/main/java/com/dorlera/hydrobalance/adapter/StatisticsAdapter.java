/*
 * Shows one statistics row per entry in the value list. The name at the same position is split at
 * spaces into two labels, and the value goes in a third label. The row count comes from the value
 * list alone, so name needs at least as many entries, and each name needs a second space-separated
 * word.
 */
package com.dorlera.hydrobalance.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlera.hydrobalance.R;
import com.dorlera.hydrobalance.Util;

import java.util.ArrayList;

public class StatisticsAdapter extends BaseAdapter{
	ArrayList<String> value;
	String name[];
	Context con;
	Typeface font_typefacebold, font_typefaceregular;
	
	/**
	 * Leaves every field null, so the adapter needs the three-argument constructor before it is
	 * attached: getCount would otherwise throw NullPointerException.
	 */
	public StatisticsAdapter(){
		
	}

	public StatisticsAdapter(Context c, String[] n, ArrayList<String> v) {
		super();
		this.con = c;
		this.name = n;
		this.value = v;
		
		Util ut = new Util(con, Util.BOLD);
		font_typefacebold = ut.getTypeFace();
		
		Util ut1 = new Util(con, Util.REGULAR);
		font_typefaceregular = ut1.getTypeFace();
	}

	@Override
	public int getCount() {
		return value.size();
	}

	/**
	 * getItem returns null and getItemId returns 0 for every row, so callers cannot get the data
	 * or tell rows apart through these.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowview = convertView;
		if (rowview == null) {
			// Get a new instance of the row layout view
			LayoutInflater inflater = (LayoutInflater) con
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowview = inflater.inflate(R.layout.statisticsrow, parent, false);
			
		}
		
		TextView txt1 = (TextView) rowview.findViewById(R.id.txtname);
		TextView txt2 = (TextView) rowview.findViewById(R.id.txtname1);
		TextView txt3 = (TextView) rowview.findViewById(R.id.txtvalue);
		TextView txt4 = (TextView) rowview.findViewById(R.id.txtltr);
		
		// Example: "Daily Average" fills the two labels with "Daily" and "Average", and any
		// further words are dropped. A name with no space leaves val with one element, and val[1]
		// throws ArrayIndexOutOfBoundsException.
		String val[] = name[position].trim().split(" ");
		
		txt1.setText(""+val[0]);
		txt2.setText(""+val[1]);
		txt3.setText(""+value.get(position));
		
		txt1.setTypeface(font_typefaceregular);
		txt2.setTypeface(font_typefaceregular);
		// txt4 only gets a typeface here; its text is never set by this adapter.
		txt4.setTypeface(font_typefaceregular);
		
		return rowview;
	}

}
