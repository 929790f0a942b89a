/*
 * Extends UDevDevChannel with state kept only on the client: a window index, connection flags, and
 * selection and option flags. All of these fields carry fastjson's serialize = false marker, as do
 * the getChannel and getChannelName aliases for the inherited chnNo and chnName.
 */
package com.dratelor.mix.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class Channel extends UDevDevChannel {
    @JSONField(serialize = false)
    private int index;
    @JSONField(serialize = false)
    private boolean isConnected;
    @JSONField(serialize = false)
    private boolean isConnecting;
    @JSONField(serialize = false)
    private boolean agreeTextChat;
    @JSONField(serialize = false)
    private boolean isAuto;
    @JSONField(serialize = false)
    private boolean isChecked;
    @JSONField(serialize = false)
    private boolean isNeedDisconnect;
    @JSONField(serialize = false)
    private boolean isSupportVIFrame;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public boolean isConnecting() {
        return isConnecting;
    }

    public void setConnecting(boolean isConnecting) {
        this.isConnecting = isConnecting;
    }

    public boolean isAgreeTextChat() {
        return agreeTextChat;
    }

    public void setAgreeTextChat(boolean agreeTextChat) {
        this.agreeTextChat = agreeTextChat;
    }

    public boolean isAuto() {
        return isAuto;
    }

    public void setAuto(boolean isAuto) {
        this.isAuto = isAuto;
    }

    /**
     * Alias getter for the inherited chnNo, annotated so that it adds no channel property when
     * fastjson serializes the object.
     */
    @JSONField(serialize = false)
    public int getChannel() {
        return chnNo;
    }

    /**
     * Writes the inherited chnNo directly, so getChannel and any parent accessor see the same
     * value.
     */
    public void setChannel(int chnNo) {
        this.chnNo = chnNo;
    }

    @JSONField(serialize = false)
    public String getChannelName() {
        return chnName;
    }

    public void setChannelName(String chnName) {
        this.chnName = chnName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean isNeedDisconnect() {
        return isNeedDisconnect;
    }

    public void setNeedDisconnect(boolean isNeedDisconnect) {
        this.isNeedDisconnect = isNeedDisconnect;
    }

    public boolean isSupportVIFrame() {
        return isSupportVIFrame;
    }

    public void setSupportVIFrame(boolean isSupportVIFrame) {
        this.isSupportVIFrame = isSupportVIFrame;
    }

    @Override
    public String toString() {
        // A negative chnNo prints as X. For example, chnNo -1 at index 2 gives Channel-X, window =
        // 2: isConnected = false, hashcode = followed by hashCode().
        StringBuilder sb = new StringBuilder(1024);
        sb.append("Channel-" + (chnNo < 0 ? "X" : chnNo) + ", window = " + index + ": isConnected = " + isConnected + ", hashcode = " + hashCode());

        return sb.toString();
    }

}
