package com.dratelor.play3.bean;

import android.view.Surface;
import android.view.SurfaceView;

import com.dratelor.mix.bean.PlayUrlBean;

/**
 * One play window: the channel shown in it and the state of its connection.
 */
public class Channel {

    /** Position of the window in the screen's channel list; the key of every PlayUtil window call. */
    private int index;
    /** Channel number on the device. */
    private int channel;
    private String channelName;
    /** Channel id on the platform. */
    private String channelid;
    /** Device id on the platform. */
    private String deviceid;
    /** The device this channel belongs to. */
    private Device parent;
    /** Play address answered by the server for this channel. */
    private PlayUrlBean playUrlBean;
    /** Surface of the window, null while the window has none. */
    private Surface surface;
    /** View the window manager made for this channel. */
    private SurfaceView surfaceView;
    /** Operation rights bit set of the user on this channel. */
    private long permission;
    /** Stream the window plays (1 main, 2 sub, ...). */
    private int streamIndex = 1;
    /** Pan-tilt speed chosen for this channel, 0 to 254 like the speed bar. */
    private int ytSpeed = 120;
    /** Failure text of the last failed connection, "" when none. */
    private String errorMsg = "";
    private String streamData;
    private String shortStreamData;
    private int mobileCH;
    private int homeIPCFlag;
    private boolean connected;
    private boolean connecting;
    private boolean paused;
    /** True once the first key frame has arrived, i.e. the picture plays. */
    private boolean IFRAMEOK;
    private boolean OFrameOK;
    /** True for a window without a channel assigned. */
    private boolean empty;
    private boolean voiceCalling;
    private boolean singleVoice;
    /** Set by the screens that read it from the stream information (O frame); false until then. */
    private boolean supportVoice;
    private boolean supportVIFrame;
    private boolean mobileQuality;
    private boolean auto;
    private boolean agreeTextChat;
    private boolean connectChange;
    private boolean playDirectly;
    /** Whether the tip for a device of another maker was shown on this window. */
    private boolean hasShownNotDratelorDev;
    /** Viewport last applied to the window: left and bottom offsets, width and height. */
    private int lastPortLeft;
    private int lastPortBottom;
    private int lastPortWidth;
    private int lastPortHeight;
    /** True while the device was asked for key frames only (more than four windows). */
    private boolean sendCMD;
    /** Picture size the device reported for the stream. */
    private int videoWidth;
    private int videoHeight;
    /** Code of the last failed or broken connection (161's arg2), 0 when none. */
    private int errorCode;
    /** How the connection was made, as the device reported it on connecting (cType). */
    private int connectType;
    /** True while the window's stream is open (it is closed, not disconnected, off the page). */
    private boolean streamOpen;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public Device getParent() {
        return parent;
    }

    public void setParent(Device parent) {
        this.parent = parent;
    }

    public PlayUrlBean getPlayUrlBean() {
        return playUrlBean;
    }

    public void setPlayUrlBean(PlayUrlBean playUrlBean) {
        this.playUrlBean = playUrlBean;
    }

    public Surface getSurface() {
        return surface;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public long getPermission() {
        return permission;
    }

    public void setPermission(long permission) {
        this.permission = permission;
    }

    public int getStreamIndex() {
        return streamIndex;
    }

    public void setStreamIndex(int streamIndex) {
        this.streamIndex = streamIndex;
    }

    public int getYtSpeed() {
        return ytSpeed;
    }

    public void setYtSpeed(int ytSpeed) {
        this.ytSpeed = ytSpeed;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getStreamData() {
        return streamData;
    }

    public void setStreamData(String streamData) {
        this.streamData = streamData;
    }

    public String getShortStreamData() {
        return shortStreamData;
    }

    public void setShortStreamData(String shortStreamData) {
        this.shortStreamData = shortStreamData;
    }

    public int getMobileCH() {
        return mobileCH;
    }

    public void setMobileCH(int mobileCH) {
        this.mobileCH = mobileCH;
    }

    public int getHomeIPCFlag() {
        return homeIPCFlag;
    }

    public void setHomeIPCFlag(int homeIPCFlag) {
        this.homeIPCFlag = homeIPCFlag;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isIFRAMEOK() {
        return IFRAMEOK;
    }

    public void setIFRAMEOK(boolean IFRAMEOK) {
        this.IFRAMEOK = IFRAMEOK;
    }

    public boolean isOFrameOK() {
        return OFrameOK;
    }

    public void setOFrameOK(boolean OFrameOK) {
        this.OFrameOK = OFrameOK;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public boolean isVoiceCalling() {
        return voiceCalling;
    }

    public void setVoiceCalling(boolean voiceCalling) {
        this.voiceCalling = voiceCalling;
    }

    public boolean isSingleVoice() {
        return singleVoice;
    }

    public void setSingleVoice(boolean singleVoice) {
        this.singleVoice = singleVoice;
    }

    public boolean isSupportVoice() {
        return supportVoice;
    }

    public void setSupportVoice(boolean supportVoice) {
        this.supportVoice = supportVoice;
    }

    public boolean isSupportVIFrame() {
        return supportVIFrame;
    }

    public void setSupportVIFrame(boolean supportVIFrame) {
        this.supportVIFrame = supportVIFrame;
    }

    public boolean isMobileQuality() {
        return mobileQuality;
    }

    public void setMobileQuality(boolean mobileQuality) {
        this.mobileQuality = mobileQuality;
    }

    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public boolean isAgreeTextChat() {
        return agreeTextChat;
    }

    public void setAgreeTextChat(boolean agreeTextChat) {
        this.agreeTextChat = agreeTextChat;
    }

    public void setConnectChange(boolean connectChange) {
        this.connectChange = connectChange;
    }

    public void setPlayDirectly(boolean playDirectly) {
        this.playDirectly = playDirectly;
    }

    public boolean isHasShownNotDratelorDev() {
        return hasShownNotDratelorDev;
    }

    public void setHasShownNotDratelorDev(boolean hasShownNotDratelorDev) {
        this.hasShownNotDratelorDev = hasShownNotDratelorDev;
    }

    public int getLastPortLeft() {
        return lastPortLeft;
    }

    public void setLastPortLeft(int lastPortLeft) {
        this.lastPortLeft = lastPortLeft;
    }

    public int getLastPortBottom() {
        return lastPortBottom;
    }

    public void setLastPortBottom(int lastPortBottom) {
        this.lastPortBottom = lastPortBottom;
    }

    public int getLastPortWidth() {
        return lastPortWidth;
    }

    public void setLastPortWidth(int lastPortWidth) {
        this.lastPortWidth = lastPortWidth;
    }

    public int getLastPortHeight() {
        return lastPortHeight;
    }

    public void setLastPortHeight(int lastPortHeight) {
        this.lastPortHeight = lastPortHeight;
    }

    public boolean isSendCMD() {
        return sendCMD;
    }

    public void setSendCMD(boolean sendCMD) {
        this.sendCMD = sendCMD;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getConnectType() {
        return connectType;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    public boolean isStreamOpen() {
        return streamOpen;
    }

    public void setStreamOpen(boolean streamOpen) {
        this.streamOpen = streamOpen;
    }
}
