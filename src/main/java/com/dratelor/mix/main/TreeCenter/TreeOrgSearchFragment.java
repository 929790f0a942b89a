/*
 * Shows organization search results in a RecyclerView through TreeOriAdapter, with an empty-state
 * layout when there are none. A tap on a row goes to the listener handed to newInstance; the
 * listener is kept in a static field and passed to each adapter. The root view is inflated once
 * and reused, while each onCreateView builds a new adapter over the current list. refreshData
 * therefore needs onCreateView to have run first.
 */
package com.dratelor.mix.main.TreeCenter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.mix.R;
import com.dratelor.mix.base.BaseFragment;
import com.dratelor.mix.bean.OriginTreeBean;

import java.util.ArrayList;
import java.util.List;

public class TreeOrgSearchFragment extends BaseFragment implements View.OnClickListener {
    public static final String ARGS_PAGE = "args_page";
    List<OriginTreeBean.OriginBean> mList = new ArrayList<>();
    @BindView(R.id.dev_center_ori_rv)
    RecyclerView devCenterOriRv;
    TreeOriAdapter mOriAdapter;

    @BindView(R.id.tree_center_no_org_lay)
    LinearLayout treeCenterNoOrgLay;

    private View mRootView;
    private DividerItemDecoration mDivider;
    /**
     * Static, so the listener from the latest newInstance call is the one every adapter gets.
     */
    private static TreeOriAdapter.OriginOnClick mListener;

    public static TreeOrgSearchFragment newInstance(int page, TreeOriAdapter.OriginOnClick listener) {
        Bundle args = new Bundle();
        args.putInt(ARGS_PAGE, page);
        TreeOrgSearchFragment fragment = new TreeOrgSearchFragment();
        fragment.setArguments(args);
        mListener = listener;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mActivity = (TreeCenterBaseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing the root view keeps the same RecyclerView across view recreation; binding and
        // adapter setup still run each time.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_tree_center_origin, null);
        }
        ButterKnife.bind(this, mRootView);
        initView();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        initRv();
    }

    private void initRv() {
        mOriAdapter = new TreeOriAdapter(mActivity, mList, mListener);
        devCenterOriRv.setLayoutManager(new LinearLayoutManager(mActivity));
        devCenterOriRv.setAdapter(mOriAdapter);
        mOriAdapter.notifyDataSetChanged();
        // The RecyclerView is reused, so the old divider is removed before a new one is added,
        // leaving exactly one.
        if (mDivider != null) {
            devCenterOriRv.removeItemDecoration(mDivider);
        }
        mDivider = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        devCenterOriRv.addItemDecoration(mDivider);
    }

    /**
     * Keeps the caller's order. The parameter shadows the field, so this.mList is needed. An empty
     * list hides the RecyclerView and shows the empty layout.
     */
    public void refreshData(List<OriginTreeBean.OriginBean> mList) {
        this.mList = mList;
        mOriAdapter.setmDatas(mList);
        mOriAdapter.notifyDataSetChanged();
        if (mList.size() > 0) {
            devCenterOriRv.setVisibility(View.VISIBLE);
            treeCenterNoOrgLay.setVisibility(View.GONE);

        } else {
            devCenterOriRv.setVisibility(View.GONE);
            treeCenterNoOrgLay.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.left_btn) {
        }
    }
}
