/*
 * Plays back a camera channel's recordings for one calendar day, fetched either from the device
 * itself or from a storage service, with a time ruler, speed steps, capture, recording, audio and
 * pinch zoom. initSettings reads the channel from the intent, and initUi builds both orientation
 * layouts and requests the day's file list. The first file's playback URL is then fetched and
 * connected onto the SurfaceView from a worker thread. onHandler reacts to numbered messages and
 * drives the connected, connecting and isPaused flags, mainly through changeLinkState. Changing
 * the day or source, or leaving, while a link is up only disconnects and sets a flag
 * (mChangingDate, mChangeRemoteType, isBack), and the disconnect message then reloads or finishes.
 */
package com.dratelor.play3.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.IOUtils;
import com.google.gson.Gson;
import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.bean.LocalChannel;
import com.dratelor.base.bean.LocalTagEvent;
import com.dratelor.base.utils.ChannelsUtil;
import com.dratelor.base.utils.HeaderUtil;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.SimpleTask;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.utils.UserUtil;
import com.dratelor.base.view.GifView;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.bean.NodeBean;
import com.dratelor.mix.bean.PlayUrlBean;
import com.dratelor.mix.bean.RemotePlayBackFiles;
import com.dratelor.mix.retrofit.impl.AppImpl;
import com.dratelor.mix.retrofit.request.BaseRequestParam;
import com.dratelor.mix.retrofit.request.ResponseData;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.timeline.NumberListener;
import com.dratelor.play3.timeline.ScaleView;
import com.dratelor.play3.timeline.ScaleView_h;
import com.dratelor.play3.tools.PlayUtil;
import com.dratelor.play3.ui.TreeCenter.DeviceCenterActivity;
import com.dratelor.play3.ui.calendar.CalendarActivity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/** 远程回放
 */
public class JVNewRemotePlayActivity extends PlayActivity implements NumberListener {

    private final static String TAG = "JVRemotePlayBackActivity";

    /**
     * Window index passed to every PlayUtil call and compared with arg1 of 161 messages; nothing
     * in this class changes it from 0.
     */
    private int indexOfChannel = 0;

    private int channelOfChannel;

    /**
     * Viewport record for the zoom gesture and changeOriginSize: last left, bottom, width and
     * height in surface pixels. Connections are made with their own fresh Channel objects, not
     * with this one.
     */
    private Channel channel = new Channel();

    private SurfaceHolder holder;

    private SurfaceView playSurface;

    /**
     * connected and connecting are set together by changeLinkState and by the disconnect branch of
     * onHandler; most buttons refuse to act unless connected is true.
     */
    private boolean connected = false;

    private boolean connecting = false;

    private TopBarLayout mTopBarView;

    private GifView loadingGifView;

    private TextView linkStateTV;

    private ImageView playIV;

    private int currentProgress = 0;

    private int totalProgress;

    private boolean isRecoding = false;

    private boolean isPausedBeforeOnPause = false;

    /**
     * Set both when rendering is paused (onPause, surfaceDestroyed) and when the user pauses
     * playback with the restore button at normal speed; surfaceCreated and onActivityResult resume
     * only while a link exists, and surfaceCreated only while this is true.
     */
    private boolean isPaused = false;

    private boolean isSoundOpen = false;

    private RelativeLayout remotePlayLayout;

    private RelativeLayout playLayout;

    private ImageView addChannelImg;

    /**
     * True when the activity was opened with the isEmpty extra; no channel is parsed then, and the
     * add-device button is shown instead of loading recordings.
     */
    private boolean isEmpty;

    private TextView titleHTV;

    private ImageView mDeviceTag;
    private ImageView mHDeviceTag;

    private ImageView backHImg;

    private ImageView soundHImg, captureHImg, recordHImg;

    private ImageView soundVImg;

    private ImageView captureVImg, recordVImg, mFullVImg;

    private View contentView;

    /**
     * Capture preview and source chooser popups, each built once from initUi.
     */
    private PopupWindow mCapturePopupWindow, mPopupWindow;

    private ImageView mCaptureShowImg;

    /**
     * Control bars for landscape and portrait; surface taps and case 7 gestures toggle the one
     * that matches mOrientation.
     */
    private RelativeLayout playHorRL, playVerRL;

    /**
     * Currently selected channel, null until parsed from the intent or returned by the device
     * center; the recording queries read it directly, so they are only started after it is set.
     */
    private NodeBean.Channel mChannel;

    /**
     * Selected day as yyyy-MM-dd. Requests strip the dashes to build the yyyyMMdd000000 and
     * yyyyMMdd235959 bounds, and onScrollFinished appends the ruler time to it to seek.
     */
    private String mCanlendarDate;

    private TextView tvNumber;

    private TextView tvHNumber;

    /**
     * Portrait and landscape time rulers; every position or segment update is applied to both so
     * they stay in step.
     */
    private ScaleView scaleView;

    private ScaleView_h scaleHView;

    /**
     * Set by backMethod; when the disconnect message arrives with it set, onHandler finishes the
     * activity instead of reloading files.
     */
    private boolean isBack;

    private LinearLayout timeScaleViewLayout;

    private LinearLayout timeScaleViewHLayout;

    private ImageView mPlayDecelerate;

    private ImageView mPlayRestore;

    private ImageView mPlayAccelerate;

    private ImageView mHPlayDecelerate;

    private ImageView mHPlayRestore;

    private ImageView mHPlayAccelerate;

    /**
     * Speed tip text, shown by showTips and hidden again by mHiddenTipsTask.
     */
    private TextView mSpeedTxt;
    /**
     * Set when a new calendar day is picked during a connection; the disconnect branch of
     * onHandler clears it and loads that day's files.
     */
    private boolean mChangingDate;

    /**
     * Last ruler position as HH:mm:ss. onScrollFinished seeks only when the ruler stops somewhere
     * different, and file starts and 39 time messages overwrite it.
     */
    private String rulerDefaultPos = "00:00:00";

    /**
     * 播放速度改变的倍数
     */
    private int speedChangeTimes = 0;

    private int deviceType;

    private boolean isSupportVIFrame;

    /**
     * sdf reads compact device timestamps (yyyyMMddHHmmss), df3 reads dashed storage timestamps,
     * df2 produces the ruler's HH:mm:ss text, and _df matches the format of mCanlendarDate.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy:MM:dd");
    SimpleDateFormat _df = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
    SimpleDateFormat df2 = new SimpleDateFormat("HH:mm:ss");
    SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Uses the Configuration orientation values, 1 for portrait and 2 for landscape; only
     * onConfigurationChanged updates it, so changeOrientation branches on the orientation being
     * left.
     */
    private int mOrientation = 1;

    /**
     * Set when the recording source is switched during a connection; handled in the same way as
     * mChangingDate by onHandler's disconnect branch.
     */
    private boolean mChangeRemoteType = false;

    @Override
    protected void initSettings() {
        // When a device is given, the devicejson extra is parsed with Gson into NodeBean.Channel,
        // so its keys must match that class's fields.
        Intent intent = getIntent();
        if (intent != null) {
            isEmpty = intent.getBooleanExtra("isEmpty", false);
            if (!isEmpty) {
                String json = intent.getStringExtra("devicejson");
                Gson gson = new Gson();
                mChannel = gson.fromJson(json, NodeBean.Channel.class);
            }
        }

    }

