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
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.play.ui.MyViewPager;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.tools.PlayUtil;
import java.util.ArrayList;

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
	private ChangeStreamAdapter changeStreamAdapter;

	/*************************** 喊话、录像与声音 **************************/
	private boolean isConnectAll = false;
	private int deviceIndex = 0;
	private int channelIndex = 0;
	private boolean isLanFunction = false;
	boolean isIpConn = false;
	private TextView singleCallVerTV;// 长按或按住说话
	private TextView ptzSpeedStrTV;// 云台速度
	private TextView ptzSpeedTV;// 云台速度
	private SeekBar ptzSeekBar;// 云台速度调节
	private Button callMoveBtn;
	private ImageView soundHImg;
	private ImageView recordHImg;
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
	private ImageView leftSingleSoundTrack;
	private ImageView rightSingleSoundTrack;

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
	private boolean changingStream = false;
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
									|| validChannelList.get(i).isConnected()) {
								// Each connected window of the old page is disconnected and its
								// not-our-device notice flag reset so it can show again on
								// reconnect.
								PlayUtil.disConnectWindow(validChannelList.get(i)
										.getIndex());
								validChannelList.get(i).setHasShownNotJovisonDev(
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
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

		};
	}

	ViewPager.OnPageChangeListener playOnPageChangeListener;

	/*****************************************
	 * 喊话、录像与声音
	 *****************************************/

	protected Runnable mUpdateMicStatusTimer = new Runnable() {
		// Posted on the handler while talking; the talk-release paths remove it with
		// removeCallbacks.
		public void run() {
			updateMicStatus();
		}
	};

	boolean finishing = false;

	private boolean isHuaPing = false;

	private int lastValue = -1;
	private boolean isLeft = true;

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
				// Releasing the press (ACTION_UP or ACTION_HOVER_MOVE) reverses the long click:
				// monitoring resumes, the mic timer stops, both tracks go back to image 0 and
				// sending stops.
				if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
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
				}

				if (!allowFunction()) {
					return;
				}

				// 多窗口时先切换为单窗口
				if (1 != CURRENT_SCREEN_COUNT) {
					changeOneScreen();
					ToastUtil.show(JVPlayActivity.this,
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
							ToastUtil.show(
									JVPlayActivity.this,
									getString(R.string.update_device_to_support_this_func));
						} else {
							changeStreamAdapter.setSelectedIndex(channelList
									.get(lastClickIndex).getStreamIndex());
							changeStreamAdapter.notifyDataSetChanged();
							showFuncLayout(false, streamChangeIndex);
						}
					} else {
						ToastUtil.show(JVPlayActivity.this,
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
}
