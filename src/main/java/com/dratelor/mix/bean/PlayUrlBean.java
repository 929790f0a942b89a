/*
 * Holds a playback address together with a request sequence number, a stream token and a video
 * duration. The only constructor takes the url argument and assigns it over the field's initial
 * value, so a null passed in stays null.
 */
package com.dratelor.mix.bean;

/**
 * 播放地址
 */

public class PlayUrlBean {

    /**
     * 播放地址
     */
    private String url = "";

    /**
     * 请求序号
     */
    private String seqNum;

    /**
     * 流令牌
     */
    private String streamToken;

    /**
     * 视频时长
     */
    private int videoDuration;

    public PlayUrlBean(String url) {
        this.url = url;
    }

    public String getSeqNum() {
        return seqNum;
    }

    public void setSeqNum(String seqNum) {
        this.seqNum = seqNum;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStreamToken() {
        return streamToken;
    }

    public void setStreamToken(String streamToken) {
        this.streamToken = streamToken;
    }

    /**
     * videoDuration starts at 0, and its unit is not defined here.
     */
    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }
}
