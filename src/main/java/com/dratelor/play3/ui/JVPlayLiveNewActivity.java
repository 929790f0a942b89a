/*
 * Runs live playback of up to nine channel windows, shown one, four or nine per ViewPager page,
 * with controls for sound, capture, recording, talk, stream change, PTZ, saved channels and saved
 * views. A play URL is fetched per slot through AppImpl with a signed header and stored on that
 * slot's Channel in channelList; resumeChannel then connects or resumes the window through
 * PlayUtil. Link events come back through onNotify as handler messages, and onHandler updates the
 * Channel flags and the state overlay (changeLinkState). It also reconnects windows after page
 * switches, stream changes and deletions. Most actions work on the slot named by lastClickIndex
 * and on the layout held in the static CURRENT_SCREEN_COUNT, while PTZ commands need the token
 * that getPTZStart keeps in the PTZ_TOKEN preference.
 */
package com.dratelor.play3.ui;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.PermissionUtil;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.mix.bean.NodeBean;
import com.dratelor.mix.bean.UserInfoBean;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.tools.PlayUtil;
import com.dratelor.play3.tools.String2TimeUtil;

import java.util.ArrayList;
import java.util.List;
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
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratelor.base.bean.LocalChannel;
import com.dratelor.base.bean.LocalView;
import com.dratelor.base.bean.LocalViewChannel;
import com.dratelor.base.bean.LocalViewEvent;
import com.dratelor.base.utils.ChannelsUtil;
import com.dratelor.base.utils.HeaderUtil;
import com.dratelor.base.utils.LocalViewUtil;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.NetUtil;
import com.dratelor.base.utils.UserUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.bean.CommonBean;
import com.dratelor.mix.bean.PlayUrlBean;
import com.dratelor.mix.bean.PtzTokenStat;
import com.dratelor.mix.retrofit.impl.AppImpl;
import com.dratelor.mix.retrofit.request.BaseRequestParam;
import com.dratelor.mix.retrofit.request.ResponseData;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play.ui.MyViewPager;
import com.dratelor.play3.tools.PlayConsts;
import com.dratelor.play3.ui.TreeCenter.DeviceCenterActivity;
import java.util.HashMap;
import java.util.LinkedHashMap;
import org.greenrobot.eventbus.EventBus;
import rx.functions.Action1;

/**
 * Implements the window manager's callback interface (taps, long presses, surface lifecycle,
 * notifications, gestures) and View.OnTouchListener, which serves both PTZ joystick knobs.
 * CURRENT_SCREEN_COUNT is static and so outlives one activity, but devicesInit sets it again on
 * every start from the number of passed channels.
 */
