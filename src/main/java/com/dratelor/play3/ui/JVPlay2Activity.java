package com.dratelor.play3.ui;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.bean.AlarmDeviceBean;
import com.dratelor.mix.bean.OriginTreeBean;
import com.dratelor.play.ui.MyViewPager;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.bean.Device;
import java.util.ArrayList;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.support.v4.view.PagerAdapter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import com.dratelor.base.utils.HeaderUtil;
import com.dratelor.base.utils.MyList;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.SuperFileUtils;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.utils.UserUtil;
import com.dratelor.mix.bean.PlayUrlBean;
import com.dratelor.mix.bean.PlayUrlRequestBean;
import com.dratelor.mix.retrofit.impl.AppImpl;
import com.dratelor.mix.retrofit.request.BaseRequestParam;
import com.dratelor.mix.retrofit.request.ResponseData;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play3.devsettings.DeviceSetActivity;
import com.dratelor.play3.modularization.AppBridgeUtil;
import com.dratelor.play3.tools.PlayConsts;
import com.dratelor.play3.tools.PlayUtil;
import com.dratelor.play3.tools.RegularUtil;
import com.dratelor.play3.tools.String2TimeUtil;
import com.google.gson.Gson;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import rx.functions.Action1;

public class JVPlay2Activity extends PlayActivity implements PlayWindowManager.OnUiListener {
    private static final String TAG = "JVPlayActivity";

    //显示屏幕数量
    public static final int SCREEN_COUNT_1 = 1;
    public static final int SCREEN_COUNT_4 = 4;
    public static final int SCREEN_COUNT_9 = 9;
    public static final int SCREEN_COUNT_16 = 16;
    /**
     * Static, so the value is shared by every instance of this activity and survives a recreated
     * one; the URL callbacks and realChangeWindow set it, and many methods branch on one window
     * versus several.
     */
    private static int CURRENT_SCREEN_COUNT = SCREEN_COUNT_1;
    // Message
    private static final int WHAT_DUMMY = 1;
    /**
     * Same value as the literal 32 that onPageSelected, disconnectOtherWindow and the disconnect
     * callback post; onHandler case 32 checks the page's surfaces and connects it.
     */
    private static final int WHAT_CHECK_SURFACE = 32;

    // Delay
    private static final int DELAY_CHECK_SURFACE = 500;
    /**
     * Same 500 ms as the literal used in onClick(Channel...) to tell a double tap from two single
     * taps, and as the retry delay of message 32.
     */
    private static final int DELAY_DOUBLE_CHECKER = 500;

    //控件
    private TopBarLayout mTopBarView;
    private TextView titleH;
    private RelativeLayout overlapRL;
    private TextView linkStateTV;
    private MyViewPager playViewPager;
    /**
     * Fourth entry of overLayArrayList, shown through showFuncLayout(false, streamChangeIndex)
     * when the function grid's stream item is chosen.
     */
    private LinearLayout streamChangeLL;
    /**
     * Shows the start or end message of a stream switch built by changeStreamTextColor; a
     * successful connect or message 4364, sent two seconds after the new stream data, hides it.
     */
    private TextView streamChangingTV;
    /**
     * Holds the short bitrate summary from statistics message 170, e.g. (512.0k/16.0k), shown only
     * in single-window mode.
     */
    private TextView shortLinkStateTV;
    private TextView devNumTV;
    private ImageView fullScreenIV;
    private GridView playFuncGridView;
    private GridView multiScreenGridView;
    /**
     * Floating talk button shown while a call is accepted; moveOnTouchListener lets the user drag
     * it, treats quick presses as taps and ends push-to-talk after long presses.
     */
    private Button callMoveBtn;
    private Button doubleCallBtn;
    private TextView doubleCallVerTV;
    private ImageView closeDoubleCallImg;
    private LinearLayout doubleCallLL;
    private Button singleCallBtn;
    private ImageView closeSingleCallImg;
    private LinearLayout singCallLL;
    // 单向对讲时"长按说话"文字
    private TextView singleCallVerTV;
    /**
     * Grid adapter for the portrait stream choices; its selection follows the selected channel's
     * stream index, which the stream data message (165, flag 3) updates.
     */
    private ChangeStreamAdapter changeStreamAdapter;
    private ImageView notFullScreenHImg;
    // 横屏功能声音图标
    private ImageView soundHImg;
    private ImageView captureHImg;
    // 横屏功能录像图标
    private ImageView recordHImg;
    private ImageView changeStreamHImg;
    private ImageView callHImg;
    private ImageView remotePlayHImg;
    private ImageView ptzHImg;
    // 单向对讲时左声道声谱
    private ImageView leftSingleSoundTrack;
    // 单向对讲时右声道声谱
    private ImageView rightSingleSoundTrack;
    private ImageView leftDoubleSoundTrack;
    private ImageView rightDoubleSoundTrack;
    private GridView changeStreamGV;
    private ImageView closeChangeStreamImg;
    // 播放Func
    private PlayFuncAdapter playFuncAdapter;
    /**
     * Its selected index i stands for (i + 2) squared windows: 0 for 4, 1 for 9, 2 for 16;
     * realChangeWindow sets it back with sqrt(count) - 2.
     */
    private MutiScreenAdapter mutiScreenAdapter;
    /**
     * Attached to the pager only by realChangeWindow, after the manager has produced the pages for
     * the current window count.
     */
    private MyPagerAdapter myPagerAdapter;
    /**
     * Names in the same order as playFuncImgIdArray; the grid position decides which function
     * mOnItemClickListener runs.
     */
    private String[] playFuncNameArray;
    private String[] multiScreenNameArray;
    private RelativeLayout playBackGroud;
    // YT竖屏
    private ImageView upImg;
    private ImageView downImg;
    private ImageView leftImg;
    private ImageView rightImg;
    private ImageView leftHImg;
    private ImageView rightHImg;
    private ImageView autoImg;
    private ImageView bjdImg;
    private ImageView bjxImg;
    private ImageView bbdImg;
    private ImageView bbxImg;
    /**
     * First entry of overLayArrayList (ptzIndex 0); showing it also loads the selected channel's
     * yt speed into the seek bar and label.
     */
    private LinearLayout ptzLL;
    private TextView ptzSpeedTV;
    private TextView ptzSpeedStrTV;
    /**
     * Range 0..254 is set in initUi; mOnSeekBarChangeListener raises values under 5 before storing
     * them on the channel.
     */
    private SeekBar ptzSeekBar;
    private ImageView closePtzImg;

    /**
     * Obtained with PlayWindowManager.getIntance(this) after each URL reply; it holds the window
     * views and the Channel per window index that setChannels registers, and is destroyed in
     * freeMe and changeStream.
     */
    private PlayWindowManager manager;

    /**
     * Last result of PlayUtil.hasEnableHelper, queried by tapping the link-state text and printed
     * in the long statistics text.
     */
    boolean helperEnabled = false;

    // 所有通道List
    private ArrayList<Channel> channelList;
    // 当前页通道List
    private ArrayList<Channel> currentPageChannelList;
    /**
     * Overlay text sizes: entry 0 for one window, entries 1 to 3 for 4, 9 and 16 windows, chosen
     * in changeLinkState as getIndexByScreen(count) + 1.
     */
    public int[] testSizeConnectingArray = {14, 10, 8, 6};

    // 上下左右检测滑动
    protected boolean moving = false;
    // 长按开始点击时间
    protected long downTime = 0L;

    // 设备对象
    private AlarmDeviceBean device;
    // 设备列表
    private ArrayList<Device> deviceList;

    // 码流PopupWindow
    private PopupWindow streamPopupWindow;
    // 分辨率Adapter
    protected StreamAdapter streamAdapter;
    protected ListView streamLV;

    /**
     * Edit dialog created by setDevUserPwd2; closeAccountDialog closes it through
     * closeAccountModifyDialog.
     */
    protected CustomDialog mAccountModifyDialog;
    /**
     * Wrong-password prompt from showAccountTipDialog; closeAccountDialog dismisses it and sets it
     * back to null in onPause.
     */
    private CustomDialog mAccountTipDialog;
    /**
     * Parsed from the "device" intent extra in initSettings; getMixPlayUrl uses it for the first
     * request and again after every stream switch, so it must stay set for the life of the screen.
     */
    private OriginTreeBean.Channel mChannel;

    /**
     * Seven frames, positions 0 to 6; updateMicStatus picks one from the clock modulo 7 and
     * position 0 is the idle frame restored when talking stops.
     */
    private int[] leftSoundTrackImgArray = {
            R.drawable.img_soundtrack_left_0,
            R.drawable.img_soundtrack_left_1,
            R.drawable.img_soundtrack_left_2,
            R.drawable.img_soundtrack_left_3,
            R.drawable.img_soundtrack_left_4,
            R.drawable.img_soundtrack_left_5,
            R.drawable.img_soundtrack_left_6};

    /**
     * Right-hand counterpart of leftSoundTrackImgArray, indexed by the same value so both sides
     * move together.
     */
    private int[] rightSoundTrackImgArray = {
            R.drawable.img_soundtrack_right_0,
            R.drawable.img_soundtrack_right_1,
            R.drawable.img_soundtrack_right_2,
            R.drawable.img_soundtrack_right_3,
            R.drawable.img_soundtrack_right_4,
            R.drawable.img_soundtrack_right_5,
            R.drawable.img_soundtrack_right_6};

    /**
     * Frames drawn above the floating talk button's text, indexed by the same value as the left
     * and right tracks.
     */
    private int[] horSoundTrackImgArray = {
            R.drawable.img_soundtrack_hor_0,
            R.drawable.img_soundtrack_hor_1,
            R.drawable.img_soundtrack_hor_2,
            R.drawable.img_soundtrack_hor_3,
            R.drawable.img_soundtrack_hor_4,
            R.drawable.img_soundtrack_hor_5,
            R.drawable.img_soundtrack_hor_6};

    /**
     * Icon order fixes the function grid positions handled by mOnItemClickListener: 0 sound, 1
     * capture, 2 record, 3 stream, 4 call, 5 PTZ, 6 remote playback, 7 device settings.
     */
    private int[] playFuncImgIdArray = {
            R.drawable.ic_sound_close,
            R.drawable.ic_capture,
            R.drawable.ic_record,
            R.drawable.ic_stream,
            R.drawable.ic_call,
            R.drawable.ic_yt,
            R.drawable.ic_remote_play,
            R.drawable.ic_dev_set};

    /**
     * Three icons for the three multi-screen choices, 4, 9 and 16 windows.
     */
    private int[] multiScreenImgIdArray = {
            R.drawable.selector_mix_screen4,
            R.drawable.selector_mix_screen9,
            R.drawable.selector_screen16};

    /**
     * WIDTH and HEIGHT give the fixed buffer size that onHandler case 1 applies to the surfaces,
     * only when both are positive; at -1 that case changes nothing.
     */
    private static int WIDTH = -1;
    private static int HEIGHT = -1;
    private static final int DISCONNECTION_MIN_PEROID = 100;
    private static final int CONNECTION_MIN_PEROID = 300;
    private static final int RESUME_VIDEO_MIN_PEROID = 100;
    private static final int ipcDefaultSpeed = 120;
    /**
     * Same bound as the literal 254 passed to ptzSeekBar.setMax in both init methods.
     */
    private static final int ptzProBarMax = 254;
    /**
     * COLOR_BLACK and COLOR_DEFAULT hold the same opaque black, so changeBorder's single-window
     * highlight looks like an unselected window; only COLOR_SELECTED, opaque blue, marks the
     * choice when several windows are shown.
     */
    private static int COLOR_BLACK = 0xFF000000;
    private static int COLOR_SELECTED = 0xFF0000FF;
    private static int COLOR_DEFAULT = 0xFF000000;


	/*
	 * 多画面预览
	 */

	
	
	private final int ptzIndex = 0;
	/**
	 * Together with ptzIndex 0 these are positions in overLayArrayList as initUi fills it; only
	 * streamChangeIndex is used by name, other calls pass the literals 0, 1 and 2 to
	 * showFuncLayout.
	 */
	private final int singleCallIndex = 1;// 单方向对讲布局
	private final int doubleCallIndex = 2;// 双方向对讲布局
	private final int streamChangeIndex = 3;// 码流切换布局
	
	// 一键连接/取消连接
	private boolean isConnectAll = false;
	// 当前点击的设备位置
	private int deviceIndex = 0;

	// 当前通道
	private int channelIndex = 0;
	

	/**
	 * Chooses between the LAN and WAN handling of a wrong-password failure and of the account
	 * dialog; it starts false and this class never sets it.
	 */
	private boolean isLanFunction = false;
	
	// Ip方式连接时该参数true
	boolean isIpConn = false;

	/**
	 * Position in channelList of the selected window, and therefore its window index; most actions
	 * work on this channel, and -1 means no selection, which changeBorder and realChangeWindow
	 * check before using it.
	 */
	private int lastClickIndex = -1;
	// 当前页面下标
	private int currentPageIndex = 0;

	/**
	 * True while one-way push-to-talk is held; the call-accept event uses it to choose the
	 * speak-now toast, and onClick(Channel...) refuses the double-tap switch to several windows
	 * while it is set.
	 */
	private boolean longClicking = false;
	private boolean changingStream = false;

	/**
	 * Zero until the first window tap; onClick(Channel...) compares the current time with it to
	 * detect a double tap and then stores the current time.
	 */
	private long lastClickTime = 0;

	// 图像View
	private ArrayList<View> overLayArrayList = new ArrayList<View>();

	// 当前切换码流指定
	private int streamIndex = 0;

    //isHuaPing=云台操作停止指令用此判断为左右为上下
    private boolean isHuaPing = false;

