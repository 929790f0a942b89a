/*
 * Holds a list of alarm messages under data. Each AlarmMsg carries ids and names for the device
 * and the channel, the event type and state, the time, a handling status and a remark. All of
 * these are strings except the int handling status. AlarmMsg is an inner, non-static class, so
 * creating one requires an enclosing AlarmMsgBean instance.
 */
package com.dratelor.mix.bean;

import java.util.List;

/**
 * 实体类，报警消息实体类
 */

public class AlarmMsgBean {
    /**
     * Null until setData is called. getData returns the list itself, so changes made through it
     * show up here.
     */
    private List<AlarmMsg> data;

    public List<AlarmMsg> getData() {
        return data;
    }

    public void setData(List<AlarmMsg> data) {
        this.data = data;
    }

    /**
     * 实体类，报警消息，内部实体类
     */
    public class AlarmMsg {
        //报警消息id
        private String alarm_msg_id;
        //设备名称
        private String device_name;
        //设备标识
        private String device_id;
        //通道id
        private String channel_id;
        //通道名称
        private String channel_name;
        //事件类型
        private String event_type;
        //事件状态
        private String event_state;
        //事件发生时间
        private String time;
        //是否处理
        private int handling_status;
        //备注
        private String remark;

        public String getAlarm_msg_id() {
            return alarm_msg_id;
        }

        public void setAlarm_msg_id(String alarm_msg_id) {
            this.alarm_msg_id = alarm_msg_id;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public String getEvent_type() {
            return event_type;
        }

        public void setEvent_type(String event_type) {
            this.event_type = event_type;
        }

        public String getEvent_state() {
            return event_state;
        }

        public void setEvent_state(String event_state) {
            this.event_state = event_state;
        }

        /**
         * The time stays a string; nothing here parses or checks its format.
         */
        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Int status; an unset value reads as 0.
         */
        public int getHandling_status() {
            return handling_status;
        }

        public void setHandling_status(int handling_status) {
            this.handling_status = handling_status;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
