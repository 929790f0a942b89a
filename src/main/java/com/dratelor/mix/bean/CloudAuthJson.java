/*
 * Holds four strings, cshost, csid, cskey and csspace, with one getter and setter each. Nothing is
 * checked or derived, so each value stays null until its setter is called.
 */
package com.dratelor.mix.bean;

public class CloudAuthJson {
    private String cshost;
    private String csid;
    private String cskey;
    private String csspace;

    public String getCshost() {
        return cshost;
    }

    public void setCshost(String cshost) {
        this.cshost = cshost;
    }

    public String getCsid() {
        return csid;
    }

    public void setCsid(String csid) {
        this.csid = csid;
    }

    public String getCskey() {
        return cskey;
    }

    public void setCskey(String cskey) {
        this.cskey = cskey;
    }

    public String getCsspace() {
        return csspace;
    }

    public void setCsspace(String csspace) {
        this.csspace = csspace;
    }
}
