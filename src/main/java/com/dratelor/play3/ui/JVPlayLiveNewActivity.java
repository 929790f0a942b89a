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
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.mix.bean.NodeBean;
import com.dratelor.mix.bean.UserInfoBean;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.tools.PlayUtil;
import com.dratelor.play3.tools.String2TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class JVPlayLiveNewActivity extends PlayActivity implements
		PlayLiveWindowManager.OnUiListener, View.OnTouchListener {
	/******************* view *************************/
	/**** left ****/
	private Button callMoveBtn;

	/**** right ****/
	private ImageView recordHImg;
	
	private PlayFuncAdapter playFuncAdapter;
	private MutiScreenAdapter mutiScreenAdapter;

	/**** leftSingleCall ****/
	private ImageView leftSingleSoundTrack;

	/**** rightSingleCall ****/
	private ImageView rightSingleSoundTrack;
	private TextView singleCallVerTV;

	/**** ptz ****/
	private SeekBar ptzSeekBar;
	private TextView ptzSpeedTV;
	private TextView ptzSpeedStrTV;

	/** 本地保存id **/
	private String localViewName;

	private PlayLiveWindowManager manager;

	/******************* 变量 ******************/
	private static int CURRENT_SCREEN_COUNT = 1; // 当前模式
	private final int ptzIndex = 0;
	private final int singleCallIndex = 1;
	private final int doubleCallIndex = 2;
	private final int streamChangeIndex = 3;

	private boolean isEmpty = false;
	private int lastClickIndex = -1;
	private int currentPageIndex = 0;
	private boolean longClicking = false;
	private boolean changingStream = false;
	private long lastClickTime = 0;
	
	private ArrayList<View> overLayArrayList = new ArrayList<View>();
	private String[] playFuncNameArray;
	private String[] multiScreenNameArray;
	private int streamIndex = 1;
	protected boolean moving = false;
	protected long downTime = 0;
	
	/** ptz */
	private int mCurrentPTZSpeed = 0;
	private boolean isPtzing = false;
	int[] location = new int[2];
	int leftx = -50;
	int rightx = 50;
	int upy = -50;
	int downy = 50;

	/** user **/
	String userInfo = MySharedPreference.getString("USER_INFO");
	/**
	 * Parsed once at construction from the stored "USER_INFO" string. Gson returns null for a null
	 * string, so info can be null.
	 */
	UserInfoBean.UserInfo info = new Gson().fromJson(userInfo,
			UserInfoBean.UserInfo.class);
	private List<NodeBean.Channel> mList = null;
	private boolean isHuaPing = false;
	private int lastValue = -1;
	private boolean isLeft = true;

	/**
	 * Seven images, levels 0 to 6; index 0 is the idle image shown after talking stops.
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

	/**
	 * Re-posted elsewhere to refresh the mic level; both release paths cancel it with
	 * removeCallbacks.
	 */
	protected Runnable mUpdateMicStatusTimer = new Runnable() {
		public void run() {
			updateMicStatus();
		}
	};

	private ArrayList<ConnectObject> connectObjectArrayList = null;
	boolean finishing = false;

	/** 当前通道对象列表 （当前窗口） **/
	private ArrayList<Channel> channelList;

	/** 当前页通道对象列表 （当前窗口当前页） **/
	private ArrayList<Channel> currentPageChannelList;

	private void devicesInit() {
		if (channelList == null) {
			channelList = new ArrayList<Channel>();
		} else {
			channelList.clear();
		}

		// Always nine empty slots, the largest layout (3×3), whatever the device count. Indices 0
		// to 8 map to window positions.
		for (int i = 0; i < 9; i++) {
			Channel jvchannel = new Channel();
			jvchannel.setIndex(i);
			jvchannel.setEmpty(true);
			channelList.add(jvchannel);
		}

		// The manager must exist before setChannels and changeWindow use it.
		manager = PlayLiveWindowManager.getIntance(JVPlayLiveNewActivity.this);

		setChannels();
		// With no device list the count is derived from 0 channels.
		CURRENT_SCREEN_COUNT = getScreenCountByChannelCount(mList == null ? 0
				: mList.size());
		changeWindow(CURRENT_SCREEN_COUNT);
		// Taken after changeWindow so the page list reflects the new layout.
		currentPageChannelList = manager.getValidChannelList(currentPageIndex);
	}

	/**
	 * 初始化参数
	 */
	@Override
	protected void initSettings() {
		// Any failure while reading extras is only logged; the fields keep their defaults. mList
		// stays null when the "device" extra is empty.
		try {
			playFuncNameArray = getResources().getStringArray(
					R.array.play_live_function_array);
			multiScreenNameArray = getResources().getStringArray(
					R.array.play_multiscreen_array_3);
			String device = getIntent().getStringExtra("device");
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
			try {
				// While no window is selected, lastClickIndex is -1; the get throws and the catch
				// only logs it.
				Channel currentChannel = channelList.get(lastClickIndex);
				int speed = currentChannel.getYtSpeed();
				setPTZSpeed(speed);
				// Persisted under "<fullNo>_yt_speed" only when getHomeIPCFlag() is 0.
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
			// Progress is clamped to at least 3, so the stored channel speed and the shown value
			// never drop below 3.
			if (progress <= 3) {
				progress = 3;
			}

			try {
				if (null != channelList) {
					Channel currentChannel = channelList.get(lastClickIndex);
					currentChannel.setYtSpeed(progress);
					channelList.set(lastClickIndex, currentChannel);
				}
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
			// Start talking: local monitoring stops before recording and sending begins. The touch
			// listener undoes this in reverse order.
			if (channelList.get(lastClickIndex).isSingleVoice()) {
				longClicking = true;
				PlayUtil.stopAudioMonitor(lastClickIndex);
				singleCallVerTV.setText(R.string.lose_to_stop);
				callMoveBtn.setText(R.string.lose_to_stop);
				updateMicStatus();
				PlayUtil.startRecordSendAudio(lastClickIndex);
			}
			// Returning true consumes the long press, so no click fires when the finger lifts.
			return true;
		}
	};

	/** 单向语音按住时实时监听 **/
	View.OnTouchListener callOnTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// 抬手，停止单向语音
			if (channelList.get(lastClickIndex).isSingleVoice()) {
				// Lifting the finger (or a hover move) ends one-way talk and resets both
				// sound-track images to level 0.
				if ((event.getAction() == MotionEvent.ACTION_UP)
						|| event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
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
			// Returning false leaves the event to the view, so the long-click listener still
			// fires.
			return false;
		}
	};

	int mDirection = 0;

	/**
	 * 双向语音可移动监听
	 */
	View.OnTouchListener moveOnTouchListener = new View.OnTouchListener() {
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
				// A drift of more than 5 px on either axis marks the gesture as a drag, which
				// suppresses the tap action on release.
				if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
					moving = true;
				}
				// 更新原始数据
				int left = callMoveBtn.getLeft() + dx;
				int top = callMoveBtn.getTop() + dy;
				int right = callMoveBtn.getRight() + dx;
				int bottom = callMoveBtn.getBottom() + dy;

				// Each clamp keeps the button's size by recomputing the opposite edge from its
				// width or height, so dragging past an edge slides it along instead of squashing
				// it.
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

				// 使用RelativeLayout时设置位置
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) callMoveBtn
						.getLayoutParams();
				// layout() alone is overwritten by the next layout pass. Storing the position as
				// right/bottom margins keeps the dragged button where it was dropped.
				layoutParams.setMargins(0, 0, mScreenHeight - right, mScreenWidth
						- bottom);
				callMoveBtn.setLayoutParams(layoutParams);

				// 记录每次移动的位置
				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();

				break;
			case MotionEvent.ACTION_UP: // 弹起事件
				long mInterval = System.currentTimeMillis() - downTime;
				// A press shorter than 1000 ms counts as a tap and toggles the two-way call, but
				// only if the button was not dragged. A longer hold takes the else branch, which
				// ends one-way talk and restores the idle button.
				unTouch = mInterval < 1000;
				
				if (unTouch) {
					// 真正抬手时
					if (true != moving) {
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

				// Reset on every release so the next gesture starts as a possible tap.
				moving = false;
				break;
			default:
				break;
			}
			// Returning false lets the button's own click and long-click handling run as well.
			return false;
		}
	};

	/**
	 * 通道改变图标监听
	 */
	View.OnClickListener imageOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.changestream_close_img
					|| id == R.id.doublecall_close_img
					|| id == R.id.singlecall_close_img
					|| id == R.id.ptz_close_img) {
				// All four close buttons end any running call and go back to function layout 0.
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
	        // One listener serves three grids, told apart by the parent's id.
	        if (parent.getId() == R.id.changestream_gridview) {
                changeStream(position);
            } else if (parent.getId() == R.id.multiscreen_gridview) {
                mutiScreenAdapter.setSelectedIndex(position);
                mutiScreenAdapter.notifyDataSetChanged();
                // Grid position p selects (p+1)² windows: 0 gives 1, 1 gives 4, 2 gives 9. This
                // matches the nine slots built in devicesInit. The window is only rebuilt when the
                // count actually changes.
                int count = (int) Math.pow((double) position + 1, 2);
                if (CURRENT_SCREEN_COUNT != count) {
                    changeWindow(count);
                }
            } else if (parent.getId() == R.id.playfunc_gridview) {
                // Positions 4 and 5 bypass allowFunction() and also work in multi-screen mode.
                // Every other action needs a single screen; otherwise it switches to one screen
                // and asks the user to wait.
                if ((position == 4 ||
                        position == 5
                        || allowFunction())) {
                    if ((1 == CURRENT_SCREEN_COUNT) || position == 5 || position == 4) {
                        switch (position) {
                            case 0:
                                String jpgPath = capture(lastClickIndex);
                                showCapturePopupWindow(jpgPath);   // 截图提示
                                break;
                            case 1:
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
                                if (!PermissionUtil.checkOperaPermission(channelList.get(lastClickIndex).getPermission(), 3)) {
                                    ToastUtils.show(JVPlayLiveNewActivity.this, "没有操作权限");
                                    return;
                                }

                                ptzSpeedStrTV.setVisibility(View.GONE);
                                ptzSeekBar.setVisibility(View.VISIBLE);
                                ptzSpeedTV.setVisibility(View.VISIBLE);
                                showFuncLayout(false, 0);
                                break;
                            case 3:
                                remotePlay();
                                break;
                            case 4:
                                setLocalTagImg();
                                break;
                            case 5:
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
                        ToastUtil.show(JVPlayLiveNewActivity.this, R.string.wait_change_one_screen);
                    }
                }
            }
		}
	};

}
