/*
 * Feeds DWData records to a ListView as listrow rows. Each row shows an icon, the amount followed
 * by "ml." and the time, with both texts in the gill_sans asset font. The row background depends
 * on where the row sits in the list.
 */
package com.dorlera.hydrobalance;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlera.hydrobalance.adapter.DWData;

import java.util.ArrayList;

class ListAdapter extends BaseAdapter {

	Context con;
	ArrayList<DWData> al;
	Typeface tf;

	/**
	 * This constructor leaves con and al null, so getCount and getView work only on adapters built
	 * with the two-argument form.
	 */
	public ListAdapter() {

	}

	public ListAdapter(Context con, ArrayList<DWData> al) {
		this.con = con;
		this.al = al;
		// The font is loaded once per adapter, so all rows share one Typeface rather than reading
		// the asset for each row.
		this.tf = Typeface.createFromAsset(con.getAssets(), "fonts/gill_sans.ttf");
	}

	public int getCount() {
		return al.size();
	}

	public Object getItem(int position) {
		return al.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View rowview = convertView;

		if (rowview == null) {
			LayoutInflater layoutinflater = (LayoutInflater) con
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowview = layoutinflater.inflate(R.layout.listrow, parent, false);
		}
		ImageView bgimg = (ImageView) rowview.findViewById(R.id.imageView1);
		ImageView img = (ImageView) rowview.findViewById(R.id.imageView2);
		TextView txt1 = (TextView) rowview.findViewById(R.id.textView1);
		TextView txt2 = (TextView) rowview.findViewById(R.id.textView2);

		img.setImageResource(al.get(position).getIcon());
		txt2.setText(al.get(position).getUnit() + "ml.");
		txt1.setText(al.get(position).getTime() + "");

		// Clears any background a recycled row still carries before a new one is chosen. A single
		// row gets history_bg. Otherwise the last row gets top3, the first gets top1 and the rest
		// get top2, so three items give top1, top2, top3. The single-row test must come first,
		// because row 0 of a one-item list is also its last row.
		bgimg.setBackground(null);
		if (position == 0 && al.size() == 1) {
			bgimg.setBackgroundResource(R.drawable.history_bg);
		} else if (position == al.size() - 1) {
			bgimg.setBackgroundResource(R.drawable.top3);
		} else if (position == 0 && al.size() > 1) {
			bgimg.setBackgroundResource(R.drawable.top1);
		} else {
			bgimg.setBackgroundResource(R.drawable.top2);
		}
		txt1.setTypeface(tf);
		txt2.setTypeface(tf);
		return rowview;
	}

}