public class JVPlayLiveNewActivity extends PlayActivity implements
		PlayLiveWindowManager.OnUiListener, View.OnTouchListener {	
	/**
	 * Drives the function grid. Its saved, record and sound flags are kept in step with the
	 * landscape icons by showLocalTagImg, setLocalTagImg, closeRecord and closeSound.
	 */
	private PlayFuncAdapter playFuncAdapter;
	/**
	 * Adapter of the layout grid. A selected position p stands for (p+1)^2 windows, and
	 * getSelectedScreen feeds the double-tap switch in onClick(Channel, ...).
	 */
	private MutiScreenAdapter mutiScreenAdapter;
	private TextView singleCallVerTV;

	/**** ptz ****/
	private SeekBar ptzSeekBar;
	/**
	 * Shows the current PTZ speed number; written by onProgressChanged, setPTZSpeed, ptzMoveStat
	 * and showFuncLayout.
	 */
	private TextView ptzSpeedTV;
	//ptz 速度
	private TextView ptzSpeedStrTV;

	/** 本地保存id **/
	private String localViewName;

	/**
	 * Set in devicesInit; every window view, page list and pause or resume of all windows goes
	 * through it. freeMe and changeStream call destroy on it, and handler message 4629 fetches it
	 * again only when the field is null.
	 */
	private PlayLiveWindowManager manager;

	/******************* 变量 ******************/
	private static int CURRENT_SCREEN_COUNT = 1; // 当前模式
	/**
	 * These four positions match the order in which initUi fills overLayArrayList (PTZ, one-way
	 * talk, two-way talk, stream), which is the index showFuncLayout uses as callType.
	 */
	private final int ptzIndex = 0;
	private final int singleCallIndex = 1;
	private final int doubleCallIndex = 2;
	private final int streamChangeIndex = 3;

	/**
	 * Read from the "isEmpty" extra. When it is false, initUi starts playback of the passed
	 * channels through resumeSelectChannel.
	 */
	private boolean isEmpty = false;
	//当前点击窗口索引
	private int lastClickIndex = -1;
	/**
	 * ViewPager page now shown. realChangeWindow derives it as lastClickIndex / windowCount, and
	 * onPageSelected updates it after a swipe.
	 */
	private int currentPageIndex = 0;
	// 长按中
	private boolean longClicking = false;
	// 是否正在更换码流
	private boolean changingStream = false;
	// 记录上一次点击的时间
	private long lastClickTime = 0;
	
	/**
	 * Overlay panels shown in place of the function grid. showFuncLayout hides them all, then
	 * shows the one at callType.
	 */
	private ArrayList<View> overLayArrayList = new ArrayList<View>();
	/**
	 * Labels of the six function grid items, loaded in initSettings; initUi hands them to the
	 * adapter, so they must be loaded by then.
	 */
	private String[] playFuncNameArray;
	private String[] multiScreenNameArray;
	/**
	 * Stream number of the pending or last change. changeMixStream and changeStream first load the
	 * slot's value, compare it with the choice, then store the new one; the disconnect event in
	 * onHandler passes it to getStreamPlayUrl.
	 */
	private int streamIndex = 1;
	/**
	 * Set by moveOnTouchListener once a drag passes 5 px, so the release is not taken as a tap.
	 */
	protected boolean moving = false;
	/**
	 * Time of ACTION_DOWN on the landscape call button; a release within 1000 ms of it counts as a
	 * tap.
	 */
	protected long downTime = 0;
	
	/** ptz */
	private int mCurrentPTZSpeed = 0;
	// 是否正在云台
	private boolean isPtzing = false;
	/**
	 * Scratch array reused by the split-screen and stream popups for getLocationOnScreen results.
	 */
	int[] location = new int[2];
	/**
	 * Dead zone of the joystick. showDirection ignores offsets between -50 and 50 px on the
	 * dominant axis, while onTouch clamps offsets to ±185 px. With xD 20 and yD -30, for example,
	 * no command goes out.
	 */
	int leftx = -50;
	int rightx = 50;
	int upy = -50;
	int downy = 50;

	/** user **/
	String userInfo = MySharedPreference.getString("USER_INFO");
	/**
	 * Parsed once, when the activity object is constructed, from the USER_INFO preference.
	 * getLevel supplies user_level in every PTZ request, and a later change of the preference is
	 * not read again.
	 */
	UserInfoBean.UserInfo info = new Gson().fromJson(userInfo,
			UserInfoBean.UserInfo.class);
	/**
	 * Channels passed in by the "device" extra. Their count picks the window count, and
	 * resumeSelectChannel maps entry i to slot i.
	 */
	private List<NodeBean.Channel> mList = null;
	private boolean isHuaPing = false;
	/**
	 * Last positionOffsetPixels seen by onPageScrolled, compared with the next value to set
	 * isLeft.
	 */
	private int lastValue = -1;
	private boolean isLeft = true;

	/**
	 * Left one-way-talk level images, indexed 0 to 6 by updateMicStatus; index 0 is the resting
	 * picture restored when talk ends.
	 */
	private int[] leftSoundTrackImgArray = {
			R.drawable.img_soundtrack_left_0, R.drawable.img_soundtrack_left_1,
			R.drawable.img_soundtrack_left_2, R.drawable.img_soundtrack_left_3,
			R.drawable.img_soundtrack_left_4, R.drawable.img_soundtrack_left_5,
			R.drawable.img_soundtrack_left_6 };

	private int[] rightSoundTrackImgArray = {
			R.drawable.img_soundtrack_right_0,
			R.drawable.img_soundtrack_right_1,
			R.drawable.img_soundtrack_right_2,
			R.drawable.img_soundtrack_right_3,
			R.drawable.img_soundtrack_right_4,
			R.drawable.img_soundtrack_right_5,
			R.drawable.img_soundtrack_right_6 };
	// Talk level images of the landscape talk button, 0 to 6 like the two above.
	private int[] horSoundTrackImgArray = {
			R.drawable.img_soundtrack_hor_0, R.drawable.img_soundtrack_hor_1,
			R.drawable.img_soundtrack_hor_2, R.drawable.img_soundtrack_hor_3,
			R.drawable.img_soundtrack_hor_4, R.drawable.img_soundtrack_hor_5,
			R.drawable.img_soundtrack_hor_6 };

	/**
	 * One step of the talk level animation. updateMicStatus posts this runnable again after 200
	 * ms, so the loop lasts until handler.removeCallbacks removes it, as the release handlers,
	 * callMethod and the two reset methods do.
	 */
	protected Runnable mUpdateMicStatusTimer = new Runnable() {
		public void run() {
			updateMicStatus();
		}
	};

	private ArrayList<ConnectObject> connectObjectArrayList = null;
	/**
	 * Set by backMethod while the activity is closing. When a window then reports its disconnect,
	 * onHandler shows the failure state instead of reconnecting the page.
	 */
	boolean finishing = false;

	/** 当前通道对象列表 （当前窗口） **/
	private ArrayList<Channel> channelList;

	/** 当前页通道对象列表 （当前窗口当前页） **/
	private ArrayList<Channel> currentPageChannelList;

	/**
	 * Rebuilds nine empty Channel slots with indexes 0 to 8 and registers them with the window
	 * manager, then picks the window count from the number of passed channels and builds the
	 * pages. Because CURRENT_SCREEN_COUNT already equals the target when changeWindow runs,
	 * changeWindow goes straight to realChangeWindow without its delayed path. Example: three
	 * channels give getScreenCountByChannelCount(3) = 4, so one page of four windows.
	 */
	private void devicesInit() {
		if (channelList == null) {
			channelList = new ArrayList<Channel>();
		} else {
			channelList.clear();
		}

		// The slot count is fixed at nine, the largest layout; slots without a channel show the
		// add-device state.
		for (int i = 0; i < 9; i++) {
			Channel jvchannel = new Channel();
			jvchannel.setIndex(i);
			jvchannel.setEmpty(true);
			channelList.add(jvchannel);
		}

		manager = PlayLiveWindowManager.getIntance(JVPlayLiveNewActivity.this);

		setChannels();
		// A null channel list counts as zero channels, which yields a single window.
		CURRENT_SCREEN_COUNT = getScreenCountByChannelCount(mList == null ? 0
				: mList.size());
		changeWindow(CURRENT_SCREEN_COUNT);
		// Caches the channels on the current page; handler message 32 and onLifecycle use this
		// list to decide which windows to connect.
		currentPageChannelList = manager.getValidChannelList(currentPageIndex);
	}

	/**
	 * 初始化参数
	 */
	@Override
	protected void initSettings() {
		// Any exception here, from missing resources or malformed JSON in the extras, is only
		// printed. mList then stays null and the screen opens with one empty window.
		try {
			playFuncNameArray = getResources().getStringArray(
					R.array.play_live_function_array);
			multiScreenNameArray = getResources().getStringArray(
					R.array.play_multiscreen_array_3);
			String device = getIntent().getStringExtra("device");
			// Gson runs only when the extra has text. The TypeToken keeps the generic element
			// type, so a List of NodeBean.Channel comes back.
			if(!String2TimeUtil.isNullString(device)){
				mList = new Gson().fromJson(device, new TypeToken<List<NodeBean.Channel>>() {}.getType());
			}
			localViewName = getIntent().getStringExtra("localViewName");
			isEmpty = getIntent().getBooleanExtra("isEmpty", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** ptz改变监听 **/
	SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Fired when the finger leaves the bar. The speed that onProgressChanged already
			// stored on the channel is pushed through setPTZSpeed. For channels whose homeIPCFlag
			// is 0, the parent's speed, just set to that same value, is kept in preferences under
			// the parent's full number plus "_yt_speed".
			try {
				Channel currentChannel = channelList.get(lastClickIndex);
				int speed = currentChannel.getYtSpeed();
				setPTZSpeed(speed);
				if (0 == currentChannel.getHomeIPCFlag()) {
					MySharedPreference.putInt(
							currentChannel.getParent().getFullNo() + "_yt_speed",
							currentChannel.getParent().getPtzSpeed());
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
			// Values below 3 are raised to 3, so the usable range is 3 to 254, the max set in
			// initMixUI. Dragging to 1 stores and shows 3.
			if (progress <= 3) {
				progress = 3;
			}

			try {
				// channelList is null before devicesInit; in that case only the local speed and
				// the label change.
				if (null != channelList) {
					Channel currentChannel = channelList.get(lastClickIndex);
					currentChannel.setYtSpeed(progress);
					channelList.set(lastClickIndex, currentChannel);
				}
				// This is the speed that the joystick, arrow, zoom and focus commands send.
				mCurrentPTZSpeed = progress;
				ptzSpeedTV.setText(String.valueOf(mCurrentPTZSpeed));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	/** 单向语音按住时稍后执行 **/
	View.OnLongClickListener callOnLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			// Acts only while the slot is in one-way talk mode. The long press mutes device audio,
			// switches both labels to the release prompt, starts the level animation and begins
			// sending microphone audio; callOnTouchListener or moveOnTouchListener undo these
			// steps on release.
			if (channelList.get(lastClickIndex).isSingleVoice()) {
				longClicking = true;
				PlayUtil.stopAudioMonitor(lastClickIndex);
				singleCallVerTV.setText(R.string.lose_to_stop);
				callMoveBtn.setText(R.string.lose_to_stop);
				updateMicStatus();
				PlayUtil.startRecordSendAudio(lastClickIndex);
			}
			// Returning true consumes the long press, so no click follows it.
			return true;
		}
	};

	/** 单向语音按住时实时监听 **/
	View.OnTouchListener callOnTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// 抬手，停止单向语音
			if (channelList.get(lastClickIndex).isSingleVoice()) {
				// Lifting the finger (or a cancelled gesture) ends one-way talk and resets both
				// sound-track images to level 0.
				if ((event.getAction() == MotionEvent.ACTION_UP)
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
					callMoveBtn.setCompoundDrawablesWithIntrinsicBounds(null,
							getResources().getDrawable(R.drawable.ic_hor_call),
							null, null);

					PlayUtil.stopRecordSendAudio(lastClickIndex);
				}
			}
			// Returning false leaves the event to the button, so its long-press detection still
			// runs.
			return false;
		}
	};

	int mDirection = 0;

	/**
	 * 双向语音可移动监听
	 */
	View.OnTouchListener moveOnTouchListener = new View.OnTouchListener() {
		// Raw screen position at the previous event, so each MOVE shifts the button by the
		// finger's change since then.
		int lastX, lastY; // 记录移动的最后的位置

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean unTouch = false;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: // 按下事件
				downTime = System.currentTimeMillis();
				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE: // 移动事件
				// 移动中动态设置位置
				int dx = (int) event.getRawX() - lastX;
				int dy = (int) event.getRawY() - lastY;
				// Movement above 5 px on either axis marks the gesture as a drag, while a tap with
				// a little shake stays a tap.
				if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
					moving = true;
				}
				// 更新原始数据
				int left = callMoveBtn.getLeft() + dx;
				int top = callMoveBtn.getTop() + dy;
				int right = callMoveBtn.getRight() + dx;
				int bottom = callMoveBtn.getBottom() + dy;

				// The shifted bounds are clamped to the screen in the four steps below, keeping
				// the button's width and height unchanged.
				if (left < 0) {
					left = 0;
					right = left + callMoveBtn.getWidth();
				}

				// The horizontal limit is mScreenHeight and the vertical limit mScreenWidth.
				// Example: mScreenHeight 1920, button 200 px wide, right edge dragged to 2000:
				// right becomes 1920 and left 1720.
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

				// layout moves the button at once; the margins set below carry the same position
				// into the next layout pass.
				callMoveBtn.layout(left, top, right, bottom);

				// 使用RelativeLayout时设置位置
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) callMoveBtn
						.getLayoutParams();
				// Margins are measured from the right and bottom edges. With right at 1720 and
				// mScreenHeight 1920, the right margin is 200.
				layoutParams.setMargins(0, 0, mScreenHeight - right, mScreenWidth
						- bottom);
				callMoveBtn.setLayoutParams(layoutParams);

				// 记录每次移动的位置
				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();

				break;
			case MotionEvent.ACTION_UP: // 弹起事件
				// A press shorter than one second acts as a tap; a longer hold is treated as the
				// end of a one-way talk press.
				long mInterval = System.currentTimeMillis() - downTime;
				unTouch = mInterval < 1000;
				
				if (unTouch) {
					// 真正抬手时
					if (true != moving) {
						// A tap that ended a drag does nothing. A real tap, once the I-frame has
						// arrived and the slot is not in one-way mode, either ends a running
						// two-way call with doubleCall or starts talk through callMethod.
						if (allowFunction()) {
							if (!channelList.get(lastClickIndex).isSingleVoice()) {
								if(channelList.get(lastClickIndex).isVoiceCalling()) {
                                    callMoveBtn.setText(getResources().getString(R.string.press_to_open));
                                    doubleCall();
                                } else {
                                    callMoveBtn.setText(getResources().getString(R.string.lose_to_close));
                                    callMethod();
                                }
							}
						}
					}
				} else {
					// Same teardown as releasing the one-way button: resume monitoring, reset the
					// labels, stop the animation, restore the icon and stop sending audio.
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

				// Reset for the next gesture on every release.
				moving = false;
				break;
			default:
				break;
			}
			// False lets the long-click listener on the same button keep working.
			return false;
		}
	};

	/**
	 * 通道改变图标监听
	 */
	View.OnClickListener imageOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only the four close buttons act here. The auto, zoom and focus images also carry
			// this listener, but their work is done on touch by PTZLongClickListener.
			int id = v.getId();
			if (id == R.id.changestream_close_img
					|| id == R.id.doublecall_close_img
					|| id == R.id.singlecall_close_img
					|| id == R.id.ptz_close_img) {
				// Ends any talk before returning to the grid; showFuncLayout(true, ...) hides
				// every overlay.
				closeCall();
				showFuncLayout(true, 0);
			}
		}
	};

	/**
	 * 功能Item监听
	 */
	AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
	        // The same listener serves three grids, and the parent's id picks which one was
	        // tapped.
	        if (parent.getId() == R.id.changestream_gridview) {
                changeStream(position);
            } else if (parent.getId() == R.id.multiscreen_gridview) {
                mutiScreenAdapter.setSelectedIndex(position);
                mutiScreenAdapter.notifyDataSetChanged();
                // Position p gives (p+1)^2 windows: 0 gives 1, 1 gives 4, 2 gives 9. Nothing
                // changes if that layout is already shown.
                int count = (int) Math.pow((double) position + 1, 2);
                if (CURRENT_SCREEN_COUNT != count) {
                    changeWindow(count);
                }
            } else if (parent.getId() == R.id.playfunc_gridview) {
                // Items 4 and 5 work without a live picture. The other items need allowFunction,
                // which shows a wait toast until the I-frame has arrived.
                if ((position == 4 ||
                        position == 5
                        || allowFunction())) {
                    // Items 0 to 3 need a single window; in a multi-window layout the tap only
                    // starts the switch to one window and shows a toast.
                    if ((1 == CURRENT_SCREEN_COUNT) || position == 5 || position == 4) {
                        switch (position) {
                            case 0:
                                // capture returns the saved picture path, which the preview popup
                                // decodes and shows for three seconds.
                                String jpgPath = capture(lastClickIndex);
                                showCapturePopupWindow(jpgPath);   // 截图提示
                                break;
                            case 1:
                                // record toggles recording for the slot and returns true when
                                // recording is now on; the landscape icon and the grid item follow
                                // that result.
                                boolean record = record(
                                        lastClickIndex,
                                        channelList.get(lastClickIndex).getChannel(),
                                        true,
                                        channelList.get(lastClickIndex).isSupportVIFrame());
                                if (record) {
                                    recordHImg.setImageResource(R.drawable.ic_recording);
                                    playFuncAdapter.setRecordOpen(true);
                                    playFuncAdapter.notifyDataSetChanged();
                                } else {
                                    recordHImg.setImageResource(R.mipmap.device_live_hor_record_default);
                                    playFuncAdapter.setRecordOpen(false);
                                    playFuncAdapter.notifyDataSetChanged();
                                }
                                break;
                            case 2:
                                // Permission level 3 is required for PTZ; remotePlay checks level
                                // 2 instead.
                                if (!PermissionUtil.checkOperaPermission(channelList.get(lastClickIndex).getPermission(), 3)) {
                                    ToastUtils.show(JVPlayLiveNewActivity.this, "没有操作权限");
                                    return;
                                }

                                // Shows the speed bar instead of its text label, then the PTZ
                                // overlay; showFuncLayout(false, 0) also asks the server for PTZ
                                // control.
                                ptzSpeedStrTV.setVisibility(View.GONE);
                                ptzSeekBar.setVisibility(View.VISIBLE);
                                ptzSpeedTV.setVisibility(View.VISIBLE);
                                showFuncLayout(false, 0);
                                break;
                            case 3:
                                remotePlay();
                                break;
                            case 4:
                                // Toggles the favourite state of the selected channel.
                                setLocalTagImg();
                                break;
                            case 5:
                                // A view can only be saved when at least one window on screen
                                // holds a channel; checkEmpty decides which slots count.
                                if (checkEmpty()) {
                                    ToastUtils.show(JVPlayLiveNewActivity.this, "请先添加设备");
                                    return;
                                }

                                showSaveViewDialog();
                                break;

                            default:
                                break;
                        }
                    } else {
                        changeOneScreen();
                        ToastUtils.show(JVPlayLiveNewActivity.this, R.string.wait_change_one_screen);
                    }
                }
            }
		}
	};



    /**
     * Icons of the layout grid, in the same order as its labels: one, four and nine windows.
     */
    private int[] multiScreenImgIdArray = {R.drawable.selector_mix_screen1,
            R.drawable.selector_mix_screen4, R.drawable.selector_mix_screen9
    };
    /**
     * Icons of the function grid, matching positions 0 to 5 as handled in mOnItemClickListener.
     */
    private int[] playFuncImgIdArray = {R.mipmap.icon_capture_default, R.mipmap.icon_record_default,
            R.mipmap.icon_ptz_default, R.mipmap.icon_playback_default,
            R.mipmap.icon_save_default, R.mipmap.icon_localview_default
    };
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
    private TopBarLayout mTopBarView;
    private MyPagerAdapter myPagerAdapter;
    private RelativeLayout playBackGroud;
    private MyViewPager playViewPager;
    private TextView linkStateTV;
    private TextView streamChangingTV;
    private ChangeStreamAdapter changeStreamAdapter;//清晰度适配器
    private ImageView closeChangeStreamImg;
    private TextView doubleCallVerTV;
    private ImageView closeDoubleCallImg;
    private ImageView closeSingleCallImg;
    private Button singleCallBtn;


    //逐个请求所选通道的播放地址
    private void resumeSelectChannel(final List<NodeBean.Channel> mSelectList, final int index) {
        // Entry i of the selection goes to slot i; entries marked empty are skipped and their
        // slots stay empty. Requests are sent together and may be answered in any order, and each
        // callback writes to the slot captured in realIndex. Code 4000 only shows a toast and
        // leaves the slot empty. Any other code, 3208 included, stores the returned URL bean,
        // marks the slot filled, records stream index and permission, and calls resumeChannel to
        // connect.
        for (int i = 0; i < mSelectList.size(); i++) {
            if (!mSelectList.get(i).isEmpty()) {
                channelList.get(i).setDeviceid(mSelectList.get(i).getDevice_id());
                channelList.get(i).setChannelid(mSelectList.get(i).getId());
                channelList.get(i).setChannelName(mSelectList.get(i).getName());
                BaseRequestParam mParam = new BaseRequestParam();
                // A LinkedHashMap keeps keys in insertion order, so the JSON body passed to
                // HeaderUtil.createHeader lists device_id, channel_id, stream_type and protocol in
                // that order.
                LinkedHashMap<String, Object> getSettingData = new LinkedHashMap<String, Object>();
                getSettingData.put("device_id", mSelectList.get(i).getDevice_id());
                getSettingData.put("channel_id", mSelectList.get(i).getId());
                getSettingData.put("stream_type", index);
                getSettingData.put("protocol", "jvmp");
                mParam.putAll(getSettingData);
                // The header is built from the latest user's credentials, the path template, the
                // JSON body and the stored session; the same pattern signs each URL and PTZ
                // request in this class.
                mParam.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/devices/{device_id}/get_livestream", JSON.toJSONString(getSettingData), MySharedPreference.getString("session")));
                final int realIndex = i;
                AppImpl.getInstance(this).getMixPlayUrl(mParam).subscribe(new Action1<ResponseData<PlayUrlBean>>() {
                    @Override
                    public void call(ResponseData<PlayUrlBean> playUrlBeanResponseData) {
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
        // With a single passed channel on one window, the stream labels and favourite icon are
        // refreshed right away, before any response arrives.
        if (mSelectList.size() == 1 && CURRENT_SCREEN_COUNT == 1) {
            singleBaseInfo();
        }
    }

    //获得码流的播放地址,重连机制
    private void retryGetStreamPlayUrl() {
        // Requests the URL again for the selected slot with its stored device, channel and stream
        // index; used by the retry tap and by the mobile-network dialog.
        BaseRequestParam mParam = new BaseRequestParam();
        final int requestIndex = lastClickIndex;
        // A HashMap is used here, so the key order in the signed JSON body follows hashing rather
        // than insertion.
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
                // Only a 4000 code whose message contains "Failed to connect to" stops here with a
                // network toast. Any other response, other 4000 messages included, is applied to
                // the slot.
                if (playUrlBeanResponseData.getCode() == 4000 && playUrlBeanResponseData.getMsg().contains("Failed to connect to")) {
                    ToastUtils.show(JVPlayLiveNewActivity.this, "服务器连接失败，请检查网络");
                } else {
                    if (playUrlBeanResponseData.getCode() == 3208) {
                        ToastUtils.show(JVPlayLiveNewActivity.this, "设备离线");
                    }
                    // The slot is fixed when the request is sent, so the result goes to the
                    // window that asked for it.
                    channelList.get(requestIndex).setPlayUrlBean(playUrlBeanResponseData.getRessult());
                    channelList.get(requestIndex).setEmpty(false);
                    resumeChannel(channelList.get(requestIndex));
                }
            }
        });
    }

    //获得码流的播放地址
    private void getStreamPlayUrl(final int index) {
        // Fetches the URL for the selected slot at stream type index; onHandler calls it after the
        // disconnect that a stream change causes. Unlike retryGetStreamPlayUrl, the callback reads
        // lastClickIndex when the response arrives, so it writes to whichever slot is selected at
        // that moment.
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
        // Places the channels chosen in DeviceCenterActivity into consecutive slots starting at
        // the selected one: with lastClickIndex 2 and three picks, slots 2, 3 and 4 are filled.
        // Device, channel and name are written before the requests go out. Each callback then
        // fills the URL, permission and stream index of its own slot, captured in channelIndex,
        // and connects it.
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
                    // After each response the landscape title shows the selected slot's name.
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
        // super.initUi runs first, and setContentView follows here rather than in the parent.
        super.initUi();
        setContentView(R.layout.activity_play_live);

        mTopBarView = (TopBarLayout) findViewById(R.id.topbar);
        mTopBarView.setTopBar(R.drawable.selector_back_icon, -1,
                R.string.video_play, JVPlayLiveNewActivity.this);
        // Built before the grids; its size depends on mScreenWidth.
        initStreamPopuptWindow();

        playFuncAdapter = new PlayFuncAdapter(JVPlayLiveNewActivity.this);
        playFuncAdapter.setData(playFuncNameArray, playFuncImgIdArray);

        playFuncGridView = (GridView) findViewById(R.id.playfunc_gridview);
        playFuncGridView.setAdapter(playFuncAdapter);
        playFuncGridView.setOnItemClickListener(mOnItemClickListener);

        fullScreenIV = (ImageView) findViewById(R.id.full_img);
        fullScreenIV.setOnClickListener(JVPlayLiveNewActivity.this);

        mutiScreenAdapter = new MutiScreenAdapter(
                JVPlayLiveNewActivity.this);
        mutiScreenAdapter.setData(multiScreenNameArray,
                multiScreenImgIdArray);

        multiScreenGridView = (GridView) findViewById(R.id.multiscreen_gridview);
        // Three columns, one per layout choice.
        multiScreenGridView.setNumColumns(3);
        multiScreenGridView.setAdapter(mutiScreenAdapter);
        multiScreenGridView.setOnItemClickListener(mOnItemClickListener);

        overlapRL = (RelativeLayout) findViewById(R.id.playfunc_layout);
        ptzLL = (LinearLayout) findViewById(R.id.yt_layout);
        singCallLL = (LinearLayout) findViewById(R.id.singlecall_layout);
        doubleCallLL = (LinearLayout) findViewById(R.id.doublecall_layout);
        streamChangeLL = (LinearLayout) findViewById(R.id.stream_layout);

        // The order here defines callType in showFuncLayout: 0 PTZ, 1 one-way talk, 2 two-way
        // talk, 3 stream.
        overLayArrayList.add(ptzLL);
        overLayArrayList.add(singCallLL);
        overLayArrayList.add(doubleCallLL);
        overLayArrayList.add(streamChangeLL);

        playBackGroud = (RelativeLayout) findViewById(R.id.play_relativelayout);
        playViewPager = (MyViewPager) findViewById(R.id.play_viewpager);
        playViewPager.setContext(JVPlayLiveNewActivity.this);
        myPagerAdapter = new MyPagerAdapter();
        // No adapter yet; realChangeWindow installs myPagerAdapter once the page list exists.
        playViewPager.setAdapter(null);
        playViewPager.addOnPageChangeListener(playOnPageChangeListener);

        playVerRL = (RelativeLayout) findViewById(R.id.play_ver_layout);

        View rlytHelper = findViewById(R.id.rlyt_helper);

        // The helper area is visible only in debug mode.
        if (PlaySettings.getInstance().isDebugMode()) {
            rlytHelper.setVisibility(View.VISIBLE);
        }

        linkStateTV = (TextView) findViewById(R.id.linkstate_textview);
        linkStateTV.setVisibility(View.GONE);
        linkStateTV.setOnClickListener(JVPlayLiveNewActivity.this);
        streamChangingTV = (TextView) findViewById(R.id.changingstream_textview);
        // Starts in the portrait layout; changeOrientation swaps between reParamsVer and
        // reParamsHor.
        playViewPager.setLayoutParams(reParamsVer);

        //清晰度初始化
        changeStreamGV = (GridView) findViewById(R.id.changestream_gridview);
        changeStreamAdapter = new ChangeStreamAdapter(JVPlayLiveNewActivity.this);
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

        // Starting joystick speed; ptzMoveStat replaces it with the device's speed once control is
        // granted.
        mCurrentPTZSpeed = 120;
        // The control views must exist before devicesInit, because changeWindow sets
        // mSplitScreenImg and changeBorder ends in singleBaseInfo, which writes mStreamTv,
        // mHorStreamTv and deviceHTag.
        initMixUI();
        devicesInit();
        //有所选通道时恢复播放，并刷新收藏状态
        if (!isEmpty) {
            // The passed channels start on stream index 1.
            resumeSelectChannel(mList, 1);
            // In single-window mode the favourite icon is set from the saved-channel store for the
            // selected slot.
            if (CURRENT_SCREEN_COUNT == 1) {
                Channel channel = channelList.get(lastClickIndex);
                LocalChannel localChannel = new LocalChannel(channel.getChannelid(), channel.getChannelName());
                boolean save = ChannelsUtil.checkChannelStatus(localChannel);
                if (save) {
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




	private ImageView upImg, downImg, leftImg, rightImg, closePtzImg, autoImg,
			bbdImg, bbxImg, bjdImg, bjxImg;

	/**
	 * Finds and wires the portrait controls, the popups and the PTZ panel, then the landscape
	 * controls through initHorMixUI, then adjusts the button margins for large screens.
	 */
	private void initMixUI() {
		mSoundImg = (ImageView) findViewById(R.id.device_voice);
		mSplitScreenImg = (ImageView) findViewById(R.id.split_screen_v);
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

		// 事件
		mSoundImg.setOnClickListener(this);// 声音開關
		mSplitScreenImg.setOnClickListener(this);// 分屏
		mTagImg.setOnClickListener(this);

		mFullScreenImg.setOnClickListener(this);// 全屏或退出
		mStreamTv.setOnClickListener(this);

		mCaptureBtn.setOnClickListener(this);
		mRecordBtn.setOnClickListener(this);
		mPlayBackBtn.setOnClickListener(this);
		mPtzBtn.setOnClickListener(this);
		// Touches on the joystick knob go to this activity's onTouch.
		mPtzCenterImg.setOnTouchListener(this);// PTZ中心

		mHorDevFuclay = (RelativeLayout) findViewById(R.id.device_fuc_lay);
		buildPopupWindow();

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
		// The SeekBar runs from 0 to 254, and onProgressChanged lifts values below 3.
		ptzSeekBar.setMax(254);

		closePtzImg.setOnClickListener(imageOnClickListener);
		autoImg.setOnClickListener(imageOnClickListener);
		bbdImg.setOnClickListener(imageOnClickListener);
		bbxImg.setOnClickListener(imageOnClickListener);
		bjdImg.setOnClickListener(imageOnClickListener);
		bjxImg.setOnClickListener(imageOnClickListener);
		// Arrows send commands only through the touch listener: a press starts movement and the
		// release stops it.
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

		// On screens larger than 1920x1080 the function buttons get wider margins
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Above the limit, the else branch sets fixed 240 px margins on the four function buttons;
		// at or below it, the layout values stay as they are.
		if (dm.heightPixels * dm.widthPixels <= 2073600) {
			float density = dm.density;
		} else {
			RelativeLayout.LayoutParams lp_capture;
			RelativeLayout.LayoutParams lp_record;
			RelativeLayout.LayoutParams lp_ptz;
			RelativeLayout.LayoutParams lp_playback;

			lp_capture = (RelativeLayout.LayoutParams) mCaptureBtn
					.getLayoutParams();
			lp_capture.bottomMargin = 240;
			mCaptureBtn.setLayoutParams(lp_capture);
			lp_ptz = (RelativeLayout.LayoutParams) mPtzBtn.getLayoutParams();
			lp_ptz.topMargin = 240;
			mPtzBtn.setLayoutParams(lp_ptz);
			lp_record = (RelativeLayout.LayoutParams) mRecordBtn
					.getLayoutParams();
			lp_record.rightMargin = 240;
			mRecordBtn.setLayoutParams(lp_record);
			lp_playback = (RelativeLayout.LayoutParams) mPlayBackBtn
					.getLayoutParams();
			lp_playback.leftMargin = 240;
			mPlayBackBtn.setLayoutParams(lp_playback);
		}

	}

	/**
	 * Looks up the landscape overlay and binds again the shared panels (stream grid, talk, PTZ)
	 * that initUi and initMixUI also bind; the assignment made here is the one in use afterwards.
	 */
	private void initHorMixUI() {
		playHorRL = (RelativeLayout) findViewById(R.id.play_hor_layout);
		soundHImg = (ImageView) findViewById(R.id.sound_himg);
		captureHImg = (ImageView) findViewById(R.id.capture_himg);
		deviceHTag = (ImageView) findViewById(R.id.device_live_hor_tag);
		recordHImg = (ImageView) findViewById(R.id.record_himg);
		callHImg = (ImageView) findViewById(R.id.call_himg);
		callMoveBtn = (Button) findViewById(R.id.call_movebtn);
		// Hidden until the landscape call icon shows it.
		callMoveBtn.setVisibility(View.GONE);
		// The drag-and-tap listener and the long-press listener work together on this button: a
		// tap toggles two-way talk and a hold runs one-way talk.
		callMoveBtn.setOnTouchListener(moveOnTouchListener);
		callMoveBtn.setOnLongClickListener(callOnLongClickListener);

		remotePlayHImg = (ImageView) findViewById(R.id.remote_himg);
		ptzHImg = (ImageView) findViewById(R.id.ptz_himg);
		changeStreamHImg = (ImageView) findViewById(R.id.changestream_himg);
		leftHImg = (ImageView) findViewById(R.id.left_himg);
		rightHImg = (ImageView) findViewById(R.id.right_himg);
		titleH = (TextView) findViewById(R.id.title_htextview);
		soundHImg.setOnClickListener(this);
		captureHImg.setOnClickListener(this);
		recordHImg.setOnClickListener(this);
		callHImg.setOnClickListener(this);
		deviceHTag.setOnClickListener(this);
		remotePlayHImg.setOnClickListener(this);
		ptzHImg.setOnClickListener(this);
		changeStreamHImg.setOnClickListener(this);
		leftHImg.setOnClickListener(this);
		rightHImg.setOnClickListener(this);

		mHorPtzLayout = (FrameLayout) findViewById(R.id.device_live_hor_ptz_layout);
		mHorStreamTv = (TextView) findViewById(R.id.device_live_hor_stream);
		mHorPtzImg = (ImageView) findViewById(R.id.device_live_hor_ptz_img);
		mHorPtzCenterImg = (ImageView) findViewById(R.id.device_live_hor_ptz_center_img);
		mHorPtzLayout.setOnClickListener(this);
		mHorStreamTv.setOnClickListener(this);
		mHorPtzImg.setOnClickListener(this);
		// The landscape knob shares onTouch with the portrait one; its id selects the landscape
		// images.
		mHorPtzCenterImg.setOnTouchListener(this);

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

		closePtzImg.setOnClickListener(imageOnClickListener);
		autoImg.setOnClickListener(imageOnClickListener);
		bbdImg.setOnClickListener(imageOnClickListener);
		bbxImg.setOnClickListener(imageOnClickListener);
		bjdImg.setOnClickListener(imageOnClickListener);
		bjxImg.setOnClickListener(imageOnClickListener);
		autoImg.setOnTouchListener(new PTZLongClickListener());
		bbdImg.setOnTouchListener(new PTZLongClickListener());
		bbxImg.setOnTouchListener(new PTZLongClickListener());
		bjdImg.setOnTouchListener(new PTZLongClickListener());
		bjxImg.setOnTouchListener(new PTZLongClickListener());
	}
	private ImageView mSplitScreenImg;// 分屏
	private ImageView mTagImg;
	private ImageView mFullScreenImg;
	// 码流切换按钮
	private TextView mStreamTv;
	private ImageButton mCaptureBtn;
	private ImageButton mRecordBtn;
	private ImageButton mPlayBackBtn;
	private ImageButton mPtzBtn;

	private RelativeLayout mFuncLayout;
	private ImageView mPtzCenterImg;
	//控制操作
	private RelativeLayout mHorDevFuclay;
	private ImageView captureHImg;
	private ImageView callHImg;
	private ImageView remotePlayHImg;
	private ImageView ptzHImg;
	// 横屏码流切换
	private ImageView changeStreamHImg;
	private ImageView leftHImg, rightHImg;

	/** 横屏水平ptz图片 **/
	private FrameLayout mHorPtzLayout;
	// 码流切换按钮
	private TextView mHorStreamTv;
	private ImageView mHorPtzImg;
	private ImageView mHorPtzCenterImg;




    private View contentView;

    private PopupWindow mSplitScreenWindow; // 分屏窗口
    private PopupWindow mStreamPopupWindow; // 码流窗口
    private PopupWindow mStreamHorPopupWindow; // 码流窗口
    private PopupWindow mCapturePopupWindow; // 截屏预览窗口
    private ImageView mCaptureShowImg;

    /**
     * Natural size of the split-screen content, measured once; both the split popup and the stream
     * popup are positioned with it.
     */
    private int popupWidth, popupHeight;

    /**
     * Offset between the finger and the knob's margins at ACTION_DOWN, so the knob keeps its grab
     * point while it moves.
     */
    private int xDelta, yDelta; // 摇杆按下时的偏移

    /**
     * Builds four popups. Each is rebuilt only if it is missing or not showing, so a visible popup
     * is not replaced. contentView is reused for each inflation and ends up holding the capture
     * layout.
     */
    private void buildPopupWindow() {
        if(null == mSplitScreenWindow || !mSplitScreenWindow.isShowing()){
            contentView = LayoutInflater.from(this).inflate(
                    R.layout.popupwindow_split_screen, null);
            // Full width, 180 px high.
            mSplitScreenWindow = new PopupWindow(contentView,
                    LayoutParams.MATCH_PARENT, 180);

            // measure with 0, 0 (unspecified) gives the content's natural size, which is used for
            // placement.
            contentView.measure(0, 0);
            popupWidth = contentView.getMeasuredWidth();
            popupHeight = contentView.getMeasuredHeight();

            // The choices for 1, 4 and 9 windows map to positions 0, 1 and 2; each also resets
            // both sound icons to off before switching.
            contentView.findViewById(R.id.split_screen_1).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeSplitScreenPopupWindow();
                            mSplitScreenImg.setImageResource(R.drawable.selector_screen_1);
                            mSoundImg.setImageResource(R.drawable.selector_play_soundoff);
                            soundHImg.setImageResource(R.drawable.selector_play_soundoff);
                            changeScreenWindow(0);
                        }
                    });

            contentView.findViewById(R.id.split_screen_4).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeSplitScreenPopupWindow();
                            mSplitScreenImg.setImageResource(R.drawable.selector_screen_4);
                            mSoundImg.setImageResource(R.drawable.selector_play_soundoff);
                            soundHImg.setImageResource(R.drawable.selector_play_soundoff);
                            changeScreenWindow(1);
                        }
                    });

            contentView.findViewById(R.id.split_screen_9).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeSplitScreenPopupWindow();
                            mSplitScreenImg.setImageResource(R.drawable.selector_screen_9);
                            mSoundImg.setImageResource(R.drawable.selector_play_soundoff);
                            soundHImg.setImageResource(R.drawable.selector_play_soundoff);
                            changeScreenWindow(2);
                        }
                    });
            // Focusable, together with a background drawable and outside-touchable, lets a tap
            // outside close the popup.
            mSplitScreenWindow.setFocusable(true);
            mSplitScreenWindow
                    .setBackgroundDrawable(new BitmapDrawable(getResources()));
            mSplitScreenWindow.setOutsideTouchable(true);
            mSplitScreenWindow
                    .setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mSplitScreenWindow.dismiss();
                        }
                    });
        }

        if(null == mStreamPopupWindow || !mStreamPopupWindow.isShowing()){
            contentView = LayoutInflater.from(this).inflate(
                    R.layout.popupwindow_stream, null);
            mStreamPopupWindow = new PopupWindow(contentView,
                    LayoutParams.MATCH_PARENT, 180);

            contentView.findViewById(R.id.high_definition).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // HD needs the slot to be connecting or connected; otherwise the popup
                            // closes with a wait toast.
                            if (!channelList.get(lastClickIndex).isConnecting() && !channelList.get(lastClickIndex).isConnected()) {
                                ToastUtils.show(JVPlayLiveNewActivity.this, R.string.wait_connect);
                                closePopupWindow();
                                return;
                            }
                            closePopupWindow();
                            // changeMixStream returns early if the slot already uses this stream,
                            // but the labels are set either way.
                            changeMixStream(1);
                            mStreamTv.setText(R.string.high_definition);
                            mHorStreamTv.setText(R.string.high_definition);
                        }
                    });

            contentView.findViewById(R.id.standard_definition).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!channelList.get(lastClickIndex).isConnecting() && !channelList.get(lastClickIndex).isConnected()) {
                                closePopupWindow();
                                ToastUtils.show(JVPlayLiveNewActivity.this, R.string.wait_connect);
                                return;
                            }
                            closePopupWindow();
                            changeMixStream(2);
                            mStreamTv.setText(R.string.standard_definition);
                            mHorStreamTv.setText(R.string.standard_definition);
                        }
                    });

            mStreamPopupWindow.setFocusable(true);
            mStreamPopupWindow
                    .setBackgroundDrawable(new BitmapDrawable(getResources()));
            mStreamPopupWindow.setOutsideTouchable(true);
            mStreamPopupWindow
                    .setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mStreamPopupWindow.dismiss();
                        }
                    });
        }

        if(null == mStreamHorPopupWindow || !mStreamHorPopupWindow.isShowing()){
            contentView = LayoutInflater.from(this).inflate(
                    R.layout.popupwindow_hor_stream, null);
            // Fixed 200 × 350 px dropdown for the landscape stream label.
            mStreamHorPopupWindow = new PopupWindow(contentView,
                    200, 350);

            contentView.findViewById(R.id.high_definition).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeHorPopupWindow();
                            changeMixStream(1);
                            mStreamTv.setText(R.string.high_definition);
                            mHorStreamTv.setText(R.string.high_definition);

                        }
                    });

            contentView.findViewById(R.id.standard_definition).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeHorPopupWindow();

                            changeMixStream(2);
                            mStreamTv.setText(R.string.standard_definition);
                            mHorStreamTv.setText(R.string.standard_definition);
                        }
                    });

            mStreamHorPopupWindow.setFocusable(true);
            mStreamHorPopupWindow
                    .setBackgroundDrawable(new BitmapDrawable(getResources()));
            mStreamHorPopupWindow.setOutsideTouchable(true);
            mStreamHorPopupWindow
                    .setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mStreamHorPopupWindow.dismiss();
                        }
                    });
        }

        if(null == mCapturePopupWindow || !mCapturePopupWindow.isShowing()){
            contentView = LayoutInflater.from(this).inflate(
                    R.layout.popupwindow_capture, null);
            mCaptureShowImg = (ImageView) contentView.findViewById(R.id.device_live_capture_show_img);
            mCapturePopupWindow = new PopupWindow(contentView,
                    LayoutParams.MATCH_PARENT, 150);

            contentView.findViewById(R.id.device_show_capture).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opening the file browser stops all functions and disconnects the
                            // selected window, then waits 200 ms on the calling thread before
                            // starting LocalFileActivity.
                            closeCapturePopupWindow();
                            stopAllFunc();
                            PlayUtil.disConnectWindow(lastClickIndex);

                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            Intent intent = new Intent(JVPlayLiveNewActivity.this, LocalFileActivity.class);
                            startActivity(intent);
                        }
                    });

            // Unlike the others this popup is not focusable, so it does not take key input from
            // the activity while it shows.
            mCapturePopupWindow.setFocusable(false);
            mCapturePopupWindow
                    .setBackgroundDrawable(new BitmapDrawable(getResources()));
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

    /**
     * The parameter streamIndex shadows the field. The field first takes the slot's current
     * stream, and if the choice equals it nothing happens. Otherwise the field holds the new
     * value, changingStream is set and the window is disconnected; the reconnect happens when
     * onHandler receives that disconnect and calls getStreamPlayUrl(streamIndex). Example: slot on
     * 1, choice 2, so the field becomes 2, the window disconnects and the later request carries
     * stream_type 2.
     */
    private void changeMixStream(int streamIndex) {
        this.streamIndex = channelList.get(lastClickIndex).getStreamIndex();

        if (streamIndex == this.streamIndex) {
            return;
        } else {
            this.streamIndex = streamIndex;

        }

        changingStream = true;
        // 关闭连接并连接
        PlayUtil.disConnectWindow(lastClickIndex);
    }

    // 显示分屏窗口
    private void showSplitScreenPopupWindow() {
        // Toggles, so a second tap closes the popup.
        if (null != mSplitScreenWindow && mSplitScreenWindow.isShowing()) {
            closeSplitScreenPopupWindow();
        } else {
            // Centred over the control bar and raised by twice the popup height plus 30 px.
            // Example: bar at (0, 1200) and 1080 wide, popup 600 × 180: x = 0 + 540 − 300 = 240, y
            // = 1200 − 360 − 30 = 810.
            mHorDevFuclay.getLocationOnScreen(location);
            mSplitScreenWindow.showAtLocation(mHorDevFuclay, Gravity.NO_GRAVITY,
                    location[0] + mHorDevFuclay.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight * 2 - 30);
        }
    }

    // 关闭分屏窗口
    private void closeSplitScreenPopupWindow() {
        if (null != mSplitScreenWindow && mSplitScreenWindow.isShowing()) {
            mSplitScreenWindow.dismiss();
        }
    }

    // 显示码流窗口
    private void showPopupWindow() {
        if (null != mStreamPopupWindow && mStreamPopupWindow.isShowing()) {
            closePopupWindow();
        } else {
            mHorDevFuclay.getLocationOnScreen(location);
            // Placed with the split popup's measured size, not with the stream content's own size.
            mStreamPopupWindow.showAtLocation(mHorDevFuclay, Gravity.NO_GRAVITY,
                    location[0] + mHorDevFuclay.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight * 2 - 30);
        }
    }

    // 关闭码流窗口
    private void closePopupWindow() {
        if (null != mStreamPopupWindow && mStreamPopupWindow.isShowing()) {
            mStreamPopupWindow.dismiss();
        }
    }

    private void showHorPopupWindow() {
        if (null != mStreamHorPopupWindow && mStreamHorPopupWindow.isShowing()) {
            closeHorPopupWindow();
        } else {
            // Shown 20 px below the landscape stream label.
            mStreamHorPopupWindow.showAsDropDown(mHorStreamTv, 0, 20);
        }
    }

    // 关闭码流窗口
    private void closeHorPopupWindow() {
        if (null != mStreamHorPopupWindow && mStreamHorPopupWindow.isShowing()) {
            mStreamHorPopupWindow.dismiss();
        }
    }

    private void showCapturePopupWindow(String imgPath) {
        // Does nothing while a preview is already up.
        if (null == mCapturePopupWindow || !mCapturePopupWindow.isShowing()) {
            //输出图片缓存
            Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
            // BitmapFactory.decodeFile returns null when the file cannot be decoded, which leaves
            // the ImageView empty.
            mCaptureShowImg.setImageBitmap(bitmap);
            // In portrait the preview anchors under the top bar, in landscape under the stream
            // label, with fixed pixel offsets.
            if(Configuration.ORIENTATION_LANDSCAPE != playConfiguration.orientation){
                mCapturePopupWindow.showAsDropDown(mTopBarView, 30, 450);
            }else {
                mCapturePopupWindow.showAsDropDown(mHorStreamTv, 130, 120);
            }

            // The preview closes itself after 3000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeCapturePopupWindow();
                }
            }, 3000);
        }
    }

    private void closeCapturePopupWindow() {
        if (null != mCapturePopupWindow && mCapturePopupWindow.isShowing()) {
            mCapturePopupWindow.dismiss();
        }
    }

    private void changeScreenWindow(int checkedPosition) {
        mutiScreenAdapter.setSelectedIndex(checkedPosition);
        mutiScreenAdapter.notifyDataSetChanged();

        // Example: position 1 gives 4; if four windows are already shown, the call ends after
        // updating the grid selection.
        if (CURRENT_SCREEN_COUNT == (int)Math.pow((checkedPosition+1),2)) {
            return;
        }
        changeWindow((int)Math.pow((checkedPosition+1),2));
    }

    /**
     * Refreshes the favourite icon and both stream labels for the selected slot: stream index 1
     * shows HD and any other value SD. In single-window mode an empty slot shows HD.
     */
    private void singleBaseInfo() {

        showLocalTagImg();

        if (channelList.get(lastClickIndex).getStreamIndex() == 1) {
            mStreamTv.setText(R.string.high_definition);
            mHorStreamTv.setText(R.string.high_definition);

        } else {
            mStreamTv.setText(R.string.standard_definition);
            mHorStreamTv.setText(R.string.standard_definition);

        }
        if(CURRENT_SCREEN_COUNT == 1){//判断是否为空
            if(channelList.get(lastClickIndex).isEmpty()){
                mStreamTv.setText(R.string.high_definition);
                mHorStreamTv.setText(R.string.high_definition);
            }
        }
    }

    /**
     * Joystick handler for both knobs. DOWN stores the finger-to-margin offset. MOVE sets the
     * margins to the finger's offset, clamped to ±185 px, and lets showDirection pick a command.
     * UP recentres the knob, restores the pad image and sends ptzMoveStop. Example: DOWN at raw x
     * 500 with margin 0 gives xDelta 500; MOVE to 620 gives xD 120, which counts as right.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        Log.d("JVPlayActivity", "onTouch: xsss= " + X + "y=" + Y);
        if (v.getId() == R.id.ptz_center_img) {
            // ACTION_MASK strips the pointer index, so multi-touch events still match.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:

                    FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                    xDelta = X - lParams.leftMargin;
                    yDelta = Y - lParams.topMargin;

                    break;
                case MotionEvent.ACTION_UP:
                    lParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                    lParams.leftMargin = 0;
                    lParams.topMargin = 0;
                    v.setLayoutParams(lParams);
                    mPtzImg.setImageResource(R.mipmap.device_live_ptz_bg);
                    ptzMoveStop();
                    break;
                case MotionEvent.ACTION_MOVE:
                    lParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                    int xD = (int) (X - xDelta);
                    int yD = (int) (Y - yDelta);
                    Log.e("JVPlayActivity", "move xD = " + xD + ", yD = " + yD);
                    // 限制摇杆移动范围
                    if (xD > 185) xD = 185;
                    if (xD < -185) xD = -185;
                    if (yD > 185) yD = 185;
                    if (yD < -185) yD = -185;
                    lParams.leftMargin = (int) (xD);
                    lParams.topMargin = (int) (yD);
                    v.setLayoutParams(lParams);
                    showDirection(xD, yD, false);
                    break;
            }
            mPtzImg.invalidate();
        } else if (v.getId() == R.id.device_live_hor_ptz_center_img) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                    xDelta = X -  lParams.leftMargin;
                    yDelta = Y -  lParams.topMargin;

                    break;
                case MotionEvent.ACTION_UP:
                    lParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                    lParams.leftMargin = 0;
                    lParams.topMargin = 0;
                    v.setLayoutParams(lParams);
                    mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_bg);
                    ptzMoveStop();
                    break;
                case MotionEvent.ACTION_MOVE:
                    lParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                    int xD = (int) (X -  xDelta);
                    int yD = (int) (Y -  yDelta);
                    Log.e("JVPlayActivity", "move xD = " + xD + ", yD = " + yD);
                    // 限制摇杆移动范围
                    if (xD > 185) xD = 185;
                    if (xD < -185) xD = -185;
                    if (yD > 185) yD = 185;
                    if (yD < -185) yD = -185;
                    lParams.leftMargin = (int) (xD);
                    lParams.topMargin = (int) (yD);
                    v.setLayoutParams(lParams);
                    showDirection(xD, yD, true);
                    break;
            }
            mPtzImg.invalidate();
        }
        // Returning true keeps MOVE and UP events coming to this view.
        return true;
    }

    /**
     * Sends at most one start command per direction. A direction is taken when its axis offset
     * passes ±50 px and dominates, and ties go to the horizontal axis. Left sends +speed
     * horizontally, right −speed, up +speed vertically, down −speed, and zoom stays 0. mDirection
     * blocks repeats until ptzMoveStop clears it. Example: xD −120, yD 40 gives left with
     * horizontalSpeed = mCurrentPTZSpeed; xD 30, yD 30 gives no command.
     */
    private void showDirection(int xD, int yD, boolean isHor) {
        int horizontalSpeed = 0;
        int verticalSpeed = 0;
        // 变焦速度固定为0
        int zoomSpeed = 0;
        if (xD < leftx && Math.abs(xD) >= Math.abs(yD)) {//向左
            // Same direction as the one already running: return without another request.
            if (mDirection == 1) return;
            mDirection = 1;
            horizontalSpeed = mCurrentPTZSpeed;
            if (!isHor) {
                mPtzImg.setImageResource(R.mipmap.device_live_ptz_left);
            } else {
                mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_left);
            }
        }

        if (xD > rightx && Math.abs(xD) >= Math.abs(yD)) {//向右
            if (mDirection == 2) return;
            if (!isHor) {
                mPtzImg.setImageResource(R.mipmap.device_live_ptz_right);
            } else {
                mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_right);
            }
            horizontalSpeed = -mCurrentPTZSpeed;
            mDirection = 2;
        }

        if (yD < upy && Math.abs(yD) > Math.abs(xD)) {//向上
            if (mDirection == 3) return;
            if (!isHor) {
                mPtzImg.setImageResource(R.mipmap.device_live_ptz_up);
            } else {
                mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_up);
            }
            verticalSpeed = mCurrentPTZSpeed;
            mDirection = 3;
        }
        if (yD > downy && Math.abs(yD) > Math.abs(xD)) {//向下
            if (mDirection == 4) return;
            if (!isHor) {
                mPtzImg.setImageResource(R.mipmap.device_live_ptz_down);
            } else {
                mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_down);
            }
            verticalSpeed = -mCurrentPTZSpeed;
            mDirection = 4;
        }

        // Inside the dead zone nothing is sent, and mDirection keeps its last value.
        if (horizontalSpeed == 0 && verticalSpeed == 0) {//停止
            return;
        }
        ptzMoveStart(horizontalSpeed, verticalSpeed, zoomSpeed);
    }



	private RelativeLayout playVerRL, playHorRL;


	/**
	 * Asks the server for PTZ control of the selected channel. On code 1000 the token is kept in
	 * the PTZ_TOKEN preference, ptzMoveStat loads the device's speed, and isPtzing is set so that
	 * stopAllFunc releases control later. Any other code clears the token and shows a toast: two
	 * known messages get fixed texts, and others show the server message.
	 */
	private void getPTZStart() {
		BaseRequestParam param = new BaseRequestParam();
		LinkedHashMap<String, Object> mapvalue = new LinkedHashMap<String, Object>();
		mapvalue.put("device_id", channelList.get(lastClickIndex).getDeviceid());
		mapvalue.put("channel_id", channelList.get(lastClickIndex).getChannelid());
		mapvalue.put("user_level", info.getLevel());
		param.putAll(mapvalue);

		param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/devices/{device_id}/ptz_control_start", JSON.toJSONString(mapvalue), MySharedPreference.getString("session")));

		AppImpl.getInstance(this).getPtzStart(param, channelList.get(lastClickIndex).getDeviceid()).subscribe(new Action1<ResponseData<PtzTokenStat>>() {
			@Override
			public void call(ResponseData<PtzTokenStat> PtzTokenStatResponseData) {
				if (PtzTokenStatResponseData.getCode() == 1000) {
					MySharedPreference.putString("PTZ_TOKEN", PtzTokenStatResponseData.getRessult().getToken());
					ptzMoveStat();
					isPtzing = true;
				} else {
					MySharedPreference.putString("PTZ_TOKEN", "");
					if (PtzTokenStatResponseData.getMsg().equals("token for ptz controll expired")) {
						ToastUtils.show(JVPlayLiveNewActivity.this, "云台控制失败，令牌超期");
					} else if (PtzTokenStatResponseData.getMsg().equals("ptz controlled by higher level user")) {
						ToastUtils.show(JVPlayLiveNewActivity.this, "云台抢占失败");
					} else {
						ToastUtils.show(JVPlayLiveNewActivity.this, PtzTokenStatResponseData.getMsg());
					}
				}
			}
		});
	}

	/**
	 * Releases control with the stored token. The token is cleared whatever the answer, while
	 * isPtzing is cleared only on code 1000.
	 */
	private void getPTZStop() {
		BaseRequestParam param = new BaseRequestParam();
		LinkedHashMap<String, Object> mapvalue = new LinkedHashMap<String, Object>();
		mapvalue.put("device_id", channelList.get(lastClickIndex).getDeviceid());
		mapvalue.put("channel_id", channelList.get(lastClickIndex).getChannelid());
		mapvalue.put("user_level", info.getLevel());
		mapvalue.put("token", MySharedPreference.getString("PTZ_TOKEN"));
		param.putAll(mapvalue);

		param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/devices/{device_id}/ptz_control_stop", JSON.toJSONString(mapvalue), MySharedPreference.getString("session")));

		AppImpl.getInstance(this).getPtzStop(param, channelList.get(lastClickIndex).getDeviceid()).subscribe(new Action1<ResponseData<CommonBean>>() {
			@Override
			public void call(ResponseData<CommonBean> stringResponseData) {
				if (stringResponseData.getCode() == 1000) {
					MySharedPreference.putString("PTZ_TOKEN", "");
					isPtzing = false;
				} else {
					MySharedPreference.putString("PTZ_TOKEN", "");
					if (stringResponseData.getMsg().equals("token for ptz controll expired")) {
						ToastUtils.show(JVPlayLiveNewActivity.this, "云台控制失败，令牌超期");
					} else if (stringResponseData.getMsg().equals("ptz controlled by higher level user")) {
						ToastUtils.show(JVPlayLiveNewActivity.this, "云台抢占失败");
					} else {
						ToastUtils.show(JVPlayLiveNewActivity.this, stringResponseData.getMsg());
					}
				}
			}
		});

	}

	/**
	 * Called after control is granted; the method field asks for the device's abilities. On
	 * success the refreshed token is stored and the move speed taken, floored at 5, so a reported
	 * 3 becomes 5. setProgress then fires onProgressChanged, which copies the value into the slot
	 * and mCurrentPTZSpeed.
	 */
	private void ptzMoveStat() {
		BaseRequestParam param = new BaseRequestParam();
		LinkedHashMap<String, Object> mapvalue = new LinkedHashMap<String, Object>();
		mapvalue.put("device_id", channelList.get(lastClickIndex).getDeviceid());
		mapvalue.put("channel_id", channelList.get(lastClickIndex).getChannelid());
		mapvalue.put("user_level", info.getLevel());
		mapvalue.put("token", MySharedPreference.getString("PTZ_TOKEN"));
		mapvalue.put("method", "ptz_ability_get");
		param.putAll(mapvalue);

		param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/devices/{device_id}/ptz_control", JSON.toJSONString(mapvalue), MySharedPreference.getString("session")));

		AppImpl.getInstance(this).getPtzControl(param, channelList.get(lastClickIndex).getDeviceid()).subscribe(new Action1<ResponseData<PtzTokenStat>>() {
			@Override
			public void call(ResponseData<PtzTokenStat> PtzTokenStatResponseData) {
				if (PtzTokenStatResponseData.getCode() == 1000) {
					MySharedPreference.putString("PTZ_TOKEN", PtzTokenStatResponseData.getRessult().getToken());
					mCurrentPTZSpeed = PtzTokenStatResponseData.getRessult().getResult().getMovespeed();
					if (mCurrentPTZSpeed <= 5) {
						mCurrentPTZSpeed = 5;
					}
					ptzSeekBar.setProgress(mCurrentPTZSpeed);
					ptzSpeedTV.setText(String.valueOf(mCurrentPTZSpeed));
				} else {
					if (PtzTokenStatResponseData.getMsg().equals("token for ptz controll expired")) {
						ToastUtils.show(JVPlayLiveNewActivity.this, "云台控制失败，令牌超期");
					} else if (PtzTokenStatResponseData.getMsg().equals("ptz controlled by higher level user")) {
						ToastUtils.show(JVPlayLiveNewActivity.this, "云台抢占失败");
					} else {
						ToastUtils.show(JVPlayLiveNewActivity.this, PtzTokenStatResponseData.getMsg());
					}
				}
			}
		});
	}

	/**
	 * Sends a move with signed speeds. Success stores the refreshed token; failure keeps the old
	 * token and only shows a toast.
	 */
	private void ptzMoveStart(int left_right_turn, int up_down_turn, int zoom_in_out) {
		BaseRequestParam param = new BaseRequestParam();
		LinkedHashMap<String, Object> mapvalue = new LinkedHashMap<String, Object>();
		mapvalue.put("device_id", channelList.get(lastClickIndex).getDeviceid());
		mapvalue.put("channel_id", channelList.get(lastClickIndex).getChannelid());
		mapvalue.put("user_level", info.getLevel());
		mapvalue.put("token", MySharedPreference.getString("PTZ_TOKEN"));
		mapvalue.put("method", "ptz_move_start");

		LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
		hashMap.put("left_right_turn", left_right_turn);
		hashMap.put("up_down_turn", up_down_turn);
		hashMap.put("zoom_in_out", zoom_in_out);

		// The three speeds travel as a nested object under params.
		mapvalue.put("params", new JSONObject(hashMap));
		param.putAll(mapvalue);

		param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/devices/{device_id}/ptz_control", JSON.toJSONString(mapvalue), MySharedPreference.getString("session")));

		AppImpl.getInstance(this).getPtzControl(param, channelList.get(lastClickIndex).getDeviceid()).subscribe(new Action1<ResponseData<PtzTokenStat>>() {
			@Override
			public void call(ResponseData<PtzTokenStat> PtzTokenStatResponseData) {
				if (PtzTokenStatResponseData.getCode() == 1000) {
					MySharedPreference.putString("PTZ_TOKEN", PtzTokenStatResponseData.getRessult().getToken());
				} else {
					if (PtzTokenStatResponseData.getMsg().equals("token for ptz controll expired")) {
						ToastUtils.show(JVPlayLiveNewActivity.this, "云台控制失败，令牌超期");
					} else if (PtzTokenStatResponseData.getMsg().equals("ptz controlled by higher level user")) {
						ToastUtils.show(JVPlayLiveNewActivity.this, "云台抢占失败");
					} else {
						ToastUtils.show(JVPlayLiveNewActivity.this, PtzTokenStatResponseData.getMsg());
					}
				}
			}
		});
	}

	/*ptz停止*/
	private void ptzMoveStop() {
		// mDirection is cleared first, so the next joystick movement starts again even if this
		// request fails. On failure the token is cleared, and later commands carry an empty token
		// until getPTZStart runs again.
		mDirection = 0;
		BaseRequestParam param = new BaseRequestParam();
		LinkedHashMap<String, Object> mapvalue = new LinkedHashMap<String, Object>();
		mapvalue.put("device_id", channelList.get(lastClickIndex).getDeviceid());
		mapvalue.put("channel_id", channelList.get(lastClickIndex).getChannelid());
		mapvalue.put("user_level", info.getLevel());
		mapvalue.put("token", MySharedPreference.getString("PTZ_TOKEN"));
		mapvalue.put("method", "ptz_move_stop");
		param.putAll(mapvalue);

		param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/devices/{device_id}/ptz_control", JSON.toJSONString(mapvalue), MySharedPreference.getString("session")));

		AppImpl.getInstance(this).getPtzControl(param, channelList.get(lastClickIndex).getDeviceid()).subscribe(new Action1<ResponseData<PtzTokenStat>>() {
			@Override
			public void call(ResponseData<PtzTokenStat> PtzTokenStatResponseData) {
				if (PtzTokenStatResponseData.getCode() == 1000) {
					MySharedPreference.putString("PTZ_TOKEN", PtzTokenStatResponseData.getRessult().getToken());
				} else {
					MySharedPreference.putString("PTZ_TOKEN", "");
					if (PtzTokenStatResponseData.getMsg().equals("token for ptz controll expired")) {
						ToastUtils.show(JVPlayLiveNewActivity.this, "云台控制失败，令牌超期");
					} else if (PtzTokenStatResponseData.getMsg().equals("ptz controlled by higher level user")) {
						ToastUtils.show(JVPlayLiveNewActivity.this, "云台抢占失败");
					} else {
						ToastUtils.show(JVPlayLiveNewActivity.this, PtzTokenStatResponseData.getMsg());
					}
				}
			}
		});
	}

	/*焦距变大变小*/
	private void ptzFocusStart(int focus, int iris) {
		// Focus and iris go under params like the move speeds; PTZLongClickListener passes ±speed
		// as focus and 0 as iris.
		BaseRequestParam param = new BaseRequestParam();
		LinkedHashMap<String, Object> mapvalue = new LinkedHashMap<String, Object>();
		mapvalue.put("device_id", channelList.get(lastClickIndex).getDeviceid());
		mapvalue.put("channel_id", channelList.get(lastClickIndex).getChannelid());
		mapvalue.put("user_level", info.getLevel());
		mapvalue.put("token", MySharedPreference.getString("PTZ_TOKEN"));
		mapvalue.put("method", "ptz_fi_start");

		LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
		hashMap.put("focus", focus);
		hashMap.put("iris", iris);

		mapvalue.put("params", new JSONObject(hashMap));
		param.putAll(mapvalue);

		param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/devices/{device_id}/ptz_control", JSON.toJSONString(mapvalue), MySharedPreference.getString("session")));

		AppImpl.getInstance(this).getPtzControl(param, channelList.get(lastClickIndex).getDeviceid()).subscribe(new Action1<ResponseData<PtzTokenStat>>() {
			@Override
			public void call(ResponseData<PtzTokenStat> PtzTokenStatResponseData) {
				if (PtzTokenStatResponseData.getCode() == 1000) {
					MySharedPreference.putString("PTZ_TOKEN", PtzTokenStatResponseData.getRessult().getToken());
				} else {
					if (PtzTokenStatResponseData.getMsg().equals("token for ptz controll expired")) {
						ToastUtils.show(JVPlayLiveNewActivity.this, "云台控制失败，令牌超期");
					} else if (PtzTokenStatResponseData.getMsg().equals("ptz controlled by higher level user")) {
						ToastUtils.show(JVPlayLiveNewActivity.this, "云台抢占失败");
					} else {
						ToastUtils.show(JVPlayLiveNewActivity.this, PtzTokenStatResponseData.getMsg());
					}
				}
			}
		});
	}

	/*焦距变大变小停止*/
	private void ptzFocusStop() {
		// Same flow as ptzMoveStop, including the reset of mDirection and the clearing of the
		// token on failure.
		mDirection = 0;
		BaseRequestParam param = new BaseRequestParam();
		LinkedHashMap<String, Object> mapvalue = new LinkedHashMap<String, Object>();
		mapvalue.put("device_id", channelList.get(lastClickIndex).getDeviceid());
		mapvalue.put("channel_id", channelList.get(lastClickIndex).getChannelid());
		mapvalue.put("user_level", info.getLevel());
		mapvalue.put("token", MySharedPreference.getString("PTZ_TOKEN"));
		mapvalue.put("method", "ptz_fi_stop");
		param.putAll(mapvalue);

		param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/devices/{device_id}/ptz_control", JSON.toJSONString(mapvalue), MySharedPreference.getString("session")));

		AppImpl.getInstance(this).getPtzControl(param, channelList.get(lastClickIndex).getDeviceid()).subscribe(new Action1<ResponseData<PtzTokenStat>>() {
			@Override
			public void call(ResponseData<PtzTokenStat> PtzTokenStatResponseData) {
				if (PtzTokenStatResponseData.getCode() == 1000) {
					MySharedPreference.putString("PTZ_TOKEN", PtzTokenStatResponseData.getRessult().getToken());
				} else {
					MySharedPreference.putString("PTZ_TOKEN", "");
					if (PtzTokenStatResponseData.getMsg().equals("token for ptz controll expired")) {
						ToastUtils.show(JVPlayLiveNewActivity.this, "云台控制失败，令牌超期");
					} else if (PtzTokenStatResponseData.getMsg().equals("ptz controlled by higher level user")) {
						ToastUtils.show(JVPlayLiveNewActivity.this, "云台抢占失败");
					} else {
						ToastUtils.show(JVPlayLiveNewActivity.this, PtzTokenStatResponseData.getMsg());
					}
				}
			}
		});


	}
	@Override
	public void onBackPressed() {
		// Back goes through backMethod: landscape returns to portrait, and portrait disconnects
		// and finishes.
		backMethod();
	}

	@Override
	protected void freeMe() {
		MyLog.e("11", "MyPagerAdapter freeMe ");
		// Releases the window manager.
		manager.destroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Stored so that the orientation checks elsewhere read the latest configuration.
		playConfiguration = newConfig;
	}

	@Override
	protected void onPause() {

		// Recording, sound, talk and PTZ stop before the windows pause.
		stopAllFunc();

		callMoveBtn.setVisibility(View.GONE);
		multiScreenGridView.setVisibility(View.GONE);
		// Pauses every window before super.onPause.
		manager.pauseAll();

		super.onPause();
	}

	@Override
	protected void onResume() {
		MyLog.e("JVPlayActivity", "ceshi_back_0_onBackPressed");
		// Resuming all windows is sent 100 ms later through message 4629.
		handler.sendEmptyMessageDelayed(4629, 100);
		super.onResume();
	}

	/**
	 * Double-tap detection: a second tap on the same window within 500 ms toggles between one
	 * window and the layout chosen in the grid. Example: taps at 0 and 300 ms on window 2 count as
	 * a double tap, while taps at 0 and 700 ms are two single taps. lastClickTime updates on every
	 * tap, so a third quick tap pairs with the second.
	 */
	@Override
	public void onClick(Channel channel, boolean isTouch, int clickType) {
		MyLog.v("JVPlayActivity", "onClick: index=" + channel.getIndex());

		try {
			boolean doubleClick = false;
			if (0 == lastClickTime) {
				doubleClick = false;
				MyLog.e("clickEvent--", "单击:lastClickTime=0");
			} else {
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
			int selectedScreen = mutiScreenAdapter.getSelectedScreen();

			// Needs the same window; a quick tap on another window is handled as a single tap.
			if (doubleClick && lastClickIndex == channel.getIndex()) {
				// 双击在单屏和所选分屏之间切换
				if (CURRENT_SCREEN_COUNT == 1) {
					// Going from one window to a layout is skipped when the grid already selects
					// one window, during a one-way talk hold, and in landscape when multi-screen
					// is not supported.
					if (selectedScreen != 1) {
						if (!longClicking) {
							boolean supportMultiScreen = PlaySettings
									.getInstance().isSupportMultiScreen();
							if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
								if (!supportMultiScreen) {
									MyLog.e("JVPlayActivity",
											"doubleClick1: index="
													+ channel.getIndex()
													+ ";supportHorPtz="
													+ supportMultiScreen);
								} else {
									changeWindow(selectedScreen);
									MyLog.e("JVPlayActivity",
											"doubleClick2: index="
													+ channel.getIndex()
													+ ";supportHorPtz="
													+ supportMultiScreen);
								}
							} else {
								changeWindow(selectedScreen);
								MyLog.e("JVPlayActivity",
										"doubleClick3: index="
												+ channel.getIndex()
												+ ";supportHorPtz="
												+ supportMultiScreen);
							}
						}
					}
				} else {
					// In any multi-window layout, a double tap shows the tapped window alone.
					changeWindow(1);
				}
			} else {
				if (isTouch) {
					switch (clickType) {
						// Add-channel tap: stop functions, disconnect every slot, wait 400 ms,
						// select the tapped window and open the channel picker; onActivityResult
						// with 1000 fills slots from here.
						case 4375:
							stopAllFunc();
							for (int i = 0; i < channelList.size(); i++) {
								PlayUtil.disConnectWindow(channelList.get(i).getIndex());
							}

							Thread.sleep(400);
							changeBorder(channel.getIndex());
							Intent i = new Intent(this, DeviceCenterActivity.class);
							i.putExtra("FROM_LIVE", true);
							startActivityForResult(i, 1000);
							break;
						// Retry tap: selects and disconnects the window, then fetches its URL
						// again at once on Wi-Fi, asks first on other networks, and shows a toast
						// when offline.
						case 4357:
							changeBorder(channel.getIndex());
							lastClickIndex = channel.getIndex();
							PlayUtil.disConnectWindow(lastClickIndex);
							if (NetUtil.isWifiConnected(this)) {
								retryGetStreamPlayUrl();
							} else if (NetUtil.isNetConnected(this)) {
								showLiveWifiAlarm();
							} else {
								ToastUtils.show(this, R.string.about_base_update_error_no_net);
							}
							break;
						// Opens the failure-reason screen only when the window is not connecting,
						// at most four windows are shown, and the error message is a key of
						// linkFailedMap.
						case 4368:
							if (!channel.isConnecting()) {
								if (CURRENT_SCREEN_COUNT <= 4) {
									if (PlayConsts.linkFailedMap
											.containsKey(channel.getErrorMsg())) {
										Intent intent = new Intent();
										intent.setClass(
												JVPlayLiveNewActivity.this,
												JVPlayFaildReasonActivity.class);
										intent.putExtra("errorMsg",
												channel.getErrorMsg());
										startActivity(intent);
									}
								}
							}
							break;
						default:
							break;
					}

				} else {
					// A plain tap toggles the control overlay for the current orientation (in
					// landscape only when multi-screen is not supported), then selects the window.
					if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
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
					}

					changeBorder(channel.getIndex());
				}
			}

		} catch (Exception e) {
			// Covers Thread.sleep and index errors; failures are only printed.
			e.printStackTrace();
		}

	}

	@Override
	public void onLongClick(Channel channel) {
		// A long press selects the window; on a filled window it also asks whether to delete the
		// channel.
		int index = channel.getIndex();
		changeBorder(index);

		if (!channel.isEmpty()) {
			showDeleteDialog(index);
		}
	}


	/*
	 *
	 *  play 管理界面
	 */


    private static int WIDTH = -1;
    /**
     * Size for setFixedSize in handler message 1; only values above zero are applied.
     */
    private static int HEIGHT = -1;
    // 是否正在删除通道
    private boolean deleteChannel;

    /**
     * Resumes one window of the current page off the UI thread. index is a position in
     * currentPageChannelList, not a slot, and the list is read when the thread runs.
     */
    private class ConnectThread extends Thread {
        int index = 0;

        private ConnectThread(int index) {
            this.index = index;
        }

        @Override
        public void run() {
            MyLog.e("JVPlayActivity", "AboutPlay_ConnectThread_startConnect_index=" + index);
            resumeChannel(currentPageChannelList.get(index));
            super.run();
        }
    }

    /**
     * 修改原图显示位置
     */
    public void changeOriginSize() {
        // 横 / 竖
        int portWidth = 0, portHeight = 0;
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. changeOrientation calls this
        // before switching, so the landscape branch sizes the coming portrait window. Example:
        // mScreenWidth 1080 with one window gives 1080 × 864, the height being 0.8 of the width.
        if (2 == playConfiguration.orientation) {
            portWidth = mScreenWidth / Math.abs(CURRENT_SCREEN_COUNT);
            portHeight = (int) (mScreenWidth * 0.8f) / Math.abs(CURRENT_SCREEN_COUNT);
        } else {
            portWidth = mScreenHeight / Math.abs(CURRENT_SCREEN_COUNT);
            portHeight = mScreenWidth / Math.abs(CURRENT_SCREEN_COUNT);
        }
        // The new size is set as the viewport and remembered on the channel.
        PlayUtil.setViewPort(lastClickIndex, 0, 0, portWidth, portHeight);
        channelList.get(lastClickIndex).setLastPortWidth(portWidth);
        channelList.get(lastClickIndex).setLastPortHeight(portHeight);
    }

    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {
        // Notifications are turned into handler messages, so onHandler does the work on the
        // handler's thread in arrival order.
        handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        Log.e("onHandler====","what=" + what + "|||arg1=" + arg1 + "|||arg2=" + arg2);
        // arg1 is a slot in most cases; arg2 carries a sub-state or a string resource.
        switch (what) {
            case 2:
                updateRecordCount(arg1);
                break;
            case 169: {

                // Marks the slot's picture as ready: connected, neither connecting nor paused, and
                // I-frame received, which is what allowFunction checks. Flag 2 hides the state
                // overlays.
                Channel channel = channelList.get(arg1);
                channel.setIFRAMEOK(true);
                channel.setConnected(true);
                channel.setConnecting(false);
                channel.setPaused(false);

                MyLog.e("JVPlayActivity", "CALL_NEW_PICTURE AboutPlay_55-connectChange-iOK-index=" + arg1);
                changeLinkState(arg1, R.string.i_ok, 2);
                break;
            }
            case 1:{
                SurfaceView sfv;
                // Applies WIDTH × HEIGHT to the surfaces of the first CURRENT_SCREEN_COUNT
                // windows.
                for (int i = 0; i < CURRENT_SCREEN_COUNT; i++) {
                    sfv = manager.getChannel(i).getSurfaceView();
                    if (null != sfv && WIDTH > 0 && HEIGHT > 0) {
                        MyLog.d("JVPlayActivity", "setFixedSize-" + i + ": " + WIDTH + "x" + HEIGHT);
                        sfv.getHolder().setFixedSize(WIDTH, HEIGHT);
                    }
                }
                break;
            }
            case 161: {

                // Connection change for slot arg1. Every such event clears the voice-call flag and
                // allows paging again.
                Channel channel = channelList.get(arg1);

                channel.setVoiceCalling(false);
                playViewPager.setDisableSliding(false);

                switch (arg2) {
                    case 1: {
                        // Connected: clear the error, reset the viewport origin, show the
                        // connected text and hide the stream-change banner.
                        channel.setErrorMsg("");
                        channel.setConnectChange(true);
                        channel.setLastPortLeft(0);
                        channel.setLastPortBottom(0);
                        changeLinkState(arg1, R.string.connect_ok, 1);

                        if (streamChangingTV.getVisibility() == View.VISIBLE) {
                            streamChangingTV.setText("");
                            streamChangingTV.setVisibility(View.GONE);
                        }

                        break;
                    }
                    case 2: {
                        // Disconnected: stop functions and clear all link flags. What follows
                        // depends on why the link went down.
                        stopAllFunc();

                        channel.setPaused(false);
                        channel.setConnected(false);
                        channel.setConnecting(false);
                        channel.setIFRAMEOK(false);
                        channel.setOFrameOK(false);

                        // Deletion: the selected slot becomes empty and loses its favourite state.
                        if (deleteChannel) {
                            channelList.get(lastClickIndex).setEmpty(true);
                            changeLinkState(lastClickIndex, R.string.add_device, 0);
                            deleteChannel = false;
                            playFuncAdapter.setSaved(deleteChannel);
                            playFuncAdapter.notifyDataSetChanged();
                            deviceHTag.setImageResource(R.mipmap.icon_save_hor_default);
                        }

                        // Stream change: wait 500 ms on this thread, then fetch the URL for the
                        // new stream, which reconnects the window through resumeChannel.
                        if (changingStream) {

                            if (-1 == lastClickIndex) {
                                lastClickIndex = 0;
                            }

                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            getStreamPlayUrl(streamIndex);
                            changingStream = false;
                        } else {

                            MyLog.d("JVPlayActivity", "onHandler====  CCONNECTTYPE_DISOK- no no no change stream");
                            if (finishing) {
                                changeLinkState(arg1, R.string.error2, 3);
                            } else {
                                // Plain disconnect while not finishing: reload the current page's
                                // channels and post message 32 to connect them once their surfaces
                                // exist.
                                handler.removeMessages(32);
                                // 更新当前页面
                                currentPageChannelList = manager.getValidChannelList(currentPageIndex);
                                //定期检测所有窗口正常状态
                                handler.sendMessage(handler.obtainMessage(32, currentPageIndex, currentPageIndex));


                                int currentPageChannelListSize = currentPageChannelList.size();

                                // The border goes to the selected window if it is on this page,
                                // else to the page's first window. Example: four windows, page 1
                                // holds slots 4 to 7 and lastClickIndex is 2, so the border goes
                                // to slot 4.
                                int refreshIndex = currentPageChannelList.get(0).getIndex();
                                for (int i = 0; i < currentPageChannelListSize; i++) {
                                    if (lastClickIndex == currentPageChannelList.get(i).getIndex()) {
                                        refreshIndex = lastClickIndex;
                                        break;
                                    }
                                }

                                //重新画边框
                                changeBorder(refreshIndex);
                            }
                        }
                        break;
                    }
                }
                break;
            }
            case 162: {

                // While recording, this event stops the recording and, 2000 ms later, starts it
                // again with a toast if one window is shown and the app is in front; with several
                // windows the save path is shown instead.
                Channel channel = channelList.get(arg1);

                if (recording) {
                    record(lastClickIndex, channel.getChannel(),false, channel.isSupportVIFrame());


                    MyLog.e("8888888888", "OFrame,recording111111=" + recording);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (1 == CURRENT_SCREEN_COUNT) {
                                if (!isApplicationInBackground(JVPlayLiveNewActivity.this)) {
                                    ToastUtils.show(JVPlayLiveNewActivity.this, R.string.video_change);
                                    record(lastClickIndex, channel.getChannel(),true, channel.isSupportVIFrame());
                                    MyLog.e("8888888888", "OFrame,recording2222=" + recording);
                                } else {
                                    MyLog.e("8888888888", "OFrame,recording2222=" + recording + ";isApplicationInBackground(JVPlayActivity.this)=" + isApplicationInBackground(JVPlayLiveNewActivity.this));
                                }
                            } else {
                                ToastUtils.show(JVPlayLiveNewActivity.this, getResources().getString(R.string.video_path) + PlayConsts.VIDEO_PATH);
                            }
                        }
                    }, 2000);
                } else {
                    // Not recording: mark the O-frame, show the flag 1 text and set the channel
                    // connected.
                    channel.setOFrameOK(true);
                    changeLinkState(arg1, R.string.o_ok, 1);
                    channel.setConnected(true);
                    channel.setConnecting(false);
                }
                break;
            }
            case 32: {
                // 当前页所有窗口都有surface后才开始连接,否则稍后再检测
                int size = currentPageChannelList.size();
                // Connection waits until every window on the page has a surface; otherwise the
                // same message is posted again after 500 ms with its arguments kept.
                boolean allSurfaceReady = true;
                for (int i = 0; i < size; i++) {
                    if (currentPageChannelList.get(i).getSurface() == null) {
                        allSurfaceReady = false;
                        break;
                    }
                }
                if (allSurfaceReady) {
                    // With one window, arg2 names the slot to resume; with several, one
                    // ConnectThread is started per page position.
                    if (1 == CURRENT_SCREEN_COUNT) {
                        resumeChannel(channelList.get(arg2));
                    } else {
                        for (int i = 0; i < size; i++) {
                            new ConnectThread(i).start();
                        }
                    }
                } else {
                    handler.sendMessageDelayed(handler.obtainMessage(32, arg1, arg2), 500);
                }
                break;
            }
            // Posted by onResume: resumes every window, or fetches the manager when it is missing.
            case 4629: {
                if (manager != null) {
                    manager.resumeAll();
                } else {
                    manager = PlayLiveWindowManager.getIntance(this);
                }
                break;
            }
            case 4640:
                changeWindow(arg1);
                break;
            // Used by connect and resumeChannel, which can run off the UI thread: arg2 is the
            // string resource, flag 1 shows it as in progress and flag 3 as failed.
            case 4641:
                changeLinkState(arg1, arg2, 1);
                break;
            case 4642:
                changeLinkState(arg1, arg2, 3);
                break;
            default:
                break;
        }
    }

    /**
     * Surface events per window; isFromCurrent tells whether the slot is on the page now shown.
     * Created (1): keep the surface and, if the slot is on the current page, resume the channel.
     * Changed (2): keep the surface and size and reset the origin. Destroyed (3): drop the surface
     * and pause the channel.
     */
    @Override
    public void onLifecycle(final int index, int status, final Surface surface, int width, int height) {
        final Channel channel = channelList.get(index);

        // A null or empty page list gives size 0, so no slot counts as current.
        int size = currentPageChannelList != null && currentPageChannelList.size() > 0 ? currentPageChannelList.size() : 0;
        boolean isFromCurrent = false;
        for (int i = 0; i < size; i++) {
            if (index == currentPageChannelList.get(i).getIndex()) {
                isFromCurrent = true;
                break;
            }
        }
        switch (status) {
            case 1: {  //创建
                MyLog.e("JVPlayActivity", "AboutPlay_surface created:index=" + index + ", isFromCurrent=" + isFromCurrent);
                MyLog.e("JVPlayActivity", "8mmnnklkl-STATUS_CREATED,index=" + index + ";\nSurfaceWidth=" + channel.getSurfaceView().getWidth() + ";SurfaceHeight=" + channel.getSurfaceView().getHeight());

                channel.setSurface(surface);

                if (isFromCurrent) {
                    resumeChannel(channel);
                    MyLog.e("JVPlayActivity", "surface created:index=" + index + ",resumeChannel");
                } else if (1 == CURRENT_SCREEN_COUNT && !channel.isConnected()) {
                    // For an off-page slot in single-window mode, a thread waits 500 ms and only
                    // logs; no connect is made here.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            MyLog.e("JVPlayActivity", "surface created:index=" + channel.getIndex() + ",connectChannel");
                            MyLog.e("yuyuyu1", "surface create 调用连接");
                        }
                    }.start();
                }
                break;
            }
            case 2: {  //改变
                MyLog.e("JVPlayActivity", "surface changed:index=" + index + ",do nothing");
                channel.setSurface(surface);
                channel.setLastPortWidth(width);
                channel.setLastPortHeight(height);
                channel.setLastPortLeft(0);
                channel.setLastPortBottom(0);
                break;
            }
            case 3: {  //销毁
                MyLog.e("JVPlayActivity", "surface destroyed:index=" + index + ",surface = null & pause channel");
                channel.setSurface(null);
                pauseChannel(channel);
                break;
            }
        }
    }


    /**
     * 断开前页或后页窗口的连接
     */
    public void disconnectOtherWindow(int index) {
        // Single-window paging, where page index and slot are equal. The neighbour the user left
        // is disconnected: slot 1 at the first page, the previous slot at the last page, otherwise
        // the one chosen by isLeft. If that neighbour is already idle, the new page is connected
        // at once through message 32. If not, its disconnect event later reaches onHandler, which
        // posts message 32 with currentPageIndex, set to the new page by onPageSelected right
        // after this call.
        MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_E");
        if (0 == index) {
            PlayUtil.disConnectWindow(index + 1);
            MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_1");
        } else if (index == channelList.size() - 1) {
            PlayUtil.disConnectWindow(index - 1);
            MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_2");
        } else {
            if (isLeft) {
                //上一个窗口已连接或正在连接时断开它
                if (channelList.get(index - 1).isConnected() || channelList.get(index - 1).isConnecting()) {
                    PlayUtil.disConnectWindow(index - 1);
                    isHuaPing = true;
                } else {
                    MyLog.e("JVPlayActivity", "MyViewPager1_disable=true");
                    // Any pending message 32 is removed, then one follows with arg2 index, so in
                    // single-window mode the handler resumes that slot.
                    handler.removeMessages(32);
                    // 更新当前页面
                    currentPageChannelList = manager.getValidChannelList(index);
                    //定期检测所有窗口正常状态
                    handler.sendMessage(handler.obtainMessage(32, currentPageIndex, index));


                    int currentPageChannelListSize = currentPageChannelList.size();

                    int refreshIndex = currentPageChannelList.get(0).getIndex();
                    for (int i = 0; i < currentPageChannelListSize; i++) {
                        if (lastClickIndex == currentPageChannelList.get(i).getIndex()) {
                            refreshIndex = lastClickIndex;
                            break;
                        }
                    }

                    //重新画边框
                    changeBorder(refreshIndex);
                }
            } else {
                if (channelList.get(index + 1).isConnected() || channelList.get(index + 1).isConnecting()) {
                    PlayUtil.disConnectWindow(index + 1);
                    isHuaPing = true;
                } else {
                    MyLog.e("JVPlayActivity", "MyViewPager1_disable=true");
                    handler.removeMessages(32);
                    // 更新当前页面
                    currentPageChannelList = manager.getValidChannelList(index);
                    //定期检测所有窗口正常状态
                    handler.sendMessage(handler.obtainMessage(32, currentPageIndex, index));

                    int currentPageChannelListSize = currentPageChannelList.size();

                    int refreshIndex = currentPageChannelList.get(0).getIndex();
                    for (int i = 0; i < currentPageChannelListSize; i++) {
                        if (lastClickIndex == currentPageChannelList.get(i).getIndex()) {
                            refreshIndex = lastClickIndex;
                            break;
                        }
                    }

                    //重新画边框
                    changeBorder(refreshIndex);
                }
            }
            MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_3");
        }
        MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_X");
    }

    /**
     * Page change, as in JVPlayLiveActivity: with several windows on a page, the page left behind
     * is disconnected and the new page resumed (handler message 32); with one window on a page,
     * only the neighbour left behind is disconnected.
     */
    ViewPager.OnPageChangeListener playOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        // Stops functions, then for one window handles the neighbour through
        // disconnectOtherWindow. For several windows, sliding is locked until the next connection
        // event unlocks it, and every connected or connecting window of the old page is
        // disconnected. If any were, the thread waits 400 ms, and then message 32 connects the new
        // page.
        @Override
        public void onPageSelected(int position) {
            stopAllFunc();
            if (1 == CURRENT_SCREEN_COUNT) {
                // 一画面时只断开相邻页
                disconnectOtherWindow(position);
                playViewPager.setDisableSliding(false);
                currentPageIndex = position;
                return;
            }
            playViewPager.setDisableSliding(true);
            boolean disconnected = false;
            for (Channel channel : manager.getValidChannelList(currentPageIndex)) {
                if (channel.isConnected() || channel.isConnecting()) {
                    disconnected = true;
                    PlayUtil.disConnectWindow(channel.getIndex());
                    channel.setHasShownNotDratelorDev(false);
                }
            }
            if (disconnected) {
                SystemClock.sleep(400);
            }
            handler.removeMessages(32);
            currentPageChannelList = manager.getValidChannelList(position);
            handler.sendMessage(handler.obtainMessage(32, currentPageIndex, position));
            // Border target: the selected slot when it is on the new page, else the page's first
            // window.
            int targetIndex = currentPageChannelList.get(0).getIndex();
            for (Channel channel : currentPageChannelList) {
                if (lastClickIndex == channel.getIndex()) {
                    targetIndex = lastClickIndex;
                }
            }
            changeBorder(targetIndex);
            currentPageIndex = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // isLeft: the page moves left (on to the next page) while the finger drags
            if (positionOffset != 0) {
                // positionOffset is 0 once the page has settled, and then isLeft keeps its last
                // value.
                isLeft = lastValue < positionOffsetPixels;
            }
            lastValue = positionOffsetPixels;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Shows the connecting text, sets connecting and asks PlayUtil to connect with the slot's
     * surface. A result above zero counts as success and stores isPlayDirectly. Any other result
     * clears the link flags, and -5 also disconnects the window.
     */
    private boolean connect(Channel channel, boolean isPlayDirectly, boolean isRestart, boolean isVideoTalk) {
        handler.sendMessage(handler.obtainMessage(4641, channel.getIndex(), R.string.connecting2, null));
        boolean result = false;
        int connectIntRes;
        if (null != channel) {
            channel.setConnecting(true);
            connectIntRes = PlayUtil.JmixConnectDevice(channel, channel.getSurface());
            if (connectIntRes > 0) {
                result = true;
                channel.setPlayDirectly(isPlayDirectly);
            } else {
                channel.setPaused(false);
                channel.setConnected(false);
                channel.setConnecting(false);
                channel.setIFRAMEOK(false);
                channel.setOFrameOK(false);
                MyLog.e("JVPlayActivity", "AboutPlay_22-connectChannel-intRes;index=" + channel.getIndex() + ";connectIntRes=" + connectIntRes);
            }

            MyLog.e("JVPlayActivity", "AboutPlay_22-connectChannel-index=" + channel.getIndex() + ";start connect ;isPlayDirectly=" + isPlayDirectly);

            if (-5 == connectIntRes) {
                PlayUtil.disConnectWindow(channel.getIndex());
            }
        } else {
            MyLog.e("JVPlayActivity", "AboutPlay_22-connectChannel-index=" + channel.getIndex() + "channel is null");
            connectIntRes = -1;
        }
        MyLog.e("JVPlayActivity", "AboutPlay_22-connectChannel-X;index=" + channel.getIndex() + ";connectIntRes=" + connectIntRes);

        return result;
    }

    /**
     * 开始连接,或恢复播放
     *
     * @param channel
     * @return
     */
    public boolean resumeChannel(final Channel channel) {
        // Decides what a window needs. Empty: show the add-device state. Connecting: attach the
        // surface again and request an I-frame. Idle: connect, posting a failure text if that
        // fails. Connected and paused with a surface: resume the video, request an I-frame, and
        // stay paused if the resume failed. Connected and playing: nothing. It returns true when a
        // connect is running, started or resumed, and it updates the UI through handler messages
        // or runOnUiThread because ConnectThread also calls it.
        MyLog.e("JVPlayActivity", "resumeChannel11;index=" + channel.getIndex()+", empty = "+channel.isEmpty());
        boolean result = false;
        if (null == channel) {
            MyLog.e("JVPlayActivity", "resumeChannel11;index=" + channel.getIndex() + ",is null;");
            return result;
        } else if (channel.isEmpty()) {
            MyLog.e("JVPlayActivity", "resumeChannel11;index=" + channel.getIndex() + "isEmpty");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    changeLinkState(channel.getIndex(), R.string.add_device, 0);
                }
            });
            return result;
        }

        MyLog.e("JVPlayActivity", "resumeChannel11;index=" + channel.getIndex() + ",resume Channel,"
                + "isOFrame=" + channel.isOFrameOK()
                + ",isIFrame=" + channel.isIFRAMEOK()
                + ",isPause=" + channel.isPaused()
                + ",isConnecting=" + channel.isConnecting()
                + ",isConnected=" + channel.isConnected());

        // 1. 是否连接
        if (!channel.isConnected()) {
            MyLog.e("JVPlayActivity", "resumeChannel11;index=" + channel.getIndex());
            // 1.1 正在连接
            if (channel.isConnecting()) {
                handler.sendMessage(handler.obtainMessage(4641, channel.getIndex(), R.string.connecting1, null));

                MyLog.e("JVPlayActivity", "resumeChannel11-connectChange-iOK-index=" + channel.getIndex() + "is connecting,show loading");

                MyLog.e("JVPlayActivity", "resumeChannel11-index=" + channel.getIndex() + ";is connecting do nothing,surface=" + channel.getSurface());
                PlayUtil.resumeSurface(channel.getIndex(), channel.getSurface());

                // 请求I帧
                PlayUtil.reqIFrame(channel.getIndex());

                result = true;
            } else {
                if (!connect(channel, true, false, false)) {
                    handler.sendMessage(handler.obtainMessage(4642, channel.getIndex(), R.string.connect_failed1, null));
                    MyLog.e("JVPlayActivity", "resumeChannel11-index=" + channel.getIndex() + ";connecting failed");
                } else {
                    MyLog.e("yuyuyu1", " resumeChannel11 resume 调用连接");
                    channel.setPaused(false);

                    handler.sendMessage(handler.obtainMessage(4641, channel.getIndex(), R.string.connecting2, null));
                    MyLog.e("JVPlayActivity", "resumeChannel11-index=" + channel.getIndex() + "need connect,show loading");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            changeLinkState(channel.getIndex(), R.string.connecting2, 1);
                        }
                    });
                    MyLog.e("JVPlayActivity", "resumeChannel11-index=" + channel.getIndex() + ";start connecting,surface=" + channel.getSurface());

                    result = true;
                }
            }
        } else {
            // 1.2 连接上了
            // 1.2.1 是否暂停
            if (channel.isPaused()) {
                MyLog.e("JVPlayActivity", "resumeChannel11;index=" + channel.getIndex());
                if (null != channel.getSurface()) {
                    MyLog.e("JVPlayActivity", "resumeChannel11;index=" + channel.getIndex());
                    result = PlayUtil.resumeVideo(channel.getIndex(), channel.getSurface());
                    // 请求I帧
                    PlayUtil.reqIFrame(channel.getIndex());
                    MyLog.e("JVPlayActivity", "resumeChannel11-4;index=" + channel.getIndex() + "；resumeResult=" + result);
                    // paused becomes the inverse of the resume result, so a failed resume is tried
                    // again on the next call.
                    channel.setPaused(!result);
                    MyLog.e("JVPlayActivity", "resumeChannel11-index=" + channel.getIndex() + ";paused resuming");

                    if (!result) {
                        MyLog.e("JVPlayActivity", "resumeChannel11;index=" + channel.getIndex() + "；resumeResult=" + result + "1111111111111111111");
                        handler.sendMessage(handler.obtainMessage(4641, channel.getIndex(), R.string.resuming3, null));
                    } else {
                        MyLog.e("JVPlayActivity", "resumeChannel11;index=" + channel.getIndex() + "；resumeResult=" + result + "2222222222222222222");
                        handler.sendMessage(handler.obtainMessage(4641, channel.getIndex(), R.string.resuming4, null));
                    }
                } else {
                    MyLog.e("JVPlayActivity", "resumeChannel11-index=" + channel.getIndex() + ";surface is null");
                }
            } else {
                MyLog.e("JVPlayActivity", "resumeChannel11:index=" + channel.getIndex() + ";connected & !paused do nothing ");
            }
        }
        MyLog.e("JVPlayActivity", "resumeChannel11-X;index=" + channel.getIndex() + ";result=" + result);
        return result;
    }




    // 播放背景默认色
    private static int COLOR_DEFAULT = 0xFF000000;
    /**
     * Both colours are opaque black: COLOR_DEFAULT clears the old selection, and COLOR_BLACK is
     * the single-window background.
     */
    private static int COLOR_BLACK = 0xFF000000;

    /**
     * Text sizes for the state overlays: index 0 for one window, getIndexByScreen(count) + 1
     * otherwise, so four windows use 10 and nine windows use 8.
     */
    public int[] testSizeConnectingArray = {14, 10, 8, 6};

    /**
     * Pauses only a connected, running window, and sets paused before PlayUtil.pauseVideo. It
     * returns the pauseVideo result, or false when nothing was done.
     */
    public boolean pauseChannel(Channel channel) {
        boolean result = false;
        if (null == channel) {
            MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-Error;channel is null;");
            return false;
        }
        MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-E;index=" + channel.getIndex());
        if (channel.isConnected()) {
            MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-1;index=" + channel.getIndex());
            if (!channel.isPaused()) {
                MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-2;index=" + channel.getIndex());
                channel.setPaused(true);
                result = PlayUtil.pauseVideo(channel.getIndex());
                MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-6;index=" + channel.getIndex());
                MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-X;index=" + channel.getIndex() + ";videopause=" + result);
            }
        }
        MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-X;index=" + channel.getIndex() + ";result=" + result +
                ",isOFrame=" + channel.isOFrameOK() + ",isIFrame=" + channel.isIFRAMEOK() + ",isPause=" + channel.isPaused() +
                ",isConnecting=" + channel.isConnecting() + ",isConnected=" + channel.isConnected());
        return result;
    }

    /**
     * Resets page and selection to the first slot and registers the nine channels with the
     * manager, each index set equal to its list position.
     */
    public void setChannels() {
        currentPageIndex = 0;
        lastClickIndex = 0;

        for (int i = 0; i < channelList.size(); i++) {
            channelList.get(i).setIndex(i);
            manager.addChannel(channelList.get(i));
        }
    }

    /**
     * 全部通道是否都断开了连接（没有正在连接、和连接成功的）
     */
    public boolean isAllDisconnected() {
        // True when no slot is connected or connecting; a null or empty list and any exception
        // also give true. DisConnectAllThread polls it.
        try {
            if (null != channelList && 0 != channelList.size()) {
                int size = channelList.size();
                for (int i = 0; i < size; i++) {
                    if (channelList.get(i).isConnected() || channelList.get(i).isConnecting()) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Switches between portrait and landscape. The overlays, the layout grid and the talk levels
     * are reset first, and in single-window mode the viewport is resized for the coming
     * orientation. Going landscape hides the top bar, enters full screen, and falls back to one
     * window when multi-screen is not supported.
     */
    private void changeOrientation() {
        final Channel temp = channelList.get(lastClickIndex);
        playHorRL.setVisibility(View.GONE);
        playVerRL.setVisibility(View.GONE);
        multiScreenGridView.setVisibility(View.GONE);
        leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[0]);
        rightSingleSoundTrack.setImageResource(rightSoundTrackImgArray[0]);
        if (1 == CURRENT_SCREEN_COUNT) {
            changeOriginSize();
        }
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
            if (PlaySettings.getInstance().isSupportMultiScreen()) {
                playViewPager.setDisableSliding(false);
            } else {
                changeOneScreen();
                playViewPager.setDisableSliding(false);
            }
        }
    }

    /**
     * 切换窗口
     *
     * @param windowCount 窗口的个数（包括1，4，9等等所有的分屏个数）
     */
    private void changeWindow(final int windowCount) {
        // Entry point for every layout change. One to several: set the icon, and drop the selected
        // slot's connection if it is still connecting without any frame. Several to one: show a
        // dialog, wait 400 ms on a background thread, then on the UI thread close the dialog and
        // call realChangeWindow. In that case singleBaseInfo runs right away, while
        // CURRENT_SCREEN_COUNT still holds the old value. Other changes call realChangeWindow
        // directly.
        MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-E");
        try {
            if (1 == CURRENT_SCREEN_COUNT && windowCount > 1) {//一分屏切换多分屏
                if (windowCount == 4) {
                    mSplitScreenImg.setImageResource(R.drawable.selector_screen_4);
                } else if (windowCount == 9) {
                    mSplitScreenImg.setImageResource(R.drawable.selector_screen_9);
                }
                MyLog.e("JVPlayActivity", "changeWindow,now=" + CURRENT_SCREEN_COUNT + ";changeTo=" + windowCount + ";一切多");
                if (channelList.get(lastClickIndex).isConnecting()
                        && !channelList.get(lastClickIndex).isOFrameOK() && !channelList.get(lastClickIndex).isIFRAMEOK()) {
                    MyLog.e("JVPlayActivity", "changeWindow,一切多,连接中，O,I没过来，断开视频连接，index=+" + lastClickIndex);
                    PlayUtil.disConnectWindow(lastClickIndex);
                    channelList.get(lastClickIndex).setHasShownNotDratelorDev(false);
                    channelList.get(lastClickIndex).setConnecting(false);
                    channelList.get(lastClickIndex).setConnected(false);
                }
            }
            if (CURRENT_SCREEN_COUNT != windowCount && windowCount == 1) {
                MyLog.e("JVPlayActivity", "changeWindow,now=" + CURRENT_SCREEN_COUNT + ";changeTo=" + windowCount + ";多切一");
                MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-多切1-E");
                mSplitScreenImg.setImageResource(R.drawable.selector_screen_1);
                //创建对话框
                createDialog("", false);
                // 等待片刻后在主线程中真正切换到单分屏
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-1");

                            ArrayList<Channel> mCurrentPageList = manager.getValidChannelList(currentPageIndex);
                            int size = mCurrentPageList.size();
                            for (int i = 0; i < size; i++) {
                                if (mCurrentPageList.get(i).getIndex() != lastClickIndex) {//除当前窗口之外，其他所有的分窗口
                                    MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-多切1-Dis-E");
                                    MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-多切1-Dis-X");
                                }
                            }

                            MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-2");
                            Thread.sleep(400);
                            MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-3");

                            runOnUiThread(new Runnable() {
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
                singleBaseInfo();
            } else {
                MyLog.e("JVPlayActivity", "changeWindow,now=" + CURRENT_SCREEN_COUNT + ";changeTo=" + windowCount + ";非多切一");
                realChangeWindow(windowCount);
            }
            MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-X");


        } catch (Exception e) {
            e.printStackTrace();
        }

        // The play area turns black after every call, even when an exception was printed.
        playBackGroud.setBackgroundColor(getResources().getColor(R.color.black));


    }

    /**
     * 真正的切换分屏操作
     */
    private void realChangeWindow(int windowCount) {
        // Rebuilds the pages for windowCount. CURRENT_SCREEN_COUNT is updated before genPageList
        // so the manager pages with the new count. The page shown is lastClickIndex / windowCount:
        // slot 5 lands on page 1 with four windows, page 0 with nine and page 5 with one.
        // Functions stop when leaving single-window mode.
        createDialog("", false);
        try {

            // 单路切换到多路时停止所有功能
            if (1 == CURRENT_SCREEN_COUNT && windowCount > 1) {
                stopAllFunc();
            }
            // 窗口切换为下面函数需要的参数
            CURRENT_SCREEN_COUNT = windowCount;
            MyLog.e("11", "MyPagerAdapter windowCount = " + windowCount);
            ArrayList mChangeWindowList = manager.genPageList(windowCount);
            MyLog.e("11", "MyPagerAdapter mChangeWindowList = " + mChangeWindowList.size());
            myPagerAdapter.update(mChangeWindowList);

            // Setting the adapter again makes the pager drop the old pages and build the new list.
            playViewPager.setAdapter(myPagerAdapter);
            myPagerAdapter.notifyDataSetChanged();

            currentPageIndex = lastClickIndex >= 0 ? (lastClickIndex / windowCount) : 0;
            // false jumps to the page without a scroll animation.
            playViewPager.setCurrentItem(currentPageIndex, false);
            playViewPager.setDisableSliding(false);
            currentPageChannelList = manager.getValidChannelList(currentPageIndex);
            changeBorder(lastClickIndex >= 0 ? lastClickIndex : 0);

            if (1 != windowCount) {
                // 4分屏为1，9分屏为2
                double sqrtScreen = Math.sqrt(CURRENT_SCREEN_COUNT);
                mutiScreenAdapter.setSelectedIndex((int) (sqrtScreen - 1));
                multiScreenGridView.setVisibility(View.GONE);
            }
            dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 改变一路播放选中状态
     */
    private void changeBorder(int newClick) {
        // Moves the selection mark: the old window gets COLOR_DEFAULT and lastClickIndex takes
        // newClick. With one window the background turns black; with several it gets the selection
        // drawable. Missing views or parents are first built through getPageView. singleBaseInfo
        // runs afterwards even when an exception was printed.
        try {
            if (lastClickIndex != newClick) {
                if (lastClickIndex >= 0) {
                    ((View) manager.getView(lastClickIndex).getParent()).setBackgroundColor(COLOR_DEFAULT);
                }
                lastClickIndex = newClick;
            }

            if (1 == CURRENT_SCREEN_COUNT) {
                if (null == manager.getView(lastClickIndex)) {
                    manager.getPageView(lastClickIndex);
                }
                if (null == manager.getView(lastClickIndex).getParent()) {
                    manager.getPageView(lastClickIndex);
                }
                ((View) manager.getView(lastClickIndex).getParent()).setBackgroundColor(COLOR_BLACK);
            } else {
                if (null == manager.getView(lastClickIndex).getParent()) {
                    manager.getPageView(lastClickIndex);
                }
                View lastview = (View) manager.getView(lastClickIndex).getParent();
                if (null != lastview) {
                    lastview.setBackground(getResources().getDrawable(R.drawable.playwindow_select));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        singleBaseInfo();
    }

    /**
     * 设置云台速度
     */
    public void setPTZSpeed(int speedValue) {
        // Stores the speed on the slot's parent device and updates the bar and label; setProgress
        // also fires onProgressChanged for the new value.
        channelList.get(lastClickIndex).getParent().setPtzSpeed(speedValue);
        ptzSeekBar.setProgress(speedValue);
        ptzSpeedTV.setText(speedValue + "");
    }

    /**
     * 根据不同的类型选择不同的布局
     */
    private void showFuncLayout(boolean isPlayback, int callType) {
        // true shows the function grid and hides the overlays; false shows only the panel at
        // callType. Panel 0 (PTZ) also requests control with getPTZStart and loads the slot's
        // stored speed.
        if (isPlayback) {
            playFuncGridView.setVisibility(View.VISIBLE);
            overlapRL.setVisibility(View.GONE);
        } else {
            playFuncGridView.setVisibility(View.GONE);
            overlapRL.setVisibility(View.VISIBLE);

            for (int j = 0; j < overLayArrayList.size(); j++) {
                overLayArrayList.get(j).setVisibility(View.GONE);
            }

            overLayArrayList.get(callType).setVisibility(View.VISIBLE);
            if (callType == 0) {
                getPTZStart();
                ptzSeekBar.setProgress(channelList.get(lastClickIndex).getYtSpeed());
                ptzSpeedTV.setText(channelList.get(lastClickIndex).getYtSpeed() + "");
            }
        }
    }

    /**
     * 刷新对讲音量动画，每200ms重复一次
     */
    protected void updateMicStatus() {
        // The level is not measured from audio. The int cast of the clock can be negative, % 7
        // gives −6 to 6, and abs turns that into 0 to 6. Example: a value of −15 gives −1, shown
        // as level 1.
        int maxLevel = Math.abs((int) System.currentTimeMillis() % 7);

        leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[maxLevel]);
        rightSingleSoundTrack.setImageResource(rightSoundTrackImgArray[maxLevel]);
        leftDoubleSoundTrack.setImageResource(leftSoundTrackImgArray[maxLevel]);
        rightDoubleSoundTrack.setImageResource(rightSoundTrackImgArray[maxLevel]);
        callMoveBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(horSoundTrackImgArray[maxLevel]), null, null);

        // Posts itself again, so the animation runs until handler.removeCallbacks removes
        // mUpdateMicStatusTimer.
        handler.postDelayed(mUpdateMicStatusTimer, 200);
    }

    /**
     * 显示指定通道的方向箭头
     */
    public void showPTZDirection(int index, int ptzAction,
                                 boolean switchOn, int ledResId) {
        // Maps a PTZ action (8, or 1 to 4) to a view id inside the window's parent and shows or
        // hides that view; action 8 also sets the centre image. Other actions leave the id at −1.
        // In landscape the view is always hidden.
        try {
            if (null == manager.getView(index)) {
                return;
            }
            ViewGroup vg = (ViewGroup) manager.getView(index).getParent();
            int viewId = -1;
            switch (ptzAction) {
                case 8:
                    viewId = 4352;
                    manager.setCenterResId(vg, ledResId);
                    break;
                case 1:
                    viewId = 4353;
                    break;
                case 2:
                    viewId = 4354;
                    break;
                case 3:
                    viewId = 4355;
                    break;
                case 4:
                    viewId = 4356;
                    break;
            }
            boolean flag = switchOn;
            if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
                flag = false;
            }
            manager.setViewVisibility(vg, viewId, flag ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更改指定分屏的连接状态信息（包括Tips显示）
     *
     * @param flag：界面
     *              1、4 正在连接,
     *              2 连接成功,
     *              3 连接失败,
     *              5 未知状态
     */
    public void changeLinkState(int index, int info, int flag) {
        // Sizes scale with the grid: with mScreenWidth 1080 and four windows, the loading image is
        // 1080/10/2 = 54, the state text 270 and the retry image 108 (180 with one window). flag 0
        // shows the add-device view, 1 and 4 the loading text, 2 hides everything, 3 shows the
        // failure view with retry, and 5 the unknown state. Returns early when the window has no
        // view.
        try {
            if (null == manager.getView(index)) {
                return;
            }
            int btnEndSize = testSizeConnectingArray[0];
            int gifWidth = mScreenWidth / 10 / (int) Math.sqrt(CURRENT_SCREEN_COUNT);
            int stateViewWidth = mScreenWidth / 2 / (int) Math.sqrt(CURRENT_SCREEN_COUNT);
            int retryImgWidth = 0;
            if (CURRENT_SCREEN_COUNT == 1){
                retryImgWidth = mScreenWidth / 6;

            }else {
                retryImgWidth = mScreenWidth / 5 / (int) Math.sqrt(CURRENT_SCREEN_COUNT);

            }
            MyLog.e("changeLinkState", "index=" + index + ";gifWidth=" + gifWidth + ";retryImgWidth=" + retryImgWidth + ";stateViewWidth=" + stateViewWidth);
            if (CURRENT_SCREEN_COUNT > 1) {
                // Example: nine windows give getIndexByScreen(9) + 1 = 2, so text size 8.
                btnEndSize = testSizeConnectingArray[getIndexByScreen(CURRENT_SCREEN_COUNT) + 1];
            }


            ViewGroup vg = (ViewGroup) manager.getView(index).getParent();

            switch (flag) {

                case 0:
                    manager.setViewVisibility(vg, 4374, View.VISIBLE);
                    manager.setViewVisibility(vg, 4360, View.GONE);
                    manager.setViewVisibility(vg, 4361, View.GONE);
                    manager.setViewVisibility(vg, 4359, gifWidth, View.GONE);
                    break;
                case 1:
                case 4:// 连接中
                    manager.setViewVisibility(vg, 4360, View.VISIBLE);
                    manager.setViewVisibility(vg, 4361, View.GONE);
                    manager.setViewVisibility(vg, 4374, View.GONE);

                    manager.setViewVisibility(vg, 4369, stateViewWidth, View.VISIBLE);

                    manager.setViewVisibility(vg, 4359, gifWidth, View.VISIBLE);
                    if (PlaySettings.getInstance().isDebugMode()) {
                        manager.setInfo(vg, 4358, index +
                                ";" + getResources().getString(info), btnEndSize);
                    } else {
                        manager.setInfo(vg, 4358,
                                getResources().getString(info), btnEndSize);
                    }
                    break;
                case 2:// 连接成功
                    MyLog.e("JVPlayActivity", "77777777777AboutPlay_55-connectChange-iOK-index=" + index + "隐藏相关logo");
                    manager.setViewVisibility(vg, 4360, View.GONE);
                    manager.setViewVisibility(vg, 4361, View.GONE);
                    manager.setViewVisibility(vg, 4374, View.GONE);
                    break;
                case 3:// 连接失败
                    manager.setViewVisibility(vg, 4360, View.GONE);
                    manager.setViewVisibility(vg, 4374, View.GONE);
                    manager.setViewVisibility(vg, 4361, View.VISIBLE);

                    manager.setViewVisibility(vg, 4357, retryImgWidth, View.VISIBLE);
                    // The "check method" link appears only for a known error message and at most
                    // four windows.
                    if (PlayConsts.linkFailedMap.containsKey(channelList.get(index).getErrorMsg())
                            && CURRENT_SCREEN_COUNT <= 4) {
                        manager.setViewVisibility(vg, 4368, View.VISIBLE);
                        if (PlaySettings.getInstance().isDebugMode()) {
                            manager.setInfo(vg, 4372,
                                    index + ";" + getResources().getString(R.string.connect_failed), btnEndSize);
                        } else {
                            manager.setInfo(vg, 4372,
                                    getResources().getString(R.string.connect_failed), btnEndSize);
                        }
                        manager.setInfo(vg, 4368,
                                getResources().getString(R.string.check_method), btnEndSize);
                    } else {
                        manager.setViewVisibility(vg, 4368, View.GONE);
                        if (PlaySettings.getInstance().isDebugMode()) {
                            manager.setInfo(vg, 4372,
                                    index + ";" + getResources().getString(info), btnEndSize);
                        } else {
                            manager.setInfo(vg, 4372,
                                    getResources().getString(info), btnEndSize);
                        }
                    }
                    break;
                case 5:
                    manager.setViewVisibility(vg, 4360, View.GONE);
                    manager.setViewVisibility(vg, 4361, View.VISIBLE);
                    manager.setViewVisibility(vg, 4368, View.GONE);
                    manager.setViewVisibility(vg, 4374, View.GONE);
                    manager.setInfo(vg, 4372,
                            getResources().getString(R.string.unknown), btnEndSize);
                    break;
                default:
                    switch (flag) {
                        case 4643:// 隐藏非官方设备提示
                            manager.setViewVisibility(vg, 4373, View.GONE);
                            break;
                        case 4644:// 显示非官方设备提示，3秒后隐藏
                            // The notice depends on the selected slot's parent, not on index. It
                            // appears only in single-window mode when the parent device check is
                            // false, and message 4643 is posted 3000 ms later.
                            boolean isJuanYunDev = channelList.get(lastClickIndex).getParent().isDratelorDevice();
                            MyLog.e("changeLinkState2222", "index=" + index + ";device=" + channelList.get(lastClickIndex).getParent().getFullNo()
                                    + ";isJVDev=" + channelList.get(lastClickIndex).getParent().isDratelorDevice());
                            if (!isJuanYunDev && CURRENT_SCREEN_COUNT == 1) {
                                manager.setViewVisibility(vg, 4373, View.VISIBLE);
                                handler.sendMessageDelayed(handler.obtainMessage(4643, index, 0, null),
                                        3 * 1000);
                            }
                            break;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回退事件处理
     */
    private void backMethod() {
        // In landscape the back action only returns to portrait. In portrait it marks finishing,
        // shows a wait dialog, stops functions, and lets DisConnectAllThread disconnect every
        // window and finish.
        finishing = false;
        if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {// 横屏时先切回竖屏
            changeOrientation();
        } else {// 竖屏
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
     * 抬起和长按离开时候，停止通话
     */
    private void stopLocalRecord() {
        // Same teardown as releasing the one-way talk button.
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




    protected StreamAdapter streamAdapter;// 码流适配器
    private PopupWindow streamPopupWindow;

    protected ListView streamLV;// 选择码流
    protected CustomDialog mSaveViewDialog;//对话框

    boolean helperEnabled = false;

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Click router for the portrait and landscape controls. Most actions work on the selected
        // slot, and many first require one window (MultiScreenTo1) or a received I-frame
        // (allowFunction).
        int id = v.getId();

        // The sound block is a separate if; the split-screen chain below is checked after it, but
        // none of its ids match these.
        if (id == R.id.device_voice || id == R.id.sound_himg || id == R.id.sound_himg) {
            // Sound toggles only for one filled, connected window that is not in a call; sound()
            // returns the new state.
            if (MultiScreenTo1()) {
                if (channelList.get(lastClickIndex).isEmpty()) {
                    ToastUtils.show(JVPlayLiveNewActivity.this, "请先添加设备");
                    return;
                }

                if (channelList.get(lastClickIndex).isVoiceCalling()) {
                    ToastUtils.show(JVPlayLiveNewActivity.this, R.string.sound_forbidden);
                    return;
                }
                if (!channelList.get(lastClickIndex).isConnected()) {
                    ToastUtils.show(JVPlayLiveNewActivity.this, R.string.wait_connect);
                    return;
                }
                if (sound(lastClickIndex)) {// 当前打开声音
                    mSoundImg.setImageResource(R.drawable.selector_play_soundon);
                    soundHImg.setImageResource(R.drawable.selector_play_soundon);
                } else {// 当前关闭声音
                    mSoundImg.setImageResource(R.drawable.selector_play_soundoff);
                    soundHImg.setImageResource(R.drawable.selector_play_soundoff);
                }
            }

        }
        if (id == R.id.split_screen_v)
            showSplitScreenPopupWindow();


        // 竖屏功能按钮----------------------------------------------------------
        else if (id == R.id.device_tag || id == R.id.device_live_hor_tag) {
            if (MultiScreenTo1()) {
                setLocalTagImg();
            }

        } else if (id == R.id.device_Stream) {
            // In multi-window mode MultiScreenTo1 starts the switch and returns false, and the
            // popup still opens.
            if (MultiScreenTo1()) {
                if (channelList.get(lastClickIndex).isEmpty()) {
                    ToastUtils.show(JVPlayLiveNewActivity.this, "请先添加设备");
                    return;
                }
            }
            showPopupWindow();

        } else if (id == R.id.device_live_capture) {
            if (MultiScreenTo1())
                showCapturePopupWindow(this.capture(lastClickIndex));

        } else if (id == R.id.device_live_record) {
            if (MultiScreenTo1()) {
                if (this.record(lastClickIndex,
                        channelList.get(lastClickIndex).getChannel(), true,
                        channelList.get(lastClickIndex).isSupportVIFrame())) {// 当前录制
                    mRecordBtn.setImageResource(R.mipmap.device_live_record_stop);
                } else {// 当前没有录制
                    mRecordBtn.setImageResource(R.mipmap.device_live_record_default);
                }
            }

        } else if (id == R.id.device_live_playback) {
            if (MultiScreenTo1()) {
                remotePlay();
            }

        } else if (id == R.id.device_live_ptz) {
            if (MultiScreenTo1()) {
                if (!PermissionUtil.checkOperaPermission(channelList
                        .get(lastClickIndex).getPermission(), 3)) {
                    ToastUtils.show(JVPlayLiveNewActivity.this, "没有操作权限");
                    return;
                }
                ptzSpeedStrTV.setVisibility(View.GONE);
                ptzSeekBar.setVisibility(View.VISIBLE);
                ptzSpeedTV.setVisibility(View.VISIBLE);
                showFuncLayout(false, 0);
            }
        }
        // 横屏功能按钮----------------------------------------------------------
        else if (id == R.id.ptz_himg) {
            // Landscape PTZ needs the I-frame and permission level 3. Opening the pad requests
            // control; closing only hides it.
            if (!allowFunction())
                return;

            if (!PermissionUtil.checkOperaPermission(
                    channelList.get(lastClickIndex).getPermission(), 3)) {
                ToastUtils.show(JVPlayLiveNewActivity.this, "没有操作权限");
                return;
            }
            if (mHorPtzLayout.getVisibility() == View.VISIBLE) {
                ptzHImg.setImageResource(R.mipmap.device_live_hor_ptz_default);
                mHorPtzLayout.setVisibility(View.GONE);
            } else {
                ptzHImg.setImageResource(R.mipmap.device_live_hor_ptz_pressed);
                mHorPtzLayout.setVisibility(View.VISIBLE);
                getPTZStart();
            }

        } else if (id == R.id.device_live_hor_stream) {
            if (channelList.get(lastClickIndex).isEmpty()) {
                ToastUtils.show(JVPlayLiveNewActivity.this, "请先添加设备");
                return;
            }
            showHorPopupWindow();

        } else if (id == R.id.linkstate_textview) {
            // Debug action: asks PlayUtil whether the helper is enabled for the parent device and
            // shows the answer.
            helperEnabled = PlayUtil.hasEnableHelper(channelList.get(lastClickIndex).getParent().getFullNo());
            ToastUtils.show(JVPlayLiveNewActivity.this, "小助手获取结果=" + helperEnabled);
        }

        else if (id == R.id.left_himg) {// 取消全屏
            changeOrientation();
        } else if (id == R.id.left_btn) {
            backMethod();
        } else if (id == R.id.full_img) {//全屏
            // The landscape title is set before the switch; an empty slot shows no title.
            if (channelList.get(lastClickIndex).isEmpty()) {
                titleH.setText("");
            } else {
                titleH.setText(channelList.get(lastClickIndex).getChannelName());// 设置标题
            }

            changeOrientation();
        } else if (id == R.id.right_btn) {
            //分屏列表显示
            if (multiScreenGridView.getVisibility() == View.VISIBLE) {
                multiScreenGridView.setVisibility(View.GONE);
            } else {
                multiScreenGridView.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.doublecall_ver_btn) {
            if (!allowFunction())
                return;


            // Two-way talk needs one window, so the switch is started first and doubleCall then
            // toggles the call on the selected slot.
            changeOneScreen();
            doubleCall();
        } else if (id == R.id.capture_himg) {
            if (!allowFunction())
                return;

            changeOneScreen();
            showCapturePopupWindow(this.capture(lastClickIndex));// 截图
        } else if (id == R.id.record_himg) {// 录像
            if (!allowFunction())
                return;

            changeOneScreen();
            if (this.record(lastClickIndex,
                    channelList.get(lastClickIndex).getChannel(), true,
                    channelList.get(lastClickIndex).isSupportVIFrame())) {// 当前录制
                recordHImg.setImageResource(R.drawable.ic_recording_land);
                playFuncAdapter.setRecordOpen(true);
            } else {// 当前没有录制
                recordHImg
                        .setImageResource(R.mipmap.device_live_hor_record_default);
                playFuncAdapter.setRecordOpen(false);
            }
            playFuncAdapter.notifyDataSetChanged();
        } else if (id == R.id.call_himg) {
            if (!allowFunction())
                return;

            // The label comes from isSingleVoice() as left by the previous callMethod(), before
            // this call updates it. callMethod() runs on both branches.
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
            if (!allowFunction())
                return;


            changeOneScreen();
            remotePlay();
        } else if (id == R.id.changestream_himg) {
            if (!allowFunction())
                return;

            // Only parent device types 4 and 5 offer a stream change; a negative selected index
            // asks the user to update the device.
            changeStreamAdapter.setSelectedIndex(channelList.get(lastClickIndex).getStreamIndex());
            if ((channelList.get(lastClickIndex).getParent().getDeviceType() != 4)
                    && (channelList.get(lastClickIndex).getParent().getDeviceType() != 5)) {
                ToastUtils.show(JVPlayLiveNewActivity.this, getString(R.string.device_not_support_this_func));
            } else if (changeStreamAdapter.getSelectedIndex() < 0) {
                ToastUtils.show(JVPlayLiveNewActivity.this, getString(R.string.update_device_to_support_this_func));
            } else {
                popStreamWindow();
            }
        }

    }


    /**
     * 判断当前是否只有一屏
     */
    private boolean MultiScreenTo1() {
        // True in single-window mode. Otherwise it starts the switch to one window, shows a toast
        // and returns false, so the caller skips its action.
        if (1 == CURRENT_SCREEN_COUNT) {
            return true;
        } else {
            //切换成单屏
            changeOneScreen();
            //请稍等，切换成单屏播放
            ToastUtils.show(JVPlayLiveNewActivity.this, R.string.wait_change_one_screen);
            //更新底部基本布局
            singleBaseInfo();
            return false;
        }
    }

    /**
     * Sets the grid and landscape favourite state from the saved-channel store; empty slots show
     * as not saved.
     */
    private void showLocalTagImg() {
        Channel channel = channelList.get(lastClickIndex);
        if (channel.isEmpty()) {
            playFuncAdapter.setSaved(false);
            playFuncAdapter.notifyDataSetChanged();
            deviceHTag.setImageResource(R.mipmap.icon_save_hor_default);
            return;
        }
        LocalChannel localChannel = new LocalChannel(channel.getChannelid(),
                channel.getChannelName(), channel.getPermission());
        if (ChannelsUtil.checkChannelStatus(localChannel)) {
            playFuncAdapter.setSaved(true);
            playFuncAdapter.notifyDataSetChanged();
            deviceHTag.setImageResource(R.mipmap.icon_save_hor_pressed);
        } else {
            playFuncAdapter.setSaved(false);
            playFuncAdapter.notifyDataSetChanged();
            deviceHTag.setImageResource(R.mipmap.icon_save_hor_default);
        }
    }

    /**
     * Toggles the saved state: a saved channel is removed, an unsaved one added, and both icons
     * follow.
     */
    private void setLocalTagImg() {
        Channel channel = channelList.get(lastClickIndex);
        if (channel.isEmpty()) {
            ToastUtils.show(JVPlayLiveNewActivity.this, "请先添加设备");
            return;
        }
        LocalChannel localChannel = new LocalChannel(channel.getChannelid(),
                channel.getChannelName(), channel.getPermission());
        if (ChannelsUtil.checkChannelStatus(localChannel)) {
            ChannelsUtil.deleteChannel(localChannel);
            playFuncAdapter.setSaved(false);
            playFuncAdapter.notifyDataSetChanged();
            deviceHTag.setImageResource(R.mipmap.icon_save_hor_default);
        } else {
            ChannelsUtil.addChannel(localChannel);
            playFuncAdapter.setSaved(true);
            playFuncAdapter.notifyDataSetChanged();
            deviceHTag.setImageResource(R.mipmap.icon_save_hor_pressed);
        }
    }

    /**
     * 当前显示的窗口是否都为空
     *
     * @return
     */
    private boolean checkEmpty() {
        //1分屏
        boolean isEmpty = true;
        // Checks only the windows on screen. With four windows it checks the page of the selected
        // slot: slots 0–3, slots 4–7, or slot 8 alone, so lastClickIndex 6 checks 4 to 7. With
        // nine windows it checks all nine, and other counts return true.
        if (CURRENT_SCREEN_COUNT == 1) {
            isEmpty = channelList.get(lastClickIndex).isEmpty();
        }
        //4分屏
        else if (CURRENT_SCREEN_COUNT == 4) {
            if (lastClickIndex < 4) {
                for (int i = 0; i < 4; i++) {
                    if (!channelList.get(i).isEmpty()) {
                        isEmpty = false;
                    }
                }
            } else if (lastClickIndex < 8) {
                for (int i = 4; i < 8; i++) {
                    if (!channelList.get(i).isEmpty()) {
                        isEmpty = false;
                    }
                }
            } else if (lastClickIndex == 8) {
                isEmpty = channelList.get(lastClickIndex).isEmpty();
            }
        }

        //9分屏
        else if (CURRENT_SCREEN_COUNT == 9) {
            for (Channel channel : channelList) {
                if (!channel.isEmpty()) {
                    isEmpty = false;
                }
            }
        }

        return isEmpty;
    }


    /**
     * 显示命名对话框
     */
    public void showSaveViewDialog() {
        // The field is prefilled with localViewName and the cursor placed after it.
        final CustomDialog.Builder builder = new CustomDialog.Builder(this);
        View saveView = LayoutInflater.from(this).inflate(R.layout.dialog_save_view, null);
        final EditText mViewName = (EditText) saveView.findViewById(R.id.save_view_et);
        mViewName.setText(localViewName);
        mViewName.setSelection(localViewName.length());

        mSaveViewDialog = builder.setTitle(getString(R.string.save_view))
                .setContentView(saveView)
                .setMessage(null)
                .setPositiveButton(getString(R.string.save),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                String newName = mViewName.getText().toString();
                                // An empty name shows a toast and leaves the dialog open. When
                                // editing a view that came with a name, the name is saved without
                                // a duplicate check; a new view with a taken name shows a toast
                                // and the dialog stays open.
                                if (!newName.equals("")) {
                                    if (localViewName != null && !localViewName.equals("")) {
                                        saveLocalView(newName);
                                    } else {
                                        if (LocalViewUtil.checkLocalViewStatus(newName)) {
                                            ToastUtils.show(JVPlayLiveNewActivity.this, "视图名称已经存在");
                                            return;
                                        } else {
                                            saveLocalView(newName);
                                        }
                                    }
                                    dialog.dismiss();
                                } else {
                                    ToastUtils.show(JVPlayLiveNewActivity.this, "请输入视图名称");
                                }
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .create();
        mSaveViewDialog.show();
    }

    /**
     * 关闭命名对话框
     */
    public void dismissViewDialog() {
        if (mSaveViewDialog != null) {
            if (mSaveViewDialog.isShowing()) {
                mSaveViewDialog.dismiss();
            }
            mSaveViewDialog = null;
        }
    }

    //=================================保存本地方案

    private void saveLocalView(String viewName) {
        // Saving under the current view's name deletes the old entry first, so it is replaced
        // rather than duplicated. The channel list follows checkEmpty's slot ranges; on the last
        // page of the four-window layout, slot 8 is saved with three empty placeholders so the
        // view still has four entries. Subscribers get a LocalViewEvent afterwards.
        if (viewName.equals(localViewName)) {
            LocalViewUtil.deleteLocalView(viewName);
        }
        //新的方案
        LocalView localView = new LocalView();
        //窗口数量
        localView.setWindows(CURRENT_SCREEN_COUNT);

        //添加到集合
        ArrayList<LocalViewChannel> localChannels = new ArrayList<>();

        //判断当前是几分屏
        //单屏
        if (CURRENT_SCREEN_COUNT == 1) {
            //保存当前通道
            localChannels.add(new LocalViewChannel(channelList.get(lastClickIndex).getChannelName(),
                    channelList.get(lastClickIndex).getChannelid(), channelList.get(lastClickIndex).getDeviceid(), false));
        }
        //4分屏
        else if (CURRENT_SCREEN_COUNT == 4) {
            //保存上面四个窗口
            if (lastClickIndex < 4) {
                for (int i = 0; i < 4; i++) {
                    Channel channel = channelList.get(i);
                    if (channel.isEmpty()) {
                        localChannels.add(new LocalViewChannel("", "", "", true));
                    } else {
                        localChannels.add(new LocalViewChannel(channel.getChannelName(),
                                channel.getChannelid(), channel.getDeviceid(), false));
                    }
                }
            }
            //保存下面四个窗口
            else if (lastClickIndex < 8) {
                for (int i = 4; i < 8; i++) {
                    Channel channel = channelList.get(i);
                    if (channel.isEmpty()) {
                        localChannels.add(new LocalViewChannel("", "", "", true));
                    } else {
                        localChannels.add(new LocalViewChannel(channel.getChannelName(),
                                channel.getChannelid(), channel.getDeviceid(), false));
                    }
                }
            }
            //保存第九个窗口,其余补空
            else if (lastClickIndex == 8) {
                //第九个窗口对应的实体
                LocalViewChannel localViewChannel = new LocalViewChannel(
                        channelList.get(lastClickIndex).getChannelName(),
                        channelList.get(lastClickIndex).getChannelid(), channelList.get(lastClickIndex).getDeviceid(), false);
                localChannels.add(localViewChannel);
                for (int i = 0; i < 3; i++) {
                    localChannels.add(new LocalViewChannel("", "", "", true));
                }
            }
        }

        //9分屏
        else if (CURRENT_SCREEN_COUNT == 9) {
            for (Channel channel : channelList) {
                if (channel.isEmpty()) {
                    localChannels.add(new LocalViewChannel("", "", "", true));
                } else {
                    localChannels.add(new LocalViewChannel(channel.getChannelName(),
                            channel.getChannelid(), channel.getDeviceid(), false));
                }
            }
        }
        //保存名字
        localView.setName(viewName);
        //方案
        localView.setmChannelList(localChannels);
        //保存到本地
        LocalViewUtil.addLocalView(localView);
        //发送刷新方案事件
        EventBus.getDefault().post(new LocalViewEvent());
    }


    private void changeOneScreen() {
        // No-op in single-window mode.
        if (1 == CURRENT_SCREEN_COUNT) {
            return;
        }
        changeWindow(1);
    }

    /*------------------------------------------------------实时播放------------------------------------------------------*/

    /**
     * 初始化码流窗口
     */
    protected void initStreamPopuptWindow() {
        // Stream list popup: items come from array_stream_3, and a tap calls changeStream with the
        // item position and closes the popup. The popup is mScreenWidth/5 by mScreenWidth/4 and
        // focusable.
        View streamView = LayoutInflater.from(this).inflate(
                R.layout.popwindow_stream, null);
        streamLV = (ListView) streamView.findViewById(R.id.stream_listview);
        streamAdapter = new StreamAdapter(this);
        streamAdapter.setData(getResources().getStringArray(R.array.array_stream_3), null);// 列表项赋值
        streamLV.setAdapter(streamAdapter);

        streamLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                changeStream(position);
                streamPopupWindow.dismiss();
            }
        });

        streamPopupWindow = new PopupWindow(streamView,
                mScreenWidth / 5, mScreenWidth / 4, true);
        streamPopupWindow.setTouchable(true);
        // The interceptor returns false, so touches reach the popup as usual.
        streamPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        streamPopupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.icon_transparent));
    }

    /**
     * 码流切换PopupWindow
     */
    public void popStreamWindow() {
        // Toggles the stream list above the landscape stream icon, moved left by mScreenWidth/15
        // and up by the popup height plus mScreenWidth/45. Example: width 1080 and popup height
        // 270 give 72 px left and 294 px above the icon's top.
        if (!allowFunction())
            return;

        if (streamPopupWindow != null) {
            if (streamPopupWindow.isShowing()) {
                streamPopupWindow.dismiss();
            } else {
                int[] location = new int[2];
                changeStreamHImg.getLocationOnScreen(location);
                streamPopupWindow.showAtLocation(changeStreamHImg,
                        Gravity.NO_GRAVITY, location[0] - mScreenWidth / 15, location[1]
                                - streamPopupWindow.getHeight() - mScreenWidth / 45);
            }
        } else {
            // Builds the popup again when it is missing.
            initStreamPopuptWindow();

            int[] location = new int[2];
            changeStreamHImg.getLocationOnScreen(location);
            streamPopupWindow.showAtLocation(changeStreamHImg, Gravity.NO_GRAVITY,
                    location[0] - mScreenWidth / 15, location[1]
                            - streamPopupWindow.getHeight() - mScreenWidth / 45);
        }
    }


    /**
     * 播放界面是否允许其它功能(此时I帧是否返回)
     */
    private boolean allowFunction() {
        // True once the selected slot has its I-frame; otherwise a wait toast.
        if (channelList.get(lastClickIndex).isIFRAMEOK()) {
            return true;
        } else {
            ToastUtils.show(JVPlayLiveNewActivity.this, R.string.wait_connect);
            return false;
        }
    }

    /**
     * 点对点通话
     */
    public void callMethod() {
        // Stops the level animation, then, for a channel that supports voice, closes sound and
        // toggles talk: parent type 2 uses one-way talk, other types two-way.
        handler.removeCallbacks(mUpdateMicStatusTimer);
        if (channelList.get(lastClickIndex).isSupportVoice()) {// 支持对讲
            closeSound();

            if (2 == channelList.get(lastClickIndex).getParent().getType()) {//只能单向对讲
                channelList.get(lastClickIndex).setSingleVoice(true);
                singleCall();
            } else {//双向对讲
                channelList.get(lastClickIndex).setSingleVoice(false);
                doubleCall();
            }
        } else {

            ToastUtils.show(JVPlayLiveNewActivity.this,
                    R.string.device_not_support_this_func);
        }
    }


    /**
     * 单向通话---点对点
     */
    public void singleCall() {
        // Toggles one-way talk: a running call stops talk and monitoring and resets the display;
        // otherwise a toast is shown and talk (false) and monitoring start.
        MyLog.e("JVPlayActivity", "CallChat_singleCall_E");
        channelList.get(lastClickIndex).setSingleVoice(true);
        if (channelList.get(lastClickIndex).isVoiceCalling()) {
            MyLog.e("JVPlayActivity", "CallChat_singleCall_1");
            PlayUtil.stopVoiceCall(lastClickIndex);// 关闭对讲
            MyLog.e("JVPlayActivity", "CallChat_singleCall_2");
            PlayUtil.stopAudioMonitor(lastClickIndex);// 关闭音频监听
            MyLog.e("JVPlayActivity", "CallChat_singleCall_3");
            resetSingleCallShow();// 按钮状态
        } else {
            ToastUtils.show(JVPlayLiveNewActivity.this, R.string.openning_call);

            MyLog.e("JVPlayActivity", "CallChat_singleCall_1");
            PlayUtil.startVoiceCall(lastClickIndex, false);// 开启对讲
            MyLog.e("JVPlayActivity", "CallChat_singleCall_2");
            PlayUtil.startAudioMonitor(lastClickIndex);// 开启音频监听
            MyLog.e("JVPlayActivity", "CallChat_singleCall_3");
        }
        MyLog.e("JVPlayActivity", "CallChat_singleCall_X");
    }




	/**** right ****/
	private ImageView recordHImg, soundHImg, leftSingleSoundTrack,
			rightSingleSoundTrack, leftDoubleSoundTrack, rightDoubleSoundTrack,
			mSoundImg, mPtzImg;// 功能布局相关
	/******************* view *************************/
	/**** left ****/
	private Button doubleCallBtn, callMoveBtn;
	private CustomDialog mLiveDialog;
	private CustomDialog mDeleteDialog;// 删除对话框


	/**
	 * Toggles two-way talk. Stopping shows a dialog, turns the talk source off, stops the call and
	 * resets the display; starting calls startVoiceCall(true), then turns the talk source on.
	 */
	public void doubleCall() {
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
			ToastUtils.show(JVPlayLiveNewActivity.this,
					R.string.openning_call);
			MyLog.e("JVPlayActivity", "CallChat_doubleCall_1");
			PlayUtil.startVoiceCall(lastClickIndex, true);
			MyLog.e("JVPlayActivity", "CallChat_doubleCall_2");
			PlayUtil.setTalkSource(lastClickIndex, true);
			MyLog.e("JVPlayActivity", "CallChat_doubleCall_3");
		}
		MyLog.e("JVPlayActivity", "CallChat_doubleCall_X");
	}

	/**
	 * 重置单向通讯图标
	 */
	public void resetSingleCallShow() {
		// Stops the animation, restores level 0, hides the landscape call button and shows the
		// grid again.
		handler.removeCallbacks(mUpdateMicStatusTimer);
		leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[0]);
		rightSingleSoundTrack.setImageResource(rightSoundTrackImgArray[0]);
		callMoveBtn.setVisibility(View.GONE);
		showFuncLayout(true, 0);
	}

	/**
	 * 重置双向通讯图标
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
	 * Like changeMixStream, plus the grid selection and the "changing" banner; it disconnects the
	 * window and calls manager.destroy. The reconnect at the new stream comes from onHandler on
	 * the disconnect event, and the banner hides on the next connected event.
	 */
	public void changeStream(int changeIndex) {
		streamIndex = channelList.get(lastClickIndex).getStreamIndex();
		Log.e("11111","changeIndex== "+changeIndex+"streamIndex=="+streamIndex);
		if(changeIndex==streamIndex){
			return;
		}
		streamIndex=changeIndex;
		changingStream = true;
		changeStreamAdapter.setSelectedIndex(streamIndex);
		changeStreamTextColor(true, changeIndex);
		PlayUtil.disConnectWindow(lastClickIndex);
		manager.destroy();
	}

	/**
	 * Builds start or end text, stream name and closing text, and colours the name. Example: a
	 * name at offset 5 with length 2 is coloured from 5 to 7. indexOf finds the first occurrence.
	 * Both control overlays are hidden.
	 */
	public void changeStreamTextColor(boolean isAddColor, int changeStreanIndex) {
		playHorRL.setVisibility(View.GONE);
		playVerRL.setVisibility(View.GONE);
		String changeString = getResources().getStringArray(R.array.array_stream_3)[changeStreanIndex];
		String streamString;
		if (isAddColor) {
			streamString = getResources().getString(R.string.changestream_start1)
					+ changeString
					+ getResources().getString(R.string.changestream_start2);
		} else {
			streamString = getResources().getString(R.string.changestream_end1)
					+ changeString
					+ getResources().getString(R.string.changestream_end2);
		}

		int FStart = streamString.indexOf(changeString);
		int FEnd = FStart + changeString.length();

		SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(
				streamString);
		mSpannableStringBuilder.setSpan(new ForegroundColorSpan(getResources()
						.getColor(R.color.main1)), FStart, FEnd,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		streamChangingTV.setText(mSpannableStringBuilder);
		streamChangingTV.setVisibility(View.VISIBLE);
	}


	/**
	 * 远程回放
	 */
	public void remotePlay() {
		// Needs permission level 2 and a connected slot. Stops functions, disconnects, waits 200
		// ms on this thread, and opens playback with the channel as JSON; result code 1002 comes
		// back to onActivityResult.
		Channel channel = channelList.get(lastClickIndex);
		if (!PermissionUtil.checkOperaPermission(channel.getPermission(), 2)) {
			ToastUtils.show(JVPlayLiveNewActivity.this, "没有操作权限");
			return;
		}
		if (channel != null && channel.isConnected()) {
			stopAllFunc();
			PlayUtil.disConnectWindow(lastClickIndex);
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			NodeBean.Channel mNodeBean = new NodeBean.Channel();
            mNodeBean.setId(channel.getChannelid());
            mNodeBean.setName(channel.getChannelName());
            mNodeBean.setDevice_id(channel.getDeviceid());
			Intent intent = new Intent();
			intent.setClass(JVPlayLiveNewActivity.this,JVNewRemotePlayActivity.class);
			intent.putExtra("isEmpty", false);
			Gson gson = new Gson();
			String json = gson.toJson(mNodeBean);
			intent.putExtra("devicejson",json);
			startActivityForResult(intent, 1002);
		}
	}


	/******** 功能类 *******************************************************************************/
	/**
	 * 关闭语音
	 */
	private void closeCall() {
		// Ends a running call with the teardown that matches its mode.
		if (channelList != null && channelList.size() > 0) {
			if (channelList.get(lastClickIndex).isVoiceCalling()) {
				MyLog.e("JVPlayActivity", "changeOrientation-is calling-stopCall");
				if(channelList.get(lastClickIndex).isSingleVoice()){
					PlayUtil.stopVoiceCall(lastClickIndex);
					PlayUtil.stopAudioMonitor(lastClickIndex);
					resetSingleCallShow();
				}else{
					PlayUtil.setTalkSource(lastClickIndex, false);
					PlayUtil.stopVoiceCall(lastClickIndex);
					resetDoubleCallShow();
				}
			}
		}
	}

	/**
	 * 关闭声音
	 */
	private void closeSound() {
		// isPlayingAudio comes from the parent class; only a playing slot is muted.
		if (isPlayingAudio) {
			PlayUtil.stopAudioMonitor(lastClickIndex);
			isPlayingAudio = false;
			soundHImg.setImageResource(R.drawable.ic_sound_off_hor);
			mSoundImg.setImageResource(R.drawable.selector_play_soundoff);
			playFuncAdapter.setSoundOpen(isPlayingAudio);
			playFuncAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 关闭录像
	 */
	private void closeRecord() {
		// record(..., true) toggles, so calling it while recording stops it; the icons reset
		// either way.
		if (recording) {
			Channel channel = channelList.get(lastClickIndex);
			record(lastClickIndex, channel.getChannel(), true,
					channel.isSupportVIFrame());
		}
		recordHImg.setImageResource(R.mipmap.device_live_hor_record_default);
		playFuncAdapter.setRecordOpen(false);
		playFuncAdapter.notifyDataSetChanged();
	}

	/**
	 * Stops every running function in order: recording, sound, talk, overlays; PTZ is released
	 * only if control was held. Runs before disconnects, page switches, pauses and leaving.
	 */
	public void stopAllFunc() {
		closeRecord();
		MyLog.e("8888888888", "stopAllFunc--closeRecord-X,recording="
				+ recording);
		closeSound();
		closeCall();
		showFuncLayout(true, 0);
		if (isPtzing) {
			getPTZStop();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled. 1000 fills slots, starting from the selected one, with the
		// picked channels at stream 1. 1002, after playback, clears the slot's link flags and goes
		// back.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1000:// 添加通道,然后直接播放
					ArrayList<NodeBean.Channel> list = (ArrayList<NodeBean.Channel>) data.getSerializableExtra("SELECT_CHANNEL_LIST");
					getMultiPlayUrl(list,1);
					break;
				case 1002:
					channelList.get(lastClickIndex).setConnected(false);
					channelList.get(lastClickIndex).setConnecting(false);
					channelList.get(lastClickIndex).setIFRAMEOK(false);
					channelList.get(lastClickIndex).setOFrameOK(false);
					backMethod();
					MyLog.e("JVPlayActivity", "errorCode = "+ data.getIntExtra("errorCode", 0));

					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void showLiveWifiAlarm() {
		// Built once and reused; confirming fetches the URL for the selected slot again.
		if (mLiveDialog == null) {
			mLiveDialog = new CustomDialog.Builder(this)
					.setMessage(getString(R.string.mobile_net_tip))
					.setNegativeButton(getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int which) {
									dialog.dismiss();
								}
							})
					.setPositiveButton(getString(R.string.sure),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int which) {
									dialog.dismiss();
									retryGetStreamPlayUrl();
								}
							})
					.create();
		}
		mLiveDialog.show();
	}






	/** 删除窗口 ********************************************************************************************/
	private void showDeleteDialog(final int index) {
		// Confirming on an active window marks deleteChannel and disconnects it, and the slot is
		// emptied when the disconnect event reaches onHandler. An idle window is emptied at once.
		// The landscape title is cleared in both cases.
		mDeleteDialog = new CustomDialog.Builder(JVPlayLiveNewActivity.this)
				.setMessage(getString(R.string.delete_device_channel))
				.setPositiveButton(getString(R.string.sure),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								if (channelList.get(index).isConnected()
										|| channelList.get(index)
										.isConnecting()) {
									lastClickIndex = index;
									deleteChannel = true;
									Log.d("JVPlayActivity",
											"del channel = " + lastClickIndex);
									PlayUtil.disConnectWindow(lastClickIndex);
									dialog.dismiss();
								} else {
									channelList.get(index).setEmpty(true);
									changeLinkState(index, R.string.add_device,
											0);
									dialog.dismiss();
									showLocalTagImg();
								}

								titleH.setText("");
							}
						})
				.setNegativeButton(getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								dialog.dismiss();
							}
						}).create();
		mDeleteDialog.show();

	}
	private void closeDeleteDialog(){
		if(mDeleteDialog != null){
			if(mDeleteDialog.isShowing()){
				mDeleteDialog.dismiss();
			}
			mDeleteDialog=null;
		}
	}

	/**
	 * Pages are the views from manager.genPageList, and each view serves as its own key.
	 */
	private class MyPagerAdapter extends PagerAdapter {

		private ArrayList<View> list;

		/**
		 * A null list keeps the previous pages.
		 */
		public void update(ArrayList<View> list) {
			MyLog.e("JVPlayActivity", "MyPagerAdapter update size = "
					+ (list != null ? list.size() : 0));
			if (list != null) {
				this.list = list;
			}
		}

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			if (list != null && list.size() > position) {
				container.removeView(list.get(position));

				// In single-window mode the page position equals the slot; a connected window
				// scrolled away is disconnected unless it is the selected one.
				if (1 == CURRENT_SCREEN_COUNT) {
					Channel channel = manager.getChannel(position);
					if (channel.isConnected()) {
						if (lastClickIndex != channel.getIndex()) {
							PlayUtil.disConnectWindow(channel.getIndex());
						}
					}
				}
			}
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			if (list != null && list.size() > position) {
				if (list.get(position) == null) {
					// A missing page asks the manager to build views for that position.
					manager.getPageView(position);
				}
				container.addView(list.get(position));
				return list.get(position);
			}

			return null;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Pages are their own keys, so identity is the match.
			return arg0 == arg1;
		}

	}


	/** 线程类 ********************************************************************************************/


	public static boolean isApplicationInBackground(Context context) {
		// True when the top task from getRunningTasks(1) belongs to another package; an empty
		// result counts as foreground.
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
	 * Disconnects active windows 100 ms apart, then waits up to 50 × 200 ms = 10 s for all links
	 * to report down. Then, on the UI thread, it closes the dialog, clears the selection border
	 * and finishes, after the timeout too.
	 */
	public class DisConnectAllThread extends Thread {
		public void run() {
			try {
				int channnelSize = channelList.size();
				// 先关闭图像
				for (int i = 0; i < channnelSize; i++) {
					if (channelList.get(i) != null
							&& (channelList.get(i).isConnected() || channelList
							.get(i).isConnecting())) {
						Thread.sleep(100);
						PlayUtil.disConnectWindow(i);
					}
				}


			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				// 最多等待50次,每次200毫秒
				int watingCount = 0;
				// The increment comes before the comparison, so the loop stops after 50 sleeps.
				while (!isAllDisconnected() && ++watingCount <= 50) {
					Thread.sleep(200);
				}
				runOnUiThread(new Runnable() {
					public void run() {
						dismissDialog();
						if (null != manager.getView(lastClickIndex)) {
							View parent = (View) manager.getView(
									lastClickIndex).getParent();
							if (null != parent) {
								parent.setBackgroundColor(COLOR_DEFAULT);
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

	@Override
	protected void saveSettings() {

	}

	/**
	 * 0 or 1 channel gives 1 window, 2–4 give 4, 5–9 give 9, and more than nine also give 9.
	 */
	private int getScreenCountByChannelCount(int count) {
		if (count > 1 && count <= 4) {
			return 4;
		} else if (count > 4 && count <= 9) {
			return 9;
		} else if (count <= 9) {
			return 1;
		} else {
			return 9;
		}
	}

	@Override
	public void onGesture(int event, int action, int pointerCount,
						  Point from, Point to) {

	}

	private void updateLocalView() {
	}

	/**
	 * 1 and 4 give 0, 9 gives 1, 16 gives 2, and other values 0; changeLinkState adds 1 for
	 * multi-window text sizes.
	 */
	public int getIndexByScreen(int screen) {
		int index = 0;
		switch (screen) {
			case 1:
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


	/** 按钮监听 ********************************************************************************************/

	/**
	 * 按住不放的点击监听
	 *
	 */
	private class PTZLongClickListener implements View.OnTouchListener {

		/**
		 * Acts only for a connected selected slot. Arrows call showDirection with a full ±185
		 * offset on every event, its mDirection check stops repeats, and the release sends
		 * ptzMoveStop. Zoom sends ±speed as the zoom of ptzMoveStart, focus uses ptzFocusStart,
		 * and auto only shows the centre indicator. The release stops zoom or focus and hides the
		 * indicator.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			Channel channel = channelList.get(lastClickIndex);
			if (channel == null || !channel.isConnected()) {
				return false;
			}

			int viewId = v.getId();
			boolean isDirect = false, isBJD = false, isBJX = false, isAutoBW = false, isShowPtz = false;
			int zoomValue = 0, focusValue = 0, resId = 0;
			if (viewId == R.id.up_img) {
				isDirect = true;
				showDirection(0, -185, false);
			}
			if (viewId == R.id.down_img) {
				isDirect = true;
				showDirection(0, 185, false);
			}
			if (viewId == R.id.left_img) {
				isDirect = true;
				showDirection(-185, 0, false);
			}
			if (viewId == R.id.right_img) {
				isDirect = true;
				showDirection(185, 0, false);
			}
			if (viewId == R.id.bbd_img) {// 变倍
				resId = R.drawable.ic_ptz_show_bbd;
				isShowPtz = true;
				zoomValue = mCurrentPTZSpeed;
			} else if (viewId == R.id.bbx_img) {// 变倍
				resId = R.drawable.ic_ptz_show_bbx;
				isShowPtz = true;
				zoomValue = -mCurrentPTZSpeed;
			} else if (viewId == R.id.bjd_img) {// 变焦
				resId = R.drawable.ic_ptz_show_bjd;
				isShowPtz = true;
				isBJD = true;
				focusValue = mCurrentPTZSpeed;
			} else if (viewId == R.id.bjx_img) {// 变焦
				resId = R.drawable.ic_ptz_show_bjx;
				isShowPtz = true;
				isBJX = true;
				focusValue = -mCurrentPTZSpeed;
			} else if (viewId == R.id.auto_img) {// 自动
				resId = R.drawable.ic_ptz_show_auto;
				isShowPtz = true;
				isAutoBW = true;
			}
			try {
				if (action == MotionEvent.ACTION_DOWN) {
					if (isShowPtz) {
						showPTZDirection(lastClickIndex, 8, true, resId);
					}

					if (!isAutoBW && !isDirect) {

						if (!isBJD && !isBJX) {
							ptzMoveStart(0, 0, zoomValue);

						} else {
							ptzFocusStart(focusValue, 0);

						}
					}

				} else if (action == MotionEvent.ACTION_UP) {
					if (isShowPtz) {
						showPTZDirection(lastClickIndex, 8, false, resId);
					}
					if (!isAutoBW) {

						if (!isBJD && !isBJX) {
							ptzMoveStop();
							mPtzImg.setImageResource(R.mipmap.device_live_ptz_bg);
						} else {
							ptzFocusStop();
						}
					}

					if (isDirect) {
						ptzMoveStop();
						mPtzImg.setImageResource(R.mipmap.device_live_ptz_bg);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// false leaves the event for the view's own handling.
			return false;
		}
	}
	/** 按钮监听End ********************************************************************************************/
}
