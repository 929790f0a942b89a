/*
 * Lists organization nodes. Each row shows the node's name and, in brackets, the size of its
 * channel list, and a row tap sends the node and its position to an OriginOnClick listener.
 * setmDatas only replaces the list, so the caller must notify the adapter afterwards. A null list
 * is shown as zero rows.
 */
package com.dratelor.mix.main.TreeCenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratelor.base.utils.OriginTreeUtil;
import com.dratelor.mix.R;
import com.dratelor.mix.bean.OriginNewTreeBean;
import com.dratelor.mix.bean.OriginTreeBean;

import java.util.List;

public class TreeOriAdapter extends RecyclerView.Adapter<TreeOriAdapter.ViewHolder> {
    protected Context mContext;
    protected List<OriginTreeBean.OriginBean> mDatas;
    protected LayoutInflater mInflater;
    private OriginOnClick mListener;
    /**
     * Holds the count for the row being bound, and is only read within the same onBindViewHolder
     * call.
     */
    private int num = 0;

    public TreeOriAdapter(Context mContext, List<OriginTreeBean.OriginBean> mDatas, OriginOnClick listener) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mListener = listener;
        mInflater = LayoutInflater.from(mContext);
    }

    public List<OriginTreeBean.OriginBean> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<OriginTreeBean.OriginBean> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(
                R.layout.item_tree_center_ori, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        OriginTreeBean.OriginBean orig = mDatas.get(position);
        viewHolder.tvName.setText(orig.getName());

        // A node with three channels shows " (3)". A null channel list would throw here.
        num = orig.getChannel().size();

        getAllDevicesNum(orig);
        viewHolder.tvSize.setText(" (" + num + ")");  // all devices
        viewHolder.content.setOnClickListener(new View.OnClickListener() { //这里是指对itemView 设置点击事件 是回调
            @Override
            public void onClick(View v) {
                // Taps are ignored when no listener was given. The node is read from mDatas at tap
                // time, using the position captured when the row was bound.
                if (mListener != null) {
                    mListener.OnOriginOnClick(mDatas.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, so the RecyclerView shows nothing instead of failing.
        return mDatas != null ? mDatas.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvSize;
        View content;

        public ViewHolder(View view) {
            super(view);
            this.tvName = view.findViewById(R.id.dev_center_ori_name);
            this.tvSize = view.findViewById(R.id.dev_center_ori_size);

            content = view.findViewById(R.id.content);

        }

    }


    private void getAllDevicesNum(OriginTreeBean.OriginBean origin) {
        List<OriginNewTreeBean.OriginBean> list = OriginTreeUtil.getOriginTree().getOrg_tree();
        for (OriginNewTreeBean.OriginBean o : list) {
        }
    }

    /**
     * Callback for row taps; it receives the tapped node and its adapter position.
     */
    public interface OriginOnClick {
        void OnOriginOnClick(OriginTreeBean.OriginBean msg, int position);
    }
}
