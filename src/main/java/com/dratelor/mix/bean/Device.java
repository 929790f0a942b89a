/*
 * Holds one device's state for the device list, backed by devInfo, devConfig and onlineInfo. The
 * constructor creates all three, and most accessors only forward to them: connection and login
 * values go to devConfig, hardware and version values to devInfo, and the online flag to
 * onlineInfo. setGuid stores the guid and derives groupId, no and fullNo from it, and isCatDevice
 * and isDratelorDevice then test guid and groupId. Channels are kept in a MyList keyed by channel
 * number. getChns and setChns convert between that list and an array, and keep the channel count
 * equal to the list size.
 */
package com.dratelor.mix.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.dratelor.base.utils.CommonUtil;
import com.dratelor.base.utils.MyList;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备属性类
 */

public class Device extends UDevDevProperty {

    /**
     * 设备ID编码
     */
    public String guid;

    /**
     * 完整设备号
     */
    @JSONField(serialize = false)
    private String fullNo;

    /**
     * 设备所在组，由guid解析得到
     */
    @JSONField(serialize = false)
    private String groupId;

    /**
     * 设备在组内的编号，由guid解析得到
     */
    @JSONField(serialize = false)
    private int no;

    /**
     * 设备昵称
     */
    @JSONField(serialize = false)
    private String nickname;

    /**
     * 设备是否在线
     */
    private boolean isOnline = true;

    /**
     * 设备端口
     */
    @JSONField(serialize = false)
    private int port;

    /**
     * 设备ip
     */
    @JSONField(serialize = false)
    private String ip;

    /**
     * 设备登录密码
     */
    @JSONField(serialize = false)
    private String pwd;

    /**
     * 设备登录用户名
     */
    @JSONField(serialize = false)
    private String user;

    /**
     * 通道中单个Channel对象构成的列表
     */
    @JSONField(serialize = false)
    private MyList<Channel> channelList;

    /**
     * Array form of channelList. getChns rebuilds it from channelList on each call, so replacing
     * an element of a returned array does not change the list.
     */
    private Channel[] chns;

    /**
     * 通道数
     */
    @JSONField(serialize = false)
    private int channel;

    /**
     * 设备链接模式
     */
    @JSONField(serialize = false)
    private int linkMode;

    /**
     * 设备类型
     */
    @JSONField(serialize = false)
    private int type;

    /**
     * 设备型号
     */
    @JSONField(serialize = false)
    private int product;

    /**
     * 设备WIFI信号
     */
    @JSONField(serialize = false)
    private int wifi;

    /**
     * 设备云平台版本
     */
    @JSONField(serialize = false)
    private int cloudVer;

    /**
     * 另一种形式的设备型号代码
     */
    @JSONField(serialize = false)
    private String productString;

    /**
     * 设备软件版本号
     */
    @JSONField(serialize = false)
    private String softVer;

    /**
     * 设备通讯类型
     */
    private int deviceType;


    /**
     * 是否为条件码设备
     */
    private boolean isConditionCodeDevice;

    /**
     * 当前TCP连接模式
     */
    @JSONField(serialize = false)
    private int tcpMode;

    /**
     * 设备是否选中，用于多选时的判断
     */
    @JSONField(serialize = false)
    private boolean isChecked;

    /**
     * 是否有新消息，用于设备列表展示
     */
    private boolean hasNewMsg;

    /**
     * 设备是否开启云帮助
     */
    private boolean isHelperEnabled;

    /**
     * 是否为JFH设备
     */
    private boolean isJFH;

    /**
     * 关联第三方设备
     */
    private List<ThirdAlarmDev> thirdDevList;

    /**
     * 设备类型
     */
    private int devType;

    /**
     * 设备子类型
     */
    private int devSubType;

    /**
     * Created in the constructor and read by isOnline and setOnline. Because the field is public,
     * assigning null to it makes both of them throw.
     */
    @JSONField(serialize = false)
    public ExtsDevOnlineInfo onlineInfo;

    /**
     * PTZ云台控制速度，默认120
     */
    private int ptzSpeed = 120;

    /**
     * 当前速率
     */
    private long rate;

    /**
     * 子码流数量
     */
    private int subStreamNum;

