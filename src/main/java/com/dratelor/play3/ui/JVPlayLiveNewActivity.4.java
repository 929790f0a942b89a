package com.dratelor.play3.ui;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.tools.PlayUtil;

import java.util.ArrayList;

/**
 * Live-view screen with split-screen, stream-quality and capture popups, plus two PTZ joysticks
 * (portrait and landscape). Touches on the joystick knobs arrive through onTouch.
 */
public class JVPlayLiveNewActivity extends PlayActivity implements PlayLiveWindowManager.OnUiListener, View.OnTouchListener {

    /**
     * Static, so the window count is shared by every instance of this screen and outlives
     * recreation of the activity. It is always a square of 1, 2 or 3 (1, 4 or 9 windows).
     */
    private static int CURRENT_SCREEN_COUNT = 1;                   // 分屏数

    private MutiScreenAdapter mutiScreenAdapter;

    private View contentView;

    private PopupWindow mSplitScreenWindow; // 分屏窗口
    private PopupWindow mStreamPopupWindow; // 码流窗口
    private PopupWindow mStreamHorPopupWindow; // 码流窗口
    private PopupWindow mCapturePopupWindow; // 截屏预览窗口
    private ImageView mCaptureShowImg;

    private int popupWidth, popupHeight;

    //控制操作
    private RelativeLayout mHorDevFuclay; //横屏界面功能栏
    private TopBarLayout mTopBarView;
    private ImageView mSplitScreenImg; //分屏
    private ImageView mSoundImg;//声音
    private ImageView mPtzImg;
    private ImageView mHorPtzImg;
    private TextView mStreamTv; // 码流切换按钮
    private TextView mHorStreamTv; // 码流切换按钮
    private ArrayList<Channel> channelList;
    private int lastClickIndex; //当前点击窗口索引
    private boolean changingStream; // 是否正在更换码流

    private int streamIndex;
    private ImageView soundHImg;

    /**
     * Difference between the raw touch point and the knob's margins at ACTION_DOWN. Subtracting it
     * on ACTION_MOVE gives the knob's offset from where the drag started.
     */
    private int xDelta, yDelta; // 摇杆按下时的偏移

    private int mCurrentPTZSpeed;

