package com.dratelor.mix.modularization;

import java.util.List;

/**
 * The device JSON passed to the play modules: the device number (from which they derive group
 * and number), online state, device types, helper and PTZ speed, and the channels (see
 * ChannelBridge). Rebuilding a Device through it keeps only these fields.
 */
public class DeviceBridge {
    private String guid;
    private boolean online;
    private int deviceType;
    private int devType;
    private boolean helperEnabled;
    private int ptzSpeed;
    private List<ChannelBridge> chns;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public boolean isHelperEnabled() {
        return helperEnabled;
    }

    public void setHelperEnabled(boolean helperEnabled) {
        this.helperEnabled = helperEnabled;
    }

    public int getPtzSpeed() {
        return ptzSpeed;
    }

    public void setPtzSpeed(int ptzSpeed) {
        this.ptzSpeed = ptzSpeed;
    }

    public List<ChannelBridge> getChns() {
        return chns;
    }

    public void setChns(List<ChannelBridge> chns) {
        this.chns = chns;
    }
}
