/*
 * Shows live video from platform channels in a swipeable grid of one, four or nine windows. It
 * also offers pan-tilt control, one-way or two-way talk, stream switching, snapshots, recording,
 * favourites and remote playback for the selected window. initSettings loads the selected channel
 * list from the intent, and initUi builds the views and calls devicesInit, which creates nine
 * window Channel objects and registers them with PlayLiveWindowManager. A live-stream URL is then
 * requested for each channel, and resumeChannel connects the window through PlayUtil. Connection,
 * frame and surface events come back through onNotify and onLifecycle and are funnelled through
 * the handler into onHandler. Nearly every action works on the window at lastClickIndex, and the
 * window count is kept in the static CURRENT_SCREEN_COUNT.
 */
package com.dratelor.play3.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.bean.LocalChannel;
import com.dratelor.base.utils.ChannelsUtil;
import com.dratelor.base.utils.HeaderUtil;
import com.dratelor.base.utils.MyList;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.utils.UserUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.bean.AlarmDeviceBean;
import com.dratelor.mix.bean.CommonBean;
import com.dratelor.mix.bean.OriginTreeBean;
import com.dratelor.mix.bean.PlayUrlBean;
import com.dratelor.mix.bean.PtzMoveBean;
import com.dratelor.mix.bean.PtzTokenStat;
import com.dratelor.mix.bean.UserInfoBean;
import com.dratelor.mix.retrofit.impl.AppImpl;
import com.dratelor.mix.retrofit.request.BaseRequestParam;
import com.dratelor.mix.retrofit.request.ResponseData;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play.ui.MyViewPager;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.bean.Device;
import com.dratelor.play3.devsettings.DeviceSetActivity;
import com.dratelor.play3.tools.PlayConsts;
import com.dratelor.play3.tools.PlayUtil;
import com.dratelor.play3.tools.String2TimeUtil;
import com.dratelor.play3.ui.TreeCenter.DeviceCenterActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * 视频直播
 */
