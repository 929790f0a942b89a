/*
 * Mutable holder for a channel id and pan, tilt and zoom ints, reached only through getter and
 * setter pairs; every field starts at 0 and no setter checks range or sign.
 */
package com.dratelor.play3.bean;

public class RequestPTZMove {
    private int channelid;
    private int panLeft;
    private int tiltUp;
    private int zoomIn;

    public int getChannelid() {
        return channelid;
    }

    public void setChannelid(int channelid) {
        this.channelid = channelid;
    }

    public int getPanLeft() {
        return panLeft;
    }

    public void setPanLeft(int panLeft) {
        this.panLeft = panLeft;
    }

    public int getTiltUp() {
        return tiltUp;
    }

    public void setTiltUp(int tiltUp) {
        this.tiltUp = tiltUp;
    }

    public int getZoomIn() {
        return zoomIn;
    }

    public void setZoomIn(int zoomIn) {
        this.zoomIn = zoomIn;
    }
}
