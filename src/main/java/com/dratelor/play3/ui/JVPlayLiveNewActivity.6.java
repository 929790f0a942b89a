package com.dratelor.play3.ui;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.play.ui.MyViewPager;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.tools.PlayConsts;
import com.dratelor.play3.tools.PlayUtil;

import java.util.ArrayList;

/**
 *
 *  play 管理界面
 */
public class JVPlayLiveNewActivity extends PlayActivity implements PlayLiveWindowManager.OnUiListener,View.OnTouchListener {
    private static int WIDTH = -1;
    private static int HEIGHT = -1;
    /**
     * Static, so the split count is shared by every instance of this activity.
     */
    private static int CURRENT_SCREEN_COUNT = 1; //当前窗口的分屏数
    private boolean changingStream;
    private int streamIndex;
    private ArrayList<Channel> channelList;
    private ArrayList<Channel> currentPageChannelList;
    private MyViewPager playViewPager;
    private PlayFuncAdapter playFuncAdapter;
    private ImageView deviceHTag;
    private int currentPageIndex;
    private int lastClickIndex;
    private boolean deleteChannel;
    private TextView streamChangingTV;
    private PlayLiveWindowManager manager;
    private boolean isEmpty;
    private boolean isLeft;
    private boolean isHuaPing;
    boolean finishing;

    private class ConnectThread extends Thread {
        int index = 0;

        private ConnectThread(int index) {
            this.index = index;
        }

        @Override
        public void run() {
            MyLog.e("JVPlayActivity", "AboutPlay_ConnectThread_startConnect_index=" + index);
            // index is a position in currentPageChannelList, and the list is read when the thread
            // runs rather than when it was created.
            resumeChannel(currentPageChannelList.get(index));
            super.run();
        }
    }

