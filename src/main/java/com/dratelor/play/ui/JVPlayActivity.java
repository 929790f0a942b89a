/*
 * Plays live video from one or more device channels, either one channel per page or in 4, 9 or 16
 * window grids laid out by PlayWindowManager inside a paging ViewPager. initSettings builds the
 * device list and the flat channelList, and must run before initUi, because initUi reads the
 * manager, the name arrays and the screen count it sets. Surface callbacks (onLifecycle) and
 * native callbacks (onNotify, posted to the handler and handled in onHandler) drive connect,
 * resume and pause through connect, resumeChannel and pauseChannel, which keep each Channel's
 * connecting, connected, paused and frame flags in step. Every play function (sound, capture,
 * record, stream, talk, PTZ, remote play) acts on the channel at lastClickIndex and is gated on
 * its I-frame flag. stopAllFunc must run before any page, window-count or orientation change so
 * that recording, audio and talk are closed on the channel that started them.
 */
package com.dratelor.play.ui;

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
import android.text.style.ForegroundColorSpan;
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

import com.jovetech.CloudSee.play.R;
import com.dratelor.Jni;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.SuperFileUtils;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.bean.AlarmDeviceBean;
import com.dratelor.mix.bean.LanUser;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.bean.Device;
import com.dratelor.play.devsettings.DeviceSet2Activity;
import com.dratelor.play3.modularization.AppBridgeUtil;
import com.dratelor.play3.tools.PlayConsts;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play3.tools.PlayUtil;
import com.dratelor.play3.tools.RegularUtil;
import com.dratelor.play.tools.YSTAccountUtil;
import com.dratelor.play3.ui.ChangeStreamAdapter;
import com.dratelor.play3.ui.ConnectObject;
import com.dratelor.play3.ui.JVPlayFaildReasonActivity;
import com.dratelor.play3.ui.JVRemotePlayActivity;
import com.dratelor.play3.ui.MutiScreenAdapter;
import com.dratelor.play3.ui.PlayActivity;
import com.dratelor.play3.ui.PlayFuncAdapter;
import com.dratelor.play3.ui.PlayWindowManager;
import com.dratelor.play3.ui.StreamAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the window manager's UI callbacks (onClick, onGesture, onLongClick, onLifecycle,
 * onNotify) as well as the View.OnClickListener events of its own controls, and routes all native
 * notifications through onHandler.
 */
