/*
 * Feeds a list of playback functions, pairing each name with the icon at the same position in the
 * arrays given to setData. getView recycles rows through a ViewHolder and then overrides the icons
 * at positions 1 and 4 from the recordOpen and saved flags. Those flags are read only in getView,
 * so a change appears once the rows are redrawn.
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

/**
 * 播放功能list适配器
 */
public class PlayFuncAdapter extends BaseAdapter {

	private Context mContext = null;

	private int[] playFuncImgIdArray;
	private String[] playFuncNameArray;
	private int selectedIndex = 0;
	private boolean soundOpen = false;
	private boolean recordOpen = false;
	private boolean saved = false;
	private LayoutInflater inflater;

	public PlayFuncAdapter(Context context) {
		this.mContext = context;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Both arrays are matched by position; the icon array must be at least as long as the name
	 * array, because getView bounds its index by the name array only.
	 */
	public void setData(String[] playFuncNameArray, int[] playFuncImgIdArray) {
		this.playFuncNameArray = playFuncNameArray;
		this.playFuncImgIdArray = playFuncImgIdArray;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public void setSoundOpen(boolean soundOpen) {
		this.soundOpen = soundOpen;
	}

	public void setRecordOpen(boolean recordOpen) {
		this.recordOpen = recordOpen;
	}

	public boolean isSaved() {
		return saved;
	}

	public void setSaved(boolean saved) {
		this.saved = saved;
	}

	@Override
	public int getCount() {

		// setData must run before the list asks for its count, since the name array starts out
		// null.
		return playFuncNameArray.length;
	}

	@Override
	public Object getItem(int position) {

		return playFuncNameArray[position];
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is passed in, and its two child views are
		// cached in a ViewHolder tag so reused rows skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_playfunction, null);
			holder = new ViewHolder();
			holder.funcImg = (ImageView) convertView
					.findViewById(R.id.func_img);
			holder.funcName = (TextView) convertView
					.findViewById(R.id.func_name);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (playFuncNameArray != null && playFuncNameArray.length != 0
				&& position < playFuncNameArray.length) {
			holder.funcImg.setImageResource(playFuncImgIdArray[position]);
			holder.funcName.setText(playFuncNameArray[position]);
		}

		// Positions 1 and 4 overwrite the icon just set: position 1 follows recordOpen and
		// position 4 follows saved, so the array entries for those positions are never shown.
		if (position == 1) {
			if (recordOpen) {
				holder.funcImg.setImageResource(R.drawable.ic_recording);
			} else {
				holder.funcImg.setImageResource(R.mipmap.icon_record_default);
			}
		} else if (position == 4) {
			if (saved) {
				holder.funcImg.setImageResource(R.mipmap.icon_save_pressed);
			} else {
				holder.funcImg.setImageResource(R.mipmap.icon_save_default);
			}
		}

		return convertView;
	}

	class ViewHolder {
		ImageView funcImg;
		TextView funcName;
	}

}
