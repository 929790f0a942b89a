/*
 * Shows channel search results in a RecyclerView through an adapter with its search flag set, and
 * swaps in an empty-state layout when there are no results. Ticks reported by the adapter only set
 * the checked flag on the list item; there is no cap, no count and no play jump here. refreshData
 * needs onCreateView to have run first, because the adapter and views are created there.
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

public class TreeDevSearchFragment extends BaseFragment implements View.OnClickListener, TreeDevAdapter.CheckBoxChangeListener {
    public static final String ARGS_PAGE = "args_page";
    List<OriginTreeBean.Channel> mList = new ArrayList<>();
    @BindView(R.id.dev_center_dev_rv)
    RecyclerView devCenterDevRv;
    TreeDevAdapter mDevAdapter;

    @BindView(R.id.tree_center_no_dev_lay)
    LinearLayout treeCenterNoDevLay;

    private View mRootView;
    /**
     * Static, so the listener from the latest newInstance call is the one each instance hands to
     * its adapter.
     */
    private static TreeDevAdapter.DeviceOnClick mListener;

    public TreeDevSearchFragment() {
    }

    public static TreeDevSearchFragment newInstance(int page, TreeDevAdapter.DeviceOnClick listener) {
        Bundle args = new Bundle();
        args.putInt(ARGS_PAGE, page);
        TreeDevSearchFragment fragment = new TreeDevSearchFragment();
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
        // The root view is inflated once and reused on later calls; the binding and a new adapter
        // are still set up each time.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_tree_center_device, null);
        }
        ButterKnife.bind(this, mRootView);
        initView();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void initView() {
        initRv();
    }

    private void initRv() {
        // A null adapter marks the first onCreateView. Later calls reuse the same RecyclerView,
        // which already carries its divider, so only the first call adds one.
        boolean firstInit = mDevAdapter == null;
        mDevAdapter = new TreeDevAdapter(mActivity, mList, mListener,this);
        // The search flag is set again on every call because each call builds a fresh adapter.
        mDevAdapter.setSearch(true);
        devCenterDevRv.setLayoutManager(new LinearLayoutManager(mActivity));
        devCenterDevRv.setAdapter(mDevAdapter);
        mDevAdapter.notifyDataSetChanged();
        if (firstInit) {
            devCenterDevRv.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        }
    }

    /**
     * Unlike the device list, results keep the caller's order and are not sorted. The parameter
     * shadows the field, hence this.mList. An empty list hides the RecyclerView and shows the
     * empty layout.
     */
    public void refreshData(List<OriginTreeBean.Channel> mList) {
        this.mList = mList;

        mDevAdapter.setmDatas(mList);
        mDevAdapter.notifyDataSetChanged();
        if (mList.size() > 0) {
            devCenterDevRv.setVisibility(View.VISIBLE);
            treeCenterNoDevLay.setVisibility(View.GONE);

        } else {
            devCenterDevRv.setVisibility(View.GONE);
            treeCenterNoDevLay.setVisibility(View.VISIBLE);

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

    @Override
    public void OnCheckChange(OriginTreeBean.Channel msg, int position, boolean isCheckedChange) {

        // position indexes mList, which is the list last handed to the adapter, so both refer to
        // the same item.
        mList.get(position).setChecked(isCheckedChange);

    }
}
