/*
 * A plain data holder for one device: its identity, group, type, network address, login, online
 * state and channel list. Each field has a getter and a setter, and none of them checks or
 * converts anything. The class and its nested Channel are both Serializable, so a device can be
 * serialised with its channel list.
 */
package com.dratelor.mix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A device of the alarm platform as the play and settings screens receive it; type is "ipc", "nvr" or "dvr", onlineSta 1 is online.
 */
public class AlarmDeviceBean implements Serializable {
    private String id;
    private String name;
    private String fullNo;
    private String groupId;
    private String type;
    private String ip;
    /**
     * Held as a number here, unlike the text port of Addr.
     */
    private int port;
    private String user;
    private String pwd;
    private int onlineSta;
    /**
     * Null until set; nothing in the class creates an empty list.
     */
    private List<Channel> channels;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullNo() {
        return fullNo;
    }

    public void setFullNo(String fullNo) {
        this.fullNo = fullNo;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getOnlineSta() {
        return onlineSta;
    }

    public void setOnlineSta(int onlineSta) {
        this.onlineSta = onlineSta;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean.
     */
    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    /**
     * A channel of the device: its number and name.
     */
    public static class Channel implements Serializable {
        /**
         * The channel's number within its device; nothing here checks its range.
         */
        private int index;
        private String name;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
