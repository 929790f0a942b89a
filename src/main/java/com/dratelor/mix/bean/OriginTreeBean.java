/*
 * Models the organisation tree as a flat list: each OriginBean carries its own id and parent id
 * plus the Channels under it, so the hierarchy comes from matching parent to id. All three classes
 * are Serializable, so a whole tree, one organisation or a single channel can travel through Java
 * serialization. Channel holds both the channel's identifiers and its device and organisation
 * links, plus a checked flag for the picker.
 */
package com.dratelor.mix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of get_organ_tree: the whole organisation tree with the channel ids of each organisation.
 */
public class OriginTreeBean implements Serializable {
    /**
     * Null until set; unlike the org_tree list of OriginNewTreeBean, no empty list is created
     * here, so check for null before iterating.
     */
    private List<OriginBean> organ_tree;

    public List<OriginBean> getOrgan_tree() {
        return organ_tree;
    }

    public void setOrgan_tree(List<OriginBean> organ_tree) {
        this.organ_tree = organ_tree;
    }

    /**
     * An organisation: id, parent id, name and its channels.
     */
    public static class OriginBean implements Serializable {
        private int id;
        /**
         * parent holds the parent organisation's id; nesting is given by these ids, not by list
         * structure.
         */
        private int parent;
        private String name;
        /**
         * Channels of this organisation only; null until set.
         */
        private List<Channel> channel;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getParent() {
            return parent;
        }

        public void setParent(int parent) {
            this.parent = parent;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Channel> getChannel() {
            return channel;
        }

        public void setChannel(List<Channel> channel) {
            this.channel = channel;
        }
    }

    /**
     * A channel of an organisation; checked marks it picked in the device list.
     */
    public static class Channel implements Serializable {
        private String id;
        /**
         * Holds both id and channel_id as separate strings; neither is derived from the other
         * here, so the two must not be swapped.
         */
        private String channel_id;
        private String channel_name;
        private String device_id;
        private String device_name;
        /**
         * organization_id is an int like OriginBean.id, so the two can be compared directly.
         */
        private int organization_id;
        private boolean channel_enabled;
        /**
         * channel_enabled and channel_status are stored independently; nothing here derives one
         * from the other.
         */
        private int channel_status;
        /**
         * Defaults to false on construction, so a new channel starts unpicked. Because the field
         * is not transient, Java serialization saves it with the rest of the channel.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public boolean isChannel_enabled() {
            return channel_enabled;
        }

        public void setChannel_enabled(boolean channel_enabled) {
            this.channel_enabled = channel_enabled;
        }

        public int getChannel_status() {
            return channel_status;
        }

        public void setChannel_status(int channel_status) {
            this.channel_status = channel_status;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
