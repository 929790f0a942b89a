/*
 * Holds one window slot of a saved view, as a plain bean that LocalView keeps in its channel list.
 * The no-argument constructor and the setters let a JSON reader fill it; the four-argument
 * constructor sets every field but the permission bits.
 */
package com.dratelor.base.bean;

/**
 * One window slot of a saved view: the channel shown there, or an empty slot.
 */
public class LocalViewChannel {

    private String channelName;
    private String channelId;
    private String deviceId;
    private boolean empty;
    /**
     * The operation permission bits of the channel (see PermissionUtil.checkOperaPermission).
     */
    private long permission;

    public LocalViewChannel() {
    }

    /**
     * Leaves permission at 0, so a slot built here has no permission bits until setPermission is
     * called.
     */
    public LocalViewChannel(String channelName, String channelId, String deviceId, boolean empty) {
        this.channelName = channelName;
        this.channelId = channelId;
        this.deviceId = deviceId;
        this.empty = empty;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public long getPermission() {
        return permission;
    }

    public void setPermission(long permission) {
        this.permission = permission;
    }
}
