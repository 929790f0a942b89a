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
package com.dratelor.play3.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play.ui.MyViewPager;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.tools.PlayConsts;
import java.util.ArrayList;

/**
 * Acts as the PlayWindowManager.OnUiListener, so play windows report taps here with the channel,
 * its connect flag and a numeric click type.
 */
public class JVPlayActivity extends PlayActivity implements
		PlayWindowManager.OnUiListener, View.OnTouchListener {
	private TextView linkStateTV, streamChangingTV;

	private TopBarLayout mTopBarView;

	/**
	 * Static, so every instance of this activity shares one value. 1 means single-screen mode, and
	 * both onPause and onClick branch on that value.
	 */
	private static int CURRENT_SCREEN_COUNT = 1;

	/**
	 * While true, a double tap in single-screen mode does not switch the window layout.
	 */
	private boolean longClicking;

	/*** ------------------ player -------------------- ***/
	// layout
	private RelativeLayout playHorRL, playVerRL, playBackGroud, overlapRL;
	private LinearLayout ptzLL, singCallLL, doubleCallLL, streamChangeLL;
	
	// general
	private PlayWindowManager manager;
	private MyViewPager playViewPager;
	private MyPagerAdapter myPagerAdapter;
	/**
	 * Time of the previous tap in milliseconds from System.currentTimeMillis. The value 0 means no
	 * tap has happened yet, so the first tap is always treated as a single tap.
	 */
	private long lastClickTime;
	// tab
	private ImageView soundHImg, remotePlayHImg, ptzHImg, captureHImg,recordHImg,
			notFullScreenHImg, fullScreenIV, leftHImg, rightHImg,
			changeStreamHImg, callHImg;
	// gridview
	private GridView multiScreenGridView, playFuncGridView, changeStreamGV;
	// change stream
	private ImageView closeChangeStreamImg;
	// title
	private TextView titleH;
	private Button callMoveBtn;
	// double call
	private TextView doubleCallVerTV;
	private ImageView closeDoubleCallImg, leftDoubleSoundTrack,rightDoubleSoundTrack;
	private Button doubleCallBtn;
	// single call
	private ImageView leftSingleSoundTrack,rightSingleSoundTrack;
	private TextView singleCallVerTV;
	private ImageView closeSingleCallImg;
	private Button singleCallBtn;
	// ptz // speed
	private ImageView upImg, downImg, leftImg, rightImg, closePtzImg,
			autoImg, bbdImg, bbxImg, bjdImg, bjxImg;
	private TextView ptzSpeedStrTV, ptzSpeedTV;
	private SeekBar ptzSeekBar;
	
	// data
	private int[] playFuncImgIdArray = new int[] { R.drawable.ic_sound_close,
			R.drawable.ic_capture, R.drawable.ic_record,
			R.drawable.ic_stream, R.drawable.ic_call,
			R.drawable.ic_yt, R.drawable.ic_remote_play,
			R.drawable.ic_dev_set };
	
	private String[] multiScreenNameArray;
	// data
	private int[] multiScreenImgIdArray = new int[] {
			R.drawable.selector_mix_screen4, R.drawable.selector_mix_screen9,
			R.drawable.selector_screen16 };
	
	private String[] playFuncNameArray;
	

	/**
	 * Holds the four overlay panels in a fixed order: PTZ, single call, double call, stream
	 * change. It is only appended to, so running initUiHorizontalcreen twice would add every panel
	 * again.
	 */
	private ArrayList<View> overLayArrayList;

	// check current channel
	private int lastClickIndex;
	// stream index
	private int streamIndex;

	private ChangeStreamAdapter changeStreamAdapter;
	private PlayFuncAdapter playFuncAdapter;
	private MutiScreenAdapter mutiScreenAdapter;
	protected StreamAdapter streamAdapter;

	// listeners
	ViewPager.OnPageChangeListener playOnPageChangeListener;
	SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener;
	View.OnLongClickListener callOnLongClickListener;
	View.OnTouchListener callOnTouchListener;
	View.OnTouchListener moveOnTouchListener;
	View.OnClickListener imageOnClickListener;
	AdapterView.OnItemClickListener mOnItemClickListener;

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

}