    @Override
    protected void initUi() {
        // super.initUi runs first and the layout is set before any findViewById; the method ends
        // by loading today's recordings unless the screen was opened empty.
        super.initUi();
        setContentView(R.layout.activity_new_playback);
        remotePlayLayout = (RelativeLayout) findViewById(R.id.playback_layout);
        mTopBarView = (TopBarLayout) findViewById(R.id.topbar);
        mTopBarView.setTopBar(R.drawable.selector_back_icon, R.mipmap.ico_video_select_p, R.string.remote_play, this);
        mTopBarView.showPulldownIcon(View.VISIBLE);
        // The calendar day starts as today in yyyy-MM-dd and doubles as the top bar title.
        mCanlendarDate = _df.format(new Date());
        mTopBarView.setTitle(mCanlendarDate);
        playLayout = (RelativeLayout) findViewById(R.id.play_layout);
        // 设置画面
        playSurface = (SurfaceView) findViewById(R.id.playsurface);
        playSurface.setOnClickListener(this);
        playLayout.setLayoutParams(reParamsVer);
        playSurface.setLayoutParams(reParamsVer);
        // Returning true claims the whole touch stream for the gesture dispatcher, which handles
        // both the pinch zoom and the tap that toggles the control bar.
        playSurface.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dispatcher.motion(event);
                return true;
            }
        });
        // 设置状态
        loadingGifView = (GifView) findViewById(R.id.loading_gifview);
        linkStateTV = (TextView) findViewById(R.id.linkstate);
        linkStateTV.setVisibility(View.VISIBLE);
        // 手动链接
        playIV = (ImageView) findViewById(R.id.play_imageview);
        playIV.setOnClickListener(this);
        // 添加设备
        addChannelImg = (ImageView) findViewById(R.id.add_imageview);
        addChannelImg.setOnClickListener(this);
        // 录像的png
        recordingLayout = (LinearLayout) findViewById(R.id.recording_layout);
        recordingPointImg = (ImageView) findViewById(R.id.recording_img);
        recordingTimeTV = (TextView) findViewById(R.id.recording_textview);

        // 标题
        titleHTV = (TextView) findViewById(R.id.title_htextview);
        titleHTV.setText(R.string.remote_play);
        // 横屏按钮
        playHorRL = (RelativeLayout) findViewById(R.id.remote_hor_layout);
        // 竖屏按钮
        playVerRL = (RelativeLayout) findViewById(R.id.remote_ver_layout);

        // 此部分是竖屏时的UI
        // 声音
        soundVImg = (ImageView) findViewById(R.id.sound_vimg);
        // 截屏
        captureVImg = (ImageView) findViewById(R.id.capture_vimg);
        // 录像
        recordVImg = (ImageView) findViewById(R.id.record_vimg);
        // 收藏
        mDeviceTag = (ImageView) findViewById(R.id.device_tag);
        // 全屏
        mFullVImg = (ImageView) findViewById(R.id.full_vimg);
        // 设置竖屏时点击按钮事件
        soundVImg.setOnClickListener(this);
        captureVImg.setOnClickListener(this);
        recordVImg.setOnClickListener(this);
        mDeviceTag.setOnClickListener(this);
        mFullVImg.setOnClickListener(this);
        // 播放速度
        mHPlayAccelerate = (ImageView) findViewById(R.id.iv_play_h_accelerate);
        mHPlayDecelerate = (ImageView) findViewById(R.id.iv_play_h_decelerate);
        mHPlayRestore = (ImageView) findViewById(R.id.iv_play_h_restore);
        // 播放速度的监听事件
        mHPlayAccelerate.setOnClickListener(this);
        mHPlayDecelerate.setOnClickListener(this);
        mHPlayRestore.setOnClickListener(this);
        // 截图弹窗
        buildPopupWindow();

        // 此部分是横屏时的UI
        backHImg = (ImageView) findViewById(R.id.left_himg);
        soundHImg = (ImageView) findViewById(R.id.sound_himg);
        captureHImg = (ImageView) findViewById(R.id.capture_himg);
        recordHImg = (ImageView) findViewById(R.id.record_himg);
        mHDeviceTag = (ImageView) findViewById(R.id.device_htag);

        // 设置横屏时点击按钮事件
        backHImg.setOnClickListener(this);
        soundHImg.setOnClickListener(this);
        captureHImg.setOnClickListener(this);
        recordHImg.setOnClickListener(this);
        mHDeviceTag.setOnClickListener(this);
        playIV.setImageResource(R.drawable.selector_remote_play_pause);

        // 下面的添时间刻度的
        timeScaleViewLayout = (LinearLayout) findViewById(R.id.time_scale_view_layout);
        timeScaleViewLayout.setVisibility(View.VISIBLE);
        tvNumber = (TextView) findViewById(R.id.tvNumber);
        scaleView = (ScaleView) findViewById(R.id.scaleview);
        // Both rulers get the same setup and start at 00:00:00; this activity is their
        // NumberListener, so a finished scroll ends up in onScrollFinished.
        scaleView.setAllBlockNum(80);
        scaleView.setCenterSecond(0);
        scaleView.scrollToTime(rulerDefaultPos);
        scaleView.setNumberListener(this);

        timeScaleViewHLayout = (LinearLayout) findViewById(R.id.time_scale_h_view_layout);
        timeScaleViewHLayout.setVisibility(View.VISIBLE);
        tvHNumber = (TextView) findViewById(R.id.tvHNumber);
        scaleHView = (ScaleView_h) findViewById(R.id.scaleview_h);
        scaleHView.setAllBlockNum(80);
        scaleHView.setCenterSecond(0);
        scaleHView.scrollToTime(rulerDefaultPos);
        scaleHView.setNumberListener(this);
        scaleHView.scrollToTime(rulerDefaultPos);
        // 播放速度
        mPlayAccelerate = (ImageView) findViewById(R.id.iv_play_accelerate);
        mPlayDecelerate = (ImageView) findViewById(R.id.iv_play_decelerate);
        mPlayRestore = (ImageView) findViewById(R.id.iv_play_restore);
        // 播放速度的监听事件
        mPlayAccelerate.setOnClickListener(this);
        mPlayDecelerate.setOnClickListener(this);
        mPlayRestore.setOnClickListener(this);
        // 收录类型
        buildAlarmTypePopupWindow();

        mSpeedTxt = (TextView) findViewById(R.id.tv_speed);

        holder = playSurface.getHolder();

        // 在surfaceCreated方法中唤醒play线程
        holder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format,
                                       int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Pauses only if not already paused, because onPause may have done so. isPaused is
                // then kept true only for an active or pending link, so an idle window is not
                // resumed when the surface returns.
                if (!isPaused) {
                    PlayUtil.pauseSurface(indexOfChannel);
                    isPaused = connected || connecting;
                }
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {

                // On a new surface, a paused link is resumed onto it, and the status shows
                // connecting until onHandler reports the link again.
                if (isPaused) {
                    changeLinkState(1,
                            R.string.connecting1);
                    PlayUtil.goonPlay(indexOfChannel, holder.getSurface());
                    isPaused = false;
                }

            }
        });

        // The viewport origin starts at 0,0; its width and height are filled in later by
        // changeOriginSize.
        channel.setLastPortLeft(0);
        channel.setLastPortBottom(0);

        // An empty start shows the add button. Otherwise today's list is requested from the device
        // or the storage endpoints according to mShowStorage, which is still false on the first
        // load.
        if (isEmpty) {
            addChannelImg.setVisibility(View.VISIBLE);
        } else {

            titleHTV.setText(mChannel.getName());
            showDeviceTag();
            if (!mShowStorage) {
                getRemoteFiles(getDay());
            } else {
                getStorageRemoteFiles(getDay());
            }
        }
    }

    /**
     * 构建截图的popupWindow
     *
     */
    private void buildPopupWindow() {
        // Creates the capture preview window: full width, 150 pixels high, not focusable and
        // dismissed by outside touches. Tapping its show-capture view stops recording and audio
        // before LocalFileActivity opens.
        if (mCapturePopupWindow == null || !mCapturePopupWindow.isShowing()) {
            contentView = LayoutInflater.from(this).inflate(
                    R.layout.popupwindow_capture, null);
            mCaptureShowImg = (ImageView) contentView.findViewById(R.id.device_live_capture_show_img);
            mCapturePopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT,
                    150);
            contentView.findViewById(R.id.device_show_capture).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    stopAllFunc();
                    Intent intent = new Intent(JVNewRemotePlayActivity.this, LocalFileActivity.class);
                    startActivity(intent);
                }
            });
            mCapturePopupWindow.setFocusable(false);
            mCapturePopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
            mCapturePopupWindow.setOutsideTouchable(true);
            mCapturePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mCapturePopupWindow.dismiss();
                }
            });
        }
    }

    /**
     * 显示截图
     * @param filePath
     */
    private void showCapturePopupWindow(String filePath) {
        // Shows the just-captured image below the top bar in portrait, or below the landscape
        // bookmark icon, then closes it 3 seconds later. While it is showing, further captures do
        // not replace the image.
        if (mCapturePopupWindow == null || !mCapturePopupWindow.isShowing()) {
            Bitmap bm = BitmapFactory.decodeFile(filePath);
            mCaptureShowImg.setImageBitmap(bm);
            if (2 != mOrientation) {
                mCapturePopupWindow.showAsDropDown(mTopBarView, 30, 450);
            } else {
                mCapturePopupWindow.showAsDropDown(mHDeviceTag ,130, 120);
            }
            // A Handler made this way uses the calling thread's looper, so the delayed close runs
            // on that same thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeCapturePopupWindow();
                }
            }, 3 * 1000);
        }
    }

    /**
     * 关闭窗口
     */
    private void closeCapturePopupWindow() {
        if (mCapturePopupWindow != null && mCapturePopupWindow.isShowing()) {
            mCapturePopupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Sound, capture, record, full screen and the speed steps first require connected and not
        // paused, and answer with a toast otherwise.
        int id = v.getId();
        if (id == R.id.left_himg) {//横屏切回竖屏
            changeOrientation();
        } else if (id == R.id.left_btn) {//返回
            backMethod(true);
        } else if (id == R.id.right_btn) {//获取视频选择【设备存储】或【中心存储】
            showPopupWindow();
        } else if (id == R.id.content_lyt) {
            Intent intent = new Intent(JVNewRemotePlayActivity.this, CalendarActivity.class);
            intent.putExtra("CALENDAR_KEY", mCanlendarDate);
            // Request 1001 comes back through onActivityResult, where result code 2 carries the
            // chosen day under CALENDAR_KEY.
            startActivityForResult(intent, 1001);
            overridePendingTransition(R.anim.activity_open, 0);

        } else if (id == R.id.device_tag || id == R.id.device_htag) {//收藏
            // Bookmarking toggles a LocalChannel built from id, name and permission in
            // ChannelsUtil, updates both orientation icons and posts a LocalTagEvent on the
            // default EventBus after either change.
            if(mChannel != null && mChannel.getId() != null) {
                LocalChannel channel = new LocalChannel(mChannel.getId(), mChannel.getName(),
                        mChannel.getPermission());
                if (!ChannelsUtil.checkChannelStatus(channel)) {
                    ChannelsUtil.addChannel(channel);
                    mDeviceTag.setImageResource(R.mipmap.icon_save_hor_pressed);
                    mHDeviceTag.setImageResource(R.mipmap.icon_save_hor_pressed);
                    EventBus.getDefault().post(new LocalTagEvent());

                } else {
                    ChannelsUtil.deleteChannel(channel);
                    mDeviceTag.setImageResource(R.mipmap.icon_save_hor_default);
                    mHDeviceTag.setImageResource(R.mipmap.icon_save_hor_default);
                    EventBus.getDefault().post(new LocalTagEvent());
                }
            } else {
                ToastUtils.show(this, "请先添加设备");
                return;
            }
        } else if (id == R.id.sound_vimg || id == R.id.sound_himg) {//声音
            if (!connected) {
                ToastUtils.show(this, R.string.wait_connect);
                return;
            } else if (isPaused) {
                ToastUtils.show(this, R.string.wait_restart);
                return;
            }

            // sound returns the new audio state, and both icons follow that result.
            if (sound(indexOfChannel)) {
                soundVImg.setImageResource(R.drawable.selector_remote_voice_on);
                soundHImg.setImageResource(R.drawable.ic_sound_on_hor);
            } else {
                soundVImg.setImageResource(R.drawable.selector_remote_voice_off);
                soundHImg.setImageResource(R.drawable.ic_sound_off_hor);
            }
        } else if (id == R.id.capture_vimg || id == R.id.capture_himg) {// 截屏
            if (!connected) {
                ToastUtils.show(this, R.string.wait_connect);
                return;
            } else if (isPaused) {
                ToastUtils.show(this, R.string.wait_restart);
                return;
            }

            // capture returns the saved image path, which the preview popup decodes.
            showCapturePopupWindow(capture(indexOfChannel));

        } else if (id == R.id.record_vimg || id == R.id.record_himg) {// 录像
            if (!connected) {
                ToastUtils.show(this, R.string.wait_connect);
                return;
            } else if (isPaused) {
                ToastUtils.show(this, R.string.wait_restart);
                return;
            }

            // The same record call starts or stops recording; its result becomes isRecoding and
            // chooses the icons for both bars.
            isRecoding = record(indexOfChannel,
                    channelOfChannel, true, isSupportVIFrame);
            if (isRecoding) {
                recordHImg.setImageResource(R.mipmap.icon_remote_video_stop);
                recordVImg.setImageResource(R.mipmap.icon_remote_video_stop);
            } else {
                recordHImg.setImageResource(R.mipmap.device_live_hor_record_default);
                recordVImg.setImageResource(R.drawable.selector_remote_record);
            }

        } else if (id == R.id.full_img || id == R.id.full_vimg) {// 横屏全屏 / 竖屏全屏
            if (!connected) {
                ToastUtils.show(this, R.string.wait_connect);
                return;
            } else if (isPaused) {
                ToastUtils.show(this, R.string.wait_restart);
                return;
            }
            changeOrientation();

        } else if (id == R.id.playsurface) {

            // Taps on the surface toggle the control bar of the current orientation.
            if (2 == mOrientation) {
                if (playHorRL.getVisibility() == View.VISIBLE) {
                    playHorRL.setVisibility(View.GONE);
                } else {
                    playHorRL.setVisibility(View.VISIBLE);
                }
            } else {
                if (playVerRL.getVisibility() == View.VISIBLE) {
                    playVerRL.setVisibility(View.GONE);
                } else {
                    playVerRL.setVisibility(View.VISIBLE);
                }
            }

        } else if (id == R.id.iv_play_accelerate || id == R.id.iv_play_h_accelerate) {
            if (!connected) {
                ToastUtils.show(this, R.string.wait_connect);
                return;
            } else if (isPaused) {
                ToastUtils.show(this, R.string.wait_restart);
                return;
            }

            // Speed steps stop at 3 (8x): from 0, three taps give 2x, 4x and 8x, and a fourth tap
            // leaves the counter at 3 without sending anything.
            if (speedChangeTimes >= 3) {
                speedChangeTimes = 3;
                return;
            }

            speedChangeTimes++;

            handlePlaySpeed(R.id.iv_play_accelerate);

        } else if (id == R.id.iv_play_decelerate || id == R.id.iv_play_h_decelerate) {
            if (!connected) {
                ToastUtils.show(this, R.string.wait_connect);
                return;
            } else if (isPaused) {
                ToastUtils.show(this, R.string.wait_restart);
                return;
            }

            // Symmetric floor at -3 (1/8 speed): three taps from 0 give 1/2, 1/4 and 1/8.
            if (speedChangeTimes <= -3) {
                speedChangeTimes = -3;
                return;
            }

            speedChangeTimes--;

            handlePlaySpeed(R.id.iv_play_decelerate);

        } else if (id == R.id.iv_play_restore || id == R.id.iv_play_h_restore) {
            // At normal speed the restore button toggles pause by sending speed 0 and then 1,
            // changing isPaused and the icons only when the call returns 0. At any other speed it
            // resets the counter and handlePlaySpeed sends 1.
            if (speedChangeTimes == 0) {
                if (isPaused == false) {
                    if (PlayUtil.JmixSetPlayBackSpeed(indexOfChannel, "0") == 0) {
                        isPaused = true;
                        mPlayRestore.setImageResource(R.drawable.selector_remote_playback_stop_mix);
                        mHPlayRestore.setImageResource(R.drawable.selector_remote_playback_h_stop_mix);
                    }
                } else {
                    if (PlayUtil.JmixSetPlayBackSpeed(indexOfChannel, "1") == 0) {
                        isPaused = false;
                        mPlayRestore.setImageResource(R.drawable.selector_remote_playback_default_mix);
                        mHPlayRestore.setImageResource(R.drawable.selector_remote_playback_h_default_mix);
                    }
                }
            } else {
                speedChangeTimes = 0;
                handlePlaySpeed(R.id.iv_play_restore);
            }
        } else if (id == R.id.add_imageview) {
            // The device center returns the chosen channel for request 1000.
            Intent deviceManagerIntent = new Intent(JVNewRemotePlayActivity.this, DeviceCenterActivity.class);
            deviceManagerIntent.putExtra("FROM_REMOTE", true);
            startActivityForResult(deviceManagerIntent, 1000);
        }
    }

    /**
     * 重写 刷新页面数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK with request 1000 loads the picked channel's files for the selected day.
        // RESULT_OK and code 1 then both reach the common resume below, while code 2 does its own
        // resume and returns early.
        switch (resultCode) {
            case Activity.RESULT_OK://直接返回设备中心选择了设备
                if (requestCode == 1000) {
                    // SELECT_CHANNEL must hold a serializable NodeBean.Channel.
                    mChannel = (NodeBean.Channel) data.getSerializableExtra("SELECT_CHANNEL");
                    titleHTV.setText(mChannel.getName());
                    showDeviceTag();
                    if (!mShowStorage) {
                        getRemoteFiles(mCanlendarDate.replace("-", ""));
                    } else {
                        getStorageRemoteFiles(mCanlendarDate.replace("-", ""));
                    }
                }
                break;
            case 1:

                break;
            case 2:
                if (requestCode == 1001) {
                    String mDate = data.getStringExtra("CALENDAR_KEY");
                    // Same day: just resume a paused link. New day: the title changes, and files
                    // are fetched at once when idle; otherwise the link is dropped and the
                    // disconnect message fetches them through mChangingDate.
                    if (mDate.equals(mCanlendarDate)) {
                        if (connected || connecting) {
                            PlayUtil.goonPlay(indexOfChannel, holder.getSurface());
                            isPaused = false;
                        }
                    } else {
                        mCanlendarDate = data.getStringExtra("CALENDAR_KEY");
                        mTopBarView.setTitle(mCanlendarDate);

                        if (!connected && !connecting) {
                            if (mChannel != null) {
                                if (!mShowStorage) {
                                    getRemoteFiles(mCanlendarDate.replace("-", ""));
                                } else {
                                    getStorageRemoteFiles(mCanlendarDate.replace("-", ""));
                                }
                            }
                        } else {
                            mChangingDate = true;
                            if (mChannel != null) {
                                PlayUtil.disConnectWindow(indexOfChannel);
                            }
                        }
                    }

                }
                super.onActivityResult(requestCode, resultCode, data);
                return;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                return;
        }
        // Resumes a link that onPause or surfaceDestroyed paused, drawing onto the current
        // surface.
        if (connected || connecting) {
            PlayUtil.goonPlay(indexOfChannel, holder.getSurface());
            isPaused = false;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * false queries the device's own recordings on the /v1/devices paths, and true queries the
     * storage service on the /v1/storage paths; the two use different parameter names and
     * timestamp formats.
     */
    private boolean mShowStorage = false;//是否显示中心存储录像

    /**
     * Recording list for the current day and source; each query replaces it, and initScrollView
     * reads it to draw the ruler segments.
     */
    private List<RemotePlayBackFiles.PlayBackFile> mFiles = new ArrayList<>();

    /**
     * Resets the speed icons, then queries the device recordings of one whole day. With day
     * yyyyMMdd the range runs from that day plus 000000 to that day plus 235959.
     */
    private void getRemoteFiles(final String day) {
        mPlayAccelerate.setImageResource(R.mipmap.icon_kuaibo_default);
        mPlayDecelerate.setImageResource(R.mipmap.icon_manbo_default);
        mPlayRestore.setImageResource(R.drawable.selector_remote_playback_default_mix);

        mHPlayAccelerate.setImageResource(R.drawable.selector_remote_playback_h_plus_mix);
        mHPlayDecelerate.setImageResource(R.drawable.selector_remote_playback_h_minus_mix);
        mHPlayRestore.setImageResource(R.drawable.selector_remote_playback_h_default_mix);

        createDialog("", false);
        BaseRequestParam mRequestParam = new BaseRequestParam();
        // LinkedHashMap fixes the field order, so the JSON string passed to createHeader lists the
        // fields in the order they are put.
        final LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("device_id", mChannel.getDevice_id());
        params.put("channel_id", mChannel.getId());
        params.put("start_time", day + "000000");
        params.put("end_time", day + "235959");
        params.put("recording_type", Integer.valueOf(1));
        mRequestParam.putAll(params);
        String mParams = JSON.toJSONString(params);
        // The header is built from the latest user's credentials, the path template, the JSON body
        // and the saved session value.
        Map<String, Object> headerParams = HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/devices/{device_id}/query_recordings",
                JSON.toJSONString(params), MySharedPreference.getString("session"));
        mRequestParam.putAllHeader(headerParams);
        AppImpl.getInstance(JVNewRemotePlayActivity.this).getMixPlayBackFiles(mRequestParam).subscribe(new Action1<ResponseData<RemotePlayBackFiles>>() {
            @Override
            public void call(ResponseData<RemotePlayBackFiles> remotePlayBackFilesResponseData) {
                dismissDialog();
                // Only code 1000 counts as success. The first file is then requested for playback,
                // and the ruler is drawn once its URL arrives; an empty or null list clears the
                // ruler list and shows the no-data state.
                if (remotePlayBackFilesResponseData.getCode() == 1000) {
                    if (mFiles != null) {
                        mFiles.clear();
                    }
                    mFiles = remotePlayBackFilesResponseData.getRessult().getRecord_files();
                    if (mFiles != null && mFiles.size() > 0) {//开始播放第一个 拼完整url
                        getRemotePlayUrl(mFiles.get(0), "");
                    } else {
                        initScrollView();
                        ToastUtils.show(JVNewRemotePlayActivity.this, "没有搜索到录像文件!");
                        changeLinkState(8, R.string.video_nodata_failed);
                        return;
                    }
                } else {
                    ToastUtils.show(JVNewRemotePlayActivity.this, "没有搜索到录像文件!");
                    changeLinkState(8, R.string.video_nodata_failed);
                    return;
                }
            }
        });
    }

    /**
     * Requests a jvmp playback URL for one file, covering the whole selected day from start_pos 0,
     * with stream_type 2 and the file's own recording type. The day comes from
     * this.mCanlendarDate.
     */
    private void getRemotePlayUrl(final RemotePlayBackFiles.PlayBackFile file, String mCanlendarDate) {
        createDialog("", false);
        BaseRequestParam mRequestParam = new BaseRequestParam();
        final LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("device_id", mChannel.getDevice_id());
        params.put("channel_id", mChannel.getId());
        params.put("protocol", "jvmp");
        params.put("file_path", file.getFile_path());
        params.put("start_time", this.mCanlendarDate.replace("-", "") + "000000");
        params.put("stream_type", Integer.valueOf(2));
        params.put("start_pos", Integer.valueOf(0));
        params.put("end_time", this.mCanlendarDate.replace("-", "") + "235959");
        params.put("recording_type", file.getRecording_type());
        mRequestParam.putAll(params);
        Map<String, Object> headerParams = HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/devices/{device_id}/get_recording_playback",
                JSON.toJSONString(params), MySharedPreference.getString("session"));
        mRequestParam.putAllHeader(headerParams);
        AppImpl.getInstance(JVNewRemotePlayActivity.this).getMixPlayBackUrl(mRequestParam).subscribe(new Action1<ResponseData<PlayUrlBean>>() {
            @Override
            public void call(final ResponseData<PlayUrlBean> playUrlBeanResponseData) {
                dismissDialog();
                if (playUrlBeanResponseData.getCode() == 1000) {
                    // A file that starts at or before the selected day's midnight puts the ruler
                    // at 00:00:00; otherwise the ruler goes to its start, so a begin time ending
                    // in 083000 gives 08:30:00.
                    if (checkIsYestoday(file.getBegin_time())) {
                        rulerDefaultPos = "00:00:00";
                    } else {
                        rulerDefaultPos = formatTimeByAddDivider(file.getBegin_time());
                    }
                    tvNumber.setText(rulerDefaultPos);
                    scaleView.scrollToTime(rulerDefaultPos);
                    scaleHView.scrollToTime(rulerDefaultPos);
                    initScrollView();
                    // Connecting runs on a worker thread, using a fresh Channel that holds the
                    // window index and the returned URL bean, and draws to the holder's surface.
                    new Thread() {
                        @Override
                        public void run() {
                            Channel channel = new Channel();
                            channel.setIndex(indexOfChannel);
                            channel.setPlayUrlBean(playUrlBeanResponseData.getRessult());
                            PlayUtil.JmixConnectDevice(channel, holder.getSurface());

                        }
                    }.start();
                } else {
                    //出错
                    ToastUtils.show(JVNewRemotePlayActivity.this, "获取播放地址失败!");
                }
            }
        });
    }


    /**
     * Storage variant of getRemoteFiles: the channel id goes in devid, channelid is fixed at 0 and
     * type is jaws. Results are handled as in the device branch, but playback goes through
     * getStorageRemotePlayUrl.
     */
    private void getStorageRemoteFiles(final String day) {
        mPlayAccelerate.setImageResource(R.mipmap.icon_kuaibo_default);
        mPlayDecelerate.setImageResource(R.mipmap.icon_manbo_default);
        mPlayRestore.setImageResource(R.drawable.selector_remote_playback_default_mix);

        mHPlayAccelerate.setImageResource(R.drawable.selector_remote_playback_h_plus_mix);
        mHPlayDecelerate.setImageResource(R.drawable.selector_remote_playback_h_minus_mix);
        mHPlayRestore.setImageResource(R.drawable.selector_remote_playback_h_default_mix);

        createDialog("", false);
        BaseRequestParam mRequestParam = new BaseRequestParam();
        final LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("devid", mChannel.getId());
        params.put("channelid", 0);
        params.put("type", "jaws");
        params.put("start_time", day + "000000");
        params.put("end_time", day + "235959");
        params.put("recording_type", Integer.valueOf(1));
        mRequestParam.putAll(params);
        String mParams = JSON.toJSONString(params);
        Map<String, Object> headerParams = HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/storage/query_recordings",
                JSON.toJSONString(params), MySharedPreference.getString("session"));
        mRequestParam.putAllHeader(headerParams);
        AppImpl.getInstance(JVNewRemotePlayActivity.this).getStorageMixPlayBackFiles(mRequestParam).subscribe(new Action1<ResponseData<RemotePlayBackFiles>>() {
            @Override
            public void call(ResponseData<RemotePlayBackFiles> remotePlayBackFilesResponseData) {
                dismissDialog();
                if (remotePlayBackFilesResponseData.getCode() == 1000) {
                    if (mFiles != null) {
                        mFiles.clear();
                    }
                    mFiles = remotePlayBackFilesResponseData.getRessult().getRecord_files();
                    if (mFiles != null && mFiles.size() > 0) {//开始播放第一个 拼完整url
                        getStorageRemotePlayUrl(mFiles.get(0), "");
                    } else {
                        initScrollView();
                        ToastUtils.show(JVNewRemotePlayActivity.this, "没有搜索到录像文件!");
                        changeLinkState(8, R.string.video_nodata_failed);
                        return;
                    }
                } else {
                    ToastUtils.show(JVNewRemotePlayActivity.this, "没有搜索到录像文件!");
                    changeLinkState(8, R.string.video_nodata_failed);
                    return;
                }
            }
        });
    }

    /**
     * Storage records carry dashed begin times. A file that started before the selected day is
     * requested from the day's 000000, otherwise from its own begin_time as given; the end is
     * always the day's 235959.
     */
    private void getStorageRemotePlayUrl(final RemotePlayBackFiles.PlayBackFile file, String mCanlendarDate) {
        createDialog("", false);
        BaseRequestParam mRequestParam = new BaseRequestParam();
        final LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("devid", mChannel.getId());
        params.put("type", "jaws");
        params.put("channelid", 0);
        params.put("protocol", "jvmp");
        if (checkStorageIsYestoday(file.getBegin_time())) {
            params.put("start_time", this.mCanlendarDate.replace("-", "") +"000000");
        } else {
            params.put("start_time", file.getBegin_time());
        }
        params.put("end_time", this.mCanlendarDate.replace("-", "") + "235959");
        params.put("recording_type", file.getRecording_type());
        mRequestParam.putAll(params);
        Map<String, Object> headerParams = HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/storage/get_recording_playback",
                JSON.toJSONString(params), MySharedPreference.getString("session"));
        mRequestParam.putAllHeader(headerParams);
        AppImpl.getInstance(JVNewRemotePlayActivity.this).getStorageMixPlayBackUrl(mRequestParam).subscribe(new Action1<ResponseData<PlayUrlBean>>() {
            @Override
            public void call(final ResponseData<PlayUrlBean> playUrlBeanResponseData) {
                dismissDialog();
                if (playUrlBeanResponseData.getCode() == 1000) {

                    // The ruler position follows the request start: 00:00:00 for a file carried
                    // over from an earlier day, else the begin time reformatted by formatTime, so
                    // a dashed begin ending 08:30:00 gives 08:30:00.
                    if (checkStorageIsYestoday(file.getBegin_time())) {
                        rulerDefaultPos = "00:00:00";
                    } else {
                        rulerDefaultPos = formatTime(file.getBegin_time());
                    }
                    tvNumber.setText(rulerDefaultPos);
                    scaleView.scrollToTime(rulerDefaultPos);
                    scaleHView.scrollToTime(rulerDefaultPos);
                    initScrollView();
                    new Thread() {
                        @Override
                        public void run() {
                            Channel channel = new Channel();
                            channel.setIndex(indexOfChannel);
                            channel.setPlayUrlBean(playUrlBeanResponseData.getRessult());
                            PlayUtil.JmixConnectDevice(channel, holder.getSurface());

                        }
                    }.start();
                } else {
                    //出错
                    ToastUtils.show(JVNewRemotePlayActivity.this, "获取播放地址失败!");
                }
            }
        });
    }


    /**
     * Turns mFiles into [begin, end, recording type] triples of HH:mm:ss strings for both rulers;
     * an empty or null list passes an empty list.
     */
    private void initScrollView() {
        List<String[]> timeList = new ArrayList<>();
        if (mFiles != null && mFiles.size() > 0) {
            for (int i = 0; i < mFiles.size(); i++) {
                if (!mShowStorage) {
                    RemotePlayBackFiles.PlayBackFile file = mFiles.get(i);
                    final String endTime = getEndTime(file);
                    timeList.add(new String[]{formatTimeByAddDivider(file.getBegin_time()),
                            formatTimeByAddDivider(endTime), String.valueOf(file.getRecording_type())});
                } else {
                    // Storage entries whose begin time fails to parse come back null and are left
                    // out.
                    String[] mTimes = getStorageTimeArray(mFiles.get(i));
                    if (mTimes != null) {
                        timeList.add(mTimes);
                    }
                }
            }
        }
        if (timeList != null) {
            scaleView.setTimeList(timeList);
            scaleHView.setTimeList(timeList);
        }
    }

    /**
     * Adds the duration as milliseconds to the compact begin time, so a begin ending in 083000
     * with duration 90000 ends at 083130. On a parse failure it returns an empty string, which
     * formatTimeByAddDivider then turns into 00:00:00.
     */
    private String getEndTime(RemotePlayBackFiles.PlayBackFile file) {
        String end_time = "";

        String begin_time = file.getBegin_time();
        Date date = null;
        try {
            date = sdf.parse(begin_time);
            end_time = sdf.format(date.getTime() + file.getDuration());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return end_time;

    }

    /**
     * Converts a dashed storage begin time to the compact form first, so the same ruler formatting
     * applies; the end is begin plus duration in milliseconds. Returns null if the begin time does
     * not parse.
     */
    private String [] getStorageTimeArray(RemotePlayBackFiles.PlayBackFile file) {
        String end_time = "";

        String begin_time = file.getBegin_time();
        Date bDate = null;
        try {
            bDate = df3.parse(begin_time);
            begin_time = sdf.format(bDate);
            end_time = sdf.format(bDate.getTime() + file.getDuration());
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }

        String[] time = {formatTimeByAddDivider(begin_time), formatTimeByAddDivider(end_time), String.valueOf(file.getRecording_type())};
        return time;
    }


    /**
     * Returns HH:mm:ss for a compact timestamp, but 00:00:00 for anything at or before the
     * selected day's midnight or anything that fails to parse, so segments begun on the previous
     * day are drawn from the day's start.
     */
    public String formatTimeByAddDivider(String time) {
        Date date = null;
        String strDate = "";
        if (checkIsYestoday(time)) {
            strDate = "00:00:00";
        } else {
            try {
                date = sdf.parse(time);
                strDate = df2.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return strDate;
    }

    @Override
    public void onBackPressed() {
        // The back key goes through backMethod like the top bar back button, so landscape first
        // returns to portrait.
        backMethod(true);
    }

    /**
     * In landscape with isFinish set it only rotates to portrait. Otherwise it stops recording and
     * audio and sets isBack. An idle window is torn down and finished from a worker thread, while
     * a live link is dropped and onHandler finishes the activity when the disconnect arrives.
     */
    private void backMethod(boolean isFinish) {
        if (isFinish && 2 == mOrientation) {
            changeOrientation();
        } else {
            stopAllFunc();
            isBack = true;
            Log.e("onHandler====", "backMethod.....1");
            if (!connected && !connecting) // 没有连接
            {
                new Thread() {
                    @Override
                    public void run() {
                        // The disconnect runs off the UI thread; dismissDialog and finish are
                        // posted back with runOnUiThread.
                        try {
                        /* 销毁连接 */
                            PlayUtil.disConnectWindow(indexOfChannel);
                            connected = false;
                            connecting = false;
                            if (mHiddenTipsTask != null) {
                                mHiddenTipsTask.cancel();
                                mHiddenTipsTask = null;
                            }
                            Log.e("onHandler====", "backMethod.....2");
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    dismissDialog();
                                    Log.e("onHandler====", "backMethod.....3");

                                    finish();

                                    Log.e("onHandler====", "backMethod.....4");
                                }
                            });
                        } catch (Exception ioEx) {
                            ioEx.printStackTrace();
                        }

                        super.run();
                    }
                }.start();
            } else {
                // Finishing then depends on that disconnect message reaching onHandler for this
                // window while isBack is set.
                PlayUtil.disConnectWindow(indexOfChannel);// 执行，会走CCONNECTTYPE_REAL_DIS
            }
        }
    }

    @Override
    protected void freeMe() {
        // Only logs; the teardown happens in backMethod and in the disconnect handling of
        // onHandler.
        Log.e("onHandler====", "freeMe.....");
    }

    /**
     * Sets both bookmark icons according to whether ChannelsUtil already holds this channel;
     * without a channel nothing changes.
     */
    private void showDeviceTag() {
        if (mChannel != null) {
            if (ChannelsUtil.checkChannelStatus(new LocalChannel(mChannel.getId(), mChannel.getName(),
                    mChannel.getPermission()))) {
                mDeviceTag.setImageResource(R.mipmap.icon_save_hor_pressed);
                mHDeviceTag.setImageResource(R.mipmap.icon_save_hor_pressed);
            } else {
                mDeviceTag.setImageResource(R.mipmap.icon_save_hor_default);
                mHDeviceTag.setImageResource(R.mipmap.icon_save_hor_default);
            }
        }
    }

    /**
     * Builds the full-size source chooser once. Picking the other source flips mShowStorage, swaps
     * the highlight and reloads, either directly when idle or by disconnecting and letting
     * onHandler reload through mChangeRemoteType. Picking the current source only closes the
     * window.
     */
    private PopupWindow buildAlarmTypePopupWindow() {
        if (mPopupWindow == null || !mPopupWindow.isShowing()) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_alarm_type, null);
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            final TextView mDeviceRecord = (TextView) contentView.findViewById(R.id.device_record);
            final TextView mStorageRecord = (TextView) contentView.findViewById(R.id.storage_record);

            // Device recordings start out highlighted, matching the initial mShowStorage value of
            // false.
            mDeviceRecord.setTextColor(getResources().getColor(R.color.main1));
            mDeviceRecord.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    closePopupWindow();

                    if (mShowStorage) {
                        if (mChannel != null) {
                            mShowStorage = false;
                            mDeviceRecord.setTextColor(getResources().getColor(R.color.main1));
                            mStorageRecord.setTextColor(getResources().getColor(R.color.text));

                            if (!connected && !connecting) {
                                getRemoteFiles(mCanlendarDate.replace("-", ""));

                            } else {
                                // 先断开连接，断开后重新获取文件列表并播放
                                mChangeRemoteType = true;
                                PlayUtil.disConnectWindow(indexOfChannel);// 执行，会走CCONNECTTYPE_REAL_DIS
                            }
                        } else {
                            ToastUtils.show(JVNewRemotePlayActivity.this, "请添加设备");
                        }
                    }
                }
            });

            mStorageRecord.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    closePopupWindow();

                    if (!mShowStorage) {
                        if (mChannel != null) {
                            mShowStorage = true;
                            mDeviceRecord.setTextColor(getResources().getColor(R.color.text));
                            mStorageRecord.setTextColor(getResources().getColor(R.color.main1));

                            if (!connected && !connecting) {
                                getStorageRemoteFiles(mCanlendarDate.replace("-", ""));
                            } else {
                                // 先断开连接，断开后重新获取文件列表并播放
                                mChangeRemoteType = true;
                                PlayUtil.disConnectWindow(indexOfChannel);// 执行，会走CCONNECTTYPE_REAL_DIS
                            }
                        } else {
                            ToastUtils.show(JVNewRemotePlayActivity.this, "请添加设备");
                        }
                    }
                }
            });

            // Focusable, and dismissed by touches outside its content.
            mPopupWindow.setFocusable(true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mPopupWindow.dismiss();
                }
            });
        }

        return mPopupWindow;
    }

    /**
     * Toggles the chooser below the top bar. From API 24 its height is set to the screen height
     * minus the top bar's bottom edge, so 1920 - 200 gives 1720 pixels.
     */
    private void showPopupWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            closePopupWindow();
        } else {

            if (Build.VERSION.SDK_INT >= 24) {// 动态设置PopupWindow高度
                Rect rect = new Rect();
                mTopBarView.getGlobalVisibleRect(rect);
                int dialogHeight = mTopBarView.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                mPopupWindow.setHeight(dialogHeight);
            }
            mPopupWindow.showAsDropDown(mTopBarView, 0, 5);
        }
    }

    private void closePopupWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Today as yyyyMMdd in the default zone, used for the first load in initUi.
     */
    private String getDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date();
        String d = sdf.format(date);
        return d;
    }

    /**
     * 对已连接的设备做的所有操作，停止录像、停止监听等
     *
     */
    private void stopAllFunc() {
        // Acts only while connected: a running recording is stopped with the same toggling record
        // call, audio monitoring is stopped, and the icons are reset. It runs before leaving for
        // LocalFileActivity and when the link drops.
        if (connected) {
            if (isRecoding) {
                isRecoding = record(indexOfChannel, channelOfChannel, true,
                        isSupportVIFrame);

                recordHImg.setImageResource(R.mipmap.device_live_record_default);
                recordVImg.setImageResource(R.drawable.selector_remote_record);
            }

            if (isPlayingAudio) {
                PlayUtil.stopAudioMonitor(indexOfChannel);
                isPlayingAudio = false;
                soundVImg.setImageResource(R.drawable.selector_remote_voice_off);
                soundHImg.setImageResource(R.drawable.ic_sound_off_hor);
            }

        }
    }

    /**
     * Issues the record call when isRecoding is set and resets the icons; unlike stopAllFunc, it
     * does not check connected or store the call's result.
     */
    public void stopRecord() {
        if (isRecoding) {
            record(indexOfChannel, channelOfChannel, true,
                    isSupportVIFrame);

            recordHImg.setImageResource(R.drawable.ic_recording);
            recordVImg.setImageResource(R.drawable.selector_remote_record);
        }
    }

    /**
     * 改变连接状态
     *
     * @param connectState 1 正在连接 2 连接成功 3 连接失败 8 无数据
     * @param state 状态
     */
    public void changeLinkState(int connectState, int state) {
        // Central switch for the link flags and status views, and the add-device button is hidden
        // first every time. States 1, 2 and 3 also clear isPaused, while 8 leaves it unchanged.
        addChannelImg.setVisibility(View.GONE);
        switch (connectState) {
            case 1:
                isPaused = false;
                connected = false;
                connecting = true;
                playIV.setVisibility(View.GONE);
                linkStateTV.setVisibility(View.VISIBLE);
                linkStateTV.setText(state);
                loadingGifView.setVisibility(View.VISIBLE);
                break;
            case 2:
                isPaused = false;
                connected = true;
                connecting = false;
                playIV.setVisibility(View.GONE);
                linkStateTV.setVisibility(View.GONE);
                linkStateTV.setText("");
                loadingGifView.setVisibility(View.GONE);
                break;
            case 3:
                isPaused = false;
                connected = false;
                connecting = false;
                playIV.setVisibility(View.GONE);
                // A state of zero or below hides the status text instead of showing a string
                // resource.
                if (state > 0) {
                    linkStateTV.setText(state);
                    linkStateTV.setVisibility(View.VISIBLE);
                } else {
                    linkStateTV.setVisibility(View.GONE);
                }
                loadingGifView.setVisibility(View.GONE);
                break;
            case 8:
                connected = false;
                connecting = false;
                playIV.setVisibility(View.GONE);
                linkStateTV.setVisibility(View.VISIBLE);
                linkStateTV.setText(state);
                loadingGifView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onNotify(int what, int arg1, int arg2, Object msg) {
        // Wraps every callback into a Message on handler with the same what, arg1, arg2 and
        // object.
        handler.sendMessage(handler.obtainMessage(what, arg1, arg2, msg));
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        Log.e("onHandler====", "what=" + what + "|||arg1=" + arg1 + "|||arg2=" + arg2);

        // 161 concerns one window and is ignored unless arg1 matches ours; 169 marks the link as
        // connected; 2 refreshes the record indicator; 39 carries a JSON time stamp that moves
        // both rulers.
        switch (what) {
            case 161:
                if (arg1 != indexOfChannel) {
                    break;
                }
                switch (arg2) {
                    // arg2 -3 and 2 both take the dropped-link path logged as
                    // CCONNECTTYPE_REAL_DIS. With isBack set, the pending exit finishes the
                    // activity; otherwise a pending day or source change reloads the files with
                    // the current settings.
                    case -3:
                    case 2:
                        stopAllFunc();
                        connected = false;
                        connecting = false;
                        Log.e("onHandler====", "CCONNECTTYPE_REAL_DIS=");
                        if (isBack) {
                            isBack = false;
                            if (mHiddenTipsTask != null) {
                                mHiddenTipsTask.cancel();
                                mHiddenTipsTask = null;
                            }
                            Log.e("onHandler====", "CCONNECTTYPE_REAL_DIS111=");

                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    dismissDialog();
                                    Log.e("onHandler====", "CCONNECTTYPE_REAL_DIS=222");

                                    finish();

                                    Log.e("onHandler====", "CCONNECTTYPE_REAL_DIS=33");
                                }
                            });
                            Log.e("onHandler====", "CCONNECTTYPE_REAL_DIS=44");
                        } else {
                            stopAllFunc();
                            if (mChangingDate) {
                                mChangingDate = false;
                                if (!mShowStorage) {
                                    getRemoteFiles(mCanlendarDate.replace("-", ""));
                                } else {
                                    getStorageRemoteFiles(mCanlendarDate.replace("-", ""));
                                }
                            }
                            if (mChangeRemoteType) {
                                mChangeRemoteType = false;
                                if (!mShowStorage) {
                                    getRemoteFiles(mCanlendarDate.replace("-", ""));
                                } else {
                                    getStorageRemoteFiles(mCanlendarDate.replace("-", ""));
                                }
                            }
                        }

                        // The failure state is applied after any reload has started; because the
                        // reload is asynchronous, error7 shows until the new link reports.
                        changeLinkState(3,
                                R.string.error7);
                        break;
                    case 1:// 链接成功
                        changeLinkState(2,
                                R.string.connecting1);
                        break;
                }
                // Runs for every 161 message for this window whatever arg2 was, because the inner
                // break leaves only the inner switch.
                updateRecordCount(arg1);// 显示是否录像
                break;
            case 169:
                changeLinkState(2, R.string.connecting1);
                break;
            case 2:
                updateRecordCount(arg1);// 显示是否录像
                break;
            case 39:
                // 获取时间
                String json = obj.toString();
                Gson gson = new Gson();
                TimeStamp timeStamp = gson.fromJson(json, TimeStamp.class);
                final String defaultTime = getStringTime(timeStamp.getTimeStamp());
                scaleView.scrollToTime(defaultTime);
                scaleHView.scrollToTime(defaultTime);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        // A live link's rendering is paused and isPaused is set before the surface goes away, so
        // surfaceDestroyed skips a second pause, and surfaceCreated or onActivityResult resume it.
        if (connected) {
            isPaused = true;
            PlayUtil.pauseSurface(indexOfChannel);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Clears any loading dialog still showing from before the pause.
        dismissDialog();
        super.onResume();
    }

    /**
     * Resets the zoom viewport for the orientation being entered, read before mOrientation
     * changes. Leaving landscape gives screen width by 0.8 times screen width, for example 1080 by
     * 864; leaving portrait gives screen height by screen width. The native viewport is set to
     * match at origin 0,0.
     */
    public void changeOriginSize() {

        channel.setLastPortLeft(0);
        channel.setLastPortBottom(0);

        int width = 0;
        int height = 0;
        if (2 == mOrientation) {
            width = mScreenWidth;
            height = (int) (mScreenWidth * 0.8f);
        } else {
            width = mScreenHeight;
            height = mScreenWidth;
        }

        channel.setLastPortWidth(width);
        channel.setLastPortHeight(height);
        PlayUtil.setViewPort(indexOfChannel, 0, 0, width, height);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Records the new orientation; changeOrientation has already requested the rotation before
        // this arrives.
        mOrientation = newConfig.orientation;
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Last progress reported while a seek bar is dragged, applied on release by the listener
     * below.
     */
    private int seekProgress;

    /**
     * Switches between portrait and landscape based on the current mOrientation, changing layout
     * params, top bar visibility, full-screen mode and the requested orientation together, and
     * hiding the control bar of the orientation being left.
     */
    private void changeOrientation( ) {
        changeOriginSize();
        if (2 == mOrientation) // 竖屏
        {
            playLayout.setLayoutParams(reParamsVer);
            playSurface.setLayoutParams(reParamsVer);
            mTopBarView.setVisibility(View.VISIBLE);
            fullScreen(false);
            playHorRL.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else // 横屏
        {
            playVerRL.setVisibility(View.GONE);
            playLayout.setLayoutParams(reParamsHor);
            playSurface.setLayoutParams(reParamsHor);
            mTopBarView.setVisibility(View.GONE);
            fullScreen(true);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        }

    }

    /**
     * Stores the progress on every change but seeks only in onStopTrackingTouch, so one drag sends
     * one seek.
     */
    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            currentProgress = seekProgress;
            PlayUtil.seekTo(indexOfChannel, seekProgress);

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            seekProgress = progress;
        }
    };

    /**
     * 画面手势：缩放手势调整视口，单击切换操作栏显示
     */
    final MyGestureDispatcher dispatcher = new MyGestureDispatcher(new MyGestureDispatcher.OnGestureListener() {

        @Override
        public void onGesture(int direction, int distance, Point vector, Point middle) {
            // Zooms the native viewport, which is kept in surface pixels with bottom measured
            // upward from the surface's lower edge, hence the viewHeight - middle.y terms.
            int viewWidth = playSurface.getWidth();
            int viewHeight = playSurface.getHeight();
            int left = channel.getLastPortLeft();
            int bottom = channel.getLastPortBottom();
            int width = channel.getLastPortWidth();
            int height = channel.getLastPortHeight();
            boolean needRedraw;
            switch (direction) {
                case 5:
                case 6: {
                    // Already at or under the view width and shrinking: nothing is redrawn.
                    if (width <= viewWidth && distance <= 0) {
                        needRedraw = false;
                        break;
                    }
                    float xFactor = (float) vector.x / viewWidth;
                    float yFactor = (float) vector.y / viewHeight;
                    float factor;
                    // Zooming in uses the larger axis factor and zooming out the smaller one, and
                    // the scale is 1 plus that factor.
                    if (distance > 0) {
                        factor = xFactor > yFactor ? xFactor : yFactor;
                    } else {
                        factor = xFactor < yFactor ? xFactor : yFactor;
                    }
                    // Keeps the pinch midpoint fixed: with viewWidth 1000, left 0, width 1000,
                    // middle.x 500 and vector.x 200 the factor is 0.2 and the scale 1.2, so left
                    // becomes 500 - 600 = -100 and width 1200.
                    int xOffset = middle.x - left;
                    int yOffset = viewHeight - middle.y - bottom;
                    float scale = factor + 1.0f;
                    left = middle.x - (int) (xOffset * scale);
                    bottom = viewHeight - middle.y - (int) (yOffset * scale);
                    width = (int) (width * scale);
                    int scaledHeight = (int) (height * scale);
                    // Larger than the view both ways: the scaled size is kept unless a side
                    // exceeds 4000. In that case the size is rebuilt from the last viewport so its
                    // longer side becomes 4000 (height stays at the preset 4000 when the last
                    // viewport was not wider than tall), and the offsets use that limit scale.
                    // Anything smaller snaps back to the full view.
                    if (width > viewWidth && scaledHeight >= viewHeight) {
                        // 视口最大边长限制为4000
                        height = 4000;
                        if (width <= 4000 && scaledHeight <= 4000) {
                            height = scaledHeight;
                        } else {
                            int lastWidth = channel.getLastPortWidth();
                            int lastHeight = channel.getLastPortHeight();
                            float limitScale;
                            if (lastWidth > lastHeight) {
                                limitScale = 4000.0f / lastWidth;
                                height = (int) (lastHeight * limitScale);
                                width = 4000;
                            } else {
                                limitScale = 4000.0f / lastHeight;
                                width = (int) (lastWidth * limitScale);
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
                    needRedraw = true;
                    break;
                }
                // Case 7 toggles the control bar, just like a surface click.
                case 7:
                    if (2 == mOrientation) {
                        if (playHorRL.getVisibility() == View.VISIBLE) {
                            playHorRL.setVisibility(View.GONE);
                        } else {
                            playHorRL.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (playVerRL.getVisibility() == View.VISIBLE) {
                            playVerRL.setVisibility(View.GONE);
                        } else {
                            playVerRL.setVisibility(View.VISIBLE);
                        }
                    }
                    needRedraw = false;
                    break;
                default:
                    needRedraw = false;
                    break;
            }
            if (needRedraw) {
                // Clamps the viewport so it keeps covering the view: left stays between viewWidth
                // - width and 0, so width 1200 in a 1000 view keeps left within -200 to 0.
                // portBottom follows the same rule vertically and becomes 0 when bottom is
                // positive.
                if (left + width < viewWidth) {
                    left = viewWidth - width;
                } else if (left > 0) {
                    left = 0;
                }
                int portBottom = 0;
                if (bottom + height < viewHeight) {
                    portBottom = viewHeight - height;
                } else if (bottom <= 0) {
                    portBottom = bottom;
                }
                channel.setLastPortLeft(left);
                channel.setLastPortBottom(portBottom);
                channel.setLastPortWidth(width);
                channel.setLastPortHeight(height);
                PlayUtil.setViewPort(indexOfChannel, left, portBottom, width, height);
            }
        }
    });

    /**
     * Last tip string shown by showTips; a different id restarts the tip even while it is visible.
     */
    private int mCurrentResId;

    /**
     * Applies speedChangeTimes n as speed 2 to the power n, from -3 (1/8) through 0 (1) to 3 (8),
     * updating both icon sets and showing a short tip.
     */
    private void handlePlaySpeed(int id) {
        // Rechecks the link, so the restore path, which has no check of its own, also stops here
        // when disconnected.
        if (!connected) {
            ToastUtils.show(this, R.string.wait_connect);
            return;
        } else if (isPaused) {
            ToastUtils.show(this, R.string.wait_restart);
            return;
        }
        switch (speedChangeTimes) {
            case -3:
                mPlayDecelerate.setImageResource(R.mipmap.icon_kuaibo_18_default);
                mPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);

                mHPlayDecelerate.setImageResource(R.mipmap.icon_kuaibo_18_default);
                mHPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);

                PlayUtil.JmixSetPlayBackSpeed(indexOfChannel, "1/8");
                showTips(R.string.play_decelerate);
                break;
            case -2:
                mPlayDecelerate.setImageResource(R.mipmap.icon_kuaibo_14_default);
                mPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);

                mHPlayDecelerate.setImageResource(R.mipmap.icon_kuaibo_14_default);
                mHPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);

                PlayUtil.JmixSetPlayBackSpeed(indexOfChannel, "1/4");
                showTips(R.string.play_decelerate);
                break;
            case -1:
                mPlayDecelerate.setImageResource(R.mipmap.icon_kuaibo_12_default);
                mPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);

                mHPlayDecelerate.setImageResource(R.mipmap.icon_kuaibo_12_default);
                mHPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);

                PlayUtil.JmixSetPlayBackSpeed(indexOfChannel, "1/2");
                showTips(R.string.play_decelerate);
                break;
            case 0:
                mPlayAccelerate.setImageResource(R.mipmap.icon_kuaibo_default);
                mPlayDecelerate.setImageResource(R.mipmap.icon_manbo_default);
                mPlayRestore.setImageResource(R.drawable.selector_remote_playback_default_mix);

                mHPlayAccelerate.setImageResource(R.drawable.selector_remote_playback_h_plus_mix);
                mHPlayDecelerate.setImageResource(R.drawable.selector_remote_playback_h_minus_mix);
                mHPlayRestore.setImageResource(R.drawable.selector_remote_playback_h_default_mix);

                PlayUtil.JmixSetPlayBackSpeed(indexOfChannel, "1");
                showTips(R.string.play_restore);
                break;
            case 1:
                mPlayAccelerate.setImageResource(R.mipmap.icon_kuaibo_2_default);
                mPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);

                mHPlayAccelerate.setImageResource(R.mipmap.icon_kuaibo_2_default);
                mHPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);

                PlayUtil.JmixSetPlayBackSpeed(indexOfChannel, "2");
                showTips(R.string.play_accelerate);
                break;
            case 2:
                mPlayAccelerate.setImageResource(R.mipmap.icon_kuaibo_4_default);
                mPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);

                mHPlayAccelerate.setImageResource(R.mipmap.icon_kuaibo_4_default);
                mHPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);

                PlayUtil.JmixSetPlayBackSpeed(indexOfChannel, "4");
                showTips(R.string.play_accelerate);
                break;
            case 3:
                mPlayAccelerate.setImageResource(R.mipmap.icon_kuaibo_8_default);
                mPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);

                mHPlayAccelerate.setImageResource(R.mipmap.icon_kuaibo_8_default);
                mHPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);

                PlayUtil.JmixSetPlayBackSpeed(indexOfChannel, "8");
                showTips(R.string.play_accelerate);
                break;
        }
    }

    /**
     * Shows the tip and schedules hiding after 3 seconds, but only when the tip is hidden or the
     * message differs; repeating the same message while it is visible keeps the first timer.
     */
    private void showTips(int resId) {
        if (mSpeedTxt.getVisibility() == View.GONE || resId != mCurrentResId) {
            mCurrentResId = resId;
            mSpeedTxt.setText(resId);
            mSpeedTxt.setVisibility(View.VISIBLE);
            mHiddenTipsTask.cancel();
            mHiddenTipsTask.restart();
            SimpleTask.postDelay(mHiddenTipsTask, 3 * 1000);
        }
    }

    /**
     * Hides the speed tip when its delay completes; a cancelled run leaves the tip visible for the
     * next scheduled one.
     */
    private SimpleTask mHiddenTipsTask = new SimpleTask() {

        @Override
        public void doInBackground() {

        }

        @Override
        public void onFinish(boolean isCanceled) {
            if (!isCanceled) {
                mSpeedTxt.setVisibility(View.GONE);
            }
        }

    };

    /**
     * Intermediate ruler moves are ignored; seeking waits for onScrollFinished.
     */
    @Override
    public void onChanged(String rulerPos, boolean isFirst) {
    }

    @Override
    public void onScrollFinished(String rulerPos) {
        // Only a changed position seeks: both labels are updated, and the selected date plus the
        // ruler time is sent to JmixSetPlayBackTime as the getLongTime value in string form.
        if(!rulerDefaultPos.equals(rulerPos)) {
            tvNumber.setText(rulerPos);
            tvHNumber.setText(rulerPos);
            rulerDefaultPos = rulerPos;
            if(mChannel != null) {
                long totalSnds = getLongTime(mCanlendarDate + " " + rulerPos);
                PlayUtil.JmixSetPlayBackTime(indexOfChannel, String.valueOf(totalSnds));
            }
        }
    }

    /**
     * Returns the milliseconds from local midnight of the epoch day to the given local date-time,
     * that is the wall-clock time counted as if it were UTC, since the zone offset cancels. A
     * ruler at 00:00:10 gives the day's start on this scale plus 10000. Unparseable input yields
     * 0.
     */
    private long getLongTime(String rulerPos) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startTime = null;
        Date endTime = null;
        try {
            endTime = sdf.parse("1970-01-01 00:00:00");
            startTime = sdf.parse(rulerPos);
            return (startTime.getTime() - endTime.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Gson target for message 39; the JSON key must be timeStamp to fill the field.
     */
    class TimeStamp {

        private long timeStamp;

        public long getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(long stamp) {
            this.timeStamp = stamp;
        }
    }

    /**
     * Inverse of getLongTime: adding the parsed local epoch midnight turns a wall-clock-as-UTC
     * stamp back into a local Date. Times before the selected day's midnight map to 00:00:00. The
     * result is also stored in rulerDefaultPos, and on any exception the previous value is
     * returned.
     */
    private String getStringTime(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date endTime = null;
        try {
            endTime = sdf.parse("1970-01-01 00:00:00");
            timeStamp = timeStamp + endTime.getTime();
            Date date = new Date();
            date.setTime(timeStamp);
            if (_df.parse(mCanlendarDate).getTime() > date.getTime()) {
                rulerDefaultPos = "00:00:00";
            } else {
                rulerDefaultPos = df2.format(date);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rulerDefaultPos;
    }

    /**
     * Fills the whole surface with transparent pixels. Failures while locking or drawing are
     * ignored, and the canvas is posted only if it was obtained.
     */
    public void showDraw() {
        Canvas canvas = null;
        try {
            canvas = holder.lockCanvas(null);
            canvas.drawColor(Color.TRANSPARENT);
        } catch (Exception e) {
        } finally {
            if (canvas != null)
                holder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Same as showDraw, but paints the surface black.
     */
    public void clearDraw() {
        Canvas canvas = null;
        try {
            canvas = holder.lockCanvas(null);
            canvas.drawColor(Color.BLACK);
        } catch (Exception e) {
        } finally {
            if (canvas != null)
                holder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Decodes an image file from a path, returns null when the file cannot be opened, and closes
     * the stream in finally either way.
     */
    public static Bitmap getLoacalBitmap(String url) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(url);
            return BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            IOUtils.close(fis);
        }
    }

    /**
     * True when strDate (compact yyyyMMddHHmmss) is at or before midnight of the selected day, and
     * also when either parse fails. On the selected day 000001 is false, while 000000 or any time
     * on the day before is true.
     */
    private boolean checkIsYestoday(String strDate) {
        Date date = null;
        boolean flag = true;
        try {
            date = _df.parse(mCanlendarDate);
            Date tempDate = sdf.parse(strDate);
            if (tempDate.getTime() > date.getTime()) {
                flag = false;
            } else {
                flag = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * Same rule as checkIsYestoday, applied to dashed storage timestamps.
     */
    private boolean checkStorageIsYestoday(String strDate) {
        Date date = null;
        boolean flag = true;
        try {
            date = _df.parse(mCanlendarDate);
            Date tempDate = df3.parse(strDate);
            if (tempDate.getTime() > date.getTime()) {
                flag = false;
            } else {
                flag = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Turns a dashed timestamp into HH:mm:ss, keeping the current rulerDefaultPos when parsing
     * fails.
     */
    private String formatTime(String time) {
        Date endDate = null;
        String endTime = rulerDefaultPos;
        try {
            endDate = df3.parse(time);
            endTime = df2.format(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return endTime;
    }

    @Override
    protected void saveSettings() {}
}
