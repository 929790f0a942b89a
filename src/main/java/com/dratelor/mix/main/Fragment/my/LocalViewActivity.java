/*
 * Shows the locally saved views (named sets of channels) in an expandable list, fills in channel
 * names from the server, and lets the user play, rename or delete a view. initData loads the views
 * through LocalViewUtil, strips empty channel slots from the display list, binds the adapter and
 * then asks the server for channel details so updateListData can show names instead of ids.
 * Pressing play starts a chain of callbacks: getChannelsInfo and checkChannelStatus find channels
 * the server no longer reports, getPermissionsInfo and checkChannelPermission find channels
 * without preview permission, and goLive opens playback depending on the network. mSelectLocalView
 * and mDelChannel are shared across that chain, and each confirmed deletion or received
 * LocalViewEvent reloads the list.
 */
package com.dratelor.mix.main.Fragment.my;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.dratelor.base.bean.LocalView;
import com.dratelor.base.bean.LocalViewChannel;
import com.dratelor.base.bean.LocalViewEvent;
import com.dratelor.base.utils.HeaderUtil;
import com.dratelor.base.utils.LocalViewUtil;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.NetUtil;
import com.dratelor.base.utils.PermissionUtil;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.utils.UserUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.R;
import com.dratelor.mix.base.BaseActivity;
import com.dratelor.mix.bean.ChannalPermissionBean;
import com.dratelor.mix.bean.DeviceChannelBean;
import com.dratelor.mix.bean.LoginBean;
import com.dratelor.mix.bean.NodeBean;
import com.dratelor.mix.modularization.PlayBridgeUtil;
import com.dratelor.mix.retrofit.impl.AppImpl;
import com.dratelor.mix.retrofit.request.BaseRequestParam;
import com.dratelor.mix.retrofit.request.ResponseData;
import com.dratelor.mix.view.PopupWindowList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Receives the adapter's play, channel and manage callbacks, so the group positions used below
 * come from the adapter's rows.
 */
public class LocalViewActivity extends BaseActivity implements LocalViewAdapter.LocalViewListener {

    private String TAG = "LocalViewActivity";

    private TopBarLayout mTopBaeView;
    private ExpandableListView mListView;
    private LocalViewAdapter mAdapter;

    private List<LocalView> mList = new ArrayList<>();//数据源
    /**
     * Only this list has empty channel slots removed by manageData and names filled in by
     * updateListData, while play and manage pick the view out of mList by the same group position.
     */
    private List<LocalView> mTmpList = new ArrayList<>();//参与显示的数据源
    private LocalView mSelectLocalView;//当前操作【播放，管理】的视图
    /**
     * Cleared at the start of each server request, filled by checkChannelStatus or
     * checkChannelPermission, and read by delChannels or delPermissionChannels through contains().
     */
    private ArrayList<LocalViewChannel> mDelChannel = new ArrayList<>();//被删除的通道
    private DeviceChannelBean mAllDCBean;//通道详情
    private DeviceChannelBean mDCBean;//播放页面通道详情
    private List<ChannalPermissionBean.ChannelPermission> mPermissions;//通道权限集合

