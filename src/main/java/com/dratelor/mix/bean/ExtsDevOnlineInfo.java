package com.dratelor.mix.bean;

/**
 * 扩展设备在线信息
 */

public class ExtsDevOnlineInfo {

    /**
     * 网络连接类型
     */
    public int netType;

    /**
     * 设备在线情况，1-在线
     */
    public int isOnline;

    /**
     * 设备类型
     */
    public String devType;

    /**
     * 设备码
     */
    public String guid;

    /**
     * 通道数
     */
    public int chnNum;

    /**
     * 码流数
     */
    public int streamNum;


}
