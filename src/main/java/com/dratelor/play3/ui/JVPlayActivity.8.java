/*
 * Runs the play screen's window layout: rotating between portrait and landscape, switching between
 * one and several video windows per page, highlighting the selected window, and drawing connection
 * and PTZ hints over each window. Methods share lastClickIndex (the selected window's index into
 * channelList), currentPageIndex and the static CURRENT_SCREEN_COUNT. PlayWindowManager builds the
 * page views and returns each window's view. That view's parent ViewGroup holds overlay widgets
 * looked up by integer id. Going from several windows to one passes through changeWindow, which
 * disconnects the other windows on a background thread before realChangeWindow rebuilds the pages
 * on the UI thread.
 */
package com.dratelor.play3.ui;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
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

// Members used here but declared in other parts of the class:
//   private int[] horSoundTrackImgArray
//   public void changeOriginSize()
//   private void changeOneScreen()
//   public void stopAllFunc()
//   public int getIndexByScreen(int i)
//   private class MyPagerAdapter extends PagerAdapter
//   public class DisConnectAllThread extends Thread
public class JVPlayActivity extends PlayActivity implements PlayWindowManager.OnUiListener, View.OnTouchListener {

    /**
     * Read by setDevNumTVInfo to choose between the device's ip and its nickname.
     */
    boolean isIpConn;

    private TopBarLayout mTopBarView;

    private GridView multiScreenGridView;
    /**
     * Indexed by global window index, the same numbering as lastClickIndex and the windowIndex
     * arguments below.
     */
    private ArrayList<Channel> channelList;
    /**
     * Refreshed in realChangeWindow from the manager's valid channels on the page just selected.
     */
    private ArrayList<Channel> currentPageChannelList;

    private SeekBar ptzSeekBar;
    private ImageView fullScreenIV;
    private TextView ptzSpeedTV;
    private RelativeLayout playHorRL;
    private RelativeLayout playVerRL;
    private RelativeLayout playBackGroud;

    private Button callMoveBtn;
    private RelativeLayout mFuncLayout;
    private RelativeLayout overlapRL;

    /**
     * showFuncLayout hides all of these and then shows exactly one by position; position 0 also
     * loads the PTZ speed controls.
     */
    private ArrayList<View> overLayArrayList;

    private MutiScreenAdapter mutiScreenAdapter;

    /**
     * changeBorder paints the previously selected window's parent with this colour when the
     * selection moves away.
     */
    private static int COLOR_DEFAULT = Color.BLACK;// 默认不显示背景色
    private static int COLOR_BLACK = Color.BLACK;// 全屏显示：黑色
    private static int COLOR_SELECTED = Color.BLUE;// 选中边框背景色

    /**
     * Static, so the value outlives a single activity instance; realChangeWindow is the only
     * method shown that writes it. Other code takes its square root as the windows per side, e.g.
     * 4 gives 2 and 9 gives 3.
     */
    private static int CURRENT_SCREEN_COUNT = 1;// 全局变量，当前多屏为一窗口
    private MyViewPager playViewPager;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Page shown by playViewPager, computed in realChangeWindow as lastClickIndex / windowCount.
     */
    private int currentPageIndex;
    /**
     * changeBorder and realChangeWindow treat a negative value as no selection.
     */
    private int lastClickIndex;
    private PlayWindowManager manager;

    /**
     * Set to true by backMethod only when the back action leaves the screen instead of rotating.
     */
    boolean finishing;

