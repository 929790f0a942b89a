package com.dratelor.play3.ui;

import android.content.Context;

import com.dratelor.mix.bean.DeviceListLayout;
import com.jovetech.CloudSee.play3.R;

import xyz.yhsj.adapter.BaseListViewAdapter;
import xyz.yhsj.helper.ViewHolderHelper;

/**
 * The recording source tabs (device, storage, cloud): one name a cell; a click on a name reaches
 * the child click listener, and the selected one is drawn selected.
 */
public class DeviceListLayoutAdapter extends BaseListViewAdapter<DeviceListLayout> {

    private int selected;

    public DeviceListLayoutAdapter(Context context) {
        super(context, R.layout.play3_item_layout_type);
    }

    public void setDefaultSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    protected void bindItemChildEvent(ViewHolderHelper helper) {
        helper.setItemChildClickListener(R.id.play3_layout_type_name);
    }

    @Override
    protected void bindData(ViewHolderHelper helper, int position, DeviceListLayout model) {
        helper.setText(R.id.play3_layout_type_name, model.getName());
        helper.getView(R.id.play3_layout_type_name).setSelected(position == selected);
    }
}
