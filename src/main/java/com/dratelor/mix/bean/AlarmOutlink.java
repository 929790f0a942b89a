/*
 * Pairs one int alarm type with a list of integers under alarm_out, both set and read through
 * plain accessors.
 */
package com.dratelor.mix.bean;

import java.util.ArrayList;

public class AlarmOutlink {
    private int alarm_type;
    private ArrayList<Integer> alarm_out;

    public int getAlarm_type() {
        return alarm_type;
    }

    public void setAlarm_type(int alarm_type) {
        this.alarm_type = alarm_type;
    }

    public ArrayList<Integer> getAlarm_out() {
        return alarm_out;
    }

    public void setAlarm_out(ArrayList<Integer> alarm_out) {
        this.alarm_out = alarm_out;
    }
}