    // 麦克风相关
    protected Runnable mUpdateMicStatusTimer;
    private ImageView leftSingleSoundTrack, rightSingleSoundTrack;
    private ImageView leftDoubleSoundTrack, rightDoubleSoundTrack;
    /**
     * Seven frames, indexes 0 to 6, matching the % 7 in updateMicStatus; frame 0 is the idle image
     * restored by changeOrientation.
     */
    private int[] leftSoundTrackImgArray = {R.drawable.img_soundtrack_left_0, R.drawable.img_soundtrack_left_1,
            R.drawable.img_soundtrack_left_2, R.drawable.img_soundtrack_left_3, R.drawable.img_soundtrack_left_4,
            R.drawable.img_soundtrack_left_5, R.drawable.img_soundtrack_left_6};
    private int[] rightSoundTrackImgArray = {R.drawable.img_soundtrack_right_0, R.drawable.img_soundtrack_right_1,
            R.drawable.img_soundtrack_right_2, R.drawable.img_soundtrack_right_3, R.drawable.img_soundtrack_right_4,
            R.drawable.img_soundtrack_right_5, R.drawable.img_soundtrack_right_6};
    /**
     * Entry 0 is used for a single window; with several windows changeLinkState uses
     * getIndexByScreen(CURRENT_SCREEN_COUNT) + 1.
     */
    public int testSizeConnectingArray[] = {14, 10, 8, 6};// 连接状态提示文字的字号，按屏数选取

    /**
     * Flips the screen to the opposite orientation. Before the flip it hides both control bars and
     * the grid picker and resets the single sound-track images to their idle frame.
     */
    private void changeOrientation() {
        final Channel channel = channelList.get(lastClickIndex);

        playHorRL.setVisibility(View.GONE);
        playVerRL.setVisibility(View.GONE);
        multiScreenGridView.setVisibility(View.GONE);

        leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[0]);
        rightSingleSoundTrack.setImageResource(rightSoundTrackImgArray[0]);

        // With one window, that window is first restored to its original size before the pager's
        // layout params are swapped.
        if (CURRENT_SCREEN_COUNT == 1) {
            changeOriginSize();
        }

        // playConfiguration holds the current orientation, so landscape here means the screen is
        // turning to portrait.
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

