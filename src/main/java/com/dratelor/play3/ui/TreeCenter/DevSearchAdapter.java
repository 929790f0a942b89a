/*
 * Shows one row per search-result channel, bound to the channel's name, and reports a tapped row's
 * position and channel to the DevSearchListener given at construction.
 */
package com.dratelor.play3.ui.TreeCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratelor.mix.bean.SearchChannelBean;
import com.jovetech.CloudSee.play3.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the channel search results: the channel's name; a tap goes to the listener.
 */
public class DevSearchAdapter extends BaseAdapter {

    public interface DevSearchListener {
        void OnChannelClicked(int position, SearchChannelBean.Channel channel);
    }

    private final LayoutInflater inflater;
    private final List<SearchChannelBean.Channel> channels;
    private final DevSearchListener listener;

    public DevSearchAdapter(Context context, List<SearchChannelBean.Channel> channels,
                            DevSearchListener listener) {
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getCount reports 0 instead of failing; a non-null
        // list is kept by reference, not copied.
        this.channels = channels != null ? channels : new ArrayList<SearchChannelBean.Channel>();
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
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
        // Final so the click listener below can capture it.
        final SearchChannelBean.Channel channel = channels.get(position);
        ((TextView) convertView.findViewById(R.id.play3_search_text)).setText(channel.getName());
        // A new listener is set on each bind, replacing the one a recycled row carried, so a tap
        // reports this row's position and channel rather than those of the row it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null; a tap then does nothing.
                if (listener != null) {
                    listener.OnChannelClicked(position, channel);
                }
            }
        });
        return convertView;
    }
}
