package com.dratelor.play3.ui;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.jovetech.CloudSee.play3.R;

/**
 * Views registered with setOnClickListener(this) report to this activity's onClick. Touches on
 * both PTZ centre images come to its onTouch.
 */
public class JVPlayLiveNewActivity extends PlayActivity implements
		PlayLiveWindowManager.OnUiListener, View.OnTouchListener {

	private int streamIndex;
	private Button singleCallBtn;
	private ImageView closeSingleCallImg;

	private ImageView upImg, downImg, leftImg, rightImg, closePtzImg, autoImg,
			bbdImg, bbxImg, bjdImg, bjxImg;

	private TextView ptzSpeedStrTV;
	private TextView ptzSpeedTV;
	private SeekBar ptzSeekBar;

	/**
	 * Binds the portrait controls, then the landscape ones, then widens the button margins on
	 * large screens. This must run after the content view is set, since every lookup result is
	 * used at once.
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
		// Progress runs from 0 to 254, which gives 255 speed steps.
		ptzSeekBar.setMax(254);

		closePtzImg.setOnClickListener(imageOnClickListener);
		autoImg.setOnClickListener(imageOnClickListener);
		bbdImg.setOnClickListener(imageOnClickListener);
		bbxImg.setOnClickListener(imageOnClickListener);
		bjdImg.setOnClickListener(imageOnClickListener);
		bjxImg.setOnClickListener(imageOnClickListener);
		// Each image gets its own PTZLongClickListener instance. A touch listener sees every event
		// before the view's own handling, so the click listeners above fire only when it returns
		// false.
		upImg.setOnTouchListener(new PTZLongClickListener());
		downImg.setOnTouchListener(new PTZLongClickListener());
		leftImg.setOnTouchListener(new PTZLongClickListener());
		rightImg.setOnTouchListener(new PTZLongClickListener());
		autoImg.setOnTouchListener(new PTZLongClickListener());
		bbdImg.setOnTouchListener(new PTZLongClickListener());
		bbxImg.setOnTouchListener(new PTZLongClickListener());
		bjdImg.setOnTouchListener(new PTZLongClickListener());
		bjxImg.setOnTouchListener(new PTZLongClickListener());

		// initHorMixUI looks up the PTZ controls again and gives the auto, bbd, bbx, bjd and bjx
		// images new touch listeners, which replace the ones set above. The four direction images
		// keep the listeners set here.
		initHorMixUI();

		// On screens larger than 1920x1080 the function buttons get wider margins
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// 2073600 is 1920 × 1080, so this compares pixel area. A 1080 × 1920 portrait screen
		// counts the same as 1920 × 1080 and keeps the margins from the layout file.
		if (dm.heightPixels * dm.widthPixels <= 2073600) {
			float density = dm.density;
		} else {
			RelativeLayout.LayoutParams lp_capture;
			RelativeLayout.LayoutParams lp_record;
			RelativeLayout.LayoutParams lp_ptz;
			RelativeLayout.LayoutParams lp_playback;

			lp_capture = (RelativeLayout.LayoutParams) mCaptureBtn
					.getLayoutParams();
			// These margins are raw pixels, not dp, so 240 is a fixed 240 px at any density. Each
			// button is pushed out on a different side: capture down, PTZ up, record right,
			// playback left. The cast needs the buttons' parent to be a RelativeLayout.
			lp_capture.bottomMargin = 240;
			// Setting the params back is what requests a new layout. Editing the object alone does
			// not.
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
	 * Binds the landscape bar, the stream picker, the recording indicator and the call panels.
	 */
	private void initHorMixUI() {
		playHorRL = (RelativeLayout) findViewById(R.id.play_hor_layout);
		soundHImg = (ImageView) findViewById(R.id.sound_himg);
		captureHImg = (ImageView) findViewById(R.id.capture_himg);
		deviceHTag = (ImageView) findViewById(R.id.device_live_hor_tag);
		recordHImg = (ImageView) findViewById(R.id.record_himg);
		callHImg = (ImageView) findViewById(R.id.call_himg);
		callMoveBtn = (Button) findViewById(R.id.call_movebtn);
		// The movable call button starts hidden. It takes both drag touches and long presses.
		callMoveBtn.setVisibility(View.GONE);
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
		mHorPtzCenterImg.setOnTouchListener(this);

		changeStreamGV = (GridView) findViewById(R.id.changestream_gridview);
		changeStreamAdapter = new ChangeStreamAdapter(this);
		// The initial selection is whatever streamIndex holds when this runs.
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

	/**
	 * 切换码流
	 */
	private ChangeStreamAdapter changeStreamAdapter;
	AdapterView.OnItemClickListener mOnItemClickListener;

	private ImageView mSoundImg;// 声音开关
	private ImageView mSplitScreenImg;// 分屏
	private ImageView mTagImg;
	private ImageView mFullScreenImg;
	private TextView mStreamTv;
	private ImageButton mCaptureBtn;
	private ImageButton mRecordBtn;
	private ImageButton mPlayBackBtn;
	private ImageButton mPtzBtn;

	private RelativeLayout mFuncLayout;
	private ImageView mPtzCenterImg;
	private ImageView mPtzImg;
	private RelativeLayout mHorDevFuclay;

	private RelativeLayout playHorRL;

	private ImageView recordHImg;
	private ImageView soundHImg;
	private ImageView captureHImg;
	private ImageView deviceHTag;
	private ImageView callHImg;
	private Button callMoveBtn;
	private ImageView remotePlayHImg;
	private ImageView ptzHImg;
	private ImageView changeStreamHImg;
	private ImageView leftHImg, rightHImg;
	private TextView titleH;

	/** 横屏水平ptz图片 **/
	private FrameLayout mHorPtzLayout;
	private TextView mHorStreamTv;
	private ImageView mHorPtzImg;
	private ImageView mHorPtzCenterImg;

	// 聊天
	private ImageView leftSingleSoundTrack;
	private ImageView rightSingleSoundTrack;

	private ImageView leftDoubleSoundTrack;
	private ImageView rightDoubleSoundTrack;
	private Button doubleCallBtn;
	private TextView doubleCallVerTV;
	private ImageView closeDoubleCallImg;

	private GridView changeStreamGV;

	private ImageView closeChangeStreamImg;

	private TextView singleCallVerTV;

	/**
	 * The listener fields are read when initMixUI and initHorMixUI run, and that value is what
	 * gets registered. Assigning them afterwards does not reach the views, and a null at that
	 * moment leaves the view with no listener.
	 */
	SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener;

	View.OnClickListener imageOnClickListener;

	View.OnTouchListener callOnTouchListener;

	View.OnLongClickListener callOnLongClickListener;
	View.OnTouchListener moveOnTouchListener;
}