            // Both branches enable sliding. Without multi-screen support, changeOneScreen first
            // forces a single window.
            if (PlaySettings.getInstance().isSupportMultiScreen()) {
                playViewPager.setDisableSliding(false);// 横屏可以左右拖动
            } else {
                changeOneScreen();// 横屏后设置状态为单屏显示
                playViewPager.setDisableSliding(false);// 横屏可以左右拖动
            }

        }

    }

    private void changeWindow(int windowCount) {
        MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-E");
        try {
            // 一切多
            if (CURRENT_SCREEN_COUNT == 1 && windowCount > 1) {
                MyLog.e("JVPlayActivity", "changeWindow,now=" + CURRENT_SCREEN_COUNT + ";changeTo=" + windowCount + ";一切多");
                // 当前窗口正在连接中，而且O帧、I帧都还没过来，断掉当前窗口的连接
                if (channelList.get(lastClickIndex).isConnecting()) {
                    if (!channelList.get(lastClickIndex).isOFrameOK()
                            && !channelList.get(lastClickIndex).isIFRAMEOK()) {
                        MyLog.e("JVPlayActivity", "changeWindow,一切多,连接中，O,I没过来，断开视频连接，index=+" + lastClickIndex);
                        PlayUtil.disConnectWindow(lastClickIndex);
                        channelList.get(lastClickIndex).setHasShownNotJovisonDev(false);
                        channelList.get(lastClickIndex).setConnecting(false);
                        channelList.get(lastClickIndex).setConnected(false);
                    }
                }
            }
            // 多切一
            if (CURRENT_SCREEN_COUNT != windowCount && windowCount == 1) {
                MyLog.e("JVPlayActivity", "changeWindow,now=" + CURRENT_SCREEN_COUNT + ";changeTo=" + windowCount + ";多切一");
                MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-多切1-E");
                // 转窗口动画
                createDialog("", false);
                // Off the UI thread; CURRENT_SCREEN_COUNT and currentPageIndex still describe the
                // old layout here, so the list is the old page's channels.
                new Thread() {
                    public void run() {
                        try {
                            MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-1");
                            ArrayList<Channel> currentChannelList = manager.getValidChannelList(currentPageIndex);

                            int length = currentChannelList.size();
                            for (int i = 0; i < length; i++) {
                                // 不是当前窗口的都断开
                                if (currentChannelList.get(i).getIndex() != lastClickIndex) {
                                    MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-多切1-Dis-E");
                                    PlayUtil.disConnectWindow(currentChannelList.get(i).getIndex());
                                    currentChannelList.get(i).setHasShownNotJovisonDev(false);
                                    MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-多切1-Dis-X");
                                }
                            }

                            MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-2");
                            // A 400 ms pause separates the disconnect calls from the rebuild of
                            // the pages.
                            Thread.sleep(400);
                            MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-3");

                            // The dialog and pager must be touched on the UI thread, so the
                            // relayout is posted back there.
                            JVPlayActivity.this.runOnUiThread(new Runnable() {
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
            } else {
                MyLog.e("JVPlayActivity", "changeWindow,now=" + CURRENT_SCREEN_COUNT + ";changeTo=" + windowCount + ";非多切一");
                realChangeWindow(windowCount);
            }

            MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-X");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every path and immediately, before the background thread of the many-to-one
        // branch has finished.
        playBackGroud.setBackgroundColor(getResources().getColor(R.color.black));
    }

    /**
     * Applies a new window count. It stores the count, regenerates the pager pages, jumps to the
     * page holding the selected window and re-highlights that window. Going from one window to
     * many first calls stopAllFunc.
     */
    private void realChangeWindow(int windowCount) {
        createDialog("", false);
        MyLog.e("realChangeWindow", "realChangeWindow=" + windowCount);
        MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-E");
        try {
            // 一切多
            if (CURRENT_SCREEN_COUNT == 1 && windowCount > 1) {
                stopAllFunc();
            }

            // Must be written before genPageList and changeBorder, which lay out and colour
            // windows by the current count.
            CURRENT_SCREEN_COUNT = windowCount;

            MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-1-E");
            // 产生对应数目的数据源，如果windowCount改变，产生的数据源跟随变化
            ArrayList<View> tempViewList = manager.genPageList(windowCount);
            // The adapter is reattached and notified so that the pager drops pages built for the
            // old count.
            myPagerAdapter.update(tempViewList);

            MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-2-E " + tempViewList.size());
            playViewPager.setAdapter(myPagerAdapter);
            myPagerAdapter.notifyDataSetChanged();

            // Example: lastClickIndex 5 with 4 windows gives page 1; with 9 windows it gives page
            // 0. The second argument, false, jumps to that page without scrolling.
            currentPageIndex = lastClickIndex >= 0 ? lastClickIndex / windowCount : 0;// 在切换屏幕之前，需要对页码初始化
            playViewPager.setCurrentItem(currentPageIndex, false);
            playViewPager.setDisableSliding(false);
            MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-3-E");

            MyLog.e("JVPlayActivity", "MyViewPager4_disable=false");
            currentPageChannelList = manager.getValidChannelList(currentPageIndex);

            // Called even when the index has not changed, so the new page's frame still gets its
            // selection colour.
            changeBorder(lastClickIndex >= 0 ? lastClickIndex : 0);// 在切换屏幕之后，需要对默认选中窗口初始化

            MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-4-E");
            // 设置了多窗口界面
            if (1 != windowCount) {
                // Maps the count to the grid picker's position: sqrt(4) - 2 = 0, sqrt(9) - 2 = 1,
                // sqrt(16) - 2 = 2.
                mutiScreenAdapter.setSelectedIndex((int) (Math.sqrt(CURRENT_SCREEN_COUNT) - 2));
                // 默认隐藏GridView选择框
                multiScreenGridView.setVisibility(View.GONE);
            }

            dismissDialog();
        } catch (Exception e) {
            MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-5-E");
            e.printStackTrace();
        }
        MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-X");
    }

    /**
     * 改变选中窗口的背景颜色，高亮显示
     *
     * @param lastClickIndex
     */
    private void changeBorder(final int lastClickIndex) {
        // The parameter shadows the field. The previous window's parent is reset to COLOR_DEFAULT
        // only when the index actually changes and was non-negative. The new window is then
        // painted black in single-window mode or with COLOR_SELECTED in multi-window mode. Any
        // exception, such as a null view, is caught and printed.
        try {
            if (this.lastClickIndex != lastClickIndex) {
                if (this.lastClickIndex >= 0) {
                    ((View) manager.getView(this.lastClickIndex).getParent()).setBackgroundColor(COLOR_DEFAULT);
                }
                this.lastClickIndex = lastClickIndex;
            }
            if (1 == CURRENT_SCREEN_COUNT) {
                // A window without a view or without a parent is first built through getPageView
                // before its parent is coloured.
                if (manager.getView(this.lastClickIndex) == null) {
                    manager.getPageView(this.lastClickIndex);
                }
                if (manager.getView(this.lastClickIndex).getParent() == null) {
                    manager.getPageView(this.lastClickIndex);
                }
                ((View) manager.getView(this.lastClickIndex).getParent()).setBackgroundColor(COLOR_BLACK);

            } else {
                if (manager.getView(this.lastClickIndex).getParent() == null) {
                    manager.getPageView(this.lastClickIndex);
                }
                // In multi-window mode the colour is skipped when the parent is still null after
                // the rebuild attempt.
                View view = (View) manager.getView(this.lastClickIndex).getParent();
                if (view != null) {
                    view.setBackgroundColor(COLOR_SELECTED);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The speed is stored on the selected channel's parent device and mirrored to the seek bar and
     * its label.
     */
    public void setPTZSpeed(int speed) {
        channelList.get(lastClickIndex).getParent().setPtzSpeed(speed);
        ptzSeekBar.setProgress(speed);
        ptzSpeedTV.setText(speed + "");
    }

    /**
     * 读取设备编号信息
     *
     * @param lastClickIndex 当前选中的窗口序号
     */
    private void setDevNumTVInfo(int lastClickIndex) {
        // An index outside channelList is caught here and only printed.
        try {
            if (isIpConn) {// ip直连
                channelList.get(lastClickIndex).getParent().getIp();
                channelList.get(lastClickIndex).getChannel();
            } else {
                channelList.get(lastClickIndex).getParent().getNickname();
                channelList.get(lastClickIndex).getChannel();
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * true shows the function bar and hides the overlap area. false does the reverse and shows
     * only the overlay at index, which must be a valid position in overLayArrayList.
     */
    private void showFuncLayout(boolean showFuncLayout, int index) {
        if (showFuncLayout) {
            mFuncLayout.setVisibility(View.VISIBLE);
            overlapRL.setVisibility(View.GONE);
        } else {
            mFuncLayout.setVisibility(View.GONE);
            overlapRL.setVisibility(View.VISIBLE);
            for (int i = 0; i < overLayArrayList.size(); i++) {
                overLayArrayList.get(i).setVisibility(View.GONE);
            }
            overLayArrayList.get(index).setVisibility(View.VISIBLE);

            // The overlay at position 0 starts from the selected channel's stored speed, from
            // getYtSpeed.
            if (index == 0) {
                ptzSeekBar.setProgress(channelList.get(lastClickIndex).getYtSpeed());
                ptzSpeedTV.setText(channelList.get(lastClickIndex).getYtSpeed() + "");
            }
        }
    }

    /**
     * Advances the microphone animation by picking a frame from the clock and setting it on all
     * four sound-track images and the call button.
     */
    protected void updateMicStatus() {
        // The int cast of the millisecond count can be negative. For example, -15 % 7 is -1 and
        // abs gives 1, so the index always lies between 0 and 6.
        int soundTrackIndex = Math.abs((int) System.currentTimeMillis() % 7);
        leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[soundTrackIndex]);
        rightSingleSoundTrack.setImageResource(rightSoundTrackImgArray[soundTrackIndex]);
        leftDoubleSoundTrack.setImageResource(leftSoundTrackImgArray[soundTrackIndex]);
        rightDoubleSoundTrack.setImageResource(rightSoundTrackImgArray[soundTrackIndex]);
        callMoveBtn.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(horSoundTrackImgArray[soundTrackIndex]), null, null);
        // Each call posts mUpdateMicStatusTimer again after 200 ms.
        handler.postDelayed(mUpdateMicStatusTimer, 200);
    }

    /**
     * Shows or hides the PTZ direction hint on one window. A missing view returns early, and
     * exceptions are only printed.
     */
    public void showPTZDirection(int windowIndex, int direction, boolean showFlag, int chatType) {
        try {
            if (manager.getView(windowIndex) == null) {
                return;
            }
            ViewGroup view = (ViewGroup) manager.getView(windowIndex).getParent();
            int id = -1;
            // 按方向选取要显示或隐藏的提示控件
            switch (direction) {
                case 1:
                    id = 4353;
                    break;
                case 2:
                    id = 4354;
                    break;
                case 3:
                    id = 4355;
                    break;
                case 4:
                    id = 4356;
                    break;
                case 8:
                    id = 4352;
                    manager.setCenterResId(view, chatType);
                    break;
                default:
                    break;
            }

            // In landscape the hint is always hidden, whatever the caller passed.
            if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
                showFlag = false;
            }
            manager.setViewVisibility(view, id, showFlag ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates one window's connection overlay. showFlag selects the state: connecting animation,
     * hidden, retry with message, unknown error, or the timed user hint.
     */
    public void changeLinkState(int windowIndex, int stateId, int showFlag) {
        try {
            if (manager.getView(windowIndex) == null) {
                MyLog.e("JVPlayActivity", "--linkState--manager.getView(index)--isNull---index=" + windowIndex);
                return;
            }
            // Sizes scale down with the windows per side. Example: mScreenWidth 1080 and 4 windows
            // (side 2) give gif 54, close area 270 and retry 108. One window gives gif 108, close
            // area 540 and retry 180.
            int textSize = testSizeConnectingArray[0];
            int gifImgWidth = mScreenWidth / 10 / (int) Math.sqrt(CURRENT_SCREEN_COUNT);// 动画的宽度
            int closeRetryImgWidth = mScreenWidth / 2 / (int) Math.sqrt(CURRENT_SCREEN_COUNT);
            int retryImgWidth;
            if (CURRENT_SCREEN_COUNT == 1) {
                retryImgWidth = mScreenWidth / 6;// 重试按钮的宽度
            } else {
                retryImgWidth = mScreenWidth / 5 / (int) Math.sqrt(CURRENT_SCREEN_COUNT);// 重试按钮的宽度
            }
            MyLog.e("changeLinkState", "index=" + windowIndex + ";gifWidth=" + gifImgWidth + ";retryImgWidth=" + retryImgWidth
                    + ";stateViewWidth=" + closeRetryImgWidth);

            if (CURRENT_SCREEN_COUNT > 1) {
                textSize = testSizeConnectingArray[getIndexByScreen(CURRENT_SCREEN_COUNT) + 1];
            }
            ViewGroup view = (ViewGroup) manager.getView(windowIndex).getParent();
            // Flags 1 and 4 share the connecting branch, which puts the stateId text under the
            // animation.
            switch (showFlag) {
                case 1:// 显示GIF文件
                case 4:
                    manager.setViewVisibility(view, 4360, View.VISIBLE);
                    manager.setViewVisibility(view, 4361, View.GONE);
                    manager.setViewVisibility(view, 4369, closeRetryImgWidth, View.VISIBLE);
                    manager.setViewVisibility(view, 4359, gifImgWidth, View.VISIBLE);
                    // Debug mode prefixes the window index so log output and screen text can be
                    // matched.
                    if (PlaySettings.getInstance().isDebugMode()) {
                        manager.setInfo(view, 4358, windowIndex + ";" + getResources().getString(stateId), textSize);
                    } else {
                        manager.setInfo(view, 4358, getResources().getString(stateId), textSize);
                    }
                    break;
                case 2:// 隐藏动画
                    MyLog.e("JVPlayActivity", "77777777777AboutPlay_55-connectChange-iOK-index=" + windowIndex + "隐藏相关logo");
                    manager.setViewVisibility(view, 4360, View.GONE);
                    manager.setViewVisibility(view, 4361, View.GONE);
                    break;
                case 3:// 显示重试按钮
                    manager.setViewVisibility(view, 4360, View.GONE);
                    manager.setViewVisibility(view, 4361, View.VISIBLE);
                    manager.setViewVisibility(view, 4357, retryImgWidth, View.VISIBLE);

                    // The detailed failure text and hint appear only when the channel's error
                    // message is a key of linkFailedMap and at most four windows are shown.
                    // Otherwise the stateId text is shown and the hint is hidden.
                    if (PlayConsts.linkFailedMap.containsKey(channelList.get(windowIndex).getErrorMsg()) && CURRENT_SCREEN_COUNT <= 4)
                    {
                        manager.setViewVisibility(view, 4368, View.VISIBLE);
                        if (PlaySettings.getInstance().isDebugMode()) {
                            manager.setInfo(view, 4372, windowIndex + ";" + getResources().getString(R.string.connect_failed), textSize);// 连接失败的时候加的
                        } else {
                            manager.setInfo(view, 4372, getResources().getString(R.string.connect_failed), textSize);// 连接失败的时候加的
                        }
                        manager.setInfo(view, 4368, getResources().getString(R.string.check_method), textSize);// 连接失败的时候加的
                    } else {
                        manager.setViewVisibility(view, 4368, View.GONE);
                        if (PlaySettings.getInstance().isDebugMode()) {
                            manager.setInfo(view, 4372, windowIndex + ";" + getResources().getString(stateId), textSize);
                        } else {
                            manager.setInfo(view, 4372, getResources().getString(stateId), textSize);
                        }
                    }

                    break;
                case 5:// 未知错误提示
                    manager.setViewVisibility(view, 4360, View.GONE);
                    manager.setViewVisibility(view, 4361, View.VISIBLE);
                    manager.setViewVisibility(view, 4368, View.GONE);
                    manager.setInfo(view, 4372, getResources().getString(R.string.unknown), textSize);
                    break;
                case 4643:// 隐藏用户建议
                    manager.setViewVisibility(view, 4373, View.GONE);
                    break;
                case 4644:// 显示用户建议，3秒后自动隐藏
                    // The device check reads the channel at lastClickIndex, while the hint is
                    // drawn on windowIndex's view.
                    boolean isJVDev1 = channelList.get(lastClickIndex).getParent().isDratelorDevice();
                    MyLog.e("changeLinkState2222", "index=" + windowIndex + ";device=" + channelList.get(lastClickIndex)
                            .getParent().getFullNo()
                            + ";isJVDev=" + channelList.get(lastClickIndex).getParent().isDratelorDevice());
                    // Shown only for a non-Dratelor device in single-window mode. A message with
                    // what 4643, the same code as the hide branch, and arg1 set to windowIndex is
                    // queued for 3000 ms later.
                    if (!isJVDev1 && CURRENT_SCREEN_COUNT == 1) {
                        manager.setViewVisibility(view, 4373, View.VISIBLE);
                        handler.sendMessageDelayed(handler.obtainMessage(4643, windowIndex, 0, null), 3000);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In landscape, back only rotates to portrait through changeOrientation. In portrait it marks
     * the screen as finishing, shows the waiting dialog, stops all functions, then starts
     * DisConnectAllThread.
     */
    private void backMethod() {
        MyLog.e("JVPlayActivity", "AboutPlay_backMethod-E");
        finishing = false;
        if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
            changeOrientation();
        } else {
            finishing = true;
            createDialog(R.string.waiting, false);
            try {
                MyLog.e("JVPlayActivity", "AboutPlay_backMethod-stopAllFunc-E");
                stopAllFunc();
                MyLog.e("JVPlayActivity", "AboutPlay_backMethod-stopAllFunc-X");
                new DisConnectAllThread().start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MyLog.e("JVPlayActivity", "AboutPlay_backMethod-X");
    }

}
