/*
 * Fills a grid from two parallel arrays, titles and icon resource ids, reusing recycled cells and
 * routing each cell tap to a listener by position.
 */
package com.dratelor.mix.main.Fragment.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratelor.mix.R;

/**
 * The function grid of the home tab: an icon and a title per cell; a tap reports the cell's
 * position.
 */
public class HomeGridAdapter extends BaseAdapter {
    private int[] resIds;
    private String[] titles;
    private LayoutInflater inflater;
    private HomeGridOnClickListener mListener;

    public interface HomeGridOnClickListener {
        void onClick(int position);
    }

    /**
     * resIds must be at least as long as titles. The count comes from titles, so a shorter resIds
     * makes getView throw ArrayIndexOutOfBoundsException.
     */
    public HomeGridAdapter(int[] resIds, String[] titles, Context context, HomeGridOnClickListener onClickListener) {
        this.resIds = resIds;
        this.titles = titles;
        this.mListener = onClickListener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The cell count follows titles only, so extra resIds entries are never shown.
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, which stay stable only while the arrays keep their order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled view is given. Passing false keeps the cell from
            // being attached to parent now, while parent's layout params still apply.
            convertView = inflater.inflate(R.layout.item_home_grid, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.img);
        TextView title = (TextView) convertView.findViewById(R.id.text);
        imageView.setImageResource(resIds[position]);
        title.setText(titles[position]);
        // A new listener is set on every bind, replacing the one left from the cell's previous
        // position, so a recycled cell reports its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes taps do nothing.
                if (mListener != null) {
                    mListener.onClick(position);
                }
            }
        });
        return convertView;
    }
}
