/*
 * Adapts the list of local views to an expandable list: each group row shows a view's name, an
 * expand or collapse icon and play and manage buttons, and each child row shows one channel's
 * name. Button and row clicks are forwarded with the group position to a LocalViewListener, which
 * here is the activity. The adapter reads from the list it was given, so changes the caller makes
 * to that list show up after update or notifyDataSetChanged.
 */
package com.dratelor.mix.main.Fragment.my;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratelor.base.bean.LocalView;
import com.dratelor.base.bean.LocalViewChannel;
import com.dratelor.mix.R;

import java.util.List;

public class LocalViewAdapter extends BaseExpandableListAdapter {

    private List<LocalView> mLocalViews;
    private Context mContext;
    private LocalViewListener mListener;

    public LocalViewAdapter(List<LocalView> list, Context context, LocalViewListener listener) {
        this.mLocalViews = list;
        this.mContext = context;
        this.mListener = listener;
    }

    public List<LocalView> getmLocalViews() {
        return mLocalViews;
    }

    public void setmLocalViews(List<LocalView> mLocalViews) {
        this.mLocalViews = mLocalViews;
    }

    /**
     * Swaps in the given list and redraws every row; the activity passes its display list here
     * after filling in channel names.
     */
    public void update(List<LocalView> list) {
        this.mLocalViews = list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mLocalViews.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts every channel in the view's list, so any empty slot still in the list is shown as
        // a row.
        return mLocalViews.get(groupPosition).getmChannelList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mLocalViews.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mLocalViews.get(groupPosition).getmChannelList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list does not keep row
        // identity when the data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder holder;

        // Recycled rows reuse the holder saved in the tag instead of looking up their child views
        // again.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group, parent, false);
            holder = new GroupViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_group_name);
            holder.mIcon = (ImageView) convertView.findViewById(R.id.group_icon);
            holder.mPlay = (ImageView) convertView.findViewById(R.id.img_group_play);
            holder.mManage = (ImageView) convertView.findViewById(R.id.img_group_manage);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        if (isExpanded) {
            holder.mIcon.setImageResource(R.mipmap.collapse1);
        } else {
            holder.mIcon.setImageResource(R.mipmap.expand1);
        }

        holder.tvTitle.setText(mLocalViews.get(groupPosition).getName());
        // Listeners are attached again on every bind because recycled rows move between groups, so
        // each click reports the position the row shows now.
        holder.mPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onLocalViewPlay(groupPosition, mLocalViews.get(groupPosition));
                }
            }
        });

        // The whole group row, not the button, is handed to the listener, and the activity uses it
        // as the popup anchor.
        final View finalConvertView = convertView;
        holder.mManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onLocalViewManage(groupPosition, mLocalViews.get(groupPosition), finalConvertView);
                }
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child, parent, false);
            holder = new ChildViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_child_name);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // A slot blanked by the activity has an empty name, so its row shows no text.
        holder.tvTitle.setText(mLocalViews.get(groupPosition).getmChannelList().get(childPosition).getChannelName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onChannelClick(mLocalViews.get(groupPosition).getmChannelList().get(childPosition));
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupViewHolder {
        TextView tvTitle;
        ImageView mIcon;
        ImageView mPlay;
        ImageView mManage;
    }

    static class ChildViewHolder {
        TextView tvTitle;
    }

    /**
     * The activity implements this to react to play, manage and channel clicks.
     */
    public interface LocalViewListener {

        void onLocalViewPlay(int position, LocalView localView);

        void onChannelClick(LocalViewChannel channel);

        void onLocalViewManage(int position, LocalView localView, View v);
    }
}