public class JVPlayActivity extends PlayActivity implements
		PlayWindowManager.OnUiListener {

	private final static String TAG = "JVPlayActivity";

	/* 用于区分是Tab分页还是大窗分窗 */
	public static final int SCREEN_COUNT_1 = 1;
	/**
	 * Window counts per page are perfect squares, so a page is a sqrt(n) by sqrt(n) grid; the
	 * multi-screen grid item at position i maps to (i + 2)^2, so 0 gives 4, 1 gives 9 and 2 gives
	 * 16.
	 */
	public static final int SCREEN_COUNT_4 = 4;
	public static final int SCREEN_COUNT_9 = 9;
	public static final int SCREEN_COUNT_16 = 16;
	/**
	 * Static, so the count outlives a single activity instance; initSettings sets it first and
	 * realChangeWindow is the only place that changes it later, and most branches in this class
	 * test it against SCREEN_COUNT_1.
	 */
	private static int CURRENT_SCREEN_COUNT = SCREEN_COUNT_1;
	/**
	 * Border colours for window containers: blue marks the selected window in grid mode, black is
	 * the single-window background, and -1 as an ARGB int is 0xFFFFFFFF, an opaque white used to
	 * clear the previous selection.
	 */
	private static int COLOR_SELECTED = 0xFF0000FF;
	private static int COLOR_DEFAULT = -1;
	private static int COLOR_BLACK = 0xFF000000;

	/**
	 * Fixed surface buffer size applied by the WHAT_DUMMY message; -1 means unset, and
	 * setFixedSize is skipped unless both values are positive.
	 */
	private static int HEIGHT = -1, WIDTH = -1;

	/**
	 * Two taps on the same window within 500 ms count as a double click in onClick(Channel, ...),
	 * which switches between single and multi-window layouts.
	 */
	private static final int DELAY_DOUBLE_CHECKER = 500;
	/**
	 * Poll interval used when WHAT_CHECK_SURFACE finds a window on the page still without a
	 * surface; the same message is re-sent until every surface exists.
	 */
	private static final int DELAY_CHECK_SURFACE = 500;

	private static final int WHAT_DUMMY = 1;
	private static final int WHAT_CHECK_SURFACE = 32;

	private static final int RESUME_VIDEO_MIN_PEROID = 100;
	private static final int CONNECTION_MIN_PEROID = 300;
	/**
	 * Pause between successive disconnect requests in DisConnectAllThread, so a device with many
	 * live channels gets one request every 100 ms.
	 */
	private static final int DISCONNECTION_MIN_PEROID = 100;

	/**
	 * Seven sound-track frames each for the left, right and horizontal talk indicators;
	 * updateMicStatus picks one index 0..6 for all of them, and index 0 is the resting frame
	 * restored when talk stops.
	 */
	private int[] leftSoundTrackImgArray = { R.drawable.img_soundtrack_left_0,
			R.drawable.img_soundtrack_left_1, R.drawable.img_soundtrack_left_2,
			R.drawable.img_soundtrack_left_3, R.drawable.img_soundtrack_left_4,
			R.drawable.img_soundtrack_left_5, R.drawable.img_soundtrack_left_6 };
	private int[] rightSoundTrackImgArray = {
			R.drawable.img_soundtrack_right_0, R.drawable.img_soundtrack_right_1,
			R.drawable.img_soundtrack_right_2, R.drawable.img_soundtrack_right_3,
			R.drawable.img_soundtrack_right_4, R.drawable.img_soundtrack_right_5,
			R.drawable.img_soundtrack_right_6 };
	private int[] horSoundTrackImgArray = { R.drawable.img_soundtrack_hor_0,
			R.drawable.img_soundtrack_hor_1, R.drawable.img_soundtrack_hor_2,
			R.drawable.img_soundtrack_hor_3, R.drawable.img_soundtrack_hor_4,
			R.drawable.img_soundtrack_hor_5, R.drawable.img_soundtrack_hor_6 };
	/**
	 * Icon order must match R.array.play_function_array and the switch in mOnItemClickListener: 0
	 * sound, 1 capture, 2 record, 3 stream, 4 talk, 5 PTZ, 6 remote play, 7 device settings.
	 */
	private int[] playFuncImgIdArray = { R.drawable.ic_sound_close,
			R.drawable.ic_capture, R.drawable.ic_record,
			R.drawable.ic_stream, R.drawable.ic_call, R.drawable.ic_yt,
			R.drawable.ic_remote_play, R.drawable.ic_dev_set };
	/**
	 * Positions 0, 1 and 2 stand for 4, 9 and 16 windows; realChangeWindow selects position
	 * sqrt(count) - 2.
	 */
	private int[] multiScreenImgIdArray = { R.drawable.selector_screen4,
			R.drawable.selector_screen9, R.drawable.selector_screen16 };

	private String[] playFuncNameArray;
	private String[] multiScreenNameArray;

	// 字体大小数组
	public int[] testSizeConnectingArray = { 14, 10, 8, 6 };

	/* 云台id */
	private final int ptzIndex = 0;
	/* 语音对讲id */
	private final int singleCallIndex = 1;
	/* 视频对讲id */
	private final int doubleCallIndex = 2;
	/* 码流切换id */
	private final int streamChangeIndex = 3;

	/**
	 * Decides the starting layout in initSettings: true sizes the grid from the selected device's
	 * channel count, false always starts in a single window.
	 */
	private boolean isConnectAll = false;//true-同时连接所有通道，false-单独连接当前一个通道
	private int deviceIndex = 0;// 初始显示的设备
	private int channelIndex = 0;// 初始显示的通道

	/**
	 * In this mode no device list is loaded from the app; initSettings builds one Device from the
	 * intent extras, so deviceList holds exactly one entry and deviceIndex is 0.
	 */
	private boolean isLanFunction = false;// 局域网模式
	boolean isIpConn = false;// true-IP录像机实时播放，false-NVR实时播放
	private String deviceIP;// 局域网模式设备ip
	/**
	 * Index into channelList of the selected window; sound, record, talk, PTZ, stream and gestures
	 * all act on this channel, and changeBorder is the method that moves it.
	 */
	private int lastClickIndex = -1;// 最后一次点击的index
	/**
	 * Page the ViewPager shows; onPageSelected still reads the old value to disconnect the page
	 * being left, and only then stores the new one.
	 */
	private int currentPageIndex = 0;// 页面chaneelList容器中的索引，重连需要

	// 功能按钮
	private RelativeLayout overlapRL;
	private PlayFuncAdapter playFuncAdapter;
	private GridView multiScreenGridView, playFuncGridView;
	private MutiScreenAdapter mutiScreenAdapter;

	private TopBarLayout mTopBarView;
	private RelativeLayout playVerRL, playHorRL, playBackGroud;
	private TextView linkStateTV, shortLinkStateTV, streamChangingTV,
			devNumTV;
	private ImageView fullScreenIV, soundHImg, captureHImg, recordHImg,
			callHImg, remotePlayHImg, ptzHImg, changeStreamHImg,
			notFullScreenHImg, leftHImg, rightHImg, closeChangeStreamImg;
	private TextView titleH;
	private Button callMoveBtn;
	/* 云台界面控件 */
	private ImageView closePtzImg, upImg, rightImg, downImg, leftImg;
	private ImageView autoImg, bbdImg, bbxImg, bjdImg, bjxImg;
	private TextView ptzSpeedStrTV;
	private SeekBar ptzSeekBar;
	/* 云台速度 */
	private TextView ptzSpeedTV;
	/* 云台速度最大值 */
	private static final int ptzProBarMax = 255;
	/* 云台功能默认速度 */
	private static final int ipcDefaultSpeed = 120;
	/**
	 * Last PTZ speed chosen on the seek bar, clamped to at least 3; it is sent to the device when
	 * the user lifts the finger.
	 */
	private int currentYTSpeed = 0;//当前云台功能速度
	private GridView changeStreamGV;

	/* 语音对讲 */
	private ImageView leftSingleSoundTrack, rightSingleSoundTrack,
			leftDoubleSoundTrack, rightDoubleSoundTrack;
	private Button singleCallBtn, doubleCallBtn;
	private TextView singleCallVerTV, doubleCallVerTV;
	private ImageView closeSingleCallImg, closeDoubleCallImg;

	/**
	 * The four overlay panels; initUi adds them to overLayArrayList in this order, so ptzIndex 0,
	 * singleCallIndex 1, doubleCallIndex 2 and streamChangeIndex 3 select the matching panel in
	 * showFuncLayout.
	 */
	private LinearLayout ptzLL, singCallLL, doubleCallLL, streamChangeLL;

	boolean helperEnabled = false;

	// 切换码流
	private ChangeStreamAdapter changeStreamAdapter;
	protected StreamAdapter streamAdapter;
	protected ListView streamLV;
	private PopupWindow streamPopupWindow;

	/**
	 * Every channel of every device shown, flattened; setChannels sets each Channel's index to its
	 * position here, and that index is also the window number passed to PlayUtil and to the
	 * handler messages as arg1.
	 */
	private ArrayList<Channel> channelList;
	/**
	 * Channels on the visible page; WHAT_CHECK_SURFACE, ConnectThread and onLifecycle use it to
	 * tell whether a channel is on screen now.
	 */
	private ArrayList<Channel> currentPageChannelList;
	private ArrayList<Device> deviceList;
	private MyPagerAdapter adapter;
	private MyViewPager playPageViewPager;
	private PlayWindowManager manager;

	/**
	 * True while the one-way talk button is held; the accepted-talk message uses it to tell
	 * whether the user is already pressing.
	 */
	private boolean longClicking = false;
	/**
	 * Set by changeStream and cleared when the device reports its stream parameters, so the
	 * end-of-switch text shows once and the I-frame notice is skipped during a switch.
	 */
	private boolean changingStream = false;

	/**
	 * Time of the previous window tap; 0 means no tap yet, so the first tap is always single.
	 */
	private long lastClickTime = 0;

	// 母窗布局
	private ArrayList<View> overLayArrayList = new ArrayList<View>();

	/**
	 * Drag state for callMoveBtn: moving is set once a drag exceeds 5 px, and downTime dates the
	 * press so a release under 1000 ms counts as a tap.
	 */
	protected boolean moving = false;
	protected long downTime = 0l;

	private ArrayList<ConnectObject> connectObjectArrayList = null;

	/**
	 * Set only by backMethod when the page is really closing; the disconnect branch of message 161
	 * then marks the window with the error2 text.
	 */
	boolean finishing = false;

	private CustomDialog mAccountTipDialog;
	protected CustomDialog mAccountModifyDialog;

	/**
	 * Handles page turns: closes play functions, disconnects or pauses channels that are no longer
	 * visible, then polls for the new page's surfaces before connecting them.
	 */
	ViewPager.OnPageChangeListener playOnPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int index) {
			try {
				stopAllFunc();
				// In single-window mode each page is one channel, so the page index equals the
				// channel index; only the new channel and its two neighbours keep their
				// connection.
				if (SCREEN_COUNT_1 == CURRENT_SCREEN_COUNT) {// 单窗口切换标志
											// 处理越界问题,确保见最多断开左右两边即可
					disconnectOtherWindow(index);
					playPageViewPager.setDisableSliding(false);
				} else {
					// 4窗口以上的，翻页的时候，延迟一下，保证onDestory运行完毕
					playPageViewPager.setDisableSliding(true);
					// 翻到下一个页面时,断开当前页面所有连接
					boolean needSleep = false;
					// currentPageIndex still holds the page being left here, so this walks its
					// channels and asks each live or connecting one to disconnect.
					ArrayList<Channel> validList = manager
							.getValidChannelList(currentPageIndex);
					for (int i = 0, size = validList.size(); i < size; i++) {
						if (validList.get(i).isConnected()
								|| validList.get(i).isConnecting()) {
							PlayUtil.disConnectWindow(validList.get(i)
									.getIndex());
							validList.get(i).setHasShownNotDratelorDev(false);
							MyLog.e(TAG,
									"AboutPlay_onPageSelected_disConnectWindow:index"
											+ validList.get(i).getIndex());
							needSleep = true;
						}
					}
					// The 400 ms wait blocks the calling thread, and it happens only when at least
					// one disconnect request was just issued.
					if (needSleep) {// 有没断线的时候sleep一下
						Thread.sleep(400);
					}
				}

				MyLog.e(TAG, "MyViewPager1_disable=true");
				// 需要先移除前一次消息，否则会有冲突出现只能出现第一次之后的某个index
				handler.removeMessages(WHAT_CHECK_SURFACE);
				// The new page's channels must be stored before the check message runs, because
				// WHAT_CHECK_SURFACE reads currentPageChannelList.
				currentPageChannelList = manager.getValidChannelList(index);

				// arg1 carries the old page and arg2 the new page; in single-window mode the
				// handler uses arg2 directly as the channelList index to resume.
				handler.sendMessage(handler.obtainMessage(
						WHAT_CHECK_SURFACE, currentPageIndex,
						index));
				// The selection stays on lastClickIndex if that channel is on the new page,
				// otherwise it moves to the page's first window; for example with 4 windows, page
				// 1 holds indexes 4 to 7, so a selection of 2 moves to 4.
				int clickIndex = currentPageChannelList.get(0).getIndex();
				for (int i = 0, size = currentPageChannelList.size(); i < size; i++) {
					if (lastClickIndex == currentPageChannelList.get(i)
							.getIndex()) {
						clickIndex = lastClickIndex;
						break;
					}
				}
				changeBorder(clickIndex);

				if (SCREEN_COUNT_1 == CURRENT_SCREEN_COUNT) {
					try {
						// At either end of the list one get throws IndexOutOfBounds and the catch
						// swallows it; at index 0 that also skips pausing index + 1, but
						// disconnectOtherWindow has already paused it.
						pauseChannel(channelList.get(index - 1));
						pauseChannel(channelList.get(index + 1));
					} catch (Exception e) {
						e.printStackTrace();
					}
					setDevNumTVInfo(index);
				}

				// Updated last because everything above needed the page being left.
				currentPageIndex = index;
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
	};

	/**
	 * Animates the talk indicators; updateMicStatus re-posts this every 200 ms, so the loop runs
	 * until some caller removes it from the handler.
	 */
	protected Runnable mUpdateMicStatusTimer = new Runnable() {
		public void run() {
			updateMicStatus();
		}
	};

	/**
	 * PTZ speed slider: progress changes only update the label and currentYTSpeed, and the speed
	 * is applied once, when tracking stops.
	 */
	SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			try {
				Channel tempChannel = channelList.get(lastClickIndex);
				setPTZSpeed(currentYTSpeed);
				// For a homeIPCFlag of 0 the speed is cached under the device number plus
				// "_yt_speed"; message 162 reads that key back when the device's frame info
				// arrives.
				if (0 == tempChannel.getHomeIPCFlag()) {
					// 需要缓存对应设备的速度值
					MySharedPreference.putInt(tempChannel.getParent()
							.getFullNo() + "_yt_speed", tempChannel.getParent()
							.getPtzSpeed());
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
			try {
				// 速度最小为3
				int speed = progress > 3 ? progress : 3;
				// The slider runs 0 to 255 and values at or under 3 are raised to 3, so dragging
				// to 1 shows and sends 3.
				currentYTSpeed = speed;
				ptzSpeedTV.setText(currentYTSpeed + "");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Long press starts one-way talk only: it stops playing device audio, starts the indicator
	 * animation and starts sending microphone audio; returning true keeps a plain click from
	 * firing as well.
	 */
	View.OnLongClickListener callOnLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			if (channelList.get(lastClickIndex).isSingleVoice()) {
				longClicking = true;
				PlayUtil.stopAudioMonitor(lastClickIndex);
				singleCallVerTV.setText(R.string.lose_to_stop);
				callMoveBtn.setText(R.string.lose_to_stop);
				updateMicStatus();// 闪烁音轨
				PlayUtil.startRecordSendAudio(lastClickIndex);
			}
			return true;
		}
	};

	View.OnTouchListener callOnTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Two-way calls ignore this listener, and it returns false so the button's other
			// handlers still see the event.
			if (!channelList.get(lastClickIndex).isSingleVoice()) {
				return false;
			}
			// Releasing the press reverses the long-press steps: device audio resumes, the
			// indicator animation stops and microphone sending ends.
			if (event.getAction() == MotionEvent.ACTION_UP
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
				callMoveBtn.setCompoundDrawablesWithIntrinsicBounds(
						null, // left
						getResources().getDrawable(R.drawable.ic_hor_call), // top
						null, // right
						null);
				PlayUtil.stopRecordSendAudio(lastClickIndex);// close
			}
			return false;
		}
	};

	/**
	 * Makes the landscape talk button draggable and also decides whether a release counts as a tap
	 * (toggle two-way call) or as the end of a held one-way talk.
	 */
	View.OnTouchListener moveOnTouchListener = new View.OnTouchListener() {

		private int lastX;
		private int lastY;

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			int deltaX = 0;// 移动距离
			int deltaY = 0;
			switch (event.getAction()) {
			// Raw screen coordinates are stored so each MOVE adds only the distance moved since
			// the previous event.
			case MotionEvent.ACTION_DOWN:
				downTime = System.currentTimeMillis();
				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				deltaX = (int) event.getRawX() - lastX;
				deltaY = (int) event.getRawY() - lastY;
				// A drag of more than 5 px on either axis marks the gesture as moving, so the
				// later UP is not taken as a tap.
				if (Math.abs(deltaX) > 5 || Math.abs(deltaY) > 5) {
					moving = true;
				}
				// b is computed from the top edge and t from the bottom edge, matching the (left,
				// top, right, bottom) order of View.layout below.
				int l = callMoveBtn.getLeft() + deltaX;
				int b = callMoveBtn.getTop() + deltaY;
				int r = callMoveBtn.getRight() + deltaX;
				int t = callMoveBtn.getBottom() + deltaY;

				// 下面判断移动是否超出屏幕
				if (l < 0) {
					// Horizontal position is clamped to 0..mScreenHeight and vertical to
					// 0..mScreenWidth, keeping the button size; for example a 100 px button
					// dragged to l = -20 ends at l = 0, r = 100.
					l = 0;
					r = l + callMoveBtn.getWidth();
				}
				if (r > mScreenHeight) {
					r = mScreenHeight;
					l = r - callMoveBtn.getWidth();
				}
				if (b < 0) {
					b = 0;
					t = b + callMoveBtn.getHeight();
				}
				if (t > mScreenWidth) {
					t = mScreenWidth;
					b = t - callMoveBtn.getHeight();
				}
				callMoveBtn.layout(l, b, r, t);

				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) callMoveBtn
						.getLayoutParams();
				// The final position is kept as right and bottom margins measured from the same
				// bounds as the clamping above.
				params.setMargins(0, 0, mScreenHeight - r, mScreenWidth - t);
				callMoveBtn.setLayoutParams(params);

				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_UP:
				// A press shorter than 1000 ms is a tap; a longer one is treated as the end of a
				// held one-way talk and runs the same release steps as callOnTouchListener.
				boolean isClick = (((int) (System.currentTimeMillis() - downTime)) < 1000);
				if (isClick) {
					// A tap toggles two-way talk only when the button was not dragged, the
					// selected channel has its I-frame and the channel is not in one-way mode.
					boolean shouldProcess = (!moving
							&& allowFunction() && !channelList.get(
							lastClickIndex).isSingleVoice());// 开启关闭真正对讲
					if (shouldProcess) {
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
					callMoveBtn.setCompoundDrawablesWithIntrinsicBounds(
							null, // left
							getResources().getDrawable(
									R.drawable.ic_hor_call), // top
							null, // right
							null);
					PlayUtil.stopRecordSendAudio(lastClickIndex);// close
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
	 * Only the four close buttons act here: they end any active talk and bring back the function
	 * grid; the PTZ direction images also use this listener, but their work happens in
	 * PTZLongClickListener.
	 */
	View.OnClickListener imageOnClickListener = new View.OnClickListener() {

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
	 * Shared by the stream, multi-screen and function grids; the grid is told apart by the
	 * AdapterView id.
	 */
	AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int index,
				long arg3) {
			int id = arg0.getId();
			if (id == R.id.changestream_gridview) {
				// Grid positions are 0-based but stream numbers start at 1, the same numbering
				// changeStreamTextColor uses to index array_stream.
				changeStream(index + 1);
			} else if (id == R.id.multiscreen_gridview) {
				mutiScreenAdapter.setSelectedIndex(index);
				mutiScreenAdapter.notifyDataSetChanged();
				// Position 0, 1, 2 becomes 4, 9, 16 windows; choosing the current count does
				// nothing.
				int screenNum = (int) Math.pow(index + 2, 2);
				if (CURRENT_SCREEN_COUNT != screenNum) {
					changeWindow(screenNum);
				}
			} else if (id == R.id.playfunc_gridview) {
				// Every function first needs the I-frame of the selected channel; allowFunction
				// shows a wait message otherwise.
				if (!allowFunction()) {
					return;
				}
				// In grid mode a function tap only switches back to a single window and asks the
				// user to wait; the function is not run.
				if (SCREEN_COUNT_1 != CURRENT_SCREEN_COUNT) {
					changeOneScreen();
					ToastUtils.show(JVPlayActivity.this, R.string.wait_change_one_screen);
					return;
				}
				toStatistics(index);
				switch (index) {
				case 0:// 声音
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
				case 1:// 抓拍
					capture(lastClickIndex);
					playFuncAdapter.notifyDataSetChanged();
					break;
				case 2:// 录像
					if (record(lastClickIndex, channelList
							.get(lastClickIndex).getChannel(), true, channelList.get(lastClickIndex).isSupportVIFrame())) {
						recordHImg.setImageResource(R.drawable.ic_recording);
						playFuncAdapter.setRecordOpen(true);
						playFuncAdapter.notifyDataSetChanged();
					} else {
						recordHImg.setImageResource(R.drawable.ic_record_hor);
						playFuncAdapter.setRecordOpen(false);
						playFuncAdapter.notifyDataSetChanged();
					}
					break;
				case 3:// 码流
					if (!allowFunction()) {
						return;
					}
					// Stream switching is offered only for device types 4 and 5, which are also
					// the types that open text chat in message 162.
					if (channelList.get(lastClickIndex).getParent()
							.getDeviceType() != 4
							&& channelList.get(lastClickIndex).getParent()
									.getDeviceType() != 5) {
						ToastUtils.show(JVPlayActivity.this,
								getString(R.string.device_not_support_this_func));
					} else {
						// streamIndex is the MobileQuality value from the device's parameters, or
						// -1 when the device did not report one.
						if (channelList.get(lastClickIndex).getStreamIndex() >= 0) {
							showFuncLayout(false, streamChangeIndex);
						} else {
							ToastUtils.show(JVPlayActivity.this,
									getString(R.string.update_device_to_support_this_func));
						}
					}
					break;
				case 4:// 对讲
					callMethod();
					break;
				case 5:// 云台
					// The speed slider and its labels are shown only for device type 4; for other
					// types the PTZ panel offers direction and zoom buttons only.
					if (channelList.get(lastClickIndex).getParent()
							.getDeviceType() == 4) {
						ptzSpeedStrTV.setVisibility(View.VISIBLE);
						ptzSeekBar.setVisibility(View.VISIBLE);
						ptzSpeedTV.setVisibility(View.VISIBLE);
					} else {
						ptzSpeedStrTV.setVisibility(View.INVISIBLE);
						ptzSeekBar.setVisibility(View.GONE);
						ptzSpeedTV.setVisibility(View.GONE);
					}
					showFuncLayout(false, ptzIndex);
					break;
				case 6:// 远程回放
					remotePlay();
					break;
				case 7:// 设备设置
					runDevSet();
					break;
				default:
					break;
				}
			}
		}
	};

	/**
	 * Reads the intent, builds deviceList and channelList and picks the starting window count;
	 * initUi later relies on manager, the name arrays and CURRENT_SCREEN_COUNT set here.
	 */
	@Override
	protected void initSettings() {
		try {
			playFuncNameArray = getResources().getStringArray(
					R.array.play_function_array);
			multiScreenNameArray = getResources().getStringArray(
					R.array.play_multiscreen_array);
			isLanFunction = getIntent().getBooleanExtra("isLanFunction", false);
			isConnectAll = getIntent().getBooleanExtra("isConnectAll", false);//true-同时连接所有通道，false-单独连接当前一个通道
			if (isLanFunction) {
				isIpConn = getIntent().getBooleanExtra("isIpConn", false);
				deviceIP = getIntent().getStringExtra("mFormNumber");
				int mFormPort = getIntent().getIntExtra("mFormPort", 0);
				String mFormUser = getIntent().getStringExtra("mFormUser");
				String mFormPwd = getIntent().getStringExtra("mFormPwd");
				int mChannelCount = getIntent().getIntExtra("mChannelCount", 0);
				// A missing or non-positive channel count becomes 1, so the LAN device always has
				// at least one channel.
				if (mChannelCount <= 0) {
					mChannelCount = 1;
				}

				Device device;
				// The two modes put deviceIP in different constructor positions: first for an IP
				// recorder, third behind the fixed "H1" value otherwise.
				if (isIpConn) {
					device = new Device(deviceIP, mFormPort, "", mFormUser,
							mFormPwd, mChannelCount);
				} else {
					device = new Device("H1", mFormPort, deviceIP, mFormUser,
							mFormPwd, mChannelCount);
				}

				deviceIndex = 0;
				channelIndex = getIntent().getIntExtra("channelIndex", 0);
				deviceList = new ArrayList<Device>();
				deviceList.add(device);
			} else {
				deviceIndex = getIntent().getIntExtra("deviceIndex", 0);
				channelIndex = getIntent().getIntExtra("channelIndex", 0);

				// 获得全部设备
				deviceList = (ArrayList<Device>) AppBridgeUtil
						.getDeviceList(this);
				// finish() does not return; the rest of this method still runs, and any exception
				// from an invalid deviceIndex is caught below.
				if (null != deviceList && 0 != deviceList.size()
						&& deviceIndex < deviceList.size()) {
					AppBridgeUtil.updateDeviceUseRate(this, deviceIndex);
				} else {
					finish();
				}
			}

			// The manager must exist before setChannels, which registers every channel with it.
			manager = PlayWindowManager.getIntance(this);
			setChannels();
			// For example a device with 6 channels starts in the 9-window grid; when isConnectAll
			// is false the count is always 1.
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
	 * Maps a channel count to the smallest grid that holds it: 0 or 1 gives 1, 2 to 4 gives 4, 5
	 * to 9 gives 9, and anything above 9 gives 16, so a 20-channel device shows 16 per page.
	 */
	private int getScreenCountByChannelCount(int channelCount) {
		int screenCount = SCREEN_COUNT_1;
		if (channelCount > 1 && channelCount <= 4) {
			screenCount = SCREEN_COUNT_4;
		} else if (channelCount > 4 && channelCount <= 9) {
			screenCount = SCREEN_COUNT_9;
		} else if (channelCount > 9) {
			screenCount = SCREEN_COUNT_16;
		}
		return screenCount;
	}

	/**
	 * Inflates the layout, wires every control to its listener, then builds the first page with
	 * changeWindow; that call must come last because it reaches the function grids, adapters and
	 * window views created above.
	 */
	@Override
	protected void initUi() {
		super.initUi();
		setContentView(R.layout.activity_play);

		// 顶部Bar
		mTopBarView = (TopBarLayout) findViewById(R.id.topbar);
		mTopBarView.setTopBar(R.drawable.selector_back_icon,
				R.drawable.ic_multi_screen, R.string.video_play, this);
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
		overLayArrayList.add(ptzLL);
		overLayArrayList.add(singCallLL);
		overLayArrayList.add(doubleCallLL);
		overLayArrayList.add(streamChangeLL);

		// 播放相关竖屏
		playBackGroud = (RelativeLayout) findViewById(R.id.play_relativelayout);
		playPageViewPager = (MyViewPager) findViewById(R.id.play_viewpager);
		playPageViewPager.setContext(this);
		adapter = new MyPagerAdapter();
		// The pager starts without an adapter; realChangeWindow attaches MyPagerAdapter once the
		// manager has built the page views.
		playPageViewPager.setAdapter(null);
		playVerRL = (RelativeLayout) findViewById(R.id.play_ver_layout);
		View helperView = (View) findViewById(R.id.rlyt_helper);
		// The debug helper panel is visible only when PlaySettings reports debug mode.
		if (PlaySettings.getInstance().isDebugMode()) {
			helperView.setVisibility(View.VISIBLE);
		}
		linkStateTV = (TextView) findViewById(R.id.linkstate_textview);
		linkStateTV.setVisibility(View.VISIBLE);
		linkStateTV.setOnClickListener(this);
		shortLinkStateTV = (TextView) findViewById(R.id.shortlink_textview);
		streamChangingTV = (TextView) findViewById(R.id.changingstream_textview);
		devNumTV = (TextView) findViewById(R.id.devnumber_textview);
		playPageViewPager.setLayoutParams(reParamsVer);

		// 横屏UI
		playHorRL = (RelativeLayout) findViewById(R.id.play_hor_layout);
		soundHImg = (ImageView) findViewById(R.id.sound_himg);
		captureHImg = (ImageView) findViewById(R.id.capture_himg);
		recordHImg = (ImageView) findViewById(R.id.record_himg);
		callHImg = (ImageView) findViewById(R.id.call_himg);
		callMoveBtn = (Button) findViewById(R.id.call_movebtn);
		// The floating talk button stays hidden until the device accepts a talk request (message
		// 164, code 66).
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

		// 切换码流布局
		changeStreamGV = (GridView) findViewById(R.id.changestream_gridview);
		changeStreamAdapter = new ChangeStreamAdapter(this);
		changeStreamGV.setAdapter(changeStreamAdapter);
		changeStreamGV.setOnItemClickListener(mOnItemClickListener);
		closeChangeStreamImg = (ImageView) findViewById(R.id.changestream_close_img);
		closeChangeStreamImg.setOnClickListener(imageOnClickListener);

		recordingLayout = (LinearLayout) findViewById(R.id.recording_layout);
		recordingPointImg = (ImageView) findViewById(R.id.recording_img);
		recordingTimeTV = (TextView) findViewById(R.id.recording_textview);

		// 双向语音对讲
		doubleCallVerTV = (TextView) findViewById(R.id.doublecall_ver_tv);
		closeDoubleCallImg = (ImageView) findViewById(R.id.doublecall_close_img);
		doubleCallBtn = (Button) findViewById(R.id.doublecall_ver_btn);
		closeDoubleCallImg.setOnClickListener(imageOnClickListener);
		doubleCallBtn.setOnClickListener(this);

		// 单向语音对讲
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

		// 云台控制布局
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
		// Matches ptzProBarMax, so the slider covers speeds 0 to 255 before the minimum of 3 is
		// applied.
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
		// The touch listener returns false, so the click listener above still receives taps on the
		// same image.
		upImg.setOnTouchListener(new PTZLongClickListener());
		downImg.setOnTouchListener(new PTZLongClickListener());
		leftImg.setOnTouchListener(new PTZLongClickListener());
		rightImg.setOnTouchListener(new PTZLongClickListener());
		autoImg.setOnTouchListener(new PTZLongClickListener());
		bbdImg.setOnTouchListener(new PTZLongClickListener());
		bbxImg.setOnTouchListener(new PTZLongClickListener());
		bjdImg.setOnTouchListener(new PTZLongClickListener());
		bjxImg.setOnTouchListener(new PTZLongClickListener());

		// currentPageIndex and lastClickIndex were set by setChannels, so the first page opens on
		// the selected channel.
		changeWindow(CURRENT_SCREEN_COUNT);
		setDevNumTVInfo(lastClickIndex);
		currentPageChannelList = manager.getValidChannelList(currentPageIndex);
		playPageViewPager.setLongClickable(true);
		playPageViewPager.setOnPageChangeListener(playOnPageChangeListener);

	}

	/**
	 * Back goes through backMethod, which either leaves landscape or disconnects everything before
	 * closing.
	 */
	@Override
	public void onBackPressed() {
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

	/**
	 * Closes play functions and pauses every window before the activity leaves the foreground; in
	 * single-window mode the window also gets the resuming4 text, which it keeps until video comes
	 * back.
	 */
	@Override
	protected void onPause() {
		stopAllFunc();
		callMoveBtn.setVisibility(View.GONE);
		multiScreenGridView.setVisibility(View.GONE);
		manager.pauseAll();
		closeAccountDialog();
		if (CURRENT_SCREEN_COUNT == SCREEN_COUNT_1) {
			handler.sendMessage(handler.obtainMessage(4641, lastClickIndex,
					R.string.resuming4, null));
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Resuming is delayed 300 ms through message 4629, which calls manager.resumeAll.
		handler.sendEmptyMessageDelayed(4629, 300);
		super.onResume();
	}

	/**
	 * Sets the selected window's viewport to the unzoomed size; changeOrientation calls it before
	 * requesting the new orientation, so landscape (2) yields the portrait size, e.g. mScreenWidth
	 * 1080 with one window gives 1080 x 864, matching what message 162 stores.
	 */
	public void changeOriginSize() {
		int width = 0, height = 0;
		if (2 == playConfiguration.orientation) {
			width = mScreenWidth / Math.abs(CURRENT_SCREEN_COUNT);
			height = (int) (mScreenWidth * 0.8f)/ Math.abs(CURRENT_SCREEN_COUNT);
		} else {
			width = mScreenHeight / Math.abs(CURRENT_SCREEN_COUNT);
			height = mScreenWidth / Math.abs(CURRENT_SCREEN_COUNT);
		}
		PlayUtil.setViewPort(lastClickIndex, 0, 0, width, height);
		channelList.get(lastClickIndex).setLastPortWidth(width);
		channelList.get(lastClickIndex).setLastPortHeight(height);
	}

	/**
	 * Handles every message posted by onNotify and by this class; arg1 is usually the window index
	 * and arg2 a result code or string resource.
	 */
	@Override
	public void onHandler(int what, int arg1, int arg2, Object obj) {
		switch (what) {
		case WHAT_DUMMY: {
			// Applies the fixed buffer size to the first CURRENT_SCREEN_COUNT windows, and only
			// when WIDTH and HEIGHT were set.
			for (int i = 0; i < CURRENT_SCREEN_COUNT; i++) {
				SurfaceView view = manager.getChannel(i).getSurfaceView();
				if (view != null && WIDTH > 0 && HEIGHT > 0) {
					MyLog.d(TAG, "setFixedSize-" + i + ": " + WIDTH + "x"
							+ HEIGHT);
					view.getHolder().setFixedSize(WIDTH, HEIGHT);
				}
			}

			break;
		}
		// arg1 is passed to updateRecordCount unchanged.
		case 2: {
			updateRecordCount(arg1);
			break;
		}
		// Connecting waits until every window on the page has a surface; otherwise the same
		// message is re-posted every 500 ms with the same page numbers.
		case WHAT_CHECK_SURFACE: {
			// 当前页所有画面的句柄都准备好后再连接
			int size = currentPageChannelList.size();
			boolean allHasSurface = true;
			for (int i = 0; i < size; i++) {
				if (currentPageChannelList.get(i).getSurface() == null) {
					allHasSurface = false;
					break;
				}
			}
			if (allHasSurface) {
				// One window per page: arg2 is both the page and the channel index, so that
				// channel is resumed directly on this thread.
				if (SCREEN_COUNT_1 == CURRENT_SCREEN_COUNT) {
					resumeChannel(channelList.get(arg2));
					break;
				}
				// In grid mode each slot gets its own ConnectThread, so resumeChannel and its
				// connect calls run off the handler's thread.
				for (int i = 0; i < size; i++) {
					new ConnectThread(i).start();
				}
				break;
			}
			handler.sendMessageDelayed(handler.obtainMessage(
					WHAT_CHECK_SURFACE, arg1, arg2), DELAY_CHECK_SURFACE);
			break;
		}
		// Connection state change: arg1 is the window, arg2 the result code, obj an optional JSON
		// payload; talk is always marked off and paging is re-enabled after the grid page turn
		// disabled it.
		case 161: {
			Channel tempChannel0 = channelList.get(arg1);
			// 开始连接时语音对讲应该是关闭的
			tempChannel0.setVoiceCalling(false);
			MyLog.e("JVPlayActivity", "AboutPlay_55-connectChange-index="
					+ arg1 + ";connectRes=" + arg2);
			playPageViewPager.setDisableSliding(false);
			switch (arg2) {
			// -3 clears every connection flag without touching the window's visible state.
			case -3:// 连接之后是否是断开状态的标志
				MyLog.e("JVPlayActivity",
						"AboutPlay_55-connectChange_RealDisconnected,index="
								+ arg1);
				tempChannel0.setPaused(false);
				tempChannel0.setIFRAMEOK(false);
				tempChannel0.setOFrameOK(false);
				tempChannel0.setConnected(false);
				tempChannel0.setConnecting(false);
				break;
			// Success clears the stored error and resets the viewport origin; the loading text
			// stays until a frame arrives.
			case 1: { // connect ok
				tempChannel0.setErrorMsg("");
				tempChannel0.setConnectChange(true);
				tempChannel0.setLastPortLeft(0);
				tempChannel0.setLastPortBottom(0);

				changeLinkState(arg1, R.string.connect_ok, 1);
				// A userDataLen above 0 marks the channel as supporting VI frames; record and
				// remote play pass that flag on.
				if (null != obj) {
					try {
						if (!"".equalsIgnoreCase(obj.toString())) {
							JSONObject dataObj = new JSONObject(obj.toString());
							int dataLen = dataObj.getInt("userDataLen");
							if (dataLen > 0) {
								tempChannel0.setSupportVIFrame(true);
							} else {
								tempChannel0.setSupportVIFrame(false);
							}
							MyLog.e("SupportVIFrame",
									"JVPlayActivity，connectChange："
											+ "isSupportVIFrame="
											+ tempChannel0
													.isSupportVIFrame());
							MyLog.e("JVN_DATA_VI", "JVN_DATA_VI:what=" + what
									+ ";arg1=" + arg1 + ";arg2="
									+ arg2 + ";obj="
									+ obj.toString());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			}
			// Disconnect closes play functions first; the error2 text appears only when the page
			// is closing, otherwise the window keeps its current look.
			case 2: {
				MyLog.e("JVPlayActivity",
						"AboutPlay_55-connectChange-1-index=" + arg1
								+ ";connectRes=" + arg2);
				stopAllFunc();
				MyLog.e("JVPlayActivity",
						"AboutPlay_55-connectChange-2-index=" + arg1
								+ ";connectRes=" + arg2);
				if (finishing) {
					changeLinkState(arg1, R.string.error2, 3);
				}
				tempChannel0.setPaused(false);
				tempChannel0.setConnected(false);
				tempChannel0.setConnecting(false);
				tempChannel0.setIFRAMEOK(false);
				tempChannel0.setOFrameOK(false);
				break;
			}
			// Unlike the other failures, codes 3 and 8 leave the channel marked connected after
			// requesting the disconnect.
			case 3: {
				PlayUtil.disConnectWindow(arg1);
				channelList.get(arg1).setHasShownNotDratelorDev(false);
				changeLinkState(arg1, R.string.error3, 3);
				tempChannel0.setErrorMsg("");
				tempChannel0.setConnected(true);
				tempChannel0.setConnecting(false);
				tempChannel0.setIFRAMEOK(false);
				tempChannel0.setOFrameOK(false);
				break;
			}
			// obj carries a JSON object whose "msg" is looked up in PlayConsts.linkFailedMap; an
			// unknown message shows connfailed_timeout, and a bad JSON payload shows error4.
			case 4: {
				PlayUtil.disConnectWindow(arg1);
				try {
					JSONObject errorObj = new JSONObject(obj.toString());
					String errorMsg = errorObj.getString("msg");
					MyLog.e("JVPlayActivity",
							"AboutPlay_55-connectChange-index=" + arg1
									+ ";connectRes=" + arg2
									+ ";errorMsg=" + errorMsg);
					tempChannel0.setErrorMsg(errorMsg);
					int temErroResID = -1;
					if (PlayConsts.linkFailedMap.containsKey(errorMsg)) {
						temErroResID = PlayConsts.linkFailedMap
								.get(errorMsg);
					}
					// connect_failed_error20 opens the account dialog only for the selected
					// channel in single-window mode, so a grid of failing windows does not stack
					// dialogs.
					if (temErroResID < 0) {
						temErroResID = R.string.connfailed_timeout;
					} else if (temErroResID == R.string.connect_failed_error20) {
						if (!isLanFunction) {
							if (SCREEN_COUNT_1 == CURRENT_SCREEN_COUNT
									&& lastClickIndex == arg1) {
								// Outside LAN mode the dialog needs the device's position in the
								// app's list, found by the device number; in LAN mode deviceIndex
								// already points at the single device.
								int index = AppBridgeUtil.getIndexByGuid(tempChannel0.getParent().getFullNo());
								showAccountTipDialog(index);
							}
						} else {
							if (SCREEN_COUNT_1 == CURRENT_SCREEN_COUNT
									&& lastClickIndex == arg1) {
								showAccountTipDialog(deviceIndex);
							}
						}
					}
					changeLinkState(arg1, temErroResID, 3);
				} catch (JSONException e) {
					e.printStackTrace();
					changeLinkState(arg1, R.string.error4, 3);
				}

				tempChannel0.setConnected(false);
				tempChannel0.setConnecting(false);
				tempChannel0.setIFRAMEOK(false);
				tempChannel0.setOFrameOK(false);
				break;
			}
			case 5: {
				PlayUtil.disConnectWindow(arg1);
				changeLinkState(arg1, R.string.error5, 3);
				tempChannel0.setErrorMsg("");
				tempChannel0.setConnected(false);
				tempChannel0.setConnecting(false);
				tempChannel0.setIFRAMEOK(false);
				tempChannel0.setOFrameOK(false);
				break;
			}
			// Codes 6 and 7 also close recording, sound and talk, since the link they used is
			// gone.
			case 6: {
				PlayUtil.disConnectWindow(arg1);
				stopAllFunc();

				changeLinkState(arg1, R.string.error6, 3);
				tempChannel0.setErrorMsg("");
				tempChannel0.setConnected(false);
				tempChannel0.setConnecting(false);
				tempChannel0.setIFRAMEOK(false);
				tempChannel0.setOFrameOK(false);
				break;
			}
			case 7: {
				PlayUtil.disConnectWindow(arg1);
				stopAllFunc();

				changeLinkState(arg1, R.string.error7, 3);
				tempChannel0.setErrorMsg("");
				tempChannel0.setConnected(false);
				tempChannel0.setConnecting(false);
				tempChannel0.setIFRAMEOK(false);
				tempChannel0.setOFrameOK(false);
				break;
			}
			case 8: {
				PlayUtil.disConnectWindow(arg1);
				changeLinkState(arg1, R.string.error8, 3);
				tempChannel0.setErrorMsg("");
				tempChannel0.setConnected(true);
				tempChannel0.setConnecting(false);
				tempChannel0.setIFRAMEOK(false);
				tempChannel0.setOFrameOK(false);
				break;
			}
			case 9: {
				PlayUtil.disConnectWindow(arg1);
				changeLinkState(arg1, R.string.error9, 3);
				tempChannel0.setErrorMsg("");
				tempChannel0.setConnected(false);
				tempChannel0.setConnecting(false);
				tempChannel0.setIFRAMEOK(false);
				tempChannel0.setOFrameOK(false);
				break;
			}
			default:
				break;
			}
			break;
		}
		// First video frame info for window arg1: the video is shown only if that window is on the
		// visible page; obj is a JSON object describing device type, size and audio.
		case 162: {
			final Channel tempChannel = channelList.get(arg1);
			MyLog.e("JVPlayActivity", "AboutPlay_OFrame_OK-index="
					+ arg1 + ";\nSurfaceWidth="
					+ tempChannel.getSurfaceView().getWidth()
					+ ";SurfaceHeight="
					+ tempChannel.getSurfaceView().getHeight());
			MyLog.e("JVPlayActivity",
					"AboutPlay_55-connectChange-oOK-index=" + arg1
							+ ",surface=" + tempChannel.getSurface()
							+ ",isPaused=" + tempChannel.isPaused());
			// A window that is connected but off screen, such as a pre-connected neighbour in
			// single-window mode, stays paused here until it becomes visible.
			ArrayList<Channel> resumeChannelList = manager
					.getValidChannelList(currentPageIndex);
			boolean hasSurface = false;
			for (int i = 0, size = resumeChannelList.size(); i < size; i++) {
				if (resumeChannelList.get(i).getIndex() == arg1) {
					hasSurface = true;
					break;
				}
			}
			if (hasSurface) {
				MyLog.e("JVPlayActivity",
						"AboutPlay_55-connectChange-oOK-1-no_surface_begin_index="
								+ arg1 + ",isPaused="
								+ tempChannel.isPaused());
				boolean result = PlayUtil.resumeVideo(tempChannel.getIndex(),
						tempChannel.getSurface());
				MyLog.e("JVPlayActivity",
						"AboutPlay_55-connectChange-oOK-2-no_surface_begin_index="
								+ arg1 + ",isPaused="
								+ tempChannel.isPaused());
				// paused is the inverse of the resume result, so a failed resume leaves the
				// channel for resumeChannel to retry.
				tempChannel.setPaused(!result);
			}
			MyLog.e("JVPlayActivity",
					"AboutPlay_55-connectChange-oOK-3-index=" + arg1);
			changeLinkState(arg1, R.string.o_ok, 1);

			tempChannel.setOFrameOK(true);
			tempChannel.setConnected(true);
			tempChannel.setConnecting(false);
			MyLog.e("JVPlayActivity",
					"AboutPlay_55-connectChange-oOK-4-index=" + arg1);
			// sendOnlyI and sendFull each go out once per change of layout: grids above 4 windows
			// ask for the reduced stream and set sendCMD, and returning to 4 or fewer sends the
			// full request and clears it.
			if (CURRENT_SCREEN_COUNT > 4 && !tempChannel.isSendCMD()) {
				PlayUtil.sendOnlyI(arg1);
				tempChannel.setSendCMD(true);
			} else if (CURRENT_SCREEN_COUNT <= 4 && tempChannel.isSendCMD()) {
				PlayUtil.sendFull(arg1);
				tempChannel.setSendCMD(false);
			}
			MyLog.e("JVPlayActivity",
					"AboutPlay_55-connectChange-oOK-5-index=" + arg1);

			try {
				if (obj != null) {
					MyLog.e("JVPlayActivity",
							"AboutPlay_OFrame_OK-index=" + arg1
									+ ";obj!=null=" + obj.toString());
				} else {
					MyLog.e("JVPlayActivity", "AboutPlay_OFrame_OK-index="
							+ arg1 + ";obj==null=" + obj);
				}

				// The viewport is reset to mScreenWidth x 0.8 * mScreenWidth at the origin, the
				// same size changeOriginSize gives a single portrait window.
				JSONObject frameObj = new JSONObject(String.valueOf(obj));

				if (null != frameObj) {
					int deviceType = frameObj.optInt("device_type");
					tempChannel.getParent().setDeviceType(deviceType);
					tempChannel.getParent().setJFH(
							frameObj.optBoolean("is_jfh"));

					tempChannel.setVideoWidth(frameObj.optInt("width"));
					tempChannel.setVideoHeight(frameObj.optInt("height"));

					tempChannel.setLastPortWidth(mScreenWidth);
					tempChannel.setLastPortHeight((int) (mScreenWidth * 0.8f));
					tempChannel.setLastPortLeft(0);
					tempChannel.setLastPortBottom(0);
					MyLog.e("JVPlayActivity",
							"AboutPlay_OFrame_OK-index-E=" + arg1
									+ ";mScreenWidth=" + mScreenWidth
									+ ";mScreenHeight=" + mScreenHeight
									+ ";videoWidth="
									+ tempChannel.getVideoWidth()
									+ ";videoHeight="
									+ tempChannel.getVideoHeight());
					MyLog.e("JVPlayActivity",
							"AboutPlay_55-connectChange-oOK-6-index="
									+ arg1);

					// An audio_bit of 8 on device type 1 disables talk; callMethod shows "not
					// supported" for such channels.
					if (8 == frameObj.getInt("audio_bit") && 1 == deviceType) {
						tempChannel.setSupportVoice(false);
					} else {
						tempChannel.setSupportVoice(true);
					}

					// Types 4 and 5 open text chat; the device's agreement (message 165, code 82)
					// leads to the stream parameter request.
					if (deviceType == 4 || deviceType == 5) {
						MyLog.e("JVPlayActivity",
								"AboutTextChat_request Text Chat,index="
										+ arg1);
						PlayUtil.requestTextChat(arg1);
					}

					MyLog.e("JVPlayActivity",
							"AboutPlay_55-connectChange-oOK-7-index="
									+ arg1);
					// One-way versus two-way talk follows the type of the device of the window
					// that sent this message.
					if (deviceType == 4) {
						if (2 == tempChannel.getParent().getType()) {
							// 单向语音
							tempChannel.setSingleVoice(true);
						} else {
							tempChannel.setSingleVoice(false);
						}
						// A cached speed of 0 counts as none, so the default of 120 is used
						// instead.
						int speed = MySharedPreference
								.getInt(tempChannel.getParent()
										.getFullNo() + "_yt_speed");
						MyLog.e("JVPlayActivity", "OFrame_cachePtzSpeed="
								+ speed);
						if (speed == 0) {
							speed = ipcDefaultSpeed;
						}
						if (arg1 == lastClickIndex) {
							setPTZSpeed(speed);
						} else {
							tempChannel.getParent().setPtzSpeed(speed);
						}
					} else {
						tempChannel.setSingleVoice(false);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			MyLog.e("JVPlayActivity",
					"AboutPlay_OFrame_OK-index-X=" + arg1
							+ ";mScreenWidth=" + mScreenWidth
							+ ";mScreenHeight=" + mScreenHeight
							+ ";videoWidth=" + tempChannel.getVideoWidth()
							+ ";videoHeight=" + tempChannel.getVideoHeight()
							+ ";\nSurfaceWidth="
							+ tempChannel.getSurfaceView().getWidth()
							+ ";SurfaceHeight="
							+ tempChannel.getSurfaceView().getHeight());
			MyLog.e("JVPlayActivity",
					"AboutPlay_55-connectChange-oOK-8-index=" + arg1);
			MyLog.e("8888888888", "OFrame,recording=" + recording);
			// A recording in progress is passed to record with false first, then two seconds
			// later, if still in single-window mode and the app is in the foreground, record is
			// called again with true; in grid mode only the video path is shown.
			if (recording) {
				record(lastClickIndex, tempChannel.getChannel(), false,
						tempChannel.isSupportVIFrame());
				MyLog.e("8888888888", "OFrame,recording111111="
						+ recording);
				new Handler().postDelayed(new Runnable() {
					public void run() {
						if (CURRENT_SCREEN_COUNT == 1) {
							boolean isAppIsInBackground = isApplicationInBackground(JVPlayActivity.this);
							if (!isAppIsInBackground) {
								ToastUtils
										.show(JVPlayActivity.this,
												R.string.video_change);
								record(lastClickIndex,
										tempChannel.getChannel(), true,
										tempChannel.isSupportVIFrame());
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
							ToastUtils
									.show(JVPlayActivity.this,
											getResources()
													.getString(
															R.string.video_path)
													+ PlayConsts.VIDEO_PATH);
						}
					}
				}, 2000);
			}
			break;
		}
		// Talk status for the selected channel; arg2 selects request accepted (66), stopped (67)
		// or preview (65).
		case 164: {
			MyLog.e("JVPlayActivity", "CallChat_callback");
			Channel tempChannel2 = channelList.get(lastClickIndex);

			switch (arg2) {
			case 65:// 预览成功
				MyLog.e("JVPlayActivity",
						"CallChat_callback_.........................");
				break;
			case 66:// 同意主控，开始对讲
				MyLog.e("JVPlayActivity", "CallChat_accept");
				// The panel shown depends on one-way versus two-way mode, and the floating button
				// is shown in both cases.
				if (channelList.get(lastClickIndex).isSingleVoice()) {
					showFuncLayout(false, singleCallIndex);
				} else {
					showFuncLayout(false, doubleCallIndex);
				}
				callMoveBtn.setVisibility(View.VISIBLE);
				if (tempChannel2.isSingleVoice()) {
					MyLog.e("JVPlayActivity",
							"JVN_RSP_CHATACCEPT-主控同意对讲了！longClicking="
									+ longClicking);
					// 单向语音播放对讲声音
					if (longClicking) {
						ToastUtils.show(this, R.string.speak_now);
					} else {
						singleCallVerTV.setText(R.string.press_to_talk);
						callMoveBtn.setText(R.string.press_to_talk);
					}
				} else {
					// Two-way talk starts the indicator loop, sends microphone audio and resumes
					// device audio only after the device accepts.
					ToastUtils.show(this, R.string.call_open);
					updateMicStatus();
					doubleCallBtn
							.setBackgroundResource(R.drawable.ic_call_ver_selected);
					doubleCallVerTV.setText(R.string.lose_to_close);
					callMoveBtn.setText(R.string.lose_to_close);
					PlayUtil.startRecordSendAudio(lastClickIndex);// agree
					PlayUtil.resumeAudio(lastClickIndex);
				}
				dismissDialog();
				// voiceCalling is set here rather than when the request is sent, so closeCall and
				// the talk toggles see a call only after acceptance.
				tempChannel2.setVoiceCalling(true);
				break;
			case 67:// 主控停止对讲
				MyLog.e("JVPlayActivity", "CallChat_stop");
				// If a call was running the labels return to their idle text; otherwise the device
				// refused or was busy, so the panel closes and one-way monitoring stops.
				if (tempChannel2.isVoiceCalling()) {
					doubleCallVerTV.setText(R.string.press_to_open);
					if (tempChannel2.isSingleVoice()) {
						callMoveBtn.setText(R.string.press_to_talk);
					} else {
						ToastUtils.show(this, R.string.call_close);
						callMoveBtn.setText(R.string.press_to_open);
					}
				} else {
					ToastUtils.show(this, R.string.already_speak_state);
					if (tempChannel2.isSingleVoice()) {
						callMoveBtn.setVisibility(View.GONE);
						MyLog.e("JVPlayActivity",
								"CallChat_stop_sinleCall_stopAudioMonitor1");
						PlayUtil.stopAudioMonitor(lastClickIndex);
						MyLog.e("JVPlayActivity",
								"CallChat_stop_sinleCall_stopAudioMonitor2");
					}
					showFuncLayout(true, 0);
				}
				dismissDialog();
				tempChannel2.setVoiceCalling(false);
				break;
			default:
				break;
			}
			break;
		}
		// Text chat traffic for window arg1: 81 carries data, 82 is the device agreeing to chat,
		// 83 refusing.
		case 165: {
			switch (arg2) {
			case 81:
				try {
					MyLog.e("JVPlayActivity",
							"AboutTextChat_get Text Data,index=" + arg1);
					MyLog.e("JVPlayActivity",
							"AboutTextData=" + obj.toString());
					// Any parse failure below, including a non-numeric value passed to
					// Integer.parseInt, is caught by the outer catch and only printed.
					JSONObject textObj = new JSONObject(obj.toString());

					switch (textObj.getInt("flag")) {
					// flag 0 reports the motor speed; a reply without it falls back to the default
					// speed of 120.
					case 0: {
						String tString = textObj.getString("msg");
						HashMap<String, String> map = PlayUtil
								.genMsgMap(tString);
						if (map.containsKey("motorspeed")) {
							int value = Integer.parseInt(map
									.get("motorspeed"));
							MyLog.e("JVPlayActivity",
									"streamFlags_motorspeed=" + value);
							setPTZSpeed(value);
						} else {
							setPTZSpeed(ipcDefaultSpeed);
							MyLog.e("JVPlayActivity",
									"streamFlags_motorspeed not contain; to get local.");
						}

						break;
					}
					// flag 3 carries the stream parameters as one string that PlayUtil.genMsgMap
					// splits into keys.
					case 3: {// 参数
						StringBuffer sb = new StringBuffer();
						String tString1 = textObj.getString("msg");
						HashMap<String, String> map = PlayUtil.genMsgMap(tString1);

						int mobileQuality = -1;// 混合码流的判断
						// MobileQuality is the current stream number; if it is missing, with or
						// without MainStreamQos, the stream index stays -1.
						if (map.containsKey("MobileQuality")) {
							mobileQuality = Integer.parseInt(map
									.get("MobileQuality"));
							MyLog.e("JVPlayActivity",
									"streamFlags_mobileQuality="
											+ mobileQuality);
						} else if (map.containsKey("MainStreamQos")) {
							mobileQuality = -1;
							MyLog.e("JVPlayActivity",
									"streamFlags_mobileQuality not contain "
											+ ",has MainStreamQos="
											+ mobileQuality);
						} else {
							mobileQuality = -1;
							MyLog.e("JVPlayActivity",
									"streamFlags_mobileQuality not contain "
											+ ", MainStreamQos not contain");
						}
						sb.append("mobileQuality=" + mobileQuality + ";");

						int mobileCH = -1;
						if (map.containsKey("MobileCH")) {
							mobileCH = Integer
									.parseInt(map.get("MobileCH"));
							MyLog.e("JVPlayActivity",
									"streamFlags_mobileCH=" + mobileCH);
							channelList.get(arg1).setMobileCH(mobileCH);
						} else {
							channelList.get(arg1).setMobileCH(-1);
							MyLog.e("JVPlayActivity",
									"streamFlags_mobileCH not contain");
						}
						sb.append("mobileCH=" + mobileCH + ";");

						int homeIPCFlag = -1;
						if (map.containsKey("HomeIPCFlag")) {
							homeIPCFlag = Integer.parseInt(map
									.get("HomeIPCFlag"));
							MyLog.e("JVPlayActivity",
									"streamFlags_homeIPCFlag=" + homeIPCFlag);
							channelList.get(arg1).setHomeIPCFlag(homeIPCFlag);
						} else {
							MyLog.e("JVPlayActivity",
									"streamFlags_homeIPCFlag not contain");
						}
						sb.append("homeIPCFlag=" + homeIPCFlag + ";");

						int moveSpeed = -1;
						if (map.containsKey("moveSpeed")) {
							moveSpeed = Integer.parseInt(map
									.get("moveSpeed"));
							MyLog.e("JVPlayActivity",
									"streamFlags_movespeed=" + moveSpeed);
							// moveSpeed is applied only when HomeIPCFlag is 1; when it is absent
							// the motor speed is requested and arrives later as flag 0.
							if (1 == homeIPCFlag) {
								setPTZSpeed(moveSpeed);
							} else {
								MyLog.e("JVPlayActivity", "streamFlags_has moveSpeed but not has homeIPCFlag, do nothing.");
							}
						} else {
							MyLog.e("JVPlayActivity", "streamFlags_movespeed not contain; to get motorspeed.");
							//可能没有收到“移动速度”，先请求一次，如果收到速度会自动更新UI
							PlayUtil.getMotorSpeed(arg1);
						}
						sb.append("movespeed=" + moveSpeed + ";");

						// A raw substring test on the message decides mixed-stream support, which
						// changeStream passes on.
						if (tString1.contains("MobileQuality")) {
							channelList.get(arg1).setMobileQuality(true);
						} else {
							channelList.get(arg1)
									.setMobileQuality(false);
						}
						MyLog.e("JVPlayActivity",
								"AboutTextChat_get Stream Data,index="
										+ arg1 + ";streamData:"
										+ sb.toString());
						// The short summary, e.g.
						// "mobileQuality=2;mobileCH=-1;homeIPCFlag=1;movespeed=120;", is what the
						// debug link-state text shows.
						channelList.get(arg1).setShortStreamData(
								sb.toString());
						channelList.get(arg1).setStreamData(tString1);
						channelList.get(arg1).setStreamIndex(
								mobileQuality);
						// Adapters are 0-based while stream numbers start at 1; a missing
						// MobileQuality (-1) gives -2, which changestream_himg treats as "update
						// the device".
						if (arg1 == lastClickIndex) {
							changeStreamAdapter.setSelectedIndex(mobileQuality - 1);
							streamAdapter.setSelectedIndex(mobileQuality - 1);
							changeStreamAdapter.notifyDataSetChanged();
						}
						// A pending switch ends when the device reports its parameters: the end
						// text is shown and message 4364 hides it two seconds later.
						if (changingStream) {
							changingStream = false;
							changeStreamTextColor(false, mobileQuality);
							handler.sendMessageDelayed(handler
									.obtainMessage(4364),
									2000);
						}// 主控反馈时提示切换成功

						break;
					}
					// flag 20 hands the whole object to checkPower for the selected channel.
					case 20:
						if (null == textObj) {
							ToastUtils
									.show(this,
											getString(R.string.devset_dev_return_error));
							dismissDialog();
							return;
						}
						checkPower(textObj, lastClickIndex);
						break;
					default:
						break;
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// After chat is agreed the stream parameters are requested; they arrive as code 81
			// with flag 3.
			case 82:
				MyLog.e("JVPlayActivity",
						"AboutTextChat_agree Text Chat,index=" + arg1);
				PlayUtil.requesStreamData(arg1);
				MyLog.e("JVPlayActivity",
						"AboutTextChat_request Stream Data,index="
								+ arg1);
				break;
			case 83:
				MyLog.e("JVPlayActivity",
						"AboutTextChat_not agree Text Chat,index="
								+ arg1);
				break;
			default:
				break;
			}
			break;
		}
		// I-frame received: the channel counts as connected and playing, and the loading views are
		// hidden through state 2.
		case 169: {
			Channel tempChannel1 = channelList.get(arg1);
			// The 4644 notice runs once per connection and not during a stream switch; disconnect
			// paths clear the flag so the next connection shows it again.
			if (!changingStream && !tempChannel1.isHasShownNotDratelorDev()) {// 1切换期间不显示；2连接期间只显示一次
				changeLinkState(arg1, R.string.i_ok, 4644);
				tempChannel1.setHasShownNotDratelorDev(true);
			}
			tempChannel1.setIFRAMEOK(true);
			tempChannel1.setConnected(true);
			tempChannel1.setConnecting(false);
			tempChannel1.setPaused(false);
			MyLog.e("JVPlayActivity",
					"AboutPlay_55-connectChange-iOK-index=" + arg1);
			changeLinkState(arg1, R.string.i_ok, 2);
			break;
		}
		// Link statistics are shown only in single-window mode; obj is a JSON array, and each
		// entry overwrites the text of the previous one.
		case 170: {
			MyLog.e("JVPlayActivity", "Play-CALL_STAT_REPORT: "
					+ what + ", " + arg1 + ", " + arg2
					+ ", " + obj);
			if (CURRENT_SCREEN_COUNT != SCREEN_COUNT_1) {
				break;
			}

			try {
				JSONArray array = new JSONArray(obj.toString());
				JSONObject jsonObj;
				for (int i = 0, len = array.length(); i < len; i++) {
					jsonObj = array.getJSONObject(i);
					// The long text, including the device's user name, password and address, is
					// built only while linkStateTV is visible; the short rates are always updated.
					if (linkStateTV.getVisibility() == View.VISIBLE) {
						StringBuilder sb = new StringBuilder(
								String.format("%.1fk/%.1fk/D:%.1fk/AJ:%.1fk/VJ:%.1fk/N:%.1fk/\nAL:%dk/VL:%dk",
										// V
										jsonObj.getDouble("kbps"),
										// A
										jsonObj.getDouble("audio_kbps"),
										// D
										jsonObj.getDouble("decoder_fps"),
										// AJ
										jsonObj.getDouble("audio_jump_fps"),
										// VJ
										jsonObj.getDouble("video_jump_fps"),
										// N
										jsonObj.getDouble("network_fps"),
										// AL
										jsonObj.getInt("audio_left"),
										// VL
										jsonObj.getInt("video_left")
								))
								.append("\nCWay:")
								.append(jsonObj.getBoolean("is_turn") ? "TURN"
										: "P2P")
								.append("\ntype=")
								.append(channelList.get(lastClickIndex)
										.getParent().getType())
								.append("\nhelper=").append(helperEnabled)
								.append("\nuser=")
								.append(channelList.get(lastClickIndex)
										.getParent().getUser())
								.append("\npwd=")
								.append(channelList.get(lastClickIndex)
										.getParent().getPwd())
								.append("\nIP=")
								.append(channelList.get(lastClickIndex)
										.getParent().getIp())
								.append("\nshortStreamData=")
								.append(channelList.get(lastClickIndex)
										.getShortStreamData())
								.append("\nPort=")
								.append(channelList.get(lastClickIndex)
										.getParent().getPort());

						linkStateTV.setText(sb.toString());
					}

					String temp = String.format("(%.1fk/%.1fk)",
							jsonObj.getDouble("kbps"),
							jsonObj.getDouble("audio_kbps"));
					shortLinkStateTV.setText(temp);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			break;
		}
		// Shows connecting1 on window arg1 and reconnects the selected channel, which may be a
		// different window.
		case 4363: {
			changeLinkState(arg1, R.string.connecting1, 1);
			resumeChannel(channelList.get(lastClickIndex));
			break;
		}
		case 4364: {
			// 隐藏切换码流Tips
			streamChangingTV.setVisibility(View.GONE);
			break;
		}
		// Posted by onResume after 300 ms.
		case 4629: {
			manager.resumeAll();
			break;
		}
		case 4640: {// 多画面切换一画面
			changeWindow(arg1);
			break;
		}
		case 4641: {// 连接中
			changeLinkState(arg1, arg2, 1);
			break;
		}
		case 4642: {// 连接失败
			changeLinkState(arg1, arg2, 3);
			break;
		}
		// Sent three seconds after state 4644 showed the notice, to hide it again.
		case 4643: {
			changeLinkState(arg1, 0, 4643);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Builds the landscape stream popup: the list uses array_stream, and a tap switches to stream
	 * position + 1 and closes the popup; size is one fifth by one quarter of mScreenWidth.
	 */
	protected void initStreamPopuptWindow() {
		LayoutInflater onLayoutInflater = LayoutInflater.from(this);
		View streamView = onLayoutInflater.inflate(
				R.layout.popwindow_stream, null);
		streamLV = (ListView) streamView.findViewById(R.id.stream_listview);
		streamAdapter = new StreamAdapter(this);
		String[] data = getResources().getStringArray(R.array.array_stream);
		streamAdapter.setData(data, null);
		streamLV.setAdapter(streamAdapter);
		streamLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int index,
					long arg3) {
				changeStream(index + 1);
				streamPopupWindow.dismiss();
			}
		});

		streamPopupWindow = new PopupWindow(streamView,
				mScreenWidth / 5, mScreenWidth / 4, true);
		streamPopupWindow.setTouchable(true);

		// Returning false lets every touch reach the popup's own handling.
		streamPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		streamPopupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.icon_transparent));
	}

	/**
	 * Toggles the popup above the landscape stream icon; with mScreenWidth 1080 it opens 72 px
	 * left of the icon and 24 px above it; the else branch creates the popup if it was dropped.
	 */
	public void popStreamWindow() {
		if (allowFunction()) {
			if (streamPopupWindow != null) {
				if (streamPopupWindow.isShowing()) {
					streamPopupWindow.dismiss();
				} else {
					int[] location = new int[2];
					changeStreamHImg.getLocationOnScreen(location);
					streamPopupWindow.showAtLocation(changeStreamHImg, 0,
							location[0] - mScreenWidth / 15, location[1]
									- streamPopupWindow.getHeight()
									- mScreenWidth / 45);
				}
			} else {
				initStreamPopuptWindow();

				int[] location = new int[2];
				changeStreamHImg.getLocationOnScreen(location);
				streamPopupWindow.showAtLocation(changeStreamHImg, 0,
						location[0] - mScreenWidth / 15, location[1]
								- streamPopupWindow.getHeight()
								- mScreenWidth / 45);
			}
		}
	}

	/**
	 * Window tap handler: a tap on a different window or after more than 500 ms is a single click,
	 * which acts on link-state elements or toggles the control bars and moves the selection; a
	 * quick second tap on the same window switches layouts.
	 */
	@Override
	public void onClick(Channel channel, boolean isLinkState, int eventType) {
		MyLog.v(TAG, "onClick: index=" + channel.getIndex());
		try {
			// 是否是单击
			boolean isSingleClick = true;
			// lastClickTime is updated on every call, so three quick taps count as single, double,
			// double.
			if (0 == lastClickTime) {
				isSingleClick = true;
				MyLog.e("clickEvent--", "单击:lastClickTime=" + lastClickTime);
			} else {
				int clickBetween = (int) (System.currentTimeMillis() - lastClickTime);
				if (clickBetween <= DELAY_DOUBLE_CHECKER) {
					isSingleClick = false;
					MyLog.e("clickEvent--", "双击:clickBetween=" + clickBetween);
				} else {
					isSingleClick = true;
					MyLog.e("clickEvent--", "单击:clickBetween=" + clickBetween);
				}
			}
			lastClickTime = System.currentTimeMillis();
			// 处理事件
			int clickIndex = mutiScreenAdapter.getSelectedScreen();
			// The value read from mutiScreenAdapter is a window count, compared with
			// SCREEN_COUNT_1 and passed to changeWindow.
			if (isSingleClick || lastClickIndex != channel.getIndex()) {
				if (isLinkState) {
					switch (eventType) {
					// 4368 is the element changeLinkState shows for failures listed in
					// linkFailedMap, and it opens the failure-reason page only in layouts of up to
					// 4 windows.
					case 4368:
						if (!channel.isConnecting()) {
							if (CURRENT_SCREEN_COUNT <= SCREEN_COUNT_4) {
								// 连接失败
								if (PlayConsts.linkFailedMap
										.containsKey(channel.getErrorMsg())) {
									Intent i = new Intent();
									i.setClass(this,
											JVPlayFaildReasonActivity.class);
									i.putExtra("errorMsg",
											channel.getErrorMsg());
									startActivity(i);
								}
							}
						}
						break;
					// 4357 is the element changeLinkState shows at retryImgSize on failed windows;
					// tapping it reconnects that channel.
					case 4357:
						resumeChannel(channel);
						break;
					default:
						break;
					}
				} else {
					// In landscape the horizontal bar toggles only when multi-screen is off, since
					// landscape multi-screen keeps the grid layout.
					if (2 == playConfiguration.orientation) {
						if (!PlaySettings.getInstance().isSupportMultiScreen()) {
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

					changeBorder(channel.getIndex());
				}
			} else if (CURRENT_SCREEN_COUNT == SCREEN_COUNT_1
					&& clickIndex != SCREEN_COUNT_1 && !longClicking) {
				// 双击单画面切换到选中的多画面
				boolean supportMultiScreen = PlaySettings.getInstance().isSupportMultiScreen();
				// Landscape ignores the double click unless multi-screen is supported; portrait
				// always switches to the grid selected in mutiScreenAdapter.
				if (2 == playConfiguration.orientation) {
					if (!supportMultiScreen) {
						MyLog.e("JVPlayActivity", "doubleClick1: index="
								+ channel.getIndex() + ";supportHorPtz="
								+ supportMultiScreen);
					} else {
						changeWindow(clickIndex);
						MyLog.e("JVPlayActivity", "doubleClick2: index="
								+ channel.getIndex() + ";supportHorPtz="
								+ supportMultiScreen);
					}
				} else {
					changeWindow(clickIndex);
					MyLog.e("JVPlayActivity", "doubleClick3: index="
							+ channel.getIndex() + ";supportHorPtz="
							+ supportMultiScreen);
				}
			}
			// 双击多画面切回单画面
			else if (CURRENT_SCREEN_COUNT != SCREEN_COUNT_1) {
				// A double click in any grid layout returns to a single window while longClicking
				// is irrelevant.
				changeWindow(SCREEN_COUNT_1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Landscape single-channel zoom and pan: the viewport (left, bottom, width, height) is kept on
	 * the selected Channel and sent with PlayUtil.setViewPort; at normal size, swipes become PTZ
	 * commands instead.
	 */
	@Override
	public void onGesture(int gesture, int what, int arg1, Point point,
			Point point1) {
		if (2 == playConfiguration.orientation
				&& !PlaySettings.getInstance().isSupportMultiScreen()) {
			Channel channel = channelList.get(lastClickIndex);
			SurfaceView surfaceView = channel.getSurfaceView();
			// Normal size means connected and the stored viewport height equals the surface
			// height, i.e. not zoomed.
			boolean isOriginSize = (channel.isConnected() && channel
					.getLastPortHeight() == surfaceView.getHeight());
			MyLog.e("JVPlayActivity", "originSize=" + isOriginSize + ";lastW="
					+ channel.getLastPortWidth() + ";surW="
					+ surfaceView.getWidth());
			MyLog.e("JVPlayActivity", "originSize=" + isOriginSize + ";lastW="
					+ channel.getLastPortHeight() + ";surW="
					+ surfaceView.getHeight());
			int surfaceWidth = surfaceView.getWidth();
			int surfaceHeight = surfaceView.getHeight();
			/**
			 * left在视频区域左下角点的坐标点，其他不变
			 */
			int left = channel.getLastPortLeft();
			// left and bottom are measured from the lower-left corner of the surface, so y values
			// are flipped with surfaceHeight - y below.
			int bottom = channel.getLastPortBottom();
			int width = channel.getLastPortWidth();
			int height = channel.getLastPortHeight();
			boolean redraw = false;
			switch (what) {
			case 5:
			case 6: {
				MyLog.e("JVPlayActivity", "originSize=" + isOriginSize
						+ ";双手缩放");
				// Pinch acts when already zoomed or when zooming in; a pinch-out at normal size is
				// ignored.
				if (width > surfaceWidth || (arg1 > 0)) {
					float wMultiple = point.x * 1.0f / surfaceWidth;
					float hMultiple = point.y * 1.0f / surfaceHeight;
					// Zooming in uses the larger of the two axis ratios and zooming out the
					// smaller; the size is then multiplied by (1 + multiple), e.g. a 1920 x 1080
					// surface with point (192, 54) and arg1 > 0 gives 0.1 and a 10% larger
					// viewport.
					float multiple = arg1 > 0 ? (wMultiple > hMultiple ? wMultiple
							: hMultiple)
							: (wMultiple < hMultiple ? wMultiple : hMultiple);
					// 以移动的点为中心点缩放
					int xMultiple = point1.x - left;
					// Offsets of the focal point from the viewport corner are scaled by the same
					// factor, so the point under the fingers stays put.
					int yMultiple = surfaceHeight - point1.y - bottom;
					left = point1.x - (int) (xMultiple * (multiple + 1));
					bottom = (surfaceHeight - point1.y)
							- (int) (yMultiple * (multiple + 1));
					width = (int) (width * (multiple + 1));
					height = (int) (height * (multiple + 1));
					// Shrinking to the surface size or smaller snaps back to the full, unzoomed
					// viewport.
					if (width > surfaceWidth && height >= surfaceHeight) {
						int MAX_DOUBLE = 4000;
						// Neither side may exceed 4000 px: the previous size is scaled so its
						// longer side is 4000, e.g. 3000 x 1688 becomes 4000 x 2250.
						if (width > MAX_DOUBLE || height > MAX_DOUBLE) {
							int mWidth = channel.getLastPortWidth();
							int mHeight = channel.getLastPortHeight();
							if (mWidth > mHeight) {
								float muWidth = (float) MAX_DOUBLE
										/ (float) mWidth;
								width = MAX_DOUBLE;
								height = (int) (mHeight * muWidth);
								left = point1.x - (int) (xMultiple * muWidth);
								bottom = (surfaceHeight - point1.y)
										- (int) (yMultiple * muWidth);
							} else {
								float muHeight = (float) MAX_DOUBLE
										/ (float) mHeight;
								width = (int) (mWidth * muHeight);
								height = MAX_DOUBLE;
								left = point1.x - (int) (xMultiple * muHeight);
								bottom = (surfaceHeight - point1.y)
										- (int) (yMultiple * muHeight);
							}
						}
					} else {
						width = surfaceWidth;
						height = surfaceHeight;
						left = 0;
						bottom = 0;
					}
					redraw = true;
				}
				break;
			}
			// Directions 2 and 4 pan vertically when zoomed; at normal size they are sent to the
			// camera as a short PTZ pulse.
			case 2:
			case 4: {
				if (isOriginSize) {
					MyLog.e("JVPlayActivity", "originSize=" + isOriginSize
							+ ";云台手势上下");
					sendPtzCmdByDirection(what);
				} else {
					MyLog.e("JVPlayActivity", "originSize=" + isOriginSize
							+ ";上下移动");
					left += point.x;
					bottom += point.y;
					redraw = true;
				}
				break;
			}
			case 1:
			case 3: {
				if (isOriginSize) {
					MyLog.e("JVPlayActivity", "originSize=" + isOriginSize
							+ ";云台手势左右");
					sendPtzCmdByDirection(what);
				} else {
					MyLog.e("JVPlayActivity", "originSize=" + isOriginSize
							+ ";左右移动");
					left += point.x;
					bottom += point.y;
					redraw = true;
				}
				break;
			}
			default:
				break;
			}

			if (redraw) {
				MyLog.e("JVPlayActivity", "originSize=" + isOriginSize
						+ ";needRedraw=" + redraw);

				// Clamping keeps the zoomed video covering the surface: left stays between
				// surfaceWidth - width and 0, and bottom between surfaceHeight - height and 0.
				if ((left + width) < surfaceWidth) {
					left = surfaceWidth - width;
				} else {
					if (left > 0) {
						left = 0;
					}
				}
				if ((bottom + height) < surfaceHeight) {
					bottom = surfaceHeight - height;
				} else {
					if (bottom > 0) {
						bottom = 0;
					}
				}

				// The stored viewport is the baseline for the next gesture.
				channel.setLastPortLeft(left);
				channel.setLastPortBottom(bottom);
				channel.setLastPortWidth(width);
				channel.setLastPortHeight(height);

				PlayUtil.setViewPort(lastClickIndex, left, bottom, width,
						height);
			}
		}
	}

	@Override
	public void onLongClick(Channel channel) {
	}

	@Override
	protected void saveSettings() {
	}

	/**
	 * Reports true only when the top task belongs to another package; an empty task list counts as
	 * foreground.
	 */
	public static boolean isApplicationInBackground(final Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
		if (taskList != null && !taskList.isEmpty()) {
			ComponentName topActivity = taskList.get(0).topActivity;
			if (topActivity != null
					&& !topActivity.getPackageName().equals(
							context.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Every window-manager notification becomes a handler Message, so all handling happens in
	 * onHandler in the order posted.
	 */
	@Override
	public void onNotify(int what, int arg1, int arg2, Object obj) {
		handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
	}

	/**
	 * Single-window paging: keeps the connection of page index, pauses its immediate neighbours
	 * and disconnects every other live or connecting channel; e.g. 5 channels at index 2 pause 1
	 * and 3 and disconnect 0 and 4.
	 */
	public void disconnectOtherWindow(int index) {
		MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_E");
		// At the first page the only neighbour is 1, so disconnecting starts at 2.
		if (0 == index) {// 第一个
			for (int i = 2; i < channelList.size(); i++) {
				if (channelList.get(i).isConnected()
						|| channelList.get(i).isConnecting()) {
					PlayUtil.disConnectWindow(i);
					channelList.get(i).setHasShownNotDratelorDev(false);
					MyLog.e("JVPlayActivity",
							"AboutPlay_00-pageChangeListener-left,disconnect,index="
									+ i);
				}
			}
			if (channelList.get(index + 1).isConnected()) {
				pauseChannel(channelList.get(index + 1));
				MyLog.e("JVPlayActivity",
						"AboutPlay_00-pageChangeListener-left,pause,index="
								+ (index + 1));
			}
			MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_1");
		} else if (index == channelList.size() - 1) {// 最后一个
			// At the last page the only neighbour is size - 2, so every index below it is
			// disconnected.
			for (int i = 0; i < channelList.size() - 2; i++) {
				if (channelList.get(i).isConnected()
						|| channelList.get(i).isConnecting()) {
					PlayUtil.disConnectWindow(i);
					channelList.get(i).setHasShownNotDratelorDev(false);
					MyLog.e("JVPlayActivity",
							"AboutPlay_00-pageChangeListener-right,disconnect,index="
									+ i);
				}
			}
			if (channelList.get(index - 1).isConnected()) {
				pauseChannel(channelList.get(index - 1));
				MyLog.e("JVPlayActivity",
						"AboutPlay_00-pageChangeListener-right,pause,index="
								+ (index - 1));
			}
			MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_2");
		} else {// 中间
			for (int i = 0; i < channelList.size(); i++) {
				if (channelList.get(i).isConnected()
						|| channelList.get(i).isConnecting()) {
					// Neighbours are paused only when fully connected; a neighbour still
					// connecting is left alone.
					if (index == i || index == i + 1 || index == i - 1) {
						// 不断开index及前后的连接，前后的只暂停
						if (index == i + 1 || index == i - 1) {
							if (channelList.get(i).isConnected()) {
								pauseChannel(channelList.get(i));
								MyLog.e("JVPlayActivity",
										"AboutPlay_00-pageChangeListener-center,pause,index="
												+ i);
							}
						}
					} else {
						PlayUtil.disConnectWindow(i);
						channelList.get(i).setHasShownNotDratelorDev(false);
						MyLog.e("JVPlayActivity",
								"AboutPlay_00-pageChangeListener-center,disconnect,index="
										+ i);
					}
				}
			}
			MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_3");
		}
		MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_X");
	}

	/**
	 * Starts connecting one channel: shows connecting2, builds an optional snapshot path, then
	 * calls PlayUtil.connectDevice with the surface when playing directly or with null to connect
	 * without drawing; a result above 0 is success.
	 */
	private boolean connect(Device deviceBean, Channel channelBean,
			final boolean isPlayDirectly, boolean isRetryConnect,
			boolean isResume) {
		MyLog.e("JVPlayActivity",
				"AboutPlay_22-connectChannel-E;index="
						+ channelBean.getIndex());
		int connectIntRes = -1;
		boolean result = false;
		// 显示loading画面
		handler.sendMessage(handler.obtainMessage(
				4641, channelBean.getIndex(),
				R.string.connecting2, null));
		MyLog.e("JVPlayActivity", "77777777777AboutPlay_55-connectChange-iOK-"
				+ "index=" + channelBean.getIndex() + "before connect,show loading");

		// 截图路径
		String tempSnapPath = null;
		// With scene snapshots on, the path is SCENE_PATH + device number + separator + channel
		// number + ".jpg", and the directory is created first.
		if (PlaySettings.getInstance().isSceneOn()) {
			tempSnapPath = PlayConsts.SCENE_PATH + deviceBean.getFullNo()
					+ File.separator;
			SuperFileUtils.createDirectory(tempSnapPath);
			tempSnapPath += (channelBean.getChannel() + ".jpg");
		}

		// connecting is set before the native call so a second resume during the attempt takes the
		// "connecting" branch instead of connecting again.
		if (null != deviceBean && null != channelBean) {
			channelBean.setConnecting(true);
			// 连接设备
			if (isPlayDirectly) {
				MyLog.e("JVPlayActivity", "AboutPlay_connect887" + ";index="
						+ channelBean.getIndex() + ";surface="
						+ channelBean.getSurface() + ";isPlayDirectly="
						+ isPlayDirectly + ";surface="
						+ channelBean.getSurface());
				connectIntRes = PlayUtil.connectDevice(channelBean, deviceBean,
						channelBean.getSurface(), tempSnapPath);
			} else {
				MyLog.e("JVPlayActivity", "AboutPlay_connect887" + ";index="
						+ channelBean.getIndex() + ";surface="
						+ channelBean.getSurface() + ";isPlayDirectly="
						+ isPlayDirectly);
				connectIntRes = PlayUtil.connectDevice(channelBean, deviceBean,
						null, tempSnapPath);
				MyLog.e("JVPlayActivity",
						"AboutPlay_88-SetPaused_Position4,index="
								+ channelBean.getIndex() + ";paused=true");
			}
			// On failure every flag is cleared, which lets the caller show the failed state and
			// allows a later retry.
			if (connectIntRes > 0) {
				result = true;
				channelBean.setPlayDirectly(isPlayDirectly);
			} else {
				channelBean.setPaused(false);
				channelBean.setConnected(false);
				channelBean.setConnecting(false);
				channelBean.setIFRAMEOK(false);
				channelBean.setOFrameOK(false);

				MyLog.e("JVPlayActivity",
						"AboutPlay_22-connectChannel-intRes;index="
								+ channelBean.getIndex() + ";connectIntRes="
								+ connectIntRes);
			}

			MyLog.e("JVPlayActivity", "AboutPlay_22-connectChannel-index="
					+ channelBean.getIndex() + ";start connect ;isPlayDirectly="
					+ isPlayDirectly);
		} else {
			MyLog.e("JVPlayActivity", "AboutPlay_22-connectChannel-index="
					+ channelBean.getIndex() + ";device is null or channel is null");
		}
		MyLog.e("JVPlayActivity", "AboutPlay_22-connectChannel-X;index="
				+ channelBean.getIndex() + ";connectIntRes=" + connectIntRes);
		return result;
	}

	/**
	 * Brings a channel back to playing according to its flags: connecting hands the current
	 * surface over, disconnected starts a direct connection, connected and paused resumes video on
	 * the surface, connected and playing does nothing.
	 */
	public boolean resumeChannel(Channel channelBean) {// 断线重连
		if (null == channelBean) {
			MyLog.e("JVPlayActivity",
					"AboutPlay_33-resumeChannel-Error;channel is null;");
			return false;
		}
		MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-E;index="
				+ channelBean.getIndex() + ",resume Channel"
				+ ",isOFrame=" + channelBean.isOFrameOK()
				+ ",isIFrame=" + channelBean.isIFRAMEOK()
				+ ",isPause=" + channelBean.isPaused()
				+ ",isConnecting=" + channelBean.isConnecting()
				+ ",isConnected=" + channelBean.isConnected());
		boolean resumeResult = false;
		if (!channelBean.isConnected()) {
			MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-1;index="
					+ channelBean.getIndex());
			// 未连接，断线
			if (channelBean.isConnecting()) {
				// 显示loading画面
				handler.sendMessage(handler.obtainMessage(
						4641,
						channelBean.getIndex(), R.string.connecting1, null));
				MyLog.e("JVPlayActivity",
						"77777777777AboutPlay_55-connectChange-iOK-index="
								+ channelBean.getIndex() + "is connecting,show loading");

				MyLog.e("JVPlayActivity",
						"AboutPlay_33-resumeChannel-index="
								+ channelBean.getIndex()
								+ ";is connecting do nothing,surface="
								+ channelBean.getSurface());
				// 连接中Surface销毁等于暂停，此时Surface是null
				PlayUtil.resumeSurface(channelBean.getIndex(),
						channelBean.getSurface());
				// Counted as success while connecting; the frame messages finish the job.
				resumeResult = true;
			} else {// 未连接&断线&重连
				// Connects with the surface so video plays as soon as frames arrive; failure posts
				// 4642 with connect_failed1.
				boolean connectResult = connect(channelBean.getParent(),
						channelBean, true, false, false);
				if (!connectResult) {
					// 连接失败；
					handler.sendMessage(handler
							.obtainMessage(
									4642,
									channelBean.getIndex(),
									R.string.connect_failed1, null));
					MyLog.e("JVPlayActivity",
							"AboutPlay_33-resumeChannel-index="
									+ channelBean.getIndex()
									+ ";connecting failed");
				} else {
					MyLog.e("yuyuyu1", "resume 调用连接");
					// 连接成功，点击修改pause
					channelBean.setPaused(false);
					MyLog.e("JVPlayActivity",
							"AboutPlay_33-resumeChannel-index="
									+ channelBean.getIndex()
									+ ";start connecting,surface="
									+ channelBean.getSurface());
					resumeResult = true;
				}
			}
		} else {// 已连接
			if (channelBean.isPaused()) {// 已连接&已暂停
				MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-2;index="
						+ channelBean.getIndex());
				// A connected but paused channel without a surface stays paused; its
				// surface-created callback will call this method again.
				if (channelBean.getSurface() != null) {
					MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-3;index="
							+ channelBean.getIndex());
					resumeResult = PlayUtil.resumeVideo(
							channelBean.getIndex(),
							channelBean.getSurface());
					MyLog.e("JVPlayActivity",
							"AboutPlay_33-resumeChannel-4;index="
									+ channelBean.getIndex() + "；resumeResult="
									+ resumeResult);
					// 视频恢复播放
					channelBean.setPaused(!resumeResult);
					MyLog.e("JVPlayActivity",
							"AboutPlay_33-resumeChannel-index="
									+ channelBean.getIndex() + ";paused resuming");
					// Failure keeps paused true and shows resuming3; success shows resuming4,
					// which the next I-frame hides.
					if (!resumeResult) {
						MyLog.e("JVPlayActivity",
								"AboutPlay_33-resumeChannel-4;index="
										+ channelBean.getIndex() + "；resumeResult="
										+ resumeResult + "1111111111111111111");
						// 视频恢复播放失败显示loading
						handler.sendMessage(handler.obtainMessage(
								4641,
								channelBean.getIndex(), R.string.resuming3,
								null));
					} else {
						MyLog.e("JVPlayActivity",
								"AboutPlay_33-resumeChannel-4;index="
										+ channelBean.getIndex() + "；resumeResult="
										+ resumeResult + "2222222222222222222");
						// 视频恢复播放成功显示loading
						handler.sendMessage(handler.obtainMessage(
								4641,
								channelBean.getIndex(), R.string.resuming4,
								null));
					}
				} else {
					MyLog.e("JVPlayActivity",
							"AboutPlay_33-resumeChannel-index="
									+ channelBean.getIndex()
									+ ";surface is null");
				}
			} else {
				MyLog.e("JVPlayActivity",
						"AboutPlay_33-resumeChannel:index="
								+ channelBean.getIndex()
								+ ";connected & !paused do nothing ");
			}
		}
		MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-X;index="
				+ channelBean.getIndex() + ";result=" + resumeResult);
		return resumeResult;
	}

	/**
	 * Pauses only a connected, unpaused channel and returns PlayUtil.pauseVideo's result; any
	 * other state returns false with no change.
	 */
	public boolean pauseChannel(Channel channelBean) {
		if (null == channelBean) {
			MyLog.e("JVPlayActivity",
					"AboutPlay_44-pauseChannel-Error;channel is null;");
			return false;
		}
		MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-E;index="
				+ channelBean.getIndex());
		boolean result = false;
		if (channelBean.isConnected()) {
			MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-1;index="
					+ channelBean.getIndex());
			// 已连接
			if (!channelBean.isPaused()) {
				MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-2;index="
						+ channelBean.getIndex());
				// paused is set before the native pause, so it stays true even if pauseVideo
				// reports failure.
				channelBean.setPaused(true);
				result = PlayUtil.pauseVideo(channelBean.getIndex());
				MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-6;index="
						+ channelBean.getIndex());
				MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-X;index="
						+ channelBean.getIndex() + ";videopause=" + result);
			}
		}

		MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-X;index="
				+ channelBean.getIndex() + ";result=" + result
				+ ",isOFrame=" + channelBean.isOFrameOK()
				+ ",isIFrame=" + channelBean.isIFRAMEOK()
				+ ",isPause=" + channelBean.isPaused()
				+ ",isConnecting=" + channelBean.isConnecting()
				+ ",isConnected=" + channelBean.isConnected());
		return result;
	}

	/**
	 * Rebuilds channelList from the selected device only, or from all devices in order, then
	 * numbers every channel by position and registers it with the manager in that order.
	 */
	public void setChannels() {
		currentPageIndex = 0;
		lastClickIndex = 0;
		channelList = new ArrayList<Channel>();
		if (PlaySettings.getInstance().isSingleDevPlayMode()) {
			if (null != deviceList && 0 != deviceList.size()) {
				if (deviceList.get(deviceIndex).getChannelList().size() > 0) {
					channelList.addAll(deviceList.get(deviceIndex)
							.getChannelList().toList());
				}
				// In single-device mode the selection is the requested channel index within that
				// device, and the first page stays 0.
				lastClickIndex = channelIndex;
			}
			MyLog.v(TAG, "setChannels-mWatchValue=单设备;size=" + channelList.size());
		} else {
			if (null != deviceList && 0 != deviceList.size()) {
				for (int i = 0; i < deviceList.size(); i++) {
					if (deviceIndex == i) {
						// Offsets come from the channels added before the selected device; e.g.
						// devices with 4, 1 and 8 channels, deviceIndex 2 and channelIndex 3 give
						// currentPageIndex 5 and lastClickIndex 8.
						currentPageIndex = channelList.size();
						lastClickIndex = channelList.size() + channelIndex;
						MyLog.v(TAG, "setChannels-initSettings;currentPageIndex="
								+ currentPageIndex + ";lastClickIndex="
								+ lastClickIndex + ";dev=" + deviceList.get(i).getFullNo());
					}
					if (deviceList.get(i).getChannelList().size() > 0) {
						channelList.addAll(deviceList.get(i).getChannelList()
								.toList());
					}
				}
			}
			MyLog.v(TAG, "setChannels-mWatchValue=多设备;size=" + channelList.size());
		}

		// Indexes must be assigned before addChannel, since the manager and PlayUtil address
		// windows by this index.
		for (int i = 0; i < channelList.size(); i++) {
			channelList.get(i).setIndex(i);
			channelList.get(i).setHasShownNotDratelorDev(false);
			manager.addChannel(channelList.get(i));
		}
		MyLog.v(TAG, "setChannels-currentPageIndex=" + currentPageIndex
				+ ";lastClickIndex=" + lastClickIndex);
	}

	/**
	 * Requests a disconnect for every live or connecting channel on a background thread and
	 * returns at once; it does not wait for the results.
	 */
	public void disconnectAll() {
		new Thread() {
			@Override
			public void run() {
				super.run();
				try {
					int size = channelList.size();
					for (int i = 0; i < size; i++) {
						if (null != channelList.get(i)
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
	 * 断开所有连接后关闭界面
	 */
	public class DisConnectAllThread extends Thread {
		/**
		 * Closes the page: disconnects live channels 100 ms apart, waits up to 50 x 200 ms (10 s)
		 * for their flags to clear through the disconnect callbacks, then dismisses the dialog and
		 * finishes on the UI thread.
		 */
		@Override
		public void run() {
			try {
				MyLog.e("JVPlayActivity", "AboutPlay_DisConnectAllThread-E");
				int count = 0;
				try {
					for (int i = 0, size = channelList.size(); i < size; i++) {
						if (null != channelList.get(i)
								&& (channelList.get(i).isConnected() || channelList
										.get(i).isConnecting())) {
							MyLog.e("JVPlayActivity",
									"AboutPlay-disconnectAll-E,index=" + i
											+ ";isConnected="
											+ channelList.get(i).isConnected()
											+ ";isConnecting="
											+ channelList.get(i).isConnecting());
							Thread.sleep(DISCONNECTION_MIN_PEROID);
							channelList.get(i).setHasShownNotDratelorDev(false);
							PlayUtil.disConnectWindow(i);
							MyLog.e("JVPlayActivity",
									"AboutPlay-disconnectAll-X,index=" + i);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The activity finishes after the wait even if some channel still reports
				// connected.
				while (!isAllDisconnected() && ++count <= 50) {
					Thread.sleep(200);
				}

				runOnUiThread(new Runnable() {

					public void run() {
						dismissDialog();
						finish();
					}
				});
				MyLog.e("JVPlayActivity", "AboutPlay_DisConnectAllThread-X");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * pageIndex is a slot in currentPageChannelList, not a channelList index; run resumes that
	 * slot's channel off the handler's thread.
	 */
	private class ConnectThread extends Thread {
		int pageIndex = 0;

		private ConnectThread(int id) {
			pageIndex = id;
		}

		public void run() {
			MyLog.e(TAG, "AboutPlay_ConnectThread_startConnect_index="+ pageIndex);
			resumeChannel(currentPageChannelList.get(pageIndex));
			super.run();
		}
	}

	/**
	 * Returns false at the first connected or connecting channel, also resetting that channel's
	 * notice flag; an empty or null list counts as all disconnected.
	 */
	public boolean isAllDisconnected() {
		boolean result = true;
		if (null != channelList && 0 != channelList.size()) {
			try {
				for (int i = 0, size = channelList.size(); i < size; i++) {
					if (channelList.get(i).isConnected()
							|| channelList.get(i).isConnecting()) {
						result = false;
						MyLog.e("JVPlayActivity",
								"AboutPlay-isAllDisconnected-E,index="
										+ channelList.get(i).getIndex()
										+ ",need disconnect,devNum"
										+ channelList.get(i).getParent().getFullNo());
						channelList.get(i).setHasShownNotDratelorDev(false);
						MyLog.e("JVPlayActivity",
								"AboutPlay-isAllDisconnected-X,index="
										+ channelList.get(i).getIndex()
										+ ",need disconnect,devNum"
										+ channelList.get(i).getParent().getFullNo());
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * Clears connection and text-chat flags locally only; no disconnect is requested.
	 */
	public void resetAllChannelState() {
		if (null != channelList && 0 != channelList.size()) {
			try {
				int count = channelList.size();
				for (int i = 0; i < count; i++) {
					channelList.get(i).setConnected(false);
					channelList.get(i).setConnecting(false);
					channelList.get(i).setAgreeTextChat(false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * PTZ button press and release: each image maps to a command and a marker, the command is sent
	 * with true on press and false on release, and the on-screen marker follows; speed is the
	 * device's PTZ speed for type 4 and 0 otherwise.
	 */
	private class PTZLongClickListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int event_code = event.getAction();
			int speed = 0;
			int cmd1 = 0, drection = 0, bgImg = 0, onFlag = 0;
			Channel tempChannel = channelList.get(lastClickIndex);
			if (null == tempChannel || !tempChannel.isConnected()) {
				return false;
			}
			if (tempChannel.getParent().getDeviceType() == 4) {
				speed = tempChannel.getParent().getPtzSpeed();
			}
			int id = v.getId();
			// Mapping used below: up sends 1 with marker 2, down 2 with marker 4, left 3 with
			// marker 1, right 4 with marker 3; zoom and focus send 10, 11, 8 and 9 with the centre
			// marker 8 and their own image.
			if (id == R.id.up_img) {
				cmd1 = 1;
				drection = 2;
			} else if (id == R.id.down_img) {
				cmd1 = 2;
				drection = 4;
			} else if (id == R.id.left_img) {
				cmd1 = 3;
				drection = 1;
			} else if (id == R.id.right_img) {
				cmd1 = 4;
				drection = 3;
			} else if (id == R.id.auto_img) {
				// onFlag 1 keeps the generic press and release sends from firing, so auto only
				// acts on press, toggling between command 5 (start) and 25 (stop) according to the
				// channel's auto flag.
				onFlag = 1;
				drection = 8;
				bgImg = R.drawable.ic_ptz_show_auto;
				if (event_code == MotionEvent.ACTION_DOWN) {
					if (tempChannel.isAuto()) {
						cmd1 = 25;// 停止走环
						tempChannel.setAuto(false);
						PlayUtil.sendCtrlCMDLongPush(lastClickIndex, cmd1,
								true, speed);
					} else {
						cmd1 = 5;// 走环
						tempChannel.setAuto(true);
						PlayUtil.sendCtrlCMDAuto(lastClickIndex, cmd1, false,
								speed);
						PlayUtil.sendCtrlCMDLongPush(lastClickIndex, cmd1,
								true, speed);
					}
				} else {
					cmd1 = 0;
				}
			} else if (id == R.id.bbd_img) {
				cmd1 = 10;// 变倍大
				drection = 8;
				bgImg = R.drawable.ic_ptz_show_bbd;
			} else if (id == R.id.bbx_img) {
				cmd1 = 11;// 变倍小
				drection = 8;
				bgImg = R.drawable.ic_ptz_show_bbx;
			} else if (id == R.id.bjd_img) {
				bgImg = R.drawable.ic_ptz_show_bjd;
				drection = 8;
				cmd1 = 8;// 变焦大
			} else if (id == R.id.bjx_img) {
				cmd1 = 9;// 变焦小
				drection = 8;
				bgImg = R.drawable.ic_ptz_show_bjx;
			}
			try {
				if (event_code == MotionEvent.ACTION_DOWN) {
					switch (drection) {
					case 1:
						showPTZDirection(lastClickIndex, 1, true, -1);
						break;
					case 2:
						showPTZDirection(lastClickIndex, 2, true, -1);
						break;
					case 3:
						showPTZDirection(lastClickIndex, 3, true, -1);
						break;
					case 4:
						showPTZDirection(lastClickIndex, 4, true, -1);
						break;
					case 8:
						showPTZDirection(lastClickIndex, 8, true, bgImg);
						break;
					default:
						break;
					}
					if (onFlag == 0) {
						MyLog.e("PTZ_YT", "cmd1=" + cmd1);
						PlayUtil.sendCtrlCMDLongPush(lastClickIndex, cmd1,
								true, speed);
					}
				} else if (event_code == MotionEvent.ACTION_UP) {
					switch (drection) {
					case 1:
						showPTZDirection(lastClickIndex, 1, false, -1);
						break;
					case 2:
						showPTZDirection(lastClickIndex, 2, false, -1);
						break;
					case 3:
						showPTZDirection(lastClickIndex, 3, false, -1);
						break;
					case 4:
						showPTZDirection(lastClickIndex, 4, false, -1);
						break;
					case 8:
						showPTZDirection(lastClickIndex, 8, false, bgImg);
						break;
					default:
						break;
					}
					if (onFlag == 0) {
						PlayUtil.sendCtrlCMDLongPush(lastClickIndex, cmd1,
								false, speed);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Returning false leaves the click listener free to run as well.
			return false;
		}
	}

	/**
	 * 四个方向控制
	 * 
	 * @param direction
	 *            手势方向,direction=1,2,3,4
	 */
	public void sendPtzCmdByDirection(final int direction) {
		// Turns one swipe into a 400 ms PTZ pulse on a new thread; gesture 1 matches the right
		// button (command 4, marker 3), 2 down (2, 4), 3 left (3, 1) and 4 up (1, 2).
		int cmd1 = 0;
		int speed = 0;
		switch (direction) {
		case 1:
			cmd1 = 4;
			break;
		case 2:
			cmd1 = 2;
			break;
		case 3:
			cmd1 = 3;
			break;
		case 4:
			cmd1 = 1;
			break;
		default:
			break;
		}

		Channel tempChannel = channelList.get(lastClickIndex);
		if (tempChannel.getParent().getDeviceType() == 4) {
			speed = tempChannel.getParent().getPtzSpeed();
		}
		if (null != tempChannel && tempChannel.isConnected()) {
			final int finalCMD = cmd1;
			final int finalSpeed = speed;
			new Thread() {
				public void run() {
					try {
						switch (direction) {
						case 1:
							showPTZDirection(lastClickIndex, 3,
									true, -1);
							break;
						case 2:
							showPTZDirection(lastClickIndex, 4,
									true, -1);
							break;
						case 3:
							showPTZDirection(lastClickIndex, 1,
									true, -1);
							break;
						case 4:
							showPTZDirection(lastClickIndex, 2,
									true, -1);
							break;
						default:
							break;
						}

						PlayUtil.sendCtrlCMDLongPush(lastClickIndex, finalCMD,
								true, finalSpeed);

						// The command is sent with true, held for 400 ms, then sent with false, so
						// each swipe moves the camera for a fixed time.
						Thread.sleep(400l);

						PlayUtil.sendCtrlCMDLongPush(lastClickIndex, finalCMD,
								false, finalSpeed);
						switch (direction) {
						case 1:
							showPTZDirection(lastClickIndex, 3,
									false, -1);
							break;
						case 2:
							showPTZDirection(lastClickIndex,
									4, false, -1);
							break;
						case 3:
							showPTZDirection(lastClickIndex,
									1, false, -1);
							break;
						case 4:
							showPTZDirection(lastClickIndex,
									2, false, -1);
							break;
						default:
							break;
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				};
			}.start();
		}
	}

	/**
	 * Switches between portrait and landscape: hides the bars, resets talk indicators, recomputes
	 * the single-window viewport, swaps layout params and requests the other orientation.
	 */
	private void changeOrientation() {
		Channel tempChannel = channelList.get(lastClickIndex);
		playHorRL.setVisibility(View.GONE);
		playVerRL.setVisibility(View.GONE);
		multiScreenGridView.setVisibility(View.GONE);
		leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[0]);
		rightSingleSoundTrack.setImageResource(rightSoundTrackImgArray[0]);

		if (SCREEN_COUNT_1 == CURRENT_SCREEN_COUNT) {
			changeOriginSize();
		}
		// Orientation 2 is landscape, so this branch returns to portrait and shows the top bar and
		// full-screen button again.
		if (2 == playConfiguration.orientation) {
			MyLog.v(TAG, "change => portrait");
			playPageViewPager.setLayoutParams(reParamsVer);
			mTopBarView.setVisibility(View.VISIBLE);
			fullScreen(false);
			fullScreenIV.setVisibility(View.VISIBLE);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			MyLog.v(TAG, "change => landscape");
			playPageViewPager.setLayoutParams(reParamsHor);
			playHorRL.setLayoutParams(reParamsHor);
			mTopBarView.setVisibility(View.GONE);
			fullScreen(true);
			fullScreenIV.setVisibility(View.GONE);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			// Without multi-screen support landscape always drops to a single window.
			if (PlaySettings.getInstance().isSupportMultiScreen()) {
				playPageViewPager.setDisableSliding(false);
			} else {
				changeOneScreen();
				playPageViewPager.setDisableSliding(false);
			}
		}
	}

	/**
	 * Switches the window count: going from one window to a grid first disconnects the selected
	 * channel if it is still connecting without any frame; going from a grid to one window
	 * disconnects every other window of the page on a background thread before rebuilding.
	 */
	private void changeWindow(final int finalWindCount) {
		MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-E");
		try {
			if (SCREEN_COUNT_1 == CURRENT_SCREEN_COUNT && finalWindCount > 1) {
				MyLog.e("JVPlayActivity",
						"changeWindow,now=" + CURRENT_SCREEN_COUNT
								+ ";changeTo=" + finalWindCount + ";一切多");
				// 断开当前画面
				if (channelList.get(lastClickIndex).isConnecting()
						&& !channelList.get(lastClickIndex).isOFrameOK()
						&& !channelList.get(lastClickIndex).isIFRAMEOK()) {
					MyLog.e("JVPlayActivity",
							"changeWindow,一切多,连接中，O,I没过来，断开视频连接，index=+"
									+ lastClickIndex);
					PlayUtil.disConnectWindow(lastClickIndex);
					channelList.get(lastClickIndex).setHasShownNotDratelorDev(false);
					channelList.get(lastClickIndex).setConnecting(false);
					channelList.get(lastClickIndex).setConnected(false);
				}
			}

			if (CURRENT_SCREEN_COUNT != finalWindCount
					&& finalWindCount == SCREEN_COUNT_1) {
				MyLog.e("JVPlayActivity",
						"changeWindow,now=" + CURRENT_SCREEN_COUNT
								+ ";changeTo=" + finalWindCount + ";多切一");
				MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-多切1-E");
				createDialog("", false);
				// The wait dialog stays up while the other windows disconnect; after a 400 ms
				// pause realChangeWindow runs on the UI thread.
				new Thread() {

					public void run() {
						try {
							MyLog.e("JVPlayActivity",
									"AboutPlay-changeWindow-1");
							ArrayList<Channel> validList = manager
									.getValidChannelList(currentPageIndex);
							for (int i = 0, size = validList.size(); i < size; i++) {
								if (validList.get(i).getIndex() != lastClickIndex) {
									MyLog.e("JVPlayActivity",
											"AboutPlay-changeWindow-多切1-Dis-E");
									PlayUtil.disConnectWindow(validList.get(i)
											.getIndex());
									validList.get(i).setHasShownNotDratelorDev(false);
									MyLog.e("JVPlayActivity",
											"AboutPlay-changeWindow-多切1-Dis-X");
								}
							}
							MyLog.e("JVPlayActivity",
									"AboutPlay-changeWindow-2");
							Thread.sleep(400);

							MyLog.e("JVPlayActivity",
									"AboutPlay-changeWindow-3");
							runOnUiThread(new Runnable() {

								public void run() {
									dismissDialog();
									realChangeWindow(finalWindCount);
								}
							});
							MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-E");
						} catch (Exception e) {
							e.printStackTrace();
						}
						super.run();
					}

				}.start();
			} else {
				MyLog.e("JVPlayActivity",
						"changeWindow,now=" + CURRENT_SCREEN_COUNT
								+ ";changeTo=" + finalWindCount + ";非多切一");
				realChangeWindow(finalWindCount);
			}
			MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-X");
		} catch (Exception e) {
			e.printStackTrace();
		}

		playBackGroud.setBackgroundColor(getResources().getColor(R.color.transparent));
	}

	/**
	 * Rebuilds the pager for finalWindCount windows and opens the page holding lastClickIndex.
	 */
	private void realChangeWindow(final int finalWindCount) {
		createDialog("", false);
		int index = 0;
		MyLog.e("realChangeWindow", "realChangeWindow=" + finalWindCount);
		MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-E");
		try {
			// Play functions close only when leaving a single window, because in grids functions
			// first switch back to one window.
			if (SCREEN_COUNT_1 == CURRENT_SCREEN_COUNT
					&& finalWindCount > SCREEN_COUNT_1) {
				stopAllFunc();
			}
			CURRENT_SCREEN_COUNT = finalWindCount;
			MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-1-E");
			// 生成新界面
			ArrayList<View> list = manager.genPageList(finalWindCount);
			adapter.update(list);
			MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-2-E "
					+ list.size());
			// 开启新界面
			playPageViewPager.setAdapter(adapter);
			adapter.notifyDataSetChanged();

			// The page holding the selection is index / count, e.g. lastClickIndex 10 with 4
			// windows opens page 2, which holds channels 8 to 11.
			int page = lastClickIndex >= 0 ? lastClickIndex
					/ finalWindCount : 0;

			currentPageIndex = page;
			playPageViewPager.setCurrentItem(page, false);

			playPageViewPager.setDisableSliding(false);
			MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-3-E");
			MyLog.e(TAG, "MyViewPager4_disable=false");
			// The page list is refreshed before changeBorder and before any surface callback
			// compares against it.
			currentPageChannelList = manager.getValidChannelList(page);
			index = lastClickIndex >= 0 ? lastClickIndex : 0;
			changeBorder(index);
			MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-4-E");
			if (SCREEN_COUNT_1 != finalWindCount) {
				// 选中多画面设置
				mutiScreenAdapter.setSelectedIndex((int) (Math
						.sqrt(CURRENT_SCREEN_COUNT) - 2));
				// In a grid the picker shows the new count (9 selects position 1) and is then
				// hidden.
				multiScreenGridView.setVisibility(View.GONE);
			}
			dismissDialog();
		} catch (Exception e) {
			MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-5-E");
			e.printStackTrace();
		}
		MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-X");
	}

	/**
	 * Moves the selection to index and colours its window container: black in single-window mode,
	 * blue in grids, and the previous window reset to COLOR_DEFAULT.
	 */
	private void changeBorder(int index) {
		try {
			if (lastClickIndex != index) {
				if (lastClickIndex >= 0) {
					((View) manager.getView(lastClickIndex).getParent()).setBackgroundColor(COLOR_DEFAULT);
				}
				lastClickIndex = index;
			}
			if (SCREEN_COUNT_1 == CURRENT_SCREEN_COUNT) {
				// If the window view or its parent does not exist yet, getPageView is asked to
				// build the page before the colour is set.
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
				View selectView = (View) manager.getView(lastClickIndex).getParent();
				if (selectView != null) {
					selectView.setBackgroundColor(COLOR_SELECTED);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the speed on the selected channel's device and updates the slider; setProgress also
	 * calls onProgressChanged, so currentYTSpeed follows, with the minimum of 3.
	 */
	public void setPTZSpeed(int speed) {
		channelList.get(lastClickIndex).getParent().setPtzSpeed(speed);
		ptzSeekBar.setProgress(speed);
		ptzSpeedTV.setText(speed + "");
	}

	/**
	 * 设备和通道号显示
	 */
	private void setDevNumTVInfo(int index) {
		// Shows "ip_channel" for an IP recorder and "nickname_channel" otherwise; an index out of
		// range, such as -1, is caught and leaves the text unchanged.
		try {
			if (isIpConn) {
				String ip = channelList.get(index).getParent().getIp();
				int channel = channelList.get(index).getChannel();
				devNumTV.setText(ip + "_" + channel);
			} else {
				String deviceName = channelList.get(index).getParent()
						.getNickname();
				int channel = channelList.get(index).getChannel();
				devNumTV.setText(deviceName + "_" + channel);
			}
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据当前页面选择索引展示正确的业务展示界面
	 */
	private void showFuncLayout(boolean isShowFunction, int index) {
		// true shows the function grid and ignores index; false shows only the overlay panel at
		// index in overLayArrayList.
		if (isShowFunction) {
			playFuncGridView.setVisibility(View.VISIBLE);
			overlapRL.setVisibility(View.GONE);
		} else {
			playFuncGridView.setVisibility(View.GONE);
			overlapRL.setVisibility(View.VISIBLE);
			for (int i = 0; i < overLayArrayList.size(); i++) {
				overLayArrayList.get(i).setVisibility(View.GONE);
			}
			overLayArrayList.get(index).setVisibility(View.VISIBLE);
		}
	}

	protected void updateMicStatus() {
		// The millisecond clock is cast to int, so the remainder can be negative and abs keeps it
		// in 0..6; each call shows that frame and re-posts itself after 200 ms.
		int ch = Math.abs((int) System.currentTimeMillis() % 7);
		leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[ch]);
		rightSingleSoundTrack.setImageResource(rightSoundTrackImgArray[ch]);
		leftDoubleSoundTrack.setImageResource(leftSoundTrackImgArray[ch]);
		rightDoubleSoundTrack.setImageResource(rightSoundTrackImgArray[ch]);
		callMoveBtn.setCompoundDrawablesWithIntrinsicBounds(
				null, // left
				getResources().getDrawable(horSoundTrackImgArray[ch]), // top
				null, // right
				null);
		handler.postDelayed(mUpdateMicStatusTimer, 200);
	}

	/**
	 * 显示云台方向标志
	 * 
	 * @param index
	 *            画面索引
	 * @param direction
	 *            方向
	 * @param isShow
	 *            是否显示方向标志
	 * @param index2
	 *            中心图片资源
	 */
	public void showPTZDirection(int index, int direction, boolean isShow,
			int index2) {
		// Shows or hides the direction marker on window index: 1 to 4 are the arrows, 8 the centre
		// image set to index2; in landscape markers are always hidden.
		try {
			if (manager.getView(index) == null) {
				return;
			}
			ViewGroup viewGroup = (ViewGroup) manager.getView(index)
					.getParent();

			int infoKey = -1;
			switch (direction) {
			case 1:
				infoKey = 4353;
				break;
			case 2:
				infoKey = 4354;
				break;
			case 3:
				infoKey = 4355;
				break;
			case 4:
				infoKey = 4356;
				break;
			case 8:
				infoKey = 4352;
				manager.setCenterResId(viewGroup, index2);
				break;
			default:
				break;
			}
			isShow = ((2 == playConfiguration.orientation) ? false : isShow);
			manager.setViewVisibility(viewGroup, infoKey, isShow ? View.VISIBLE
					: View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Draws a window's connection state; linkState is a string resource and state picks the look:
	 * 1 or 4 loading, 2 playing, 3 failed, 5 unknown error, 4644 and 4643 show and hide the
	 * notice.
	 */
	public void changeLinkState(int index, int linkState, int state) {
		try {
			if (manager.getView(index) == null) {
				MyLog.e(TAG, "--linkState--manager.getView(index)--isNull---index="+ index);
				return;
			}
			int testSize = testSizeConnectingArray[0];
			// Sizes shrink with the grid side: with mScreenWidth 1080 a single window gets 108,
			// 540 and a 180 retry image, while 4 windows get 54, 270 and 108.
			int phoneImgSize = mScreenWidth / 10
					/ (int) Math.sqrt(CURRENT_SCREEN_COUNT);// 手机图标尺寸
			int stateViewSize = mScreenWidth / 2 / (int) Math.sqrt(CURRENT_SCREEN_COUNT);// loading尺寸
			int retryImgSize;
			if (CURRENT_SCREEN_COUNT == SCREEN_COUNT_1) {
				retryImgSize = mScreenWidth / 6;
			} else {
				retryImgSize = mScreenWidth / 5 / (int) Math.sqrt(CURRENT_SCREEN_COUNT);// playBtn尺寸
			}

			MyLog.e("changeLinkState","index="+index+";gifWidth="+phoneImgSize+";retryImgWidth="+retryImgSize+";stateViewWidth="+stateViewSize);
			// Text size is 14 in a single window, then 10, 8 and 6 for 4, 9 and 16 windows via
			// getIndexByScreen + 1.
			if (CURRENT_SCREEN_COUNT > SCREEN_COUNT_1) {
				testSize = testSizeConnectingArray[getIndexByScreen(CURRENT_SCREEN_COUNT) + 1];
			}
			ViewGroup viewGroup = (ViewGroup) manager.getView(index).getParent();
			switch (state) {
			case 1:// 正在连接
			case 4:
				manager.setViewVisibility(viewGroup, 4360, View.VISIBLE);
				manager.setViewVisibility(viewGroup, 4361,View.GONE);
				manager.setViewVisibility(viewGroup, 4369,stateViewSize, View.VISIBLE);
				manager.setViewVisibility(viewGroup, 4359,phoneImgSize, View.VISIBLE);
				if (PlaySettings.getInstance().isDebugMode()) {
					manager.setInfo(viewGroup, 4358, index + ";"+ getResources().getString(linkState), testSize);
				} else {
					manager.setInfo(viewGroup, 4358,getResources().getString(linkState), testSize);
				}
				break;
			case 2:// I帧到来，隐藏提示
				MyLog.e("JVPlayActivity","77777777777AboutPlay_55-connectChange-iOK-"+ "index=" + index + "隐藏相关logo");
				manager.setViewVisibility(viewGroup, 4360,View.GONE);
				manager.setViewVisibility(viewGroup, 4361,View.GONE);
				break;
			// Failed: the retry image is shown; a failure in linkFailedMap in layouts up to 4
			// windows also shows the check-method link and the generic connect_failed text instead
			// of linkState.
			case 3:// 断开
				manager.setViewVisibility(viewGroup, 4360,View.GONE);
				manager.setViewVisibility(viewGroup, 4361,
						View.VISIBLE);
				manager.setViewVisibility(viewGroup, 4357,
						retryImgSize, View.VISIBLE);
				if (PlayConsts.linkFailedMap.containsKey(channelList.get(index)
						.getErrorMsg())
						&& CURRENT_SCREEN_COUNT <= SCREEN_COUNT_4) {
					manager.setViewVisibility(viewGroup, 4368,View.VISIBLE);
					if (PlaySettings.getInstance().isDebugMode()) {
						manager.setInfo(viewGroup,4372,index + ";"+ getResources().getString(R.string.connect_failed),
								testSize);
					} else {
						manager.setInfo(viewGroup,4372,getResources().getString(R.string.connect_failed),
								testSize);
					}
					manager.setInfo(viewGroup, 4368,
							getResources().getString(R.string.check_method),
							testSize);
				} else {
					manager.setViewVisibility(viewGroup, 4368,View.GONE);
					if (PlaySettings.getInstance().isDebugMode()) {
						manager.setInfo(viewGroup, 4372, index + ";"+ getResources().getString(linkState), testSize);
					} else {
						manager.setInfo(viewGroup, 4372,getResources().getString(linkState), testSize);
					}
				}

				break;
			case 5:// 错误
				manager.setViewVisibility(viewGroup, 4360,View.GONE);
				manager.setViewVisibility(viewGroup, 4361,View.VISIBLE);
				manager.setViewVisibility(viewGroup, 4368,View.GONE);
				manager.setInfo(viewGroup, 4372, getResources().getString(R.string.unknown),testSize);
				break;
			// The notice is judged on the selected channel's device and only in single-window
			// mode; message 4643 hides it three seconds later.
			case 4644: {// 显示广告
				boolean isDratelorDev = channelList.get(lastClickIndex).getParent().isDratelorDevice();
				MyLog.e("changeLinkState2222", "index=" + index + ";device=" + channelList.get(lastClickIndex).getParent().getFullNo()
								+ ";isJVDev=" + channelList.get(lastClickIndex).getParent().isDratelorDevice());
				if (!isDratelorDev && CURRENT_SCREEN_COUNT == SCREEN_COUNT_1) {
					manager.setViewVisibility(viewGroup, 4373,View.VISIBLE);
					handler.sendMessageDelayed(handler.obtainMessage(4643, index, 0, null), 3000);
				}
				break;
			}
			case 4643:// 关闭广告
				manager.setViewVisibility(viewGroup, 4373,View.GONE);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Back in landscape only returns to portrait; in portrait it marks the page as closing, closes
	 * play functions and starts DisConnectAllThread, which finishes the activity.
	 */
	private void backMethod() {
		MyLog.e(TAG, "AboutPlay_backMethod-E");
		finishing = false;
		if (2 == playConfiguration.orientation) {
			changeOrientation();
		} else {
			finishing = true;
			createDialog(R.string.waiting, false);
			try {
				MyLog.e(TAG, "AboutPlay_backMethod-stopAllFunc-E");
				stopAllFunc();
				MyLog.e(TAG, "AboutPlay_backMethod-stopAllFunc-X");
				new DisConnectAllThread().start();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		MyLog.e(TAG, "AboutPlay_backMethod-X");
	}

	/**
	 * Ends a held one-way talk, the same steps as releasing the talk button.
	 */
	private void stopLocalRecord() {
		longClicking = false;
		PlayUtil.startAudioMonitor(lastClickIndex);
		singleCallVerTV.setText(R.string.press_to_talk);
		callMoveBtn.setText(R.string.press_to_talk);
		handler.removeCallbacks(mUpdateMicStatusTimer);
		leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[0]);
		rightSingleSoundTrack.setImageResource(rightSoundTrackImgArray[0]);
		callMoveBtn.setCompoundDrawablesWithIntrinsicBounds(null,
				getResources().getDrawable(R.drawable.ic_hor_call), null, null);
		PlayUtil.stopRecordSendAudio(lastClickIndex);
	}

	/**
	 * Maps 4, 9 and 16 to 0, 1 and 2; any other count gives 0, and changeLinkState adds 1 so entry
	 * 0 stays the single-window size.
	 */
	public int getIndexByScreen(int screen) {
		int index = 0;
		switch (screen) {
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

	/**
	 * Does nothing when already in one window, so callers can invoke it before any function.
	 */
	private void changeOneScreen() {
		if (SCREEN_COUNT_1 != CURRENT_SCREEN_COUNT) {
			changeWindow(SCREEN_COUNT_1);
		}
	}

	/**
	 * Pager adapter over the page views from manager.genPageList; in single-window mode position
	 * also equals the channel index.
	 */
	private class MyPagerAdapter extends PagerAdapter {
		private ArrayList<View> list;

		public MyPagerAdapter() {
		}

		/**
		 * A null list keeps the previous pages.
		 */
		public void update(ArrayList<View> list) {
			if (list != null) {
				this.list = list;
			}
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			if (list != null && list.size() > position) {
				container.removeView(list.get(position));
				// In single-window mode a page that the pager drops is disconnected unless it
				// holds the selected channel.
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
			if (list == null || list.size() <= position) {
				return null;
			}
			// A missing view asks the manager to build that page before it is added.
			if (list.get(position) == null) {
				manager.getPageView(position);
			}
			container.addView(list.get(position));
			return list.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	/**
	 * Requests stream number index for the selected channel; the same number as the current one is
	 * ignored, and changingStream stays set until the device reports its parameters.
	 */
	public void changeStream(final int index) {
		if(index == channelList.get(lastClickIndex).getStreamIndex()) {
			return;
		}
		boolean mobileQuality = channelList.get(lastClickIndex).isMobileQuality();
		changingStream = true;
		changeStreamTextColor(true, index);
		PlayUtil.changeStream(lastClickIndex, index, mobileQuality);
		toStatistics("播放功能_码流切换");
	}

	/**
	 * Shows the start or end text of a stream switch with the stream name coloured; streamType is
	 * 1-based, so 2 names array_stream[1].
	 */
	public void changeStreamTextColor(boolean isChangeBegin, int streamType) {
		playHorRL.setVisibility(View.GONE);
		playVerRL.setVisibility(View.GONE);
		String streamName = getResources().getStringArray(R.array.array_stream)[streamType - 1];
		String temp = "";
		if (isChangeBegin) {
			temp = getResources().getString(R.string.changestream_start1) + streamName + getResources().getString(R.string.changestream_start2);
		} else {
			temp = getResources().getString(R.string.changestream_end1) + streamName + getResources().getString(R.string.changestream_end2);
		}
		int start = temp.indexOf(streamName);
		int end = start + streamName.length();
		SpannableStringBuilder style = new SpannableStringBuilder(temp);
		style.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.main1)), start, end,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		streamChangingTV.setText(style);
		streamChangingTV.setVisibility(View.VISIBLE);
	}

	public void remotePlay() {
		// A result of 1 opens the timeline playback page with timestamps, any other value the
		// plain remote playback page; both use request code 1002.
		int result = Jni.getMasterControlVersion(lastClickIndex);
		if (PlaySettings.getInstance().isDebugMode()) {
			ToastUtils.show(this, "是否带时间戳的接口返回：supportTimeStamp=" + result);
		}

		Channel tempChannel = channelList.get(lastClickIndex);
		// Remote playback needs a connected channel; play functions are closed before leaving.
		if (null != tempChannel && tempChannel.isConnected()) {
			stopAllFunc();

			Intent remoteIntent = new Intent();
			if (1 == result) {
				remoteIntent.setClass(this, JVRemoteLinePlayActivity.class);
				remoteIntent.putExtra("hasTimeStamp", true);
			} else {
				remoteIntent.setClass(this, JVRemotePlayActivity.class);
				remoteIntent.putExtra("hasTimeStamp", false);
			}
			remoteIntent.putExtra("isSupportVIFrame", tempChannel.isSupportVIFrame());
			remoteIntent.putExtra("indexOfChannel", tempChannel.getIndex());
			remoteIntent.putExtra("channelOfChannel", tempChannel.getChannel());
			remoteIntent.putExtra("DeviceType",
					tempChannel.getParent().getDeviceType());
			remoteIntent.putExtra("isJFH",
					tempChannel.getParent().isJFH());
			MyLog.e(TAG,
					"ceshi_remotePlay,index=" + tempChannel.getIndex()
							+ ",channel=" + tempChannel.getChannel());

			startActivityForResult(remoteIntent, 1002);
		}
	}

	/**
	 * Ends an accepted call on the selected channel: one-way also stops device audio, two-way also
	 * switches the talk source off, and both reset their panel.
	 */
	private void closeCall() {
		if (channelList.get(lastClickIndex).isVoiceCalling()) {
			MyLog.e(TAG, "changeOrientation-is calling-stopCall");
			// 关闭语音对讲按钮，关闭对讲和声音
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
	 * Only acts while audio is playing, keeping the icon and grid state in step with
	 * isPlayingAudio.
	 */
	private void closeSound() {
		if (isPlayingAudio) {
			PlayUtil.stopAudioMonitor(lastClickIndex);
			isPlayingAudio = false;
			soundHImg.setImageResource(R.drawable.ic_sound_off_hor);
			playFuncAdapter.setSoundOpen(isPlayingAudio);
			playFuncAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * record is called only while recording, but the icons are reset either way.
	 */
	private void closeRecord() {
		if (recording) {
			record(lastClickIndex, channelList.get(lastClickIndex).getChannel(), true, channelList.get(lastClickIndex).isSupportVIFrame());
		}
		recordHImg.setImageResource(R.drawable.ic_record_hor);
		playFuncAdapter.setRecordOpen(false);
		playFuncAdapter.notifyDataSetChanged();
	}

	public void stopAllFunc() {
		closeRecord();// 强制录像会修改recording为false，需要放在前面
		MyLog.e("8888888888", "stopAllFunc--closeRecord-X,recording="+ recording);
		// 声音
		closeSound();
		// 对讲
		closeCall();
		// The function grid always returns, closing any open overlay panel.
		showFuncLayout(true, 0);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Queries and toasts whether the helper is enabled for the selected device; the value also
		// appears in the debug link-state text.
		if (id == R.id.linkstate_textview) {
			helperEnabled = PlayUtil.hasEnableHelper(channelList.get(lastClickIndex).getParent().getFullNo());
			ToastUtils.show(this, "小助手获取结果=" + helperEnabled);
		} else if (id == R.id.left_himg) {
			changeOrientation();
		} else if (id == R.id.left_btn) {
			backMethod();
		} else if (id == R.id.full_img) {
			toStatistics("切到横屏");// 切换横屏
			changeOrientation();
		} else if (id == R.id.right_himg || id == R.id.right_btn) {
			// 横屏画面按钮
			if (multiScreenGridView.getVisibility() == View.VISIBLE) {
				multiScreenGridView.setVisibility(View.GONE);
			} else {
				multiScreenGridView.setVisibility(View.VISIBLE);
			}
		} else if (id == R.id.doublecall_ver_btn) {
			if (!allowFunction()) {
				return;
			}
			changeOneScreen();
			doubleCall();
		} else if (id == R.id.sound_himg) {
			if (!allowFunction()) {
				return;
			}
			changeOneScreen();
			// Sound cannot be turned on while a call is active on the selected channel.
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
		} else if (id == R.id.capture_himg) {
			if (!allowFunction()) {
				return;
			}
			changeOneScreen();
			capture(lastClickIndex);
		} else if (id == R.id.record_himg) {
			if (!allowFunction()) {
				return;
			}
			changeOneScreen();
			if (record(lastClickIndex,
					channelList.get(lastClickIndex).getChannel(), true, channelList.get(lastClickIndex).isSupportVIFrame())) {
				recordHImg.setImageResource(R.drawable.ic_recording_land);
				playFuncAdapter.setRecordOpen(true);
				playFuncAdapter.notifyDataSetChanged();
			} else {
				recordHImg.setImageResource(R.drawable.ic_record_hor);
				playFuncAdapter.setRecordOpen(false);
				playFuncAdapter.notifyDataSetChanged();
			}
		} else if (id == R.id.call_himg) {
			if (!allowFunction()) {
				return;
			}
			// The talk icon hides the floating button if visible, otherwise sets its idle label;
			// callMethod then toggles the call either way.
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
			// Same device-type and stream-index checks as the portrait stream item, but using the
			// adapter's selected index.
			if (channelList.get(lastClickIndex).getParent().getDeviceType() != 4
					&& channelList.get(lastClickIndex).getParent()
							.getDeviceType() != 5) {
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
	 * Starts or stops talk on the selected channel after stopping device audio; device type 2 uses
	 * one-way talk, all others two-way, and channels without voice support get a message.
	 */
	public void callMethod() {
		handler.removeCallbacks(mUpdateMicStatusTimer);
		if (channelList.get(lastClickIndex).isSupportVoice()) {
			// 关闭声音
			closeSound();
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

	/**
	 * 单向语音对讲开关
	 */
	public void singleCall() {
		// Toggles one-way talk; starting only sends the request and starts monitoring, and the
		// call counts as active once message 164 code 66 arrives.
		MyLog.e("JVPlayActivity", "CallChat_singleCall_E");
		channelList.get(lastClickIndex).setSingleVoice(true);
		if (channelList.get(lastClickIndex).isVoiceCalling()) {
			MyLog.e("JVPlayActivity", "CallChat_singleCall_1");
			PlayUtil.stopVoiceCall(lastClickIndex);
			MyLog.e("JVPlayActivity", "CallChat_singleCall_2");
			PlayUtil.stopAudioMonitor(lastClickIndex);
			MyLog.e("JVPlayActivity", "CallChat_singleCall_3");
			// 关闭语音对讲按钮， 关闭语音对讲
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

	/**
	 * 双向语音对讲开关
	 */
	public void doubleCall() {
		// Toggles two-way talk; stopping shows a wait dialog that message 164 code 67 dismisses.
		MyLog.e("JVPlayActivity", "CallChat_doubleCall_E");
		channelList.get(lastClickIndex).setSingleVoice(false);
		if (channelList.get(lastClickIndex).isVoiceCalling()) {
			createDialog("", false);
			PlayUtil.setTalkSource(lastClickIndex, false);
			MyLog.e("JVPlayActivity", "CallChat_doubleCall_1");
			PlayUtil.stopVoiceCall(lastClickIndex);
			MyLog.e("JVPlayActivity", "CallChat_doubleCall_2");
			MyLog.e("JVPlayActivity", "CallChat_doubleCall_3");
			// 关闭语音对讲按钮， 关闭语音对讲
			resetDoubleCallShow();
			MyLog.e("JVPlayActivity", "CallChat_doubleCall_4");
		} else {
			// 开启语音对讲按钮，开启语音对讲
			ToastUtils.show(this, R.string.openning_call);
			MyLog.e("JVPlayActivity", "CallChat_doubleCall_1");
			PlayUtil.startVoiceCall(lastClickIndex, true);
			MyLog.e("JVPlayActivity", "CallChat_doubleCall_2");
			PlayUtil.setTalkSource(lastClickIndex, true);
			MyLog.e("JVPlayActivity", "CallChat_doubleCall_3");
		}
		MyLog.e("JVPlayActivity", "CallChat_doubleCall_X");
	}

	/**
	 * Both reset methods stop the indicator loop, show resting frames, hide the floating button
	 * and return to the function grid.
	 */
	public void resetSingleCallShow() {
		handler.removeCallbacks(mUpdateMicStatusTimer);
		leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[0]);
		rightSingleSoundTrack.setImageResource(rightSoundTrackImgArray[0]);
		callMoveBtn.setVisibility(View.GONE);
		showFuncLayout(true, 0);
	}

	public void resetDoubleCallShow() {
		handler.removeCallbacks(mUpdateMicStatusTimer);
		leftDoubleSoundTrack.setImageResource(leftSoundTrackImgArray[0]);
		rightDoubleSoundTrack.setImageResource(rightSoundTrackImgArray[0]);
		doubleCallBtn.setBackgroundResource(R.drawable.selector_call_ver);
		callMoveBtn.setVisibility(View.GONE);
		showFuncLayout(true, 0);
	}

	/**
	 * Reloads the app's device list and takes the last device whose IP equals deviceIP, or else the
	 * selected channel's device, then opens device settings with its number, name and credentials.
	 */
	private void runDevSet() {
		deviceList = (ArrayList<Device>) AppBridgeUtil.getDeviceList(this);
		Device tempDevice = channelList.get(lastClickIndex).getParent();
		for (Device dev : deviceList) {
			if (dev.getIp().equals(deviceIP)) {
				tempDevice = dev;
			}
		}
		AlarmDeviceBean device = new AlarmDeviceBean();
		device.setGroupId(tempDevice.getFullNo());
		device.setName(tempDevice.getNickname());
		device.setUser(tempDevice.getUser());
		device.setPwd(tempDevice.getPwd());
		Intent devSetIntent = new Intent(this, DeviceSet2Activity.class)
				.putExtra("isEdit", false).putExtra("channelIndex", channelIndex)
				.putExtra("device", device);
		startActivityForResult(devSetIntent, 1002);
		stopAllFunc();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Remote playback and device settings share request code 1002; an OK result marks the
		// selected channel disconnected and leaves through backMethod.
		if (resultCode == RESULT_OK && requestCode == 1002) {
			channelList.get(lastClickIndex).setConnected(false);
			channelList.get(lastClickIndex).setConnecting(false);
			channelList.get(lastClickIndex).setIFRAMEOK(false);
			channelList.get(lastClickIndex).setOFrameOK(false);
			backMethod();
			int mErrorCode = data.getIntExtra("errorCode", 0);
			MyLog.e(TAG, "errorCode = " + mErrorCode);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * homeIPCFlag decides when reported (1 is true); otherwise a MobileCH of 2 is true and
	 * anything else false, e.g. flag -1 with MobileCH 2 gives true.
	 */
	private boolean checkHomeUse() {
		boolean bl = false;
		int homeIPCFlag = channelList.get(lastClickIndex).getHomeIPCFlag();
		if (homeIPCFlag >= 0) {
			bl = (1 == homeIPCFlag) ? true : false;
		} else {
			int mobileCH = channelList.get(lastClickIndex).getMobileCH();
			if (mobileCH < 0) {
				bl = false;
			} else {
				bl = 2 == mobileCH ? true : false;
			}
		}
		return bl;
	}

	private boolean checkMixed() {
		return channelList.get(lastClickIndex).isMobileQuality();
	}

	/**
	 * Functions need the selected channel's I-frame; otherwise the user is told to wait and false
	 * is returned.
	 */
	private boolean allowFunction() {
		boolean result = false;
		if (channelList.get(lastClickIndex).isIFRAMEOK()) {
			result = true;
		} else {
			ToastUtils.show(this, R.string.wait_connect);
		}
		return result;
	}
	
	/**
	 * index selects the entry in deviceList whose stored credentials prefill the change;
	 * confirming calls setDevUserPwd1 outside LAN mode and setDevUserPwd2 in LAN mode.
	 */
	private void showAccountTipDialog(int index) {
		final int deviceIndex = index;
		mAccountTipDialog = new CustomDialog.Builder(this)
				.setMessage(getString(R.string.user_or_pwd_wrong))
				.setPositiveButton(getString(R.string.sure),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								String user = deviceList.get(deviceIndex)
										.getUser();
								String pwd = deviceList.get(deviceIndex)
										.getPwd();
								if (!isLanFunction) {
									setDevUserPwd1(JVPlayActivity.this, deviceIndex, user, pwd);
								} else {//取得传入的user/pwd
									setDevUserPwd2(deviceIndex, user, pwd);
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
	
	/** 关闭问题设备弹窗 */
	private void closeAccountDialog() {
		// Also closes the credential editor, so onPause leaves neither dialog open.
		if (null != mAccountTipDialog) {
			if (mAccountTipDialog.isShowing()) {
				mAccountTipDialog.dismiss();
			}
			mAccountTipDialog = null;
		}
		closeAccountModifyDialog();
	}
	
	/**
	 * 局域网模式下用户名密码错误时，弹窗修改设备用户名密码
	 * 
	 * @param index
	 *            : 设备列表的下标
	 * @param user
	 *            ：当前进入播放时的设备用户名
	 * @param pwd
	 *            ：当前进入播放时的设备密码
	 */
	public void setDevUserPwd2(final int index, final String user,
			final String pwd) {
		// LAN credential editor: fields start with the current values, the eye box toggles
		// password masking, and saving validates both fields before storing them.
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		final View view = inflater.inflate(
				R.layout.dialog_devset_system_resetpwd, null);
		final EditText et_username = (EditText) view
				.findViewById(R.id.devset_system_resetpwd_user);
		final EditText et_pwd = (EditText) view
				.findViewById(R.id.devset_system_resetpwd_pwd);
		final CheckBox eye = (CheckBox) view
				.findViewById(R.id.devset_resetpwd_eye);

		et_username.setText(user);
		et_pwd.setText(pwd);
		et_username.setFocusable(true);
		et_username.setClickable(true);
		et_pwd.requestFocus();

		eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// 切换后将EditText光标置于末尾
				if (isChecked) {
					// Changing the input type moves the cursor, so it is put back at the end of
					// the text.
					et_pwd.setInputType(InputType.TYPE_CLASS_TEXT);
				} else {
					et_pwd.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
				et_pwd.setSelection(et_pwd.getText().length());
			}
		});
		mAccountModifyDialog = builder
				.setTitle(getString(R.string.usercenter_main_resetpwd))
				.setContentView(view)
				.setMessage(null)
				.setPositiveButton(getString(R.string.save),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								String newUser = et_username.getText()
										.toString();
								String newPwd = et_pwd.getText().toString();

								// A format error keeps the dialog open; only valid values reach
								// the device entry, the LAN user list and AppBridgeUtil.
								if (!RegularUtil
										.checkDeviceUsername(newUser)) {
									ToastUtils.show(
											JVPlayActivity.this,
											JVPlayActivity.this.getString(R.string.device_user_format_error));
									return;
								} else if (!RegularUtil.checkAddDevPwd(newPwd)) {
									ToastUtils.show(
											JVPlayActivity.this,
											JVPlayActivity.this.getString(R.string.device_pass_format_error));
									return;
								}

								deviceList.get(index).setUser(newUser);
								deviceList.get(index).setPwd(newPwd);
								YSTAccountUtil.addUser(new LanUser(deviceList
										.get(index).getIp(), newUser, newPwd));
								AppBridgeUtil.modifyLanDeviceUserPwd(JVPlayActivity.this, deviceList.get(index),
										newUser, newPwd);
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
		mAccountModifyDialog.show();
	}
	
	private void toStatistics(int index) {
		switch (index) {
		default:
			break;
		}
	}

	private void toStatistics(String event) {
	}

	/**
	 * Surface lifecycle for window what: mode 1 created, 2 changed, 3 destroyed; created surfaces
	 * on the visible page resume at once.
	 */
	@Override
	public void onLifecycle(int what, int mode, Surface surface, int normal,
			int error) {
		final Channel channel = channelList.get(what);
		// same tells whether the window belongs to the page now shown.
		int count = currentPageChannelList.size();
		boolean same = false;
		for (int i = 0; i < count; i++) {
			if (what == currentPageChannelList.get(i).getIndex()) {
				same = true;
				break;
			}
		}
		switch (mode) {
		case 1:// 创建
			MyLog.e(TAG, "AboutPlay_surface created:index=" + what
					+ ", isFromCurrent=" + same);
			MyLog.e("JVPlayActivity",
					"8mmnnklkl-STATUS_CREATED,index=" + what + ";\nSurfaceWidth="
							+ channel.getSurfaceView().getWidth()
							+ ";SurfaceHeight="
							+ channel.getSurfaceView().getHeight());
			channel.setSurface(surface);
			if (same) {
				// 属于当前分页时直接恢复连接
				resumeChannel(channel);
				MyLog.e(TAG, "surface created:index=" + what + ",resumeChannel");
			} else {
				// In single-window mode an off-page neighbour starts connecting 500 ms later
				// without a surface, so message 162 can keep it paused until the user pages to it.
				if (SCREEN_COUNT_1 == CURRENT_SCREEN_COUNT
						&& !channel.isConnected()) {
					new Thread() {

						public void run() {
							try {
								Thread.sleep(500);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							MyLog.e(TAG, "surface created:index=" + channel.getIndex() + ",connectChannel");
							connect(channel.getParent(), channel, false, false, false);
							MyLog.e("yuyuyu1", "surface create 调用连接");
						}

					}.start();
				}
			}
			break;

		case 3:
			// 销毁的是在切换前的一个页面中的视频
			MyLog.e(TAG, "surface destroyed:index=" + what + ",surface = null & pause channel");
			channel.setSurface(null);// set surface null should ahead of
										// pauseVideo,reason:in jni ,check
										// surface before pause;
			pauseChannel(channel);
			break;
		case 2:
			// 大小改变,不需要retry
			MyLog.e(TAG, "surface changed:index=" + what + ",do nothing");
			// A size change stores the new surface and resets the viewport to the reported width
			// (normal) and height (error) at the origin.
			channel.setSurface(surface);
			channel.setLastPortWidth(normal);
			channel.setLastPortHeight(error);
			channel.setLastPortLeft(0);
			channel.setLastPortBottom(0);
			break;
		default:
			break;
		}

	}
}
