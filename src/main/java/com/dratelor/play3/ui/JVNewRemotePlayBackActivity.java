/*
 * Plays back one channel's recordings for a chosen day on a SurfaceView, with time rulers, date
 * stepping, speed steps, snapshot, recording, sound and pinch zoom. Start-up reads the channel
 * from the launching Intent. getRemoteFiles then asks the server for that day's files,
 * getRemotePlayUrl asks for a stream address for the first file, and PlayUtil connects it on a
 * worker thread. Connection events come in through onNotify, are posted to the handler and handled
 * in onHandler, which drives changeLinkState and the connected, connecting and isPaused flags that
 * gate most player buttons. A date change disconnects first, and the disconnect event starts the
 * next file search, so mChangingDate must be set before disconnectWindow is called.
 */
package com.dratelor.play3.ui;

import android.app.Activity;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Extends PlayActivity, from which it takes handler, playConfiguration, the layout params, screen
 * sizes, recording views and the sound, capture and record helpers, none of which are declared
 * here. NumberListener lets both time rulers report to onChanged and onScrollFinished.
 */
public class JVNewRemotePlayBackActivity extends PlayActivity implements NumberListener {
    private static final String TAG = "JVRemotePlayBackActivity";

    /**
     * Set from the "isEmpty" Intent extra. When true, no channel is parsed, mChannel stays null
     * and initUi only shows the add-channel button.
     */
    private boolean isEmpty;

    /**
     * Window index passed to every PlayUtil call and compared with arg1 in onHandler. Nothing here
     * reassigns it, so this screen drives one playback window.
     */
    private int indexOfChannel = 0;
    private int channelOfChannel;
    /**
     * Holds only the current zoom viewport (left, bottom, width, height). The Channel used for
     * connecting is a separate object built in getRemotePlayUrl.
     */
    private Channel channel = new Channel();

    /**
     * Set by changeLinkState. connected gates sound, capture, record and speed changes, and
     * stopAllFunc does nothing while it is false.
     */
    private boolean connected = false;
    private boolean connecting = false;

    /**
     * seekProgress follows the seek bar while it is dragged; currentProgress takes that value only
     * when the drag ends.
     */
    private int currentProgress = 0;
    private int seekProgress;
    private int totalProgress;
    private boolean isSupportVIFrame;
    private RelativeLayout remotePlayLayout;
    private TopBarLayout mTopBarView;

    private RelativeLayout playLayout;
    private GifView loadingGifView;
    private TextView linkStateTV;
    private SurfaceView playSurface;
    private ImageView playIV;
    private RelativeLayout playVerRL;
    private ImageView soundVImg;
    private ImageView captureVImg;
    private ImageView recordVImg;

    private ImageView backHImg;
    private ImageView soundHImg;
    private ImageView captureHImg;
    private ImageView recordHImg;
    private ImageView addChannelImg;

    private SurfaceHolder holder;

    private boolean isRecoding = false;
    /**
     * Snapshot of isPaused taken in onPause, so that onResume can tell a pause made by the user
     * from one made by onPause.
     */
    private boolean isPausedBeforeOnPause = false;
    private boolean isPaused = false;

    private boolean isSoundOpen = false;

    private ImageView notFullHImg;
    private TextView titleHTV;
    private ImageView mFullVImg;

    private ImageView mPlayAccelerate;// 加速按钮
    private ImageView mPlayDecelerate;// 减速按钮
    private ImageView mPlayRestore;// 恢复播放
    /**
     * Fallback ruler position, also returned by formatTime when a begin time cannot be parsed.
     */
    private String rulerDefaultPos = "10:10:10";

    // 当前倍速档位，范围 -3 到 3，0 为正常播放
    private int speedChangeTimes = 0;

    private boolean mChangingDate;// 标记正在切换播放时间

    /**
     * The colon form yyyy:MM:dd is what mCalendarTv shows and what CalendarActivity receives.
     * Requests strip the colons to get yyyyMMdd.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy:MM:dd");// 设置日期格式

    /**
     * Currently selected day in yyyy:MM:dd. It starts as today in initUi and changes through the
     * arrows or the calendar result.
     */
    private String mCanlendarDate;

    private int mCurrentResId;// 为了避免重复更新ui，这里记录下最后显示的TextView的content

    private ImageView mCaptureShowImg;
    private PopupWindow mCapturePopupWindow;
    private View contentView;

    private ScaleView scaleView;
    private ScaleView_h scaleHView;
    private TextView tvNumber;
    private TextView tvHNumber;
    private TextView mCalendarTv;
    private ImageView mLeft;
    private ImageView mRight;

    private ImageView mHPlayAccelerate;// 加速按钮
    private ImageView mHPlayDecelerate;// 减速按钮
    private ImageView mHPlayRestore;// 恢复播放

    private int deviceType;

    private RelativeLayout playHorRL;

    private OriginNewTreeBean.Channel mChannel;

    private LinearLayout timeScaleViewHLayout, timeScaleViewLayout;

    private ImageView mDeviceTag;
    private ImageView mHDeviceTag;