	//最后的点击值
	private int lastValue = -1;
	//左为true,右为false
	private boolean isLeft = true;
	/**
	 * ViewPager 滑动后的监听
	 */
	ViewPager.OnPageChangeListener playOnPageChangeListener = new ViewPager.OnPageChangeListener() {
		// Runs when the pager settles on page whichScreen. With several windows it stops sliding,
		// disconnects each connected or connecting channel of the page being left
		// (currentPageIndex still names it), waits 400 ms if any were disconnected, then replaces
		// any pending message 32 with one that connects the new page once its surfaces exist. In
		// single-window mode it only disconnects the neighbouring window through
		// disconnectOtherWindow and allows sliding again; with several windows sliding comes back
		// when a connect-change event (161) arrives.
		@Override
		public void onPageSelected(final int whichScreen) {
			try {
				// Recording, sound and talk belong to the selected window, so they are stopped
				// before the page changes.
				stopAllFunc();
				if (1 != CURRENT_SCREEN_COUNT){
                    playViewPager.setDisableSliding(true);
				    boolean hadDisconnetFlag = false;
                    ArrayList<Channel> connectList = manager.getValidChannelList(currentPageIndex);
                    int connechSize = connectList.size();
                    for (int i = 0; i < connechSize; i++) {
                            if (connectList.get(i).isConnected() || connectList.get(i).isConnecting()) {
                                PlayUtil.disConnectWindow(connectList.get(i).getIndex());
                                connectList.get(i).setHasShownNotDratelorDev(false);
                                hadDisconnetFlag = true;
								MyLog.e("JVPlayActivity","AboutPlay_onPageSelected_disConnectWindow:index" + connectList.get(i).getIndex());
							}
                    }
					// The 400 ms sleep happens only when something was disconnected, and it blocks
					// the thread delivering the page callback, which for ViewPager is the UI
					// thread.
					if(hadDisconnetFlag){
						Thread.sleep(400);
					}
				    MyLog.e("JVPlayActivity","MyViewPager1_disable=true");
				    // Removing the pending check first keeps one connect check queued, so quick
				    // swipes do not leave checks for pages already left.
				    handler.removeMessages(32);
				    currentPageChannelList = manager.getValidChannelList(whichScreen);
					// arg1 carries the page left and arg2 the page chosen; case 32 reads arg2 as a
					// channel index only in single-window mode.
					handler.sendMessage(handler.obtainMessage(32, currentPageIndex, whichScreen));
                    int channelCount = currentPageChannelList.size();
                    // The selection stays on lastClickIndex when that channel is on the new page,
                    // otherwise it moves to the page's first channel. Example: a page with
                    // channels 4 to 7 keeps selection 6 but moves selection 2 to 4.
                    int nextToClickIndex = currentPageChannelList.get(0).getIndex();
                    for (int i = 0; i < channelCount; i++) {
						if (lastClickIndex == currentPageChannelList.get(i).getIndex()) {
                            nextToClickIndex = lastClickIndex;
                            break;
                        }
                    }
                    changeBorder(nextToClickIndex);
					if (1 == CURRENT_SCREEN_COUNT) {
						try {
							Channel stopChannel = channelList.get(whichScreen - 1);
							pauseChannel(stopChannel);
							pauseChannel(channelList.get(whichScreen + 1));
						} catch (Exception e) {
							e.printStackTrace();
						}
						// 设置通道切换后设备名称,通道编号
						setDevNumTVInfo(whichScreen);
					}
                    currentPageIndex = whichScreen;
                }else{
                    // The new page is passed as oldPosition; disconnectOtherWindow picks which
                    // neighbour to drop from the direction stored in isLeft.
                    disconnectOtherWindow(whichScreen);
                    playViewPager.setDisableSliding(false);
                }
				
				currentPageIndex = whichScreen;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// Records the swipe direction for disconnectOtherWindow. While the offset is non-zero, a
		// larger positionOffsetPixels than last time (e.g. 120 after 80) sets isLeft true and an
		// equal or smaller one sets it false; a zero offset leaves both fields as they were.
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (positionOffset != 0) {
				if (lastValue >= positionOffsetPixels) {
					isLeft = false;
				} else if (lastValue < positionOffsetPixels) {
					isLeft = true;
				}
				lastValue = positionOffsetPixels;

			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};
	
	/**
	 * 
	 * 刷新对讲音量显示
	 * 
	 */
	protected Runnable mUpdateMicStatusTimer = new Runnable() {
		// Each run redraws the sound-track frames and updateMicStatus re-posts this runnable after
		// 200 ms, so the animation runs until handler.removeCallbacks(mUpdateMicStatusTimer) is
		// called.
		public void run() {
			updateMicStatus();
		}
	};

	private ArrayList<ConnectObject> connectObjectArrayList = null;

	/**
	 * Set by backMethod when leaving from portrait; while it is true a disconnect callback (161
	 * with 3) shows error2 on the window instead of connecting the page again.
	 */
	boolean finishing = false;
	
	/**
	 * Edits the selected channel's PTZ speed: dragging stores the value, raised to at least 5, as
	 * the channel's yt speed, and releasing the thumb pushes that speed to the parent device and,
	 * for a HomeIPCFlag of 0, saves it in preferences.
	 */
	SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

		public void onStopTrackingTouch(SeekBar seekBar) {
			try {
				Channel channel = channelList.get(lastClickIndex);

				setPTZSpeed(channel.getYtSpeed());

				// The preference key is the device full number followed by "_yt_speed"; the value
				// saved is the parent's ptz speed that setPTZSpeed has just set.
				if (channel.getHomeIPCFlag() == 0) {
					MySharedPreference.putInt(channel.getParent().getFullNo()
							+ "_yt_speed", channel.getParent().getPtzSpeed());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Values under 5 are raised to 5 for the channel and the label; e.g. dragging to 3
			// stores and shows 5 while the bar itself stays at 3.
			progress = progress > 5 ? progress : 5;
			try {
				if (null != channelList) {
					Channel channel = channelList.get(lastClickIndex);
					channel.setYtSpeed(progress);
					channelList.set(lastClickIndex, channel);
					ptzSpeedTV.setText("" + progress);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Starts one-way push-to-talk: a long press on either talk button stops playback audio of the
	 * selected channel, switches the labels to release-to-stop, starts the level animation and
	 * starts recording and sending microphone audio. Two-way calls ignore it; returning true
	 * consumes the long click in both cases.
	 */
	View.OnLongClickListener callOnLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			if (channelList.get(lastClickIndex).isSingleVoice()) {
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
	
	/**
	 * Ends one-way push-to-talk when the finger lifts or the gesture is cancelled: labels and
	 * track images return to idle, playback audio restarts and sending stops. It returns false so
	 * the same button still gets the long click that starts talking; two-way calls return at once.
	 */
	View.OnTouchListener callOnTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent e) {
			if (channelList.get(lastClickIndex).isSingleVoice() == false) {
				return false;
			}

			if (e.getAction() == MotionEvent.ACTION_UP
					|| e.getAction() == MotionEvent.ACTION_CANCEL) {
				longClicking = false;
				PlayUtil.startAudioMonitor(lastClickIndex);
				singleCallVerTV.setText(R.string.press_to_talk);
				callMoveBtn.setText(R.string.press_to_talk);
				// Stops the 200 ms re-posting that updateMicStatus started from the long-click
				// handler.
				handler.removeCallbacks(mUpdateMicStatusTimer);
				leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[0]);
				rightSingleSoundTrack
						.setImageResource(rightSoundTrackImgArray[0]);
				
				callMoveBtn.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(R.drawable.ic_hor_call),
						null, null);
				PlayUtil.stopRecordSendAudio(lastClickIndex);
			}
			return false;
		}
	};
	
	/**
	 * Drives the floating talk button: ACTION_DOWN stores the time and raw position, ACTION_MOVE
	 * drags the button and marks a drag, and ACTION_UP acts as a tap when the press lasted under
	 * 1000 ms or ends push-to-talk when it lasted longer. It always returns false, so the
	 * long-click listener on the same button still runs.
	 */
	View.OnTouchListener moveOnTouchListener = new View.OnTouchListener() {
		
		int lastX, lastY; // 记录移动的最后的位置

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean isClick = false;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: // 按下事件，记录按下时手指在屏幕的位置
				downTime = System.currentTimeMillis();
				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();
				
				break;
			case MotionEvent.ACTION_UP:
				// Example: pressed at 1000 ms and released at 1600 ms gives 600, a tap; released
				// at 2200 ms gives 1200, the long-press branch.
				isClick = (int) (System.currentTimeMillis() - downTime) < 1000 ? true : false;

				if(isClick){
					if (!moving && allowFunction()
							&& !channelList.get(lastClickIndex).isSingleVoice()) {
						if(!channelList.get(lastClickIndex).isVoiceCalling()){
							callMoveBtn.setText(R.string.lose_to_close);
							callMethod();
						}else {
							callMoveBtn.setText(R.string.press_to_open);
							doubleCall();
						}
					}
				}else{
					// A press of 1000 ms or more ends push-to-talk with the same steps
					// callOnTouchListener takes when the finger lifts, whether or not the button
					// was dragged.
					longClicking = false;
					PlayUtil.startAudioMonitor(lastClickIndex);
					singleCallVerTV.setText(R.string.press_to_talk);
					callMoveBtn.setText(R.string.press_to_talk);
					handler.removeCallbacks(mUpdateMicStatusTimer);
					callMoveBtn.setCompoundDrawablesWithIntrinsicBounds(null,
							getResources().getDrawable(R.drawable.ic_hor_call),
							null, null);
					PlayUtil.stopRecordSendAudio(lastClickIndex);
				}
				
				// Cleared after every release so the next gesture starts as a possible tap; only
				// ACTION_MOVE sets it.
				moving = false;
				break;

			case MotionEvent.ACTION_MOVE:

				// 移动中动态设置位置
				int dx = (int) event.getRawX() - lastX;
				int dy = (int) event.getRawY() - lastY;

				// A shift over 5 px on either axis, e.g. dx 7 and dy 2, marks the gesture as a
				// drag, so a quick release afterwards is not taken as a tap.
				if ((Math.abs(dx) > 5 || Math.abs(dy) > 5)) {
					moving = true;
				}

				// New edges are the old ones shifted by the delta, then clamped to
				// 0..mScreenHeight horizontally and 0..mScreenWidth vertically while keeping the
				// size. Example: left -8 with width 120 becomes left 0 and right 120.
				int left = callMoveBtn.getLeft() + dx;
				int top = callMoveBtn.getTop() + dy;
				int right = callMoveBtn.getRight() + dx;
				int bottom = callMoveBtn.getBottom() + dy;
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
				
				// layout moves the button at once; the right and bottom margins are then set to
				// the distance from the new edges to mScreenHeight and mScreenWidth, e.g. right
				// 1800 with mScreenHeight 1920 gives a right margin of 120.
				callMoveBtn.layout(left, top, right, bottom);
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) callMoveBtn
						.getLayoutParams();
				layoutParams.setMargins(0, 0, mScreenHeight - right, mScreenWidth - bottom);
			
				callMoveBtn.setLayoutParams(layoutParams);
				
				lastX = (int) event.getRawX();// 重新设置初始位置
				lastY = (int) event.getRawY();
				break;
			default:
				break;
				
			}
			// Returning false leaves the event to the button's other handling, including the long
			// click that starts push-to-talk.
			return false;
		}
	};
	
	/**
	 * The four close images end any running call and bring back the function grid; the PTZ
	 * direction and lens images register this listener too, but no branch handles their ids, their
	 * commands come from PTZLongClickListener.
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
	
	/**
	 * One listener for three grids, told apart by the parent id: the stream grid switches stream,
	 * the multi-screen grid changes the window count, and the function grid runs the function at
	 * the tapped position on the selected channel.
	 */
	AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			int parentId = parent.getId();

			// 码流切换
			if (parentId == R.id.changestream_gridview) {
				changeStream(position);
			} else if (parentId == R.id.multiscreen_gridview) {
				mutiScreenAdapter.setSelectedIndex(position);
				mutiScreenAdapter.notifyDataSetChanged();
				// Position 0, 1 or 2 gives (position + 2) squared, i.e. 4, 9 or 16 windows;
				// choosing the current count does nothing.
				int screenSelect = (int) Math.pow((position + 2), 2);
				if (CURRENT_SCREEN_COUNT != screenSelect){
					changeWindow(screenSelect);
				}
			} else if (parentId == R.id.playfunc_gridview) {
				// Device settings at position 7 opens before the I-frame check, so it works on a
				// channel that is still connecting; allowFunction still runs afterwards and may
				// show its wait toast.
				if(position == 7){
					runDevSet();
				}
				if (!allowFunction()) {
					return;
				} 
				// Functions act on one window only: from a layout of several windows the tap only
				// switches to one window and shows a wait toast, and the user has to choose again.
				if (1 != CURRENT_SCREEN_COUNT) {
					
					changeOneScreen();
					ToastUtils.show(JVPlay2Activity.this,
							R.string.wait_change_one_screen);
					return;
				}
				toStatistics(position);
				switch (position) {
				case 0:
					// The value sound returns is taken as the new audio state of the window; the
					// landscape icon and the grid item both follow it.
					if (sound(lastClickIndex)) {
						soundHImg.setImageResource(R.drawable.ic_sound_on_hor);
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
					// record receives the window index, the device channel number and whether the
					// channel reported VI-frame support at connect time; its result chooses the
					// recording icons.
					if (record(lastClickIndex, channelList
							.get(lastClickIndex).getChannel(), true,
							channelList.get(lastClickIndex)
									.isSupportVIFrame())) {
						recordHImg.setImageResource(R.drawable.ic_recording);
						playFuncAdapter.setRecordOpen(true);
						playFuncAdapter.notifyDataSetChanged();
					} else {
						recordHImg.setImageResource(R.drawable.ic_record_hor);
						playFuncAdapter.setRecordOpen(false);
						playFuncAdapter.notifyDataSetChanged();
					}
					break;
				case 3:// 码流切换
					if(!allowFunction()){
						break;
					}
					
					// Only parents with dev type 4 or 5 allow switching, and a negative stream
					// index, which the stream data sets when MobileQuality is missing, gives the
					// update-device toast instead of the stream panel.
					if (channelList.get(lastClickIndex).getParent()
							.getDevType() != 4
							&& channelList.get(lastClickIndex).getParent()
									.getDevType() != 5) {
						ToastUtils
								.show(JVPlay2Activity.this,
										getString(R.string.device_not_support_this_func));
					} else if (channelList.get(lastClickIndex).getStreamIndex() < 0) {

						ToastUtils
								.show(JVPlay2Activity.this,
										getString(R.string.update_device_to_support_this_func));
					} else {
						changeStreamAdapter
								.setSelectedIndex(channelList
										.get(lastClickIndex).getStreamIndex());
						changeStreamAdapter.notifyDataSetChanged();
						showFuncLayout(false, streamChangeIndex);
					}

					break;
				case 4:// 通话
					callMethod();
					break;
				case 5:// 镜头控制
					// PTZ shows the speed controls and overlay 0, which also loads the channel's
					// yt speed into the bar.
					ptzSpeedStrTV.setVisibility(View.VISIBLE);
					ptzSeekBar.setVisibility(View.VISIBLE);
					ptzSpeedTV.setVisibility(View.VISIBLE);
					showFuncLayout(false, 0);
					break;
				case 6:// 远程回放
					remotePlay();
					break;
				default:
					break;
				}
			}

		}
	};




	/**
	 * Reads the launch extras: the "device" JSON string parsed into mChannel, the channel index
	 * and whether all channels should open, then requests the URL for stream type 1. Without the
	 * extra mChannel stays null, getMixPlayUrl throws on it, and this catch only prints the stack
	 * trace.
	 */
	@Override
    protected void initSettings() {
		try {
			playFuncNameArray = getResources().getStringArray(
					R.array.play_function_array);

			multiScreenNameArray = getResources().getStringArray(
					R.array.play_multiscreen_array_3);

            String deviceJson = getIntent().getStringExtra("device");
            if(!String2TimeUtil.isNullString(deviceJson)) {
                Gson gson = new Gson();
                mChannel = gson.fromJson(deviceJson, OriginTreeBean.Channel.class);
            }
            channelIndex = getIntent().getIntExtra("channelIndex", 0);
            isConnectAll = getIntent().getBooleanExtra("isConnectAll", false);
            getMixPlayUrl(mChannel, 1);
        } catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Requests a live stream URL for one device channel and, on the reply, rebuilds deviceList and
     * channelList as one device holding one channel with the returned PlayUrlBean, registers it
     * with the manager and builds the windows. A stream switch takes effect through this method
     * too: after changeStream the disconnect callback calls it with the new stream index. The body
     * holds device_id, channel_id, stream_type and protocol rtmp; the header comes from the latest
     * user, the path template, the same body as Gson JSON and the stored session.
     */
    private void getMixPlayUrl(final OriginTreeBean.Channel channel, final int stream) {
        createDialog("", true);
        BaseRequestParam param = new BaseRequestParam();
        String path = "/v1/devices/{device_id}/get_livestream";
        HashMap<String,Object> map = new HashMap<>();
        map.put("device_id", channel.getDevice_id());
        map.put("channel_id", channel.getChannel_id());
        map.put("stream_type", stream);
        map.put("protocol", "rtmp");
        param.putAll(map);
        param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(),
                UserUtil.getLatestUser().getPassword(), path,
                new Gson().toJson(map),
                MySharedPreference.getString("session")));
        AppImpl.getInstance(JVPlay2Activity.this)
                .getMixPlayUrl(param)
                .subscribe(new Action1<ResponseData<PlayUrlBean>>() {
                    @Override
                    public void call(ResponseData<PlayUrlBean> listResponseData) {
                        dismissDialog();
                        // Later calls empty the existing lists before adding the new device;
                        // setChannels below replaces channelList with a fresh list anyway.
                        if (deviceList == null) {
                            deviceList = new ArrayList<Device>();
                            channelList = new ArrayList<Channel>();
                        } else {
                            deviceList.clear();
                            channelList.clear();
                        }
                        Device deviceItem = new Device();
                        deviceItem.setGuid(channel.getDevice_id());
                        deviceItem.setUser("abc");
                        deviceItem.setPwd("123");
                        deviceItem.setOnline(true);
                        deviceItem.setChannel(0);
                        deviceItem.setNickname(channel.getChannel_name());
                        deviceItem.setDeviceType(4);
                        deviceItem.setDevType(4);
                        deviceItem.setHelperEnabled(false);
                        MyList<Channel> subChannelList = new MyList<Channel>();

                        // A null result stops here with the lists already emptied: a toast and the
                        // failed state with error2 on window 0, and the manager and windows are
                        // left as they were.
                        if (listResponseData.getRessult() == null) {
                            ToastUtils.show(JVPlay2Activity.this, "播放失败，请检查设备");
                            runOnUiThread(new Runnable() {
								@Override
								public void run() {
									changeLinkState(0, R.string.error2, 3);
								}
							});
                            return;
                        }

                        Channel channelItem = new Channel();
                        channelItem.setParent(deviceItem);
                        channelItem.setIndex(0);
                        channelItem.setChannel(0);
                        channelItem.setConnected(false);
                        // The requested stream type is also stored as the channel's stream index,
                        // so the stream choices highlight the entry just requested, e.g. 1 for the
                        // first request from initSettings.
                        channelItem.setStreamIndex(stream);
                        channelItem.setChannelName(channel.getChannel_name());
                        channelItem.setPlayUrlBean(listResponseData.getRessult());
                        subChannelList.add(channelItem);
                        deviceItem.setNewDevice(device);
                        deviceItem.setChannelList(subChannelList);
                        deviceList.add(deviceItem);
                        manager = PlayWindowManager.getIntance(JVPlay2Activity.this);
                        setChannels();

                        // With isConnectAll the count follows the device's channel count through
                        // getScreenCountByChannelCount; with the single channel built here that
                        // gives 1 either way.
                        if (isConnectAll) {
                            CURRENT_SCREEN_COUNT = getScreenCountByChannelCount(deviceList
                                    .get(deviceIndex).getChannelList()
                                    .size());
                        } else {
                            CURRENT_SCREEN_COUNT = 1;
                        }
                        // changeWindow builds the pager pages for the chosen count; the device
                        // label and the current page's channel list are refreshed after it for the
                        // connect checks.
                        changeWindow(CURRENT_SCREEN_COUNT);
                        setDevNumTVInfo(lastClickIndex);
                        currentPageChannelList = manager
                                .getValidChannelList(currentPageIndex);
                    }
                });
    }

