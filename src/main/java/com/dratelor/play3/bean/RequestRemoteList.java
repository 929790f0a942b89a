package com.dratelor.play3.bean;

/**
 * Parameters of the "get_record_list" command: the device, its channel and the time span
 * (yyyyMMddHHmmss).
 */
public class RequestRemoteList {
    private String devid;
    private int channelid;
    private String starttime;
    private String endtime;

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public void setChannelid(int channelid) {
        this.channelid = channelid;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}
