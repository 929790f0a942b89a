/*
 * Shows the locally saved channels as sectioned rows (pinned, today, yesterday, then by stored
 * date text), lets the user pin, unpin, delete and bulk-select them, and opens live view or remote
 * playback for one channel. initData reads ChannelsUtil storage, labels, sorts and groups it into
 * mChannels for a fresh adapter. getChannelsInfo then fetches device status for every stored id
 * into mDCBean, and showLocalTagsOnlineStatus merges status and names into the rows. Every storage
 * edit is followed by initData then showLocalTagsOnlineStatus, so rebuilt rows reuse the last
 * status reply. Live and playback both record the channel id and mode, fetch that channel's
 * permission, then check the network before jumping.
 */
package com.dratelor.mix.main.Fragment.my;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dratelor.base.bean.LocalChannel;
import com.dratelor.base.bean.LocalTagEvent;
import com.dratelor.base.utils.ChannelsUtil;
import com.dratelor.base.utils.HeaderUtil;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.NetUtil;
import com.dratelor.base.utils.PermissionUtil;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.utils.UserUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.R;
import com.dratelor.mix.base.BaseActivity;
import com.dratelor.mix.bean.ChannalPermissionBean;
import com.dratelor.mix.bean.DeviceChannelBean;
import com.dratelor.mix.bean.NodeBean;
import com.dratelor.mix.modularization.PlayBridgeUtil;
import com.dratelor.mix.retrofit.impl.AppImpl;
import com.dratelor.mix.retrofit.request.BaseRequestParam;
import com.dratelor.mix.retrofit.request.ResponseData;
import com.dratelor.mix.view.PopupWindowList;
import com.dratelor.mix.view.SectionList.SectionPinListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class LocalChannelActivity extends BaseActivity implements LocalChannelAdapter.LocalTagsListener {

    /**
     * Stored channels as read, labelled and sorted by initData; getAllChannelId sends their ids in
     * this order.
     */
    private List<LocalChannel> mDatas;
    /**
     * mDatas with one extra section entry inserted before each change of label; the adapter,
     * delete, status merge and lookups all work on this list.
     */
    private List<LocalChannel> mChannels;
    private LocalChannelAdapter mAdapter;
    private SectionPinListView mListPinSection;
    private TopBarLayout mTopBaeView;
    private LinearLayout mBottomLayout;
    private LinearLayout homeNoLocalTagLay;
    private TextView mSelectAlltv;
    private TextView mDeltv;
    private CustomDialog mLiveDialog;
    private CustomDialog mPlayBackDialog;
    /**
     * Last successful device status reply; null until getChannelsInfo succeeds, and both jump
     * methods refuse to open a channel while it is null.
     */
    private DeviceChannelBean mDCBean;
    /**
     * Created on first long press and reused for later ones.
     */
    private PopupWindowList mPopupWindowList;

    /**
     * Set by OnLive or OnPlayback before the permission request and read in its callback to pick
     * playback or live.
     */
    private boolean isPlayBack = false;

    /**
     * Permission list from the most recent successful permission reply.
     */
    private List<ChannalPermissionBean.ChannelPermission> mPermissions;

    /**
     * Id of the channel last tapped for live or playback; both jump methods and the cached dialogs
     * read it when they run.
     */
    private String mSelectChannelId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_tags);
        EventBus.getDefault().register(this);
        mTopBaeView = getTopBarView();
        mTopBaeView.setTopBar(R.drawable.selector_back_icon, -1, R.string.my_func_list_localtag, this);
        mTopBaeView.setRightTextResAndColor(R.string.edit, getResources().getColor(R.color.main1));
        initView();
        initData();

        // With no stored channels the empty view is shown and no status request is sent.
        if(mDatas != null && mDatas.size() > 0){
            getChannelsInfo();
        }
    }

    private void initView() {
        homeNoLocalTagLay = (LinearLayout) findViewById(R.id.home_no_local_tag_lay);
        mListPinSection = (SectionPinListView) findViewById(R.id.tags_list);
        mBottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
        mSelectAlltv = (TextView) findViewById(R.id.select_all);
        mDeltv = (TextView) findViewById(R.id.delete);
        mSelectAlltv.setOnClickListener(this);
        mDeltv.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Toggles edit mode: the right text flips between edit and finish, and the bottom
            // select and delete bar is visible only while editing.
            case R.id.right_btn:
                if (mDatas != null && mAdapter != null) {
                    if (!mAdapter.isEdit()) {
                        mTopBaeView.setRightTextResAndColor(R.string.finish, getResources().getColor(R.color.main1));
                        mAdapter.setEdit(true);
                        mAdapter.notifyDataSetChanged();
                        mBottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        mTopBaeView.setRightTextResAndColor(R.string.edit, getResources().getColor(R.color.main1));
                        mAdapter.setEdit(false);
                        mAdapter.notifyDataSetChanged();
                        mBottomLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.left_btn:
                finish();
                break;
            // Flips the adapter's select-all flag and swaps the button label to match.
            case R.id.select_all:
                if (!mAdapter.isSelectAll()) {
                    mAdapter.setSelectAll(true);
                    mAdapter.notifyDataSetChanged();
                    mSelectAlltv.setText(R.string.local_tag_cancel_select_all);
                } else {
                    mAdapter.setSelectAll(false);
                    mAdapter.notifyDataSetChanged();
                    mSelectAlltv.setText(R.string.local_tag_select_all);

                }
                break;
            case R.id.delete:
                // Removes every selected entry from storage, then rebuilds the list from what
                // remains.
                for (LocalChannel localChannel : mChannels) {
                    if (localChannel.isSelect()) {
                        ChannelsUtil.deleteChannel(localChannel);
                    }
                }
                initData();
                showLocalTagsOnlineStatus();
                // initData replaces mAdapter with a new one that has no edit flag, so edit mode is
                // switched back on to match the still visible bottom bar.
                mAdapter.setEdit(true);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    //接收eventbus消息并处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LocalTagEvent event) {
        // A LocalTagEvent on the main thread triggers the same reload and status fetch as
        // onCreate.
        initData();
        if(mDatas != null && mDatas.size() > 0){
            getChannelsInfo();
        }
    }

    /**
     * Rebuilds mDatas, mChannels and a new adapter from storage each call; any flags on the
     * previous adapter are dropped.
     */
    private void initData() {
        mDatas = ChannelsUtil.getChannelList();
        if (mDatas != null && mDatas.size() != 0) {
            showTag(true);
            for (LocalChannel bean :
                    mDatas) {
                // Pinned entries get the pinned label whatever their date; others get the today or
                // yesterday label, or else their raw date text.
                if (bean.isTop()) {
                    bean.setAlise("置顶");
                } else {
                    if (isToday(bean.getDate())) {
                        bean.setAlise("今天");
                    } else if (isYes(bean.getDate())) {
                        bean.setAlise("昨天");
                    } else {
                        bean.setAlise(bean.getDate());
                    }
                }
            }

            // Order: pinned first, newer getTopTime ahead; then today, then yesterday; then the
            // other labels in plain string order of the date text.
            Collections.sort(mDatas, new Comparator<LocalChannel>() {
                @Override
                public int compare(LocalChannel bean, LocalChannel t1) {
                    int mResult = 0;

                    if (bean.getAlise().equals("置顶")) {
                        if (t1.getAlise().equals("置顶")) {
                            // Two pinned entries compare by pin time descending, so the one pinned
                            // last comes first.
                            if (bean.getTopTime() > t1.getTopTime()) {
                                mResult = -1;
                            } else if (bean.getTopTime() < t1.getTopTime()) {
                                mResult = 1;
                            } else {
                                mResult = 0;
                            }
                        } else {
                            mResult = -1;
                        }
                    } else {
                        if (t1.getAlise().equals("置顶")) {
                            mResult = 1;
                        } else {
                            if (bean.getAlise().equals("今天")) {
                                mResult = t1.getAlise().equals("今天") ? 0 : -1;
                            } else if (t1.getAlise().equals("今天")) {
                                mResult = 1;
                            } else if (bean.getAlise().equals("昨天")) {
                                mResult = t1.getAlise().equals("昨天") ? 0 : -1;
                            } else if (t1.getAlise().equals("昨天")) {
                                mResult = 1;
                            } else {
                                // Neither side is pinned, today or yesterday, so the stored date
                                // strings are compared as text.
                                mResult = bean.getAlise().compareTo(t1.getAlise());
                            }
                        }
                    }

                    return mResult;
                }
            });


            // Inserts a section entry wherever the label changes. Example: labels [pinned, pinned,
            // today, D] give [section pinned, a, b, section today, c, section D, d].
            mChannels = new ArrayList<>();
            for (int i = 0; i < mDatas.size(); i++) {
                // The first item always opens a section, since there is no previous label to
                // compare with.
                if (i == 0) {
                    mChannels.add(new LocalChannel(mDatas.get(i).getAlise(), true));
                } else {
                    if (!mDatas.get(i).getAlise().equals(mDatas.get(i - 1).getAlise())) {
                        mChannels.add(new LocalChannel(mDatas.get(i).getAlise(), true));

                    }
                }

                mChannels.add(mDatas.get(i));
            }
            // A new adapter is built on every rebuild rather than updating the old one.
            mAdapter = new LocalChannelAdapter(this, mChannels, this);
            mListPinSection.setAdapter(mAdapter);
        } else {
            // No stored channels: show the empty layout and hide the list; mChannels and mAdapter
            // keep their earlier values.
            showTag(false);
        }
    }

    /**
     * Formats the time 86,400,000 ms (24 hours) before now as yyyy-MM-dd in the default time zone
     * and compares the text; a null date gives false.
     */
    public boolean isYes(String date) {
        Date date1 = new Date(new Date().getTime() - 86400000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String sdate = simpleDateFormat.format(date1);
        if (sdate.equals(date)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same text comparison as isYes, against the current date.
     */
    public boolean isToday(String date) {
        Date date1 = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String sdate = simpleDateFormat.format(date1);
        if (sdate.equals(date)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * true shows the list and hides the empty layout; false does the reverse.
     */
    private void showTag(boolean bl) {
        if (!bl) {
            homeNoLocalTagLay.setVisibility(View.VISIBLE);
            mListPinSection.setVisibility(View.GONE);
        } else {
            homeNoLocalTagLay.setVisibility(View.GONE);
            mListPinSection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing until a status reply exists; otherwise each row whose id matches a reply
     * channel takes that channel's status and a name.
     */
    private void showLocalTagsOnlineStatus() {
        if (mDCBean != null) {
            for (LocalChannel localChannel : mChannels) {
                for (DeviceChannelBean.MixChannels channel : mDCBean.getVideo_input_channels()) {
                    if (channel.getChannel_id().equals(localChannel.getId())) {
                        localChannel.setOnline(channel.getChannel_status());
                        // An empty local name is filled with the channel id; any other name is
                        // replaced by the server channel name.
                        if (localChannel.getName() == null || localChannel.getName().equals("")) {
                            localChannel.setName(channel.getChannel_id());
                        } else {
                            localChannel.setName(channel.getChannel_name());
                        }
                    }
                }
            }
            // Hands the updated rows back to the adapter once the merge is done.
            mAdapter.setData(mChannels);
        }
    }

    /**
     * Requests status for all stored channel ids in one call.
     */
    private void getChannelsInfo() {
        BaseRequestParam param = new BaseRequestParam();
        HashMap<String, Object> bodyParam = new HashMap<>();
        bodyParam.put("channel_id_list", getAllChannelId());
        param.putAll(bodyParam);
        // The same body map, serialized to JSON, is passed to HeaderUtil.createHeader with the
        // request path, credentials and session, so header and body come from one source.
        String json = new Gson().toJson(bodyParam);
        param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(),
                "/v1/devices/query_device_by_channel_id", json, MySharedPreference.getString("session")));
        AppImpl.getInstance(mActivity).getChannelById(param).subscribe(new Action1<ResponseData<DeviceChannelBean>>() {
            @Override
            public void call(ResponseData<DeviceChannelBean> result) {
                //1000  成功
                if (result.getCode() == 1000) {
                    // Stores the reply before merging, since the merge and both jump methods read
                    // mDCBean.
                    mDCBean = result.getRessult();
                    showLocalTagsOnlineStatus();
                } else {
                    ToastUtils.show(mActivity, result.getMsg());
                }
            }
        });
    }

    /**
     * Requests the permission of the single selected channel, then continues to live or playback.
     */
    private void getPermissionsInfo() {
        BaseRequestParam param = new BaseRequestParam();
        HashMap<String, Object> bodyParam = new HashMap<>();
        bodyParam.put("channels", new String[]{mSelectChannelId});
        param.putAll(bodyParam);
        param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(),
                "/v1/user/get_channel_permission", new Gson().toJson(bodyParam), MySharedPreference.getString("session")));
        AppImpl.getInstance(mActivity).getPermissionById(param).subscribe(new Action1<ResponseData<ChannalPermissionBean>>() {
            @Override
            public void call(ResponseData<ChannalPermissionBean> result) {
                //1000  成功
                if (result.getCode() == 1000 && result.getRessult() != null) {
                    mPermissions = result.getRessult().getChannels();
                    if (mPermissions != null) {
                        updatePermissions(mSelectChannelId);
                    }
                }

                // The jump step runs whatever the reply code; on failure the permission already
                // stored on the row is used.
                if (isPlayBack) {
                    goRemotePlay();
                } else {
                    goLive();
                }
            }
        });
    }

    /**
     * For the matching permission entry, updates the row and persists it through ChannelsUtil only
     * when the value differs.
     */
    private void updatePermissions(String mdid) {
        for (ChannalPermissionBean.ChannelPermission permission : mPermissions) {
            if (permission.getChannel_id().equals(mdid)) {
                for (LocalChannel localChannel : mChannels) {
                    // Section entries are skipped before getId is read.
                    if (!localChannel.isTitle()) {
                        if (localChannel.getId().equals(mdid)) {
                            if (localChannel.getPermission() != permission.getPermission_opera()) {
                                localChannel.setPermission(permission.getPermission_opera());
                                ChannelsUtil.updateChannelStatus(mdid, permission.getPermission_opera());
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Builds an id array parallel to mDatas; an empty list gives an empty array.
     */
    private String[] getAllChannelId() {
        String[] mIds = new String[mDatas.size()];
        for (int i = 0; i < mDatas.size(); i++) {
            mIds[i] = mDatas.get(i).getId();
        }
        return mIds;
    }


    /**
     * Resolves the selected row, requires a status reply, takes device data from it, checks the
     * live permission bit and then opens live view.
     */
    private void jumpLive() {
        LocalChannel ch = getChannel(mSelectChannelId);

        // Without a status reply the user sees a toast and a new fetch starts; the user must tap
        // again once it arrives.
        if (mDCBean == null) {
            ToastUtils.show(mActivity, "未获取到设备状态，请稍后再试");
            getChannelsInfo();
            return;
        }


        NodeBean.Channel channel = new NodeBean.Channel();
        channel.setId(ch.getId());
        channel.setName(ch.getName());
        boolean exist = false;
        // The device id is taken only from the status reply; a channel missing from it cannot be
        // opened.
        for (DeviceChannelBean.MixChannels chl : mDCBean.getVideo_input_channels()) {
            if (channel.getId().equals(chl.getChannel_id())) {
                channel.setDevice_id(chl.getDevice_id());
                channel.setDevice_name(chl.getDevice_name());
                // The permission copied here is the row's value, possibly just updated by
                // updatePermissions.
                channel.setPermission(ch.getPermission());
                exist = true;
            }
        }
        if (!exist) {
            ToastUtils.show(mActivity, "通道不存在");
            return;
        }

        int perMission = ch.getPermission();
        // 1: live permission
        if (!PermissionUtil.checkOperaPermission(perMission, 1)) {
            ToastUtils.show(mActivity, "没有操作权限");
            return;
        }

        // The live screen gets a one-element JSON array with start index 0.
        List<NodeBean.Channel> channels = new ArrayList<>();
        channels.add(channel);

        PlayBridgeUtil.jumpPlayLive(mActivity, new Gson().toJson(channels), 0, "", false);
    }

    /**
     * Same checks as jumpLive, but name and id are taken from the status reply and the playback
     * screen gets a single JSON object, not an array.
     */
    private void jumpRemotePlayBack() {
        LocalChannel ch = getChannel(mSelectChannelId);

        if (mDCBean == null) {
            ToastUtils.show(mActivity, "未获取到设备状态，请稍后再试");
            getChannelsInfo();
            return;
        }

        NodeBean.Channel channel = new NodeBean.Channel();
        channel.setId(ch.getId());
        channel.setName(ch.getName());
        boolean exist = false;
        // When several reply entries share the id, the last one's values win.
        for (DeviceChannelBean.MixChannels chl : mDCBean.getVideo_input_channels()) {
            if (channel.getId().equals(chl.getChannel_id())) {
                channel.setName(chl.getChannel_name());
                channel.setDevice_id(chl.getDevice_id());
                channel.setDevice_name(chl.getDevice_name());
                channel.setId(chl.getChannel_id());
                channel.setPermission(ch.getPermission());
                exist = true;
            }
        }
        if (!exist) {
            ToastUtils.show(mActivity, "通道不存在");
            return;
        }

        int perMission = ch.getPermission();
        // 2: playback permission
        if (!PermissionUtil.checkOperaPermission(perMission, 2)) {
            ToastUtils.show(mActivity, "没有操作权限");
            return;
        }

        PlayBridgeUtil.jumpRemotePlayBack(mActivity, new Gson().toJson(channel), false);
    }


    @Override
    public void OnTop(LocalChannel channel) {
        // Toggles the pin state in storage, then rebuilds rows and reapplies the cached status.
        if (channel.isTop()) {
            ChannelsUtil.cancelTopChannel(channel);
        } else {
            ChannelsUtil.setTopChannel(channel);
        }
        initData();
        showLocalTagsOnlineStatus();

    }

    @Override
    public void OnDelete(LocalChannel channel) {
        // Removes the channel from storage, then rebuilds rows and reapplies the cached status.
        ChannelsUtil.deleteChannel(channel);
        initData();
        showLocalTagsOnlineStatus();
    }

    @Override
    public void OnLive(LocalChannel channel) {
        // Mode and id must be set before the request, because its callback reads both fields.
        isPlayBack = false;
        mSelectChannelId = channel.getId();
        getPermissionsInfo();
    }

    /**
     * Linear search over mChannels skipping section entries; returns null when no row has that id.
     */
    private LocalChannel getChannel(String cId) {
        for (LocalChannel ch : mChannels) {
            if (!ch.isTitle()) {
                if (ch.getId().equals(cId)) {
                    return ch;
                }
            }
        }
        return null;
    }

    /**
     * Wi-Fi opens at once; any other connection asks for confirmation first; with no network only
     * a toast is shown.
     */
    private void goLive() {
        if (NetUtil.isWifiConnected(mActivity)) {
            jumpLive();
        } else if (NetUtil.isNetConnected(mActivity)) {
            showLiveWifiAlarm();
        } else {
            ToastUtils.show(mActivity, R.string.about_base_update_error_no_net);
        }
    }


    @Override
    public void OnPlayback(LocalChannel channel) {
        // Playback counterpart of OnLive; the callback routes to goRemotePlay.
        isPlayBack = true;
        mSelectChannelId = channel.getId();
        getPermissionsInfo();
    }

    /**
     * Same network gate as goLive, leading to jumpRemotePlayBack.
     */
    private void goRemotePlay() {
        if (NetUtil.isWifiConnected(mActivity)) {
            jumpRemotePlayBack();
        } else if (NetUtil.isNetConnected(mActivity)) {
            showPlayBackWifiAlarm();
        } else {
            ToastUtils.show(mActivity, R.string.about_base_update_error_no_net);
        }

    }

    @Override
    public void OnLongClick(LocalChannel channel, int position, View decorView) {
        showPopWindows(channel, decorView);
    }


    /**
     * Two-item menu: toggle pin and remove. For a pinned channel the first item becomes unpin,
     * giving [unpin, remove].
     */
    private void showPopWindows(final LocalChannel chnnel, View rightBarView) {
        List<String> items = new ArrayList<>();
        items.add("设为置顶");
        items.add("取消收藏");
        if (chnnel.isTop()) {
            items.remove(0);
            items.add(0, "取消置顶");
        }
        String[] menuArray = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            menuArray[i] = items.get(i);
        }

        // The popup is reused; anchor, items and listener are set again on each show.
        if (mPopupWindowList == null) {
            mPopupWindowList = new PopupWindowList(rightBarView.getContext());
        }
        mPopupWindowList.setAnchorView(rightBarView);
        mPopupWindowList.setItemData(menuArray);
        mPopupWindowList.setModal(true);
        mPopupWindowList.show();
        // The listener is replaced on each show, so it acts on the channel of the latest long
        // press.
        mPopupWindowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mPopupWindowList.hide();
                // Position 0 always matches the pin toggle, whichever of its two labels was shown.
                if (position == 0) {
                    if (chnnel.isTop()) {
                        ChannelsUtil.cancelTopChannel(chnnel);
                    } else {
                        ChannelsUtil.setTopChannel(chnnel);
                    }
                    initData();
                    showLocalTagsOnlineStatus();
                }
                if (position == 1) {
                    ChannelsUtil.deleteChannel(chnnel);
                    initData();
                    showLocalTagsOnlineStatus();
                }
            }
        });
    }

    /**
     * 点击直播暂停跳转网络提示
     */
    public void showLiveWifiAlarm() {
        // Built once and cached; its positive button calls jumpLive, which reads mSelectChannelId
        // at click time, so it opens the channel selected most recently.
        if (mLiveDialog == null) {
            mLiveDialog = new CustomDialog.Builder(mActivity).setMessage(getString(R.string.mobile_net_tip)).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    jumpLive();
                }
            }).create();
        }
        mLiveDialog.show();
    }

    /**
     * 点击回放暂停跳转网络提示
     */
    public void showPlayBackWifiAlarm() {
        // Cached like the live dialog; confirming calls jumpRemotePlayBack for the channel
        // selected most recently.
        if (mPlayBackDialog == null) {
            mPlayBackDialog = new CustomDialog.Builder(mActivity).setMessage(getString(R.string.mobile_net_tip)).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    jumpRemotePlayBack();
                }
            }).create();
        }
        mPlayBackDialog.show();
    }
}
