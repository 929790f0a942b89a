/*
 * Sorts the channels of devices into three lists: video inputs, alarm inputs and alarm outputs.
 * Each entry is a MixChannels, which carries a channel's id and name, its device's id and name, an
 * organization id, an on/off flag and a status number. The lists stay null until set, and the
 * setters store the given list reference itself.
 */
package com.dratelor.mix.bean;

import java.util.List;

/**
 *      设备通道信息
 */
public class DeviceChannelBean {
    private List<MixChannels> video_input_channels;     //通道列表
    /**
     * Same entry type as the video list, used for alarm inputs. It is null until
     * setAlarm_input_channels runs.
     */
    private List<MixChannels> alarm_input_channels;
    private List<MixChannels> alarm_output_channels;

    public List<MixChannels> getVideo_input_channels() {
        return video_input_channels;
    }

    public void setVideo_input_channels(List<MixChannels> video_input_channels) {
        this.video_input_channels = video_input_channels;
    }

    public List<MixChannels> getAlarm_input_channels() {
        return alarm_input_channels;
    }

    public void setAlarm_input_channels(List<MixChannels> alarm_input_channels) {
        this.alarm_input_channels = alarm_input_channels;
    }

    public List<MixChannels> getAlarm_output_channels() {
        return alarm_output_channels;
    }

    public void setAlarm_output_channels(List<MixChannels> alarm_output_channels) {
        this.alarm_output_channels = alarm_output_channels;
    }

    /**
     * As a non-static inner class, each MixChannels needs an enclosing DeviceChannelBean instance
     * to be created and keeps a reference to it.
     */
    public class MixChannels {
        private String channel_id;      //通道id
        private String channel_name;    //通道名
        private String device_id;
        private String device_name;
        /**
         * organization_id is an int, while channel_id and device_id are strings.
         */
        private int organization_id;    //组织id
        private boolean channel_enabled;    //通道安防开关
        private int channel_status;     //通道在线状态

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

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public int getOrganization_id() {
            return organization_id;
        }

        public void setOrganization_id(int organization_id) {
            this.organization_id = organization_id;
        }

        public boolean getChannel_enabled() {
            return channel_enabled;
        }

        public void setChannel_enabled(boolean channel_enabled) {
            this.channel_enabled = channel_enabled;
        }

        /**
         * channel_status is stored and returned as given, with no decoding or range check here.
         */
        public int getChannel_status() {
            return channel_status;
        }

        public void setChannel_status(int channel_status) {
            this.channel_status = channel_status;
        }

    }
}
