/*
 * Binds a flat list of LocalChannel rows to a list view in which title rows become section headers
 * and every other row becomes a channel entry with online state, pin state, selection checkbox and
 * action buttons. Row taps are forwarded to a LocalTagsListener, which decides what delete, pin,
 * live, playback and long press do. Edit mode and select-all are flags held here and read on each
 * bind, so callers set them and then refresh the list. The checkbox listener writes each row's
 * tick back into its LocalChannel, which keeps selection in the data rather than in reused views.
 */
package com.dratelor.mix.main.Fragment.my;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratelor.base.bean.LocalChannel;
import com.dratelor.mix.R;
import com.dratelor.mix.view.SectionList.SectionPinAdapter;

import java.util.List;

public class LocalChannelAdapter extends SectionPinAdapter {

	private static final int VIEW_TYPE_ITEM_TIME = 0;
	private static final int VIEW_TYPE_ITEM_CONTENT = 1;
	private List<LocalChannel> mData;
	private Context mContext;
	private LocalTagsListener mListener;
	/**
	 * When true, content rows show the selection checkbox and hide the live and playback icons.
	 */
	private boolean edit;
	/**
	 * When true, every bound content row is forced to show as checked.
	 */
	private boolean selectAll;

	public LocalChannelAdapter(Context context, List<LocalChannel> data,
			LocalTagsListener listener) {
		mContext = context;
		mData = data;
		mListener = listener;
	}

	public void setData(List<LocalChannel> data) {
		mData = data;
		notifyDataSetChanged();
	}

	public boolean isEdit() {
		return edit;
	}

	public boolean isSelectAll() {
		return selectAll;
	}

	/**
	 * Marks every non-title item as selected or not, skipping title rows. It does not notify the
	 * list, so a caller must refresh for the new ticks to show.
	 */
	public void setSelectAll(boolean selectAll) {
		this.selectAll = selectAll;
		for (LocalChannel localChannel : mData) {
			if (!localChannel.isTitle()) {
				localChannel.setSelect(selectAll);
			}
		}
	}

	/**
	 * Only stores the flag, so the layout switch takes effect on the next bind.
	 */
	public void setEdit(boolean edit) {
		this.edit = edit;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getItem and getItemViewType are never reached for it.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public LocalChannel getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// The title flag alone picks the type: title rows map to 0 and all others map to 1.
		LocalChannel item = mData.get(position);
		if (item.isTitle()) {
			return VIEW_TYPE_ITEM_TIME;
		} else {
			return VIEW_TYPE_ITEM_CONTENT;
		}
	}

