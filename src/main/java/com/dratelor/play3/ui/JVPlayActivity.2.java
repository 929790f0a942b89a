/*
 * Plays live video for a list of channels that arrives as JSON in the launching intent. For each
 * channel it asks the mix backend for an RTMP stream address, then wraps the results in Device and
 * Channel objects. Those objects are handed to PlayWindowManager, which splits the screen into one
 * or more windows. initSettings decodes the intent and starts the requests, and initUi inflates
 * the layout and binds views to the adapters and listener fields. The network callbacks run later
 * and rebuild deviceList, pick the screen count and refresh the current page.
 */
package com.dratelor.play3.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.utils.HeaderUtil;
import com.dratelor.base.utils.MyList;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.utils.UserUtil;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.bean.AlarmDeviceBean;
import com.dratelor.mix.bean.OriginTreeBean;
import com.dratelor.mix.bean.PlayUrlBean;
import com.dratelor.mix.retrofit.impl.AppImpl;
import com.dratelor.mix.retrofit.request.BaseRequestParam;
import com.dratelor.mix.retrofit.request.ResponseData;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play.ui.MyViewPager;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.bean.Device;
import com.dratelor.play3.tools.String2TimeUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class JVPlayActivity extends PlayActivity implements
		PlayWindowManager.OnUiListener, View.OnTouchListener  {

	/**
	 * Channels the manager reports as valid for currentPageIndex, refreshed at the end of every
	 * successful build.
	 */
	private ArrayList<Channel> currentPageChannelList;
	/**
	 * Attached to the built Device through setNewDevice in getMixPlayUrl.
	 */
	private AlarmDeviceBean device;
	/**
	 * Never assigned in this class, so it stays 0, the position of the single device each build
	 * adds to deviceList.
	 */
	private int deviceIndex;
	/**
	 * Read from the "channelIndex" intent extra, defaulting to 0.
	 */
	private int channelIndex;
	/**
	 * Passed to setDevNumTVInfo after each build.
	 */
	private int lastClickIndex;
	/**
	 * Static, so every instance shares the value and it outlives a single launch; each build sets
	 * it to 1, or to a count derived from the device's channel count when isConnectAll is set.
	 */
	private static int CURRENT_SCREEN_COUNT = 1;

	/**
	 * Decoded from the "device" extra; the first entry's device_id becomes the GUID of the shared
	 * Device.
	 */
	private List<OriginTreeBean.Channel> mList;

	/**
	 * Overlay panels added in initUi in this order: PTZ, single call, double call, stream change.
	 */
	private ArrayList<View> overLayArrayList;
	/**
	 * From the "isConnectAll" extra; when true the window count follows the channel count instead
	 * of staying at 1.
	 */
	private boolean isConnectAll;

	/**
	 * Obtained through PlayWindowManager.getIntance only once a playback list has been built.
	 */
	private PlayWindowManager manager;

	private ImageView callHImg;
	private Button callMoveBtn;
	private ImageView captureHImg;
	private ChangeStreamAdapter changeStreamAdapter;
	private GridView changeStreamGV;
	private ImageView changeStreamHImg;
	private ArrayList<Channel> channelList;
	private ImageView closeChangeStreamImg;
	private ImageView closeDoubleCallImg;
	private ImageView closeSingleCallImg;
	private ArrayList<Device> deviceList;
	private Button doubleCallBtn;
	private LinearLayout doubleCallLL;
	private TextView doubleCallVerTV;
	private ImageView fullScreenIV;
	private ImageView leftDoubleSoundTrack;
	private ImageView leftHImg;
	private ImageView leftSingleSoundTrack;
	private TextView linkStateTV;
	private TopBarLayout mTopBarView;
	private GridView multiScreenGridView;
	private String[] multiScreenNameArray;
	private MutiScreenAdapter mutiScreenAdapter;
	private MyPagerAdapter myPagerAdapter;
	private ImageView notFullScreenHImg;
	private RelativeLayout overlapRL;
	private RelativeLayout playBackGroud;
	private PlayFuncAdapter playFuncAdapter;
	private GridView playFuncGridView;
	private String[] playFuncNameArray;
	private RelativeLayout playHorRL;
	private RelativeLayout playVerRL;
	private MyViewPager playViewPager;
	private ImageView ptzHImg;
	private LinearLayout ptzLL;
	private ImageView recordHImg;
	private ImageView remotePlayHImg;
	private ImageView rightDoubleSoundTrack;
	private ImageView rightHImg;
	private ImageView rightSingleSoundTrack;
	private LinearLayout singCallLL;
	private Button singleCallBtn;
	private TextView singleCallVerTV;
	private ImageView soundHImg;
	private LinearLayout streamChangeLL;
	private TextView streamChangingTV;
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
	private int currentPageIndex;
	/**
	 * Initial selection of the stream-change grid set in initUi.
	 */
	private int streamIndex;
	/**
	 * These listener fields are handed to views in initUi; a view keeps whatever value the field
	 * held at that call, so assigning one afterwards does not reach the view.
	 */
	ViewPager.OnPageChangeListener playOnPageChangeListener;
	View.OnLongClickListener callOnLongClickListener;
	View.OnTouchListener callOnTouchListener;
	View.OnTouchListener moveOnTouchListener;
	View.OnClickListener imageOnClickListener;
	AdapterView.OnItemClickListener mOnItemClickListener;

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
		// Collects the Channel built in each response callback, in arrival order.
		final MyList myList = new MyList();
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
							myList.add(c);
							// The callback for the last list index attaches myList to the device
							// and configures the windows; with three channels, the response for
							// index 2 does this with whatever channels myList holds at that
							// moment.
							if (index == mList.size()-1) {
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
							ToastUtil.show(JVPlayActivity.this, "播放失败，请检查设备");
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
}
