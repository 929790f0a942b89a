/*
 * Plays back recordings kept on a remote device channel for one chosen day. The channel comes from
 * the launching intent's JSON or from a device picker. Its day's recording list is queried through
 * AppImpl, a playback URL is requested for the first file, and PlayUtil is connected on a
 * background thread to the SurfaceView's surface. Player events are re-posted to the handler;
 * onHandler then updates the link state or, after a date change, queries the new day's files. The
 * connected, isPaused and speedChangeTimes fields decide which buttons act, and every control
 * exists twice, portrait and landscape, so the two copies are updated together.
 */
package com.dratelor.play3.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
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
import com.dratelor.base.utils.ChannelsUtil;
import com.dratelor.base.utils.HeaderUtil;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.SimpleTask;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.utils.UserUtil;
import com.dratelor.base.view.GifView;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.bean.OriginNewTreeBean;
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

import rx.functions.Action1;

/**
 * Extends PlayActivity, which supplies handler, playConfiguration, reParamsVer and reParamsHor,
 * isPlayingAudio, the recording views, the screen sizes and record/sound/capture. It implements
 * NumberListener so that both time rulers report the end of a scroll to onScrollFinished.
 */
public class JVRemotePlayBackActivity extends PlayActivity implements NumberListener {

    private static final String TAG = "JVRemotePlayBackActivity";

    private TopBarLayout mTopBarView;
    private RelativeLayout remotePlayLayout;
    private RelativeLayout playHorRL;
    private RelativeLayout playVerRL;
    private RelativeLayout playLayout;
    private SurfaceView playSurface;
    private GifView loadingGifView;
    private ImageView playIV;
    private ImageView addChannelImg;
    private TextView titleHTV;
    private TextView linkStateTV;
    private TextView mCalendarTv;
    private ImageView mLeft;
    private ImageView mRight;

    private ImageView backHImg;
    private ImageView soundVImg;
    private ImageView soundHImg;
    private ImageView captureVImg;
    private ImageView captureHImg;
    private ImageView recordVImg;
    private ImageView recordHImg;
    private ImageView notFullHImg;
    private ImageView mFullVImg;
    private ImageView mDeviceTag;
    private ImageView mHDeviceTag;

    private ImageView mPlayAccelerate;// 快进
    private ImageView mPlayDecelerate;// 慢放
    private ImageView mPlayRestore;// 回复
    private ImageView mHPlayAccelerate;// 快进
    private ImageView mHPlayDecelerate;// 慢放
    private ImageView mHPlayRestore;// 回复
    /**
     * Holder of playSurface; its Surface is passed to the player both on the first connect and
     * when onResume continues playback.
     */
    private SurfaceHolder holder;
    /**
     * Resource id of the speed tip now shown. showTips compares against it so that repeating the
     * same tip while it is visible does not restart its hide timer.
     */
    private int mCurrentResId; // 当前速度提示框的内容id值
    private TextView mSpeedTxt;

    /**
     * Player window index passed to every PlayUtil call and compared with arg1 in onHandler. It is
     * private and nothing here assigns it, so it stays 0.
     */
    private int indexOfChannel = 0; // 通道index
    /**
     * Passed unchanged to record(); nothing in this class assigns it, so it holds the int default
     * of 0.
     */
    private int channelOfChannel;
    /**
     * Holds only the current viewport rectangle (left, bottom, width, height) that the gesture
     * code and changeOriginSize read and write. It is separate from the Channel built for each
     * connection in getRemotePlayUrl.
     */
    private Channel channel = new Channel();
    private int deviceType;
    /**
     * Set only by changeLinkState. It gates sound, capture, record and speed actions, and it also
     * gates what stopAllFunc stops.
     */
    private boolean connected = false;
    private boolean connecting = false;
    /**
     * Seek position last committed by the seek bar listener; seekProgress follows the thumb while
     * dragging.
     */
    private int currentProgress = 0;
    private int seekProgress;
    private int totalProgress;
    /** 是否已录像 **/
    private boolean isRecoding = false;
    private boolean isSupportVIFrame;
    /** resume回来之前的播放暂停状态 true为暂停 **/
    private boolean isPausedBeforeOnPause = false;
    /** 后台服务暂停回调状态 true为暂停 **/
    private boolean isPaused = false;
    /** 是否播放对讲 **/
    private boolean isSoundOpen = false;

    /**
     * True when the launcher passed no channel. In that case initUi shows the add button instead
     * of querying recordings.
     */
    private boolean isEmpty;
    /**
     * Channel being played back; its device and channel ids fill every request body. It is null
     * until the intent JSON or the device picker result supplies it, and the date and tag handlers
     * check for null before using it.
     */
    private OriginNewTreeBean.Channel mChannel;
    /**
     * Day on screen in yyyy:MM:dd form, parsed and formatted with df. Requests drop the colons to
     * get yyyyMMdd and then append a time of day.
     */
    private String mCanlendarDate;
    /**
     * Set just before a disconnect caused by a date change. The resulting close event (161 with
     * arg2 2) then queries the new day's files instead of showing the abnormal-close message, and
     * clears the flag.
     */
    private boolean mChangingDate;

