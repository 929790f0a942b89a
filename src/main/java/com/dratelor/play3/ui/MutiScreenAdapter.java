/*
 * Supplies a list or grid with one row per multi-screen layout choice, each row an icon and a
 * label taken from the parallel arrays given to setData. The caller sets the chosen row with
 * setSelectedIndex. getView highlights that row, and getSelectedScreen turns the same index into a
 * count of screens.
 */
package com.dratelor.play3.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jovetech.CloudSee.play3.R;

public class MutiScreenAdapter extends BaseAdapter {

	private Context mContext = null;
	private LayoutInflater inflater;

	private String[] multiScreenNameArray;
	private int[] multiScreenImgIdArray;

	private int selectedIndex = 0;

	public MutiScreenAdapter(Context context) {
		this.mContext = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Both arrays are kept as given and must be set before the view first asks for getCount. The
	 * image array needs at least as many entries as the name array, since getView indexes both by
	 * the same position.
	 */
	public void setData(String[] nameArray, int[] imgIdArray) {
		multiScreenNameArray = nameArray;
		multiScreenImgIdArray = imgIdArray;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	/**
	 * Maps the selected row to a screen count: index 0 gives 1, 1 gives 4, 2 gives 9, and any
	 * other index falls back to 1.
	 */
	public int getSelectedScreen() {
		int selectedScreen = 1;
		switch (selectedIndex) {
		case 0:
			selectedScreen = 1;
			break;
		case 1:
			selectedScreen = 4;
			break;
		case 2:
			selectedScreen = 9;
			break;
		default:
			break;
		}
		return selectedScreen;
	}

	@Override
	public int getCount() {
		return multiScreenNameArray.length;
	}

	@Override
	public Object getItem(int position) {
		return multiScreenNameArray[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_multi_screen_mix, null);
			holder = new ViewHolder();
			holder.funcImg = (ImageView) convertView.findViewById(R.id.func_img);
			holder.funcName = (TextView) convertView.findViewById(R.id.func_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (multiScreenNameArray != null && multiScreenNameArray.length != 0) {
			if (position < multiScreenNameArray.length) {
				holder.funcImg.setImageResource(multiScreenImgIdArray[position]);
				holder.funcName.setText(multiScreenNameArray[position]);

				// Both branches are needed because rows are recycled: a reused view that once
				// showed the selected row must have its selected state cleared.
				if (position == selectedIndex) {
					holder.funcImg.setSelected(true);
					holder.funcName.setSelected(true);
				} else {
					holder.funcImg.setSelected(false);
					holder.funcName.setSelected(false);
				}
			}
		}

		return convertView;
	}

	class ViewHolder {
		ImageView funcImg;
		TextView funcName;
	}
}
