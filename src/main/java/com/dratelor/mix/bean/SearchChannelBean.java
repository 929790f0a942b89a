/*
 * Holds the channel search answer as a list of Channels, each with a string id, name, owning
 * device id, permission value and type. Only the nested Channel is Serializable, so single results
 * can be passed on while the outer wrapper cannot.
 */
package com.dratelor.mix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of find_channel_by_permission.
 */
public class SearchChannelBean {
    /**
     * Null until set, so check for null before iterating.
     */
    private List<Channel> channels;

    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    /**
     * A found channel; channel_type 1 is a video channel.
     */
    public static class Channel implements Serializable {
        private String id;
        private String name;
        private String device_id;
        /**
         * Held as a long, so permission values using more than 32 bits fit.
         */
        private long permission;
        /**
         * Compare channel_type with 1 before treating a result as a video channel, because the
         * search can return channels of other types.
         */
        private int channel_type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public long getPermission() {
            return permission;
        }

        public void setPermission(long permission) {
            this.permission = permission;
        }

        public int getChannel_type() {
            return channel_type;
        }

        public void setChannel_type(int channel_type) {
            this.channel_type = channel_type;
        }
    }
}