    private ScaleView scaleView;// 竖屏
    private ScaleView_h scaleHView;// 横屏
    private LinearLayout timeScaleViewLayout;
    private LinearLayout timeScaleViewHLayout;
    private TextView tvNumber;
    private TextView tvHNumber;
    /** 断开连接，默认时分秒 **/
    private String rulerDefaultPos = "10:10:10";
    /** 播放速度 **/
    private int speedChangeTimes = 0;
    /**
     * Shared formatter for mCanlendarDate. The calendar arrows parse with it and add or subtract
     * one day, and initUi formats today with it.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy:MM:dd");
    private View contentView;
    private ImageView mCaptureShowImg;
    private PopupWindow mCapturePopupWindow;

    /**
     * seekProgress follows every movement, but a seek is sent to the player only when the finger
     * lifts, so a single drag produces one seek.
     */
    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            seekProgress = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            currentProgress = seekProgress;
            PlayUtil.seekTo(indexOfChannel, seekProgress);
        }
    };

    // 手势：5、6为缩放画面，7为单击显示/隐藏控制栏
    final MyGestureDispatcher dispatcher = new MyGestureDispatcher(new MyGestureDispatcher.OnGestureListener() {
        @Override
        public void onGesture(int direction, int distance, Point vector, Point middle) {
            // Viewport coordinates use a bottom-left origin, while touch points use a top-left
            // origin. That is why vertical offsets below are measured as viewHeight minus
            // middle.y. The rectangle last applied is read back from channel and written again at
            // the end.
            int viewWidth = playSurface.getWidth();
            int viewHeight = playSurface.getHeight();
            int left = channel.getLastPortLeft();
            int bottom = channel.getLastPortBottom();
            int width = channel.getLastPortWidth();
            int height = channel.getLastPortHeight();
            int newBottom = 0;
            boolean changed;
            switch (direction) {
                case 5:
                case 6: {
                    // Once the picture is no wider than the view, a shrinking gesture (distance 0
                    // or less) changes nothing, so the picture never shrinks below the view.
                    if (width <= viewWidth && distance <= 0) {
                        changed = false;
                        break;
                    }
                    // The pinch vector as a fraction of the view size on each axis.
                    float xRate = (float) vector.x / viewWidth;
                    float yRate = (float) vector.y / viewHeight;
                    // Picks the larger axis rate when distance is positive and the smaller one
                    // otherwise. For a 1000 by 1000 view and vector (100, 200), xRate is 0.1 and
                    // yRate is 0.2; a positive distance selects 0.2, which gives scale 1.2 below.
                    float rate = (distance > 0 ? !(xRate > yRate) : !(xRate < yRate)) ? yRate : xRate;
                    // Offsets of the pinch centre from the viewport's left and bottom edges.
                    // Scaling them and subtracting from the centre keeps the content under the
                    // fingers in place. With middle.x 500 and left 0, xOffset is 500, and at scale
                    // 1.2 the new left becomes 500 - 600 = -100.
                    int xOffset = middle.x - left;
                    int yOffset = viewHeight - middle.y - bottom;
                    float scale = rate + 1.0F;
                    left = middle.x - (int) (xOffset * scale);
                    bottom = viewHeight - middle.y - (int) (yOffset * scale);
                    width = (int) (width * scale);
                    int newHeight = (int) (height * scale);
                    // A result is accepted only if it is wider than the view and at least as tall.
                    // Anything smaller falls to the else branch, which snaps back to exactly the
                    // view size.
                    if (width > viewWidth && newHeight >= viewHeight) {
                        // Both dimensions are capped at 4000. Height is preset to the cap and
                        // replaced only when the scaled size fits within it.
                        height = 4000;
                        if (width <= 4000 && newHeight <= 4000) {
                            height = newHeight;
                        } else {
                            // 限制最大尺寸为4000
                            int oldWidth = channel.getLastPortWidth();
                            int oldHeight = channel.getLastPortHeight();
                            float limitScale;
                            if (oldWidth > oldHeight) {
                                limitScale = 4000.0F / oldWidth;
                                height = (int) (oldHeight * limitScale);
                                width = 4000;
                            } else {
                                limitScale = 4000.0F / oldHeight;
                                width = (int) (oldWidth * limitScale);
                            }
                            // The anchor offsets are recomputed with the capped scale so the pinch
                            // centre stays fixed at the capped size too.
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
                    // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE. A tap (code 7)
                    // toggles the control bar for the current orientation only.
                    if (2 == playConfiguration.orientation) {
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
                    changed = false;
                    break;
                default:
                    changed = false;
                    break;
            }
            // Clamps the rectangle so no empty band shows. Left is kept between viewWidth - width
            // and 0. Example: with view width 1000, width 1200 and left -300, left + width is 900
            // (under 1000), so left becomes -200.
            if (changed) {
                if (left + width < viewWidth) {
                    left = viewWidth - width;
                } else if (left > 0) {
                    left = 0;
                }
                // newBottom starts at 0. It becomes viewHeight - height when the picture would
                // leave a gap at the top, keeps bottom when bottom is 0 or negative, and stays 0
                // when bottom is positive. In a 500-high view with height 600: bottom -50 stays
                // -50, bottom 20 becomes 0, and bottom -150 (top at 450) becomes -100.
                if (bottom + height < viewHeight) {
                    newBottom = viewHeight - height;
                } else if (bottom <= 0) {
                    newBottom = bottom;
                }
                channel.setLastPortLeft(left);
                channel.setLastPortBottom(newBottom);
                channel.setLastPortWidth(width);
                channel.setLastPortHeight(height);
                // The stored rectangle and the one sent to the player are the same, so the next
                // gesture starts from what is on screen.
                PlayUtil.setViewPort(indexOfChannel, left, newBottom, width, height);
            }
        }
    });

    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {
        // Player callbacks arrive on the caller's thread. Re-posting them as a Message moves their
        // handling onto the handler's thread before any view is touched.
        handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
    }

    @Override
    protected void saveSettings() {

    }

    @Override
    public void onChanged(String key, boolean value) {

    }

    /**
     * Maps a link state code to flags and to the visibility of the loading animation, the status
     * text and the play icon. State 1 is connecting, 2 is playing, 3 is closed and 8 is stopped
     * without touching isPaused. The add button is hidden for every code, and a code outside these
     * four changes nothing else.
     */
    public void changeLinkState(int state, int msgId) {
        addChannelImg.setVisibility(View.GONE);
        switch (state) {
            case 1:
                connecting = true;
                connected = false;
                isPaused = false;
                playIV.setVisibility(View.GONE);
                linkStateTV.setVisibility(View.VISIBLE);
                // msgId is a string resource id, passed to setText(int).
                linkStateTV.setText(msgId);
                loadingGifView.setVisibility(View.VISIBLE);
                break;
            case 8:
                connected = false;
                connecting = false;
                playIV.setVisibility(View.GONE);
                linkStateTV.setVisibility(View.VISIBLE);
                linkStateTV.setText(msgId);
                loadingGifView.setVisibility(View.GONE);
                break;
            case 3:
                connected = false;
                connecting = false;
                isPaused = false;
                playIV.setVisibility(View.GONE);
                // State 3 with a msgId of zero or less hides the status text instead of showing a
                // message.
                if (msgId > 0) {
                    linkStateTV.setText(msgId);
                    linkStateTV.setVisibility(View.VISIBLE);
                } else {
                    linkStateTV.setVisibility(View.GONE);
                }
                loadingGifView.setVisibility(View.GONE);
                break;
            case 2:// 开始播放
                // This is the only place that sets connected to true, and every function button
                // depends on it.
                connected = true;
                connecting = false;
                isPaused = false;
                playIV.setVisibility(View.GONE);
                linkStateTV.setVisibility(View.GONE);
                linkStateTV.setText("");
                loadingGifView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        // Only event 161 for this window's index and event 2 reach updateRecordCount. Events for
        // another index, and any other what value, return early.
        Log.e("onHandler====", "what=" + what + "|||arg1=" + arg1 + "|||arg2=" + arg2);
        switch (what) {
            case 161:
                if (arg1 == indexOfChannel) {
                    switch (arg2) {
                        case 1:
                            // State 2 clears the status text, so the message id passed here is not
                            // shown.
                            changeLinkState(2, R.string.connecting1);
                            break;
                        case 2:
                            // Recording and audio are stopped while connected is still true,
                            // because stopAllFunc does nothing once the flag is false.
                            stopAllFunc();
                            if (mChangingDate == true) {
                                mChangingDate = false;
                                // A disconnect requested by a date change leads straight into the
                                // query for the new day, with the colons removed to give yyyyMMdd.
                                getRemoteFiles(mCanlendarDate.replace(":", ""));
                            } else {
                                changeLinkState(3, R.string.abnormal_closed);
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    return;
                }
                break;
            case 2:
                break;
            default:
                return;
        }
        updateRecordCount(arg1);
    }

    @Override
    protected void initSettings() {
        // Reads the launch extras. When isEmpty is false, the channel is decoded from the
        // devicejson string with Gson.
        Intent intent = getIntent();
        if (null != intent) {
            isEmpty = intent.getBooleanExtra("isEmpty", false);
            if (!isEmpty) {
                String deviceString = intent.getStringExtra("devicejson");
                mChannel = new Gson().fromJson(deviceString, OriginNewTreeBean.Channel.class);
            }
        }
    }

    @Override
    protected void initUi() {
        // Calls super first, then inflates and binds views. A recordings query is started only
        // when a channel is already known, because getRemoteFiles reads mChannel's ids.
        super.initUi();
        setContentView(R.layout.activity_remoteplay_mix);
        remotePlayLayout = (RelativeLayout) findViewById(R.id.playback_layout);
        mTopBarView = (TopBarLayout) findViewById(R.id.topbar);
        mTopBarView.setTopBar(R.drawable.selector_back_icon, R.drawable.selector_list_ic, R.string.remote_play, this);
        mTopBarView.showPulldownIcon(View.VISIBLE);
        playLayout = (RelativeLayout) findViewById(R.id.play_layout);

        playSurface = (SurfaceView) findViewById(R.id.playsurface);
        playSurface.setOnClickListener(this);
        // The screen starts in the portrait layout; changeOrientation switches between reParamsVer
        // and reParamsHor.
        playLayout.setLayoutParams(reParamsVer);
        playSurface.setLayoutParams(reParamsVer);
        // Returning true consumes every touch, so View click handling does not run for the
        // surface; taps reach the dispatcher instead, where code 7 toggles the control bar.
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
        playIV = (ImageView) findViewById(R.id.play_imageview);
        playIV.setOnClickListener(this);
        addChannelImg = (ImageView) findViewById(R.id.add_imageview);
        addChannelImg.setOnClickListener(this);
        // These recording indicator fields are declared in PlayActivity and are bound here from
        // this layout.
        recordingLayout = (LinearLayout) findViewById(R.id.recording_layout);
        recordingPointImg = (ImageView) findViewById(R.id.recording_img);
        recordingTimeTV = (TextView) findViewById(R.id.recording_textview);
        titleHTV = (TextView) findViewById(R.id.title_htextview);
        titleHTV.setText(R.string.remote_play);
        playHorRL = (RelativeLayout) findViewById(R.id.remote_hor_layout);
        playVerRL = (RelativeLayout) findViewById(R.id.remote_ver_layout);
        mCalendarTv = (TextView) findViewById(R.id.remote_calendar_tv);
        mLeft = (ImageView) findViewById(R.id.remote_calendar_left_img);
        mRight = (ImageView) findViewById(R.id.remote_calendar_right_img);
        mCalendarTv.setOnClickListener(this);
        mLeft.setOnClickListener(this);
        mRight.setOnClickListener(this);
        soundVImg = (ImageView) findViewById(R.id.sound_vimg);
        captureVImg = (ImageView) findViewById(R.id.capture_vimg);
        recordVImg = (ImageView) findViewById(R.id.record_vimg);
        mDeviceTag = (ImageView) findViewById(R.id.device_tag);
        mFullVImg = (ImageView) findViewById(R.id.full_vimg);
        soundVImg.setOnClickListener(this);
        captureVImg.setOnClickListener(this);
        recordVImg.setOnClickListener(this);
        mDeviceTag.setOnClickListener(this);
        mFullVImg.setOnClickListener(this);

        mHPlayAccelerate = (ImageView) findViewById(R.id.iv_play_h_accelerate);
        mHPlayDecelerate = (ImageView) findViewById(R.id.iv_play_h_decelerate);
        mHPlayRestore = (ImageView) findViewById(R.id.iv_play_h_restore);
        mHPlayAccelerate.setOnClickListener(this);
        mHPlayDecelerate.setOnClickListener(this);
        mHPlayRestore.setOnClickListener(this);
        // The capture popup is built before any capture button can be clicked, because
        // showCapturePopupWindow uses the popup and its image view.
        buildPopupWindow();
        backHImg = (ImageView) findViewById(R.id.left_himg);
        soundHImg = (ImageView) findViewById(R.id.sound_himg);
        captureHImg = (ImageView) findViewById(R.id.capture_himg);
        recordHImg = (ImageView) findViewById(R.id.record_himg);
        notFullHImg = (ImageView) findViewById(R.id.notfull_himg);
        mHDeviceTag = (ImageView) findViewById(R.id.device_htag);
        backHImg.setOnClickListener(this);
        soundHImg.setOnClickListener(this);
        captureHImg.setOnClickListener(this);
        recordHImg.setOnClickListener(this);
        notFullHImg.setOnClickListener(this);
        mHDeviceTag.setOnClickListener(this);
        playIV.setImageResource(R.drawable.selector_remote_play_pause);

        // 竖屏
        timeScaleViewLayout = (LinearLayout) findViewById(R.id.time_scale_view_layout);
        timeScaleViewLayout.setVisibility(View.VISIBLE);
        tvNumber = (TextView) findViewById(R.id.tvNumber);
        scaleView = (ScaleView) findViewById(R.id.scaleview);
        // Both rulers get the same setup: 80 blocks, a centre second of 0, the default position
        // and this activity as the scroll listener.
        scaleView.setAllBlockNum(80);
        scaleView.setCenterSecond(0);
        scaleView.scrollToTime(rulerDefaultPos);
        scaleView.setNumberListener(this);// 监听接口
        scaleView.scrollToTime(rulerDefaultPos);// 滚动到指定位置

        // 横屏
        timeScaleViewHLayout = (LinearLayout) findViewById(R.id.time_scale_h_view_layout);
        timeScaleViewHLayout.setVisibility(View.VISIBLE);
        tvHNumber = (TextView) findViewById(R.id.tvHNumber);
        scaleHView = (ScaleView_h) findViewById(R.id.scaleview_h);
        scaleHView.setAllBlockNum(80);
        scaleHView.setCenterSecond(0);
        scaleHView.scrollToTime(rulerDefaultPos);
        scaleHView.setNumberListener(this);// 监听接口
        scaleHView.scrollToTime(rulerDefaultPos);// 滚动到指定位置
        // Today's date in the yyyy:MM:dd form, the starting point for the arrows and the calendar.
        mCanlendarDate = df.format(new Date());
        mCalendarTv.setText(mCanlendarDate);

        // 播放速率
        mPlayAccelerate = (ImageView) findViewById(R.id.iv_play_accelerate);
        mPlayDecelerate = (ImageView) findViewById(R.id.iv_play_decelerate);
        mPlayRestore = (ImageView) findViewById(R.id.iv_play_restore);
        mPlayAccelerate.setOnClickListener(this);
        mPlayDecelerate.setOnClickListener(this);
        mPlayRestore.setOnClickListener(this);
        mSpeedTxt = (TextView) findViewById(R.id.tv_speed);

        holder = playSurface.getHolder();
        // When the surface is destroyed, rendering to it is paused. onResume later hands the
        // player the holder's current surface through goonPlay.
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                PlayUtil.pauseSurface(indexOfChannel);
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }
        });
        // Starts the viewport at the bottom-left origin; the gesture code reads it back from
        // channel.
        channel.setLastPortLeft(0);
        channel.setLastPortBottom(0);

        // getDay() gives today as yyyyMMdd, the same day initUi just put on the calendar label.
        if (isEmpty) {
            addChannelImg.setVisibility(View.VISIBLE);
        } else {
            titleHTV.setText(mChannel.getChannel_name());
            showDeviceTag();
            getRemoteFiles(getDay());
        }
    }

    /**
     * Recreates the popup unless one is showing. Its size is fixed at 230 by 150 pixels. It is not
     * focusable and does dismiss on outside touch, and a background drawable is set so those
     * outside touches reach it.
     */
    private void buildPopupWindow() {
        if (mCapturePopupWindow == null || !mCapturePopupWindow.isShowing()) {
            contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_capture, null);
            mCaptureShowImg = (ImageView) contentView.findViewById(R.id.device_live_capture_show_img);
            mCapturePopupWindow = new PopupWindow(contentView, 230, 150);// 先写死大小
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
     * Does nothing while the popup is showing. Otherwise it decodes the captured image at path,
     * anchors the popup to the portrait bar or the landscape capture button with fixed offsets,
     * and closes it after 3000 ms.
     */
    private void showCapturePopupWindow(String path) {
        if (mCapturePopupWindow == null || !mCapturePopupWindow.isShowing()) {
            // BitmapFactory returns null for a file it cannot decode, which leaves the image view
            // empty.
            Bitmap mBp = BitmapFactory.decodeFile(path);
            mCaptureShowImg.setImageBitmap(mBp);
            if (2 != playConfiguration.orientation) {
                mCapturePopupWindow.showAsDropDown(playVerRL, 30, 550);
            } else {
                mCapturePopupWindow.showAsDropDown(captureHImg, 30, 150);
            }
            // 自动关闭弹窗
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeCapturePopupWindow();
                }
            }, 3000);
        }
    }

    private void closeCapturePopupWindow() {
        if (mCapturePopupWindow != null && mCapturePopupWindow.isShowing()) {
            mCapturePopupWindow.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        backMethod(true);
    }

    /**
     * A back press in landscape only returns to portrait. Otherwise recording and audio are
     * stopped, the player window is disconnected, and a worker thread clears the flags and cancels
     * the tip timer before dismissing the dialog and finishing on the UI thread.
     */
    private void backMethod(boolean isBackPressed) {
        if (isBackPressed && 2 == playConfiguration.orientation) {
            changeOrientation();
        } else {
            stopAllFunc();
            PlayUtil.disConnectWindow(indexOfChannel);
            new Thread() {
                @Override
                public void run() {

                    try {
                        connected = false;
                        connecting = false;
                        // Cancels any pending hide of the speed tip before the field is cleared.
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

    /**
     * Acts only while connected. record() is called again with the same arguments to end an active
     * recording, and its result is stored as the new recording state. Audio monitoring is stopped
     * directly. Both icon sets are reset.
     */
    private void stopAllFunc() {
        if (connected) {
            if (isRecoding) {
                isRecoding = record(indexOfChannel, channelOfChannel, true, isSupportVIFrame);
                recordHImg.setImageResource(R.drawable.ic_record_hor);
                recordVImg.setImageResource(R.drawable.selector_remote_play_record);
            }
            if (isPlayingAudio) {
                PlayUtil.stopAudioMonitor(indexOfChannel);
                isPlayingAudio = false;
                soundVImg.setImageResource(R.drawable.selector_remote_play_soundoff);
                soundHImg.setImageResource(R.drawable.ic_sound_off_hor);
            }
        }
    }

    /**
     * Performs the same steps as stopAllFunc.
     */
    private void stopRecordAndAudioFunc() {
        if (connected) {
            if (isRecoding) {
                isRecoding = record(indexOfChannel, channelOfChannel, true, isSupportVIFrame);
                recordHImg.setImageResource(R.drawable.ic_record_hor);
                recordVImg.setImageResource(R.drawable.selector_remote_play_record);
            }
            if (isPlayingAudio) {
                PlayUtil.stopAudioMonitor(indexOfChannel);
                isPlayingAudio = false;
                soundVImg.setImageResource(R.drawable.selector_remote_play_soundoff);
                soundHImg.setImageResource(R.drawable.ic_sound_off_hor);
            }
        }
    }

    /**
     * Pauses the player window and marks the state, so sound, capture, record and speed actions
     * answer with the wait-restart toast.
     */
    public void pausePlay() {
        PlayUtil.pausePlay(indexOfChannel);
        isPaused = true;
        showPausePlayState();
    }

    public void showPausePlayState() {
    }

    /**
     * Shows the portrait tag as pressed when ChannelsUtil reports this channel in its saved list,
     * and as default otherwise. Without a channel the icon is left as it is.
     */
    private void showDeviceTag() {
		if (mChannel != null) {
			LocalChannel mLocalChannel = new LocalChannel(mChannel.getChannel_id(), mChannel.getChannel_name());
			if (ChannelsUtil.checkChannelStatus(mLocalChannel)) {
				mDeviceTag.setImageResource(R.drawable.ic_dev_tag_pressed);
            } else {
				mDeviceTag.setImageResource(R.drawable.ic_dev_tag_default);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Portrait and landscape twins of a button share a
        // branch.
        int i = v.getId();
        if (i == R.id.left_himg) {
            changeOrientation();

        } else if (i == R.id.left_btn) {
            backMethod(true);

        } else if (i == R.id.device_tag || i == R.id.device_htag) {
            // Toggles this channel's membership in the ChannelsUtil list and sets both tag icons
            // to match.
            if (mChannel != null) {
				LocalChannel mLocalChannel = new LocalChannel(mChannel.getChannel_id(), mChannel.getChannel_name());
				if (!ChannelsUtil.checkChannelStatus(mLocalChannel)) { // 该通道不在最近预览中
					ChannelsUtil.addChannel(mLocalChannel);
					mDeviceTag.setImageResource(R.drawable.ic_dev_tag_pressed);
					mHDeviceTag.setImageResource(R.drawable.ic_dev_tag_pressed);
				} else {
					ChannelsUtil.deleteChannel(mLocalChannel);
					mDeviceTag.setImageResource(R.drawable.ic_dev_tag_default);
					mHDeviceTag.setImageResource(R.drawable.ic_dev_tag_default);
            }
            } else {
                ToastUtils.show(this, "请先添加设备");
            }

        } else if (i == R.id.sound_himg || i == R.id.sound_vimg) {
            // Sound, capture and record share the same two guards: they need a live connection,
            // and playback must not be paused.
            if (!connected) {
                ToastUtils.show(JVRemotePlayBackActivity.this, R.string.wait_connect);
                return;
            }
            if (isPaused) {
                ToastUtils.show(JVRemotePlayBackActivity.this, R.string.wait_restart);
                return;
            }
            // sound() decides which state follows, and its result picks the on or off icons for
            // both bars.
            if (sound(indexOfChannel)) {
                // 打开声音
                soundVImg.setImageResource(R.drawable.selector_remote_voice_on);
                soundHImg.setImageResource(R.drawable.ic_sound_on_hor);
            } else {
                // 关闭声音
                soundVImg.setImageResource(R.drawable.selector_remote_voice_off);
                soundHImg.setImageResource(R.drawable.ic_sound_off_hor);
            }

        } else if (i == R.id.capture_himg || i == R.id.capture_vimg) {
            if (!connected) {
                ToastUtils.show(JVRemotePlayBackActivity.this, R.string.wait_connect);
                return;
            }
            if (isPaused) {
                ToastUtils.show(JVRemotePlayBackActivity.this, R.string.wait_restart);
                return;
            }
            // capture() produces the image path that the popup then displays.
            showCapturePopupWindow(capture(indexOfChannel));
        } else if (i == R.id.record_himg || i == R.id.record_vimg) {
            if (!connected) {
                ToastUtils.show(JVRemotePlayBackActivity.this, R.string.wait_connect);
                return;
            }
            if (isPaused) {
                ToastUtils.show(JVRemotePlayBackActivity.this, R.string.wait_restart);
                return;
            }

            // The same record() call starts and stops recording. Its result sets isRecoding and
            // picks the stop icon or the normal background.
            isRecoding = record(indexOfChannel, channelOfChannel, true, isSupportVIFrame);
            if (isRecoding) {
                recordHImg.setImageResource(R.mipmap.icon_remote_video_stop);
                recordVImg.setImageResource(R.mipmap.icon_remote_video_stop);
            } else {
                recordHImg.setImageResource(R.drawable.selector_play_function_bg);
                recordVImg.setImageResource(R.drawable.selector_play_function_bg);
            }
            // 横竖屏
        } else if (i == R.id.notfull_himg || i == R.id.full_img || i == R.id.full_vimg) {
            changeOrientation();
        } else if (i == R.id.playsurface) {
            if (2 == playConfiguration.orientation) {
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

        } else if (i == R.id.iv_play_accelerate || i == R.id.iv_play_h_accelerate) {// 快进
            // speedChangeTimes is a power of two in the range -3 to 3. At 3 a further click is
            // ignored. It changes only while connected and not paused; otherwise handlePlaySpeed
            // shows why. Two clicks from 0 reach 2, which handlePlaySpeed sends as "4".
            if (speedChangeTimes >= 3) { // 最快播放3次方
                speedChangeTimes = 3;
                return;
            } else if (connected && !isPaused) {
                speedChangeTimes++;
            }
            handlePlaySpeed(R.id.iv_play_accelerate);

        } else if (i == R.id.iv_play_decelerate || i == R.id.iv_play_h_decelerate) {// 慢进
            // The mirror of the accelerate branch: at -3 a click is ignored, so the slowest speed
            // sent is "1/8".
            if (speedChangeTimes <= -3) {  // 最慢1/2的3次方
                speedChangeTimes = -3;
                return;
            } else if (connected && !isPaused) {
                speedChangeTimes--;
            }
            handlePlaySpeed(R.id.iv_play_decelerate);

        } else if (i == R.id.iv_play_restore || i == R.id.iv_play_h_restore) { // 恢复默认播放速度
            // At normal speed this button acts as pause and resume by sending speed "0" or "1".
            // isPaused and both icons change only when the call returns 0.
            if (0 == speedChangeTimes) {
                if (!isPaused) {
                    int result = PlayUtil.JmixSetPlayBackSpeed(indexOfChannel, "0");
                    if (0 == result) {
                        isPaused = true;
                        mPlayRestore.setImageResource(R.drawable.selector_remote_playback_stop_mix);
                        mHPlayRestore.setImageResource(R.drawable.selector_remote_playback_stop_mix);
                    }
                } else {
                    int result = PlayUtil.JmixSetPlayBackSpeed(indexOfChannel, "1");
                    if (0 == result) {
                        isPaused = false;
                        mPlayRestore.setImageResource(R.drawable.selector_remote_playback_default_mix);
                        mHPlayRestore.setImageResource(R.drawable.selector_remote_playback_default_mix);
                    }
                }
            } else {
                // At any other speed, the button first resets to normal speed through
                // handlePlaySpeed.
                speedChangeTimes = 0;
                handlePlaySpeed(R.id.iv_play_restore);
            }

        } else if (i == R.id.add_imageview) {
            // Request code 1000 asks the device picker for a channel; onActivityResult then plays
            // that channel's recordings for today.
            Intent intent1 = new Intent(this, DeviceCenterActivity.class);
            intent1.putExtra("FROM_REMOTE", true);
            startActivityForResult(intent1, 1000);

        } else if (i == R.id.remote_calendar_tv) {
            Intent intent1 = new Intent(this, CalendarActivity.class);
            intent1.putExtra("CALENDAR_KEY", mCanlendarDate);
            // Request code 1001 asks the calendar for a day; it is passed the current yyyy:MM:dd
            // date.
            startActivityForResult(intent1, 1001);
            overridePendingTransition(R.anim.activity_open, 0);

        } else if (i == R.id.remote_calendar_left_img) {
            try {
                // Steps back exactly 86400000 ms (24 hours) and reformats in the colon-separated
                // yyyy:MM:dd form this screen keeps.
                Date mDate = new Date(df.parse(mCanlendarDate).getTime() - 86400000L);
                mCanlendarDate = df.format(mDate);
                mCalendarTv.setText(mCanlendarDate);
                // With a channel present, the date change only disconnects here. The close event
                // then queries the new day, because mChangingDate is set.
                if (mChannel != null) {
                    mChangingDate = true;
                    PlayUtil.disConnectWindow(indexOfChannel);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else if (i == R.id.remote_calendar_right_img) {
            try {
                // Moves forward exactly 86400000 ms (24 hours) and reformats, mirroring the left
                // arrow.
                Date mDate = new Date(df.parse(mCanlendarDate).getTime() + 86400000L);
                mCanlendarDate = df.format(mDate);
                mCalendarTv.setText(mCanlendarDate);
                if (mChannel != null) {
                    mChangingDate = true;
                    PlayUtil.disConnectWindow(indexOfChannel);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK from the picker (1000) loads the selected channel and today's recordings.
        // Result code 2 also falls through to the calendar check below. Any other result code is
        // passed to super and the method returns.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 1000) {
                    mChannel = (OriginNewTreeBean.Channel) data.getSerializableExtra("SELECT_CHANNEL");
                    titleHTV.setText(mChannel.getChannel_name());
                    showDeviceTag();
                    getRemoteFiles(getDay());
                }
                break;
            case 2:
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                return;
        }

        // Only a calendar result with a channel loaded can change the day.
        if (requestCode == 1001 && mChannel != null) {
            // The calendar answers yyyy-MM-dd; this screen keeps yyyy:MM:dd.
            String mNewDate = data.getStringExtra("CALENDAR_KEY").replace("-", ":");
            // Choosing the day already shown is ignored, so playback is not torn down for nothing.
            if (!mNewDate.equals(mCanlendarDate)) {
                mCanlendarDate = mNewDate;
                mCalendarTv.setText(mCanlendarDate);
                mChangingDate = true;
                PlayUtil.disConnectWindow(indexOfChannel);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * fullTime is a yyyyMMdd day. The query spans that day from 000000 to 235959, and on response
     * code 1000 the returned files replace mFiles and the first one is requested for playback. A
     * null or empty list and any other code both end in the no-recordings toast.
     */
    private void getRemoteFiles(String fullTime) {
        createDialog("", false);

        BaseRequestParam param = new BaseRequestParam();
        LinkedHashMap map = new LinkedHashMap();
        map.put("device_id", mChannel.getDevice_id());
        map.put("channel_id", mChannel.getChannel_id());
        map.put("start_time", fullTime + "000000");
        map.put("end_time", fullTime + "235959");
        map.put("recording_type", 1);

        param.putAll(map);

        // The header is built from the latest user's name and password, the endpoint path
        // template, the JSON of the same body map and the stored session string.
        param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(),
                UserUtil.getLatestUser().getPassword(), "/v1/devices/{device_id}/query_recordings",
				JSON.toJSONString(map), MySharedPreference.getString("session")));

        AppImpl.getInstance(this).getMixPlayBackFiles(param).subscribe(new Action1<ResponseData<RemotePlayBackFiles>>() {
            @Override
            public void call(ResponseData<RemotePlayBackFiles> responseData) {
                dismissDialog();
                if (responseData.getCode() == 1000) {
                    // The old list is cleared before the reference is replaced with the new
                    // response's list.
                    if (mFiles != null) {
                        mFiles.clear();
                    }
                    mFiles = responseData.getRessult().getRecord_files();
                    if (mFiles != null && mFiles.size() > 0) {
                        // Only the first file of the day is requested for playback.
                        getRemotePlayUrl(mFiles.get(0), "");
                    } else {
                        ToastUtils.show(JVRemotePlayBackActivity.this, "没有搜索到录像文件!");
                    }
                } else {
                    ToastUtils.show(JVRemotePlayBackActivity.this, "没有搜索到录像文件!");
                }
            }
        });
    }

    /**
     * Requests a playback URL for one file over the whole day shown in mCanlendarDate. On code
     * 1000 the portrait ruler moves to the file's begin time and a new Channel is built, carrying
     * this window's index and the returned URL bean, to connect the player to the surface.
     */
    private void getRemotePlayUrl(RemotePlayBackFiles.PlayBackFile file, String startTime) {

        createDialog("", false);

        BaseRequestParam param = new BaseRequestParam();
        LinkedHashMap map = new LinkedHashMap<>();
        map.put("device_id", mChannel.getDevice_id());
        map.put("channel_id",mChannel.getChannel_id());
        map.put("protocol","jvmp");
        map.put("file_path",file.getFile_path());
        map.put("start_time",mCanlendarDate.replace(":", "")+"000000");
        map.put("stream_type",2);
        map.put("start_pos",0);
        map.put("end_time",mCanlendarDate.replace(":", "")+"235959");
        map.put("recording_type",file.getRecording_type());
        param.putAll(map);
        param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/devices/{device_id}/get_recording_playback", JSON.toJSONString(map),MySharedPreference.getString("session")));

        AppImpl.getInstance(this).getMixPlayBackUrl(param).subscribe(new Action1<ResponseData<PlayUrlBean>>() {
            @Override
            public void call(ResponseData<PlayUrlBean> responseData) {
                dismissDialog();

                if (responseData.getCode() == 1000) {
                    // formatTime turns the file's yyyyMMddHHmmss begin time into HH:mm:ss. A value
                    // ending in 143005 gives 14:30:05.
                    String time = formatTime(file.getBegin_time());
                    tvNumber.setText(time);
                    scaleView.scrollToTime(time);

                    // The connect runs on a new thread, not on the response callback's thread. The
                    // Channel created inside is local and separate from the viewport field of the
                    // same name.
                    new Thread() {
                        @Override
                        public void run() {
                            Channel channel = new Channel();
                            channel.setIndex(indexOfChannel); //设置通道index
                            channel.setPlayUrlBean(responseData.getRessult());
                            PlayUtil.JmixConnectDevice(channel, holder.getSurface());//连接设备
                        }
                    }.start();
                } else {
                    ToastUtils.show(JVRemotePlayBackActivity.this, "rd获取播放地址失败!");
                }
            }

        });
    }

    /**
     * Recording files from the last successful day query; it is cleared and replaced on each
     * success.
     */
    private List<RemotePlayBackFiles.PlayBackFile> mFiles = new ArrayList<RemotePlayBackFiles.PlayBackFile>();

    /**
     * Converts yyyyMMddHHmmss to HH:mm:ss for the ruler, and falls back to rulerDefaultPos when
     * parsing fails.
     */
    private String formatTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
        try {
            Date date = sdf.parse(time);
            return sdf1.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return rulerDefaultPos;
    }

    /**
     * Today as yyyyMMdd, the day form getRemoteFiles expects.
     */
    private String getDay() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /**
     * Ends an active recording through the same record() call, and resets both record icons.
     */
    public void stopRecord() {
        if (isRecoding) {
            record(indexOfChannel, channelOfChannel, true, isSupportVIFrame);
            recordHImg.setImageResource(R.drawable.ic_recording);
            recordVImg.setImageResource(R.drawable.selector_remote_play_record);
        }
    }

    /**
     * Copies the new orientation into playConfiguration before super runs. The gesture, back and
     * orientation code read the orientation from playConfiguration.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        int layout = config.orientation;
        playConfiguration.orientation = layout;
        super.onConfigurationChanged(config);
    }

    /**
     * Resets the viewport to the origin with a fixed size and sends it to the player. In landscape
     * the width is mScreenWidth and the height 0.8 of it, so 1080 gives 1080 by 864; otherwise the
     * width is mScreenHeight and the height mScreenWidth.
     */
    public void changeOriginSize() {
        channel.setLastPortLeft(0);
        channel.setLastPortBottom(0);
        int windowWidth = 0;
        int windowHeight = 0;
        if (2 == playConfiguration.orientation) {
            windowWidth = mScreenWidth;
            windowHeight = (int) (mScreenWidth * 0.8f);
        } else {
            windowWidth = mScreenHeight;
            windowHeight = mScreenWidth;
        }
        channel.setLastPortWidth(windowWidth);
        channel.setLastPortHeight(windowHeight);
        PlayUtil.setViewPort(indexOfChannel, 0, 0, windowWidth, windowHeight);
    }

    /**
     * 全屏与非全屏切换
     */
    private void changeOrientation() {
        // The viewport is reset first, while playConfiguration still holds the orientation being
        // left, so changeOriginSize takes the branch for that orientation.
        changeOriginSize();
        if (2 == playConfiguration.orientation) {
            playLayout.setLayoutParams(reParamsVer);
            playSurface.setLayoutParams(reParamsVer);
            mTopBarView.setVisibility(View.VISIBLE);
            fullScreen(false);
            playHorRL.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            playVerRL.setVisibility(View.GONE);
            playLayout.setLayoutParams(reParamsHor);
            playSurface.setLayoutParams(reParamsHor);
            mTopBarView.setVisibility(View.GONE);
            fullScreen(true);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    protected void onPause() {
        // Remembers whether the user had already paused, so onResume resumes only what onPause
        // itself paused.
        isPausedBeforeOnPause = isPaused;// 保存暂停状态
        // Recording and audio stop on every pause, and playback is paused if it was running.
        stopAllFunc();
        if (!isPaused) {
            // 非暂停状态就暂停
            pausePlay();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        dismissDialog();
        // Playback that onPause paused, where the user had not paused it, plays on.
        if (connected && isPaused && !isPausedBeforeOnPause) {
            // The player continues on the holder's current surface.
            PlayUtil.goonPlay(indexOfChannel, holder.getSurface());
            isPaused = false;
        }
        super.onResume();
    }

    /**
     * 视频播放速度操作
     *
     * @param resId
     */
    private void handlePlaySpeed(int resId) {
        // Returns without applying the speed when not connected or paused. The caller then leaves
        // speedChangeTimes as it was.
        if (!connected) {
            ToastUtils.show(this, R.string.wait_connect);
            return;
        }
        if (isPaused) {
            ToastUtils.show(this, R.string.wait_restart);
            return;
        }
        // Callers pass the portrait ids, including for the landscape buttons, so these three
        // checks cover every speed button.
        if (resId == R.id.iv_play_accelerate) {
            showTips(R.string.play_accelerate);
        } else if (resId == R.id.iv_play_decelerate) {
            showTips(R.string.play_decelerate);
        } else if (resId == R.id.iv_play_restore) {
            showTips(R.string.play_restore);
        }

        // Maps the power-of-two step to the speed string sent to the player: 3 to "8", 2 to "4", 1
        // to "2", 0 to "1", and -1, -2, -3 to "1/2", "1/4", "1/8". Each step updates one button's
        // icon and turns restore into a reset button. Only case 0 resets both speed icons and the
        // restore icon.
        switch (speedChangeTimes) {
            case 3:
                mPlayAccelerate.setImageResource(R.mipmap.icon_kuaibo_8_default);
                mPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);
                mHPlayAccelerate.setImageResource(R.mipmap.icon_kuaibo_8_default);
                mHPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);
                PlayUtil.JmixSetPlayBackSpeed(indexOfChannel, "8");
                break;
            case 2:
                mPlayAccelerate.setImageResource(R.mipmap.icon_kuaibo_4_default);
                mPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);
                mHPlayAccelerate.setImageResource(R.mipmap.icon_kuaibo_4_default);
                mHPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);
                PlayUtil.JmixSetPlayBackSpeed(indexOfChannel, "4");
                break;
            case 1:
                mPlayAccelerate.setImageResource(R.mipmap.icon_kuaibo_2_default);
                mPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);
                mHPlayAccelerate.setImageResource(R.mipmap.icon_kuaibo_2_default);
                mHPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);
                PlayUtil.JmixSetPlayBackSpeed(indexOfChannel, "2");
                break;
            case 0: // 回到默认的播放速度
                mPlayAccelerate.setImageResource(R.mipmap.icon_kuaibo_default);
                mPlayDecelerate.setImageResource(R.mipmap.icon_manbo_default);
                mPlayRestore.setImageResource(R.drawable.selector_remote_playback_default_mix);
                mHPlayAccelerate.setImageResource(R.mipmap.icon_kuaibo_default);
                mHPlayDecelerate.setImageResource(R.mipmap.icon_manbo_default);
                mHPlayRestore.setImageResource(R.drawable.selector_remote_playback_default_mix);
                PlayUtil.JmixSetPlayBackSpeed(indexOfChannel, "1");
                break;
            case -1:
                mPlayDecelerate.setImageResource(R.mipmap.icon_kuaibo_12_default);
                mPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);
                mHPlayDecelerate.setImageResource(R.mipmap.icon_kuaibo_12_default);
                mHPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);
                PlayUtil.JmixSetPlayBackSpeed(indexOfChannel, "1/2");
                break;
            case -2:
                mPlayDecelerate.setImageResource(R.mipmap.icon_kuaibo_14_default);
                mPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);
                mHPlayDecelerate.setImageResource(R.mipmap.icon_kuaibo_14_default);
                mHPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);
                PlayUtil.JmixSetPlayBackSpeed(indexOfChannel, "1/4");
                break;
            case -3:
                mPlayDecelerate.setImageResource(R.mipmap.icon_kuaibo_18_default);
                mPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);
                mHPlayDecelerate.setImageResource(R.mipmap.icon_kuaibo_18_default);
                mHPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);
                PlayUtil.JmixSetPlayBackSpeed(indexOfChannel, "1/8");
                break;
        }
    }

    /**
     * Hides the speed tip when it finishes, unless it was cancelled; showTips restarts it on every
     * new tip.
     */
    private SimpleTask mHiddenTipsTask = new SimpleTask() {

        public void doInBackground() {
        }

        public void onFinish(boolean cancel) {
            if (!cancel) {
                mSpeedTxt.setVisibility(View.GONE);
            }
        }
    };

    // 显示提示框
    private void showTips(int resId) {
        // Re-shows the tip when it is hidden or its text differs, then restarts the 3000 ms hide
        // timer. Pressing accelerate twice quickly keeps the first timer, while switching from
        // accelerate to decelerate restarts it.
        if (mSpeedTxt.getVisibility() == View.GONE || resId != mCurrentResId) {
            this.mCurrentResId = resId;
            mSpeedTxt.setText(resId);
            mSpeedTxt.setVisibility(View.VISIBLE);
            mHiddenTipsTask.cancel();
            mHiddenTipsTask.restart();
            SimpleTask.postDelay(mHiddenTipsTask, (long) 3 * 1000);
        }
    }

    /**
     * Both rulers' labels show the time where scrolling stopped. With a channel loaded, a toast
     * also shows that time joined with the current day, converted by getLongTime.
     */
    @Override
    public void onScrollFinished(String time) {
        tvNumber.setText(time);
        tvHNumber.setText(time);
        if (mChannel != null) {
            ToastUtils.show(this, time + ",time = " + getLongTime(mCanlendarDate + " " + time));
        }
    }

    /**
     * Parses "yyyy:MM:dd HH:mm:ss" and subtracts the parse of the epoch date in the same default
     * time zone. The result counts milliseconds as if the wall-clock time were UTC, so "00:00:01"
     * on the epoch day gives 1000. It returns 0 when parsing fails.
     */
    private long getLongTime(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = sdf.parse("1970:01:01 00:00:00");
            d2 = sdf.parse(date);
            return d2.getTime() - d1.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Decodes the image file at a local path. It returns null when the file does not exist, and
     * closes the stream in finally whether or not decoding succeeds.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try {
            FileInputStream fis = new FileInputStream(url);
            try {
                return BitmapFactory.decodeStream(fis);
            } finally {
                IOUtils.close(fis);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void freeMe() {
    }

}
