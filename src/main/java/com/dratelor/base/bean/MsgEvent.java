package com.dratelor.base.bean;

/**
 * EventBus event of an incoming message: its type, the device's guid and the message content.
 */
public class MsgEvent {

    private final int type;
    private String guid;
    private String content;

    public MsgEvent(int type) {
        this.type = type;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
