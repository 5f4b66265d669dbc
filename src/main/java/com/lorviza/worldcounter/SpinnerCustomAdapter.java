/*
 * Adapts a list of country names to a spinner whose rows also show a flag. The base ArrayAdapter
 * puts each name into the row's text1 view, and both the closed row and each dropdown row then get
 * the image resource at the same position.
 */
package com.lorviza.worldcounter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows each country of the spinner as a row with its flag and its name. The item is the name.
 */
public class SpinnerCustomAdapter extends ArrayAdapter<String> {

	/**
	 * Drawable resource ids that run parallel to the country list, so index i of both lists must
	 * belong to the same country.
	 */
	private ArrayList<Integer> m_Images;

	public SpinnerCustomAdapter(Context context, int resource,
			ArrayList<String> countries, ArrayList<Integer> images) {
		super(context, resource, android.R.id.text1, countries);
		m_Images = images;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return showFlag(position, super.getView(position, convertView, parent));
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return showFlag(position,
				super.getDropDownView(position, convertView, parent));
	}

	private View showFlag(int position, View row) {
		ImageView icon = (ImageView) row.findViewById(R.id.country_icon);
		icon.setImageResource(m_Images.get(position));
		return row;
	}
}
