package com.dratelor.play3.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.support.v4.view.PagerAdapter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.PermissionUtil;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.mix.bean.NodeBean;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.tools.PlayUtil;

import java.util.ArrayList;
import java.util.List;

public class JVPlayLiveNewActivity extends PlayActivity implements
		PlayLiveWindowManager.OnUiListener, View.OnTouchListener {
	/**
	 * Static, so the value is shared by every instance of this activity.
	 */
	private static int CURRENT_SCREEN_COUNT = 1;// 当前显示屏幕数
	private TextView titleH;

	private ArrayList<Channel> channelList;// 通道列表
	private int lastClickIndex;// 上次点击的哪个
	private static int COLOR_DEFAULT = 0xff000000;// 播放背景默认色
	private int mCurrentPTZSpeed;// 云台速度
	private boolean isPtzing;// 是否正在云台
	private ArrayList<Channel> currentPageChannelList;

	private ImageView recordHImg, soundHImg, leftSingleSoundTrack,
			rightSingleSoundTrack, leftDoubleSoundTrack, rightDoubleSoundTrack,
			mSoundImg, mPtzImg;// 功能布局相关
	private Button doubleCallBtn, callMoveBtn;
	private TextView streamChangingTV;
	private RelativeLayout playHorRL, playVerRL;

	// 声道音量图片
	private int[] leftSoundTrackImgArray = {R.drawable.img_soundtrack_left_0,
			R.drawable.img_soundtrack_left_1, R.drawable.img_soundtrack_left_2,
			R.drawable.img_soundtrack_left_3, R.drawable.img_soundtrack_left_4,
			R.drawable.img_soundtrack_left_5, R.drawable.img_soundtrack_left_6};
	private int[] rightSoundTrackImgArray = {R.drawable.img_soundtrack_right_0,
			R.drawable.img_soundtrack_right_1, R.drawable.img_soundtrack_right_2,
			R.drawable.img_soundtrack_right_3, R.drawable.img_soundtrack_right_4,
			R.drawable.img_soundtrack_right_5, R.drawable.img_soundtrack_right_6};

	private boolean changingStream;// 是否正在切换流
	private int streamIndex;
	private boolean deleteChannel;// 是否正在删除通道
	private ChangeStreamAdapter changeStreamAdapter;
	private PlayFuncAdapter playFuncAdapter;
	private CustomDialog mLiveDialog;
	private CustomDialog mDeleteDialog;// 删除对话框

	private PlayLiveWindowManager manager;

	protected Runnable mUpdateMicStatusTimer;


	public void doubleCall() {
		MyLog.e("JVPlayActivity", "CallChat_doubleCall_E");
		// Two-way talk always clears the single-voice mode first. Stopping turns the talk source
		// off before the call ends, and starting opens the call before the talk source is turned
		// on.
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
			ToastUtil.show(JVPlayLiveNewActivity.this,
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
		// Removes the mic timer first so it cannot redraw the track images after they are reset to
		// level 0.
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
	 * Selecting the stream already in use does nothing. Otherwise the flag, selection and hint are
	 * updated before the window is disconnected and the manager destroyed.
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
	 * Hides both play layouts and shows a hint with the stream name in the main color. The span
	 * starts at the first occurrence of that name in the text.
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
		Channel channel = channelList.get(lastClickIndex);
		if (!PermissionUtil.checkOperaPermission(channel.getPermission(), 2)) {
			ToastUtils.show(JVPlayLiveNewActivity.this, "没有操作权限");
			return;
		}
		if (channel != null && channel.isConnected()) {
			stopAllFunc();
			PlayUtil.disConnectWindow(lastClickIndex);
			// Blocks the calling thread for 200 ms after disconnecting, before remote playback
			// starts.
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
			// The 1002 result is handled in onActivityResult, which marks this channel as fully
			// disconnected and calls backMethod.
			startActivityForResult(intent, 1002);
		}
	}


	/******** 功能类 *******************************************************************************/
	/**
	 * 关闭语音
	 */
	private void closeCall() {
		// An empty or null list leaves nothing to close. Single-voice calls also stop the audio
		// monitor, and two-way calls turn off the talk source before stopping.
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
		// The stop call goes out only while recording, but the record icons are reset in every
		// case.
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
	 * Closes recording, sound and call in that order, then restores the function layout and stops
	 * PTZ if it is moving.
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
		// Only RESULT_OK results are handled here. super is called for every result.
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
		// The dialog is built once and reused. Confirming retries fetching the stream URL.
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
		mDeleteDialog = new CustomDialog.Builder(JVPlayLiveNewActivity.this)
				.setMessage(getString(R.string.delete_device_channel))
				.setPositiveButton(getString(R.string.sure),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								// A live or connecting channel is only disconnected here, with
								// deleteChannel set. An idle channel is marked empty at once. The
								// title is cleared in both cases.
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
			// The reference is dropped so a new dialog is built next time.
			mDeleteDialog=null;
		}
	}

	private class MyPagerAdapter extends PagerAdapter {

		private ArrayList<View> list;

		public void update(ArrayList<View> list) {
			MyLog.e("JVPlayActivity", "MyPagerAdapter update size = "
					+ (list != null ? list.size() : 0));
			// A null list is ignored and the previous pages are kept.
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

				// In single-screen mode a page that leaves the pager disconnects its channel,
				// unless it is the selected channel.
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
				// An empty slot makes the manager build the page before it is added. Out-of-range
				// positions return null.
				if (list.get(position) == null) {
					manager.getPageView(position);
				}
				container.addView(list.get(position));
				return list.get(position);
			}

			return null;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

	}


	/** 线程类 ********************************************************************************************/

	private class ConnectThread extends Thread {
		/**
		 * The position refers to currentPageChannelList, not channelList.
		 */
		int index = 0;// 当前页通道列表中的位置

		private ConnectThread(int index) {
			this.index = index;
		}

		public void run() {
			MyLog.e("JVPlayActivity", "AboutPlay_ConnectThread_startConnect_index="+index);
			resumeChannel(currentPageChannelList.get(index));
			super.run();
		}

	}

	/**
	 * Returns true only when the top activity of the top task belongs to another package. It
	 * returns false when no task is returned.
	 */
	public static boolean isApplicationInBackground(Context context) {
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
	 * Disconnects every connected or connecting window, waits for them to close, then finishes the
	 * activity on the UI thread.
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
						// Windows are closed one at a time with a 100 ms gap. An exception here
						// ends the loop, but the wait and finish below still run.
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
				// Waits at most 50 × 200 ms = 10 seconds. The activity is finished even if some
				// channels have not reported disconnected by then.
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
	 * Maps a channel count to a grid size: 2..4 channels give 4, 5..9 give 9, and more than 9 are
	 * capped at 9. Zero, negative or 1 gives a single screen, so 3 gives 4, 7 gives 9, 12 gives 9
	 * and 0 gives 1.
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
	 * Returns an index for a screen count: 1 and 4 both give 0, 9 gives 1, 16 gives 2, and any
	 * other count falls back to 0.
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
		 * Handles press-and-hold PTZ buttons: DOWN starts the action and UP stops it. Other
		 * actions are ignored, and a disconnected channel does nothing.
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
				// Arrow buttons show a direction hint offset by 185 on one axis, negative for up
				// and left.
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
				// Zoom and focus use the current PTZ speed, positive for the "d" buttons and
				// negated for the "x" buttons. Auto shows its icon but sends no move or focus
				// command.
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

					if (!isAutoBW) {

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

			// Returning false leaves the touch event unconsumed.
			return false;
		}
	}
	/** 按钮监听End ********************************************************************************************/

}