	/**
	 * Requests URLs for every channel of a platform device in one call and rebuilds the lists with
	 * one Channel per device channel, each given the reply entry whose seqNum equals its channel
	 * index as text. The type string chooses dev type 4 for ipc, 5 for nvr and 1 for dvr and
	 * leaves it unset for anything else. Reply code 4001 logs the user out.
	 */
	private void getPlayUrl(final AlarmDeviceBean device, final int stream) {
		BaseRequestParam param = new BaseRequestParam();
		HashMap<String,Object> map = new HashMap<>();
		map.put("session", MySharedPreference.getString("session"));
		map.put("secretKey", "");
		createDialog("", true);
		List<PlayUrlRequestBean> playUrlRequestList = new ArrayList<>();
		// Each request entry carries the channel index as text as its sequence number, and the
		// reply is matched on that same text.
		if(device.getChannels() != null && device.getChannels().size() > 0) {
			for (int i = 0; i < device.getChannels().size(); i++) {
				PlayUrlRequestBean playUrlRequestBean = new PlayUrlRequestBean(""+device.getChannels().get(i)
						.getIndex(), device.getId(), device.getType(),
						device.getChannels().get(i).getIndex());
				playUrlRequestBean.setStreamId(stream);
				playUrlRequestList.add(playUrlRequestBean);
			}
		}
		map.put("detail",playUrlRequestList);
		param.put("param",map);
		AppImpl.getInstance(JVPlay2Activity.this)
				.getMultiPlayUrl(param)
				.subscribe(new Action1<ResponseData<List<PlayUrlBean>>>() {
					@Override
					public void call(ResponseData<List<PlayUrlBean>> listResponseData) {
						dismissDialog();
						if (deviceList == null) {
							deviceList = new ArrayList<Device>();
							channelList = new ArrayList<Channel>();
						} else {
							deviceList.clear();
							channelList.clear();
						}
						Device deviceItem = new Device();
						deviceItem.setGuid(device.getId());
						deviceItem.setUser(device.getUser());
						deviceItem.setPwd("123");
						deviceItem.setOnline(device.getOnlineSta() == 1);
						deviceItem.setChannel(device.getChannels() == null?0:device.getChannels().size());
						deviceItem.setNickname(device
								.getName());
						// equals is called on getType(), so a device without a type string throws
						// here inside the reply callback.
						if(device.getType().equals("ipc")){
							deviceItem.setDeviceType(4);
							deviceItem.setDevType(4);
						} else if (device.getType().equals("nvr")) {
							deviceItem.setDeviceType(5);
							deviceItem.setDevType(5);
						} else if (device.getType().equals("dvr")) {
							deviceItem.setDeviceType(1);
							deviceItem.setDevType(1);
						}
						deviceItem.setHelperEnabled(true);
						MyList<Channel> subChannelList = new MyList<Channel>();
						// A device listing no channels still gets one placeholder channel named
						// after the device with suffix _1 and no URL.
						if(device.getChannels() != null && device.getChannels().size() > 0) {
							for(int i = 0;i<device.getChannels().size();i++){
								Channel channelItem = new Channel();
								channelItem.setParent(deviceItem);
								channelItem.setIndex(i);
								channelItem.setChannel(device.getChannels().get(i).getIndex());
								channelItem.setConnected(false);
								channelItem.setStreamIndex(0);
								channelItem.setChannelName(device.getChannels().get(i)
										.getName());
								// This check is inside the loop, so a null result returns on the
								// first channel before any channel is added; code 1000 with a
								// non-empty list fills the URL, and other codes except 4001 add
								// the channel without one.
								if(listResponseData.getRessult() == null){
									ToastUtils.show(JVPlay2Activity.this,
											"播放失败，请检查设备");
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											changeLinkState(0, R.string.error2, 3);
										}
									});
									return;
								}
								if(listResponseData != null && listResponseData.getRessult().size() > 0 && listResponseData.getCode() == 1000){
									// match the returned URL to this channel by its sequence number
									for (PlayUrlBean playUrlBean : listResponseData.getRessult()) {
										if(playUrlBean.getSeqNum().equals(""+device.getChannels().get(i)
												.getIndex()))
										{
											channelItem.setPlayUrlBean(playUrlBean);
										}
									}
								}
								else if(listResponseData.getCode() == 4001)
								{
									ToastUtils.show(JVPlay2Activity.this,"登录过期");
									AppBridgeUtil.loginOut(JVPlay2Activity.this);
									return;
								}
								subChannelList.add(channelItem);
							}
						}else {
                            Channel channelItem = new Channel();
							channelItem.setParent(deviceItem);
							channelItem.setIndex(0);
							channelItem.setChannel(0);
							channelItem.setConnected(false);
							channelItem.setChannelName(device
									.getName() + "_1");
							channelItem.setPlayUrlBean(null);
							subChannelList.add(channelItem);
						}
						deviceItem.setNewDevice(device);
						deviceItem.setChannelList(subChannelList);
						deviceList.add(deviceItem);
						manager = PlayWindowManager.getIntance(JVPlay2Activity.this);
						setChannels();
						// Same layout choice as in getMixPlayUrl: with isConnectAll, 2 to 4
						// channels open 4 windows and 5 or more open 9.
						if (isConnectAll) {
							CURRENT_SCREEN_COUNT = getScreenCountByChannelCount(deviceList
									.get(deviceIndex).getChannelList()
									.size());
						} else {
							CURRENT_SCREEN_COUNT = 1;
						}
						changeWindow(CURRENT_SCREEN_COUNT);
						setDevNumTVInfo(lastClickIndex);
						currentPageChannelList = manager
								.getValidChannelList(currentPageIndex);
					}
				});
	}

	/**
	 * Re-requests the selected channel's URL of the platform device in the device field at the
	 * given stream and, on code 1000, stores the first returned URL and the stream index in that
	 * channel. Every channel is then renumbered and added to the manager again and the layout
	 * forced to one window. The device field must already hold the device with its channels, and
	 * lastClickIndex must be a valid channel position in it.
	 */
	private void getPlayUrl(final int stream) {
		BaseRequestParam param = new BaseRequestParam();
		HashMap<String,Object> map = new HashMap<>();
		map.put("session", MySharedPreference.getString("session"));
		map.put("secretKey", "");
		List<PlayUrlRequestBean> playUrlRequestList = new ArrayList<>();
		PlayUrlRequestBean playUrlRequestBean = new PlayUrlRequestBean(""+device.getChannels().get
				(lastClickIndex).getIndex(), device.getId(), device.getType(),
				device.getChannels().get(lastClickIndex).getIndex());
		playUrlRequestBean.setStreamId(stream);
		playUrlRequestList.add(playUrlRequestBean);
		map.put("detail",playUrlRequestList);
		param.put("param",map);
		AppImpl.getInstance(JVPlay2Activity.this)
				.getMultiPlayUrl(param)
				.subscribe(new Action1<ResponseData<List<PlayUrlBean>>>() {
					@Override
					public void call(ResponseData<List<PlayUrlBean>> listResponseData) {
						Device deviceItem = deviceList.get(0);
							if(listResponseData != null && listResponseData.getRessult().size() > 0 && listResponseData.getCode() == 1000){
								Channel channelItem = channelList.get(lastClickIndex);
								channelItem.setStreamIndex(1);
								channelItem.setStreamIndex(stream);
								channelItem.setPlayUrlBean(listResponseData.getRessult().get(0));
								channelList.set(lastClickIndex,channelItem);
							}
							else if(listResponseData.getCode() == 4001)
							{
								ToastUtils.show(JVPlay2Activity.this,"登录过期");
								AppBridgeUtil.loginOut(JVPlay2Activity.this);
								return;
							}
						manager = PlayWindowManager.getIntance(JVPlay2Activity.this);
						// Every channel is renumbered by its list position and handed to the
						// manager again, with the not-Dratelor-device notice reset.
						for (int i = 0; i < channelList.size(); i++) {
							channelList.get(i).setIndex(i);
							channelList.get(i).setHasShownNotDratelorDev(false);
							manager.addChannel(channelList.get(i));
						}
						// The layout goes back to one window after the URL change whatever it was
						// before.
						CURRENT_SCREEN_COUNT = 1;
						changeWindow(CURRENT_SCREEN_COUNT);
						setDevNumTVInfo(lastClickIndex);
						currentPageChannelList = manager
								.getValidChannelList(currentPageIndex);
					}
				});
	}




	/**
	 * Inflates activity_play_3 and binds every view and listener for portrait play: top bar,
	 * function and multi-screen grids, the four overlay panels, pager, link-state texts, landscape
	 * controls, call, stream and PTZ widgets. The pager gets a new MyPagerAdapter but no adapter
	 * attached; realChangeWindow attaches it once pages exist. changeStream calls this again to
	 * rebuild the screen before reconnecting.
	 */
	@Override
	protected void initUi() {
		super.initUi();
		setContentView(R.layout.activity_play_3);
		mTopBarView = (TopBarLayout) findViewById(R.id.topbar);
		mTopBarView.setTopBar(R.drawable.selector_back_icon,
				R.drawable.ic_multi_screen, R.string.video_play, this);
		// Creates streamPopupWindow and streamAdapter; initUiHorizontalcreen does not, so it
		// relies on this method having run before it.
		initStreamPopuptWindow();
		playFuncAdapter = new PlayFuncAdapter(this);
		playFuncAdapter.setData(playFuncNameArray, playFuncImgIdArray);
		playFuncGridView = (GridView) findViewById(R.id.playfunc_gridview);
		playFuncGridView.setAdapter(playFuncAdapter);
		playFuncGridView.setOnItemClickListener(mOnItemClickListener);

		fullScreenIV = (ImageView) findViewById(R.id.full_img);
		fullScreenIV.setOnClickListener(this);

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

		// The order must match the indexes given to showFuncLayout: 0 PTZ, 1 one-way call, 2
		// two-way call, 3 stream.
		overLayArrayList.clear();
		overLayArrayList.add(ptzLL);
		overLayArrayList.add(singCallLL);
		overLayArrayList.add(doubleCallLL);
		overLayArrayList.add(streamChangeLL);

		playBackGroud = (RelativeLayout) findViewById(R.id.play_relativelayout);

		playViewPager = (MyViewPager) findViewById(R.id.play_viewpager);
		playViewPager.setContext(this);
		myPagerAdapter = new MyPagerAdapter();
		// The pager stays without an adapter until realChangeWindow has pages to show.
		playViewPager.setAdapter(null);
		playVerRL = (RelativeLayout) findViewById(R.id.play_ver_layout);

		View alarmView = findViewById(R.id.rlyt_helper);
		// The helper panel becomes visible only in debug mode; otherwise it keeps the layout's own
		// visibility.
		if (PlaySettings.getInstance().isDebugMode()) {
			alarmView.setVisibility(View.VISIBLE);
		}

		linkStateTV = (TextView) findViewById(R.id.linkstate_textview);
		linkStateTV.setVisibility(View.VISIBLE);
		linkStateTV.setOnClickListener(this);
		shortLinkStateTV = (TextView) findViewById(R.id.shortlink_textview);
		streamChangingTV = (TextView) findViewById(R.id.changingstream_textview);
		devNumTV = (TextView) findViewById(R.id.devnumber_textview);
		playViewPager.setLayoutParams(reParamsVer);

		// horizontal
		playHorRL = (RelativeLayout) findViewById(R.id.play_hor_layout);
		soundHImg = (ImageView) findViewById(R.id.sound_himg);
		captureHImg = (ImageView) findViewById(R.id.capture_himg);
		recordHImg = (ImageView) findViewById(R.id.record_himg);
		callHImg = (ImageView) findViewById(R.id.call_himg);
		callMoveBtn = (Button) findViewById(R.id.call_movebtn);
		// Hidden until the device accepts a call (event 164 with 0x42).
		callMoveBtn.setVisibility(View.GONE);
		// The floating button takes the drag-and-tap touch listener and the push-to-talk long
		// click together.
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

		changeStreamGV = (GridView) findViewById(R.id.changestream_gridview);
		changeStreamAdapter = new ChangeStreamAdapter(this);
		changeStreamAdapter.setSelectedIndex(streamIndex);
		changeStreamGV.setAdapter(changeStreamAdapter);
		changeStreamGV.setOnItemClickListener(mOnItemClickListener);
		closeChangeStreamImg = (ImageView) findViewById(R.id.changestream_close_img);
		closeChangeStreamImg.setOnClickListener(imageOnClickListener);

		recordingLayout = (LinearLayout) findViewById(R.id.recording_layout);
		recordingPointImg = (ImageView) findViewById(R.id.recording_img);
		recordingTimeTV = (TextView) findViewById(R.id.recording_textview);

		// double call
		doubleCallVerTV = (TextView) findViewById(R.id.doublecall_ver_tv);
		closeDoubleCallImg = (ImageView) findViewById(R.id.doublecall_close_img);
		doubleCallBtn = (Button) findViewById(R.id.doublecall_ver_btn);
		closeDoubleCallImg.setOnClickListener(imageOnClickListener);
		doubleCallBtn.setOnClickListener(this);

		singleCallBtn = (Button) findViewById(R.id.singlecall_ver_btn);
		// The one-way talk button: its long click starts push-to-talk and its touch listener ends
		// it when the finger lifts.
		singleCallBtn.setOnTouchListener(callOnTouchListener);
		singleCallBtn.setOnLongClickListener(callOnLongClickListener);

		leftSingleSoundTrack = (ImageView) findViewById(R.id.left_single_soundtrack_img);
		rightSingleSoundTrack = (ImageView) findViewById(R.id.right_single_soundtrack_img);
		leftDoubleSoundTrack = (ImageView) findViewById(R.id.left_double_soundtrack_img);
		rightDoubleSoundTrack = (ImageView) findViewById(R.id.right_double_soundtrack_img);
		// single call
		singleCallVerTV = (TextView) findViewById(R.id.singlecall_ver_tv);
		closeSingleCallImg = (ImageView) findViewById(R.id.singlecall_close_img);
		closeSingleCallImg.setOnClickListener(imageOnClickListener);

		// Ptz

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
		// Same bound as ptzProBarMax; the listener raises anything under 5.
		ptzSeekBar.setMax(254);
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
		// Each PTZ image gets its own listener object; direction and lens commands start on
		// ACTION_DOWN and stop on ACTION_UP.
		upImg.setOnTouchListener(new PTZLongClickListener());
		downImg.setOnTouchListener(new PTZLongClickListener());
		leftImg.setOnTouchListener(new PTZLongClickListener());
		rightImg.setOnTouchListener(new PTZLongClickListener());
		autoImg.setOnTouchListener(new PTZLongClickListener());
		bbdImg.setOnTouchListener(new PTZLongClickListener());
		bbxImg.setOnTouchListener(new PTZLongClickListener());
		bjdImg.setOnTouchListener(new PTZLongClickListener());
		bjxImg.setOnTouchListener(new PTZLongClickListener());

		playViewPager.setLongClickable(true);
		playViewPager.setOnPageChangeListener(playOnPageChangeListener);
	}

	/**
	 * Binds the same views as initUi, without super.initUi and without creating the stream popup,
	 * then switches to landscape: landscape layout params, no top bar, full screen, landscape
	 * orientation, and a single window when landscape multi-screen is not supported. It ends by
	 * restoring the stream selection in both stream adapters and showing the landscape controls;
	 * changeStream uses it instead of initUi while the configuration is landscape.
	 */
	private void initUiHorizontalcreen() {
		setContentView(R.layout.activity_play_3);
		mTopBarView = (TopBarLayout) findViewById(R.id.topbar);
		mTopBarView.setTopBar(R.drawable.selector_back_icon,
				R.drawable.ic_multi_screen, R.string.video_play, this);
		playFuncAdapter = new PlayFuncAdapter(this);
		playFuncAdapter.setData(playFuncNameArray, playFuncImgIdArray);
		playFuncGridView = (GridView) findViewById(R.id.playfunc_gridview);
		playFuncGridView.setAdapter(playFuncAdapter);
		playFuncGridView.setOnItemClickListener(mOnItemClickListener);

		fullScreenIV = (ImageView) findViewById(R.id.full_img);
		fullScreenIV.setOnClickListener(this);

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

		// The list holds the panels of the layout just set, once each.
		overLayArrayList.clear();
		overLayArrayList.add(ptzLL);
		overLayArrayList.add(singCallLL);
		overLayArrayList.add(doubleCallLL);
		overLayArrayList.add(streamChangeLL);

		playBackGroud = (RelativeLayout) findViewById(R.id.play_relativelayout);

		playViewPager = (MyViewPager) findViewById(R.id.play_viewpager);
		playViewPager.setContext(this);
		myPagerAdapter = new MyPagerAdapter();
		playViewPager.setAdapter(null);
		playVerRL = (RelativeLayout) findViewById(R.id.play_ver_layout);

		View alarmView = findViewById(R.id.rlyt_helper);
		if (PlaySettings.getInstance().isDebugMode()) {
			alarmView.setVisibility(View.VISIBLE);
		}

		linkStateTV = (TextView) findViewById(R.id.linkstate_textview);
		linkStateTV.setVisibility(View.VISIBLE);
		linkStateTV.setOnClickListener(this);
		shortLinkStateTV = (TextView) findViewById(R.id.shortlink_textview);
		streamChangingTV = (TextView) findViewById(R.id.changingstream_textview);
		devNumTV = (TextView) findViewById(R.id.devnumber_textview);
		playViewPager.setLayoutParams(reParamsVer);

		// horizontal
		playHorRL = (RelativeLayout) findViewById(R.id.play_hor_layout);
		soundHImg = (ImageView) findViewById(R.id.sound_himg);
		captureHImg = (ImageView) findViewById(R.id.capture_himg);
		recordHImg = (ImageView) findViewById(R.id.record_himg);
		callHImg = (ImageView) findViewById(R.id.call_himg);
		callMoveBtn = (Button) findViewById(R.id.call_movebtn);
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
		remotePlayHImg.setOnClickListener(this);
		ptzHImg.setOnClickListener(this);
		changeStreamHImg.setOnClickListener(this);
		notFullScreenHImg.setOnClickListener(this);
		leftHImg.setOnClickListener(this);
		rightHImg.setOnClickListener(this);

		changeStreamGV = (GridView) findViewById(R.id.changestream_gridview);
		changeStreamAdapter = new ChangeStreamAdapter(this);
		changeStreamAdapter.setSelectedIndex(streamIndex);
		changeStreamGV.setAdapter(changeStreamAdapter);
		changeStreamGV.setOnItemClickListener(mOnItemClickListener);
		closeChangeStreamImg = (ImageView) findViewById(R.id.changestream_close_img);
		closeChangeStreamImg.setOnClickListener(imageOnClickListener);

		recordingLayout = (LinearLayout) findViewById(R.id.recording_layout);
		recordingPointImg = (ImageView) findViewById(R.id.recording_img);
		recordingTimeTV = (TextView) findViewById(R.id.recording_textview);

		// double call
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
		// single call
		singleCallVerTV = (TextView) findViewById(R.id.singlecall_ver_tv);
		closeSingleCallImg = (ImageView) findViewById(R.id.singlecall_close_img);
		closeSingleCallImg.setOnClickListener(imageOnClickListener);

		// Ptz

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
		ptzSeekBar.setMax(254);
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

		playViewPager.setLongClickable(true);
		playViewPager.setOnPageChangeListener(playOnPageChangeListener);
		// 添加横屏参数
		playViewPager.setLayoutParams(reParamsHor);
		playHorRL.setLayoutParams(reParamsHor);
		mTopBarView.setVisibility(View.GONE);
		fullScreen(true);

		fullScreenIV.setVisibility(View.GONE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Both branches allow sliding; only the unsupported case also drops to one window first.
		if (PlaySettings.getInstance().isSupportMultiScreen()) {
			playViewPager.setDisableSliding(false);
		} else {
			changeOneScreen();
			playViewPager.setDisableSliding(false);
		}
		// streamAdapter here is the one made by the last initStreamPopuptWindow, which only initUi
		// and popStreamWindow call.
		streamAdapter.setSelectedIndex(streamIndex);
		changeStreamAdapter.setSelectedIndex(streamIndex);
		playHorRL.setVisibility(View.VISIBLE);
	}



    /**
     * Portrait and landscape control panels; a tap on the video toggles the one for the current
     * orientation, and changeOrientation hides both.
     */
    private RelativeLayout playVerRL, playHorRL;


    /**
     * Back first leaves landscape; only from portrait does it close the screen, after
     * disconnecting every channel (see backMethod).
     */
    @Override
    public void onBackPressed() {
        backMethod();
    }

    /**
     * Releases the window manager; changeStream also destroys it right before the new URL request
     * rebuilds the layout.
     */
    @Override
    protected void freeMe() {
        manager.destroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Stops functions, hides the floating controls, pauses every window through the manager and
     * closes both account dialogs before the activity pauses.
     */
    @Override
    protected void onPause() {
        stopAllFunc();
        callMoveBtn.setVisibility(View.GONE);
        multiScreenGridView.setVisibility(View.GONE);
        manager.pauseAll();
        closeAccountDialog();
        // In single-window mode the selected window also gets the resuming4 text in the connecting
        // style, which stays until the next state change.
        if(CURRENT_SCREEN_COUNT == 1 && CURRENT_SCREEN_COUNT == 1){
            handler.sendMessage(handler.obtainMessage(4641,lastClickIndex,R.string.resuming4));
        }
        super.onPause();
    }

    /**
     * Message 4629, sent 300 ms later, resumes all windows through the manager, or only fetches
     * the manager when it is null.
     */
    @Override
    protected void onResume() {
        MyLog.e("JVPlayActivity", "ceshi_back_0_onBackPressed");
        handler.sendEmptyMessageDelayed(4629,300);
        super.onResume();
    }

    /**
     * Handles taps from a play window. Two taps on the same window within 500 ms switch between
     * one window and the count chosen in the multi-screen grid; in landscape the switch to several
     * windows needs multi-screen support. A single tap on the state overlay retries (action 4357,
     * the retry view laid out in changeLinkState) or opens the failure explanation (4368); a tap
     * on the video toggles the control panel of the current orientation and selects the window.
     */
    @Override
    public void onClick(Channel channel, boolean isStateClick, int clickAction) {
        MyLog.v("JVPlayActivity", "onClick: index=" + channel.getIndex());
        try {
            boolean doubleClick;
            int clickBetween;
            if (0 == lastClickTime) {
                MyLog.e("clickEvent--", "单击:lastClickTime=0");
                doubleClick = false;
            } else {
                clickBetween = (int) (System.currentTimeMillis() - lastClickTime);
                // Example: taps at 10000 ms and 10400 ms are 400 ms apart, a double tap; at 10600
                // ms they would be 600 ms apart and count as two single taps.
                if (clickBetween <= 500) {// 双击
                    doubleClick = true;
                    MyLog.e("clickEvent--", "双击:clickBetween=" + clickBetween);
                } else {// 单击
                    MyLog.e("clickEvent--", "单击:clickBetween=" + clickBetween);
                    doubleClick = false;
                }
            }
            // Stored on every tap, so three taps 300 ms apart make both the second and the third a
            // double tap.
            lastClickTime = System.currentTimeMillis();
            int screen = mutiScreenAdapter.getSelectedScreen();
            if (doubleClick && lastClickIndex == channel.getIndex()) {
                // Going from one window to several needs a grid choice other than 1 and no
                // push-to-talk held; otherwise a double tap in a layout of several windows returns
                // to one.
                if (CURRENT_SCREEN_COUNT == 1 && screen !=  1 && !longClicking) {
                    boolean supportHorPtz = PlaySettings.getInstance()
                            .isSupportMultiScreen();
                    // Configuration orientation 2 is Configuration.ORIENTATION_LANDSCAPE; the same
                    // test appears in every orientation check in this class.
                    if (2 == playConfiguration.orientation) {
                        if (supportHorPtz) {
                            changeWindow(screen);
                            MyLog.e("JVPlayActivity", "doubleClick2: index=" + channel.getIndex() + ";supportHorPtz=" + supportHorPtz);
                        } else {
                            MyLog.e("JVPlayActivity", "doubleClick1: index=" + channel.getIndex() + ";supportHorPtz=" + supportHorPtz);
                        }
                    } else {
                        changeWindow(screen);
                        MyLog.e("JVPlayActivity", "doubleClick3: index=" + channel.getIndex() + ";supportHorPtz=" + supportHorPtz);
                    }
                } else {
                    if (CURRENT_SCREEN_COUNT != 1) {
                        changeWindow(1);
                    }
                }
            } else {
                if (isStateClick) {// 点击状态区域
                    switch (clickAction) {
                        case 4357:
                            resumeChannel(channel);
                            break;
                        // The explanation screen opens only for error messages listed in
                        // PlayConsts.linkFailedMap, for a channel not connecting, with at most
                        // four windows, which is when changeLinkState shows the check-method text.
                        case 4368:
                            // 显示连接失败原因
                            if (!channel.isConnecting() && CURRENT_SCREEN_COUNT <= 4) {
                                String errorMsg = channel.getErrorMsg();
                                if (PlayConsts.linkFailedMap.containsKey(errorMsg)) {
                                    Intent changeIntent = new Intent();
                                    changeIntent.setClass(JVPlay2Activity.this,
                                            JVPlayFaildReasonActivity.class);
                                    changeIntent.putExtra("errorMsg", errorMsg);
                                    startActivity(changeIntent);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                } else {// 点击视频区域
                    if (2 == playConfiguration.orientation) {
                        if (!PlaySettings.getInstance().isSupportMultiScreen()) {
                            // In landscape without multi-screen support the tap toggles the
                            // landscape controls; with support the tap only selects the window.
                            if (View.VISIBLE == playHorRL.getVisibility()) {
                                playHorRL.setVisibility(View.GONE);
                            } else {
                                playHorRL.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (View.VISIBLE == playVerRL.getVisibility()) {
                            playVerRL.setVisibility(View.GONE);
                        } else {
                            playVerRL.setVisibility(View.VISIBLE);
                        }
                        setDevNumTVInfo(lastClickIndex);
                    }
                    // changeBorder moves the frame and lastClickIndex to the tapped window.
                    changeBorder(channel.getIndex());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles drags and pinches on the selected window, only in landscape without multi-screen
     * support. At original size, meaning connected and a stored port height equal to the view
     * height, flings 1 to 4 pulse the PTZ motor; otherwise they pan, and pinch types 5 and 6 zoom
     * around the gesture point. The result is clamped so the picture covers the view, stored in
     * the channel's last-port fields and sent with PlayUtil.setViewPort.
     */
    @Override
    public void onGesture(int state, int flingType, int scaleType, Point mapPtS,
                          Point mapPtE) {
        if (2 == playConfiguration.orientation) {
            if (!PlaySettings.getInstance().isSupportMultiScreen()) {
                Channel channel = channelList.get(lastClickIndex);
                SurfaceView view = channel.getSurfaceView();
                // Only heights are compared; an unconnected channel counts as zoomed, so its
                // flings pan instead of moving the camera.
                boolean originSize = false;
                if (channel.isConnected()) {
                    if (channel.getLastPortHeight() == view.getHeight()) {
                        originSize = true;
                    }
                }
                MyLog.e("JVPlayActivity", "originSize=" + originSize + ";lastW=" + channel.getLastPortWidth() + ";surW=" + view.getWidth());
                MyLog.e("JVPlayActivity", "originSize=" + originSize + ";lastW=" + channel.getLastPortHeight() + ";surW=" + view.getHeight());
                int surfaceWidth = view.getWidth();
                int surfaceHeight = view.getHeight();
                int lastLeft = channel.getLastPortLeft();
                int lastBottom = channel.getLastPortBottom();
                int lastWidth = channel.getLastPortWidth();
                int lastHeight = channel.getLastPortHeight();
                boolean needRedraw = false;
                switch (flingType) {
                    case 1:
                    case 3:
                        // 原始大小时云台左右转，否则左右移动画面
                        if (originSize) {
                            needRedraw = false;
                            MyLog.e("JVPlayActivity", "originSize=" + originSize + ";云台手势左右");
                            sendPtzCmdByDirection(flingType);
                        } else {
                            needRedraw = true;
                            MyLog.e("JVPlayActivity", "originSize=" + originSize + ";左右移动");
                            // Panning adds mapPtS to the stored left and bottom, e.g. left -200
                            // with x 50 becomes -150, before the clamp below.
                            lastLeft += mapPtS.x;
                            lastBottom += mapPtS.y;
                        }
                        break;
                    case 2:
                    case 4:
                        // 原始大小时云台上下转，否则上下移动画面
                        if (originSize) {
                            needRedraw = false;
                            MyLog.e("JVPlayActivity", "originSize=" + originSize + ";云台手势上下");
                            sendPtzCmdByDirection(flingType);
                        } else {
                            needRedraw = true;
                            MyLog.e("JVPlayActivity", "originSize=" + originSize + ";上下移动");
                            lastLeft += mapPtS.x;
                            lastBottom += mapPtS.y;
                        }
                        break;
                    case 5:
                    case 6:
                        MyLog.e("JVPlayActivity", "originSize=" + originSize + ";双手缩放");
                        // Zoom runs when the picture is already wider than the view or when
                        // scaleType is positive; a pinch-in at original size redraws nothing.
                        if (lastWidth > surfaceWidth || scaleType > 0) {
                            needRedraw = true;
                            // The offset as a share of the view, e.g. x 100 of width 1000 gives
                            // 0.1 and y 30 of height 600 gives 0.05; zooming in takes the larger
                            // share, zooming out the smaller.
                            float deltaX = (float) mapPtS.x / surfaceWidth;
                            float deltaY = (float) mapPtS.y / surfaceHeight;

                            float scale = deltaX;
                            if (scaleType > 0) {
                                if (deltaX > deltaY) {
                                    scale = deltaX;
                                } else {// 窗口较高
                                    scale = deltaY;
                                }
                            } else {
                                if (deltaX < deltaY) {
                                    scale = deltaX;
                                } else {// 窗口较高
                                    scale = deltaY;
                                }
                            }

                            // The point under mapPtE stays in place while its distances to the
                            // left and bottom edges grow by 1 + scale. Example with scale 0.1,
                            // view 1000x600, port 0, 0, 1000x600 and point (500, 300): leftDelta
                            // 500, bottomDelta 300, new left 500 - 550 = -50, new bottom 300 - 330
                            // = -30, size 1100x660.
                            int leftDelta = mapPtE.x - lastLeft;
                            int bottomDelta = surfaceHeight - mapPtE.y - lastBottom;

                            lastLeft = mapPtE.x - (int) (leftDelta * (1 + scale));
                            lastBottom = surfaceHeight - mapPtE.y - (int) (bottomDelta * (1 + scale));

                            lastWidth *= (1 + scale);
                            lastHeight *= (1 + scale);

                            // A picture shrunk to the view width or below, or to less than the
                            // view height, returns to the original fit: left 0, bottom 0, view
                            // size.
                            if (lastWidth <= surfaceWidth || lastHeight < surfaceHeight) {// 缩放后的宽度或高度小于控件尺寸，还原
                                lastLeft = 0;
                                lastBottom = 0;
                                lastWidth = surfaceWidth;
                                lastHeight = surfaceHeight;
                            } else if (lastWidth > 4000 || lastHeight > 4000) {// 图像宽度或高度大于最大放大限制
                                int oLastWidth = channel.getLastPortWidth();
                                int oLastHeight = channel.getLastPortHeight();
                                if (oLastWidth > oLastHeight) {// 宽度为4000
                                    float deltaX2 = 4000F / oLastWidth;
                                    lastWidth = 4000;
                                    lastHeight = (int) (oLastHeight * deltaX2);
                                    leftDelta = (int) (leftDelta * deltaX2);
                                    bottomDelta = (int) (bottomDelta * deltaX2);
                                } else {// 高度为4000
                                    float deltaX2 = 4000F / oLastHeight;
                                    lastWidth = (int) (oLastWidth * deltaX2);
                                    lastHeight = 4000;
                                    leftDelta = (int) (leftDelta * deltaX2);
                                    bottomDelta = (int) (bottomDelta * deltaX2);
                                }
                                lastLeft = mapPtE.x - leftDelta;
                                lastBottom = surfaceHeight - mapPtE.y - bottomDelta;
                            }
                        } else {
                            needRedraw = false;
                        }
                        break;
                    default:
                        break;
                }
                // Clamp before drawing: the right edge may not come inside the view and the left
                // edge may not pass 0, e.g. left -200 with width 1100 in a 1000 view becomes -100
                // and left 20 becomes 0; bottom and height work the same way.
                if (needRedraw) {
                    MyLog.e("JVPlayActivity", "originSize=" + originSize + ";needRedraw=" + needRedraw);
                    // 画面不能移出控件范围
                    if (lastLeft + lastWidth < surfaceWidth) {
                        lastLeft = surfaceWidth - lastWidth;
                    } else {
                        if (lastLeft > 0) {
                            lastLeft = 0;
                        }
                    }
                    if (lastBottom + lastHeight < surfaceHeight) {
                        lastBottom = surfaceHeight - lastHeight;
                    } else {
                        if (lastBottom > 0) {
                            lastBottom = 0;
                        }
                    }
                    channel.setLastPortLeft(lastLeft);
                    channel.setLastPortBottom(lastBottom);
                    channel.setLastPortWidth(lastWidth);
                    channel.setLastPortHeight(lastHeight);
                    PlayUtil.setViewPort(lastClickIndex, lastLeft, lastBottom,
                            lastWidth, lastHeight);
                }
            }
        }
    }

    /**
     * Returns true when the top activity of the most recent running task belongs to another
     * package; a null or empty task list, or no top activity, gives false.
     */
    public static boolean isApplicationInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);
        if (taskList != null && !taskList.isEmpty()) {
            ComponentName topActivity = taskList.get(0).topActivity;
            if (topActivity != null && !topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the selected channel's viewport to its unzoomed size and stores that as its last port
     * size. Both sizes are divided by CURRENT_SCREEN_COUNT; e.g. in landscape with mScreenWidth
     * 1080 and one window the port is 1080x864, the height being 0.8 of the width.
     * changeOrientation calls it only with one window.
     */
    public void changeOriginSize() {
        int mWidth, mHeight;
        if (2 == playConfiguration.orientation) {
            mWidth = mScreenWidth / Math.abs(CURRENT_SCREEN_COUNT);
            mHeight = (int) (0.8F * mScreenWidth) / Math.abs(CURRENT_SCREEN_COUNT);
        } else {
            mWidth = mScreenHeight / Math.abs(CURRENT_SCREEN_COUNT);
            mHeight = mScreenWidth / Math.abs(CURRENT_SCREEN_COUNT);
        }
        PlayUtil.setViewPort(lastClickIndex, 0, 0, mWidth, mHeight);
        channelList.get(lastClickIndex).setLastPortWidth(mWidth);
        channelList.get(lastClickIndex).setLastPortHeight(mHeight);
    }

    /**
     * Each player callback is re-sent to handler as a message with the same what, arg1, arg2 and
     * obj, so the handling is done on the handler's thread rather than in the caller's.
     */
    @Override
    public void onNotify(int msgId, int arg1, int arg2, Object obj) {
        handler.sendMessage(handler.obtainMessage(msgId,arg1,arg2,obj));
    }




    @Override
    public void onHandler(int what , int arg1 , int arg2 , Object obj)
    {
        Channel channel;

        Log.e("playresult====" ,
                "what=" + what + "|||arg1=" + arg1 + "|||arg2=" + arg2);

        switch (what)
        {

        // Applies WIDTH x HEIGHT as buffer size to windows 0 up to CURRENT_SCREEN_COUNT - 1 that
        // have a surface view, only when both values are positive.
        case 1:
            for (int i = 0; i < CURRENT_SCREEN_COUNT; i++)
            {
                channel = manager.getChannel(i);

                SurfaceView surface = channel.getSurfaceView();

                if (surface != null && WIDTH > 0 && HEIGHT > 0)
                {
                    MyLog.d("JVPlayActivity" , "setFixedSize-" + i + ": " + WIDTH + "x"
                            + HEIGHT);

                    surface.getHolder().setFixedSize(WIDTH , HEIGHT);
                }
            }
            break;

        // 录像文件录制回调
        case 2:

            // arg1 is the recording result, passed on to updateRecordCount.
            int recResult = arg1;
            updateRecordCount(recResult);
            break;

        case 32:// 当前页所有窗口的Surface就绪后开始连接，否则延时重试
        {
            // Any window of the page without a surface postpones the whole page: the same message
            // is sent again after 500 ms with the same args until every surface exists.
            int size = currentPageChannelList.size();
            boolean surfaceReady = true;
            for (int i = 0; i < size; i++)
            {
                if (currentPageChannelList.get(i).getSurface() == null)
                {
                    surfaceReady = false;
                    break;
                }
            }

            if (surfaceReady)
            {
                // In single-window mode the channel at arg2 is resumed, which is the page index
                // there; with several windows each window of the page gets its own ConnectThread.
                if (1 == CURRENT_SCREEN_COUNT)
                {
                    resumeChannel(channelList.get(arg2));
                }
                else
                {
                    for (int i = 0; i < size; i++)
                    {
                        // One thread per window so the page's channels connect in parallel. Each
                        // thread takes its channel from currentPageChannelList when it is created.
                        new ConnectThread(i).start();
                    }
                }
            }
            else
            {
                handler.sendMessageDelayed(handler.obtainMessage(32 , arg1 , arg2) , 500L);
            }
        }
            break;

        case 170:
            MyLog.e("JVPlayActivity" , "Play-CALL_STAT_REPORT: " + what + ", " + arg1 + ", "
                    + arg2 + ", " + obj);

            // Statistics are shown only with one window; obj is a JSON array of objects, and a
            // missing key throws into the catch below.
            if (CURRENT_SCREEN_COUNT == 1)
            {// 仅单屏时显示
                try
                {
                    JSONArray statAry = new JSONArray(obj.toString());
                    int count = statAry.length();
                    for (int i = 0; i < count; i++)
                    {
                        JSONObject statOBj = statAry.getJSONObject(i);

                        // The long form is written only while linkStateTV is visible, which initUi
                        // makes it; it adds the connection way (TURN or P2P), the helper flag and
                        // parent device details.
                        if (linkStateTV.getVisibility() == View.VISIBLE)
                        {
                            StringBuilder sb = new StringBuilder();
                            // Example: kbps 512, audio_kbps 16, decoder_fps 25, both jump rates 0,
                            // network_fps 25, audio_left 2 and video_left 3 print
                            // 512.0k/16.0k/D:25.0k/AJ:0.0k/VJ:0.0k/N:25.0k/ and then AL:2k/VL:3k
                            // on the next line.
                            sb.append(String
                                    .format("%.1fk/%.1fk/D:%.1fk/AJ:%.1fk/VJ:%.1fk/N:%.1fk/\nAL:%dk/VL:%dk" ,
                                            statOBj.getDouble("kbps") , // 视频流量
                                            statOBj.getDouble("audio_kbps") ,// 音频流量
                                            statOBj.getDouble("decoder_fps") ,// 解码速度
                                            statOBj.getDouble("audio_jump_fps") ,// 播放音频跳帧
                                            statOBj.getDouble("video_jump_fps") ,// 播放视频跳帧
                                            statOBj.getDouble("network_fps") ,// 网络帧率
                                            statOBj.getInt("audio_left") , // 音频缓存
                                            statOBj.getInt("video_left") // 视频缓存
                                    ));

                            sb.append("\nCWay:")
                                    .append(statOBj.getBoolean("is_turn") ? "TURN"
                                            : "P2P");

                            sb.append("\ntype=").append(
                                    channelList.get(lastClickIndex).getParent()
                                            .getType());
                            sb.append("\nhelper=").append(helperEnabled);

                            sb.append("\nuser=").append(
                                    channelList.get(lastClickIndex).getParent()
                                            .getUser());
                            sb.append("\npwd=").append(
                                    channelList.get(lastClickIndex).getParent()
                                            .getPwd());
                            sb.append("\nIP=").append(
                                    channelList.get(lastClickIndex).getParent()
                                            .getIp());

                            sb.append("\nshortStreamData=").append(
                                    channelList.get(lastClickIndex)
                                            .getShortStreamData());

                            sb.append("\nPort=").append(
                                    channelList.get(lastClickIndex).getParent()
                                            .getPort());
                            linkStateTV.setText(sb.toString());
                        }

                        // The short form holds only the video and audio kbps, e.g. (512.0k/16.0k).
                        String shortLinkStateStr = String.format("(%.1fk/%.1fk)" ,
                                statOBj.getDouble("kbps") , // 视频流量
                                statOBj.getDouble("audio_kbps") // 音频流量
                        );
                        shortLinkStateTV.setText(shortLinkStateStr);
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            break;

        case 164:// 双向语音
        {
            MyLog.e("JVPlayActivity" , "CallChat_callback");
            // Every voice event is applied to the selected channel, not to the window in arg1.
            Channel curChannel = channelList.get(lastClickIndex);

            switch (arg2)
            {
            case 0x41:// 1.远程回调
                MyLog.e("JVPlayActivity" , "CallChat_callback_.........................");

                break;

            case 0x42:// 2.对端回应（同意）JVN_RSP_CHATACCEPT

                MyLog.e("JVPlayActivity" , "CallChat_accept");

                // An accept shows overlay 1 for a one-way call or overlay 2 for a two-way call,
                // and the floating talk button.
                if (channelList.get(lastClickIndex).isSingleVoice())
                {
                    showFuncLayout(false , 1);
                }
                else
                {
                    showFuncLayout(false , 2);
                }

                callMoveBtn.setVisibility(View.VISIBLE);

                if (curChannel.isSingleVoice())
                {
                    MyLog.e("JVPlayActivity" , "JVN_RSP_CHATACCEPT-主控同意对讲了！longClicking="
                            + longClicking);

                    // If push-to-talk is already held the toast asks the user to speak; otherwise
                    // both labels invite pressing.
                    if (longClicking)
                    {
                        ToastUtils.show(this , R.string.speak_now);
                    }
                    else
                    {
                        singleCallVerTV.setText(R.string.press_to_talk);
                        callMoveBtn.setText(R.string.press_to_talk);
                    }
                }
                else
                {
                    // A two-way accept starts the level animation, marks the button as active, and
                    // starts sending microphone audio and playing received audio.
                    ToastUtils.show(this , R.string.call_open);

                    updateMicStatus();
                    doubleCallBtn
                            .setBackgroundResource(R.drawable.ic_call_ver_selected);
                    doubleCallVerTV.setText(R.string.lose_to_close);
                    callMoveBtn.setText(R.string.lose_to_close);

                    PlayUtil.startRecordSendAudio(lastClickIndex);
                    PlayUtil.resumeAudio(lastClickIndex);
                }

                dismissDialog();
                curChannel.setVoiceCalling(true);
                break;

            case 0x43:// 3.对方停止

                MyLog.e("JVPlayActivity" , "CallChat_stop");
                // With a call marked as running a stop only resets the labels; with none running
                // the already-speaking toast is shown, a one-way call's floating button is hidden
                // and its monitoring stopped, and the function grid returns.
                if (curChannel.isVoiceCalling())
                {
                    doubleCallVerTV.setText(R.string.press_to_open);
                    if (curChannel.isSingleVoice())
                    {
                        callMoveBtn.setText(R.string.press_to_talk);
                    }
                    else
                    {
                        ToastUtils.show(this , R.string.call_close);
                        callMoveBtn.setText(R.string.press_to_open);
                    }
                }
                else
                {
                    ToastUtils.show(this , R.string.already_speak_state);
                    if (curChannel.isSingleVoice())
                    {
                        callMoveBtn.setVisibility(View.GONE);
                        MyLog.e("JVPlayActivity" , "CallChat_stop_sinleCall_stopAudioMonitor1");
                        PlayUtil.stopAudioMonitor(lastClickIndex);
                        MyLog.e("JVPlayActivity" , "CallChat_stop_sinleCall_stopAudioMonitor2");
                    }

                    showFuncLayout(true , 0);
                }

                dismissDialog();
                // The calling flag follows the device: true after an accept, false after a stop;
                // it is also cleared by every connect-change event (161).
                curChannel.setVoiceCalling(false);
                break;

            default:
                break;
            }
        }
            break;

        case 165:
            switch (arg2)
            {
            case 0x51:
                try
                {
                    MyLog.e("JVPlayActivity" , "AboutTextChat_get Text Data,index=" + arg1);
                    MyLog.e("JVPlayActivity" , "AboutTextData=" + obj.toString());
                    // flag chooses the payload; for flags 3 and 0 the msg text is turned into key
                    // and value pairs by PlayUtil.genMsgMap.
                    JSONObject body = new JSONObject(obj.toString());
                    int flag = body.getInt("flag");

                    switch (flag)
                    {
                    case 3:// 码流数据
                        StringBuffer streamData = new StringBuffer();

                        String streamInfo = body.getString("msg");

                        HashMap<String , String> streamFlags = PlayUtil.genMsgMap(streamInfo);

                        int mobileQuality = -1;
                        if (streamFlags.containsKey("MobileQuality"))
                        {
                            String mobileQualityStr = streamFlags
                                    .get("MobileQuality");
                            mobileQuality = Integer.parseInt(mobileQualityStr);
                            MyLog.e("JVPlayActivity" , "streamFlags_mobileQuality="
                                    + mobileQuality);
                        }
                        else
                        {
                            if (streamFlags.containsKey("MainStreamQos"))
                            {
                                mobileQuality = -1;
                                MyLog.e("JVPlayActivity" , "streamFlags_mobileQuality not contain ,has MainStreamQos="
                                        + mobileQuality);
                            }
                            else
                            {
                                MyLog.e("JVPlayActivity" , "streamFlags_mobileQuality not contain , MainStreamQos not contain");
                            }
                        }

                        streamData.append("mobileQuality=" + mobileQuality
                                + ";");

                        // A missing MobileCH is stored as -1, which checkHomeUse reads as no home
                        // use.
                        int mobileCH = -1;
                        if (streamFlags.containsKey("MobileCH"))
                        {
                            String mobileCHStr = streamFlags.get("MobileCH");
                            mobileCH = Integer.parseInt(mobileCHStr);
                            MyLog.e("JVPlayActivity" , "streamFlags_mobileCH=" + mobileCH);
                            channelList.get(arg1).setMobileCH(mobileCH);
                        }
                        else
                        {
                            channelList.get(arg1).setMobileCH(mobileCH);
                            MyLog.e("JVPlayActivity" , "streamFlags_mobileCH not contain");
                        }
                        streamData.append("mobileCH=" + mobileCH + ";");

                        // HomeIPCFlag is stored only when present, so a message without it keeps
                        // the channel's earlier value, while the local variable here stays -1.
                        int homeIPCFlag = -1;
                        if (streamFlags.containsKey("HomeIPCFlag"))
                        {
                            String homeIPCFlagStr = streamFlags
                                    .get("HomeIPCFlag");
                            homeIPCFlag = Integer.parseInt(homeIPCFlagStr);
                            MyLog.e("JVPlayActivity" , "streamFlags_homeIPCFlag="
                                    + homeIPCFlag);
                            channelList.get(arg1).setHomeIPCFlag(homeIPCFlag);
                        }
                        else
                        {
                            MyLog.e("JVPlayActivity" , "streamFlags_homeIPCFlag not contain");
                        }
                        streamData.append("homeIPCFlag=" + homeIPCFlag + ";");

                        int moveSpeed = -1;
                        if (streamFlags.containsKey("moveSpeed"))
                        {
                            moveSpeed = Integer.parseInt(streamFlags
                                    .get("moveSpeed"));
                            MyLog.e("JVPlayActivity" , "streamFlags_movespeed=" + moveSpeed);
                            // A moveSpeed is applied only when this message's HomeIPCFlag is 1;
                            // without moveSpeed the motor speed is requested and comes back later
                            // as flag 0.
                            if (1 == homeIPCFlag)
                            {
                                setPTZSpeed(moveSpeed);
                            }
                            else
                            {
                                MyLog.e("JVPlayActivity" , "streamFlags_has moveSpeed but not has homeIPCFlag, do nothing.");
                            }
                        }
                        else
                        {
                            MyLog.e("JVPlayActivity" , "streamFlags_movespeed not contain; to get motorspeed.");
                            PlayUtil.getMotorSpeed(arg1);
                        }

                        streamData.append("movespeed=" + moveSpeed + ";");

                        // MobileQuality is tested as a plain substring of the raw text; checkMixed
                        // reads the result.
                        if (streamInfo.contains("MobileQuality"))
                        {
                            channelList.get(arg1).setMobileQuality(true);
                        }
                        else
                        {
                            channelList.get(arg1).setMobileQuality(false);
                        }

                        MyLog.e("JVPlayActivity" , "AboutTextChat_get Stream Data,index="
                                + arg1 + ";streamData:"
                                + streamData.toString());

                        channelList.get(arg1).setShortStreamData(
                                streamData.toString());
                        channelList.get(arg1).setStreamData(streamInfo);
                        // The stream index is MobileQuality - 1, e.g. MobileQuality 2 gives index
                        // 1; without the key mobileQuality stays -1 and the index becomes -2,
                        // which the stream controls treat as unsupported.
                        channelList.get(arg1).setStreamIndex(mobileQuality - 1);
                        // The stream adapters follow only the selected window.
                        if (arg1 == lastClickIndex)
                        {
                            changeStreamAdapter.setSelectedIndex(mobileQuality - 1);
                            streamAdapter.setSelectedIndex(mobileQuality - 1);
                            changeStreamAdapter.notifyDataSetChanged();
                        }

                        // After a switch the end message is shown, and message 4364 hides it two
                        // seconds later.
                        if (changingStream)
                        {
                            changingStream = false;
                            // 通知主控UI界面,当前码流已更改
                            changeStreamTextColor(false , mobileQuality);
                            handler.sendMessageDelayed(handler
                                    .obtainMessage(4364) , 2000L);
                        }

                        break;
                    case 0:// 云台转速
                        int ptzSpeed = 0;
                        String ptzSpeedInfo = body.getString("msg");
                        HashMap<String , String> ptzSpeedFlags = PlayUtil.genMsgMap(ptzSpeedInfo);
                        if (ptzSpeedFlags.containsKey("motorspeed"))
                        {
                            ptzSpeed = Integer.parseInt(ptzSpeedFlags
                                    .get("motorspeed"));
                            MyLog.e("JVPlayActivity" , "streamFlags_motorspeed=" + ptzSpeed);
                            setPTZSpeed(ptzSpeed);
                        }
                        else
                        {
                            // Without a motorspeed key the speed falls back to 120, the same
                            // number as ipcDefaultSpeed.
                            setPTZSpeed(120);
                            MyLog.e("JVPlayActivity" , "streamFlags_motorspeed not contain; to get local.");
                        }
                        break;
                    case 20:// 电量信息

                        if (body == null)
                        {
                            ToastUtils
                                    .show(this ,
                                            getString(R.string.devset_dev_return_error));
                            dismissDialog();
                        }
                        else
                        {
                            // Power data is checked against the selected window, not against arg1.
                            checkPower(body , lastClickIndex);
                        }

                        break;

                    default:
                        break;
                    }

                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;

            case 0x52:// 请求回应, 可以请求码流数据
                MyLog.e("JVPlayActivity" , "AboutTextChat_agree Text Chat,index=" + arg1);
                // Once the device accepts the text channel the stream data is requested; the
                // answer arrives as 0x51 with flag 3.
                PlayUtil.requesStreamData(arg1);
                MyLog.e("JVPlayActivity" , "AboutTextChat_request Stream Data,index=" + arg1);
                break;
            case 0x53:
                MyLog.e("JVPlayActivity" , "AboutTextChat_not agree Text Chat,index=" + arg1);
                break;

            default:
                break;
            }
            break;

        case 161:
            // Connect result for window arg1; every result clears the channel's calling flag and
            // allows pager sliding again, which onPageSelected turned off.
            channel = channelList.get(arg1);
            channel.setVoiceCalling(false);

            MyLog.e("JVPlayActivity" , "AboutPlay_55-connectChange-index=" + arg1
                    + ";connectRes=" + arg2);
            playViewPager.setDisableSliding(false);
            switch (arg2)
            {
            case -3:// 不要读成3,是负数
                MyLog.e("JVPlayActivity" , "AboutPlay_55-connectChange_RealDisconnected"
                        + ",index=" + arg1);
                // A hard disconnect only resets the flags, without changing the overlay or
                // reconnecting.
                channel.setPaused(false);
                channel.setIFRAMEOK(false);
                channel.setOFrameOK(false);
                channel.setConnected(false);
                channel.setConnecting(false);

                break;

            case 1:// 连接成功

                channel.setErrorMsg("");
                channel.setConnectChange(true);
                channel.setLastPortLeft(0);
                channel.setLastPortBottom(0);

                changeLinkState(arg1 , R.string.connect_ok , 1);

                if (streamChangingTV.getVisibility() == View.VISIBLE)
                {
                    streamChangingTV.setVisibility(View.GONE);
                    streamChangingTV.setText("");
                }

                try
                {
                    // obj is JSON with userDataLen; a positive length marks the channel as
                    // supporting VI frames, which is passed to record.
                    if (obj != null && !"".equalsIgnoreCase(obj.toString()))
                    {
                        JSONObject objList = new JSONObject(obj.toString());
                        int extraLen = objList.getInt("userDataLen");

                        if (extraLen > 0)
                        {
                            channel.setSupportVIFrame(true);
                        }
                        else
                        {
                            channel.setSupportVIFrame(false);
                        }

                        MyLog.e("SupportVIFrame" , "JVPlayActivity，connectChange：isSupportVIFrame="
                                + channel.isSupportVIFrame());
                        MyLog.e("JVN_DATA_VI" , "JVN_DATA_VI:" + "what=" + what
                                + ";arg1=" + arg1 + ";arg2=" + arg2 + ";obj="
                                + obj.toString());
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                break;

            case 2:// 连接异常
                // On a connect error the window is disconnected, obj.msg stored as the error, and
                // the overlay text taken from PlayConsts.linkFailedMap or connfailed_timeout; JSON
                // that cannot be read shows error4 instead.
                PlayUtil.disConnectWindow(arg1);
                try
                {
                    JSONObject messageInfo = new JSONObject(obj.toString());
                    String errorMsg = messageInfo.getString("msg");
                    MyLog.e("JVPlayActivity" , "AboutPlay_55-connectChange-index=" + arg1
                            + ";connectRes=" + arg2 + ";errorMsg=" + errorMsg);

                    channel.setErrorMsg(errorMsg);

                    int errorResID = -1;

                    if (PlayConsts.linkFailedMap.containsKey(errorMsg))
                    {
                        errorResID = PlayConsts.linkFailedMap.get(errorMsg);
                    }

                    if (errorResID < 0)
                    {
                        errorResID = R.string.connfailed_timeout;
                    }
                    else if (errorResID == R.string.connect_failed_error20)
                    {

                        if (!isLanFunction)
                        {// 广域网
                            if (1 == CURRENT_SCREEN_COUNT
                                    && lastClickIndex == arg1)
                            {// 单路播放

                                showAccountTipDialog(AppBridgeUtil.getIndexByGuid(
                                        channelList.get(lastClickIndex)
                                                .getParent().getFullNo()));

                            }
                        }
                        else
                        {// 局域网
                            if (1 == CURRENT_SCREEN_COUNT
                                    && lastClickIndex == arg1)
                            {// 单路播放
                                showAccountTipDialog(deviceIndex);
                            }
                        }

                    }

                    changeLinkState(arg1 , errorResID , 3);
                } catch (JSONException e1)
                {
                    e1.printStackTrace();
                    changeLinkState(arg1 , R.string.error4 , 3);
                }

                channel.setConnected(false);
                channel.setConnecting(false);
                channel.setIFRAMEOK(false);
                channel.setOFrameOK(false);
                break;

            case 3:// 断开连接

                MyLog.e("JVPlayActivity" , "AboutPlay_55-connectChange-1-index=" + arg1
                        + ";connectRes=" + arg2);

                // A disconnect first ends recording, sound and calls on the selected window.
                stopAllFunc();

                MyLog.e("JVPlayActivity" , "AboutPlay_55-connectChange-2-index=" + arg1
                        + ";connectRes=" + arg2);

                channel.setPaused(false);
                channel.setConnected(false);
                channel.setConnecting(false);
                channel.setIFRAMEOK(false);
                channel.setOFrameOK(false);

                // Three outcomes: a stream switch in progress requests the URL again at
                // streamIndex, which rebuilds the windows; a closing screen only shows error2;
                // otherwise the current page is connected again with the same steps as
                // onPageSelected.
                if (changingStream)
                {
                    // A missing selection (-1) becomes 0 before the lists are rebuilt.
                    if (lastClickIndex == -1)
                    {
                        lastClickIndex = 0;
                    }
                    getMixPlayUrl(mChannel, streamIndex);
                    toStatistics("播放功能_码流切换");
                    changingStream = false;
                }
                else
                {

                    if (finishing)
                    {
                        changeLinkState(arg1 , R.string.error2 , 3);
                        return;
                    }

                    // isHuaPing, set when disconnectOtherWindow dropped a neighbour, skips
                    // disconnecting the current page's window again.
                    if (!isHuaPing)
                    {
                        PlayUtil.disConnectWindow(currentPageIndex);
                    }

                    MyLog.e("JVPlayActivity" , "MyViewPager1_disable=true");
                    // 1.获取当前屏的可播放通道，进行播放

                    handler.removeMessages(32);// 防止频繁切换当前的播放
                    currentPageChannelList = manager.getValidChannelList(currentPageIndex);
                    handler.sendMessage(handler.obtainMessage(32 ,
                            currentPageIndex , currentPageIndex));

                    // 2.确定当前选中框的位置
                    int index = currentPageChannelList.get(0).getIndex();
                    int count = currentPageChannelList.size();
                    for (int i = 0; i < count; i++)
                    {
                        if (lastClickIndex == currentPageChannelList.get(i)
                                .getIndex())
                        {
                            index = lastClickIndex;
                            break;
                        }
                    }
                    changeBorder(index);
                    if (1 == CURRENT_SCREEN_COUNT)
                    {
                        setDevNumTVInfo(currentPageIndex);
                    }
                }
                break;

            // Results 5 to 9 disconnect the window and show their own error text; 6 and 7 also
            // stop recording, sound and calls.
            case 5:
                PlayUtil.disConnectWindow(arg1);
                changeLinkState(arg1 , R.string.error5 , 3);
                channel.setErrorMsg("");
                channel.setConnected(false);
                channel.setConnecting(false);
                channel.setIFRAMEOK(false);
                channel.setOFrameOK(false);
                break;

            case 6:
                PlayUtil.disConnectWindow(arg1);
                stopAllFunc();
                changeLinkState(arg1 , R.string.error6 , 3);
                channel.setErrorMsg("");
                channel.setConnected(false);
                channel.setConnecting(false);
                channel.setIFRAMEOK(false);
                channel.setOFrameOK(false);
                break;

            case 7:
                PlayUtil.disConnectWindow(arg1);
                stopAllFunc();
                changeLinkState(arg1 , R.string.error7 , 3);
                channel.setErrorMsg("");
                channel.setConnected(false);
                channel.setConnecting(false);
                channel.setIFRAMEOK(false);
                channel.setOFrameOK(false);
                break;

            case 8:
                PlayUtil.disConnectWindow(arg1);
                changeLinkState(arg1 , R.string.error8 , 3);
                channel.setErrorMsg("");
                channel.setConnected(true);
                channel.setConnecting(false);
                channel.setIFRAMEOK(false);
                channel.setOFrameOK(false);
                break;

            case 9:
                PlayUtil.disConnectWindow(arg1);
                changeLinkState(arg1 , R.string.error9 , 3);
                channel.setErrorMsg("");
                channel.setConnected(false);
                channel.setConnecting(false);
                channel.setIFRAMEOK(false);
                channel.setOFrameOK(false);
                break;
            }
            break;

        case 169:// I帧到达
            channel = channelList.get(arg1);
            if (!changingStream && !channel.isHasShownNotDratelorDev())
            {
                changeLinkState(arg1 , R.string.i_ok , 4644);
                channel.setHasShownNotDratelorDev(true);
            }
            channel.setIFRAMEOK(true);
            channel.setConnected(true);
            channel.setConnecting(false);
            channel.setPaused(false);
            MyLog.e("JVPlayActivity" , "AboutPlay_55-connectChange-iOK-index=" + arg1);
            changeLinkState(arg1 , R.string.i_ok , 2);
            break;

        case 4640:// 切换窗口
            // Here arg1 is a window count, not a window index.
            changeWindow(arg1);
            break;

        case 4363:

            changeLinkState(arg1 , R.string.connecting1 , 1);

            // Resumes the selected channel whichever window arg1 names.
            resumeChannel(channelList.get(lastClickIndex));
            break;

        case 4641:

            // arg2 carries a string resource id shown in the connecting-style overlay of window
            // arg1.
            changeLinkState(arg1 , arg2 , 1);
            break;

        case 4642:
        {

            // Same as 4641 but in the failed style, with the retry view shown.
            changeLinkState(arg1 , arg2 , 3);
        }
            break;

        case 4643:
            // Hides the notice view 4373 that state 4644 showed three seconds earlier.
            changeLinkState(arg1 , 0 , 4643);

            break;

        case 4364:// 隐藏码流切换提示
            streamChangingTV.setVisibility(View.GONE);
            break;

        case 4629:
            if (manager != null)
            {
                manager.resumeAll();
            }
            else
            {
                manager = PlayWindowManager.getIntance(this);
            }
            break;

        default:
            break;
        }
    }

    /**
     * Connects one window of the current page off the UI thread. The channel is taken in the
     * constructor, on the thread that creates the thread, so later changes to
     * currentPageChannelList do not change its target.
     */
    private class ConnectThread extends Thread
    {
        int index = 0;
        private final Channel channel;

        private ConnectThread(int index)
        {
            this.index = index;
            this.channel = currentPageChannelList.get(index);
        }

        @Override
        public void run()
        {
            MyLog.e("JVPlayActivity" , "AboutPlay_ConnectThread_startConnect_index=" + index);
            resumeChannel(channel);
            super.run();
        }
    }




	
	/**
	 * Surface events for window windowIndex. Created: the surface is stored and, for a window on
	 * the current page, the channel is resumed, which connects it with that surface or resumes its
	 * video; in single-window mode an unconnected window off the current page is connected 500 ms
	 * later without a surface. Changed: the surface and its size become the channel's viewport
	 * with origin 0, 0. Destroyed: the surface is cleared and the channel paused.
	 */
	@Override
	public void onLifecycle(int windowIndex, int status, Surface surface,
			int width, int height) {
	    Channel channel = channelList.get(windowIndex);
		
		int currPageSize = 0;
		boolean isCurren = false;
		// A null or empty page list counts as the window not being on the current page.
		if (currentPageChannelList != null && currentPageChannelList.size() > 0) {
		    currPageSize = currentPageChannelList.size();
		}
		for (int i = 0; i < currPageSize; i++) {
			if (windowIndex == currentPageChannelList.get(i).getIndex()) {
				isCurren = true;
				break;
			}
		}
		switch (status) {
		case 1: // STATUS_CREATED
			MyLog.e("JVPlayActivity", "AboutPlay_surface created:index="
					+ windowIndex + ", isFromCurrent=" + isCurren);
			MyLog.e(
					"JVPlayActivity",
					"8mmnnklkl-STATUS_CREATED,index=" + windowIndex + ";"
							+ "\nSurfaceWidth="
							+ channel.getSurfaceView().getWidth()
							+ ";SurfaceHeight="
							+ channel.getSurfaceView().getHeight());
			channel.setSurface(surface);
			if (isCurren) {
				resumeChannel(channel);
				MyLog.e("JVPlayActivity", "surface created:index="
						+ windowIndex + ",resumeChannel");
			} else {
				if (1 == CURRENT_SCREEN_COUNT) {
					if (!channel.isConnected()) {

						// Runs on a new thread after a 500 ms sleep; connect with isPlayDirectly
						// false gives PlayUtil.connectDevice a null surface.
						new Thread() {
							@Override
							public void run() {
								try {
									Thread.sleep(500);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								MyLog.e("JVPlayActivity",
										"surface created:index="
												+ channel.getIndex()
												+ ",connectChannel");
								connect(channel.getParent(), channel, false, false, false);
								MyLog.e("yuyuyu1", "surface create 调用连接");
							};
						}.start();

					}
				}
			}
			break;
		case 2: // STATUS_CHANGED
			MyLog.e("JVPlayActivity", "surface changed:index=" + windowIndex
					+ ",do nothing");
			channel.setSurface(surface);
			channel.setLastPortWidth(width);
			channel.setLastPortHeight(height);
			channel.setLastPortLeft(0);
			channel.setLastPortBottom(0);
			break;
		case 3: // STATUS_DESTROYED
			MyLog.e("JVPlayActivity", "surface destroyed:index=" + windowIndex
					+ ",surface = null & pause channel");
			channel.setSurface(null);
			pauseChannel(channel);
			break;
		}
	}
	
	// 断开相邻窗口的连接
	public void disconnectOtherWindow(final int oldPosition) {
		// In single-window mode one page is one channel, and onPageSelected passes the new page as
		// oldPosition. At page 0 only window 1 is disconnected and at the last page only the
		// window before it, without a connect message from here. In between, isLeft chooses the
		// neighbour: if it is idle the page is scheduled to connect (message 32) and selected;
		// otherwise the neighbour is disconnected, isHuaPing set, and the page is connected by the
		// disconnect callback (161 with 3).
		MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_E");

		if (oldPosition == 0) {
			PlayUtil.disConnectWindow(oldPosition + 1);
			channelList.get(oldPosition + 1).setHasShownNotDratelorDev(false);
			MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_1");
		} else if (oldPosition == channelList.size() - 1) {
			PlayUtil.disConnectWindow(oldPosition - 1);
			channelList.get(oldPosition - 1).setHasShownNotDratelorDev(false);
			MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_2");
		} else {
			if (isLeft) {
				if (!channelList.get(oldPosition - 1).isConnected()
						&& !channelList.get(oldPosition - 1).isConnecting()) {
					MyLog.e("JVPlayActivity", "MyViewPager1_disable=true");
					handler.removeMessages(32);
					currentPageChannelList = manager
							.getValidChannelList(oldPosition);
					// arg2 is oldPosition, which case 32 resumes as a channel index in
					// single-window mode.
					handler.sendMessage(handler.obtainMessage(
							32, currentPageIndex,
							oldPosition));
					int size = currentPageChannelList.size();
					int indexTemp = currentPageChannelList.get(0).getIndex();
					for (int i = 0; i < size; ++i) {
						if (lastClickIndex == currentPageChannelList.get(i)
								.getIndex()) {
							indexTemp = lastClickIndex;
							break;
						}
					}
					changeBorder(indexTemp);
					if (1 == CURRENT_SCREEN_COUNT) {
						setDevNumTVInfo(oldPosition);
					}
				} else {
					PlayUtil.disConnectWindow(oldPosition - 1);
					isHuaPing = true;
					channelList.get(oldPosition - 1).setHasShownNotDratelorDev(
							false);
				}
				
			} else {
				if (!channelList.get(oldPosition + 1).isConnected()
						&& !channelList.get(oldPosition + 1).isConnecting()) {
					MyLog.e("JVPlayActivity", "MyViewPager1_disable=true");
					handler.removeMessages(32);
					currentPageChannelList = manager
							.getValidChannelList(oldPosition);
					handler.sendMessage(handler.obtainMessage(
							32, currentPageIndex,
							oldPosition));
					int size = currentPageChannelList.size();
					int indexTemp = currentPageChannelList.get(0).getIndex();
					for (int i = 0; i < size; ++i) {
						if (lastClickIndex == currentPageChannelList.get(i)
								.getIndex()) {
							indexTemp = lastClickIndex;
							break;
						}
					}
					changeBorder(indexTemp);
					if (1 == CURRENT_SCREEN_COUNT) {
						setDevNumTVInfo(oldPosition);
					}
				} else {
					PlayUtil.disConnectWindow(oldPosition + 1);
					isHuaPing = true;
					channelList.get(oldPosition + 1).setHasShownNotDratelorDev(
							false);
				}	
			}
			MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_3");
		}

		MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_X");
	}

	/**
	 * 连接通道
	 */
	private boolean connect(Device device, Channel channel,
			boolean isPlayDirectly, boolean needStartVoice,
			boolean isFirstPlay) {
		// Starts connecting channel to device through PlayUtil.connectDevice, drawing into the
		// channel's surface when isPlayDirectly is true and with no surface otherwise. It first
		// queues the connecting2 overlay text and, with scenes on, builds a JPEG path per device
		// full number and channel under PlayConsts.SCENE_PATH. A result above 0 counts as started
		// and records isPlayDirectly; anything else clears every state flag and returns false.
		MyLog.e("JVPlayActivity","AboutPlay_22-connectChannel-E;index=" + channel.getIndex());
		boolean connectResult = false;
		int connectIntRes = -1;

		handler.sendMessage(handler.obtainMessage(4641, channel.getIndex(), R.string.connecting2, null));
		MyLog.e("JVPlayActivity","77777777777AboutPlay_55-connectChange-iOK-index=" + channel.getIndex() +"before connect,show loading");
		
		String scenePath = null;
		// 场景图片路径
		if (PlaySettings.getInstance().isSceneOn()) {
			// Example: full number X1 and channel 2 give SCENE_PATH + X1 + separator + 2.jpg,
			// after the directory is created.
			String devPath = PlayConsts.SCENE_PATH + device.getFullNo() + File.separator;

			// 创建目录
			SuperFileUtils.createDirectory(devPath);
			scenePath = devPath + channel.getChannel() + ".jpg";
		}

		if (null != device && null != channel) {
			// Connecting is set before the call, so resumeChannel and the page logic treat the
			// window as busy while the attempt runs.
			channel.setConnecting(true);

			if (isPlayDirectly) {

				MyLog.e(
						"JVPlayActivity",
						"AboutPlay_connect887;index=" + channel.getIndex()
								+ ";surface=" + channel.getSurface() + ";"
								+ "isPlayDirectly=" + isPlayDirectly
								+ ";surface=" + channel.getSurface());

				connectIntRes = PlayUtil.connectDevice(channel, device,
						channel.getSurface(), scenePath);
			} else {

				MyLog.e("JVPlayActivity", "AboutPlay_connect887;index="
						+ channel.getIndex() + ";surface="
						+ channel.getSurface() + ";" + "isPlayDirectly="
						+ isPlayDirectly);

				connectIntRes = PlayUtil.connectDevice(channel, device, null,
						scenePath);

				MyLog.e(
						"JVPlayActivity",
						"AboutPlay_88-SetPaused_Position4,index="
								+ channel.getIndex() + ";paused=true");
			}

			// Only a positive PlayUtil result counts; zero and negative values take the failure
			// path.
			if (connectIntRes > 0) {
				connectResult = true;
				channel.setPlayDirectly(isPlayDirectly);
			} else {
				channel.setPaused(false);
				channel.setConnected(false);
				channel.setConnecting(false);
				channel.setIFRAMEOK(false);
				channel.setOFrameOK(false);
				
				MyLog.e("JVPlayActivity",
						"AboutPlay_22-connectChannel-intRes;index="
								+ channel.getIndex() + ";connectIntRes="
								+ connectIntRes);
			}

			MyLog.e("JVPlayActivity", "AboutPlay_22-connectChannel-index="
					+ channel.getIndex() + ";start connect ;isPlayDirectly="
					+ isPlayDirectly);
		} else {
			MyLog.e("JVPlayActivity",
					"AboutPlay_22-connectChannel-index=" + channel.getIndex()
							+ ";device is null or channel is null");
		}

		MyLog.e("JVPlayActivity", "AboutPlay_22-connectChannel-X;index="
				+ channel.getIndex() + ";connectIntRes=" + connectIntRes);
		return connectResult;
	}

	/**
	 * 从暂停恢复
	 */
	public boolean resumeChannel(Channel channel) {
		// Makes a channel play in its window and returns whether anything was started. Unconnected
		// but connecting: the surface is handed over with resumeSurface and the connecting1 text
		// shown. Unconnected and idle: connect with the surface, a failure posting connect_failed1
		// in the failed style. Connected and paused with a surface: resumeVideo, paused set to the
		// opposite of its result, with resuming4 or resuming3 text. Connected and not paused, or
		// paused without a surface, return false; so does null.
		boolean result = false;
		if (null == channel) {
			MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-Error;channel is null;");
			return false;
		}

		MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-E;index="
				+ channel.getIndex() + ",resume Channel,isOFrame="
				+ channel.isOFrameOK() + ",isIFrame=" + channel.isIFRAMEOK()
				+ ",isPause=" + channel.isPaused() + ",isConnecting="
				+ channel.isConnecting() + ",isConnected="
				+ channel.isConnected());

		// 未连接
		if (!channel.isConnected()) {
			MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-1;index="
					+ channel.getIndex());

			// 有正在连接的
			if (channel.isConnecting()) {
				handler.sendMessage(handler.obtainMessage(4641, channel.getIndex(),
						R.string.connecting1, null));
				MyLog.e("JVPlayActivity","77777777777AboutPlay_55-connectChange-iOK-index="+ channel.getIndex()+ "is connecting,show loading");
				MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-index="
								+ channel.getIndex()
								+ ";is connecting do nothing,surface="
								+ channel.getSurface());

				PlayUtil.resumeSurface(channel.getIndex(), channel.getSurface());
				result = true;
			} else {

				// isPlayDirectly true here, so the connection draws straight into the channel's
				// current surface.
				if (!connect(channel.getParent(), channel, true, false, false)) {

					handler.sendMessage(handler.obtainMessage(4642,
							channel.getIndex(), R.string.connect_failed1, null));

					MyLog.e("JVPlayActivity",
							"AboutPlay_33-resumeChannel-index="
									+ channel.getIndex() + ";connecting failed");
				} else {
					MyLog.e("yuyuyu1","resume 调用连接");
					channel.setPaused(false);

					MyLog.e("JVPlayActivity",
							"AboutPlay_33-resumeChannel-index="
									+ channel.getIndex()
									+ ";start connecting,surface="
									+ channel.getSurface());
					result = true;
				}

			}
		} else { // 已连接

			if (channel.isPaused()) { // 已暂停

				MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-2;index="
						+ channel.getIndex());

				if (null != channel.getSurface()) {
					MyLog.e("JVPlayActivity",
							"AboutPlay_33-resumeChannel-3;index="
									+ channel.getIndex());
					boolean resumeResult = PlayUtil.resumeVideo(channel.getIndex(),
							channel.getSurface());

					MyLog.e("JVPlayActivity",
							"AboutPlay_33-resumeChannel-4;index="
									+ channel.getIndex() + "；resumeResult="
									+ resumeResult);

					// paused stays true when resumeVideo reports failure, so the next resume tries
					// again.
					channel.setPaused(!resumeResult);

					MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-index="	+ channel.getIndex() + ";paused resuming");
					
					if (!resumeResult) {	
						MyLog.e("JVPlayActivity",
								"AboutPlay_33-resumeChannel-4;index="
										+ channel.getIndex() + "；resumeResult="
										+ resumeResult + "1111111111111111111");
						// 恢复失败
						handler.sendMessage(handler.obtainMessage(4641, channel.getIndex(),
								R.string.resuming3, null));
					} else {
						result = true;
						MyLog.e("JVPlayActivity",
								"AboutPlay_33-resumeChannel-4;index="
										+ channel.getIndex() + "；resumeResult="
										+ resumeResult + "2222222222222222222");
						handler.sendMessage(handler.obtainMessage(4641, channel.getIndex(),
								R.string.resuming4, null));
					}
				} else {
					MyLog.e("JVPlayActivity",
							"AboutPlay_33-resumeChannel-index="
									+ channel.getIndex() + ";surface is null");
				}
			} else {
				MyLog.e("JVPlayActivity",
						"AboutPlay_33-resumeChannel:index="
								+ channel.getIndex()
								+ ";connected & !paused do nothing ");
			}
		}

		MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-X;index="
				+ channel.getIndex() + ";result=" + result);
		return result;
	}

	/**
	 * 暂停通道
	 */
	public boolean pauseChannel(Channel channel) {
		// Pauses the video of a connected, unpaused channel and returns PlayUtil.pauseVideo's
		// result; paused is set before the call, so it stays true even when pauseVideo returns
		// false. Any other state, and null, return false without changes.
		boolean result = false;
		if (null == channel) {
			MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-Error;channel is null;");
			return false;
		}
		MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-E;index="
				+ channel.getIndex());

		if (channel.isConnected()) {
			MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-1;index="
					+ channel.getIndex());
			if (!channel.isPaused()) {
				MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-2;index="
						+ channel.getIndex());

				channel.setPaused(true);

				result = PlayUtil.pauseVideo(channel.getIndex());

				MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-6;index="
						+ channel.getIndex());
				MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-X;index="
						+ channel.getIndex() + ";videopause=" + result);
			}
		}

		MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-X;index="
				+ channel.getIndex() + ";result=" + result + ",isOFrame="
				+ channel.isOFrameOK() + ",isIFrame=" + channel.isIFRAMEOK()
				+ ",isPause=" + channel.isPaused() + ",isConnecting="
				+ channel.isConnecting() + ",isConnected="
				+ channel.isConnected());

		return result;
	}

	/**
	 * Builds channelList from deviceList and registers each channel with the manager under its
	 * list position, so manager must be set first. Single-device mode takes only deviceIndex's
	 * channels and selects channelIndex; otherwise all devices are joined and the selection starts
	 * at deviceIndex's offset, e.g. devices with 4 and 8 channels, deviceIndex 1 and channelIndex
	 * 2 give currentPageIndex 4 and lastClickIndex 6. index is the selection kept when deviceList
	 * is null or empty.
	 */
	public void setChannels(int index) {
		currentPageIndex = 0;
		lastClickIndex = index;
		channelList = new ArrayList<Channel>();
		if (PlaySettings.getInstance().isSingleDevPlayMode()) {
			if (null != deviceList && deviceList.size() != 0) {
				if (deviceList.get(deviceIndex).getChannelList().size() > 0) {
					channelList.addAll(deviceList.get(deviceIndex)
							.getChannelList().toList());
				}
				lastClickIndex = channelIndex;
			}
			MyLog.v("JVPlayActivity", "setChannels-mWatchValue=单设备" + ";size="
					+ channelList.size());
		} else {
			if (null != deviceList && deviceList.size() != 0) {
				for (int i = 0; i < deviceList.size(); i++) {
					if (deviceIndex == i) {
						currentPageIndex = channelList.size();
						lastClickIndex = channelList.size() + channelIndex;
						MyLog.v("JVPlayActivity",
								"setChannels-initSettings;currentPageIndex="
										+ currentPageIndex + ";lastClickIndex="
										+ lastClickIndex + ";dev="
										+ deviceList.get(i).getFullNo());
					}
					if (deviceList.get(i).getChannelList().size() > 0) {
						channelList.addAll(deviceList.get(i).getChannelList()
								.toList());
					}
				}
			}
			MyLog.v("JVPlayActivity", "setChannels-mWatchValue=多设备" + ";size="
					+ channelList.size());
		}

		for (int i = 0; i < channelList.size(); i++) {
			// The list position becomes the channel's index, which is the window index passed to
			// PlayUtil and the manager from here on.
			channelList.get(i).setIndex(i);
			channelList.get(i).setHasShownNotDratelorDev(false);
			manager.addChannel(channelList.get(i));
		}
		MyLog.v("JVPlayActivity",
				"setChannels-currentPageIndex=" + currentPageIndex
						+ ";lastClickIndex=" + lastClickIndex);
	}

    /**
     * Same as setChannels(int) with 0 as the selection kept when there are no devices; the URL
     * callbacks call this one right after setting manager.
     */
    public void setChannels() {
    	currentPageIndex = 0;
		lastClickIndex = 0;
		channelList = new ArrayList<Channel>();
		if (PlaySettings.getInstance().isSingleDevPlayMode()) {
			if (null != deviceList && deviceList.size() != 0) {
				if (deviceList.get(deviceIndex).getChannelList().size() > 0) {
					channelList.addAll(deviceList.get(deviceIndex)
							.getChannelList().toList());
				}
				lastClickIndex = channelIndex;
			}
			MyLog.v("JVPlayActivity", "setChannels-mWatchValue=单设备" + ";size="
					+ channelList.size());
		} else {
			if (null != deviceList && deviceList.size() != 0) {
				for (int i = 0; i < deviceList.size(); i++) {
					if (deviceIndex == i) {
						currentPageIndex = channelList.size();
						lastClickIndex = channelList.size() + channelIndex;
						MyLog.v("JVPlayActivity",
								"setChannels-initSettings;currentPageIndex="
										+ currentPageIndex + ";lastClickIndex="
										+ lastClickIndex + ";dev="
										+ deviceList.get(i).getFullNo());
					}
					if (deviceList.get(i).getChannelList().size() > 0) {
						channelList.addAll(deviceList.get(i).getChannelList()
								.toList());
					}
				}
			}
			MyLog.v("JVPlayActivity", "setChannels-mWatchValue=多设备" + ";size="
					+ channelList.size());
		}

		for (int i = 0; i < channelList.size(); i++) {
			channelList.get(i).setIndex(i);
			channelList.get(i).setHasShownNotDratelorDev(false);
			manager.addChannel(channelList.get(i));
		}
		MyLog.v("JVPlayActivity",
				"setChannels-currentPageIndex=" + currentPageIndex
						+ ";lastClickIndex=" + lastClickIndex);
	}

	/**
	 * 断开所有通道
	 */
	public void disconnectAll() {

		// Disconnects, on a new thread, each channel that is connected or connecting, by list
		// position; the flags change only when the disconnect events (161) come back.
		new Thread() {
			@Override
			public void run() {
				super.run();
				try {
					int size = channelList.size();
					for (int i = 0; i < size; i++) {
						if (channelList.get(i) != null
								&& (channelList.get(i).isConnected() || channelList
										.get(i).isConnecting())) {
							MyLog.e("JVPlayActivity",
									"AboutPlay-disconnectAll-E,index=" + i);
							channelList.get(i).setHasShownNotDratelorDev(false);
							PlayUtil.disConnectWindow(i);
							MyLog.e("JVPlayActivity",
									"AboutPlay-disconnectAll-X,index=" + i);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * 是否已经全部断开
	 */
	public boolean isAllDisconnected() {
		// Returns true for a null or empty list, or when no channel is connected or connecting.
		boolean result = true;
		if (channelList == null || channelList.size() == 0) {
			return result;
		}
		try {
			int size = channelList.size();
			for (int i = 0; i < size; i++) {
				// The check stops at the first channel that is still connected or connecting, and
				// resets only that channel's hasShownNotDratelorDev flag.
				if (channelList.get(i).isConnected()
						|| channelList.get(i).isConnecting()) {
					result = false;
					MyLog.e("JVPlayActivity",
							"AboutPlay-isAllDisconnected-E,index="
									+ channelList.get(i).getIndex()
									+ ",need disconnect,devNum"
									+ channelList.get(i).getParent()
											.getFullNo());
					channelList.get(i).setHasShownNotDratelorDev(false);
					MyLog.e("JVPlayActivity",
							"AboutPlay-isAllDisconnected-X,index="
									+ channelList.get(i).getIndex()
									+ ",need disconnect,devNum"
									+ channelList.get(i).getParent()
											.getFullNo());
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 重置所有通道连接状态
	 */
	public void resetAllChannelState() {

		// Clears the connected, connecting and text-chat flags of every channel without touching
		// the connections themselves.
		if (null == channelList || channelList.size() == 0) {
			return;
		}
		try {
			int size = channelList.size();
			for (int i = 0; i < size; i++) {
				channelList.get(i).setConnected(false);
				channelList.get(i).setConnecting(false);
				channelList.get(i).setAgreeTextChat(false);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}




    private void changeOrientation()
    {
        // Switches between portrait and landscape play. Both control panels and the multi-screen
        // grid are hidden, the one-way track images reset, and with one window the zoom is reset
        // by changeOriginSize; then the other orientation's layout params, top bar, full-screen
        // state and requested orientation are applied. Going to landscape without multi-screen
        // support also drops to one window.
        final Channel channel = channelList.get(lastClickIndex);

        playHorRL.setVisibility(View.GONE);
        playVerRL.setVisibility(View.GONE);
        multiScreenGridView.setVisibility(View.GONE);

        leftSingleSoundTrack
                .setImageResource(leftSoundTrackImgArray[0]);
        rightSingleSoundTrack
                .setImageResource(rightSoundTrackImgArray[0]);
        // The viewport reset only runs with one window; with several, each window keeps its
        // current port.
        if (CURRENT_SCREEN_COUNT == 1)
        {
            changeOriginSize();
        }
        if (2 == playConfiguration.orientation)
        {
            MyLog.v("JVPlayActivity", "change => portrait");
            playViewPager.setLayoutParams(reParamsVer);
            mTopBarView.setVisibility(View.VISIBLE);
            fullScreen(false);
            fullScreenIV.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else
        {
            MyLog.v("JVPlayActivity", "change => landscape");
            playViewPager.setLayoutParams(reParamsHor);
            playHorRL.setLayoutParams(reParamsHor);
            mTopBarView.setVisibility(View.GONE);
            fullScreen(true);
            fullScreenIV.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (PlaySettings.getInstance().isSupportMultiScreen())
            {
                playViewPager.setDisableSliding(false);
            }
            else
            {
                changeOneScreen();
                playViewPager.setDisableSliding(false);
            }
        }
    }

    private void changeWindow(final int windowCount)
    {
        MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-E");
        try
        {
            if (CURRENT_SCREEN_COUNT == 1 && windowCount > 1)
            {
                MyLog.e("JVPlayActivity", "changeWindow,now=" + CURRENT_SCREEN_COUNT
                        + ";changeTo=" + windowCount + ";一切多");
                // A connection that has produced no frame yet is dropped before the layout
                // changes, and the flags are cleared here instead of waiting for the event.
                if (channelList.get(lastClickIndex).isConnecting()
                        && !channelList.get(lastClickIndex).isOFrameOK()
                        && !channelList.get(lastClickIndex).isIFRAMEOK())
                {
                    MyLog.e(
                            "JVPlayActivity",
                            "changeWindow,一切多,连接中，O,I没过来，断开视频连接，index=+"
                                    + lastClickIndex);
                    PlayUtil.disConnectWindow(lastClickIndex);
                    channelList.get(lastClickIndex).setHasShownNotDratelorDev(
                            false);
                    channelList.get(lastClickIndex).setConnecting(false);
                    channelList.get(lastClickIndex).setConnected(false);
                }
            }
            // Only the move from several windows to one takes the threaded path with the 400 ms
            // wait.
            if (CURRENT_SCREEN_COUNT != windowCount && windowCount == 1)
            {
                MyLog.e("JVPlayActivity", "changeWindow,now=" + CURRENT_SCREEN_COUNT
                        + ";changeTo=" + windowCount + ";多切一");
                MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-多切1-E");
                createDialog("", false);
                new Thread()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-1");
                            ArrayList<Channel> disChannelList = manager
                                    .getValidChannelList(currentPageIndex);
                            for (int i = 0, size = disChannelList.size(); i < size; i++)
                            {
                                if (disChannelList.get(i).getIndex() != lastClickIndex)
                                {
                                    MyLog.e("JVPlayActivity",
                                            "AboutPlay-changeWindow-多切1-Dis-E");
                                    PlayUtil.disConnectWindow(disChannelList
                                            .get(i).getIndex());
                                    disChannelList.get(i)
                                            .setHasShownNotDratelorDev(false);
                                    MyLog.e("JVPlayActivity",
                                            "AboutPlay-changeWindow-多切1-Dis-X");
                                }
                            }
                            MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-2");
                            Thread.sleep(400);

                            MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-3");

                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    dismissDialog();
                                    realChangeWindow(windowCount);
                                }
                            });
                            MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-E");
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        super.run();
                    }
                }.start();
            }
            else
            {
                MyLog.e("JVPlayActivity", "changeWindow,now=" + CURRENT_SCREEN_COUNT
                        + ";changeTo=" + windowCount + ";非多切一");
                realChangeWindow(windowCount);
            }
            MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-X");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        playBackGroud.setBackgroundColor(getResources().getColor(R.color.black));
    }

    private void realChangeWindow(final int windowCount)
    {
        // Rebuilds the pager for windowCount: functions stop when leaving one window, the count is
        // stored, the manager produces the pages, and the adapter is attached again and moved to
        // the page holding lastClickIndex. It then refreshes currentPageChannelList, redraws the
        // frame and, with several windows, selects the grid entry sqrt(count) - 2, so 9 gives 1.
        // Exceptions are printed and the dialog then stays open.
        createDialog("", false);
        MyLog.e("realChangeWindow", "realChangeWindow=" + windowCount);
        MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-E");
        try
        {
            if (CURRENT_SCREEN_COUNT == 1 && windowCount > 1)
            {
                stopAllFunc();
            }
            CURRENT_SCREEN_COUNT = windowCount;
            MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-1-E");
            ArrayList<View> pageList = manager
                    .genPageList(windowCount);
            myPagerAdapter.update(pageList);
            MyLog.e("JVPlayActivity",
                    "AboutPlay-realChangeWindow-2-E "
                            + pageList.size());
            playViewPager.setAdapter(myPagerAdapter);
            myPagerAdapter.notifyDataSetChanged();
            // The page is the selected index divided by the window count, e.g. index 5 with 4
            // windows is page 1; no selection gives page 0.
            currentPageIndex = (lastClickIndex >= 0 ? (lastClickIndex
                    / windowCount) : 0);
            playViewPager.setCurrentItem(currentPageIndex, false);
            playViewPager.setDisableSliding(false);
            MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-3-E");
            MyLog.e("JVPlayActivity", "MyViewPager4_disable=false");
            currentPageChannelList = manager
                    .getValidChannelList(currentPageIndex);
            changeBorder(lastClickIndex >= 0 ? lastClickIndex : 0);
            MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-4-E");
            if (1 != windowCount)
            {
                mutiScreenAdapter
                        .setSelectedIndex((int) (Math.sqrt(CURRENT_SCREEN_COUNT) - 2));
                multiScreenGridView.setVisibility(View.GONE);
            }
            dismissDialog();
        } catch (Exception e)
        {
            MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-5-E");
            e.printStackTrace();
        }
        MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-X");
    }

    private void changeBorder(int index)
    {

        // Moves the selection to index: the previous window's container is reset to COLOR_DEFAULT
        // and lastClickIndex updated, then the new container is painted black with one window or
        // blue with several. When the manager has no view or no parent for it, getPageView is
        // asked to build the page first. Exceptions, such as an index without a view, are printed
        // and ignored.
        try
        {
            if (lastClickIndex != index)
            {
                if (lastClickIndex >= 0)
                {
                    ((View) manager.getView(lastClickIndex).getParent())
                            .setBackgroundColor(COLOR_DEFAULT);
                }
                lastClickIndex = index;
            }

            if (1 == CURRENT_SCREEN_COUNT)
            {
                if (manager.getView(lastClickIndex) == null)
                {
                    manager.getPageView(lastClickIndex);
                }
                if (manager.getView(lastClickIndex).getParent() == null)
                {
                    manager.getPageView(lastClickIndex);
                }
                ((View) manager.getView(lastClickIndex).getParent())
                        .setBackgroundColor(COLOR_BLACK);
            }
            else
            {
                if (manager.getView(lastClickIndex).getParent() == null)
                {
                    manager.getPageView(lastClickIndex);
                }
                View view = (View) manager.getView(lastClickIndex).getParent();
                if (view != null)
                {
                    view.setBackgroundColor(COLOR_SELECTED);
                }

            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 设置云台转速
     *
     * @param speed
     */
    public void setPTZSpeed(int speed)
    {
        // Stores speed on the selected channel's parent device and shows it on the bar and label;
        // the bar clips values above its 254 maximum while the label shows the number as given.
        channelList.get(lastClickIndex).getParent().setPtzSpeed(speed);
        ptzSeekBar.setProgress(speed);
        ptzSpeedTV.setText(speed + "");
    }

    private void setDevNumTVInfo(int index)
    {
        // Labels the window as IP, or nickname, plus _ and the device channel number, e.g.
        // nickname Gate and channel 1 give Gate_1; an index outside channelList only prints the
        // exception.
        try
        {
            if (isIpConn)
            {
                String ip = channelList.get(index).getParent().getIp();
                int channelNo = channelList.get(index).getChannel();
                devNumTV.setText(ip + "_" + channelNo);
            }
            else
            {
                String nickName = channelList.get(index).getParent()
                        .getNickname();
                int channelNo = channelList.get(index).getChannel();
                devNumTV.setText(nickName + "_" + channelNo);
            }
        } catch (IndexOutOfBoundsException e)
        {
            e.printStackTrace();
        }
    }

    // Shows either the whole function grid or only the overlay with the given position
    private void showFuncLayout(boolean isShowAll, int id)
    {
        if (isShowAll)
        {
            playFuncGridView.setVisibility(View.VISIBLE);
            overlapRL.setVisibility(View.GONE);
        }
        else
        {
            // Every overlay is hidden before the chosen one is shown, so only one panel is
            // visible; id 0, PTZ, also loads the selected channel's yt speed.
            playFuncGridView.setVisibility(View.GONE);
            overlapRL.setVisibility(View.VISIBLE);
            for (int i = 0; i < overLayArrayList.size(); i++)
            {
                overLayArrayList.get(i).setVisibility(View.GONE);
            }
            overLayArrayList.get(id).setVisibility(View.VISIBLE);
            if (id == 0)
            {
                ptzSeekBar.setProgress(channelList.get(lastClickIndex)
                        .getYtSpeed());
                ptzSpeedTV.setText(channelList.get(lastClickIndex).getYtSpeed()
                        + "");
            }
        }
    }

    /**
     * 更新声音状态
     */
    protected void updateMicStatus()
    {
        // The clock in milliseconds is cast to int, which can be negative, reduced modulo 7 and
        // made positive, e.g. -123456789 % 7 is -1, giving frame 1; the result always fits the
        // seven-image arrays.
        int index = Math.abs((int) System.currentTimeMillis() % 7);
        leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[index]);
        rightSingleSoundTrack.setImageResource(rightSoundTrackImgArray[index]);
        leftDoubleSoundTrack.setImageResource(leftSoundTrackImgArray[index]);
        rightDoubleSoundTrack.setImageResource(rightSoundTrackImgArray[index]);
        callMoveBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
                .getDrawable(horSoundTrackImgArray[index]), null, null);
        // Re-posts itself through mUpdateMicStatusTimer every 200 ms; removeCallbacks in the call
        // reset paths ends the loop.
        handler.postDelayed(mUpdateMicStatusTimer, 200);

    }

    /**
     * 显示方向
     */
    public void showPTZDirection(int index, int eventCode, boolean show,
                                 int frontResId)
    {

        // Shows or hides the direction marker on window index: event codes 1 to 4 use sub views
        // 4353 to 4356 of the window container, and 8 uses 4352 after setting its image to
        // frontResId. In landscape the marker is always hidden; other codes pass -1 as id, and a
        // window without a view returns at once.
        try
        {
            if (manager.getView(index) == null)
            {
                return;
            }
            ViewGroup wholeLayout = (ViewGroup) manager.getView(index)
                    .getParent();
            int subId = -1;
            switch (eventCode)
            {
                case 1:
                    subId = 4353;
                    break;
                case 2:
                    subId = 4354;
                    break;
                case 3:
                    subId = 4355;
                    break;
                case 4:
                    subId = 4356;
                    break;
                case 8:
                    subId = 4352;
                    manager.setCenterResId(wholeLayout, frontResId);
                    break;
                default:
                    break;
            }
            // Landscape forces the hide whatever show was, so markers appear only in portrait.
            if (2 == playConfiguration.orientation)
            {
                show = false;
            }
            manager.setViewVisibility(wholeLayout, subId, show ? View.VISIBLE
                    : View.GONE);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * @param index
     * @param resId
     * @param enType 1,4: connecting; 2: connected; 3: failed; 5: unknown;
     *               4643: hide the notice view; 4644: show the notice for a non-Dratelor device
     */
    public void changeLinkState(final int index, final int resId,
                                int enType)
    {
        // Updates the state overlay of window index, made by the manager from numbered sub views.
        // Sizes scale with the grid side: with mScreenWidth 1080 and 4 windows the image 4359 is
        // 1080/10/2 = 54, view 4369 is 1080/2/2 = 270 and the retry view 4357 is 1080/5/2 = 108,
        // or 1080/6 = 180 with one window. A window without a view returns at once; exceptions are
        // printed.
        try
        {
            if (manager.getView(index) == null)
            {
                MyLog.e("JVPlayActivity", "--linkState--manager.getView(index)--isNull---index="
                        + index);
                return;
            }
            // Text size 14 for one window, and 10, 8 or 6 for 4, 9 or 16 windows through
            // getIndexByScreen + 1.
            int textSize = testSizeConnectingArray[0];
            int gifWidth = (mScreenWidth / 10)
                    / ((int) Math.sqrt(CURRENT_SCREEN_COUNT));
            int retryImgWidth = 0;
            int ZheZhaoLayoutHeight = (mScreenWidth / 2)
                    / ((int) Math.sqrt(CURRENT_SCREEN_COUNT));
            if (CURRENT_SCREEN_COUNT == 1)
            {
                retryImgWidth = mScreenWidth / 6;
            }
            else
            {
                retryImgWidth = (mScreenWidth / 5)
                        / ((int) Math.sqrt(CURRENT_SCREEN_COUNT));
            }
            MyLog.e("changeLinkState", "index=" + index + ";gifWidth="
                    + gifWidth + ";retryImgWidth=" + retryImgWidth
                    + ";stateViewWidth=" + ZheZhaoLayoutHeight);
            if (CURRENT_SCREEN_COUNT > 1)
            {
                textSize = testSizeConnectingArray[getIndexByScreen(CURRENT_SCREEN_COUNT) + 1];
            }
            ViewGroup ZheZhaoLayout = (ViewGroup) manager.getView(index)
                    .getParent();
            // the numbers below are the ids of the sub views of the play window layout
            switch (enType)
            {
                // Connecting style: 4360 shown and 4361 hidden, the sized views 4369 and 4359
                // shown, and the text from resId in 4358, with the window index in front in debug
                // mode.
                case 1:
                case 4:
                    manager.setViewVisibility(ZheZhaoLayout, 4360, View.VISIBLE);
                    manager.setViewVisibility(ZheZhaoLayout, 4361, View.GONE);
                    manager.setViewVisibility(ZheZhaoLayout, 4369,
                            ZheZhaoLayoutHeight, View.VISIBLE);
                    manager.setViewVisibility(ZheZhaoLayout, 4359,
                            gifWidth, View.VISIBLE);
                    if (PlaySettings.getInstance().isDebugMode())
                    {
                        manager.setInfo(
                                ZheZhaoLayout,
                                4358,
                                index + ";" + getResources().getString(resId),
                                textSize);
                    }
                    else
                    {
                        manager.setInfo(
                                ZheZhaoLayout,
                                4358,
                                getResources().getString(resId), textSize);
                    }
                    break;
                case 2:
                    MyLog.e("JVPlayActivity", "77777777777AboutPlay_55-connectChange-iOK-index="
                            + index + "隐藏相关logo");
                    manager.setViewVisibility(ZheZhaoLayout, 4360, View.GONE);
                    manager.setViewVisibility(ZheZhaoLayout, 4361, View.GONE);
                    break;
                // Failed style: 4361 and the retry view 4357 shown. A known link error with at
                // most four windows shows the connect_failed text and the check-method view 4368,
                // which onClick(Channel...) opens; otherwise resId is shown and 4368 hidden.
                case 3:
                    manager.setViewVisibility(ZheZhaoLayout, 4360, View.GONE);
                    manager.setViewVisibility(ZheZhaoLayout, 4361, View.VISIBLE);
                    manager.setViewVisibility(ZheZhaoLayout, 4357,
                            retryImgWidth, View.VISIBLE);
                    // The rule matches onClick(Channel...), so the check-method view is only shown
                    // where tapping it opens the explanation.
                    if (PlayConsts.linkFailedMap
                            .containsKey(channelList.get(index).getErrorMsg())
                            && CURRENT_SCREEN_COUNT <= 4)
                    {
                        manager.setViewVisibility(
                                ZheZhaoLayout,
                                4368,
                                View.VISIBLE);
                        if (PlaySettings.getInstance().isDebugMode())
                        {
                            manager.setInfo(
                                    ZheZhaoLayout,
                                    4372,
                                    index
                                            + ";"
                                            + getResources().getString(
                                            R.string.connect_failed),
                                    textSize);
                        }
                        else
                        {
                            manager.setInfo(
                                    ZheZhaoLayout,
                                    4372,
                                    getResources().getString(
                                            R.string.connect_failed), textSize);
                        }
                        manager.setInfo(
                                ZheZhaoLayout,
                                4368,
                                getResources().getString(R.string.check_method),
                                textSize);
                    }
                    else
                    {
                        manager.setViewVisibility(
                                ZheZhaoLayout,
                                4368,
                                View.GONE);
                        if (PlaySettings.getInstance().isDebugMode())
                        {
                            manager.setInfo(
                                    ZheZhaoLayout,
                                    4372,
                                    index + ";" + getResources().getString(resId),
                                    textSize);
                        }
                        else
                        {
                            manager.setInfo(
                                    ZheZhaoLayout,
                                    4372,
                                    getResources().getString(resId), textSize);
                        }
                    }

                    break;
                case 5:
                    manager.setViewVisibility(ZheZhaoLayout, 4360, View.GONE);
                    manager.setViewVisibility(ZheZhaoLayout, 4361, View.VISIBLE);
                    manager.setViewVisibility(
                            ZheZhaoLayout,
                            4368,
                            View.GONE);
                    manager.setInfo(
                            ZheZhaoLayout,
                            4372,
                            getResources().getString(R.string.unknown), textSize);
                    break;
                case 4643:
                    manager.setViewVisibility(
                            ZheZhaoLayout,
                            4373,
                            View.GONE);
                    break;
                case 4644:
                    // The notice depends on the selected channel's device, not on index; it
                    // appears only with one window and message 4643 hides it three seconds later.
                    boolean dratelorDevice = channelList.get(lastClickIndex).getParent()
                            .isDratelorDevice();
                    MyLog.e("changeLinkState2222",
                            "index="
                                    + index
                                    + ";device="
                                    + channelList.get(lastClickIndex).getParent()
                                    .getFullNo()
                                    + ";isJVDev="
                                    + channelList.get(lastClickIndex).getParent()
                                    .isDratelorDevice());
                    if (!dratelorDevice && CURRENT_SCREEN_COUNT == 1)
                    {
                        manager.setViewVisibility(
                                ZheZhaoLayout,
                                4373,
                                View.VISIBLE);
                        handler.sendMessageDelayed(handler.obtainMessage(
                                4643, index, 0, null), 3000);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void backMethod()
    {

        // In landscape, back only returns to portrait. In portrait it marks the screen as
        // finishing, shows a wait dialog, stops recording, sound and calls, and starts
        // DisConnectAllThread, which closes the activity once the channels are down or after about
        // ten seconds of waiting.
        MyLog.e("JVPlayActivity", "AboutPlay_backMethod-E");

        finishing = false;
        if (2 == playConfiguration.orientation)
        {
            changeOrientation();
        }
        else
        {
            finishing = true;
            createDialog(R.string.waiting, false);
            try
            {
                MyLog.e("JVPlayActivity", "AboutPlay_backMethod-stopAllFunc-E");
                stopAllFunc();
                MyLog.e("JVPlayActivity", "AboutPlay_backMethod-stopAllFunc-X");

                (new DisConnectAllThread()).start();

            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        MyLog.e("JVPlayActivity", "AboutPlay_backMethod-X");
    }




    public void sendPtzCmdByDirection(int direction) {
        // Sends a short PTZ pulse for a fling on a new thread: the marker is shown, the long-push
        // start sent, then after 400 ms the stop, and the marker hidden. Directions 1, 2, 3 and 4
        // send the same command and marker as the right, down, left and up buttons in
        // PTZLongClickListener; other values send command 0 without a marker. Nothing is sent
        // while the selected channel is unconnected.
        int cmd = 0;

        switch (direction) {
            case 1:
                cmd = 0x04;
                break;
            case 2:
                cmd = 0x02;
                break;
            case 3:
                cmd = 0x03;
                break;
            case 4:
                cmd = 0x01;
                break;
            default:
                break;
        }

        // channelList.get throws for a bad index before the null check can help.
        Channel channel = channelList.get(lastClickIndex);
        if (channel != null && channel.isConnected()) {
            final int ptzCmd = cmd;
            new Thread() {
                @Override
                public void run() {
                    try {
                        switch (direction) {
                            case 1:
                                showPTZDirection(lastClickIndex, 3, true, -1);
                                break;
                            case 2:
                                showPTZDirection(lastClickIndex, 4, true, -1);
                                break;
                            case 3:
                                showPTZDirection(lastClickIndex, 1, true, -1);
                                break;
                            case 4:
                                showPTZDirection(lastClickIndex, 2, true, -1);
                                break;
                            default:
                                break;
                        }
                        PlayUtil.sendCtrlCMDLongPush(JVPlay2Activity.this, deviceList.get(deviceIndex),
                                channelList.get(lastClickIndex).getChannel(), ptzCmd, true, channelList.get(lastClickIndex).getYtSpeed());
                        sleep(400);
                        PlayUtil.sendCtrlCMDLongPush(JVPlay2Activity.this, deviceList.get(deviceIndex),
                                channelList.get(lastClickIndex).getChannel(), ptzCmd, false, channelList.get(lastClickIndex).getYtSpeed());

                        switch (direction) {
                            case 1:
                                showPTZDirection(lastClickIndex, 3, false, -1);
                                break;
                            case 2:
                                showPTZDirection(lastClickIndex, 4, false, -1);
                                break;
                            case 3:
                                showPTZDirection(lastClickIndex, 1, false, -1);
                                break;
                            case 4:
                                showPTZDirection(lastClickIndex, 2, false, -1);
                                break;
                            default:
                                break;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    private void stopLocalRecord() {
        // Ends push-to-talk with the same steps as callOnTouchListener when the finger lifts:
        // monitoring restarts, labels and track images return to idle, the animation stops and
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

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.linkstate_textview) {
            helperEnabled = PlayUtil.hasEnableHelper(channelList.get(lastClickIndex).getParent().getFullNo());
            ToastUtils.show(this, "小助手获取结果=" + helperEnabled);
        } else if (i == R.id.left_himg) {
            changeOrientation();
        } else if (i == R.id.left_btn) {
            backMethod();
        } else if (i == R.id.full_img) {
            toStatistics("切到横屏");
            changeOrientation();
        } else if (i == R.id.right_himg || i == R.id.right_btn) {
            if (multiScreenGridView.getVisibility() == View.VISIBLE) {
                multiScreenGridView.setVisibility(View.GONE);
            } else {
                multiScreenGridView.setVisibility(View.VISIBLE);
            }

        } else if (i == R.id.doublecall_ver_btn) {
            if (!allowFunction()) {
                return;
            }

            changeOneScreen();
            doubleCall();

        } else if (i == R.id.sound_himg) {
            if (!allowFunction()) {
                return;
            }
            changeOneScreen();
            // Sound cannot be switched while a call is running on the selected channel.
            if (channelList.get(lastClickIndex).isVoiceCalling()) {
                ToastUtils.show(this, R.string.sound_forbidden);
                return;
            }
            if (sound(lastClickIndex)) {
                soundHImg.setImageResource(R.drawable.ic_sound_on_hor);
                playFuncAdapter.setSoundOpen(true);
                playFuncAdapter.notifyDataSetChanged();
            } else {
                soundHImg.setImageResource(R.drawable.ic_sound_off_hor);
                playFuncAdapter.setSoundOpen(false);
                playFuncAdapter.notifyDataSetChanged();
            }
        } else if (i == R.id.capture_himg) {
            if (!allowFunction()) {
                return;
            }
            changeOneScreen();
            capture(lastClickIndex);
        } else if (i == R.id.record_himg) {
            if (!allowFunction()) {
                return;
            }
            changeOneScreen();
            if (record(lastClickIndex, channelList.get(lastClickIndex).getChannel(),
                    true, channelList.get(lastClickIndex).isSupportVIFrame())) {
                recordHImg.setImageResource(R.drawable.ic_recording_land);
                playFuncAdapter.setRecordOpen(true);
                playFuncAdapter.notifyDataSetChanged();
            } else {
                recordHImg.setImageResource(R.drawable.ic_record_hor);
                playFuncAdapter.setRecordOpen(false);
                playFuncAdapter.notifyDataSetChanged();
            }

        } else if (i == R.id.call_himg) {
            if (!allowFunction()) {
                return;
            }
            // The button toggles the floating talk button's visibility, setting its label when
            // showing it, and callMethod then opens or closes the call in both cases.
            if (callMoveBtn.getVisibility() == View.VISIBLE) {
                callMoveBtn.setVisibility(View.GONE);
            } else {
                if (channelList.get(lastClickIndex).isSingleVoice()) {
                    callMoveBtn.setText(R.string.press_to_talk);
                } else {
                    callMoveBtn.setText(R.string.press_to_open);
                }
            }
            //判断对讲类型
            callMethod();
        } else if (i == R.id.remote_himg) {
            if (!allowFunction()) {
                return;
            }
            changeOneScreen();
            remotePlay();

        } else if (i == R.id.ptz_himg) {
            if (!allowFunction()) {
                return;
            }
            changeOneScreen();
        } else if (i == R.id.changestream_himg) {
            if (!allowFunction()) {
                return;
            }
            changeStreamAdapter.setSelectedIndex(channelList.get(lastClickIndex).getStreamIndex());
            // Here getDeviceType is tested, while the grid tests getDevType; the URL callbacks set
            // both to the same value.
            if (channelList.get(lastClickIndex).getParent().getDeviceType() == 4
                    || channelList.get(lastClickIndex).getParent().getDeviceType() == 5) {
                // A negative stream index, meaning no MobileQuality was reported, gives the
                // update-device toast instead of the popup.
                if (changeStreamAdapter.getSelectedIndex() >= 0) {
                    popStreamWindow();
                } else {
                    ToastUtils.show(this, getString(R.string.update_device_to_support_this_func));
                }
            } else {
                ToastUtils.show(this, getString(R.string.device_not_support_this_func));
            }

        } else if (i == R.id.notfull_himg) {
            changeOrientation();

        }
    }

    private void changeOneScreen() {
        // Does nothing when one window is already shown; otherwise changeWindow(1) disconnects the
        // page's other windows first.
        if (1 != CURRENT_SCREEN_COUNT) {
            changeWindow(1);
        }
    }

    protected void initStreamPopuptWindow() {
        // Creates the landscape stream list popup, mScreenWidth / 5 wide and mScreenWidth / 4
        // high, focusable, with a transparent background; a choice switches stream and closes it.
        // The touch interceptor returns false, leaving touches to the popup's normal handling.
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_stream, null);

        streamLV = (ListView) view.findViewById(R.id.stream_listview);
        streamAdapter = new StreamAdapter(this);
        streamAdapter.setData(getResources().getStringArray(R.array.array_stream_3), null);
        streamLV.setAdapter(streamAdapter);
        streamLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                changeStream(position);
                streamPopupWindow.dismiss();
            }
        });

        streamPopupWindow = new PopupWindow(view, mScreenWidth / 5,
                mScreenWidth / 4, true);
        streamPopupWindow.setTouchable(true);
        streamPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        streamPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_transparent));
    }

    public void popStreamWindow() {
        if (allowFunction()) {
            if (streamPopupWindow != null) {
                if (streamPopupWindow.isShowing()) {
                    streamPopupWindow.dismiss();
                } else {
                    int[] location = new int[2];
                    changeStreamHImg.getLocationOnScreen(location);
                    streamPopupWindow.showAtLocation(changeStreamHImg, Gravity.NO_GRAVITY, location[0]
                            - mScreenWidth / 15, location[1] - streamPopupWindow.getHeight() - mScreenWidth / 45);
                }
            } else {
                initStreamPopuptWindow();
                int[] location = new int[2];
                changeStreamHImg.getLocationOnScreen(location);
                streamPopupWindow.showAtLocation(changeStreamHImg, Gravity.NO_GRAVITY, location[0] - mScreenWidth
                        / 15, location[1] - streamPopupWindow.getHeight() - mScreenWidth / 45);
            }
        }
    }

    private boolean allowFunction() {
        boolean allow = false;
        if (channelList.get(lastClickIndex).isIFRAMEOK()) {
            allow = true;
        } else {
            ToastUtils.show(this, R.string.wait_connect);
        }
        return allow;
    }

    public void callMethod() {
        // Opens or closes a call on the selected channel after stopping the level animation and
        // playback sound. A parent type of 2 uses the one-way push-to-talk call, other types the
        // two-way call; channels without voice support only get a toast.
        handler.removeCallbacks(mUpdateMicStatusTimer);//对讲进行前停止监听声音
        if (channelList.get(lastClickIndex).isSupportVoice()) {
            closeSound();//如果正在播放声音，停止播放
            // The channel's single-voice flag is set here from the parent type; the touch
            // listeners and the accept event read it later.
            if (2 == channelList.get(lastClickIndex).getParent().getType()) {
                channelList.get(lastClickIndex).setSingleVoice(true);
                singleCall();
            } else {
                channelList.get(lastClickIndex).setSingleVoice(false);
                doubleCall();
            }
        } else {
            ToastUtils.show(this, R.string.device_not_support_this_func);
        }
    }

    public void singleCall() {
        // Toggles the one-way call: stopping ends the call and monitoring and resets the panel at
        // once; starting only asks the device and starts monitoring, and the panel appears when
        // the accept (164, 0x42) arrives.
        MyLog.e("JVPlayActivity", "CallChat_singleCall_E");
        channelList.get(lastClickIndex).setSingleVoice(true);
        if (channelList.get(lastClickIndex).isVoiceCalling()) {
            MyLog.e("JVPlayActivity", "CallChat_singleCall_1");
            PlayUtil.stopVoiceCall(lastClickIndex);
            MyLog.e("JVPlayActivity", "CallChat_singleCall_2");
            PlayUtil.stopAudioMonitor(lastClickIndex);
            MyLog.e("JVPlayActivity", "CallChat_singleCall_3");
            resetSingleCallShow();
        } else {
            ToastUtils.show(this, R.string.openning_call);
            MyLog.e("JVPlayActivity", "CallChat_singleCall_1");
            PlayUtil.startVoiceCall(lastClickIndex, false);
            MyLog.e("JVPlayActivity", "CallChat_singleCall_2");
            PlayUtil.startAudioMonitor(lastClickIndex);
            MyLog.e("JVPlayActivity", "CallChat_singleCall_3");
        }
        MyLog.e("JVPlayActivity", "CallChat_singleCall_X");
    }

    public void doubleCall() {
        // Toggles the two-way call. Stopping shows a dialog, turns the talk source off, ends the
        // call and resets the panel; the stop event (164, 0x43) dismisses the dialog. Starting
        // requests the call and turns the talk source on; the accept event then starts sending
        // audio.
        MyLog.e("JVPlayActivity", "CallChat_doubleCall_E");
        channelList.get(lastClickIndex).setSingleVoice(false);
        if (channelList.get(lastClickIndex).isVoiceCalling()) {
            createDialog("", false);
            PlayUtil.setTalkSource(lastClickIndex, false);
            MyLog.e("JVPlayActivity", "CallChat_doubleCall_1");
            PlayUtil.stopVoiceCall(lastClickIndex);
            MyLog.e("JVPlayActivity", "CallChat_doubleCall_2");
            MyLog.e("JVPlayActivity", "CallChat_doubleCall_3");
            resetDoubleCallShow();
            MyLog.e("JVPlayActivity", "CallChat_doubleCall_4");
        } else {
            ToastUtils.show(this, R.string.openning_call);
            MyLog.e("JVPlayActivity", "CallChat_doubleCall_1");
            PlayUtil.startVoiceCall(lastClickIndex, true);
            MyLog.e("JVPlayActivity", "CallChat_doubleCall_2");
            PlayUtil.setTalkSource(lastClickIndex, true);
            MyLog.e("JVPlayActivity", "CallChat_doubleCall_3");
        }
        MyLog.e("JVPlayActivity", "CallChat_doubleCall_X");
    }

    public void resetSingleCallShow() {
        // Returns the one-way UI to idle: animation stopped, idle frames, floating button hidden
        // and the function grid shown.
        handler.removeCallbacks(mUpdateMicStatusTimer);
        leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[0]);
        rightSingleSoundTrack.setImageResource(rightSoundTrackImgArray[0]);
        callMoveBtn.setVisibility(View.GONE);
        showFuncLayout(true, 0);
    }

    public void resetDoubleCallShow() {
        // Two-way counterpart of resetSingleCallShow that also restores the call button's
        // background.
        handler.removeCallbacks(mUpdateMicStatusTimer);
        leftDoubleSoundTrack.setImageResource(leftSoundTrackImgArray[0]);
        rightDoubleSoundTrack.setImageResource(rightSoundTrackImgArray[0]);
        doubleCallBtn.setBackgroundResource(R.drawable.selector_call_ver);
        callMoveBtn.setVisibility(View.GONE);
        showFuncLayout(true, 0);
    }

    public void changeStream(int changeIndex) {
        // Switches the selected channel to stream changeIndex, a position in array_stream_3; the
        // current index does nothing. Otherwise it sets changingStream, shows the switching text,
        // rebuilds the screen for the current orientation, disconnects the window and destroys the
        // manager. The disconnect event (161 with 3) then requests the URL for streamIndex through
        // getMixPlayUrl, which rebuilds the lists and windows.
        streamIndex = channelList.get(lastClickIndex).getStreamIndex();
        Log.e("11111", "changeIndex== " + changeIndex + "streamIndex==" + streamIndex);
        if (changeIndex == streamIndex) {
            return;
        }
        streamIndex = changeIndex;

        changingStream = true;
        changeStreamAdapter.setSelectedIndex(streamIndex);
        changeStreamTextColor(true, changeIndex);

        // 2: landscape orientation
        if (2 == playConfiguration.orientation) {
            initUiHorizontalcreen();
        } else {
            initUi();
        }
        PlayUtil.disConnectWindow(lastClickIndex);
        manager.destroy();
    }

    public void changeStreamTextColor(boolean start, int index) {
        // Shows the start or end message of a stream switch with the stream name coloured main1,
        // after hiding both control panels. index must be a valid position in array_stream_3; the
        // span covers the first occurrence of the name in the message.
        playHorRL.setVisibility(View.GONE);
        playVerRL.setVisibility(View.GONE);
        String streamName = getResources().getStringArray(R.array.array_stream_3)[index];
        String changeStream;
        if (start) {
            changeStream = getResources().getString(R.string.changestream_start1) + streamName
                    + getResources().getString(R.string.changestream_start2);
        } else {
            changeStream = getResources().getString(R.string.changestream_end1) + streamName
                    + getResources().getString(R.string.changestream_end2);
        }
        int start1 = changeStream.indexOf(streamName);
        int end1 = start1 + streamName.length();

        SpannableStringBuilder style = new SpannableStringBuilder(changeStream);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main1)), start1, end1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        streamChangingTV.setText(style);
        streamChangingTV.setVisibility(View.VISIBLE);
    }

    public void remotePlay() {
        // Opens remote playback for the selected connected channel: functions are stopped, the
        // live window disconnected, and JVRemotePlayActivity started with the window index,
        // channel number, dev type and device guid under request 1002. An unconnected channel does
        // nothing.
        Channel channel = channelList.get(lastClickIndex);
        if (channel != null && channel.isConnected()) {
            //关闭其他功能（录像，声音，对讲）
            stopAllFunc();
            PlayUtil.disConnectWindow(lastClickIndex);
            Intent intent = new Intent();
            intent.setClass(this, JVRemotePlayActivity.class);
            intent.putExtra("hasTimeStamp", false);
            intent.putExtra("indexOfChannel", channel.getIndex());
            intent.putExtra("channelOfChannel", channel.getChannel());
            intent.putExtra("DeviceType", channel.getParent().getDevType());
            intent.putExtra("DeviceId", channel.getParent().getGuid());
            MyLog.e("JVPlayActivity", "ceshi_remotePlay,index=" + channel.getIndex() + ",channel=" + channel.getChannel());
            startActivityForResult(intent, 1002);
        }
    }

    private void closeCall() {
        // Ends a running call on the selected channel the way it was opened: one-way stops the
        // call and monitoring, two-way turns the talk source off and stops; the matching panel
        // reset follows. No call, or an empty list, does nothing.
        if (channelList != null && channelList.size() > 0
                && channelList.get(lastClickIndex).isVoiceCalling()) {//正在对讲
            MyLog.e("JVPlayActivity", "changeOrientation-is calling-stopCall");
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

    private void closeSound() {
        // isPlayingAudio is declared outside this class; when it is set, monitoring stops and both
        // sound icons show off.
        if (isPlayingAudio) {//是否正在播放声音
            PlayUtil.stopAudioMonitor(lastClickIndex);
            isPlayingAudio = false;
            soundHImg.setImageResource(R.drawable.ic_sound_off_hor);
            playFuncAdapter.setSoundOpen(false);
            playFuncAdapter.notifyDataSetChanged();
        }
    }

    private void closeRecord() {
        // While recording, record is called again with the same arguments the record button uses,
        // which ends it; the icons and grid item are reset either way.
        if (recording) {
            record(lastClickIndex, channelList.get(lastClickIndex).getChannel(),
                    true, channelList.get(lastClickIndex).isSupportVIFrame());
        }
        recordHImg.setImageResource(R.drawable.ic_record_hor);
        playFuncAdapter.setRecordOpen(false);
        playFuncAdapter.notifyDataSetChanged();
    }

    public void stopAllFunc() {
        // Stops recording, sound and calls on the selected channel and shows the function grid;
        // page changes, disconnects, pause, remote playback, device settings and back all call it.
        closeRecord();    //关闭录像
        MyLog.e("8888888888", "stopAllFunc--closeRecord-X,recording=" + recording);
        closeSound();    //关闭声音
        closeCall();    //关闭对讲
        showFuncLayout(true, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1002 is shared by remote playback and device settings, so an OK result from
        // either marks the selected channel unconnected and leaves through backMethod; the log
        // reads errorCode from data.
        if (resultCode == RESULT_OK && requestCode == 1002) {
            channelList.get(lastClickIndex).setConnected(false);
            channelList.get(lastClickIndex).setConnecting(false);
            channelList.get(lastClickIndex).setIFRAMEOK(false);
            channelList.get(lastClickIndex).setOFrameOK(false);
            backMethod();
            MyLog.e("JVPlayActivity", "errorCode = " + data.getIntExtra("errorCode", 0));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void runDevSet() {
        // The settings screen edits the platform device of the selected window, known by its id.
        device = new AlarmDeviceBean();
        // The settings result comes back as request 1002 and is handled in onActivityResult like
        // remote playback.
        device.setId(channelList.get(lastClickIndex).getParent().getGuid());
        startActivityForResult(new Intent(this, DeviceSetActivity.class)
                .putExtra("isEdit", true).putExtra("device", device), 1002);
        stopAllFunc();
    }

    private boolean checkHomeUse() {
        // Home use follows HomeIPCFlag when it is 0 or more (true only for 1), otherwise MobileCH
        // (true only for 2), and false when both are negative. Example: flag -1 with MobileCH 2
        // gives true; flag 0 gives false whatever MobileCH says.
        int homeIPCFlag = channelList.get(lastClickIndex).getHomeIPCFlag();
        if (homeIPCFlag >= 0) {
            return homeIPCFlag == 1;
        }
        int mobileCH = channelList.get(lastClickIndex).getMobileCH();
        if (mobileCH < 0) {
            return false;
        }
        if (mobileCH == 2) {
            return true;
        } else {
            return false;
        }
    }

    private boolean checkMixed() {
        // True when the last stream data text contained MobileQuality.
        return channelList.get(lastClickIndex).isMobileQuality();
    }




	private void showAccountTipDialog(final int deviceIndex) {

		// Wrong user or password prompt; confirming opens the edit dialog for deviceList entry
		// deviceIndex with its current user and password, through setDevUserPwd1 for WAN or
		// setDevUserPwd2 for LAN. The parameter hides the field of the same name.
		mAccountTipDialog = new CustomDialog.Builder(JVPlay2Activity.this)
				.setMessage(getString(R.string.user_or_pwd_wrong))
				.setPositiveButton(getString(R.string.sure),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								String dev_user = deviceList.get(deviceIndex).getUser();
								String dev_pwd = deviceList.get(deviceIndex).getPwd();
								if (!isLanFunction) {
									setDevUserPwd1(JVPlay2Activity.this, deviceIndex,dev_user, dev_pwd);
								} else {
									setDevUserPwd2(deviceIndex, dev_user, dev_pwd);
								}		
								dialog.dismiss();
							}
						})
				.setNegativeButton(getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create();
		mAccountTipDialog.show();
	}
	
	private void closeAccountDialog() {
		// Dismisses and drops the tip dialog if present, then closes the edit dialog through
		// closeAccountModifyDialog; onPause calls it.
		if (null != mAccountTipDialog) {
			if (mAccountTipDialog.isShowing()) {
				mAccountTipDialog.dismiss();
			}
			mAccountTipDialog = null;
		}
		closeAccountModifyDialog();
	}
	
	/**
	 * 修改账号密码
	 * 
	 * @param deviceIndex
	 * @param user
	 * @param pwd
	 */
	public void setDevUserPwd2(final int deviceIndex, String user, String pwd) {
		// LAN edit dialog for a device's user and password. Saving checks both with RegularUtil
		// and, on a bad value, shows the format toast and returns without dismissing; otherwise it
		// stores them in deviceList and sends them with AppBridgeUtil.modifyLanDeviceUserPwd.
		final CustomDialog.Builder ab = new CustomDialog.Builder(this);
		LayoutInflater li = LayoutInflater.from(this);
		View view = li.inflate(R.layout.dialog_devset_system_resetpwd, null);
		final EditText etUser = (EditText) view
				.findViewById(R.id.devset_system_resetpwd_user);
		final EditText etPwd = (EditText) view
				.findViewById(R.id.devset_system_resetpwd_pwd);
		final CheckBox eye = (CheckBox) view
				.findViewById(R.id.devset_resetpwd_eye);

		etUser.setText(user);
		etPwd.setText(pwd);
		etUser.setFocusable(true);
		etUser.setClickable(true);
		etPwd.requestFocus();

		// The eye box switches the password field between plain and password input and moves the
		// cursor back to the end of the text.
		eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					etPwd.setInputType(InputType.TYPE_CLASS_TEXT);
				} else {
					etPwd.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
				etPwd.setSelection(etPwd.getText().length());
			}
		});

		ab.setTitle(getString(R.string.usercenter_main_resetpwd));
		ab.setContentView(view);
		ab.setMessage(null);
		ab.setPositiveButton(getString(R.string.save),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String dev_user = etUser.getText().toString();
						String dev_pass = etPwd.getText().toString();
						if (!RegularUtil.checkDeviceUsername(dev_user)) {
							ToastUtils.show(
									JVPlay2Activity.this,
									JVPlay2Activity.this
											.getString(R.string.device_user_format_error));
							return;
						}
						if (!RegularUtil.checkAddDevPwd(dev_pass)) {
							ToastUtils.show(
									JVPlay2Activity.this,
									JVPlay2Activity.this
											.getString(R.string.device_pass_format_error));
							return;
						}
						
						// The device entry is updated before the request is sent, so the next
						// connect attempt reads the new values from it.
						deviceList.get(deviceIndex).setUser(dev_user);
						deviceList.get(deviceIndex).setPwd(dev_pass);
						
						AppBridgeUtil.modifyLanDeviceUserPwd(JVPlay2Activity.this, deviceList.get(deviceIndex), dev_user, dev_pass);
						dialog.dismiss();
					}
				});

		ab.setNegativeButton(getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		mAccountModifyDialog = ab.create();
		mAccountModifyDialog.show();
	}
	
	/**
	 * 根据通道数量选择窗口数量
	 * 
	 * @param channelCount
	 * @return
	 */
	private int getScreenCountByChannelCount(int channelCount) {
		// Window count for a channel count: 2 to 4 give 4, 5 and more give 9, and 1 or less give
		// 1; 16 windows are never chosen here.
		int screenCount = 1;

		if (1 < channelCount && 4 >= channelCount) {
			screenCount = 4;
		} else if (4 < channelCount && 9 >= channelCount) {
			screenCount = 9;
		} else if (9 < channelCount) {
			screenCount = 9;
		}

		return screenCount;
	}
	
	private void toStatistics(int type) {
		// Both toStatistics overloads record nothing, so the calls to them have no effect.
		switch (type) {
		default:
			break;
		}
	}
	
	private void toStatistics(String TAG) {
	}

	// 获取满屏布局坐标
	public int getIndexByScreen(int screen) {
		// Maps a window count to an index: 1 and 4 give 0, 9 gives 1, 16 gives 2, anything else 0;
		// changeLinkState adds 1 to choose the multi-window text size.
		int index = 0;

		switch (screen) {
		case 1:
			index = 0;
			break;
		case 4:
			index = 0;
			break;
		case 9:
			index = 1;
			break;
		case 16:
			index = 2;
			break;
		default:
			break;
		}

		return index;
	}
	
	@Override
	public void onLongClick(Channel clickedChannel) {
	}
	
	@Override
	protected void saveSettings() {
	}
	
	/** PTZOnTouchListener,云台长按键监听 */
	private class PTZLongClickListener implements View.OnTouchListener {
		/**
		 * Drives PTZ for the selected connected channel from the direction images and the auto,
		 * bbd, bbx, bjd and bjx images. Directions and the four lens images send a long-push start
		 * with the channel's yt speed on ACTION_DOWN and the stop on ACTION_UP, with the marker
		 * shown meanwhile; the auto image instead toggles automatic mode on ACTION_DOWN, command 5
		 * to start and 25 to stop. It returns false so the image's click listener also runs.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			Channel lastClickChannel = channelList.get(lastClickIndex);

			if (null == lastClickChannel || !lastClickChannel.isConnected()) {
				return false;
			}

			int show = 0, id = v.getId();
			int cmd = 0, dir = 0;

			// 0:长按发送云台命令，1:自动
			int flag = 0;

			// dir chooses the marker passed to showPTZDirection and cmd the device command: up 2
			// and 1, down 4 and 2, left 1 and 3, right 3 and 4.
			if (id == R.id.up_img) {
				dir = 2;
				cmd = 1;
			} 
			else if (id == R.id.down_img) {
				dir = 4;
				cmd = 2;
			} 
			else if (id == R.id.left_img) {
				dir = 1;
				cmd = 3;
			} 
			else if (id == R.id.right_img) {
				dir = 3;
				cmd = 4;
			} 
			else if (id == R.id.auto_img) {
				// flag 1 keeps auto out of the shared start and stop sends below; its commands are
				// sent in this branch only.
				flag = 1;
				dir = 8;
				show = R.drawable.ic_ptz_show_auto;
				if (MotionEvent.ACTION_DOWN == action) {
					// 切换自动状态
					if (lastClickChannel.isAuto()) {
						cmd = 25;
						lastClickChannel.setAuto(false);
						PlayUtil.sendCtrlCMDLongPush(lastClickIndex, 25, true,
								channelList.get(lastClickIndex).getYtSpeed());
					} else {
						cmd = 5;
						lastClickChannel.setAuto(true);
						PlayUtil.sendCtrlCMDAuto(lastClickIndex, 5, false,
								channelList.get(lastClickIndex).getYtSpeed());
						PlayUtil.sendCtrlCMDLongPush(lastClickIndex, 5, true,
								channelList.get(lastClickIndex).getYtSpeed());
					}
				}
			}
			else if (id == R.id.bbd_img) {
				dir = 8;
				cmd = 10;
				show = R.drawable.ic_ptz_show_bbd;
			}
			else if (id == R.id.bbx_img) {
				dir = 8;
				cmd = 11;
				show = R.drawable.ic_ptz_show_bbx;
			} 
			else if (id == R.id.bjd_img) {
				dir = 8;
				cmd = 9;
				show = R.drawable.ic_ptz_show_bjx;
			} 
			else if (id == R.id.bjx_img) {
				dir = 8;
				cmd = 8;
				show = R.drawable.ic_ptz_show_bjd;
			}

			try {
				// Lens and auto images use marker 8 with their own picture; directions use their
				// own marker.
				if (MotionEvent.ACTION_DOWN == action) {
					if (8 != dir) {
						switch (dir) {
						case 1:
						case 2:
						case 3:
						case 4:
							showPTZDirection(lastClickIndex, dir, true, -1);
							break;
						default:
							break;
						}
					} else {
						showPTZDirection(lastClickIndex, 8, true, show);
					}
					if (0 == flag) {
						MyLog.e("PTZ_YT", "cmd1=" + cmd);
						PlayUtil.sendCtrlCMDLongPush(JVPlay2Activity.this,
								deviceList.get(deviceIndex),
								channelList.get(lastClickIndex).getChannel(),
								cmd, true, channelList.get(lastClickIndex)
										.getYtSpeed());
					}
				} else if (MotionEvent.ACTION_UP == action) {
					if (8 != dir) {
						switch (dir) {
						case 1:
						case 2:
						case 3:
						case 4:
							showPTZDirection(lastClickIndex, dir, false, -1);
							break;
						default:
							break;
						}
					} else {
						showPTZDirection(lastClickIndex, 8, false, show);
					}
					if (0 == flag) {
						PlayUtil.sendCtrlCMDLongPush(JVPlay2Activity.this,
								deviceList.get(deviceIndex),
								channelList.get(lastClickIndex).getChannel(),
								cmd, false, channelList.get(lastClickIndex)
										.getYtSpeed());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return false;
		}
	}

	/** 页面适配器 */
	private class MyPagerAdapter extends PagerAdapter {

		/**
		 * Pages from manager.genPageList for the current window count; update ignores null,
		 * keeping the previous pages.
		 */
		private ArrayList<View> list;

		public void update(ArrayList<View> list) {
			if(null != list) {
				this.list = list;
			}
		}

		@Override
		public int getCount() {
			return null != list ? list.size() : 0;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			// Positions outside the list are ignored.
			if (null != list && list.size() > position) {
				container.removeView(list.get(position));
				
				// In single-window mode a page leaving the pager drops its connection, except for
				// the last clicked channel. The not-Dratelor flag is cleared so the prompt can
				// show again on the next connect.
				if(1 == CURRENT_SCREEN_COUNT) {
					Channel temp = manager.getChannel(position);
					
					if(temp.isConnected() && lastClickIndex != temp.getIndex()) {
						PlayUtil.disConnectWindow(temp.getIndex());
						temp.setHasShownNotDratelorDev(false);
					}
				}
			}

		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object obj = null;

			// An empty slot makes the manager build page position before it is added; a position
			// outside the list returns null.
			if (null != list && list.size() > position) {

				if (null == list.get(position)) {
					manager.getPageView(position);
				}

				container.addView(list.get(position));

				obj = list.get(position);
			}

			return obj;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are the Views themselves, so identity is the match.
			return view == object;
		}
	}
	
	/**
	 * Closing sequence started by backMethod: disconnects each connected or connecting channel
	 * with 100 ms between them, polls isAllDisconnected every 200 ms for at most 50 waits, then on
	 * the UI thread dismisses the dialog, resets the selected frame and finishes the activity.
	 */
	public class DisConnectAllThread extends Thread {

		@Override
		public void run() {
			try {
				MyLog.e("JVPlayActivity", "AboutPlay_DisConnectAllThread-E");
				// The flags checked by isAllDisconnected change only when the disconnect events
				// come back to onHandler, so the loop waits for those.
				int waitCount = 0;

				try {
					int size = channelList.size();
					for (int i = 0; i < size; i++) {

						if (null != channelList.get(i)
								&& (channelList.get(i).isConnected() || channelList
										.get(i).isConnecting())) {
							
							MyLog.e(
									"JVPlayActivity",
									"AboutPlay-disconnectAll-E,index=" + i
											+ ";isConnected="
											+ channelList.get(i).isConnected()
											+ ";isConnecting="
											+ channelList.get(i)
													.isConnecting());
							Thread.sleep(100);
							channelList.get(i).setHasShownNotDratelorDev(false);
							PlayUtil.disConnectWindow(i);
							MyLog.e("JVPlayActivity",
									"AboutPlay-disconnectAll-X,index=" + i);
						}
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				// 等待全部断开，最多等待50次
				while (!isAllDisconnected()) {
					waitCount++;

					// Example: the 51st check breaks without sleeping, so at most 50 sleeps of 200
					// ms, about ten seconds, happen before closing.
					if (waitCount > 50) {
						break;
					}

					Thread.sleep(200);
				}
				// The activity finishes whether or not every channel reported its disconnect.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissDialog();
						if (manager.getView(lastClickIndex) != null) {
							View videoView = (View) manager
									.getView(lastClickIndex).getParent();
							if (null != videoView) {
								videoView.setBackgroundColor(COLOR_DEFAULT);
							}
						}
						finish();
					}
				});
				MyLog.e("JVPlayActivity", "AboutPlay_DisConnectAllThread-X");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
