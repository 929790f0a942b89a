package com.dratelor.play3.ui;

import android.content.pm.ActivityInfo;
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
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play.ui.MyViewPager;
import java.util.ArrayList;

/**
 * Play screen built from activity_play_3. initUi sets up the portrait view. initUiHorizontalcreen
 * builds the same views and then turns them into landscape full screen.
 */
public class JVPlay2Activity extends PlayActivity implements
		PlayWindowManager.OnUiListener {
	private MyViewPager playViewPager;
	private TopBarLayout mTopBarView;
	/**
	 * Holds the overlay panels that open over the player: PTZ, single call, double call and stream
	 * change.
	 */
	private ArrayList<View> overLayArrayList;

	ViewPager.OnPageChangeListener playOnPageChangeListener;
	SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener;
	View.OnLongClickListener callOnLongClickListener;
	View.OnTouchListener callOnTouchListener;
	View.OnTouchListener moveOnTouchListener;
	View.OnClickListener imageOnClickListener;
	AdapterView.OnItemClickListener mOnItemClickListener;

	@Override
	protected void initUi() {
		// The parent setup runs before this layout is inflated and its views are looked up.
		super.initUi();
		// The layout must be inflated before any findViewById below, or every lookup returns null.
		setContentView(R.layout.activity_play_3);
		mTopBarView = (TopBarLayout) findViewById(R.id.topbar);
		mTopBarView.setTopBar(R.drawable.selector_back_icon,
				R.drawable.ic_multi_screen, R.string.video_play, this);
		initStreamPopuptWindow();
		playFuncAdapter = new PlayFuncAdapter(this);
		// The names and the icons are handed over together. Keep playFuncNameArray in the same
		// order and length as the eight icons in playFuncImgIdArray.
		playFuncAdapter.setData(playFuncNameArray, playFuncImgIdArray);
		playFuncGridView = (GridView) findViewById(R.id.playfunc_gridview);
		playFuncGridView.setAdapter(playFuncAdapter);
		// This one listener also serves the multi-screen grid and the stream grid. It has to tell
		// them apart by the AdapterView it receives.
		playFuncGridView.setOnItemClickListener(mOnItemClickListener);

		fullScreenIV = (ImageView) findViewById(R.id.full_img);
		fullScreenIV.setOnClickListener(this);

		mutiScreenAdapter = new MutiScreenAdapter(this);
		mutiScreenAdapter.setData(multiScreenNameArray, multiScreenImgIdArray);
		multiScreenGridView = (GridView) findViewById(R.id.multiscreen_gridview);
		// Three columns for the three multi-screen entries put all options in one row (3 items / 3
		// columns = 1 row).
		multiScreenGridView.setNumColumns(3);
		multiScreenGridView.setAdapter(mutiScreenAdapter);
		multiScreenGridView.setOnItemClickListener(mOnItemClickListener);

		overlapRL = (RelativeLayout) findViewById(R.id.playfunc_layout);
		ptzLL = (LinearLayout) findViewById(R.id.yt_layout);
		singCallLL = (LinearLayout) findViewById(R.id.singlecall_layout);
		doubleCallLL = (LinearLayout) findViewById(R.id.doublecall_layout);
		streamChangeLL = (LinearLayout) findViewById(R.id.stream_layout);

		// The panels are added in the order PTZ, single call, double call, stream. Anything that
		// reaches them by position depends on this order.
		overLayArrayList.add(ptzLL);
		overLayArrayList.add(singCallLL);
		overLayArrayList.add(doubleCallLL);
		overLayArrayList.add(streamChangeLL);

		playBackGroud = (RelativeLayout) findViewById(R.id.play_relativelayout);

		playViewPager = (MyViewPager) findViewById(R.id.play_viewpager);
		playViewPager.setContext(this);
		myPagerAdapter = new MyPagerAdapter();
		playViewPager.setAdapter(null);
		playVerRL = (RelativeLayout) findViewById(R.id.play_ver_layout);

		View alarmView = findViewById(R.id.rlyt_helper);
		// The helper view is forced visible only in debug mode. Otherwise it keeps whatever
		// visibility the layout gives it.
		if (PlaySettings.getInstance().isDebugMode()) {
			alarmView.setVisibility(View.VISIBLE);
		}

		linkStateTV = (TextView) findViewById(R.id.linkstate_textview);
		// The link state text is shown regardless of its visibility in the layout, and tapping it
		// goes to this activity's click handler.
		linkStateTV.setVisibility(View.VISIBLE);
		linkStateTV.setOnClickListener(this);
		shortLinkStateTV = (TextView) findViewById(R.id.shortlink_textview);
		streamChangingTV = (TextView) findViewById(R.id.changingstream_textview);
		devNumTV = (TextView) findViewById(R.id.devnumber_textview);
		// The portrait sizing comes from reParamsVer. The landscape path overrides it afterwards.
		playViewPager.setLayoutParams(reParamsVer);

		// horizontal
		playHorRL = (RelativeLayout) findViewById(R.id.play_hor_layout);
		soundHImg = (ImageView) findViewById(R.id.sound_himg);
		captureHImg = (ImageView) findViewById(R.id.capture_himg);
		recordHImg = (ImageView) findViewById(R.id.record_himg);
		callHImg = (ImageView) findViewById(R.id.call_himg);
		callMoveBtn = (Button) findViewById(R.id.call_movebtn);
		// The move button starts hidden and carries both the touch and the long-click handlers.
		// Showing it is left to other code.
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
		// The selection is set before the adapter is attached so the first draw already shows it.
		// streamIndex is 0 unless something assigns it first.
		changeStreamAdapter.setSelectedIndex(streamIndex);
		changeStreamGV.setAdapter(changeStreamAdapter);
		changeStreamGV.setOnItemClickListener(mOnItemClickListener);
		closeChangeStreamImg = (ImageView) findViewById(R.id.changestream_close_img);
		closeChangeStreamImg.setOnClickListener(imageOnClickListener);

		recordingLayout = (LinearLayout) findViewById(R.id.recording_layout);
		recordingPointImg = (ImageView) findViewById(R.id.recording_img);
		recordingTimeTV = (TextView) findViewById(R.id.recording_textview);

		// double call
		doubleCallVerTV = (TextView) findViewById(R.id.doublecall_ver_tv);
		closeDoubleCallImg = (ImageView) findViewById(R.id.doublecall_close_img);
		doubleCallBtn = (Button) findViewById(R.id.doublecall_ver_btn);
		closeDoubleCallImg.setOnClickListener(imageOnClickListener);
		doubleCallBtn.setOnClickListener(this);

		singleCallBtn = (Button) findViewById(R.id.singlecall_ver_btn);
		// Single call uses touch and long press instead of a plain click, so both the press and
		// the release reach the handlers.
		singleCallBtn.setOnTouchListener(callOnTouchListener);
		singleCallBtn.setOnLongClickListener(callOnLongClickListener);

		leftSingleSoundTrack = (ImageView) findViewById(R.id.left_single_soundtrack_img);
		rightSingleSoundTrack = (ImageView) findViewById(R.id.right_single_soundtrack_img);
		leftDoubleSoundTrack = (ImageView) findViewById(R.id.left_double_soundtrack_img);
		rightDoubleSoundTrack = (ImageView) findViewById(R.id.right_double_soundtrack_img);
		// single call
		singleCallVerTV = (TextView) findViewById(R.id.singlecall_ver_tv);
		closeSingleCallImg = (ImageView) findViewById(R.id.singlecall_close_img);
		closeSingleCallImg.setOnClickListener(imageOnClickListener);

		// Ptz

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
		// The seek bar range is 0 to 254 inclusive, which gives 255 positions.
		ptzSeekBar.setMax(254);
		// The PTZ images take both a click listener and a touch listener. Changing one without the
		// other alters how a tap and a hold reach them.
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
		// Each PTZ control gets its own listener instance, so no touch state is shared between
		// buttons. closePtzImg gets only a click listener.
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
		// The page change listener is attached last, after the pager's layout params and
		// long-click flag are set.
		playViewPager.setOnPageChangeListener(playOnPageChangeListener);
	}

	private ImageView fullScreenIV;

	private LinearLayout ptzLL;
	private RelativeLayout overlapRL;
	private LinearLayout singCallLL;
	private LinearLayout doubleCallLL;
	private LinearLayout streamChangeLL;

	private MyPagerAdapter myPagerAdapter;
	private RelativeLayout playBackGroud;
	private RelativeLayout playVerRL;
	private RelativeLayout playHorRL;
	private TextView linkStateTV;
	private TextView shortLinkStateTV;
	private TextView streamChangingTV;
	private TextView devNumTV;
	private ImageView soundHImg;
	private ImageView captureHImg;
	private ImageView recordHImg;
	private ImageView callHImg;
	private ImageView remotePlayHImg;
	private ImageView ptzHImg;
	private ImageView changeStreamHImg;
	private ImageView notFullScreenHImg;
	private ImageView leftHImg;
	private ImageView rightHImg;
	private TextView titleH;

	private GridView changeStreamGV;
	private ImageView closeChangeStreamImg;

	// 双向对讲竖屏
	private ImageView leftSingleSoundTrack;
	private ImageView rightSingleSoundTrack;
	private ImageView leftDoubleSoundTrack;
	private ImageView rightDoubleSoundTrack;
	private TextView doubleCallVerTV;
	private Button doubleCallBtn;
	private ImageView closeDoubleCallImg;
	// 单向对讲竖屏
	private TextView singleCallVerTV;
	private Button singleCallBtn;
	private ImageView closeSingleCallImg;
	private Button callMoveBtn;

	// YT竖屏
	private ImageView upImg;
	private ImageView downImg;
	private ImageView leftImg;
	private ImageView rightImg;
	private ImageView closePtzImg;
	private ImageView autoImg;
	private ImageView bbdImg;
	private ImageView bbxImg;
	private ImageView bjdImg;
	private ImageView bjxImg;
	private SeekBar ptzSeekBar;
	private TextView ptzSpeedTV;
	private TextView ptzSpeedStrTV;

	// 播放Func
	private PlayFuncAdapter playFuncAdapter;
	private MutiScreenAdapter mutiScreenAdapter;
	private GridView playFuncGridView;
	private GridView multiScreenGridView;
	private String[] playFuncNameArray;
	private int[] playFuncImgIdArray = { R.drawable.ic_sound_close,
			R.drawable.ic_capture, R.drawable.ic_record, R.drawable.ic_stream,
			R.drawable.ic_call, R.drawable.ic_yt, R.drawable.ic_remote_play,
			R.drawable.ic_dev_set, };
	private String[] multiScreenNameArray;
	/**
	 * These are the screen-count choices of 4, 9 and 16, in that order. multiScreenNameArray must
	 * follow the same order.
	 */
	private int[] multiScreenImgIdArray = {
			R.drawable.selector_mix_screen4,
			R.drawable.selector_mix_screen9,
			R.drawable.selector_screen16 };
	protected StreamAdapter streamAdapter;
	private ChangeStreamAdapter changeStreamAdapter;
	/**
	 * Index of the current stream. It is pushed into the stream adapters whenever they are set up.
	 */
	private int streamIndex;

	/**
	 * Builds the same view tree as initUi, then switches it to landscape full screen. It does not
	 * call super.initUi or initStreamPopuptWindow, so nothing those set up is rebuilt here.
	 */
	private void initUiHorizontalcreen() {
		setContentView(R.layout.activity_play_3);
		mTopBarView = (TopBarLayout) findViewById(R.id.topbar);
		mTopBarView.setTopBar(R.drawable.selector_back_icon,
				R.drawable.ic_multi_screen, R.string.video_play, this);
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

		// This adds the four panels again. If initUi has already run on this activity, the list
		// holds each panel twice.
		overLayArrayList.add(ptzLL);
		overLayArrayList.add(singCallLL);
		overLayArrayList.add(doubleCallLL);
		overLayArrayList.add(streamChangeLL);

		playBackGroud = (RelativeLayout) findViewById(R.id.play_relativelayout);

		playViewPager = (MyViewPager) findViewById(R.id.play_viewpager);
		playViewPager.setContext(this);
		myPagerAdapter = new MyPagerAdapter();
		playViewPager.setAdapter(null);
		playVerRL = (RelativeLayout) findViewById(R.id.play_ver_layout);

		View alarmView = findViewById(R.id.rlyt_helper);
		if (PlaySettings.getInstance().isDebugMode()) {
			alarmView.setVisibility(View.VISIBLE);
		}

		linkStateTV = (TextView) findViewById(R.id.linkstate_textview);
		linkStateTV.setVisibility(View.VISIBLE);
		linkStateTV.setOnClickListener(this);
		shortLinkStateTV = (TextView) findViewById(R.id.shortlink_textview);
		streamChangingTV = (TextView) findViewById(R.id.changingstream_textview);
		devNumTV = (TextView) findViewById(R.id.devnumber_textview);
		playViewPager.setLayoutParams(reParamsVer);

		// horizontal
		playHorRL = (RelativeLayout) findViewById(R.id.play_hor_layout);
		soundHImg = (ImageView) findViewById(R.id.sound_himg);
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

		// double call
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
		// single call
		singleCallVerTV = (TextView) findViewById(R.id.singlecall_ver_tv);
		closeSingleCallImg = (ImageView) findViewById(R.id.singlecall_close_img);
		closeSingleCallImg.setOnClickListener(imageOnClickListener);

		// Ptz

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
		// 添加横屏参数
		playViewPager.setLayoutParams(reParamsHor);
		playHorRL.setLayoutParams(reParamsHor);
		// Landscape hides the top bar before going full screen.
		mTopBarView.setVisibility(View.GONE);
		fullScreen(true);

		// The full-screen button is hidden because this path is already full screen.
		fullScreenIV.setVisibility(View.GONE);
		// Requesting landscape can restart the activity unless the manifest handles orientation
		// changes, in which case the lifecycle, including UI setup, runs again.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Both branches leave sliding enabled. The only difference is that changeOneScreen runs
		// when multi-screen is not supported.
		if (PlaySettings.getInstance().isSupportMultiScreen()) {
			playViewPager.setDisableSliding(false);
		} else {
			changeOneScreen();
			playViewPager.setDisableSliding(false);
		}
		// streamAdapter and changeStreamAdapter are separate lists. Both get the same index so the
		// two stream pickers agree on the current stream.
		streamAdapter.setSelectedIndex(streamIndex);
		changeStreamAdapter.setSelectedIndex(streamIndex);
		// The horizontal layout is shown only after every view and listener above is in place.
		playHorRL.setVisibility(View.VISIBLE);
	}

}
