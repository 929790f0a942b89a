package com.dratelor.mix.bean;

/**
 * An alarm recording kept in the cloud: its path and bucket.
 */
public class CloudRecord {
    private String path;
    private String aliBucket;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAliBucket() {
        return aliBucket;
    }

    public void setAliBucket(String aliBucket) {
        this.aliBucket = aliBucket;
    }
}
