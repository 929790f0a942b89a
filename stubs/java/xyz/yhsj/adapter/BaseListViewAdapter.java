/*
 * Stand-in for the xyz.yhsj adapter helper library (no registry here serves it), written from the
 * app's callers: a list adapter over a data list with one row layout; subclasses bind each row
 * through a ViewHolderHelper and register the child views whose clicks reach the listener.
 */
package xyz.yhsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import xyz.yhsj.event.OnItemChildClickListener;
import xyz.yhsj.helper.ViewHolderHelper;

public abstract class BaseListViewAdapter<M> extends BaseAdapter {
    protected Context mContext;
    protected List<M> mDatas = new ArrayList<>();
    protected final int mItemLayoutId;
    protected OnItemChildClickListener mOnItemChildClickListener;

    public BaseListViewAdapter(Context context, int itemLayoutId) {
        mContext = context;
        mItemLayoutId = itemLayoutId;
    }

    public void setDatas(List<M> datas) {
        mDatas = datas == null ? new ArrayList<M>() : datas;
        notifyDataSetChanged();
    }

    public List<M> getDatas() {
        return mDatas;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public M getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderHelper helper;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
            helper = new ViewHolderHelper(parent, convertView);
            convertView.setTag(helper);
            bindItemChildEvent(helper);
        } else {
            helper = (ViewHolderHelper) convertView.getTag();
        }
        helper.setOnItemChildClickListener(mOnItemChildClickListener);
        helper.setPosition(position);
        bindData(helper, position, getItem(position));
        return convertView;
    }

    /** Registers the child views whose clicks reach the listener; the base registers none. */
    protected void bindItemChildEvent(ViewHolderHelper helper) {
    }

    protected abstract void bindData(ViewHolderHelper helper, int position, M model);
}
