/*
 * Drives the video channels behind a multi-window play screen. setChannels flattens the channels
 * of one device, or of every device, into channelList and gives each Channel an index equal to its
 * list position. That index is the key used by onLifecycle, PlayUtil window calls and handler
 * messages, so setChannels must run before any surface callback arrives. Surface callbacks then
 * connect, resume or pause a channel depending on whether its window is on the current page, kept
 * in currentPageChannelList. Paging disconnects the neighbouring window, and the bulk helpers tear
 * down or reset every channel's connection flags. UI feedback goes out as handler messages 4641,
 * 4642 and 32, carrying the window index in arg1.
 */
package com.dratelor.play3.ui;

import android.view.Surface;
import android.view.View;

import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.SuperFileUtils;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.bean.Device;
import com.dratelor.play3.tools.PlayConsts;
import com.dratelor.play3.tools.PlayUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 播放页面
 */
public class JVPlayActivity extends PlayActivity
        implements PlayWindowManager.OnUiListener, View.OnTouchListener {

    /**
     * 播放窗口管理者
     */
    private PlayWindowManager manager;
    /**
     * 当前显示的画面数量
     */
    private static int CURRENT_SCREEN_COUNT = 1;
    /**
     * 所有的窗口数据
     */
    private ArrayList<Channel> channelList;
    /**
     * 当前页面的通道数据
     */
    private ArrayList<Channel> currentPageChannelList;
    /**
     * 当前页面的索引
     */
    private int currentPageIndex;

    /**
     * 当前点击的播放通道索引
     */
    private int lastClickIndex;
    /**
     * deviceIndex selects the tapped device in deviceList and channelIndex the channel inside it;
     * setChannels turns them into currentPageIndex and lastClickIndex.
     */
    private int deviceIndex, channelIndex;
    /**
     * Set to true by disconnectOtherWindow whenever it disconnects a neighbour that was connected
     * or still connecting.
     */
    private boolean isHuaPing;
    /**
     * 所有设备
     */
    private ArrayList<Device> deviceList;
    /**
     * Swipe direction for disconnectOtherWindow's middle case: true disconnects windowIndex - 1,
     * false disconnects windowIndex + 1.
     */
    private boolean isLeft;

    /**
     * Surface callback for the window at position index in channelList: state 1 is created, 2
     * changed and 3 destroyed, and any other state is ignored. channelList must already be filled
     * by setChannels, or the get below fails.
     */
    @Override
    public void onLifecycle(int index, int state, Surface surface, int width, int height) {
        Channel channel = channelList.get(index);

        // 当前窗口是否显示在屏幕上
        boolean isFromCurrent = false;
        // A window counts as on screen only if its index matches a channel on the current page; a
        // null or empty page list leaves isFromCurrent false.
        int size = 0;
        if (currentPageChannelList != null && currentPageChannelList.size() > 0) {
            size = currentPageChannelList.size();
        }
        for (int i = 0; i < size; i++) {
            if (index == currentPageChannelList.get(i).getIndex()) {
                isFromCurrent = true;
                break;
            }
        }

        switch (state) {
            // surface 创建
            case 1: {
                MyLog.e("JVPlayActivity", "AboutPlay_surface created:index=" + index + ", isFromCurrent=" +
                        isFromCurrent);

                MyLog.e("JVPlayActivity", "8mmnnklkl-STATUS_CREATED,index=" + index
                        + ";\nSurfaceWidth=" + channel.getSurfaceView().getWidth()
                        + ";SurfaceHeight=" + channel.getSurfaceView().getHeight());

                // 缓存surface
                channel.setSurface(surface);

                // 如果为当前屏幕显示画面
                if (isFromCurrent) {
                    // resumeChannel chooses among connecting with the cached surface, reattaching
                    // the surface to an in-flight connection, or resuming paused video.
                    resumeChannel(channel);
                    MyLog.e("JVPlayActivity", "surface created:index=" + index + ",resumeChannel");
                } else if (CURRENT_SCREEN_COUNT == 1 && !channel.isConnected()) {
                    // 单画面且未连接 延时后进行连接
                    new Thread() {
                        // Reached only when the window is off screen, a single window is shown and
                        // the channel is not connected. The 500 ms delay runs off the calling
                        // thread, and connect is called with isPlayDirectly false, so no surface
                        // is handed to PlayUtil.
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                // An interrupt only ends the wait early; the connect below still
                                // runs.
                                e.printStackTrace();
                            }
                            MyLog.e("JVPlayActivity", "surface created:index=" + channel.getIndex() +
                                    ",connectChannel");
                            connect(channel.getParent(), channel, false, false, false);
                            MyLog.e("yuyuyu1", "surface create 调用连接");
                        }
                    }.start();
                }
                break;
            }
            // surface 改变
            case 2: {
                // 屏幕状态改变 更新surface及尺寸
                MyLog.e("JVPlayActivity", "surface changed:index=" + index + ",do nothing");
                // Size changes only refresh the cached surface and viewport; nothing is
                // reconnected or resumed here.
                channel.setSurface(surface);

                // The new width and height become the last viewport, anchored at left 0 and bottom
                // 0.
                channel.setLastPortWidth(width);
                channel.setLastPortHeight(height);
                channel.setLastPortLeft(0);
                channel.setLastPortBottom(0);
                break;
            }
            // surface 销毁
            case 3: {
                MyLog.e("JVPlayActivity", "surface destroyed:index=" + index + ",surface = null & pause channel");
                // The surface is cleared before pausing. A resumeChannel call on a paused,
                // connected channel therefore skips resume_video until a later create callback
                // caches a new surface.
                channel.setSurface(null);
                // 停止接收远端音视频数据
                pauseChannel(channel);
                break;
            }
        }
    }

    /**
     * 断开相邻窗口
     *
     * @param windowIndex
     */
    public void disconnectOtherWindow(int windowIndex) {
        // Disconnects the window beside windowIndex during paging. Example with 5 channels: window
        // 0 drops 1, window 4 drops 3, and window 2 drops 1 when isLeft is true or 3 when it is
        // false. The edge cases assume channelList holds at least two entries.
        MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_E");
        // 如果窗口为0 断开窗口1
        if (windowIndex == 0) {
            // The first window has only a right neighbour, so it is dropped regardless of isLeft.
            PlayUtil.disConnectWindow(windowIndex + 1);
            channelList.get(windowIndex + 1).setHasShownNotJovisonDev(false);
            MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_1");
        } // 如果窗口为最后一个 断开倒数第二个窗口
        else if (windowIndex == channelList.size() - 1) {
            // The last window has only a left neighbour.
            PlayUtil.disConnectWindow(windowIndex - 1);
            channelList.get(windowIndex - 1).setHasShownNotJovisonDev(false);
            MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_2");
        } // 其余窗口 根据左右滑动判断
        else {
            //左滑
            if (isLeft) {
                // The neighbour is torn down only if it is connected or connecting. Otherwise this
                // window's page is refreshed instead.
                if (channelList.get(windowIndex - 1).isConnected() || channelList.get
                        (windowIndex - 1).isConnecting()) {
                    PlayUtil.disConnectWindow(windowIndex - 1);
                    isHuaPing = true;
                    channelList.get(windowIndex - 1).setHasShownNotJovisonDev(false);
                } else {
                    MyLog.e("JVPlayActivity", "MyViewPager1_disable=true");
                    // Any pending message 32 is dropped first so only the newest page change is
                    // processed. The new one carries currentPageIndex in arg1 and windowIndex in
                    // arg2.
                    handler.removeMessages(32);
                    currentPageChannelList = manager.getValidChannelList(windowIndex);
                    handler.sendMessage(handler.obtainMessage(32,
                            currentPageIndex, windowIndex));

                    // The border goes on lastClickIndex if it is on the new page, or else on the
                    // page's first channel. Example: page indexes 4..7 with lastClickIndex 6
                    // borders 6; with lastClickIndex 2 it borders 4.
                    int size = currentPageChannelList.size();
                    int matchIndex = currentPageChannelList.get(0).getIndex();
                    for (int i = 0; i < size; i++) {
                        if (lastClickIndex == currentPageChannelList.get(i).getIndex()) {
                            matchIndex = lastClickIndex;
                            break;
                        }
                    }
                    changeBorder(matchIndex);
                    // The device number label is updated only in single-screen mode.
                    if (1 == CURRENT_SCREEN_COUNT) {
                        setDevNumTVInfo(windowIndex);
                    }
                }
                //右滑
            } else {
                // Mirror of the left-swipe branch, applied to the right neighbour windowIndex + 1.
                if (channelList.get(windowIndex + 1).isConnected() || channelList.get
                        (windowIndex + 1).isConnecting()) {
                    PlayUtil.disConnectWindow(windowIndex + 1);
                    isHuaPing = true;
                    channelList.get(windowIndex + 1).setHasShownNotJovisonDev(false);
                } else {
                    MyLog.e("JVPlayActivity", "MyViewPager1_disable=true");
                    handler.removeMessages(32);
                    currentPageChannelList = manager.getValidChannelList(windowIndex);
                    handler.sendMessage(handler.obtainMessage(32,
                            currentPageIndex, windowIndex));

                    // Same border choice as the left branch: the page's first channel unless
                    // lastClickIndex is on the page.
                    int matchIndex = currentPageChannelList.get(0).getIndex();
                    int size = currentPageChannelList.size();
                    for (int i = 0; i < size; i++) {
                        if (lastClickIndex == currentPageChannelList.get(i).getIndex()) {
                            matchIndex = lastClickIndex;
                            break;
                        }
                    }

                    changeBorder(matchIndex);
                    if (1 == CURRENT_SCREEN_COUNT) {
                        setDevNumTVInfo(windowIndex);
                    }
                }

            }
            MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_3");
        }

        MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_X");
    }

    /**
     * 连接设备
     *
     * @param device
     * @param channel
     * @param isPlayDirectly 连接之后直接播放
     * @param isChat
     * @param isListening
     */
    private boolean connect(Device device, Channel channel, boolean isPlayDirectly,
                            boolean isChat, boolean isListening) {
        // Starts a connection through PlayUtil.connectDevice and returns true only when it returns
        // a positive value. When isPlayDirectly is true, the cached surface is passed so video can
        // render at once; otherwise a null surface is passed.
        MyLog.e("JVPlayActivity", "AboutPlay_22-connectChannel-E;index=" + channel.getIndex());
        // Stays -1 when device or channel is null, so that path returns false.
        int connectIntRes = -1;
        // Shows the connecting2 text on the window before the attempt, whatever its outcome.
        handler.sendMessage(handler.obtainMessage(4641, channel
                .getIndex(), R.string.connecting2, null));
        // 点开始连接的时候显示正在连接
        MyLog.e("JVPlayActivity", "77777777777AboutPlay_55-connectChange-iOK-index=" + channel.getIndex() +
                "before connect,show loading");
        boolean isSuccess = false;
        String scenePath = null;
        // With scenes enabled, the snapshot path is SCENE_PATH + device full number + separator.
        // The directory is created first, then the channel number and ".jpg" are appended, e.g.
        // channel 3 gives ".../<fullNo>/3.jpg". Otherwise scenePath stays null.
        if (PlaySettings.getInstance().isSceneOn()) {
            scenePath = PlayConsts.SCENE_PATH + device.getFullNo() + File.separator;
            SuperFileUtils.createDirectory(scenePath);
            scenePath += (channel.getChannel() + ".jpg");
        }
        // The connecting flag is set before the native call so other code sees the channel as busy
        // during the attempt.
        if (null != device && null != channel) {
            // 置为连接中
            channel.setConnecting(true);

            if (isPlayDirectly) {
                MyLog.e("JVPlayActivity", "AboutPlay_connect887;index=" + channel.getIndex() +
                        ";surface=" + channel.getSurface() + ";isPlayDirectly=" + isPlayDirectly +
                        ";surface=" + channel.getSurface());
                connectIntRes = PlayUtil.connectDevice(channel, device, channel.getSurface(),
                        scenePath);
            } else {
                MyLog.e("JVPlayActivity", "AboutPlay_connect887;index=" + channel.getIndex() +
                        ";surface=" + channel.getSurface() + ";isPlayDirectly=" + isPlayDirectly);
                connectIntRes = PlayUtil.connectDevice(channel, device, null, scenePath);
                MyLog.e("JVPlayActivity", "AboutPlay_88-SetPaused_Position4," + "index=" + channel.getIndex()
                        + ";paused=true");
            }

            // Any positive return counts as success, and only then is playDirectly recorded on the
            // channel.
            if (connectIntRes > 0) {
                isSuccess = true;
                channel.setPlayDirectly(isPlayDirectly);
            } else {
                // 连接失败，取消忙状态
                channel.setPaused(false);
                // On failure the connection and frame flags are all cleared, so a later
                // resumeChannel will try a fresh connect rather than wait on this attempt.
                channel.setConnected(false);
                channel.setConnecting(false);
                channel.setIFRAMEOK(false);
                channel.setOFrameOK(false);
                //jni返回值错误提示
                MyLog.e("JVPlayActivity", "AboutPlay_22-connectChannel-intRes;index=" +
                        channel.getIndex() + ";connectIntRes=" + connectIntRes);
            }
            MyLog.e("JVPlayActivity", "AboutPlay_22-connectChannel-index=" +
                    channel.getIndex() + ";start connect ;isPlayDirectly=" + isPlayDirectly);
        } else {
            MyLog.e("JVPlayActivity", "AboutPlay_22-connectChannel-index=" +
                    channel.getIndex() + ";device is null or channel is null");
        }
        MyLog.e("JVPlayActivity", "AboutPlay_22-connectChannel-X;index=" +
                channel.getIndex() + ";connectIntRes=" + connectIntRes);

        // A true result means the connect request was accepted, not that the connection has been
        // established.
        return isSuccess;
    }

    /**
     * 恢复播放
     *
     * @param channel
     */
    public boolean resumeChannel(Channel channel) {
        // Returns false for a null channel.
        if (null == channel) {
            MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-Error;channel is null;");
            return false;
        }
        MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-E;index=" + channel.getIndex() +
                ",resume Channel,isOFrame=" + channel.isOFrameOK() + ",isIFrame=" + channel
                .isIFRAMEOK() + ",isPause=" + channel.isPaused() + ",isConnecting=" +
                channel.isConnecting() + ",isConnected=" + channel.isConnected());

        // result stays false for a connected, playing channel and for a paused one without a
        // surface.
        boolean result = false;
        // 如果未连接 进行连接
        if (!channel.isConnected()) {
            MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-1;index=" + channel.getIndex());
            // 如果处于连接中 只恢复surface
            if (channel.isConnecting()) {
                // A connection is already in flight, so only loading text connecting1 is shown and
                // the current surface is attached to the window; this counts as success.
                handler.sendMessage(handler.obtainMessage(4641, channel
                        .getIndex(), R.string.connecting1, null));
                MyLog.e("JVPlayActivity", "77777777777AboutPlay_55-connectChange-iOK-index=" + channel
                        .getIndex() + "is connecting,show loading");
                MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-index=" + channel.getIndex() +
                        ";is connecting do nothing,surface=" + channel.getSurface());
                // The surface must be reattached here because the in-flight connect may have
                // started with a null surface.
                PlayUtil.resumeSurface(channel.getIndex(), channel.getSurface());
                result = true;

            } else {
                // 如果点击时显示未连接，则进行连接
                result = connect(channel.getParent(), channel, true, false, false);
                // A refused connect posts message 4642 with connect_failed1. An accepted one
                // clears paused so the stream is treated as playing.
                if (!result) {
                    handler.sendMessage(handler.obtainMessage(4642,
                            channel.getIndex(), R.string.connect_failed1, null));
                    MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-index=" + channel.getIndex()
                            + ";connecting failed");
                } else {
                    MyLog.e("yuyuyu1", "resume 调用连接");
                    channel.setPaused(false);
                    MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-index=" + channel.getIndex()
                            + ";start connecting,surface=" + channel.getSurface());

                }
            }

        }
        // 如果已连接 并且暂停状态 发送resume_video
        else if (channel.isPaused()) {
            MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-2;index=" + channel.getIndex());

            // resume_video needs a surface; when none is cached the channel stays paused and
            // result stays false.
            if (channel.getSurface() != null) {
                MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-3;index=" + channel.getIndex());
                result = PlayUtil.resumeVideo(channel.getIndex(), channel.getSurface());
                MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-4;index=" + channel.getIndex()
                        + "；resumeResult=" + result);
                // paused mirrors the outcome: it stays true if PlayUtil.resumeVideo fails. The
                // window shows resuming3 on failure and resuming4 on success.
                channel.setPaused(!result);
                MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-index=" + channel.getIndex() +
                        ";paused resuming");
                if (!result) {
                    MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-4;index=" + channel.getIndex()
                            + "；resumeResult=" + result + "1111111111111111111");
                    handler.sendMessage(handler.obtainMessage(4641,
                            channel.getIndex(), R.string.resuming3, null));
                } else {
                    MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-4;index=" + channel.getIndex()
                            + "；resumeResult=" + result + "2222222222222222222");
                    handler.sendMessage(handler.obtainMessage(4641,
                            channel.getIndex(), R.string.resuming4, null));
                }
            } else {
                MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-index=" + channel.getIndex() +
                        ";surface is null");
            }
        } else {

            MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel:index=" + channel.getIndex() +
                    ";connected & !paused do nothing ");
        }
        MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-X;index=" +
                channel.getIndex() + ";result=" + result);

        return result;
    }

    /**
     * 暂停播放
     *
     * @param channel
     */
    public boolean pauseChannel(Channel channel) {
        // Pauses remote video only for a connected channel that is not already paused. Unconnected
        // or already paused channels return false with nothing changed.
        if (null == channel) {
            MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-Error;channel is null;");
            return false;
        }
        MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-E;index=" + channel.getIndex());

        boolean result = false;
        // 如果连接了 并且未暂停 发送pause_video
        if (channel.isConnected()) {
            MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-1;index=" + channel.getIndex());
            if (!channel.isPaused()) {
                MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-2;index=" + channel.getIndex());
                // paused is set before PlayUtil.pauseVideo and stays true even if that call
                // returns false.
                channel.setPaused(true);
                result = PlayUtil.pauseVideo(channel.getIndex());
                MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-6;index=" + channel.getIndex());
                MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-X;index=" + channel.getIndex()
                        + ";videopause=" + result);
            }

        }

        MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-X;index=" + channel.getIndex() + ";result=" +
                result + ",isOFrame=" + channel.isOFrameOK() + ",isIFrame=" + channel
                .isIFRAMEOK() + ",isPause=" + channel.isPaused() + ",isConnecting="
                + channel.isConnecting() + ",isConnected=" + channel.isConnected());

        return result;
    }


    /**
     * 初始化通道数据
     */
    public void setChannels(int lastClickIndex) {
        // The lastClickIndex argument is kept only when deviceList is null or empty; otherwise it
        // is overwritten from deviceIndex and channelIndex. currentPageIndex starts at 0 and stays
        // 0 in single-device mode.
        currentPageIndex = 0;
        this.lastClickIndex = lastClickIndex;
        channelList = new ArrayList<Channel>();


        // Single-device mode lists only deviceList.get(deviceIndex)'s channels, so lastClickIndex
        // is channelIndex unchanged.
        if (PlaySettings.getInstance().isSingleDevPlayMode()) {
            // 单设备播放模式
            if (null != deviceList && deviceList.size() != 0) {
                int childCount = deviceList.get(deviceIndex).getChannelList().size();
                if (childCount > 0) {
                    channelList.addAll(deviceList.get(deviceIndex).getChannelList().toList());
                }
                this.lastClickIndex = channelIndex;
            }
            MyLog.v("JVPlayActivity", "setChannels-mWatchValue=单设备;size=" + channelList.size());
        } else {
            // 多设备播放模式
            if (null != deviceList && deviceList.size() != 0) {
                // Multi-device mode concatenates every device's channels, and the selected
                // device's first channel sets the page start. Example: devices with 4, 2 and 8
                // channels, deviceIndex 2 and channelIndex 3 give currentPageIndex 6 and
                // lastClickIndex 9.
                int entityCount = deviceList.size();
                for (int i = 0; i < entityCount; i++) {
                    if (deviceIndex == i) {
                        currentPageIndex = channelList.size();
                        this.lastClickIndex = channelList.size() + channelIndex;
                        MyLog.v("JVPlayActivity", "setChannels-initSettings;currentPageIndex="
                                + currentPageIndex + ";lastClickIndex="
                                + this.lastClickIndex
                                + ";dev="
                                + deviceList.get(i).getFullNo());
                    }

                    int childCount = deviceList.get(i).getChannelList().size();
                    if (childCount > 0) {
                        channelList.addAll(deviceList.get(i).getChannelList().toList());
                    }
                }
            }
            MyLog.v("JVPlayActivity", "setChannels-mWatchValue=多设备;size=" + channelList.size());
        }

        // Renumbers every channel to its list position before registering it with the manager. The
        // index-based lookups in onLifecycle, disconnectOtherWindow and disconnectAll rely on
        // index equalling position.
        int channelCount = channelList.size();
        for (int i = 0; i < channelCount; i++) {
            channelList.get(i).setIndex(i);
            channelList.get(i).setHasShownNotJovisonDev(false);
            manager.addChannel(channelList.get(i));
        }
        MyLog.v("JVPlayActivity", "setChannels-currentPageIndex=" + currentPageIndex + ";lastClickIndex=" +
                this.lastClickIndex);
    }

    /**
     * Same build as setChannels(int) except that lastClickIndex starts at 0. It keeps that value
     * only if deviceList is null or empty.
     */
    public void setChannels() {
        currentPageIndex = 0;
        lastClickIndex = 0;
        channelList = new ArrayList<Channel>();


        if (PlaySettings.getInstance().isSingleDevPlayMode()) {
            // 单设备播放模式
            if (null != deviceList && deviceList.size() != 0) {
                int childCount = deviceList.get(deviceIndex).getChannelList().size();
                if (childCount > 0) {
                    channelList.addAll(deviceList.get(deviceIndex).getChannelList().toList());
                }
                lastClickIndex = channelIndex;
            }
            MyLog.v("JVPlayActivity", "setChannels-mWatchValue=单设备;size=" + channelList.size());
        } else {
            // 多设备播放模式
            if (null != deviceList && deviceList.size() != 0) {
                int entityCount = deviceList.size();
                for (int i = 0; i < entityCount; i++) {
                    if (deviceIndex == i) {
                        // The selected device's channels start at the current list size, since
                        // earlier devices were already appended.
                        currentPageIndex = channelList.size();
                        lastClickIndex = channelList.size() + channelIndex;
                        MyLog.v("JVPlayActivity", "setChannels-initSettings;currentPageIndex="
                                + currentPageIndex + ";lastClickIndex="
                                + lastClickIndex
                                + ";dev="
                                + deviceList.get(i).getFullNo());
                    }

                    int childCount = deviceList.get(i).getChannelList().size();
                    if (childCount > 0) {
                        channelList.addAll(deviceList.get(i).getChannelList().toList());
                    }
                }
            }
            MyLog.v("JVPlayActivity", "setChannels-mWatchValue=多设备;size=" + channelList.size());
        }

        int channelCount = channelList.size();
        // Index must equal list position, as in setChannels(int).
        for (int i = 0; i < channelCount; i++) {
            channelList.get(i).setIndex(i);
            channelList.get(i).setHasShownNotJovisonDev(false);
            manager.addChannel(channelList.get(i));
        }
        MyLog.v("JVPlayActivity", "setChannels-currentPageIndex=" + currentPageIndex + ";lastClickIndex=" +
                lastClickIndex);
    }

    /*
    * 断开所有通道连接
    * */
    public void disconnectAll() {
        // Returns at once and disconnects on a background thread; callers can poll
        // isAllDisconnected to learn when all channels are down. The loop passes the list position
        // i as the window index, so it relies on the numbering done in setChannels.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    int size = channelList.size();
                    for (int i = 0; i < size; i++) {
                        if (channelList.get(i) != null && (channelList.get(i).isConnected() ||
                                channelList.get(i).isConnecting())) {

                            MyLog.e("JVPlayActivity", "AboutPlay-disconnectAll-E,index=" + i);
                            channelList.get(i).setHasShownNotJovisonDev(false);
                            PlayUtil.disConnectWindow(i);

                            MyLog.e("JVPlayActivity", "AboutPlay-disconnectAll-X,index" +
                                    "=" + i);
                        }
                    }
                } catch (Exception e) {
                    // A failure on one channel ends the loop, so later channels are left as they
                    // were.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /*
    * 是否断开了所有通道
    * */
    public boolean isAllDisconnected() {
        // Returns true for a null or empty list. Otherwise it returns false as soon as one channel
        // is connected or connecting, and only that first channel's flag is reset; nothing is
        // disconnected here.
        boolean bRet = true;
        if (channelList != null && channelList.size() != 0) {
            // 第一个仍处于连接或连接中的通道，-1 表示没有
            int found = -1;
            try {
                int size = channelList.size();
                for (int i = 0; i < size; i++) {
                    if (channelList.get(i).isConnected() || channelList.get(i).isConnecting()) {
                        found = i;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // found stays -1 if the scan threw before reaching a busy channel, and the result is
            // then true.
            if (found >= 0) {
                bRet = false;
                try {
                    MyLog.e("JVPlayActivity", "AboutPlay-isAllDisconnected-E,index=" +
                            channelList.get(found).getIndex() + ",need disconnect," +
                            "devNum" + channelList.get(found).getParent().getFullNo());
                    channelList.get(found).setHasShownNotJovisonDev(false);
                    MyLog.e("JVPlayActivity", "AboutPlay-isAllDisconnected-X,index" +
                            "=" + channelList.get(found).getIndex() + ",need disconnect," +
                            "devNum" + channelList.get(found).getParent().getFullNo());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bRet;
    }

    public void resetAllChannelState() {
        // Clears only the connected, connecting and text-chat flags in memory. It sends nothing to
        // PlayUtil, so it does not end any real connection.
        if (channelList == null || channelList.size() == 0) {
            return;
        }
        try {
            int size = channelList.size();
            for (int i = 0; i < size; i++) {
                channelList.get(i).setConnected(false);
                channelList.get(i).setConnecting(false);
                channelList.get(i).setAgreeTextChat(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
