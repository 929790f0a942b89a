/*
 * Plays back recorded video for one device channel. The video can come from recordings on the
 * device, from CVR cloud storage or from an Ali cloud alarm list, or it can be a single clip named
 * by an alarm message. initUi picks a date and a source and loads the record list. A chosen
 * record's stream URL is requested through AppImpl and handed to PlayUtil.connectDevice on a
 * worker thread. Native playback events come in through onNotify and are reposted to the inherited
 * handler, and onHandler reacts to their codes to drive connection state, frame-counted progress,
 * moving on to the next file, downloads and the playback speed. The flags connected, connecting
 * and isPaused gate every button, and timeline scrolls become delayed 4109 messages that restart
 * playback at the matching file.
 */
package com.dratelor.play3.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.AppCacheManager;
import com.dratelor.base.utils.AESUtil;
import com.dratelor.base.utils.DateUtils;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.SimpleTask;
import com.dratelor.base.utils.SuperFileUtils;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.DotView;
import com.dratelor.base.view.GifView;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.bean.CloudRecord;
import com.dratelor.mix.bean.CloudRecordResultBean;
import com.dratelor.mix.bean.DeviceListLayout;
import com.dratelor.mix.bean.MessageInfoResultBean;
import com.dratelor.mix.bean.PlayUrlBean;
import com.dratelor.mix.bean.PlayUrlRequestBean;
import com.dratelor.mix.bean.ResponseStorageBean;
import com.dratelor.mix.bean.StorageBean;
import com.dratelor.mix.retrofit.impl.AppImpl;
import com.dratelor.mix.retrofit.request.BaseRequestParam;
import com.dratelor.mix.retrofit.request.ResponseData;
import com.dratelor.play.view.PixScrollView;
import com.dratelor.play.view.ScrollHandler;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.bean.RemoteRecordBean;
import com.dratelor.play3.bean.RemoteVideo;
import com.dratelor.play3.modularization.AppBridgeUtil;
import com.dratelor.play3.timeline.NumberListener;
import com.dratelor.play3.timeline.ScaleView;
import com.dratelor.play3.tools.NewPlayUtil;
import com.dratelor.play3.tools.PlayConsts;
import com.dratelor.play3.tools.PlayUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

import xyz.yhsj.event.OnItemChildClickListener;

/**
 * Relies on members inherited from PlayActivity: handler, playConfiguration, mScreenWidth and
 * mScreenHeight, the reParamsVer and reParamsHor layout parameters, isPlayingAudio, and the
 * record, sound, capture, createDialog, dismissDialog, fullScreen and hasSDCard helpers. Every
 * PlayUtil call here is keyed by indexOfChannel, the playback window index taken from the
 * launching Intent.
 */
public class JVRemotePlayActivity extends PlayActivity {

    private static final String TAG = "JVRemotePlayBackActivity";

    private PlaybackViewPagerAdapter mPagerAdapter;
    private ViewPager mViewPager;
    private List<View> mViews;
    private DotView mIndicator;
    private TextView mSpeedTxt;
    private ImageView mPlayAccelerate, mPlayDecelerate, mPlayRestore;
    /**
     * Resource id of the text last shown by showTips. A repeated tap that would show the same text
     * while the label is visible therefore does not restart the hide timer.
     */
    private int mCurrentResId;

    private boolean isSupportVIFrame; // I/B帧

    private ImageView backHImg, playHImg, soundHImg, captureHImg, recordHImg, notFullHImg;
    private ImageView soundImg, captureImg, playImg, recordImg, fullImg;
    private TextView titleHTV;
    private int seekProgress;// 当前播放进度
    private boolean isRecoding = false;// 是否正在录像：录像
    private boolean isPausedBeforeOnPause = false;// 暂停前所处的暂停状态
    private boolean isPaused = false;// 是否处于暂停状态：正在播放
    /**
     * Remembers whether audio was on when the user paused with the play button, so the next resume
     * in onClick turns sound back on.
     */
    private boolean isSoundOpen = false;
    private String rulerDefaultPos = "00:00:00";// 标尺刻度默认位置
    /**
     * Index into videoList of the file last started by playAtIndex, or -1 before any has started.
     * The timeline handlers compare against it to avoid restarting the same file, and the
     * play-over event moves on to currentScrollIndex + 1.
     */
    private int currentScrollIndex = -1;
	/**
	 * Net count of accelerate taps minus decelerate taps made while connected and playing; the
	 * restore button zeroes it. Its current value is sent as the speed value by playContorl and is
	 * replayed after every new stream start in onHandler.
	 */
	private int speedChangeTimes = 0;

    private Channel channel = new Channel();// 云视通界面对应的channel
    private int indexOfChannel;// 播放窗口索引
    private boolean hasTimeStamp = false;// 是否带有时间戳
    private int channelOfChannel;// 录像的通道号
    /** 设备类型：DVR、IPC、NVR */
    private int deviceType;
    /**
     * Connection flags, written together by changeLinkState and also cleared in the download and
     * back paths. connecting without connected means a stream is being opened; connected means
     * frames are arriving.
     */
    private boolean connected = false;
    private boolean connecting = false;
    /**
     * currentProgress counts frame callbacks since the file started and feeds both seek bars.
     * totalProgress is the frame total read from the stream-start JSON and becomes the maximum of
     * both bars. The seek listener overwrites currentProgress with the dragged position.
     */
    private int currentProgress = 0;
    private int totalProgress;

    private RelativeLayout remotePlayLayout, playHorRL;
    private LinearLayout remoteFileListLayout;

    private TopBarLayout mTopBarView;
    private SurfaceView playSurface;
    private SurfaceHolder holder;
    private RelativeLayout playLayout;
    private SeekBar progressBarVer, progressBarHor;
    private ImageView playIV;
    private GifView loadingGifView;
    private TextView linkStateTV;
    private PixScrollView timeScrollView;
    private ScaleView scaleView;
    private LinearLayout timeScaleViewLayout;
    private TextView tvNumber;
    private boolean isAlarm; // 是否是报警回放
    private MessageInfoResultBean mAlarmBean;
    private String alarmTime;

    // 远程播放参数
    private String acBuffStr;
    /**
     * Device id from the Intent, sent with every play-URL, record-list and playback-control
     * request.
     */
    private String devId;

    private String currentDate;// 当前查询录像日期
    /**
     * Numeric parts of currentDate. searchRemoteData re-parses them before each record search, and
     * they are passed to PlayUtil.getPlayFileString. month is 1-based here, unlike Calendar.MONTH.
     */
    private int year, month, day;
    private Calendar rightNow = Calendar.getInstance();
    private ListView remoteLV;
    GridView typeLayout;
    /** 类型选择适配器 */
    private DeviceListLayoutAdapter mLayoutAdapter;
    /** 远程录像文件列表 */
    private ArrayList<RemoteVideo> videoList;

    private NewRemoteVideoAdapter remoteVideoAdapter;
    private CloudAlarmVideoAdapter cloudVideoAdapter;
    private GifView loadingFileGifView;
    private TextView noDataTV;

    /**
     * Device kind string ipc, nvr or dvr, chosen from deviceType in initSettings. It stays null
     * for any other deviceType and is passed as-is to the play-URL and control requests.
     */
    private String type;
    private String filepath = "";

    private SeekBar seekBar = null;
    private TextView progressTV = null, tipTV = null;
    private CustomDialog downloadDialog;
    private String downFileFullName = "";
    /**
     * Download progress pair shown by createDownloadProDialog. For event 41 they are frame counts;
     * for event 33 they are byte counts, and hasDownLoadSize adds up each chunk. Both are zeroed
     * when a download starts, finishes, fails or is cancelled.
     */
    private int hasDownLoadSize = 0, downLoadFileSize = 0;
    // 是否正在下载
    private boolean downloading = false;
    /**
     * Read from the Intent and forwarded to PlayUtil.getPlayFileString. The isJFH parameter of
     * createDownloadProDialog is a separate value chosen by each caller.
     */
    private boolean isJFH;

    /**
     * Records for currentDate returned by NewPlayUtil.checkRemoteData. They fill the file list and
     * the timeline, and getPlayUrl indexes into them.
     */
    private List<RemoteRecordBean> remoteRecordBeans;

    private List<CloudRecord> cloudRecordList = new ArrayList<>();
    /** 用来存储远程类型：0:远程回放、1:云存储CVR、2:阿里云 */
    private int remoteType = 0;
    /**
     * Storage id returned by getStorageId and passed to checkRemoteData. It is null until that
     * request answers.
     */
    private String storageId;
    /**
     * Record index chosen by message 4110. The connection-change block requests the play URL for
     * this index again when arg2 is 3.
     */
    private int playIndex = 0;

    /**
     * Acts only when the player, not the file list, is showing. It remembers whether playback was
     * already paused, stops recording and audio, and pauses the stream. surfaceCreated later reads
     * isPausedBeforeOnPause to choose between staying paused and resuming.
     */
    @Override
    protected void onPause() {
        MyLog.e("8888888888888", "声明周期-onPause，isPausedBeforeOnPause="
                + isPausedBeforeOnPause + "；isPaused=" + isPaused);
        if (remoteFileListLayout.getVisibility() != View.VISIBLE) {
            isPausedBeforeOnPause = isPaused;
            stopAllFunc();
            if (isPaused == false) {
                pausePlay();
                MyLog.v("8888888888888", "pause-1");
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Closes any progress dialog left open when the activity went to the background.
        MyLog.e("8888888888888", "声明周期-onResume");
        dismissDialog();
        super.onResume();
    }

    /**
     * Empty overrides: this screen has nothing of its own to release or save.
     */
    @Override
    protected void freeMe() {
    }

    @Override
    protected void saveSettings() {
    }

    /**
     * Reads the launch parameters from the Intent. Alarm playback also needs acBuffStr, alarmTime
     * and the MessageInfoResultBean under message_info, whose path getPlayUrlByALarm reads later.
     * Without an Intent every field keeps its default.
     */
    @Override
    protected void initSettings() {
        Intent intent = getIntent();
        if (null != intent) {
            deviceType = intent.getIntExtra("DeviceType", 0);
            indexOfChannel = intent.getIntExtra("indexOfChannel", 0);
            channelOfChannel = intent.getIntExtra("channelOfChannel", 0);
            isSupportVIFrame = intent.getBooleanExtra("isSupportVIFrame", false);
            remoteType = intent.getIntExtra("remoteType",0);
            devId = intent.getStringExtra("DeviceId");

            // Maps deviceType 4, 5 and 1 to the type string used in server requests; any other
            // value leaves type null.
            if (deviceType == 4) {
                type = "ipc";
            } else if (deviceType == 5) {
                type = "nvr";
            } else if (deviceType == 1) {
                type = "dvr";
            }

            MyLog.e("SupportVIFrame", "JVRemotePlayActivity，initSettings："
                    + "isSupportVIFrame=" + isSupportVIFrame);
            isJFH = intent.getBooleanExtra("isJFH", false);
            isAlarm = intent.getBooleanExtra("isAlarm", false);
            if (isAlarm) {
                acBuffStr = intent.getStringExtra("acBuffStr");
                alarmTime = intent.getStringExtra("alarmTime");
                mAlarmBean = (MessageInfoResultBean) intent.getSerializableExtra("message_info");
                ToastUtils.show(this, alarmTime);
            }
        }

        MyLog.e(TAG, "ceshi_initSetting");
        MyLog.e(TAG, "ceshi_initSetting" + ",indexOfChannel=" + indexOfChannel
                + ",channelOfChannel=" + channelOfChannel);

        toStatistics("远程回放");
    }

    /**
     * Builds the player UI and then starts loading data. The order matters: super.initUi and
     * setContentView come before any findViewById, initViewPager must run before anything touches
     * playImg or soundImg, and currentDate must be set before searchRemoteData parses it.
     */
    @Override
    protected void initUi() {
        MyLog.e(TAG, "ceshi_initUI");
        super.initUi();
        setContentView(R.layout.activity_remoteplay_mix);

        remotePlayLayout = (RelativeLayout) findViewById(R.id.playback_layout);
        mTopBarView = (TopBarLayout) findViewById(R.id.topbar);
        // Only normal playback gets the list button on the right and the pull-down icon; alarm
        // playback shows one fixed clip and has no file list to open.
        if (!isAlarm) {
            mTopBarView.setTopBar(R.drawable.selector_back_icon,
                    R.drawable.selector_list_ic,
                    isAlarm ? R.string.video_alarm : R.string.remote_play,
                    this);
            mTopBarView.showPulldownIcon(View.VISIBLE);
        } else {
            mTopBarView.setTopBar(R.drawable.selector_back_icon, 0,
                    isAlarm ? R.string.video_alarm : R.string.remote_play,
                    this);
        }

        playLayout = (RelativeLayout) findViewById(R.id.play_layout);
        playSurface = ((SurfaceView) findViewById(R.id.playsurface));
        playSurface.setOnClickListener(this);

        // The player starts with the portrait layout; changeOrientation later swaps between
        // reParamsVer and reParamsHor.
        playLayout.setLayoutParams(reParamsVer);
        playSurface.setLayoutParams(reParamsVer);

        // Every touch on the surface goes to the gesture dispatcher. Returning true consumes it,
        // so pinch zoom and taps are handled in onGesture rather than by the view.
        playSurface.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dispatcher.motion(event);
                return true;
            }
        });

