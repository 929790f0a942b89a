/*
 * Backs the list of cloud alarm recordings: setData swaps in a new list and redraws, and each row,
 * reusing convertView when one is given, shows only the last segment of its record's path.
 */
package com.dratelor.play3.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratelor.mix.bean.CloudRecord;
import com.jovetech.CloudSee.play3.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the cloud alarm recordings: the file name of each recording's path.
 */
public class CloudAlarmVideoAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Starts empty and setData never stores null, so getCount works before any data arrives.
     */
    private List<CloudRecord> records = new ArrayList<CloudRecord>();

    public CloudAlarmVideoAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null list shows no rows.
     */
    public void setData(List<CloudRecord> records) {
        // The caller's list is kept by reference, so the caller's later changes to it show only
        // after another notifyDataSetChanged.
        this.records = records != null ? records : new ArrayList<CloudRecord>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.play3_item_cloud_record, parent, false);
        }
        String path = records.get(position).getPath();
        // Keeps the text after the last '/', so "a/b/rec.mp4" gives "rec.mp4"; with no '/'
        // lastIndexOf is -1, so substring(0) keeps the whole path, and a null path shows an empty
        // row.
        String name = path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
        ((TextView) convertView.findViewById(R.id.play3_cloud_record_name)).setText(name);
        return convertView;
    }
}
