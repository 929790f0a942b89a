package com.dratelor.mix.base;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Base of the main screen's tabs: keeps the hosting activity in mActivity once attached.
 */
public class BaseFragment extends Fragment {
    protected BaseActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (BaseActivity) context;
    }
}
