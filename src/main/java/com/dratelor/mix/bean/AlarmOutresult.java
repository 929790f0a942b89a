/*
 * Groups a channel id with a list of AlarmOutlink entries, each giving an alarm type and its
 * alarm_out integers.
 */
package com.dratelor.mix.bean;

import java.util.ArrayList;

public class AlarmOutresult {
    private int channelid;
    private ArrayList<AlarmOutlink> link;

    public int getChannelid() {
        return channelid;
    }

    public void setChannelid(int channelid) {
        this.channelid = channelid;
    }

    public ArrayList<AlarmOutlink> getLink() {
        return link;
    }

    public void setLink(ArrayList<AlarmOutlink> link) {
        this.link = link;
    }
}
