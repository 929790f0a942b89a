package com.dratelor.play3.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.dratelor.base.utils.MyList;
import com.dratelor.base.utils.SuperCommonUtils;
import com.dratelor.mix.bean.AlarmDeviceBean;

/**
 * A device as the play screens use it: how to reach it and the channels opened on it.
 */
public class Device {

    /**
     * Groups of another maker's devices; isDratelorDevice compares groupId with them ignoring
     * case.
     */
    private static final String[] OTHER_MAKER_GROUPS = new String[]{"SC", "SD", "SE", "SF", "SH",
            "ST", "SK", "SL", "SN", "SP", "SQ", "SW", "SY", "SV"};

    /** Device number; setGuid derives fullNo, groupId and no from it. */
    private String guid;
    private String fullNo;
    private String groupId;
    private int no;
    private String nickname;
    private boolean online = true;
    private String ip;
    private int port;
    private String user;
    private String pwd;
    /** Number of channels. */
    private int channel;
    /** Device type as reported by the device. */
    private int type;
    /** Communication type of the device. */
    private int deviceType;
    /** Device type as the platform lists it. */
    private int devType;
    private boolean helperEnabled;
    /** True when the device was reached through its own access point on the local network. */
    private boolean fromLanApConnect;
    /** Pan-tilt speed, 0 to 254; 120 until the user picks one. */
    private int ptzSpeed = 120;

    @JSONField(serialize = false)
    private MyList<Channel> channelList;

    /** Platform record of the device this one was built from. */
    @JSONField(serialize = false)
    private AlarmDeviceBean newDevice;

    public void setGuid(String guid) {
        this.guid = guid;
        this.groupId = SuperCommonUtils.getGroup(guid);
        this.no = SuperCommonUtils.getYST(guid);
        this.fullNo = guid;
    }

    public String getGuid() {
        return guid;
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

    public int getNo() {
        return no;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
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

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public boolean isFromLanApConnect() {
        return fromLanApConnect;
    }

    public void setFromLanApConnect(boolean fromLanApConnect) {
        this.fromLanApConnect = fromLanApConnect;
    }

    public int getPtzSpeed() {
        return ptzSpeed;
    }

    public void setPtzSpeed(int ptzSpeed) {
        this.ptzSpeed = ptzSpeed;
    }

    public MyList<Channel> getChannelList() {
        return channelList;
    }

    /**
     * Also sets the channel count to the list's size.
     */
    public void setChannelList(MyList<Channel> channelList) {
        this.channelList = channelList;
        this.channel = channelList == null ? 0 : channelList.size();
    }

    public AlarmDeviceBean getNewDevice() {
        return newDevice;
    }

    public void setNewDevice(AlarmDeviceBean newDevice) {
        this.newDevice = newDevice;
    }

    /**
     * False for a device of one of OTHER_MAKER_GROUPS, true otherwise (also without a group).
     */
    @JSONField(serialize = false)
    public boolean isDratelorDevice() {
        if (groupId == null) {
            return true;
        }
        for (String group : OTHER_MAKER_GROUPS) {
            if (groupId.equalsIgnoreCase(group)) {
                return false;
            }
        }
        return true;
    }
}
