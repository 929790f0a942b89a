package com.dratelor.mix.modularization;

import java.util.List;

/**
 * The device JSON passed to the play modules: the device number and its channels (see
 * ChannelBridge). Rebuilding a Device through it keeps only these fields.
 */
public class DeviceBridge {
    private String guid;
    private List<ChannelBridge> chns;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public List<ChannelBridge> getChns() {
        return chns;
    }

    public void setChns(List<ChannelBridge> chns) {
        this.chns = chns;
    }
}
