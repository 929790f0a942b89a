/*
 * Playback screen offering a snapshot, audio monitoring, video recording with an on-screen timer,
 * and parsing of a device's user-permission reply. initUi creates the shared MediaPlayer and the
 * portrait and landscape layout parameters, and freeMe releases the player. Each call to record
 * either starts or stops a recording through PlayUtil. It keeps the start time so recordings under
 * three seconds are deleted, and it drives startRecordCount and stopRecordCount, whose timer posts
 * one message per second. The recording views are not created here, so they must be assigned
 * before record or stopRecordCount runs.
 */
package com.dratelor.play3.ui;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.utils.DateUtils;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.SuperFileUtils;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play3.base.BaseActivity;
import com.dratelor.play3.tools.PlayConsts;
import com.dratelor.play3.tools.PlayUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放页Activity，具备监听、录像、抓拍等基本功能
 */
public class PlayActivity extends BaseActivity {
	/**
	 * Created in initUi and released in freeMe; capture hands it to PlayUtil after each successful
	 * snapshot.
	 */
	public MediaPlayer mediaPlayer;
	//录像提示布局
	public LinearLayout recordingLayout;
	//闪烁的录像点
	public ImageView recordingPointImg;
	//录像时间
	public TextView recordingTimeTV;
	public static final float recordMinTime = 3 * 1000;// 最短录像时长3s
	//录像标志
	public boolean recording = false;
	//播放视屏区域比例
	public static final float viewPortion = 0.8f;
	/**
	 * Message code the timer task posts once a second, with arg1 carrying the seconds counted so
	 * far.
	 */
	public static final int WHAT_PLAY_UPDATE_RECORDING = 2;
	//播放布局横竖屏幕切换参数
	public RelativeLayout.LayoutParams reParamsHor, reParamsVer;
	//当前音频状态
	public boolean isPlayingAudio = false;
	//录像文件名称和ap直连
	private String recordingFileName = "";
	protected boolean isApConnect, isApDirectConnect;
	//当前视屏播放配置
	public Configuration playConfiguration;
	//录像计时，定时器
	private int recordedTime = 0;
	private Timer recordingTimer = null;
	private TimerTask recordingTask = null;
	/**
	 * Wall-clock milliseconds at which the current recording started; record measures against it
	 * when stopping.
	 */
	private long recordStartTime = 0;

	@Override
	protected void initUi() {
		// 屏幕常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mediaPlayer = new MediaPlayer();
		// The portrait area spans the full width and 0.8 of it in height, e.g. 1080 px wide gives
		// 864 px tall; the landscape parameters swap screen height and width.
		reParamsVer = new RelativeLayout.LayoutParams(mScreenWidth, (int) (mScreenWidth * viewPortion));
		reParamsHor = new RelativeLayout.LayoutParams(mScreenHeight, mScreenWidth);
		playConfiguration = getResources().getConfiguration();
	}

	@Override
	protected void initSettings() {

	}

	@Override
	protected void saveSettings() {

	}

