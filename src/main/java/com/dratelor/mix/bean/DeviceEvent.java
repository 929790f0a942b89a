/*
 * Describes one action on the device list. eventTag picks the action from the DEVICE_EVENT_
 * constants, and the other fields carry the device's list index, number and nickname, an
 * attachment string and a version. The constants use each value from 0 to 10 exactly once but are
 * declared out of numeric order, so each tag maps to one action.
 */
package com.dratelor.mix.bean;

/**
 * 设备事件类，用于设备列表的业务事件处理，事件有添加方案、加载更多、删除设备、编辑设备、播放、重试等
 */

public class DeviceEvent {

    /**
     * 3分钟广播事件
     */
    public final static int DEVICE_EVENT_3_MIN_BROADCAST = 7;

    /**
     * 添加方案事件
     */
    public final static int DEVICE_EVENT_ADD_AREA = 0;

    /**
     * 加载设备列表更多事件
     */
    public final static int DEVICE_EVENT_LOAD_MORE = 1;

    /**
     * 局域网添加设备时，搜索设备事件
     */
    public final static int DEVICE_EVENT_LAN_SEARCH = 10;

    /**
     * 删除设备事件
     */
    public final static int DEVICE_EVENT_DEL = 2;

    /**
     * 编辑设备事件
     */
    public final static int DEVICE_EVENT_EDIT = 3;

    /**
     * 播放事件
     */
    public final static int DEVICE_EVENT_PLAY = 4;

    /**
     * 刷新列表事件
     */
    public final static int DEVICE_EVENT_LIST_REFRESH = 5;

    /**
     * 重新连接事件
     */
    public final static int DEVICE_EVENT_RETRY = 6;

    /**
     * Value 8, next to 7 for the broadcast event. 9 and 10 follow as the remaining tags.
     */
    public final static int DEVICE_EVENT_CLOSE_POPUPWINDOW = 8;

    public final static int DEVICE_EVENT_SWITCH_SINGLE_LIST = 9;

    /**
     * 业务事件类型
     */
    private int eventTag;

    /**
     * 设备在列表中的下标位置
     */
    private int deviceIndex;

    /**
     * 设备编号
     */
    private String deviceNo;

    /**
     * 设备昵称
     */
    private String deviceNickName;

    /**
     * 附加信息
     */
    private String attachment;

    /**
     * 版本号
     */
    private String mVersion;

    /**
     * Leaves eventTag at 0, which is the value of DEVICE_EVENT_ADD_AREA, so an event built this
     * way reads as an add-area event until setEventTag is called.
     */
    public DeviceEvent() {
    }

    /**
     * Sets only the tag. The index stays 0 and every string field stays null until its setter
     * runs.
     */
    public DeviceEvent(int eventTag) {
        this.eventTag = eventTag;
    }

    public int getEventTag() {
        return eventTag;
    }

    public void setEventTag(int eventTag) {
        this.eventTag = eventTag;
    }

    public int getDeviceIndex() {
        return deviceIndex;
    }

    public void setDeviceIndex(int deviceIndex) {
        this.deviceIndex = deviceIndex;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getDeviceNickName() {
        return deviceNickName;
    }

    public void setDeviceNickName(String deviceNickName) {
        this.deviceNickName = deviceNickName;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    /**
     * The bean property is exposed as version, while the field keeps its m prefix.
     */
    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String mVersion) {
        this.mVersion = mVersion;
    }
}
