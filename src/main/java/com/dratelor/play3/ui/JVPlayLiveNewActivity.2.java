package com.dratelor.play3.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.bean.LocalChannel;
import com.dratelor.base.utils.ChannelsUtil;
import com.dratelor.base.utils.HeaderUtil;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.utils.UserUtil;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.bean.NodeBean;
import com.dratelor.mix.bean.PlayUrlBean;
import com.dratelor.mix.retrofit.impl.AppImpl;
import com.dratelor.mix.retrofit.request.BaseRequestParam;
import com.dratelor.mix.retrofit.request.ResponseData;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play.ui.MyViewPager;
import com.dratelor.play3.bean.Channel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import rx.functions.Action1;

public class JVPlayLiveNewActivity extends PlayActivity implements
        PlayLiveWindowManager.OnUiListener, View.OnTouchListener {

    private static int CURRENT_SCREEN_COUNT = 1;
    private String[] multiScreenNameArray;
    private int[] multiScreenImgIdArray = {R.drawable.selector_mix_screen1,
            R.drawable.selector_mix_screen4, R.drawable.selector_mix_screen9
    };
    private String[] playFuncNameArray;
    private int[] playFuncImgIdArray = {R.mipmap.icon_capture_default, R.mipmap.icon_record_default,
            R.mipmap.icon_ptz_default, R.mipmap.icon_playback_default,
            R.mipmap.icon_save_default, R.mipmap.icon_localview_default
    };

    private PlayFuncAdapter playFuncAdapter;
    private TextView titleH;
    private ImageView deviceHTag;
    private ImageView fullScreenIV;
    private GridView playFuncGridView;
    private GridView multiScreenGridView;
    private GridView changeStreamGV;
    private RelativeLayout overlapRL;
    private LinearLayout ptzLL;
    private LinearLayout singCallLL;
    private LinearLayout doubleCallLL;
    private LinearLayout streamChangeLL;
    private MutiScreenAdapter mutiScreenAdapter;
    private TopBarLayout mTopBarView;

    private ArrayList<Channel> channelList;
    private ArrayList<View> overLayArrayList;
    private MyPagerAdapter myPagerAdapter;
    private RelativeLayout playBackGroud;
    private MyViewPager playViewPager;
    private RelativeLayout playVerRL;
    private TextView linkStateTV;
    private TextView streamChangingTV;
    private ChangeStreamAdapter changeStreamAdapter;//清晰度适配器
    private ImageView closeChangeStreamImg;

    private boolean isEmpty;
    private int lastClickIndex;
    private int streamIndex;
    private TextView doubleCallVerTV;
    private ImageView closeDoubleCallImg;
    private Button doubleCallBtn;
    private TextView singleCallVerTV;
    private ImageView closeSingleCallImg;
    private Button singleCallBtn;
    private ImageView leftSingleSoundTrack;
    private ImageView rightSingleSoundTrack;
    private ImageView leftDoubleSoundTrack;
    private ImageView rightDoubleSoundTrack;
    private int mCurrentPTZSpeed;
    private List<NodeBean.Channel> mList;
    View.OnLongClickListener callOnLongClickListener;
    View.OnTouchListener callOnTouchListener;
    View.OnClickListener imageOnClickListener;
    AdapterView.OnItemClickListener mOnItemClickListener;


    //逐个请求所选通道的播放地址
    private void resumeSelectChannel(final List<NodeBean.Channel> mSelectList, final int index) {
        // Slot i of channelList is paired with entry i of mSelectList, so channelList must hold at
        // least as many slots as the selection. Empty entries are skipped and leave their slot
        // untouched.
        for (int i = 0; i < mSelectList.size(); i++) {
            if (!mSelectList.get(i).isEmpty()) {
                channelList.get(i).setDeviceid(mSelectList.get(i).getDevice_id());
                channelList.get(i).setChannelid(mSelectList.get(i).getId());
                channelList.get(i).setChannelName(mSelectList.get(i).getName());
                BaseRequestParam mParam = new BaseRequestParam();
                LinkedHashMap<String, Object> getSettingData = new LinkedHashMap<String, Object>();
                getSettingData.put("device_id", mSelectList.get(i).getDevice_id());
                getSettingData.put("channel_id", mSelectList.get(i).getId());
                getSettingData.put("stream_type", index);
                getSettingData.put("protocol", "jvmp");
                mParam.putAll(getSettingData);
                // The header is built from the JSON of this exact map, so every parameter must be
                // put in before this line or the header and the sent body will disagree.
                mParam.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/devices/{device_id}/get_livestream", JSON.toJSONString(getSettingData), MySharedPreference.getString("session")));
                // The loop variable cannot be captured by the callback, so the index is copied.
                // Responses may arrive in any order, and each one writes only its own slot.
                final int realIndex = i;
                AppImpl.getInstance(this).getMixPlayUrl(mParam).subscribe(new Action1<ResponseData<PlayUrlBean>>() {
                    @Override
                    public void call(ResponseData<PlayUrlBean> playUrlBeanResponseData) {
                        // On code 4000 the slot is not marked non-empty and playback is not
                        // resumed. A 3208 code only adds a toast; the result is still applied and
                        // the channel resumed.
                        if (playUrlBeanResponseData.getCode() == 4000) {
                            ToastUtils.show(JVPlayLiveNewActivity.this, "请求失败");
                        } else {
                            if (playUrlBeanResponseData.getCode() == 3208) {
                                ToastUtils.show(JVPlayLiveNewActivity.this, "设备离线");
                            }
                            channelList.get(realIndex).setPlayUrlBean(playUrlBeanResponseData.getRessult());
                            channelList.get(realIndex).setEmpty(false);
                            channelList.get(realIndex).setStreamIndex(index);
                            channelList.get(realIndex).setPermission(mSelectList.get(realIndex).getPermission());
                            resumeChannel(channelList.get(realIndex));
                        }
                    }
                });
            }
        }
        // This runs right after the requests are sent, not after any response. It only runs when a
        // single channel is shown in single-screen mode.
        if (mSelectList.size() == 1 && CURRENT_SCREEN_COUNT == 1) {
            singleBaseInfo();
        }
    }

    //获得码流的播放地址,重连机制
    private void retryGetStreamPlayUrl() {
        // Re-requests the selected slot with the stream type it already holds, so the stream index
        // and permission are left unchanged.
        BaseRequestParam mParam = new BaseRequestParam();
        HashMap<String, Object> getSettingData = new HashMap<String, Object>();

        getSettingData.put("device_id", channelList.get(lastClickIndex).getDeviceid());
        getSettingData.put("channel_id", channelList.get(lastClickIndex).getChannelid());
        getSettingData.put("stream_type", channelList.get(lastClickIndex).getStreamIndex());
        getSettingData.put("protocol", "jvmp");
        mParam.putAll(getSettingData);
        mParam.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/devices/{device_id}/get_livestream", JSON.toJSONString(getSettingData), MySharedPreference.getString("session")));
        AppImpl.getInstance(this).getMixPlayUrl(mParam).subscribe(new Action1<ResponseData<PlayUrlBean>>() {
            @Override
            public void call(ResponseData<PlayUrlBean> playUrlBeanResponseData) {
                // Only a 4000 whose message contains this text stops the retry. Any other code,
                // including other 4000 responses, falls through and the result is applied.
                if (playUrlBeanResponseData.getCode() == 4000 && playUrlBeanResponseData.getMsg().contains("Failed to connect to")) {
                    ToastUtils.show(JVPlayLiveNewActivity.this, "服务器连接失败，请检查网络");
                } else {
                    if (playUrlBeanResponseData.getCode() == 3208) {
                        ToastUtils.show(JVPlayLiveNewActivity.this, "设备离线");
                    }
                    // lastClickIndex is read when the response arrives, not when the request was
                    // sent, so the result goes to whichever slot is selected at that moment.
                    channelList.get(lastClickIndex).setPlayUrlBean(playUrlBeanResponseData.getRessult());
                    channelList.get(lastClickIndex).setEmpty(false);
                    resumeChannel(channelList.get(lastClickIndex));
                }
            }
        });
    }

    //获得码流的播放地址
    private void getStreamPlayUrl(final int index) {
        BaseRequestParam mParam = new BaseRequestParam();
        HashMap<String, Object> getSettingData = new HashMap<String, Object>();
        getSettingData.put("device_id", channelList.get(lastClickIndex).getDeviceid());
        getSettingData.put("channel_id", channelList.get(lastClickIndex).getChannelid());
        getSettingData.put("stream_type", index);
        getSettingData.put("protocol", "jvmp");
        mParam.putAll(getSettingData);
        mParam.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/devices/{device_id}/get_livestream", JSON.toJSONString(getSettingData), MySharedPreference.getString("session")));
        AppImpl.getInstance(this).getMixPlayUrl(mParam).subscribe(new Action1<ResponseData<PlayUrlBean>>() {
            @Override
            public void call(ResponseData<PlayUrlBean> playUrlBeanResponseData) {
                // Every response is applied here, with no 4000 check. The new stream type is
                // stored on the slot only after the response arrives.
                if (playUrlBeanResponseData.getCode() == 3208) {
                    ToastUtils.show(JVPlayLiveNewActivity.this, "设备离线");
                }
                channelList.get(lastClickIndex).setPlayUrlBean(playUrlBeanResponseData.getRessult());
                channelList.get(lastClickIndex).setEmpty(false);
                channelList.get(lastClickIndex).setStreamIndex(index);
                resumeChannel(channelList.get(lastClickIndex));
            }
        });
    }

    //获得多个码流的播放地址
    private void getMultiPlayUrl(final List<NodeBean.Channel> mSelectList, int index) {
        // Fills consecutive slots starting at the selected one. For example, lastClickIndex 2 with
        // three channels fills slots 2, 3 and 4, so lastClickIndex plus the list size must not
        // exceed channelList's size.
        for (int i = 0; i < mSelectList.size(); i++) {
            channelList.get(lastClickIndex + i).setDeviceid(mSelectList.get(i).getDevice_id());
            channelList.get(lastClickIndex + i).setChannelid(mSelectList.get(i).getId());
            channelList.get(lastClickIndex + i).setChannelName(mSelectList.get(i).getName());
            BaseRequestParam mParam = new BaseRequestParam();
            LinkedHashMap<String, Object> getSettingData = new LinkedHashMap<String, Object>();
            getSettingData.put("device_id", mSelectList.get(i).getDevice_id());
            getSettingData.put("channel_id", mSelectList.get(i).getId());
            getSettingData.put("stream_type", index);
            getSettingData.put("protocol", "jvmp");
            mParam.putAll(getSettingData);
            mParam.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/devices/{device_id}/get_livestream", JSON.toJSONString(getSettingData), MySharedPreference.getString("session")));
            final int realIndex = i;
            // The target slot is fixed when the request is sent, unlike lastClickIndex, which may
            // change before the response.
            final int channelIndex = lastClickIndex + i;
            AppImpl.getInstance(this).getMixPlayUrl(mParam).subscribe(new Action1<ResponseData<PlayUrlBean>>() {
                @Override
                public void call(ResponseData<PlayUrlBean> playUrlBeanResponseData) {
                    if (playUrlBeanResponseData.getCode() == 3208) {
                        ToastUtils.show(JVPlayLiveNewActivity.this, "设备离线");
                    }
                    channelList.get(channelIndex).setPlayUrlBean(playUrlBeanResponseData.getRessult());
                    channelList.get(channelIndex).setEmpty(false);
                    channelList.get(channelIndex).setPermission(mSelectList.get(realIndex).getPermission());
                    channelList.get(channelIndex).setStreamIndex(index);
                    resumeChannel(channelList.get(channelIndex));
                    // The title always follows the selected slot and is reset on every response,
                    // whichever slot that response filled.
                    titleH.setText(channelList.get(lastClickIndex).getChannelName());
                    if (mSelectList.size() == 1 && CURRENT_SCREEN_COUNT == 1) {
                        singleBaseInfo();
                    }
                }
            });
        }

    }

    @Override
    protected void initUi() {
        super.initUi();
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_play_live);

        mTopBarView = (TopBarLayout) findViewById(R.id.topbar);
        mTopBarView.setTopBar(R.drawable.selector_back_icon, -1,
                R.string.video_play, JVPlayLiveNewActivity.this);
        initStreamPopuptWindow();

        playFuncAdapter = new PlayFuncAdapter(JVPlayLiveNewActivity.this);
        // Names and icons are paired by index, so playFuncNameArray must be filled before this and
        // in the same order as playFuncImgIdArray.
        playFuncAdapter.setData(playFuncNameArray, playFuncImgIdArray);

        playFuncGridView = (GridView) findViewById(R.id.playfunc_gridview);
        playFuncGridView.setAdapter(playFuncAdapter);
        // The listener field's value at this moment is what gets attached. If mOnItemClickListener
        // is still null here, the grids get no click handling.
        playFuncGridView.setOnItemClickListener(mOnItemClickListener);

        fullScreenIV = (ImageView) findViewById(R.id.full_img);
        fullScreenIV.setOnClickListener(JVPlayLiveNewActivity.this);

        mutiScreenAdapter = new MutiScreenAdapter(
                JVPlayLiveNewActivity.this);
        mutiScreenAdapter.setData(multiScreenNameArray,
                multiScreenImgIdArray);

        multiScreenGridView = (GridView) findViewById(R.id.multiscreen_gridview);
        // Three columns, one for each of the 1, 4 and 9 screen layouts in multiScreenImgIdArray.
        multiScreenGridView.setNumColumns(3);
        multiScreenGridView.setAdapter(mutiScreenAdapter);
        multiScreenGridView.setOnItemClickListener(mOnItemClickListener);

        overlapRL = (RelativeLayout) findViewById(R.id.playfunc_layout);
        ptzLL = (LinearLayout) findViewById(R.id.yt_layout);
        singCallLL = (LinearLayout) findViewById(R.id.singlecall_layout);
        doubleCallLL = (LinearLayout) findViewById(R.id.doublecall_layout);
        streamChangeLL = (LinearLayout) findViewById(R.id.stream_layout);

        // overLayArrayList must already exist, since this method only adds to it. The order is
        // PTZ, single call, double call, stream.
        overLayArrayList.add(ptzLL);
        overLayArrayList.add(singCallLL);
        overLayArrayList.add(doubleCallLL);
        overLayArrayList.add(streamChangeLL);

        playBackGroud = (RelativeLayout) findViewById(R.id.play_relativelayout);
        playViewPager = (MyViewPager) findViewById(R.id.play_viewpager);
        playViewPager.setContext(JVPlayLiveNewActivity.this);
        myPagerAdapter = new MyPagerAdapter();
        playViewPager.setAdapter(null);

        playVerRL = (RelativeLayout) findViewById(R.id.play_ver_layout);

        View rlytHelper = findViewById(R.id.rlyt_helper);

        if (PlaySettings.getInstance().isDebugMode()) {
            // The helper panel is shown only in debug mode. Otherwise it keeps whatever visibility
            // the layout gives it.
            rlytHelper.setVisibility(View.VISIBLE);
        }

        linkStateTV = (TextView) findViewById(R.id.linkstate_textview);
        linkStateTV.setVisibility(View.GONE);
        linkStateTV.setOnClickListener(JVPlayLiveNewActivity.this);
        streamChangingTV = (TextView) findViewById(R.id.changingstream_textview);
        playViewPager.setLayoutParams(reParamsVer);

        //清晰度初始化
        changeStreamGV = (GridView) findViewById(R.id.changestream_gridview);
        changeStreamAdapter = new ChangeStreamAdapter(JVPlayLiveNewActivity.this);
        // The stream picker opens with the current streamIndex highlighted.
        changeStreamAdapter.setSelectedIndex(streamIndex);
        changeStreamGV.setAdapter(changeStreamAdapter);
        changeStreamGV.setOnItemClickListener(mOnItemClickListener);
        closeChangeStreamImg = (ImageView) findViewById(R.id.changestream_close_img);
        closeChangeStreamImg.setOnClickListener(imageOnClickListener);


        recordingLayout = (LinearLayout) findViewById(R.id.recording_layout);
        recordingPointImg = (ImageView) findViewById(R.id.recording_img);
        recordingTimeTV = (TextView) findViewById(R.id.recording_textview);

        //双向对讲
        doubleCallVerTV = (TextView) findViewById(R.id.doublecall_ver_tv);
        closeDoubleCallImg = (ImageView) findViewById(R.id.doublecall_close_img);
        doubleCallBtn = (Button) findViewById(R.id.doublecall_ver_btn);
        closeDoubleCallImg.setOnClickListener(imageOnClickListener);
        doubleCallBtn.setOnClickListener(this);

        //单向对讲
        singleCallVerTV = (TextView) findViewById(R.id.singlecall_ver_tv);
        closeSingleCallImg = (ImageView) findViewById(R.id.singlecall_close_img);
        closeSingleCallImg.setOnClickListener(imageOnClickListener);
        singleCallBtn = (Button) findViewById(R.id.singlecall_ver_btn);
        singleCallBtn.setOnTouchListener(callOnTouchListener);
        singleCallBtn.setOnLongClickListener(callOnLongClickListener);
        leftSingleSoundTrack = (ImageView) findViewById(R.id.left_single_soundtrack_img);
        rightSingleSoundTrack = (ImageView) findViewById(R.id.right_single_soundtrack_img);
        leftDoubleSoundTrack = (ImageView) findViewById(R.id.left_double_soundtrack_img);
        rightDoubleSoundTrack = (ImageView) findViewById(R.id.right_double_soundtrack_img);

        // 可长按
        playViewPager.setLongClickable(true);

        mCurrentPTZSpeed = 120;
        initMixUI();
        devicesInit();
        //有所选通道时恢复播放，并刷新收藏状态
        if (!isEmpty) {
            resumeSelectChannel(mList, 1);
            if (CURRENT_SCREEN_COUNT == 1) {
                // In single-screen mode the saved mark follows the selected slot. It is looked up
                // by channel id and name.
                Channel channel = channelList.get(lastClickIndex);
                LocalChannel localChannel = new LocalChannel(channel.getChannelid(), channel.getChannelName());
                boolean save = ChannelsUtil.checkChannelStatus(localChannel);
                if (save) {
                    // Both the function grid and the horizontal tag are updated so the two saved
                    // marks agree. deviceHTag must be non-null by this point.
                    playFuncAdapter.setSaved(true);
                    playFuncAdapter.notifyDataSetChanged();
                    deviceHTag.setImageResource(R.mipmap.icon_save_hor_pressed);
                } else {
                    playFuncAdapter.setSaved(false);
                    playFuncAdapter.notifyDataSetChanged();
                    deviceHTag.setImageResource(R.mipmap.icon_save_hor_default);
                }
            }
        }
    }

}
