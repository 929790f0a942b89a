package com.dratelor.play3.ui;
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

/**
 * 多画面预览
 */
public class JVPlay2Activity extends PlayActivity implements
		PlayWindowManager.OnUiListener {
	
	/**
	 * Shared by every instance of this activity; 1 means single-window mode, and any other value
	 * is the number of windows on each page.
	 */
	private static int CURRENT_SCREEN_COUNT = 1;
	
	private ArrayList<Channel> channelList;
	private ArrayList<Channel> currentPageChannelList;
	private MyViewPager playViewPager;
	
	private ImageView leftSingleSoundTrack;// 单向对讲时左声道声谱
	private ImageView rightSingleSoundTrack;// 单向对讲时右声道声谱
	private TextView ptzSpeedTV;
	private TextView singleCallVerTV;// 单向对讲时"长按说话"文字
	private SeekBar ptzSeekBar;
	private TextView ptzSpeedStrTV;
	private ImageView recordHImg;// 横屏功能录像图标
	private ImageView soundHImg;// 横屏功能声音图标
	private MutiScreenAdapter mutiScreenAdapter;
	private ChangeStreamAdapter changeStreamAdapter;
	private PlayFuncAdapter playFuncAdapter;
	
	private PlayWindowManager manager;
	
	private Button callMoveBtn;
	
	
	private final int ptzIndex = 0;
	private final int singleCallIndex = 1;// 单方向对讲布局
	private final int doubleCallIndex = 2;// 双方向对讲布局
	private final int streamChangeIndex = 3;// 码流切换布局
	
	private boolean isConnectAll = false;
	private int deviceIndex = 0;

	private int channelIndex = 0;
	

	private boolean isLanFunction = false;
	
	boolean isIpConn = false;

	/**
	 * Stays -1 until a window is selected; channelList.get(-1) throws, and only some callers catch
	 * it.
	 */
	private int lastClickIndex = -1;
	private int currentPageIndex = 0;

	private boolean longClicking = false;
	private boolean changingStream = false;

	private long lastClickTime = 0;

	private ArrayList<View> overLayArrayList = new ArrayList<View>();

	private int streamIndex = 0;

	protected boolean moving = false;
	protected long downTime = 0;

    private boolean isHuaPing = false;
	
	
	/**
	 * Seven spectrum levels (0 to 6); index 0 is the idle image shown when talking stops.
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

	private int lastValue = -1;
	private boolean isLeft = true;
	/**
	 * ViewPager 滑动后的监听
	 */
	ViewPager.OnPageChangeListener playOnPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(final int whichScreen) {
			try {
				// In multi-window mode, the previous page's connected windows are closed before
				// the new page is set up.
				stopAllFunc();
				if (1 != CURRENT_SCREEN_COUNT){
                    playViewPager.setDisableSliding(true);
				    boolean hadDisconnetFlag = false;
                    // currentPageIndex still holds the old page here, because it is only updated
                    // after the new page is handled.
                    ArrayList<Channel> connectList = manager.getValidChannelList(currentPageIndex);
                    int connechSize = connectList.size();
                    for (int i = 0; i < connechSize; i++) {
                            if (connectList.get(i).isConnected() || connectList.get(i).isConnected()) {
                                PlayUtil.disConnectWindow(connectList.get(i).getIndex());
                                connectList.get(i).setHasShownNotJovisonDev(false);
                                hadDisconnetFlag = true;
								MyLog.e("JVPlayActivity","AboutPlay_onPageSelected_disConnectWindow:index" + connectList.get(i).getIndex());
							}
                    }
					// Waits 400 ms only if something was disconnected. This blocks the calling
					// thread, which is the UI thread for pager callbacks.
					if(hadDisconnetFlag){
						Thread.sleep(400);
					}
				    MyLog.e("JVPlayActivity","MyViewPager1_disable=true");
				    // Drops any queued page-switch message so that only the latest switch is
				    // handled. arg1 is the old page and arg2 is the new page.
				    handler.removeMessages(32);
				    currentPageChannelList = manager.getValidChannelList(whichScreen);
					handler.sendMessage(handler.obtainMessage(32, currentPageIndex, whichScreen));
                    int channelCount = currentPageChannelList.size();
                    // Defaults the selection to the new page's first window, so the page must hold
                    // at least one channel. An empty list throws here, and this exception is not
                    // caught below.
                    int nextToClickIndex = currentPageChannelList.get(0).getIndex();
                    for (int i = 0; i < channelCount; i++) {
						// If the previously selected window is on the new page, it stays selected.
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
                    disconnectOtherWindow(whichScreen);
                    playViewPager.setDisableSliding(false);
                }
				
				currentPageIndex = whichScreen;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// An offset of 0 means the page has settled, so the direction is left unchanged.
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
	
	/**
	 * 
	 * 刷新对讲音量显示
	 * 
	 */
	protected Runnable mUpdateMicStatusTimer = new Runnable() {
		public void run() {
			updateMicStatus();
		}
	};

	private ArrayList<ConnectObject> connectObjectArrayList = null;

	boolean finishing = false;
	
	SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

		public void onStopTrackingTouch(SeekBar seekBar) {
			try {
				Channel channel = channelList.get(lastClickIndex);

				setPTZSpeed(channel.getYtSpeed());

				// Persists the speed under "<fullNo>_yt_speed" only when the home IPC flag is 0.
				// The value stored is the parent device's getPtzSpeed().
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
			// Clamps the speed to a minimum of 5. For example, progress 2 is applied as 5 and
			// progress 8 stays 8.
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
	
	View.OnLongClickListener callOnLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			// Push-to-talk applies only to single-direction voice. Monitoring is stopped before
			// recording starts, so device audio is not played while the user talks.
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
		public boolean onTouch(View v, MotionEvent e) {
			if (channelList.get(lastClickIndex).isSingleVoice() == false) {
				return false;
			}

			// Release ends push-to-talk: monitoring restarts, the spectrum resets to level 0, and
			// sending stops. Returning false lets the long-click listener still see the events.
			if (e.getAction() == MotionEvent.ACTION_UP
					|| e.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
				longClicking = false;
				PlayUtil.startAudioMonitor(lastClickIndex);
				singleCallVerTV.setText(R.string.press_to_talk);
				callMoveBtn.setText(R.string.press_to_talk);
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
				// A press shorter than 1000 ms counts as a tap, e.g. 800 ms. A longer press is
				// treated as the end of push-to-talk.
				isClick = (int) (System.currentTimeMillis() - downTime) < 1000 ? true : false;

				if(isClick){
					// A drag (moving) suppresses the tap. For two-way voice, a tap toggles the
					// call on or off.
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
				
				moving = false;
				break;

			case MotionEvent.ACTION_MOVE:

				// 移动中动态设置位置
				int dx = (int) event.getRawX() - lastX;
				int dy = (int) event.getRawY() - lastY;

				// Movement beyond 5 px on either axis marks the gesture as a drag.
				if ((Math.abs(dx) > 5 || Math.abs(dy) > 5)) {
					moving = true;
				}

				int left = callMoveBtn.getLeft() + dx;
				int top = callMoveBtn.getTop() + dy;
				int right = callMoveBtn.getRight() + dx;
				int bottom = callMoveBtn.getBottom() + dy;
				if (left < 0) {
					left = 0;
					right = left + callMoveBtn.getWidth();
				}
				// The right edge is bounded by mScreenHeight and the bottom edge by mScreenWidth.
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
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) callMoveBtn
						.getLayoutParams();
				// Anchors the button by its right and bottom margins, so the dragged position
				// survives the next layout pass; layout() alone is undone by it. Example: with
				// mScreenHeight 1920 and right 1900, the right margin is 20.
				layoutParams.setMargins(0, 0, mScreenHeight - right, mScreenWidth - bottom);
			
				callMoveBtn.setLayoutParams(layoutParams);
				
				lastX = (int) event.getRawX();// 重新设置初始位置
				lastY = (int) event.getRawY();
				break;
			default:
				break;
				
			}
			// Returns false so the click and long-click listeners still receive the touch.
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
				closeCall();
				showFuncLayout(true, 0);
			}
		}
	};
	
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
				// Maps grid position to window count: 0 gives 4, 1 gives 9, 2 gives 16.
				int screenSelect = (int) Math.pow((position + 2), 2);
				if (CURRENT_SCREEN_COUNT != screenSelect){
					changeWindow(screenSelect);
				}
			} else if (parentId == R.id.playfunc_gridview) {
				// Position 7 opens device settings before the allowFunction check. The switch has
				// no case for 7, so nothing further runs for it.
				if(position == 7){
					runDevSet();
				}
				if (!allowFunction()) {
					return;
				} 
				// Per-window functions work only in single-window mode; otherwise the view
				// switches to one window and the user must tap again.
				if (1 != CURRENT_SCREEN_COUNT) {
					
					changeOneScreen();
					ToastUtil.show(JVPlay2Activity.this,
							R.string.wait_change_one_screen);
					return;
				}
				toStatistics(position);
				switch (position) {
				case 0:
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
					
					// Stream switching is offered only for device types 4 and 5. A negative stream
					// index means the device does not report one.
					if (channelList.get(lastClickIndex).getParent()
							.getDevType() != 4
							&& channelList.get(lastClickIndex).getParent()
									.getDevType() != 5) {
						ToastUtil
								.show(JVPlay2Activity.this,
										getString(R.string.device_not_support_this_func));
					} else if (channelList.get(lastClickIndex).getStreamIndex() < 0) {

						ToastUtil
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
}