        loadingGifView = (GifView) findViewById(R.id.loading_gifview);
        linkStateTV = (TextView) findViewById(R.id.linkstate);
        linkStateTV.setVisibility(View.VISIBLE);
        loadingGifView.setVisibility(View.VISIBLE);

        progressBarVer = (SeekBar) findViewById(R.id.playback_seekback_ver);
        progressBarHor = (SeekBar) findViewById(R.id.playback_seekback_hor);
        progressBarVer.setOnSeekBarChangeListener(mOnSeekBarChangeListener);// 滑动条监听事件
        progressBarHor.setOnSeekBarChangeListener(mOnSeekBarChangeListener);// 滑动条监听事件
        playIV = (ImageView) findViewById(R.id.play_imageview);
        playIV.setOnClickListener(this);
        recordingLayout = (LinearLayout) findViewById(R.id.recording_layout);

        recordingPointImg = (ImageView) findViewById(R.id.recording_img);
        recordingTimeTV = (TextView) findViewById(R.id.recording_textview);

        titleHTV = (TextView) findViewById(R.id.title_htextview);
        titleHTV.setText(isAlarm ? R.string.video_alarm : R.string.remote_play);
        playHorRL = (RelativeLayout) findViewById(R.id.remote_hor_layout);

        backHImg = (ImageView) findViewById(R.id.left_himg);
        playHImg = (ImageView) findViewById(R.id.play_himg);
        soundHImg = (ImageView) findViewById(R.id.sound_himg);
        captureHImg = (ImageView) findViewById(R.id.capture_himg);
        recordHImg = (ImageView) findViewById(R.id.record_himg);
        notFullHImg = (ImageView) findViewById(R.id.notfull_himg);
        backHImg.setOnClickListener(this);
        playHImg.setOnClickListener(this);
        soundHImg.setOnClickListener(this);
        captureHImg.setOnClickListener(this);
        recordHImg.setOnClickListener(this);
        notFullHImg.setOnClickListener(this);
        playIV.setImageResource(R.drawable.selector_remote_play_pause);
        playHImg.setImageResource(R.drawable.ic_remote_pause_hor);

        // The PixScrollView and both seek bars start hidden, and the ScaleView inside
        // timeScaleViewLayout is the visible timeline. changeOrientation later shows one seek bar
        // or the other.
        timeScrollView = (PixScrollView) findViewById(R.id.time_scrollview);
        timeScrollView.setVisibility(View.GONE);
        progressBarVer.setVisibility(View.GONE);
        progressBarHor.setVisibility(View.GONE);
        timeScaleViewLayout = (LinearLayout) findViewById(R.id.time_scale_view_layout);
        timeScaleViewLayout.setVisibility(View.VISIBLE);
        tvNumber = (TextView) findViewById(R.id.tvNumber);
        scaleView = (ScaleView) findViewById(R.id.scaleview);
        scaleView.setAllBlockNum(80);
        scaleView.setCenterSecond(0);
        scaleView.scrollToTime(rulerDefaultPos);

        timeScrollView.setScrollHandler(scrollHandler);// 时间轴回调
        timeScrollView.setScrollable(true);
        // With manuScroll true, the first timeline scroll that lands in a different file posts a
        // 4109 restart; scrollHandler clears the flag once it has posted.
        timeScrollView.manuScroll = true;

        remoteFileListLayout = (LinearLayout) findViewById(R.id.remotelist_layout);
        remoteFileListLayout.setVisibility(View.GONE);
        remoteLV = (ListView) findViewById(R.id.videolist);
        loadingFileGifView = (GifView) findViewById(R.id.loadingfile_gifview);
        noDataTV = (TextView) findViewById(R.id.nodata_textview);

        remoteLV.setOnItemClickListener(onItemClickListener);

        initViewPager();

        scaleView.scrollToTime(rulerDefaultPos);

        // Defaults the date to today as yyyy-MM-dd with zero padding, so month 3 and day 7 become
        // 03 and 07. Calendar.MONTH is 0-based, hence the + 1.
        if (!isAlarm) {
            year = rightNow.get(Calendar.YEAR);
            month = rightNow.get(Calendar.MONTH) + 1;
            day = rightNow.get(Calendar.DAY_OF_MONTH);
            String monthStr = month < 10 ? ("0" + month) : String.valueOf(month);
            currentDate = new StringBuilder(year + "").append("-")
                    .append(monthStr).append("-")
                    .append(day < 10 ? ("0" + day) : day).toString();
            mTopBarView.setTitle(currentDate);

            remoteVideoAdapter = new NewRemoteVideoAdapter(this);
            changeLinkState(1, R.string.video_searching);
        }

        // The holder's Surface is what PlayUtil renders into. connectDevice, goonPlay and
        // resumeSurface all take holder.getSurface().
        holder = playSurface.getHolder();

