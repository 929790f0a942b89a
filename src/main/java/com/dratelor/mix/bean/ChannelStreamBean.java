/*
 * Mutable holder tying a device id and a channel number to a stream number. All three fields start
 * unset (null, 0, 0) until their setters run, and nothing here checks their ranges.
 */
package com.dratelor.mix.bean;

/**
 * The stream picked for one channel of a device.
 */
public class ChannelStreamBean {
    private String deviceId;
    private int channelId;
    private int streamId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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
}
