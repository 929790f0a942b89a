/*
 * Shows one row per name; setData and setSelectedIndex each replace state and call
 * notifyDataSetChanged, and getView binds the name, an optional left image and the selected state
 * onto a recycled or newly inflated row.
 */
package com.dratelor.play3.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jovetech.CloudSee.play3.R;

/**
 * Rows of the stream list popup: one name a row, the row at selectedIndex drawn selected.
 */
public class StreamAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private String[] nameArray = new String[0];
	private int[] imgIdArray;

	/**
	 * -1 marks no row as selected, since positions start at 0.
	 */
	private int selectedIndex = -1;

	public StreamAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * imgIdArray may be null; otherwise each row shows its image left of the name.
	 */
	public void setData(String[] nameArray, int[] imgIdArray) {
		this.nameArray = nameArray != null ? nameArray : new String[0];
		this.imgIdArray = imgIdArray;
		notifyDataSetChanged();
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return nameArray.length;
	}

	@Override
	public Object getItem(int position) {
		return nameArray[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.play3_item_stream, parent, false);
		}
		TextView name = (TextView) convertView.findViewById(R.id.play3_stream_name);
		name.setText(nameArray[position]);
		// A null image array, or one shorter than the names, falls back to 0, which
		// setCompoundDrawablesWithIntrinsicBounds takes as no drawable; with 3 names and 2 image
		// ids, row 2 has no image.
		int img = imgIdArray != null && position < imgIdArray.length ? imgIdArray[position] : 0;
		name.setCompoundDrawablesWithIntrinsicBounds(img, 0, 0, 0);
		// Set on every bind, because a recycled row may still carry the selected state of the row
		// it showed before.
		name.setSelected(position == selectedIndex);
		return convertView;
	}
}
