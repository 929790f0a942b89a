package com.dratelor.mix.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Organisation tree in the channel-tree form; org_tree stays an empty list when the JSON has none.
 */
public class OriginNewTreeBean {
    private List<OriginBean> org_tree = new ArrayList<>();

    public List<OriginBean> getOrg_tree() {
        return org_tree;
    }

    public void setOrg_tree(List<OriginBean> org_tree) {
        this.org_tree = org_tree;
    }

    /**
     * An organisation of the channel tree.
     */
    public static class OriginBean {
    }

    /**
     * A channel handed to the playback screens.
     */
    public static class Channel implements Serializable {
        private String channel_id;
        private String channel_name;
        private String device_id;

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
    }
}
