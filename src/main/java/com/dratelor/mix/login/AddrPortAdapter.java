/*
 * An adapter that lists saved server entries as "addr:port" rows and passes row taps and
 * delete-icon taps to an AddrOnClickListener, along with the position and the Addr. It reads the
 * list it was given directly, so changes the caller makes to that list appear after setData or
 * notifyDataSetChanged.
 */
package com.dratelor.mix.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratelor.mix.R;
import com.dratelor.mix.bean.Addr;

import java.util.List;

public class AddrPortAdapter
        extends BaseAdapter
{
    private List<Addr> data;
    private Context mContext;
    private AddrOnClickListener mListener;
    private LayoutInflater inflater;

    public AddrPortAdapter(List<Addr> data, Context mContext, AddrOnClickListener cl)
    {
        this.data = data;
        this.mContext = mContext;
        this.mListener = cl;
        inflater = LayoutInflater.from(mContext);
    }

    public List<Addr> getData()
    {
        return data;
    }

    public void setData(List<Addr> data)
    {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // data must be non-null; a null list from the constructor or setData makes this throw.
        return data.size();
    }

    @Override
    public Object getItem(int position)
    {
        return data.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids shift when entries are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View view = inflater.inflate(R.layout.item_addr, null);
        ImageView ivDel = (ImageView) view.findViewById(R.id.iv_del);
        TextView tvAddr = (TextView) view.findViewById(R.id.tv_addr);
        // For example, address a with port 8080 shows as a:8080.
        tvAddr.setText(data.get(position).getAddr() + ":" + data.get(position).getPort());
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The captured position is looked up in data at tap time, so the Addr passed is
                // whatever sits at that index when the tap happens; a null listener ignores the
                // tap.
                if (mListener != null)
                    mListener.OnItemClick(position, data.get(position));
            }
        });
        ivDel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mListener != null)
                    mListener.OnItemDelete(position, data.get(position));
            }
        });
        return view;
    }

    /**
     * The callback pair the host implements, one for selecting an entry and one for deleting it.
     */
    public interface AddrOnClickListener
    {
        void OnItemClick(int position, Addr addr);

        void OnItemDelete(int position, Addr addr);
    }
}