    /**
     * A popup is rebuilt only when it is missing or not showing, so a visible popup keeps its
     * listeners and views. contentView is reused for each layout and ends up holding the capture
     * layout.
     */
    private void buildPopupWindow() {
        if(null == mSplitScreenWindow || !mSplitScreenWindow.isShowing()){
            contentView = LayoutInflater.from(this).inflate(
                    R.layout.popupwindow_split_screen, null);
            mSplitScreenWindow = new PopupWindow(contentView,
                    LayoutParams.MATCH_PARENT, 180);

            // measure(0, 0) uses UNSPECIFIED specs, so the layout's natural size is known before
            // it is ever shown. popupWidth and popupHeight come from the split-screen layout only,
            // but the stream popup is positioned with them too.
            contentView.measure(0, 0);
            popupWidth = contentView.getMeasuredWidth();
            popupHeight = contentView.getMeasuredHeight();

            contentView.findViewById(R.id.split_screen_1).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeSplitScreenPopupWindow();
                            mSplitScreenImg.setImageResource(R.drawable.selector_screen_1);
                            mSoundImg.setImageResource(R.drawable.selector_play_soundoff);
                            soundHImg.setImageResource(R.drawable.selector_play_soundoff);
                            changeScreenWindow(0);
                        }
                    });

            contentView.findViewById(R.id.split_screen_4).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeSplitScreenPopupWindow();
                            mSplitScreenImg.setImageResource(R.drawable.selector_screen_4);
                            mSoundImg.setImageResource(R.drawable.selector_play_soundoff);
                            soundHImg.setImageResource(R.drawable.selector_play_soundoff);
                            changeScreenWindow(1);
                        }
                    });

            contentView.findViewById(R.id.split_screen_9).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeSplitScreenPopupWindow();
                            mSplitScreenImg.setImageResource(R.drawable.selector_screen_9);
                            mSoundImg.setImageResource(R.drawable.selector_play_soundoff);
                            soundHImg.setImageResource(R.drawable.selector_play_soundoff);
                            changeScreenWindow(2);
                        }
                    });
            // With a background set and outside touches enabled, a tap outside dismisses the
            // popup. Focusable lets it take key events such as Back.
            mSplitScreenWindow.setFocusable(true);
            mSplitScreenWindow
                    .setBackgroundDrawable(new BitmapDrawable(getResources()));
            mSplitScreenWindow.setOutsideTouchable(true);
            mSplitScreenWindow
                    .setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mSplitScreenWindow.dismiss();
                        }
                    });
        }

        if(null == mStreamPopupWindow || !mStreamPopupWindow.isShowing()){
            contentView = LayoutInflater.from(this).inflate(
                    R.layout.popupwindow_stream, null);
            mStreamPopupWindow = new PopupWindow(contentView,
                    LayoutParams.MATCH_PARENT, 180);

            contentView.findViewById(R.id.high_definition).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The wait toast shows only when the selected channel is neither
                            // connecting nor connected. Index 1 means high definition and 2
                            // standard, matching the labels set below.
                            if (!channelList.get(lastClickIndex).isConnecting() && !channelList.get(lastClickIndex).isConnected()) {
                                ToastUtils.show(JVPlayLiveNewActivity.this, R.string.wait_connect);
                                closePopupWindow();
                                return;
                            }
                            closePopupWindow();
                            changeMixStream(1);
                            mStreamTv.setText(R.string.high_definition);
                            mHorStreamTv.setText(R.string.high_definition);
                        }
                    });

            contentView.findViewById(R.id.standard_definition).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!channelList.get(lastClickIndex).isConnecting() && !channelList.get(lastClickIndex).isConnected()) {
                                closePopupWindow();
                                ToastUtils.show(JVPlayLiveNewActivity.this, R.string.wait_connect);
                                return;
                            }
                            closePopupWindow();
                            changeMixStream(2);
                            mStreamTv.setText(R.string.standard_definition);
                            mHorStreamTv.setText(R.string.standard_definition);
                        }
                    });

            mStreamPopupWindow.setFocusable(true);
            mStreamPopupWindow
                    .setBackgroundDrawable(new BitmapDrawable(getResources()));
            mStreamPopupWindow.setOutsideTouchable(true);
            mStreamPopupWindow
                    .setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mStreamPopupWindow.dismiss();
                        }
                    });
        }

        if(null == mStreamHorPopupWindow || !mStreamHorPopupWindow.isShowing()){
            contentView = LayoutInflater.from(this).inflate(
                    R.layout.popupwindow_hor_stream, null);
            mStreamHorPopupWindow = new PopupWindow(contentView,
                    200, 350);

            contentView.findViewById(R.id.high_definition).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeHorPopupWindow();
                            changeMixStream(1);
                            mStreamTv.setText(R.string.high_definition);
                            mHorStreamTv.setText(R.string.high_definition);

                        }
                    });

            contentView.findViewById(R.id.standard_definition).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeHorPopupWindow();

                            changeMixStream(2);
                            mStreamTv.setText(R.string.standard_definition);
                            mHorStreamTv.setText(R.string.standard_definition);
                        }
                    });

            mStreamHorPopupWindow.setFocusable(true);
            mStreamHorPopupWindow
                    .setBackgroundDrawable(new BitmapDrawable(getResources()));
            mStreamHorPopupWindow.setOutsideTouchable(true);
            mStreamHorPopupWindow
                    .setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mStreamHorPopupWindow.dismiss();
                        }
                    });
        }

        if(null == mCapturePopupWindow || !mCapturePopupWindow.isShowing()){
            contentView = LayoutInflater.from(this).inflate(
                    R.layout.popupwindow_capture, null);
            mCaptureShowImg = (ImageView) contentView.findViewById(R.id.device_live_capture_show_img);
            mCapturePopupWindow = new PopupWindow(contentView,
                    LayoutParams.MATCH_PARENT, 150);

            contentView.findViewById(R.id.device_show_capture).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeHorPopupWindow();
                            stopAllFunc();
                            PlayUtil.disConnectWindow(lastClickIndex);

                            // Sleeps 200 ms on the UI thread after the disconnect request, before
                            // LocalFileActivity starts.
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            Intent intent = new Intent(JVPlayLiveNewActivity.this, LocalFileActivity.class);
                            startActivity(intent);
                        }
                    });

            // Not focusable, so the activity keeps receiving input while the capture preview is
            // visible.
            mCapturePopupWindow.setFocusable(false);
            mCapturePopupWindow
                    .setBackgroundDrawable(new BitmapDrawable(getResources()));
            mCapturePopupWindow.setOutsideTouchable(true);
            mCapturePopupWindow
                    .setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mCapturePopupWindow.dismiss();
                        }
                    });
        }

    }

    /**
     * Does nothing when the channel already uses the requested stream. Otherwise it records the
     * new index, sets changingStream and disconnects the selected window. changingStream is set
     * before the disconnect is requested.
     */
    private void changeMixStream(int streamIndex) {
        this.streamIndex = channelList.get(lastClickIndex).getStreamIndex();

        if (streamIndex == this.streamIndex) {
            return;
        } else {
            this.streamIndex = streamIndex;

        }

        changingStream = true;
        // 关闭连接并连接
        PlayUtil.disConnectWindow(lastClickIndex);
    }

    /**
     * Must hold an int[2] before any show method runs, since getLocationOnScreen writes x and y
     * into it.
     */
    int[] location;

    // 显示分屏窗口
    private void showSplitScreenPopupWindow() {
        if (null != mSplitScreenWindow && mSplitScreenWindow.isShowing()) {
            closeSplitScreenPopupWindow();
        } else {
            mHorDevFuclay.getLocationOnScreen(location);
            // Centres the popup over the function bar and lifts it two popup heights plus 30 px.
            // Example: bar at (0, 1200), width 1080, popupWidth 600, popupHeight 180 gives x = 540
            // - 300 = 240 and y = 1200 - 360 - 30 = 810.
            mSplitScreenWindow.showAtLocation(mHorDevFuclay, Gravity.NO_GRAVITY,
                    location[0] + mHorDevFuclay.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight * 2 - 30);
        }
    }

    // 关闭分屏窗口
    private void closeSplitScreenPopupWindow() {
        if (null != mSplitScreenWindow && mSplitScreenWindow.isShowing()) {
            mSplitScreenWindow.dismiss();
        }
    }

    // 显示码流窗口
    private void showPopupWindow() {
        if (null != mStreamPopupWindow && mStreamPopupWindow.isShowing()) {
            closePopupWindow();
        } else {
            mHorDevFuclay.getLocationOnScreen(location);
            mStreamPopupWindow.showAtLocation(mHorDevFuclay, Gravity.NO_GRAVITY,
                    location[0] + mHorDevFuclay.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight * 2 - 30);
        }
    }

    // 关闭码流窗口
    private void closePopupWindow() {
        if (null != mStreamPopupWindow && mStreamPopupWindow.isShowing()) {
            mStreamPopupWindow.dismiss();
        }
    }

    private void showHorPopupWindow() {
        if (null != mStreamHorPopupWindow && mStreamHorPopupWindow.isShowing()) {
            closeHorPopupWindow();
        } else {
            mStreamHorPopupWindow.showAsDropDown(mHorStreamTv, 0, 20);
        }
    }

    // 关闭码流窗口
    private void closeHorPopupWindow() {
        if (null != mStreamHorPopupWindow && mStreamHorPopupWindow.isShowing()) {
            mStreamHorPopupWindow.dismiss();
        }
    }

    /**
     * Does nothing if the preview is already showing, so the auto-close below is scheduled once
     * per display. If the file cannot be decoded, decodeFile returns null and the image is
     * cleared.
     */
    private void showCapturePopupWindow(String imgPath) {
        if (null == mCapturePopupWindow || !mCapturePopupWindow.isShowing()) {
            //输出图片缓存
            Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
            mCaptureShowImg.setImageBitmap(bitmap);
            // Portrait anchors below the top bar. Landscape anchors below the landscape stream
            // button.
            if(Configuration.ORIENTATION_LANDSCAPE != playConfiguration.orientation){
                mCapturePopupWindow.showAsDropDown(mTopBarView, 30, 450);
            }else {
                mCapturePopupWindow.showAsDropDown(mHorStreamTv, 130, 120);
            }

            // The Handler is bound to the calling thread's looper, and the popup closes itself
            // 3000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeCapturePopupWindow();
                }
            }, 3000);
        }
    }

    private void closeCapturePopupWindow() {
        if (null != mCapturePopupWindow && mCapturePopupWindow.isShowing()) {
            mCapturePopupWindow.dismiss();
        }
    }

    /**
     * checkedPosition 0, 1, 2 maps to (n+1)^2 = 1, 4, 9 windows. The adapter selection is
     * refreshed even when the count is unchanged, and only a different count calls changeWindow.
     */
    private void changeScreenWindow(int checkedPosition) {
        mutiScreenAdapter.setSelectedIndex(checkedPosition);
        mutiScreenAdapter.notifyDataSetChanged();

        if (CURRENT_SCREEN_COUNT == (int)Math.pow((checkedPosition+1),2)) {
            return;
        }
        changeWindow((int)Math.pow((checkedPosition+1),2));
    }

    /**
     * Stream index 1 shows high definition and any other value shows standard. In single-window
     * mode an empty channel is labelled high definition regardless.
     */
    private void singleBaseInfo() {

        showLocalTagImg();

        if (channelList.get(lastClickIndex).getStreamIndex() == 1) {
            mStreamTv.setText(R.string.high_definition);
            mHorStreamTv.setText(R.string.high_definition);

        } else {
            mStreamTv.setText(R.string.standard_definition);
            mHorStreamTv.setText(R.string.standard_definition);

        }
        if(CURRENT_SCREEN_COUNT == 1){//判断是否为空
            if(channelList.get(lastClickIndex).isEmpty()){
                mStreamTv.setText(R.string.high_definition);
                mHorStreamTv.setText(R.string.high_definition);
            }
        }
    }

    /**
     * Dead-zone limits for the joystick offset, compared in showDirection. Ints default to 0.
     */
    int leftx, rightx, upy, downy;// 阈值

    /**
     * Handles both joystick knobs. Returning true consumes every event, so MOVE and UP keep
     * reaching this listener after DOWN.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        Log.d("JVPlayActivity", "onTouch: xsss= " + X + "y=" + Y);
        if (v.getId() == R.id.ptz_center_img) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:

                    FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                    xDelta = X - lParams.leftMargin;
                    yDelta = Y - lParams.topMargin;

                    break;
                case MotionEvent.ACTION_UP:
                    // Releasing snaps the knob back to the centre, restores the idle background
                    // and stops PTZ movement.
                    lParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                    lParams.leftMargin = 0;
                    lParams.topMargin = 0;
                    v.setLayoutParams(lParams);
                    mPtzImg.setImageResource(R.mipmap.device_live_ptz_bg);
                    ptzMoveStop();
                    break;
                case MotionEvent.ACTION_MOVE:
                    lParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                    // Example: DOWN at rawX 500 with leftMargin 0 gives xDelta 500. MOVE to 720
                    // gives xD 220, which is clamped to 185, so the knob travels at most 185 px
                    // each way.
                    int xD = (int) (X - xDelta);
                    int yD = (int) (Y - yDelta);
                    Log.e("JVPlayActivity", "move xD = " + xD + ", yD = " + yD);
                    // 限制摇杆移动范围
                    if (xD > 185) xD = 185;
                    if (xD < -185) xD = -185;
                    if (yD > 185) yD = 185;
                    if (yD < -185) yD = -185;
                    lParams.leftMargin = (int) (xD);
                    lParams.topMargin = (int) (yD);
                    v.setLayoutParams(lParams);
                    showDirection(xD, yD, false);
                    break;
            }
            mPtzImg.invalidate();
        } else if (v.getId() == R.id.device_live_hor_ptz_center_img) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                    xDelta = X -  lParams.leftMargin;
                    yDelta = Y -  lParams.topMargin;

                    break;
                case MotionEvent.ACTION_UP:
                    lParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                    lParams.leftMargin = 0;
                    lParams.topMargin = 0;
                    v.setLayoutParams(lParams);
                    mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_bg);
                    ptzMoveStop();
                    break;
                case MotionEvent.ACTION_MOVE:
                    lParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                    int xD = (int) (X -  xDelta);
                    int yD = (int) (Y -  yDelta);
                    Log.e("JVPlayActivity", "move xD = " + xD + ", yD = " + yD);
                    // 限制摇杆移动范围
                    if (xD > 185) xD = 185;
                    if (xD < -185) xD = -185;
                    if (yD > 185) yD = 185;
                    if (yD < -185) yD = -185;
                    lParams.leftMargin = (int) (xD);
                    lParams.topMargin = (int) (yD);
                    v.setLayoutParams(lParams);
                    showDirection(xD, yD, true);
                    break;
            }
            mPtzImg.invalidate();
        }
        return true;
    }

    /**
     * Last direction sent: 1 left, 2 right, 3 up, 4 down, 0 before any move.
     */
    int mDirection;

    /**
     * Sends ptzMoveStart only when the direction changes. Repeated moves in the same direction
     * return early, so one drag gives one start command per direction.
     */
    private void showDirection(int xD, int yD, boolean isHor) {
        int horizontalSpeed = 0;
        int verticalSpeed = 0;
        // 变焦速度固定为0
        int zoomSpeed = 0;
        // A diagonal tie (|xD| == |yD|) counts as horizontal, because up and down require |yD|
        // strictly greater.
        if (xD < leftx && Math.abs(xD) >= Math.abs(yD)) {//向左
            if (mDirection == 1) return;
            mDirection = 1;
            horizontalSpeed = mCurrentPTZSpeed;
            if (!isHor) {
                mPtzImg.setImageResource(R.mipmap.device_live_ptz_left);
            } else {
                mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_left);
            }
        }

        if (xD > rightx && Math.abs(xD) >= Math.abs(yD)) {//向右
            if (mDirection == 2) return;
            if (!isHor) {
                mPtzImg.setImageResource(R.mipmap.device_live_ptz_right);
            } else {
                mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_right);
            }
            // Left sends positive horizontal speed and right sends negative. Up sends positive
            // vertical speed and down sends negative.
            horizontalSpeed = -mCurrentPTZSpeed;
            mDirection = 2;
        }

        if (yD < upy && Math.abs(yD) > Math.abs(xD)) {//向上
            if (mDirection == 3) return;
            if (!isHor) {
                mPtzImg.setImageResource(R.mipmap.device_live_ptz_up);
            } else {
                mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_up);
            }
            verticalSpeed = mCurrentPTZSpeed;
            mDirection = 3;
        }
        if (yD > downy && Math.abs(yD) > Math.abs(xD)) {//向下
            if (mDirection == 4) return;
            if (!isHor) {
                mPtzImg.setImageResource(R.mipmap.device_live_ptz_down);
            } else {
                mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_down);
            }
            verticalSpeed = -mCurrentPTZSpeed;
            mDirection = 4;
        }

        // Inside the dead zone no command is sent and mDirection keeps its previous value.
        if (horizontalSpeed == 0 && verticalSpeed == 0) {//停止
            return;
        }
        ptzMoveStart(horizontalSpeed, verticalSpeed, zoomSpeed);
    }
}
