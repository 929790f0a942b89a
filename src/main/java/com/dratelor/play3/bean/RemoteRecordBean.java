package com.dratelor.play3.bean;

/**
 * One recording in a device's record list: its times, day, file and kind ("normal" or an alarm,
 * with the alarm's sub type such as "motionDetect").
 */
public class RemoteRecordBean {
    private String starttime;
    private String endtime;
    private String date;
    private String filename;
    private String type;
    private String subType;

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getDate() {
        return date;
    }

    public String getFilename() {
        return filename;
    }

    public String getType() {
        return type;
    }

    public String getSubType() {
        return subType;
    }
}