        holder.addCallback(new SurfaceHolder.Callback() {// 加入回调函数。

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {// 破坏的时候调用
                // Pauses rendering for this window whenever the surface goes away.
                PlayUtil.pauseSurface(indexOfChannel);
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {// 创建的时候调用
                MyLog.e("8888888888888", "声明周期-surfaceCreated，connected="
                        + connected + "；isPaused=" + isPaused);
                // Acts only when a stream is connected and paused, as onPause leaves it. If the
                // user had paused before leaving, playback stays paused and the buttons are
                // redrawn; otherwise it resumes on the new surface.
                if (connected && isPaused) {
                    if (isPausedBeforeOnPause) {
                        isPaused = true;
                        showPausePlayState();
                    } else {
                        goonPlay();
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format,
                                       int width, int height) {
            }
        });

        // Resets the stored viewport origin. The gesture handler reads these channel values as the
        // current zoomed rectangle.
        channel.setLastPortLeft(0);
        channel.setLastPortBottom(0);

        // remoteType chooses the first load: 0 loads device records and 1 loads CVR records, both
        // through searchRemoteData, where isFirst true also requests the first record's URL; 2
        // loads the Ali cloud alarm list. Alarm launches skip the list and request the alarm
        // clip's URL straight away.
        if (!isAlarm) {
            initTypeLayout();
            getStorageId();
            if (remoteType == 0){
                searchRemoteData(true,false);
            }else if(remoteType == 1){
                searchRemoteData(true,true);
            }else if(remoteType == 2){
                searchAliCloudVideo();
            }
        } else {
            getPlayUrlByALarm();
            tvNumber.setText(alarmTime);
            scaleView.scrollToTime(alarmTime);
            }
    }

    /**
     * Fills the source-type grid from the array_viedo_type strings, giving each entry a layout id
     * equal to its position. Tapping position 0, 1 or 2 sets remoteType, highlights that entry and
     * reloads the list for currentDate; any other position does nothing.
     */
    private void initTypeLayout() {
        typeLayout = (GridView)findViewById(R.id.type_layout);
        String[] names = getResources().getStringArray(R.array.array_viedo_type);
        List<DeviceListLayout> bean = new ArrayList<>();
        for (int i = 0,len = names.length; i < len; i++) {
            DeviceListLayout deviceListLayout = new DeviceListLayout();
            deviceListLayout.setLayoutId(i);
            deviceListLayout.setName(names[i]);
            bean.add(deviceListLayout);
        }
        mLayoutAdapter = new DeviceListLayoutAdapter(this);
        mLayoutAdapter.setDatas(bean);
        mLayoutAdapter.setDefaultSelected(remoteType);
        typeLayout.setAdapter(mLayoutAdapter);
        mLayoutAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                if (position == 0){
                    remoteType = position;
                    mLayoutAdapter.setDefaultSelected(remoteType);
                    // isFirst is false here, so switching source refreshes the list without
                    // auto-playing its first record.
                    searchRemoteData(false,false);
                }else if(position == 1){
                    remoteType = position;
                    mLayoutAdapter.setDefaultSelected(remoteType);
                    searchRemoteData(false,true);
                }else if(position == 2){
                    remoteType = position;
                    mLayoutAdapter.setDefaultSelected(remoteType);
                    searchAliCloudVideo();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        MyLog.e(TAG, "ceshi_back_0_onBackPressed");
        backMethod(true);
    }

    /**
     * Back handling in layers. An open file list is closed first. Otherwise, when flag is true and
     * the screen is landscape, it returns to portrait. Otherwise it stops recording and audio,
     * disconnects the window and finishes. Paths triggered by playback ending pass false, so the
     * activity closes even in landscape.
     */
    private void backMethod(boolean flag) {
        if (remoteFileListLayout.getVisibility() == View.VISIBLE) {
            remoteFileListLayout.setVisibility(View.GONE);
            remotePlayLayout.setVisibility(View.VISIBLE);
            mTopBarView.setRightButtonRes(R.drawable.selector_list_ic);
        } else {
            if (flag && Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
                changeOrientation();
            } else {
                stopAllFunc();
                PlayUtil.disConnectWindow(indexOfChannel);
                // Resetting the flags and cancelling the tip task run on a new thread, and
                // finish() is posted back to the UI thread together with the dialog dismissal;
                // exceptions on that thread are printed.
                new Thread() {

                    @Override
                    public void run() {
                        try {
                            connected = false;
                            connecting = false;
                            mHiddenTipsTask.cancel();
                            mHiddenTipsTask = null;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissDialog();
                                    finish();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        super.run();
                    }
                }.start();
            }
        }
    }

    /**
     * Turns off local recording and audio monitoring, only when connected, and resets their icons
     * for both orientations. The same record(...) call both starts and stops recording, as the
     * record button in onClick shows, so its result is stored back into isRecoding.
     */
    private void stopAllFunc() {
        if (connected) {
            if (isRecoding) {
                isRecoding = record(indexOfChannel, channelOfChannel, true, isSupportVIFrame);
                recordHImg.setImageResource(R.drawable.ic_record_hor);
                recordImg.setImageResource(R.drawable.selector_remote_play_record);
            }
            if (isPlayingAudio) {
                PlayUtil.stopAudioMonitor(indexOfChannel);
                isPlayingAudio = false;
                soundImg.setImageResource(R.drawable.selector_remote_play_soundoff);
                soundHImg.setImageResource(R.drawable.ic_sound_off_hor);
            }
        }
    }

    /**
     * Performs the same steps as stopAllFunc. It is called before switching files in playAtIndex
     * and before a download starts in onHandler.
     */
    private void stopRecordAndAudioFunc() {
        if (connected) {
            if (isRecoding) {
                isRecoding = record(indexOfChannel, channelOfChannel, true, isSupportVIFrame);
                recordHImg.setImageResource(R.drawable.ic_record_hor);
                recordImg.setImageResource(R.drawable.selector_remote_play_record);
            }
            if (isPlayingAudio) {
                PlayUtil.stopAudioMonitor(indexOfChannel);
                isPlayingAudio = false;
                soundImg.setImageResource(R.drawable.selector_remote_play_soundoff);
                soundHImg.setImageResource(R.drawable.ic_sound_off_hor);
            }
        }
    }

    /**
     * The progress is only remembered while the user drags. On release, both currentProgress and
     * the native position jump to it, so the frame counter in onHandler continues from the new
     * place.
     */
    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar arg0) { // 停止拖动时跳转到所选进度
            currentProgress = seekProgress;
            PlayUtil.seekTo(indexOfChannel, seekProgress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar arg0) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            seekProgress = progress;
        }
    };

    /**
     * When isRecoding is set, issues the same record call used to toggle recording and then
     * redraws the record icons.
     */
    public void stopRecord() {
        if (isRecoding) {
            record(indexOfChannel, channelOfChannel, true, isSupportVIFrame);
            recordHImg.setImageResource(R.drawable.ic_recording);
            recordImg.setImageResource(R.drawable.selector_remote_play_record);
        }
    }

    /**
     * Pauses the native stream and sets isPaused before showPausePlayState, which reads that flag
     * to pick the icons.
     */
    public void pausePlay() {
        PlayUtil.pausePlay(indexOfChannel);
        isPaused = true;
        MyLog.e("8888888888888", "pausePlay-isPaused=" + isPaused);
        showPausePlayState();
    }

    /**
     * Resumes onto the holder's current surface, so it also works after the surface has been
     * recreated.
     */
    public void goonPlay() {
        PlayUtil.goonPlay(indexOfChannel, holder.getSurface());
        isPaused = false;
        showPausePlayState();
    }

    /**
     * Redraws all play buttons from isPaused. Paused shows the play icon and the centre overlay
     * button; playing shows the pause icon and hides the overlay.
     */
    public void showPausePlayState() {
        if (isPaused) {
            playImg.setImageResource(R.drawable.selector_remote_play);
            playIV.setImageResource(R.drawable.selector_remote_play);
            playHImg.setImageResource(R.drawable.ic_remote_play_hor);
            playIV.setVisibility(View.VISIBLE);
        } else {
            playImg.setImageResource(R.drawable.selector_remote_play_pause);
            playIV.setImageResource(R.drawable.selector_remote_play_pause);
            playHImg.setImageResource(R.drawable.ic_remote_pause_hor);
            playIV.setVisibility(View.GONE);
        }
    }

    // 用于关闭下载失败的状态显示
    public void showDownloadBack() {
        // Clearing both flags routes the next play tap through the not-connected path in onClick,
        // which reopens the file at currentScrollIndex.
        connecting = false;
        connected = false;
        playImg.setImageResource(R.drawable.selector_remote_play);
        playIV.setImageResource(R.drawable.selector_remote_play);
        playHImg.setImageResource(R.drawable.ic_remote_play_hor);
        playIV.setVisibility(View.VISIBLE);
    }

    /**
     * Single click handler for the top bar, both control rows, the surface and the speed page.
     * Actions that need a live stream (sound, capture, record) first check connected and not
     * paused and show a toast otherwise; the speed buttons go through the same check in
     * handlePlaySpeed.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_himg) {
            changeOrientation();
        } else if (id == R.id.left_btn) {
            MyLog.e(TAG, "ceshi_back_0_left_btn");
            backMethod(true);
        } else if (id == R.id.right_btn) {
            // Opens the file list over the player. The right button is hidden with -1 until
            // backMethod or playAtIndex restores it.
            remoteFileListLayout.setVisibility(View.VISIBLE);
            remotePlayLayout.setVisibility(View.GONE);
            mTopBarView.setRightButtonRes(-1);
        } else if (id == R.id.content_lyt) {
            // Taps on the title open the date picker only while the file list is visible, and only
            // in normal playback.
            if (!remoteFileListLayout.isShown()) {
                return;
            }
            if (!isAlarm) {
                new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker dview, int year,
                                              int month, int day) {
                            // DatePicker months are 0-based, hence month + 1 before the zero
                            // padding.
                            String monthStr = (month + 1) < 10 ? ("0" + (month + 1))
                                    : String.valueOf(month + 1);
                            currentDate = new StringBuilder(year + "")
                                    .append("-").append(monthStr)
                                    .append("-")
                                    .append(day < 10 ? ("0" + day) : day)
                                    .toString();

                            mTopBarView.setTitle(currentDate);

                            // Stops the file that is running before reloading, so the old stream
                            // does not keep playing against the new date's list.
                            if (connecting || connected) {
                                stopAllFunc();
                                PlayUtil.stopRemoteFile(indexOfChannel,
                                                        hasTimeStamp);
                            }

                            if (remoteType == 0){
                                searchRemoteData(false,false);
                            }else if (remoteType == 1){
                                searchRemoteData(false,true);
                            }else if (remoteType == 2){
                                searchAliCloudVideo();
                            }
                        }

                    }, rightNow.get(Calendar.YEAR), rightNow
                                    .get(Calendar.MONTH), rightNow
                                    .get(Calendar.DAY_OF_MONTH)).show();
            }
        } else if (id == R.id.sound_himg || id == R.id.sound_img) {
            if (!connected) {
                ToastUtils.show(this, R.string.wait_connect);
                return;
            }
            if (isPaused) {
                ToastUtils.show(this, R.string.wait_restart);
                return;
            }
            if (sound(indexOfChannel)) {
                soundImg.setImageResource(R.drawable.selector_remote_play_soundon);
                soundHImg.setImageResource(R.drawable.ic_sound_on_hor);
            } else {
                soundImg.setImageResource(R.drawable.selector_remote_play_soundoff);
                soundHImg.setImageResource(R.drawable.ic_sound_off_hor);
            }
        } else if (id == R.id.capture_himg || id == R.id.capture_img) {
            if (!connected) {
                ToastUtils.show(this, R.string.wait_connect);
                return;
            }
            if (isPaused) {
                ToastUtils.show(this, R.string.wait_restart);
                return;
            }
            capture(indexOfChannel);
        } else if (id == R.id.play_imageview || id == R.id.play_himg || id == R.id.play_img) {
            MyLog.e("8888888888888",
                    "play"
                            + "-before,isPaused=" + isPaused
                            + ";connecting=" + connecting
                            + ";connected=" + connected);
            // Three cases. While still connecting, it only shows the pause icons and asks the user
            // to wait. When idle, it reopens the file at currentScrollIndex, resumes rendering and
            // clears a leftover pause. When connected, it toggles between pausing and resuming.
            if (connecting && !connected) {
                MyLog.e("8888888888888", "play-1");
                playImg.setImageResource(R.drawable.selector_remote_play_pause);
                playIV.setImageResource(R.drawable.selector_remote_play_pause);
                playHImg.setImageResource(R.drawable.ic_remote_pause_hor);
                ToastUtils.show(this, R.string.wait_connect);
                return;
            } else if (!connected && !connecting) {
                MyLog.e("8888888888888", "play-2");

                playImg.setImageResource(R.drawable.selector_remote_play_pause);
                playIV.setImageResource(R.drawable.selector_remote_play_pause);
                playHImg.setImageResource(R.drawable.ic_remote_pause_hor);
                // If videoList is empty, playAtIndex returns right after redrawing the icons and
                // nothing starts.
                playAtIndex(currentScrollIndex);

                PlayUtil.resumeSurface(indexOfChannel, holder.getSurface());

                if (isPaused) {
                    PlayUtil.goonPlay(indexOfChannel, holder.getSurface());
                    isPaused = false;
                    MyLog.e(TAG,
                            "click play btn isPaused connect & go on");
                }

                return;
            } else if (connected) {
                MyLog.e("8888888888888", "play-3");

                // Resuming brings audio back only if it was on at pause time. isPlayingAudio is
                // cleared first, so the sound toggle turns it back on.
                if (isPaused) {
                    goonPlay();
                    if (isSoundOpen) {
                        isSoundOpen = false;
                        isPlayingAudio = false;
                        sound(indexOfChannel);
                    }
                } else {
                    // Before pausing, the audio state is saved into isSoundOpen, and any recording
                    // is stopped and its icons reset.
                    isSoundOpen = isPlayingAudio;
                    if (isRecoding) {
                        isRecoding = false;
                        record(indexOfChannel, channelOfChannel, true, isSupportVIFrame);
                        recordHImg.setImageResource(R.drawable.ic_record_hor);
                        recordImg.setImageResource(R.drawable.selector_remote_play_record);
                        isRecoding = false;
                    }
                    pausePlay();
                    MyLog.v("8888888888888", "pause-2");
                }
            }
        } else if (id == R.id.record_himg || id == R.id.record_img) {
            if (!connected) {
                ToastUtils.show(this, R.string.wait_connect);
                return;
            }
            if (isPaused) {
                ToastUtils.show(this, R.string.wait_restart);
                return;
            }
            // record returns the new recording state, and the icons follow it.
            isRecoding = record(indexOfChannel, channelOfChannel, true, isSupportVIFrame);
            if (isRecoding) {
                recordHImg.setImageResource(R.drawable.ic_recording);
                recordImg.setImageResource(R.drawable.selector_remote_play_record_stop);
            } else {
                recordHImg.setImageResource(R.drawable.ic_record_hor);
                recordImg.setImageResource(R.drawable.selector_remote_play_record);
            }
        } else if (id == R.id.notfull_himg || id == R.id.full_img) {
            changeOrientation();
        } else if (id == R.id.playsurface) {
            // In landscape, a tap on the surface shows or hides the overlay control bar; in
            // portrait the tap is ignored.
            if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
                if (playHorRL.getVisibility() == View.VISIBLE) {
                    playHorRL.setVisibility(View.GONE);
                } else {
                    playHorRL.setVisibility(View.VISIBLE);
                }
            }
        } else if (id == R.id.iv_play_accelerate) {
            // The counter only moves while a stream is playing, matching the guard inside
            // handlePlaySpeed, so refused taps do not change the remembered speed.
            if (connected && !isPaused) {
                speedChangeTimes++;
            }
            handlePlaySpeed(id);
        } else if (id == R.id.iv_play_decelerate) {
            if (connected && !isPaused) {
                speedChangeTimes--;
            }
            handlePlaySpeed(id);
        } else if (id == R.id.iv_play_restore) {
            // Restore resets the count even when no stream is connected.
            speedChangeTimes=0;
            handlePlaySpeed(id);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration paramConfiguration) {
        super.onConfigurationChanged(paramConfiguration);
    }

    /**
     * Resets the zoom to a full, unshifted viewport sized for the orientation being switched to.
     * changeOrientation calls it while playConfiguration still reports the current orientation. In
     * landscape it therefore yields mScreenWidth by 0.8 × mScreenWidth (1080 gives 864), and in
     * portrait mScreenHeight by mScreenWidth. The stored channel values are updated too, so later
     * gestures start from this rectangle.
     */
    public void changeOriginSize() {
        channel.setLastPortLeft(0);
        channel.setLastPortBottom(0);
        int pw, ph;
        if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
            pw = mScreenWidth;
            ph = (int) (mScreenWidth * 0.8f);
        } else {
            pw = mScreenHeight;
            ph = mScreenWidth;
        }
        channel.setLastPortWidth(pw);
        channel.setLastPortHeight(ph);
        PlayUtil.setViewPort(indexOfChannel, 0, 0, pw, ph);
    }

    /* 切换横竖屏 */
    private void changeOrientation() {
        // The viewport is resized first. Then the layout params, top bar, overlay bar and seek
        // bars are swapped for the other orientation before that orientation is requested from the
        // system.
        changeOriginSize();
        if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
            playLayout.setLayoutParams(reParamsVer);
            playSurface.setLayoutParams(reParamsVer);
            mTopBarView.setVisibility(View.VISIBLE);
            fullScreen(false);
            playHorRL.setVisibility(View.GONE);
            progressBarVer.setVisibility(View.VISIBLE);
            progressBarHor.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            playLayout.setLayoutParams(reParamsHor);
            playSurface.setLayoutParams(reParamsHor);
            mTopBarView.setVisibility(View.GONE);
            progressBarVer.setVisibility(View.GONE);
            progressBarHor.setVisibility(View.VISIBLE);
            fullScreen(true);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Shows or updates the download dialog. The percentage is computed from the raw values first.
     * Only in the non-isJFH byte case are both values then divided by 1024 for display: 512000 of
     * 2048000 bytes gives 25% and 500KB/2000KB. The frame case hides the KB text. If downSize is
     * 0, the float division gives NaN or infinity, which casts to 0 or Integer.MAX_VALUE.
     */
    private void createDownloadProDialog(int downSize, int downProcess, boolean isJFH) {
        int downRate = 0;
        if (isJFH) {
            downRate = (int) ((float) downProcess / (float) downSize * 100);
        } else {
            downRate = (int) ((float) downProcess / (float) downSize * 100);
            downSize = downSize / 1024;
            downProcess = downProcess / 1024;
        }

        MyLog.e(TAG, "download_sv7--1111:downProcess=" + downProcess
                + ";max=" + downSize);

        // The dialog is built once and reused, and its bar maximum is fixed when it is built.
        // onHandler first creates it with progress 0, and later calls only move the progress and
        // text.
        if (downloadDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.dialog_download, null);
            tipTV = (TextView) layout.findViewById(R.id.tip_textview);
            seekBar = (SeekBar) layout.findViewById(R.id.seekbar);
            // The bar is display-only: it has no listener and is disabled, so the user cannot drag
            // it.
            seekBar.setOnSeekBarChangeListener(null);
            seekBar.setEnabled(false);
            progressTV = (TextView) layout.findViewById(R.id.progress_textview);

            builder.setTitle(R.string.dev_update_downloading);
            builder.setContentView(layout);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel stops the device-side download, clears the counters and drops the
                    // dialog reference so the next download builds a fresh dialog.
                    // showDownloadBack then resets the play buttons.
                    downloading = false;
                    MyLog.e(TAG, "Cancel Download");
                    // 让设备停止下载过程
                    PlayUtil.cancelRemoteDownload(indexOfChannel);

                    dialog.dismiss();
                    downloadDialog = null;
                    hasDownLoadSize = 0;
                    downLoadFileSize = 0;

                    showDownloadBack();
                }
            });

