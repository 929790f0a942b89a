package com.dratelor.base.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A saved multi-window view (saved as JSON by LocalViewUtil): its name, its number of windows and
 * one channel slot per window.
 */
public class LocalView {

    private String name;
    private int windows;
    private List<LocalViewChannel> mChannelList = new ArrayList<>();

    public LocalView() {
    }

    public LocalView(int windows, String name, List<LocalViewChannel> channelList) {
        this.windows = windows;
        this.name = name;
        this.mChannelList = channelList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWindows() {
        return windows;
    }

    public void setWindows(int windows) {
        this.windows = windows;
    }

    public List<LocalViewChannel> getmChannelList() {
        return mChannelList;
    }

    public void setmChannelList(List<LocalViewChannel> mChannelList) {
        this.mChannelList = mChannelList;
    }
}