    /**
     * Group codes checked by isDratelorDevice; the comparison ignores case.
     */
    String[] sunywoGroupArray = new String[]{"SC", "SD", "SE", "SF", "SH", "ST", "SK", "SL",
            "SN", "SP", "SQ", "SW", "SY", "SV"}; // 将Sunywo组放入数组中


    /**
     * All three holders are created here because the forwarding getters and setters below
     * dereference them without null checks. devInfo and devConfig are inherited fields.
     */
    public Device() {
        devInfo = new UDevDevInfo();
        devConfig = new UDevDevConfig();
        onlineInfo = new ExtsDevOnlineInfo();
    }

    @Override
    public String toString() {

        // Produces text shaped like fullNo(ip:port): user = name, pwd = ******, enabled = false,
        // followed by one line per channel.
        StringBuilder builder = new StringBuilder(1024);

        builder.append(fullNo);
        builder.append("(");
        builder.append(getIp());
        builder.append(":");
        builder.append(getPort());
        builder.append("): ");
        builder.append("user = ");
        builder.append(getUser());
        builder.append(", pwd = ");
        // The password text itself is never printed: null prints "null" and any other value prints
        // six asterisks.
        builder.append(null == getPwd() ? "null" : "******");
        builder.append(", enabled = ");
        builder.append(isHelperEnabled);

        // With no channel list the text ends after the enabled flag. Otherwise each channel's own
        // toString is appended on a new line, in the list's index order.
        if (null != channelList) {
            int i, size = channelList.size();
            for (i = 0; i < size; i++) {
                builder.append("\n");
                builder.append(channelList.getWithIndex(i).toString());
            }
        }

        return builder.toString();
    }

