/*
 * Shows live video from one or more devices in a pager of 1, 4, 9 or 16 video windows per page,
 * and runs the per-window functions: sound, capture, recording, talk, stream switching and remote
 * replay. initSettings builds one flat channelList from the devices and registers each channel
 * with PlayWindowManager, which builds the page views and reports surface events to onLifecycle.
 * Connection callbacks reach onNotify, are re-posted on handler and are handled in onHandler,
 * which updates each Channel's connected, connecting, frame and stream flags and the status
 * overlay drawn in its window. Nearly every method reads two shared values: lastClickIndex, the
 * selected window (also its channel's index), and the static CURRENT_SCREEN_COUNT. initSettings
 * must fill manager and channelList before initUi, because initUi calls changeWindow and
 * getValidChannelList on them.
 */
package com.dratelor.play2.ui;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jovetech.CloudSee.play2.R;
import com.dratelor.Jni;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.SuperFileUtils;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play.ui.MyViewPager;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.bean.Device;
import com.dratelor.play2.devsettings.JVDevSettingsMainActivity;
import com.dratelor.play3.modularization.AppBridgeUtil;
import com.dratelor.play3.tools.PlayConsts;
import com.dratelor.play2.tools.PlayUtil;
import com.dratelor.play3.tools.RegularUtil;
import com.dratelor.play3.ui.ChangeStreamAdapter;
import com.dratelor.play3.ui.ConnectObject;
import com.dratelor.play3.ui.JVRemotePlayActivity;
import com.dratelor.play3.ui.MutiScreenAdapter;
import com.dratelor.play3.ui.PlayActivity;
import com.dratelor.play3.ui.PlayFuncAdapter;
import com.dratelor.play3.ui.PlayWindowManager;
import com.dratelor.play3.ui.StreamAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多窗口播放界面
 */
public class JVPlayActivity extends PlayActivity implements PlayWindowManager.OnUiListener {

	private final static String TAG = "JVPlayActivity";

	/* 定时负载windows surface */
	private static final int DELAY_CHECK_SURFACE = 500;
	/* 一次成功的重连 跟一次失败的重连间的时间差 */
	private static final int DISCONNECTION_MIN_PEROID = 100;
	/* 一次成功的重联跟下一次成功的重联间的时间差 */
	private static final int CONNECTION_MIN_PEROID = 300;
	/* 切换不同窗口数量时，唤醒windows surface */
	private static final int WHAT_CHECK_SURFACE = 0x20;
	/* 唤醒视频 */
	private static final int RESUME_VIDEO_MIN_PEROID = 100;
	/* 双击区分时间(ms) */
	private static final int DELAY_DOUBLE_CHECKER = 500;
	/**
	 * Handler code for the branch in onHandler that gives every visible surface a fixed buffer
	 * size; that branch acts only once both WIDTH and HEIGHT are above zero.
	 */
	private static final int WHAT_DUMMY = 1;

	/* 支持窗口个数分类 */
	public static final int SCREEN_COUNT_1 = 1;
	/**
	 * Every supported count is a perfect square, and the code depends on that: grid position p
	 * becomes (p + 2)² windows, so positions 0, 1, 2 give 4, 9, 16, and realChangeWindow turns a
	 * count back into a grid index with sqrt(count) - 2.
	 */
	public static final int SCREEN_COUNT_4 = 4;
	public static final int SCREEN_COUNT_9 = 9;
	public static final int SCREEN_COUNT_16 = 16;

	/**
	 * ARGB colours for the frame around a window: blue marks the selected window in multi-window
	 * mode, white marks windows that are not selected, black frames the only window in single
	 * mode.
	 */
	private static int COLOR_SELECTED = 0xff0000ff;
	private static int COLOR_DEFAULT = 0xffffffff;
	private static int COLOR_BLACK = 0xff000000;

	// 横屏功能
	private ImageView soundHImg, captureHImg, recordHImg, callHImg,
			remotePlayHImg, ptzHImg, changeStreamHImg, notFullScreenHImg,
			leftHImg, rightHImg;

	// 对讲按钮
	private Button callMoveBtn, singleCallBtn, doubleCallBtn;

	// gridview
	private GridView playFuncGridView, multiScreenGridView;

	private ImageView fullScreenIV;
	private TopBarLayout mTopBarView;
	private RelativeLayout playBackGroud;
	private TextView titleH;

	// surface固定尺寸
	private static int WIDTH = -1;
	/**
	 * Surface buffer size for the WHAT_DUMMY branch; -1 means no fixed size has been set.
	 */
	private static int HEIGHT = -1;

	// 播放功能
	private PlayFuncAdapter playFuncAdapter;
	private String[] playFuncNameArray;
	/**
	 * The order of these icons must match R.array.play_function_array and the position switch in
	 * mOnItemClickListener: 0 sound, 1 capture, 2 record, 3 stream, 4 talk, 5 PTZ, 6 remote
	 * replay, 7 settings.
	 */
	private int[] playFuncImgIdArray = { 
			R.drawable.ic_sound_close,
			R.drawable.ic_capture,
			R.drawable.ic_record,
			R.drawable.ic_stream,
			R.drawable.ic_call,
			R.drawable.ic_yt,
			R.drawable.ic_remote_play, 
			R.drawable.ic_dev_set };

	// 多窗口选择
	private MutiScreenAdapter mutiScreenAdapter;
	private String[] multiScreenNameArray;
	/**
	 * One entry per grid cell, in the order 4, 9, 16 windows; the cell position is also the index
	 * passed to mutiScreenAdapter.setSelectedIndex.
	 */
	private int[] multiScreenImgIdArray = { R.drawable.selector_screen4,
			R.drawable.selector_screen9, R.drawable.selector_screen16, };

	// 码流选择
	private PopupWindow streamPopupWindow;
	protected StreamAdapter streamAdapter;
	protected ListView streamLV;
	private GridView changeStreamGV;
	private ChangeStreamAdapter changeStreamAdapter;

	// 对讲音乐动
	private ImageView leftSingleSoundTrack,
			rightSingleSoundTrack, leftDoubleSoundTrack, rightDoubleSoundTrack;

	// 声音动画图元
	private int[] leftSoundTrackImgArray = {
			R.drawable.img_soundtrack_left_0,
			R.drawable.img_soundtrack_left_1,
			R.drawable.img_soundtrack_left_2,
			R.drawable.img_soundtrack_left_3,
			R.drawable.img_soundtrack_left_4,
			R.drawable.img_soundtrack_left_5,
			R.drawable.img_soundtrack_left_6,
	};
	/**
	 * updateMicStatus picks frame 0..6 from these arrays with one shared level, so all three
	 * arrays must keep exactly seven entries.
	 */
	private int[] rightSoundTrackImgArray = {
			R.drawable.img_soundtrack_right_0,
			R.drawable.img_soundtrack_right_1,
			R.drawable.img_soundtrack_right_2,
			R.drawable.img_soundtrack_right_3,
			R.drawable.img_soundtrack_right_4,
			R.drawable.img_soundtrack_right_5,
			R.drawable.img_soundtrack_right_6,
	};
	private int[] horSoundTrackImgArray = {
			R.drawable.img_soundtrack_hor_0,
			R.drawable.img_soundtrack_hor_1,
			R.drawable.img_soundtrack_hor_2,
			R.drawable.img_soundtrack_hor_3,
			R.drawable.img_soundtrack_hor_4,
			R.drawable.img_soundtrack_hor_5,
			R.drawable.img_soundtrack_hor_6,
	};

	// 全屏部分
	private TextView linkStateTV, shortLinkStateTV, streamChangingTV,
			devNumTV;
	private LinearLayout streamChangeLL;
	private RelativeLayout overlapRL;

	// 对讲
	private ImageView closeDoubleCallImg, closeSingleCallImg;
	private LinearLayout singCallLL, doubleCallLL;
	private TextView singleCallVerTV, doubleCallVerTV;

	// 云台、录像、码流相关
	private ImageView closePtzImg, upImg, downImg, leftImg, rightImg,
			closeChangeStreamImg;
	private ImageView autoImg, bbdImg, bbxImg, bjdImg, bjxImg;
	private LinearLayout ptzLL;
	private TextView ptzSpeedTV, ptzSpeedStrTV;
	private SeekBar ptzSeekBar;

	private RelativeLayout playVerRL, playHorRL;

	private MyViewPager playViewPager; // ViewPager
	private MyPagerAdapter myPagerAdapter;

	private PlayWindowManager manager;

	/**
	 * Static, so the last window count outlives this activity instance. Only initSettings and
	 * realChangeWindow assign it, and the change takes effect before the new pages are generated.
	 */
	private static int CURRENT_SCREEN_COUNT = SCREEN_COUNT_1;

	// 覆盖层索引
	private final int ptzIndex = 0;
	/**
	 * Positions in overLayArrayList, which match the add order in initUi: PTZ, single-direction
	 * talk, two-way talk, stream change. showFuncLayout(false, n) uses these numbers.
	 */
	private final int singleCallIndex = 1;
	private final int doubleCallIndex = 2;
	private final int streamChangeIndex = 3;

	// 是否连接全部通道
	private boolean isConnectAll = false;

	// 外部传递过来的值
	private ArrayList<Device> deviceList;
	/**
	 * Position of the opened device in deviceList. In LAN mode it is always 0 because the list
	 * holds only the device built from the intent.
	 */
	private int deviceIndex = 0; // 设备索引
	private int channelIndex = 0; // 通道号
	/**
	 * A flat list of channels taken from every device in turn. setChannels renumbers each channel
	 * to its list position, and that number is also the window index passed to PlayUtil and
	 * manager.
	 */
	private ArrayList<Channel> channelList;

	/**
	 * True when the screen was opened with form fields for a LAN device and not from the stored
	 * device list. Stream change, talk and remote replay refuse to run in this mode.
	 */
	private boolean isLanFunction = false;
	boolean isIpConn = false;

	/**
	 * Index of the selected window and channel. It is -1 before setChannels runs. After that,
	 * changeBorder is the only place that moves it.
	 */
	private int lastClickIndex = -1;
	/**
	 * ViewPager page on show. With one window per page it equals the channel index. Otherwise it
	 * equals lastClickIndex divided by the window count.
	 */
	private int currentPageIndex = 0;
	/**
	 * Channels on the page now shown. It is refreshed on page change and on window-count change,
	 * and WHAT_CHECK_SURFACE, onLifecycle and ConnectThread all read it.
	 */
	private ArrayList<Channel> currentPageChannelList;

	/**
	 * True while the single-direction talk button is held. It stops a double tap from switching to
	 * multi-window during that time.
	 */
	private boolean longClicking = false;

	// 码流相关变量
	private boolean changingStream = false;

	/**
	 * Last PTZ speed from the seek bar, never below 3. It is only applied to the device when
	 * tracking stops.
	 */
	private int currentYTSpeed = 0;
	/**
	 * Time of the previous window tap in ms. 0 means no tap yet, so the first tap can never count
	 * as a double tap.
	 */
	private long lastClickTime = 0;

	/**
	 * Filled in initUi in the order given by ptzIndex..streamChangeIndex, so that showFuncLayout
	 * can show one overlay and hide the rest.
	 */
	private ArrayList<View> overLayArrayList = new ArrayList<View>();

	/**
	 * 账号密码错误提示框
	 */
	private CustomDialog mAccountTipDialog;
	protected CustomDialog mAccountModifyDialog;
	/**
	 * Status text size per window count: entry 0 is for a single window, and entry
	 * getIndexByScreen(count) + 1 serves 4, 9 and 16 windows (10, 8, 6).
	 */
	public int[] testSizeConnectingArray = new int[] { 14, 10, 8, 6 };
	private static final int ipcDefaultSpeed = 120;
	// 云台速度最大值
	private static final int ptzProBarMax = 255;