            downloadDialog = builder.create();
            // Not cancelable, so only the Cancel button, which also stops the device transfer, can
            // close it.
            downloadDialog.setCancelable(false);

            seekBar.setMax(downSize);

        }
        seekBar.setProgress(downProcess);


        progressTV.setText(downRate + "%");
        if (isJFH) {
            tipTV.setVisibility(View.GONE);
        } else {
            tipTV.setText(downProcess + "KB/" + downSize + "KB");
        }

        downloadDialog.show();

    }

    /**
     * 通过录像记录列表请求播放地址
     */
    private void getPlayUrl(int index,boolean isCVR) {
        // Requests a stream URL for record index and connects to it; nothing happens if the record
        // list is empty. The ruler first moves to the record's start time. For CVR this is the
        // text after the space in starttime. Otherwise characters 8–9, 10–11 and 12 onward are
        // joined with colons, so a start time ending in 093015 becomes 09:30:15. A null start time
        // uses 00:00.
        if (remoteRecordBeans != null && remoteRecordBeans.size() > 0) {
            if (isCVR){
                rulerDefaultPos = remoteRecordBeans.get(index).getStarttime().split(" ")[1];
                scaleView.scrollToTime(rulerDefaultPos);
            }else {
                StringBuffer stringBuffer = new StringBuffer();
                if (remoteRecordBeans.get(index).getStarttime() == null){
                    rulerDefaultPos = "00" + ":" + "00";
                    scaleView.scrollToTime(rulerDefaultPos);
                }else {
                    rulerDefaultPos = stringBuffer.append(remoteRecordBeans.get(index).getStarttime().substring(8,10)).append(":")
                            .append(remoteRecordBeans.get(index).getStarttime().substring(10,12)).append(":").append(remoteRecordBeans.get(index).getStarttime().substring(12)).toString();
                    scaleView.scrollToTime(rulerDefaultPos);
                }
            }

            // A non-cancelable connecting dialog stays up until the URL answer arrives.
            createDialog(R.string.connecting1, false);
            BaseRequestParam param = new BaseRequestParam();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("session", MySharedPreference.getString("session"));
            map.put("secretKey", "");
            List<PlayUrlRequestBean> detail = new ArrayList<PlayUrlRequestBean>();
            // The request carries the window index as a string, the device id, type and channel.
            // Device records get the file path 00/<date>/<second segment of filename>.mp4, so
            // filename x/y yields 00/<date>/y.mp4. CVR records send filename unchanged, plus the
            // encrypted storage id.
            PlayUrlRequestBean playUrlRequestBean = new PlayUrlRequestBean("" + indexOfChannel, devId, type, channelOfChannel);
            if (!isCVR){
                playUrlRequestBean.setFile(new StringBuffer().append("00").append("/").append(remoteRecordBeans.get(index).getDate()).append("/").append(remoteRecordBeans.get(index).getFilename().split("/")[1]).append(".mp4").toString());
            }else {
                playUrlRequestBean.setFile(remoteRecordBeans.get(index).getFilename());
                playUrlRequestBean.setStorageId(getAesStorageId());
            }
            playUrlRequestBean.setVideoType("record");
            detail.add(playUrlRequestBean);
            map.put("detail", detail);
            param.put("param", map);
            // On code 1000 with a non-empty result, the first PlayUrlBean is kept in playBean,
            // whose stream token later playRecord and playContorl calls need. connectDevice then
            // runs off the UI thread, with a null URL replaced by an empty string. Code 4001 logs
            // the user out; any other answer marks playback failed and disconnects the window.
            AppImpl.getInstance(this).getMultiPlayUrl(param).subscribe(new Action1<ResponseData<List<PlayUrlBean>>>() {
                @Override
                public void call(ResponseData<List<PlayUrlBean>> result) {
                    dismissDialog();
                    if (result.getRessult() != null && result.getRessult().size() > 0 && result.getCode() == 1000) {
                        playBean = result.getRessult().get(0);
                        new Thread() {
                            @Override
                            public void run() {
                                PlayUtil.connectDevice(indexOfChannel, channelOfChannel,
                                        playBean.getUrl() == null ? "" : playBean.getUrl(), devId, holder.getSurface(), "");
                            }
                        }.start();
                    } else if (result.getCode() == 4001) {
                        ToastUtils.show(JVRemotePlayActivity.this, "登录过期");
                        AppBridgeUtil.loginOut(JVRemotePlayActivity.this);
                        changeLinkState(3,R.string.play_failed);
                        PlayUtil.disConnectWindow(indexOfChannel);
                    } else {
                        changeLinkState(3,R.string.play_failed);
                        PlayUtil.disConnectWindow(indexOfChannel);
                    }
                }
            });
        }
    }

    /**
     * 通过报警信息回放
     */
    private void getPlayUrlByALarm() {
        // Sends the same request as getPlayUrl, but for the alarm clip: the file is the alarm
        // message's path, channel and stream are 0, the type is video, and the encrypted storage
        // id is included. An empty URL string ends with a toast instead of connecting, while a
        // null URL still connects with an empty string.
        createDialog(R.string.connecting1, false);
        BaseRequestParam param = new BaseRequestParam();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("session", MySharedPreference.getString("session"));
        map.put("secretKey", "");
        List<PlayUrlRequestBean> detail = new ArrayList<PlayUrlRequestBean>();
        PlayUrlRequestBean playUrlRequestBean = new PlayUrlRequestBean("" + indexOfChannel, devId, type, channelOfChannel);
        playUrlRequestBean.setFile(mAlarmBean.getPath());
        playUrlRequestBean.setDevId(devId);
        playUrlRequestBean.setChannelId(0);
        playUrlRequestBean.setType("video");
        playUrlRequestBean.setVideoType("record");
        playUrlRequestBean.setStreamId(0);
        playUrlRequestBean.setStorageId(getAesStorageId());
        detail.add(playUrlRequestBean);
        map.put("detail", detail);
        param.put("param", map);
        AppImpl.getInstance(this).getMultiPlayUrl(param).subscribe(new Action1<ResponseData<List<PlayUrlBean>>>() {
            @Override
            public void call(ResponseData<List<PlayUrlBean>> result) {
                dismissDialog();
                if (result.getRessult() != null && result.getRessult().size() > 0 && result.getCode() == 1000) {
                    playBean = result.getRessult().get(0);
                    if ("".equals(playBean.getUrl())){
                        ToastUtils.show(JVRemotePlayActivity.this, "获取播放地址失败");
                        return;
                    }
                    new Thread() {
                        @Override
                        public void run() {
                            PlayUtil.connectDevice(indexOfChannel, channelOfChannel,
                                    playBean.getUrl() == null ? "" : playBean.getUrl(), devId, holder.getSurface(), "");
                        }
                    }.start();
                } else if (result.getCode() == 4001) {
                    ToastUtils.show(JVRemotePlayActivity.this, "登录过期");
                    AppBridgeUtil.loginOut(JVRemotePlayActivity.this);
                    changeLinkState(3,R.string.play_failed);
                    PlayUtil.disConnectWindow(indexOfChannel);
                } else {
                    changeLinkState(3,R.string.play_failed);
                    PlayUtil.disConnectWindow(indexOfChannel);
                }
            }
        });
    }

    /**
     * Last successful play-URL answer. Its stream token goes with every playRecord call, so the
     * start and speed commands depend on a URL request having succeeded first.
     */
    private PlayUrlBean playBean;
    /**
     * 搜索远程回放数据
     */
    public void searchRemoteData(final boolean isFirst,final boolean isCVR) {
        // Loads the record list for currentDate, from the device or from CVR depending on isCVR,
        // and rebuilds the list and the timeline. currentDate must be yyyy-MM-dd: its parts are
        // re-parsed into year, month and day, and Integer.parseInt throws on anything else. With
        // isFirst true, the first record's URL is also requested.
        noDataTV.setVisibility(View.GONE);
        loadingFileGifView.setVisibility(View.VISIBLE);
        String[] dateArray = currentDate.split("-");
        year = Integer.parseInt(dateArray[0]);
        month = Integer.parseInt(dateArray[1]);
        day = Integer.parseInt(dateArray[2]);

        NewPlayUtil.checkRemoteData(this,devId,deviceType, indexOfChannel, year, month, day,isCVR,storageId).subscribe(new Action1<List<RemoteRecordBean>>() {
            @Override
            public void call(List<RemoteRecordBean> remoteRecordBeen) {
                loadingFileGifView.setVisibility(View.GONE);
                // A null answer and an empty list both clear the shown data, show the no-data
                // text, zero the bars, set link state 8 and reset the ruler; the null case also
                // reattaches the adapter.
                if (remoteRecordBeen != null) {
                    remoteRecordBeans = remoteRecordBeen;
                    if (remoteRecordBeans != null && remoteRecordBeans.size() != 0) {
                        remoteVideoAdapter.setData(remoteRecordBeans);
                        remoteLV.setAdapter(remoteVideoAdapter);
                        remoteVideoAdapter.notifyDataSetChanged();
                        initScrollView();
                        if (isFirst == true){
                            getPlayUrl(0,isCVR);
                        }
                    } else {
                        if (remoteRecordBeans != null) {
                            remoteRecordBeans.clear();
                        }
                        remoteVideoAdapter.setData(remoteRecordBeans);
                        remoteVideoAdapter.notifyDataSetChanged();
                        noDataTV.setVisibility(View.VISIBLE);
                        progressBarVer.setProgress(0);
                        progressBarHor.setProgress(0);
                        changeLinkState(8,R.string.video_nodata_failed);
                        scaleView.scrollToTime(rulerDefaultPos);
                    }
                } else {
                    if (remoteRecordBeans != null) {
                        remoteRecordBeans.clear();
                    }
                    remoteVideoAdapter.setData(remoteRecordBeans);
                    remoteLV.setAdapter(remoteVideoAdapter);
                    remoteVideoAdapter.notifyDataSetChanged();
                    noDataTV.setVisibility(View.VISIBLE);
                    progressBarVer.setProgress(0);
                    progressBarHor.setProgress(0);
                    changeLinkState(8,R.string.video_nodata_failed);
                    scaleView.scrollToTime(rulerDefaultPos);
                }
            }
        });
        dismissDialog();
        MyLog.e(TAG, "ceshi_searchRemoteData_X");
    }

    /**
     * Asks the alarm-record service for Ali cloud files covering the whole of currentDate,
     * 00:00:00 to 23:59:59, on channel 0. Only code 1000 updates the list. The adapter is created
     * once and reused, and an empty result shows the no-data text.
     */
    private void searchAliCloudVideo(){
        final String begin = currentDate + " 00:00:00";
        final String end = currentDate + " 23:59:59";

        BaseRequestParam baseRequestParam = new BaseRequestParam();
        HashMap<String, Object> map = new HashMap<>();
        map.put("session", MySharedPreference.getString("session"));
        map.put("startTime", begin);
        map.put("endTime", end);
        map.put("groupId", "");
        map.put("alarmId", "");
        map.put("devId", devId);
        map.put("channelId", 0);
        map.put("filesLocation", "ali");
        baseRequestParam.put("param", map);
        baseRequestParam.put("sUrl","//netalarm-api/app/video/getAlarmRecords");
        createDialog("",false);
        AppImpl.getInstance(this).getCloudRecords(baseRequestParam).subscribe(new Action1<ResponseData<CloudRecordResultBean>>() {
            @Override
            public void call(ResponseData<CloudRecordResultBean> cloudRecordResultBeanResponseData) {
                dismissDialog();
                if (cloudRecordResultBeanResponseData.getCode() == 1000) {
                        cloudRecordList = cloudRecordResultBeanResponseData.getRessult().getDetail();
                        if (cloudVideoAdapter == null) {
                            cloudVideoAdapter = new CloudAlarmVideoAdapter(JVRemotePlayActivity.this);
                        }
                        if (cloudRecordList != null && cloudRecordList.size() > 0) {
                            cloudVideoAdapter.setData(cloudRecordList);
                            remoteLV.setAdapter(cloudVideoAdapter);
                            noDataTV.setVisibility(View.GONE);
                        } else {
                            cloudVideoAdapter.setData(cloudRecordList);
                            cloudVideoAdapter.notifyDataSetChanged();
                            remoteLV.setAdapter(cloudVideoAdapter);
                            noDataTV.setVisibility(View.VISIBLE);
                        }
                }
            }
        });
    }

    /**
     * 记录文件列表listView监听
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        // For device and CVR lists, a tapped position is used as a file index. A leftover pause
        // flag is cleared first so the buttons match the new stream. playAtIndex uses that
        // position as an index into videoList, the native file list.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (remoteType == 0 || remoteType == 1) {
                if (isPaused) {
                    isPaused = false;
                    showPausePlayState();
                }
                playAtIndex(position);
                PlayUtil.resumeSurface(indexOfChannel,holder.getSurface());
            } else if (remoteType == 2) {
                // Cloud items only show a toast here; cloud playback opens through message 4110
                // with arg2 1.
                ToastUtils.show(JVRemotePlayActivity.this,"云存储");
            }
        }
    };

    /**
     * Turns each record's start and end time into a [start, end, "2"] triple for the ruler, adding
     * colons with formatTimeByAddDivider, and installs the number listener. With no records the
     * listener is still installed, but the ruler keeps its old list.
     */
    private void initScrollView() {
        ArrayList<String[]> times = new ArrayList<String[]>();
        if (remoteRecordBeans != null && remoteRecordBeans.size() > 0) {
            for (RemoteRecordBean remoteRecordBean : remoteRecordBeans) {
                String startTime = remoteRecordBean.getStarttime();
                String endTime = remoteRecordBean.getEndtime();
                times.add(new String[] {formatTimeByAddDivider(startTime),
                        formatTimeByAddDivider(endTime), String.valueOf(2)});
            }
        }
        setNumberListener();
        if (times != null && times.size() != 0) {
            scaleView.setTimeList(times);
        }
    }

    /**
     * Builds storage###<saved storage_id>###<today as yyyyMMdd> and encrypts it with AESUtil. The
     * date is always the current day, not currentDate. Month and day are zero-padded, so month 3,
     * day 7 contribute 0307.
     */
    private String getAesStorageId() {
        Calendar rightNow = Calendar.getInstance();
        int year = rightNow.get(Calendar.YEAR);
        int month = rightNow.get(Calendar.MONTH);
        int day = rightNow.get(Calendar.DAY_OF_MONTH);
        String m, d;
        month += 1;
        String monthStr = month + "";
        m = monthStr.length() == 1 ? "0" + monthStr : monthStr;
        String dayStr = day + "";
        d = dayStr.length() == 1 ? "0" + dayStr : dayStr;
        String datetime = year + m + d;
        return AESUtil.encrypt("storage###" + MySharedPreference.getString("storage_id") + "###" + datetime);
    }

    /**
     * 获取云存储ID
     */
    private void getStorageId() {
        // Fetches the account's storage id in the background and keeps the id of the first entry.
        // Code 4001 logs the user out, other codes show the server message, and a null response is
        // ignored.
        BaseRequestParam param = new BaseRequestParam();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("session", MySharedPreference.getString("session"));
        param.put("param", map);
        AppImpl.getInstance(this).getStorageId(param).subscribe(new Action1<ResponseData<ResponseStorageBean>>() {
            @Override
            public void call(ResponseData<ResponseStorageBean> responseStorageBeanResponseData) {
                if (responseStorageBeanResponseData != null) {
                    if (responseStorageBeanResponseData.getCode() == 1000) {
                        if (responseStorageBeanResponseData.getRessult() != null) {
                            List<StorageBean> detail = responseStorageBeanResponseData.getRessult().getDetail();
                            storageId = detail.get(0).getStorageId();
                            MyLog.e("storageId==" + storageId);
                        }
                    } else if (responseStorageBeanResponseData.getCode() == 4001) {
                        ToastUtils.show(JVRemotePlayActivity.this, "登录过期");
                        AppBridgeUtil.loginOut(JVRemotePlayActivity.this);
                    } else {
                        ToastUtils.show(JVRemotePlayActivity.this, responseStorageBeanResponseData.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Switches playback to file index of videoList. The icons and the list button are updated even
     * when nothing can start. Returns early if videoList is empty. A running file is stopped
     * before the bounds check, so an out-of-range index still ends the current playback. An empty
     * play string also stops here; otherwise link state goes to connecting, progress resets and
     * the file is opened with channelOfChannel - 1.
     */
    private void playAtIndex(int index) {
        MyLog.e(TAG, "ceshi_playAtIndex" + ",index=" + index);
        playImg.setImageResource(R.drawable.selector_remote_play_pause);
        playHImg.setImageResource(R.drawable.ic_remote_pause_hor);

        mTopBarView.setRightButtonRes(R.drawable.selector_list_ic);

        if (videoList == null || videoList.size() == 0) {
            return;
        }

        if (connecting || connected) {
            stopRecordAndAudioFunc();
            PlayUtil.stopRemoteFile(indexOfChannel, hasTimeStamp);
        }
        if (index >= videoList.size()) {
            MyLog.e(TAG, "ceshi_playAtIndex" + ",index=" + index
                    + ";outBounds");
            return;
        }

        remotePlayLayout.setVisibility(View.VISIBLE);
        remoteFileListLayout.setVisibility(View.GONE);
        String playFileString = PlayUtil.getPlayFileString(false, videoList.get(index), isJFH, deviceType, year, month, day,
                index, false);
        MyLog.e(TAG, "ceshi_playAtIndex" + ",acBuffStr=" + playFileString);
        if (playFileString == null || "".equalsIgnoreCase(playFileString)) {
            return;
        }

        changeLinkState(1, R.string.connecting1);
        timeScrollView.scrollToTime(videoList.get(index).remoteStartTime);

        progressBarHor.setProgress(0);
        progressBarVer.setProgress(0);
        currentProgress = 0;

        // Set before the native call, so play-over and the timeline compare against the new file.
        currentScrollIndex = index;
        PlayUtil.playRemoteFile(indexOfChannel, channelOfChannel - 1, playFileString,hasTimeStamp);
    }

    /**
     * 报警回放，需要具体报警点的acBuffStr字符串
     */
    private void playByAcBufferStr(String acBuff, String alarmTime) {
        // Plays a ready playback descriptor. It shows the player, hides the list button, locks
        // timeline scrolling and opens the file at alarmTime. A null or empty descriptor leaves
        // the player shown but starts nothing.
        remotePlayLayout.setVisibility(View.VISIBLE);
        remoteFileListLayout.setVisibility(View.GONE);
        mTopBarView.setRightButtonRes(-1);

        if (acBuff == null || "".equalsIgnoreCase(acBuff)) {
            return;
        }

        changeLinkState(1, R.string.connecting1);
        timeScrollView.scrollToTime(alarmTime);
        MyLog.e(TAG, "alarmTime=" + alarmTime + ";acBuffStr=" + acBuff);
        MyLog.e(TAG, "alarmplay_1");

        timeScrollView.setScrollable(false);
        currentProgress = 0;
        progressBarHor.setProgress(0);
        progressBarVer.setProgress(0);

        MyLog.e(TAG, "alarmplay_2");
        PlayUtil.playRemoteFile(indexOfChannel, channelOfChannel - 1, acBuff,hasTimeStamp);
    }

    /**
     * Scroll callback for the PixScrollView. The time is first clamped to the range 00:00:00 to
     * 24:00:00: any time at hour 24 or later becomes 24:00:00, and any negative time becomes
     * 00:00:00.
     */
    private ScrollHandler scrollHandler = new ScrollHandler() {
        @Override
        public void scrollTo(String timeStr, int hours, int minutes, int seconds) {
            if (hours > 24 || ((hours == 24) && (minutes >= 0 || seconds >= 0))) {
                hours = 24;
                minutes = 0;
                seconds = 0;
            } else if (hours < 0 || ((hours == 0) && (minutes < 0 || seconds < 0))) {
                hours = 0;
                minutes = 0;
                seconds = 0;
            }

            timeStr = String.format("%02d:%02d:%02d", hours, minutes, seconds);

            // In normal playback, a time inside a different file cancels any pending restart. A
            // time before the first file shows a no-data toast. Otherwise, once per manuScroll
            // arming, message 4109 with the file index is posted after 1000 ms. Alarm playback
            // only moves the scroll view to the clamped time.
            if (!isAlarm) {
                int index = getVideoIndex(hours, minutes, seconds);
                if (index != currentScrollIndex) {
                    handler.removeMessages(4109);
                    if (index < 0) {
                        ToastUtils.show(JVRemotePlayActivity.this, getResources().getString(R.string.video_nodata_failed));
                    } else {
                        if (timeScrollView.manuScroll) {
                            timeScrollView.manuScroll = false;
                            handler.sendMessageDelayed(handler.obtainMessage(4109, index, 0, null), 1000);
                        }
                    }
                }
            } else {
                timeScrollView.scrollToTime(timeStr);
            }
        }
    };

    /** 播放画面的手势处理：5、6为缩放，7为点击 */
    final MyGestureDispatcher dispatcher = new MyGestureDispatcher(new MyGestureDispatcher.OnGestureListener() {
        // Applies pinch zoom to the native viewport. left and bottom are offsets from the view's
        // bottom-left corner, which is why touch y is converted with viewHeight - middle.y. The
        // current rectangle comes from channel, and the result is written back there and to
        // PlayUtil.setViewPort.
        @Override
        public void onGesture(int direction, int distance, Point vector, Point middle) {
            int viewWidth = playSurface.getWidth();
            int viewHeight = playSurface.getHeight();
            int left = channel.getLastPortLeft();
            int bottom = channel.getLastPortBottom();
            int width = channel.getLastPortWidth();
            int height = channel.getLastPortHeight();
            boolean changed;
            switch (direction) {
                case 5:
                case 6: {
                    // Pinching in while the picture already fits the view width does nothing.
                    if (width <= viewWidth && distance <= 0) {
                        changed = false;
                        break;
                    }
                    // The scale factor is the pinch vector relative to the view size: the larger
                    // axis when spreading, the smaller when pinching. Example: a view 1000 wide,
                    // vector.x 200 and yFactor 0.1 while spreading give factor 0.2 and scale 1.2.
                    // With width 1000, left 0 and middle.x 500, xOffset is 500, left becomes 500 −
                    // 600 = −100 and width becomes 1200, so the touched point stays in place.
                    float xFactor = (float) vector.x / viewWidth;
                    float yFactor = (float) vector.y / viewHeight;
                    float factor = distance > 0 ? (xFactor > yFactor ? xFactor : yFactor)
                            : (xFactor < yFactor ? xFactor : yFactor);
                    int xOffset = middle.x - left;
                    int yOffset = viewHeight - middle.y - bottom;
                    float scale = factor + 1.0F;
                    left = middle.x - (int) (xOffset * scale);
                    bottom = viewHeight - middle.y - (int) (yOffset * scale);
                    width = (int) (width * scale);
                    int scaledHeight = (int) (height * scale);
                    // Growing beyond the view is allowed up to 4000 px per side. Past that, the
                    // size is taken from the previous rectangle's aspect ratio so the longer side
                    // is exactly 4000, and the offsets use that limited scale. Shrinking to the
                    // view size or below snaps back to the full view at 0,0.
                    if (width > viewWidth && scaledHeight >= viewHeight) {
                        if (width <= 4000 && scaledHeight <= 4000) {
                            height = scaledHeight;
                        } else {
                            // 超过最大尺寸时按原比例限制在4000以内
                            int lastWidth = channel.getLastPortWidth();
                            int lastHeight = channel.getLastPortHeight();
                            float limitScale;
                            if (lastWidth > lastHeight) {
                                limitScale = 4000.0F / lastWidth;
                                height = (int) (lastHeight * limitScale);
                                width = 4000;
                            } else {
                                limitScale = 4000.0F / lastHeight;
                                width = (int) (lastWidth * limitScale);
                                height = 4000;
                            }
                            left = middle.x - (int) (xOffset * limitScale);
                            bottom = viewHeight - middle.y - (int) (yOffset * limitScale);
                        }
                    } else {
                        width = viewWidth;
                        height = viewHeight;
                        left = 0;
                        bottom = 0;
                    }
                    changed = true;
                    break;
                }
                case 7:
                    if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
                        if (playHorRL.getVisibility() == View.VISIBLE) {
                            playHorRL.setVisibility(View.GONE);
                        } else {
                            playHorRL.setVisibility(View.VISIBLE);
                        }
                    }
                    changed = false;
                    break;
                default:
                    changed = false;
                    break;
            }
            // Keeps the picture covering the view: the right and top edges may not move inside the
            // view, and left and bottom may not go above 0. In the example, left −100 with width
            // 1200 still covers all 1000 and is kept.
            if (changed) {
                if (left + width < viewWidth) {
                    left = viewWidth - width;
                } else if (left > 0) {
                    left = 0;
                }
                if (bottom + height < viewHeight) {
                    bottom = viewHeight - height;
                } else if (bottom > 0) {
                    bottom = 0;
                }
                channel.setLastPortLeft(left);
                channel.setLastPortBottom(bottom);
                channel.setLastPortWidth(width);
                channel.setLastPortHeight(height);
                PlayUtil.setViewPort(indexOfChannel, left, bottom, width, height);
            }
        }
    });

    /**
     * 根据时间查找要播放的远程文件对应的列表index
     */
    private int getVideoIndex(int hours, int minutes, int second) {
        // Finds the file in videoList that covers a time, scanning each file's HH:mm:ss
        // remoteStartTime; the scan expects files sorted by start. With starts 08:00:00, 09:10:00
        // and 09:40:00, a time of 09:20:30 passes file 1 and stops at file 2, returning 1.
        // 09:50:00 reaches the last file and returns 2. 07:00:00 returns -1, and 10:00:00 matches
        // no hour, so the loop ends with -1.
        int index = -1;
        if (videoList == null || videoList.size() == 0) {
            return index;
        }
        for (int i = 0; i < videoList.size(); i++) {
            MyLog.e("yyyyuuuu", "i=" + i + ";index=" + index);
            if (null == videoList.get(i)) {
                continue;
            }
            // Integer.parseInt throws if a start time is not three colon-separated numbers.
            String[] values = videoList.get(i).remoteStartTime.split(":");
            int[] timeb = {Integer.parseInt(values[0]), Integer.parseInt(values[1]), Integer.parseInt(values[2])};

            MyLog.e("yyyyuuuu", "hour=" + hours + ";minute=" + minutes + ";seconds=" + second);
            if (timeb[0] == hours) {
                if (minutes < timeb[1]) {
                    index = i - 1;
                    MyLog.e("yyyyuuuu", "找到小时了,分钟小于列表值:index=" + index);
                    return index < 0 ? -1 : index;
                }
                if (minutes == timeb[1]) {
                    if (second < timeb[2]) {
                        index = i - 1;
                        MyLog.e("yyyyuuuu", "找到小时了,分钟等于列表值,秒小于列表值:index=" + index);
                    } else {
                        index = i;
                        MyLog.e("yyyyuuuu", "找到小时了,分钟等于列表值,秒大于等于列表值:index=" + index);
                    }
                    return index < 0 ? -1 : index;
                }

                MyLog.e("yyyyuuuu", "找到小时了,分钟大于列表值:index=" + index);
                if (i == videoList.size() - 1) {
                    MyLog.e("yyyyuuuu", "找到小时了,分钟大于列表值,且是最后一个文件:index=" + i);
                    return i;
                }
            } else if (hours < timeb[0]) {
                index = i - 1;
                return index < 0 ? -1 : index;
            }
        }
        return index;
    }

    /**
     * Hooks the ScaleView ruler so that a time chosen by the user restarts playback at the
     * matching file.
     */
    public void setNumberListener() {
        scaleView.setNumberListener(new NumberListener() {

            @Override
            public void onChanged(String mCurrentNum, boolean isAutoScrolling) {
                MyLog.e(TAG, "setNumberListener,mCurrentNum=" + mCurrentNum
                        + ",tvNumber=" + tvNumber.getText().toString()
                        + ",isAutoScrolling="
                        + isAutoScrolling);
                // With no records, the label is forced back to the default position and nothing
                // plays.
                if (remoteRecordBeans == null || remoteRecordBeans.size() == 0) {
                    tvNumber.setText(rulerDefaultPos);
                    return;
                }

                // Ignores a repeat of the value already shown while a stream is connected.
                if (mCurrentNum.equalsIgnoreCase(tvNumber.getText()
                        .toString())
                        && connected && !connecting) {
                    return;
                }

                tvNumber.setText(mCurrentNum);
                MyLog.e(TAG,
                        "scaleView--onChanged"
                                + "-scaleView.isAutoScrolling()="
                                + isAutoScrolling);
                // An auto-scrolling move only updates the label: the flag is cleared and no seek
                // is scheduled.
                if (isAutoScrolling) {
                    scaleView.setAutoScrolling(false);
                    MyLog.e(TAG,
                            "scaleView--onChanged"
                                    + "-scaleView.setAutoScrolling()=false & return");
                    return;
                }

                // A user move resumes a paused stream and shows the playing state before the
                // restart is scheduled.
                if (isPaused) {
                    isPaused = false;
                    PlayUtil.goonPlay(indexOfChannel,holder.getSurface());
                }
                showPlayState();

                String contentValue = currentDate + " " + mCurrentNum;

                MyLog.e(TAG, "scaleView--onChanged"
                        + "-scaleView.isScrolling()="
                        + scaleView.isScrolling());

                // Debounce. Each change cancels the pending 4109 and posts a new one 2 s later
                // with arg1 the file index for the chosen time and the chosen date-time as obj.
                // Only the last change within that window takes effect.
                handler.removeMessages(4109);
                // The label may be HH:mm or HH:mm:ss; missing seconds count as 0. A time before
                // the first file gives -1 and schedules nothing, even though the earlier pending
                // message has already been removed.
                String[] parts = mCurrentNum.split(":");
                int index = getVideoIndex(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                        parts.length > 2 ? Integer.parseInt(parts[2]) : 0);
                if (index < 0) {
                    return;
                }
                handler.sendMessageDelayed(handler.obtainMessage(4109, index, 0, contentValue), 2000);
            }

            @Override
            public void onScrollFinished(String value) {
            }
        });
    }

    /**
     * Shows the playing-state icons and hides the overlay button without reading isPaused.
     */
    public void showPlayState() {
        playImg.setImageResource(R.drawable.selector_remote_play_pause);
        playIV.setImageResource(R.drawable.selector_remote_play_pause);
        playHImg.setImageResource(R.drawable.ic_remote_pause_hor);
        playIV.setVisibility(View.GONE);
    }

    /**
     * Inserts dashes into a yyyyMMdd string. The second insert at 7 counts the first dash, so
     * yyyyMMdd becomes yyyy-MM-dd. null gives 00:00, and an input under 6 characters makes insert
     * throw StringIndexOutOfBoundsException.
     */
    public String formatDateByAddDivider(String dateStr) {
        if (dateStr == null) {
            return "00:00";
        }
        StringBuilder builder = new StringBuilder(dateStr);
        builder.insert(4, "-");
        builder.insert(7, "-");
        return builder.toString();
    }

    /**
     * Turns HHmmss into HH:mm:ss the same way, so 093015 becomes 09:30:15. null gives 00:00, and
     * an input under 4 characters makes insert throw.
     */
    public String formatTimeByAddDivider(String timeStr) {
        if (timeStr == null) {
            return "00:00";
        }
        StringBuilder builder = new StringBuilder(timeStr);
        builder.insert(2, ":");
        builder.insert(5, ":");
        return builder.toString();
    }

    /**
     * Opens JVCloudVideoPlayActivity for cloud record index. It passes the local cloud video
     * directory, the bucket path from getPlayUrl and the file name without .m3u8. A null or empty
     * list does nothing, and an out-of-range index throws.
     */
    private void gotoCloudPlay(int index) {
        if (cloudRecordList != null && cloudRecordList.size() > 0) {
            CloudRecord cloudRecord = cloudRecordList.get(index);
            String playUrl = getPlayUrl(cloudRecord.getPath(), cloudRecord.getAliBucket());
            String fileName = getFileName(cloudRecord.getPath());
            filepath = AppCacheManager.cloud_video_dir.getAbsolutePath();
            Intent intent = new Intent(this, JVCloudVideoPlayActivity.class);
            intent.putExtra("filePath", filepath);
            intent.putExtra("playUrl", playUrl);
            intent.putExtra("fileName", fileName);
            startActivity(intent);
        }
    }

    /**
     * Builds /bucket followed by every path segment except the last, so path a/b/c.m3u8 with
     * bucket bk gives /bk/a/b. A path without a slash gives just /bk.
     */
    public String getPlayUrl(String path,String AliBucket) {
        String[] split = path.split("/");
        String playUrl = "/"+AliBucket;
        for (int i =0;i <split.length - 1;i++){
            if (i == 0) {
                playUrl = playUrl + "/" + split[0];
            }else {
                playUrl = playUrl + "/" + split[i];
            }
        }
        Log.i("aa","xxxxx" + playUrl);
        return playUrl;
    }

    /**
     * Returns the last path segment up to .m3u8, so a/b/c.m3u8 gives c. If the last segment has no
     * .m3u8, indexOf returns -1 and substring throws.
     */
    public String getFileName(String path){
        String str = "";
        String[]  split = path.split("/");
        int m3u8 = split[split.length - 1].indexOf(".m3u8");
        str = split[split.length - 1].substring(0,m3u8);
        Log.i("aa","xxxxxstr"+str);
        return str;
    }

    /**
     * Sleeps the calling thread for ms milliseconds; an interrupt is printed and ends the wait
     * early.
     */
    private void delay(int ms) {
        try {
            Thread.currentThread();
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps each native callback into a Message on handler with the same what, arg1, arg2 and obj;
     * onHandler then acts on those codes.
     */
    @Override
    public void onNotify(int paramInt1, int paramInt2, int paramInt3,
                         Object paramObject) {
        handler.sendMessage(handler.obtainMessage(paramInt1, paramInt2, paramInt3, paramObject));
    }

    /**
     * Dispatches on the message code. Most cases return; only 161 and 162 break out of the switch
     * and reach the connection-change block at the end, which also requires arg1 to equal
     * indexOfChannel.
     */
    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        Log.e("playresult222====", "what=" + what + "|||arg1=" + arg1 + "|||arg2=" + arg2);
        switch (what) {
            case 2:
                // Code 2 forwards arg1 to updateRecordCount.
                updateRecordCount(arg1);
                return;
            case 18:
                MyLog.e(TAG, "PlayBack-JVN_RSP_CHECKOVER");
                return;
            case 161:
                break;
            // For code 162 with arg2 8, a start command goes through playRecord with playBean's
            // stream token. For CVR it targets the saved storage_id with type storage, and a
            // failed answer shows a toast and the stopped link state. For device records it
            // targets devId and ignores the answer. Other arg2 values and remote type 2 go
            // straight on to the connection-change block.
            case 162:
                if (arg2 != 8) {
                    break;
                }
                if (remoteType == 1) {
                    NewPlayUtil.playRecord(this, MySharedPreference.getString("storage_id"), "storage", 0, 0, -1,
                            playBean.getStreamToken(), remoteType).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (!aBoolean) {
                                ToastUtils.show(JVRemotePlayActivity.this, "发送命令失败");
                                changeLinkState(3, R.string.connecting1);
                            }
                        }
                    });
                    break;
                }
                if (remoteType == 0) {
                    NewPlayUtil.playRecord(this, devId, type, 0, 0, -1, playBean.getStreamToken(), remoteType)
                            .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            aBoolean.booleanValue();
                        }
                    });
                }
                break;
            case 163: {
                // Code 163 carries the native record list as bytes. It becomes videoList, which
                // playAtIndex, getVideoIndex and downloads index into. If records are known, file
                // 0 starts at once; otherwise the no-data state is shown.
                byte[] data = (byte[]) obj;
                videoList = PlayUtil.getRemoteList(data, deviceType, channelOfChannel);
                MyLog.e(TAG, "ceshi_searchRemoteData_Result=" + data.toString());
                if (remoteRecordBeans != null && remoteRecordBeans.size() != 0) {
                    remoteVideoAdapter.setData(remoteRecordBeans);
                    remoteLV.setAdapter(remoteVideoAdapter);
                    remoteVideoAdapter.notifyDataSetChanged();
                    playAtIndex(0);
                    PlayUtil.resumeSurface(indexOfChannel, holder.getSurface());
                } else {
                    remoteVideoAdapter.setData(remoteRecordBeans);
                    remoteVideoAdapter.notifyDataSetChanged();
                    noDataTV.setVisibility(View.VISIBLE);
                    progressBarVer.setProgress(0);
                    progressBarHor.setProgress(0);
                    changeLinkState(8, R.string.video_nodata_failed);
                    timeScrollView.scrollToTime(rulerDefaultPos);
                }
                loadingFileGifView.setVisibility(View.GONE);
                return;
            }
            case 166:// 远程下载回调
                // Download events for other windows are ignored.
                if (arg1 != indexOfChannel) {
                    return;
                }
                if (obj != null) {
                    MyLog.e(TAG, "AboutPlay_RemotePlay_DownloadCallBack:what=" + what + ";arg1=" + arg1
                            + ";arg2=" + arg2 + ";obj=" + obj.toString());
                } else {
                    MyLog.e(TAG, "AboutPlay_RemotePlay_DownloadCallBack:what=" + what + ";arg1=" + arg1
                            + ";arg2=" + arg2 + ";obj=null");
                }
                switch (arg2) {
                    // Frame-based progress, handled only while downloading. curFrame replaces the
                    // done count and totalFrames the total, falling back to totalProgress when it
                    // is 0. A failed storage check cancels the transfer. Because downloadDialog is
                    // null after a download starts, the first event creates the dialog at progress
                    // 0, and later events update it.
                    case 41:// 按帧数返回的下载进度
                        if (downloading) {
                            if (obj != null) {
                                String result = obj.toString();
                                MyLog.e(TAG, "download_sv7:" + result);
                                if (result != null && !"".equalsIgnoreCase(result)) {
                                    try {
                                        JSONObject json = new JSONObject(result);
                                        int curFrame = json.getInt("curFrame");
                                        int totalFrames = json.getInt("totalFrames");
                                        if (totalFrames == 0) {
                                            totalFrames = totalProgress;
                                        }
                                        MyLog.e(TAG, "downFile:curFrame=" + curFrame + ";totalFrames=" + totalFrames
                                                + ";downRes=" + result);
                                        if (!hasSDCard(totalFrames / 1024 / 1024, true)) {
                                            dismissDialog();
                                            ToastUtils.show(this, R.string.sdcard_notenough);
                                            downloading = false;
                                            PlayUtil.cancelRemoteDownload(indexOfChannel);
                                            if (downloadDialog != null) {
                                                downloadDialog.dismiss();
                                            }
                                            return;
                                        }
                                        hasDownLoadSize = curFrame;
                                        downLoadFileSize = totalFrames;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            MyLog.e(TAG, "download_sv7--:hasDownLoadSize=" + hasDownLoadSize
                                    + ";downLoadFileSize=" + downLoadFileSize);
                            if (downloadDialog != null && downloadDialog.isShowing()) {
                                createDownloadProDialog(downLoadFileSize, hasDownLoadSize, true);
                                return;
                            }
                            dismissDialog();
                            createDownloadProDialog(downLoadFileSize, 0, true);
                        }
                        return;
                    // Byte-based progress. Each event's size is added to hasDownLoadSize, so
                    // chunks of 4096 and 8192 leave it at 12288. length is the file total, with
                    // the same totalProgress fallback and storage check.
                    case 33:// 按字节返回的下载进度
                        if (downloading) {
                            if (obj != null) {
                                String result = obj.toString();
                                if (result != null && !"".equalsIgnoreCase(result)) {
                                    try {
                                        JSONObject json = new JSONObject(result);
                                        int downSize = json.getInt("size");
                                        int fileLength = json.getInt("length");
                                        if (fileLength == 0) {
                                            fileLength = totalProgress;
                                        }
                                        MyLog.e(TAG, "downFile:downSize=" + downSize + ";fileLength=" + fileLength
                                                + ";downRes=" + result);
                                        if (!hasSDCard(fileLength / 1024 / 1024, true)) {
                                            dismissDialog();
                                            ToastUtils.show(this, R.string.sdcard_notenough);
                                            downloading = false;
                                            PlayUtil.cancelRemoteDownload(indexOfChannel);
                                            if (downloadDialog != null) {
                                                downloadDialog.dismiss();
                                            }
                                            return;
                                        }
                                        hasDownLoadSize += downSize;
                                        downLoadFileSize = fileLength;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (downloadDialog != null && downloadDialog.isShowing()) {
                                createDownloadProDialog(downLoadFileSize, hasDownLoadSize, false);
                                return;
                            }
                            dismissDialog();
                            createDownloadProDialog(downLoadFileSize, 0, false);
                        }
                        return;
                    // Completion and failure reset the counters and the dialog and restore the
                    // play buttons through showDownloadBack. Failure also closes the waiting
                    // dialog even when no download is flagged.
                    case 34:// 下载完成
                        if (downloading) {
                            if (downloadDialog != null && downloadDialog.isShowing()) {
                                downloadDialog.dismiss();
                                downloadDialog = null;
                            }
                            hasDownLoadSize = 0;
                            downLoadFileSize = 0;
                            ToastUtils.show(this, R.string.video_download_success);
                            downloading = false;
                            showDownloadBack();
                        }
                        return;
                    case 35:// 下载失败
                        dismissDialog();
                        if (downloading) {
                            if (downloadDialog != null && downloadDialog.isShowing()) {
                                downloadDialog.dismiss();
                                downloadDialog = null;
                            }
                            hasDownLoadSize = 0;
                            downLoadFileSize = 0;
                            ToastUtils.show(this, R.string.video_download_failed);
                            downloading = false;
                            showDownloadBack();
                        }
                        return;
                    default:
                        return;
                }
            case 167:// 远程播放状态回调
                switch (arg2) {
                    // Stream started. Link state 2 marks it connected, and the frame total from
                    // the JSON becomes both bars' maximum. The viewport resets to full size: in
                    // portrait mScreenWidth by 0.8 × mScreenWidth, in landscape mScreenHeight by
                    // mScreenWidth. The remembered speed is then replayed. JSON that fails to
                    // parse skips the viewport and speed steps, but connected is already set.
                    case 8:
                        MyLog.e(TAG, "PlayBack------O");
                        changeLinkState(2, R.string.connecting1);
                        try {
                            JSONObject json = new JSONObject(obj.toString());
                            if (json != null) {
                                totalProgress = json.optInt("total");
                                MyLog.e(TAG, "totalProgress=" + totalProgress);
                                progressBarVer.setMax(totalProgress);
                                progressBarHor.setMax(totalProgress);
                                channel.setLastPortLeft(0);
                                channel.setLastPortBottom(0);
                                int portWidth;
                                int portHeight;
                                if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
                                    portWidth = mScreenHeight;
                                    portHeight = mScreenWidth;
                                } else {
                                    portWidth = mScreenWidth;
                                    portHeight = (int) (mScreenWidth * 0.8F);
                                }
                                channel.setLastPortWidth(portWidth);
                                channel.setLastPortHeight(portHeight);
                                PlayUtil.setViewPort(indexOfChannel, 0, 0, portWidth, portHeight);
                            }
                            // 恢复之前设置的播放速度
                            if (speedChangeTimes > 0) {
                                // Each replay sends the same current count, once for every unit of
                                // speedChangeTimes.
                                for (int i = 0; i < speedChangeTimes; i++) {
                                    handlePlaySpeedOFrame(R.id.iv_play_accelerate);
                                }
                            } else if (speedChangeTimes < 0) {
                                for (int i = 0; i < Math.abs(speedChangeTimes); i++) {
                                    handlePlaySpeedOFrame(R.id.iv_play_decelerate);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return;
                    case 50:// 播放结束
                        // At the end of a file, alarm playback closes the activity. Otherwise the
                        // next file in videoList starts; after the last one playback just stays
                        // stopped.
                        stopAllFunc();
                        ToastUtils.show(this, R.string.play_over);
                        MyLog.e(TAG, "PlayEnd_PLAY_OVER");
                        changeLinkState(3, -1);
                        if (isAlarm) {
                            MyLog.e(TAG, "ceshi_back_0_isAlarm_ARG2_REMOTE_PLAY_OVER");
                            backMethod(false);
                            return;
                        }
                        if (videoList == null || currentScrollIndex + 1 >= videoList.size()) {
                            MyLog.e(TAG, "ceshi_back_0_not_isAlarm_ARG2_REMOTE_PLAY_OVER");
                            return;
                        }
                        playAtIndex(currentScrollIndex + 1);
                        PlayUtil.resumeSurface(indexOfChannel, holder.getSurface());
                        return;
                    case 57:// 播放出错
                        // On an error, alarm playback closes after a 1000 ms delay; normal
                        // playback stays in the failed state.
                        stopAllFunc();
                        MyLog.e(TAG, "PlayEnd_PLAY_ERROR");
                        changeLinkState(3, R.string.play_failed);
                        ToastUtils.show(this, R.string.play_failed);
                        if (isAlarm) {
                            MyLog.e(TAG, "ceshi_back_0_ARG2_REMOTE_PLAY_ERROR");
                            SimpleTask.postDelay(new SimpleTask() {
                                @Override
                                public void onFinish(boolean result) {
                                    backMethod(false);
                                }

                                @Override
                                public void doInBackground() {
                                }
                            }, 1000);
                        }
                        return;
                    case 119:// 播放超时
                        // A timeout closes alarm playback at once; normal playback stays stopped
                        // with the timeout text.
                        stopAllFunc();
                        MyLog.e(TAG, "PlayEnd_PLAY_TIMEOUT");
                        changeLinkState(3, R.string.play_timeout);
                        ToastUtils.show(this, R.string.play_timeout);
                        if (isAlarm) {
                            MyLog.e(TAG, "ceshi_back_0_ARG2_REMOTE_PLAY_TIMEOUT");
                            backMethod(false);
                        }
                        return;
                    case 1:
                        MyLog.e("8888888888888", "PlayBack--->0---I,connected");
                        // Codes 1, 2 and 3 each count one frame (logged as I, B and P) and move
                        // both bars by one, but only once a total is known. Progress therefore
                        // counts frames, matching the frame total from code 8.
                        if (totalProgress > 0) {
                            currentProgress++;
                            MyLog.e(TAG, "PlayBack--->0---I,currentProgress=" + currentProgress + ";total="
                                    + totalProgress);
                            progressBarVer.setProgress(currentProgress);
                            progressBarHor.setProgress(currentProgress);
                            return;
                        }
                        MyLog.e(TAG, "PlayBack---<=0---I,currentProgress=" + currentProgress + ";total="
                                + totalProgress);
                        return;
                    case 2:
                        if (totalProgress > 0) {
                            currentProgress++;
                            MyLog.e(TAG, "PlayBack--->0---B,currentProgress=" + currentProgress + ";total="
                                    + totalProgress);
                            progressBarVer.setProgress(currentProgress);
                            progressBarHor.setProgress(currentProgress);
                            return;
                        }
                        MyLog.e(TAG, "PlayBack---<=0---B,currentProgress=" + currentProgress + ";total="
                                + totalProgress);
                        return;
                    case 3:
                        if (totalProgress > 0) {
                            currentProgress++;
                            MyLog.e(TAG, "PlayBack--->0---P,currentProgress=" + currentProgress + ";total="
                                    + totalProgress);
                            progressBarVer.setProgress(currentProgress);
                            progressBarHor.setProgress(currentProgress);
                            return;
                        }
                        MyLog.e(TAG, "PlayBack---<=0---P,currentProgress=" + currentProgress + ";total="
                                + totalProgress);
                        return;
                    default:
                        return;
                }
            case 172:
                // Code 172 always stops recording and audio; arg2 6 also shows the play-over state
                // and closes alarm playback.
                stopAllFunc();
                if (6 == arg2) {
                    changeLinkState(3, R.string.play_over);
                    ToastUtils.show(this, R.string.play_over);
                    if (isAlarm) {
                        backMethod(false);
                        return;
                    }
                }
                return;
            case 4099:// 开始下载当前录像
                // Downloads videoList[arg1]. It stops the running file, shows the paused icons and
                // clears the connection state. If the storage check passes, it starts the native
                // download into DOWNLOAD_VIDEO_PATH/<today as yyyy-MM-dd>/HH-mm-ss.mp4 and sets
                // downloading, which lets code 166 events through.
                if (connecting || connected) {
                    stopRecordAndAudioFunc();
                    playImg.setImageResource(R.drawable.selector_remote_play);
                    playIV.setImageResource(R.drawable.selector_remote_play);
                    playHImg.setImageResource(R.drawable.ic_remote_play_hor);
                    playIV.setVisibility(View.VISIBLE);
                    PlayUtil.stopRemoteFile(indexOfChannel, hasTimeStamp);
                    PlayUtil.pauseSurface(indexOfChannel);
                }
                connecting = false;
                connected = false;
                MyLog.e("8888888888888",
                        "download-before,isPaused=" + isPaused + ";connecting=" + connecting + ";connected=" + connected);
                changeLinkState(3, -1);
                playImg.setImageResource(R.drawable.selector_remote_play);
                playIV.setImageResource(R.drawable.selector_remote_play);
                playHImg.setImageResource(R.drawable.ic_remote_play_hor);
                createDialog(R.string.waiting, true);
                if (hasSDCard(0, true)) {
                    hasDownLoadSize = 0;
                    downLoadFileSize = 0;
                    MyLog.e(TAG, "download_sv7--00:hasDownLoadSize=" + hasDownLoadSize + ";downLoadFileSize="
                            + downLoadFileSize);
                    // Cleared so the first progress event builds a new dialog with a fresh
                    // maximum.
                    downloadDialog = null;
                    String playFileString = PlayUtil.getPlayFileString(false, videoList.get(arg1), isJFH,
                            deviceType, year, month, day, arg1, false);
                    MyLog.e(TAG, "AboutPlay_RemotePlay_Download_acBuffStr=" + playFileString);
                    byte[] fileBytes = playFileString.getBytes();
                    String dirPath = PlayConsts.DOWNLOAD_VIDEO_PATH + DateUtils.getCurrentDate("yyyy-MM-dd") + File.separator;
                    String fileName = DateFormat.format("HH-mm-ss", Calendar.getInstance(Locale.CHINA)) + ".mp4";
                    downFileFullName = dirPath + fileName;
                    SuperFileUtils.createDirectory(dirPath);
                    PlayUtil.startRemoteDownload(indexOfChannel, fileBytes, downFileFullName);
                    downloading = true;
                    return;
                }
                dismissDialog();
                return;
            case 4109:// 播放指定索引的录像
                // Posted by the timeline handlers with the file index in arg1; the surface is
                // resumed after the file is opened.
                playAtIndex(arg1);
                PlayUtil.resumeSurface(indexOfChannel, holder.getSurface());
                return;
            case 4110:
                // Record chosen by index arg1. The window is disconnected first and playIndex is
                // saved. With arg2 0 it returns to the player and, when not connected, requests a
                // CVR URL if remoteType is 1 and a device URL otherwise. With arg2 1 it opens the
                // cloud player when not connected.
                PlayUtil.disConnectWindow(indexOfChannel);
                createDialog("", true);
                this.playIndex = arg1;
                if (arg2 == 0) {
                    remoteFileListLayout.setVisibility(View.GONE);
                    remotePlayLayout.setVisibility(View.VISIBLE);
                    mTopBarView.setRightButtonRes(R.drawable.selector_list_ic);
                    if (!connected) {
                        if (remoteType == 1) {
                            getPlayUrl(this.playIndex, true);
                            return;
                        }
                        getPlayUrl(this.playIndex, false);
                    }
                    return;
                }
                if (arg2 == 1 && !connected) {
                    gotoCloudPlay(this.playIndex);
                }
                return;
            case 4628:
                dismissDialog();
                finish();
                return;
            default:
                return;
        }

        // 连接状态变化
        if (arg1 == indexOfChannel) {
            // Connection result for this window. 1 marks it connected; 3 requests the URL for
            // playIndex again according to the source; 4, 6 and 7 mark the channel down,
            // disconnect, and finish with errorCode in the result for the caller.
            MyLog.e(TAG, "878AboutPlay_1.0_PlayBack_CALL_CONNECT_CHANGE,index=" + arg1 + ";result=" + arg2);
            switch (arg2) {
                case 1:
                    changeLinkState(2, R.string.connecting1);
                    break;
                case 3:
                    if (remoteType == 0) {
                        getPlayUrl(this.playIndex, false);
                    } else if (remoteType == 1) {
                        getPlayUrl(this.playIndex, true);
                    } else if (remoteType == 2) {
                        gotoCloudPlay(this.playIndex);
                    }
                    break;
                case 4:
                case 6:
                case 7: {
                    channel.setConnected(false);
                    channel.setConnecting(false);
                    changeLinkState(3, R.string.abnormal_closed);
                    PlayUtil.disConnectWindow(indexOfChannel);
                    Intent intent = new Intent();
                    intent.putExtra("errorCode", arg2);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                }
                default:
                    break;
            }
        }
    }

    // 根据连接状态更新界面
    public void changeLinkState(int what, int linkStateString) {
        // Sets connected and connecting together with the status text, spinner and centre button.
        // The second argument is a string resource id; state 3 shows it only when it is positive,
        // so -1 hides the text.
        switch (what) {
            case 8:// 视频搜索失败
                this.connected = false;
                this.connecting = false;
                playIV.setVisibility(View.GONE);
                linkStateTV.setVisibility(View.VISIBLE);
                linkStateTV.setText(linkStateString);
                loadingGifView.setVisibility(View.GONE);
                progressBarHor.setProgress(0);
                progressBarVer.setProgress(0);
                break;
            case 2:// 视频播放成功
                this.connected = true;
                this.connecting = false;
                playIV.setVisibility(View.GONE);
                linkStateTV.setVisibility(View.GONE);
                linkStateTV.setText("");
                loadingGifView.setVisibility(View.GONE);
                break;
            case 1:// 播放连接中
                this.connected = false;
                this.connecting = true;
                playIV.setVisibility(View.GONE);
                linkStateTV.setVisibility(View.VISIBLE);
                linkStateTV.setText(linkStateString);
                loadingGifView.setVisibility(View.VISIBLE);
                progressBarHor.setProgress(0);
                progressBarVer.setProgress(0);
                break;
            case 3:// 远程播放停止
                // Stopping also clears isPaused, so a later play tap starts fresh instead of
                // resuming.
                this.isPaused = false;
                this.connected = false;
                this.connecting = false;
                playIV.setVisibility(View.GONE);
                if (linkStateString > 0) {
                    linkStateTV.setText(linkStateString);
                    linkStateTV.setVisibility(View.VISIBLE);
                } else {
                    linkStateTV.setVisibility(View.GONE);
                }
                loadingGifView.setVisibility(View.GONE);
                progressBarHor.setProgress(0);
                progressBarVer.setProgress(0);
                break;
            default:
                break;
        }
    }

    private void toStatistics(String funcType) {
    }

    /**
     * Builds the two-page control strip under the player: page 0 holds sound, capture, play,
     * record and full screen, page 1 the speed buttons, with a two-dot indicator. It assigns
     * soundImg, playImg, recordImg and the others that most later handlers touch, so it runs early
     * in initUi.
     */
    private void initViewPager() {
        mSpeedTxt = (TextView) findViewById(R.id.tv_speed);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mViewPager.setOnPageChangeListener(pageChangeListener);

        mIndicator = (DotView) findViewById(R.id.indicator);
        mIndicator.setNum(2);

        View normalView = LayoutInflater.from(this).inflate(R.layout.playback_view_normal, null);
        soundImg = (ImageView) normalView.findViewById(R.id.sound_img);
        captureImg = (ImageView) normalView.findViewById(R.id.capture_img);
        playImg = (ImageView) normalView.findViewById(R.id.play_img);
        recordImg = (ImageView) normalView.findViewById(R.id.record_img);
        fullImg = (ImageView) normalView.findViewById(R.id.full_img);

        soundImg.setOnClickListener(this);
        captureImg.setOnClickListener(this);
        playImg.setOnClickListener(this);
        recordImg.setOnClickListener(this);
        fullImg.setOnClickListener(this);

        playImg.setImageResource(R.drawable.selector_remote_play_pause);

        View speedView = LayoutInflater.from(this).inflate(R.layout.playback_view_speed, null);
        mPlayAccelerate = (ImageView) speedView.findViewById(R.id.iv_play_accelerate);
        mPlayDecelerate = (ImageView) speedView.findViewById(R.id.iv_play_decelerate);
        mPlayRestore = (ImageView) speedView.findViewById(R.id.iv_play_restore);
        mPlayAccelerate.setOnClickListener(this);
        mPlayDecelerate.setOnClickListener(this);
        mPlayRestore.setOnClickListener(this);

        mViews = new ArrayList<>();
        mViews.add(normalView);
        mViews.add(speedView);
        mPagerAdapter = new PlaybackViewPagerAdapter(mViews);
        mViewPager.setAdapter(mPagerAdapter);
    }

    /**
     * Keeps the dot indicator in step with the visible control page.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            mIndicator.setSelected(arg0);
        }
    };

    /**
     * Hides the speed label when it finishes with a false result; showTips cancels, restarts and
     * reposts it for each new tip.
     */
    private SimpleTask mHiddenTipsTask = new SimpleTask() {

        @Override
        public void onFinish(boolean result) {
            if (!result) {
                mSpeedTxt.setVisibility(View.GONE);
            }
        }

        @Override
        public void doInBackground() {
        }
    };


    /**
     * Sends the current speedChangeTimes as the control value for any of the three buttons, after
     * the same connected and not-paused guard as the other controls; only the tip text differs.
     * Two accelerate taps followed by one decelerate send 1, 2 and then 1.
     */
    private void handlePlaySpeed(int viewId) {
        if (!connected) {
            ToastUtils.show(this, R.string.wait_connect);
            return;
        }
        if (isPaused) {
            ToastUtils.show(this, R.string.wait_restart);
            return;
        }
        if (viewId == R.id.iv_play_accelerate) {
            showTips(R.string.play_accelerate);
            playContorl(0,speedChangeTimes,-1);
        } else if (viewId == R.id.iv_play_decelerate) {
            showTips(R.string.play_decelerate);
            playContorl(0,speedChangeTimes,-1);
        } else if (viewId == R.id.iv_play_restore) {
            showTips(R.string.play_restore);
            playContorl(0,speedChangeTimes,-1);
        }
    }

    /**
     * Same as handlePlaySpeed without the guards; used when the speed is reapplied right after a
     * stream starts.
     */
    private void handlePlaySpeedOFrame(int viewId) {
        if (viewId == R.id.iv_play_accelerate) {
            showTips(R.string.play_accelerate);
            playContorl(0,speedChangeTimes,-1);
        } else if (viewId == R.id.iv_play_decelerate) {
            showTips(R.string.play_decelerate);
            playContorl(0,speedChangeTimes,-1);
        } else if (viewId == R.id.iv_play_restore) {
            showTips(R.string.play_restore);
            playContorl(0,speedChangeTimes,-1);
        }
    }

    /**
     * Wraps NewPlayUtil.playRecord for devId with playBean's stream token and the current
     * remoteType; the answer is not acted on.
     */
    private void playContorl(int contorl,int value,int position){
        NewPlayUtil.playRecord(this,devId,type,contorl,value,position,playBean.getStreamToken(),remoteType).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                } else {
                }
            }
        });
    }

    /**
     * Shows a tip for 3000 ms. A new text, or any text while the label is hidden, resets the
     * timer; repeating the tip already on screen changes nothing and does not extend it.
     */
    private void showTips(int resId) {
        if (mSpeedTxt.getVisibility() == View.GONE || resId != mCurrentResId) {
            mCurrentResId = resId;
            mSpeedTxt.setText(resId);
            mSpeedTxt.setVisibility(View.VISIBLE);
            mHiddenTipsTask.cancel();
            mHiddenTipsTask.restart();
            SimpleTask.postDelay(mHiddenTipsTask, 3000);
        }
    }
}