    /**
     * groupId and no are both derived from guid, and fullNo is set to guid itself. Call this
     * before isCatDevice or isDratelorDevice, which dereference guid and groupId and throw on
     * null.
     */
    public void setGuid(String guid) {
        this.guid = guid;
        // The parse results from CommonUtil are stored as returned, and guid is not checked for
        // null or format here.
        setGroupId(CommonUtil.getGroup(guid));
        setNo(CommonUtil.getYST(guid));
        setFullNo(guid);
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

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * These accessors, down to setTcpMode, read and write devConfig, so their values are shared
     * with any code that uses devConfig directly.
     */
    public String getNickname() {
        return devConfig.nickname;
    }

    public void setNickname(String nickname) {
        devConfig.nickname = nickname;
    }

    /**
     * True only when onlineInfo.isOnline is exactly 1, and 0 or any other number reads as offline.
     * A new Device starts with 0 there, so it reports offline until setOnline(true) is called.
     */
    public boolean isOnline() {
        return this.onlineInfo.isOnline == 1;
    }

    public void setOnline(boolean isOnline) {
        this.onlineInfo.isOnline = isOnline ? 1 : 0;
    }

    public int getPort() {
        return devConfig.port;
    }

    public void setPort(int port) {
        devConfig.port = port;
    }

    public String getIp() {
        return devConfig.ip;
    }

    public void setIp(String ip) {
        devConfig.ip = ip;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public String getPwd() {
        return devConfig.pwd;
    }

    public void setPwd(String pwd) {
        devConfig.pwd = pwd;
    }

    public String getUser() {
        return devConfig.user;
    }

    public void setUser(String user) {
        devConfig.user = user;
    }


    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }


    public int getLinkMode() {
        return devConfig.linkMode;
    }

    public void setLinkMode(int linkMode) {
        devConfig.linkMode = linkMode;
    }

    public int getTcpMode() {
        return devConfig.tcpMode;
    }

    public void setTcpMode(int tcpMode) {
        devConfig.tcpMode = tcpMode;
    }


    /**
     * Type, product, WiFi, cloud version, product string and software version live in devInfo, and
     * these accessors only forward to it.
     */
    public int getType() {
        return devInfo.type;
    }

    public void setType(int type) {
        devInfo.type = type;
    }

    public int getProduct() {
        return devInfo.product;
    }

    public void setProduct(int product) {
        devInfo.product = product;
    }

    public int getWifi() {
        return devInfo.wifi;
    }

    public void setWifi(int wifi) {
        devInfo.wifi = wifi;
    }

    public int getCloudVer() {
        return devInfo.cloudVer;
    }

    public void setCloudVer(int cloudVer) {
        devInfo.cloudVer = cloudVer;
    }

    public String getProductString() {
        return devInfo.productString;
    }

    public void setProductString(String productString) {
        devInfo.productString = productString;
    }

    public String getSoftVer() {
        return devInfo.softVer;
    }

    public void setSoftVer(String softVer) {
        devInfo.softVer = softVer;
    }


    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isConditionCodeDevice() {
        return isConditionCodeDevice;
    }

    public void setConditionCodeDevice(boolean conditionCodeDevice) {
        isConditionCodeDevice = conditionCodeDevice;
    }

    /**
     * Kept out of JSON so that serializing a Device does not call this check, which needs guid to
     * be set.
     */
    @JSONField(serialize = false)
    public boolean isCatDevice() {
        // Case-sensitive prefix test: a guid starting with "C" gives true, one starting with "c"
        // gives false, and a null guid throws.
        return guid.startsWith("C");
    }

    /**
     * Also kept out of JSON, because it dereferences groupId.
     */
    @JSONField(serialize = false)
    public boolean isDratelorDevice() {
        // Compares groupId against all 14 codes without stopping early and returns the negation. A
        // groupId of "sd" or "SD" therefore gives false, one not in the array gives true, and a
        // null groupId throws on the first comparison.
        Boolean isOems = false;
        for (int i = 0; i < sunywoGroupArray.length; i++) {
            if (groupId.equalsIgnoreCase(sunywoGroupArray[i])) {
                isOems = true;
            }
        }
        return !isOems;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isHasNewMsg() {
        return hasNewMsg;
    }

    public void setHasNewMsg(boolean hasNewMsg) {
        this.hasNewMsg = hasNewMsg;
    }


    public MyList<Channel> getChannelList() {
        return channelList;
    }

    public void setChannelList(MyList<Channel> channelList) {
        this.channelList = channelList;
        // Keeps the channel count equal to the list size. A null list throws here, after the field
        // has already been assigned.
        setChannel(channelList.size());
    }

    public Channel[] getChns() {
        // A previous non-empty array is dropped and a new one is built whenever channelList is
        // set. When channelList is null the method returns null, unless chns held an empty array,
        // which is returned unchanged.
        if (null != chns && chns.length > 0) {
            chns = null;
        }
        if (null != channelList) {
            int i, size = channelList.size();
            chns = new Channel[size];
            for (i = 0; i < size; i++) {
                // Element i is the channel stored under the key that keyAt(i) reports, so the
                // array follows the list's index order.
                int key = channelList.keyAt(i);
                chns[i] = channelList.get(key);
            }
        }
        return chns;
    }

    public void setChns(Channel[] chns) {
        this.chns = chns;
        MyList<Channel> channelList = new MyList<Channel>();
        // Each channel is keyed by its own getChannel() number, and a null array or null element
        // throws. setChannelList then sets the channel count to the size of the new list.
        for (Channel c : chns) {
            channelList.add(c.getChannel(), c);
        }
        setChannelList(channelList);
    }

    public boolean isHelperEnabled() {
        return isHelperEnabled;
    }

    public void setHelperEnabled(boolean helperEnabled) {
        isHelperEnabled = helperEnabled;
    }


    public boolean isJFH() {
        return isJFH;
    }

    public void setJFH(boolean JFH) {
        isJFH = JFH;
    }

    public List<ThirdAlarmDev> getThirdDevList() {
        // Created lazily, so this getter never returns null and callers can add to the result
        // directly. After setThirdDevList(null), the next call creates a new empty list.
        if (null == thirdDevList) {
            thirdDevList = new ArrayList<ThirdAlarmDev>();
        }
        return thirdDevList;
    }

    public void setThirdDevList(List<ThirdAlarmDev> thirdDevList) {
        this.thirdDevList = thirdDevList;
    }


    public int getPtzSpeed() {
        return ptzSpeed;
    }

    public void setPtzSpeed(int ptzSpeed) {
        this.ptzSpeed = ptzSpeed;
    }


    public long getRate() {
        return rate;
    }

    public void setRate(long rate) {
        this.rate = rate;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public int getDevSubType() {
        return devSubType;
    }

    public void setDevSubType(int devSubType) {
        this.devSubType = devSubType;
    }

    public int getSubStreamNum() {
        return subStreamNum;
    }

    public void setSubStreamNum(int subStreamNum) {
        this.subStreamNum = subStreamNum;
    }
}