    /**
     * 修改原图显示位置
     */
    public void changeOriginSize() {
        // 横 / 竖
        int portWidth = 0, portHeight = 0;
        // Example with orientation 2, mScreenWidth 1080 and 4 screens: width 1080/4 = 270, height
        // (int)(1080*0.8)/4 = 864/4 = 216. A count of 0 would divide by zero.
        if (2 == playConfiguration.orientation) {
            portWidth = mScreenWidth / Math.abs(CURRENT_SCREEN_COUNT);
            portHeight = (int) (mScreenWidth * 0.8f) / Math.abs(CURRENT_SCREEN_COUNT);
        } else {
            portWidth = mScreenHeight / Math.abs(CURRENT_SCREEN_COUNT);
            portHeight = mScreenWidth / Math.abs(CURRENT_SCREEN_COUNT);
        }
        // The viewport is anchored at 0,0. The size is stored on the channel so later layout uses
        // the same dimensions.
        PlayUtil.setViewPort(lastClickIndex, 0, 0, portWidth, portHeight);
        channelList.get(lastClickIndex).setLastPortWidth(portWidth);
        channelList.get(lastClickIndex).setLastPortHeight(portHeight);
    }

    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {
        // Callbacks may arrive on any thread. Re-posting through handler processes them in message
        // order on the handler's thread.
        handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        Log.e("onHandler====","what=" + what + "|||arg1=" + arg1 + "|||arg2=" + arg2);
        switch (what) {
            case 2:
                updateRecordCount(arg1);
                break;
            case 169: {

                Channel channel = channelList.get(arg1);
                channel.setIFRAMEOK(true);
                channel.setConnected(true);
                channel.setConnecting(false);
                channel.setPaused(false);

                MyLog.e("JVPlayActivity", "CALL_NEW_PICTURE AboutPlay_55-connectChange-iOK-index=" + arg1);
                changeLinkState(arg1, R.string.i_ok, 2);
                break;
            }
            case 1:{
                SurfaceView sfv;
                // Iterates CURRENT_SCREEN_COUNT windows, so the manager must hold at least that
                // many channels.
                for (int i = 0; i < CURRENT_SCREEN_COUNT; i++) {
                    sfv = manager.getChannel(i).getSurfaceView();
                    // case 1: the static WIDTH/HEIGHT are applied only when both are positive.
                    // With the -1 defaults each surface keeps its own size.
                    if (null != sfv && WIDTH > 0 && HEIGHT > 0) {
                        MyLog.d("JVPlayActivity", "setFixedSize-" + i + ": " + WIDTH + "x" + HEIGHT);
                        sfv.getHolder().setFixedSize(WIDTH, HEIGHT);
                    }
                }
                break;
            }
            case 161: {

                Channel channel = channelList.get(arg1);

                channel.setVoiceCalling(false);
                playViewPager.setDisableSliding(false);

                switch (arg2) {
                    case 1: {
                        channel.setErrorMsg("");
                        channel.setConnectChange(true);
                        channel.setLastPortLeft(0);
                        channel.setLastPortBottom(0);
                        changeLinkState(arg1, R.string.connect_ok, 1);

                        if (streamChangingTV.getVisibility() == View.VISIBLE) {
                            streamChangingTV.setText("");
                            streamChangingTV.setVisibility(View.GONE);
                        }

                        break;
                    }
                    case 2: {
                        stopAllFunc();

                        channel.setPaused(false);
                        channel.setConnected(false);
                        channel.setConnecting(false);
                        channel.setIFRAMEOK(false);
                        channel.setOFrameOK(false);

                        // deleteChannel is consumed once. It marks the selected window empty,
                        // resets the flag and saved state in the adapter, and restores the default
                        // save icon.
                        if (deleteChannel) {
                            channelList.get(lastClickIndex).setEmpty(true);
                            changeLinkState(lastClickIndex, R.string.add_device, 0);
                            deleteChannel = false;
                            playFuncAdapter.setSaved(deleteChannel);
                            playFuncAdapter.notifyDataSetChanged();
                            deviceHTag.setImageResource(R.mipmap.icon_save_hor_default);
                        }

                        if (changingStream) {

                            // -1 means no window is selected, so the stream change falls back to
                            // window 0.
                            if (-1 == lastClickIndex) {
                                lastClickIndex = 0;
                            }

                            try {
                                // Blocks the handler's thread for 500 ms after the disconnect,
                                // then requests the stream URL for streamIndex. changingStream is
                                // cleared only after that request is issued.
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            getStreamPlayUrl(streamIndex);
                            changingStream = false;
                        } else {

                            MyLog.d("JVPlayActivity", "onHandler====  CCONNECTTYPE_DISOK- no no no change stream");
                            // While finishing, the window only shows an error instead of
                            // rebuilding the page and reconnecting.
                            if (finishing) {
                                changeLinkState(arg1, R.string.error2, 3);
                            } else {
                                // Any pending 32 message is dropped before a new one is posted.
                                // Otherwise every disconnect would start another 500 ms polling
                                // chain alongside the old one.
                                handler.removeMessages(32);
                                // 更新当前页面
                                currentPageChannelList = manager.getValidChannelList(currentPageIndex);
                                //定期检测所有窗口正常状态
                                handler.sendMessage(handler.obtainMessage(32, currentPageIndex, currentPageIndex));


                                int currentPageChannelListSize = currentPageChannelList.size();

                                // Defaults to the first window of the page, which assumes the page
                                // list is non-empty. If lastClickIndex is on this page it is used
                                // instead, so the border stays on the selected window.
                                int refreshIndex = currentPageChannelList.get(0).getIndex();
                                for (int i = 0; i < currentPageChannelListSize; i++) {
                                    if (lastClickIndex == currentPageChannelList.get(i).getIndex()) {
                                        refreshIndex = lastClickIndex;
                                        break;
                                    }
                                }

                                //重新画边框
                                changeBorder(refreshIndex);
                            }
                        }
                        break;
                    }
                }
                break;
            }
            case 162: {

                Channel channel = channelList.get(arg1);

                // While recording, the recording is stopped first. After 2 s it is restarted only
                // in single-screen mode and only if the app is in the foreground. In multi-screen
                // mode only the save path is shown.
                if (recording) {
                    record(lastClickIndex, channel.getChannel(),false, channel.isSupportVIFrame());


                    MyLog.e("8888888888", "OFrame,recording111111=" + recording);
                    // new Handler() binds to the looper of the calling thread, so the delayed
                    // restart runs on that thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (1 == CURRENT_SCREEN_COUNT) {
                                if (!isApplicationInBackground(JVPlayLiveNewActivity.this)) {
                                    ToastUtil.show(JVPlayLiveNewActivity.this, R.string.video_change);
                                    record(lastClickIndex, channel.getChannel(),true, channel.isSupportVIFrame());
                                    MyLog.e("8888888888", "OFrame,recording2222=" + recording);
                                } else {
                                    MyLog.e("8888888888", "OFrame,recording2222=" + recording + ";isApplicationInBackground(JVPlayActivity.this)=" + isApplicationInBackground(JVPlayLiveNewActivity.this));
                                }
                            } else {
                                ToastUtil.show(JVPlayLiveNewActivity.this, getResources().getString(R.string.video_path) + PlayConsts.VIDEO_PATH);
                            }
                        }
                    }, 2000);
                } else {
                    // Not recording: the O frame marks the window connected and no longer
                    // connecting.
                    channel.setOFrameOK(true);
                    changeLinkState(arg1, R.string.o_ok, 1);
                    channel.setConnected(true);
                    channel.setConnecting(false);
                }
                break;
            }
            case 32: {
                // 当前页所有窗口都有surface后才开始连接,否则稍后再检测
                int size = currentPageChannelList.size();
                boolean allSurfaceReady = true;
                for (int i = 0; i < size; i++) {
                    if (currentPageChannelList.get(i).getSurface() == null) {
                        allSurfaceReady = false;
                        break;
                    }
                }
                if (allSurfaceReady) {
                    if (1 == CURRENT_SCREEN_COUNT) {
                        // In single-screen mode arg2 carries the channelList index of the window
                        // to connect, not a page position.
                        resumeChannel(channelList.get(arg2));
                    } else {
                        for (int i = 0; i < size; i++) {
                            // One thread per window, so the windows of a multi-screen page connect
                            // in parallel. i is a position in currentPageChannelList, not a
                            // channel index.
                            new ConnectThread(i).start();
                        }
                    }
                } else {
                    // Not every window on the page has a surface yet, so this re-checks in 500 ms.
                    // arg1 and arg2 are passed on unchanged, so the eventual connect uses the same
                    // page and index.
                    handler.sendMessageDelayed(handler.obtainMessage(32, arg1, arg2), 500);
                }
                break;
            }
            case 4629: {
                if (manager != null) {
                    manager.resumeAll();
                } else {
                    manager = PlayLiveWindowManager.getIntance(this);
                }
                break;
            }
            case 4640:
                changeWindow(arg1);
                break;
            case 4641:
                changeLinkState(arg1, arg2, 1);
                break;
            case 4642:
                changeLinkState(arg1, arg2, 3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLifecycle(final int index, int status, final Surface surface, int width, int height) {
        final Channel channel = channelList.get(index);

        // A null or empty page list gives size 0, so isFromCurrent stays false.
        int size = currentPageChannelList != null && currentPageChannelList.size() > 0 ? currentPageChannelList.size() : 0;
        boolean isFromCurrent = false;
        for (int i = 0; i < size; i++) {
            if (index == currentPageChannelList.get(i).getIndex()) {
                isFromCurrent = true;
                break;
            }
        }
        switch (status) {
            case 1: {  //创建
                MyLog.e("JVPlayActivity", "AboutPlay_surface created:index=" + index + ", isFromCurrent=" + isFromCurrent);
                MyLog.e("JVPlayActivity", "8mmnnklkl-STATUS_CREATED,index=" + index + ";\nSurfaceWidth=" + channel.getSurfaceView().getWidth() + ";SurfaceHeight=" + channel.getSurfaceView().getHeight());

                channel.setSurface(surface);

                // Only windows on the current page are resumed when their surface appears.
                if (isFromCurrent) {
                    resumeChannel(channel);
                    MyLog.e("JVPlayActivity", "surface created:index=" + index + ",resumeChannel");
                } else if (1 == CURRENT_SCREEN_COUNT && !channel.isConnected()) {
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            MyLog.e("JVPlayActivity", "surface created:index=" + channel.getIndex() + ",connectChannel");
                            MyLog.e("yuyuyu1", "surface create 调用连接");
                        }
                    }.start();
                }
                break;
            }
            case 2: {  //改变
                MyLog.e("JVPlayActivity", "surface changed:index=" + index + ",do nothing");
                // A surface change resets the viewport offsets to 0 and takes its size from the
                // new surface dimensions.
                channel.setSurface(surface);
                channel.setLastPortWidth(width);
                channel.setLastPortHeight(height);
                channel.setLastPortLeft(0);
                channel.setLastPortBottom(0);
                break;
            }
            case 3: {  //销毁
                MyLog.e("JVPlayActivity", "surface destroyed:index=" + index + ",surface = null & pause channel");
                // The surface is cleared before pausing, so the 32 check treats this window as not
                // ready until a new surface is created.
                channel.setSurface(null);
                pauseChannel(channel);
                break;
            }
        }
    }


    /**
     * 断开前页或后页窗口的连接
     */
    public void disconnectOtherWindow(int index) {
        MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_E");
        // The first window has only a next neighbour and the last only a previous one. Middle
        // windows use isLeft to choose which neighbour to drop.
        if (0 == index) {
            PlayUtil.disConnectWindow(index + 1);
            MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_1");
        } else if (index == channelList.size() - 1) {
            PlayUtil.disConnectWindow(index - 1);
            MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_2");
        } else {
            if (isLeft) {
                //上一个窗口已连接或正在连接时断开它
                if (channelList.get(index - 1).isConnected() || channelList.get(index - 1).isConnecting()) {
                    PlayUtil.disConnectWindow(index - 1);
                    isHuaPing = true;
                } else {
                    // The neighbour is idle, so there is nothing to wait for and the page is
                    // refreshed at once. index goes in arg2 so single-screen mode resumes that
                    // window.
                    MyLog.e("JVPlayActivity", "MyViewPager1_disable=true");
                    handler.removeMessages(32);
                    // 更新当前页面
                    currentPageChannelList = manager.getValidChannelList(index);
                    //定期检测所有窗口正常状态
                    handler.sendMessage(handler.obtainMessage(32, currentPageIndex, index));


                    int currentPageChannelListSize = currentPageChannelList.size();

                    int refreshIndex = currentPageChannelList.get(0).getIndex();
                    for (int i = 0; i < currentPageChannelListSize; i++) {
                        if (lastClickIndex == currentPageChannelList.get(i).getIndex()) {
                            refreshIndex = lastClickIndex;
                            break;
                        }
                    }

                    //重新画边框
                    changeBorder(refreshIndex);
                }
            } else {
                if (channelList.get(index + 1).isConnected() || channelList.get(index + 1).isConnecting()) {
                    PlayUtil.disConnectWindow(index + 1);
                    isHuaPing = true;
                } else {
                    MyLog.e("JVPlayActivity", "MyViewPager1_disable=true");
                    handler.removeMessages(32);
                    // 更新当前页面
                    currentPageChannelList = manager.getValidChannelList(index);
                    //定期检测所有窗口正常状态
                    handler.sendMessage(handler.obtainMessage(32, currentPageIndex, index));

                    int currentPageChannelListSize = currentPageChannelList.size();

                    int refreshIndex = currentPageChannelList.get(0).getIndex();
                    for (int i = 0; i < currentPageChannelListSize; i++) {
                        if (lastClickIndex == currentPageChannelList.get(i).getIndex()) {
                            refreshIndex = lastClickIndex;
                            break;
                        }
                    }

                    //重新画边框
                    changeBorder(refreshIndex);
                }
            }
            MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_3");
        }
        MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_X");
    }

    private boolean connect(Channel channel, boolean isPlayDirectly, boolean isRestart, boolean isVideoTalk) {
        // The connecting state is posted through the handler before the device call, so it is
        // shown even while the call blocks.
        handler.sendMessage(handler.obtainMessage(4641, channel.getIndex(), R.string.connecting2, null));
        boolean result = false;
        int connectIntRes;
        if (null != channel) {
            channel.setConnecting(true);
            connectIntRes = PlayUtil.JmixConnectDevice(channel, channel.getSurface());
            // Only a positive result counts as success. Any other value clears all connection
            // flags so the next resumeChannel takes the connect path again.
            if (connectIntRes > 0) {
                result = true;
                channel.setPlayDirectly(isPlayDirectly);
            } else {
                channel.setPaused(false);
                channel.setConnected(false);
                channel.setConnecting(false);
                channel.setIFRAMEOK(false);
                channel.setOFrameOK(false);
                MyLog.e("JVPlayActivity", "AboutPlay_22-connectChannel-intRes;index=" + channel.getIndex() + ";connectIntRes=" + connectIntRes);
            }

            MyLog.e("JVPlayActivity", "AboutPlay_22-connectChannel-index=" + channel.getIndex() + ";start connect ;isPlayDirectly=" + isPlayDirectly);

            // A result of -5 also tears down the window's connection, in addition to clearing the
            // flags.
            if (-5 == connectIntRes) {
                PlayUtil.disConnectWindow(channel.getIndex());
            }
        } else {
            MyLog.e("JVPlayActivity", "AboutPlay_22-connectChannel-index=" + channel.getIndex() + "channel is null");
            connectIntRes = -1;
        }
        MyLog.e("JVPlayActivity", "AboutPlay_22-connectChannel-X;index=" + channel.getIndex() + ";connectIntRes=" + connectIntRes);

        return result;
    }

    /**
     * 开始连接,或恢复播放
     *
     * @param channel
     * @return
     */
    public boolean resumeChannel(final Channel channel) {
        MyLog.e("JVPlayActivity", "resumeChannel11;index=" + channel.getIndex()+", empty = "+channel.isEmpty());
        boolean result = false;
        if (null == channel) {
            MyLog.e("JVPlayActivity", "resumeChannel11;index=" + channel.getIndex() + ",is null;");
            return result;
        } else if (channel.isEmpty()) {
            MyLog.e("JVPlayActivity", "resumeChannel11;index=" + channel.getIndex() + "isEmpty");
            changeLinkState(channel.getIndex(), R.string.add_device, 0);
            return result;
        }

        MyLog.e("JVPlayActivity", "resumeChannel11;index=" + channel.getIndex() + ",resume Channel,"
                + "isOFrame=" + channel.isOFrameOK()
                + ",isIFrame=" + channel.isIFRAMEOK()
                + ",isPause=" + channel.isPaused()
                + ",isConnecting=" + channel.isConnecting()
                + ",isConnected=" + channel.isConnected());

        // 1. 是否连接
        if (!channel.isConnected()) {
            MyLog.e("JVPlayActivity", "resumeChannel11;index=" + channel.getIndex());
            // 1.1 正在连接
            if (channel.isConnecting()) {
                handler.sendMessage(handler.obtainMessage(4641, channel.getIndex(), R.string.connecting1, null));

                MyLog.e("JVPlayActivity", "resumeChannel11-connectChange-iOK-index=" + channel.getIndex() + "is connecting,show loading");

                MyLog.e("JVPlayActivity", "resumeChannel11-index=" + channel.getIndex() + ";is connecting do nothing,surface=" + channel.getSurface());
                PlayUtil.resumeSurface(channel.getIndex(), channel.getSurface());

                // 请求I帧
                PlayUtil.reqIFrame(channel.getIndex());

                result = true;
            } else {
                if (!connect(channel, true, false, false)) {
                    handler.sendMessage(handler.obtainMessage(4642, channel.getIndex(), R.string.connect_failed1, null));
                    MyLog.e("JVPlayActivity", "resumeChannel11-index=" + channel.getIndex() + ";connecting failed");
                } else {
                    MyLog.e("yuyuyu1", " resumeChannel11 resume 调用连接");
                    channel.setPaused(false);

                    handler.sendMessage(handler.obtainMessage(4641, channel.getIndex(), R.string.connecting2, null));
                    MyLog.e("JVPlayActivity", "resumeChannel11-index=" + channel.getIndex() + "need connect,show loading");

                    // resumeChannel is also called from ConnectThread, so the link state change is
                    // pushed onto the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            changeLinkState(channel.getIndex(), R.string.connecting2, 1);
                        }
                    });
                    MyLog.e("JVPlayActivity", "resumeChannel11-index=" + channel.getIndex() + ";start connecting,surface=" + channel.getSurface());

                    result = true;
                }
            }
        } else {
            // 1.2 连接上了
            // 1.2.1 是否暂停
            if (channel.isPaused()) {
                MyLog.e("JVPlayActivity", "resumeChannel11;index=" + channel.getIndex());
                if (null != channel.getSurface()) {
                    MyLog.e("JVPlayActivity", "resumeChannel11;index=" + channel.getIndex());
                    // Resuming needs a surface. With no surface the channel stays paused until a
                    // later surface-created callback calls resumeChannel again.
                    result = PlayUtil.resumeVideo(channel.getIndex(), channel.getSurface());
                    // 请求I帧
                    PlayUtil.reqIFrame(channel.getIndex());
                    MyLog.e("JVPlayActivity", "resumeChannel11-4;index=" + channel.getIndex() + "；resumeResult=" + result);
                    // The paused flag follows the resume result, so a failed resume is retried on
                    // the next call.
                    channel.setPaused(!result);
                    MyLog.e("JVPlayActivity", "resumeChannel11-index=" + channel.getIndex() + ";paused resuming");

                    if (!result) {
                        MyLog.e("JVPlayActivity", "resumeChannel11;index=" + channel.getIndex() + "；resumeResult=" + result + "1111111111111111111");
                        handler.sendMessage(handler.obtainMessage(4641, channel.getIndex(), R.string.resuming3, null));
                    } else {
                        MyLog.e("JVPlayActivity", "resumeChannel11;index=" + channel.getIndex() + "；resumeResult=" + result + "2222222222222222222");
                        handler.sendMessage(handler.obtainMessage(4641, channel.getIndex(), R.string.resuming4, null));
                    }
                } else {
                    MyLog.e("JVPlayActivity", "resumeChannel11-index=" + channel.getIndex() + ";surface is null");
                }
            } else {
                MyLog.e("JVPlayActivity", "resumeChannel11:index=" + channel.getIndex() + ";connected & !paused do nothing ");
            }
        }
        MyLog.e("JVPlayActivity", "resumeChannel11-X;index=" + channel.getIndex() + ";result=" + result);
        return result;
    }
}