    private PopupWindowList mPopupWindowList;
    private CustomDialog mDialog;
    protected CustomDialog mDelDialog;
    protected CustomDialog mSaveViewDialog;
    protected CustomDialog mPerDelDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_view);

        mTopBaeView = getTopBarView();
        mTopBaeView.setTopBar(R.drawable.selector_back_icon, -1, R.string.my_func_list_localview, this);
        initView();

        // Registered here and unregistered in onDestroy, so a LocalViewEvent reloads the list for
        // as long as the activity exists.
        EventBus.getDefault().register(this);

    }

    /**
     * 获取数据源 【现有数据和数据修改时数据】
     */
    private void initData() {
        if (mList != null) {
            mList.clear();
        }
        if (mTmpList != null) {
            mTmpList.clear();
        }
        // Two separate calls fill the stored list and the display list; only mTmpList is pruned
        // and renamed afterwards.
        mList = LocalViewUtil.getLocalViewList();
        mTmpList = LocalViewUtil.getLocalViewList();
        if (mList != null) {
            //遍历，删除空的通道
            manageData();
        } else {
            // With no stored views the method stops before any adapter is built, so the list view
            // keeps whatever adapter it already had.
            return;
        }

        // The server lookup is only started after the adapter exists, because updateListData
        // pushes its result into mAdapter.
        if (mTmpList != null) {
            //初始化适配器
            mAdapter = new LocalViewAdapter(mTmpList, this, this);
            mListView.setAdapter(mAdapter);
            //获得数据详情
            getAllChannelsInfo();
        }
    }

    /**
     * 删除空的视图通道
     */
    private void manageData() {
        if (mTmpList != null) {
            for (LocalView view : mTmpList) {
                // Removing at i shifts the next element into i, so i-- makes the loop check that
                // slot again; with [A, empty, empty, B], both empty slots at index 1 are removed
                // one after the other before B is checked.
                for (int i = 0; i < view.getmChannelList().size(); i++) {
                    if (view.getmChannelList().get(i).isEmpty()) {
                        view.getmChannelList().remove(i);
                        i--;
                    }
                }
            }
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mListView = this.findViewById(R.id.local_view_expandlistview);
        mListView.setGroupIndicator(null);
        initData();
    }

    /**
     * 获得设备详情
     */
    private void getAllChannelsInfo() {
        mDelChannel.clear();
        BaseRequestParam requestParam = new BaseRequestParam();
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("channel_id_list", getChannelId());
        requestParam.putAll(dataMap);
        // The header is built from the latest user's credentials, the endpoint path, the
        // serialized body and the stored session, so it has to be created after dataMap is
        // complete.
        requestParam.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/devices/query_device_by_channel_id", new Gson().toJson(dataMap), MySharedPreference.getString("session")));
        AppImpl.getInstance(mActivity)
                .getChannelById(requestParam)
                .subscribe(new Action1<ResponseData<DeviceChannelBean>>() {
                    @Override
                    public void call(ResponseData<DeviceChannelBean> responseData) {
                        // Any code other than 1000 leaves the names as they were loaded from
                        // storage.
                        if (responseData.getCode() == 1000) {
                            mAllDCBean = responseData.getRessult();
                            updateListData();
                        }
                    }
                });
    }

    /**
     * 更新数据列表【为通道赋值名称】
     */
    private void updateListData() {
        for (LocalView view : mTmpList) {
            if (view.getmChannelList() != null && view.getmChannelList().size() > 0) {
                for (LocalViewChannel channel : view.getmChannelList()) {
                    // Slots with an empty id are skipped; a matching server channel with a null or
                    // blank name falls back to the id, so a channel "abc" with name "" is shown as
                    // "abc".
                    if (!channel.getChannelId().equals("")) {
                        for (DeviceChannelBean.MixChannels channels : mAllDCBean.getVideo_input_channels()) {
                            if (channel.getChannelId().equals(channels.getChannel_id())) {
                                if (channels.getChannel_name() != null && !channels.getChannel_name().equals("")) {
                                    channel.setChannelName(channels.getChannel_name());
                                } else {
                                    channel.setChannelName(channel.getChannelId());
                                }
                            }
                        }
                    }
                }
            }
        }
        // Rebinds the adapter to the same list and refreshes the rows.
        mAdapter.update(mTmpList);
    }

    /**
     * 获得所有通道id
     *
     * @return
     */
    private String[] getChannelId() {
        // Collects ids from every displayed view, so a channel used in two views appears twice in
        // the request; empty ids are left out.
        ArrayList<String> id = new ArrayList<>();
        for (LocalView view : mTmpList) {
            if (view.getmChannelList() != null && view.getmChannelList().size() > 0) {
                for (LocalViewChannel channel : view.getmChannelList()) {
                    if (!channel.getChannelId().equals("")) {
                        id.add(channel.getChannelId());
                    }
                }
            }
        }
        return id.toArray(new String[id.size()]);
    }

    /**
     * 编辑时视图编辑事件响应
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LocalViewEvent event) {
        initData();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
        }
    }

    @Override
    public void onLocalViewPlay(int position, LocalView localView) {
        // The adapter position indexes mList, not the pruned mTmpList, so the selected view keeps
        // its empty slots for playback layout; the play chain then starts with the existence
        // check.
        mSelectLocalView = mList.get(position);//记录当前被操作的LocalView
        LoginBean loginBean = new Gson().fromJson(MySharedPreference.getString("LOGIN_BEAN"), LoginBean.class);
        getChannelsInfo();
    }

    /**
     * 播放
     */
    private void goLive() {
        // Wi-Fi plays at once, any other connection asks for confirmation in showWifiAlarm, and no
        // connection only shows a toast.
        if (NetUtil.isWifiConnected(mActivity)) {
            jumpLive(mSelectLocalView);
        } else if (NetUtil.isNetConnected(mActivity)) {
            showWifiAlarm();
        } else {
            ToastUtils.show(mActivity, R.string.about_base_update_error_no_net);
        }
    }

    @Override
    public void onChannelClick(LocalViewChannel channel) {

    }

    @Override
    public void onLocalViewManage(int position, LocalView localView, View v) {
        // The popup is anchored to the group row passed by the adapter.
        mSelectLocalView = mList.get(position);//记录当前被操作的LocalView
        showPopWindows(v);
    }

    /**
     * 获得设备详情,查看是否被删除
     */
    private void getChannelsInfo() {
        // Clearing first keeps entries from an earlier run from triggering the delete dialog
        // again.
        mDelChannel.clear();
        BaseRequestParam requestParam = new BaseRequestParam();
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("channel_id_list", getAllChannelId());
        requestParam.putAll(dataMap);
        requestParam.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/devices/query_device_by_channel_id", new Gson().toJson(dataMap), MySharedPreference.getString("session")));
        AppImpl.getInstance(mActivity)
                .getChannelById(requestParam)
                .subscribe(new Action1<ResponseData<DeviceChannelBean>>() {
                    @Override
                    public void call(ResponseData<DeviceChannelBean> responseData) {
                        //code 1000 成功
                        if (responseData.getCode() == 1000) {
                            mDCBean = responseData.getRessult();
                            checkChannelStatus();
                        } else {
                            // On a failed lookup the existence and permission checks are skipped
                            // and playback starts directly.
                            goLive();
                        }
                    }
                });
    }

    /**
     * 获得权限
     */
    private void getPermissionsInfo() {
        mDelChannel.clear();
        BaseRequestParam requestParam = new BaseRequestParam();
        HashMap<String, Object> dataMap = new HashMap<>();
        // The permission request sends the same ids as getChannelsInfo, but under the key
        // "channels".
        dataMap.put("channels", getAllChannelId());
        requestParam.putAll(dataMap);
        requestParam.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/user/get_channel_permission", new Gson().toJson(dataMap), MySharedPreference.getString("session")));
        AppImpl.getInstance(mActivity)
                .getPermissionById(requestParam)
                .subscribe(new Action1<ResponseData<ChannalPermissionBean>>() {
                    @Override
                    public void call(ResponseData<ChannalPermissionBean> responseData) {
                        //code 1000 成功
                        if (responseData.getCode() == 1000) {
                            if (responseData.getRessult() != null) {
                                mPermissions = responseData.getRessult().getChannels();
                                if (mPermissions != null) {
                                    updatePermissions();
                                } else {
                                    goLive();
                                }
                            } else {
                                goLive();
                            }
                        }
                    }
                });
    }

    /**
     * 更新权限
     */
    private void updatePermissions() {
        // Copies permission_opera onto every matching channel of the selected view; channels the
        // server does not return keep the permission they already had.
        for (ChannalPermissionBean.ChannelPermission bean : mPermissions) {
            for (LocalViewChannel channel : mSelectLocalView.getmChannelList()) {
                if (channel.getChannelId().equals(bean.getChannel_id())) {
                    channel.setPermission(bean.getPermission_opera());
                }
            }
        }
        checkChannelPermission();
    }


    /**
     * 获得所有通道id
     *
     * @return
     */
    private String[] getAllChannelId() {
        ArrayList<String> list = new ArrayList<>();
        // Only the selected view's channels are queried, and slots blanked as empty (id "") are
        // left out.
        for (LocalViewChannel channel : mSelectLocalView.getmChannelList()) {
            if (!channel.getChannelId().equals("")) {
                list.add(channel.getChannelId());
            }
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * 检测是否拥有权限
     */
    private void checkChannelPermission() {
        for (LocalViewChannel channel : mSelectLocalView.getmChannelList()) {
            // Empty slots are never queued; a non-empty channel is queued when
            // checkOperaPermission with 1 returns false for its stored permission.
            if (!channel.isEmpty() && !PermissionUtil.checkOperaPermission(channel.getPermission(), 1)) {
                mDelChannel.add(channel);
            }
        }
        if (mDelChannel.size() > 0) {
            showPerDelDialog();
        } else {
            goLive();
        }
    }

    /**
     * 判断是否存在
     */
    private void checkChannelStatus() {
        for (LocalViewChannel channel : mSelectLocalView.getmChannelList()) {
            if (!channel.isEmpty()) {
                // i acts as a found flag: it stays 0 only when no server channel has the same id,
                // and only then is the channel marked as deleted.
                int i = 0;
                for (DeviceChannelBean.MixChannels channels : mDCBean.getVideo_input_channels()) {
                    if (channel.getChannelId().equals(channels.getChannel_id())) {
                        i = 1;
                    }
                }
                if (i == 0) {
                    mDelChannel.add(channel);
                }
            }
        }
        if (mDelChannel.size() > 0) {
            showDelDialog();
        } else {
            // Only when every channel still exists does the chain move on to the permission check.
            getPermissionsInfo();
        }
    }

    /**
     * 删除本地不存在的通道
     */
    private void delChannels() {
        for (int i = 0; i < mSelectLocalView.getmChannelList().size(); i++) {
            LocalViewChannel channel = mSelectLocalView.getmChannelList().get(i);
            // Matched slots are blanked rather than removed, so the view keeps its slot count and
            // the other channels keep their positions; LocalViewUtil updates the stored view as
            // well.
            if (mDelChannel.contains(channel)) {
                LocalViewUtil.delLocalViewChannel(channel.getChannelId(), mSelectLocalView);
                mSelectLocalView.getmChannelList().get(i);
                mSelectLocalView.getmChannelList().get(i).setChannelId("");
                mSelectLocalView.getmChannelList().get(i).setChannelName("");
                mSelectLocalView.getmChannelList().get(i).setDeviceId("");
                mSelectLocalView.getmChannelList().get(i).setEmpty(true);
            }
        }
        // Continues the play chain with the permission check, then reloads the list so the blanked
        // channels disappear from the display.
        getPermissionsInfo();
        initData();
    }

    /**
     * 删除本地无预览权限的通道
     */
    private void delPermissionChannels() {
        for (int i = 0; i < mSelectLocalView.getmChannelList().size(); i++) {
            LocalViewChannel channel = mSelectLocalView.getmChannelList().get(i);
            if (mDelChannel.contains(channel)) {
                LocalViewUtil.delLocalViewChannel(channel.getChannelId(), mSelectLocalView);
                mSelectLocalView.getmChannelList().get(i);
                mSelectLocalView.getmChannelList().get(i).setChannelId("");
                mSelectLocalView.getmChannelList().get(i).setChannelName("");
                mSelectLocalView.getmChannelList().get(i).setDeviceId("");
                mSelectLocalView.getmChannelList().get(i).setEmpty(true);
            }
        }
        // Plays the view without the removed channels, then reloads the list.
        goLive();
        initData();
    }

    /**
     * 删除弹框
     */
    private void showDelDialog() {
        // Built once and reused; the listeners read mSelectLocalView and mDelChannel when clicked,
        // so later selections still use current data.
        if (mDelDialog == null) {
            mDelDialog = new CustomDialog.Builder(mActivity).setMessage("视图里面有通道不存在，是否本地删除此通道")
                    .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            delChannels();
                        }
                    }).setNegativeButton(getString(com.jovetech.CloudSee.play3.R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancelling only closes the dialog, so the play chain stops
                                    // and nothing is deleted or played.
                                    dialog.dismiss();
                                }
                            }).create();
        }
        mDelDialog.show();
    }

    /**
     * 删除弹框
     */
    private void showPerDelDialog() {
        if (mPerDelDialog == null) {
            mPerDelDialog = new CustomDialog.Builder(mActivity).setMessage("视图里面有通道无预览权限，是否本地删除此通道")
                    .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            delPermissionChannels();
                        }
                    }).setNegativeButton(getString(com.jovetech.CloudSee.play3.R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
        }
        mPerDelDialog.show();
    }

    /**
     * 展示弹框
     *
     * @param v
     */
    private void showPopWindows(View v) {

        // Item 0 opens the rename dialog and item 1 deletes the selected view by name; the two
        // arrays must stay aligned by index.
        String[] items = {"编辑视图", "删除视图"};
        int[] resID = {R.mipmap.ico_edit_n, R.mipmap.ico_delete_n};

        if (mPopupWindowList == null) {
            mPopupWindowList = new PopupWindowList(v.getContext());
        }
        mPopupWindowList.setAnchorView(v);
        mPopupWindowList.setItemData(items);
        mPopupWindowList.setmResid(resID);
        mPopupWindowList.setModal(true);
        mPopupWindowList.showWithImage();
        // The click listener is set again on each call, replacing the one from the previous show.
        mPopupWindowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPopupWindowList.hide();
                if (position == 0) {
                    showSaveViewDialog();
                }
                if (position == 1) {
                    // Deletion is keyed by view name, which showSaveViewDialog keeps unique.
                    LocalViewUtil.deleteLocalView(mSelectLocalView.getName());
                    initData();
                }
            }
        });
    }

    /**
     * 播放
     *
     * @param localView
     */
    private void jumpLive(LocalView localView) {
        List<NodeBean.Channel> list = new ArrayList<>();
        // Every slot, including empty ones, is converted in order, so the player receives the full
        // layout with blank positions marked by isEmpty.
        for (LocalViewChannel channel : localView.getmChannelList()) {
            NodeBean.Channel channel1 = new NodeBean.Channel();
            channel1.setId(channel.getChannelId());
            channel1.setName(channel.getChannelName());
            channel1.setDevice_id(channel.getDeviceId());
            channel1.setEmpty(channel.isEmpty());
            channel1.setPermission(channel.getPermission());
            list.add(channel1);
        }
        // The channel list goes to the player as a JSON string together with the view's name.
        PlayBridgeUtil.jumpPlayLive(mActivity, new Gson().toJson(list), 0, localView.getName(), false);
    }

    public void showSaveViewDialog() {

        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(com.jovetech.CloudSee.play3.R.layout.dialog_save_view, null);

        final EditText mViewName = v.findViewById(com.jovetech.CloudSee.play3.R.id.save_view_et);
        // Pre-fills the current name and puts the cursor at its end.
        mViewName.setText(mSelectLocalView.getName());
        mViewName.setSelection(mSelectLocalView.getName().length());
        mSaveViewDialog = builder.setTitle(getString(com.jovetech.CloudSee.play3.R.string.save_view)).setContentView(v).setMessage(null).setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String name = mViewName.getText().toString();
                // An empty name does nothing on save, and a name for which checkLocalViewStatus
                // returns true only shows a toast.
                if (!name.equals("")) {
                    if (LocalViewUtil.checkLocalViewStatus(name)) {
                        ToastUtils.show(mActivity, "视图名称已经存在");
                    } else {
                        // Replaces the stored view found under the old name with a new one that
                        // keeps the old windows and channel list under the new name.
                        LocalViewUtil.updateLocalView(mSelectLocalView.getName(), new LocalView(mSelectLocalView.getWindows(), name, mSelectLocalView.getmChannelList()));
                        dialog.dismiss();
                        initData();
                    }
                }

            }
        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();

        mSaveViewDialog.show();
    }

    public void dismissViewDialog() {
        // Closes the rename dialog if it is showing and drops the reference, so showSaveViewDialog
        // will build a new one.
        if (mSaveViewDialog != null) {
            if (mSaveViewDialog.isShowing()) {
                mSaveViewDialog.dismiss();
            }
            mSaveViewDialog = null;
        }
    }

    /**
     * 展示警告
     */
    public void showWifiAlarm() {
        // Shown on non-Wi-Fi connections; confirming plays whatever view is selected at the time
        // of the click.
        if (mDialog == null) {
            mDialog = new CustomDialog.Builder(mActivity).setMessage(getString(R.string.wifi_alarm)).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    jumpLive(mSelectLocalView);
                }
            }).create();
        }
        mDialog.show();
    }
}
