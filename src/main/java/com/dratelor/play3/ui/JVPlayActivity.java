/*
 * Drives the paged live-video screen: swiping pages, the function menu, push-to-talk and pan-tilt
 * speed. A page change disconnects the windows of the page being left and posts handler message 32
 * with the old and new page index so the new page is played. All functions act on
 * channelList.get(lastClickIndex), so lastClickIndex must point at the selected window before any
 * menu item, talk button or seek bar is used. Function items first require allowFunction() and a
 * single-window layout; in multi-window mode they switch to one screen and stop. Sound, capture,
 * record, stream change, call and remote playback are delegated to the PlayActivity methods.
 */
package com.dratelor.play3.ui;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.play.ui.MyViewPager;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.tools.PlayUtil;
import java.util.ArrayList;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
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
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import com.dratelor.base.bean.LocalChannel;
import com.dratelor.base.utils.ChannelsUtil;
import com.dratelor.base.utils.HeaderUtil;
import com.dratelor.base.utils.MyList;
import com.dratelor.base.utils.SuperFileUtils;
import com.dratelor.base.utils.UserUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.bean.AlarmDeviceBean;
import com.dratelor.mix.bean.OriginTreeBean;
import com.dratelor.mix.bean.PlayUrlBean;
import com.dratelor.mix.retrofit.impl.AppImpl;
import com.dratelor.mix.retrofit.request.BaseRequestParam;
import com.dratelor.mix.retrofit.request.ResponseData;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play3.bean.Device;
import com.dratelor.play3.devsettings.DeviceSetActivity;
import com.dratelor.play3.modularization.AppBridgeUtil;
import com.dratelor.play3.tools.PlayConsts;
import com.dratelor.play3.tools.RegularUtil;
import com.dratelor.play3.tools.String2TimeUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import rx.functions.Action1;