	/**
	 * Reads the launch intent and sets up the data. LAN mode builds one Device from the form
	 * extras. Any other launch takes the shared device list and finishes when the list is empty or
	 * deviceIndex is out of range. setChannels then registers the channels with the manager, and
	 * the starting window count is chosen.
	 */
	@Override
	protected void initSettings() {
		try {
			playFuncNameArray = getResources().getStringArray(
					R.array.play_function_array);
			multiScreenNameArray = getResources().getStringArray(
					R.array.play_multiscreen_array);

			// isConnectAll opens the device with enough windows for all its channels; otherwise
			// the screen starts with one window.
			isLanFunction = getIntent().getBooleanExtra("isLanFunction", false);
			isConnectAll = getIntent().getBooleanExtra("isConnectAll",
					false);

			if (isLanFunction) {
				isIpConn = getIntent().getBooleanExtra("isIpConn", false);
				String mFormNumber = getIntent().getStringExtra("mFormNumber");
				int mFormPort = getIntent().getIntExtra("mFormPort", 0);
				String mFormUser = getIntent().getStringExtra("mFormUser");
				String mFormPwd = getIntent().getStringExtra("mFormPwd");
				int mChannelCount = getIntent().getIntExtra("mChannelCount", 0);

				// A missing or non-positive channel count is raised to 1, so the Device always has
				// at least one channel to show.
				if (mChannelCount <= 0) {
					mChannelCount = 1;
				}

				Device device;
				// A direct IPC connection puts the form number in the first Device field and an
				// empty string in the third. A group device puts the fixed "H1" first and moves
				// the number to the third field.
				if (isIpConn) {
					// 是IPC直连情况
					device = new Device(mFormNumber, mFormPort, "", mFormUser,
							mFormPwd, mChannelCount);
				} else {
					// 是分组设备连接情况
					device = new Device("H1", mFormPort,
							mFormNumber, mFormUser, mFormPwd, mChannelCount);
				}

				deviceIndex = 0;
				channelIndex = getIntent().getIntExtra("channelIndex", 0);

				deviceList = new ArrayList<Device>();
				deviceList.add(device);
			} else {
				deviceIndex = getIntent().getIntExtra("deviceIndex", 0);
				channelIndex = getIntent().getIntExtra("channelIndex", 0);
				deviceList = (ArrayList<Device>) AppBridgeUtil
						.getDeviceList(this);
				// finish() only queues the close, so execution goes on; any failure further down
				// in this method lands in the catch below.
				if (deviceList == null || deviceList.size() == 0
						|| deviceIndex >= deviceList.size()) {
					finish();
				} else {
					AppBridgeUtil.updateDeviceUseRate(this, deviceIndex);
				}
			}

			// manager must exist before setChannels, because setChannels registers every channel
			// with it.
			manager = PlayWindowManager.getIntance(this);
			setChannels();
			// Picks the smallest window count that fits the channels: 3 channels give 4 windows, 6
			// give 9, 20 are capped at 16.
			if (isConnectAll) {
				CURRENT_SCREEN_COUNT = getScreenCountByChannelCount(deviceList
						.get(deviceIndex).getChannelList().size());
			} else {
				CURRENT_SCREEN_COUNT = SCREEN_COUNT_1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inflates the layout, links every control to its listener and builds the pager through
	 * changeWindow. The adapters and view references set up above must exist before changeWindow
	 * runs at the end, because realChangeWindow uses playViewPager, myPagerAdapter and
	 * mutiScreenAdapter.
	 */
	@Override
	protected void initUi() {
		super.initUi();
		setContentView(R.layout.activity_play);
		mTopBarView = (TopBarLayout) findViewById(R.id.topbar);
		// In debug mode the title gets a "2.0" suffix; in every other respect the two branches
		// build the same top bar.
		if (PlaySettings.getInstance().isDebugMode()) {
			mTopBarView.setTopBar(R.drawable.selector_back_icon,
					R.drawable.ic_multi_screen, getResources().getString(
							R.string.video_play)
							+ "2.0", this);
		} else {
			mTopBarView.setTopBar(R.drawable.selector_back_icon,
					R.drawable.ic_multi_screen, getResources().getString(
							R.string.video_play), this);
		}

		// 初始化码流弹窗
		initStreamPopWindow();

		// 竖屏gridview
		playFuncAdapter = new PlayFuncAdapter(this);
		playFuncAdapter.setData(playFuncNameArray, playFuncImgIdArray);
		playFuncGridView = (GridView) findViewById(R.id.playfunc_gridview);
		playFuncGridView.setAdapter(playFuncAdapter);
		playFuncGridView.setOnItemClickListener(mOnItemClickListener);

		fullScreenIV = (ImageView) findViewById(R.id.full_img);
		fullScreenIV.setOnClickListener(this);

		// 多窗口选择
		mutiScreenAdapter = new MutiScreenAdapter(this);
		mutiScreenAdapter.setData(multiScreenNameArray, multiScreenImgIdArray);
		multiScreenGridView = (GridView) findViewById(R.id.multiscreen_gridview);
		multiScreenGridView.setNumColumns(3);
		multiScreenGridView.setAdapter(mutiScreenAdapter);
		multiScreenGridView.setOnItemClickListener(mOnItemClickListener);

		overlapRL = (RelativeLayout) findViewById(R.id.playfunc_layout);
		ptzLL = (LinearLayout) findViewById(R.id.yt_layout);
		singCallLL = (LinearLayout) findViewById(R.id.singlecall_layout);
		doubleCallLL = (LinearLayout) findViewById(R.id.doublecall_layout);
		streamChangeLL = (LinearLayout) findViewById(R.id.stream_layout);
		// Add order fixes the overlay indexes used by showFuncLayout: 0 PTZ, 1 single talk, 2
		// two-way talk, 3 stream change.
		overLayArrayList.add(ptzLL);
		overLayArrayList.add(singCallLL);
		overLayArrayList.add(doubleCallLL);
		overLayArrayList.add(streamChangeLL);

		// 背景
		playBackGroud = (RelativeLayout) findViewById(R.id.play_relativelayout);

		// viewpager
		playViewPager = (MyViewPager) findViewById(R.id.play_viewpager);
		// The adapter is cleared here and installed in realChangeWindow once manager has generated
		// the page views.
		playViewPager.setContext(this);
		myPagerAdapter = new MyPagerAdapter();
		playViewPager.setAdapter(null);

		// 竖向视频布局
		playVerRL = (RelativeLayout) findViewById(R.id.play_ver_layout);

		// 小助手
		View view = findViewById(R.id.rlyt_helper);
		if (PlaySettings.getInstance().isDebugMode()) {
			view.setVisibility(View.VISIBLE);
		}

		linkStateTV = (TextView) findViewById(R.id.linkstate_textview);
		linkStateTV.setVisibility(View.VISIBLE);
		linkStateTV.setOnClickListener(this);

		shortLinkStateTV = (TextView) findViewById(R.id.shortlink_textview);
		streamChangingTV = (TextView) findViewById(R.id.changingstream_textview);
		devNumTV = (TextView) findViewById(R.id.devnumber_textview);

		// 竖向播放界面下，播放窗口布局
		playViewPager.setLayoutParams(reParamsVer);

		// 横向功能图标显示
		playHorRL = (RelativeLayout) findViewById(R.id.play_hor_layout);

		soundHImg = (ImageView) findViewById(R.id.sound_himg);
		captureHImg = (ImageView) findViewById(R.id.capture_himg);
		recordHImg = (ImageView) findViewById(R.id.record_himg);
		callHImg = (ImageView) findViewById(R.id.call_himg);
		callMoveBtn = (Button) findViewById(R.id.call_movebtn);
		// The draggable landscape talk button stays hidden until talk has opened (handler code
		// 232).
		callMoveBtn.setVisibility(View.GONE);

		// The same button is dragged through the touch listener and starts press-to-talk through
		// the long-click listener; moveOnTouchListener returns false so long clicks are still
		// detected.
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
		remotePlayHImg.setOnClickListener(this);
		ptzHImg.setOnClickListener(this);
		changeStreamHImg.setOnClickListener(this);
		notFullScreenHImg.setOnClickListener(this);
		leftHImg.setOnClickListener(this);
		rightHImg.setOnClickListener(this);

		changeStreamGV = (GridView) findViewById(R.id.changestream_gridview);// 切换码流
		changeStreamAdapter = new ChangeStreamAdapter(this);
		changeStreamGV.setAdapter(changeStreamAdapter);
		changeStreamGV.setOnItemClickListener(mOnItemClickListener);
		closeChangeStreamImg = (ImageView) findViewById(R.id.changestream_close_img);
		closeChangeStreamImg.setOnClickListener(imageOnClickListener);

		recordingLayout = (LinearLayout) findViewById(R.id.recording_layout);
		recordingPointImg = (ImageView) findViewById(R.id.recording_img);
		recordingTimeTV = (TextView) findViewById(R.id.recording_textview);
		{
			doubleCallVerTV = (TextView) findViewById(R.id.doublecall_ver_tv);
			closeDoubleCallImg = (ImageView) findViewById(R.id.doublecall_close_img);
			doubleCallBtn = (Button) findViewById(R.id.doublecall_ver_btn);

			closeDoubleCallImg.setOnClickListener(imageOnClickListener);
			doubleCallBtn.setOnClickListener(this);

			singleCallBtn = (Button) findViewById(R.id.singlecall_ver_btn);
			// Press-to-talk uses two listeners: a long click starts sending audio, and the touch
			// listener stops it on release.
			singleCallBtn.setOnTouchListener(callOnTouchListener);
			singleCallBtn.setOnLongClickListener(callOnLongClickListener);

			leftSingleSoundTrack = (ImageView) findViewById(R.id.left_single_soundtrack_img);
			rightSingleSoundTrack = (ImageView) findViewById(R.id.right_single_soundtrack_img);

			leftDoubleSoundTrack = (ImageView) findViewById(R.id.left_double_soundtrack_img);
			rightDoubleSoundTrack = (ImageView) findViewById(R.id.right_double_soundtrack_img);

			singleCallVerTV = (TextView) findViewById(R.id.singlecall_ver_tv);
			closeSingleCallImg = (ImageView) findViewById(R.id.singlecall_close_img);

			closeSingleCallImg.setOnClickListener(imageOnClickListener);
		}

		{
			// 云台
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
			// Upper limit of the PTZ speed scale, the same value as ptzProBarMax.
			ptzSeekBar.setMax(255);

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

			// Each direction and lens button gets its own PTZLongClickListener. It sends the start
			// command on touch down and the stop command on touch up. imageOnClickListener only
			// acts on the close buttons.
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

		// Builds the pages for the starting count; with a count of 1 this runs synchronously
		// through realChangeWindow.
		changeWindow(CURRENT_SCREEN_COUNT);

		setDevNumTVInfo(lastClickIndex);

		// Recomputed because changeWindow's multi-to-single path finishes on a background thread
		// and may not have set the list yet.
		currentPageChannelList = manager.getValidChannelList(currentPageIndex);

		playViewPager.setLongClickable(true);
		playViewPager.setOnPageChangeListener(playOnPageChangeListener);

	}

	@Override
	public void onBackPressed() {
		// In landscape the back key only returns to portrait; in portrait it disconnects every
		// channel and then finishes.
		backMethod();
	}

	@Override
	protected void freeMe() {
		manager.destroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onPause() {
		// Recording, sound and talk are stopped before the windows pause, so no stream is being
		// recorded or played while its surface is torn down.
		stopAllFunc();
		callMoveBtn.setVisibility(View.GONE);
		multiScreenGridView.setVisibility(View.GONE);
		handler.removeMessages(4629);
		manager.pauseAll();
		closeAccountDialog();
		super.onPause();
	}

	@Override
	protected void onResume() {
		MyLog.e(TAG, "onResume-finishing=" + finishing);
		// When a back press has already started the close, windows are not resumed. Otherwise
		// resume is posted with a 500 ms delay so the surfaces can be recreated before
		// manager.resumeAll runs.
		if (!finishing) {
			if (CURRENT_SCREEN_COUNT == SCREEN_COUNT_1) {
				changeLinkState(lastClickIndex, R.string.resuming3, 1, 0);
			}
			// 延迟恢复全部窗口
			handler.sendEmptyMessageDelayed(4629, DELAY_CHECK_SURFACE);
		}

		super.onResume();
	}

	// 待播放通道列表
	private ArrayList<ConnectObject> connectObjectArrayList = null;
	/**
	 * Set by backMethod once the disconnect-and-finish path starts. It blocks resume (onResume and
	 * code 4629) and lets handler codes -3 and 2 show an error text.
	 */
	boolean finishing = false;
	/**
	 * Shared with moveOnTouchListener to tell a tap (under 1000 ms, no movement over 5 px) from a
	 * drag of the talk button.
	 */
	protected boolean moving = false;
	protected long downTime = 0;

	/*** 翻页监听 ***/
	ViewPager.OnPageChangeListener playOnPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			try {
				stopAllFunc();
				// In single mode every page is one channel, so the connections kept are this page
				// and its two neighbours. In multi mode the whole previous page is disconnected,
				// and sliding stays off until a connection-change callback (161) turns it back on.
				if (1 == CURRENT_SCREEN_COUNT) {
					disconnectOtherWindow(position);
					playViewPager.setDisableSliding(false);
				} else {
					playViewPager.setDisableSliding(true);
					// 断开上一页的连接
					ArrayList<Channel> lastPageList = manager
							.getValidChannelList(currentPageIndex);
					boolean disconnected = false;
					for (int i = 0, size = lastPageList.size(); i < size; i++) {
						if (lastPageList.get(i).isConnected()
								|| lastPageList.get(i).isConnecting()) {
							PlayUtil.disConnectWindow(lastPageList.get(i).getIndex());
							lastPageList.get(i).setHasShownNotDratelorDev(false);
							MyLog.e(TAG, "AboutPlay_onPageSelected_disConnectWindow:index"
									+ lastPageList.get(i).getIndex());
							disconnected = true;
						}
					}
					// The 400 ms pause only happens when something was disconnected. It runs on
					// the thread delivering the page event.
					if (disconnected) {
						Thread.sleep(400);
					}
				}
				MyLog.e(TAG, "MyViewPager1_disable=true");
				// Clears pending surface checks for an earlier page so they cannot resume the
				// wrong channels.
				handler.removeMessages(WHAT_CHECK_SURFACE);
				// The list is taken for the new position while currentPageIndex still names the
				// old page; WHAT_CHECK_SURFACE then carries old page in arg1 and new page in arg2.
				currentPageChannelList = manager.getValidChannelList(position);
				handler.sendMessage(handler.obtainMessage(WHAT_CHECK_SURFACE,
						currentPageIndex, position));

				// 本页包含上次选中的窗口则继续选中，否则选中第一个
				int size = currentPageChannelList.size();
				// Defaults to the first channel of the page, so this expects the page to hold at
				// least one channel.
				int selectIndex = currentPageChannelList.get(0).getIndex();
				for (int i = 0; i < size; i++) {
					if (lastClickIndex == currentPageChannelList.get(i).getIndex()) {
						selectIndex = lastClickIndex;
						break;
					}
				}
				// In single mode the neighbours just behind and ahead are paused (stream closed,
				// connection kept) so a swipe back can reopen them quickly.
				changeBorder(selectIndex);

				if (1 == CURRENT_SCREEN_COUNT) {
					try {
						// On the first page get(position - 1) throws and the catch skips the next
						// pause as well; disconnectOtherWindow has already paused that neighbour.
						pauseChannel(channelList.get(position - 1));
						MyLog.e(TAG, "pauseChannelPostion----5，index=" + (position - 1));
						pauseChannel(channelList.get(position + 1));
						MyLog.e(TAG, "pauseChannelPostion----6，index=" + (position + 1));
					} catch (Exception e) {
						e.printStackTrace();
					}
					setDevNumTVInfo(position);
				}
				// Updated last, because the disconnect loop above must still see the old page.
				currentPageIndex = position;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}
	};

	/*** 按钮点击事件监听 ***/
	@Override
	public void onClick(final Channel channel, boolean fromIcon, int action) {
		MyLog.v(TAG, "onClick: index=" + channel.getIndex());
		// 屏幕被选中
		try {
			boolean doubleClick = false;
			int clickBetween = 0;
			// With no earlier tap, this tap cannot be the second half of a double tap.
			if (0 == lastClickTime) {
				doubleClick = false;
				MyLog.e("clickEvent--", "单击:" + "lastClickTime=0");
			} else {
				clickBetween = (int) (System.currentTimeMillis() - lastClickTime);
				doubleClick = (clickBetween <= DELAY_DOUBLE_CHECKER);
				if (doubleClick) {
					MyLog.e("clickEvent--", "双击:" + "clickBetween="
							+ clickBetween);
				} else {
					MyLog.e("clickEvent--", "单击:" + "clickBetween="
							+ clickBetween);
				}
			}
			// The time is stored after the comparison, so taps at 1000, 1400 and 1800 ms make both
			// the second and the third tap double taps (400 ms each, under 500).
			lastClickTime = System.currentTimeMillis();

			int choseScreenCount = mutiScreenAdapter.getSelectedScreen();

			// From single mode a double tap goes to the count chosen in the grid, unless that
			// count is 1 or the talk button is held. From multi mode a double tap goes back to one
			// window.
			if (doubleClick && (lastClickIndex == channel.getIndex())) {
				boolean supportTS = false; // 当前设备是否支持多窗口

				if (CURRENT_SCREEN_COUNT == SCREEN_COUNT_1
						&& choseScreenCount != SCREEN_COUNT_1 && !longClicking) {
					supportTS = PlaySettings.getInstance()
							.isSupportMultiScreen();

					// orientation 2 is Configuration.ORIENTATION_LANDSCAPE. In landscape the
					// switch only happens when multi-screen play is enabled in PlaySettings.
					if (2 == playConfiguration.orientation) {
						if (!supportTS) {
							MyLog.e(TAG, "doubleClick1: index="
									+ channel.getIndex()
									+ ";supportHorPtz=" + supportTS);
						} else {
							changeWindow(choseScreenCount);
							MyLog.e(TAG, "doubleClick2: index="
									+ channel.getIndex()
									+ ";supportHorPtz=" + supportTS);
						}
					} else {
						changeWindow(choseScreenCount);
						MyLog.e(TAG, "doubleClick3: index="
								+ channel.getIndex()
								+ ";supportHorPtz=" + supportTS);
					}
				} else {
					if (CURRENT_SCREEN_COUNT != SCREEN_COUNT_1) {
						changeWindow(SCREEN_COUNT_1);
					} 
				}
			} else if (fromIcon) {
				// Action codes come from the icons that changeLinkState shows: 4357 retries the
				// channel, and 4368 opens the failure-reason screen.
				switch (action) {
				case 4357:
					// 点击刷新
					resumeChannel(channel);
					break;
				case 4368:
					// The reason screen is offered only when the channel is idle, at most 4
					// windows show and the error code lies in 16..51, the range changeLinkState
					// also uses to show that icon.
					if (!channel.isConnecting()
							&& CURRENT_SCREEN_COUNT <= SCREEN_COUNT_4
							&& channel.getErrorCode() >= 16
							&& channel.getErrorCode() <= 51) {
						// 打开错误弹窗
						String[] titles = getResources().getStringArray(
								R.array.array_oct_error_title);
						String[] reasons = getResources().getStringArray(
								R.array.array_oct_error_method);

						// The arrays are indexed by code - 16, so code 16 reads entry 0 and code
						// 51 reads entry 35; both arrays need at least 36 entries.
						String reason = titles[channel.getErrorCode() - 16];
						String method = reasons[channel.getErrorCode() - 16];

						// Debug mode adds the raw code and code - 17 to the title.
						if (PlaySettings.getInstance().isDebugMode()) {
							reason = titles[channel.getErrorCode() - 16]
									+ ";App code="
									+ (channel.getErrorCode())
									+ ";Oct code="
									+ (channel.getErrorCode() - 17);
						}
						Intent intent = new Intent();
						intent.setClass(JVPlayActivity.this,
								JVPlayFaildReasonActivity.class);
						intent.putExtra("octConnect", true);
						intent.putExtra("title", reason);
						intent.putExtra("method", method);
						startActivity(intent);
					}
					break;
				default:
					break;
				}
			} else {
				// 单击
				if (2 == playConfiguration.orientation) {
					// 横屏
					if (!PlaySettings.getInstance().isSupportMultiScreen()) {
						// In landscape the on-screen controls toggle only when multi-screen play
						// is off; otherwise a single tap just selects the window.
						if (playHorRL.getVisibility() == View.VISIBLE) {
							playHorRL.setVisibility(View.GONE);
						} else {
							playHorRL.setVisibility(View.VISIBLE);
						}
					}

				} else {
					if (playVerRL.getVisibility() == View.VISIBLE) {
						playVerRL.setVisibility(View.GONE);
					} else {
						playVerRL.setVisibility(View.VISIBLE);
					}

					setDevNumTVInfo(lastClickIndex);
				}
				// The tapped window always becomes selected, which also moves lastClickIndex.
				changeBorder(channel.getIndex());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onGesture(int index, int gesture, int direction,
			Point delta, Point center) {
		/* 处理手势 */
		if (2 != playConfiguration.orientation
				|| PlaySettings.getInstance().isSupportMultiScreen()) {
			// Gestures apply only in landscape with multi-screen off, which is also when only one
			// window is shown.
			return;
		}

		Channel channel = channelList.get(lastClickIndex);
		SurfaceView sfv = channel.getSurfaceView();// 当前surfaceview

		// The viewport is "original size" when the channel is connected and the stored viewport
		// height equals the surface height, that is, it is not zoomed in. Swipes then become PTZ
		// commands instead of panning.
		boolean originSize = false;
		/* 是否是1:1状态 */
		if ((channel.isConnected() && (channel.getLastPortHeight() == sfv
				.getHeight()))) {
			originSize = true;
		}

		MyLog.e(TAG, "originSize=" + originSize + ";lastW="
				+ channel.getLastPortWidth() + ";surW=" + sfv.getWidth());
		MyLog.e(TAG, "originSize=" + originSize + ";lastW="
				+ channel.getLastPortHeight() + ";surW=" + sfv.getHeight());

		int surfaceWidth = sfv.getWidth();
		int surfaceHeight = sfv.getHeight();
		int portLeft = channel.getLastPortLeft();
		int portBottom = channel.getLastPortBottom();
		int portWidth = channel.getLastPortWidth();
		int portHeight = channel.getLastPortHeight();

		boolean adjusted = false;

		// Viewport values are in surface pixels with a bottom-left origin: portLeft is the x
		// offset and portBottom the y offset from the bottom edge, both zero or negative once
		// zoomed.
		switch (gesture) {
		case 1:
		case 3:
			if (originSize) {
				// 1:1状态方向左右，变成云台指令
				MyLog.e(TAG, "originSize=" + originSize + ";云台手势左右");
				sendPtzCmdByDirection(gesture);
			} else {
				MyLog.e(TAG, "originSize=" + originSize + ";左右移动");
				portLeft += delta.x;
				portBottom += delta.y;
				adjusted = true;
			}
			break;
		case 2:
		case 4:
			// 1:1状态方向上下，变成云台指令
			if (originSize) {
				MyLog.e(TAG, "originSize=" + originSize + ";云台手势上下");
				sendPtzCmdByDirection(gesture);
			} else {
				MyLog.e(TAG, "originSize=" + originSize + ";上下移动");
				portLeft += delta.x;
				portBottom += delta.y;
				adjusted = true;
			}
			break;
		// Codes 5 and 6 are two-finger scaling: direction above 0 zooms in, and 0 or below zooms
		// out.
		case 5:
		case 6:

			MyLog.e(TAG, "originSize=" + originSize + ";双手缩放");

			// Zooming out stops once the image is no wider than the surface.
			if (portWidth <= surfaceWidth && direction <= 0) {
				// 缩小，但是图像已经小于窗口，不能再缩小
				break;
			}

			float widthRatio = ((float) delta.x / surfaceWidth);
			float heightRatio = ((float) delta.y / surfaceHeight);
			float ratio = 0;

			/* 放大时用较大的比例，缩小时用较小的比例 */
			if (direction > 0) {
				// Zooming in takes the larger of the two axis ratios and zooming out the smaller,
				// so the step follows the finger that moved most when growing. Example: delta
				// (200, 60) on a 1000x600 surface gives 0.2 and 0.1, so the step is 0.2 going in.
				ratio = (widthRatio > heightRatio ? widthRatio : heightRatio);
			} else {
				ratio = (widthRatio < heightRatio ? widthRatio : heightRatio);
			}
			// Turns the delta ratio into a scale factor: 0.2 becomes 1.2, and a negative delta of
			// -0.1 becomes 0.9.
			ratio += 1;

			/**
			 * 计算缩放之后portLeft和portBottom的位置。 1.缩放之前，以缩放中心点center.x和portLeft的差值distanceX作为缩放后portLeft距离中心点x的位置。
			 * 2.缩放之后,portLeft = 中心点center.x - distanceX * 缩放比
			 */
			int distanceX = center.x - portLeft;
			// Scaling keeps the pinch centre fixed. Example: centre (500, 300) on 1000x600,
			// viewport 1000x600 at 0,0, ratio 1.2 gives distanceX 500 and distanceY 300, so
			// portLeft = 500 - 600 = -100, portBottom = 300 - 360 = -60, and the size becomes
			// 1200x720.
			int distanceY = surfaceHeight - center.y - portBottom;
			portLeft = center.x - (int) (distanceX * ratio);
			portBottom = surfaceHeight - center.y - (int) (distanceY * ratio);
			portWidth = (int) (portWidth * ratio);
			portHeight = (int) (portHeight * ratio);

			/**
			 * 大于窗口，
			 * 1：如果超出4000，创建一个不超过4000的新图像。这里需要用原始比例*4000来进行计算。而不是本次操作的比例来计算
			 * 2：如果小于4000，依然按之前比例计算
			 */
			if (portWidth > surfaceWidth && portHeight >= surfaceHeight) {
				// Neither side may go above 4000 px. The cap is taken from the previous viewport
				// so the aspect ratio holds: a 3500x2100 viewport gives rate 4000/3500 ≈ 1.143 and
				// a 4000x2400 result.
				if (portWidth > 4000 || portHeight > 4000) {
					int w = channel.getLastPortWidth();
					int h = channel.getLastPortHeight();
					float rate = 1f;
					if (w > h) {
						rate = 4000f / w;
						portWidth = 4000;
						portHeight = (int) (h * rate);
					} else {
						rate = 4000f / h;
						portWidth = (int) (w * rate);
						portHeight = 4000;
					}

					portLeft = center.x - (int) (distanceX * rate);
					portBottom = surfaceHeight - center.y
							- (int) (distanceY * rate);
				}
			} else {
				// 图像小于窗口，恢复为窗口大小
				portWidth = surfaceWidth;
				// When the result would leave the surface uncovered in either direction, the image
				// snaps back to exactly fill the surface.
				portHeight = surfaceHeight;
				portLeft = portBottom = 0;
			}

			adjusted = true;
			break;
		default:
			break;
		}

		// Covers both panning and scaling, so every change goes through the same clamp before it
		// is stored.
		if (adjusted) {
			/**
			 * 调整portLeft的位置 portLeft到左端的距离 + 图像宽度 < 窗口宽度了，说明右侧有间隙
			 */
			MyLog.e(TAG, "originSize=" + originSize + ";needRedraw="
					+ adjusted);
			// Keeps the image covering the surface. Example: width 1200 at portLeft -300 ends at
			// 900 < 1000, so portLeft becomes -200. A positive offset snaps to 0, so no gap shows
			// at the left or bottom.
			if ((portLeft + portWidth) < surfaceWidth) {
				portLeft = surfaceWidth - portWidth;
			} else if (portLeft > 0) {
				portLeft = 0;
			}
			if ((portBottom + portHeight) < surfaceHeight) {
				portBottom = surfaceHeight - portHeight;
			} else if (portBottom > 0) {
				portBottom = 0;
			}
			// Stored on the channel so the next gesture starts from this viewport, and so the
			// original-size test in this method can compare heights.
			channel.setLastPortLeft(portLeft);
			channel.setLastPortBottom(portBottom);
			channel.setLastPortWidth(portWidth);
			channel.setLastPortHeight(portHeight);

			PlayUtil.setViewPort(lastClickIndex, portLeft, portBottom,
					portWidth, portHeight);
		}
	}
	
	/**
	 * Resets the selected channel's viewport to a size for one window with no offset, and stores
	 * it so gestures restart from there. changeOrientation calls it only in single mode, before it
	 * requests the new orientation, so the orientation read here is still the old one. Example: in
	 * landscape with mScreenWidth 1080 it sets 1080 x 864.
	 */
	public void changeOriginSize() {
		int w;
		int h;
		if (2 == playConfiguration.orientation) {
			w = mScreenWidth / Math.abs(CURRENT_SCREEN_COUNT);
			h = (int) (mScreenWidth * 0.8f) / Math.abs(CURRENT_SCREEN_COUNT);
		} else {
			w = mScreenHeight / Math.abs(CURRENT_SCREEN_COUNT);
			h = mScreenWidth / Math.abs(CURRENT_SCREEN_COUNT);
		}

		PlayUtil.setViewPort(lastClickIndex, 0, 0, w,
				h);

		channelList.get(lastClickIndex).setLastPortWidth(w);
		channelList.get(lastClickIndex).setLastPortHeight(h);
	}

	@Override
	public void onNotify(int what, int arg1, int arg2, Object obj) {
		// Re-posts the callback through handler so it is handled in onHandler in message order,
		// not on the thread that reported it.
		handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
	}

	/**
	 * Dispatches manager and connection callbacks by code. arg1 is usually the window (channel)
	 * index. For 161 arg2 is the connection result, and obj is a JSON string for connection, frame
	 * and statistics events.
	 */
	@Override
	public void onHandler(int what, int arg1, int arg2, Object obj) {
		switch (what) {
		case WHAT_DUMMY:
			SurfaceView sfv;
			// Loops over the current window count and takes the channel of each window position
			// from the manager.
			for (int i = 0; i < CURRENT_SCREEN_COUNT; i++) {
				sfv = manager.getChannel(i).getSurfaceView();
				if (sfv != null && WIDTH > 0 && HEIGHT > 0) {
					MyLog.d(TAG, "setFixedSize-" + i + ": " + WIDTH + "x" + HEIGHT);
					sfv.getHolder().setFixedSize(WIDTH, HEIGHT);
				}
			}
			break;
		case 2:
			updateRecordCount(arg1);
			break;
		case 161: // 连接状态变化
			// The channel at list position arg1; setChannels keeps that position equal to the
			// window index.
			Channel channel = channelList.get(arg1);
			MyLog.e(TAG, "878AboutPlay_connectChange_callback;index="
					+ channel.getIndex() + ",res=" + arg2);
			channel.setVoiceCalling(false);

			if (obj != null) {
				MyLog.e(TAG, "AboutPlay_55-connectChange-" + "index=" + arg1
						+ ";connectRes=" + arg2 + ";obj=" + obj.toString());
			} 
			MyLog.e(TAG, "AboutPlay_55-connectChange-" + "index=" + arg1
					+ ";connectRes=" + arg2);

			// Turns back on the sliding that onPageSelected turned off while a multi-window page
			// was switching.
			playViewPager.setDisableSliding(false);
			MyLog.e(TAG, "bnbnbnbnbnb_connectChange,window="
					+ arg1 + ";connectRes=" + arg2);

			switch (arg2) {
			case 1:
				// 得到扩展数据
				if (obj != null) {
					try {
						// On success obj may carry JSON with userDataLen and cType. A positive
						// userDataLen marks the channel as sending VI frames, which is later
						// passed to record and remote replay.
						if (!"".equalsIgnoreCase(obj.toString())) {
							JSONObject jsonObject = new JSONObject(obj.toString());
							int userDataLen = jsonObject.getInt("userDataLen");
							int cType = jsonObject.getInt("cType");
							channel.setConnectType(cType);
							if (userDataLen > 0) {
								channel.setSupportVIFrame(true);
							} else {
								channel.setSupportVIFrame(false);
							}
							MyLog.e("SupportVIFrame",
									"JVPlayActivity，connectChange：isSupportVIFrame="
											+ channel.isSupportVIFrame());
							MyLog.e("JVN_DATA_VI",
									"JVN_DATA_VI:what=" + what + ";arg1=" + arg1
											+ ";arg2=" + arg2 + ";obj="
											+ obj.toString());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				channel.setErrorMsg("");
				channel.setConnectChange(true);

				// A new connection starts unpanned; the viewport size itself is set when the O
				// frame arrives.
				channel.setLastPortLeft(0);
				channel.setLastPortBottom(0);
				changeLinkState(arg1, R.string.connect_ok, 1, 0);
				break;
			case 25:/* 账号密码错误 */
				// Result 25 shows the credentials dialog only for the single, selected window.
				// Outside LAN mode the device index comes from the device's full number, through a
				// local variable that hides the field; in LAN mode the field deviceIndex is used.
				if (!isLanFunction) {
					if (CURRENT_SCREEN_COUNT == SCREEN_COUNT_1
							&& lastClickIndex == arg1) {
						int deviceIndex = AppBridgeUtil
								.getIndexByGuid(channel.getParent()
										.getFullNo());
						showAccountTipDialog(deviceIndex);
					}
				} else {
					if (CURRENT_SCREEN_COUNT == SCREEN_COUNT_1
							&& lastClickIndex == arg1) {
						showAccountTipDialog(deviceIndex);
					}
				}

				MyLog.e(TAG, "878AboutPlay_-connectChange-1-" + "index="
						+ arg1 + ";connectRes=" + arg2 + ";user pass error disconnectWindow");

				// The window is disconnected before its flags are cleared, so stray frames cannot
				// set it connected again.
				PlayUtil.disConnectWindow(arg1);

				// With more than four windows a shorter failure text is used, and the error code
				// is not passed, so no reason icon appears.
				if (CURRENT_SCREEN_COUNT > 4) {
					changeLinkState(arg1, R.string.connect_failed_error20, 3, 0);
				} else {
					changeLinkState(arg1, R.string.error6, 3, arg2);
				}
				channel.setErrorCode(arg2);
				channel.setConnected(false);
				channel.setConnecting(false);
				channel.setIFRAMEOK(false);
				channel.setOFrameOK(false);
				channel.setStreamOpen(false);
				break;
			case -3:
			case 2:
				MyLog.e(TAG, "AboutPlay_55-connectChange-1-" + "index="
						+ arg1 + ";connectRes=" + arg2);
				// Results 2 and -3 only clear the flags. The failure text shows only while the
				// screen is closing, and no disconnect is requested here because the link is
				// already down.
				if (finishing) {
					changeLinkState(arg1, R.string.error2, 3, arg2);
				}

				channelList.get(arg1).setConnected(false);
				channelList.get(arg1).setConnecting(false);
				channelList.get(arg1).setIFRAMEOK(false);
				channelList.get(arg1).setOFrameOK(false);
				channelList.get(arg1).setStreamOpen(false);

				MyLog.e(TAG, "AboutPlay_55-connectChange-2-" + "index="
						+ arg1 + ";connectRes=" + arg2 + ";isconnected="
						+ channelList.get(arg1).isConnected() + ";isconnecting="
						+ channelList.get(arg1).isConnecting());

				break;
			default:
				// Any other result counts as failure: 50 also shows a timeout toast. The code is
				// kept so that codes 16..51 can offer the reason screen through changeLinkState.
				if (50 == arg2) {
					// 连接超时
					ToastUtils.show(this, R.string.out_of_time);
				}
				PlayUtil.disConnectWindow(arg1);
				MyLog.e(TAG, "878AboutPlay_-connectChange-1-" + "index="
						+ arg1 + ";connectRes=" + arg2 + ";default disconnectWindow");
				stopAllFunc();
				changeLinkState(arg1, R.string.error6, 3, arg2);
				channel.setErrorCode(arg2);
				channel.setErrorMsg("");
				channel.setConnected(false);
				channel.setConnecting(false);
				channel.setIFRAMEOK(false);
				channel.setOFrameOK(false);
				channel.setStreamOpen(false);
				break;
			}

			break;
		case 162: // O帧
			MyLog.e(TAG,
					"bnbnbnbnbnb_normal_data,window=" + arg1);
			Channel cChannel = channelList.get(arg1);
			cChannel.setOFrameOK(true);
			MyLog.e(TAG, "878AboutPlay_O_Frame_callback;index=" + cChannel.getIndex());
			MyLog.e(
					TAG,
					"AboutPlay_55-normal_data-oOK-" + "index=" + arg1
							+ ",surface=" + cChannel.getSurface()
							+ ",isPaused=" + cChannel.isPaused());

			// An O frame can arrive for a channel whose page has already been left. In that case
			// its stream is closed, but the channel stays marked as connected.
			ArrayList<Channel> ys = manager
					.getValidChannelList(currentPageIndex);

			// 当前页面是否含有该通道；
			boolean isThisPage;
			isThisPage = false;
			for (int i = 0, size = ys.size(); i < size; i++) {
				if (ys.get(i).getIndex() == arg1) {
					isThisPage = true;
					break;
				}
			}
			MyLog.e(TAG, "878AboutPlay_O_Frame_callback;index=" + arg1
					+ ";isThisPage=" + isThisPage);

			if (isThisPage) {
				MyLog.e(TAG, "878AboutPlay_O_Frame_callback;index=" + arg1
						+ ";isThisPage=" + isThisPage + ";do Nothing.");
			} else {
				MyLog.e(TAG,
						"bnbnbnbnbnb_normal_data,not this page stream close,window="
								+ arg1);
				PlayUtil.octStreamClose(arg1);
				MyLog.e(TAG, "878AboutPlay_O_Frame_callback;index=" + arg1
						+ ";isThisPage=" + isThisPage + ";not this page stream close.");
				MyLog.e(TAG, "pauseChannelPostion--normal_data--8，index="
						+ arg1);
				cChannel.setConnected(true);
				cChannel.setConnecting(false);
			}

			MyLog.e(TAG, "AboutPlay_55-normal_data-oOK-3-" + "index="
					+ arg1);

			changeLinkState(arg1, R.string.o_ok, 1, 0);
			cChannel.setConnected(true);
			cChannel.setConnecting(false);
			MyLog.e(TAG, "AboutPlay_55-connectChange-oOK-4-" + "index="
					+ arg1);

			// More than four windows ask the device for I-frames only, and going back to four or
			// fewer turns this off again. isSendCMD records the request so it is sent once per
			// change, the same check as under code 169.
			if (CURRENT_SCREEN_COUNT > 4 && !cChannel.isSendCMD()) {
				PlayUtil.octSendOnlyIFrame(arg1, true);
				cChannel.setSendCMD(true);
			} else if (CURRENT_SCREEN_COUNT <= 4 && cChannel.isSendCMD()) {
				PlayUtil.octSendOnlyIFrame(arg1, false);
				cChannel.setSendCMD(false);
			}
			MyLog.e(TAG, "AboutPlay_55-normal_data-oOK-5-" + "index="
					+ arg1);
			try {
				JSONObject jsonObject = new JSONObject(obj.toString());
				int deviceType = jsonObject.optInt("device_type");
				if (jsonObject != null) {
					// 解析出 BasicStreamData
					cChannel.getParent().setDeviceType(deviceType);
					cChannel.getParent().setJFH(jsonObject.optBoolean("is_jfh"));
					cChannel.setVideoWidth(jsonObject.optInt("width"));
					cChannel.setVideoHeight(jsonObject.optInt("height"));

					// The viewport is reset to the full landscape size (mScreenHeight by
					// mScreenWidth) at offset 0, so zoom starts from the original size.
					cChannel.setLastPortWidth(mScreenHeight);
					cChannel.setLastPortHeight(mScreenWidth);
					cChannel.setLastPortLeft(0);
					cChannel.setLastPortBottom(0);

					MyLog.e(TAG, "AboutPlay_55-normal_data-oOK-6-" + "index="
							+ arg1);

					// 是否支持对讲
					int audioBit = jsonObject.getInt("audio_bit");
					// An 8-bit audio value on a device of type 1 is marked as having no voice, and
					// callMethod then refuses talk for it.
					if (8 == audioBit && 1 == deviceType) {
						// 不支持语音
						cChannel.setSupportVoice(false);
					} else {
						cChannel.setSupportVoice(true);
					}

					if (deviceType == 4 || deviceType == 5) {
						MyLog.e(TAG, "AboutTextChat_request Text Chat,index="
								+ arg1);
					}

					MyLog.e(TAG, "AboutPlay_55-normal_data-oOK-7-" + "index="
							+ arg1);
					cChannel.setSingleVoice(false);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			MyLog.e(TAG, "AboutPlay_55-normal_data-oOK-8-" + "index="
					+ arg1);

			MyLog.e("8888888888", "OFrame,recording=" + recording);
			// A new O frame while recording ends the current file. Two seconds later recording
			// starts again in single mode, unless the app is in the background. In multi mode only
			// the video folder is shown.
			if (recording) {
				record(lastClickIndex, cChannel.getChannel(), false,
						cChannel.isSupportVIFrame());
				MyLog.e("8888888888",
						"OFrame,recording111111=" + recording);
				// The Handler is bound to the looper of the thread running this callback, and the
				// Runnable reads cChannel when it runs two seconds later.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// 重新开始录像
						if (CURRENT_SCREEN_COUNT == SCREEN_COUNT_1) {
							if (!isApplicationInBackground(JVPlayActivity.this)) {
								ToastUtils.show(JVPlayActivity.this,
										R.string.video_change);
								record(lastClickIndex, cChannel.getChannel(),
										true, cChannel.isSupportVIFrame());
								MyLog.e("8888888888",
										"OFrame,recording2222="
												+ recording);
							} else {
								MyLog.e(
										"8888888888",
										"OFrame,recording2222="
												+ recording
												+ ";isApplicationInBackground(JVPlayActivity.this)="
												+ isApplicationInBackground(JVPlayActivity.this));
							}
						} else {
							ToastUtils.show(JVPlayActivity.this,
									getResources().getString(R.string.video_path)
											+ PlayConsts.VIDEO_PATH);
						}
					}
				}, 2000);
			}
			break;
		case 169: // I帧
			MyLog.e(TAG,
					"bnbnbnbnbnb_new_picture,window=" + arg1);
			Channel c = channelList.get(arg1);
			MyLog.e(TAG, "878AboutPlay_I_Frame_callback;index=" + c.getIndex());
			changeLinkState(arg1, R.string.i_ok, 2, 0);

			// Same I-frame-only bookkeeping as under code 162, so whichever frame arrives first
			// sets it.
			if (CURRENT_SCREEN_COUNT > 4 && !c.isSendCMD()) {
				// 超过四路不自适应，使用I帧方式；
				PlayUtil.octSendOnlyIFrame(arg1, true);
				c.setSendCMD(true);
			} else if (CURRENT_SCREEN_COUNT <= 4 && c.isSendCMD()) {
				PlayUtil.octSendOnlyIFrame(arg1, false);
				c.setSendCMD(false);
			}
			c.setStreamOpen(true);
			c.setIFRAMEOK(true);
			c.setConnected(true);
			c.setConnecting(false);

			MyLog.e(TAG, "AboutPlay_559098999-connectChange-iOK-" + "index="
					+ arg1 + ";isconnected="
					+ channelList.get(arg1).isConnected() + ";isconnecting="
					+ channelList.get(arg1).isConnecting());

			break;
		case 170: // 码率统计
			MyLog.e(TAG, "Play-CALL_STAT_REPORT: " + what + ", " + arg1 + ", "
					+ arg2 + ", " + obj);
			// Statistics are shown only in single mode. obj is a JSON array, and each element
			// overwrites the text, so the last element wins.
			if (CURRENT_SCREEN_COUNT != SCREEN_COUNT_1) {
				break;
			}
			try {
				JSONArray array = new JSONArray(obj.toString());
				for (int i = 0, size = array.length(); i < size; i++) {
					JSONObject jo = array.getJSONObject(i);

					if (linkStateTV.getVisibility() == View.VISIBLE) {
						String text = "";
						String text_base = "%.1fk/%.1fk/D:%.1fk/AJ:%.1fk/VJ:%.1fk/N:%.1fk/";
						String text_left = "\nAL:%dk/VL:%dk";
						text = String.format(
								text_base + text_left,
								jo.getDouble("kbps"),
								jo.getDouble("audio_kbps"),
								jo.getDouble("decoder_fps"),
								jo.getDouble("audio_jump_fps"),
								jo.getDouble("video_jump_fps"),
								jo.getDouble("network_fps"),
								jo.getInt("audio_left"),
								jo.getInt("video_left"))
								+ "\ntype="
								+ channelList.get(lastClickIndex).getParent()
										.getType() + "\nhelper="
								+ helperEnabled + "\nuser="
								+ channelList.get(lastClickIndex).getParent().getUser() + "\npwd="
								+ channelList.get(lastClickIndex).getParent().getPwd()
								+ "\nIP="
								+ channelList.get(lastClickIndex).getParent().getIp()
								+ "\nshortStreamData="
								+ channelList.get(lastClickIndex)
										.getShortStreamData()
								+ "\nPort="
								+ channelList.get(lastClickIndex).getParent().getPort()
								+ "\ncType="
								+ channelList.get(lastClickIndex)
										.getConnectType()
								+ ";\ncType：0 UDP点对点直连   1 TCP点对点直连    2 UDP转发连接   3 TCP转发连接"
								+ "\nisSupportVIFrame="
								+ channelList.get(lastClickIndex)
										.isSupportVIFrame();

						linkStateTV.setText(text);
					}
					// Example: kbps 512.34 and audio_kbps 16 format as "(512.3k/16.0k)".
					String shortText = "";
					shortText = String.format("(%.1fk/%.1fk)",
							jo.getDouble("kbps"), jo.getDouble("audio_kbps"));
					shortLinkStateTV.setText(shortText);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 232:// 开启对讲成功
			if (obj != null) {
				MyLog.e(TAG, "OCT_CHAT_STREAM_BACK_callback:" + "what=" + what
						+ ";arg1=" + arg1 + ";arg2=" + arg2 + ";obj=" + obj);
			}
			// Code 232 confirms that talk opened. Only then does the screen mark the call, show
			// the draggable button, start the level animation, switch to the two-way talk overlay
			// and start audio capture, sending and playback.
			channelList.get(lastClickIndex).setVoiceCalling(true);

			callMoveBtn.setVisibility(View.VISIBLE);
			ToastUtils.show(this, R.string.call_open);
			updateMicStatus();

			doubleCallBtn.setBackgroundResource(R.drawable.ic_call_ver_selected);
			doubleCallVerTV.setText(R.string.lose_to_close);
			callMoveBtn.setText(R.string.lose_to_close);

			showFuncLayout(false, 2);

			// Order: echo cancel first, then sending recorded audio, then the capture source, then
			// the speaker.
			Jni.setAecDenoise(lastClickIndex, true, false);
			PlayUtil.startRecordSendAudio(lastClickIndex);
			Jni.setTalkBackDataSource(lastClickIndex, true);// 拾音
			Jni.resumeAudio(lastClickIndex);// 放音
			Jni.playAudio(lastClickIndex, true);
			
			break;
		case 4363: // 网络恢复
			changeLinkState(arg1, R.string.connecting2, 1, 0);
			// Network recovery resumes the selected channel, whatever window arg1 named.
			resumeChannel(channelList.get(lastClickIndex));

			break;
		case 4364: // 码流切换结束
			// Posted by changeStream, two seconds after a switch or at once on failure, to hide
			// the status label.
			streamChangingTV.setVisibility(View.GONE);
			break;
		case 4629: // 恢复全部窗口
			// The check is repeated here because a back press may have started after onResume
			// posted this message.
			if (finishing) {
				break;
			}
			manager.resumeAll();
			break;
		case 4640:
			changeWindow(arg1);
			break;
		case 4641: // 连接中
			changeLinkState(arg1, arg2, 1, 0);
			break;
		case 4642: // 连接失败
			changeLinkState(arg1, arg2, 3, 0);
			break;
		case 228:
			MyLog.e(TAG,
					"OCT_GET_DEV_INFO_BY_SERV:" + "what=" + what + ";arg1="
							+ arg1 + ";arg2=" + arg2 + ";obj=" + obj.toString());
			break;
		case 174:
			if (obj != null) {
				MyLog.e(TAG, "octSearchDevice_callback:" + "what=" + what + ";arg1="
						+ arg1 + ";arg2=" + arg2 + ";obj=" + obj);
			}
			break;
		case WHAT_CHECK_SURFACE: {
			// Waits until every window of the new page has a surface, retrying every 500 ms with
			// the same args. Opening a stream before then would have no surface to draw on.
			int pageSize = currentPageChannelList.size();

			boolean surfaceReady = true;
			for (int i = 0; i < pageSize; i++) {
				if (currentPageChannelList.get(i).getSurface() == null) {
					surfaceReady = false;
					break;
				}
			}

			if (!surfaceReady) {
				// 如果surface没有准备好，延迟重试
				handler.sendMessageDelayed(
						handler.obtainMessage(WHAT_CHECK_SURFACE, arg1, arg2),
						DELAY_CHECK_SURFACE);
				break;
			}

			// In single mode arg2 is the new page, which is also the channel index. In multi mode
			// one ConnectThread is started per window position on the page.
			if (1 == CURRENT_SCREEN_COUNT) {
				resumeChannel(channelList.get(arg2));
			} else {
				for (int i = 0; i < pageSize; i++) {
					new ConnectThread(i).start();
				}
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Surface events from manager for window index. A new surface is stored and, for a window on
	 * the current page, its channel is resumed. A destroyed surface is cleared and the stream
	 * closed while the connection stays up.
	 */
	@Override
	public void onLifecycle(int index, int state, Surface surf, int quality,
			int qos) {
		Channel ch = channelList.get(index);
		int pageSize = currentPageChannelList.size();

		boolean isFromCurrent = false;
		for (int i = 0; i < pageSize; i++) {
			if (index == currentPageChannelList.get(i).getIndex()) {
				isFromCurrent = true;
				break;
			}
		}

		switch (state) {
		case 1: // surface created
			MyLog.e(TAG, "AboutPlay_surface created:index=" + index
					+ ", isFromCurrent=" + isFromCurrent);
			ch.setSurface(surf);

			// Off-page channels in single mode are connected without a surface, so they are ready
			// when the user swipes to them.
			if (isFromCurrent) {
				resumeChannel(ch);
				MyLog.e(TAG, "surface created:index=" + index + ",resumeChannel");
			} else if (1 == CURRENT_SCREEN_COUNT && !ch.isConnected()) {
				new Thread() {
					@Override
					public void run() {
						MyLog.e(TAG, "surface created:index=" + ch.getIndex()
								+ ",connectChannel-Directly");
						// directly=false connects without a surface and marks the channel
						// connected with its stream closed. resumeChannel later opens the stream
						// once the page is shown.
						connect(ch.getParent(), ch, false, false, false);
						MyLog.e("yuyuyu1", "surface create 调用连接");
					}
				}.start();
			}
			break;
		case 2: // surface changed
			MyLog.e(TAG, "surface changed:index=" + index + ",do nothing");
			break;
		case 3: // surface destroyed
			MyLog.e(TAG, "surface destroyed:index=" + index
					+ ",surface = null & pause channel");
			// The surface is cleared before pauseChannel, so nothing reopens a stream on the
			// surface being destroyed.
			ch.setSurface(null);
			pauseChannel(ch);
			MyLog.e(TAG, "pauseChannelPostion----1，index=" + index);
			break;
		default:
			break;
		}
	}

	/** 主动断开其他窗口 */
	public void disconnectOtherWindow(int index) {
		MyLog.e(TAG, "AboutPlay_-1-1_disconnectOtherWindow_E");
		if (index == 0) {
			// 左滑
			for (int i = 2; i < channelList.size(); i++) {
				if (channelList.get(i).isConnected()
						|| channelList.get(i).isConnecting()) {

					PlayUtil.disConnectWindow(i);
					channelList.get(i).setHasShownNotDratelorDev(false);
					MyLog.e(TAG, "AboutPlay_00-pageChangeListener-"
							+ "left,disconnect,index=" + i);
				}
			}
			// The first-page branch reads index + 1, so it expects at least two channels.
			if (channelList.get(index + 1).isConnected()) {
				pauseChannel(channelList.get(index + 1));
				MyLog.e(TAG, "AboutPlay_00-pageChangeListener-"
						+ "left,pause,index=" + (index + 1));
				MyLog.e(TAG, "pauseChannelPostion----2，index=" + (index + 1));
			}
			MyLog.e(TAG, "AboutPlay_-1-1_disconnectOtherWindow_1");
		} else if (index == channelList.size() - 1) {
			// 右滑
			for (int i = 0; i < channelList.size() - 2; i++) {
				if (channelList.get(i).isConnected()
						|| channelList.get(i).isConnecting()) {
					PlayUtil.disConnectWindow(i);
					channelList.get(i).setHasShownNotDratelorDev(false);
					MyLog.e(TAG, "AboutPlay_00-pageChangeListener-"
							+ "right,disconnect,index=" + i);
				}
			}
			if (channelList.get(index - 1).isConnected()) {
				pauseChannel(channelList.get(index - 1));
				MyLog.e(TAG, "AboutPlay_00-pageChangeListener-"
						+ "right,pause,index=" + (index - 1));
				MyLog.e(TAG, "pauseChannelPostion----3，index=" + (index - 1));
			}
			MyLog.e(TAG, "AboutPlay_-1-1_disconnectOtherWindow_2");
		} else {
			// 中间
			for (int i = 0; i < channelList.size(); i++) {
				if (channelList.get(i).isConnected()
						|| channelList.get(i).isConnecting()) {
					// In the middle case the shown channel is left as it is, and a connected
					// neighbour is paused, not dropped.
					if (index == i || index == (i + 1) || index == (i - 1)) {
						if ((index == (i + 1) || index == (i - 1))
								&& channelList.get(i).isConnected()) {
							pauseChannel(channelList.get(i));
							MyLog.e(TAG, "pauseChannelPostion----4，index=" + i);
							MyLog.e(TAG, "AboutPlay_00-pageChangeListener-"
									+ "center,pause,index=" + i);
						}
					} else {
						PlayUtil.disConnectWindow(i);
						channelList.get(i).setHasShownNotDratelorDev(false);
						MyLog.e(TAG, "AboutPlay_00-pageChangeListener-"
								+ "center,disconnect,index=" + i);
					}
				}
			}
			MyLog.e(TAG, "AboutPlay_-1-1_disconnectOtherWindow_3");
		}
		MyLog.e(TAG, "AboutPlay_-1-1_disconnectOtherWindow_X");
	}

	/** 根据是否直接播放模式  决定是调用surface连接还是其他的连接 */
	private void connect(Device device, Channel ch, boolean directly,
			boolean save, boolean capture) {

		MyLog.e(TAG, "AboutPlay_22-connectChannel-E;index=" + ch.getIndex());
		if (device == null || ch == null) {
			MyLog.e(TAG, "878AboutPlay_startConnect-" + "index=" + ch.getIndex()
					+ ";device is null or channel is null");
			return;
		}

		if (directly) {
			MyLog.e(TAG, "AboutPlay_22-connectChannel-2;index=" + ch.getIndex()
					+ ";surface=" + ch.getSurface());
			ch.setConnecting(true);
			new Thread() {
				@Override
				public void run() {
					super.run();
					// Marked connecting before the blocking call, so a resumeChannel call during
					// the connect takes the connecting branch and does not start a second connect.
					ch.setConnecting(true);// 显示"正在连接.."
					String thumbPath = null;
					if (PlaySettings.getInstance().isSceneOn()) {
						String dirPath = PlayConsts.SCENE_PATH
								+ device.getFullNo() + File.separator;
						SuperFileUtils.createDirectory(dirPath);
						thumbPath = dirPath + ch.getChannel() + ".jpg";
					}

					handler.sendMessage(handler.obtainMessage(4641,
							ch.getIndex(), R.string.connecting2, null));
					final int connectIntRes = PlayUtil.connectDevice( ch, device, ch.getSurface(), thumbPath);
					MyLog.e(TAG, "878AboutPlay_startConnect-Directly;index="
							+ ch.getIndex() + ",res=" + connectIntRes);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// A positive result means the connect request succeeded. Any other
							// value clears every state flag and, for a direct connect, shows the
							// failure text.
							if (connectIntRes > 0) {
								ch.setPaused(false);
								// Records stream 2 as current, and changeStream compares new
								// requests against this value.
								ch.setStreamIndex(2);
							} else {
								ch.setStreamOpen(false);
								ch.setConnected(false);
								ch.setConnecting(false);
								ch.setIFRAMEOK(false);
								ch.setOFrameOK(false);
								changeLinkState(ch.getIndex(),
										R.string.connect_failed1, 3, 0);
								MyLog.e(TAG, "878AboutPlay_startConnect-intRes;index="
										+ ch.getIndex() + ";connectIntRes="
										+ connectIntRes);
							}
						}
					});
				}
			}.start();
		} else {
			new Thread() {
				@Override
				public void run() {
					super.run();
					ch.setConnecting(true);// 显示"正在连接.."

					String thumbPath = null;
					if (PlaySettings.getInstance().isSceneOn()) {
						String dirPath = PlayConsts.SCENE_PATH
								+ device.getFullNo() + File.separator;
						SuperFileUtils.createDirectory(dirPath);
						thumbPath = dirPath + ch.getChannel() + ".jpg";
					}

					// With no surface, the stream is opened later by resumeChannel through
					// octStreamOpen.
					final int connectIntRes = PlayUtil.connectDevice( ch, device, null, thumbPath);
					MyLog.e(TAG, "878AboutPlay_startConnect-not Directly;index="
							+ ch.getIndex() + ",res=" + connectIntRes);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (connectIntRes > 0) {
								ch.setStreamIndex(2);
								ch.setPaused(false);
								ch.setConnected(true);
								ch.setConnecting(false);
								ch.setIFRAMEOK(false);
								ch.setOFrameOK(false);
								ch.setStreamOpen(false);
							} else {
								ch.setStreamOpen(false);
								ch.setConnected(false);
								ch.setConnecting(false);
								ch.setIFRAMEOK(false);
								ch.setOFrameOK(false);
								MyLog.e(TAG, "878AboutPlay_startConnect-intRes;index="
										+ ch.getIndex() + ";connectIntRes="
										+ connectIntRes);
							}
						}
					});
				}
			}.start();
		}
	}

	/** 重新播放 */
	public boolean resumeChannel(Channel ch) {
		if (null == ch) {
			MyLog.e(TAG, "878AboutPlay_33-resumeChannel-Error;channel is null;");
			return false;
		}

		if (ch.isConnected()) {
			if (ch.isStreamOpen()) {
				MyLog.e(TAG, "878AboutPlay_resumeChannel;index="
						+ ch.getIndex() + ",channel is connected，stream open do nothing");
			} else {
				ch.setStreamOpen(PlayUtil
						.octStreamOpen(ch.getIndex(), ch.getChannel(), ch.getSurface()));
				handler.sendMessage(handler.obtainMessage(4641,
						ch.getIndex(), R.string.resuming5, null));
				MyLog.e(TAG, "878AboutPlay_resumeChannel;index="
						+ ch.getIndex() + ",channel is connected，stream close，open stream");
			}
		} else if (ch.isConnecting()) {
			MyLog.e(TAG, "878AboutPlay_resumeChannel;index="
					+ ch.getIndex() + ",channel is connecting do nothing");

			handler.sendMessage(handler.obtainMessage(4641,
					ch.getIndex(), R.string.connecting1, null));

			// A connect in progress may have started without a surface, so the current one is
			// handed over here.
			PlayUtil.resumeSurface(ch.getIndex(), ch.getSurface());
		} else {
			MyLog.e(TAG, "878AboutPlay_resumeChannel;index="
					+ ch.getIndex() + ",channel is not connect,start connect-Directly");
			connect(ch.getParent(), ch, true, false, false);
		}
		return false;
	}

	/** 暂停播放 */
	public boolean pauseChannel(Channel ch) {
		if (null == ch) {
			MyLog.e(TAG, "AboutPlay_44-pauseChannel-Error;channel is null;");
			return false;
		}

		if (ch.isConnected()) {
			if (ch.isStreamOpen()) {
				if (PlayUtil.octStreamClose(ch.getIndex()))
					ch.setStreamOpen(false);
				MyLog.e(TAG, "878AboutPlay_pauseChannel;index="
						+ ch.getIndex()
						+ ",channel is connected stream open state,close stream");
			} else {
				MyLog.e(TAG, "878AboutPlay_pauseChannel;index="
						+ ch.getIndex() + ",channel is connected stream close state");
			}
		}
		return false;
	}

	/** 从视频列表中装载信息 */
	public void setChannels() {
		currentPageIndex = 0;
		lastClickIndex = 0;
		channelList = new ArrayList<Channel>();

		if (PlaySettings.getInstance()
				.isSingleDevPlayMode()) {
			// 单设备列表播放模式
			if (deviceList != null && deviceList.size() != 0) {
				if (deviceList.get(deviceIndex).getChannelList().size() > 0) {
					channelList.addAll(deviceList.get(deviceIndex)
							.getChannelList().toList());
				}
				// In single-device mode currentPageIndex stays 0 here; realChangeWindow later
				// recomputes the page from lastClickIndex.
				lastClickIndex = channelIndex;
			}
			MyLog.v(TAG, "setChannels-mWatchValue=单设备;" + "size="
					+ channelList.size());
		} else {
			if (deviceList != null && deviceList.size() != 0) {
				for (int i = 0; i < deviceList.size(); i++) {
					if (deviceIndex == i) {
						// Example: devices with 4 and 2 channels, deviceIndex 1, channelIndex 1:
						// the offset is 4, so currentPageIndex is 4 and lastClickIndex is 5.
						currentPageIndex = channelList.size();
						lastClickIndex = channelList.size() + channelIndex;
						MyLog.v(TAG, "setChannels-initSettings;"
								+ "currentPageIndex=" + currentPageIndex + ";"
								+ "lastClickIndex=" + lastClickIndex + ";"
								+ "dev=" + deviceList.get(i).getFullNo());
					}
					if (deviceList.get(i).getChannelList().size() > 0) {
						channelList.addAll(deviceList.get(i).getChannelList()
								.toList());
					}
				}
			}
			MyLog.v(TAG, "setChannels-mWatchValue=多设备;" + "size="
					+ channelList.size());
		}
		// Each channel's index becomes its list position, which is the window number used by
		// manager and PlayUtil from here on.
		for (int i = 0; i < channelList.size(); i++) {
			channelList.get(i).setIndex(i);
			channelList.get(i).setHasShownNotDratelorDev(false);
			manager.addChannel(channelList.get(i));
		}
		MyLog.v(TAG, "setChannels-" + "currentPageIndex=" + currentPageIndex + ";"
				+ "lastClickIndex=" + lastClickIndex);
	}

	/**
	 * 
	 * <h3>Description</h3> 断开所有链接
	 */
	public void disconnectAll() {
		new Thread() {
			@Override
			public void run() {
				super.run();

				try {
					int size = channelList.size();
					for (int i = 0; i < size; i++) {
						if (null == channelList.get(i)) {
							continue;
						}
						if (channelList.get(i).isConnected()
								|| channelList.get(i).isConnecting()) {
							MyLog.e(TAG, "AboutPlay-disconnectAll-" + "E,index=" + i);
							channelList.get(i).setHasShownNotDratelorDev(false);
							PlayUtil.disConnectWindow(i);
							MyLog.e(TAG, "AboutPlay-disconnectAll-" + "X,index=" + i);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/** 查看是否都断开连接和链接 */
	public boolean isAllDisconnected() {
		boolean isAllDisconnect = true;
		if (channelList == null || channelList.size() == 0) {
			return isAllDisconnect;
		}

		try {
			for (int j = 0; j < channelList.size(); j++) {
				if (channelList.get(j).isConnected()
						|| channelList.get(j).isConnecting()) {
					isAllDisconnect = false;
					MyLog.e(TAG, "AboutPlay-isAllDisconnected-" + "E,index="
							+ channelList.get(j).getIndex() + ",need disconnect,"
							+ "devNum"
							+ channelList.get(j).getParent().getFullNo() + ";" + "isConnected="
							+ channelList.get(j).isConnected() + ";"
							+ "isConnecting="
							+ channelList.get(j).isConnecting());
					channelList.get(j).setHasShownNotDratelorDev(false);
					MyLog.e(TAG, "AboutPlay-isAllDisconnected-" + "X,index="
							+ channelList.get(j).getIndex() + ",need disconnect,"
							+ "devNum"
							+ channelList.get(j).getParent().getFullNo());

					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isAllDisconnect;
	}

	/** 重置所有通道的状态 */
	public void resetAllChannelState() {
		if (channelList == null || channelList.size() == 0) {
			return;
		}

		try {
			for (int j = 0, size = channelList.size(); j < size; j++) {
				channelList.get(j).setConnected(false);
				channelList.get(j).setConnecting(false);
				channelList.get(j).setAgreeTextChat(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*** 改变播放窗口的方向 ***/
	private void changeOrientation() {
		Channel channel = channelList.get(lastClickIndex);

		// 关闭UI
		playHorRL.setVisibility(View.GONE);
		playVerRL.setVisibility(View.GONE);
		multiScreenGridView.setVisibility(View.GONE);

		leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[0]);
		rightSingleSoundTrack.setImageResource(rightSoundTrackImgArray[0]);
		// This runs before setRequestedOrientation, so changeOriginSize still sees the current
		// orientation.
		if (CURRENT_SCREEN_COUNT == SCREEN_COUNT_1) {
			changeOriginSize();
		}

		if (2 == playConfiguration.orientation) {
			MyLog.v(TAG, "change => portrait");
			playViewPager.setLayoutParams(reParamsVer);
			mTopBarView.setVisibility(View.VISIBLE);

			fullScreen(false);
			fullScreenIV.setVisibility(View.VISIBLE);

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		} else {
			MyLog.v(TAG, "change => landscape");

			playViewPager.setLayoutParams(reParamsHor);
			playHorRL.setLayoutParams(reParamsHor);

			mTopBarView.setVisibility(View.GONE);

			fullScreen(true);
			fullScreenIV.setVisibility(View.GONE);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

			// 全屏横屏的时候，假如不支持多窗口切屏，切换为单窗口
			if (PlaySettings.getInstance()
					.isSupportMultiScreen()) {
				playViewPager.setDisableSliding(false);
			} else {
				changeOneScreen();
				playViewPager.setDisableSliding(false);
			}
		}
	}

	/*** 改变播放窗口数量 ***/
	private void changeWindow(int changeTo) {
		MyLog.e(TAG, "AboutPlay-changeWindow-E");
		try {
			if (CURRENT_SCREEN_COUNT == SCREEN_COUNT_1 && changeTo > 1) {
				// 从一切多
				MyLog.e(TAG, "changeWindow,now=" + (CURRENT_SCREEN_COUNT)
						+ ";changeTo=" + changeTo + ";一切多");
				if (channelList.get(lastClickIndex).isConnecting()
						&& (!channelList.get(lastClickIndex).isOFrameOK())
						&& (!channelList.get(lastClickIndex).isIFRAMEOK())) {
					// 如果单窗口处于连接，没有接收到I,O帧停止连接
					MyLog.e(TAG, "changeWindow,一切多,连接中，O,I没过来，断开视频连接，index=+"
							+ lastClickIndex);
					// The connection is dropped before the flags are cleared; otherwise the
					// channel would keep connecting in a window about to be rebuilt.
					PlayUtil.disConnectWindow(lastClickIndex);
					channelList.get(lastClickIndex).setHasShownNotDratelorDev(
							false);
					channelList.get(lastClickIndex).setConnecting(false);
					channelList.get(lastClickIndex).setConnected(false);
				}
			}

			// The async path runs only when the count truly changes to 1; asking for 1 while
			// already at 1 takes the synchronous path.
			if (CURRENT_SCREEN_COUNT != changeTo && changeTo == SCREEN_COUNT_1) {
				// 由大变到单窗
				MyLog.e(TAG, "changeWindow,now=" + (CURRENT_SCREEN_COUNT)
						+ ";changeTo=" + changeTo + ";多切一");
				MyLog.e(TAG, "AboutPlay-changeWindow-" + "多切1-E");
				createDialog("", false);

				new Thread() {

					@Override
					public void run() {
						try {
							MyLog.e(TAG, "AboutPlay-changeWindow-" + "1");
							// 断开多路连接
							ArrayList<Channel> ys = manager
									.getValidChannelList(currentPageIndex);
							for (int i = 0, size = ys.size(); i < size; i++) {
								if (ys.get(i).getIndex() != lastClickIndex) {
									MyLog.e(TAG, "AboutPlay-changeWindow-"
											+ "多切1-Dis-E");
									PlayUtil.disConnectWindow(ys
											.get(i).getIndex());
									ys.get(i).setHasShownNotDratelorDev(false);
									MyLog.e(TAG, "AboutPlay-changeWindow-"
											+ "多切1-Dis-X");
								}
							}

							MyLog.e(TAG, "AboutPlay-changeWindow-" + "2");
							// Gives the disconnects time to take effect before the pages are
							// rebuilt for one window.
							sleep(400);
							MyLog.e(TAG, "AboutPlay-changeWindow-" + "3");
							// 更新ui
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									dismissDialog();
									realChangeWindow(changeTo);
								}
							});
							MyLog.e(TAG, "AboutPlay-changeWindow-" + "E");
						} catch (Exception e) {
							e.printStackTrace();
						}
						super.run();
					}

				}.start();
			} else {
				MyLog.e(TAG, "changeWindow,now=" + (CURRENT_SCREEN_COUNT)
						+ ";changeTo=" + changeTo + ";非多切一");

				realChangeWindow(changeTo);
			}

			MyLog.e(TAG, "AboutPlay-changeWindow-X");
		} catch (Exception e) {
			e.printStackTrace();
		}

		playBackGroud.setBackgroundColor(getResources().getColor(
				R.color.transparent));
	}

	/*** 改变播放窗口数量 ***/
	private void realChangeWindow(int changeTo) {
		createDialog("", false);
		MyLog.e("realChangeWindow", "realChangeWindow=" + changeTo);
		int currentPage = 0;
		MyLog.e(TAG, "AboutPlay-realChangeWindow-" + "E");
		try {
			if (CURRENT_SCREEN_COUNT == SCREEN_COUNT_1 && changeTo > 1) {
				// 单窗口切多窗口，关闭所有功能
				stopAllFunc();
			}

			// Set before genPageList, because the manager and later callbacks read the new count.
			CURRENT_SCREEN_COUNT = changeTo;
			// 根据窗口列数生成模板

			MyLog.e(TAG, "AboutPlay-realChangeWindow-" + "1-E");
			ArrayList<View> pageList = manager.genPageList(changeTo);
			myPagerAdapter.update(pageList);
			MyLog.e(TAG, "AboutPlay-realChangeWindow-" + "2-E " + pageList.size());

			playViewPager.setAdapter(myPagerAdapter);
			myPagerAdapter.notifyDataSetChanged();

			// Page = selected index / windows per page. Example: selected 6 with 4 windows gives
			// page 1 (channels 4–7); with 9 windows, page 0; with 1 window, page 6.
			currentPage = lastClickIndex >= 0 ? lastClickIndex / changeTo : 0;

			playViewPager.setCurrentItem(currentPage, false);
			playViewPager.setDisableSliding(false);
			MyLog.e(TAG, "AboutPlay-realChangeWindow-" + "3-E");
			MyLog.e(TAG, "MyViewPager4_disable=false");
			currentPageIndex = currentPage;
			// 按当前页更新
			currentPageChannelList = manager
					.getValidChannelList(currentPageIndex);
			changeBorder(lastClickIndex >= 0 ? lastClickIndex : 0);

			MyLog.e(TAG, "AboutPlay-realChangeWindow-" + "4-E");

			// Highlights the grid cell matching the count: 4 becomes 0, 9 becomes 1, 16 becomes 2,
			// which inverts (p + 2)² from the grid listener.
			if (1 != changeTo) {
				// 多窗口，重置选择边框
				mutiScreenAdapter
						.setSelectedIndex((int) (Math.sqrt(CURRENT_SCREEN_COUNT) - 2));
				multiScreenGridView.setVisibility(View.GONE);
			}

			dismissDialog();
		} catch (Exception e) {
			MyLog.e(TAG, "AboutPlay-realChangeWindow-" + "5-E");
			e.printStackTrace();
		}

		MyLog.e(TAG, "AboutPlay-realChangeWindow-" + "X");
	}

	/**
	 * Moves the selection frame to indexOfChannel. The old window's frame is reset to white and
	 * lastClickIndex updated; the new one is framed black in single mode or blue in multi mode.
	 * The manager builds the page view when the window view or its parent does not exist yet.
	 */
	private void changeBorder(int indexOfChannel) {
		try {
			if (lastClickIndex != indexOfChannel) {
				if (lastClickIndex >= 0) {
					// 上一次选中边框置空
					((View) manager.getView(lastClickIndex).getParent())
							.setBackgroundColor(COLOR_DEFAULT);
				}
				lastClickIndex = indexOfChannel;
			}

			// 选中边框
			if (1 == CURRENT_SCREEN_COUNT) {
				// The frame is the window view's parent; getPageView builds it when it is missing.
				if (manager.getView(lastClickIndex) == null)
					manager.getPageView(lastClickIndex);
				if (manager.getView(lastClickIndex).getParent() == null)
					manager.getPageView(lastClickIndex);
				((View) manager.getView(lastClickIndex).getParent())
						.setBackgroundColor(COLOR_BLACK);
			} else {
				if (manager.getView(lastClickIndex).getParent() == null)
					manager.getPageView(lastClickIndex);
				View v = (View) manager.getView(lastClickIndex).getParent();
				if (v != null) {
					v.setBackgroundColor(COLOR_SELECTED);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the speed on the selected device and shows it on the seek bar and its label.
	 */
	public void setPTZSpeed(int progress) {
		// 设置speed
		channelList.get(lastClickIndex).getParent().setPtzSpeed(progress);
		ptzSeekBar.setProgress(progress);
		ptzSpeedTV.setText("" + progress);
	}

	/** 显示设备号(或IP)和通道号 */
	private void setDevNumTVInfo(int index) {
		try {
			if (isIpConn) {
				String ip = channelList.get(index).getParent().getIp();
				int channel = channelList.get(index).getChannel();
				devNumTV.setText(ip + "_" + channel);
			} else {
				String nickname = channelList.get(index).getParent().getNickname();
				int channel = channelList.get(index).getChannel();
				devNumTV.setText(nickname + "_" + channel);
			}
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}

	/*** 播放窗口功能点击监听 ***/
	AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				final int position, long id) {
			int parentId = parent.getId();
			if (parentId == R.id.changestream_gridview) { // 切换码流
				changeStream(position + 1);
			} else if (parentId == R.id.multiscreen_gridview) { // 多窗口切换
				mutiScreenAdapter.setSelectedIndex(position);
				mutiScreenAdapter.notifyDataSetChanged();
				// Example: cell 1 gives (1 + 2)² = 9 windows. Nothing happens if that count is
				// already shown.
				int changeTo = (int) Math.pow(position + 2, 2);
				if (CURRENT_SCREEN_COUNT != changeTo) {
					changeWindow(changeTo);
				}
			} else if (parentId == R.id.playfunc_gridview) {
				if (!allowFunction()) {
					return;
				}

				// 多窗口时先切回单窗口
				if (1 != CURRENT_SCREEN_COUNT) {
					// The switch back to one window finishes asynchronously, so the function does
					// not run now; the toast asks the user to tap again.
					changeOneScreen();
					ToastUtils.show(JVPlayActivity.this,
							R.string.wait_change_one_screen);
					return;
				}

				toStatistics(position);

				switch (position) {
				case 0: // 声音
					// sound() returns the new state, and both the landscape icon and the grid
					// adapter are set to it.
					if (sound(lastClickIndex)) {
						// 打开
						soundHImg.setImageResource(R.drawable.ic_sound_on_hor);
						playFuncAdapter.setSoundOpen(true);
						playFuncAdapter.notifyDataSetChanged();
					} else {
						soundHImg.setImageResource(R.drawable.ic_sound_off_hor);
						playFuncAdapter.setSoundOpen(false);
						playFuncAdapter.notifyDataSetChanged();
					}
					break;
				case 2: // 录像
					// record() returns true when recording has started and false when it has
					// stopped.
					if (record(lastClickIndex, channelList
							.get(lastClickIndex).getChannel(), true,
							channelList.get(lastClickIndex)
									.isSupportVIFrame())) {
						// 开始
						recordHImg.setImageResource(R.drawable.ic_recording);
						playFuncAdapter.setRecordOpen(true);
						playFuncAdapter.notifyDataSetChanged();
					} else {
						recordHImg.setImageResource(R.drawable.ic_record_hor);
						playFuncAdapter.setRecordOpen(false);
						playFuncAdapter.notifyDataSetChanged();
					}
					break;
				case 1: // 拍照
					capture(lastClickIndex);
					playFuncAdapter.notifyDataSetChanged();
					break;
				case 3: // 实时码流
					if (!allowFunction()) {
						return;
					}
					if (isLanFunction) {
						// 局域网不能做
						ToastUtils.show(JVPlayActivity.this,
								R.string.lan_device_not_support_this_func);
						return;
					}
					// Opens the stream-change overlay (index 3) instead of switching at once; its
					// grid calls changeStream.
					showFuncLayout(false, 3);
					break;

				case 5: // 云台
					ToastUtils.show(JVPlayActivity.this,
							R.string.not_support_this_func);
					break;
				case 6: // 历史录像
					remotePlay();
					break;
				case 4: // 对讲
					if (isLanFunction) {
						// 局域网不能做
						ToastUtils.show(JVPlayActivity.this,
								R.string.lan_device_not_support_this_func);
						return;
					}
					callMethod();
					break;
				case 7: // 设置
					ToastUtils.show(JVPlayActivity.this,
							R.string.not_support_this_func);
					break;
				default:
					break;
				}
			}
		}
	};
	/**
	 * Each run calls updateMicStatus, which posts this Runnable again, so the animation keeps
	 * going until removeCallbacks is called.
	 */
	protected Runnable mUpdateMicStatusTimer = new Runnable() {
		@Override
		public void run() {
			updateMicStatus();
		}
	};

	/*** 对讲音图动画 ***/
	protected void updateMicStatus() {
		// The millisecond count is cast to int before % 7, so the remainder can be -6..6; abs maps
		// it into the frame range 0..6 (a remainder of -3 gives frame 3).
		int level = Math.abs((int) System.currentTimeMillis() % 7);

		leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[level]);
		rightSingleSoundTrack.setImageResource(rightSoundTrackImgArray[level]);
		leftDoubleSoundTrack.setImageResource(leftSoundTrackImgArray[level]);
		rightDoubleSoundTrack.setImageResource(rightSoundTrackImgArray[level]);

		callMoveBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(horSoundTrackImgArray[level]),null,null);

		// Reposts itself every 200 ms. callMethod, resetDoubleCallShow and the talk-button release
		// stop it with removeCallbacks.
		handler.postDelayed(mUpdateMicStatusTimer, 200);
	}

	/**
	 * <p>
	 * 云台速度调节
	 * </p>
	 */
	SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			try {
				if (progress <= 3) {
					progress = 3;
				}
				currentYTSpeed = progress;
				ptzSpeedTV.setText("" + currentYTSpeed);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar arg0) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar arg0) {
			try {
				Channel channel = channelList.get(lastClickIndex);
				setPTZSpeed(currentYTSpeed);
				if (channel.getHomeIPCFlag() == 0) {
					MySharedPreference.putInt(channel.getParent().getFullNo() + "_yt_speed", channel.getParent().getPtzSpeed());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	/*** 判断是否可以执行功能 ***/
	private boolean allowFunction() {
		boolean flag = false;
		if (channelList.get(lastClickIndex).isIFRAMEOK()) {
			flag = true;
		} else {
			ToastUtils.show(this, R.string.wait_connect);
			flag = false;
		}
		return flag;
	}

	/** 长按对讲 */
	View.OnLongClickListener callOnLongClickListener = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			if (channelList.get(lastClickIndex).isSingleVoice()) {
				longClicking = true;
				PlayUtil.stopAudioMonitor(lastClickIndex);

				singleCallVerTV.setText(R.string.lose_to_stop);
				callMoveBtn.setText(R.string.lose_to_stop);

				updateMicStatus();
				PlayUtil.startRecordSendAudio( lastClickIndex);
			}
			return true;
		}
	};

	/**
	 * Release undoes the long press: listening resumes, the animation stops with its frames reset
	 * to 0, the button icon is restored and audio sending stops.
	 */
	View.OnTouchListener callOnTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (!channelList.get(lastClickIndex).isSingleVoice()) {
				return false;
			}
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				longClicking = false;
				PlayUtil.startAudioMonitor(lastClickIndex);

				singleCallVerTV.setText(R.string.press_to_talk);
				callMoveBtn.setText(R.string.press_to_talk);

				handler.removeCallbacks(mUpdateMicStatusTimer);

				leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[0]);
				rightSingleSoundTrack.setImageResource(rightSoundTrackImgArray[0]);

				callMoveBtn.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.ic_hor_call),null,null);

				PlayUtil.stopRecordSendAudio(lastClickIndex);
				break;
			default:
				break;
			}
			// Returns false so the button still gets the long-click detection that starts talking.
			return false;
		}
	};
	/** 可拖动的横屏对讲按钮 */
	View.OnTouchListener moveOnTouchListener = new View.OnTouchListener() {

		private int lastX;
		private int lastY;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				downTime = System.currentTimeMillis();
				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				int dx = (int) event.getRawX() - lastX;
				int dy = (int) event.getRawY() - lastY;

				// Movement over 5 px in either axis marks a drag, so the release is not treated as
				// a tap.
				if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
					moving = true;
				}

				int left = callMoveBtn.getLeft() + dx;
				int top = callMoveBtn.getTop() + dy;
				int right = callMoveBtn.getRight() + dx;
				int bottom = callMoveBtn.getBottom() + dy;
				// Clamps each edge and keeps the size, so the button never leaves the area.
				if (left < 0) {
					left = 0;
					right = left + callMoveBtn.getWidth();
				}
				if (right > mScreenHeight) {
					right = mScreenHeight;
					left = right - callMoveBtn.getWidth();
				}
				if (top < 0) {
					top = 0;
					bottom = top + callMoveBtn.getHeight();
				}
				if (bottom > mScreenWidth) {
					bottom = mScreenWidth;
					top = bottom - callMoveBtn.getHeight();
				}
				callMoveBtn.layout(left, top, right, bottom);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) callMoveBtn
						.getLayoutParams();
				// Margins are kept from the right and bottom so the position survives the next
				// layout pass. Example: area width 1920 and right edge 1800 give a right margin of
				// 120.
				params.setMargins(0, 0, mScreenHeight - right, mScreenWidth
						- bottom);
				callMoveBtn.setLayoutParams(params);
				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_UP:
				int time = (int) (System.currentTimeMillis() - downTime);
				// A tap is under 1000 ms with no drag and a picture already up. In two-way mode it
				// closes an open call or opens a new one.
				boolean check = time < 1000;
				if (check && !moving && allowFunction()) {
					if (!channelList.get(lastClickIndex).isSingleVoice()) {
						if (channelList.get(lastClickIndex).isVoiceCalling()) {
							callMoveBtn.setText(R.string.press_to_open);
							doubleCall();
						} else {
							callMoveBtn.setText(R.string.lose_to_close);
							callMethod();
						}
					}
				}
				moving = false;
				break;
			default:
				break;
			}
			return false;
		}
	};
	/**
	 * Only the close buttons of the overlays act here: they end any talk and bring back the
	 * function grid. The PTZ buttons also use this listener but fall through, since
	 * PTZLongClickListener does their work.
	 */
	View.OnClickListener imageOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.changestream_close_img
					|| id == R.id.doublecall_close_img
					|| id == R.id.singlecall_close_img
					|| id == R.id.ptz_close_img) {
				closeCall();
				showFuncLayout(true, 0);
			}
		}
	};

	/*** 显示功能layout ***/
	private void showFuncLayout(boolean isShowAll, int layoutindex) {
		if (isShowAll) {
			playFuncGridView.setVisibility(View.VISIBLE);
			overlapRL.setVisibility(View.GONE);
		} else {
			playFuncGridView.setVisibility(View.GONE);
			overlapRL.setVisibility(View.VISIBLE);
			for (int i = 0; i < overLayArrayList.size(); i++) {
				overLayArrayList.get(i).setVisibility(View.GONE);
			}
			overLayArrayList.get(layoutindex).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sends PTZ commands while a button is held: the start command on touch down, the stop command
	 * on touch up, and an arrow or centre image shown in the window meanwhile. Nothing is sent
	 * when the selected channel is not connected.
	 */
	private class PTZLongClickListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			int action = event.getAction();

			Channel channel = channelList.get(lastClickIndex);
			if (channel == null || (!channel.isConnected())) {
				return false;
			}

			int currentYTSpeed_ = 0;
			// Only devices of type 4 send their stored PTZ speed; every other device sends 0.
			if (channel.getParent().getDeviceType() == 4) {
				currentYTSpeed_ = channel.getParent().getPtzSpeed();
			}

			int cmd = 0;
			int yImgId = 0;
			// 画面上显示的方向：1左 2上 3右 4下 8中间图片
			int direction = 0;
			// 自动按钮在按下时已单独发送指令
			boolean buttonLong = false;

			int id = v.getId();
			if (id == R.id.up_img) {
				direction = 2;
				cmd = 1;
			} else if (id == R.id.down_img) {
				direction = 4;
				cmd = 2;
			} else if (id == R.id.left_img) {
				direction = 1;
				cmd = 3;
			} else if (id == R.id.right_img) {
				direction = 3;
				cmd = 4;
			} else if (id == R.id.auto_img) {
				// The auto button toggles on touch down: when auto is on it sends 25 to stop, when
				// off it sends 5 through both the auto and the long-push call. buttonLong keeps
				// the generic down/up sends below from firing.
				if (action == MotionEvent.ACTION_DOWN) {
					if (channel.isAuto()) {
						cmd = 25;
						channel.setAuto(false);
						PlayUtil.sendCtrlCMDLongPush(
								lastClickIndex, cmd, true, currentYTSpeed_);
					} else {
						cmd = 5;
						channel.setAuto(true);

						PlayUtil.sendCtrlCMDAuto( lastClickIndex,
								cmd, false, currentYTSpeed_);
						PlayUtil.sendCtrlCMDLongPush( lastClickIndex,
								cmd, true, currentYTSpeed_);
					}
				} else {
					cmd = 0;
				}
				buttonLong = true;
				direction = 8;
				yImgId = R.drawable.ic_ptz_show_auto;
			} else if (id == R.id.bbd_img) {
				direction = 8;
				cmd = 10;
				yImgId = R.drawable.ic_ptz_show_bbd;
			} else if (id == R.id.bbx_img) {
				direction = 8;
				cmd = 11;
				yImgId = R.drawable.ic_ptz_show_bbx;
			} else if (id == R.id.bjd_img) {
				direction = 8;
				cmd = 8;
				yImgId = R.drawable.ic_ptz_show_bjd;
			} else if (id == R.id.bjx_img) {
				direction = 8;
				cmd = 9;
				yImgId = R.drawable.ic_ptz_show_bjx;
			}

			try {
				// Direction codes 1..4 show an arrow and 8 shows the centre image chosen above;
				// touch up hides what touch down showed.
				if (action == MotionEvent.ACTION_DOWN) {
					if (direction == 8) {
						showPTZDirection(lastClickIndex, 8, true, yImgId);
					} else if (direction >= 1 && direction <= 4) {
						showPTZDirection(lastClickIndex, direction, true, -1);
					}
					if (!buttonLong) {
						MyLog.e("PTZ_YT", "cmd1=" + cmd);
						PlayUtil.sendCtrlCMDLongPush( lastClickIndex,
								cmd, true, currentYTSpeed_);
					}
				} else if (action == MotionEvent.ACTION_UP) {
					if (direction == 8) {
						showPTZDirection(lastClickIndex, 8, false, yImgId);
					} else if (direction >= 1 && direction <= 4) {
						showPTZDirection(lastClickIndex, direction, false, -1);
					}
					if (!buttonLong) {
						PlayUtil.sendCtrlCMDLongPush( lastClickIndex,
								cmd, false, currentYTSpeed_);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Returns false so the view's click listener still runs.
			return false;
		}
	}

	// 切换码流
	public void changeStream(int newStreamIndex) {
		int devStreamNum = channelList.get(lastClickIndex).getParent()
				.getSubStreamNum();

		MyLog.e(TAG, "devStreamNum=" + devStreamNum + ";" + "newStreamIndex="
				+ newStreamIndex);

		// Both adapters use 0-based positions, so the new stream index is reduced by 1 when it is
		// stored in them.
		if (newStreamIndex > devStreamNum) {
			ToastUtils.show(this, R.string.device_not_support_this_stream);
			return;
		}
		
		int oldStreamIndex = channelList.get(lastClickIndex).getStreamIndex();
		if (newStreamIndex == oldStreamIndex) {
			return;
		}

		// 如果正在录像，停止录像
		if (recording) {
			// Recording stops before the switch because a new stream starts a new recording; the
			// same happens when a new O frame arrives.
			PlayUtil.stopRecord( lastClickIndex);
			recordingLayout.setVisibility(View.GONE);
			stopRecordCount();
		}

		changingStream = true;
		changeStreamTextColor(true, newStreamIndex);

		// 外网码流变更
		if (PlayUtil.octChangeStream(lastClickIndex,
				channelList.get(lastClickIndex).getChannel(), newStreamIndex)) {

			changeStreamAdapter.setSelectedIndex(newStreamIndex - 1);
			streamAdapter.setSelectedIndex(newStreamIndex - 1);
			changeStreamAdapter.notifyDataSetChanged();
			channelList.get(lastClickIndex).setStreamIndex(newStreamIndex);

			// changingStream was set true just above, so this always runs after a successful
			// switch and shows the "switched" text for two seconds.
			if (changingStream) {
				// 码流切换成功
				changingStream = false;

				changeStreamTextColor(false, newStreamIndex);

				// 两秒钟后取消
				handler.sendMessageDelayed(
						handler.obtainMessage(4364),
						2000);
			}
		} else {
			// On failure the label is hidden at once, then the old stream is requested back.
			handler.sendMessage(handler
					.obtainMessage(4364));

			if (PlaySettings.getInstance().isDebugMode()) {
				ToastUtils.show(this, "码流切换失败，恢复原码流");

			}
			// 换回原码流
			changingStream = true;
			changeStreamTextColor(true, oldStreamIndex);

			if (PlayUtil.octChangeStream2(lastClickIndex,
					channelList.get(lastClickIndex).getChannel(), oldStreamIndex)) {
				changeStreamAdapter.setSelectedIndex(oldStreamIndex - 1);
				streamAdapter.setSelectedIndex(oldStreamIndex - 1);
				changeStreamAdapter.notifyDataSetChanged();
				channelList.get(lastClickIndex).setStreamIndex(
						oldStreamIndex);

				if (changingStream) {
					// 恢复码流成功
					changingStream = false;

					changeStreamTextColor(false, oldStreamIndex);

					// 两秒钟后取消
					handler.sendMessageDelayed(
							handler.obtainMessage(4364),
							2000);
				}
			} else {
				if (PlaySettings.getInstance()
						.isDebugMode()) {
					ToastUtils.show(this, "恢复原码流失败，不管了，爱咋咋地！");
				}
			}
		}

		toStatistics("播放功能_码流切换");
	}

	/** 改变changestream标题颜色 */
	public void changeStreamTextColor(boolean changing, int newStreamIndex) {
		playHorRL.setVisibility(View.GONE);
		playVerRL.setVisibility(View.GONE);
		String finalString = "";
		String streamString = getResources().getStringArray(
				R.array.array_stream)[newStreamIndex - 1];

		if (changing) {
			finalString = getResources().getString(R.string.changestream_start1)
					+ streamString
					+ getResources().getString(R.string.changestream_start2);
		} else {
			finalString = getResources().getString(R.string.changestream_end1)
					+ streamString
					+ getResources().getString(R.string.changestream_end2);
		}
		// indexOf finds the first occurrence, so the span colours the name only where it first
		// appears in the joined text.
		int streamIndex = finalString.indexOf(streamString);
		int colorEnd = streamIndex + streamString.length();// ***string要改颜色的长度
		SpannableStringBuilder style = new SpannableStringBuilder(finalString);
		// 设置文字
		style.setSpan(
				new ForegroundColorSpan(getResources().getColor(R.color.main1)),
				streamIndex, colorEnd,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		// 再次设置数据源
		streamChangingTV.setText(style);
		streamChangingTV.setVisibility(View.VISIBLE);
	}

	/** 远程回放 */
	public void remotePlay() {
		if (isLanFunction) {
			// 局域网不能做
			ToastUtils.show(JVPlayActivity.this,
					R.string.lan_device_not_support_this_func);
			return;
		}

		if (PlaySettings.getInstance().isDebugMode()) {
			ToastUtils
					.show(this,
							"是否带时间戳的接口返回："
									+ "supportTimeStamp="
									+ 0);
		}

		Channel channel = channelList.get(lastClickIndex);
		// A disconnected channel returns silently, with no toast.
		if (channel != null && channel.isConnected()) {
			stopAllFunc();
			Intent intent = new Intent();
			intent.setClass(this, JVRemotePlayActivity.class);
			intent.putExtra(
					"hasTimeStamp",
					false);
			intent.putExtra("isSupportVIFrame", channel.isSupportVIFrame());
			intent.putExtra("indexOfChannel", channel.getIndex());
			intent.putExtra("channelOfChannel", channel.getChannel());
			intent.putExtra("DeviceType", channel.getParent()
					.getDeviceType());
			intent.putExtra("isJFH", channel.getParent().isJFH());
			MyLog.e(TAG, "ceshi_remotePlay,index=" + channel.getIndex()
					+ ",channel=" + channel.getChannel());
			startActivityForResult(intent, 1002);
		} else {
			return;
		}
	}

	/*** 关闭对讲 **/
	private void closeCall() {
		if (channelList.get(lastClickIndex).isVoiceCalling()) {
			if (PlayUtil.octChatClose(lastClickIndex)) {
				channelList.get(lastClickIndex).setVoiceCalling(false);
				ToastUtils.show(this, R.string.call_close);
				resetDoubleCallShow();
				// 关闭对讲
				Jni.setTalkBackDataSource(lastClickIndex, false);
				PlayUtil.stopRecordSendAudio(lastClickIndex);

				Jni.playAudio(lastClickIndex, false);
			}
		}
	}

	/** 对讲方法 */
	public void callMethod() {
		if (channelList.get(lastClickIndex).isSupportVoice()) {
			// 如果正在声音监听关闭监听
			handler.removeCallbacks(mUpdateMicStatusTimer);
			closeSound();
			doubleCall();
		} else {
			ToastUtils.show(this, R.string.device_not_support_this_func);
		}
	}

	/**
	 * <h3>Description</h3> 双向
	 */
	public void doubleCall() {
		MyLog.e(TAG, "CallChat_doubleCall_E");
		channelList.get(lastClickIndex).setSingleVoice(false);
		if (channelList.get(lastClickIndex).isVoiceCalling()) {
			closeCall();
		} else {
			ToastUtils.show(this, R.string.openning_call);
			PlayUtil.octChatOpen(lastClickIndex);
		}
		MyLog.e(TAG, "CallChat_doubleCall_X");
	}

	/**
	 * <h3>Description</h3> 重置对讲界面
	 */
	public void resetDoubleCallShow() {
		handler.removeCallbacks(mUpdateMicStatusTimer);

		leftDoubleSoundTrack.setImageResource(leftSoundTrackImgArray[0]);
		rightDoubleSoundTrack.setImageResource(rightSoundTrackImgArray[0]);
		doubleCallBtn.setBackgroundResource(R.drawable.selector_call_ver);

		callMoveBtn.setVisibility(View.GONE);

		showFuncLayout(true, 0);
	}

	/** 显示云台方向 */
	public void showPTZDirection(int indexOfChannel, int direction,
			boolean isDown, int imgId) {
		try {
			if (manager.getView(indexOfChannel) == null)
				return;
			ViewGroup mVideoLayout = (ViewGroup) manager.getView(indexOfChannel).getParent();
			int id = -1;
			switch (direction) {
			case 1:
				id = 4353;
				break;
			case 2:
				id = 4354;
				break;
			case 3:
				id = 4355;
				break;
			case 4:
				id = 4356;
				break;
			case 8:
				id = 4352;
				manager.setCenterResId(mVideoLayout, imgId);
				break;
			default:
				break;
			}

			// 横屏时不显示
			boolean isShow = 2 == playConfiguration.orientation ? false : isDown;
			// In landscape the indicator always hides, even on touch down.
			manager.setViewVisibility(mVideoLayout, id, isShow ? View.VISIBLE : View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 更新窗口上的连接状态显示 */
	public void changeLinkState(int index, int resId, int state, int errorCode) {
		try {
			if (manager.getView(index) == null) {
				MyLog.e(TAG, "--linkState--manager.getView(index)--isNull---index=" + index);
				return;
			}
			// Text size is 14 for one window, then 10, 8 or 6 for 4, 9 or 16 windows through
			// getIndexByScreen + 1.
			int textSize = testSizeConnectingArray[0];
			// Example for a 1080 px screen width with 4 windows: animation width 1080/10/2 = 54,
			// status width 1080/2/2 = 270, retry icon 1080/5/2 = 108; with one window the retry
			// icon is 1080/6 = 180.
			int gifWidth = mScreenWidth / 10 / (int) Math.sqrt(CURRENT_SCREEN_COUNT);
			int stateViewWidth = mScreenWidth / 2 / (int) Math.sqrt(CURRENT_SCREEN_COUNT);
			int retryImgWidth;
			if (CURRENT_SCREEN_COUNT == SCREEN_COUNT_1) {
				retryImgWidth = mScreenWidth / 6;
			} else {
				retryImgWidth = mScreenWidth / 5 / (int) Math.sqrt(CURRENT_SCREEN_COUNT);
			}
			MyLog.e("changeLinkState", "index=" + index + ";gifWidth=" + gifWidth
					+ ";retryImgWidth=" + retryImgWidth + ";stateViewWidth=" + stateViewWidth);
			if (CURRENT_SCREEN_COUNT > 1) {
				textSize = testSizeConnectingArray[getIndexByScreen(CURRENT_SCREEN_COUNT) + 1];
			}
			ViewGroup parent = (ViewGroup) manager.getView(index).getParent();
			switch (state) {
			case 1:
			case 4:
				// 连接中
				manager.setViewVisibility(parent, 4360, View.VISIBLE);
				manager.setViewVisibility(parent, 4361, View.GONE);
				manager.setViewVisibility(parent, 4369, stateViewWidth, View.VISIBLE);
				manager.setViewVisibility(parent, 4359, gifWidth, View.VISIBLE);
				if (PlaySettings.getInstance().isDebugMode()) {
					manager.setInfo(parent, 4358, index + ";" + getResources().getString(resId), textSize);
					break;
				}
				manager.setInfo(parent, 4358, getResources().getString(resId), textSize);
				break;
			case 2:
				// 出图
				manager.setViewVisibility(parent, 4360, View.GONE);
				manager.setViewVisibility(parent, 4361, View.GONE);
				break;
			case 3:
				// 连接失败
				manager.setViewVisibility(parent, 4360, View.GONE);
				manager.setViewVisibility(parent, 4361, View.VISIBLE);
				manager.setViewVisibility(parent, 4357, retryImgWidth, View.VISIBLE);
				// With at most four windows and a code in 16..51, the failure view adds the "check
				// method" entry; tapping it reaches onClick with action 4368.
				if (CURRENT_SCREEN_COUNT <= 4 && errorCode >= 16 && errorCode <= 51) {
					manager.setViewVisibility(parent, 4368, View.VISIBLE);
					if (errorCode != -3 && errorCode != 2) {
						manager.setInfo(parent, 4372, getResources().getString(R.string.connect_failed), textSize);
					} else {
						manager.setInfo(parent, 4372, getResources().getString(R.string.error_3), textSize);
					}
					manager.setInfo(parent, 4368, getResources().getString(R.string.check_method), textSize);
					break;
				}
				manager.setViewVisibility(parent, 4368, View.GONE);
				if (errorCode != -3 && errorCode != 2) {
					manager.setInfo(parent, 4372, getResources().getString(resId), textSize);
					break;
				}
				manager.setInfo(parent, 4372, getResources().getString(R.string.error_3), textSize);
				break;
			case 5:
				manager.setViewVisibility(parent, 4360, View.GONE);
				manager.setViewVisibility(parent, 4361, View.VISIBLE);
				manager.setViewVisibility(parent, 4368, View.GONE);
				manager.setInfo(parent, 4372, getResources().getString(R.string.unknown), textSize);
				break;
			case 4643:
				manager.setViewVisibility(parent, 4373, View.GONE);
				break;
			case 4644: {
				// 非本厂设备提示，3秒后隐藏
				boolean dratelorDevice = channelList.get(lastClickIndex).getParent().isDratelorDevice();
				MyLog.e("changeLinkState2222", "index=" + index + ";device="
						+ channelList.get(lastClickIndex).getParent().getFullNo() + ";isJVDev="
						+ channelList.get(lastClickIndex).getParent().isDratelorDevice());
				// The tip shows only in single mode, for a device whose device check returns
				// false, and message 4643 for this window is posted 3000 ms later.
				if (!dratelorDevice && CURRENT_SCREEN_COUNT == SCREEN_COUNT_1) {
					manager.setViewVisibility(parent, 4373, View.VISIBLE);
					handler.sendMessageDelayed(handler.obtainMessage(4643, index, 0, null), 3000);
				}
				break;
			}
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pager adapter over the page views from manager.genPageList; each page view is also its own
	 * key object.
	 */
	private class MyPagerAdapter extends PagerAdapter {

		private ArrayList<View> list;

		/**
		 * A null list is ignored, so the previous pages stay.
		 */
		public void update(ArrayList<View> list) {
			if (list != null) {
				this.list = list;
			}
		}

		@Override
		public int getCount() {
			if (list != null) {
				return list.size();
			} else {
				return 0;
			}
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			if (list != null && list.size() > position) {
				container.removeView(list.get(position));

				// In single mode the page position is the channel index, so a destroyed page's
				// connected channel is disconnected unless it is the selected one.
				if (SCREEN_COUNT_1 == CURRENT_SCREEN_COUNT) {
					Channel channel = manager.getChannel(position);

					if (channel.isConnected()
							&& lastClickIndex != channel.getIndex()) {
						PlayUtil.disConnectWindow(channel.getIndex());
						channel.setHasShownNotDratelorDev(false);
					}
				}
			}
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			if (list != null && list.size() > position) {
				// A missing page view is built through the manager before the page is added.
				if (list.get(position) == null)
					manager.getPageView(position);
				container.addView(list.get(position));
				return list.get(position);
			} else {
				return null;
			}
		}
	}

	/**
	 * Does nothing when already in single mode; otherwise starts the async switch to one window.
	 */
	private void changeOneScreen() {

		if (SCREEN_COUNT_1 != CURRENT_SCREEN_COUNT)
			changeWindow(SCREEN_COUNT_1);
	}

	// 初始化弹出码流框
	protected void initStreamPopWindow() {
		LayoutInflater inflater = LayoutInflater.from(this);
		// 引入窗口配置文件
		View view = inflater.inflate(R.layout.popwindow_stream, null);
		// 码流listview
		streamLV = (ListView) view.findViewById(R.id.stream_listview);
		streamAdapter = new StreamAdapter(this);
		streamAdapter.setData(
				getResources().getStringArray(R.array.array_stream), null);
		streamLV.setAdapter(streamAdapter);
		// 码流弹窗中的Item点击事件
		streamLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				changeStream(position + 1);
				streamPopupWindow.dismiss();
			}
		});

		// 创建PopupWindow对象，指定宽度和高度
		streamPopupWindow = new PopupWindow(view, mScreenWidth / 5,
				mScreenWidth / 4, true);
		// 设置按钮效果
		streamPopupWindow.setTouchable(true);
		streamPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
			}
		});
		streamPopupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.icon_transparent));
	}

	// 显示码流选择窗口
	public void popStreamWindow() {
		if (allowFunction()) {
			if (streamPopupWindow != null) {
				if (streamPopupWindow.isShowing()) {
					// 如果当前正在显示，则隐藏
					streamPopupWindow.dismiss();
				} else {
					// 获取需要在其上方显示的控件的位置信息
					int[] location = new int[2];
					changeStreamHImg.getLocationOnScreen(location);
					// 在控件上方显示
					streamPopupWindow
							.showAtLocation(changeStreamHImg, Gravity.NO_GRAVITY,
									(location[0] - mScreenWidth / 15),
									(location[1] - streamPopupWindow.getHeight() - mScreenWidth / 45));
				}
			} else {
				// 如果PopupWindow还没创建，先去创建
				initStreamPopWindow();
				int[] location = new int[2];
				changeStreamHImg.getLocationOnScreen(location);
				// 在控件上方显示
				streamPopupWindow
						.showAtLocation(changeStreamHImg, Gravity.NO_GRAVITY,
								(location[0] - mScreenWidth / 15),
								(location[1] - streamPopupWindow.getHeight() - mScreenWidth / 45));
			}
		}
	}

	/**
	 * <h3>Description</h3> 关闭全部功能，重置UI
	 */
	public void stopAllFunc() {
		closeRecord();
		closeSound();
		closeCall();
		showFuncLayout(true, 0);

		// 其他功能都加在这里
	}

	/**
	 * record() toggles, so it is called only while recording. The icons reset to "not recording"
	 * either way.
	 */
	private void closeRecord() {
		if (recording) {
			record(lastClickIndex, channelList.get(lastClickIndex).getChannel(), true,
					channelList.get(lastClickIndex).isSupportVIFrame());
		}
		recordHImg.setImageResource(R.drawable.ic_record_hor);

		playFuncAdapter.setRecordOpen(false);
		playFuncAdapter.notifyDataSetChanged();
	}

	/**
	 * Only acts while audio is playing; it stops monitoring and resets both sound icons.
	 */
	private void closeSound() {
		if (isPlayingAudio) {
			PlayUtil.stopAudioMonitor(lastClickIndex);
			isPlayingAudio = false;

			soundHImg.setImageResource(R.drawable.ic_sound_off_hor);
			playFuncAdapter.setSoundOpen(false);
			playFuncAdapter.notifyDataSetChanged();
		}
	}

	/***
	 * 用于接收从回放界面回来的数据
	 */
	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		if (resultCode == RESULT_OK && requestCode == 1002) {
			channelList.get(lastClickIndex).setConnected(false);
			channelList.get(lastClickIndex).setConnecting(false);
			channelList.get(lastClickIndex).setIFRAMEOK(false);
			channelList.get(lastClickIndex).setOFrameOK(false);
			backMethod();
			MyLog.e(TAG, "errorCode = " + data.getIntExtra("errorCode", 0));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 进入设备设置 */
	private void runDevSet() {
		if (isLanFunction) {
			ToastUtils.show(this, R.string.lan_device_not_support_this_func);
			return;
		}
		if (allowFunction()) {
			String streamData = channelList.get(lastClickIndex).getStreamData();
			MyLog.e(TAG, "onItemClick: streamData = " + streamData);
			if (TextUtils.isEmpty(streamData)) {
				ToastUtils.show(this, getString(R.string.devset_main_refused));
				return;
			}
			int indexByGuid = AppBridgeUtil.getIndexByGuid(channelList.get(lastClickIndex).getParent().getFullNo());
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.setClass(this, JVDevSettingsMainActivity.class);
			intent.putExtra("connectIndex", channelList.get(lastClickIndex).getIndex());
			intent.putExtra("deviceIndex", indexByGuid);
			intent.putExtra("streamData", streamData);
			intent.putExtra("devFullNo", channelList.get(lastClickIndex).getParent().getFullNo());
			intent.putExtra("type", channelList.get(lastClickIndex).getParent().getType());
			intent.putExtra("product", channelList.get(lastClickIndex).getParent().getProduct());
			intent.putExtra("softVersion", channelList.get(lastClickIndex).getParent().getSoftVer());
			intent.putExtra("cloudVersion", channelList.get(lastClickIndex).getParent().getCloudVer());
			intent.putExtra("isHomeUse", false);
			intent.putExtra("isMixed", false);
			MyLog.e(TAG, "type = " + channelList.get(lastClickIndex).getParent().getType()
					+ " product = " + channelList.get(lastClickIndex).getParent().getProduct());
			startActivityForResult(intent, 1002);
			stopAllFunc();
		}
	}

	/*** 上部功能模块显示点击事件 ***/
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.left_btn) {
			backMethod();
		} else if (id == R.id.right_btn) {
			if (multiScreenGridView.getVisibility() == View.VISIBLE) {
				multiScreenGridView.setVisibility(View.GONE);
			} else {
				multiScreenGridView.setVisibility(View.VISIBLE);
			}
		} else if (id == R.id.full_img) {
			toStatistics("切到横屏");
			changeOrientation();
		} else if (id == R.id.call_himg) {
			if (!allowFunction()) {
				return;
			}
			if (isLanFunction) {
				// 局域网不能做
				ToastUtils.show(JVPlayActivity.this,
						R.string.lan_device_not_support_this_func);
				return;
			}
			// Hides the draggable talk button if it shows; otherwise it only sets its text, and
			// code 232 makes it visible once talk opens.
			if (callMoveBtn.getVisibility() == View.VISIBLE) {
				callMoveBtn.setVisibility(View.GONE);
			} else {
				if (channelList.get(lastClickIndex).isSingleVoice()) {
					callMoveBtn.setText(R.string.press_to_talk);
				} else {
					callMoveBtn.setText(R.string.press_to_open);
				}
			}
			callMethod();
		} else if (id == R.id.remote_himg) { // 历史录像
			if (!allowFunction()) {
				return;
			}
			changeOneScreen();
			remotePlay();
		} else if (id == R.id.ptz_himg) {
			ToastUtils.show(JVPlayActivity.this,
					R.string.not_support_this_func);
		} else if (id == R.id.sound_himg) {
			if (!allowFunction()) {
				return;
			}
			changeOneScreen();

			// Sound stays off during a two-way call, since the call already plays the device
			// audio.
			if (channelList.get(lastClickIndex)
					.isVoiceCalling()) {
				ToastUtils.show(JVPlayActivity.this,
						R.string.sound_forbidden);
				return;
			}

			if (sound(lastClickIndex)) {
				// 打开
				soundHImg.setImageResource(R.drawable.ic_sound_on_hor);
				playFuncAdapter.setSoundOpen(true);
				playFuncAdapter.notifyDataSetChanged();
			} else {
				soundHImg.setImageResource(R.drawable.ic_sound_off_hor);
				playFuncAdapter.setSoundOpen(false);
				playFuncAdapter.notifyDataSetChanged();
			}
		} else if (id == R.id.notfull_himg) { // 切到竖屏
			changeOrientation();
		} else if (id == R.id.right_himg) { // 切到多窗口
			if (multiScreenGridView.getVisibility() == View.VISIBLE) {
				multiScreenGridView.setVisibility(View.GONE);
			} else {
				multiScreenGridView.setVisibility(View.VISIBLE);
			}
		} else if (id == R.id.left_himg) { // 切到竖屏
			changeOrientation();
		} else if (id == R.id.doublecall_ver_btn) { // 双向对讲
			if (!allowFunction()) {
				return;
			}
			changeOneScreen();

			doubleCall();
		} else if (id == R.id.record_himg) { // 录像
			if (!allowFunction()) {
				return;
			}
			changeOneScreen();

			if (record(lastClickIndex, channelList.get(lastClickIndex)
					.getChannel(), true,
					channelList.get(lastClickIndex).isSupportVIFrame())) {
				// 开始
				recordHImg.setImageResource(R.drawable.ic_recording_land);
				playFuncAdapter.setRecordOpen(true);
				playFuncAdapter.notifyDataSetChanged();
			} else {
				// 结束
				recordHImg.setImageResource(R.drawable.ic_record_hor);
				playFuncAdapter.setRecordOpen(false);
				playFuncAdapter.notifyDataSetChanged();
			}
		} else if (id == R.id.capture_himg) {// 抓拍
			if (!allowFunction()) {
				return;
			}
			changeOneScreen();

			capture(lastClickIndex);
		} else if (id == R.id.changestream_himg) {// 切换码流
			if (!allowFunction()) {
				return;
			}

			if (isLanFunction) {
				// 局域网不能做
				ToastUtils.show(JVPlayActivity.this,
						R.string.lan_device_not_support_this_func);
				return;
			}
			popStreamWindow();
		} else if (id == R.id.linkstate_textview) {
			// Asks whether the helper is enabled for the selected device; the result also feeds
			// the debug statistics text.
			helperEnabled = PlayUtil.hasEnableHelper(channelList
							.get(lastClickIndex).getParent().getFullNo());
			ToastUtils.show(this, "小助手获取结果=" + helperEnabled);
		}
	}

	boolean helperEnabled = false;

	@Override
	protected void saveSettings() {

	}
	
	/**
	 * Disconnects every busy channel, then polls isAllDisconnected every 200 ms for up to 50
	 * rounds (about 10 s). After that it dismisses the dialog and finishes on the UI thread,
	 * whether or not every channel has gone.
	 */
	public class DisConnectAllThread extends Thread {
		
		@Override
		public void run() {
			try {
				MyLog.e(TAG, "AboutPlay_DisConnectAllThread-E");
				try {
					int size = channelList.size();
					for (int i = 0; i < size; i++) {
						if (null == channelList.get(i)) {
							continue;
						}
						if (channelList.get(i).isConnected()
								|| channelList.get(i).isConnecting()) {
							MyLog.e(TAG, "AboutPlay-disconnectAll-" + "E,index=" + i);
							channelList.get(i).setHasShownNotDratelorDev(false);
							PlayUtil.disConnectWindow( i);
							MyLog.e(TAG, "AboutPlay-disconnectAll-" + "X,index=" + i);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// 最多等待50次
				int count = 0;
				while (!isAllDisconnected() && ++count <= 50) {
					sleep(200);
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissDialog();
						finish();
					}
				});

				MyLog.e(TAG, "AboutPlay_DisConnectAllThread-X");
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	} 

	/** 后退按钮 */
	private void backMethod() {
		MyLog.e(TAG, "AboutPlay_backMethod-E");
		// Cleared first, so the landscape path leaves finishing false.
		finishing = false;
		if (2 == playConfiguration.orientation) {
			changeOrientation();
		} else {
			finishing = true;
			createDialog(
					R.string.waiting, false);
			try {
				MyLog.e(TAG, "AboutPlay_backMethod-stopAllFunc-E");
				stopAllFunc();
				MyLog.e(TAG, "AboutPlay_backMethod-stopAllFunc-X");
				new DisConnectAllThread().start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		MyLog.e(TAG, "AboutPlay_backMethod-X");
	}

	/**
	 * True when the top activity of the first running task belongs to another package. An empty
	 * task list or a missing top activity counts as foreground.
	 */
	public static boolean isApplicationInBackground(final Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
		if (taskList != null && !taskList.isEmpty()) {
			ComponentName componentName = taskList.get(0).topActivity;
			if (componentName != null
					&& !componentName.getPackageName().equals(
							context.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	public void sendPtzCmdByDirection(int direction) {
	}

	/**
	 * Tells the user the credentials are wrong. Confirming opens the credential editor with the
	 * device's current user and password: setDevUserPwd1 for stored devices, setDevUserPwd2 in LAN
	 * mode. The dialog is kept in a field so onPause can dismiss it.
	 */
	private void showAccountTipDialog(final int deviceIndex) {
		mAccountTipDialog = new CustomDialog.Builder(this)
				.setMessage(getString(R.string.user_or_pwd_wrong))
				.setPositiveButton(getString(R.string.sure),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								final String user = deviceList.get(deviceIndex)
										.getUser();
								final String pwd = deviceList.get(deviceIndex)
										.getPwd();

								if (!isLanFunction) {
									setDevUserPwd1(JVPlayActivity.this,
											deviceIndex, user, pwd);
								} else {
									setDevUserPwd2(deviceIndex, user, pwd);
								}

								dialog.dismiss();
							}
						})
				.setNegativeButton(getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
							}
						}).create();
		mAccountTipDialog.show();
	}

	/**
	 * Dismisses and drops the credentials prompt, then also closes the edit dialog, so no dialog
	 * remains after pause.
	 */
	private void closeAccountDialog() {
		if (mAccountTipDialog != null) {
			if (mAccountTipDialog.isShowing()) {
				mAccountTipDialog.dismiss();
			}
			mAccountTipDialog = null;
		}

		closeAccountModifyDialog();
	}

	/**
	 * Credential editor for a LAN device. The eye checkbox switches between plain and masked input
	 * and keeps the cursor at the end. Save checks both fields with RegularUtil; invalid input
	 * only shows a toast and keeps the dialog open. Valid input updates the Device and is stored
	 * through AppBridgeUtil.
	 */
	public void setDevUserPwd2(final int deviceIndex, final String user,
			final String pwd) {
		final CustomDialog.Builder builder = new CustomDialog.Builder(this);
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_devset_system_resetpwd, null);

		final EditText devset_user = (EditText) view
				.findViewById(R.id.devset_system_resetpwd_user);
		final EditText devset_pwd = (EditText) view
				.findViewById(R.id.devset_system_resetpwd_pwd);
		final CheckBox devset_eye = (CheckBox) view
				.findViewById(R.id.devset_resetpwd_eye);
		devset_user.setText(user);
		devset_pwd.setText(pwd);
		devset_user.setFocusable(true);
		devset_user.setClickable(true);
		devset_pwd.requestFocus();

		devset_eye
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							devset_pwd
									.setInputType(InputType.TYPE_CLASS_TEXT);
						} else {
							devset_pwd
									.setInputType(InputType.TYPE_CLASS_TEXT
											| InputType.TYPE_TEXT_VARIATION_PASSWORD);
						}

						devset_pwd
								.setSelection(devset_pwd.getText().length());
					}
				});

		mAccountModifyDialog = builder
				.setTitle(getString(R.string.usercenter_main_resetpwd))
				.setContentView(view)
				.setMessage(null)
				.setPositiveButton(getString(R.string.save),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								String newUser = devset_user.getText()
										.toString();
								String newPwd = devset_pwd.getText().toString();
								if (!RegularUtil
										.checkDeviceUsername(newUser)) {
									ToastUtils
											.show(JVPlayActivity.this,
													getString(R.string.device_user_format_error));
								} else if (!RegularUtil.checkAddDevPwd(newPwd)) {
									ToastUtils
											.show(JVPlayActivity.this,
													getString(R.string.device_pass_format_error));
								} else {
									deviceList.get(deviceIndex)
											.setUser(newUser);
									deviceList.get(deviceIndex).setPwd(newPwd);

									AppBridgeUtil.modifyLanDeviceUserPwd(
											JVPlayActivity.this,
											deviceList.get(deviceIndex),
											newUser, newPwd);
									dialog.dismiss();
								}
							}
						})
				.setNegativeButton(getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
							}
						}).create();
		mAccountModifyDialog.show();
	}

	/**
	 * Smallest supported window count that holds channelCount channels, capped at 16: 0 or 1 gives
	 * 1, 4 gives 4, 5 gives 9, 20 gives 16.
	 */
	private int getScreenCountByChannelCount(int channelCount) {
		int screenCount = SCREEN_COUNT_1;
		if (channelCount > SCREEN_COUNT_1 && channelCount <= SCREEN_COUNT_4) {
			screenCount = SCREEN_COUNT_4;
		} else if (channelCount > SCREEN_COUNT_4
				&& channelCount <= SCREEN_COUNT_9) {
			screenCount = SCREEN_COUNT_9;
		} else if (channelCount > SCREEN_COUNT_9) {
			screenCount = SCREEN_COUNT_16;
		}
		return screenCount;
	}

	private void toStatistics(String str) {
	}

	private void toStatistics(int position) {
		switch (position) {
		case 3:
		case 2:
		case 4:
		case 5:
		case 6:
		case 7:
			break;
		}
	}

	/** 窗口数量对应的字号下标：4窗口0，9窗口1，16窗口2 */
	public int getIndexByScreen(int screenCount) {
		int index = 0;
		if (screenCount != SCREEN_COUNT_4) {
			if (screenCount != SCREEN_COUNT_9) {
				if (screenCount == SCREEN_COUNT_16) {
					index = 2;
				}
			} else {
				index = 1;
			}
		}
		return index;
	}

	@Override
	public void onLongClick(Channel channel) {
	}

	/**
	 * index is a position within currentPageChannelList, not a channel index. The list is read
	 * when the thread runs, so a page change in between resumes the channel at that position on
	 * the new page.
	 */
	private class ConnectThread extends Thread {
		int index = 0;

		private ConnectThread(int index) {
			this.index = index;
		}

		@Override
		public void run() {
			MyLog.e(TAG, "AboutPlay_ConnectThread_startConnect_index=" + index);
			resumeChannel(currentPageChannelList.get(index));
			super.run();
		}
	}

}
