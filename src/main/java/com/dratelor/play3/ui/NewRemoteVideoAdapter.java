/*
 * Binds remote recording entries to list rows, each row showing a time, a recording type label and
 * an alarm subtype label. The caller hands over the list with setData. getCount, getItem and
 * getView all read that list and treat a null or empty list as having no rows. getView formats the
 * start time either through getDate or by splitting the string, and maps type and subtype codes to
 * fixed labels. It also reports a tap on a row to the hosting activity through onNotify, passing
 * the row position.
 */
package com.dratelor.play3.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jovetech.CloudSee.play3.R;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play3.base.BaseActivity;
import com.dratelor.play3.bean.RemoteRecordBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class NewRemoteVideoAdapter extends BaseAdapter {
	private Context mContext = null;
	/**
	 * Starts empty; setData replaces it with the caller's list itself, which may be null.
	 */
	private List<RemoteRecordBean> videoList = new ArrayList<RemoteRecordBean>();
	private LayoutInflater inflater;

	public NewRemoteVideoAdapter(Context context) {
		this.mContext = context;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setData(List<RemoteRecordBean> muliList) {
		this.videoList = muliList;
	}

	@Override
	public int getCount() {
		int count = 0;
		// Reports zero rows for a null list, so the list view draws nothing instead of reading a
		// missing list.
		if (videoList != null && videoList.size() != 0) {
			count = videoList.size();
		}
		return count;
	}

	/**
	 * An out-of-range position or a null or empty list yields a fresh empty bean instead of null.
	 */
	@Override
	public Object getItem(int pos) {
		RemoteRecordBean entry = new RemoteRecordBean();
		if (videoList != null && videoList.size() != 0) {
			if (pos < videoList.size()) {
				entry = videoList.get(pos);
			}
		}
		return entry;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_remotevideo_3, null);
			holder = new ViewHolder();
			holder.videoDate = (TextView) convertView.findViewById(R.id.videodate_textview);
			holder.videoKind = (TextView) convertView.findViewById(R.id.videokind_textview);
			holder.videoSubType = (TextView) convertView.findViewById(R.id.video_sub_textview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (videoList != null && videoList.size() != 0) {
			if (position < videoList.size()) {
				// Cleared first so a recycled row does not keep an earlier row's time when this
				// entry has no start time.
				holder.videoDate.setText("");
				// Debug mode prefixes the row position and shows the start-end range. Strings
				// longer than 14 characters are shown raw, and shorter ones are converted by
				// getDate.
				if (PlaySettings.getInstance().isDebugMode()) {
					if (videoList.get(position).getStarttime() != null && videoList.get(position).getStarttime() != "") {
						if (videoList.get(position).getStarttime().length() > 14) {
							holder.videoDate.setText(position + "-" + videoList.get(position).getStarttime() + "-"
									+ videoList.get(position).getEndtime());
						} else {
							holder.videoDate.setText(position + "-" + getDate(videoList.get(position).getStarttime())
									+ "-" + getDate(videoList.get(position).getEndtime()));
						}
					}
				} else {
					if (videoList.get(position).getStarttime() != null && videoList.get(position).getStarttime() != null
							&& videoList.get(position).getStarttime() != "") {
						// A start time longer than the 14-digit compact form is shown as the text
						// after its first space, so "<date> 08:30:15" shows 08:30:15.
						if (videoList.get(position).getStarttime().length() > 14) {
							holder.videoDate.setText(videoList.get(position).getStarttime().split(" ")[1]);
						} else {
							holder.videoDate.setText(getDate(videoList.get(position).getStarttime()));
						}
					}
				}
				// A null or unmatched type falls through to the last branch, so every bound row
				// gets some kind label. Only "locked" reads its text from string resources.
				if ("normal".equalsIgnoreCase(videoList.get(position).getType())) {
					holder.videoKind.setText("正常录像");
				} else if ("alarm".equalsIgnoreCase(videoList.get(position).getType())) {
					holder.videoKind.setText("报警录像");
				} else if ("locked".equalsIgnoreCase(videoList.get(position).getType())) {
					holder.videoKind.setText(mContext.getResources().getString(R.string.video_time));
				} else if ("time".equalsIgnoreCase(videoList.get(position).getType())) {
					holder.videoKind.setText("定时录像");
				} else if ("video".equalsIgnoreCase(videoList.get(position).getType())) {
					holder.videoKind.setText("视频报警");
				} else if ("io".equalsIgnoreCase(videoList.get(position).getType())) {
					holder.videoKind.setText("IO报警");
				} else {
					holder.videoKind.setText("异常");
				}

				// Only an empty subtype takes the first label. A null subtype fails every
				// comparison here and ends in the final branch, which blanks the field.
				if ("".equalsIgnoreCase(videoList.get(position).getSubType())) {
					holder.videoSubType.setText("正常");
				} else if ("Unknown".equalsIgnoreCase(videoList.get(position).getSubType())
						|| "unknown".equalsIgnoreCase(videoList.get(position).getSubType())) {
					holder.videoSubType.setText("未知报警类型");
				} else {
					// Each known subtype code maps to a fixed label, and the match ignores case.
					// Any code not listed leaves the field empty rather than keeping a recycled
					// row's text.
					if ("motionDetect".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("移动侦测");
					} else if ("videoLost".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("视频丢失");
					} else if ("videoBlock".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("视频遮挡");
					} else if ("hardDriverLost".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("硬盘丢失");
					} else if ("unknownIOAlarm".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("有线未知类型报警");
					} else if ("doorAlarm".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("有线门禁报警");
					} else if ("smoke".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("有线烟雾报警");
					} else if ("pir".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("有线红外报警");
					} else if ("gas".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("有线燃气报警");
					} else if ("curtain".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("有线幕帘报警");
					} else if ("wirelessUnknownAlarm".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("无线未知类型报警");
					} else if ("wirelessDoorAlarm".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("无线门磁报警");
					} else if ("wirelessSmoke".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("无线烟雾报警");
					} else if ("wirelessPir".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("无线红外报警");
					} else if ("wirelessGas".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("无线燃气报警");
					} else if ("wirelessCurtain".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("无线幕帘报警");
					} else if ("wirelessSpire".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("无线手环");
					} else if ("wirelessRemoteCtrl".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("无线遥控器");
					} else if ("modbus".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("modbus");
					} else if ("invasion".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("区域入侵或拌线报警");
					} else if ("vr".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("占有率分析报警");
					} else if ("hide".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("视频遮挡报警");
					} else if ("left".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("物品遗留报警");
					} else if ("removed".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("物品拿取报警");
					} else if ("babycry".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("婴儿啼哭报警");
					} else if ("pde".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("人员聚集报警");
					} else if ("hover".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("人员徘徊报警");
					} else if ("asd_rise".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("音量陡升报警");
					} else if ("asd_drop".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("噪声陡降报警");
					} else if ("fastmove".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("快速移动");
					} else if ("fire".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("烟火检测");
					} else if ("asd_scream".equalsIgnoreCase(videoList.get(position).getSubType())) {
						holder.videoSubType.setText("尖叫报警");
					} else {
						holder.videoSubType.setText("");
					}
				}

				// The listener is set again on every bind so a recycled view reports its current
				// position. mContext must be a BaseActivity, or the cast throws on click.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// tell the hosting activity which record was picked
						((BaseActivity) mContext).onNotify(4110, position, 0, null);
					}
				});

			}
		}

		return convertView;
	}

	class ViewHolder {
		TextView videoDate;
		TextView videoKind;
		TextView videoSubType;
	}

	/**
	 * Converts a compact 14-digit yyyyMMddHHmmss string to HH:mm:ss; for example, a string ending
	 * in 083015 becomes 08:30:15. Null input or text that fails to parse yields an empty string,
	 * and the parse failure is only printed.
	 */
	private String getDate(String time) {
		SimpleDateFormat fromFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		SimpleDateFormat toFormat = new SimpleDateFormat("HH:mm:ss");
		String result = "";
		if (time == null) {
			return result;
		}
		try {
			// A new pair of formats is built on each call, so no format object is shared between
			// calls.
			result = toFormat.format(fromFormat.parse(time));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}
}