public class JVPlayActivity extends PlayActivity implements PlayWindowManager.OnUiListener,
		View.OnTouchListener {

	/*************************** 视图 ***************************/
	/** ViewPager */
	private MyViewPager playViewPager;
	/** 当前窗口数 */
	private static int CURRENT_SCREEN_COUNT = 1;

	/*************************** 视图切换 ***************************/
	private int currentPageIndex;
	/**
	 * Grid adapters whose selection and sound/record flags are updated here and redrawn with
	 * notifyDataSetChanged.
	 */
	private PlayFuncAdapter playFuncAdapter;
	private MutiScreenAdapter mutiScreenAdapter;
	//底部切换流
	private ChangeStreamAdapter changeStreamAdapter;

	/*************************** 喊话、录像与声音 **************************/
	private boolean isConnectAll = false;
	/**
	 * Never assigned in this class, so it stays 0, the position of the single device each build
	 * adds to deviceList.
	 */
	private int deviceIndex = 0;
	/**
	 * Read from the "channelIndex" intent extra, defaulting to 0.
	 */
	private int channelIndex = 0;
	/**
	 * Decides where the account tip dialog gets its device index after failure code
	 * connect_failed_error20.
	 */
	private boolean isLanFunction = false;
	/**
	 * Read by setDevNumTVInfo to choose between the device's ip and its nickname.
	 */
	boolean isIpConn = false;
	private SeekBar ptzSeekBar;// 云台速度调节
	/**
	 * Talk level images; index 0 is restored on both tracks whenever single-direction talking
	 * stops.
	 */
	private int[] leftSoundTrackImgArray = {
			R.drawable.img_soundtrack_left_0, R.drawable.img_soundtrack_left_1,
			R.drawable.img_soundtrack_left_2, R.drawable.img_soundtrack_left_3,
			R.drawable.img_soundtrack_left_4, R.drawable.img_soundtrack_left_5,
			R.drawable.img_soundtrack_left_6, };
	private int[] rightSoundTrackImgArray = {
			R.drawable.img_soundtrack_right_0, R.drawable.img_soundtrack_right_1,
			R.drawable.img_soundtrack_right_2,
			R.drawable.img_soundtrack_right_3,
			R.drawable.img_soundtrack_right_4,
			R.drawable.img_soundtrack_right_5,
			R.drawable.img_soundtrack_right_6, };
	// Talk level images of the landscape talk button, 0 to 6 like the two above.
	private int[] horSoundTrackImgArray = {
			R.drawable.img_soundtrack_hor_0, R.drawable.img_soundtrack_hor_1,
			R.drawable.img_soundtrack_hor_2, R.drawable.img_soundtrack_hor_3,
			R.drawable.img_soundtrack_hor_4, R.drawable.img_soundtrack_hor_5,
			R.drawable.img_soundtrack_hor_6 };

	// 窗口操作
	private final int ptzIndex = 0;
	/**
	 * Overlay indices passed to showFuncLayout(false, index) to choose which panel opens; the
	 * close buttons call showFuncLayout(true, 0) instead.
	 */
	private final int singleCallIndex = 1;
	private final int doubleCallIndex = 2;
	private final int streamChangeIndex = 3;

	/** 当前点击窗口号，控制相对应窗口操作 */
	private int lastClickIndex = -1;
	/** 显示叠加层的View列表，处理菜单设置等叠加操作 */
	private ArrayList<View> overLayArrayList = new ArrayList<View>();
	/** 通道列表 */
	private ArrayList<Channel> channelList;
	/** 当前页的通道列表 */
	private ArrayList<Channel> currentPageChannelList;
	/** 设备连接对象列表 */
	private ArrayList<ConnectObject> connectObjectArrayList = null;
	/**
	 * Source of the per-page channel lists used when pages change.
	 */
	private PlayWindowManager manager;
	/** 是否正在切换码流 */
	private boolean changingStream = false;
	/**
	 * Time of the previous tap in milliseconds from System.currentTimeMillis. The value 0 means no
	 * tap has happened yet, so the first tap is always treated as a single tap.
	 */
	private long lastClickTime = 0;
	/**
	 * Initial value 1; the stream picker reads the channel's own getStreamIndex() instead.
	 */
	private int streamIndex = 1;
	/* 双向语音 */
	private boolean longClicking = false;
	/**
	 * moving is set by the drag listener once a move exceeds 5 px and cleared on ACTION_UP;
	 * downTime is the press start used to tell a click from a hold.
	 */
	protected boolean moving = false;
	protected long downTime = 0;
	/**
	 * Thresholds that showDirection compares against the knob's clamped margins. A value between
	 * leftx and rightx, or between upy and downy, counts as centered on that axis.
	 */
	int leftx = -50;
	int rightx = 50;
	int upy = -50;
	int downy = 50;

	public JVPlayActivity() {
		// The listener is built in the constructor and held in playOnPageChangeListener.
		playOnPageChangeListener = new ViewPager.OnPageChangeListener() {
			// This method will be invoked when a new page becomes selected.
			@Override
			public void onPageSelected(int position) {
				try {
					// Any open overlay is closed before the page changes so it cannot act on a
					// window that is about to be disconnected.
					stopAllFunc();// 关闭叠加操作
					// 多窗口时才进行翻页的操作
					if (1 != CURRENT_SCREEN_COUNT) {
						// disable 滑动
						JVPlayActivity.this.playViewPager.setDisableSliding(true);
						// 断开上一页已连接的窗口
						boolean needSleep = false;
						// currentPageIndex still holds the page being left here, so this list is
						// the old page's channels.
						ArrayList<Channel> validChannelList = manager
								.getValidChannelList(currentPageIndex);
						int channelListSize = validChannelList.size();
						for (int i = 0; i < channelListSize; i++) {
							if (validChannelList.get(i).isConnected()
									|| validChannelList.get(i).isConnecting()) {
								// Each connected window of the old page is disconnected and its
								// not-our-device notice flag reset so it can show again on
								// reconnect.
								PlayUtil.disConnectWindow(validChannelList.get(i)
										.getIndex());
								validChannelList.get(i).setHasShownNotDratelorDev(
										false);
								MyLog.e("JVPlayActivity",
										"AboutPlay_onPageSelected_disConnectWindow:index"
												+ validChannelList.get(i).getIndex());
								needSleep = true;
							}
						}
						// The 400 ms pause runs only when at least one window was disconnected,
						// before play of the new page is queued.
						if (needSleep) {
							Thread.sleep(400);
						}
						MyLog.e("JVPlayActivity", "MyViewPager1_disable=true");
						/* 滑动结束进行播放 */
						JVPlayActivity.this.handler.removeMessages(32);
						// 获取播放当前页
						currentPageChannelList = manager
								.getValidChannelList(position);
						// Any earlier message 32 was just removed, so after quick swipes only the
						// latest page change is pending; arg1 is the old page and arg2 the new
						// one.
						JVPlayActivity.this.handler.sendMessage(handler
								.obtainMessage(32, currentPageIndex, position));
						// 矫正边框位置
						final int length = currentPageChannelList.size();
						// The highlight border goes to the last clicked window if it is on the new
						// page, else to the first one. Example: page indices 4 to 7,
						// lastClickIndex 6 gives 6; lastClickIndex 2 gives 4.
						int id = currentPageChannelList.get(0).getIndex();
						for (int i = 0; i < length; i++) {
							if (lastClickIndex == currentPageChannelList.get(i)
									.getIndex()) {
								id = lastClickIndex;
								break;
							}
						}
						changeBorder(id);
						if (1 == CURRENT_SCREEN_COUNT) {
							try {
								pauseChannel(channelList.get(position - 1));
								pauseChannel(channelList.get(position + 1));
							} catch (Exception e) {
								e.printStackTrace();
							}
							setDevNumTVInfo(position);
						}
						// Updated only after message 32 is built, so the handler still receives
						// the previous page as arg1.
						currentPageIndex = position;
					} else {
						// In single-window mode other windows are disconnected by
						// disconnectOtherWindow and sliding stays enabled; the multi-window branch
						// disables sliding during the change.
						disconnectOtherWindow(position);
						JVPlayActivity.this.playViewPager.setDisableSliding(false);
					}
					currentPageIndex = position;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				// Direction is judged only while the page is offset: isLeft becomes true when the
				// pixel offset is greater than lastValue, false otherwise.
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
	}

	/**
	 * These listener fields are handed to views in initUi; a view keeps whatever value the field
	 * held at that call, so assigning one afterwards does not reach the view.
	 */
	ViewPager.OnPageChangeListener playOnPageChangeListener;

	/*****************************************
	 * 喊话、录像与声音
	 *****************************************/

	// 麦克风相关
	protected Runnable mUpdateMicStatusTimer = new Runnable() {
		// Posted on the handler while talking; the talk-release paths remove it with
		// removeCallbacks.
		public void run() {
			updateMicStatus();
		}
	};

	/**
	 * When true, a disconnect only shows error2 and skips reconnecting the page.
	 */
	boolean finishing = false;

	/**
	 * When false, a disconnect first calls PlayUtil.disConnectWindow on currentPageIndex before
	 * reconnecting the page.
	 */
	private boolean isHuaPing = false;

	private int lastValue = -1;
	/**
	 * Swipe direction for disconnectOtherWindow's middle case: true disconnects windowIndex - 1,
	 * false disconnects windowIndex + 1.
	 */
	private boolean isLeft = true;

	/**
	 * initMixUI registers whatever these references hold at that moment, so they must be assigned
	 * before it runs. A later assignment does not reach the views.
	 */
	SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			try {
				// On release the speed already written into the channel by onProgressChanged is
				// sent with setPTZSpeed; only for channels with HomeIPCFlag 0 is the parent's
				// getPtzSpeed() stored under the device number plus "_yt_speed".
				Channel channel = channelList.get(lastClickIndex);
				int speed = channel.getYtSpeed();
				setPTZSpeed(speed);
				if (channel.getHomeIPCFlag() == 0) {
					MySharedPreference.putInt(channel.getParent().getFullNo()
							+ "_yt_speed", channel.getParent().getPtzSpeed());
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
			// 云台速度最小为5
			try {
				// Speed never goes below 5: progress 3 gives 5, 5 gives 5, 12 gives 12. An invalid
				// lastClickIndex throws inside the try and is only logged.
				int i = progress;
				if (i <= 5) {
					i = 5;
				}
				if (null != channelList) {
					Channel channel = channelList.get(lastClickIndex);
					channel.setYtSpeed(i);
					// The updated channel is written back at the same index before the label shows
					// the value.
					channelList.set(lastClickIndex, channel);
					ptzSpeedTV.setText("" + i);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	View.OnLongClickListener callOnLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View arg0) {
			// Long press starts single-direction talk only: the monitor audio is stopped first,
			// then sending starts, and the labels switch to the release-to-stop text.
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

	View.OnTouchListener callOnTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (channelList.get(lastClickIndex).isSingleVoice()) {
				// Releasing the press (ACTION_UP, ACTION_HOVER_MOVE or ACTION_CANCEL) reverses the
				// long click:
				// monitoring resumes, the mic timer stops, both tracks go back to image 0 and
				// sending stops.
				if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_HOVER_MOVE
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					longClicking = false;
					PlayUtil.startAudioMonitor(lastClickIndex);
					singleCallVerTV.setText(R.string.press_to_talk);
					callMoveBtn.setText(R.string.press_to_talk);
					JVPlayActivity.this.handler
							.removeCallbacks(mUpdateMicStatusTimer);
					leftSingleSoundTrack
							.setImageResource(leftSoundTrackImgArray[0]);
					rightSingleSoundTrack
							.setImageResource(rightSoundTrackImgArray[0]);
					Drawable topDrawable = getResources().getDrawable(
							R.drawable.ic_hor_call);
					callMoveBtn.setCompoundDrawablesWithIntrinsicBounds(null,
							topDrawable, null, null);

					PlayUtil.stopRecordSendAudio(lastClickIndex);
				}
			}
			// Returns false so the button still gets the events it needs to detect the long click.
			return false;
		}
	};

	View.OnTouchListener moveOnTouchListener = new View.OnTouchListener() {

		private int lastX;
		private int lastY;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int ea = event.getAction();
			int left, right, top, bottom;
			switch (ea) {
			case MotionEvent.ACTION_DOWN:
				downTime = System.currentTimeMillis();
				// 获取Touch down的坐标
				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:

				// Deltas are taken from the previous raw position, so each move shifts the button
				// by the finger's travel since the last event. Example: dx 4 and dy 6 marks a drag
				// because dy exceeds 5.
				int dx = (int) event.getRawX() - lastX;
				int dy = (int) event.getRawY() - lastY;

				if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
					moving = true;
				}

				// 获取相对母布局的位置信息
				left = callMoveBtn.getLeft() + dx;
				top = callMoveBtn.getTop() + dy;
				right = callMoveBtn.getRight() + dx;
				bottom = callMoveBtn.getBottom() + dy;

				// 处理边界问题
				if (left < 0) {
					// Edges are clamped while keeping the button's size: width 100 and left -20
					// become left 0, right 100. The right edge is bounded by mScreenHeight and the
					// bottom by mScreenWidth.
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

				// layout() moves the button at once; the same position is then saved as right and
				// bottom margins so a later layout pass keeps it there.
				callMoveBtn.layout(left, top, right, bottom);

				RelativeLayout.LayoutParams marginParams = (RelativeLayout.LayoutParams) callMoveBtn
						.getLayoutParams();
				marginParams.setMargins(0, 0, mScreenHeight - right,
						mScreenWidth - bottom);
				callMoveBtn.setLayoutParams(marginParams);

				// 记录本次触摸坐标
				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();

				break;
			case MotionEvent.ACTION_UP: {
				// Under 1000 ms is a click: for a two-way channel, if not dragged and
				// allowFunction() passes, an active call is ended with doubleCall, otherwise
				// callMethod starts one. A longer hold ends single talk the same way the release
				// handler does.
				int costTime = (int) (System.currentTimeMillis() - downTime);
				boolean isClick = costTime < 1000;
				if (isClick) {
					if (!moving && allowFunction()) {
						// 如果不是单向语音，就进行发起通话
						if (!channelList.get(lastClickIndex).isSingleVoice()) {
							if (channelList.get(lastClickIndex)
									.isVoiceCalling()) {
								callMoveBtn.setText(R.string.press_to_open);
								doubleCall();
							} else {
								callMoveBtn.setText(R.string.lose_to_close);
								callMethod();
							}
						}
					}
				} else {
					longClicking = false;
					PlayUtil.startAudioMonitor(lastClickIndex);
					singleCallVerTV.setText(R.string.press_to_talk);
					callMoveBtn.setText(R.string.press_to_talk);
					JVPlayActivity.this.handler
							.removeCallbacks(mUpdateMicStatusTimer);
					Drawable topDrawable = getResources().getDrawable(
							R.drawable.ic_hor_call);
					callMoveBtn.setCompoundDrawablesWithIntrinsicBounds(null,
							topDrawable, null, null);

					PlayUtil.stopRecordSendAudio(lastClickIndex);
				}
				// Cleared on every release so the next press starts as a click.
				moving = false;
			}
				break;

			default:
				break;
			}

			return false;
		}
	};

	View.OnClickListener imageOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.changestream_close_img
					|| id == R.id.doublecall_close_img
					|| id == R.id.singlecall_close_img
					|| id == R.id.ptz_close_img) {
				// Every overlay close button ends any call and restores the main function panel.
				closeCall();
				showFuncLayout(true, 0);
			}
		}
	};

	/** 播放功能列表，包括功能菜单、切换窗口、切换码流、云台 */
	AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			int parentId = parent.getId();
			// One listener serves three grids, told apart by the parent's id.
			if (parentId == R.id.changestream_gridview) {
				changeStream(position);
			} else if (parentId == R.id.multiscreen_gridview) {
				mutiScreenAdapter.setSelectedIndex(position);
				mutiScreenAdapter.notifyDataSetChanged();
				// Grid position maps to a square window count: 0 gives 4, 1 gives 9, 2 gives 16;
				// changeWindow runs only if the count differs.
				int count = (int) Math.pow(position + 2, 2);
				if (CURRENT_SCREEN_COUNT != count) {
					changeWindow(count);
				}
			} else if (parentId == R.id.playfunc_gridview) {
				// 跳转到设置页
				if (position == 7) {
					runDevSet();
					return;
				}

				if (!allowFunction()) {
					return;
				}

				// 多窗口时先切换为单窗口
				if (1 != CURRENT_SCREEN_COUNT) {
					changeOneScreen();
					ToastUtils.show(JVPlayActivity.this,
							R.string.wait_change_one_screen);
					return;
				}

				toStatistics(position);

				switch (position) {
				case 0:// 声音
					// sound() returns the new state, which drives both the landscape icon and the
					// adapter flag.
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
				case 1:// 截图
					capture(lastClickIndex);
					playFuncAdapter.notifyDataSetChanged();
					break;
				case 2:// 录像
					// record() gets the window index, the channel number and whether the channel
					// supports VI frames; its result sets the recording icon.
					if (record(lastClickIndex, channelList.get(lastClickIndex)
							.getChannel(), true, channelList
							.get(lastClickIndex).isSupportVIFrame())) {
						recordHImg.setImageResource(R.drawable.ic_recording);
						playFuncAdapter.setRecordOpen(true);
						playFuncAdapter.notifyDataSetChanged();
					} else {
						recordHImg.setImageResource(R.drawable.ic_record_hor);
						playFuncAdapter.setRecordOpen(false);
						playFuncAdapter.notifyDataSetChanged();
					}
					break;
				case 3:// 切换码流
					if (!allowFunction()) {
						return;
					}
					// Stream switching is offered only for device types 4 and 5; a negative stream
					// index there asks for a device update, otherwise the picker opens with the
					// current stream preselected.
					if (channelList.get(lastClickIndex).getParent().getDevType() == 4
							|| channelList.get(lastClickIndex).getParent()
									.getDevType() == 5) {
						if (channelList.get(lastClickIndex).getStreamIndex() < 0) {
							ToastUtils.show(
									JVPlayActivity.this,
									getString(R.string.update_device_to_support_this_func));
						} else {
							changeStreamAdapter.setSelectedIndex(channelList
									.get(lastClickIndex).getStreamIndex());
							changeStreamAdapter.notifyDataSetChanged();
							showFuncLayout(false, streamChangeIndex);
						}
					} else {
						ToastUtils.show(JVPlayActivity.this,
								getString(R.string.device_not_support_this_func));
					}
					break;
				case 4:// 喊话
					callMethod();
					break;
				case 5:// 云台
					// The speed label, value and seek bar are shown before the PTZ overlay opens.
					ptzSpeedStrTV.setVisibility(View.VISIBLE);
					ptzSeekBar.setVisibility(View.VISIBLE);
					ptzSpeedTV.setVisibility(View.VISIBLE);

					showFuncLayout(false, ptzIndex);
					break;
				case 6:// 远程回放
					remotePlay();
					break;

				}
			}
		}
	};

	/*
	 * Plays live video for a list of channels that arrives as JSON in the launching intent. For each
	 * channel it asks the mix backend for an RTMP stream address, then wraps the results in Device and
	 * Channel objects. Those objects are handed to PlayWindowManager, which splits the screen into one
	 * or more windows. initSettings decodes the intent and starts the requests, and initUi inflates
	 * the layout and binds views to the adapters and listener fields. The network callbacks run later
	 * and rebuild deviceList, pick the screen count and refresh the current page.
	 */

	/**
	 * Attached to the built Device through setNewDevice in getMixPlayUrl.
	 */
	private AlarmDeviceBean device;

	/**
	 * Decoded from the "device" extra; the first entry's device_id becomes the GUID of the shared
	 * Device.
	 */
	private List<OriginTreeBean.Channel> mList;
	// change stream
	private ImageView closeChangeStreamImg;
	private ImageView closeSingleCallImg;
	// 设备
	private ArrayList<Device> deviceList;
	// double call
	private TextView doubleCallVerTV;
	private TopBarLayout mTopBarView;
	private String[] multiScreenNameArray;
	private MyPagerAdapter myPagerAdapter;
	private String[] playFuncNameArray;
	private Button singleCallBtn;
	// title
	private TextView titleH;
	/**
	 * Icons matched by position to playFuncNameArray in PlayFuncAdapter.setData, eight entries.
	 */
	private int[] playFuncImgIdArray = {R.drawable.ic_sound_close, R.drawable.ic_capture, R.drawable.ic_record,
			R.drawable.ic_stream, R.drawable.ic_call, R.drawable.ic_yt, R.drawable.ic_remote_play,
			R.drawable.ic_dev_set};
	/**
	 * Matched by position to multiScreenNameArray and shown in a three-column grid.
	 */
	private int[] multiScreenImgIdArray = {R.drawable.selector_mix_screen4, R.drawable.selector_mix_screen9,
			R.drawable.selector_screen16};

	@Override
	protected void initSettings() {
		// Any exception from parsing or requesting is printed and swallowed, so the activity stays
		// open with whatever state was set before it.
		try {
			playFuncNameArray = getResources().getStringArray(
					R.array.play_function_array);
			multiScreenNameArray = getResources().getStringArray(
					R.array.play_multiscreen_array_3);

			String aaa = getIntent().getStringExtra("device");
			if (!String2TimeUtil.isNullString(aaa)){
				// The TypeToken keeps the generic element type that plain List.class would lose,
				// so Gson builds OriginTreeBean.Channel objects.
				mList = new Gson().fromJson(aaa, new TypeToken<List<OriginTreeBean.Channel>>() {}.getType());
			}

			channelIndex = getIntent().getIntExtra("channelIndex", 0);
			isConnectAll = getIntent().getBooleanExtra("isConnectAll", false);
			// getMultiPlayUrl reads mList.get(0), so when the extra is missing or empty mList is
			// null here and the resulting exception lands in the catch below.
			getMultiPlayUrl(mList,1);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取多通道播放地址
	 *
	 * @param mList
	 * @param stream
	 */
	private void getMultiPlayUrl(final List<OriginTreeBean.Channel> mList, final int stream) {
		// Lists are created once and cleared on later calls, so a repeated request starts from an
		// empty device list.
		if (deviceList == null) {
			deviceList = new ArrayList<Device>();
			channelList = new ArrayList<Channel>();
		} else {
			deviceList.clear();
			channelList.clear();
		}
		// One Device is shared by every requested channel, with its GUID taken from the first list
		// entry.
		final Device connDevice = new Device();
		connDevice.setGuid(mList.get(0).getDevice_id());
		connDevice.setUser("abc");
		connDevice.setPwd("123");
		connDevice.setOnline(true);
		connDevice.setChannel(0);
		connDevice.setDeviceType(4);
		connDevice.setDevType(4);
		connDevice.setHelperEnabled(false);
		// Collects the Channel built in each response callback; filled in list order once every
		// response has arrived.
		final MyList myList = new MyList();
		final Channel[] receivedChannels = new Channel[mList.size()];
		final int[] receivedCount = {0};
		for (int i = 0; i < mList.size(); i++) {
			BaseRequestParam baseRequestParam = new BaseRequestParam();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("device_id", mList.get(i).getDevice_id());
			map.put("channel_id", mList.get(i).getChannel_id());
			map.put("stream_type", stream);
			map.put("protocol", "rtmp");
			baseRequestParam.putAll(map);
			// The signed header is computed from the same map that forms the parameters,
			// serialized to JSON, so every map entry must be in place before this line.
			baseRequestParam.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/devices/{device_id}/get_livestream", new Gson().toJson(map), MySharedPreference.getString("session")));
			// Copied into a final local so the anonymous callback can read the loop position.
			final int index = i;
			AppImpl
					.getInstance(this)
					.getMixPlayUrl(baseRequestParam)
					.subscribe(new Action1<ResponseData<PlayUrlBean>>() {
						@Override
						public void call(ResponseData<PlayUrlBean> responseData) {
							Channel c = new Channel();
							c.setParent(connDevice);
							c.setIndex(0);
							c.setChannel(0);
							c.setConnected(false);
							c.setStreamIndex(stream);
							c.setChannelName(mList.get(index).getChannel_name());
							c.setPlayUrlBean(responseData.getRessult());
							receivedChannels[index] = c;
							receivedCount[0]++;
							// The last response to arrive adds every channel to myList in list
							// order, attaches it to the device and configures the windows.
							if (receivedCount[0] == mList.size()) {
								for (Channel received : receivedChannels) {
									myList.add(received);
								}
								connDevice.setChannelList(myList);
								deviceList.add(connDevice);
								manager = PlayWindowManager.getIntance(JVPlayActivity.this);
								setChannels();
								if (isConnectAll) {
									// getScreenCountByChannelCount receives the size of the single
									// device's channel list.
									CURRENT_SCREEN_COUNT = getScreenCountByChannelCount(deviceList.get(deviceIndex).getChannelList().size());
								} else {
									CURRENT_SCREEN_COUNT = 1;
								}

								// The screen count must be set before changeWindow, and the
								// valid-channel list is read only after the window change.
								changeWindow(CURRENT_SCREEN_COUNT);
								setDevNumTVInfo(lastClickIndex);
								currentPageChannelList = manager.getValidChannelList(currentPageIndex);
							}
						}
					});
		}
	}

	/**
	 * Requests one channel's stream address behind a progress dialog, which the callback dismisses
	 * first so it closes on both the failure and the success path.
	 */
	private void getMixPlayUrl(final OriginTreeBean.Channel mChannel, final int stream) {
        createDialog("", true);
		BaseRequestParam baseRequestParam = new BaseRequestParam();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("device_id", mChannel.getDevice_id());
		map.put("channel_id", mChannel.getChannel_id());
		map.put("stream_type", stream);
		map.put("protocol", "rtmp");
		baseRequestParam.putAll(map);
		baseRequestParam.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/devices/{device_id}/get_livestream", new Gson().toJson(map), MySharedPreference.getString("session")));

		AppImpl
				.getInstance(this)
				.getMixPlayUrl(baseRequestParam)
				.subscribe(new Action1<ResponseData<PlayUrlBean>>() {
					@Override
					public void call(ResponseData<PlayUrlBean> responseData) {

						dismissDialog();
						// Old lists are cleared only when the response arrives, before the result
						// is checked.
						if (deviceList == null) {
							deviceList = new ArrayList<Device>();
							channelList = new ArrayList<Channel>();
						} else {
							deviceList.clear();
							channelList.clear();
						}

						Device d = new Device();
						d.setGuid(mChannel.getDevice_id());
						d.setUser("abc");
						d.setPwd("123");
						d.setOnline(true);
						d.setChannel(0);
						d.setNickname(mChannel.getChannel_name());
						d.setDeviceType(4);
						d.setDevType(4);
						d.setHelperEnabled(false);
						MyList<Channel> myList = new MyList<Channel>();


						// A null result shows a toast and posts an error link state to the UI
						// thread, then returns with deviceList left empty after the clear above.
						if (responseData.getRessult() == null) {
							ToastUtils.show(JVPlayActivity.this, "播放失败，请检查设备");
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									changeLinkState(0, R.string.error2, 3);
								}
							});
							return;
						}

						Channel channel = new Channel();
						channel.setParent(d);
						channel.setIndex(0);
						channel.setChannel(0);
						channel.setConnected(false);
						channel.setStreamIndex(stream);
						channel.setChannelName(mChannel.getChannel_name());
						channel.setPlayUrlBean(responseData.getRessult());
						myList.add(channel);

						// Unlike getMultiPlayUrl, this path also gives the device a nickname and a
						// setNewDevice value.
						d.setNewDevice(device);
						d.setChannelList(myList);

						deviceList.add(d);
						manager = PlayWindowManager.getIntance(JVPlayActivity.this);
						setChannels();

						// Same screen-count choice as the multi-channel path; with one channel in
						// the list the count comes from a size of 1.
						if (isConnectAll) {
							CURRENT_SCREEN_COUNT = getScreenCountByChannelCount(deviceList.get(deviceIndex).getChannelList().size());
						} else {
							CURRENT_SCREEN_COUNT = 1;
						}

						changeWindow(CURRENT_SCREEN_COUNT);
						setDevNumTVInfo(lastClickIndex);
						currentPageChannelList = manager.getValidChannelList(currentPageIndex);
					}
				});
	}

	@Override
	protected void initUi() {
		// The superclass runs first, then the layout is inflated, so every findViewById below
		// searches activity_play_3.
		super.initUi();

		setContentView(R.layout.activity_play_3);

		mTopBarView = (TopBarLayout) findViewById(R.id.topbar);
		mTopBarView.setTopBar(R.drawable.selector_back_icon,
				R.drawable.ic_multi_screen, R.string.video_play, this);
		initStreamPopuptWindow();

		playFuncAdapter = new PlayFuncAdapter(this);
		// playFuncNameArray and multiScreenNameArray are loaded in initSettings; if that call
		// threw before loading them, the adapters receive null names.
		playFuncAdapter.setData(playFuncNameArray, playFuncImgIdArray);
		playFuncGridView = (GridView) findViewById(R.id.playfunc_gridview);
		playFuncGridView.setAdapter(playFuncAdapter);
		// One mOnItemClickListener serves the function grid, the multi-screen grid and the
		// stream-change grid.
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

		// Added in this fixed order, so code that reaches the panels by position depends on it.
		overLayArrayList.clear();
		overLayArrayList.add(ptzLL);
		overLayArrayList.add(singCallLL);
		overLayArrayList.add(doubleCallLL);
		overLayArrayList.add(streamChangeLL);

		playBackGroud = (RelativeLayout) findViewById(R.id.play_relativelayout);
		playViewPager = (MyViewPager) findViewById(R.id.play_viewpager);
		playViewPager.setContext(this);
		myPagerAdapter = new MyPagerAdapter();
		// The pager starts with no adapter attached.
		playViewPager.setAdapter(null);

		playVerRL = (RelativeLayout) findViewById(R.id.play_ver_layout);

		View helperLayout = findViewById(R.id.rlyt_helper);
		// The helper layout is made visible only in debug mode; otherwise it keeps the visibility
		// set in the layout file.
		if (PlaySettings.getInstance().isDebugMode()) {
			helperLayout.setVisibility(View.VISIBLE);
		}
		linkStateTV = (TextView) findViewById(R.id.linkstate_textview);
		// Hidden until a link state needs to be shown; tapping it routes to this activity's
		// onClick.
		linkStateTV.setVisibility(View.GONE);
		linkStateTV.setOnClickListener(this);

		streamChangingTV = (TextView) findViewById(R.id.changingstream_textview);

		// reParamsVer comes from PlayActivity and sizes the pager for the vertical layout.
		playViewPager.setLayoutParams(reParamsVer);

		playHorRL = (RelativeLayout) findViewById(R.id.play_hor_layout);

		soundHImg = (ImageView) findViewById(R.id.device_voice);
		captureHImg = (ImageView) findViewById(R.id.capture_himg);
		recordHImg = (ImageView) findViewById(R.id.record_himg);
		callHImg = (ImageView) findViewById(R.id.call_himg);

		callMoveBtn = (Button) findViewById(R.id.call_movebtn);
		// Hidden at start; its touch and long-click listeners are bound now so they are in place
		// once it is shown.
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
		// The grid starts with streamIndex selected, 0 unless set earlier.
		changeStreamAdapter.setSelectedIndex(streamIndex);
		changeStreamGV.setAdapter(changeStreamAdapter);
		changeStreamGV.setOnItemClickListener(mOnItemClickListener);
		closeChangeStreamImg = (ImageView) findViewById(R.id.changestream_close_img);
		closeChangeStreamImg.setOnClickListener(imageOnClickListener);

		// recordingLayout, recordingPointImg and recordingTimeTV are fields inherited from
		// PlayActivity.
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

		playViewPager.setLongClickable(true);
		// Page changes go to playOnPageChangeListener, the same field-timing rule as the other
		// listeners.
		playViewPager.setOnPageChangeListener(playOnPageChangeListener);

		// Runs last, so every view bound above is available to initMixUI.
		initMixUI();
	}

	/*
	 * Drives the single-window live-play screen. initMixUI looks up the portrait and landscape
	 * controls, wires them to this activity or to the shared PTZ listeners, builds the popups and
	 * refreshes the tag icon. The stream-quality popups feed changeMixStream, which compares the
	 * choice against the selected channel's current stream and disconnects that window when they
	 * differ. Dragging either PTZ knob goes to onTouch, which tracks the finger offset and clamps the
	 * knob, then lets showDirection swap the direction image. lastClickIndex is the shared index into
	 * mList and channelList, and deviceIndex picks the device, so both must point at valid entries
	 * before these handlers fire.
	 */
	/*
	 * Registered as the touch listener of both PTZ knobs, so onTouch below receives their drags.
	 * Controls that are given this in setOnClickListener are delivered to the activity's onClick.
	 */



	// 标记
	private ImageView mTagImg;
	private ImageView mSoundImg;// 音频控制
	private ImageView mFullScreenImg;// 全屏

	// 视频界面
	private TextView mStreamTv;// 码流显示
	private ImageButton mCaptureBtn;// 拍照
	private ImageButton mRecordBtn;// 录像
	private ImageButton mPlayBackBtn;// 视频回放
	private ImageButton mPtzBtn;// 云台控制
	private RelativeLayout mFuncLayout;// 视频预览功能菜单

	private ImageView mPtzCenterImg;// 云台控制中心的方块
	private ImageView mPtzImg;// 云台控制中心
	private RelativeLayout mHorDevFuclay;
	private PopupWindow mStreamPopupWindow;// 码流切换选项
	private View contentView;

	// videoview放大之后
	private TextView mHorStreamTv;// 码流显示
	private ImageView mHorPtzImg;// 云台控制中心
	private FrameLayout mHorPtzLayout;
	private ImageView mHorPtzCenterImg;// 云台控制中心的方块
	private PopupWindow mStreamHorPopupWindow;// 横向码流切换选项

	// 拍照弹出窗口
	private PopupWindow mCapturePopupWindow;
	private ImageView mCaptureShowImg;
	/**
	 * Offset between the raw finger position and the knob's margins. It is recorded on ACTION_DOWN
	 * so that ACTION_MOVE can turn later raw positions back into margins.
	 */
	private int xDelta;
	private int yDelta;

	/**
	 * Must run after the content view is set, because each findViewById result is used at once.
	 * The checkTaged call at the end needs mList and lastClickIndex to be ready.
	 */
	private void initMixUI() {

		//初始化
		mSoundImg = (ImageView) findViewById(R.id.device_voice);
		mTagImg = (ImageView) findViewById(R.id.device_tag);
		mFullScreenImg = (ImageView) findViewById(R.id.full_img);
		mStreamTv = (TextView) findViewById(R.id.device_Stream);
		mCaptureBtn = (ImageButton) findViewById(R.id.device_live_capture);
		mRecordBtn = (ImageButton) findViewById(R.id.device_live_record);
		mPlayBackBtn = (ImageButton) findViewById(R.id.device_live_playback);
		mPtzBtn = (ImageButton) findViewById(R.id.device_live_ptz);
		mFuncLayout = (RelativeLayout) findViewById(R.id.device_live_func_layout);
		mPtzCenterImg = (ImageView) findViewById(R.id.ptz_center_img);
		mPtzImg = (ImageView) findViewById(R.id.ptz_img);

		//设置点击事件
		mSoundImg.setOnClickListener(this);
		mTagImg.setOnClickListener(this);
		mFullScreenImg.setOnClickListener(this);
		mStreamTv.setOnClickListener(this);
		mCaptureBtn.setOnClickListener(this);
		mRecordBtn.setOnClickListener(this);
		mPlayBackBtn.setOnClickListener(this);
		mPtzBtn.setOnClickListener(this);
		mPtzCenterImg.setOnTouchListener(this);

		//popWindow
		mHorDevFuclay = (RelativeLayout) findViewById(R.id.device_fuc_lay);
		buildPopupWindow();
		// 图片控件
		upImg = (ImageView) findViewById(R.id.up_img);
		downImg = (ImageView) findViewById(R.id.down_img);
		leftImg = (ImageView) findViewById(R.id.left_img);
		rightImg = (ImageView) findViewById(R.id.right_img);
		closePtzImg = (ImageView) findViewById(R.id.ptz_close_img); // 关闭云台界面
		// 自动
		autoImg = (ImageView) findViewById(R.id.auto_img);
		bbdImg = (ImageView) findViewById(R.id.bbd_img);
		bbxImg = (ImageView) findViewById(R.id.bbx_img);
		bjdImg = (ImageView) findViewById(R.id.bjd_img);
		bjxImg = (ImageView) findViewById(R.id.bjx_img);
		// seekbar；
		ptzSpeedStrTV = (TextView) findViewById(R.id.ptz_speed_tv);
		ptzSeekBar = (SeekBar) findViewById(R.id.ptz_seekbar);
		ptzSpeedTV = (TextView) findViewById(R.id.ptz_speed);
		ptzSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
		// After setMax the seek bar runs from 0 to 254, and its progress changes go to
		// mOnSeekBarChangeListener.
		ptzSeekBar.setMax(254);

		// 设置点击事件
		upImg.setOnClickListener(imageOnClickListener);
		downImg.setOnClickListener(imageOnClickListener);
		leftImg.setOnClickListener(imageOnClickListener);
		rightImg.setOnClickListener(imageOnClickListener);
		// 云台的自动、变倍、变焦的点击事件；
		closePtzImg.setOnClickListener(imageOnClickListener);
		autoImg.setOnClickListener(imageOnClickListener);
		bbdImg.setOnClickListener(imageOnClickListener);
		bbxImg.setOnClickListener(imageOnClickListener);
		bjdImg.setOnClickListener(imageOnClickListener);
		bjxImg.setOnClickListener(imageOnClickListener);

		// Every button gets its own PTZLongClickListener instance for touches, in addition to the
		// shared imageOnClickListener for clicks.
		upImg.setOnTouchListener(new PTZLongClickListener());
		downImg.setOnTouchListener(new PTZLongClickListener());
		leftImg.setOnTouchListener(new PTZLongClickListener());
		rightImg.setOnTouchListener(new PTZLongClickListener());
		autoImg.setOnTouchListener(new PTZLongClickListener());
		bbdImg.setOnTouchListener(new PTZLongClickListener());
		bbxImg.setOnTouchListener(new PTZLongClickListener());
		bjdImg.setOnTouchListener(new PTZLongClickListener());
		bjxImg.setOnTouchListener(new PTZLongClickListener());

		// //////////////横屏云台功能///////

		mHorPtzLayout = (FrameLayout) findViewById(R.id.device_live_hor_ptz_layout);
		mHorStreamTv = (TextView) findViewById(R.id.device_live_hor_stream);
		mHorPtzImg = (ImageView) findViewById(R.id.device_live_hor_ptz_img);
		mHorPtzCenterImg = (ImageView) findViewById(R.id.device_live_hor_ptz_center_img);

		//设置点击事件
		mHorPtzLayout.setOnClickListener(this);
		mHorStreamTv.setOnClickListener(this);
		mHorPtzImg.setOnClickListener(this);
		mHorPtzCenterImg.setOnTouchListener(this);

		checkTaged();

	}

	private void checkTaged() {

		// A lastClickIndex of -1 falls back to the first channel. For example, index -1 reads
		// mList.get(0), while index 2 reads mList.get(2).
		if (CURRENT_SCREEN_COUNT == 1) {
			boolean isTag = ChannelsUtil
					.CheckChannelTaged(mList.get((lastClickIndex == -1) ? 0
							: lastClickIndex).getChannel_id());
			if (isTag) {
				mTagImg.setImageResource(R.drawable.ic_dev_tag_pressed);
			} else {
				mTagImg.setImageResource(R.drawable.ic_dev_tag_default);
			}
		}
	}

	/**
	 * 视频切换窗口
	 */
	private void buildPopupWindow() {

		// Each popup is rebuilt unless it is currently showing, so calling this again replaces
		// hidden popups with fresh ones. contentView is reused for every inflation, so after this
		// method returns it holds the capture layout.
		if (mStreamPopupWindow == null || !mStreamPopupWindow.isShowing()) {
			contentView = LayoutInflater.from(this).inflate(
					R.layout.popupwindow_stream, null);
			// The portrait stream popup is full width and 350 pixels tall.
			mStreamPopupWindow = new PopupWindow(contentView,
					FrameLayout.LayoutParams.MATCH_PARENT, 350);

			// 处理弹出框中的点击事件
			contentView.findViewById(R.id.high_definition).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							closePopupWindow();
							ToastUtils.show(JVPlayActivity.this, "高清");
							// The popups only ever pass 1 or 2 to changeMixStream.
							changeMixStream(1);
							mStreamTv.setText(R.string.high_definition);
						}
					});
			contentView.findViewById(R.id.standard_definition)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							closePopupWindow();
							ToastUtils.show(JVPlayActivity.this, "标清");
							changeMixStream(2);
							mStreamTv.setText(R.string.standard_definition);
						}
					});

			// Making the popup focusable, giving it a background and setting it outside-touchable
			// lets a tap outside the popup dismiss it.
			mStreamPopupWindow.setFocusable(true);
			mStreamPopupWindow.setBackgroundDrawable(new BitmapDrawable(
					getResources()));
			mStreamPopupWindow.setOutsideTouchable(true);
			mStreamPopupWindow
					.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							mStreamPopupWindow.dismiss();
						}
					});
		}

		// 横屏码流切换
		if (mStreamHorPopupWindow == null || !mStreamHorPopupWindow.isShowing()) {
			contentView = LayoutInflater.from(this).inflate(
					R.layout.popupwindow_hor_stream, null);
			// This popup is 200 by 350 pixels and is shown as a drop-down under mHorStreamTv by
			// showHorPopupWindow.
			mStreamHorPopupWindow = new PopupWindow(contentView, 200, 350);

			// 处理弹出框中的点击事件
			contentView.findViewById(R.id.high_definition).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View view) {

							closeHorPopupWindow();
							ToastUtils.show(JVPlayActivity.this, "高清");
							changeMixStream(1);
						}
					});
			contentView.findViewById(R.id.standard_definition)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							closeHorPopupWindow();
							ToastUtils.show(JVPlayActivity.this, "标清");
							changeMixStream(2);
						}
					});

			mStreamHorPopupWindow.setFocusable(true);
			mStreamHorPopupWindow.setBackgroundDrawable(new BitmapDrawable(
					getResources()));
			mStreamHorPopupWindow.setOutsideTouchable(true);
			mStreamHorPopupWindow
					.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							mStreamHorPopupWindow.dismiss();
						}
					});
		}

		// 拍照后显示图片弹出框
		if (mCapturePopupWindow == null || !mCapturePopupWindow.isShowing()) {
			contentView = LayoutInflater.from(this).inflate(
					R.layout.popupwindow_capture, null);
			mCaptureShowImg = (ImageView) contentView
					.findViewById(R.id.device_live_capture_show_img);
			mCapturePopupWindow = new PopupWindow(contentView, 230, 150);

			// The capture preview is not focusable, so it does not take input focus from the
			// playback screen while it is up.
			mCapturePopupWindow.setFocusable(false);
			mCapturePopupWindow.setBackgroundDrawable(new BitmapDrawable(
					getResources()));
			mCapturePopupWindow.setOutsideTouchable(true);
			mCapturePopupWindow
					.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							mCapturePopupWindow.dismiss();
						}
					});
		}

	}

	private void changeMixStream(int newStreamIndex) {
		// Reads the selected channel's current stream first. If the choice matches it, the method
		// returns with nothing else changed. Otherwise it records the choice, sets changingStream
		// and disconnects the selected window. For example, with a current stream of 2 and a
		// choice of 1, streamIndex becomes 1 and window lastClickIndex is disconnected.
		streamIndex = channelList.get(lastClickIndex).getStreamIndex();
		if (newStreamIndex == streamIndex) {
			return;
		}

		streamIndex = newStreamIndex;
		changingStream = true;
		PlayUtil.disConnectWindow(lastClickIndex);
	}

	/**
	 * 视频窗口切换码流
	 */
	private void showPopupWindow() {
		// Acts as a toggle: a second tap while the popup is showing dismisses it. The else branch
		// needs buildPopupWindow to have run, because it uses the popup without a null check.
		if (mStreamPopupWindow != null && mStreamPopupWindow.isShowing()) {
			closePopupWindow();
		} else {
			// The popup is placed at fixed window coordinates (0, 620). mHorDevFuclay only
			// supplies the window token.
			mStreamPopupWindow.showAtLocation(mHorDevFuclay, Gravity.NO_GRAVITY,
					0, 620);
		}
	}

	/**
	 * 关闭码流切换弹窗
	 */
	private void closePopupWindow() {
		if (mStreamPopupWindow != null && mStreamPopupWindow.isShowing()) {
			mStreamPopupWindow.dismiss();
		}
	}

	private void showHorPopupWindow() {
		if (mStreamHorPopupWindow != null && mStreamHorPopupWindow.isShowing()) {
			closeHorPopupWindow();
		} else {
			// The popup is anchored below mHorStreamTv and pushed 20 pixels further down.
			mStreamHorPopupWindow.showAsDropDown(mHorStreamTv, 0, 20);
		}
	}

	private void closeHorPopupWindow() {
		if (mStreamHorPopupWindow != null && mStreamHorPopupWindow.isShowing()) {
			mStreamHorPopupWindow.dismiss();
		}
	}

	/****
	 * 显示图片的弹出框
	 * 
	 * @param capturePath
	 */
	private void showCapturePopupWindow(String capturePath) {

		// If the preview is already up, a new capture does nothing, so the current image and its
		// timer stay in place.
		if (mCapturePopupWindow != null && mCapturePopupWindow.isShowing()) {

		} else {
			// decodeFile returns null for an unreadable path, which leaves the image view empty.
			Bitmap bitmap = BitmapFactory.decodeFile(capturePath);
			mCaptureShowImg.setImageBitmap(bitmap);
			mCapturePopupWindow.showAsDropDown(mHorStreamTv, 30, 550);

			// new Handler() binds to the calling thread's Looper, so this must run on a thread
			// with a Looper, normally the UI thread. The popup is closed 3000 ms later, and
			// closeCapturePopupWindow does nothing if it was already dismissed.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					closeCapturePopupWindow();
				}
			}, 3000);// 3秒消失

		}
	}

	/**
	 * 关闭PopupWindow
	 */
	private void closeCapturePopupWindow() {
		if (mCapturePopupWindow != null && mCapturePopupWindow.isShowing()) {
			mCapturePopupWindow.dismiss();
		}
	}

	

	// 拖动点中心点的效果; id 只有两个，一个是竖屏效果，另一个是横屏效果；
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		final int X = (int) event.getRawX();
		final int Y = (int) event.getRawY();
		Log.d("JVPlayActivity", "onTouch: x= " + X + "y=" + Y);
		// Both branches perform the same drag. They differ only in which background image is
		// restored and whether showDirection updates the portrait pad or the landscape pad.
		if (v.getId() == R.id.ptz_center_img) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// x轴的中心位置:手指点击位置的长度 - 当前布局离左边的距离
				FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) v
						.getLayoutParams();

				// For example, a finger down at X=500 with leftMargin 0 gives xDelta 500.
				xDelta = X - lParams.leftMargin; // X 是手指点击的位置；
				// y轴的中心位置；
				yDelta = Y - lParams.topMargin;
				break;

			case MotionEvent.ACTION_UP:
				// 让某个控件回到初始的位置；
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v
						.getLayoutParams();
				// Snaps the knob back to the center and restores the idle background, so the next
				// drag starts from zero margins.
				layoutParams.leftMargin = 0;
				layoutParams.topMargin = 0;
				v.setLayoutParams(layoutParams);
				mPtzImg.setImageResource(R.mipmap.device_live_ptz_bg);
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				break;
			case MotionEvent.ACTION_POINTER_UP:
				break;
			case MotionEvent.ACTION_MOVE:

				// 手指点中移动
				FrameLayout.LayoutParams layParams = (FrameLayout.LayoutParams) v
						.getLayoutParams();
				// The result is the margin at ACTION_DOWN plus the finger's displacement. With
				// xDelta 500, moving to X=700 gives 200, which the clamp cuts to 185. Moving to
				// X=260 gives -240, which is clamped to -185.
				int xD = X - xDelta;
				int yD = Y - yDelta;
				// 拖动范围的控制
				Log.e("JVPlayActivity", "move xD = " + xD + ", yD = " + yD);
				xD = xD > 185 ? 185 : xD < -185 ? -185 : xD;
				yD = yD > 185 ? 185 : yD < -185 ? -185 : yD;

				layParams.leftMargin = xD;
				layParams.topMargin = yD;
				v.setLayoutParams(layParams);

				showDirection(xD, yD, false);
				break;
			}
			mPtzImg.invalidate();
		}

		else if (v.getId() == R.id.device_live_hor_ptz_center_img) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// x轴的中心位置:手指点击位置的长度 - 当前布局离左边的距离
				FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) v
						.getLayoutParams();

				xDelta = X - lParams.leftMargin; // X 是手指点击的位置；
				// y轴的中心位置；
				yDelta = Y - lParams.topMargin;
				break;

			case MotionEvent.ACTION_UP:
				// 让某个控件回到初始的位置；
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v
						.getLayoutParams();
				layoutParams.leftMargin = 0;
				layoutParams.topMargin = 0;
				v.setLayoutParams(layoutParams);
				mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_bg);
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				break;
			case MotionEvent.ACTION_POINTER_UP:
				break;
			case MotionEvent.ACTION_MOVE:

				// 手指点中移动
				FrameLayout.LayoutParams layParams = (FrameLayout.LayoutParams) v
						.getLayoutParams();
				int xD = X - xDelta;
				int yD = Y - yDelta;

				// 拖动范围的控制
				Log.e("JVPlayActivity", "move xD = " + xD + ", yD = " + yD);
				xD = xD > 185 ? 185 : xD < -185 ? -185 : xD;
				yD = yD > 185 ? 185 : yD < -185 ? -185 : yD;

				layParams.leftMargin = xD;
				layParams.topMargin = yD;
				v.setLayoutParams(layParams);

				showDirection(xD, yD, true);
				break;
			}
			mPtzImg.invalidate();
		}
		// Returning true for every event, including ACTION_DOWN, keeps the MOVE and UP events of
		// the gesture coming to this listener.
		return true;
	}

	/**
	 * 根据拖动位置显示云台方向
	 * 
	 * @param x
	 * @param y
	 * @param ishor
	 */
	private void showDirection(int x, int y, boolean ishor) {

		// Picks the first of eight zones that matches. Straight directions need the other axis
		// strictly inside its thresholds, while diagonals need it at or beyond a threshold. So x
		// below leftx with y equal to upy fails the left test and lands in upper-left. A point
		// exactly on a threshold, such as x equal to leftx, matches nothing and leaves the image
		// as it was. Every match also shows a toast, so a toast appears on each move event inside
		// a zone.
		if (x < leftx && y > upy && y < downy) {
			ToastUtils.show(JVPlayActivity.this, "左");
			if (!ishor) {
				mPtzImg.setImageResource(R.mipmap.device_live_ptz_left);
			} else {
				mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_left);
			}

		} else if (x > rightx && y > upy && y < downy) {
			ToastUtils.show(JVPlayActivity.this, "右");
			if (!ishor) {
				mPtzImg.setImageResource(R.mipmap.device_live_ptz_right);
			} else {
				mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_right);
			}

		} else if (y < upy && x > leftx && x < rightx) {
			ToastUtils.show(JVPlayActivity.this, "上");
			if (!ishor) {
				mPtzImg.setImageResource(R.mipmap.device_live_ptz_up);
			} else {
				mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_up);
			}

		} else if (y > downy && x > leftx && x < rightx) {
			ToastUtils.show(JVPlayActivity.this, "下");
			if (!ishor) {
				mPtzImg.setImageResource(R.mipmap.device_live_ptz_down);
			} else {
				mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_down);
			}

		} else if (x < leftx && y <= upy) {
			ToastUtils.show(JVPlayActivity.this, "左上");
			if (!ishor) {
				mPtzImg.setImageResource(R.mipmap.device_live_ptz_up_left);
			} else {
				mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_left_up);
			}

		} else if (x < leftx && y >= downy) {
			ToastUtils.show(JVPlayActivity.this, "左下");
			if (!ishor) {
				mPtzImg.setImageResource(R.mipmap.device_live_ptz_down_left);
			} else {
				mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_left_down);
			}
		} else if (x > rightx && y <= upy) {
			ToastUtils.show(JVPlayActivity.this, "右上");
			if (!ishor) {
				mPtzImg.setImageResource(R.mipmap.device_live_ptz_up_right);
			} else {
				mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_right_up);
			}

		} else if (x > rightx && y >= downy) {
			ToastUtils.show(JVPlayActivity.this, "右下");
			if (!ishor) {
				mPtzImg.setImageResource(R.mipmap.device_live_ptz_down_right);
			} else {
				mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_right_down);
			}
		}
	}

	
	/**
	 * Does nothing unless the selected channel exists and is connected. The command goes to the
	 * device at deviceIndex with the channel's own PTZ speed, and the true flag is passed through
	 * to sendCtrlCMDLongPush.
	 */
	private void ptzFunc(int arg, int cmd) {

		Channel channel = channelList.get(lastClickIndex);
		if (channel == null || !channel.isConnected()) {

			return;
		}

		// 发送云台控制命令
		PlayUtil.sendCtrlCMDLongPush(
				this,
				deviceList.get(deviceIndex),
				channelList.get(lastClickIndex).getChannel(),
				cmd,
				true,
				channelList.get(lastClickIndex)
						.getYtSpeed());


	}

	/*
	 * Runs a landscape video player for one or more device channels. It inflates the player layout and
	 * wires the function grid, multi-screen grid, stream picker, call panels and PTZ controls to
	 * shared listener fields, then forces landscape full screen. Taps on play windows come back
	 * through onClick(Channel, boolean, int). That method tells single from double taps with a 500 ms
	 * window and then toggles control bars, resumes or explains a failed link, or switches the window
	 * layout. Lifecycle methods pause or destroy every window through the PlayWindowManager and post
	 * numeric handler messages. The listener fields, overLayArrayList and streamAdapter must already
	 * be assigned before initUiHorizontalcreen runs, because it hands them to views or dereferences
	 * them.
	 */
	/*
	 * Acts as the PlayWindowManager.OnUiListener, so play windows report taps here with the channel,
	 * its connect flag and a numeric click type.
	 */


	/**
	 * Statistics text is written into it only while it is visible.
	 */
	private TextView linkStateTV, streamChangingTV;

	/*** ------------------ player -------------------- ***/
	// layout
	private RelativeLayout playHorRL, playVerRL, playBackGroud, overlapRL;
	private LinearLayout ptzLL, singCallLL, doubleCallLL, streamChangeLL;
	// tab
	private ImageView soundHImg, remotePlayHImg, ptzHImg, captureHImg,recordHImg,
			notFullScreenHImg, fullScreenIV, leftHImg, rightHImg,
			changeStreamHImg, callHImg;
	// gridview
	private GridView multiScreenGridView, playFuncGridView, changeStreamGV;
	private ImageView closeDoubleCallImg, leftDoubleSoundTrack,rightDoubleSoundTrack;
	// single call
	private ImageView leftSingleSoundTrack,rightSingleSoundTrack;
	// ptz // speed
	private ImageView upImg, downImg, leftImg, rightImg, closePtzImg,
			autoImg, bbdImg, bbxImg, bjdImg, bjxImg;
	/**
	 * Its selected index is kept zero-based, one less than the device's MobileQuality value.
	 */
	protected StreamAdapter streamAdapter;

	/**
	 * Finds every view, attaches adapters and listeners, and only then switches to horizontal
	 * layout params, full screen and landscape orientation. The order matters: the views must
	 * exist before their listeners or layout params are set.
	 */
	private void initUiHorizontalcreen() {
		// 设置布局内容
		setContentView(R.layout.activity_play_3);

		// set topbar
		mTopBarView = (TopBarLayout) findViewById(R.id.topbar);
		// Passes this as the click handler for the top bar icons. The top bar is hidden again near
		// the end of this method.
		mTopBarView.setTopBar(R.drawable.selector_back_icon,
				R.drawable.ic_multi_screen, R.string.video_play, this);

		// right menu
		playFuncAdapter = new PlayFuncAdapter(this);
		playFuncAdapter.setData(playFuncNameArray, playFuncImgIdArray);

		// play function
		playFuncGridView = (GridView) findViewById(R.id.playfunc_gridview);
		playFuncGridView.setAdapter(playFuncAdapter);
		playFuncGridView.setOnItemClickListener(mOnItemClickListener);

		// full screen
		fullScreenIV = (ImageView) findViewById(R.id.full_img);
		fullScreenIV.setOnClickListener(this);

		// mutiscreen

		mutiScreenAdapter = new MutiScreenAdapter(this);

		mutiScreenAdapter.setData(multiScreenNameArray, multiScreenImgIdArray);

		multiScreenGridView = (GridView) findViewById(R.id.multiscreen_gridview);

		// Three columns matches the three icons in multiScreenImgIdArray, so all options fit on
		// one row.
		multiScreenGridView.setNumColumns(3);

		multiScreenGridView.setAdapter(mutiScreenAdapter);

		multiScreenGridView.setOnItemClickListener(mOnItemClickListener);

		// right layout
		overlapRL = (RelativeLayout) findViewById(R.id.playfunc_layout);
		ptzLL = (LinearLayout) findViewById(R.id.yt_layout);
		singCallLL = (LinearLayout) findViewById(R.id.singlecall_layout);
		doubleCallLL = (LinearLayout) findViewById(R.id.doublecall_layout);
		streamChangeLL = (LinearLayout) findViewById(R.id.stream_layout);

		overLayArrayList.clear();
		overLayArrayList.add(ptzLL); // ptz
		overLayArrayList.add(singCallLL); // single call
		overLayArrayList.add(doubleCallLL); // double call
		overLayArrayList.add(streamChangeLL); // change stream

		// play
		playBackGroud = (RelativeLayout) findViewById(R.id.play_relativelayout);
		playViewPager = (MyViewPager) findViewById(R.id.play_viewpager);
		playViewPager.setContext(this);
		myPagerAdapter = new MyPagerAdapter();
		playViewPager.setAdapter(null);

		playVerRL = (RelativeLayout) findViewById(R.id.play_ver_layout);

		/** ----- title start ----- **/
		View rlyt_helper = findViewById(R.id.rlyt_helper);
		// The helper layout is forced visible only in debug mode; otherwise it keeps the
		// visibility set in the layout file.
		if (PlaySettings.getInstance().isDebugMode()) {
			rlyt_helper.setVisibility(View.VISIBLE);
		}
		linkStateTV = (TextView) findViewById(R.id.linkstate_textview);
		linkStateTV.setVisibility(View.GONE);
		linkStateTV.setOnClickListener(this);

		streamChangingTV = (TextView) findViewById(R.id.changingstream_textview);
		/** ----- title end ----- **/

		playViewPager.setLayoutParams(reParamsVer);

		// horizontal
		playHorRL = (RelativeLayout) findViewById(R.id.play_hor_layout);
		soundHImg = (ImageView) findViewById(R.id.device_voice);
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

		
		// // change stream
		changeStreamGV = (GridView) findViewById(R.id.changestream_gridview);
		changeStreamAdapter = new ChangeStreamAdapter(this);
		// The selection is set before the adapter is attached and set again at the end of the
		// method, so both stream pickers start on streamIndex.
		changeStreamAdapter.setSelectedIndex(streamIndex);
		changeStreamGV.setAdapter(changeStreamAdapter);
		changeStreamGV.setOnItemClickListener(mOnItemClickListener);
		closeChangeStreamImg = (ImageView) findViewById(R.id.changestream_close_img);
		closeChangeStreamImg.setOnClickListener(imageOnClickListener);

		// // record
		recordingLayout = (LinearLayout) findViewById(R.id.recording_layout);
		recordingPointImg = (ImageView) findViewById(R.id.recording_img);
		recordingTimeTV = (TextView) findViewById(R.id.recording_textview);

		// // double call
		doubleCallVerTV = (TextView) findViewById(R.id.doublecall_ver_tv);
		closeDoubleCallImg = (ImageView) findViewById(R.id.doublecall_close_img);
		doubleCallBtn = (Button) findViewById(R.id.doublecall_ver_btn);

		closeDoubleCallImg.setOnClickListener(imageOnClickListener);
		doubleCallBtn.setOnClickListener(this);

		// // single call
		singleCallBtn = (Button) findViewById(R.id.singlecall_ver_btn);
		singleCallBtn.setOnTouchListener(callOnTouchListener);
		singleCallBtn.setOnLongClickListener(callOnLongClickListener);
		// soundtrack
		leftSingleSoundTrack = (ImageView) findViewById(R.id.left_single_soundtrack_img);
		rightSingleSoundTrack = (ImageView) findViewById(R.id.right_single_soundtrack_img);
		leftDoubleSoundTrack = (ImageView) findViewById(R.id.left_double_soundtrack_img);
		rightDoubleSoundTrack = (ImageView) findViewById(R.id.right_double_soundtrack_img);
		singleCallVerTV = (TextView) findViewById(R.id.singlecall_ver_tv);
		closeSingleCallImg = (ImageView) findViewById(R.id.singlecall_close_img);

		closeSingleCallImg.setOnClickListener(imageOnClickListener);

		// // ptz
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
		// The seek bar runs from 0 to 254, giving 255 PTZ speed steps.
		ptzSeekBar.setMax(254);
		// ptz click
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
		// ptz long click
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

		// Replaces the vertical params applied earlier, so the pager and horizontal bar finish in
		// landscape size.
		playViewPager.setLayoutParams(reParamsHor);
		playHorRL.setLayoutParams(reParamsHor);

		mTopBarView.setVisibility(View.GONE);
		fullScreen(true);

		fullScreenIV.setVisibility(View.GONE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Both branches leave sliding enabled. Without multi-screen support, the player is first
		// collapsed to one screen by changeOneScreen.
		if (PlaySettings.getInstance().isSupportMultiScreen()) {
			playViewPager.setDisableSliding(false);
		} else {
			changeOneScreen();
			playViewPager.setDisableSliding(false);
		}

		// streamAdapter is not created here, so it must be non-null before this call.
		streamAdapter.setSelectedIndex(streamIndex);
		changeStreamAdapter.setSelectedIndex(streamIndex);
		playHorRL.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBackPressed() {
		// Back presses go to backMethod instead of the default finish.
		backMethod();
	}

	@Override
	protected void freeMe() {
		// Releases all play windows through the manager, which must be assigned by then.
		manager.destroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// onClick reads playConfiguration.orientation to choose between landscape and portrait tap
		// handling. Without this update, taps after a rotation would follow the old orientation.
		playConfiguration = newConfig;
	}

	@Override
	protected void onPause() {

		// Active functions are stopped and the floating call button and multi-screen grid are
		// hidden first. All windows are then paused before super.onPause runs.
		stopAllFunc();
		callMoveBtn.setVisibility(View.GONE);
		multiScreenGridView.setVisibility(View.GONE);
		manager.pauseAll();
		closeAccountDialog();
		// Only in single-screen mode does it post message 4641, with arg1 set to lastClickIndex
		// and arg2 set to the resuming4 string resource id.
		if (CURRENT_SCREEN_COUNT == 1) {
			if (CURRENT_SCREEN_COUNT == 1) {
				handler.sendMessage(handler.obtainMessage(
						4641, lastClickIndex,
						R.string.resuming4, null));
			}
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		MyLog.e("JVPlayActivity","ceshi_back_0_onBackPressed");
		// Message 4629 is queued 300 ms after resume begins.
		handler.sendEmptyMessageDelayed(4629, 300);
		super.onResume();
	}

	@Override
	public void onClick(Channel ch, boolean isConnect, int clickType) {
		MyLog.v("JVPlayActivity", "onClick: index=" + ch.getIndex());

		try {
			// Set to 0 for a single tap and 1 for a double tap.
			int cnt = 0;

			// check double click
			if (0 == lastClickTime) {
				cnt = 0; // 单击
				MyLog.e("clickEvent--", "单击:lastClickTime=0");
			} else {
				// Example: taps at 1000 ms and 1400 ms give a gap of 400, which counts as a double
				// tap. Taps at 1000 ms and 1600 ms give a gap of 600, which counts as a single
				// tap.
				int clickBetween = (int) (System.currentTimeMillis() - lastClickTime);
				if (clickBetween <= 500) {
					cnt = 1; // 双击
					MyLog.e("clickEvent--", "双击:clickBetween=" + clickBetween);
				} else {
					cnt = 0; // 单击
					MyLog.e("clickEvent--", "单击:clickBetween=" + clickBetween);
				}
			}
			// Updated on every tap, so each tap is measured against the one before it. Taps at 0,
			// 300 and 600 ms count as single, double, double.
			lastClickTime = System.currentTimeMillis();

			int selectedScreen = mutiScreenAdapter.getSelectedScreen();

			// double click
			if (cnt != 0 && lastClickIndex == ch.getIndex()) {
				// In single-screen mode, a double tap switches to the layout chosen in the
				// multi-screen grid, unless that layout is 1 or a long press is active. In
				// landscape, the switch also requires multi-screen support. From any multi-screen
				// layout, a double tap always collapses back to one screen.
				if (CURRENT_SCREEN_COUNT == 1
						&& selectedScreen != 1
						&& longClicking == false) {
					boolean supportHorPtz = PlaySettings.getInstance()
							.isSupportMultiScreen();
					if (Configuration.ORIENTATION_LANDSCAPE == this.playConfiguration.orientation) {

						if (!supportHorPtz) {
							MyLog.e("JVPlayActivity", "doubleClick1: index="
									+ ch.getIndex() + ";supportHorPtz=" + supportHorPtz);
							return;
						} else {
							changeWindow(selectedScreen);
							MyLog.e("JVPlayActivity", "doubleClick2: index="
									+ ch.getIndex() + ";supportHorPtz=" + supportHorPtz);
						}
							
					} else {
						changeWindow(selectedScreen);
						MyLog.e("JVPlayActivity", "doubleClick3: index="
								+ ch.getIndex() + ";supportHorPtz=" + supportHorPtz);
					}
				} else if(CURRENT_SCREEN_COUNT != 1){
					// change to single screen
					changeWindow(1);
				}

				// single click
			} else {
				// Connected windows are handled by click type. Types 4357 and 4368 have handling;
				// any other type does nothing.
				if (isConnect) {
					switch (clickType) {

					case 4357: // disconnect error
						// If the channel resumes, the method returns. Otherwise it breaks out,
						// which skips the border change.
						if (resumeChannel(ch)) { // resume
							return;
						}
						break;

					case 4368: // bad network
						if (!ch.isConnecting()) {
							// The failure-reason screen opens only when the channel is not
							// mid-connect, at most four screens are shown, and its error message
							// is a key in linkFailedMap. The message is passed as the "errorMsg"
							// extra.
							if (CURRENT_SCREEN_COUNT <= 4) {
								if (PlayConsts.linkFailedMap
										.containsKey(ch.getErrorMsg())) {
									Intent intent = new Intent();
									intent.setClass(this,JVPlayFaildReasonActivity.class);
									intent.putExtra("errorMsg",ch.getErrorMsg());
									startActivity(intent);
								}
							}
						}
						break;
					}
				} else {
					
					// horizontal player
					if (Configuration.ORIENTATION_LANDSCAPE == this.playConfiguration.orientation) {

						if (!PlaySettings.getInstance()
								.isSupportMultiScreen()) {
							if (playHorRL.getVisibility() == View.VISIBLE) {
								playHorRL.setVisibility(View.GONE);

							} else {
								playHorRL.setVisibility(View.VISIBLE);
							}
						}
					// vertical player
					} else {
						if (playVerRL.getVisibility() == View.VISIBLE) {
							playVerRL.setVisibility(View.GONE);
						} else {
							playVerRL.setVisibility(View.VISIBLE);
						}
						setDevNumTVInfo(lastClickIndex);
					}

					// The highlight border moves to the tapped window in either orientation.
					changeBorder(ch.getIndex());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * Handles touch gestures on the single landscape video surface by panning and pinch-zooming a
	 * channel's viewport, or by sending pan-tilt commands when the picture is at its original size.
	 * onGesture reads the viewport last stored on the Channel, adjusts it, clamps it so the surface
	 * stays covered, then stores it back and applies it through PlayUtil.setViewPort. changeOriginSize
	 * resets that stored viewport, so later gestures start from the unzoomed state. onNotify forwards
	 * player events to the handler.
	 */


    // 判断应用处于前台还是后台
    public static boolean isApplicationInBackground(final Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is fetched; an empty or null list counts as foreground.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            // 栈顶不是本应用时视为后台
            if (topActivity != null && !topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onNotify(int what, int channel, int param, Object obj) {
        // Packs the event into a Message (what, arg1=channel, arg2=param, obj) so it is handled by
        // the handler rather than on the calling thread.
        handler.sendMessage(handler.obtainMessage(what, channel, param, obj));
    }

    @Override
    public void onGesture(int type, int direction, int zoomDirection, Point end1, Point end2) {

        // Gestures are ignored in portrait and when multi-screen is supported.
        if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {

            if (!PlaySettings.getInstance().isSupportMultiScreen()) {
                // 单画面

                Channel c = channelList.get(lastClickIndex);
                SurfaceView v = channelList.get(lastClickIndex).getSurfaceView();

                boolean flag = false;
                // A connected channel whose stored viewport height equals the surface height is
                // treated as unzoomed, so pans drive pan-tilt instead of moving the picture.
                if (c.isConnected() && c.getLastPortHeight() == v.getHeight()) {
                    flag = true;
                }
                MyLog.e("JVPlayActivity", "originSize=" + flag + ";lastW=" + c.getLastPortWidth() + ";surW=" + v.getWidth());
                MyLog.e("JVPlayActivity", "originSize=" + flag + ";lastW=" + c.getLastPortHeight() + ";surW=" + v.getHeight());

                int surW = v.getWidth();
                int surH = v.getHeight();
                int l = c.getLastPortLeft();
                // Viewport origin is bottom-left, so b counts up from the surface bottom.
                int b = c.getLastPortBottom();
                int w = c.getLastPortWidth();
                int h = c.getLastPortHeight();

                boolean needUpdate = false;
                switch (direction) {
                    // 左右
                    case 1:
                    case 3:

                        if (flag) {
                            // 原始大小时 为 wrap云台拖动
                            MyLog.e("JVPlayActivity", "originSize=" + flag + ";云台手势左右");
                            sendPtzCmdByDirection(direction);
                        } else {
                            MyLog.e("JVPlayActivity", "originSize=" + flag + ";左右移动");
                            // end1 carries the drag offset here; it shifts the viewport before
                            // clamping below.
                            l += end1.x;
                            b += end1.y;
                            needUpdate = true;
                        }
                        break;

                    // 上下
                    case 2:
                    case 4:

                        if (flag) {
                            MyLog.e("JVPlayActivity", "originSize=" + flag + ";云台手势上下");
                            // 原始大小时 为 wrap云台拖动
                            sendPtzCmdByDirection(direction);
                        } else {
                            MyLog.e("JVPlayActivity", "originSize=" + flag + ";上下移动");
                            l += end1.x;
                            b += end1.y;
                            needUpdate = true;
                        }
                        break;

                    // 双手缩放
                    case 5:
                    case 6:

                        MyLog.e("JVPlayActivity", "originSize=" + flag + ";双手缩放");
                        // Zoom-out only applies while the picture is wider than the surface;
                        // zoom-in always applies.
                        if (w > surW || zoomDirection > 0) {

                            float janW = (float) end1.x / (float) surW;
                            float janH = (float) end1.y / (float) surH;
                            float jan = janW;
                            if (zoomDirection > 0) {
                                // Zoom-in uses the larger axis ratio and zoom-out the smaller,
                                // e.g. end1=(100,30) on 1000x600 gives 0.1 and 0.05, so zoom-in
                                // takes 0.1.
                                jan = janW > janH ? janW : janH;
                            } else {
                                jan = janW < janH ? janW : janH;
                            }
                            int points = end2.x - l;
                            // surH - end2.y converts the top-origin touch y into the bottom-origin
                            // space of b.
                            int pointb = surH - end2.y - b;

                            jan = 1 + jan;
                            l = end2.x - (int) (jan * points);
                            // Scaling the pivot distances keeps the point under end2 fixed: with
                            // l=0, end2.x=500 and jan=1.1, l becomes 500-550=-50.
                            b = (surH - end2.y) - (int) (jan * pointb);

                            w = (int) (w * jan);
                            h = (int) (h * jan);

                            int W = 0;
                            int H = 0;
                            if (w > surW && h >= surH) {
                                // The cap rebuilds the size from the stored viewport, putting 4000
                                // on its longer side and scaling the other to keep the aspect
                                // ratio.
                                if (w > 4000 || h > 4000) {
                                    // 超过上限时按较长边缩放到 4000
                                    float scale;
                                    if (c.getLastPortWidth() > c.getLastPortHeight()) {
                                        scale = 4000.0f / (float) c.getLastPortWidth();
                                        W = 4000;
                                        H = (int) (c.getLastPortHeight() * scale);
                                    } else {
                                        scale = 4000.0f / (float) c.getLastPortHeight();
                                        H = 4000;
                                        W = (int) (c.getLastPortWidth() * scale);
                                    }
                                    l = end2.x - (int) (points * scale);
                                    b = (surH - end2.y) - (int) (pointb * scale);
                                } else {
                                    W = w;
                                    H = h;
                                }
                            } else {
                                // If the zoomed picture no longer covers the surface in both axes,
                                // it snaps back to exactly fill the surface.
                                b = 0;
                                l = 0;
                                W = surW;
                                H = surH;
                            }
                            w = W;
                            h = H;

                            needUpdate = true;
                        }

                        break;
                }

                if (needUpdate) {
                    MyLog.e("JVPlayActivity", "originSize=" + flag + ";needRedraw=" + needUpdate);

                    // Clamping keeps the surface covered: with w=1100, surW=1000 and l=-150,
                    // l+w=950 falls short, so l becomes -100; a positive l is pulled back to 0.
                    if (l + w < surW) {
                        l = surW - w;
                    } else if (l > 0) {
                        l = 0;
                    }

                    if (b + h < surH) {
                        b = surH - h;
                    } else if (b > 0) {
                        b = 0;
                    }

                    // Stored values become the starting point for the next gesture and for the
                    // unzoomed check above.
                    c.setLastPortLeft(l);
                    c.setLastPortBottom(b);
                    c.setLastPortWidth(w);
                    c.setLastPortHeight(h);
                    PlayUtil.setViewPort(lastClickIndex, l, b, w, h);
                }
            }
        }
    }

    /**
     * 初始化原始大小
     */
    public void changeOriginSize() {

        // 单画面设置 原始大小
        int l = 0;
        int b = 0;
        int W = 0;
        int H = 0;

        if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
            // Landscape height is 0.8 of the screen width, so H differs from the surface height
            // and the unzoomed check fails until the surface matches.
            W = mScreenWidth / Math.abs(CURRENT_SCREEN_COUNT);
            H = (int) (mScreenWidth * 0.8f) / Math.abs(CURRENT_SCREEN_COUNT);
        } else {
            W = mScreenHeight / Math.abs(CURRENT_SCREEN_COUNT);
            H = mScreenWidth / Math.abs(CURRENT_SCREEN_COUNT);
        }
        // 一画面
        l = 0;
        b = 0;

        PlayUtil.setViewPort(lastClickIndex, l, b, W, H);

        // Left and bottom are not stored, so the channel keeps its previous offsets even though
        // the viewport was applied at 0,0.
        channelList.get(lastClickIndex).setLastPortWidth(W);
        channelList.get(lastClickIndex).setLastPortHeight(H);
    }

	/*
	 * Turns playback events from a handler into per-channel state changes and screen updates for a
	 * screen of one or several video windows. onHandler switches on the event code in what; arg1
	 * usually carries a window index and arg2 a result or sub-code, and obj carries JSON text when the
	 * event has a payload. The branches share channelList, currentPageChannelList, lastClickIndex and
	 * the changingStream flag. Connections start only after every channel on the current page has a
	 * surface: event 32 checks this, re-posts itself every 500 ms until it holds, and then calls
	 * resumeChannel directly or through one ConnectThread per window. A disconnect either finishes a
	 * pending stream switch or rebuilds the page's channel list and restarts that connect cycle.
	 */
	/*
	 * Receives all playback events through onHandler; most branches look up channelList with arg1 or
	 * lastClickIndex, so those indices must always be inside the list or the branch throws.
	 */


    /**
     * Only printed in the statistics text of event 170.
     */
    boolean helperEnabled = false;


    /**
     * Passed with streamIndex to getMixPlayUrl when a disconnect arrives while a stream change is
     * pending.
     */
    private OriginTreeBean.Channel mChannel;

    /**
     * Static, so shared by every instance; -1 means no size recorded, and event 1 skips
     * setFixedSize until both WIDTH and HEIGHT are above zero.
     */
    private static int WIDTH = -1;
    /**
     * Paired with WIDTH; both must be positive before any surface is resized.
     */
    private static int HEIGHT = -1;


    /**
     * Dispatches on what; the inner switches read arg2 as a result or sub-code, and several
     * branches parse obj.toString() as JSON, so obj must be non-null where they do. Unknown codes
     * fall through to the default and are ignored.
     */
    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {

        Log.e("playresult====", "what=" + what + "|||arg1=" + arg1
                + "|||arg2=" + arg2);

        switch (what) {
            // Resizes the surfaces of the first CURRENT_SCREEN_COUNT windows; for example with 4
            // screens and 1280x720 recorded, windows 0 to 3 all get setFixedSize(1280, 720), while
            // with WIDTH still -1 nothing changes. manager.getChannel(i) must exist for each i.
            case 1: {
                // 按记录的宽高设置各窗口Surface的尺寸
                for (int i = 0; i < CURRENT_SCREEN_COUNT; i++) {
                    SurfaceView surfaceView = manager.getChannel(i).getSurfaceView();
                    if (surfaceView != null && WIDTH > 0 && HEIGHT > 0) {
                        MyLog.d("JVPlayActivity", "setFixedSize-" + i + ": " + WIDTH + "x" + HEIGHT);
                        surfaceView.getHolder().setFixedSize(WIDTH, HEIGHT);
                    }
                }
            }
            break;
            // arg1 is handed to updateRecordCount as the new count.
            case 2: {
                updateRecordCount(arg1);
            }
            break;
            // Connection gate for the current page: connecting before every surface exists would
            // start playback with no place to draw.
            case 32: {
                // 当前页所有通道的Surface都已创建后才开始连接，否则稍后重试
                boolean validChanelShareInited = true;
                // An empty page list leaves the flag true, so the multi-screen path starts no
                // threads and the single-screen path still uses arg2.
                for (Channel bChanel : currentPageChannelList) {
                    if (bChanel.getSurface() == null) {
                        validChanelShareInited = false;
                        break;
                    }
                }
                if (validChanelShareInited) {

                    // With one screen only channelList.get(arg2) is resumed, on the handler's
                    // thread; with several, each page position gets its own ConnectThread so the
                    // windows connect in parallel.
                    if (1 == CURRENT_SCREEN_COUNT) {
                        Channel channel = channelList.get(arg2);
                        resumeChannel(channel);
                    } else {
                        for (int i = 0; i < currentPageChannelList.size(); i++) {
                            ConnectThread thread = new ConnectThread(i);
                            thread.start();
                        }
                    }
                } else {

                    // Re-posts the same arg1 and arg2 after 500 ms, repeating until all surfaces
                    // exist; the disconnect branch removes pending 32 messages before posting a
                    // fresh one so that only one retry chain runs.
                    handler.sendMessageDelayed(
                            handler.obtainMessage(32, arg1,
                                    arg2), 500);
                }
            }
            break;
            // The reply is applied to the channel at lastClickIndex, not to arg1, so it always
            // updates the window the user last chose.
            case 164: {
                // 主控对讲回复
                MyLog.e("JVPlayActivity", "CallChat_callback");
                Channel channel = channelList
                        .get(lastClickIndex);

                // arg2 is the call sub-code; 65 is only logged.
                switch (arg2) {
                    case 65: {
                        MyLog.e("JVPlayActivity", "CallChat_callback_.........................");
                    }
                    break;
                    //对讲开始
                    case 66: {
                        MyLog.e("JVPlayActivity", "CallChat_accept");
                        if (channelList.get(lastClickIndex).isSingleVoice()) {
                            showFuncLayout(false, 1);
                        } else {
                            showFuncLayout(false, 2);
                        }
                        callMoveBtn.setVisibility(View.VISIBLE);
                        // Changes only the view; no audio is sent from this branch for a one-way
                        // call.
                        if (channel.isSingleVoice()) {
                            //单向对讲
                            MyLog.e("JVPlayActivity", "JVN_RSP_CHATACCEPT-主控同意对讲了！longClicking=" + longClicking);
                            if (longClicking) {
                                ToastUtils.show(JVPlayActivity.this,
                                        R.string.speak_now);
                            } else {
                                singleCallVerTV
                                        .setText(R.string.press_to_talk);
                                callMoveBtn.setText(R.string.press_to_talk);
                            }
                        } else {
                            //双向对讲
                            ToastUtils.show(JVPlayActivity.this,
                                    R.string.call_open);
                            // For a two-way call, audio recording and sending plus audio playback
                            // start on lastClickIndex; the matching stop is not done in the stop
                            // reply below.
                            updateMicStatus();
                            doubleCallBtn
                                    .setBackgroundResource(R.drawable.ic_call_ver_selected);
                            doubleCallVerTV
                                    .setText(R.string.lose_to_close);
                            callMoveBtn
                                    .setText(R.string.lose_to_close);
                            PlayUtil.startRecordSendAudio(lastClickIndex);
                            PlayUtil.resumeAudio(lastClickIndex);

                        }
                        dismissDialog();
                        // Marks the call active; the stop reply uses this flag to tell a normal
                        // hang-up from a stop with no active call.
                        channel.setVoiceCalling(true);
                    }
                    break;
                    //对讲停止回复
                    case 67: {
                        MyLog.e("JVPlayActivity", "CallChat_stop");
                        if (channel.isVoiceCalling()) {
                            doubleCallVerTV
                                    .setText(R.string.press_to_open);
                            //用于判断时对讲还是单向监听
                            if (channel.isSingleVoice()) {
                                callMoveBtn.setText(R.string.press_to_talk);
                            } else {
                                ToastUtils.show(JVPlayActivity.this,
                                        R.string.call_close);
                                callMoveBtn.setText(R.string.press_to_open);
                            }
                        } else {
                            ToastUtils.show(JVPlayActivity.this,
                                    R.string.already_speak_state);
                            if (channel.isSingleVoice()) {
                                //单向监听界面处理
                                callMoveBtn.setVisibility(View.GONE);
                                //关闭监听
                                MyLog.e("JVPlayActivity", "CallChat_stop_sinleCall_stopAudioMonitor1");
                                PlayUtil.stopAudioMonitor(lastClickIndex);
                                MyLog.e("JVPlayActivity", "CallChat_stop_sinleCall_stopAudioMonitor2");
                            }
                            //重置控制界面
                            showFuncLayout(true, 0);
                        }
                        dismissDialog();
                        // Cleared in both paths so the next stop reply starts from no active call.
                        channel.setVoiceCalling(false);
                    }
                    break;
                    default:
                        break;
                }
            }

            break;
            // Text-chat replies; arg1 is the window index and arg2 the sub-code.
            case 165: {
                switch (arg2) {
                    // On agreement, stream data is requested for window arg1; the stream data
                    // itself is parsed under sub-code 81, flag 3.
                    case 82: {
                        MyLog.e("JVPlayActivity", "AboutTextChat_agree Text Chat,index=" + arg1);
                        PlayUtil.requesStreamData(arg1);
                        MyLog.e("JVPlayActivity", "AboutTextChat_request Stream Data,index=" + arg1);
                    }
                    break;
                    // A refusal is only logged; no state or view changes.
                    case 83: {
                        MyLog.e("JVPlayActivity", "AboutTextChat_not agree Text Chat,index=" + arg1);

                    }
                    break;
                    // 得到文本聊天数据
                    case 81: {
                        try {
                            MyLog.e("JVPlayActivity", "AboutTextChat_get Text Data,index="
                                    + arg1);
                            MyLog.e("JVPlayActivity", "AboutTextData=" + obj.toString());
                            JSONObject textObj = new JSONObject(obj.toString());
                            int jvnCallBack = textObj.getInt("flag");
                            switch (jvnCallBack) {
                                // The motorspeed entry from the map built out of msg sets the PTZ
                                // speed, e.g. 80 gives setPTZSpeed(80); without that entry the
                                // speed is set to 120.
                                case 0: {
                                    // 转动速度
                                    HashMap<String, String> speedFlags = PlayUtil
                                            .genMsgMap(textObj.getString("msg"));
                                    if (speedFlags.containsKey("motorspeed")) {
                                        int motorSpeed = Integer.parseInt(speedFlags
                                                .get("motorspeed"));
                                        MyLog.e("JVPlayActivity", "streamFlags_motorspeed="
                                                + motorSpeed);
                                        setPTZSpeed(motorSpeed);
                                    } else {
                                        setPTZSpeed(120);
                                        MyLog.e("JVPlayActivity",
                                                "streamFlags_motorspeed not contain; to get local.");
                                    }
                                }
                                break;
                                case 20: {
                                    if (null == textObj) {
                                        ToastUtils.show(
                                                JVPlayActivity.this,
                                                JVPlayActivity.this
                                                        .getString(R.string.devset_dev_return_error));

                                        dismissDialog();
                                        break;
                                    }

                                    // Checks the reply against the window at lastClickIndex, not
                                    // arg1.
                                    checkPower(textObj, lastClickIndex);
                                }
                                break;
                                // Parses stream flags from msg and also builds a short summary;
                                // e.g. MobileQuality 2, MobileCH 3, no HomeIPCFlag and moveSpeed 5
                                // give "mobileQuality=2;mobileCH=3;homeIPCFlag=-1;movespeed=5;",
                                // and because homeIPCFlag is not 1 the speed is not applied.
                                case 3: {
                                    StringBuffer textChatKeyValueBuffer = new StringBuffer();
                                    String caller = textObj.getString("msg");
                                    HashMap<String, String> streamFlags = PlayUtil
                                            .genMsgMap(caller);
                                    // Stays -1 when MobileQuality is absent, which is what gets
                                    // stored as the stream index and gives -2 to the adapters
                                    // below.
                                    int mobileQuality = -1;
                                    if (streamFlags
                                            .containsKey("MobileQuality")) {
                                        // 码流
                                        String mobileQualityStr = streamFlags
                                                .get("MobileQuality");
                                        mobileQuality = Integer
                                                .parseInt(mobileQualityStr);
                                        MyLog.e("JVPlayActivity", "streamFlags_mobileQuality="
                                                + mobileQuality);
                                    } else {
                                        if (streamFlags
                                                .containsKey("MainStreamQos")) {
                                            MyLog.e("JVPlayActivity",
                                                    "streamFlags_mobileQuality not contain ,has MainStreamQos="
                                                            + mobileQuality);
                                        } else {
                                            MyLog.e("JVPlayActivity",
                                                    "streamFlags_mobileQuality not contain , MainStreamQos not contain");
                                        }
                                    }
                                    textChatKeyValueBuffer.append("mobileQuality="
                                            + mobileQuality + ";");

                                    // The channel's MobileCH is reset to -1 when absent so an
                                    // earlier value does not stay.
                                    int mobileCH = -1;
                                    if (streamFlags.containsKey("MobileCH")) {
                                        String mobileChStr = streamFlags
                                                .get("MobileCH");
                                        mobileCH = Integer.parseInt(mobileChStr);
                                        MyLog.e("JVPlayActivity", "streamFlags_mobileCH=" + mobileCH);
                                        channelList.get(arg1)
                                                .setMobileCH(mobileCH);
                                    } else {
                                        channelList.get(arg1).setMobileCH(-1);
                                        MyLog.e("JVPlayActivity", "streamFlags_mobileCH not contain");
                                    }
                                    textChatKeyValueBuffer.append("mobileCH="
                                            + mobileCH + ";");

                                    // Written to the channel only when present; if absent the
                                    // channel keeps its earlier value while the summary records
                                    // -1.
                                    int homeIPCFlag = -1;
                                    if (streamFlags.containsKey("HomeIPCFlag")) {
                                        // 家用网络摄像机标记
                                        String homeIPCFlagStr = streamFlags
                                                .get("HomeIPCFlag");
                                        homeIPCFlag = Integer
                                                .parseInt(homeIPCFlagStr);
                                        MyLog.e("JVPlayActivity", "streamFlags_homeIPCFlag="
                                                + homeIPCFlag);
                                        channelList.get(arg1).setHomeIPCFlag(
                                                homeIPCFlag);
                                    } else {
                                        MyLog.e("JVPlayActivity", "streamFlags_homeIPCFlag not contain");
                                    }

                                    textChatKeyValueBuffer.append("homeIPCFlag="
                                            + homeIPCFlag + ";");

                                    // moveSpeed is applied only when HomeIPCFlag in this same
                                    // message is 1; when moveSpeed is absent the device is asked
                                    // for its motor speed through PlayUtil.getMotorSpeed instead.
                                    int movespeed = -1;
                                    if (streamFlags.containsKey("moveSpeed")) {
                                        // 转动速度
                                        String moveSpeedStr = streamFlags
                                                .get("moveSpeed");
                                        movespeed = Integer.parseInt(moveSpeedStr);
                                        MyLog.e("JVPlayActivity", "streamFlags_movespeed="
                                                + movespeed);
                                        if (1 == homeIPCFlag) {
                                            setPTZSpeed(movespeed);
                                        } else {
                                            MyLog.e("JVPlayActivity",
                                                    "streamFlags_has moveSpeed but not has homeIPCFlag, do nothing.");
                                        }
                                    } else {
                                        MyLog.e("JVPlayActivity",
                                                "streamFlags_movespeed not contain; to get motorspeed.");
                                        PlayUtil.getMotorSpeed(arg1);
                                    }
                                    textChatKeyValueBuffer.append("movespeed="
                                            + movespeed + ";");

                                    // Tested on the raw msg text rather than on the map, so it is
                                    // true whenever that name appears anywhere in the text.
                                    if (caller.contains("MobileQuality")) {
                                        channelList.get(arg1).setMobileQuality(
                                                true);
                                    } else {
                                        channelList.get(arg1).setMobileQuality(
                                                false);
                                    }

                                    MyLog.e("JVPlayActivity", "AboutTextChat_get Stream Data,index="
                                            + arg1
                                            + ";streamData:"
                                            + textChatKeyValueBuffer.toString());
                                    // Stores the summary, the raw text and the quality, so later
                                    // reads such as the statistics text see this message's values.
                                    channelList.get(arg1).setShortStreamData(
                                            textChatKeyValueBuffer.toString());
                                    channelList.get(arg1).setStreamData(caller);
                                    channelList.get(arg1).setStreamIndex(
                                            mobileQuality - 1);
                                    // The bottom stream icons follow only the last clicked window;
                                    // the adapters count from 0, so MobileQuality 1 selects item
                                    // 0.
                                    if (arg1 == lastClickIndex) {
                                        //更新底部码流图标
                                        changeStreamAdapter.setSelectedIndex(mobileQuality - 1);
                                        streamAdapter.setSelectedIndex(mobileQuality - 1);
                                        changeStreamAdapter
                                                .notifyDataSetChanged();
                                    }

                                    // Finishes a pending stream change: clears the flag, restores
                                    // the text color for the new quality and hides
                                    // streamChangingTV 2000 ms later through event 4364.
                                    if (changingStream) {
                                        changingStream = false;
                                        changeStreamTextColor(false, mobileQuality);
                                        handler.sendMessageDelayed(handler
                                                .obtainMessage(4364), 2000);
                                    }

                                }
                                break;
                                default:
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                    default:
                        break;
                }

            }
            break;
            // Shows connecting on window arg1 but resumes the channel at lastClickIndex, so the
            // two must match for the label and the connection to be on the same window.
            case 4363: {
                changeLinkState(arg1, R.string.connecting1,
                        1);


                Channel currentChannel = channelList
                        .get(lastClickIndex);

                resumeChannel(currentChannel);
            }
            break;
            // Posted with a delay after a stream change completes.
            case 4364: {
                streamChangingTV.setVisibility(View.GONE);
            }
            break;
            case 161: {
                // 连接状态改变事件
                Channel currentChannel = channelList.get(arg1);
                // Any connection-state change ends a voice call on that channel.
                currentChannel.setVoiceCalling(false);
                MyLog.e("JVPlayActivity", "AboutPlay_55-connectChange-index=" + arg1 + ";connectRes=" + arg2);
                playViewPager.setDisableSliding(false);
                switch (arg2) {
                    // 连接成功
                    case 1: {
                        // A successful connection clears the error text and the saved port offsets
                        // and flags the state change.
                        currentChannel.setErrorMsg("");
                        currentChannel.setConnectChange(true);
                        currentChannel.setLastPortLeft(0);
                        currentChannel.setLastPortBottom(0);
                        changeLinkState(arg1, R.string.connect_ok,
                                1);

                        // Leftover stream-change text is cleared once a connection succeeds.
                        if (streamChangingTV.getVisibility() == View.VISIBLE) {
                            streamChangingTV.setText("");
                            streamChangingTV.setVisibility(View.GONE);
                        }

                        try {
                            // The payload is optional; when present, userDataLen above 0 marks VI
                            // frame support, e.g. 0 marks it unsupported.
                            if (null != obj
                                    && !"".equalsIgnoreCase(obj.toString())) {
                                JSONObject jsonObject = new JSONObject(obj.toString());
                                if (jsonObject.getInt("userDataLen") > 0) {
                                    currentChannel.setSupportVIFrame(true);
                                } else {
                                    currentChannel.setSupportVIFrame(false);
                                }

                                MyLog.e("SupportVIFrame", "JVPlayActivity，connectChange：" + "isSupportVIFrame=" + currentChannel.isSupportVIFrame());
                                MyLog.e("JVN_DATA_VI", "JVN_DATA_VI:" + "what=" + what + ";arg1=" + arg1 + ";arg2=" + arg2 + ";obj=" + obj.toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                    break;
                    // 连接失败
                    case 2: {
                        // The error text in msg is mapped through PlayConsts.linkFailedMap to a
                        // string resource; a text not in the map becomes connfailed_timeout.
                        PlayUtil.disConnectWindow(arg1);

                        try {
                            String errorMsg = new JSONObject(obj.toString())
                                    .getString("msg");
                            MyLog.e("JVPlayActivity", "AboutPlay_55-connectChange-index=" + arg1
                                    + ";connectRes=" + arg2 + ";errorMsg="
                                    + errorMsg);
                            currentChannel.setErrorMsg(errorMsg);
                            int errorStr = -1;
                            if (PlayConsts.linkFailedMap.containsKey(errorMsg)) {
                                errorStr = PlayConsts.linkFailedMap.get(errorMsg).intValue();
                            }
                            // For connect_failed_error20, the account tip dialog shows only with
                            // one screen and only for the failed window being the last clicked
                            // one; the device index comes from AppBridgeUtil by the parent's full
                            // number, or from deviceIndex in LAN mode.
                            if (errorStr < 0) {
                                errorStr = R.string.connfailed_timeout;
                            } else if (errorStr == R.string.connect_failed_error20) {
                                if (!isLanFunction) {

                                    if (1 == CURRENT_SCREEN_COUNT) {
                                        if (lastClickIndex == arg1) {
                                            showAccountTipDialog(AppBridgeUtil
                                                    .getIndexByGuid(currentChannel
                                                            .getParent().getFullNo()));
                                        }
                                    }

                                } else {
                                    if (1 == CURRENT_SCREEN_COUNT) {
                                        if (lastClickIndex == arg1) {
                                            showAccountTipDialog(deviceIndex);
                                        }
                                    }
                                }
                            }
                            changeLinkState(arg1, errorStr, 3);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            changeLinkState(arg1, R.string.error4,
                                    3);
                        }

                        // Reset after either path so the window is no longer counted as connected
                        // or waiting for frames.
                        currentChannel.setConnected(false);
                        currentChannel.setConnecting(false);
                        currentChannel.setIFRAMEOK(false);
                        currentChannel.setOFrameOK(false);
                    }
                    break;
                    // 连接断开
                    case 3: {
                        // Disconnect: all running functions stop before the channel's flags are
                        // cleared.
                        MyLog.e("JVPlayActivity", "AboutPlay_55-connectChange-1-index=" + arg1 + ";connectRes=" + arg2);
                        stopAllFunc();
                        MyLog.e("JVPlayActivity", "AboutPlay_55-connectChange-2-index=" + arg1 + ";connectRes=" + arg2);
                        currentChannel.setPaused(false);
                        currentChannel.setConnected(false);
                        currentChannel.setConnecting(false);
                        currentChannel.setIFRAMEOK(false);
                        currentChannel.setOFrameOK(false);

                        // 切换码流状态下
                        if (changingStream) {
                            // A value of -1 is moved to 0 before the stream switch continues.
                            if (lastClickIndex == -1) {
                                lastClickIndex = 0;
                            }

                            // During a stream switch, a new play URL is fetched for the selected
                            // window's channel at streamIndex in place of reconnecting the page,
                            // and the flag is cleared.
                            getMixPlayUrl(mList.get(lastClickIndex), streamIndex);
                            toStatistics("播放功能_码流切换");
                            changingStream = false;
                        } else {

                            // While finishing, only the message is shown; the break leaves the
                            // inner switch, so no reconnect happens.
                            if (finishing) {
                                changeLinkState(arg1, R.string.error2,
                                        3);
                                break;
                            }


                            if (!isHuaPing) {
                                // 已经连接成功，网络异常断开的处理
                                PlayUtil.disConnectWindow(currentPageIndex);
                            }

                            MyLog.e("JVPlayActivity", "MyViewPager1_disable=true");

                            // Pending gate messages are dropped so a single new gate starts, with
                            // the page list rebuilt before it is posted immediately.
                            handler.removeMessages(32);

                            currentPageChannelList = manager
                                    .getValidChannelList(currentPageIndex);

                            handler.sendMessage(handler.obtainMessage(
                                    32, currentPageIndex,
                                    currentPageIndex));

                            // The border goes to lastClickIndex if it is on this page, otherwise
                            // to the page's first channel; e.g. page indices 4 to 7 with
                            // lastClickIndex 6 give 6, and lastClickIndex 2 gives 4. The page must
                            // not be empty here.
                            int size = currentPageChannelList.size();

                            int targetIndex = currentPageChannelList.get(
                                    0).getIndex();

                            for (int i = 0; i < size; i++) {
                                int index = currentPageChannelList.get(i)
                                        .getIndex();
                                if (lastClickIndex == index) {
                                    targetIndex = lastClickIndex;
                                    break;
                                }
                            }

                            changeBorder(targetIndex);


                            // The device number text is updated only in single-screen view.
                            if (1 == CURRENT_SCREEN_COUNT) {
                                setDevNumTVInfo(currentPageIndex);
                            }

                        }

                    }
                    break;
                    // 连接超时
                    case 5: {
                        // Timeout: the window is disconnected and shows error5, and all connection
                        // flags are cleared.
                        PlayUtil.disConnectWindow(arg1);

                        changeLinkState(arg1, R.string.error5,
                                3);
                        currentChannel.setErrorMsg("");

                        currentChannel.setConnected(false);
                        currentChannel.setConnecting(false);
                        currentChannel.setIFRAMEOK(false);
                        currentChannel.setOFrameOK(false);
                    }
                    break;
                    // Besides disconnecting and clearing flags, this result also stops all running
                    // functions before showing error6.
                    case 6: {
                        PlayUtil.disConnectWindow(arg1);
                        stopAllFunc();
                        changeLinkState(arg1, R.string.error6,
                                3);

                        currentChannel.setErrorMsg("");

                        currentChannel.setConnected(false);
                        currentChannel.setConnecting(false);
                        currentChannel.setIFRAMEOK(false);
                        currentChannel.setOFrameOK(false);
                    }
                    break;
                    case 7:
                        // Same handling as result 6 but with error7.
                        PlayUtil.disConnectWindow(arg1);
                        stopAllFunc();
                        changeLinkState(arg1, R.string.error7,
                                3);

                        currentChannel.setErrorMsg("");

                        currentChannel.setConnected(false);
                        currentChannel.setConnecting(false);
                        currentChannel.setIFRAMEOK(false);
                        currentChannel.setOFrameOK(false);
                        break;
                    case 8:
                        //视迅中心连接失败
                        PlayUtil.disConnectWindow(arg1);

                        changeLinkState(arg1, R.string.error8,
                                3);


                        currentChannel.setErrorMsg("");

                        currentChannel.setConnected(false);
                        currentChannel.setConnecting(false);
                        currentChannel.setIFRAMEOK(false);
                        currentChannel.setOFrameOK(false);

                        break;
                    case 9:
                        // 视讯中心连接超时
                        PlayUtil.disConnectWindow(arg1);

                        changeLinkState(arg1, R.string.error9, 3);
                        currentChannel.setErrorMsg("");

                        currentChannel.setConnected(false);
                        currentChannel.setConnecting(false);
                        currentChannel.setIFRAMEOK(false);
                        currentChannel.setOFrameOK(false);


                        break;
                    // Only the channel's flags are reset; no window is disconnected and no message
                    // is shown.
                    case -3:
                        MyLog.e("JVPlayActivity", "AboutPlay_55-connectChange_RealDisconnected,index="
                                + arg1);

                        currentChannel.setPaused(false);
                        currentChannel.setIFRAMEOK(false);
                        currentChannel.setOFrameOK(false);
                        currentChannel.setConnected(false);
                        currentChannel.setConnecting(false);
                        break;
                    default:
                        break;
                }
            }
            break;
            // The first I-frame for a channel, unless a stream change is pending, shows i_ok once
            // in mode 4644, guarded by hasShownNotDratelorDev; every I-frame then marks the channel
            // playing and shows mode 2.
            case 169: {
                // 收到Iframe
                Channel channel = channelList.get(arg1);
                if (!changingStream) {
                    if (!channel.isHasShownNotDratelorDev()) {
                        changeLinkState(arg1, R.string.i_ok,
                                4644);
                        channel.setHasShownNotDratelorDev(true);
                    }
                }
                channel.setIFRAMEOK(true);
                channel.setConnected(true);
                channel.setConnecting(false);
                channel.setPaused(false);
                MyLog.e("JVPlayActivity", "AboutPlay_55-connectChange-iOK-index=" + arg1);

                changeLinkState(arg1, R.string.i_ok,
                        2);
            }
            break;
            // Statistics are shown only with one screen; obj is a JSON array and each entry
            // overwrites the text, so the last entry is the one left on screen.
            case 170: {
                MyLog.e("JVPlayActivity", "Play-CALL_STAT_REPORT: " + what + ", " + arg1
                        + ", " + arg2 + ", " + obj);
                if (CURRENT_SCREEN_COUNT != 1) {
                    break;
                }
                try {
                    JSONArray arrStat = new JSONArray(obj.toString());
                    for (int i = 0, amount = arrStat.length(); i < amount; i++) {
                        JSONObject objStat = arrStat.getJSONObject(i);

                        // 1.仅隐藏时才不输出
                        if (linkStateTV.getVisibility() == View.VISIBLE) {
                            // Each rate is printed with one decimal, e.g. kbps 512.34 shows as
                            // 512.3k, while audio_left and video_left are whole numbers; the
                            // device details always come from the channel at lastClickIndex.
                            StringBuilder sb = new StringBuilder();
                            sb.append(String
                                    .format("%.1fk/%.1fk/D:%.1fk/AJ:%.1fk/VJ:%.1fk/N:%.1fk/\nAL:%dk/VL:%dk",
                                            objStat.getDouble("kbps"),
                                            objStat.getDouble("audio_kbps"),
                                            objStat.getDouble("decoder_fps"),
                                            objStat.getDouble("audio_jump_fps"),
                                            objStat.getDouble("video_jump_fps"),
                                            objStat.getDouble("network_fps"),
                                            objStat.getInt("audio_left"),
                                            objStat.getInt("video_left")));
                            sb.append("\nCWay:").append(
                                    objStat.getBoolean("is_turn") ? "TURN"
                                            : "P2P");
                            sb.append("\ntype=").append(channelList.get(lastClickIndex).getParent().getType());
                            sb.append("\nhelper=").append(helperEnabled);
                            sb.append("\nuser=").append(channelList.get(lastClickIndex).getParent().getUser());
                            sb.append("\npwd=").append(channelList.get(lastClickIndex).getParent().getPwd());
                            sb.append("\nIP=").append(channelList.get(lastClickIndex).getParent().getIp());
                            sb.append("\nshortStreamData=").append(channelList.get(lastClickIndex).getShortStreamData());
                            sb.append("\nPort=").append(channelList.get(lastClickIndex).getParent().getPort());
                            linkStateTV.setText(sb.toString());
                        }

                        // 2.码流
                        String strBandwidth = String.format(
                                "(%.1fk/%.1fk)",
                                objStat.getDouble("kbps"),
                                objStat.getDouble("audio_kbps"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            // Makes sure a manager exists, or resumes every window of the existing one.
            case 4629: {
                if (null == manager) {
                    manager = PlayWindowManager.getIntance(this);
                } else {
                    manager.resumeAll();
                }
            }
            break;
            // Switches to the window given in arg1.
            case 4640: {
                changeWindow(arg1);
            }
            break;
            // arg2 is passed as the message resource, with mode 1.
            case 4641: {
                changeLinkState(arg1, arg2, 1);
            }
            break;
            // Same as 4641 but with mode 3.
            case 4642: {
                changeLinkState(arg1, arg2, 3);
            }
            break;
            // Passes 0 as the message together with mode 4643.
            case 4643: {
                changeLinkState(arg1, 0, 4643);
            }
            break;
            default:
                break;

        }
    }

    /**
     * Connects one page position on its own thread, so the windows of a multi-screen page connect
     * in parallel.
     */
    private class ConnectThread extends Thread {

        /**
         * Position in currentPageChannelList, not a channel index.
         */
        int index = 0;

        private ConnectThread(int index) {
            this.index = index;
        }

        @Override
        public void run() {
            // Only logs the page position before connecting.
            MyLog.e("JVPlayActivity", "AboutPlay_ConnectThread_startConnect_index=" + index);
            // The list is read when the thread runs, not when it was created, so an entry from a
            // list replaced in between is the one that is resumed.
            resumeChannel(currentPageChannelList.get(index));
            super.run();
        }
    }

	/*
	 * Drives the video channels behind a multi-window play screen. setChannels flattens the channels
	 * of one device, or of every device, into channelList and gives each Channel an index equal to its
	 * list position. That index is the key used by onLifecycle, PlayUtil window calls and handler
	 * messages, so setChannels must run before any surface callback arrives. Surface callbacks then
	 * connect, resume or pause a channel depending on whether its window is on the current page, kept
	 * in currentPageChannelList. Paging disconnects the neighbouring window, and the bulk helpers tear
	 * down or reset every channel's connection flags. UI feedback goes out as handler messages 4641,
	 * 4642 and 32, carrying the window index in arg1.
	 */
	/*
	 * 播放页面
	 */


    /**
     * Surface callback for the window at position index in channelList: state 1 is created, 2
     * changed and 3 destroyed, and any other state is ignored. channelList must already be filled
     * by setChannels, or the get below fails.
     */
    @Override
    public void onLifecycle(int index, int state, Surface surface, int width, int height) {
        Channel channel = channelList.get(index);

        // 当前窗口是否显示在屏幕上
        boolean isFromCurrent = false;
        // A window counts as on screen only if its index matches a channel on the current page; a
        // null or empty page list leaves isFromCurrent false.
        int size = 0;
        if (currentPageChannelList != null && currentPageChannelList.size() > 0) {
            size = currentPageChannelList.size();
        }
        for (int i = 0; i < size; i++) {
            if (index == currentPageChannelList.get(i).getIndex()) {
                isFromCurrent = true;
                break;
            }
        }

        switch (state) {
            // surface 创建
            case 1: {
                MyLog.e("JVPlayActivity", "AboutPlay_surface created:index=" + index + ", isFromCurrent=" +
                        isFromCurrent);

                MyLog.e("JVPlayActivity", "8mmnnklkl-STATUS_CREATED,index=" + index
                        + ";\nSurfaceWidth=" + channel.getSurfaceView().getWidth()
                        + ";SurfaceHeight=" + channel.getSurfaceView().getHeight());

                // 缓存surface
                channel.setSurface(surface);

                // 如果为当前屏幕显示画面
                if (isFromCurrent) {
                    // resumeChannel chooses among connecting with the cached surface, reattaching
                    // the surface to an in-flight connection, or resuming paused video.
                    resumeChannel(channel);
                    MyLog.e("JVPlayActivity", "surface created:index=" + index + ",resumeChannel");
                } else if (CURRENT_SCREEN_COUNT == 1 && !channel.isConnected()) {
                    // 单画面且未连接 延时后进行连接
                    new Thread() {
                        // Reached only when the window is off screen, a single window is shown and
                        // the channel is not connected. The 500 ms delay runs off the calling
                        // thread, and connect is called with isPlayDirectly false, so no surface
                        // is handed to PlayUtil.
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                // An interrupt only ends the wait early; the connect below still
                                // runs.
                                e.printStackTrace();
                            }
                            MyLog.e("JVPlayActivity", "surface created:index=" + channel.getIndex() +
                                    ",connectChannel");
                            connect(channel.getParent(), channel, false, false, false);
                            MyLog.e("yuyuyu1", "surface create 调用连接");
                        }
                    }.start();
                }
                break;
            }
            // surface 改变
            case 2: {
                // 屏幕状态改变 更新surface及尺寸
                MyLog.e("JVPlayActivity", "surface changed:index=" + index + ",do nothing");
                // Size changes only refresh the cached surface and viewport; nothing is
                // reconnected or resumed here.
                channel.setSurface(surface);

                // The new width and height become the last viewport, anchored at left 0 and bottom
                // 0.
                channel.setLastPortWidth(width);
                channel.setLastPortHeight(height);
                channel.setLastPortLeft(0);
                channel.setLastPortBottom(0);
                break;
            }
            // surface 销毁
            case 3: {
                MyLog.e("JVPlayActivity", "surface destroyed:index=" + index + ",surface = null & pause channel");
                // The surface is cleared before pausing. A resumeChannel call on a paused,
                // connected channel therefore skips resume_video until a later create callback
                // caches a new surface.
                channel.setSurface(null);
                // 停止接收远端音视频数据
                pauseChannel(channel);
                break;
            }
        }
    }

    /**
     * 断开相邻窗口
     *
     * @param windowIndex
     */
    public void disconnectOtherWindow(int windowIndex) {
        // Disconnects the window beside windowIndex during paging. Example with 5 channels: window
        // 0 drops 1, window 4 drops 3, and window 2 drops 1 when isLeft is true or 3 when it is
        // false. The edge cases assume channelList holds at least two entries.
        MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_E");
        // 如果窗口为0 断开窗口1
        if (windowIndex == 0) {
            // The first window has only a right neighbour, so it is dropped regardless of isLeft.
            PlayUtil.disConnectWindow(windowIndex + 1);
            channelList.get(windowIndex + 1).setHasShownNotDratelorDev(false);
            MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_1");
        } // 如果窗口为最后一个 断开倒数第二个窗口
        else if (windowIndex == channelList.size() - 1) {
            // The last window has only a left neighbour.
            PlayUtil.disConnectWindow(windowIndex - 1);
            channelList.get(windowIndex - 1).setHasShownNotDratelorDev(false);
            MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_2");
        } // 其余窗口 根据左右滑动判断
        else {
            //左滑
            if (isLeft) {
                // The neighbour is torn down only if it is connected or connecting. Otherwise this
                // window's page is refreshed instead.
                if (channelList.get(windowIndex - 1).isConnected() || channelList.get
                        (windowIndex - 1).isConnecting()) {
                    PlayUtil.disConnectWindow(windowIndex - 1);
                    isHuaPing = true;
                    channelList.get(windowIndex - 1).setHasShownNotDratelorDev(false);
                } else {
                    MyLog.e("JVPlayActivity", "MyViewPager1_disable=true");
                    // Any pending message 32 is dropped first so only the newest page change is
                    // processed. The new one carries currentPageIndex in arg1 and windowIndex in
                    // arg2.
                    handler.removeMessages(32);
                    currentPageChannelList = manager.getValidChannelList(windowIndex);
                    handler.sendMessage(handler.obtainMessage(32,
                            currentPageIndex, windowIndex));

                    // The border goes on lastClickIndex if it is on the new page, or else on the
                    // page's first channel. Example: page indexes 4..7 with lastClickIndex 6
                    // borders 6; with lastClickIndex 2 it borders 4.
                    int size = currentPageChannelList.size();
                    int matchIndex = currentPageChannelList.get(0).getIndex();
                    for (int i = 0; i < size; i++) {
                        if (lastClickIndex == currentPageChannelList.get(i).getIndex()) {
                            matchIndex = lastClickIndex;
                            break;
                        }
                    }
                    changeBorder(matchIndex);
                    // The device number label is updated only in single-screen mode.
                    if (1 == CURRENT_SCREEN_COUNT) {
                        setDevNumTVInfo(windowIndex);
                    }
                }
                //右滑
            } else {
                // Mirror of the left-swipe branch, applied to the right neighbour windowIndex + 1.
                if (channelList.get(windowIndex + 1).isConnected() || channelList.get
                        (windowIndex + 1).isConnecting()) {
                    PlayUtil.disConnectWindow(windowIndex + 1);
                    isHuaPing = true;
                    channelList.get(windowIndex + 1).setHasShownNotDratelorDev(false);
                } else {
                    MyLog.e("JVPlayActivity", "MyViewPager1_disable=true");
                    handler.removeMessages(32);
                    currentPageChannelList = manager.getValidChannelList(windowIndex);
                    handler.sendMessage(handler.obtainMessage(32,
                            currentPageIndex, windowIndex));

                    // Same border choice as the left branch: the page's first channel unless
                    // lastClickIndex is on the page.
                    int matchIndex = currentPageChannelList.get(0).getIndex();
                    int size = currentPageChannelList.size();
                    for (int i = 0; i < size; i++) {
                        if (lastClickIndex == currentPageChannelList.get(i).getIndex()) {
                            matchIndex = lastClickIndex;
                            break;
                        }
                    }

                    changeBorder(matchIndex);
                    if (1 == CURRENT_SCREEN_COUNT) {
                        setDevNumTVInfo(windowIndex);
                    }
                }

            }
            MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_3");
        }

        MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_X");
    }

    /**
     * 连接设备
     *
     * @param device
     * @param channel
     * @param isPlayDirectly 连接之后直接播放
     * @param isChat
     * @param isListening
     */
    private boolean connect(Device device, Channel channel, boolean isPlayDirectly,
                            boolean isChat, boolean isListening) {
        // Starts a connection through PlayUtil.connectDevice and returns true only when it returns
        // a positive value. When isPlayDirectly is true, the cached surface is passed so video can
        // render at once; otherwise a null surface is passed.
        MyLog.e("JVPlayActivity", "AboutPlay_22-connectChannel-E;index=" + channel.getIndex());
        // Stays -1 when device or channel is null, so that path returns false.
        int connectIntRes = -1;
        // Shows the connecting2 text on the window before the attempt, whatever its outcome.
        handler.sendMessage(handler.obtainMessage(4641, channel
                .getIndex(), R.string.connecting2, null));
        // 点开始连接的时候显示正在连接
        MyLog.e("JVPlayActivity", "77777777777AboutPlay_55-connectChange-iOK-index=" + channel.getIndex() +
                "before connect,show loading");
        boolean isSuccess = false;
        String scenePath = null;
        // With scenes enabled, the snapshot path is SCENE_PATH + device full number + separator.
        // The directory is created first, then the channel number and ".jpg" are appended, e.g.
        // channel 3 gives ".../<fullNo>/3.jpg". Otherwise scenePath stays null.
        if (PlaySettings.getInstance().isSceneOn()) {
            scenePath = PlayConsts.SCENE_PATH + device.getFullNo() + File.separator;
            SuperFileUtils.createDirectory(scenePath);
            scenePath += (channel.getChannel() + ".jpg");
        }
        // The connecting flag is set before the native call so other code sees the channel as busy
        // during the attempt.
        if (null != device && null != channel) {
            // 置为连接中
            channel.setConnecting(true);

            if (isPlayDirectly) {
                MyLog.e("JVPlayActivity", "AboutPlay_connect887;index=" + channel.getIndex() +
                        ";surface=" + channel.getSurface() + ";isPlayDirectly=" + isPlayDirectly +
                        ";surface=" + channel.getSurface());
                connectIntRes = PlayUtil.connectDevice(channel, device, channel.getSurface(),
                        scenePath);
            } else {
                MyLog.e("JVPlayActivity", "AboutPlay_connect887;index=" + channel.getIndex() +
                        ";surface=" + channel.getSurface() + ";isPlayDirectly=" + isPlayDirectly);
                connectIntRes = PlayUtil.connectDevice(channel, device, null, scenePath);
                MyLog.e("JVPlayActivity", "AboutPlay_88-SetPaused_Position4," + "index=" + channel.getIndex()
                        + ";paused=true");
            }

            // Any positive return counts as success, and only then is playDirectly recorded on the
            // channel.
            if (connectIntRes > 0) {
                isSuccess = true;
                channel.setPlayDirectly(isPlayDirectly);
            } else {
                // 连接失败，取消忙状态
                channel.setPaused(false);
                // On failure the connection and frame flags are all cleared, so a later
                // resumeChannel will try a fresh connect rather than wait on this attempt.
                channel.setConnected(false);
                channel.setConnecting(false);
                channel.setIFRAMEOK(false);
                channel.setOFrameOK(false);
                //jni返回值错误提示
                MyLog.e("JVPlayActivity", "AboutPlay_22-connectChannel-intRes;index=" +
                        channel.getIndex() + ";connectIntRes=" + connectIntRes);
            }
            MyLog.e("JVPlayActivity", "AboutPlay_22-connectChannel-index=" +
                    channel.getIndex() + ";start connect ;isPlayDirectly=" + isPlayDirectly);
        } else {
            MyLog.e("JVPlayActivity", "AboutPlay_22-connectChannel-index=" +
                    channel.getIndex() + ";device is null or channel is null");
        }
        MyLog.e("JVPlayActivity", "AboutPlay_22-connectChannel-X;index=" +
                channel.getIndex() + ";connectIntRes=" + connectIntRes);

        // A true result means the connect request was accepted, not that the connection has been
        // established.
        return isSuccess;
    }

    /**
     * 恢复播放
     *
     * @param channel
     */
    public boolean resumeChannel(Channel channel) {
        // Returns false for a null channel.
        if (null == channel) {
            MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-Error;channel is null;");
            return false;
        }
        MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-E;index=" + channel.getIndex() +
                ",resume Channel,isOFrame=" + channel.isOFrameOK() + ",isIFrame=" + channel
                .isIFRAMEOK() + ",isPause=" + channel.isPaused() + ",isConnecting=" +
                channel.isConnecting() + ",isConnected=" + channel.isConnected());

        // result stays false for a connected, playing channel and for a paused one without a
        // surface.
        boolean result = false;
        // 如果未连接 进行连接
        if (!channel.isConnected()) {
            MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-1;index=" + channel.getIndex());
            // 如果处于连接中 只恢复surface
            if (channel.isConnecting()) {
                // A connection is already in flight, so only loading text connecting1 is shown and
                // the current surface is attached to the window; this counts as success.
                handler.sendMessage(handler.obtainMessage(4641, channel
                        .getIndex(), R.string.connecting1, null));
                MyLog.e("JVPlayActivity", "77777777777AboutPlay_55-connectChange-iOK-index=" + channel
                        .getIndex() + "is connecting,show loading");
                MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-index=" + channel.getIndex() +
                        ";is connecting do nothing,surface=" + channel.getSurface());
                // The surface must be reattached here because the in-flight connect may have
                // started with a null surface.
                PlayUtil.resumeSurface(channel.getIndex(), channel.getSurface());
                result = true;

            } else {
                // 如果点击时显示未连接，则进行连接
                result = connect(channel.getParent(), channel, true, false, false);
                // A refused connect posts message 4642 with connect_failed1. An accepted one
                // clears paused so the stream is treated as playing.
                if (!result) {
                    handler.sendMessage(handler.obtainMessage(4642,
                            channel.getIndex(), R.string.connect_failed1, null));
                    MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-index=" + channel.getIndex()
                            + ";connecting failed");
                } else {
                    MyLog.e("yuyuyu1", "resume 调用连接");
                    channel.setPaused(false);
                    MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-index=" + channel.getIndex()
                            + ";start connecting,surface=" + channel.getSurface());

                }
            }

        }
        // 如果已连接 并且暂停状态 发送resume_video
        else if (channel.isPaused()) {
            MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-2;index=" + channel.getIndex());

            // resume_video needs a surface; when none is cached the channel stays paused and
            // result stays false.
            if (channel.getSurface() != null) {
                MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-3;index=" + channel.getIndex());
                result = PlayUtil.resumeVideo(channel.getIndex(), channel.getSurface());
                MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-4;index=" + channel.getIndex()
                        + "；resumeResult=" + result);
                // paused mirrors the outcome: it stays true if PlayUtil.resumeVideo fails. The
                // window shows resuming3 on failure and resuming4 on success.
                channel.setPaused(!result);
                MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-index=" + channel.getIndex() +
                        ";paused resuming");
                if (!result) {
                    MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-4;index=" + channel.getIndex()
                            + "；resumeResult=" + result + "1111111111111111111");
                    handler.sendMessage(handler.obtainMessage(4641,
                            channel.getIndex(), R.string.resuming3, null));
                } else {
                    MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-4;index=" + channel.getIndex()
                            + "；resumeResult=" + result + "2222222222222222222");
                    handler.sendMessage(handler.obtainMessage(4641,
                            channel.getIndex(), R.string.resuming4, null));
                }
            } else {
                MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-index=" + channel.getIndex() +
                        ";surface is null");
            }
        } else {

            MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel:index=" + channel.getIndex() +
                    ";connected & !paused do nothing ");
        }
        MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-X;index=" +
                channel.getIndex() + ";result=" + result);

        return result;
    }

    /**
     * 暂停播放
     *
     * @param channel
     */
    public boolean pauseChannel(Channel channel) {
        // Pauses remote video only for a connected channel that is not already paused. Unconnected
        // or already paused channels return false with nothing changed.
        if (null == channel) {
            MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-Error;channel is null;");
            return false;
        }
        MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-E;index=" + channel.getIndex());

        boolean result = false;
        // 如果连接了 并且未暂停 发送pause_video
        if (channel.isConnected()) {
            MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-1;index=" + channel.getIndex());
            if (!channel.isPaused()) {
                MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-2;index=" + channel.getIndex());
                // paused is set before PlayUtil.pauseVideo and stays true even if that call
                // returns false.
                channel.setPaused(true);
                result = PlayUtil.pauseVideo(channel.getIndex());
                MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-6;index=" + channel.getIndex());
                MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-X;index=" + channel.getIndex()
                        + ";videopause=" + result);
            }

        }

        MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-X;index=" + channel.getIndex() + ";result=" +
                result + ",isOFrame=" + channel.isOFrameOK() + ",isIFrame=" + channel
                .isIFRAMEOK() + ",isPause=" + channel.isPaused() + ",isConnecting="
                + channel.isConnecting() + ",isConnected=" + channel.isConnected());

        return result;
    }


    /**
     * 初始化通道数据
     */
    public void setChannels(int lastClickIndex) {
        // The lastClickIndex argument is kept only when deviceList is null or empty; otherwise it
        // is overwritten from deviceIndex and channelIndex. currentPageIndex starts at 0 and stays
        // 0 in single-device mode.
        currentPageIndex = 0;
        this.lastClickIndex = lastClickIndex;
        channelList = new ArrayList<Channel>();


        // Single-device mode lists only deviceList.get(deviceIndex)'s channels, so lastClickIndex
        // is channelIndex unchanged.
        if (PlaySettings.getInstance().isSingleDevPlayMode()) {
            // 单设备播放模式
            if (null != deviceList && deviceList.size() != 0) {
                int childCount = deviceList.get(deviceIndex).getChannelList().size();
                if (childCount > 0) {
                    channelList.addAll(deviceList.get(deviceIndex).getChannelList().toList());
                }
                this.lastClickIndex = channelIndex;
            }
            MyLog.v("JVPlayActivity", "setChannels-mWatchValue=单设备;size=" + channelList.size());
        } else {
            // 多设备播放模式
            if (null != deviceList && deviceList.size() != 0) {
                // Multi-device mode concatenates every device's channels, and the selected
                // device's first channel sets the page start. Example: devices with 4, 2 and 8
                // channels, deviceIndex 2 and channelIndex 3 give currentPageIndex 6 and
                // lastClickIndex 9.
                int entityCount = deviceList.size();
                for (int i = 0; i < entityCount; i++) {
                    if (deviceIndex == i) {
                        currentPageIndex = channelList.size();
                        this.lastClickIndex = channelList.size() + channelIndex;
                        MyLog.v("JVPlayActivity", "setChannels-initSettings;currentPageIndex="
                                + currentPageIndex + ";lastClickIndex="
                                + this.lastClickIndex
                                + ";dev="
                                + deviceList.get(i).getFullNo());
                    }

                    int childCount = deviceList.get(i).getChannelList().size();
                    if (childCount > 0) {
                        channelList.addAll(deviceList.get(i).getChannelList().toList());
                    }
                }
            }
            MyLog.v("JVPlayActivity", "setChannels-mWatchValue=多设备;size=" + channelList.size());
        }

        // Renumbers every channel to its list position before registering it with the manager. The
        // index-based lookups in onLifecycle, disconnectOtherWindow and disconnectAll rely on
        // index equalling position.
        int channelCount = channelList.size();
        for (int i = 0; i < channelCount; i++) {
            channelList.get(i).setIndex(i);
            channelList.get(i).setHasShownNotDratelorDev(false);
            manager.addChannel(channelList.get(i));
        }
        MyLog.v("JVPlayActivity", "setChannels-currentPageIndex=" + currentPageIndex + ";lastClickIndex=" +
                this.lastClickIndex);
    }

    /**
     * Same build as setChannels(int) except that lastClickIndex starts at 0. It keeps that value
     * only if deviceList is null or empty.
     */
    public void setChannels() {
        currentPageIndex = 0;
        lastClickIndex = 0;
        channelList = new ArrayList<Channel>();


        if (PlaySettings.getInstance().isSingleDevPlayMode()) {
            // 单设备播放模式
            if (null != deviceList && deviceList.size() != 0) {
                int childCount = deviceList.get(deviceIndex).getChannelList().size();
                if (childCount > 0) {
                    channelList.addAll(deviceList.get(deviceIndex).getChannelList().toList());
                }
                lastClickIndex = channelIndex;
            }
            MyLog.v("JVPlayActivity", "setChannels-mWatchValue=单设备;size=" + channelList.size());
        } else {
            // 多设备播放模式
            if (null != deviceList && deviceList.size() != 0) {
                int entityCount = deviceList.size();
                for (int i = 0; i < entityCount; i++) {
                    if (deviceIndex == i) {
                        // The selected device's channels start at the current list size, since
                        // earlier devices were already appended.
                        currentPageIndex = channelList.size();
                        lastClickIndex = channelList.size() + channelIndex;
                        MyLog.v("JVPlayActivity", "setChannels-initSettings;currentPageIndex="
                                + currentPageIndex + ";lastClickIndex="
                                + lastClickIndex
                                + ";dev="
                                + deviceList.get(i).getFullNo());
                    }

                    int childCount = deviceList.get(i).getChannelList().size();
                    if (childCount > 0) {
                        channelList.addAll(deviceList.get(i).getChannelList().toList());
                    }
                }
            }
            MyLog.v("JVPlayActivity", "setChannels-mWatchValue=多设备;size=" + channelList.size());
        }

        int channelCount = channelList.size();
        // Index must equal list position, as in setChannels(int).
        for (int i = 0; i < channelCount; i++) {
            channelList.get(i).setIndex(i);
            channelList.get(i).setHasShownNotDratelorDev(false);
            manager.addChannel(channelList.get(i));
        }
        MyLog.v("JVPlayActivity", "setChannels-currentPageIndex=" + currentPageIndex + ";lastClickIndex=" +
                lastClickIndex);
    }

    /*
    * 断开所有通道连接
    * */
    public void disconnectAll() {
        // Returns at once and disconnects on a background thread; callers can poll
        // isAllDisconnected to learn when all channels are down. The loop passes the list position
        // i as the window index, so it relies on the numbering done in setChannels.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    int size = channelList.size();
                    for (int i = 0; i < size; i++) {
                        if (channelList.get(i) != null && (channelList.get(i).isConnected() ||
                                channelList.get(i).isConnecting())) {

                            MyLog.e("JVPlayActivity", "AboutPlay-disconnectAll-E,index=" + i);
                            channelList.get(i).setHasShownNotDratelorDev(false);
                            PlayUtil.disConnectWindow(i);

                            MyLog.e("JVPlayActivity", "AboutPlay-disconnectAll-X,index" +
                                    "=" + i);
                        }
                    }
                } catch (Exception e) {
                    // A failure on one channel ends the loop, so later channels are left as they
                    // were.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /*
    * 是否断开了所有通道
    * */
    public boolean isAllDisconnected() {
        // Returns true for a null or empty list. Otherwise it returns false as soon as one channel
        // is connected or connecting, and only that first channel's flag is reset; nothing is
        // disconnected here.
        boolean bRet = true;
        if (channelList != null && channelList.size() != 0) {
            // 第一个仍处于连接或连接中的通道，-1 表示没有
            int found = -1;
            try {
                int size = channelList.size();
                for (int i = 0; i < size; i++) {
                    if (channelList.get(i).isConnected() || channelList.get(i).isConnecting()) {
                        found = i;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // found stays -1 if the scan threw before reaching a busy channel, and the result is
            // then true.
            if (found >= 0) {
                bRet = false;
                try {
                    MyLog.e("JVPlayActivity", "AboutPlay-isAllDisconnected-E,index=" +
                            channelList.get(found).getIndex() + ",need disconnect," +
                            "devNum" + channelList.get(found).getParent().getFullNo());
                    channelList.get(found).setHasShownNotDratelorDev(false);
                    MyLog.e("JVPlayActivity", "AboutPlay-isAllDisconnected-X,index" +
                            "=" + channelList.get(found).getIndex() + ",need disconnect," +
                            "devNum" + channelList.get(found).getParent().getFullNo());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bRet;
    }

    public void resetAllChannelState() {
        // Clears only the connected, connecting and text-chat flags in memory. It sends nothing to
        // PlayUtil, so it does not end any real connection.
        if (channelList == null || channelList.size() == 0) {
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

	/*
	 * Runs the play screen's window layout: rotating between portrait and landscape, switching between
	 * one and several video windows per page, highlighting the selected window, and drawing connection
	 * and PTZ hints over each window. Methods share lastClickIndex (the selected window's index into
	 * channelList), currentPageIndex and the static CURRENT_SCREEN_COUNT. PlayWindowManager builds the
	 * page views and returns each window's view. That view's parent ViewGroup holds overlay widgets
	 * looked up by integer id. Going from several windows to one passes through changeWindow, which
	 * disconnects the other windows on a background thread before realChangeWindow rebuilds the pages
	 * on the UI thread.
	 */
	// Members used here but declared in other parts of the class:
	//   private int[] horSoundTrackImgArray
	//   public void changeOriginSize()
	//   private void changeOneScreen()
	//   public void stopAllFunc()
	//   public int getIndexByScreen(int i)
	//   private class MyPagerAdapter extends PagerAdapter
	//   public class DisConnectAllThread extends Thread


    /**
     * changeBorder paints the previously selected window's parent with this colour when the
     * selection moves away.
     */
    private static int COLOR_DEFAULT = Color.BLACK;// 默认不显示背景色
    private static int COLOR_BLACK = Color.BLACK;// 全屏显示：黑色
    private static int COLOR_SELECTED = Color.BLUE;// 选中边框背景色
    /**
     * Entry 0 is used for a single window; with several windows changeLinkState uses
     * getIndexByScreen(CURRENT_SCREEN_COUNT) + 1.
     */
    public int testSizeConnectingArray[] = {14, 10, 8, 6};// 连接状态提示文字的字号，按屏数选取

    /**
     * Flips the screen to the opposite orientation. Before the flip it hides both control bars and
     * the grid picker and resets the single sound-track images to their idle frame.
     */
    private void changeOrientation() {
        final Channel channel = channelList.get(lastClickIndex);

        playHorRL.setVisibility(View.GONE);
        playVerRL.setVisibility(View.GONE);
        multiScreenGridView.setVisibility(View.GONE);

        leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[0]);
        rightSingleSoundTrack.setImageResource(rightSoundTrackImgArray[0]);

        // With one window, that window is first restored to its original size before the pager's
        // layout params are swapped.
        if (CURRENT_SCREEN_COUNT == 1) {
            changeOriginSize();
        }

        // playConfiguration holds the current orientation, so landscape here means the screen is
        // turning to portrait.
        if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
            MyLog.v("JVPlayActivity", "change => portrait");
            playViewPager.setLayoutParams(reParamsVer);
            mTopBarView.setVisibility(View.VISIBLE);
            fullScreen(false);
            fullScreenIV.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            MyLog.v("JVPlayActivity", "change => landscape");
            playViewPager.setLayoutParams(reParamsHor);
            playHorRL.setLayoutParams(reParamsHor);
            mTopBarView.setVisibility(View.GONE);
            fullScreen(true);
            fullScreenIV.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            // Both branches enable sliding. Without multi-screen support, changeOneScreen first
            // forces a single window.
            if (PlaySettings.getInstance().isSupportMultiScreen()) {
                playViewPager.setDisableSliding(false);// 横屏可以左右拖动
            } else {
                changeOneScreen();// 横屏后设置状态为单屏显示
                playViewPager.setDisableSliding(false);// 横屏可以左右拖动
            }

        }

    }

    private void changeWindow(int windowCount) {
        MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-E");
        try {
            // 一切多
            if (CURRENT_SCREEN_COUNT == 1 && windowCount > 1) {
                MyLog.e("JVPlayActivity", "changeWindow,now=" + CURRENT_SCREEN_COUNT + ";changeTo=" + windowCount + ";一切多");
                // 当前窗口正在连接中，而且O帧、I帧都还没过来，断掉当前窗口的连接
                if (channelList.get(lastClickIndex).isConnecting()) {
                    if (!channelList.get(lastClickIndex).isOFrameOK()
                            && !channelList.get(lastClickIndex).isIFRAMEOK()) {
                        MyLog.e("JVPlayActivity", "changeWindow,一切多,连接中，O,I没过来，断开视频连接，index=+" + lastClickIndex);
                        PlayUtil.disConnectWindow(lastClickIndex);
                        channelList.get(lastClickIndex).setHasShownNotDratelorDev(false);
                        channelList.get(lastClickIndex).setConnecting(false);
                        channelList.get(lastClickIndex).setConnected(false);
                    }
                }
            }
            // 多切一
            if (CURRENT_SCREEN_COUNT != windowCount && windowCount == 1) {
                MyLog.e("JVPlayActivity", "changeWindow,now=" + CURRENT_SCREEN_COUNT + ";changeTo=" + windowCount + ";多切一");
                MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-多切1-E");
                // 转窗口动画
                createDialog("", false);
                // Off the UI thread; CURRENT_SCREEN_COUNT and currentPageIndex still describe the
                // old layout here, so the list is the old page's channels.
                new Thread() {
                    public void run() {
                        try {
                            MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-1");
                            ArrayList<Channel> currentChannelList = manager.getValidChannelList(currentPageIndex);

                            int length = currentChannelList.size();
                            for (int i = 0; i < length; i++) {
                                // 不是当前窗口的都断开
                                if (currentChannelList.get(i).getIndex() != lastClickIndex) {
                                    MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-多切1-Dis-E");
                                    PlayUtil.disConnectWindow(currentChannelList.get(i).getIndex());
                                    currentChannelList.get(i).setHasShownNotDratelorDev(false);
                                    MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-多切1-Dis-X");
                                }
                            }

                            MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-2");
                            // A 400 ms pause separates the disconnect calls from the rebuild of
                            // the pages.
                            Thread.sleep(400);
                            MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-3");

                            // The dialog and pager must be touched on the UI thread, so the
                            // relayout is posted back there.
                            JVPlayActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissDialog();
                                    realChangeWindow(windowCount);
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
                MyLog.e("JVPlayActivity", "changeWindow,now=" + CURRENT_SCREEN_COUNT + ";changeTo=" + windowCount + ";非多切一");
                realChangeWindow(windowCount);
            }

            MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-X");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every path and immediately, before the background thread of the many-to-one
        // branch has finished.
        playBackGroud.setBackgroundColor(getResources().getColor(R.color.black));
    }

    /**
     * Applies a new window count. It stores the count, regenerates the pager pages, jumps to the
     * page holding the selected window and re-highlights that window. Going from one window to
     * many first calls stopAllFunc.
     */
    private void realChangeWindow(int windowCount) {
        createDialog("", false);
        MyLog.e("realChangeWindow", "realChangeWindow=" + windowCount);
        MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-E");
        try {
            // 一切多
            if (CURRENT_SCREEN_COUNT == 1 && windowCount > 1) {
                stopAllFunc();
            }

            // Must be written before genPageList and changeBorder, which lay out and colour
            // windows by the current count.
            CURRENT_SCREEN_COUNT = windowCount;

            MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-1-E");
            // 产生对应数目的数据源，如果windowCount改变，产生的数据源跟随变化
            ArrayList<View> tempViewList = manager.genPageList(windowCount);
            // The adapter is reattached and notified so that the pager drops pages built for the
            // old count.
            myPagerAdapter.update(tempViewList);

            MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-2-E " + tempViewList.size());
            playViewPager.setAdapter(myPagerAdapter);
            myPagerAdapter.notifyDataSetChanged();

            // Example: lastClickIndex 5 with 4 windows gives page 1; with 9 windows it gives page
            // 0. The second argument, false, jumps to that page without scrolling.
            currentPageIndex = lastClickIndex >= 0 ? lastClickIndex / windowCount : 0;// 在切换屏幕之前，需要对页码初始化
            playViewPager.setCurrentItem(currentPageIndex, false);
            playViewPager.setDisableSliding(false);
            MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-3-E");

            MyLog.e("JVPlayActivity", "MyViewPager4_disable=false");
            currentPageChannelList = manager.getValidChannelList(currentPageIndex);

            // Called even when the index has not changed, so the new page's frame still gets its
            // selection colour.
            changeBorder(lastClickIndex >= 0 ? lastClickIndex : 0);// 在切换屏幕之后，需要对默认选中窗口初始化

            MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-4-E");
            // 设置了多窗口界面
            if (1 != windowCount) {
                // Maps the count to the grid picker's position: sqrt(4) - 2 = 0, sqrt(9) - 2 = 1,
                // sqrt(16) - 2 = 2.
                mutiScreenAdapter.setSelectedIndex((int) (Math.sqrt(CURRENT_SCREEN_COUNT) - 2));
                // 默认隐藏GridView选择框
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
     * 改变选中窗口的背景颜色，高亮显示
     *
     * @param lastClickIndex
     */
    private void changeBorder(final int lastClickIndex) {
        // The parameter shadows the field. The previous window's parent is reset to COLOR_DEFAULT
        // only when the index actually changes and was non-negative. The new window is then
        // painted black in single-window mode or with COLOR_SELECTED in multi-window mode. Any
        // exception, such as a null view, is caught and printed.
        try {
            if (this.lastClickIndex != lastClickIndex) {
                if (this.lastClickIndex >= 0) {
                    ((View) manager.getView(this.lastClickIndex).getParent()).setBackgroundColor(COLOR_DEFAULT);
                }
                this.lastClickIndex = lastClickIndex;
            }
            if (1 == CURRENT_SCREEN_COUNT) {
                // A window without a view or without a parent is first built through getPageView
                // before its parent is coloured.
                if (manager.getView(this.lastClickIndex) == null) {
                    manager.getPageView(this.lastClickIndex);
                }
                if (manager.getView(this.lastClickIndex).getParent() == null) {
                    manager.getPageView(this.lastClickIndex);
                }
                ((View) manager.getView(this.lastClickIndex).getParent()).setBackgroundColor(COLOR_BLACK);

            } else {
                if (manager.getView(this.lastClickIndex).getParent() == null) {
                    manager.getPageView(this.lastClickIndex);
                }
                // In multi-window mode the colour is skipped when the parent is still null after
                // the rebuild attempt.
                View view = (View) manager.getView(this.lastClickIndex).getParent();
                if (view != null) {
                    view.setBackgroundColor(COLOR_SELECTED);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The speed is stored on the selected channel's parent device and mirrored to the seek bar and
     * its label.
     */
    public void setPTZSpeed(int speed) {
        channelList.get(lastClickIndex).getParent().setPtzSpeed(speed);
        ptzSeekBar.setProgress(speed);
        ptzSpeedTV.setText(speed + "");
    }

    /**
     * 读取设备编号信息
     *
     * @param lastClickIndex 当前选中的窗口序号
     */
    private void setDevNumTVInfo(int lastClickIndex) {
        // An index outside channelList is caught here and only printed.
        try {
            if (isIpConn) {// ip直连
                channelList.get(lastClickIndex).getParent().getIp();
                channelList.get(lastClickIndex).getChannel();
            } else {
                channelList.get(lastClickIndex).getParent().getNickname();
                channelList.get(lastClickIndex).getChannel();
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * true shows the function bar and hides the overlap area. false does the reverse and shows
     * only the overlay at index, which must be a valid position in overLayArrayList.
     */
    private void showFuncLayout(boolean showFuncLayout, int index) {
        if (showFuncLayout) {
            mFuncLayout.setVisibility(View.VISIBLE);
            overlapRL.setVisibility(View.GONE);
        } else {
            mFuncLayout.setVisibility(View.GONE);
            overlapRL.setVisibility(View.VISIBLE);
            for (int i = 0; i < overLayArrayList.size(); i++) {
                overLayArrayList.get(i).setVisibility(View.GONE);
            }
            overLayArrayList.get(index).setVisibility(View.VISIBLE);

            // The overlay at position 0 starts from the selected channel's stored speed, from
            // getYtSpeed.
            if (index == 0) {
                ptzSeekBar.setProgress(channelList.get(lastClickIndex).getYtSpeed());
                ptzSpeedTV.setText(channelList.get(lastClickIndex).getYtSpeed() + "");
            }
        }
    }

    /**
     * Advances the microphone animation by picking a frame from the clock and setting it on all
     * four sound-track images and the call button.
     */
    protected void updateMicStatus() {
        // The int cast of the millisecond count can be negative. For example, -15 % 7 is -1 and
        // abs gives 1, so the index always lies between 0 and 6.
        int soundTrackIndex = Math.abs((int) System.currentTimeMillis() % 7);
        leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[soundTrackIndex]);
        rightSingleSoundTrack.setImageResource(rightSoundTrackImgArray[soundTrackIndex]);
        leftDoubleSoundTrack.setImageResource(leftSoundTrackImgArray[soundTrackIndex]);
        rightDoubleSoundTrack.setImageResource(rightSoundTrackImgArray[soundTrackIndex]);
        callMoveBtn.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(horSoundTrackImgArray[soundTrackIndex]), null, null);
        // Each call posts mUpdateMicStatusTimer again after 200 ms.
        handler.postDelayed(mUpdateMicStatusTimer, 200);
    }

    /**
     * Shows or hides the PTZ direction hint on one window. A missing view returns early, and
     * exceptions are only printed.
     */
    public void showPTZDirection(int windowIndex, int direction, boolean showFlag, int chatType) {
        try {
            if (manager.getView(windowIndex) == null) {
                return;
            }
            ViewGroup view = (ViewGroup) manager.getView(windowIndex).getParent();
            int id = -1;
            // 按方向选取要显示或隐藏的提示控件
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
                    manager.setCenterResId(view, chatType);
                    break;
                default:
                    break;
            }

            // In landscape the hint is always hidden, whatever the caller passed.
            if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
                showFlag = false;
            }
            manager.setViewVisibility(view, id, showFlag ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates one window's connection overlay. showFlag selects the state: connecting animation,
     * hidden, retry with message, unknown error, or the timed user hint.
     */
    public void changeLinkState(int windowIndex, int stateId, int showFlag) {
        try {
            if (manager.getView(windowIndex) == null) {
                MyLog.e("JVPlayActivity", "--linkState--manager.getView(index)--isNull---index=" + windowIndex);
                return;
            }
            // Sizes scale down with the windows per side. Example: mScreenWidth 1080 and 4 windows
            // (side 2) give gif 54, close area 270 and retry 108. One window gives gif 108, close
            // area 540 and retry 180.
            int textSize = testSizeConnectingArray[0];
            int gifImgWidth = mScreenWidth / 10 / (int) Math.sqrt(CURRENT_SCREEN_COUNT);// 动画的宽度
            int closeRetryImgWidth = mScreenWidth / 2 / (int) Math.sqrt(CURRENT_SCREEN_COUNT);
            int retryImgWidth;
            if (CURRENT_SCREEN_COUNT == 1) {
                retryImgWidth = mScreenWidth / 6;// 重试按钮的宽度
            } else {
                retryImgWidth = mScreenWidth / 5 / (int) Math.sqrt(CURRENT_SCREEN_COUNT);// 重试按钮的宽度
            }
            MyLog.e("changeLinkState", "index=" + windowIndex + ";gifWidth=" + gifImgWidth + ";retryImgWidth=" + retryImgWidth
                    + ";stateViewWidth=" + closeRetryImgWidth);

            if (CURRENT_SCREEN_COUNT > 1) {
                textSize = testSizeConnectingArray[getIndexByScreen(CURRENT_SCREEN_COUNT) + 1];
            }
            ViewGroup view = (ViewGroup) manager.getView(windowIndex).getParent();
            // Flags 1 and 4 share the connecting branch, which puts the stateId text under the
            // animation.
            switch (showFlag) {
                case 1:// 显示GIF文件
                case 4:
                    manager.setViewVisibility(view, 4360, View.VISIBLE);
                    manager.setViewVisibility(view, 4361, View.GONE);
                    manager.setViewVisibility(view, 4369, closeRetryImgWidth, View.VISIBLE);
                    manager.setViewVisibility(view, 4359, gifImgWidth, View.VISIBLE);
                    // Debug mode prefixes the window index so log output and screen text can be
                    // matched.
                    if (PlaySettings.getInstance().isDebugMode()) {
                        manager.setInfo(view, 4358, windowIndex + ";" + getResources().getString(stateId), textSize);
                    } else {
                        manager.setInfo(view, 4358, getResources().getString(stateId), textSize);
                    }
                    break;
                case 2:// 隐藏动画
                    MyLog.e("JVPlayActivity", "77777777777AboutPlay_55-connectChange-iOK-index=" + windowIndex + "隐藏相关logo");
                    manager.setViewVisibility(view, 4360, View.GONE);
                    manager.setViewVisibility(view, 4361, View.GONE);
                    break;
                case 3:// 显示重试按钮
                    manager.setViewVisibility(view, 4360, View.GONE);
                    manager.setViewVisibility(view, 4361, View.VISIBLE);
                    manager.setViewVisibility(view, 4357, retryImgWidth, View.VISIBLE);

                    // The detailed failure text and hint appear only when the channel's error
                    // message is a key of linkFailedMap and at most four windows are shown.
                    // Otherwise the stateId text is shown and the hint is hidden.
                    if (PlayConsts.linkFailedMap.containsKey(channelList.get(windowIndex).getErrorMsg()) && CURRENT_SCREEN_COUNT <= 4)
                    {
                        manager.setViewVisibility(view, 4368, View.VISIBLE);
                        if (PlaySettings.getInstance().isDebugMode()) {
                            manager.setInfo(view, 4372, windowIndex + ";" + getResources().getString(R.string.connect_failed), textSize);// 连接失败的时候加的
                        } else {
                            manager.setInfo(view, 4372, getResources().getString(R.string.connect_failed), textSize);// 连接失败的时候加的
                        }
                        manager.setInfo(view, 4368, getResources().getString(R.string.check_method), textSize);// 连接失败的时候加的
                    } else {
                        manager.setViewVisibility(view, 4368, View.GONE);
                        if (PlaySettings.getInstance().isDebugMode()) {
                            manager.setInfo(view, 4372, windowIndex + ";" + getResources().getString(stateId), textSize);
                        } else {
                            manager.setInfo(view, 4372, getResources().getString(stateId), textSize);
                        }
                    }

                    break;
                case 5:// 未知错误提示
                    manager.setViewVisibility(view, 4360, View.GONE);
                    manager.setViewVisibility(view, 4361, View.VISIBLE);
                    manager.setViewVisibility(view, 4368, View.GONE);
                    manager.setInfo(view, 4372, getResources().getString(R.string.unknown), textSize);
                    break;
                case 4643:// 隐藏用户建议
                    manager.setViewVisibility(view, 4373, View.GONE);
                    break;
                case 4644:// 显示用户建议，3秒后自动隐藏
                    // The device check reads the channel at lastClickIndex, while the hint is
                    // drawn on windowIndex's view.
                    boolean isJVDev1 = channelList.get(lastClickIndex).getParent().isDratelorDevice();
                    MyLog.e("changeLinkState2222", "index=" + windowIndex + ";device=" + channelList.get(lastClickIndex)
                            .getParent().getFullNo()
                            + ";isJVDev=" + channelList.get(lastClickIndex).getParent().isDratelorDevice());
                    // Shown only for a non-Dratelor device in single-window mode. A message with
                    // what 4643, the same code as the hide branch, and arg1 set to windowIndex is
                    // queued for 3000 ms later.
                    if (!isJVDev1 && CURRENT_SCREEN_COUNT == 1) {
                        manager.setViewVisibility(view, 4373, View.VISIBLE);
                        handler.sendMessageDelayed(handler.obtainMessage(4643, windowIndex, 0, null), 3000);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In landscape, back only rotates to portrait through changeOrientation. In portrait it marks
     * the screen as finishing, shows the waiting dialog, stops all functions, then starts
     * DisConnectAllThread.
     */
    private void backMethod() {
        MyLog.e("JVPlayActivity", "AboutPlay_backMethod-E");
        finishing = false;
        if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
            changeOrientation();
        } else {
            finishing = true;
            createDialog(R.string.waiting, false);
            try {
                MyLog.e("JVPlayActivity", "AboutPlay_backMethod-stopAllFunc-E");
                stopAllFunc();
                MyLog.e("JVPlayActivity", "AboutPlay_backMethod-stopAllFunc-X");
                new DisConnectAllThread().start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MyLog.e("JVPlayActivity", "AboutPlay_backMethod-X");
    }

	/*
	 * Drives the live-play screen for a list of channels: button clicks become sound, tagging,
	 * capture, recording, stream switching, talk and PTZ actions on the window at lastClickIndex of
	 * channelList. The device work goes to PlayUtil and to inherited PlayActivity methods. Most
	 * actions first bring the multi-window grid back to one window through MultiScreenTo1 or
	 * changeOneScreen, and the landscape buttons also need allowFunction to see a ready frame. Talk
	 * starts and stops through callMethod, which picks singleCall or doubleCall by device type; the
	 * reset methods put the sound-level images and the talk button back to idle. Stream switching uses
	 * a popup built on first use, whose item click calls changeStream to rebuild the UI and tear down
	 * the current connection.
	 */

    // 长按或按住说话
    private TextView singleCallVerTV, ptzSpeedStrTV, ptzSpeedTV;
    /**
     * Made visible on every accepted call and hidden when a one-way stop reply arrives with no
     * call active.
     */
    private Button callMoveBtn, doubleCallBtn;
    protected ListView streamLV;
    private PopupWindow streamPopupWindow;

    /**
     * 按键方向
     */
    public void sendPtzCmdByDirection(final int direction) {
        // Directions 1 to 4 become commands 4, 2, 3 and 1 respectively; any other direction leaves
        // cmd at 0, which is still sent, while the indicator switches below show nothing.
        int cmd = 0;
        switch (direction) {
            case 1:
                cmd = 4;
                break;
            case 2:
                cmd = 2;
                break;
            case 3:
                cmd = 3;
                break;
            case 4:
                cmd = 1;
                break;
        }

        final int ptzCmd = cmd;
        // A null or disconnected channel sends nothing; get itself throws if lastClickIndex is
        // outside channelList.
        Channel lastClick = channelList.get(lastClickIndex);
        if (lastClick != null && lastClick.isConnected()) {
            // Runs on a new thread because it sleeps between the press and release commands, which
            // must not hold the UI thread.
            new Thread() {

                @Override
                public void run() {
                    try {
                        // Indicator codes differ from command codes: direction 1 shows indicator
                        // 3, 2 shows 4, 3 shows 1 and 4 shows 2; true shows it here and the
                        // matching false call below hides it.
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

                        // Starts a long press at the channel's own PTZ speed; deviceIndex and
                        // lastClickIndex are read again here and in the stop call, so each uses
                        // the value current when it runs.
                        PlayUtil.sendCtrlCMDLongPush(JVPlayActivity.this, deviceList.get(deviceIndex),
                                channelList.get(lastClickIndex).getChannel(),
                                ptzCmd, true,
                                channelList.get(lastClickIndex).getYtSpeed());
                        // The press lasts about 400 ms before the same command is sent with false
                        // to end it; an interrupt during the sleep jumps to the catch, so neither
                        // the stop command nor the hide calls run.
                        sleep(400);
                        PlayUtil.sendCtrlCMDLongPush(JVPlayActivity.this, deviceList.get(deviceIndex),
                                channelList.get(lastClickIndex).getChannel(),
                                ptzCmd, false,
                                channelList.get(lastClickIndex).getYtSpeed());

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

    /**
     * 停止录像
     */
    private void stopLocalRecord() {
        // Ends a press-to-talk session: audio monitoring is restarted, both talk labels reset, the
        // level task removed, both single-track images set to level 0, and sending of recorded
        // audio stopped last.
        longClicking = false;
        PlayUtil.startAudioMonitor(lastClickIndex);
        singleCallVerTV.setText(R.string.press_to_talk);
        callMoveBtn.setText(R.string.press_to_talk);
        handler.removeCallbacks(mUpdateMicStatusTimer);
        leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[0]);
        rightSingleSoundTrack.setImageResource(rightSoundTrackImgArray[0]);

        // Puts the call icon back on top of the movable talk button at its intrinsic size.
        Drawable call = getResources().getDrawable(R.drawable.ic_hor_call);
        callMoveBtn.setCompoundDrawablesWithIntrinsicBounds(null, call, null, null);

        PlayUtil.stopRecordSendAudio(lastClickIndex);
    }


    /**
     * Returns true only when one window is showing; otherwise it starts the switch, asks the user
     * to wait and returns false, so a portrait button needs a second tap once the layout has
     * changed.
     */
    private boolean MultiScreenTo1() {
        if (1 != CURRENT_SCREEN_COUNT) {
            changeOneScreen();
            ToastUtils.show(this, R.string.wait_change_one_screen);
            return false;
        }
        return true;
    }

    // onClick Event
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each check uses && so MultiScreenTo1 runs only for the matching id; these are separate
        // ifs, so a click still reaches the else-if chain further down.
        if (id == R.id.device_voice && MultiScreenTo1()) {
            // Sound cannot be toggled while a talk session is active on the selected channel.
            if (channelList.get(lastClickIndex).isVoiceCalling()) {
                ToastUtils.show(this, R.string.sound_forbidden);
                return;
            }
            // A true result from sound shows the on icon, false the off icon.
            if (sound(lastClickIndex)) {
                mSoundImg.setImageResource(R.drawable.ic_dev_voice_on_pressed);
                // 开声音
            } else {
                mSoundImg.setImageResource(R.drawable.ic_dev_voice_off_default);
                // 关声音
            }
        }

        if (id == R.id.device_tag && MultiScreenTo1()) {
            // mList shares indexes with channelList, so lastClickIndex picks the tree entry of the
            // same window.
            OriginTreeBean.Channel channel = mList.get(lastClickIndex);
            LocalChannel channel1 = new LocalChannel(channel.getChannel_id(), channel.getChannel_name());
            //判断标记是否已经存在
            boolean classChannel = ChannelsUtil.checkChannelStatus(channel1);
            if (classChannel) {
                mTagImg.setImageResource(R.drawable.ic_dev_tag_default);
                ChannelsUtil.deleteChannel(channel1);
            } else {
                ChannelsUtil.addChannel(channel1);
                mTagImg.setImageResource(R.drawable.ic_dev_tag_pressed);
            }
        }

        if (id == R.id.device_Stream && MultiScreenTo1()) {
            showPopupWindow();
        }

        if (id == R.id.device_live_capture && MultiScreenTo1()) {
            // The String returned by capture is handed straight to the capture popup.
            String path = capture(lastClickIndex);
            showCapturePopupWindow(path);
        }

        if (id == R.id.device_live_record && MultiScreenTo1()) {
            // The record icon follows the boolean from record, called with the channel number and
            // whether the channel supports VI frames.
            if (record(lastClickIndex, channelList.get(lastClickIndex).getChannel(), true,
                    channelList.get(lastClickIndex).isSupportVIFrame())) {
                mRecordBtn.setImageResource(R.mipmap.device_live_record_stop);
            } else {
                mRecordBtn.setImageResource(R.mipmap.device_live_record_default);
            }
        }
        // Playback here only forces one window; the returned value is not used.
        if (id == R.id.device_live_playback) {
            MultiScreenTo1();
        }
        if (id == R.id.device_live_ptz && MultiScreenTo1()) {
            //云台
            ptzSpeedStrTV.setVisibility(View.VISIBLE);
            ptzSeekBar.setVisibility(View.VISIBLE);
            ptzSpeedTV.setVisibility(View.VISIBLE);

            // Shows the PTZ speed controls and then calls showFuncLayout(false, 0) from the
            // parent.
            showFuncLayout(false, 0);
        }
        // ptz_himg is matched again in the else-if chain below, so one tap both toggles the
        // landscape PTZ layout here and, when a frame is ready, switches to one window there.
        if (id == R.id.ptz_himg) {
            if (mHorPtzLayout.getVisibility() == View.VISIBLE) {
                ptzHImg.setImageResource(R.mipmap.device_live_hor_ptz_default);
                mHorPtzLayout.setVisibility(View.GONE);
            } else {
                ptzHImg.setImageResource(R.mipmap.device_live_hor_ptz_pressed);
                mHorPtzLayout.setVisibility(View.VISIBLE);
            }
        }
        if (id == R.id.device_live_hor_stream) {
            showHorPopupWindow();
        }

        // From here the checks form a single else-if chain, so at most one of these branches runs
        // per click.
        if (id == R.id.linkstate_textview) {
            // Looks up the helper state by the parent device's full number and shows the raw
            // result in a toast.
            helperEnabled = PlayUtil.hasEnableHelper(channelList.get(lastClickIndex).getParent().getFullNo());
            ToastUtils.show(this, "小助手获取结果=" + helperEnabled);
        } else if (id == R.id.left_himg) {
            changeOrientation();
        } else if (id == R.id.left_btn) {
            backMethod();
        } else if (id == R.id.full_img) {
            toStatistics("切到横屏");
            changeOrientation();
        } else if (id == R.id.right_himg || id == R.id.right_btn) {
            if (multiScreenGridView.getVisibility() == View.VISIBLE) {
                multiScreenGridView.setVisibility(View.GONE);
            } else {
                multiScreenGridView.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.doublecall_ver_btn) {
            // Landscape actions go through allowFunction, which needs the first frame, then
            // through changeOneScreen, which switches without the wait toast that MultiScreenTo1
            // shows.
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

            // Same talk guard as the portrait sound button; the landscape icon and the function
            // adapter are both updated from the result.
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

            if (record(lastClickIndex, channelList.get(lastClickIndex).getChannel(), true,
                    channelList.get(lastClickIndex).isSupportVIFrame())) {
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
            //弹出按住说话的按钮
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
            // The adapter's selection is set before the checks, so a negative stream index stays
            // in the adapter and leads to the update prompt.
            changeStreamAdapter.setSelectedIndex(channelList.get(lastClickIndex).getStreamIndex());
            // Only device types 4 and 5 get the stream popup; any other type gets the
            // not-supported toast.
            if (channelList.get(lastClickIndex).getParent().getDeviceType() != 4
                    && channelList.get(lastClickIndex).getParent().getDeviceType() != 5) {
                ToastUtils.show(this, getString(R.string.device_not_support_this_func));
            } else if (changeStreamAdapter.getSelectedIndex() < 0) {
                ToastUtils.show(this, getString(R.string.update_device_to_support_this_func));
            } else {
                popStreamWindow();
            }
        } else if (id == R.id.notfull_himg) {
            changeOrientation();
        }
    }

    /**
     * 如果不是单窗口 就切换为单窗口显示
     */
    private void changeOneScreen() {
        if (1 != CURRENT_SCREEN_COUNT) {
            changeWindow(1);
        }
    }


    /**
     * Built on the first popStreamWindow call; the list shows R.array.array_stream_3 and a row tap
     * calls changeStream with the row position before closing the popup.
     */
    protected void initStreamPopuptWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_stream, null);
        streamLV = (ListView) view.findViewById(R.id.stream_listview);
        streamAdapter = new StreamAdapter(this);
        streamAdapter.setData(getResources().getStringArray(R.array.array_stream_3), null);
        streamLV.setAdapter(streamAdapter);
        streamLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                changeStream(position);
                streamPopupWindow.dismiss();// 隐藏遮罩
            }
        });
        // Sized from the screen width: with mScreenWidth 1920 the popup is 384 wide and 480 tall,
        // and the true flag makes it focusable.
        streamPopupWindow = new PopupWindow(view, mScreenWidth / 5,
                mScreenWidth / 4, true);
        streamPopupWindow.setTouchable(true);
        streamPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets touches reach the popup's own views and their listeners.
                return false;// 当这里为true的时候，就不会触发别的监听
            }
        });
        streamPopupWindow.setBackgroundDrawable(getResources()
                .getDrawable(R.drawable.icon_transparent));// 设置透明背景
    }

    public void popStreamWindow() {
        if (allowFunction()) {
            if (streamPopupWindow != null) {
                if (streamPopupWindow.isShowing()) {
                    streamPopupWindow.dismiss();// 隐藏遮罩
                } else {
                    int[] location = new int[2];
                    changeStreamHImg.getLocationOnScreen(location);
                    // Placed left of the stream button by a fifteenth of the screen width and
                    // above it by its height plus a forty-fifth: at width 1920 with the button at
                    // (1500, 900), it opens at (1372, 900 - 480 - 42 = 378).
                    streamPopupWindow.showAtLocation(changeStreamHImg, Gravity.NO_GRAVITY,
                            location[0] - mScreenWidth / 15,
                            location[1] - streamPopupWindow.getHeight() - mScreenWidth / 45);
                }
            } else {
                // The first call builds the popup and shows it at once, at the same offsets as the
                // branch above.
                initStreamPopuptWindow();
                int[] location = new int[2];
                changeStreamHImg.getLocationOnScreen(location);
                streamPopupWindow.showAtLocation(changeStreamHImg, Gravity.NO_GRAVITY,
                        location[0] - mScreenWidth / 15,
                        location[1] - streamPopupWindow.getHeight() - mScreenWidth / 45);
            }
        }
    }


    private boolean allowFunction() {
        // isIFRAMEOK gates every landscape action; a channel without it gets a wait-for-connection
        // toast and false.
        if (channelList.get(lastClickIndex).isIFRAMEOK()) {
            return true;
        }
        ToastUtils.show(this, R.string.wait_connect);
        return false;
    }

    /**
     * 对讲切换显示
     */
    public void callMethod() {
        // The level task is removed before the support check, so even a refused request leaves the
        // levels still.
        handler.removeCallbacks(mUpdateMicStatusTimer);

        if (channelList.get(lastClickIndex).isSupportVoice()) {
            // Channel sound is closed before talk starts; parent type 2 goes through singleCall
            // and any other type through doubleCall, with the single-voice flag set to match.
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
     * Toggles one-way talk by isVoiceCalling: stopping ends the call and audio monitoring and
     * resets the single-track view, starting opens the call with false and starts audio
     * monitoring.
     */
    public void singleCall() {
        MyLog.e("JVPlayActivity", "CallChat_singleCall_E");
        channelList.get(lastClickIndex).setSingleVoice(true);
        if (channelList.get(lastClickIndex).isVoiceCalling()) {
            // 关闭对讲

            MyLog.e("JVPlayActivity", "CallChat_singleCall_1");
            PlayUtil.stopVoiceCall(lastClickIndex);

            MyLog.e("JVPlayActivity", "CallChat_singleCall_2");
            PlayUtil.stopAudioMonitor(lastClickIndex);

            MyLog.e("JVPlayActivity", "CallChat_singleCall_3");
            resetSingleCallShow();
        } else {
            // 打开对讲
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
     * Toggles two-way talk by isVoiceCalling: stopping shows a dialog, clears the talk source,
     * ends the call and resets the double-track view; starting opens the call with true and then
     * sets the talk source.
     */
    public void doubleCall() {
        MyLog.e("JVPlayActivity", "CallChat_doubleCall_E");
        channelList.get(lastClickIndex).setSingleVoice(false);
        if (channelList.get(lastClickIndex).isVoiceCalling()) {
            // 关闭对讲

            this.createDialog("", false);
            PlayUtil.setTalkSource(lastClickIndex, false);

            MyLog.e("JVPlayActivity", "CallChat_doubleCall_1");
            PlayUtil.stopVoiceCall(lastClickIndex);

            MyLog.e("JVPlayActivity", "CallChat_doubleCall_2");

            MyLog.e("JVPlayActivity", "CallChat_doubleCall_3");
            resetDoubleCallShow();

            MyLog.e("JVPlayActivity", "CallChat_doubleCall_4");
        } else {
            // 打开对讲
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
     * Returns the single-track view to idle: task removed, both images at level 0, talk button
     * hidden and the function layout shown again.
     */
    public void resetSingleCallShow() {
        handler.removeCallbacks(mUpdateMicStatusTimer);
        leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[0]);
        rightSingleSoundTrack.setImageResource(rightSoundTrackImgArray[0]);
        callMoveBtn.setVisibility(View.GONE);
        showFuncLayout(true, 0);
    }

    /**
     * Same reset for the double-track view, which also restores the portrait call button's
     * background selector.
     */
    public void resetDoubleCallShow() {
        handler.removeCallbacks(mUpdateMicStatusTimer);
        leftDoubleSoundTrack.setImageResource(leftSoundTrackImgArray[0]);
        rightDoubleSoundTrack.setImageResource(rightSoundTrackImgArray[0]);
        doubleCallBtn.setBackgroundResource(R.drawable.selector_call_ver);
        callMoveBtn.setVisibility(View.GONE);
        showFuncLayout(true, 0);
    }

    /**
     * Called with the tapped row position from the stream popup.
     */
    public void changeStream(int changeIndex) {
        // The current index is read from the channel on each call, so tapping the row already in
        // use returns without disconnecting anything.
        streamIndex = channelList.get(lastClickIndex).getStreamIndex();
        Log.e("11111", "changeIndex== " + changeIndex + "streamIndex==" + streamIndex);
        if (changeIndex == streamIndex) {
            return;
        }

        streamIndex = changeIndex;
        changingStream = true;
        changeStreamAdapter.setSelectedIndex(streamIndex);
        changeStreamTextColor(true, changeIndex);
        // Orientation 2 rebuilds the landscape layout, any other value the portrait one.
        if (2 == playConfiguration.orientation) {
            initUiHorizontalcreen();
        } else {
            initUi();
        }
        // Disconnecting and destroying the manager come after the UI has been rebuilt with the new
        // selection.
        PlayUtil.disConnectWindow(lastClickIndex);
        manager.destroy();
    }

	/*
	 * Drives a video play screen. It tracks the selected window (lastClickIndex) within channelList
	 * and sends PTZ, remote playback, record, audio and voice-call controls through PlayUtil. Each PTZ
	 * button is mapped to a display code and a control command, with a start sent on press and a stop
	 * on release. A pager adapter shows multi-window pages, and background threads connect a page's
	 * channel or disconnect every channel before finishing. Before leaving for remote playback or
	 * device settings, stopAllFunc closes record, sound and call, and request code 1002 routes the
	 * return through onActivityResult.
	 */
	/*
	 * @name JVPlayActivity
	 * @description 播放界面
	 */



    /**
     * Edit dialog built by setDevUserPwd2. closeAccountDialog closes it through
     * closeAccountModifyDialog.
     */
    protected CustomDialog mAccountModifyDialog;
    
    @Override
    protected void saveSettings() {
    }
    
    /**
     * Hides both play control layouts and shows a start or end message naming the stream.
     * curStream indexes array_stream_3, so a value of 1 picks the second entry.
     */
    public void changeStreamTextColor(boolean isStart, int curStream) {
        playHorRL.setVisibility(View.GONE);
        playVerRL.setVisibility(View.GONE);
        String strStream = getResources().getStringArray(R.array.array_stream_3)[curStream];
        String text;
        if (isStart) {
            text = getResources().getString(R.string.changestream_start1) + strStream
                    + getResources().getString(R.string.changestream_start2);
        } else {
            text = getResources().getString(R.string.changestream_end1) + strStream
                    + getResources().getString(R.string.changestream_end2);
        }
        // Only the first occurrence of the stream name is colored, from its start to start plus
        // its length.
        int indexStart = text.indexOf(strStream);
        int indexEnd = indexStart + strStream.length();
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at the end of the span also takes the
        // highlight color.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main1)), indexStart,
                indexEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        streamChangingTV.setText(style);
        streamChangingTV.setVisibility(View.VISIBLE);
    }

    public void remotePlay() {
        Channel channel = channelList.get(lastClickIndex);
        // Nothing happens unless the selected channel is connected. Its record, sound and call are
        // stopped and its window disconnected before the remote playback screen opens.
        if (channel != null && channel.isConnected()) {
            stopAllFunc();
            PlayUtil.disConnectWindow(lastClickIndex);
            Intent intent = new Intent();
            intent.setClass(this, JVRemotePlayActivity.class);
            intent.putExtra("hasTimeStamp", false);
            intent.putExtra("indexOfChannel", channel.getIndex());
            intent.putExtra("channelOfChannel", channel.getChannel());
            intent.putExtra("DeviceType", channel.getParent().getDevType());
            intent.putExtra("DeviceId", channel.getParent().getGuid());
            MyLog.e("JVPlayActivity",
                    "ceshi_remotePlay,index=" + channel.getIndex() + ",channel=" + channel.getChannel());
            // Request code 1002 is shared with runDevSet. A RESULT_OK return resets the selected
            // channel's connection flags in onActivityResult.
            startActivityForResult(intent, 1002);
        }
    }

    /**
     * Turns a press and release on a PTZ image into a highlight shown via showPTZDirection and a
     * long-push start and stop command for the selected channel.
     */
    private class PTZLongClickListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            Channel curChannel = channelList.get(lastClickIndex); // 当前窗口通道

            // All events are ignored while the selected channel is not connected.
            if (curChannel != null && curChannel.isConnected()) {
                int viewId = v.getId();
                int ctrlCommand = 0;
                int ptzId = 0; // 云台提示图片
                // Direction codes as assigned below: left is 1, up is 2, right is 3 and down is 4,
                // each paired with control commands 3, 1, 4 and 2.
                int ptzFunc = 0; // 1-4：方向；8：其他云台功能
                boolean sendLongPush = true;
                // Passed to sendCtrlCMDLongPush, so a press sends true (start) and a release sends
                // false (stop).
                boolean isDownNotUp = action == MotionEvent.ACTION_DOWN;

                if (viewId == R.id.up_img) {
                    ptzFunc = 2;
                    ctrlCommand = 1;
                } else if (viewId == R.id.down_img) {
                    ptzFunc = 4;
                    ctrlCommand = 2;
                } else if (viewId == R.id.left_img) {
                    ptzFunc = 1;
                    ctrlCommand = 3;
                } else if (viewId == R.id.right_img) {
                    ptzFunc = 3;
                    ctrlCommand = 4;
                } else if (viewId == R.id.auto_img) {
                    sendLongPush = false;
                    ptzFunc = 8;
                    ptzId = R.drawable.ic_ptz_show_auto;
                    if (isDownNotUp) {
                        // Turning auto off sends command 25. Turning it on sends command 5 twice,
                        // first through sendCtrlCMDAuto and then as a long push. The isAuto flag
                        // flips before either send.
                        if (curChannel.isAuto()) { // 已经处于自动状态,关闭
                            ctrlCommand = 25;
                            curChannel.setAuto(false);
                            PlayUtil.sendCtrlCMDLongPush(lastClickIndex,
                                    25, true, channelList.get(lastClickIndex)
                                            .getYtSpeed());
                        } else {
                            ctrlCommand = 5;
                            curChannel.setAuto(true);
                            PlayUtil.sendCtrlCMDAuto(lastClickIndex, 5,
                                    false, channelList.get(lastClickIndex).getYtSpeed());
                            PlayUtil.sendCtrlCMDLongPush(lastClickIndex,
                                    5, true, channelList.get(lastClickIndex)
                                            .getYtSpeed());
                        }
                    }
                } else if (viewId == R.id.bjx_img) {
                    ctrlCommand = 8;
                    ptzFunc = 8;
                    ptzId = R.drawable.ic_ptz_show_bjd;
                } else if (viewId == R.id.bjd_img) {
                    ctrlCommand = 9;
                    ptzFunc = 8;
                    ptzId = R.drawable.ic_ptz_show_bjx;
                } else if (viewId == R.id.bbx_img) {
                    ctrlCommand = 11;
                    ptzFunc = 8;
                    ptzId = R.drawable.ic_ptz_show_bbx;
                } else if (viewId == R.id.bbd_img) {
                    ctrlCommand = 10;
                    ptzFunc = 8;
                    ptzId = R.drawable.ic_ptz_show_bbd;
                }

                // An unknown view id leaves ptzFunc at 0, so no highlight is shown. A long push
                // with command 0 is still sent.
                try {
                    if (action == MotionEvent.ACTION_DOWN) {
                        switch (ptzFunc) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                showPTZDirection(lastClickIndex, ptzFunc, true, -1);
                                break;
                            case 8:
                                showPTZDirection(lastClickIndex, 8, true, ptzId);
                                break;
                            default:
                                break;
                        }
                        if (sendLongPush) {
                            MyLog.e("PTZ_YT", "cmd1=" + ctrlCommand);
                            PlayUtil.sendCtrlCMDLongPush(JVPlayActivity.this,
                                    deviceList.get(deviceIndex), channelList.get(lastClickIndex)
                                            .getChannel(), ctrlCommand, isDownNotUp, channelList
                                            .get(lastClickIndex).getYtSpeed());
                        }
                    } else if (action == MotionEvent.ACTION_UP) {
                        switch (ptzFunc) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                showPTZDirection(lastClickIndex, ptzFunc, false, -1);
                                break;
                            case 8:
                                showPTZDirection(lastClickIndex, 8, false, ptzId);
                                break;
                            default:
                                break;
                        }
                        if (sendLongPush) {
                            PlayUtil.sendCtrlCMDLongPush(JVPlayActivity.this,
                                    deviceList.get(deviceIndex), channelList.get(lastClickIndex)
                                            .getChannel(), ctrlCommand, isDownNotUp, channelList
                                            .get(lastClickIndex).getYtSpeed());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Returning false leaves the event unconsumed, so the view's own touch handling also
            // runs. The release branch depends on the view still receiving that gesture.
            return false;
        }
    }

    /**
     * @name MyPagerAdapter
     * @description 多窗口分页滑动内容
     */
    private class MyPagerAdapter extends PagerAdapter {

        private ArrayList<View> list;

        /**
         * A null argument is ignored, and the previous list stays in place.
         */
        public void update(ArrayList<View> list) {
            if (null != list) {
                this.list = list;
            }
        }

        @Override
        public int getCount() {
            return null != list ? list.size() : 0;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (null != list && list.size() > position) {
                container.removeView(list.get(position));
                // In single-screen mode, a page swiped out of the pager has its channel
                // disconnected, unless that channel is the selected window.
                if (1 == CURRENT_SCREEN_COUNT) {
                    Channel channel = manager.getChannel(position);
                    if (channel.isConnected() && lastClickIndex != channel.getIndex()) {
                        int index = channel.getIndex();
                        PlayUtil.disConnectWindow(index);
                        channel.setHasShownNotDratelorDev(false);
                    }
                }
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object obj = null;
            if (null != list && list.size() > position) {
                // For an empty slot, manager.getPageView(position) is called before the slot is
                // read again and added to the container.
                if (null == list.get(position)) {
                    manager.getPageView(position);
                }
                container.addView(list.get(position));
                obj = list.get(position);
            }
            // Returns null for a position outside the list.
            return obj;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Disconnects every connected or connecting channel, waits for them to drop, then finishes the
     * activity on the UI thread.
     */
    public class DisConnectAllThread extends Thread {

        @Override
        public void run() {
            try {
                MyLog.e("JVPlayActivity", "AboutPlay_DisConnectAllThread-E");
                int index = 0;
                try {
                    int len = channelList.size();
                    for (int i = 0; i < len; i++) {
                        if (channelList.get(i) != null) {
                            if (channelList.get(i).isConnected()
                                    || channelList.get(i).isConnecting()) {
                                MyLog.e("JVPlayActivity",
                                        "AboutPlay-disconnectAll-E,index=" + i + ";isConnected="
                                                + channelList.get(i).isConnected()
                                                + ";isConnecting="
                                                + channelList.get(i).isConnecting());
                                // Pauses 100 ms before each disconnect, so eight active channels
                                // add about 0.8 s before polling starts.
                                Thread.sleep(100);
                                channelList.get(i).setHasShownNotDratelorDev(false);
                                // The loop index i serves as the window index, which relies on
                                // channelList order matching window order.
                                PlayUtil.disConnectWindow(i);
                                MyLog.e("JVPlayActivity", "AboutPlay-disconnectAll-X,index="+i);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 等待全部断开，最多约10秒
                while (true) {
                    if (isAllDisconnected()) {
                        break;
                    }
                    // Each poll that fails increments index and then sleeps 200 ms. The loop
                    // breaks when index reaches 51, after 50 sleeps of about 10 s in total.
                    index++;

                    if (index > 50) {
                        break;

                    }

                    Thread.sleep(200);
                }

                // Runs whether or not every channel disconnected in time. It closes the dialog,
                // restores the selected window's background and finishes.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        if (null != manager.getView(lastClickIndex)) {
                            View v = (View) manager.getView(lastClickIndex).getParent();
                            if (null != v) {
                                v.setBackgroundColor(COLOR_DEFAULT);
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

    /**
     * Maps a channel count to a layout size. Counts of 1 or less give 1, 2 to 4 give 4, and
     * anything above 4 gives 9. For example, 6 gives 9 and 12 also gives 9.
     */
    private int getScreenCountByChannelCount(int channelCount) {
        int screenCount = 1;

        if (channelCount > 1 && channelCount <= 4) {
            screenCount = 4;
        } else if (channelCount > 4 && channelCount <= 9) {
            screenCount = 9;
        } else if (channelCount > 9) {
            screenCount = 9;
        }

        return screenCount;
    }

    private void toStatistics(int itemIndex) {
        switch (itemIndex) {
            case 0:
                break;
            default:
                break;
        }
    }

    private void toStatistics(String key) {
    }

    /**
     * Maps a screen count to a type index. 1 and 4 give 0, 9 gives 1 and 16 gives 2, and any other
     * value falls through to 0.
     */
    public int getIndexByScreen(int screenCount) {
        int type = 0;
        switch (screenCount) {
            case 1:
                type = 0;
                break;
            case 4:
                type = 0;
                break;
            case 9:
                type = 1;
                break;
            case 16:
                type = 2;
                break;
        }

        return type;
    }

    @Override
    public void onLongClick(Channel selectedChannel) {

    }

    /**
     * Acts only when the list is non-empty and the selected channel is in a voice call.
     * Single-voice calls also stop audio monitoring, while two-way calls first turn the talk
     * source off.
     */
    private void closeCall() {
        if (channelList != null && channelList.size() > 0
                && channelList.get(lastClickIndex).isVoiceCalling()) {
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

    /**
     * Updates the horizontal sound icon and the function adapter only when audio was playing, so a
     * second call does nothing.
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

    private void closeRecord() {

        // record is called for the selected channel only while a recording is active.
        if (recording) {

            record(lastClickIndex, channelList.get(lastClickIndex).getChannel(), true, channelList.get(lastClickIndex).isSupportVIFrame());
        }

        // The record icon and adapter state are reset to off even when no recording was running.
        recordHImg.setImageResource(R.drawable.ic_record_hor);
        playFuncAdapter.setRecordOpen(false);
        playFuncAdapter.notifyDataSetChanged();
    }

    /**
     * Stops record, then sound, then the voice call of the selected window, and finally calls
     * showFuncLayout(true, 0).
     */
    public void stopAllFunc() {
        closeRecord();
        MyLog.e("8888888888", "stopAllFunc--closeRecord-X,recording=" + recording);
        closeSound();

        closeCall();
        showFuncLayout(true, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                // Both remote playback and device settings use 1002. Either one returning
                // RESULT_OK clears the selected channel's connected, connecting and frame flags
                // before calling backMethod. errorCode is only logged.
                case 1002:
                    channelList.get(lastClickIndex).setConnected(false);
                    channelList.get(lastClickIndex).setConnecting(false);
                    channelList.get(lastClickIndex).setIFRAMEOK(false);
                    channelList.get(lastClickIndex).setOFrameOK(false);
                    backMethod();
                    int errorCode = data.getIntExtra("errorCode", 0);
                    MyLog.e("JVPlayActivity", "errorCode = " + errorCode);
                    break;
            }
        }
        // The parent always sees the result, including codes not handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens device settings in edit mode with the platform device of the selected window, known by
     * its id. Record, sound and call are stopped after the screen is requested.
     */
    private void runDevSet() {
        device = new AlarmDeviceBean();
        device.setId(channelList.get(lastClickIndex).getParent().getGuid());
        startActivityForResult(
                new Intent(this, DeviceSetActivity.class).putExtra("isEdit",true).putExtra("device",device),
                1002);
        stopAllFunc();
    }

    private CustomDialog mAccountTipDialog;

    private boolean checkHomeUse() {
        // A HomeIPCFlag of 0 or more decides on its own, with only 1 meaning true. A negative flag
        // falls back to MobileCH, where only 2 means true. For example, a flag of -1 with MobileCH
        // 2 returns true.
        int homeUse = channelList.get(lastClickIndex).getHomeIPCFlag();
        if (homeUse >= 0) {
            if (homeUse == 1) {
                return true;
            } else {
                return false;
            }
        } else {
            int flag = channelList.get(lastClickIndex).getMobileCH();
            if (flag < 0) {
                return false;
            } else {
                if (flag == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean checkMixed() {
        return channelList.get(lastClickIndex).isMobileQuality();
    }

    /**
     * The parameter shadows the deviceIndex field. The confirm button pre-fills the edit dialog
     * with that device's stored user name and password.
     */
    private void showAccountTipDialog(final int deviceIndex) {
        mAccountTipDialog = new CustomDialog.Builder(this)
                .setMessage(getString(R.string.user_or_pwd_wrong))
                .setPositiveButton(getString(R.string.sure),
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String user = deviceList.get(deviceIndex).getUser();
                                String pwd = deviceList.get(deviceIndex).getPwd();
                                if (!isLanFunction) {
                                    setDevUserPwd1(JVPlayActivity.this,deviceIndex, user, pwd);
                                } else {
                                    setDevUserPwd2(deviceIndex, user, pwd);
                                }
                                dialog.dismiss();
                            }
                        }).setNegativeButton(getString(R.string.cancel),
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
        mAccountTipDialog.show();
    }

    /**
     * Dismisses the tip dialog if it is showing and clears its reference, then closes the edit
     * dialog as well.
     */
    private void closeAccountDialog() {
        if (mAccountTipDialog != null) {
            if(mAccountTipDialog.isShowing()){
                mAccountTipDialog.dismiss();
            }
            mAccountTipDialog = null;
        }
        closeAccountModifyDialog();
    }

    public void setDevUserPwd2(final int deviceIndex, String user, String pwd) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_devset_system_resetpwd, null);
        final EditText et_user = (EditText) view.findViewById(R.id.devset_system_resetpwd_user);
        final EditText et_pwd = (EditText) view.findViewById(R.id.devset_system_resetpwd_pwd);
        CheckBox cb = (CheckBox) view.findViewById(R.id.devset_resetpwd_eye);
        et_user.setText(user);
        et_pwd.setText(pwd);

        et_user.setFocusable(true);
        et_user.setClickable(true);
        et_pwd.requestFocus();

        // The eye checkbox toggles between plain and password input. The cursor is moved to the
        // end because changing the input type can reset it.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_pwd.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                et_pwd.setSelection(et_pwd.getText().length());
            }
        });
        mAccountModifyDialog = builder.setTitle(getString(R.string.usercenter_main_resetpwd)).setContentView(view)
                .setMessage(null)
                .setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String newUser = et_user.getText().toString();
                        String newPwd = et_pwd.getText().toString();
                        // Invalid user name or password formats show a toast and return before
                        // dismiss, so nothing is stored or sent.
                        if (!RegularUtil.checkDeviceUsername(newUser)) {
                            ToastUtils.show(JVPlayActivity.this, getString(R.string.device_user_format_error));
                            return;
                        }
                        if (!RegularUtil.checkAddDevPwd(newPwd)) {
                            ToastUtils.show(JVPlayActivity.this, getString(R.string.device_pass_format_error));
                            return;
                        }

                        // The in-memory device is updated before
                        // AppBridgeUtil.modifyLanDeviceUserPwd receives the device and the new
                        // values.
                        deviceList.get(deviceIndex).setUser(newUser);
                        deviceList.get(deviceIndex).setPwd(newPwd);
                        AppBridgeUtil.modifyLanDeviceUserPwd(JVPlayActivity.this,deviceList.get(deviceIndex), newUser, newPwd);
                        dialog.dismiss();
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();

        mAccountModifyDialog.show();

    }
}
