/*
 * Carries one channel's alarm settings: the channel id, switches for enable, normally closed,
 * record, starting, buzzing, send to client and send email, the counters u8AlarmNum, nGuardChn,
 * nSOS and nDelay, and a list of AlarmType entries. It is a plain holder with one getter and
 * setter per field and no checks between them.
 */
package com.dratelor.mix.bean;

import java.util.ArrayList;

public class AlarmModeResultInfo {
    private int channelid;
    private boolean bEnable;
    private boolean bNormallyClosed;
    private boolean bEnableRecord;
    private boolean bStarting;
    private boolean bBuzzing;
    private boolean bSendtoClient;
    private boolean bSendEmail;
    /**
     * Held in an int; no range is enforced on set.
     */
    private int u8AlarmNum;
    private int nGuardChn;
    private int nSOS;
    private int nDelay;
    /**
     * Null until setType is called. getType returns this same list, so edits made through it
     * change this object.
     */
    private ArrayList<AlarmType> type;

    public int getChannelid() {
        return channelid;
    }

    public void setChannelid(int channelid) {
        this.channelid = channelid;
    }

    /**
     * Boolean getters are named is plus the full field name, giving isbEnable and the like rather
     * than isEnable.
     */
    public boolean isbEnable() {
        return bEnable;
    }

    public void setbEnable(boolean bEnable) {
        this.bEnable = bEnable;
    }

    public boolean isbNormallyClosed() {
        return bNormallyClosed;
    }

    public void setbNormallyClosed(boolean bNormallyClosed) {
        this.bNormallyClosed = bNormallyClosed;
    }

    public boolean isbEnableRecord() {
        return bEnableRecord;
    }

    public void setbEnableRecord(boolean bEnableRecord) {
        this.bEnableRecord = bEnableRecord;
    }

    public boolean isbStarting() {
        return bStarting;
    }

    public void setbStarting(boolean bStarting) {
        this.bStarting = bStarting;
    }

    public boolean isbBuzzing() {
        return bBuzzing;
    }

    public void setbBuzzing(boolean bBuzzing) {
        this.bBuzzing = bBuzzing;
    }

    public boolean isbSendtoClient() {
        return bSendtoClient;
    }

    public void setbSendtoClient(boolean bSendtoClient) {
        this.bSendtoClient = bSendtoClient;
    }

    public boolean isbSendEmail() {
        return bSendEmail;
    }

    public void setbSendEmail(boolean bSendEmail) {
        this.bSendEmail = bSendEmail;
    }

    public int getU8AlarmNum() {
        return u8AlarmNum;
    }

    public void setU8AlarmNum(int u8AlarmNum) {
        this.u8AlarmNum = u8AlarmNum;
    }

    public int getnSOS() {
        return nSOS;
    }

    public void setnSOS(int nSOS) {
        this.nSOS = nSOS;
    }

    public int getnDelay() {
        return nDelay;
    }

    public void setnDelay(int nDelay) {
        this.nDelay = nDelay;
    }

    public int getnGuardChn() {
        return nGuardChn;
    }

    public void setnGuardChn(int nGuardChn) {
        this.nGuardChn = nGuardChn;
    }

    public ArrayList<AlarmType> getType() {
        return type;
    }

    public void setType(ArrayList<AlarmType> type) {
        this.type = type;
    }
}
