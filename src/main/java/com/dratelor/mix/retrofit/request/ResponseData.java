package com.dratelor.mix.retrofit.request;

/**
 * One parsed answer: code, message and the payload read from "data" or "result" (the getter keeps
 * the spelling its callers use). sUrl and msgId are copied when the answer has them.
 */
public class ResponseData<T> {
    private int code;
    private String msg;
    private T ressult;
    private String sUrl;
    private int msgId;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getRessult() {
        return ressult;
    }

    public void setRessult(T ressult) {
        this.ressult = ressult;
    }

    public void setsUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }
}