	@Override
	public int getViewTypeCount() {
		// Two types let the list recycle each layout only into rows of the same type, which makes
		// the holder casts in getView valid.
		return 2;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		if (getItemViewType(position) == VIEW_TYPE_ITEM_TIME) {
			ViewSectionHolder holder;
			// A fresh view is inflated and its holder stored in the tag. A recycled view returns
			// that holder, so findViewById runs once per view.
			if (convertView == null) {
				view = LayoutInflater.from(mContext).inflate(
						R.layout.item_adapter_title, parent, false);
				holder = new ViewSectionHolder(view);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewSectionHolder) view.getTag();
			}
			holder.mViewSectionName.setText(getItem(position).getAlise());
		} else if (getItemViewType(position) == VIEW_TYPE_ITEM_CONTENT) {
			ViewContentHolder holder;
			if (convertView == null) {
				view = LayoutInflater.from(mContext).inflate(
						R.layout.item_adapter_content, parent, false);
				holder = new ViewContentHolder(view);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewContentHolder) view.getTag();
			}
			// Only the value 1 counts as online; any other value takes the offline branch.
			if (getItem(position).isOnline() == 1) {
				String alias = getItem(position).getName();
				// An empty or missing name falls back to the id. For example, name "" and id "A1"
				// show "A1" followed by the status suffix.
				if (alias == null || alias.equals("")) {
					alias = getItem(position).getId();
				}
				alias += "(在线)";
				holder.mViewContentName.setText(alias);
				holder.mViewContentName.setTextColor(mContext.getResources()
						.getColor(R.color.deivce_label_online_color));
			} else {
				String alias = getItem(position).getName();
				if (alias == null || alias.equals("")) {
					alias = getItem(position).getId();
				}
				holder.mViewContentName.setText(alias + "(离线)");
				// Offline rows restore the color captured when the holder was built, undoing the
				// online color left on a reused view.
				holder.mViewContentName.setTextColor(holder.mDefaultNameColor);
			}
			if (getItem(position).isTop()) {
				holder.mTopButton.setText("取消置顶");
				holder.mTop.setVisibility(View.VISIBLE);
			} else {
				holder.mTopButton.setText("置顶");
				// INVISIBLE hides the pin icon but keeps its space, so unpinned rows align with
				// pinned ones.
				holder.mTop.setVisibility(View.INVISIBLE);
			}
			// Listeners are replaced on every bind and capture this position, so a reused view
			// reports the row it currently shows.
			holder.mDelButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.OnDelete(getItem(position));
					}
				}
			});
			holder.mTopButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.OnTop(getItem(position));
					}
				}
			});
			holder.mViewContentName.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.OnLive(getItem(position));
					}
				}
			});
			holder.mLive.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.OnLive(getItem(position));
					}
				}
			});
			holder.mPlayback.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.OnPlayback(getItem(position));
					}
				}
			});
			holder.mViewContentName
					.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
							if (mListener != null) {
								mListener.OnLongClick(getItem(position),
										position, v);
							}
							// Returning true consumes the long press, so the name's click handler
							// does not also start live view.
							return true;
						}
					});
			// The listener is attached before setChecked below, so that call also writes the shown
			// state into this position's item. Under select-all this marks the item selected.
			holder.mSelectcb
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							if (isChecked) {
								getItem(position).setSelect(true);
							} else {
								getItem(position).setSelect(false);
							}
						}
					});
			if (edit) {
				holder.mSelectcb.setVisibility(View.VISIBLE);
				holder.mLive.setVisibility(View.GONE);
				holder.mPlayback.setVisibility(View.GONE);
			} else {
				holder.mSelectcb.setVisibility(View.GONE);
				holder.mLive.setVisibility(View.VISIBLE);
				holder.mPlayback.setVisibility(View.VISIBLE);
			}
			if (selectAll) {
				holder.mSelectcb.setChecked(true);
			} else {
				// A rebind shows the item's own tick, so the listener keeps the user's choice.
				holder.mSelectcb.setChecked(getItem(position).isSelect());
			}
		}

		return view;
	}

	@Override
	public boolean isSection(int position) {
		// Title rows are the ones reported as sections to the base adapter.
		return getItemViewType(position) == VIEW_TYPE_ITEM_TIME;
	}

	/**
	 * Callbacks for row actions; each receives the LocalChannel at the position bound when the tap
	 * happened.
	 */
	public interface LocalTagsListener {
		public void OnDelete(LocalChannel item);

		public void OnLive(LocalChannel item);

		public void OnPlayback(LocalChannel item);

		public void OnTop(LocalChannel item);

		public void OnLongClick(LocalChannel item, int position, View v);
	}

	private class ViewSectionHolder {
		private TextView mViewSectionName;

		ViewSectionHolder(View view) {
			mViewSectionName = (TextView) view
					.findViewById(R.id.text_adapter_title_name);
		}
	}

	private class ViewContentHolder {
		private TextView mViewContentName;
		private Button mDelButton, mTopButton;
		private CheckBox mSelectcb;
		private ImageView mLive, mPlayback;
		private ImageView mLocalChannelImg;
		private ImageView mTop;
		private ColorStateList mDefaultNameColor;

		ViewContentHolder(View view) {
			mViewContentName = (TextView) view.findViewById(R.id.device_name);
			// Captured before any color change, this is the layout's own text color that offline
			// rows fall back to.
			mDefaultNameColor = mViewContentName.getTextColors();
			mDelButton = (Button) view.findViewById(R.id.device_tag_item_btnDel);
			mTopButton = (Button) view.findViewById(R.id.device_tag_item_btnTop);
			mSelectcb = (CheckBox) view.findViewById(R.id.item_device_tag_cb);
			mLive = (ImageView) view.findViewById(R.id.device_tag_item_live);
			mPlayback = (ImageView) view
					.findViewById(R.id.device_tag_item_playback);
			mTop = (ImageView) view.findViewById(R.id.top_img);
		}
	}
}
