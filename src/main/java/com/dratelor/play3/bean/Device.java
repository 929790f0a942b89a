package com.dratelor.play3.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.dratelor.base.utils.MyList;
import com.dratelor.base.utils.SuperCommonUtils;
import com.dratelor.mix.bean.AlarmDeviceBean;

import java.util.List;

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

    /** True for a device of the JFH kind, as the device reports it on connecting. */
    private boolean jfh;
    /**
     * Product code, software and cloud-service versions, and the number of streams besides the
     * main one.
     */
    private int product;
    private String softVer;
    private String cloudVer;
    private int subStreamNum;

    public Device() {
    }

    /**
     * A device given by hand on the local network: reached at ip and port, or by its number guid
     * (then ip may be any text), with channels 1 to channelCount.
     */
    public Device(String ip, int port, String guid, String user, String pwd, int channelCount) {
        this.ip = ip;
        this.port = port;
        setGuid(guid);
        this.nickname = guid;
        this.user = user;
        this.pwd = pwd;
        MyList<Channel> channels = new MyList<Channel>();
        for (int i = 1; i <= channelCount; i++) {
            Channel channel = new Channel();
            channel.setChannel(i);
            channel.setParent(this);
            channels.add(i, channel);
        }
        setChannelList(channels);
    }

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

    /**
     * The channels as DeviceBridge's JSON carries them ("chns"), keyed by channel number, each with
     * this device as its parent.
     */
    public void setChns(List<Channel> chns) {
        MyList<Channel> channels = new MyList<Channel>();
        for (Channel channel : chns) {
            channel.setParent(this);
            channels.add(channel.getChannel(), channel);
        }
        setChannelList(channels);
    }

    public void setNewDevice(AlarmDeviceBean newDevice) {
        this.newDevice = newDevice;
    }

    public boolean isJFH() {
        return jfh;
    }

    public void setJFH(boolean jfh) {
        this.jfh = jfh;
    }

    public int getProduct() {
        return product;
    }

    public void setProduct(int product) {
        this.product = product;
    }

    public String getSoftVer() {
        return softVer;
    }

    public void setSoftVer(String softVer) {
        this.softVer = softVer;
    }

    public String getCloudVer() {
        return cloudVer;
    }

    public void setCloudVer(String cloudVer) {
        this.cloudVer = cloudVer;
    }

    public int getSubStreamNum() {
        return subStreamNum;
    }

    public void setSubStreamNum(int subStreamNum) {
        this.subStreamNum = subStreamNum;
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
