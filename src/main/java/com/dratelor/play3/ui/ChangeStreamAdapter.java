/*
 * Feeds the stream picker grid one reused cell for each entry of a string array that is loaded
 * once from resources. A caller sets which cell is highlighted with setSelectedIndex, which
 * redraws the grid, and reads it back with getSelectedIndex.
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
 * Cells of the stream picker grid: the stream names (array_stream_3), the one at selectedIndex
 * drawn selected. A negative index selects none (the device reported no stream).
 */
public class ChangeStreamAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private String[] streamArray;

	/**
	 * Starts at -1, so no cell is highlighted until setSelectedIndex is called; any value outside
	 * 0 to length-1 likewise highlights none.
	 */
	private int selectedIndex = -1;

	public ChangeStreamAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		streamArray = context.getResources().getStringArray(R.array.array_stream_3);
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		notifyDataSetChanged();
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public int getCount() {
		return streamArray.length;
	}

	@Override
	public Object getItem(int position) {
		return streamArray[position];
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
		name.setText(streamArray[position]);
		// Set on every bind, not only for the chosen cell, because a recycled view may still carry
		// the selected state of the cell it showed before.
		name.setSelected(position == selectedIndex);
		return convertView;
	}
}
