package com.dratelor.play3.ui;

import android.content.pm.ActivityInfo;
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

public class JVPlay2Activity extends PlayActivity implements
        PlayWindowManager.OnUiListener
{

    private PlayWindowManager manager;
    private MutiScreenAdapter mutiScreenAdapter;
    private MyPagerAdapter myPagerAdapter;
    private ArrayList<Channel> channelList;
    private ArrayList<Channel> currentPageChannelList;

    private int lastClickIndex;
    private int currentPageIndex;

    private RelativeLayout playBackGroud;
    private RelativeLayout playVerRL;
    private GridView playFuncGridView;
    private ImageView fullScreenIV;
    private RelativeLayout playHorRL;
    private RelativeLayout overlapRL;
    private ArrayList<View> overLayArrayList;

    private GridView multiScreenGridView;
    private ImageView leftSingleSoundTrack;
    private ImageView rightSingleSoundTrack;
    private ImageView leftDoubleSoundTrack;
    private ImageView rightDoubleSoundTrack;
    private SeekBar ptzSeekBar;
    private TextView ptzSpeedTV;
    private TopBarLayout mTopBarView;
    private Button callMoveBtn;
    private TextView devNumTV;
    private MyViewPager playViewPager;
    /**
     * These fields are static, so the screen count persists across instances of this activity for
     * the life of the process. COLOR_DEFAULT and COLOR_BLACK are the same opaque black.
     */
    private static int COLOR_BLACK = 0xFF000000;
    private static int COLOR_DEFAULT = 0xFF000000;
    private static int COLOR_SELECTED = 0xFF0000FF;
    private static int CURRENT_SCREEN_COUNT = 1;

    private int[] leftSoundTrackImgArray = {R.drawable.img_soundtrack_left_0, R.drawable.img_soundtrack_left_1,
            R.drawable.img_soundtrack_left_2, R.drawable.img_soundtrack_left_3, R.drawable.img_soundtrack_left_4,
            R.drawable.img_soundtrack_left_5, R.drawable.img_soundtrack_left_6};
    private int[] rightSoundTrackImgArray = {R.drawable.img_soundtrack_right_0, R.drawable.img_soundtrack_right_1,
            R.drawable.img_soundtrack_right_2, R.drawable.img_soundtrack_right_3, R.drawable.img_soundtrack_right_4,
            R.drawable.img_soundtrack_right_5, R.drawable.img_soundtrack_right_6};
    /**
     * Entry 0 is the text size for a single window; the others are picked through getIndexByScreen
     * for grids.
     */
    public int[] testSizeConnectingArray = {14, 10, 8, 6};
    boolean isIpConn;
    protected Runnable mUpdateMicStatusTimer;
    boolean finishing;

    private void changeOrientation()
    {
        final Channel channel = channelList.get(lastClickIndex);

        playHorRL.setVisibility(View.GONE);
        playVerRL.setVisibility(View.GONE);
        multiScreenGridView.setVisibility(View.GONE);

        // Both single sound meters restart from the first frame.
        leftSingleSoundTrack
                .setImageResource(leftSoundTrackImgArray[0]);
        rightSingleSoundTrack
                .setImageResource(rightSoundTrackImgArray[0]);
        // A single window is restored to its original size before the new layout params are
        // applied.
        if (CURRENT_SCREEN_COUNT == 1)
        {
            changeOriginSize();
        }
        // Toggles the orientation. Value 2 (landscape in Configuration) switches to portrait with
        // the top bar and full-screen button shown; anything else switches to landscape full
        // screen.
        if (2 == playConfiguration.orientation)
        {
            MyLog.v("JVPlayActivity", "change => portrait");
            playViewPager.setLayoutParams(reParamsVer);
            mTopBarView.setVisibility(View.VISIBLE);
            fullScreen(false);
            fullScreenIV.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else
        {
            MyLog.v("JVPlayActivity", "change => landscape");
            playViewPager.setLayoutParams(reParamsHor);
            playHorRL.setLayoutParams(reParamsHor);
            mTopBarView.setVisibility(View.GONE);
            fullScreen(true);
            fullScreenIV.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // Sliding is enabled on both branches; without multi-screen support the view is first
            // reduced to one window.
            if (PlaySettings.getInstance().isSupportMultiScreen())
            {
                playViewPager.setDisableSliding(false);
            }
            else
            {
                changeOneScreen();
                playViewPager.setDisableSliding(false);
            }
        }
    }

    private void changeWindow(final int windowCount)
    {
        MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-E");
        try
        {
            if (CURRENT_SCREEN_COUNT == 1 && windowCount > 1)
            {
                MyLog.e("JVPlayActivity", "changeWindow,now=" + CURRENT_SCREEN_COUNT
                        + ";changeTo=" + windowCount + ";一切多");
                if (channelList.get(lastClickIndex).isConnecting()
                        && !channelList.get(lastClickIndex).isOFrameOK()
                        && !channelList.get(lastClickIndex).isIFRAMEOK())
                {
                    MyLog.e(
                            "JVPlayActivity",
                            "changeWindow,一切多,连接中，O,I没过来，断开视频连接，index=+"
                                    + lastClickIndex);
                    PlayUtil.disConnectWindow(lastClickIndex);
                    channelList.get(lastClickIndex).setHasShownNotJovisonDev(
                            false);
                    channelList.get(lastClickIndex).setConnecting(false);
                    channelList.get(lastClickIndex).setConnected(false);
                }
            }
            // Going from many windows to one, all other valid channels on the current page are
            // disconnected on a worker thread. The layout is rebuilt on the UI thread 400 ms
            // later, and the dialog created here is dismissed in that UI runnable.
            if (CURRENT_SCREEN_COUNT != windowCount && windowCount == 1)
            {
                MyLog.e("JVPlayActivity", "changeWindow,now=" + CURRENT_SCREEN_COUNT
                        + ";changeTo=" + windowCount + ";多切一");
                MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-多切1-E");
                createDialog("", false);
                new Thread()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-1");
                            ArrayList<Channel> disChannelList = manager
                                    .getValidChannelList(currentPageIndex);
                            for (int i = 0, size = disChannelList.size(); i < size; i++)
                            {
                                if (disChannelList.get(i).getIndex() != lastClickIndex)
                                {
                                    MyLog.e("JVPlayActivity",
                                            "AboutPlay-changeWindow-多切1-Dis-E");
                                    PlayUtil.disConnectWindow(disChannelList
                                            .get(i).getIndex());
                                    disChannelList.get(i)
                                            .setHasShownNotJovisonDev(false);
                                    MyLog.e("JVPlayActivity",
                                            "AboutPlay-changeWindow-多切1-Dis-X");
                                }
                            }
                            MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-2");
                            // Keeps a 400 ms gap between the disconnect calls and the rebuild of
                            // the pages.
                            Thread.sleep(400);

                            MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-3");

                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    dismissDialog();
                                    realChangeWindow(windowCount);
                                }
                            });
                            MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-E");
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        super.run();
                    }
                }.start();
            }
            else
            {
                MyLog.e("JVPlayActivity", "changeWindow,now=" + CURRENT_SCREEN_COUNT
                        + ";changeTo=" + windowCount + ";非多切一");
                realChangeWindow(windowCount);
            }
            MyLog.e("JVPlayActivity", "AboutPlay-changeWindow-X");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Runs right away on both paths, so in the many-to-one case the background is set before
        // the delayed layout switch.
        playBackGroud.setBackgroundColor(getResources().getColor(R.color.black));
    }

    private void realChangeWindow(final int windowCount)
    {
        createDialog("", false);
        MyLog.e("realChangeWindow", "realChangeWindow=" + windowCount);
        MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-E");
        try
        {
            if (CURRENT_SCREEN_COUNT == 1 && windowCount > 1)
            {
                stopAllFunc();
            }
            // The count must be set before genPageList and changeBorder, which both read it. The
            // stopAllFunc check above still needs the old value, so it comes first.
            CURRENT_SCREEN_COUNT = windowCount;
            MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-1-E");
            ArrayList<ArrayList<View>> pageList = manager
                    .genPageList(windowCount);
            myPagerAdapter.update(pageList);
            MyLog.e("JVPlayActivity",
                    "AboutPlay-realChangeWindow-2-E "
                            + pageList.size());
            playViewPager.setAdapter(myPagerAdapter);
            myPagerAdapter.notifyDataSetChanged();
            // This is the page holding the selected window; for example, index 5 with 4 windows
            // per page is page 1. A negative index falls back to page 0.
            currentPageIndex = (lastClickIndex >= 0 ? (lastClickIndex
                    / windowCount) : 0);
            playViewPager.setCurrentItem(currentPageIndex, false);
            playViewPager.setDisableSliding(false);
            MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-3-E");
            MyLog.e("JVPlayActivity", "MyViewPager4_disable=false");
            currentPageChannelList = manager
                    .getValidChannelList(currentPageIndex);
            // Passes the index that is already selected, so the old border is not reset and only
            // the current one is repainted.
            changeBorder(lastClickIndex >= 0 ? lastClickIndex : 0);
            MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-4-E");
            if (1 != windowCount)
            {
                mutiScreenAdapter
                        .setSelectedIndex((int) (Math.sqrt(CURRENT_SCREEN_COUNT) - 2));
                multiScreenGridView.setVisibility(View.GONE);
            }
            dismissDialog();
        } catch (Exception e)
        {
            MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-5-E");
            e.printStackTrace();
        }
        MyLog.e("JVPlayActivity", "AboutPlay-realChangeWindow-X");
    }

    private void changeBorder(int index)
    {

        try
        {
            // Only a change of selection resets the old window's border to COLOR_DEFAULT; calling
            // with the current index just repaints it.
            if (lastClickIndex != index)
            {
                if (lastClickIndex >= 0)
                {
                    ((View) manager.getView(lastClickIndex).getParent())
                            .setBackgroundColor(COLOR_DEFAULT);
                }
                lastClickIndex = index;
            }

            // One window gets a black border, and several windows get the blue selection border.
            if (1 == CURRENT_SCREEN_COUNT)
            {
                // getPageView is called when the view or its parent is missing, before the parent
                // is read. Anything thrown, such as from a null parent, is caught below and leaves
                // the border unchanged.
                if (manager.getView(lastClickIndex) == null)
                {
                    manager.getPageView(lastClickIndex);
                }
                if (manager.getView(lastClickIndex).getParent() == null)
                {
                    manager.getPageView(lastClickIndex);
                }
                ((View) manager.getView(lastClickIndex).getParent())
                        .setBackgroundColor(COLOR_BLACK);
            }
            else
            {
                if (manager.getView(lastClickIndex).getParent() == null)
                {
                    manager.getPageView(lastClickIndex);
                }
                View view = (View) manager.getView(lastClickIndex).getParent();
                if (view != null)
                {
                    view.setBackgroundColor(COLOR_SELECTED);
                }

            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 设置云台转速
     *
     * @param speed
     */
    public void setPTZSpeed(int speed)
    {
        // The speed is stored on the parent device of the selected channel; the seek bar and label
        // only mirror it.
        channelList.get(lastClickIndex).getParent().setPtzSpeed(speed);
        ptzSeekBar.setProgress(speed);
        ptzSpeedTV.setText(speed + "");
    }

    private void setDevNumTVInfo(int index)
    {
        try
        {
            // The label is the IP or the nickname, then an underscore and the channel number; for
            // example, nickname "Hall" and channel 3 give "Hall_3". An index out of range is
            // caught and leaves the previous text.
            if (isIpConn)
            {
                String ip = channelList.get(index).getParent().getIp();
                int channelNo = channelList.get(index).getChannel();
                devNumTV.setText(ip + "_" + channelNo);
            }
            else
            {
                String nickName = channelList.get(index).getParent()
                        .getNickname();
                int channelNo = channelList.get(index).getChannel();
                devNumTV.setText(nickName + "_" + channelNo);
            }
        } catch (IndexOutOfBoundsException e)
        {
            e.printStackTrace();
        }
    }

    // Shows either the whole function grid or only the overlay with the given position
    private void showFuncLayout(boolean isShowAll, int id)
    {
        if (isShowAll)
        {
            playFuncGridView.setVisibility(View.VISIBLE);
            overlapRL.setVisibility(View.GONE);
        }
        else
        {
            playFuncGridView.setVisibility(View.GONE);
            overlapRL.setVisibility(View.VISIBLE);
            // All overlays are hidden before the one at id is shown, so id must be a valid index
            // into overLayArrayList.
            for (int i = 0; i < overLayArrayList.size(); i++)
            {
                overLayArrayList.get(i).setVisibility(View.GONE);
            }
            overLayArrayList.get(id).setVisibility(View.VISIBLE);
            // Overlay 0 also refreshes the PTZ seek bar and label from the selected channel's
            // speed.
            if (id == 0)
            {
                ptzSeekBar.setProgress(channelList.get(lastClickIndex)
                        .getYtSpeed());
                ptzSpeedTV.setText(channelList.get(lastClickIndex).getYtSpeed()
                        + "");
            }
        }
    }

    /**
     * 更新声音状态
     */
    protected void updateMicStatus()
    {
        // The int cast keeps only the low 32 bits, which may be negative, so the remainder is in
        // -6..6 and Math.abs brings it to 0..6. Each of the four image arrays indexed here needs
        // at least seven entries.
        int index = Math.abs((int) System.currentTimeMillis() % 7);
        leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[index]);
        rightSingleSoundTrack.setImageResource(rightSoundTrackImgArray[index]);
        leftDoubleSoundTrack.setImageResource(leftSoundTrackImgArray[index]);
        rightDoubleSoundTrack.setImageResource(rightSoundTrackImgArray[index]);
        callMoveBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
                .getDrawable(horSoundTrackImgArray[index]), null, null);
        // Reposts the same runnable every 200 ms, so the meters keep changing frames until
        // mUpdateMicStatusTimer is removed from handler.
        handler.postDelayed(mUpdateMicStatusTimer, 200);

    }

    /**
     * 显示方向
     */
    public void showPTZDirection(int index, int eventCode, boolean show,
                                 int frontResId)
    {

        try
        {
            if (manager.getView(index) == null)
            {
                return;
            }
            ViewGroup wholeLayout = (ViewGroup) manager.getView(index)
                    .getParent();
            // An event code not listed below leaves subId at -1, which is still passed to
            // setViewVisibility.
            int subId = -1;
            switch (eventCode)
            {
                case 1:
                    subId = 4353;
                    break;
                case 2:
                    subId = 4354;
                    break;
                case 3:
                    subId = 4355;
                    break;
                case 4:
                    subId = 4356;
                    break;
                // Code 8 also sets the centre image from frontResId.
                case 8:
                    subId = 4352;
                    manager.setCenterResId(wholeLayout, frontResId);
                    break;
                default:
                    break;
            }
            // In orientation 2 the direction indicators are always hidden, whatever show was.
            if (2 == playConfiguration.orientation)
            {
                show = false;
            }
            manager.setViewVisibility(wholeLayout, subId, show ? View.VISIBLE
                    : View.GONE);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * @param index
     * @param resId
     * @param enType 1,4: connecting; 2: connected; 3: failed; 5: unknown;
     *               4643: hide the notice view; 4644: show the notice for a non-Dratelor device
     */
    public void changeLinkState(final int index, final int resId,
                                int enType)
    {
        try
        {
            // A window without a view is logged and left unchanged.
            if (manager.getView(index) == null)
            {
                MyLog.e("JVPlayActivity", "--linkState--manager.getView(index)--isNull---index="
                        + index);
                return;
            }
            int textSize = testSizeConnectingArray[0];
            // Sizes shrink with the grid side (the square root of the window count), using integer
            // division. With a 1080 px wide screen and 4 windows: gifWidth = 108 / 2 = 54,
            // ZheZhaoLayoutHeight = 540 / 2 = 270, retryImgWidth = 216 / 2 = 108. With one window,
            // retryImgWidth is 1080 / 6 = 180.
            int gifWidth = (mScreenWidth / 10)
                    / ((int) Math.sqrt(CURRENT_SCREEN_COUNT));
            int retryImgWidth = 0;
            int ZheZhaoLayoutHeight = (mScreenWidth / 2)
                    / ((int) Math.sqrt(CURRENT_SCREEN_COUNT));
            if (CURRENT_SCREEN_COUNT == 1)
            {
                retryImgWidth = mScreenWidth / 6;
            }
            else
            {
                retryImgWidth = (mScreenWidth / 5)
                        / ((int) Math.sqrt(CURRENT_SCREEN_COUNT));
            }
            MyLog.e("changeLinkState", "index=" + index + ";gifWidth="
                    + gifWidth + ";retryImgWidth=" + retryImgWidth
                    + ";stateViewWidth=" + ZheZhaoLayoutHeight);
            if (CURRENT_SCREEN_COUNT > 1)
            {
                // Entry 0 is the single-window size and the +1 skips it, so getIndexByScreen must
                // return at most 2 to stay inside the four-entry array.
                textSize = testSizeConnectingArray[getIndexByScreen(CURRENT_SCREEN_COUNT) + 1];
            }
            ViewGroup ZheZhaoLayout = (ViewGroup) manager.getView(index)
                    .getParent();
            // the numbers below are the ids of the sub views of the play window layout
            switch (enType)
            {
                case 1:
                case 4:
                    manager.setViewVisibility(ZheZhaoLayout, 4360, View.VISIBLE);
                    manager.setViewVisibility(ZheZhaoLayout, 4361, View.GONE);
                    manager.setViewVisibility(ZheZhaoLayout, 4369,
                            ZheZhaoLayoutHeight, View.VISIBLE);
                    manager.setViewVisibility(ZheZhaoLayout, 4359,
                            gifWidth, View.VISIBLE);
                    // In debug mode the text is prefixed with the window index and a semicolon,
                    // e.g. "2;" followed by the message.
                    if (PlaySettings.getInstance().isDebugMode())
                    {
                        manager.setInfo(
                                ZheZhaoLayout,
                                4358,
                                index + ";" + getResources().getString(resId),
                                textSize);
                    }
                    else
                    {
                        manager.setInfo(
                                ZheZhaoLayout,
                                4358,
                                getResources().getString(resId), textSize);
                    }
                    break;
                case 2:
                    MyLog.e("JVPlayActivity", "77777777777AboutPlay_55-connectChange-iOK-index="
                            + index + "隐藏相关logo");
                    manager.setViewVisibility(ZheZhaoLayout, 4360, View.GONE);
                    manager.setViewVisibility(ZheZhaoLayout, 4361, View.GONE);
                    break;
                case 3:
                    manager.setViewVisibility(ZheZhaoLayout, 4360, View.GONE);
                    manager.setViewVisibility(ZheZhaoLayout, 4361, View.VISIBLE);
                    manager.setViewVisibility(ZheZhaoLayout, 4357,
                            retryImgWidth, View.VISIBLE);
                    // The failure text and the check hint are shown only when the error message is
                    // listed in linkFailedMap and there are at most 4 windows. Otherwise the hint
                    // view is hidden and the text of resId is shown.
                    if (PlayConsts.linkFailedMap
                            .containsKey(channelList.get(index).getErrorMsg())
                            && CURRENT_SCREEN_COUNT <= 4)
                    {
                        manager.setViewVisibility(
                                ZheZhaoLayout,
                                4368,
                                View.VISIBLE);
                        if (PlaySettings.getInstance().isDebugMode())
                        {
                            manager.setInfo(
                                    ZheZhaoLayout,
                                    4372,
                                    index
                                            + ";"
                                            + getResources().getString(
                                            R.string.connect_failed),
                                    textSize);
                        }
                        else
                        {
                            manager.setInfo(
                                    ZheZhaoLayout,
                                    4372,
                                    getResources().getString(
                                            R.string.connect_failed), textSize);
                        }
                        manager.setInfo(
                                ZheZhaoLayout,
                                4368,
                                getResources().getString(R.string.check_method),
                                textSize);
                    }
                    else
                    {
                        manager.setViewVisibility(
                                ZheZhaoLayout,
                                4368,
                                View.GONE);
                        if (PlaySettings.getInstance().isDebugMode())
                        {
                            manager.setInfo(
                                    ZheZhaoLayout,
                                    4372,
                                    index + ";" + getResources().getString(resId),
                                    textSize);
                        }
                        else
                        {
                            manager.setInfo(
                                    ZheZhaoLayout,
                                    4372,
                                    getResources().getString(resId), textSize);
                        }
                    }

                    break;
                case 5:
                    manager.setViewVisibility(ZheZhaoLayout, 4360, View.GONE);
                    manager.setViewVisibility(ZheZhaoLayout, 4361, View.VISIBLE);
                    manager.setViewVisibility(
                            ZheZhaoLayout,
                            4368,
                            View.GONE);
                    manager.setInfo(
                            ZheZhaoLayout,
                            4372,
                            getResources().getString(R.string.unknown), textSize);
                    break;
                case 4643:
                    manager.setViewVisibility(
                            ZheZhaoLayout,
                            4373,
                            View.GONE);
                    break;
                case 4644:
                    // The device checked is that of the selected channel (lastClickIndex), not the
                    // one at index.
                    boolean dratelorDevice = channelList.get(lastClickIndex).getParent()
                            .isDratelorDevice();
                    MyLog.e("changeLinkState2222",
                            "index="
                                    + index
                                    + ";device="
                                    + channelList.get(lastClickIndex).getParent()
                                    .getFullNo()
                                    + ";isJVDev="
                                    + channelList.get(lastClickIndex).getParent()
                                    .isDratelorDevice());
                    // The notice appears only in single-window mode. Message 4643 with the same
                    // index is posted to handler 3 seconds later.
                    if (!dratelorDevice && CURRENT_SCREEN_COUNT == 1)
                    {
                        manager.setViewVisibility(
                                ZheZhaoLayout,
                                4373,
                                View.VISIBLE);
                        handler.sendMessageDelayed(handler.obtainMessage(
                                4643, index, 0, null), 3000);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void backMethod()
    {

        MyLog.e("JVPlayActivity", "AboutPlay_backMethod-E");

        // Reset first, so finishing is true only on the leaving path.
        finishing = false;
        // In orientation 2, back only rotates the screen and the activity stays. Otherwise
        // finishing is set, all functions stop, and every connection is closed on a separate
        // thread while the waiting dialog stays up.
        if (2 == playConfiguration.orientation)
        {
            changeOrientation();
        }
        else
        {
            finishing = true;
            createDialog(R.string.waiting, false);
            try
            {
                MyLog.e("JVPlayActivity", "AboutPlay_backMethod-stopAllFunc-E");
                stopAllFunc();
                MyLog.e("JVPlayActivity", "AboutPlay_backMethod-stopAllFunc-X");

                (new DisConnectAllThread()).start();

            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        MyLog.e("JVPlayActivity", "AboutPlay_backMethod-X");
    }

}
