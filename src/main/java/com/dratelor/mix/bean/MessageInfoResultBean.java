package com.dratelor.mix.bean;

import java.io.Serializable;

/**
 * An alarm message passed to the playback screen: the path of its recording.
 */
public class MessageInfoResultBean implements Serializable {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
