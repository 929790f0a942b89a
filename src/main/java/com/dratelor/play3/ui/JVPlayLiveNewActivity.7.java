package com.dratelor.play3.ui;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.dratelor.play3.tools.PlayUtil;

import java.util.ArrayList;

public class JVPlayLiveNewActivity extends PlayActivity implements
        PlayLiveWindowManager.OnUiListener, View.OnTouchListener {
    private RelativeLayout playBackGroud;
    private MyViewPager playViewPager;
    private GridView playFuncGridView;
    private GridView multiScreenGridView;
    private ImageView mSplitScreenImg;
    private RelativeLayout playHorRL;
    private RelativeLayout playVerRL;
    private TopBarLayout mTopBarView;
    private int lastClickIndex;
    private TextView ptzSpeedTV;
    private ArrayList<View> overLayArrayList;
    private SeekBar ptzSeekBar;
    private MutiScreenAdapter mutiScreenAdapter;
    private ImageView fullScreenIV;
    private RelativeLayout overlapRL;
    private ArrayList<Channel> currentPageChannelList;
    private PlayLiveWindowManager manager;
    private boolean longClicking;
    private MyPagerAdapter myPagerAdapter;
    private ArrayList<Channel> channelList;

    private int currentPageIndex;
    private Button callMoveBtn;
    private TextView singleCallVerTV;
    private ImageView leftSingleSoundTrack;
    private ImageView rightSingleSoundTrack;
    private ImageView leftDoubleSoundTrack;
    private ImageView rightDoubleSoundTrack;
    private int[] leftSoundTrackImgArray = {R.drawable.img_soundtrack_left_0,
            R.drawable.img_soundtrack_left_1,
            R.drawable.img_soundtrack_left_2,
            R.drawable.img_soundtrack_left_3,
            R.drawable.img_soundtrack_left_4,
            R.drawable.img_soundtrack_left_5,
            R.drawable.img_soundtrack_left_6};
    private int[] rightSoundTrackImgArray = {R.drawable.img_soundtrack_right_0,
            R.drawable.img_soundtrack_right_1,
            R.drawable.img_soundtrack_right_2,
            R.drawable.img_soundtrack_right_3,
            R.drawable.img_soundtrack_right_4,
            R.drawable.img_soundtrack_right_5,
            R.drawable.img_soundtrack_right_6};

    private static int COLOR_DEFAULT = 0xFF000000;
    private static int COLOR_BLACK = 0xFF000000;

    /**
     * The first entry is the text size for a single window. The remaining entries are picked by
     * screen count in changeLinkState.
     */
    public int[] testSizeConnectingArray = {14, 10, 8, 6};

    private static int CURRENT_SCREEN_COUNT = 1;// 当前分屏窗口数，默认为1

    protected Runnable mUpdateMicStatusTimer;

    boolean finishing;

    public boolean pauseChannel(Channel channel) {
        boolean result = false;
        if (null == channel) {
            MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-Error;channel is null;");
            return false;
        }
        MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-E;index=" + channel.getIndex());
        if (channel.isConnected()) {
            MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-1;index=" + channel.getIndex());
            // This returns false when the channel is not connected or is already paused. The
            // paused flag is set before pauseVideo and stays true even if that call returns false.
            if (!channel.isPaused()) {
                MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-2;index=" + channel.getIndex());
                channel.setPaused(true);
                result = PlayUtil.pauseVideo(channel.getIndex());
                MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-6;index=" + channel.getIndex());
                MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-X;index=" + channel.getIndex() + ";videopause=" + result);
            }
        }
        MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-X;index=" + channel.getIndex() + ";result=" + result +
                ",isOFrame=" + channel.isOFrameOK() + ",isIFrame=" + channel.isIFRAMEOK() + ",isPause=" + channel.isPaused() +
                ",isConnecting=" + channel.isConnecting() + ",isConnected=" + channel.isConnected());
        return result;
    }

    public void setChannels() {
        // Page and selection always restart at the first channel.
        currentPageIndex = 0;
        lastClickIndex = 0;

        // Each channel's index is set to its list position, so lastClickIndex and the page math
        // can use channelList positions directly.
        for (int i = 0; i < channelList.size(); i++) {
            channelList.get(i).setIndex(i);
            manager.addChannel(channelList.get(i));
        }
    }

    /**
     * 全部通道是否都断开了连接（没有正在连接、和连接成功的）
     */
    public boolean isAllDisconnected() {
        try {
            if (null != channelList && 0 != channelList.size()) {
                int size = channelList.size();
                for (int i = 0; i < size; i++) {
                    if (channelList.get(i).isConnected() || channelList.get(i).isConnecting()) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    private void changeOrientation() {
        final Channel temp = channelList.get(lastClickIndex);
        playHorRL.setVisibility(View.GONE);
        playVerRL.setVisibility(View.GONE);
        multiScreenGridView.setVisibility(View.GONE);
        // Sound-track images are reset to level 0 so no animation frame is left showing after
        // rotation.
        leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[0]);
        rightSingleSoundTrack.setImageResource(rightSoundTrackImgArray[0]);
        if (1 == CURRENT_SCREEN_COUNT) {
            changeOriginSize();
        }
        // playConfiguration still holds the current orientation, so landscape switches to portrait
        // and anything else switches to landscape.
        if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
            MyLog.v("JVPlayActivity", "change => portrait");
            playViewPager.setLayoutParams(reParamsVer);
            mTopBarView.setVisibility(View.VISIBLE);
            fullScreen(false);
            fullScreenIV.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            MyLog.v("JVPlayActivity", "change => landscape");
            playViewPager.setLayoutParams(reParamsHor);
            playHorRL.setLayoutParams(reParamsHor);
            mTopBarView.setVisibility(View.GONE);
            fullScreen(true);
            fullScreenIV.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // Landscape forces one window when multi-screen is not supported. Sliding is turned
            // back on in both cases.
            if (PlaySettings.getInstance().isSupportMultiScreen()) {
                playViewPager.setDisableSliding(false);
            } else {
                changeOneScreen();
                playViewPager.setDisableSliding(false);
            }
        }
    }

    /**
     * 切换窗口
     *
     * @param windowCount 窗口的个数（包括1，4，9等等所有的分屏个数）
     */
    private void changeWindow(final int windowCount) {
        MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-E");
        try {
            if (1 == CURRENT_SCREEN_COUNT && windowCount > 1) {//一分屏切换多分屏
                if (windowCount == 4) {
                    mSplitScreenImg.setImageResource(R.drawable.selector_screen_4);
                } else if (windowCount == 9) {
                    mSplitScreenImg.setImageResource(R.drawable.selector_screen_9);
                }
                MyLog.e("JVPlayActivity", "changeWindow,now=" + CURRENT_SCREEN_COUNT + ";changeTo=" + windowCount + ";一切多");
                if (channelList.get(lastClickIndex).isConnecting()
                        && !channelList.get(lastClickIndex).isOFrameOK() && !channelList.get(lastClickIndex).isIFRAMEOK()) {
                    MyLog.e("JVPlayActivity", "changeWindow,一切多,连接中，O,I没过来，断开视频连接，index=+" + lastClickIndex);
                    PlayUtil.disConnectWindow(lastClickIndex);
                    channelList.get(lastClickIndex).setHasShownNotJovisonDev(false);
                    channelList.get(lastClickIndex).setConnecting(false);
                    channelList.get(lastClickIndex).setConnected(false);
                }
            }
            // Many-to-one goes through a worker thread that waits 400 ms and then switches on the
            // UI thread. Every other change, including one to one, switches at once.
            if (CURRENT_SCREEN_COUNT != windowCount && windowCount == 1) {
                MyLog.e("JVPlayActivity", "changeWindow,now=" + CURRENT_SCREEN_COUNT + ";changeTo=" + windowCount + ";多切一");
                MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-多切1-E");
                mSplitScreenImg.setImageResource(R.drawable.selector_screen_1);
                //创建对话框
                createDialog("", false);
                // 等待片刻后在主线程中真正切换到单分屏
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-1");

                            ArrayList<Channel> mCurrentPageList = manager.getValidChannelList(currentPageIndex);
                            int size = mCurrentPageList.size();
                            for (int i = 0; i < size; i++) {
                                if (mCurrentPageList.get(i).getIndex() != lastClickIndex) {//除当前窗口之外，其他所有的分窗口
                                    MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-多切1-Dis-E");
                                    MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-多切1-Dis-X");
                                }
                            }

                            MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-2");
                            Thread.sleep(400);
                            MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-3");

                            // realChangeWindow touches views, so it must run on the UI thread and
                            // not on this worker.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissDialog();
                                    realChangeWindow(windowCount);
                                }
                            });

                            MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-E");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        super.run();
                    }
                }.start();
                // This runs straight away on the calling thread, before the delayed switch to one
                // window has happened.
                singleBaseInfo();
            } else {
                MyLog.e("JVPlayActivity", "changeWindow,now=" + CURRENT_SCREEN_COUNT + ";changeTo=" + windowCount + ";非多切一");
                realChangeWindow(windowCount);
            }
            MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-X");


        } catch (Exception e) {
            e.printStackTrace();
        }

        playBackGroud.setBackgroundColor(getResources().getColor(R.color.black));


    }

    /**
     * 真正的切换分屏操作
     */
    private void realChangeWindow(int windowCount) {
        createDialog("", false);
        try {

            // 单路切换到多路时停止所有功能
            if (1 == CURRENT_SCREEN_COUNT && windowCount > 1) {
                stopAllFunc();
            }
            // 窗口切换为下面函数需要的参数
            CURRENT_SCREEN_COUNT = windowCount;
            MyLog.e("11", "MyPagerAdapter windowCount = " + windowCount);
            ArrayList mChangeWindowList = manager.genPageList(windowCount);
            MyLog.e("11", "MyPagerAdapter mChangeWindowList = " + mChangeWindowList.size());
            myPagerAdapter.update(mChangeWindowList);

            playViewPager.setAdapter(myPagerAdapter);
            myPagerAdapter.notifyDataSetChanged();

            // The page holding the selected channel is its index divided by the windows per page.
            // For example, lastClickIndex 5 with 4 windows gives page 1, and with 9 windows gives
            // page 0.
            currentPageIndex = lastClickIndex >= 0 ? (lastClickIndex / windowCount) : 0;
            playViewPager.setCurrentItem(currentPageIndex, false);
            playViewPager.setDisableSliding(false);
            currentPageChannelList = manager.getValidChannelList(currentPageIndex);
            changeBorder(lastClickIndex >= 0 ? lastClickIndex : 0);

            if (1 != windowCount) {
                // 4分屏为1，9分屏为2
                double sqrtScreen = Math.sqrt(CURRENT_SCREEN_COUNT);
                mutiScreenAdapter.setSelectedIndex((int) (sqrtScreen - 1));
                multiScreenGridView.setVisibility(View.GONE);
            }
            dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 改变一路播放选中状态
     */
    private void changeBorder(int newClick) {
        try {
            if (lastClickIndex != newClick) {
                // A negative lastClickIndex means no earlier selection, so there is no old border
                // to reset.
                if (lastClickIndex >= 0) {
                    ((View) manager.getView(lastClickIndex).getParent()).setBackgroundColor(COLOR_DEFAULT);
                }
                lastClickIndex = newClick;
            }

            // In single-screen mode the parent gets a plain opaque black background, since
            // COLOR_BLACK equals COLOR_DEFAULT. In multi-screen mode it gets the selection
            // drawable.
            if (1 == CURRENT_SCREEN_COUNT) {
                // When the view or its parent is missing, the page view for that index is
                // requested before the parent is read again.
                if (null == manager.getView(lastClickIndex)) {
                    manager.getPageView(lastClickIndex);
                }
                if (null == manager.getView(lastClickIndex).getParent()) {
                    manager.getPageView(lastClickIndex);
                }
                ((View) manager.getView(lastClickIndex).getParent()).setBackgroundColor(COLOR_BLACK);
            } else {
                if (null == manager.getView(lastClickIndex).getParent()) {
                    manager.getPageView(lastClickIndex);
                }
                View lastview = (View) manager.getView(lastClickIndex).getParent();
                if (null != lastview) {
                    lastview.setBackground(getResources().getDrawable(R.drawable.playwindow_select));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even when the border update above threw.
        singleBaseInfo();
    }

    /**
     * 设置云台速度
     */
    public void setPTZSpeed(int speedValue) {
        // The speed is stored on the selected channel's parent device, then the seek bar and label
        // are synced to it.
        channelList.get(lastClickIndex).getParent().setPtzSpeed(speedValue);
        ptzSeekBar.setProgress(speedValue);
        ptzSpeedTV.setText(speedValue + "");
    }

    /**
     * 根据不同的类型选择不同的布局
     */
    private void showFuncLayout(boolean isPlayback, int callType) {
        if (isPlayback) {
            playFuncGridView.setVisibility(View.VISIBLE);
            overlapRL.setVisibility(View.GONE);
        } else {
            playFuncGridView.setVisibility(View.GONE);
            overlapRL.setVisibility(View.VISIBLE);

            for (int j = 0; j < overLayArrayList.size(); j++) {
                overLayArrayList.get(j).setVisibility(View.GONE);
            }

            // callType indexes overLayArrayList directly and must be within its size. Type 0 is
            // the PTZ panel, which reloads the channel's stored speed.
            overLayArrayList.get(callType).setVisibility(View.VISIBLE);
            if (callType == 0) {
                getPTZStart();
                ptzSeekBar.setProgress(channelList.get(lastClickIndex).getYtSpeed());
                ptzSpeedTV.setText(channelList.get(lastClickIndex).getYtSpeed() + "");
            }
        }
    }

    /**
     * 刷新对讲音量动画，每200ms重复一次
     */
    protected void updateMicStatus() {
        // The cast applies to the time before the remainder, so the int may be negative and "% 7"
        // gives -6..6. The abs maps it to 0..6, which fits the 7-entry track arrays. For example,
        // a cast value of -10 gives -10 % 7 = -3, and abs makes it level 3.
        int maxLevel = Math.abs((int) System.currentTimeMillis() % 7);

        leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[maxLevel]);
        rightSingleSoundTrack.setImageResource(rightSoundTrackImgArray[maxLevel]);
        leftDoubleSoundTrack.setImageResource(leftSoundTrackImgArray[maxLevel]);
        rightDoubleSoundTrack.setImageResource(rightSoundTrackImgArray[maxLevel]);
        callMoveBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(horSoundTrackImgArray[maxLevel]), null, null);

        // The method reposts itself every 200 ms, so the animation runs until stopLocalRecord
        // removes mUpdateMicStatusTimer from the handler.
        handler.postDelayed(mUpdateMicStatusTimer, 200);
    }

    /**
     * 显示指定通道的方向箭头
     */
    public void showPTZDirection(int index, int ptzAction,
                                 boolean switchOn, int ledResId) {
        try {
            if (null == manager.getView(index)) {
                return;
            }
            ViewGroup vg = (ViewGroup) manager.getView(index).getParent();
            int viewId = -1;
            switch (ptzAction) {
                case 8:
                    viewId = 4352;
                    manager.setCenterResId(vg, ledResId);
                    break;
                case 1:
                    viewId = 4353;
                    break;
                case 2:
                    viewId = 4354;
                    break;
                case 3:
                    viewId = 4355;
                    break;
                case 4:
                    viewId = 4356;
                    break;
            }
            boolean flag = switchOn;
            // Direction arrows are always hidden in landscape, whatever switchOn says. An action
            // outside 1-4 and 8 leaves viewId at -1.
            if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
                flag = false;
            }
            manager.setViewVisibility(vg, viewId, flag ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更改指定分屏的连接状态信息（包括Tips显示）
     *
     * @param flag：界面
     *              1、4 正在连接,
     *              2 连接成功,
     *              3 连接失败,
     *              5 未知状态
     */
    public void changeLinkState(int index, int info, int flag) {
        try {
            if (null == manager.getView(index)) {
                return;
            }
            int btnEndSize = testSizeConnectingArray[0];
            // Sizes shrink with the number of windows per row. With a screen width of 1080 and 4
            // windows, gif = 1080/10/2 = 54, state view = 1080/2/2 = 270 and retry image =
            // 1080/5/2 = 108. A single window uses 1080/6 = 180 for the retry image.
            int gifWidth = mScreenWidth / 10 / (int) Math.sqrt(CURRENT_SCREEN_COUNT);
            int stateViewWidth = mScreenWidth / 2 / (int) Math.sqrt(CURRENT_SCREEN_COUNT);
            int retryImgWidth = 0;
            if (CURRENT_SCREEN_COUNT == 1){
                retryImgWidth = mScreenWidth / 6;

            }else {
                retryImgWidth = mScreenWidth / 5 / (int) Math.sqrt(CURRENT_SCREEN_COUNT);

            }
            MyLog.e("changeLinkState", "index=" + index + ";gifWidth=" + gifWidth + ";retryImgWidth=" + retryImgWidth + ";stateViewWidth=" + stateViewWidth);
            // A single window always uses the first size (14). Multi-screen sizes come from the
            // screen's index shifted by one, so that index plus one must stay within
            // testSizeConnectingArray.
            if (CURRENT_SCREEN_COUNT > 1) {
                btnEndSize = testSizeConnectingArray[getIndexByScreen(CURRENT_SCREEN_COUNT) + 1];
            }


            ViewGroup vg = (ViewGroup) manager.getView(index).getParent();

            switch (flag) {

                case 0:
                    manager.setViewVisibility(vg, 4374, View.VISIBLE);
                    manager.setViewVisibility(vg, 4360, View.GONE);
                    manager.setViewVisibility(vg, 4361, View.GONE);
                    manager.setViewVisibility(vg, 4359, gifWidth, View.GONE);
                    break;
                case 1:
                case 4:// 连接中
                    manager.setViewVisibility(vg, 4360, View.VISIBLE);
                    manager.setViewVisibility(vg, 4361, View.GONE);
                    manager.setViewVisibility(vg, 4374, View.GONE);

                    manager.setViewVisibility(vg, 4369, stateViewWidth, View.VISIBLE);

                    manager.setViewVisibility(vg, 4359, gifWidth, View.VISIBLE);
                    if (PlaySettings.getInstance().isDebugMode()) {
                        manager.setInfo(vg, 4358, index +
                                ";" + getResources().getString(info), btnEndSize);
                    } else {
                        manager.setInfo(vg, 4358,
                                getResources().getString(info), btnEndSize);
                    }
                    break;
                case 2:// 连接成功
                    MyLog.e("JVPlayActivity", "77777777777AboutPlay_55-connectChange-iOK-index=" + index + "隐藏相关logo");
                    manager.setViewVisibility(vg, 4360, View.GONE);
                    manager.setViewVisibility(vg, 4361, View.GONE);
                    manager.setViewVisibility(vg, 4374, View.GONE);
                    break;
                case 3:// 连接失败
                    manager.setViewVisibility(vg, 4360, View.GONE);
                    manager.setViewVisibility(vg, 4374, View.GONE);
                    manager.setViewVisibility(vg, 4361, View.VISIBLE);

                    manager.setViewVisibility(vg, 4357, retryImgWidth, View.VISIBLE);
                    // The check-method hint is only shown when the channel's error message is a
                    // key of linkFailedMap and there are at most 4 windows. Otherwise the hint is
                    // hidden and the given info text is shown.
                    if (PlayConsts.linkFailedMap.containsKey(channelList.get(index).getErrorMsg())
                            && CURRENT_SCREEN_COUNT <= 4) {
                        manager.setViewVisibility(vg, 4368, View.VISIBLE);
                        if (PlaySettings.getInstance().isDebugMode()) {
                            manager.setInfo(vg, 4372,
                                    index + ";" + getResources().getString(R.string.connect_failed), btnEndSize);
                        } else {
                            manager.setInfo(vg, 4372,
                                    getResources().getString(R.string.connect_failed), btnEndSize);
                        }
                        manager.setInfo(vg, 4368,
                                getResources().getString(R.string.check_method), btnEndSize);
                    } else {
                        manager.setViewVisibility(vg, 4368, View.GONE);
                        if (PlaySettings.getInstance().isDebugMode()) {
                            manager.setInfo(vg, 4372,
                                    index + ";" + getResources().getString(info), btnEndSize);
                        } else {
                            manager.setInfo(vg, 4372,
                                    getResources().getString(info), btnEndSize);
                        }
                    }
                    break;
                case 5:
                    manager.setViewVisibility(vg, 4360, View.GONE);
                    manager.setViewVisibility(vg, 4361, View.VISIBLE);
                    manager.setViewVisibility(vg, 4368, View.GONE);
                    manager.setViewVisibility(vg, 4374, View.GONE);
                    manager.setInfo(vg, 4372,
                            getResources().getString(R.string.unknown), btnEndSize);
                    break;
                default:
                    switch (flag) {
                        case 4643:// 隐藏非官方设备提示
                            manager.setViewVisibility(vg, 4373, View.GONE);
                            break;
                        // The non-official device tip is checked against the selected channel's
                        // device and only appears in single-screen mode. A 4643 message carrying
                        // the index as arg1 is queued to hide it after 3000 ms.
                        case 4644:// 显示非官方设备提示，3秒后隐藏
                            boolean isJuanYunDev = channelList.get(lastClickIndex).getParent().isDratelorDevice();
                            MyLog.e("changeLinkState2222", "index=" + index + ";device=" + channelList.get(lastClickIndex).getParent().getFullNo()
                                    + ";isJVDev=" + channelList.get(lastClickIndex).getParent().isDratelorDevice());
                            if (!isJuanYunDev && CURRENT_SCREEN_COUNT == 1) {
                                manager.setViewVisibility(vg, 4373, View.VISIBLE);
                                handler.sendMessageDelayed(handler.obtainMessage(4643, index, 0, null),
                                        3 * 1000);
                            }
                            break;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回退事件处理
     */
    private void backMethod() {
        finishing = false;
        // In landscape, back only returns to portrait and the activity does not close. Only in
        // portrait is finishing set and all channels disconnected on a separate thread.
        if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {// 横屏时先切回竖屏
            changeOrientation();
        } else {// 竖屏
            finishing = true;
            createDialog(R.string.waiting, false);
            try {
                stopAllFunc();
                new DisConnectAllThread().start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 抬起和长按离开时候，停止通话
     */
    private void stopLocalRecord() {
        longClicking = false;
        // Talk ends by restarting audio monitoring for the selected channel, stopping the mic
        // animation, showing level 0 and then stopping the audio sent from the mic.
        PlayUtil.startAudioMonitor(lastClickIndex);
        singleCallVerTV.setText(R.string.press_to_talk);
        callMoveBtn.setText(R.string.press_to_talk);

        handler.removeCallbacks(mUpdateMicStatusTimer);

        leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[0]);
        rightSingleSoundTrack.setImageResource(rightSoundTrackImgArray[0]);

        callMoveBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_hor_call), null, null);

        PlayUtil.stopRecordSendAudio(lastClickIndex);
    }

}
