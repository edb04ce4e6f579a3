/*
 * Feeds a list of label strings to a spinner or list, one graph_row_1 row per label with its text
 * in textgraph. Row views passed back by the framework are reused, and item ids are simply
 * positions.
 */
package com.dorlera.hydrobalance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlera.hydrobalance.R;

import java.util.ArrayList;

public class MySpinner1CustomAdapter extends BaseAdapter{
	Context con;
	/**
	 * The constructor replaces this empty list with the caller's list, so the adapter reads that
	 * same list and shows its later changes when it is redrawn.
	 */
	ArrayList<String> labels = new ArrayList<String>();
	
	public MySpinner1CustomAdapter(Context con, ArrayList<String> labels) {
		super();
		this.con = con;
		this.labels = labels;
	}

	@Override
	public int getCount() {
		return labels.size();
	}

	@Override
	public Object getItem(int position) {
		return labels.get(position);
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
			rowview = inflater.inflate(R.layout.graph_row_1, parent, false);
			
		}
		TextView txt_graph = (TextView) rowview.findViewById(R.id.textgraph);
		// Prefixing "" turns a null label into the text "null" rather than failing.
		txt_graph.setText(""+labels.get(position));
		
		return rowview;
	}

}
