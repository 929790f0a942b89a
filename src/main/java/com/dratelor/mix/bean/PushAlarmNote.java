/*
 * Carries one pushed alarm message as a serializable value object. Alarm, device, store, sensor
 * and person details are held as strings, channel and type as ints, the note time as text, and
 * currentTime separately as a long. Every field starts at Java's default (null, 0 or 0L) until a
 * setter fills it. No accessor validates or converts a value.
 */
package com.dratelor.mix.bean;

import java.io.Serializable;

/**
 * 推送的消息
 */
public class PushAlarmNote
        implements Serializable
{
    /**
     * A fixed UID stops Java serialization from computing one from the class shape, so stored
     * instances can still be read after compatible changes such as an added field.
     */
    private static final long serialVersionUID = -7060210544600464481L;
    private String alarmInfo;
    private String alarm_id;
    private String alarm_note_time;
    private int channel;
    private String comment;
    /**
     * Kept as a long, apart from the string alarm_note_time, so the two may use different formats;
     * nothing here ties one to the other.
     */
    private long currentTime;
    private String dev_id;
    private String person;
    private String pir_id;
    private String store_id;
    private int type;

    public long getCurrentTime()
    {
        return currentTime;
    }

    public void setCurrentTime(long currentTime)
    {
        this.currentTime = currentTime;
    }

    public String getAlarmInfo()
    {
        return alarmInfo;
    }

    public void setAlarmInfo(String alarmInfo)
    {
        this.alarmInfo = alarmInfo;
    }

    public String getAlarm_id()
    {
        return alarm_id;
    }

    public void setAlarm_id(String alarm_id)
    {
        this.alarm_id = alarm_id;
    }

    public String getAlarm_note_time()
    {
        return alarm_note_time;
    }

    public void setAlarm_note_time(String alarm_note_time)
    {
        this.alarm_note_time = alarm_note_time;
    }

    public int getChannel()
    {
        return channel;
    }

    public void setChannel(int channel)
    {
        this.channel = channel;
    }

    public String getComment()
    {
        return comment;
    }

    public void setComment(String comment)
    {
        this.comment = comment;
    }

    public String getDev_id()
    {
        return dev_id;
    }

    public void setDev_id(String dev_id)
    {
        this.dev_id = dev_id;
    }

    public String getPerson()
    {
        return person;
    }

    public void setPerson(String person)
    {
        this.person = person;
    }

    public String getPir_id()
    {
        return pir_id;
    }

    public void setPir_id(String pir_id)
    {
        this.pir_id = pir_id;
    }

    public String getStore_id()
    {
        return store_id;
    }

    public void setStore_id(String store_id)
    {
        this.store_id = store_id;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }
}