	@Override
	protected void freeMe() {
		// Any exception from releasing is only printed, so teardown carries on.
		try {
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * 抓拍
	 */
	public String capture(int index) {
		// Returns an empty string both when the storage check fails and when PlayUtil.capture
		// reports failure, so callers must test for "" rather than null.
		if (!hasSDCard(5, true)) {
			return "";
		}
		// 保存成功，返回文件路径
		String path = PlayUtil.capture(index);
		if (!"".equalsIgnoreCase(path)) {

			PlayUtil.prepareAndPlay(PlayActivity.this, mediaPlayer, true);
		} else {
			ToastUtils.show(PlayActivity.this, getResources().getString(R.string.capture_error));
			return "";
		}
		return path;
	}

	/**
	 * 声音监听
	 *
	 * @param index
	 */
	public boolean sound(int index) {
		boolean soundOpen = true;
		// Toggles the monitor: it returns false after stopping and true after starting, and the
		// flag flips to match.
		if (isPlayingAudio) {
			PlayUtil.stopAudioMonitor(index);
			MyLog.e("isSoundOpen", "关闭监听");
			soundOpen = false;
			this.isPlayingAudio = false;
		} else {
			PlayUtil.startAudioMonitor(index);
			MyLog.e("isSoundOpen", "开启监听");
			this.isPlayingAudio = true;
		}
		return soundOpen;
	}


	/**
	 * 录像
	 *
	 * @param index
	 * @param mode
	 * @param isAlert
	 * @param isSupportVIFrame
	 */
	public boolean record(int index, int mode, boolean isAlert, boolean isSupportVIFrame) {
		// If the storage check fails, nothing changes and the current recording flag is returned
		// as it is.
		if (hasSDCard(5, true)) {
			if (recording) {
				// Elapsed milliseconds since the start. For example, stopping 2500 ms in is below
				// the 3000 ms minimum, so the file is deleted and the short-record toast shows,
				// while 4000 ms keeps the file and shows the video path. In either case the device
				// recording is then stopped.
				int recordTime = (int) (System.currentTimeMillis() - recordStartTime);
				MyLog.e("recordTime", "recordTime=" + recordTime);
				if (recordTime < recordMinTime) {
					if (isAlert) {
						ToastUtils.show(PlayActivity.this, R.string.record_short_failed);
					}
					if (!"".equalsIgnoreCase(recordingFileName)) {
						SuperFileUtils.deleteFile(new File(recordingFileName));
					}
				} else {
					if (isAlert) {
						ToastUtils.show(PlayActivity.this, getResources().getString(R.string.video_path) + PlayConsts.VIDEO_PATH);
					}
				}

				PlayUtil.stopRecord(index);
				//关闭视图
				recordingLayout.setVisibility(View.GONE);
				stopRecordCount();
				recording = false;
			} else {
				// The start time is taken before the recording begins, so the minimum-length check
				// measures from this call.
				recordStartTime = System.currentTimeMillis();
				recordingLayout.setVisibility(View.VISIBLE);
				if (PlaySettings.getInstance().isDebugMode()) {
					ToastUtils.show(PlayActivity.this, getResources().getString(R.string.record) + ";isSupportVIFrame=" + isSupportVIFrame);
				}
				// The returned path is kept so that a too-short recording can be deleted on stop.
				recordingFileName = PlayUtil.startRecord(index, mode, isSupportVIFrame);

				startRecordCount();
				recording = true;
			}
		}
		MyLog.e("8888888888", "startRecord--Result,recording=" + recording);
		return recording;
	}

	//开始录像计数
	public void startRecordCount() {
		//停止重置变量
		stopRecordCount();
		// Clearing any earlier timer first keeps a single counter running and restarts the count
		// from zero.
		recordingTask = new TimerTask() {
			public void run() {
				// Runs on the Timer's own thread, so the UI update is handed to the handler; with
				// zero delay, the first message, carrying 1, goes out at once.
				recordedTime++;
				handler.sendMessage(handler.obtainMessage(
						WHAT_PLAY_UPDATE_RECORDING, recordedTime, 0, null));
			}
		};
		recordingTimer = new Timer();
		recordingTimer.schedule(recordingTask, 0, 1000);
	}

	//停止录像计数
	public void stopRecordCount() {
		// This touches recordingTimeTV, so the view must be assigned and the call made from the UI
		// thread; record and startRecordCount both call it.
		recordedTime = 0;
		recordingTimeTV.setText("00:00:00");
		if (recordingTimer != null) {
			recordingTimer.cancel();
			recordingTimer = null;
		}

		if (recordingTask != null) {
			recordingTask.cancel();
			recordingTask = null;
		}
	}

	//录像计时器刷新
	public void updateRecordCount(int recordedTime) {
		// Odd seconds show the dot and even ones hide it, e.g. 1 visible, 2 hidden, 3 visible, so
		// it blinks once a second.
		if (recordedTime % 2 == 1) {
			recordingPointImg.setVisibility(View.VISIBLE);
		} else {
			recordingPointImg.setVisibility(View.INVISIBLE);
		}
		recordingTimeTV.setText(DateUtils.getTimeBySeconds(recordedTime,
				"%02d:%02d:%02d"));
	}

	@Override
	public void onNotify(int id, int w, int h, Object o) {

	}

	@Override
	public void onHandler(int id, int w, int h, Object o) {

	}

	/**
	 * 回调参数通用解析
	 *
	 * @param jsonObject
	 * @param mChannel
	 * @throws JSONException
	 */
	protected void checkPower(JSONObject jsonObject, int mChannel) throws JSONException {

		// extend_type 6 saves the channel edit, 3 checks the user list for an admin with the
		// needed right, and any other value reports no permission; every branch closes the dialog.
		// A missing key throws JSONException to the caller.
		int extend_type = jsonObject.getInt("extend_type");
		if (extend_type == 6) {
			ToastUtils.show(this, getString(R.string.devset_system_resetpwd_success));
			super.saveEdit(mChannel);
			dismissDialog();
		} else if (extend_type == 3) {
			String msg = jsonObject.getString("extend_msg");
			if (TextUtils.isEmpty(msg)) {
				ToastUtils.show(this, getString(R.string.devset_system_resetpwd_nopower));
				dismissDialog();
			} else {
				// Scans the parsed entries for ID admin, parsing POWER as a decimal integer and
				// testing bit 4. For example, POWER 5 gives 5 & 4 = 4, so DESCRIPT goes to
				// setDevUserPwd and the method returns, while POWER 3 gives 0 and the scan goes
				// on.
				ArrayList<HashMap<String, String>> arr_hashmap = PlayUtil.genExtendArray(msg);
				for (int i = 0; i < arr_hashmap.size(); i++) {
					if (arr_hashmap.get(i).get("ID").equals("admin")) {
						String power = arr_hashmap.get(i).get("POWER");
						int p = Integer.parseInt(power);
						if (4 == (p & 4)) {
							setDevUserPwd(this, mChannel, arr_hashmap.get(i).get("DESCRIPT"));
							dismissDialog();
							return;
						}
					}
				}
				// Reached when no admin entry has that bit set.
				ToastUtils.show(this, getString(R.string.devset_system_resetpwd_nopower));
				dismissDialog();
			}
		} else {
			ToastUtils.show(this, getString(R.string.devset_system_resetpwd_nopower));
			dismissDialog();
		}

	}


}
