/*
 * Supplies the rows of a list of drink sizes, each showing a DWData icon and its amount in the
 * unit string given to the constructor. The constructor loads two typefaces through Util once, so
 * rows don't load them again. getView reuses the recycled row when one is passed in and otherwise
 * inflates capacitylist, then fills it from the item at that position.
 */
package com.dorlera.hydrobalance.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlera.hydrobalance.R;
import com.dorlera.hydrobalance.Util;

import java.util.ArrayList;

public class CapacityAdapter extends BaseAdapter{
	ArrayList<DWData> al;
	Context con;
	String cap;
	Typeface font_typefacebold, font_typefaceregular;

	public CapacityAdapter(Context con, ArrayList<DWData> al, String st) {
		super();
		this.con = con;
		this.al = al;
		this.cap=st;
		
		Util ut = new Util(con, Util.BOLD);
		font_typefacebold = ut.getTypeFace();
		
		Util ut1 = new Util(con, Util.REGULAR);
		font_typefaceregular = ut1.getTypeFace();
		
	}
	
	@Override
	public int getCount() {
		return al.size();
	}

	@Override
	public Object getItem(int position) {
		return al.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowview = convertView;
		if (rowview == null) {
			// Get a new instance of the row layout view
			LayoutInflater inflater = (LayoutInflater) con
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowview = inflater.inflate(R.layout.capacitylist, parent, false);
			
		}
		

		ImageView img = (ImageView) rowview.findViewById(R.id.imglist1);
		
		TextView txt1 = (TextView) rowview.findViewById(R.id.txtunit1);
		
		
		img.setImageResource(al.get(position).getIcon());
		// Amounts are printed as stored for "ml" and converted for "oz". Any other unit string
		// sets no text, so a recycled row keeps whatever amount it showed before. Example: 250 /
		// 29.5735 ≈ 8.45, which rounds to 8 and is shown as "8oz".
		if(cap.equals("ml"))
		{
			txt1.setText(""+al.get(position).getUnit() + cap);
		}
		else if(cap.equals("oz"))
		{
			txt1.setText(""+Math.round(al.get(position).getUnit()/29.5735) + cap);
		}
		
		
		txt1.setTypeface(font_typefaceregular);
		
		return rowview;
	}

}
