/*
 * A list adapter that shows strings in the item_account row and colours each row by comparing it
 * with a parallel list of Addr entries. The text shown comes from the base adapter's own items.
 * setData only replaces the Addr list and triggers a redraw.
 */
package com.dratelor.mix.login;

import android.content.Context;
import android.text.TextUtils;

import com.dratelor.mix.R;
import com.dratelor.mix.bean.Addr;

import java.util.List;

import xyz.yhsj.adapter.BaseListViewAdapter;
import xyz.yhsj.helper.ViewHolderHelper;

public class AddrAdapter
        extends BaseListViewAdapter<String>
{
    private List<Addr> mList;

    public AddrAdapter(Context context)
    {
        super(context, R.layout.item_account);
    }

    public List<Addr> getmList()
    {
        return mList;
    }

    /**
     * Replaces only the comparison list used for colouring; the items shown by the base adapter
     * are left unchanged.
     */
    public void setData(List<Addr> mList)
    {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    protected void bindItemChildEvent(ViewHolderHelper helper)
    {
        super.bindItemChildEvent(helper);
        helper.setItemChildClickListener(R.id.tv_user);
        helper.setItemChildClickListener(R.id.iv_del);
    }

    @Override
    protected void bindData(ViewHolderHelper helper, int position, String item)
    {
        // A negative position or empty text skips all binding and leaves the row exactly as the
        // helper had it.
        if (position >= 0 && !TextUtils.isEmpty(item))
        {
            helper.setText(R.id.tv_user, item);
            // Text equal to the Addr at the same position gets the main1 colour, otherwise
            // tab_text. mList must be set and hold at least position+1 entries, or get throws.
            if (TextUtils.equals(item, mList.get(position).getAddr()))
            {
                helper.setTextColor(R.id.tv_user, mContext.getResources().getColor(R.color.main1));
            }
            else
            {
                helper.setTextColor(R.id.tv_user, mContext.getResources().getColor(R.color.tab_text));
            }
        }
    }
}
