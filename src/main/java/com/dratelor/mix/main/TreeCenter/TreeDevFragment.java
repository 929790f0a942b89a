/*
 * Shows a list of channels in a RecyclerView with online ones first, lets the user tick up to nine
 * of them, and opens live play for the ticked set from a floating badge that can be dragged around
 * the screen. refreshData feeds a new list into the adapter. The adapter reports tick changes
 * through OnCheckChange, which enforces the cap. refreshFloat then recounts the ticked channels
 * into mSelectedList and the badge. onCreateView must run before refreshData or OnCheckChange,
 * because it creates the adapter and binds the views they use. The touch handler and click handler
 * on the floating view share the flag field, so a drag does not also count as a tap.
 */
package com.dratelor.mix.main.TreeCenter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.mix.R;
import com.dratelor.mix.base.BaseFragment;
import com.dratelor.mix.bean.OriginTreeBean;
import com.dratelor.mix.modularization.PlayBridgeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TreeDevFragment extends BaseFragment implements View.OnClickListener, TreeDevAdapter.CheckBoxChangeListener, View.OnTouchListener {
    public static final String ARGS_PAGE = "args_page";
    /**
     * The same list object is given to the adapter, so the positions the adapter reports index
     * straight into it. refreshData replaces it with the caller's list.
     */
    List<OriginTreeBean.Channel> mList = new ArrayList<>();
    @BindView(R.id.dev_center_dev_rv)
    RecyclerView devCenterDevRv;
    TreeDevAdapter mDevAdapter;

    @BindView(R.id.tree_center_no_dev_lay)
    LinearLayout treeCenterNoDevLay;

    private View mRootView;
    private DividerItemDecoration mDivider;
    /**
     * Static, so it holds the listener from the latest newInstance call, and every instance passes
     * that listener to its adapter in initRv.
     */
    private static TreeDevAdapter.DeviceOnClick mListener;
    /**
     * refreshFloat rebuilds this from the checked flags on every change; it is the set serialized
     * when play is opened.
     */
    private List<OriginTreeBean.Channel> mSelectedList = new ArrayList<>();

    @BindView(R.id.dev_float_lay)
    RelativeLayout floatView;
    @BindView(R.id.tree_center_float_dev_num)
    TextView mDeviceNum;
    @BindView(R.id.dev_jump_play_img)
    ImageView mPlayImg;
    /**
     * Tick count from the last refreshFloat; OnCheckChange reads it to enforce the nine-channel
     * cap.
     */
    private int mSelectDevNum = 0;

    public TreeDevFragment() {
    }

    /**
     * The page number goes into the arguments bundle under ARGS_PAGE, and the listener goes into
     * the static field.
     */
    public static TreeDevFragment newInstance(int page, TreeDevAdapter.DeviceOnClick listener) {
        Bundle args = new Bundle();
        args.putInt(ARGS_PAGE, page);
        TreeDevFragment fragment = new TreeDevFragment();
        fragment.setArguments(args);
        mListener = listener;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a TreeCenterBaseActivity. The activity is
        // the Context for the adapter, layout manager, divider, toast and play jump.
        this.mActivity = (TreeCenterBaseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and reused when the view is recreated. ButterKnife.bind
        // and initView still run each time, so a fresh adapter replaces the old one.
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
        floatView.setOnTouchListener(this);
        floatView.setOnClickListener(this);
    }

    private void initRv() {
        mDevAdapter = new TreeDevAdapter(mActivity, mList, mListener, this);
        devCenterDevRv.setLayoutManager(new LinearLayoutManager(mActivity));
        devCenterDevRv.setAdapter(mDevAdapter);
        mDevAdapter.notifyDataSetChanged();
        // The reused root view keeps its RecyclerView and the divider already on it, so the null
        // check stops a second divider being added.
        if (mDivider == null) {
            mDivider = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
            devCenterDevRv.addItemDecoration(mDivider);
        }
    }

    /**
     * After the assignment mList and list are the same object, so the caller's list is sorted in
     * place. Must not run before onCreateView, while mDevAdapter and the views are still null. An
     * empty list hides the RecyclerView and the badge and shows the empty layout.
     */
    public void refreshData(List<OriginTreeBean.Channel> list) {
        mList = list;
        //先在线排后不在线
        Collections.sort(mList ,new Comparator<OriginTreeBean.Channel>() {
            @Override
            public int compare(OriginTreeBean.Channel o1, OriginTreeBean.Channel o2) {
                boolean online1 = o1.getChannel_status() == 1; //在线
                boolean online2 = o2.getChannel_status() == 1;
                if (online1 == online2) return 0;
                return online1 ? -1 : 1;
            }
        });
        mDevAdapter.setmDatas(mList);
        mDevAdapter.notifyDataSetChanged();
        // Recounts ticks on the new list so the badge and the cap match it, including items that
        // arrive already checked.
        refreshFloat();

        if (list.size() > 0) {
            devCenterDevRv.setVisibility(View.VISIBLE);
            treeCenterNoDevLay.setVisibility(View.GONE);
            floatView.setVisibility(View.VISIBLE);
        } else {
            devCenterDevRv.setVisibility(View.GONE);
            treeCenterNoDevLay.setVisibility(View.VISIBLE);
            floatView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.dev_jump_play_img) { //jump 到播放页面
            if (mSelectedList.size() > 0) {
                Gson gson = new Gson();
                String playInfo = gson.toJson(mSelectedList);
                PlayBridgeUtil.jumpPlayLive(mActivity, playInfo, 0, "", false);
            }
        }

        if (viewId == R.id.dev_float_lay) { //jump 到播放页面
            if (mSelectedList.size() > 0) {
                Gson gson = new Gson();
                String playInfo = gson.toJson(mSelectedList);
                PlayBridgeUtil.jumpPlayLive(mActivity, playInfo, 0, "", false);
            }
        }

    }

    /**
     * Raw screen coordinates of the previous touch point. Each move shifts the view by the change
     * since this point and then resets it.
     */
    private int sx;
    private int sy;
    /**
     * Set when a move actually shifted the view, and cleared on the next ACTION_UP so that release
     * does not fire onClick.
     */
    private boolean flag;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false on ACTION_DOWN lets the view's own touch handling start a press, so a
        // tap with no movement still reaches onClick on ACTION_UP.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                sx = (int) event.getRawX();
                sy = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int x2 = (int) event.getRawX();
                int y2 = (int) event.getRawY();
                // The offset is measured from the previous event, not from the down point. A down
                // at (100, 200) followed by a move to (110, 195) shifts the view by (10, -5) and
                // makes (110, 195) the new reference.
                int offsetX = x2 - sx;
                int offsetY = y2 - sy;
                int left = floatView.getLeft();
                int right = floatView.getRight();
                int top = floatView.getTop();
                int bottom = floatView.getBottom();
                floatView.layout(left + offsetX, top + offsetY, right + offsetX, bottom + offsetY);
                sx = (int) event.getRawX();
                sy = (int) event.getRawY();
                if (offsetX != 0 || offsetY != 0)
                    flag = true;
                return true;        //事件已经被我处理过了不需要再回调onclick
            case MotionEvent.ACTION_UP:
                if (flag) {
                    flag = false;
                    return true;   //事件已经被我处理过了（自己移动，不要回调onclick）
                } else {
                    return false; //我不处理，你们来处理吧,去回调OnClick
                }

            default:
                break;
        }
        return false;
    }


    @Override
    public void OnCheckChange(OriginTreeBean.Channel msg, int position, boolean isCheckedChange) {
        // Ticking a tenth channel shows a toast and leaves the item's checked flag unchanged;
        // unticking is always allowed. With 9 ticked, unticking one drops the count to 8, and the
        // next tick is accepted.
        if (mSelectDevNum >= 9 && isCheckedChange) {
            ToastUtils.show(mActivity, "最多只能选择9个设备");
        } else {
            mList.get(position).setChecked(isCheckedChange);
            refreshFloat();
        }
    }

    /**
     * Walks the whole list each time, so mSelectedList and mSelectDevNum always match the checked
     * flags. A count of zero shows an empty badge rather than "0". The count is also passed to the
     * adapter.
     */
    private void refreshFloat() {
        mSelectedList.clear();
        mSelectDevNum = 0;
        for (OriginTreeBean.Channel m : mList) {
            if (m.isChecked()) {
                mSelectedList.add(m);
                mSelectDevNum++;
            }
        }

        if (mSelectDevNum > 0) {
            mDeviceNum.setText(String.valueOf(mSelectDevNum));
        } else {
            mDeviceNum.setText("");
        }

        mDevAdapter.setmSelectDevNum(mSelectDevNum);

    }
}
