/*
 * Mutable holder for three ints and a session String, reached only through getter and setter
 * pairs; the ints start at 0, the session starts as null, and no setter validates input.
 */
package com.dratelor.play3.bean;

public class ResponsePlayControl {
    private int status;
    private int frame;
    private int speed;
    private String session;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
