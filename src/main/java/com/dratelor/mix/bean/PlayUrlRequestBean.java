/*
 * Describes one play URL request entry: the device, channel and stream, plus an optional file,
 * storage id and video type. The four-argument constructor fills only seqNum, devId, type and
 * channelId; streamId stays 0 and the other strings stay null until their setters run. The
 * no-argument constructor leaves everything unset.
 */
package com.dratelor.mix.bean;

/**
 * One entry of the "detail" list of getMultiPlayUrl; seqNum comes back in the answer to match it.
 */
public class PlayUrlRequestBean {
    private String seqNum;
    private String devId;
    private String type;
    private int channelId;
    private int streamId;
    private String file;
    private String storageId;
    private String videoType;

    public PlayUrlRequestBean() {
    }

    /**
     * Give each entry a seqNum that is unique within one detail list, since that value ties each
     * answer entry back to its request.
     */
    public PlayUrlRequestBean(String seqNum, String devId, String type, int channelId) {
        this.seqNum = seqNum;
        this.devId = devId;
        this.type = type;
        this.channelId = channelId;
    }

    public String getSeqNum() {
        return seqNum;
    }

    public void setSeqNum(String seqNum) {
        this.seqNum = seqNum;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getStreamId() {
        return streamId;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getStorageId() {
        return storageId;
    }

    public void setStorageId(String storageId) {
        this.storageId = storageId;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }
}
