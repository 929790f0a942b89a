/*
 * Shows a list of DevConfig rows, skipping any marked hidden. Both the two-argument constructor
 * and notifyDataSetChanged(list) copy the caller's list into devList and drop hidden entries, and
 * getCount, getItem and getView then work only on that filtered copy. getView recycles rows
 * through a ViewHolder stored in the view tag and, for each row, sets the divider, left icon,
 * texts, grey state and the right-side widget chosen by the item type.
 */
package com.dratelor.play3.devsettings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jovetech.CloudSee.play3.R;

import java.util.ArrayList;

public class DevSettingsAdapter extends BaseAdapter {
    /**
     * Filtered copy of the caller's list; it stays null after the one-argument constructor until
     * notifyDataSetChanged(list) fills it.
     */
    private ArrayList<DevConfig> devList;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Shared scratch field, reassigned at the start of every getView call to the holder of the row
     * being drawn.
     */
    ViewHolder viewHolder;
    /**
     * When true, every row hides its bottom divider; set through showBottomLine.
     */
    private boolean hideDividerLine = false;

    public DevSettingsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public DevSettingsAdapter(Context context, ArrayList<DevConfig> devConfigArrayList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // 过滤隐藏item
        devList = new ArrayList<>();
        devList.addAll(devConfigArrayList);
        // The index steps back after each removal because remove shifts later items left; for
        // [hidden A, hidden B, C], removing A at 0 moves B to 0, n goes to -1 then back to 0, so B
        // is checked too.
        for (int n = 0; n < devList.size(); n++) {
            if (devList.get(n).isHide()) {
                devList.remove(n);
                n--;
            }
        }
    }

    public void notifyDataSetChanged(ArrayList<DevConfig> list) {
        // 过滤隐藏item
        devList = new ArrayList<>();
        devList.addAll(list);
        // Same filtering as the constructor; a new list is built so the caller's list is not
        // changed here.
        for (int n = 0; n < devList.size(); n++) {
            if (devList.get(n).isHide()) {
                devList.remove(n);
                n--;
            }
        }
        super.notifyDataSetChanged();
    }

    /**
     * Returns the filtered list itself, so hidden rows are absent and changes to it are seen by
     * the next redraw.
     */
    public ArrayList<DevConfig> getDevList() {
        return devList;
    }

    public void showBottomLine(boolean change) {
        this.hideDividerLine = change;
    }

    @Override
    public int getCount() {
        return devList.size();
    }

    @Override
    public DevConfig getItem(int position) {
        return devList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate and look up views only for new rows; recycled rows reuse the holder saved in
        // their tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_devsettings_base, null);
            // 左侧图片
            viewHolder.leftImg = (ImageView) convertView.findViewById(R.id.devset_img);
            // 左侧标题
            viewHolder.leftTitle = (TextView) convertView.findViewById(R.id.devsetname_textview);
            // 中间内容
            viewHolder.rightValue = (TextView) convertView.findViewById(R.id.devsetvalue_textview);
            // 右侧控件
            viewHolder.rightBox = (CheckBox) convertView.findViewById(R.id.devset_checkbox);
            viewHolder.rightImg = (ImageView) convertView.findViewById(R.id.devsetright_img);
            viewHolder.rightText = (TextView) convertView.findViewById(R.id.devsetright_text);
            viewHolder.bottomDivider = (ImageView) convertView.findViewById(R.id.devset_divider_bottom);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //分割线
        if (position == devList.size() - 1 || hideDividerLine) {
            // The last row never shows a divider; with 5 rows, position 4 hides it while positions
            // 0 to 3 show it unless hideDividerLine is set.
            viewHolder.bottomDivider.setVisibility(View.GONE);
        } else {
            viewHolder.bottomDivider.setVisibility(View.VISIBLE);
        }
        // 左侧图片
        if (devList.get(position).getLeftImgResID() <= 0) {
            viewHolder.leftImg.setVisibility(View.GONE);
        } else {
            viewHolder.leftImg.setVisibility(View.VISIBLE);
            viewHolder.leftImg.setImageResource(devList.get(position).getLeftImgResID());
        }
        // 左侧标题
        viewHolder.leftTitle.setText(devList.get(position).getTitlePara());
        // 中间内容
        viewHolder.rightValue.setText(devList.get(position).getRightValue());
        // enable 置灰
        if (devList.get(position).isEnable()) {
            // Disabled rows get hint and dash colours and half-transparent right widgets; both
            // branches set every value so a recycled row drops its old state.
            viewHolder.leftTitle.setTextColor(context.getResources().getColor(R.color.text));
            viewHolder.rightText.setTextColor(context.getResources().getColor(R.color.tab_text));
            viewHolder.rightValue.setTextColor(context.getResources().getColor(R.color.tab_text));
            viewHolder.rightImg.setAlpha(1f);
            viewHolder.rightBox.setAlpha(1f);
        } else {
            viewHolder.leftTitle.setTextColor(context.getResources().getColor(R.color.hint));
            viewHolder.rightText.setTextColor(context.getResources().getColor(R.color.dash));
            viewHolder.rightValue.setTextColor(context.getResources().getColor(R.color.dash));
            viewHolder.rightImg.setAlpha(.5f);
            viewHolder.rightBox.setAlpha(.5f);
        }

        // 右侧控件，注意在此处利用convertView进行不同控件的隐藏显示
        switch (devList.get(position).getItemType()) {
            // Each case sets the visibility of all three right widgets because a recycled row may
            // still show another type's widget.
            case DevConfig.ITEM_TYPE_MORE:
                viewHolder.rightBox.setVisibility(View.GONE);
                viewHolder.rightImg.setVisibility(View.VISIBLE);
                viewHolder.rightText.setVisibility(View.GONE);
                viewHolder.rightImg.setImageResource(devList.get(position).getRightImg());
                break;
            case DevConfig.ITEM_TYPE_SWITCH:
                viewHolder.rightBox.setVisibility(View.VISIBLE);
                viewHolder.rightImg.setVisibility(View.GONE);
                viewHolder.rightText.setVisibility(View.GONE);
                // With no rightCheck the CheckBox keeps whatever background the recycled row had.
                if (devList.get(position).getRightCheck() != null) {
                    viewHolder.rightBox.setBackgroundDrawable(devList.get(position).getRightCheck());
                }
                viewHolder.rightBox.setChecked(devList.get(position).isSwitchOn());
                break;
            case DevConfig.ITEM_TYPE_TEXT:
                viewHolder.rightBox.setVisibility(View.GONE);
                viewHolder.rightImg.setVisibility(View.GONE);
                viewHolder.rightText.setVisibility(View.VISIBLE);
                viewHolder.rightText.setText(devList.get(position).getRightPara());
                break;
            default:
                break;
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView leftImg, bottomDivider;
        TextView leftTitle, rightValue;
        CheckBox rightBox;
        ImageView rightImg;
        TextView rightText;
    }
}
