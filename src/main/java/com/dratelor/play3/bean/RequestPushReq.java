package com.dratelor.play3.bean;

/**
 * A command pushed to a device through the platform, sent as JSON {"method":...,"param":{...}}.
 */
public class RequestPushReq {
    private String method;
    private Object param;

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParam(Object param) {
        this.param = param;
    }
}
