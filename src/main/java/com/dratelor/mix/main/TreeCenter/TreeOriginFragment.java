/*
 * Shows a list of organization entries in a RecyclerView, and swaps it for an empty-state layout
 * when the list has no items. The host creates it through newInstance, which also stores the click
 * listener in a static field shared by every instance. onCreateView builds the list with that
 * listener, and the host later pushes new data through refreshData. The listener is dropped in
 * onDestroy only when it is the host activity and that activity is finishing or changing
 * configuration.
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

import com.dratelor.mix.R;
import com.dratelor.mix.base.BaseFragment;
import com.dratelor.mix.bean.OriginTreeBean;

import java.util.ArrayList;
import java.util.List;

public class TreeOriginFragment extends BaseFragment implements View.OnClickListener{
    private Context mActivity;
    private View mRootView;
    public static final String ARGS_PAGE = "args_page";
    List<OriginTreeBean.OriginBean> mList = new ArrayList<>();
    TreeOriAdapter mOriAdapter;
    RecyclerView devCenterOriRv;
    /**
     * Static, so every instance of this fragment uses the listener from the latest newInstance
     * call; the listener is not kept in the arguments Bundle.
     */
    private static TreeOriAdapter.OriginOnClick mListener;
    LinearLayout treeCenterNoOrgLay;
    private DividerItemDecoration mDivider;

    public static TreeOriginFragment newInstance(int itemPosition, TreeOriAdapter.OriginOnClick listener) {
        Bundle args = new Bundle();
        args.putInt(ARGS_PAGE, itemPosition);
        TreeOriginFragment fragment = new TreeOriginFragment();
        fragment.setArguments(args);
        mListener = listener;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host is a TreeCenterBaseActivity.
        mActivity = (TreeCenterBaseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and reused if the view is recreated, but the views and
        // the adapter are still looked up and rebuilt each time.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_tree_center_origin, null);
        }
        devCenterOriRv = mRootView.findViewById(R.id.dev_center_ori_rv);
        treeCenterNoOrgLay = mRootView.findViewById(R.id.tree_center_no_org_lay);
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
        // Added only once, so a reused root view does not collect duplicate dividers.
        if (mDivider == null) {
            mDivider = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
            devCenterOriRv.addItemDecoration(mDivider);
        }
    }

    /**
     * Must run after onCreateView, because the adapter and both views are created there. An empty
     * list hides the RecyclerView and shows the placeholder layout instead.
     */
    public void refreshData(List<OriginTreeBean.OriginBean> list){
        mList = list;
        mOriAdapter.setmDatas(mList);
        mOriAdapter.notifyDataSetChanged();
        if(list.size()>0){
            devCenterOriRv.setVisibility(View.VISIBLE);
            treeCenterNoOrgLay.setVisibility(View.GONE);
        }else{
            devCenterOriRv.setVisibility(View.GONE);
            treeCenterNoOrgLay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mListener == mActivity && getActivity() != null
                && (getActivity().isFinishing() || getActivity().isChangingConfigurations())) {
            mListener = null;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.left_btn){
        }
    }
}
