/*
 * Shows one row per earlier search text in the play3_item_search layout and passes a tapped row's
 * position and text to the listener given at construction.
 */
package com.dratelor.play3.ui.TreeCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jovetech.CloudSee.play3.R;

import java.util.List;

/**
 * Rows of the search history: one earlier search text a row; a tap goes to the listener.
 */
public class DevSearchHisAdapter extends BaseAdapter {

    public interface DevSearchHisListener {
        void OnHistoryClicked(int position, String search);
    }

    private final LayoutInflater inflater;
    private final List<String> history;
    private final DevSearchHisListener listener;

    public DevSearchHisAdapter(Context context, List<String> history, DevSearchHisListener listener) {
        this.inflater = LayoutInflater.from(context);
        // A null list is kept as null here, so history must be non-null before the list first asks
        // for getCount.
        this.history = history;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return history.size();
    }

    @Override
    public Object getItem(int position) {
        return history.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.play3_item_search, parent, false);
        }
        final String search = history.get(position);
        ((TextView) convertView.findViewById(R.id.play3_search_text)).setText(search);
        // Replaced on every bind so a recycled row reports the text it now shows, not the text it
        // showed earlier.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes taps do nothing.
                if (listener != null) {
                    listener.OnHistoryClicked(position, search);
                }
            }
        });
        return convertView;
    }
}
