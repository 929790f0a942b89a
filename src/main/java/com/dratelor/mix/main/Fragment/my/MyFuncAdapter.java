/*
 * Turns two parallel arrays, drawable ids and string-resource ids, into list rows showing an icon
 * and a text. Row clicks are reported by position through FuncOnClickListener. The row count comes
 * from titles alone, so resIds must be at least as long.
 */
package com.dratelor.mix.main.Fragment.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratelor.mix.R;

public class MyFuncAdapter extends BaseAdapter {
    private int[] resIds;
    private int[]titles;
    private LayoutInflater inflater;
    private Context context;
    private FuncOnClickListener mListener ;
    public interface FuncOnClickListener{
        void onClick(int poistion);
    }

    public MyFuncAdapter(int[] resIds, int[]titles,Context context,FuncOnClickListener onClickListener){
        this.resIds = resIds;
        this.titles = titles;
        this.context = context;
        this.mListener = onClickListener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed string-resource id, not the text it refers to.
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is never reused. Each row gets its
        // own click listener capturing its position.
        convertView = inflater.inflate(R.layout.item_my_func_list_view,null);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.img);
        TextView title = (TextView) convertView.findViewById(R.id.text);
        imageView.setImageResource(resIds[position]);
        title.setText(context.getText(titles[position]));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, row clicks do nothing.
                if(mListener!=null){
                    mListener.onClick(position);
                }
            }
        });
        return convertView;
    }
}
