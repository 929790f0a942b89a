/*
 * Holds a channel number and name; the fastjson annotations on the setters make the JSON keys
 * chnNo and chnName fill these fields when parsing.
 */
package com.dratelor.mix.modularization;

import com.alibaba.fastjson.annotation.JSONField;

public class ChannelBridge {
    private int channel;
    private String channelName;

    public int getChannel() {
        return channel;
    }

    @JSONField(name = "chnNo")
    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getChannelName() {
        return channelName;
    }

    @JSONField(name = "chnName")
    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