public class JVPlayLiveActivity extends PlayActivity implements
        PlayLiveWindowManager.OnUiListener, View.OnTouchListener {

    private static final String TAG = "JVPlayActivity";

    /**
     * Message code handled in onHandler: for each window up to CURRENT_SCREEN_COUNT, it sets the
     * surface buffer to WIDTH x HEIGHT, but only when both are positive.
     */
    private static final int WHAT_DUMMY = 1;
    private static final int DELAY_DOUBLE_CHECKER = 500;

    /**
     * Message code for the surface poll in onHandler. The poll repeats every DELAY_CHECK_SURFACE
     * ms until every window on the visible page has a Surface, then resumes or connects those
     * windows.
     */
    private static final int WHAT_CHECK_SURFACE = 32;
    private static final int DELAY_CHECK_SURFACE = 500;

    /**
     * Static, so the value is shared by every instance of this activity and outlives it. It holds
     * 1, 4 or 9 and is written only by devicesInit and realChangeWindow. Many layout sizes divide
     * by it or by its square root.
     */
    private static int CURRENT_SCREEN_COUNT = 1;
    public static final int SCREEN_COUNT_1 = 1;
    public static final int SCREEN_COUNT_4 = 4;
    public static final int SCREEN_COUNT_9 = 9;
    /**
     * Only getIndexByScreen refers to the 16-window count; the multi-screen grid offers 1, 4 and
     * 9.
     */
    public static final int SCREEN_COUNT_16 = 16;

    /**
     * The default colour is put back on the previous window's container when the selection moves.
     * COLOR_BLACK marks the selected window in one-window mode.
     */
    private static int COLOR_DEFAULT = Color.BLACK;
    private static int COLOR_BLACK = Color.BLACK;
    private static int COLOR_SELECTED = Color.BLUE;

    /**
     * -1 means the size is unset. The WHAT_DUMMY branch of onHandler calls setFixedSize only when
     * both values are above zero.
     */
    private static int WIDTH = -1;
    private static int HEIGHT = -1;

    /**
     * Maximum of the pan-tilt speed bar. onProgressChanged raises any value below 5 to 5, so
     * stored speeds fall between 5 and 254.
     */
    private final static int ptzProBarMax = 254;// 云台控制进度条最大值
    /**
     * Initial value of mCurrentPTZSpeed, assigned in initUi before any pan-tilt control is built.
     */
    private final static int ipcDefaultSpeed = 120;// IPC默认速度
    // 0：云台，1：单向对讲，2：双向对讲，3：码流切换
    private final int ptzIndex = 0;
    /**
     * These indexes are list positions in overLayArrayList. They hold only because initUi adds the
     * pan-tilt, one-way call, two-way call and stream layouts in that order, and showFuncLayout
     * shows the child at the given position.
     */
    private final int singleCallIndex = 1;
    private final int doubleCallIndex = 2;
    private final int streamChangeIndex = 3;

    private TopBarLayout mTopBarView;

    private PlayFuncAdapter playFuncAdapter;
    private GridView playFuncGridView;
    private String[] playFuncNameArray;
    /**
     * Icons for the function grid, which must line up with play_function_array.
     * mOnItemClickListener acts on positions 0 to 7: sound, capture, record, stream, talk,
     * pan-tilt, remote playback and device settings.
     */
    private int[] playFuncImgIdArray = {R.drawable.ic_sound_close,
            R.drawable.ic_capture, R.drawable.ic_record, R.drawable.ic_stream,
            R.drawable.ic_call, R.drawable.ic_yt,
            R.drawable.ic_remote_play, R.drawable.ic_dev_set};
    private ImageView fullScreenIV, notFullScreenHImg;

    private MutiScreenAdapter mutiScreenAdapter;
    private GridView mutiScreenGridView;
    private String[] multiScreenNameArray;
    /**
     * Three layout choices. The item click turns position p into (p+1)^2 windows, so 0 gives 1, 1
     * gives 4 and 2 gives 9.
     */
    private int[] multiScreenImgIdArray = {R.drawable.selector_mix_screen1,
            R.drawable.selector_mix_screen4, R.drawable.selector_mix_screen9};

    private RelativeLayout overlapRL, playHorRL, playVerRL, playBackGroud;
    private MyViewPager playViewPager;
    private MyPagerAdapter myPagerAdapter;
    private LinearLayout ptzLL, singCallLL, doubleCallLL, streamChangeLL;
    /**
     * The four overlay panels, in index order. showFuncLayout hides them all and then shows one.
     */
    private ArrayList<View> overLayArrayList = new ArrayList<>();

    private TextView streamChangingTV, linkStateTV; // 切换状态,连接状态

    /**
     * Result of the last PlayUtil.hasEnableHelper query, made when the link-state text is tapped.
     */
    boolean helperEnabled = false;

    private ChangeStreamAdapter changeStreamAdapter;
    private GridView changeStreamGV;
    private ImageView closeChangeStreamImg;
    private TextView doubleCallVerTV, singleCallVerTV;
    private ImageView closeDoubleCallImg, closeSingleCallImg;
    private Button doubleCallBtn, singleCallBtn;
    private ImageView leftSingleSoundTrack, rightSingleSoundTrack;
    private ImageView leftDoubleSoundTrack, rightDoubleSoundTrack;
    /**
     * Seven frames of the microphone level animation. updateMicStatus picks a frame from the
     * clock, and frame 0 is the idle image restored when talking stops.
     */
    private int[] leftSoundTrackImgArray = {R.drawable.img_soundtrack_left_0,
            R.drawable.img_soundtrack_left_1, R.drawable.img_soundtrack_left_2,
            R.drawable.img_soundtrack_left_3, R.drawable.img_soundtrack_left_4,
            R.drawable.img_soundtrack_left_5, R.drawable.img_soundtrack_left_6};
    private int[] rightSoundTrackImgArray = {
            R.drawable.img_soundtrack_right_0,
            R.drawable.img_soundtrack_right_1,
            R.drawable.img_soundtrack_right_2,
            R.drawable.img_soundtrack_right_3,
            R.drawable.img_soundtrack_right_4,
            R.drawable.img_soundtrack_right_5,
            R.drawable.img_soundtrack_right_6};
    /**
     * Landscape frames for the floating talk button, indexed the same way as the left and right
     * arrays.
     */
    private int[] horSoundTrackImgArray = {R.drawable.img_soundtrack_hor_0,
            R.drawable.img_soundtrack_hor_1, R.drawable.img_soundtrack_hor_2,
            R.drawable.img_soundtrack_hor_3, R.drawable.img_soundtrack_hor_4,
            R.drawable.img_soundtrack_hor_5, R.drawable.img_soundtrack_hor_6};

    private SeekBar ptzSeekBar;
    private TextView ptzSpeedTV;
    private TextView ptzSpeedStrTV;
    private ImageView upImg, downImg, leftImg, rightImg, closePtzImg, autoImg,
            bbdImg, bbxImg, bjdImg, bjxImg;
    /**
     * The nine window slots, with index i at position i. They are built once per devicesInit and
     * reused across layout changes, and most handlers read the slot at lastClickIndex.
     */
    private ArrayList<Channel> channelList;
    /**
     * Channels chosen before this screen opened, parsed from the "device" extra. It stays null
     * when the extra is empty or fails to parse.
     */
    private List<OriginTreeBean.Channel> mList;
    /**
     * Windows of the visible page as returned by manager.getValidChannelList. ConnectThread
     * indexes into it by page position, and the surface poll walks it.
     */
    private ArrayList<Channel> currentPageChannelList;
    private OriginTreeBean.Channel mChannel;
    private ImageButton mRecordBtn, mCaptureBtn, mPlayBackBtn, mPtzBtn;
    private ImageView mSoundImg, mTagImg, mFullScreenImg;
    private TextView mStreamTv, mHorStreamTv;
    /**
     * Stream choosers for the portrait and landscape controls plus the snapshot preview.
     * streamPopupWindow is the list popup from initStreamPopuptWindow.
     */
    private PopupWindow streamPopupWindow, mStreamPopupWindow, mCapturePopupWindow, mStreamHorPopupWindow;
    private View contentView;

    protected StreamAdapter streamAdapter;
    protected ListView streamLV;

    /**
     * Delete-confirmation dialog built by showDeleteDialog.
     */
    private CustomDialog mDeleteDialog;
    private RelativeLayout mFuncLayout, mHorDevFuclay;
    private ImageView mPtzCenterImg, mHorPtzCenterImg, mPtzImg, mHorPtzImg, mCaptureShowImg, deviceHTag, callHImg, remotePlayHImg, ptzHImg, changeStreamHImg, leftHImg, rightHImg,
            soundHImg, captureHImg, recordHImg;
    private Button callMoveBtn;
    private TextView titleH;
    private FrameLayout mHorPtzLayout;
    /**
     * Window manager singleton. It owns the window views and pages, and onHandler, changeBorder
     * and changeLinkState reach window views through it.
     */
    private PlayLiveWindowManager manager;
    /**
     * When true, the initial layout is sized to the number of channels passed in. Otherwise the
     * screen starts with one window.
     */
    private boolean isConnectAll = false;
    private int deviceIndex = 0;
    private int channelIndex = 0;
    // 是否是局域网功能被调用
    private boolean isLanFunction = false;
    // 是否是空通道
    private boolean isEmpty = false;
    // 上一次点击
    private int lastClickIndex = -1;
    // 上一次点击的时间
    private long lastClickTime;
    // 当前显示页
    private int currentPageIndex = 0;

    // 长按
    private boolean longClicking = false;
    /**
     * Set by changeMixStream and changeStream just before the selected window is disconnected.
     * When the disconnect-done message arrives, onHandler fetches a new URL for streamIndex
     * instead of reconnecting the page, then clears the flag.
     */
    private boolean changingStream = false;

    private ArrayList<ConnectObject> connectObjectArrayList;
    /**
     * Set only by backMethod on the portrait path. While it is true, a finished disconnect shows
     * the error2 failure style instead of reconnecting the page.
     */
    boolean finishing = false;
    /**
     * Set by the delete dialog when the window is busy. The disconnect-done branch of onHandler
     * then marks the selected window empty and clears the flag.
     */
    private boolean deleteChannel;
    /**
     * Stream type requested for the selected window. It starts at 1, the same type initUi and
     * onActivityResult use for the first requests.
     */
    private int streamIndex = 1;

    /**
     * At ACTION_DOWN these hold the gap between the finger's raw position and the knob margins.
     * Later moves subtract them, so the knob stays under the same point of the finger.
     */
    private int xDelta, yDelta;
    /**
     * 对讲按钮是否正在拖动
     */
    protected boolean moving = false;
    /**
     * Press start time for the floating talk button. A release under 1000 ms counts as a tap.
     */
    protected long downTime = 0;

    /**
     * Speed sent with joystick and zoom commands. It is replaced by the channel's speed when a
     * drag on the speed bar ends.
     */
    private int mCurrentPTZSpeed = 0;
    /**
     * True after a successful control request and false after a successful release. stopAllFunc
     * releases control only while it is true.
     */
    private boolean isPtzing = false;
    /**
     * Dead zone of the joystick in pixels of knob offset. The knob must move more than 50 px from
     * centre along the dominant axis before a direction is sent.
     */
    int leftx = -50, rightx = 50, upy = -50, downy = 50;
    /**
     * Current joystick direction: 0 none, 1 left, 2 right, 3 up, 4 down. showDirection leaves
     * early while the direction is unchanged, and ptzMoveStop resets it to 0.
     */
    int mDirection = 0;
    String userInfo = MySharedPreference.getString("USER_INFO");
    /**
     * Parsed when the activity object is constructed, before any lifecycle method runs. Every
     * pan-tilt request sends info.getLevel() as user_level.
     */
    UserInfoBean.UserInfo info = new Gson().fromJson(userInfo, UserInfoBean.UserInfo.class);
    /**
     * Built by runDevSet and handed to the settings screen.
     */
    private AlarmDeviceBean device;

    @Override
    protected void initSettings() {
        // The whole body is inside one try. If the device JSON fails to parse, mList stays null
        // and channelIndex, isConnectAll and isEmpty keep their defaults, because those reads come
        // after it. initUi relies on the two name arrays loaded here.
        try {
            playFuncNameArray = getResources().getStringArray(
                    R.array.play_function_array);
            multiScreenNameArray = getResources().getStringArray(
                    R.array.play_multiscreen_array_3);

            String string = getIntent().getStringExtra("device");
            // Parsing happens only when isNullString rejects the extra. A missing extra therefore
            // leaves mList null rather than empty.
            if (!String2TimeUtil.isNullString(string)) {
                mList = new Gson().fromJson(string, new TypeToken<List<OriginTreeBean.Channel>>() {
                }.getType());
            }
            channelIndex = getIntent().getIntExtra("channelIndex", 0);
            isConnectAll = getIntent().getBooleanExtra("isConnectAll", false);
            isEmpty = getIntent().getBooleanExtra("isEmpty", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is persisted when the base class asks to save settings.
     */
    @Override
    protected void saveSettings() {
    }

    /**
     * Rebuilds the window slots and the first layout. The order is fixed: manager first, then
     * setChannels to register the slots, then the window count, then changeWindow, which builds
     * the pages and sets currentPageIndex.
     */
    private void devicesInit() {

        if (channelList == null) {
            channelList = new ArrayList<Channel>();
        } else {
            channelList.clear();
        }


        // Nine slots, the largest layout offered. getScreenCountByChannelCount also caps at 9
        // windows.
        for (int i = 0; i < 9; i++) {
            Channel f = new Channel();
            f.setIndex(i);
            f.setEmpty(true);
            // Every window plays a platform channel (the devices of type 4, as JVPlayActivity).
            Device d = new Device();
            d.setDeviceType(4);
            d.setDevType(4);
            f.setParent(d);
            channelList.add(f);
        }
        // The manager must exist before setChannels, because setChannels registers each slot with
        // it.
        manager = PlayLiveWindowManager.getIntance(this);
        setChannels();

        // Example: 3 channels gives 4 windows and 12 channels gives 9. A null list counts as 0 and
        // gives 1 window.
        if (isConnectAll) {
            CURRENT_SCREEN_COUNT = getScreenCountByChannelCount(mList != null ? mList
                    .size() : 0);
        } else {
            CURRENT_SCREEN_COUNT = SCREEN_COUNT_1;
        }

        // CURRENT_SCREEN_COUNT already equals the target here, so changeWindow skips both of its
        // disconnect paths and goes straight to realChangeWindow.
        changeWindow(CURRENT_SCREEN_COUNT);
        currentPageChannelList = manager.getValidChannelList(currentPageIndex);
    }


    /**
     * Fills window i with selected channel i, so the list must not be longer than the nine slots.
     * For each channel it requests a live-stream URL of the given stream type and, when that reply
     * arrives, marks the slot non-empty and connects it. Replies may arrive in any order, and each
     * callback works only on its own slot.
     */
    private void resumeSelectChannel(List<OriginTreeBean.Channel> mChannelList, int streamType) {
        for (int i = 0; i < mChannelList.size(); i++) {
            channelList.get(i).setDeviceid(mChannelList.get(i).getDevice_id());
            channelList.get(i).setChannelid(mChannelList.get(i).getChannel_id());
            channelList.get(i).setChannelName(mChannelList.get(i).getChannel_name());

            // The body carries device, channel, stream type and the jvmp protocol. The same map,
            // serialized with Gson, goes into HeaderUtil.createHeader together with the stored
            // user and session, so the header is built over exactly these fields.
            BaseRequestParam param = new BaseRequestParam();
            HashMap<String, Object> baseMap = new HashMap<>();
            baseMap.put("device_id", mChannelList.get(i).getDevice_id());
            baseMap.put("channel_id", mChannelList.get(i).getChannel_id());
            baseMap.put("stream_type", streamType);
            baseMap.put("protocol", "jvmp");
            param.putAll(baseMap);
            param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword()
                    , "/v1/devices/{device_id}/get_livestream", new Gson().toJson(baseMap), MySharedPreference.getString("session")));

            // A copy of the loop index that the callback can capture. The loop variable itself
            // changes before the reply arrives.
            final int finalI = i;
            AppImpl.getInstance(this)
                    .getMixPlayUrl(param).subscribe(new Action1<ResponseData<PlayUrlBean>>() {
                @Override
                public void call(ResponseData<PlayUrlBean> playUrlBeanResponseData) {
                    // Storing the URL bean and clearing the empty flag must come before
                    // resumeChannel, which shows the add-device state for empty slots instead of
                    // connecting.
                    channelList.get(finalI).setPlayUrlBean(playUrlBeanResponseData.getRessult());
                    channelList.get(finalI).setEmpty(false);
                    resumeChannel(channelList.get(finalI));
                }
            });
        }
    }

    /**
     * Requests a new URL for the selected window with another stream type, then stores the URL and
     * stream type and reconnects. onHandler calls it once the old connection reports disconnected.
     * The callback reads lastClickIndex when the reply arrives, so it serves whichever window is
     * selected by then.
     */
    private void getStreamPlayUrl(int streamType) {
        BaseRequestParam param = new BaseRequestParam();
        HashMap<String, Object> baseMap = new HashMap<>();
        baseMap.put("device_id", channelList.get(lastClickIndex).getDeviceid());
        baseMap.put("channel_id", channelList.get(lastClickIndex).getChannelid());
        baseMap.put("stream_type", streamType);
        baseMap.put("protocol", "jvmp");
        param.putAll(baseMap);
        param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword()
                , "/v1/devices/{device_id}/get_livestream", new Gson().toJson(baseMap), MySharedPreference.getString("session")));

        AppImpl.getInstance(this)
                .getMixPlayUrl(param).subscribe(new Action1<ResponseData<PlayUrlBean>>() {
            @Override
            public void call(ResponseData<PlayUrlBean> data) {
                channelList.get(lastClickIndex).setPlayUrlBean(data.getRessult());
                channelList.get(lastClickIndex).setEmpty(false);
                channelList.get(lastClickIndex).setStreamIndex(streamType);

                resumeChannel(channelList.get(lastClickIndex));
            }
        });
    }

    /**
     * Same per-slot fill as resumeSelectChannel, used when the channel picker returns. Windows
     * past the end of the new list keep their earlier ids and URLs.
     */
    private void getMultiPlayUrl(List<OriginTreeBean.Channel> mChannelList, int streamType) {
        MyList<OriginTreeBean.Channel> mLiveList = new MyList<OriginTreeBean.Channel>();
        for (int i = 0; i < mChannelList.size(); i++) {
            channelList.get(i).setDeviceid(mChannelList.get(i).getDevice_id());
            channelList.get(i).setChannelid(mChannelList.get(i).getChannel_id());
            channelList.get(i).setChannelName(mChannelList.get(i).getChannel_name());

            BaseRequestParam param = new BaseRequestParam();
            HashMap<String, Object> baseMap = new HashMap<>();
            baseMap.put("device_id", mChannelList.get(i).getDevice_id());
            baseMap.put("channel_id", mChannelList.get(i).getChannel_id());
            baseMap.put("stream_type", streamType);
            baseMap.put("protocol", "jvmp");
            param.putAll(baseMap);
            param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword()
                    , "/v1/devices/{device_id}/get_livestream", new Gson().toJson(baseMap), MySharedPreference.getString("session")));


            final int finalI = i;
            AppImpl.getInstance(this)
                    .getMixPlayUrl(param).subscribe(new Action1<ResponseData<PlayUrlBean>>() {
                @Override
                public void call(ResponseData<PlayUrlBean> playUrlBeanResponseData) {
                    channelList.get(finalI).setPlayUrlBean(playUrlBeanResponseData.getRessult());
                    channelList.get(finalI).setEmpty(false);
                    resumeChannel(channelList.get(finalI));
                }
            });
        }

        // This runs right after the requests are sent, not after the replies. It still shows the
        // right favourite state, because the ids were copied into the slots synchronously above.
        if (mChannelList.size() == 1 && CURRENT_SCREEN_COUNT == SCREEN_COUNT_1) {
            singleBaseInfo();
        }
    }

    /**
     * Order matters. setContentView must precede every findViewById, the adapters and pager must
     * exist before devicesInit lays out pages, and devicesInit must create the slots before
     * resumeSelectChannel writes into them.
     */
    @Override
    protected void initUi() {
        super.initUi();
        setContentView(R.layout.activity_play_3);
        mTopBarView = (TopBarLayout) findViewById(R.id.topbar);
        mTopBarView.setTopBar(R.drawable.selector_back_icon,
                R.drawable.selector_mix_muti_screen, R.string.video_play, this);
        // The stream list popup is sized from mScreenWidth, which must already be set when this
        // runs.
        initStreamPopuptWindow();

        // 云台、对讲、码流
        overlapRL = (RelativeLayout) findViewById(R.id.playfunc_layout);
        ptzLL = (LinearLayout) findViewById(R.id.yt_layout);
        singCallLL = (LinearLayout) findViewById(R.id.singlecall_layout);
        doubleCallLL = (LinearLayout) findViewById(R.id.doublecall_layout);
        streamChangeLL = (LinearLayout) findViewById(R.id.stream_layout);
        // The add order fixes the meaning of ptzIndex, singleCallIndex, doubleCallIndex and
        // streamChangeIndex.
        overLayArrayList.add(ptzLL);
        overLayArrayList.add(singCallLL);
        overLayArrayList.add(doubleCallLL);
        overLayArrayList.add(streamChangeLL);

        playFuncAdapter = new PlayFuncAdapter(this);
        playFuncAdapter.setData(playFuncNameArray, playFuncImgIdArray);
        playFuncGridView = (GridView) findViewById(R.id.playfunc_gridview);
        playFuncGridView.setAdapter(playFuncAdapter);
        // One listener serves the function grid, the multi-screen grid and the stream grid,
        // telling them apart by the parent view id.
        playFuncGridView.setOnItemClickListener(mOnItemClickListener);

        mutiScreenAdapter = new MutiScreenAdapter(this);
        mutiScreenAdapter.setData(multiScreenNameArray, multiScreenImgIdArray);
        mutiScreenGridView = (GridView) findViewById(R.id.multiscreen_gridview);
        mutiScreenGridView.setNumColumns(3);
        mutiScreenGridView.setAdapter(mutiScreenAdapter);
        mutiScreenGridView.setOnItemClickListener(mOnItemClickListener);

        fullScreenIV = (ImageView) findViewById(R.id.full_img);
        fullScreenIV.setOnClickListener(this);

        playBackGroud = (RelativeLayout) findViewById(R.id.play_relativelayout);
        playViewPager = (MyViewPager) findViewById(R.id.play_viewpager);
        playViewPager.setContext(this);
        myPagerAdapter = new MyPagerAdapter();
        // The pager has no adapter until realChangeWindow sets myPagerAdapter with pages from the
        // manager.
        playViewPager.setAdapter(null);
        playViewPager.addOnPageChangeListener(playOnPageChangeListener);

        playVerRL = (RelativeLayout) findViewById(R.id.play_ver_layout);
        View mPlayHelper = findViewById(R.id.rlyt_helper);
        // The helper panel is shown only in debug mode and otherwise keeps its layout visibility.
        if (PlaySettings.getInstance().isDebugMode()) {
            // 调试模式显示
            mPlayHelper.setVisibility(View.VISIBLE);
        }

        linkStateTV = (TextView) findViewById(R.id.linkstate_textview);
        // The link-state text starts hidden. Its click listener reports the helper status for the
        // selected device.
        linkStateTV.setVisibility(View.GONE);
        linkStateTV.setOnClickListener(this);
        streamChangingTV = (TextView) findViewById(R.id.changingstream_textview);

        playViewPager.setLayoutParams(reParamsVer);

        changeStreamGV = (GridView) findViewById(R.id.changestream_gridview);
        changeStreamAdapter = new ChangeStreamAdapter(this);
        // 以高清播放
        changeStreamAdapter.setSelectedIndex(streamIndex);
        changeStreamGV.setAdapter(changeStreamAdapter);
        changeStreamGV.setOnItemClickListener(mOnItemClickListener);

        closeChangeStreamImg = (ImageView) findViewById(R.id.changestream_close_img);
        closeChangeStreamImg.setOnClickListener(imageOnClickListener);

        recordingLayout = (LinearLayout) findViewById(R.id.recording_layout);
        recordingPointImg = (ImageView) findViewById(R.id.recording_img);
        recordingTimeTV = (TextView) findViewById(R.id.recording_textview);

        doubleCallVerTV = (TextView) findViewById(R.id.doublecall_ver_tv);
        closeDoubleCallImg = (ImageView) findViewById(R.id.doublecall_close_img);
        doubleCallBtn = (Button) findViewById(R.id.doublecall_ver_btn);
        closeDoubleCallImg.setOnClickListener(imageOnClickListener);
        doubleCallBtn.setOnClickListener(this);

        singleCallBtn = (Button) findViewById(R.id.singlecall_ver_btn);
        // The touch listener returns false, so the long-click listener still sees the press. The
        // long click starts sending audio and the touch release stops it.
        singleCallBtn.setOnTouchListener(callOnTouchListener);
        singleCallBtn.setOnLongClickListener(callOnLongClickListener);
        leftSingleSoundTrack = (ImageView) findViewById(R.id.left_single_soundtrack_img);
        rightSingleSoundTrack = (ImageView) findViewById(R.id.right_single_soundtrack_img);
        leftDoubleSoundTrack = (ImageView) findViewById(R.id.left_double_soundtrack_img);
        rightDoubleSoundTrack = (ImageView) findViewById(R.id.right_double_soundtrack_img);
        singleCallVerTV = (TextView) findViewById(R.id.singlecall_ver_tv);
        closeSingleCallImg = (ImageView) findViewById(R.id.singlecall_close_img);
        closeSingleCallImg.setOnClickListener(imageOnClickListener);

        playViewPager.setLongClickable(true);
        // The speed must be set before initMixUI wires the pan-tilt controls that send it.
        mCurrentPTZSpeed = ipcDefaultSpeed;

        initMixUI();
        // 初始化窗口列表
        devicesInit();

        // isEmpty comes from the intent. When it is set, no URLs are requested, and each window
        // reaches resumeChannel as an empty slot that shows the add-device state.
        if (!isEmpty) {
            resumeSelectChannel(mList, 1);

            // In one-window mode the favourite icon is refreshed from slot 0, which setChannels
            // made the selection.
            if (CURRENT_SCREEN_COUNT == 1) {
                singleBaseInfo();
            }
        }
    }


    private void initMixUI() {
        // Finds and wires the portrait live controls. The draggable joystick knob uses this
        // activity's onTouch, and the landscape set is initialized next. On screens with more
        // pixels than 1920x1080, the four buttons around the joystick get 240 px margins.
        mSoundImg = (ImageView) findViewById(R.id.device_voice);
        mTagImg = (ImageView) findViewById(R.id.device_tag);
        mFullScreenImg = (ImageView) findViewById(R.id.full_img);
        mStreamTv = (TextView) findViewById(R.id.device_Stream);
        mCaptureBtn = (ImageButton) findViewById(R.id.device_live_capture);
        mRecordBtn = (ImageButton) findViewById(R.id.device_live_record);
        mPlayBackBtn = (ImageButton) findViewById(R.id.device_live_playback);
        mPtzBtn = (ImageButton) findViewById(R.id.device_live_ptz);
        mFuncLayout = (RelativeLayout) findViewById(R.id.device_live_func_layout);
        // 云台
        mPtzCenterImg = (ImageView) findViewById(R.id.ptz_center_img);
        mPtzImg = (ImageView) findViewById(R.id.ptz_img);

        mSoundImg.setOnClickListener(this);
        mTagImg.setOnClickListener(this);
        mFullScreenImg.setOnClickListener(this);
        mStreamTv.setOnClickListener(this);
        mCaptureBtn.setOnClickListener(this);
        mRecordBtn.setOnClickListener(this);
        mPlayBackBtn.setOnClickListener(this);
        mPtzBtn.setOnClickListener(this);

        mPtzCenterImg.setOnTouchListener(this);

        mHorDevFuclay = (RelativeLayout) findViewById(R.id.device_fuc_lay);
        // buildPopupWindow must run after the stream text and function bar are found, because the
        // popups update and anchor to them.
        buildPopupWindow();
//        初始化云台按钮
        upImg = (ImageView) findViewById(R.id.up_img);
        downImg = (ImageView) findViewById(R.id.down_img);
        leftImg = (ImageView) findViewById(R.id.left_img);
        rightImg = (ImageView) findViewById(R.id.right_img);
        closePtzImg = (ImageView) findViewById(R.id.ptz_close_img);
        autoImg = (ImageView) findViewById(R.id.auto_img);
        bbdImg = (ImageView) findViewById(R.id.bbd_img);
        bbxImg = (ImageView) findViewById(R.id.bbx_img);
        bjdImg = (ImageView) findViewById(R.id.bjd_img);
        bjxImg = (ImageView) findViewById(R.id.bjx_img);
        ptzSpeedStrTV = (TextView) findViewById(R.id.ptz_speed_tv);
        ptzSeekBar = (SeekBar) findViewById(R.id.ptz_seekbar);
        ptzSpeedTV = (TextView) findViewById(R.id.ptz_speed);
        ptzSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        ptzSeekBar.setMax(ptzProBarMax);
        upImg.setOnClickListener(imageOnClickListener);
        downImg.setOnClickListener(imageOnClickListener);
        leftImg.setOnClickListener(imageOnClickListener);
        rightImg.setOnClickListener(imageOnClickListener);
        closePtzImg.setOnClickListener(imageOnClickListener);
        autoImg.setOnClickListener(imageOnClickListener);
        bbdImg.setOnClickListener(imageOnClickListener);
        bbxImg.setOnClickListener(imageOnClickListener);
        bjdImg.setOnClickListener(imageOnClickListener);
        bjxImg.setOnClickListener(imageOnClickListener);

        // Each control gets its own PTZLongClickListener. For the four arrows that listener finds
        // no special id, so it sends ptzMoveStart(0, 0, 0) on press and ptzMoveStop on release.
        upImg.setOnTouchListener(new PTZLongClickListener());
        downImg.setOnTouchListener(new PTZLongClickListener());
        leftImg.setOnTouchListener(new PTZLongClickListener());
        rightImg.setOnTouchListener(new PTZLongClickListener());
        autoImg.setOnTouchListener(new PTZLongClickListener());
        bbdImg.setOnTouchListener(new PTZLongClickListener());
        bbxImg.setOnTouchListener(new PTZLongClickListener());
        bjdImg.setOnTouchListener(new PTZLongClickListener());
        bjxImg.setOnTouchListener(new PTZLongClickListener());

        initHorMixUI();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        int pixels = widthPixels * heightPixels;
        //像素1920X1080
        if (pixels <= 1920 * 1080) {
            float density = metrics.density;
        } else {
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mCaptureBtn.getLayoutParams();
            params1.bottomMargin = 240;
            mCaptureBtn.setLayoutParams(params1);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) mPtzBtn.getLayoutParams();
            params2.topMargin = 240;
            mPtzBtn.setLayoutParams(params2);

            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) mRecordBtn.getLayoutParams();
            params3.rightMargin = 240;
            mRecordBtn.setLayoutParams(params3);

            RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) mPlayBackBtn.getLayoutParams();
            params4.leftMargin = 240;
            mPlayBackBtn.setLayoutParams(params4);
        }

    }


    private void initHorMixUI() {
        // Finds and wires the landscape bar, the floating talk button and the landscape joystick.
        // It then finds the shared overlay views again and re-registers the same listeners. The
        // ChangeStreamAdapter created here replaces the one from initUi, because initMixUI runs
        // later in initUi, and the stream handlers then use this instance.
        playHorRL = (RelativeLayout) findViewById(R.id.play_hor_layout);
        soundHImg = (ImageView) findViewById(R.id.sound_himg);
        captureHImg = (ImageView) findViewById(R.id.capture_himg);
        deviceHTag = (ImageView) findViewById(R.id.device_live_hor_tag);
        recordHImg = (ImageView) findViewById(R.id.record_himg);
        callHImg = (ImageView) findViewById(R.id.call_himg);
        callMoveBtn = (Button) findViewById(R.id.call_movebtn);
        // The floating talk button stays hidden until the landscape talk icon is tapped.
        callMoveBtn.setVisibility(View.GONE);
        callMoveBtn.setOnTouchListener(moveOnTouchListener);
        callMoveBtn.setOnLongClickListener(callOnLongClickListener);
        remotePlayHImg = (ImageView) findViewById(R.id.remote_himg);
        ptzHImg = (ImageView) findViewById(R.id.ptz_himg);
        changeStreamHImg = (ImageView) findViewById(R.id.changestream_himg);
        notFullScreenHImg = (ImageView) findViewById(R.id.notfull_himg);
        leftHImg = (ImageView) findViewById(R.id.left_himg);
        rightHImg = (ImageView) findViewById(R.id.right_himg);
        titleH = (TextView) findViewById(R.id.title_htextview);
        titleH.setText(R.string.video_play);
        soundHImg.setOnClickListener(this);
        captureHImg.setOnClickListener(this);
        recordHImg.setOnClickListener(this);
        callHImg.setOnClickListener(this);
        deviceHTag.setOnClickListener(this);
        remotePlayHImg.setOnClickListener(this);
        ptzHImg.setOnClickListener(this);
        changeStreamHImg.setOnClickListener(this);
        notFullScreenHImg.setOnClickListener(this);
        leftHImg.setOnClickListener(this);
        rightHImg.setOnClickListener(this);

        mHorPtzLayout = (FrameLayout) findViewById(R.id.device_live_hor_ptz_layout);
        mHorStreamTv = (TextView) findViewById(R.id.device_live_hor_stream);
        mHorPtzImg = (ImageView) findViewById(R.id.device_live_hor_ptz_img);
        mHorPtzCenterImg = (ImageView) findViewById(R.id.device_live_hor_ptz_center_img);
        mHorPtzLayout.setOnClickListener(this);
        mHorStreamTv.setOnClickListener(this);
        mHorPtzImg.setOnClickListener(this);
        // The landscape knob shares the activity's onTouch, which tells the two knobs apart by
        // view id.
        mHorPtzCenterImg.setOnTouchListener(this);

        changeStreamGV = (GridView) findViewById(R.id.changestream_gridview);
        changeStreamAdapter = new ChangeStreamAdapter(this);
        // 以高清播放
        changeStreamAdapter.setSelectedIndex(streamIndex);
        changeStreamGV.setAdapter(changeStreamAdapter);
        changeStreamGV.setOnItemClickListener(mOnItemClickListener);

        closeChangeStreamImg = (ImageView) findViewById(R.id.changestream_close_img);
        closeChangeStreamImg.setOnClickListener(imageOnClickListener);

        recordingLayout = (LinearLayout) findViewById(R.id.recording_layout);
        recordingPointImg = (ImageView) findViewById(R.id.recording_img);
        recordingTimeTV = (TextView) findViewById(R.id.recording_textview);

        doubleCallVerTV = (TextView) findViewById(R.id.doublecall_ver_tv);
        closeDoubleCallImg = (ImageView) findViewById(R.id.doublecall_close_img);
        doubleCallBtn = (Button) findViewById(R.id.doublecall_ver_btn);
        closeDoubleCallImg.setOnClickListener(imageOnClickListener);
        doubleCallBtn.setOnClickListener(this);

        singleCallBtn = (Button) findViewById(R.id.singlecall_ver_btn);
        singleCallBtn.setOnTouchListener(callOnTouchListener);
        singleCallBtn.setOnLongClickListener(callOnLongClickListener);
        leftSingleSoundTrack = (ImageView) findViewById(R.id.left_single_soundtrack_img);
        rightSingleSoundTrack = (ImageView) findViewById(R.id.right_single_soundtrack_img);
        leftDoubleSoundTrack = (ImageView) findViewById(R.id.left_double_soundtrack_img);
        rightDoubleSoundTrack = (ImageView) findViewById(R.id.right_double_soundtrack_img);
        singleCallVerTV = (TextView) findViewById(R.id.singlecall_ver_tv);
        closeSingleCallImg = (ImageView) findViewById(R.id.singlecall_close_img);
        closeSingleCallImg.setOnClickListener(imageOnClickListener);

//        初始化云台按钮
        upImg = (ImageView) findViewById(R.id.up_img);
        downImg = (ImageView) findViewById(R.id.down_img);
        leftImg = (ImageView) findViewById(R.id.left_img);
        rightImg = (ImageView) findViewById(R.id.right_img);
        closePtzImg = (ImageView) findViewById(R.id.ptz_close_img);
        autoImg = (ImageView) findViewById(R.id.auto_img);
        bbdImg = (ImageView) findViewById(R.id.bbd_img);
        bbxImg = (ImageView) findViewById(R.id.bbx_img);
        bjdImg = (ImageView) findViewById(R.id.bjd_img);
        bjxImg = (ImageView) findViewById(R.id.bjx_img);
        ptzSpeedStrTV = (TextView) findViewById(R.id.ptz_speed_tv);
        ptzSeekBar = (SeekBar) findViewById(R.id.ptz_seekbar);
        ptzSpeedTV = (TextView) findViewById(R.id.ptz_speed);
        ptzSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        ptzSeekBar.setMax(ptzProBarMax);
        upImg.setOnClickListener(imageOnClickListener);
        downImg.setOnClickListener(imageOnClickListener);
        leftImg.setOnClickListener(imageOnClickListener);
        rightImg.setOnClickListener(imageOnClickListener);
        closePtzImg.setOnClickListener(imageOnClickListener);
        autoImg.setOnClickListener(imageOnClickListener);
        bbdImg.setOnClickListener(imageOnClickListener);
        bbxImg.setOnClickListener(imageOnClickListener);
        bjdImg.setOnClickListener(imageOnClickListener);
        bjxImg.setOnClickListener(imageOnClickListener);

        upImg.setOnTouchListener(new PTZLongClickListener());
        downImg.setOnTouchListener(new PTZLongClickListener());
        leftImg.setOnTouchListener(new PTZLongClickListener());
        rightImg.setOnTouchListener(new PTZLongClickListener());
        autoImg.setOnTouchListener(new PTZLongClickListener());
        bbdImg.setOnTouchListener(new PTZLongClickListener());
        bbxImg.setOnTouchListener(new PTZLongClickListener());
        bjdImg.setOnTouchListener(new PTZLongClickListener());
        bjxImg.setOnTouchListener(new PTZLongClickListener());
    }

    private void buildPopupWindow() {
        // 竖屏码流
        if (mStreamPopupWindow == null || !mStreamPopupWindow.isShowing()) {
            contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_stream, null);
            mStreamPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, 350);
            contentView.findViewById(R.id.high_definition).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    ToastUtils.show(JVPlayLiveActivity.this, "高清");
                    // Stream type 1 is the high-definition choice and 2 the standard one.
                    // changeMixStream ignores a type equal to the window's current one.
                    changeMixStream(1);
                    mStreamTv.setText(R.string.high_definition);
                }
            });

            contentView.findViewById(R.id.standard_definition).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    ToastUtils.show(JVPlayLiveActivity.this, "标清");
                    changeMixStream(2);
                    mStreamTv.setText(R.string.standard_definition);
                }
            });
            // The popup takes focus and has a background, so touches outside it and the back key
            // can close it.
            mStreamPopupWindow.setFocusable(true);
            mStreamPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
            mStreamPopupWindow.setOutsideTouchable(true);
            mStreamPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mStreamPopupWindow.dismiss();
                }
            });
        }

        // 横屏码流
        if (mStreamHorPopupWindow == null || !mStreamHorPopupWindow.isShowing()) {
            contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_hor_stream, null);
            mStreamHorPopupWindow = new PopupWindow(contentView, 200, 350);
            contentView.findViewById(R.id.high_definition).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeHorPopupWindow();
                    ToastUtils.show(JVPlayLiveActivity.this, "高清");
                    changeMixStream(1);
                }
            });

            contentView.findViewById(R.id.standard_definition).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeHorPopupWindow();
                    ToastUtils.show(JVPlayLiveActivity.this, "标清");
                    changeMixStream(2);
                }
            });
            mStreamHorPopupWindow.setFocusable(true);
            mStreamHorPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
            mStreamHorPopupWindow.setOutsideTouchable(true);
            mStreamHorPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mStreamHorPopupWindow.dismiss();
                }
            });
        }

        // 抓拍弹窗
        if (mCapturePopupWindow == null || !mCapturePopupWindow.isShowing()) {
            contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_capture, null);
            mCaptureShowImg = (ImageView) contentView.findViewById(R.id.device_live_capture_show_img);
            mCapturePopupWindow = new PopupWindow(contentView, 230, 150);
            // Not focusable, so the live controls keep receiving input while the snapshot preview
            // is shown.
            mCapturePopupWindow.setFocusable(false);
            mCapturePopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
            mCapturePopupWindow.setOutsideTouchable(true);
            mCapturePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mCapturePopupWindow.dismiss();
                }
            });
        }
    }


    private void changeMixStream(int changeIndex) {
        // Reads the selected window's current stream type. If it equals the request, nothing
        // happens. Otherwise it records the target and disconnects, and the reconnect happens in
        // onHandler. Example: current 1, request 2 sets streamIndex to 2 and changingStream, and
        // the later disconnect-done message leads to getStreamPlayUrl(2).
        streamIndex = channelList.get(lastClickIndex).getStreamIndex();
        if (changeIndex == streamIndex) {
            return;
        }
        streamIndex = changeIndex;
        changingStream = true;
        PlayUtil.disConnectWindow(lastClickIndex);
    }


    private void showPopupWindow() {
        // Toggles the portrait stream chooser. It is shown 620 px down from the window origin,
        // anchored on the function bar.
        if (mStreamPopupWindow != null && mStreamPopupWindow.isShowing()) {
            closePopupWindow();
        } else {
            mStreamPopupWindow.showAtLocation(mHorDevFuclay, Gravity.NO_GRAVITY, 0, 620);
        }
    }

    private void closePopupWindow() {
        if (mStreamPopupWindow != null && mStreamPopupWindow.isShowing()) {
            mStreamPopupWindow.dismiss();
        }
    }

    private void showHorPopupWindow() {
        // Toggles the landscape stream chooser as a dropdown 20 px below the landscape stream
        // text.
        if (mStreamHorPopupWindow != null && mStreamHorPopupWindow.isShowing()) {
            closeHorPopupWindow();
        } else {
            mStreamHorPopupWindow.showAsDropDown(mHorStreamTv, 0, 20);
        }
    }

    private void closeHorPopupWindow() {
        if (mStreamHorPopupWindow != null && mStreamHorPopupWindow.isShowing()) {
            mStreamHorPopupWindow.dismiss();
        }
    }

    private void showCapturePopupWindow(String path) {
        // Shows the snapshot file for 3000 ms, placed by the current orientation. Nothing happens
        // while the preview is already open, so a second capture in that time is not previewed.
        if (mCapturePopupWindow == null || !mCapturePopupWindow.isShowing()) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            mCaptureShowImg.setImageBitmap(bitmap);
            if (playConfiguration.orientation != Configuration.ORIENTATION_LANDSCAPE)
                mCapturePopupWindow.showAsDropDown(mHorStreamTv, 30, 550);
            else
                mCapturePopupWindow.showAsDropDown(mHorStreamTv, 130, 120);
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    closeCapturePopupWindow();
                }
            }, 3000);
        }
    }

    private void closeCapturePopupWindow() {
        if (mCapturePopupWindow != null && mCapturePopupWindow.isShowing()) {
            mCapturePopupWindow.dismiss();
        }
    }



    private void singleBaseInfo() {
        // In this screen the per-channel info shown for one window is only the favourite icon.
        showLocalTagImg();
    }

    /**
     * 拖动云台摇杆
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Drives both joystick knobs by view id and returns true for every event, so the knob
        // keeps receiving the whole drag.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        Log.d(TAG, "onTouch: x= " + x + "y=" + y);
        if (view.getId() == R.id.ptz_center_img) {
            movePtzCenter(view, event, x, y, mPtzImg, R.mipmap.device_live_ptz_bg, false);
            mPtzImg.invalidate();
        } else if (view.getId() == R.id.device_live_hor_ptz_center_img) {
            movePtzCenter(view, event, x, y, mHorPtzImg, R.mipmap.device_live_hor_ptz_bg, true);
            mPtzImg.invalidate();
        }
        return true;
    }

    private void movePtzCenter(View view, MotionEvent event, int x, int y, ImageView ptzImg,
                               int bgResId, boolean isHor) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                xDelta = x - params.leftMargin;
                yDelta = y - params.topMargin;
                break;
            case MotionEvent.ACTION_UP:
                // 松开后摇杆回到中心并停止转动
                params.leftMargin = 0;
                params.topMargin = 0;
                view.setLayoutParams(params);
                ptzImg.setImageResource(bgResId);
                ptzMoveStop();
                break;
            case MotionEvent.ACTION_MOVE:
                int xD = x - xDelta;
                int yD = y - yDelta;
                Log.e(TAG, "move xD = " + xD + ", yD = " + yD);
                // 限制摇杆移动范围
                if (xD > 185) {
                    xD = 185;
                }
                if (xD < -185) {
                    xD = -185;
                }
                if (yD > 185) {
                    yD = 185;
                }
                if (yD < -185) {
                    yD = -185;
                }
                params.leftMargin = xD;
                params.topMargin = yD;
                view.setLayoutParams(params);
                showDirection(xD, yD, isHor);
                break;
            default:
                break;
        }
    }

    /**
     * 根据摇杆偏移显示方向并转动云台
     */
    private void showDirection(int x, int y, boolean isHor) {
        // Picks the dominant axis, and a tie goes to the horizontal axis because its tests use >=
        // and the vertical ones use >. Left sends a positive pan, right a negative pan, up a
        // positive tilt and down a negative tilt. Example: offset (-120, 30) sets direction 1 and
        // sends ptzMoveStart(speed, 0, 0). Offsets inside the dead zone send nothing and do not
        // stop motion. Moving straight from left to up sends a new start with no stop in between.
        int speedX;
        if (x < leftx && Math.abs(x) >= Math.abs(y)) {
            ToastUtils.show(this, "左");
            if (mDirection == 1) {
                return;
            }
            mDirection = 1;
            speedX = mCurrentPTZSpeed;
            if (!isHor) {
                mPtzImg.setImageResource(R.mipmap.device_live_ptz_left);
            } else {
                mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_left);
            }
        } else {
            speedX = 0;
        }
        if (x > rightx && Math.abs(x) >= Math.abs(y)) {
            ToastUtils.show(this, "右");
            if (mDirection == 2) {
                return;
            }
            if (!isHor) {
                mPtzImg.setImageResource(R.mipmap.device_live_ptz_right);
            } else {
                mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_right);
            }
            speedX = -mCurrentPTZSpeed;
            mDirection = 2;
        }
        int speedY;
        if (y < upy && Math.abs(y) > Math.abs(x)) {
            ToastUtils.show(this, "上");
            if (mDirection == 3) {
                return;
            }
            if (!isHor) {
                mPtzImg.setImageResource(R.mipmap.device_live_ptz_up);
            } else {
                mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_up);
            }
            speedY = mCurrentPTZSpeed;
            mDirection = 3;
        } else {
            speedY = 0;
        }
        if (y > downy && Math.abs(y) > Math.abs(x)) {
            ToastUtils.show(this, "下");
            if (mDirection == 4) {
                return;
            }
            if (!isHor) {
                mPtzImg.setImageResource(R.mipmap.device_live_ptz_down);
            } else {
                mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_down);
            }
            speedY = -mCurrentPTZSpeed;
            mDirection = 4;
        }
        if (speedX == 0 && speedY == 0) {
            return;
        }
        ptzMoveStart(speedX, speedY, 0);
    }

    /**
     * 申请云台控制
     */
    private void getPTZStart() {
        // Requests pan-tilt control for the selected window. On code 1000 it saves the token under
        // PTZ_TOKEN, asks for the device's pan-tilt abilities and sets isPtzing. Any other code
        // clears the token. Every later control call reads the token from that preference. The
        // LinkedHashMap keeps the field order stable for the fastjson text the header is built
        // over.
        BaseRequestParam param = new BaseRequestParam();
        LinkedHashMap<String, Object> baseMap = new LinkedHashMap<>();
        baseMap.put("device_id", channelList.get(lastClickIndex).getDeviceid());
        baseMap.put("channel_id", channelList.get(lastClickIndex).getChannelid());
        baseMap.put("user_level", info.getLevel());
        param.putAll(baseMap);
        param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword()
                , "/v1/devices/{device_id}/ptz_control_start", JSON.toJSONString(baseMap), MySharedPreference.getString("session")));

        AppImpl.getInstance(this)
                .getPtzStart(param, channelList.get(lastClickIndex).getDeviceid())
                .subscribe(new Action1<ResponseData<PtzTokenStat>>() {
                    @Override
                    public void call(ResponseData<PtzTokenStat> data) {
                        if (data.getCode() == 1000) {
                            MySharedPreference.putString("PTZ_TOKEN", data.getRessult().getToken());
                            ptzMoveStat();
                            isPtzing = true;
                        } else {
                            MySharedPreference.putString("PTZ_TOKEN", "");
                        }
                    }
                });
    }

    /**
     * 释放云台控制
     */
    private void getPTZStop() {
        // Releases control with the stored token. The token is cleared whatever the result, but
        // isPtzing is reset only on code 1000, so a failed release leaves stopAllFunc trying again
        // next time.
        BaseRequestParam param = new BaseRequestParam();
        LinkedHashMap<String, Object> baseMap = new LinkedHashMap<>();
        baseMap.put("device_id", channelList.get(lastClickIndex).getDeviceid());
        baseMap.put("channel_id", channelList.get(lastClickIndex).getChannelid());
        baseMap.put("user_level", info.getLevel());
        baseMap.put("token", MySharedPreference.getString("PTZ_TOKEN"));
        param.putAll(baseMap);
        param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword()
                , "/v1/devices/{device_id}/ptz_control_stop", JSON.toJSONString(baseMap), MySharedPreference.getString("session")));

        AppImpl.getInstance(this)
                .getPtzStop(param, channelList.get(lastClickIndex).getDeviceid())
                .subscribe(new Action1<ResponseData<CommonBean>>() {
                    @Override
                    public void call(ResponseData<CommonBean> data) {
                        if (data.getCode() == 1000) {
                            MySharedPreference.putString("PTZ_TOKEN", "");
                            isPtzing = false;
                        } else {
                            MySharedPreference.putString("PTZ_TOKEN", "");
                        }
                    }
                });
    }

    /**
     * 获取云台能力
     */
    private void ptzMoveStat() {
        // Sends the ptz_ability_get method. From the reply only the refreshed token is kept, and
        // only on code 1000.
        BaseRequestParam param = new BaseRequestParam();
        LinkedHashMap<String, Object> baseMap = new LinkedHashMap<>();
        baseMap.put("device_id", channelList.get(lastClickIndex).getDeviceid());
        baseMap.put("channel_id", channelList.get(lastClickIndex).getChannelid());
        baseMap.put("user_level", info.getLevel());
        baseMap.put("token", MySharedPreference.getString("PTZ_TOKEN"));
        baseMap.put("method", "ptz_ability_get");
        param.putAll(baseMap);
        param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword()
                , "/v1/devices/{device_id}/ptz_control", JSON.toJSONString(baseMap), MySharedPreference.getString("session")));

        AppImpl.getInstance(this)
                .getPtzControl(param, channelList.get(lastClickIndex).getDeviceid())
                .subscribe(new Action1<ResponseData<PtzTokenStat>>() {
                    @Override
                    public void call(ResponseData<PtzTokenStat> data) {
                        if (data.getCode() == 1000) {
                            MySharedPreference.putString("PTZ_TOKEN", data.getRessult().getToken());
                        }
                    }
                });
    }

    /**
     * 开始转动云台
     */
    private void ptzMoveStart(int panSpeed, int tiltSpeed, int zoomSpeed) {
        // Sends ptz_move_start. PtzMoveBean is round-tripped through fastjson, so params goes out
        // as a nested JSON object rather than a quoted string. A successful reply replaces the
        // stored token, and a failure shows the server message.
        BaseRequestParam param = new BaseRequestParam();
        LinkedHashMap<String, Object> baseMap = new LinkedHashMap<>();
        baseMap.put("device_id", channelList.get(lastClickIndex).getDeviceid());
        baseMap.put("channel_id", channelList.get(lastClickIndex).getChannelid());
        baseMap.put("user_level", info.getLevel());
        baseMap.put("token", MySharedPreference.getString("PTZ_TOKEN"));
        baseMap.put("method", "ptz_move_start");
        baseMap.put("params", JSONObject.parseObject(JSONObject.toJSONString(new PtzMoveBean(panSpeed, tiltSpeed, zoomSpeed))));
        param.putAll(baseMap);
        param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword()
                , "/v1/devices/{device_id}/ptz_control", JSON.toJSONString(baseMap), MySharedPreference.getString("session")));

        AppImpl.getInstance(this)
                .getPtzControl(param, channelList.get(lastClickIndex).getDeviceid())
                .subscribe(new Action1<ResponseData<PtzTokenStat>>() {
                    @Override
                    public void call(ResponseData<PtzTokenStat> data) {
                        if (data.getCode() == 1000) {
                            MySharedPreference.putString("PTZ_TOKEN", data.getRessult().getToken());
                        } else {
                            ToastUtils.show(JVPlayLiveActivity.this, data.getMsg());
                        }
                    }
                });
    }

    /**
     * 停止转动云台
     */
    private void ptzMoveStop() {
        // Clears mDirection first, so the next joystick move in the same direction sends a new
        // start. The reply either refreshes the token or clears it.
        mDirection = 0;
        BaseRequestParam param = new BaseRequestParam();
        HashMap<String, Object> baseMap = new HashMap<>();
        baseMap.put("device_id", channelList.get(lastClickIndex).getDeviceid());
        baseMap.put("channel_id", channelList.get(lastClickIndex).getChannelid());
        baseMap.put("user_level", info.getLevel());
        baseMap.put("token", MySharedPreference.getString("PTZ_TOKEN"));
        baseMap.put("method", "ptz_move_stop");
        param.putAll(baseMap);
        param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword()
                , "/v1/devices/{device_id}/ptz_control", new Gson().toJson(baseMap), MySharedPreference.getString("session")));

        AppImpl.getInstance(this)
                .getPtzControl(param, channelList.get(lastClickIndex).getDeviceid())
                .subscribe(new Action1<ResponseData<PtzTokenStat>>() {
                    @Override
                    public void call(ResponseData<PtzTokenStat> data) {
                        if (data.getCode() == 1000) {
                            MySharedPreference.putString("PTZ_TOKEN", data.getRessult().getToken());
                        } else {
                            MySharedPreference.putString("PTZ_TOKEN", "");
                        }
                    }
                });
    }

    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // When the drag ends, the slot's speed goes to the parent device and to
            // mCurrentPTZSpeed. setPTZSpeed also moves the bar to the value it already shows, so
            // the onProgressChanged call this triggers writes back the same speed. Only a home IPC
            // flag of 0 stores the speed, under the key "<fullNo>_yt_speed".
            try {
                Channel channelResult = channelList
                        .get(lastClickIndex);
                setPTZSpeed(channelResult.getYtSpeed());
                mCurrentPTZSpeed = channelResult.getYtSpeed();
                if (channelResult.getHomeIPCFlag() == 0) {// IPC设备不保存速度
                    MySharedPreference.putInt(channelResult.getParent().getFullNo()
                            + "_yt_speed", channelResult.getParent().getPtzSpeed());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // 速度最小为5
            progress = (progress > 5) ? progress : 5;
            // Progress ends up in 5..254, because the maximum comes from ptzProBarMax. It is
            // stored on the selected channel as its yt speed. The joystick and zoom keep using
            // mCurrentPTZSpeed, which takes this speed when the drag ends.
            try {
                // The slot object is changed in place. The set call puts the same object back at
                // the same position.
                if (null != channelList) {
                    Channel channelResult = channelList
                            .get(lastClickIndex);
                    channelResult.setYtSpeed(progress);
                    channelList.set(lastClickIndex, channelResult);
                    ptzSpeedTV.setText("" + progress);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    View.OnLongClickListener callOnLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            // Works only for one-way talk. It stops playback monitoring, switches both labels,
            // starts the 200 ms level animation and starts sending microphone audio. Returning
            // true consumes the long press.
            if (channelList.get(lastClickIndex).isSingleVoice()) {
                // 单向对讲：停止监听，开始录音发送
                longClicking = true;
                PlayUtil.stopAudioMonitor(lastClickIndex);
                singleCallVerTV.setText(R.string.lose_to_stop);
                callMoveBtn.setText(R.string.lose_to_stop);

                updateMicStatus();
                PlayUtil.startRecordSendAudio(lastClickIndex);
            }
            return true;
        }
    };

    // 单向对讲按钮监听
    View.OnTouchListener callOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Always returns false, so the long-click listener still receives the press. On
            // release, a cancelled press or ACTION_HOVER_MOVE, it undoes onLongClick: monitoring
            // back on, labels reset, level animation stopped, level images reset to 0, sending
            // stopped.
            if (!channelList.get(lastClickIndex).isSingleVoice()) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_HOVER_MOVE
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                longClicking = false;
                PlayUtil.startAudioMonitor(lastClickIndex);
                singleCallVerTV.setText(R.string.press_to_talk);
                callMoveBtn.setText(R.string.press_to_talk);
                handler.removeCallbacks(mUpdateMicStatusTimer);
                leftSingleSoundTrack
                        .setImageResource(leftSoundTrackImgArray[0]);
                rightSingleSoundTrack
                        .setImageResource(rightSoundTrackImgArray[0]);
                callMoveBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_hor_call), null, null);
                PlayUtil.stopRecordSendAudio(lastClickIndex);
            }
            return false;
        }
    };

    View.OnTouchListener moveOnTouchListener = new View.OnTouchListener() {
        int lastX, lastY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downTime = System.currentTimeMillis();
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    if ((int) (System.currentTimeMillis() - downTime) < 1000) {
                        // 短按：开关双向对讲
                        if (!moving && allowFunction() && !channelList.get(lastClickIndex).isSingleVoice()) {
                            if (channelList.get(lastClickIndex).isVoiceCalling()) {
                                callMoveBtn.setText(R.string.press_to_open);
                                doubleCall();
                            } else {
                                callMoveBtn.setText(R.string.lose_to_close);
                                callMethod();
                            }
                        }
                    } else {
                        longClicking = false;
                        PlayUtil.startAudioMonitor(lastClickIndex);
                        singleCallVerTV.setText(R.string.press_to_talk);
                        callMoveBtn.setText(R.string.press_to_talk);
                        handler.removeCallbacks(mUpdateMicStatusTimer);
                        callMoveBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_hor_call), null, null);
                        PlayUtil.stopRecordSendAudio(lastClickIndex);
                    }
                    moving = false;
                    break;
                case MotionEvent.ACTION_MOVE: {
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;
                    // Moves of 5 px or less keep the press a tap. A larger move marks it as a
                    // drag, which blocks the tap action on release.
                    if (Math.abs(dx) > 5 || Math.abs(dy) > 5)
                        moving = true;


                    int l = callMoveBtn.getLeft() + dx;
                    int b = callMoveBtn.getBottom() + dy;
                    int r = callMoveBtn.getRight() + dx;
                    int t = callMoveBtn.getTop() + dy;
                    // 下面判断移动是否超出屏幕
                    if (l < 0) {
                        l = 0;
                        r = l + callMoveBtn.getWidth();
                    }
                    // The right edge is limited by mScreenHeight and the bottom by mScreenWidth.
                    // Example: with mScreenHeight 1920 and a 200 px wide button, a drag to r =
                    // 2000 becomes r = 1920 and l = 1720.
                    if (r > mScreenHeight) {
                        r = mScreenHeight;
                        l = r - callMoveBtn.getWidth();
                    }
                    if (t < 0) {
                        t = 0;
                        b = t + callMoveBtn.getHeight();
                    }
                    if (b > mScreenWidth) {
                        b = mScreenWidth;
                        t = b - callMoveBtn.getHeight();
                    }

                    callMoveBtn.layout(l, t, r, b);

                    RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) callMoveBtn
                            .getLayoutParams();
                    // layout() alone would be undone by the next layout pass. Writing right and
                    // bottom margins that match the new bounds makes the dragged position stick.
                    lParams.setMargins(0, 0, mScreenHeight - r, mScreenWidth - b);
                    callMoveBtn.setLayoutParams(lParams);

                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                }
                default:
                    break;
            }
            return false;
        }
    };


    View.OnClickListener imageOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The four close icons end any call and bring back the function row. The arrow and
            // zoom icons also use this listener but match none of these ids, so their work is done
            // by PTZLongClickListener.
            int id = v.getId();
            if (id == R.id.changestream_close_img || id == R.id.doublecall_close_img
                    || id == R.id.singlecall_close_img || id == R.id.ptz_close_img) {
                closeCall();
                showFuncLayout(true, 0);
            }
        }
    };


    // 功能、分屏、码流列表的点击事件
    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int index,
                                long id) {
            // Index 7, device settings, is handled before the I-frame check, so settings open even
            // before video arrives. In multi-window mode the other function items only switch to
            // one window and show a notice.
            int parentId = parent.getId();
            if (parentId == R.id.playfunc_gridview) {
                if (index == 7) {
                    runDevSet();
                }
                if (!allowFunction()) {
                    return;
                }
                if (SCREEN_COUNT_1 == CURRENT_SCREEN_COUNT) {
                    switch (index) {
                        case 0:
                            boolean soundRes = sound(lastClickIndex);
                            if (soundRes) {
                                soundHImg
                                        .setImageResource(R.drawable.ic_sound_on_hor);
                                playFuncAdapter.setSoundOpen(true);
                                playFuncAdapter.notifyDataSetChanged();
                            } else {
                                soundHImg.setImageResource(R.drawable.ic_sound_off_hor);
                                playFuncAdapter.setSoundOpen(false);
                                playFuncAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 1:
                            capture(lastClickIndex);
                            playFuncAdapter.notifyDataSetChanged();
                            break;
                        case 2:
                            // record toggles. The true result means recording is now on, and both
                            // the landscape icon and the grid item follow it.
                            boolean recordRes = record(lastClickIndex, channelList.get(lastClickIndex).getChannel(), true, channelList.get(lastClickIndex).isSupportVIFrame());
                            if (recordRes) {
                                recordHImg.setImageResource(R.drawable.ic_recording);
                                playFuncAdapter.setRecordOpen(true);
                                playFuncAdapter.notifyDataSetChanged();
                            } else {
                                recordHImg.setImageResource(R.drawable.ic_record_hor);
                                playFuncAdapter.setRecordOpen(false);
                                playFuncAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 3:
                            if (!allowFunction()) {
                                return;
                            }
                            // Stream switching needs a parent device of type 4 or 5. devicesInit
                            // gives every slot type 4.
                            if (channelList.get(lastClickIndex).getParent().getDevType() != 4 && channelList.get(lastClickIndex).getParent().getDevType() != 5) {
                                ToastUtils.show(JVPlayLiveActivity.this, getString(R.string.device_not_support_this_func));
                                return;
                            }

                            // A negative stream index on the slot means the device cannot switch
                            // streams.
                            if (channelList.get(lastClickIndex).getStreamIndex() < 0) {
                                ToastUtils.show(JVPlayLiveActivity.this, getString(R.string.update_device_to_support_this_func));
                                return;
                            }

                            changeStreamAdapter.setSelectedIndex(channelList
                                    .get(lastClickIndex).getStreamIndex());
                            changeStreamAdapter.notifyDataSetChanged();
                            showFuncLayout(false, streamChangeIndex);
                            break;
                        case 4:
                            callMethod();
                            break;
                        case 5:
                            ptzSpeedStrTV.setVisibility(View.VISIBLE);
                            ptzSeekBar.setVisibility(View.VISIBLE);
                            ptzSpeedTV.setVisibility(View.VISIBLE);
                            showFuncLayout(false, ptzIndex);
                            break;
                        case 6:
                            remotePlay();
                            break;
                    }
                } else {
                    changeOneScreen();
                    ToastUtils.show(JVPlayLiveActivity.this,
                            R.string.wait_change_one_screen);
                }
            } else if (parentId == R.id.multiscreen_gridview) {
                mutiScreenAdapter.setSelectedIndex(index);
                mutiScreenAdapter.notifyDataSetChanged();
                // Math.pow returns a double, which is cast to the window count. Positions 0, 1 and
                // 2 become 1, 4 and 9.
                int change = (int) Math.pow(index + 1, 2);
                if (CURRENT_SCREEN_COUNT != change) {
                    changeWindow(change);
                }
            } else if (parentId == R.id.changestream_gridview) {
                changeStream(index);
            }
        }
    };

    /**
     * Press and release handler for the pan-tilt buttons, active only while the selected window is
     * connected. Ids in group 8 show a centre icon over the video while pressed. Auto and the two
     * bj buttons only show that icon. bbd and bbx send zoom at plus or minus mCurrentPTZSpeed.
     * Other ids send a zero-speed start and a stop. Returning false lets the click listener run
     * too.
     */
    private class PTZLongClickListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            int direction = 0;
            int mIconDrawerId = 0;
            int mSpeed = 0;
            boolean zoom = false;
            boolean auto = false;
            Channel channel = channelList.get(lastClickIndex);
            if (channel != null && channel.isConnected()) {
                int id = v.getId();
                if (id == R.id.auto_img) {
                    mIconDrawerId = R.drawable.ic_ptz_show_auto;
                    auto = true;
                    direction = 8;
                } else if (id == R.id.bbd_img) {
                    mIconDrawerId = R.drawable.ic_ptz_show_bbd;
                    mSpeed = mCurrentPTZSpeed;
                    direction = 8;
                } else if (id == R.id.bbx_img) {
                    mIconDrawerId = R.drawable.ic_ptz_show_bbx;
                    mSpeed = -mCurrentPTZSpeed;
                    direction = 8;
                } else if (id == R.id.bjd_img) {
                    mIconDrawerId = R.drawable.ic_ptz_show_bjx;
                    zoom = true;
                    direction = 8;
                } else if (id == R.id.bjx_img) {
                    mIconDrawerId = R.drawable.ic_ptz_show_bjd;
                    zoom = true;
                    direction = 8;
                }

                try {
                    if (action == MotionEvent.ACTION_DOWN) {
                        if (direction == 8) {
                            showPTZDirection(lastClickIndex, direction, true,
                                    mIconDrawerId);
                        }
                        if (!auto && !zoom) {
                            ptzMoveStart(0, 0, mSpeed);
                        }
                    } else if (action == MotionEvent.ACTION_UP) {

                        if (direction == 8) {
                            showPTZDirection(lastClickIndex, direction, false,
                                    mIconDrawerId);
                        }
                        if (!auto && !zoom) {
                            ptzMoveStop();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

    }

    /**
     * Back does not finish the activity directly. backMethod either rotates back to portrait or
     * disconnects every window first and then finishes.
     */
    @Override
    public void onBackPressed() {
        backMethod();
    }

    /**
     * Called by PlayActivity when the screen is released. It tears down every window the manager
     * holds.
     */
    @Override
    protected void freeMe() {
        manager.destroy();
    }

    /**
     * Only the stored configuration changes here. Orientation checks elsewhere read
     * playConfiguration, and the layout switch happens in changeOrientation before the rotation is
     * requested.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        playConfiguration = newConfig;
    }


    @Override
    protected void onPause() {
        // Stops record, sound, talk and pan-tilt, hides the floating talk button and the layout
        // grid, and pauses all windows. In one-window mode it also posts message 4641 with
        // resuming4 for the selected window, so that status text is shown over it.
        stopAllFunc();
        callMoveBtn.setVisibility(View.GONE);
        mutiScreenGridView.setVisibility(View.GONE);
        manager.pauseAll();

        if (CURRENT_SCREEN_COUNT == SCREEN_COUNT_1) {
            if (CURRENT_SCREEN_COUNT == SCREEN_COUNT_1) {
                // 单屏时显示恢复中提示
                handler.sendMessage(handler.obtainMessage(
                        4641, lastClickIndex,
                        R.string.resuming4, null));
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        MyLog.e(TAG, "ceshi_back_0_onBackPressed");
        // Message 4629 arrives 300 ms later and resumes every window through the manager, or
        // fetches the manager again if it is null.
        handler.sendEmptyMessageDelayed(4629, 300);
        super.onResume();
    }

    /**
     * Tap handler for a window. A second tap on the same window within 500 ms counts as a double
     * tap. In one-window mode that switches to the layout picked in the grid, but in landscape
     * only when multi-screen is supported. In multi-window mode it switches to one window. Taps on
     * in-window controls arrive with checkIndex set. A plain tap toggles the overlay controls and
     * selects the window.
     */
    @Override
    public void onClick(Channel frame, boolean checkIndex, int which) {
        MyLog.v(TAG,
                "onClick: index=" + frame.getIndex());
        try {
            int currentClickIndex = frame.getIndex();
            // 判断是否双击
            boolean doubleClick = false;
            if (0 == lastClickTime) {
                doubleClick = false;
                MyLog.e("clickEvent--", "单击:lastClickTime=0");
            } else {
                // Example: taps 350 ms apart give clickBetween 350, a double tap. lastClickTime is
                // updated on every tap, so a third tap within 500 ms of the second also counts.
                int clickBetween = (int) (System.currentTimeMillis() - lastClickTime);
                if (clickBetween <= 500) {
                    doubleClick = true;
                    MyLog.e("clickEvent--", "双击:clickBetween=" + clickBetween);
                } else {
                    doubleClick = false;
                    MyLog.e("clickEvent--", "单击:clickBetween=" + clickBetween);
                }
            }
            lastClickTime = System.currentTimeMillis();
            // Used below as a window count and passed straight to changeWindow.
            int sCount = mutiScreenAdapter.getSelectedScreen();
            // The first tap of a pair normally goes through the single-tap path, whose
            // changeBorder sets lastClickIndex. The second tap then finds the same index.
            if (doubleClick && lastClickIndex == currentClickIndex) {
                // 处理多屏切换监听
                if (CURRENT_SCREEN_COUNT == SCREEN_COUNT_1 && sCount != SCREEN_COUNT_1 && !longClicking) {
                    boolean supportMultiScreen = PlaySettings.getInstance()
                            .isSupportMultiScreen();
                    // 横屏
                    if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
                        if (supportMultiScreen) {
                            changeWindow(sCount);
                            MyLog.e(TAG,
                                    "doubleClick2: index=" + currentClickIndex
                                            + ";supportHorPtz=" + supportMultiScreen);
                        } else {
                            MyLog.e(TAG,
                                    "doubleClick1: index=" + currentClickIndex
                                            + ";supportHorPtz=" + supportMultiScreen);
                        }

                    }// 竖屏
                    else {
                        changeWindow(sCount);
                        MyLog.e(TAG,
                                "doubleClick3: index=" + currentClickIndex
                                        + ";supportHorPtz=" + supportMultiScreen);
                    }
                } else if (CURRENT_SCREEN_COUNT != SCREEN_COUNT_1) {
                    changeWindow(SCREEN_COUNT_1);
                }
            } else if (checkIndex) {// 点击窗口内的控件
                switch (which) {
                    // Retry button: runs the usual resume or connect sequence for this window.
                    case 4357:// 重试按钮
                        resumeChannel(frame);
                        break;
                    // Opens the reason screen only when the window is not connecting, has at most
                    // four windows on screen and has an error message that
                    // PlayConsts.linkFailedMap knows.
                    case 4368:// 查看失败原因
                        if (!frame.isConnecting()) {
                            if (CURRENT_SCREEN_COUNT <= 4) {
                                if (PlayConsts.linkFailedMap.containsKey(frame
                                        .getErrorMsg())) {
                                    Intent intent = new Intent();
                                    intent.setClass(JVPlayLiveActivity.this,
                                            JVPlayFaildReasonActivity.class);
                                    intent.putExtra("errorMsg",
                                            frame.getErrorMsg());
                                    startActivity(intent);
                                }
                            }
                        }
                        break;
                    // Selects the window, then opens the channel picker. onActivityResult request
                    // 1000 receives the choice and fills the windows from slot 0.
                    case 4375:// 选择通道
                        changeBorder(frame.getIndex());
                        Intent intent = new Intent(this, DeviceCenterActivity.class);
                        intent.putExtra("FROM_LIVE", true);
                        startActivityForResult(intent, 1000);
                        break;
                }
            } else {
                // 横屏
                if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
                    boolean supportMultiScreen = PlaySettings.getInstance()
                            .isSupportMultiScreen();
                    if (!supportMultiScreen) {
                        if (playHorRL.getVisibility() == View.VISIBLE) {
                            playHorRL.setVisibility(View.GONE);
                        } else {
                            playHorRL.setVisibility(View.VISIBLE);
                        }
                    }
                }// 竖屏
                else {
                    if (playVerRL.getVisibility() == View.VISIBLE) {
                        playVerRL.setVisibility(View.GONE);
                    } else {
                        playVerRL.setVisibility(View.VISIBLE);
                    }
                }
                changeBorder(frame.getIndex());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLongClick(Channel channel) {
        // A long press always selects the window. Only a non-empty window offers to delete its
        // channel.
        int currentClickIndex = channel.getIndex();
        changeBorder(currentClickIndex);
        if (!channel.isEmpty()) {
            // 删除通道
            showDeleteDialog(currentClickIndex);
        }
    }

    /**
     * Sets the selected window's viewport for the orientation about to be entered, since
     * changeOrientation calls this before rotating. From landscape the size is mScreenWidth by 0.8
     * x mScreenWidth: 1080 gives 1080x864. From portrait it is mScreenHeight by mScreenWidth, for
     * example 1920x1080. The size is divided by the window count, which is 1 on the only shown
     * call path.
     */
    @SuppressWarnings("deprecation")
    public void changeOriginSize() {
        int resWidth = 0;
        int resHeight = 0;
        if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
            resWidth = mScreenWidth / Math.abs(CURRENT_SCREEN_COUNT);
            resHeight = (int) (mScreenWidth * 0.8f) / Math.abs(CURRENT_SCREEN_COUNT);
        } else {
            resWidth = mScreenHeight / Math.abs(CURRENT_SCREEN_COUNT);
            resHeight = mScreenWidth / Math.abs(CURRENT_SCREEN_COUNT);
        }

        PlayUtil.setViewPort(lastClickIndex, 0, 0, resWidth, resHeight);
        channelList.get(lastClickIndex).setLastPortWidth(resWidth);
        channelList.get(lastClickIndex).setLastPortHeight(resHeight);
    }

    /**
     * Gestures on windows are ignored on this screen.
     */
    @Override
    public void onGesture(int index, int gesture, int factor, Point one,
                          Point two) {
    }

    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {
        // Manager events may arrive off the UI thread. Re-posting them through the handler makes
        // onHandler process them one at a time, in arrival order.
        handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        Log.e("onHandler====", "what=" + what + "|||arg1=" + arg1
                + "|||arg2=" + arg2);
        switch (what) {
            case WHAT_DUMMY:
                for (int i = 0; i < CURRENT_SCREEN_COUNT; i++) {
                    SurfaceView surfaceView = manager.getChannel(i).getSurfaceView();
                    if (surfaceView != null && WIDTH > 0 && HEIGHT > 0) {
                        MyLog.d(TAG, "setFixedSize-" + i + ": " + WIDTH + "x" + HEIGHT);
                        surfaceView.getHolder().setFixedSize(WIDTH, HEIGHT);
                    }
                }
                break;
            case 2:// 录像计时
                updateRecordCount(arg1);
                break;
            // Runs a ConnectThread for each window on the page once every window there has a
            // Surface. Otherwise it checks again after 500 ms. In one-window mode arg2 is the
            // page, which is also the window index, and that window is resumed directly.
            case WHAT_CHECK_SURFACE: {
                int pageSize = currentPageChannelList.size();
                boolean ready = true;
                for (int i = 0; i < pageSize; i++) {
                    if (currentPageChannelList.get(i).getSurface() == null) {
                        ready = false;
                        break;
                    }
                }

                if (ready) {
                    if (SCREEN_COUNT_1 == CURRENT_SCREEN_COUNT) {
                        resumeChannel(channelList.get(arg2));
                        break;
                    }

                    for (int i = 0; i < pageSize; i++) {
                        // The thread index is a position within currentPageChannelList, not a
                        // window index.
                        new ConnectThread(i).start();
                    }
                } else {
                    handler.sendMessageDelayed(
                            handler.obtainMessage(WHAT_CHECK_SURFACE, arg1, arg2),
                            DELAY_CHECK_SURFACE);
                }
                break;
            }
            case 4641:// 刷新连接状态
                changeLinkState(arg1, arg2, 1);
                break;
            case 4642:// 连接失败
                changeLinkState(arg1, arg2, 3);
                break;
            // arg1 is the window. Every connection change clears its talk state and unlocks
            // paging, which onPageSelected locks in multi-window mode.
            case 161: {// 连接状态改变
                Channel cfWa = channelList.get(arg1);
                cfWa.setVoiceCalling(false);
                playViewPager.setDisableSliding(false);
                switch (arg2) {
                    // The error text and viewport origin are reset, and any stream-switch banner
                    // is hidden because the new stream is connected.
                    case 1:// 连接成功
                        cfWa.setErrorMsg("");
                        cfWa.setConnectChange(true);
                        cfWa.setLastPortLeft(0);
                        cfWa.setLastPortBottom(0);

                        changeLinkState(arg1, R.string.connect_ok, 1);
                        if (streamChangingTV.getVisibility() == View.VISIBLE) {
                            streamChangingTV.setText("");
                            streamChangingTV.setVisibility(View.GONE);
                        }
                        break;
                    // After a disconnect the checks run in this order: a pending delete, then a
                    // pending stream switch, then the finishing or page-reconnect path. Delete and
                    // stream switch act on lastClickIndex, not on arg1.
                    case 2:// 断开成功
                        stopAllFunc();
                        cfWa.setPaused(false);
                        cfWa.setConnected(false);
                        cfWa.setConnecting(false);
                        cfWa.setIFRAMEOK(false);
                        cfWa.setOFrameOK(false);

                        if (deleteChannel) {
                            channelList.get(lastClickIndex).setEmpty(true);
                            changeLinkState(lastClickIndex, R.string.add_device, 0);
                            deleteChannel = false;
                        }
                        if (changingStream) {
                            // getStreamPlayUrl indexes by lastClickIndex, so a missing selection
                            // falls back to window 0.
                            if (lastClickIndex == -1) {
                                lastClickIndex = 0;
                            }
                            getStreamPlayUrl(streamIndex);

                            changingStream = false;
                        } else {
                            MyLog.d(TAG, "onHandler====  CCONNECTTYPE_DISOK- no no no change stream");
                            if (finishing) {

                                changeLinkState(arg1, R.string.error2, 3);
                            } else {

                                // isHuaPing is set when a swipe disconnected a neighbour window.
                                // While it is false, the window whose index equals
                                // currentPageIndex is disconnected here before the page is checked
                                // again.
                                if (!isHuaPing) {
                                    // 断开当前页窗口
                                    PlayUtil.disConnectWindow(currentPageIndex);
                                }
                                handler.removeMessages(WHAT_CHECK_SURFACE);
                                currentPageChannelList = manager.getValidChannelList(currentPageIndex);
                                handler.sendMessage(handler.obtainMessage(WHAT_CHECK_SURFACE, currentPageIndex, currentPageIndex));

                                int pageSize = currentPageChannelList.size();
                                // The selection stays on lastClickIndex if that window is on this
                                // page. Otherwise it moves to the page's first window. Example:
                                // page 1 of a 4-window layout holds windows 4 to 7, and a
                                // selection of 2 moves to 4.
                                int targetIndex = currentPageChannelList.get(0).getIndex();
                                for (int i = 0; i < pageSize; i++) {
                                    if (lastClickIndex == currentPageChannelList.get(i).getIndex()) {
                                        targetIndex = lastClickIndex;
                                        break;
                                    }
                                }
                                changeBorder(targetIndex);
                            }
                        }

                        break;
                }
                break;
            }
            case 4629:// 恢复所有窗口
                if (manager != null) {
                    manager.resumeAll();
                } else {
                    manager = PlayLiveWindowManager.getIntance(this);
                }

                break;
            case 4640:// 切换窗口
                changeWindow(arg1);
                break;
            case 169: {// I帧到达
                Channel conn = channelList.get(arg1);
                if (!conn.isHasShownNotDratelorDev()) {
                    changeLinkState(arg1, R.string.i_ok, 4644);
                    conn.setHasShownNotDratelorDev(true);
                }
                conn.setIFRAMEOK(true);
                conn.setConnected(true);
                conn.setConnecting(false);
                conn.setPaused(false);
                MyLog.e(TAG, "AboutPlay_55-connectChange-iOK-index=" + arg1);
                changeLinkState(arg1, R.string.i_ok, 2);
                break;
            }
        }
    }

    @Override
    public void onLifecycle(int which, int stage, Surface surface, int width,
                            int height) {
        // Surface callback for window `which`. Stage 1 stores the surface and resumes the window
        // if it is on the visible page. Stage 2 records the new size and resets the viewport
        // origin. Stage 3 drops the surface and pauses the window.
        final Channel currentChannel = channelList.get(which);

        // A null or empty page list counts as size 0, so no window is treated as visible.
        int pageSize = currentPageChannelList != null
                && currentPageChannelList.size() > 0 ? currentPageChannelList
                .size() : 0;
        boolean isCurrentIndex = false;
        for (int i = 0; i < pageSize; i++) {
            if (which == currentPageChannelList.get(i).getIndex()) {
                isCurrentIndex = true;
                break;
            }
        }

        switch (stage) {
            case 1:// 创建
                MyLog.e(TAG, "AboutPlay_surface created:index="
                        + which
                        + ", isFromCurrent="
                        + isCurrentIndex);
                MyLog.e(
                        TAG,
                        "8mmnnklkl-STATUS_CREATED,index="
                                + which
                                + ";\nSurfaceWidth="
                                + currentChannel.getSurfaceView().getWidth()
                                + ";SurfaceHeight="
                                + currentChannel.getSurfaceView().getHeight());

                currentChannel.setSurface(surface);

                if (isCurrentIndex) {
                    resumeChannel(currentChannel);
                    MyLog.e(TAG, "surface created:index=" + which + ",resumeChannel");
                } else {
                    if (SCREEN_COUNT_1 == CURRENT_SCREEN_COUNT && !currentChannel.isConnected()) {
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                MyLog.e(TAG, "surface created:index="
                                        + currentChannel.getIndex()
                                        + ",connectChannel");
                                MyLog.e("yuyuyu1", "surface create 调用连接");
                            }
                        }.start();
                    }
                }
                break;
            case 2:// 改变
                MyLog.e(TAG, "surface changed:index=" + which
                        + ",do nothing");
                currentChannel.setSurface(surface);
                currentChannel.setLastPortWidth(width);
                currentChannel.setLastPortHeight(height);
                currentChannel.setLastPortLeft(0);
                currentChannel.setLastPortBottom(0);
                break;
            case 3:// 销毁
                MyLog.e(TAG, "surface destroyed:index=" + which
                        + ",surface = null & pause channel");
                currentChannel.setSurface(null);
                pauseChannel(currentChannel);
                break;
        }
    }

    /**
     * 翻页时候断开其他窗口
     *
     * @param offset
     */
    public void disconnectOtherWindow(int offset) {
        // Handles a page change in one-window mode, where the page equals the window index. Page 0
        // disconnects window 1 and the last page disconnects the one before it, without checking
        // surfaces. A middle page disconnects the neighbour on the side swiped from, as given by
        // isLeft, if it is busy. That leaves the reconnect to the disconnect-done message. If the
        // neighbour is idle, it checks the new page's surfaces at once. Example: 3 to 4 with
        // isLeft true looks at window 3.
        MyLog.e(TAG, "AboutPlay_-1-1_disconnectOtherWindow_E");
        // 第一页或最后一页时，断开相邻的窗口
        if (offset == 0) {
            PlayUtil.disConnectWindow(offset + 1);
            channelList.get(offset + 1).setHasShownNotDratelorDev(false);
            MyLog.e(TAG, "AboutPlay_-1-1_disconnectOtherWindow_1");
        } else if (offset == channelList.size() - 1) {
            PlayUtil.disConnectWindow(offset - 1);
            channelList.get(offset - 1).setHasShownNotDratelorDev(false);
            MyLog.e(TAG, "AboutPlay_-1-1_disconnectOtherWindow_2");
        } else {
            // 断开滑过来的窗口，如果没有连接，则直接检查当前页
            if (isLeft) {
                if (channelList.get(offset - 1).isConnected()
                        || channelList.get(offset - 1).isConnecting()) {
                    PlayUtil.disConnectWindow(offset - 1);
                    isHuaPing = true;
                    channelList.get(offset - 1).setHasShownNotDratelorDev(false);
                } else {
                    MyLog.e(TAG, "MyViewPager1_disable=true");
                    handler.removeMessages(WHAT_CHECK_SURFACE);
                    currentPageChannelList = manager
                            .getValidChannelList(offset);
                    handler.sendMessage(handler.obtainMessage(WHAT_CHECK_SURFACE, currentPageIndex, offset));

                    int pageSize = currentPageChannelList.size();
                    int targetIndex = currentPageChannelList.get(0).getIndex();
                    for (int i = 0; i < pageSize; i++) {
                        if (lastClickIndex == currentPageChannelList.get(i).getIndex()) {
                            targetIndex = lastClickIndex;
                            break;
                        }
                    }
                    changeBorder(targetIndex);
                }
            } else {
                if (channelList.get(offset + 1).isConnected()
                        || channelList.get(offset + 1).isConnecting()) {
                    PlayUtil.disConnectWindow(offset + 1);
                    isHuaPing = true;
                    channelList.get(offset + 1).setHasShownNotDratelorDev(false);
                } else {
                    MyLog.e(TAG, "MyViewPager1_disable=true");
                    handler.removeMessages(WHAT_CHECK_SURFACE);
                    currentPageChannelList = manager
                            .getValidChannelList(offset);
                    handler.sendMessage(handler.obtainMessage(WHAT_CHECK_SURFACE, currentPageIndex, offset));

                    int pageSize = currentPageChannelList.size();
                    int targetIndex = currentPageChannelList.get(0).getIndex();
                    for (int i = 0; i < pageSize; i++) {
                        if (lastClickIndex == currentPageChannelList.get(i).getIndex()) {
                            targetIndex = lastClickIndex;
                            break;
                        }
                    }
                    changeBorder(targetIndex);
                }
            }
            MyLog.e(TAG, "AboutPlay_-1-1_disconnectOtherWindow_3");
        }
        MyLog.e(TAG, "AboutPlay_-1-1_disconnectOtherWindow_X");
    }

    /**
     * 连接设备
     */
    private boolean connect(Channel channel, boolean isPlayDirectly,
                            boolean firstConnect, boolean longPort) {
        // Posts the connecting2 status, marks the window connecting and calls
        // PlayUtil.JmixConnectDevice with the window's surface. A result above zero means the
        // connect started. Any other result clears every connection flag so a retry starts clean.
        // firstConnect and longPort do not change the outcome.
        handler.sendMessage(handler.obtainMessage(4641,
                channel.getIndex(), R.string.connecting2, null));
        boolean isCon = false;
        int con = -1;
        if (channel != null) {
            channel.setConnecting(true);
            con = PlayUtil.JmixConnectDevice(channel, channel.getSurface());
            if (con > 0) {
                channel.setPlayDirectly(isPlayDirectly);
                isCon = true;
            } else {
                channel.setPaused(false);
                channel.setConnected(false);
                channel.setConnecting(false);
                channel.setIFRAMEOK(false);
                channel.setOFrameOK(false);
                MyLog.e(
                        TAG,
                        "AboutPlay_22-connectChannel-intRes;index=" + channel.getIndex() + ";connectIntRes=" + con);
            }
            MyLog.e(TAG, "AboutPlay_22-connectChannel-index="
                    + channel.getIndex() + ";start connect ;isPlayDirectly="
                    + isPlayDirectly);
        } else {
            MyLog.e(TAG, "AboutPlay_22-connectChannel-index="
                    + channel.getIndex() + "channel is null");
        }
        MyLog.e(TAG, "AboutPlay_22-connectChannel-X;index="
                + channel.getIndex() + ";connectIntRes=" + con);
        return isCon;
    }

    /**
     * Brings a window to playing according to its state. An empty window shows add-device, on the
     * UI thread. If it is connecting, the surface is handed over. If it is idle, a connect starts,
     * and a failure posts 4642. If it is paused, the video resumes onto its surface. If it is
     * already playing, nothing happens. It returns true when the surface was put to use.
     * ConnectThread calls it off the UI thread, which is why status text goes through handler
     * messages.
     */
    public boolean resumeChannel(Channel channel) {
        boolean isUseSurface = false;

        if (channel == null) {
            MyLog.e(TAG, "AboutPlay_33-resumeChannel-Error;index="
                    + channel.getIndex() + ",is null;");
            return isUseSurface;
        }

        if (channel.isEmpty()) {
            // ConnectThread calls this off the UI thread; the views change on the UI thread.
            final int emptyIndex = channel.getIndex();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    changeLinkState(emptyIndex, R.string.add_device, 0);
                }
            });
            return false;
        }
        MyLog.e(TAG, "AboutPlay_33-resumeChannel-E;index="
                + channel.getIndex() + ",resume Channel,isOFrame="
                + channel.isOFrameOK() + ",isIFrame=" + channel.isIFRAMEOK()
                + ",isPause=" + channel.isPaused() + ",isConnecting="
                + channel.isConnecting() + ",isConnected="
                + channel.isConnected());
        if (!channel.isConnected()) {
            MyLog.e(TAG, "AboutPlay_33-resumeChannel-1;index="
                    + channel.getIndex());
            // A connect is already running, so it only re-sends the status and gives the current
            // surface to PlayUtil instead of starting a second connect.
            if (channel.isConnecting()) {

                handler.sendMessage(handler.obtainMessage(4641,
                        channel.getIndex(), R.string.connecting1, null));

                MyLog.e(TAG, "77777777777AboutPlay_55-connectChange-iOK-index=" + channel.getIndex() + "is connecting,show loading");
                MyLog.e(TAG,
                        "AboutPlay_33-resumeChannel-index="
                                + channel.getIndex()
                                + ";is connecting do nothing,surface="
                                + channel.getSurface());
                PlayUtil.resumeSurface(channel.getIndex(),
                        channel.getSurface());
                isUseSurface = true;
            } else {
                boolean isCon = connect(channel, true, false, false);
                if (!isCon) {
                    handler.sendMessage(handler.obtainMessage(
                            4642, channel.getIndex(),
                            R.string.connect_failed1, null));
                    MyLog.e(TAG, "AboutPlay_33-resumeChannel-index="
                            + channel.getIndex() + ";connecting failed");
                } else {
                    MyLog.e("yuyuyu1", "resume 调用连接");
                    channel.setPaused(false);
                    isUseSurface = true;
                    MyLog.e(TAG, "AboutPlay_33-resumeChannel-index="
                            + channel.getIndex()
                            + ";start connecting,surface="
                            + channel.getSurface());
                }
            }
        } else if (channel.isPaused()) {
            MyLog.e(TAG, "AboutPlay_33-resumeChannel-2;index="
                    + channel.getIndex());
            Surface surface = channel.getSurface();
            if (surface != null) {
                MyLog.e(TAG, "AboutPlay_33-resumeChannel-3;index="
                        + channel.getIndex());
                boolean resumeResult = PlayUtil.resumeVideo(channel.getIndex(), channel.getSurface());
                MyLog.e(TAG, "AboutPlay_33-resumeChannel-4;index=" + channel.getIndex() + "；resumeResult=" + resumeResult);
                // The paused flag follows the result. Example: resumeVideo false leaves it paused
                // and shows resuming3, and true clears it and shows resuming4.
                channel.setPaused(!resumeResult);
                MyLog.e(TAG,
                        "AboutPlay_33-resumeChannel-index="
                                + channel.getIndex()
                                + ";paused resuming");
                if (!resumeResult) {
                    MyLog.e(TAG, "AboutPlay_33-resumeChannel-4;index=" + channel.getIndex() + "；resumeResult=" + resumeResult + "1111111111111111111");
                    handler.sendMessage(handler.obtainMessage(4641,
                            channel.getIndex(), R.string.resuming3, null));
                } else {
                    MyLog.e(TAG, "AboutPlay_33-resumeChannel-4;index=" + channel.getIndex() + "；resumeResult=" + resumeResult + "2222222222222222222");
                    handler.sendMessage(handler.obtainMessage(4641,
                            channel.getIndex(), R.string.resuming4, null));

                }
                isUseSurface = resumeResult;
            } else {

                MyLog.e(TAG,
                        "AboutPlay_33-resumeChannel-index="
                                + channel.getIndex() + ";surface is null");
            }
        } else {
            MyLog.e(TAG, "AboutPlay_33-resumeChannel:index=" + channel.getIndex()
                    + ";connected & !paused do nothing ");
        }
        MyLog.e(TAG, "AboutPlay_33-resumeChannel-X;index="
                + channel.getIndex() + ";result=" + isUseSurface);
        return isUseSurface;
    }

    public boolean pauseChannel(Channel channel) {
        // Pauses only a connected window that is not yet paused. The flag is set before
        // PlayUtil.pauseVideo, so it stays set even if that call fails. The return value is the
        // pauseVideo result.
        boolean isUseSurface = false;

        if (channel == null) {
            MyLog.e(TAG, "AboutPlay_44-pauseChannel-Error;index="
                    + channel.getIndex() + ",is null;");
            return isUseSurface;
        }
        MyLog.e(TAG, "AboutPlay_44-pauseChannel-E;index=" + channel.getIndex());
        if (channel.isConnected()) {
            MyLog.e(TAG, "AboutPlay_44-pauseChannel-1;index=" + channel.getIndex());
            if (!channel.isPaused()) {
                MyLog.e(TAG, "AboutPlay_44-pauseChannel-2;index=" + channel.getIndex());
                channel.setPaused(true);

                isUseSurface = PlayUtil.pauseVideo(channel.getIndex());
                MyLog.e(TAG, "AboutPlay_44-pauseChannel-6;index=" + channel.getIndex());
                MyLog.e(TAG, "AboutPlay_44-pauseChannel-X;index=" + channel.getIndex() + ";videopause=" + isUseSurface);
            }
        }
        MyLog.e(TAG, "AboutPlay_44-pauseChannel-X;index="
                + channel.getIndex() + ";result=" + isUseSurface + ",isOFrame=" + channel.isOFrameOK() + ",isIFrame=" + channel.isIFRAMEOK() + ",isPause=" + channel.isPaused()
                + ",isConnecting=" + channel.isConnecting() + ",isConnected=" + channel.isConnected());
        return isUseSurface;
    }

    /**
     * 设置窗口
     */
    public void setChannels() {
        // Resets the page and selection to 0, then gives each slot its list position as index,
        // clears its hint flag and registers it with the manager. Indexes therefore always match
        // list positions.
        currentPageIndex = 0;
        lastClickIndex = 0;
        for (int i = 0; i < channelList.size(); i++) {
            channelList.get(i).setIndex(i);
            channelList.get(i).setHasShownNotDratelorDev(false);
            manager.addChannel(channelList.get(i));
        }
    }


    /**
     * 判断当前窗口是否都未链接
     *
     * @return true都未链接
     */
    public boolean isAllDisconnected() {
        // Side effect: the first busy window found has its non-Dratelor hint flag cleared.
        boolean isAllDisconnected = true;
        // Returns true for a null or empty list and stops at the first busy window.
        // DisConnectAllThread polls it to know when to finish.
        if (null != channelList && channelList.size() != 0) {
            try {
                int connectedSize = channelList.size();
                for (int i = 0; i < connectedSize; i++) {
                    if (channelList.get(i).isConnected()
                            || channelList.get(i).isConnecting()) {
                        isAllDisconnected = false;
                        channelList.get(i).setHasShownNotDratelorDev(false);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isAllDisconnected;
    }

    /**
     * 横竖屏转换
     */
    private void changeOrientation() {
        // Rotation is requested only after the layout is changed. playConfiguration still holds
        // the old orientation here, which is why landscape leads to portrait. Both overlays and
        // the layout grid are hidden first. Entering landscape without multi-screen support forces
        // one window.
        Channel currentChannel = channelList.get(lastClickIndex);
        playHorRL.setVisibility(View.GONE);
        playVerRL.setVisibility(View.GONE);
        mutiScreenGridView.setVisibility(View.GONE);
        leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[0]);
        rightSingleSoundTrack.setImageResource(rightSoundTrackImgArray[0]);

        if (CURRENT_SCREEN_COUNT == SCREEN_COUNT_1) {
            changeOriginSize();
        }
        if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
            MyLog.v(TAG, "change => portrait");

            playViewPager.setLayoutParams(reParamsVer);
            mTopBarView.setVisibility(View.VISIBLE);
            fullScreen(false);
            fullScreenIV.setVisibility(View.VISIBLE);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            MyLog.v(TAG, "change => landscape");

            playViewPager.setLayoutParams(reParamsHor);
            playHorRL.setLayoutParams(reParamsHor);
            mTopBarView.setVisibility(View.GONE);
            fullScreen(true);
            fullScreenIV.setVisibility(View.GONE);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (PlaySettings.getInstance().isSupportMultiScreen()) {
                playViewPager.setDisableSliding(false);
            } else {
                changeOneScreen();
                playViewPager.setDisableSliding(false);
            }
        }
    }

    /**
     * 窗口改变
     *
     * @param changeTo
     */
    private void changeWindow(final int changeTo) {
        MyLog.e(TAG, "AboutPlay-changeWindow-E");
        try {

            if (CURRENT_SCREEN_COUNT == SCREEN_COUNT_1 && changeTo > SCREEN_COUNT_1) {
                MyLog.e(TAG, "changeWindow,now=" + CURRENT_SCREEN_COUNT + ";changeTo=" + changeTo + ";一切多");
                //当前窗口是连接中,且O,I帧都还没来,则断开
                if (channelList.get(lastClickIndex).isConnecting()
                        && !channelList.get(lastClickIndex).isOFrameOK()
                        && !channelList.get(lastClickIndex).isIFRAMEOK()) {
                    MyLog.e(TAG, "changeWindow,一切多,连接中，O,I没过来，断开视频连接，index=+"
                            + lastClickIndex);
                    PlayUtil.disConnectWindow(lastClickIndex);
                    channelList.get(lastClickIndex).setHasShownNotDratelorDev(false);
                    channelList.get(lastClickIndex).setConnecting(false);
                    channelList.get(lastClickIndex).setConnected(false);
                }
            }

            if (CURRENT_SCREEN_COUNT != changeTo && changeTo == SCREEN_COUNT_1) {
                MyLog.e(TAG, "changeWindow,now=" + CURRENT_SCREEN_COUNT + ";changeTo=" + changeTo + ";多切一");
                MyLog.e(TAG, "AboutPlay-changeWindow-多切1-E");

                createDialog("", false);
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            MyLog.e(TAG, "AboutPlay-changeWindow-1");
                            // This local list hides the field of the same name. The thread works
                            // on its own snapshot of the page.
                            ArrayList<Channel> currentPageChannelList = manager
                                    .getValidChannelList(currentPageIndex);
                            int pageSize = currentPageChannelList.size();

                            for (int i = 0; i < pageSize; i++) {
                                // 断开当前页除选中窗口外的其他窗口
                                if (currentPageChannelList.get(i).getIndex() != lastClickIndex) {
                                    MyLog.e(TAG, "AboutPlay-changeWindow-多切1-Dis-E");
                                    PlayUtil.disConnectWindow(
                                            currentPageChannelList.get(i).getIndex());
                                    currentPageChannelList.get(i).setHasShownNotDratelorDev(false);
                                    MyLog.e(TAG, "AboutPlay-changeWindow-多切1-Dis-X");
                                }
                            }

                            MyLog.e(TAG, "AboutPlay-changeWindow-2");
                            Thread.sleep(400);
                            MyLog.e(TAG, "AboutPlay-changeWindow-3");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissDialog();
                                    realChangeWindow(changeTo);
                                }
                            });

                            MyLog.e(TAG, "AboutPlay-changeWindow-E");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        super.run();
                    }
                }.start();
            } else {
                MyLog.e(TAG, "changeWindow,now=" + CURRENT_SCREEN_COUNT + ";changeTo=" + changeTo + ";非多切一");
                realChangeWindow(changeTo);
            }
            MyLog.e(TAG, "AboutPlay-changeWindow-X");
        } catch (Exception e) {
            e.printStackTrace();
        }
        playBackGroud.setBackgroundColor(getResources().getColor(
                R.color.black));
    }

    /**
     * Rebuilds the pages for changeTo windows. The page is lastClickIndex / changeTo: a selection
     * of 5 lands on page 1 with 4 windows, page 0 with 9 and page 5 with 1. Setting the adapter
     * again makes the pager rebuild from the new list. In multi-window mode the grid choice
     * becomes sqrt(count) - 1, so 4 gives 1 and 9 gives 2.
     */
    private void realChangeWindow(final int changeTo) {
        createDialog("", false);
        try {
            // Going from one window to many stops record, sound, talk and pan-tilt first, because
            // those only work for a single window.
            if (CURRENT_SCREEN_COUNT == SCREEN_COUNT_1 && changeTo > SCREEN_COUNT_1) {
                stopAllFunc();
            }
            CURRENT_SCREEN_COUNT = changeTo;
            ArrayList<View> manageList = manager.genPageList(changeTo);
            myPagerAdapter.update(manageList);
            playViewPager.setAdapter(myPagerAdapter);
            myPagerAdapter.notifyDataSetChanged();
            currentPageIndex = (lastClickIndex >= 0) ? lastClickIndex
                    / changeTo : 0;
            playViewPager.setCurrentItem(currentPageIndex, false);
            playViewPager.setDisableSliding(false);
            currentPageChannelList = manager
                    .getValidChannelList(currentPageIndex);

            changeBorder(lastClickIndex >= 0 ? lastClickIndex : 0);

            if (SCREEN_COUNT_1 != changeTo) {
                mutiScreenAdapter.setSelectedIndex((int) ((Math.sqrt(CURRENT_SCREEN_COUNT) - 1)));
                mutiScreenGridView.setVisibility(View.GONE);
            }
            dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 改变选中窗口的边框
     *
     * @param Select
     */
    private void changeBorder(int Select) {
        // Moves the highlight to window Select. The previous window's container goes back to
        // COLOR_DEFAULT only when the selection changes. Calling with the current selection just
        // applies the highlight again. A missing view or parent asks the manager to build the
        // page. Any failure is caught and only logged.
        try {
            if (lastClickIndex != Select) {
                if (lastClickIndex >= 0) {
                    ((View) manager.getView(lastClickIndex).getParent())
                            .setBackgroundColor(COLOR_DEFAULT);
                }
                lastClickIndex = Select;
            }

            if (SCREEN_COUNT_1 == CURRENT_SCREEN_COUNT) {
                if (manager.getView(lastClickIndex) == null) {
                    manager.getPageView(lastClickIndex);
                }

                if (manager.getView(lastClickIndex).getParent() == null) {
                    manager.getPageView(lastClickIndex);
                }
                ((View) manager.getView(lastClickIndex).getParent())
                        .setBackgroundColor(COLOR_BLACK);
            } else {
                if (manager.getView(lastClickIndex).getParent() == null) {
                    manager.getPageView(lastClickIndex);
                }
                View parentView = (View) manager.getView(lastClickIndex).getParent();
                if (parentView != null) {
                    parentView.setBackground(getResources().getDrawable(R.drawable.playwindow_select));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置云台速度
     */
    public void setPTZSpeed(int speed) {
        // Stores the speed on the parent device and moves the bar and its text to match. Moving
        // the bar calls onProgressChanged, which also writes the speed to the slot.
        channelList.get(lastClickIndex).getParent()
                .setPtzSpeed(speed);

        ptzSeekBar.setProgress(speed);// 更新控件位置
        ptzSpeedTV.setText("" + speed);// 更新数据
    }

    /**
     * 设置通道信息
     */
    private void setChannelInfo(int index) {
        Channel channelResult = channelList.get(index);
        String devName = channelResult.getChannelName();
    }

    /**
     * 点击云台、对讲、码流后相关状态
     */
    private void showFuncLayout(boolean flag, int index) {
        // With flag true the function row is shown and the overlay area hidden, and index is
        // ignored. With flag false only the overlay at index is shown. Choosing pan-tilt also
        // requests control and loads the slot's speed into the bar.
        if (flag) {
            mFuncLayout.setVisibility(View.VISIBLE);
            overlapRL.setVisibility(View.GONE);
        } else {
            mFuncLayout.setVisibility(View.GONE);
            overlapRL.setVisibility(View.VISIBLE);
            for (int i = 0; i < overLayArrayList.size(); i++) {
                overLayArrayList.get(i).setVisibility(View.GONE);
            }
            overLayArrayList.get(index).setVisibility(View.VISIBLE);

            if (index == ptzIndex) {
                getPTZStart();

                ptzSeekBar.setProgress(channelList.get(lastClickIndex).getYtSpeed());
                ptzSpeedTV.setText("" + channelList.get(lastClickIndex).getYtSpeed());
            }
        }
    }

    /**
     * The frame is the current millis cast to int, modulo 7, and made positive. A cast value of
     * -10 gives -3, then 3. Each call posts the timer again for 200 ms later, so the animation
     * runs until handler.removeCallbacks(mUpdateMicStatusTimer) is called.
     */
    protected void updateMicStatus() {
        long currentTime = System.currentTimeMillis();
        int index = Math.abs((int) currentTime % 7);
        leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[index]);
        rightSingleSoundTrack.setImageResource(rightSoundTrackImgArray[index]);
        leftDoubleSoundTrack.setImageResource(leftSoundTrackImgArray[index]);
        rightDoubleSoundTrack.setImageResource(rightSoundTrackImgArray[index]);
        callMoveBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(horSoundTrackImgArray[index]), null, null);
        handler.postDelayed(mUpdateMicStatusTimer, 200);
    }

    /**
     * Timer body for the level animation. Each run draws a frame and schedules the next run.
     */
    protected Runnable mUpdateMicStatusTimer = new Runnable() {
        @Override
        public void run() {
            updateMicStatus();
        }
    };


    //显示方向
    public void showPTZDirection(int index, int direction, boolean flag,
                                 int iconDrawerId) {
        // Shows or hides an indicator inside window index by passing the manager one of its view
        // ids for direction 1 to 4 or 8. Direction 8 also sets the centre icon. In landscape the
        // indicator is always hidden.
        try {
            if (manager.getView(index) == null) {
                return;
            }

            ViewGroup parent = (ViewGroup) manager.getView(index).getParent();

            int resId = -1;
            switch (direction) {
                case 1:
                    resId = 4353;
                    break;
                case 2:
                    resId = 4354;
                    break;
                case 3:
                    resId = 4355;
                    break;
                case 4:
                    resId = 4356;
                    break;
                case 8:
                    resId = 4352;
                    manager.setCenterResId(parent, iconDrawerId);
                    break;
            }

            if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
                flag = false;
            }
            manager.setViewVisibility(parent, resId, flag ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the status views inside window index by type: 0 empty, 1 or 4 connecting, 2 playing, 3
     * failed, 5 unknown, 4644 show the device hint and 4643 hide it. Sizes shrink with the square
     * root of the window count. With mScreenWidth 1080 and 4 windows, stateWidth is 54, textSize
     * 270 and the retry size 108. One window uses a retry size of 1080/6 = 180. The call does
     * nothing if the window view does not exist.
     */
    public void changeLinkState(int index, int msgId, int type) {
        try {
            if (manager.getView(index) == null) {
                return;
            }

            int testTextSize = testSizeConnectingArray[0];
            int stateWidth = mScreenWidth / 10
                    / (int) Math.sqrt(CURRENT_SCREEN_COUNT);
            int textSize = mScreenWidth / 2
                    / (int) Math.sqrt(CURRENT_SCREEN_COUNT);
            int reconnectSize;

            if (CURRENT_SCREEN_COUNT == SCREEN_COUNT_1) {
                reconnectSize = mScreenWidth / 6;
            } else {
                reconnectSize = mScreenWidth / 5
                        / (int) Math.sqrt(CURRENT_SCREEN_COUNT);
            }

            MyLog.e("changeLinkState", "index=" + index + ";gifWidth="
                    + stateWidth + ";retryImgWidth=" + reconnectSize
                    + ";stateViewWidth=" + textSize);

            // Text size comes from testSizeConnectingArray: 14 for one window, and
            // getIndexByScreen + 1 for the rest, so 4 windows use 10 and 9 windows use 8.
            if (CURRENT_SCREEN_COUNT > 1) {
                testTextSize = testSizeConnectingArray[getIndexByScreen(CURRENT_SCREEN_COUNT) + 1];
            }

            ViewGroup parent = (ViewGroup) manager.getView(index).getParent();
            switch (type) {
                case 0:// 空通道
                    manager.setViewVisibility(parent, 4374, View.VISIBLE);
                    manager.setViewVisibility(parent, 4360, View.GONE);
                    manager.setViewVisibility(parent, 4361, View.GONE);
                    manager.setViewVisibility(parent, 4359, stateWidth,
                            View.GONE);
                    break;
                case 1://正在链接设备的样式
                case 4:
                    manager.setViewVisibility(parent, 4360, View.VISIBLE);
                    manager.setViewVisibility(parent, 4361, View.GONE);
                    manager.setViewVisibility(parent, 4374, View.GONE);
                    manager.setViewVisibility(parent, 4369, textSize,
                            View.VISIBLE);
                    manager.setViewVisibility(parent, 4359, stateWidth,
                            View.VISIBLE);
                    if (PlaySettings.getInstance().isDebugMode()) {
                        manager.setInfo(parent, 4358, index + ";"
                                + getResources().getString(msgId), testTextSize);
                    } else {
                        manager.setInfo(parent, 4358, getResources()
                                .getString(msgId), testTextSize);
                    }
                    break;
                case 2:// I帧到达，隐藏状态
                    MyLog.e(TAG, "77777777777AboutPlay_55-connectChange-iOK-index=" + index + "隐藏相关logo");
                    manager.setViewVisibility(parent, 4360, View.GONE);
                    manager.setViewVisibility(parent, 4361, View.GONE);
                    manager.setViewVisibility(parent, 4374, View.GONE);
                    break;
                case 3:// 连接失败
                    manager.setViewVisibility(parent, 4360, View.GONE);
                    manager.setViewVisibility(parent, 4374, View.GONE);
                    manager.setViewVisibility(parent, 4361, View.VISIBLE);
                    manager.setViewVisibility(parent, 4357, reconnectSize, View.VISIBLE);

                    // The link to the failure reason appears only when linkFailedMap knows the
                    // window's error and at most four windows are shown. Otherwise msgId is shown
                    // as the failure text.
                    if (PlayConsts.linkFailedMap.containsKey(channelList.get(index).getErrorMsg()) && CURRENT_SCREEN_COUNT <= 4) {
                        manager.setViewVisibility(parent, 4368, View.VISIBLE);
                        if (PlaySettings.getInstance().isDebugMode()) {
                            manager.setInfo(parent, 4372, index + ";" + getResources().getString(R.string.connect_failed), testTextSize);
                        } else {
                            manager.setInfo(parent, 4372, getResources().getString(R.string.connect_failed), testTextSize);
                        }
                        manager.setInfo(parent, 4368, getResources().getString(R.string.check_method), testTextSize);
                    } else {
                        manager.setViewVisibility(parent, 4368, View.GONE);
                        if (PlaySettings.getInstance().isDebugMode()) {
                            manager.setInfo(parent, 4372, index + ";" + getResources().getString(msgId), testTextSize);
                        } else {
                            manager.setInfo(parent, 4372, getResources().getString(msgId), testTextSize);
                        }
                    }
                    break;
                case 5:// 未知状态
                    manager.setViewVisibility(parent, 4360, View.GONE);
                    manager.setViewVisibility(parent, 4361, View.VISIBLE);
                    manager.setViewVisibility(parent, 4368,
                            View.GONE);
                    manager.setViewVisibility(parent, 4374,
                            View.GONE);
                    manager.setInfo(parent, 4372, getResources()
                            .getString(R.string.unknown), testTextSize);
                    break;
                case 4644:// 非自家设备提示
                    // The device check reads the selected window, not index.
                    boolean isJVDevice = channelList.get(lastClickIndex).getParent().isDratelorDevice();
                    MyLog.e("changeLinkState2222", "index=" + index + ";device=" + channelList.get(lastClickIndex).getParent().getFullNo() + ";isJVDev=" + channelList.get(lastClickIndex).getParent().isDratelorDevice());
                    if (!isJVDevice) {
                        // The non-Dratelor hint appears only in one-window mode. It is hidden 3000
                        // ms later by message 4643.
                        if (CURRENT_SCREEN_COUNT == SCREEN_COUNT_1) {
                            manager.setViewVisibility(parent, 4373, View.VISIBLE);
                            handler.sendMessageDelayed(handler.obtainMessage(4643, index, 0, null), 3000);
                        }
                    }
                    break;
                case 4643:// 隐藏提示
                    manager.setViewVisibility(parent, 4373, View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回事件
     */
    private void backMethod() {
        // In landscape, back only returns to portrait. In portrait it sets finishing, shows a wait
        // dialog, stops all functions and starts DisConnectAllThread, which closes the screen once
        // the windows are down.
        finishing = false;
        if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
            changeOrientation();
        } else {
            finishing = true;
            createDialog(R.string.waiting, false);
            try {
                stopAllFunc();
                new DisConnectAllThread().start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止对讲
     */
    private void stopLocalRecord() {
        // Ends a one-way talk press: monitoring resumes, the labels reset, the level animation
        // stops, the level images return to frame 0, the floating button icon is restored and
        // sending stops.
        longClicking = false;
        PlayUtil.startAudioMonitor(lastClickIndex);
        singleCallVerTV.setText(R.string.press_to_talk);
        callMoveBtn.setText(R.string.press_to_talk);
        handler.removeCallbacks(mUpdateMicStatusTimer);
        leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[0]);
        rightSingleSoundTrack.setImageResource(rightSoundTrackImgArray[0]);
        callMoveBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_hor_call), null, null);
        PlayUtil.stopRecordSendAudio(lastClickIndex);
    }

    /**
     * 多屏时先切换为一路
     *
     * @return true 已是一路
     */
    private boolean MultiScreenTo1() {
        // In multi-window mode it starts the switch to one window, shows a notice and returns
        // false, so the caller drops the action and the user taps again. singleBaseInfo here still
        // uses the current selection, because the switch may finish on a background thread later.
        if (SCREEN_COUNT_1 != CURRENT_SCREEN_COUNT) {
            changeOneScreen();
            ToastUtils.show(this, R.string.wait_change_one_screen);
            singleBaseInfo();
            return false;
        }
        return true;
    }

    /**
     * 显示通道收藏状态
     */
    private void showLocalTagImg() {
        // Favourites are looked up by a LocalChannel made from the channel id and name, and both
        // tag icons are set to match.
        Channel channel = channelList.get(lastClickIndex);
        if (ChannelsUtil.checkChannelStatus(new LocalChannel(channel.getChannelid(), channel.getChannelName()))) {
            mTagImg.setImageResource(R.drawable.ic_dev_tag_pressed);
            deviceHTag.setImageResource(R.drawable.ic_dev_tag_pressed);
        } else {
            mTagImg.setImageResource(R.drawable.ic_dev_tag_default);
            deviceHTag.setImageResource(R.drawable.ic_dev_tag_default);
        }
    }

    /**
     * 切换通道收藏状态
     */
    private void setLocalTagImg() {
        // Toggles the selected channel between favourite and not, keeping both tag icons in step.
        Channel channel = channelList.get(lastClickIndex);
        LocalChannel localChannel = new LocalChannel(channel.getChannelid(), channel.getChannelName());
        if (ChannelsUtil.checkChannelStatus(localChannel)) {
            ChannelsUtil.deleteChannel(localChannel);
            mTagImg.setImageResource(R.drawable.ic_dev_tag_default);
            deviceHTag.setImageResource(R.drawable.ic_dev_tag_default);
        } else {
            ChannelsUtil.addChannel(localChannel);
            mTagImg.setImageResource(R.drawable.ic_dev_tag_pressed);
            deviceHTag.setImageResource(R.drawable.ic_dev_tag_pressed);
        }
    }

    /**
     * The first group of independent if blocks handles the portrait controls, each first making
     * sure one window is shown. The else-if chain that follows handles the remaining views. The
     * landscape pan-tilt id matches both the block that toggles the landscape joystick and
     * requests control, and a later branch that only switches to one window.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if ((id == R.id.device_voice || id == R.id.sound_himg || id == R.id.sound_himg)) {
            if (MultiScreenTo1()) {
                //对讲时不能操作声音
                if (channelList.get(lastClickIndex).isVoiceCalling()) {
                    ToastUtils.show(this, R.string.sound_forbidden);
                    return;
                }
                if (sound(lastClickIndex)) {
                    mSoundImg.setImageResource(R.drawable.selector_play_soundon);
                    soundHImg.setImageResource(R.drawable.selector_play_soundon);
                } else {
                    mSoundImg.setImageResource(R.drawable.selector_play_soundoff);
                    soundHImg.setImageResource(R.drawable.selector_play_soundoff);
                }
            }
        }
        if ((id == R.id.device_tag || id == R.id.device_live_hor_tag)) {
            if (MultiScreenTo1()) {
                setLocalTagImg();
            }
        }
        if (id == R.id.device_Stream) {
            if (MultiScreenTo1()) {
                showPopupWindow();
            }
        }
        if (id == R.id.device_live_capture) {
            if (MultiScreenTo1()) {
                String capturePath = capture(lastClickIndex);
                showCapturePopupWindow(capturePath);
            }
        }
        if (id == R.id.device_live_record) {
            if (MultiScreenTo1()) {
                boolean recordRes = record(lastClickIndex, channelList.get(lastClickIndex).getChannel(), true, channelList.get(lastClickIndex).isSupportVIFrame());
                if (recordRes) {
                    mRecordBtn.setImageResource(R.mipmap.device_live_record_stop);
                } else {
                    mRecordBtn.setImageResource(R.mipmap.device_live_record_default);
                }
            }
        }
        if (id == R.id.device_live_playback) {
            if (MultiScreenTo1()) {
                remotePlay();
            }
        }
        if (id == R.id.device_live_ptz) {
            if (MultiScreenTo1()) {
                ptzSpeedStrTV.setVisibility(View.VISIBLE);
                ptzSeekBar.setVisibility(View.VISIBLE);
                ptzSpeedTV.setVisibility(View.VISIBLE);
                showFuncLayout(false, ptzIndex);
            }
        }
        if (id == R.id.ptz_himg) {
            if (mHorPtzLayout.getVisibility() == View.VISIBLE) {
                ptzHImg.setImageResource(R.mipmap.device_live_hor_ptz_default);
                mHorPtzLayout.setVisibility(View.GONE);
            } else {
                ptzHImg.setImageResource(R.mipmap.device_live_hor_ptz_pressed);
                mHorPtzLayout.setVisibility(View.VISIBLE);
                getPTZStart();
            }
        }
        if (id == R.id.device_live_hor_stream) {
            showHorPopupWindow();
        }
        // Queries the helper state for the selected window's device and shows the result in a
        // notice.
        if (id == R.id.linkstate_textview) {
            helperEnabled = PlayUtil.hasEnableHelper(channelList
                    .get(lastClickIndex).getParent().getFullNo());
            ToastUtils.show(this, "小助手获取结果=" + helperEnabled);
        } else if (id == R.id.left_himg) {
            changeOrientation();
        } else if (id == R.id.left_btn) {
            backMethod();
        } else if (id == R.id.full_img) {
            changeOrientation();
        } else if (id == R.id.right_btn) {
            // The top-bar right button shows or hides the layout grid.
            if (mutiScreenGridView.getVisibility() == View.VISIBLE) {
                mutiScreenGridView.setVisibility(View.GONE);
            } else {
                mutiScreenGridView.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.doublecall_ver_btn) {
            if (!allowFunction()) {
                return;
            }
            changeOneScreen();
            doubleCall();
        } else if (id == R.id.capture_himg) {
            if (!allowFunction()) {
                return;
            }
            changeOneScreen();
            String capturePath = capture(lastClickIndex);
            showCapturePopupWindow(capturePath);
        } else if (id == R.id.record_himg) {
            if (!allowFunction()) {
                return;
            }
            changeOneScreen();
            boolean recordRes = record(lastClickIndex, channelList.get(lastClickIndex).getChannel(), true, channelList.get(lastClickIndex).isSupportVIFrame());
            if (recordRes) {
                recordHImg.setImageResource(R.drawable.ic_recording_land);
            } else {
                recordHImg.setImageResource(R.drawable.ic_record_hor);
            }
        } else if (id == R.id.call_himg) {
            if (!allowFunction()) {
                return;
            }
            // The floating button's visibility toggles and its label follows the talk mode.
            // callMethod runs in both cases, so the talk state toggles too.
            if (callMoveBtn.getVisibility() == View.VISIBLE) {
                callMoveBtn.setVisibility(View.GONE);
            } else {
                callMoveBtn.setVisibility(View.VISIBLE);
                if (channelList.get(lastClickIndex).isSingleVoice()) {
                    callMoveBtn.setText(R.string.press_to_talk);
                } else {
                    callMoveBtn.setText(R.string.press_to_open);
                }
            }
            callMethod();
        } else if (id == R.id.remote_himg) {
            if (!allowFunction()) {
                return;
            }
            changeOneScreen();
            remotePlay();
        } else if (id == R.id.ptz_himg) {
            if (!allowFunction()) {
                return;
            }
            changeOneScreen();
        } else if (id == R.id.changestream_himg) {
            if (!allowFunction()) {
                return;
            }
            changeStreamAdapter.setSelectedIndex(channelList.get(lastClickIndex).getStreamIndex());
            // This check reads getDeviceType, while the grid path reads getDevType. devicesInit
            // sets both to 4.
            if (channelList.get(lastClickIndex).getParent().getDeviceType() != 4 && channelList.get(lastClickIndex).getParent().getDeviceType() != 5) {
                ToastUtils.show(this, getString(R.string.device_not_support_this_func));
                return;
            }

            if (changeStreamAdapter.getSelectedIndex() < 0) {
                ToastUtils.show(this, getString(R.string.update_device_to_support_this_func));
                return;
            }
            popStreamWindow();
        } else if (id == R.id.notfull_himg) {
            changeOrientation();
        }
    }

    /**
     * 不是一路，切换为一路
     */
    private void changeOneScreen() {
        // Does nothing when one window is already shown.
        if (SCREEN_COUNT_1 != CURRENT_SCREEN_COUNT) {
            changeWindow(SCREEN_COUNT_1);
        }
    }

    /**
     * Builds the list popup of stream names from array_stream_3, sized mScreenWidth/5 by
     * mScreenWidth/4 (216x270 when the width is 1080). A tap on a row switches the stream and
     * closes the popup. The touch interceptor returns false, so touches go on to the popup as
     * usual.
     */
    protected void initStreamPopuptWindow() {
        View popupWindow = LayoutInflater.from(this).inflate(R.layout.popwindow_stream, null);
        streamLV = (ListView) popupWindow.findViewById(R.id.stream_listview);
        streamAdapter = new StreamAdapter(this);

        streamAdapter.setData(getResources().getStringArray(R.array.array_stream_3), null);

        streamLV.setAdapter(streamAdapter);
        streamLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                changeStream(position);
                streamPopupWindow.dismiss();
            }
        });

        streamPopupWindow = new PopupWindow(popupWindow, mScreenWidth / 5, mScreenWidth / 4, true);
        streamPopupWindow.setTouchable(true);

        streamPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        streamPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_transparent));
    }


    /**
     * Toggles the list popup above the landscape stream icon. It is placed at the icon's x minus
     * mScreenWidth/15, and at the icon's y minus the popup height and mScreenWidth/45. With a
     * width of 1080 that is 72 px left and 270 + 24 px up. The popup is built first if it is
     * missing.
     */
    public void popStreamWindow() {
        if (!allowFunction()) {
            return;
        }
        if (streamPopupWindow != null) {
            if (streamPopupWindow.isShowing()) {
                streamPopupWindow.dismiss();
            } else {
                int[] location = new int[2];
                changeStreamHImg.getLocationOnScreen(location);
                streamPopupWindow.showAtLocation(changeStreamHImg, Gravity.NO_GRAVITY, location[0] - mScreenWidth / 15, location[1] - streamPopupWindow.getHeight() - mScreenWidth / 45);
            }
        } else {
            initStreamPopuptWindow();
            int[] location = new int[2];
            changeStreamHImg.getLocationOnScreen(location);
            streamPopupWindow.showAtLocation(changeStreamHImg, Gravity.NO_GRAVITY, location[0] - mScreenWidth / 15, location[1] - streamPopupWindow.getHeight() - mScreenWidth / 45);
        }
    }


    private boolean allowFunction() {
        if (channelList.get(lastClickIndex).isIFRAMEOK()) {
            return true;
        } else {
            ToastUtils.show(this,
                    R.string.wait_connect);
            return false;
        }
    }

    /**
     * 根据设备类型选择单向或双向对讲
     */
    public void callMethod() {
        // Stops any level animation, rejects windows without voice support and mutes playback. A
        // parent type of 2 then toggles one-way talk, and any other type toggles two-way talk.
        handler.removeCallbacks(mUpdateMicStatusTimer);
        if (!channelList.get(lastClickIndex).isSupportVoice()) {
            ToastUtils.show(this, R.string.device_not_support_this_func);
            return;
        }

        closeSound();
        if ((2 == channelList.get(lastClickIndex).getParent().getType())) {
            channelList.get(lastClickIndex).setSingleVoice(true);

            singleCall();
        } else {
            channelList.get(lastClickIndex).setSingleVoice(false);
            doubleCall();
        }
    }

    /**
     * 开关单向对讲
     */
    public void singleCall() {
        // Toggles one-way talk using the window's isVoiceCalling. Stopping ends the call and
        // monitoring and resets the talk views. Starting opens the call in one-way mode with
        // monitoring on, and the audio is sent later during a long press.
        MyLog.e(TAG, "CallChat_singleCall_E");
        channelList.get(lastClickIndex).setSingleVoice(true);
        if (channelList.get(lastClickIndex).isVoiceCalling()) {
            MyLog.e(TAG, "CallChat_singleCall_1");
            PlayUtil.stopVoiceCall(lastClickIndex);
            MyLog.e(TAG, "CallChat_singleCall_2");
            PlayUtil.stopAudioMonitor(lastClickIndex);
            MyLog.e(TAG, "CallChat_singleCall_3");
            resetSingleCallShow();
        } else {
            ToastUtils.show(this, R.string.openning_call);
            MyLog.e(TAG, "CallChat_singleCall_1");
            PlayUtil.startVoiceCall(lastClickIndex, false);
            MyLog.e(TAG, "CallChat_singleCall_2");
            PlayUtil.startAudioMonitor(lastClickIndex);
            MyLog.e(TAG, "CallChat_singleCall_3");
        }
        MyLog.e(TAG, "CallChat_singleCall_X");
    }

    /**
     * 开关双向对讲
     */
    public void doubleCall() {
        // Toggles two-way talk. Stopping shows a dialog, turns off the talk source, ends the call
        // and resets the talk views. Starting opens the call in two-way mode and then enables the
        // talk source.
        MyLog.e(TAG, "CallChat_doubleCall_E");
        channelList.get(lastClickIndex).setSingleVoice(false);
        if (channelList.get(lastClickIndex).isVoiceCalling()) {

            createDialog("", false);
            PlayUtil.setTalkSource(lastClickIndex, false);
            MyLog.e(TAG, "CallChat_doubleCall_1");
            PlayUtil.stopVoiceCall(lastClickIndex);
            MyLog.e(TAG, "CallChat_doubleCall_2");

            MyLog.e(TAG, "CallChat_doubleCall_3");
            resetDoubleCallShow();
            MyLog.e(TAG, "CallChat_doubleCall_4");
        } else {
            ToastUtils.show(this, R.string.openning_call);
            MyLog.e(TAG, "CallChat_doubleCall_1");
            PlayUtil.startVoiceCall(lastClickIndex, true);
            MyLog.e(TAG, "CallChat_doubleCall_2");
            PlayUtil.setTalkSource(lastClickIndex, true);
            MyLog.e(TAG, "CallChat_doubleCall_3");
        }
        MyLog.e(TAG, "CallChat_doubleCall_X");
    }

    /**
     * 重置单向对讲的界面
     */
    public void resetSingleCallShow() {
        // Stops the animation, puts the idle frame back on the one-way level images, hides the
        // floating button and returns to the function row.
        handler.removeCallbacks(mUpdateMicStatusTimer);
        leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[0]);
        rightSingleSoundTrack.setImageResource(rightSoundTrackImgArray[0]);
        callMoveBtn.setVisibility(View.GONE);
        showFuncLayout(true, ptzIndex);
    }

    /**
     * 重置双向对讲的界面
     */
    public void resetDoubleCallShow() {
        // Same as the one-way reset, and it also restores the two-way button background.
        handler.removeCallbacks(mUpdateMicStatusTimer);
        leftDoubleSoundTrack.setImageResource(leftSoundTrackImgArray[0]);
        rightDoubleSoundTrack.setImageResource(rightSoundTrackImgArray[0]);
        doubleCallBtn.setBackgroundResource(R.drawable.selector_call_ver);
        callMoveBtn.setVisibility(View.GONE);
        showFuncLayout(true, ptzIndex);
    }

    /**
     * 切换码流
     */
    public void changeStream(final int changeIndex) {
        // Like changeMixStream, but it also marks the grid item and shows the switching banner.
        // After disconnecting the selected window it destroys the manager. The new stream is
        // fetched when the disconnect-done message arrives.
        streamIndex = channelList.get(lastClickIndex).getStreamIndex();
        Log.e("11111", "changeIndex== " + changeIndex + "streamIndex==" + streamIndex);
        if (changeIndex == streamIndex) {
            return;
        }
        streamIndex = changeIndex;

        changingStream = true;
        changeStreamAdapter.setSelectedIndex(streamIndex);
        changeStreamTextColor(true, changeIndex);

        PlayUtil.disConnectWindow(lastClickIndex);
        manager.destroy();
    }

    /**
     * 改变码流切换的颜色
     *
     * @param isStart
     */
    public void changeStreamTextColor(boolean isStart, int pos) {

        // pos indexes array_stream_3, so it must be a valid position in that array. Only the first
        // place the stream name appears in the message is coloured. For example, in the message
        // "start" + "HD" + "end" the span covers characters 5 to 7.
        playHorRL.setVisibility(View.GONE);
        playVerRL.setVisibility(View.GONE);

        String chanegStream = getResources().getStringArray(
                R.array.array_stream_3)[pos];
        String text = "";
        if (isStart) {
            text = getResources().getString(R.string.changestream_start1)
                    + chanegStream
                    + getResources().getString(R.string.changestream_start2);
        } else {
            text = getResources().getString(R.string.changestream_end1)
                    + chanegStream
                    + getResources().getString(R.string.changestream_end2);
        }
        // 找出变色开始和结束的位置
        int startClolorIndex = text.indexOf(chanegStream);
        int endColorIndex = startClolorIndex + chanegStream.length();
        // 改变颜色
        SpannableStringBuilder textSpan = new SpannableStringBuilder(text);
        textSpan.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.main1)),
                startClolorIndex, endColorIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        streamChangingTV.setText(textSpan);
        streamChangingTV.setVisibility(View.VISIBLE);
    }

    /**
     * 远程回放
     */
    public void remotePlay() {
        // Runs only for a connected window. It stops all functions, frees the connection, passes
        // the channel to the playback screen as JSON and waits for request 1002.
        Channel currentChannel = channelList.get(lastClickIndex);
        if (null != currentChannel && currentChannel.isConnected()) {
            stopAllFunc();
            PlayUtil.disConnectWindow(lastClickIndex);
            OriginTreeBean.Channel mChannel = new OriginTreeBean.Channel();
            mChannel.setId(currentChannel.getChannelid());
            mChannel.setChannel_name(currentChannel.getChannelName());
            mChannel.setDevice_id(currentChannel.getDeviceid());
            Intent intent = new Intent();
            intent.setClass(this, JVRemotePlayBackActivity.class);
            intent.putExtra("isEmpty", false);
            intent.putExtra("devicejson", new Gson().toJson(mChannel));
            startActivityForResult(intent, 1002);
        }
    }

    /**
     * 关闭通话窗口
     */
    private void closeCall() {
        // Ends an active call on the selected window by the same steps the matching toggle uses
        // for one-way or two-way mode.
        if (null != channelList && channelList.size() > 0 && channelList.get(lastClickIndex).isVoiceCalling()) {
            MyLog.e(TAG, "changeOrientation-is calling-stopCall");
            if (channelList.get(lastClickIndex).isSingleVoice()) {
                PlayUtil.stopVoiceCall(lastClickIndex);
                PlayUtil.stopAudioMonitor(lastClickIndex);
                resetSingleCallShow();
            } else {
                PlayUtil.setTalkSource(lastClickIndex, false);
                PlayUtil.stopVoiceCall(lastClickIndex);
                resetDoubleCallShow();
            }
        }
    }

    /**
     * 关闭声音
     */
    private void closeSound() {
        // Uses isPlayingAudio from the base class, so a second call does nothing.
        if (isPlayingAudio) {
            PlayUtil.stopAudioMonitor(lastClickIndex);
            isPlayingAudio = false;
            soundHImg.setImageResource(R.drawable.ic_sound_off_hor);
            playFuncAdapter.setSoundOpen(false);
            playFuncAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 关闭录像
     */
    private void closeRecord() {
        // record toggles, so it is called only while recording, to stop it. The icons and grid
        // state are reset either way.
        if (recording) {
            record(lastClickIndex, channelList.get(lastClickIndex).getChannel(), true, channelList.get(lastClickIndex).isSupportVIFrame());
        }
        recordHImg.setImageResource(R.drawable.ic_record_hor);
        playFuncAdapter.setRecordOpen(false);
        playFuncAdapter.notifyDataSetChanged();
    }

    /**
     * 关闭录像,通话,声音,云台
     */
    public void stopAllFunc() {
        // Stops everything, in this order: recording, sound, talk, back to the function row, then
        // release of pan-tilt control if it is held.
        closeRecord();
        MyLog.e("8888888888", "stopAllFunc--closeRecord-X,recording=" + recording);
        closeSound();
        closeCall();

        showFuncLayout(true, ptzIndex);

        if (isPtzing) {
            getPTZStop();
        }
    }

    /**
     * Request 1000 is the channel picker, and its list fills the windows from slot 0 at stream
     * type 1. Request 1002 comes from remote playback or settings: it marks the selected window
     * disconnected and runs backMethod, which in portrait closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    ArrayList<OriginTreeBean.Channel> mLiveList = (ArrayList<OriginTreeBean.Channel>) data.getSerializableExtra("SELECT_CHANNEL_LIST");
                    getMultiPlayUrl(mLiveList, 1);
                    break;
                case 1002:
                    channelList.get(lastClickIndex).setConnected(false);
                    channelList.get(lastClickIndex).setConnecting(false);
                    channelList.get(lastClickIndex).setIFRAMEOK(false);
                    channelList.get(lastClickIndex).setOFrameOK(false);
                    backMethod();
                    MyLog.e(TAG, "errorCode = " + data.getIntExtra("errorCode", 0));
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * stopAllFunc runs after the settings screen has been started. Its result comes back as
     * request 1002.
     */
    private void runDevSet() {
        // The settings screen edits the platform device of the selected window, known by its id.
        device = new AlarmDeviceBean();
        device.setId(channelList.get(lastClickIndex).getDeviceid());
        startActivityForResult(
                new Intent(this, DeviceSetActivity.class).putExtra("isEdit", true)
                        .putExtra("device", device), 1002);
        stopAllFunc();
    }

    /**
     * 显示删除通道的对话框
     */
    private void showDeleteDialog(final int index) {
        // A window that is not connected or connecting is cleared at once. A busy window is
        // selected, flagged with deleteChannel and disconnected, and onHandler clears it when the
        // disconnect completes.
        mDeleteDialog = new CustomDialog.Builder(this)
                .setMessage(
                        getString(R.string.delete_device_channel))
                .setPositiveButton(getString(R.string.sure),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // 通道未连接时直接清空，否则先断开
                                if (!channelList.get(index)
                                        .isConnected()
                                        && !channelList.get(index)
                                        .isConnecting()) {
                                    channelList.get(index).setEmpty(true);
                                    changeLinkState(index, R.string.add_device, 0);
                                    dialog.dismiss();
                                } else {
                                    lastClickIndex = index;
                                    deleteChannel = true;
                                    PlayUtil.disConnectWindow(lastClickIndex);
                                    dialog.dismiss();
                                }
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
        mDeleteDialog.show();
    }

    /**
     * Dismisses the dialog if it is open and drops the reference, so the next delete builds a new
     * one.
     */
    private void closeDeleteDialog() {
        if (mDeleteDialog != null) {
            if (mDeleteDialog.isShowing()) {
                mDeleteDialog.dismiss();
            }
            mDeleteDialog = null;
        }
    }

    /**
     * 根据通道个数计算实际使用的窗口
     */
    private int getScreenCountByChannelCount(int channelCount) {
        // Maps a channel count to a layout: 0 or 1 gives 1, 2 to 4 gives 4, and anything above 4
        // gives 9. Example: 7 gives 9.
        int screenCount;
        if (channelCount > 1 && channelCount <= 4) {// 2~4 => 四分屏
            screenCount = SCREEN_COUNT_4;
        } else if (channelCount > 4 && channelCount <= 9) {// 5~9 => 九分屏
            screenCount = SCREEN_COUNT_9;
        } else if (channelCount > 9) {// >9 => 九分屏
            screenCount = SCREEN_COUNT_9;
        } else {// 1 => 1分屏
            screenCount = SCREEN_COUNT_1;
        }
        return screenCount;
    }

    /**
     * 根据窗口数返回索引
     *
     * @param screenCount
     */
    public int getIndexByScreen(int screenCount) {
        // Turns a layout into an array offset: 4 gives 0, 9 gives 1, 16 gives 2, and any other
        // count gives 0. changeLinkState adds 1 to skip the one-window size.
        int index = 0;
        switch (screenCount) {
            case SCREEN_COUNT_4:
                index = 0;
                break;
            case SCREEN_COUNT_9:
                index = 1;
                break;
            case SCREEN_COUNT_16:
                index = 2;
                break;
        }
        return index;
    }

    /**
     * Status text sizes: one window uses position 0, and 4, 9 and 16 windows use positions 1 to 3.
     */
    public int[] testSizeConnectingArray = {14, 10, 8, 6};

    /**
     * Closes the screen off the UI thread. Busy windows are disconnected 100 ms apart.
     * isAllDisconnected is then polled every 200 ms, at most 50 times, so about 10 s. After that
     * the dialog is dismissed, the highlight cleared and the activity finished, even if a window
     * is still busy.
     */
    public class DisConnectAllThread extends Thread {

        @Override
        public void run() {
            try {
                int channelSize = channelList.size();
                for (int i = 0; i < channelSize; i++) {
                    // 已经链接
                    if (null != channelList.get(i)
                            && (channelList.get(i).isConnected() || channelList
                            .get(i).isConnecting())) {
                        Thread.sleep(100);
                        channelList.get(i).setHasShownNotDratelorDev(false);
                        PlayUtil.disConnectWindow(i);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                int count = 0;
                while (true) {
                    if (!isAllDisconnected() && ++count <= 50) {// 最多等待10秒
                        Thread.sleep(200);
                    } else {

                        break;
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        dismissDialog();
                        if (manager.getView(lastClickIndex) != null) {
                            View bv = (View) manager.getView(
                                    lastClickIndex).getParent();
                            if (bv != null) {
                                bv.setBackgroundColor(COLOR_DEFAULT);
                            }
                        }
                        finish();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pages are the views from manager.genPageList. update ignores null and keeps the old list.
     * Each view is its own key, matched by identity in isViewFromObject.
     */
    private class MyPagerAdapter extends PagerAdapter {
        private ArrayList<View> list;

        public void update(ArrayList<View> list) {
            if (list != null) {
                this.list = list;
            }
        }

        @Override
        public int getCount() {
            return (null != list) ? list.size() : 0;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // When a page leaves in one-window mode, its window is disconnected if it is connected
            // and not the selected one.
            if (null != list && list.size() > position) {
                container.removeView(list.get(position));
                if (SCREEN_COUNT_1 == CURRENT_SCREEN_COUNT) {
                    Channel destoryChannel = manager.getChannel(position);
                    if (destoryChannel.isConnected()
                            && lastClickIndex != destoryChannel.getIndex()) {
                        PlayUtil.disConnectWindow(destoryChannel.getIndex());
                        destoryChannel.setHasShownNotDratelorDev(false);
                    }
                }
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (null != list && list.size() > position) {
                // A missing page view makes the manager build that page before it is added.
                if (list.get(position) == null) {
                    manager.getPageView(position);
                }
                container.addView(list.get(position));
                return list.get(position);
            } else {
                return null;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * 恢复当前页指定窗口的播放
     */
    private class ConnectThread extends Thread {

        /**
         * Resumes the window at position index of currentPageChannelList, not window index. It
         * reads the list when the thread runs.
         */
        int index = 0;

        private ConnectThread(int index) {
            super();
            this.index = index;
        }

        @Override
        public void run() {
            MyLog.e(TAG, "AboutPlay_ConnectThread_startConnect_index=" + index);
            resumeChannel(currentPageChannelList.get(index));
            super.run();
        }
    }

    /**
     * Last scroll offset in pixels. onPageScrolled compares each new offset with it to tell the
     * swipe direction.
     */
    private int lastValue = -1;
    /**
     * Set when a swipe disconnected a neighbour window. The disconnect-done branch of onHandler
     * then skips disconnecting the window at currentPageIndex.
     */
    private boolean isHuaPing = false;
    /**
     * True while the pixel offset grows between scroll callbacks. disconnectOtherWindow then looks
     * at the window before the new page.
     */
    private boolean isLeft = true;

    ViewPager.OnPageChangeListener playOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        // In multi-window mode paging is locked, busy windows on the old page (currentPageIndex
        // has not changed yet) are disconnected, and the new page is checked for surfaces and
        // given a selection. The disconnect-done message unlocks paging again. One-window mode
        // uses disconnectOtherWindow instead.
        @Override
        public void onPageSelected(int position) {
            try {
                stopAllFunc();

                if (SCREEN_COUNT_1 != CURRENT_SCREEN_COUNT) {
                    playViewPager.setDisableSliding(true);
                    ArrayList<Channel> pageChannelList = manager
                            .getValidChannelList(currentPageIndex);
                    int sign = 0;
                    for (int i = 0; i < pageChannelList.size(); i++) {
                        if (pageChannelList.get(i).isConnected()
                                || pageChannelList.get(i).isConnecting()) {
                            sign = 1;
                            PlayUtil.disConnectWindow(pageChannelList.get(i)
                                    .getIndex());
                            pageChannelList.get(i).setHasShownNotDratelorDev(false);
                            MyLog.e(
                                    TAG,
                                    "AboutPlay_onPageSelected_disConnectWindow:index" + pageChannelList.get(i).getIndex());
                        }
                    }

                    if (sign != 0) {
                        // Waits 400 ms on the calling thread when something was disconnected,
                        // before the new page is checked.
                        Thread.sleep(400);
                    }
                    MyLog.e(TAG, "MyViewPager1_disable=true");
                    handler.removeMessages(WHAT_CHECK_SURFACE);
                    currentPageChannelList = manager
                            .getValidChannelList(position);
                    handler.sendMessage(handler.obtainMessage(WHAT_CHECK_SURFACE, currentPageIndex, position));

                    int pageSize = currentPageChannelList.size();
                    int targetIndex = currentPageChannelList.get(0).getIndex();
                    for (int i = 0; i < pageSize; i++) {
                        if (lastClickIndex == currentPageChannelList.get(i).getIndex()) {
                            targetIndex = lastClickIndex;
                            break;
                        }
                    }
                    changeBorder(targetIndex);

                    if (SCREEN_COUNT_1 == CURRENT_SCREEN_COUNT) {
                        try {
                            pauseChannel(channelList.get(position - 1));
                            pauseChannel(channelList.get(position + 1));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    currentPageIndex = position;
                } else {
                    // 一画面时只断开相邻页
                    disconnectOtherWindow(position);
                    playViewPager.setDisableSliding(false);
                }
                currentPageIndex = position;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Scroll callbacks with a zero offset are ignored. Example: offsets of 100 and then
            // 300 pixels set isLeft to true.
            if (positionOffset != 0) {
                // 页面向左滑动
                if (lastValue >= positionOffsetPixels) {
                    isLeft = false;
                }// 页面向右滑动
                else if (lastValue < positionOffsetPixels) {
                    isLeft = true;
                }
                lastValue = positionOffsetPixels;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
