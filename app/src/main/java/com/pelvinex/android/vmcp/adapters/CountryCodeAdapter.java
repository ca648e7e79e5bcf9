/*
 * Supplies spinner rows that each show one entry of the country_array string resource next to a
 * flag icon. The constructor loads the array once, and getView inflates a row only when no
 * recycled view is given, caching the row's two child views in an Item tag so recycled rows skip
 * the findViewById calls.
 */
package com.pelvinex.android.vmcp.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinex.android.vmcp.R;

import java.util.Arrays;
import java.util.List;

public class CountryCodeAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<String> countryCodes;

	public CountryCodeAdapter(Context context) {
		this.context = context;
		// Arrays.asList wraps the array in a fixed-size list, so adding or removing entries would
		// throw.
		String[] cCode = this.context.getResources().getStringArray(R.array.country_array);
		countryCodes = Arrays.asList(cCode);
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return countryCodes.size();
	}

	/**
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		// Every position yields null, so a caller must use the selected index into country_array
		// to learn the chosen code.
		return null;
	}

	/**
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	/**
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 *      android.view.ViewGroup)
	 */
	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String country = countryCodes.get(position);
		Item item;
		if (convertView == null) {
			item = new Item();
			// A recycled row already holds its Item tag, so only newly inflated rows set one.
			convertView = inflater.inflate(R.layout.spinner_item, null);
			item.titleText = (TextView) convertView.findViewById(R.id.row_title);
			item.flagIcon = (ImageView) convertView.findViewById(R.id.row_icon);
			convertView.setTag(item);
		} else {
			item = (Item) convertView.getTag();
		}
		item.titleText.setText(country);
		// The flag drawable is the same for every row, whatever the country text.
		item.flagIcon.setImageResource(R.drawable.ic_flag_us);
		return convertView;
	}

	/**
	 * The Class Item holds country code, country flag icon.
	 */
	static class Item {

		/** holds country flag icon. */
		public ImageView flagIcon;

		/** holds country code. */
		public TextView titleText;
	}
}
