/*
 * Stand-in for the xyz.yhsj adapter helper library (no registry here serves it), written from the
 * app's callers: the views of one list row, found by id once, and the child-click registration.
 */
package xyz.yhsj.helper;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import xyz.yhsj.event.OnItemChildClickListener;

public class ViewHolderHelper implements View.OnClickListener {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final ViewGroup mParent;
    private final View mConvertView;
    private OnItemChildClickListener mListener;
    private int mPosition;

    public ViewHolderHelper(ViewGroup parent, View convertView) {
        mParent = parent;
        mConvertView = convertView;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mListener = listener;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public void setItemChildClickListener(int viewId) {
        getView(viewId).setOnClickListener(this);
    }

    public ViewHolderHelper setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolderHelper setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onItemChildClick(mParent, v, mPosition);
        }
    }
}
