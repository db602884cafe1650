/*
 * Fills one list_row view per information_row with its hand name and its pays. It reuses the view
 * the list hands back, or inflates a new one when none is given.
 */
package com.calbevel.testpoker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class List_Adapter extends ArrayAdapter<information_row> {

	public List_Adapter(Context context, List<information_row> items) {
		super(context, R.layout.list_row, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing parent with attach false gives the row the parent's layout params without
			// adding it to the parent.
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.list_row, parent, false);
		}
		information_row row = getItem(position);
		((TextView) convertView.findViewById(R.id.txt_hand)).setText(row
				.getHand());
		((TextView) convertView.findViewById(R.id.txt_pays)).setText(String
				.valueOf(row.getPays()));
		return convertView;
	}
}
