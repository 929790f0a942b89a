/*
 * Plain data holder with getters and setters for a banner's title and URL; it is Serializable, so
 * Java serialization can carry it.
 */
package com.dratelor.mix.bean;

import java.io.Serializable;

/**
 * A banner page: its title and address.
 */
public class BannerBean implements Serializable {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
