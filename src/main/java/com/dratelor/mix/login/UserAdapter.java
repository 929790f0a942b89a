/*
 * Lists saved accounts in the login popup, one username per row, colouring the row whose username
 * equals the name last passed to setCurrentName differently from the rest. Taps on a row's name or
 * its delete icon are forwarded to the item-child click listener that LoginActivity sets.
 */
package com.dratelor.mix.login;

import android.content.Context;
import android.text.TextUtils;

import com.dratelor.mix.R;
import com.dratelor.mix.bean.User;

import xyz.yhsj.adapter.BaseListViewAdapter;
import xyz.yhsj.helper.ViewHolderHelper;

public class UserAdapter extends BaseListViewAdapter<User> {

    private String mCurrentName;

    public UserAdapter(Context context) {
        super(context, R.layout.item_account);
    }

    public void setCurrentName(String name) {
        mCurrentName = name;
        notifyDataSetChanged();
    }

    @Override
    protected void bindItemChildEvent(ViewHolderHelper helper) {
        super.bindItemChildEvent(helper);

        // These two ids are the only child views whose clicks reach the listener, and
        // LoginActivity branches on the same ids.
        helper.setItemChildClickListener(R.id.tv_user);
        helper.setItemChildClickListener(R.id.iv_del);
    }

    @Override
    protected void bindData(ViewHolderHelper holderHelper, int position, User model) {
        if (position < 0 || model == null) {
            return;
        }
        holderHelper.setText(R.id.tv_user, model.getUsername());
        // TextUtils.equals accepts null on either side, so a row is compared without error even
        // before any current name is set.
        if (TextUtils.equals(model.getUsername(), mCurrentName)) {
            holderHelper.setTextColor(R.id.tv_user, mContext.getResources().getColor(R.color.main1));
        } else {
            holderHelper.setTextColor(R.id.tv_user, mContext.getResources().getColor(R.color.tab_text));
        }
    }
}