    private TextView mSpeedTxt;// 显示播放速度提示

    /**
     * Seeks only when the finger is lifted, so one drag issues a single PlayUtil.seekTo with the
     * last reported progress rather than one call per step.
     */
    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            seekProgress = progress;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            currentProgress = seekProgress;
            PlayUtil.seekTo(indexOfChannel, seekProgress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * Turns touch gestures on the surface into a zoomed viewport. The viewport lives in channel,
     * with its bottom measured up from the surface's bottom edge, so touch y values are flipped
     * with viewHeight minus y. After a zoom the rectangle is clamped so it still covers the whole
     * surface, then stored in channel and sent to PlayUtil.setViewPort.
     */
    final MyGestureDispatcher dispatcher = new MyGestureDispatcher(new MyGestureDispatcher.OnGestureListener() {
        @Override
        public void onGesture(int direction, int distance, Point vector, Point middle) {
            int viewWidth = playSurface.getWidth();
            int viewHeight = playSurface.getHeight();
            int left = channel.getLastPortLeft();
            int bottom = channel.getLastPortBottom();
            int width = channel.getLastPortWidth();
            int height = channel.getLastPortHeight();
            int newBottom = 0;
            boolean needRedraw;
            switch (direction) {
            case 5:// 缩放手势
            case 6: {
                // Pinching in while the picture already fits the surface width changes nothing and
                // skips the redraw.
                if (width <= viewWidth && distance <= 0) {
                    needRedraw = false;
                    break;
                }
                // Dividing the spread vector by the view size gives the relative zoom step on each
                // axis.
                float xFactor = (float) vector.x / viewWidth;
                float yFactor = (float) vector.y / viewHeight;
                // For a positive distance the larger factor is used, otherwise the smaller.
                // Example: a 1000x600 view with vector (200, 100) and distance above 0 gives
                // xFactor 0.2 and yFactor about 0.167, so factor is 0.2 and scale becomes 1.2.
                float factor = (distance > 0 ? xFactor > yFactor : xFactor < yFactor) ? xFactor : yFactor;
                // These are the pinch centre's offsets from the viewport's left and bottom edges.
                // Scaling them and subtracting from the centre keeps the same picture point under
                // the fingers. Continuing the example, with middle (500, 300) on a full-view
                // viewport: xOffset 500, yOffset 300, new left -100, new bottom -60, width 1200
                // and scaled height 720.
                int xOffset = middle.x - left;
                int yOffset = viewHeight - middle.y - bottom;
                float scale = factor + 1.0F;
                left = middle.x - (int) (xOffset * scale);
                bottom = viewHeight - middle.y - (int) (yOffset * scale);
                width = (int) (width * scale);
                int scaledHeight = (int) (height * scale);
                // The zoomed size is kept only while it is wider than the view and at least as
                // tall. Shrinking to the view size or below snaps back to the unzoomed full view
                // at 0,0.
                if (width > viewWidth && scaledHeight >= viewHeight) {
                    // 视口边长不超过 4000
                    if (width <= 4000 && scaledHeight <= 4000) {
                        height = scaledHeight;
                    } else {
                        // Past the 4000 cap, the last stored size is scaled so its longer side
                        // becomes exactly 4000, keeping its aspect ratio. Example: 3500x2100 gives
                        // limitScale about 1.143, width 4000 and height 2400. Left and bottom are
                        // recomputed with the same limitScale.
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
                needRedraw = true;
                break;
            }
            case 7:// 点击，切换操作栏显示
                if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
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
                // 保证视口覆盖整个显示区域
                if (left + width < viewWidth) {
                    left = viewWidth - width;
                } else if (left > 0) {
                    left = 0;
                }
                // newBottom starts at 0. A bottom that leaves a gap at the top becomes viewHeight
                // minus height, a non-positive bottom is kept (as -60 is in the example), and a
                // positive bottom ends up as 0.
                if (bottom + height < viewHeight) {
                    newBottom = viewHeight - height;
                } else if (bottom <= 0) {
                    newBottom = bottom;
                }
                channel.setLastPortLeft(left);
                channel.setLastPortBottom(newBottom);
                channel.setLastPortWidth(width);
                channel.setLastPortHeight(height);
                PlayUtil.setViewPort(indexOfChannel, left, newBottom, width, height);
            }
        }
    });

    /**
     * Maps a link state to overlay visibility and to the connected, connecting and isPaused flags.
     * State 1 shows the loading animation with a message. State 2 hides all overlays. State 3
     * clears every flag and shows the message only for a positive resource id. State 8 shows a
     * message without touching isPaused. Every call hides the add-channel button, even for states
     * that change nothing else.
     */
    public void changeLinkState(int state, int resourceId) {
        addChannelImg.setVisibility(View.GONE);
        switch (state) {
        case 1:
            isPaused = false;
            connected = false;
            connecting = true;
            playIV.setVisibility(View.GONE);
            linkStateTV.setVisibility(View.VISIBLE);
            linkStateTV.setText(resourceId);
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
            if (resourceId > 0) {
                linkStateTV.setText(resourceId);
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
            linkStateTV.setText(resourceId);
            loadingGifView.setVisibility(View.GONE);
            break;
        default:
            break;
        }
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, final Object obj) {
        Log.e("onHandler====", "what=" + what + "|||arg1=" + arg1 + "|||arg2=" + arg2);
        switch (what) {
        case 161: {
            if (arg1 != indexOfChannel) {
                return;
            }
            switch (arg2) {
            case 1:// 连接成功
                // The resource id has no visible effect here, because state 2 hides the message.
                changeLinkState(2, R.string.connecting1);
                break;
            case 2:// 连接断开
                // Recording and sound are stopped first, whatever caused the disconnect.
                stopAllFunc();
                // A disconnect requested by a date change is expected, so it starts the file
                // search for the new day instead of reporting an abnormal close. Clearing the flag
                // lets a later disconnect be reported normally.
                if (mChangingDate) {
                    mChangingDate = false;
                    getRemoteFiles(mCanlendarDate.replace(":", ""));
                } else {
                    changeLinkState(3, R.string.abnormal_closed);
                }
                break;
            default:
                break;
            }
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
    public void onNotify(final int what, final int arg1, final int arg2, final Object obj) {
        handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
    }

    @Override
    public void onChanged(String pos, boolean isHor) {

    }

    @Override
    protected void initSettings() {
        Intent intent = getIntent();
        if (intent != null) {
            isEmpty = intent.getBooleanExtra("isEmpty", false);
            if (isEmpty) return;
            String data = intent.getStringExtra("devicejson");
            mChannel = new Gson().fromJson(data, OriginNewTreeBean.Channel.class);
        }
    }

    @Override
    protected void initUi() {
        super.initUi();
        setContentView(R.layout.activity_new_playback_mix);
        remotePlayLayout = (RelativeLayout) findViewById(R.id.playback_layout);
        mTopBarView = (TopBarLayout) findViewById(R.id.topbar);
        mTopBarView.setTopBar(R.drawable.selector_back_icon, R.drawable.selector_list_ic, R.string.remote_play, this);
        mTopBarView.showPulldownIcon(View.VISIBLE);

        playLayout = (RelativeLayout) findViewById(R.id.play_layout);
        playSurface = (SurfaceView) findViewById(R.id.playsurface);
        playSurface.setOnClickListener(this);
        playLayout.setLayoutParams(reParamsVer);
        playSurface.setLayoutParams(reParamsVer);
        // The listener returns true, so it consumes every touch on the surface. All taps and
        // pinches go through dispatcher, whose case 7 toggles the control bars.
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

        timeScaleViewLayout = (LinearLayout) findViewById(R.id.time_scale_view_layout);
        timeScaleViewLayout.setVisibility(View.VISIBLE);
        tvNumber = (TextView) findViewById(R.id.tvNumber);
        scaleView = (ScaleView) findViewById(R.id.scaleview);
        // Both rulers get the same block count and start position, so portrait and landscape show
        // the same scale.
        scaleView.setAllBlockNum(80);
        scaleView.setCenterSecond(0);
        scaleView.scrollToTime(rulerDefaultPos);
        scaleView.setNumberListener(this);
        scaleView.scrollToTime(rulerDefaultPos);

        timeScaleViewHLayout = (LinearLayout) findViewById(R.id.time_scale_h_view_layout);
        timeScaleViewHLayout.setVisibility(View.VISIBLE);
        tvHNumber = (TextView) findViewById(R.id.tvHNumber);
        scaleHView = (ScaleView_h) findViewById(R.id.scaleview_h);
        scaleHView.setAllBlockNum(80);
        scaleHView.setCenterSecond(0);
        scaleHView.scrollToTime(rulerDefaultPos);
        scaleHView.setNumberListener(this);
        scaleHView.scrollToTime(rulerDefaultPos);

        // The selected day starts as today in colon form; getDay supplies the same day in yyyyMMdd
        // for the first request.
        mCanlendarDate = df.format(new Date());
        mCalendarTv.setText(mCanlendarDate);

        mPlayAccelerate = (ImageView) findViewById(R.id.iv_play_accelerate);
        mPlayDecelerate = (ImageView) findViewById(R.id.iv_play_decelerate);
        mPlayRestore = (ImageView) findViewById(R.id.iv_play_restore);
        mPlayAccelerate.setOnClickListener(this);
        mPlayDecelerate.setOnClickListener(this);
        mPlayRestore.setOnClickListener(this);

        mSpeedTxt = (TextView) findViewById(R.id.tv_speed);// 显示速率、加速/减速对应的最大值、最小值提示信息

        // When the surface is destroyed, output to it is paused; onResume hands
        // holder.getSurface() back to PlayUtil.goonPlay.
        holder = playSurface.getHolder();
        holder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                PlayUtil.pauseSurface(indexOfChannel);
            }
        });

        // The viewport origin starts at 0,0. Width and height are set only once a gesture or
        // changeOriginSize stores them.
        channel.setLastPortLeft(0);
        channel.setLastPortBottom(0);
        // Without a channel the screen stops here, leaving the add-channel button as the way to
        // pick one; its result comes back as request 1000.
        if (isEmpty) {
            addChannelImg.setVisibility(View.VISIBLE);
            return;
        }

        titleHTV.setText(mChannel.getChannel_name());
        showDeviceTag();
        // The first load uses today's date. Playback starts once both the file list request and
        // the stream address request succeed.
        getRemoteFiles(getDay());
    }

    /**
     * Builds the snapshot preview once the layout exists. The window is 230 by 150 pixels and not
     * focusable, and setOutsideTouchable together with the background drawable lets outside
     * touches close it.
     */
    private void buildPopupWindow() {
        if (mCapturePopupWindow == null || !mCapturePopupWindow.isShowing()) {
            contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_capture, null);
            mCaptureShowImg = (ImageView) contentView.findViewById(R.id.device_live_capture_show_img);

            mCapturePopupWindow = new PopupWindow(contentView, 230, 150);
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
     * @param filePath 图片位置
     */
    private void showCapturePopupWindow(String filePath) {
        // A snapshot is previewed only when no preview is visible; a capture taken while one shows
        // is not previewed. The preview drops below the portrait control bar or the landscape
        // capture button and closes after 3000 ms through a Handler created on the UI thread by
        // onClick.
        if (mCapturePopupWindow == null || !mCapturePopupWindow.isShowing()) {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            mCaptureShowImg.setImageBitmap(bitmap);
            if (Configuration.ORIENTATION_LANDSCAPE != playConfiguration.orientation) {
                mCapturePopupWindow.showAsDropDown(playVerRL, 30, 550);
            } else {
                mCapturePopupWindow.showAsDropDown(captureHImg, 30, 150);
            }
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
     * A true flag lets a landscape screen rotate back instead of closing. Otherwise recording and
     * sound stop, and the window is disconnected. A worker thread then clears the link flags and
     * cancels the speed-tip timer before finish runs on the UI thread.
     */
    private void backMethod(boolean flag) {
        if (flag
                && Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
            changeOrientation();
        } else {
            stopAllFunc();
            PlayUtil.disConnectWindow(indexOfChannel);
            new Thread() {
                public void run() {
                    try {
                        connected = false;
                        connecting = false;
                        mHiddenTipsTask.cancel();
                        mHiddenTipsTask = null;
                        runOnUiThread(new Runnable() {
                            public void run() {
                                dismissDialog();
                                finish();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    super.run();
                };
            }.start();
        }
    }

    /**
     * Acts only while connected. A running recording is turned off through record, whose result
     * becomes the new isRecoding, and sound monitoring is stopped, with the icons of both
     * orientations reset.
     */
    private void stopAllFunc() {
        if (connected) {
            if (isRecoding) {// 如果正在录像
                isRecoding = record(indexOfChannel, channelOfChannel, true,
                        isSupportVIFrame);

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
     * Performs the same steps as stopAllFunc under a separate name.
     */
    private void stopRecordAndAudioFunc() {
        if (connected) {
            if (isRecoding) {// 如果正在录像
                isRecoding = record(indexOfChannel, channelOfChannel, true,
                        isSupportVIFrame);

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
     * Pauses decoding for this window and marks the paused state; showPausePlayState has an empty
     * body.
     */
    public void pausePlay() {
        PlayUtil.pausePlay(indexOfChannel);
        isPaused = true;
        showPausePlayState();
    }

    public void showPausePlayState() {
    }

    /**
     * Shows whether the channel is in the ChannelsUtil saved list, on the portrait tag only;
     * onClick updates both tags when the user toggles.
     */
    private void showDeviceTag() {
        if (mChannel != null) {
            if (ChannelsUtil.checkChannelStatus(new LocalChannel(mChannel.getChannel_id(), mChannel.getChannel_name()))) {
                mDeviceTag.setImageResource(R.drawable.ic_dev_tag_pressed);
            } else {
                mDeviceTag.setImageResource(R.drawable.ic_dev_tag_default);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_himg) {
            changeOrientation();
        } else if (id == R.id.left_btn) {
            backMethod(true);
        } else if (id == R.id.device_tag || id == R.id.device_htag) {
            // The tag button adds the channel to the saved list or removes it, based on its
            // current status, and mirrors the result on both tags.
            if (mChannel != null) {
                LocalChannel localChannel = new LocalChannel(mChannel.getChannel_id(), mChannel.getChannel_name());
                boolean isChecked = ChannelsUtil.checkChannelStatus(localChannel);
                if (!isChecked) {// 原本为未选中状态的时候
                    ChannelsUtil.addChannel(localChannel);
                    mDeviceTag.setImageResource(R.drawable.ic_dev_tag_pressed);
                    mHDeviceTag.setImageResource(R.drawable.ic_dev_tag_pressed);
                } else {// 处于用户点了一下，原本为选中状态的时候
                    ChannelsUtil.deleteChannel(localChannel);
                    mDeviceTag.setImageResource(R.drawable.ic_dev_tag_default);
                    mHDeviceTag.setImageResource(R.drawable.ic_dev_tag_default);
                }
            } else {
                ToastUtils.show(this, "请先添加设备");
            }
        } else if (id == R.id.sound_himg || id == R.id.sound_vimg) {
            // Sound, capture and record need a live, unpaused stream; otherwise a hint is shown
            // and nothing changes.
            if (!connected) {
                ToastUtils.show(JVNewRemotePlayBackActivity.this, R.string.wait_connect);
                return;
            }
            if (isPaused) {
                ToastUtils.show(this, R.string.wait_restart);
                return;
            }

            // sound returns the new state: true means audio is now playing.
            if (sound(indexOfChannel)) {
                soundVImg.setImageResource(R.drawable.selector_remote_voice_on);
                soundHImg.setImageResource(R.drawable.ic_sound_on_hor);
            } else {
                soundVImg.setImageResource(R.drawable.selector_remote_voice_off);
                soundHImg.setImageResource(R.drawable.ic_sound_off_hor);
            }
        } else if (id == R.id.capture_himg || id == R.id.capture_vimg) {
            if (!connected) {
                ToastUtils.show(JVNewRemotePlayBackActivity.this, R.string.wait_connect);
                return;
            }
            if (isPaused) {
                ToastUtils.show(this, R.string.wait_restart);
                return;
            }

            // capture returns the image path, which the preview then decodes from the file.
            String path = capture(indexOfChannel);
            showCapturePopupWindow(path);
        } else if (id == R.id.record_himg || id == R.id.record_vimg) {
            if (!connected) {
                ToastUtils.show(JVNewRemotePlayBackActivity.this, R.string.wait_connect);
                return;
            }
            if (isPaused) {
                ToastUtils.show(this, R.string.wait_restart);
                return;
            }

            // record toggles recording; its return value becomes isRecoding and selects the icon.
            isRecoding = record(indexOfChannel, channelOfChannel, true,
                    isSupportVIFrame);

            if (isRecoding) {
                recordHImg.setImageResource(R.mipmap.icon_remote_video_stop);
                recordVImg.setImageResource(R.mipmap.icon_remote_video_stop);
            } else {
                recordHImg.setImageResource(R.drawable.selector_play_function_bg);
                recordVImg.setImageResource(R.drawable.selector_play_function_bg);
            }

        } else if (id == R.id.notfull_himg || id == R.id.full_img || id == R.id.full_vimg) {
            changeOrientation();
        } else if (id == R.id.playsurface) {
            if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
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
        } else if (id == R.id.iv_play_accelerate || id == R.id.iv_play_h_accelerate) {// 加速
            // Level 3 is the top step. Further presses return before handlePlaySpeed, so no tip is
            // shown.
            if (speedChangeTimes >= 3) {
                speedChangeTimes = 3;
                return;
            }

            // The level changes only when connected and not paused. Otherwise handlePlaySpeed
            // shows a tip and the level stays.
            if (connected && !isPaused) {
                speedChangeTimes++;
            }

            handlePlaySpeed(R.id.iv_play_accelerate);
        } else if (id == R.id.iv_play_decelerate || id == R.id.iv_play_h_decelerate) {// 减速
            // Mirrors the accelerate branch, with -3 as the floor.
            if (speedChangeTimes <= -3) {
                speedChangeTimes = -3;
                return;
            }

            if (connected && !isPaused) {
                speedChangeTimes--;
            }
            handlePlaySpeed(R.id.iv_play_decelerate);
        } else if (id == R.id.iv_play_restore || id == R.id.iv_play_h_restore) {// 恢复播放
            // At normal speed this button toggles pause: speed "0" pauses and "1" resumes, and the
            // state and icons change only when PlayUtil returns 0. At any other level it returns
            // to level 0, and handlePlaySpeed sends "1".
            if (speedChangeTimes == 0) {
                if (!isPaused) {
                    if (PlayUtil.JmixSetPlayBackSpeed(indexOfChannel, "0") == 0) {
                        isPaused = true;
                        mPlayRestore.setImageResource(R.drawable.selector_remote_playback_stop_mix);
                        mHPlayRestore.setImageResource(R.drawable.selector_remote_playback_stop_mix);
                    }
                } else {
                    if (PlayUtil.JmixSetPlayBackSpeed(indexOfChannel, "1") == 0) {
                        isPaused = false;
                        mPlayRestore.setImageResource(R.drawable.selector_remote_playback_default_mix);
                        mHPlayRestore.setImageResource(R.drawable.selector_remote_playback_default_mix);
                    }
                }
            } else {
                speedChangeTimes = 0;
                handlePlaySpeed(R.id.iv_play_restore);
            }
        } else if (id == R.id.add_imageview) {

            // The chosen channel comes back through onActivityResult with request code 1000 and
            // the extra SELECT_CHANNEL.
            Intent intent = new Intent(this, DeviceCenterActivity.class);
            intent.putExtra("FROM_REMOTE", true);
            startActivityForResult(intent, 1000);

        } else if (id == R.id.remote_calendar_tv) {
            // The calendar receives the current day and answers with request code 1001.
            Intent intent = new Intent(this, CalendarActivity.class);
            intent.putExtra("CALENDAR_KEY", mCanlendarDate);
            startActivityForResult(intent, 1001);
            overridePendingTransition(R.anim.activity_open, 0);
        } else if (id == R.id.remote_calendar_left_img) {
            try {
                // Steps back exactly 24 hours from midnight of the shown day. The label changes at
                // once, but the file search waits for the disconnect event handled in onHandler,
                // which is why mChangingDate is raised before disconnecting.
                Date date = df.parse(mCanlendarDate);
                Date ndate = new Date(date.getTime() - 24 * 60 * 60 * 1000);
                mCanlendarDate = df.format(ndate);
                mCalendarTv.setText(mCanlendarDate);
                // Without a channel, only the label changes.
                if (mChannel != null) {
                    mChangingDate = true;
                    PlayUtil.disConnectWindow(indexOfChannel);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.remote_calendar_right_img) {
            try {
                // Works as the left arrow does, one day forward.
                Date date = df.parse(mCanlendarDate);
                Date ndate = new Date(date.getTime() + 24 * 60 * 60 * 1000);
                mCanlendarDate = df.format(ndate);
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
        // RESULT_OK runs the device-selection branch and then falls through into case 2, so both
        // RESULT_OK and result code 2 continue to the calendar handling below. Every other result
        // code is passed to super and returns.
        switch (resultCode) {
        case Activity.RESULT_OK: {
            // A newly chosen channel is searched for the currently selected day, not for today.
            if (requestCode == 1000) {// 选中某一个设备
                mChannel = (OriginNewTreeBean.Channel) data.getSerializableExtra("SELECT_CHANNEL");
                titleHTV.setText(mChannel.getChannel_name());// 设备名称显示
                showDeviceTag();
                getRemoteFiles(mCanlendarDate.replace(":", ""));
            }
        }
        case 2: {

        }
            break;
        default:
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        // A result for request 1000 skips this block, so only the calendar result is handled here.
        if (requestCode == 1001) {// 回调时间选择框的回调
            if (mChannel != null) {
                // The calendar answers yyyy-MM-dd; this screen keeps yyyy:MM:dd.
                String tempDate = data.getStringExtra("CALENDAR_KEY").replace("-", ":");
                if (!tempDate.equals(mCanlendarDate)) {// 只有当两次选择的日期不一样的时候才处理
                    mCanlendarDate = tempDate;
                    mCalendarTv.setText(mCanlendarDate);
                    // As with the arrows, the file search for the new day starts from the
                    // disconnect event.
                    mChangingDate = true;
                    PlayUtil.disConnectWindow(indexOfChannel);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取录像文件列表接口
     */
    private void getRemoteFiles(String date) {
        createDialog("", false);
        BaseRequestParam baseRequestParam = new BaseRequestParam();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("device_id", mChannel.getDevice_id());
        paramMap.put("channel_id", mChannel.getChannel_id());
        paramMap.put("start_time", date + "000000");
        paramMap.put("end_time", date + "235959");
        paramMap.put("recording_type", 1);// 录像类型
        baseRequestParam.putAll(paramMap);
        baseRequestParam.putAllHeader(HeaderUtil.createHeader(
                UserUtil.getLatestUser().getUsername(),
                UserUtil.getLatestUser().getPassword(),
                "/v1/devices/{device_id}/get_livestream",
                new Gson().toJson(paramMap),
                MySharedPreference.getString("session")));

        AppImpl.getInstance(this).getMixPlayBackFiles(baseRequestParam).subscribe(new Action1<ResponseData<RemotePlayBackFiles>>() {
            @Override
            public void call(ResponseData<RemotePlayBackFiles> responseData) {
                dismissDialog();
                if (responseData.getCode() == 1000) {
                    if (mFiles != null) {
                        mFiles.clear();
                    }
                    mFiles = responseData.getRessult().getRecord_files();
                    if (mFiles != null && mFiles.size() > 0) {
                        getRemotePlayUrl(mFiles.get(0), "");
                    } else {
                        ToastUtils.show(JVNewRemotePlayBackActivity.this, "没有搜索到录像文件!");
                    }
                } else {
                    ToastUtils.show(JVNewRemotePlayBackActivity.this, "没有搜索到录像文件!");
                }
            }
        });

    }

    /**
     * Record files of the selected day from the last successful search; only the first entry is
     * played.
     */
    private List<RemotePlayBackFiles.PlayBackFile> mFiles = new ArrayList<>();

    /**
     * 获取所选择的录像文件的url
     *
     * @param file
     * @param cTime
     */
    private void getRemotePlayUrl(final RemotePlayBackFiles.PlayBackFile file, String cTime) {
        createDialog("", false);
        BaseRequestParam baseRequestParam = new BaseRequestParam();
        Map<String, Object> testMap = new HashMap<>();
        testMap.put("device_id", mChannel.getDevice_id());
        testMap.put("channel_id", mChannel.getChannel_id());
        testMap.put("protocol", "jvmp");
        testMap.put("file_path", file.getFile_path());
        // The window uses the selected calendar date, the day the file list came from.
        testMap.put("start_time", mCanlendarDate.replace(":", "") + "000000");
        testMap.put("stream_type", 2);
        testMap.put("start_pos", 0);// 录像文件播放的相对起始位置
        testMap.put("end_time", mCanlendarDate.replace(":", "") + "235959");
        testMap.put("recording_type", file.getRecording_type());// 录像类型

        baseRequestParam.putAll(testMap);
        baseRequestParam.putAllHeader(HeaderUtil.createHeader(
                UserUtil.getLatestUser().getUsername(),
                UserUtil.getLatestUser().getPassword(),
                "/v1/devices/{device_id}/get_livestream",
                new Gson().toJson(testMap),
                MySharedPreference.getString("session")));

        AppImpl.getInstance(this).getMixPlayBackUrl(baseRequestParam).subscribe(new Action1<ResponseData<PlayUrlBean>>() {
            @Override
            public void call(final ResponseData<PlayUrlBean> responseData) {
                dismissDialog();
                if (responseData.getCode() == 1000) {
                    final String time = formatTime(file.getBegin_time());
                    tvNumber.setText(time);
                    scaleView.scrollToTime(time);
                    new Thread() {
                        public void run() {
                            Channel channel = new Channel();
                            channel.setIndex(indexOfChannel);
                            channel.setPlayUrlBean(responseData.getRessult());
                            PlayUtil.JmixConnectDevice(channel, holder.getSurface());
                        }
                    }.start();
                } else {
                    ToastUtils.show(JVNewRemotePlayBackActivity.this, "获取播放地址失败!");
                }
            }
        });
    }

    /**
     * Turns a yyyyMMddHHmmss begin time into HH:mm:ss for the ruler; if parsing fails, it returns
     * the default ruler position instead.
     */
    private String formatTime(String orgTime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat df1 = new SimpleDateFormat("HH:mm:ss");
        try {
            Date date = df.parse(orgTime);
            return df1.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return rulerDefaultPos;
    }

    /**
     * Today in yyyyMMdd, the form the record search expects.
     */
    private String getDay() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        return formatter.format(new Date());
    }

    /**
     * Turns off a running recording and resets both record icons.
     */
    public void stopRecord() {

        if (isRecoding) {
            isRecoding = record(indexOfChannel, channelOfChannel, true, isSupportVIFrame);
            recordHImg.setImageResource(R.drawable.ic_record_hor);
            recordVImg.setImageResource(R.drawable.selector_remote_play_record);
        }
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        playConfiguration.orientation = newConfig.orientation;
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Resets the viewport to unzoomed. When called from changeOrientation, playConfiguration still
     * holds the old orientation, so the landscape branch sizes the portrait view: width
     * mScreenWidth and height 0.8 of it, so 1080 gives 864. The portrait branch sizes the
     * landscape view as mScreenHeight by mScreenWidth.
     */
    public void changeOriginSize() {
        channel.setLastPortLeft(0);
        channel.setLastPortBottom(0);
        int lastPortWidth;
        int lastPortHeight;

        if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
            lastPortWidth = mScreenWidth;
            lastPortHeight = (int) (mScreenWidth * 0.8f);
        } else {
            lastPortWidth = mScreenHeight;
            lastPortHeight = mScreenWidth;
        }
        channel.setLastPortWidth(lastPortWidth);
        channel.setLastPortHeight(lastPortHeight);
        PlayUtil.setViewPort(indexOfChannel,
                channel.getLastPortLeft(),
                channel.getLastPortBottom(),
                channel.getLastPortWidth(),
                channel.getLastPortHeight());
    }

    /**
     * Switches between landscape and portrait based on the stored orientation.
     * playConfiguration.orientation itself changes in onConfigurationChanged, not here.
     */
    private void changeOrientation() {
        changeOriginSize();
        if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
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
        isPausedBeforeOnPause = isPaused;
        stopAllFunc();
        if (!isPaused) {
            pausePlay();
        }

        // 该界面的语音、回调、暂停，全部停掉
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Closes any loading dialog left from before the pause.
        dismissDialog();
        // Playback that onPause paused, where the user had not paused it, plays on.
        if (connected && isPaused && !isPausedBeforeOnPause) {
            PlayUtil.goonPlay(indexOfChannel, holder.getSurface());
            isPaused = false;
        }
        super.onResume();
    }

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
    }

    /***
     * 改变操作按钮
     */
    private void handlePlaySpeed(int resId) {
        if (!connected) {
            ToastUtils.show(JVNewRemotePlayBackActivity.this, R.string.wait_connect);
            return;
        } else if (isPaused) {
            ToastUtils.show(this, R.string.wait_restart);
            return;
        }

        if (resId == R.id.iv_play_accelerate) {
            showTips(R.string.play_accelerate);
        } else if (resId == R.id.iv_play_decelerate) {
            showTips(R.string.play_decelerate);
        } else if (resId == R.id.iv_play_restore) {
            showTips(R.string.play_restore);
        }

        // Each level doubles or halves the rate: -3..-1 send "1/8", "1/4", "1/2", and 1..3 send
        // "2", "4", "8". Level 0 resets the icons and sends "1".
        switch (speedChangeTimes) {
        case -3:
            mPlayDecelerate.setImageResource(R.mipmap.icon_kuaibo_18_default);
            mPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);

            mHPlayDecelerate.setImageResource(R.mipmap.icon_kuaibo_18_default);
            mHPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);

            PlayUtil.JmixSetPlayBackSpeed(indexOfChannel, "1/8");

            break;
        case -2:
            mPlayDecelerate.setImageResource(R.mipmap.icon_kuaibo_14_default);
            mPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);

            mHPlayDecelerate.setImageResource(R.mipmap.icon_kuaibo_14_default);
            mHPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);

            PlayUtil.JmixSetPlayBackSpeed(indexOfChannel, "1/4");
            break;
        case -1:
            mPlayDecelerate.setImageResource(R.mipmap.icon_kuaibo_12_default);
            mPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);

            mHPlayDecelerate.setImageResource(R.mipmap.icon_kuaibo_12_default);
            mHPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);

            PlayUtil.JmixSetPlayBackSpeed(indexOfChannel, "1/2");
            break;
        case 0:
            mPlayAccelerate.setImageResource(R.mipmap.icon_kuaibo_default);
            mPlayDecelerate.setImageResource(R.mipmap.icon_manbo_default);
            mPlayRestore.setImageResource(R.drawable.selector_remote_playback_default_mix);

            mHPlayAccelerate.setImageResource(R.mipmap.icon_kuaibo_default);
            mHPlayDecelerate.setImageResource(R.mipmap.icon_manbo_default);
            mHPlayRestore.setImageResource(R.drawable.selector_remote_playback_default_mix);
            PlayUtil.JmixSetPlayBackSpeed(indexOfChannel, "1");
            break;
        case 1:
            mPlayAccelerate.setImageResource(R.mipmap.icon_kuaibo_2_default);
            mPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);

            mHPlayAccelerate.setImageResource(R.mipmap.icon_kuaibo_2_default);
            mHPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);
            PlayUtil.JmixSetPlayBackSpeed(indexOfChannel, "2");
            break;
        case 2:
            mPlayAccelerate.setImageResource(R.mipmap.icon_kuaibo_4_default);
            mPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);

            mHPlayAccelerate.setImageResource(R.mipmap.icon_kuaibo_4_default);
            mHPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);
            PlayUtil.JmixSetPlayBackSpeed(indexOfChannel, "4");
            break;
        case 3:
            mPlayAccelerate.setImageResource(R.mipmap.icon_kuaibo_8_default);
            mPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);

            mHPlayAccelerate.setImageResource(R.mipmap.icon_kuaibo_8_default);
            mHPlayRestore.setImageResource(R.drawable.selector_remote_reset_play_mix);
            PlayUtil.JmixSetPlayBackSpeed(indexOfChannel, "8");
            break;

        default:
            break;
        }
    }

    /**
     * 显示播放速度提示
     *
     * @param resId
     */
    private void showTips(int resId) {
        // The text is reset and the 3000 ms hide timer restarted only when the tip is hidden or
        // its message differs. Repeating the same step while the tip shows leaves the running
        // timer untouched.
        if (mSpeedTxt.getVisibility() == View.GONE || resId != mCurrentResId) {
            mCurrentResId = resId;
            mSpeedTxt.setText(resId);
            mSpeedTxt.setVisibility(View.VISIBLE);

            mHiddenTipsTask.cancel();
            mHiddenTipsTask.restart();
            // 启动3s倒计时，到了就隐藏提示
            SimpleTask.postDelay(mHiddenTipsTask, 3000);
        }
    }

    /**
     * 延时隐藏速度提示的任务
     */
    private SimpleTask mHiddenTipsTask = new SimpleTask() {
        // doInBackground does nothing; the task exists for its delayed onFinish.
        @Override
        public void doInBackground() {

        }

        @Override
        public void onFinish(boolean isOnMainThread) {
            // The tip is hidden on the main thread, whichever thread delivers the callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSpeedTxt.setVisibility(View.GONE);
                }
            });
        }
    };

    @Override
    public void onScrollFinished(String scrollTime) {

        tvNumber.setText(scrollTime);
        tvHNumber.setText(scrollTime);

        if (mChannel != null) {
            ToastUtils.show(JVNewRemotePlayBackActivity.this, scrollTime + "" + ",time = " + getLongTime(mCanlendarDate + " " + scrollTime));
        }
    }

    /**
     * 由时间=>long值  这里使用1970年正月初一转换时间
     *
     * @param time
     * @return
     */
    private long getLongTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        try {
            Date nd = format.parse("1970:01:01 00:00:00");
            Date d = format.parse(time);
            return d.getTime() - nd.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    // 加载本地图片
    public static Bitmap getLoacalBitmap(String url) {
        // Decodes an image file, closing the stream in the finally block even when decoding
        // throws; a missing file gives null.
        try {
            FileInputStream fis = new FileInputStream(url);
            try {
                return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片
            } finally {
                IOUtils.close(fis);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
