/*
 * Binds a list of channels to RecyclerView rows that show the channel name with a status suffix
 * and color, a check box, and live and playback icons. isSearch picks the mode: outside search a
 * tap on the name toggles the box and reports through CheckBoxChangeListener, while in search the
 * box is hidden and a name tap goes to DeviceOnClick. The checked state lives on each Channel, so
 * recycled rows restore it on bind. Selection stops at nine through mSelectDevNum, which the
 * adapter reads but never changes; callers keep it current with setmSelectDevNum.
 */
package com.dratelor.mix.main.TreeCenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratelor.mix.R;
import com.dratelor.mix.bean.OriginTreeBean.Channel;

import java.util.List;

public class TreeDevAdapter extends RecyclerView.Adapter<TreeDevAdapter.ViewHolder> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<Channel> mDatas;
    protected DeviceOnClick mListener;
    protected CheckBoxChangeListener mcbListener;
    /**
     * Chooses between the selection and search behaviors in onBindViewHolder; changing it affects
     * only rows bound afterwards.
     */
    protected boolean isSearch;
    /**
     * Count of selected devices as supplied by the caller; values of 9 or more block new checks.
     */
    private int mSelectDevNum;

    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    public List<Channel> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the list without any notify call, so the view shows it only after the caller
     * notifies.
     */
    public void setmDatas(List<Channel> mDatas) {
        this.mDatas = mDatas;
    }

    public int getmSelectDevNum() {
        return mSelectDevNum;
    }

    public void setmSelectDevNum(int mSelectDevNum) {
        this.mSelectDevNum = mSelectDevNum;
    }
    public TreeDevAdapter(Context mContext, List<Channel> mDatas, DeviceOnClick mListener,CheckBoxChangeListener mcbListener) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mListener = mListener;
        this.mcbListener=mcbListener;
        mInflater = LayoutInflater.from(mContext);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_tree_center_dev, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The handlers below capture this bind-time position and look up mDatas at that index when
        // tapped.
        Channel bean = mDatas.get(position);
        // Status 0 gets the gray color and one suffix; any other status value gets the main2 color
        // and the other suffix.
        if(bean.getChannel_status()==0){
            String offLine = bean.getChannel_name() + "(离线)";
            holder.devName.setText(offLine);
            holder.devName.setTextColor(mContext.getResources().getColor(R.color.gray));
        }else{
            String online = bean.getChannel_name() + "(在线)";
            holder.devName.setText(online);
            holder.devName.setTextColor(mContext.getResources().getColor(R.color.main2));
        }

        if(!isSearch){
            holder.devName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(holder.mCb.isChecked()){
                        holder.mCb.setChecked(false);
                        mDatas.get(position).setChecked(false);
                        if(mcbListener!=null){
                            mcbListener.OnCheckChange(mDatas.get(position),position,false);
                        }
                    }else{
                        // Unchecking is always allowed, but a new check is ignored once
                        // mSelectDevNum is 9 or more; e.g. with nine selected, tapping an
                        // unchecked row changes nothing.
                        if(mSelectDevNum>= 9){
                            return;
                        }
                        holder.mCb.setChecked(true);
                        mDatas.get(position).setChecked(true);
                        if(mcbListener!=null){
                            mcbListener.OnCheckChange(mDatas.get(position),position,true);
                        }
                    }
                }
            });
        }else{
            holder.devName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnDeviceOnClick(mDatas.get(position), position);
                    }
                }
            });
        }


        holder.mLiveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnDeviceLiveClick(mDatas.get(position), position);
                }
            }
        });


        holder.mPlayBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnDevicePlayBackClick(mDatas.get(position), position);
                }
            }
        });



        holder.mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(mcbListener!=null){
                    mcbListener.OnCheckChange(mDatas.get(position),position,isChecked);
                }
            }
        });

        // Returns early when the item already holds the new state. A check past the nine-device
        // limit is undone by unchecking the box, which re-enters this listener and returns at that
        // first test, since the item is still unchecked.
        holder.mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(mDatas.get(position).isChecked()==isChecked){
                    return;
                }
                if(isChecked && mSelectDevNum>= 9){
                    buttonView.setChecked(false);
                }else{
                    mDatas.get(position).setChecked(isChecked);
                }
                if(mcbListener!=null){
                    mcbListener.OnCheckChange(mDatas.get(position),position,isChecked);
                }
            }
        });
        // Runs after the listener is set, so restoring the state also passes through that
        // listener, which ignores a state the item already has.
        holder.mCb.setChecked(mDatas.get(position).isChecked());
        // INVISIBLE hides the box but keeps its space, so rows keep the same layout in both modes.
        if(isSearch){
            holder.mCb.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        // A null list shows no rows rather than failing.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Looks up the row's views once per holder so later binds reuse them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView devName;
        View content;
        CheckBox mCb;
        ImageView mLiveImg, mPlayBackImg;

        public ViewHolder(View itemView) {
            super(itemView);
            devName = (TextView) itemView.findViewById(R.id.devName);
            content = itemView.findViewById(R.id.content);
            mCb = (CheckBox) itemView.findViewById(R.id.item_device_tag_cb);
            mLiveImg = (ImageView) itemView.findViewById(R.id.tree_center_dev_live);
            mPlayBackImg = (ImageView) itemView.findViewById(R.id.tree_center_dev_playback);
        }
    }

    /**
     * Implemented by TreeCenterActivity; each call receives the channel and its bind-time
     * position.
     */
    public interface DeviceOnClick {
        void OnDeviceOnClick(Channel channel, int position);

        void OnDeviceLiveClick(Channel channel, int position);

        void OnDevicePlayBackClick(Channel channel, int position);
    }

    /**
     * Receives the channel, its position and the new checked state.
     */
    public interface CheckBoxChangeListener{
        void  OnCheckChange(Channel channel, int position,boolean isChecked);
    }
}
