/*
 * Models a three-level answer: the root lists Nodes, each Node lists its Devices, and each Device
 * lists its video Channels. Field names keep the JSON keys in snake case, so a reflection-based
 * mapper can fill them directly. Only Channel is Serializable, so a channel can be passed on its
 * own while nodes and devices cannot.
 */
package com.dratelor.mix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of get_child_nodes_by_permission: organisation nodes with their devices and channels.
 */
public class NodeBean {
    /**
     * Null until set; the list is not created here, so callers must check for null before
     * iterating.
     */
    private List<Node> node;

    public List<Node> getNode() {
        return node;
    }

    public void setNode(List<Node> node) {
        this.node = node;
    }

    /**
     * An organisation node; child_num counts its child nodes.
     */
    public static class Node {
        private int id;
        /**
         * parent_id links each node to its parent's id, so the nesting between nodes is given by
         * ids rather than by list structure.
         */
        private int parent_id;
        private String name;
        private int child_num;
        /**
         * Devices attached directly to this node; null until set.
         */
        private List<Device> devices;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getParent_id() {
            return parent_id;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getChild_num() {
            return child_num;
        }

        public void setChild_num(int child_num) {
            this.child_num = child_num;
        }

        public List<Device> getDevices() {
            return devices;
        }

        public void setDevices(List<Device> devices) {
            this.devices = devices;
        }
    }

    /**
     * A device under a node with its video channels (the JSON name is spelled so).
     */
    public static class Device {
        /**
         * The device id is a string, unlike Node's int id, so the two cannot be compared directly.
         */
        private String id;
        private String name;
        /**
         * The field name matches the key as written; renaming this field or its accessors would
         * stop it matching that key.
         */
        private List<Channel> video_input_chanels;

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

        public List<Channel> getVideo_input_chanels() {
            return video_input_chanels;
        }

        public void setVideo_input_chanels(List<Channel> video_input_chanels) {
            this.video_input_chanels = video_input_chanels;
        }
    }

    /**
     * A video channel; the play screens read it as their channel list.
     */
    public static class Channel implements Serializable {
        private String id;
        private String name;
        /**
         * device_id and device_name let a channel that is passed on its own still identify its
         * device.
         */
        private String device_id;
        private String device_name;
        private int status;
        /**
         * Held as a long, so permission values using more than 32 bits fit.
         */
        private long permission;
        /**
         * Read through isEmpty, which follows the boolean getter convention, so a bean mapper sees
         * the property under the name empty.
         */
        private boolean empty;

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

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getPermission() {
            return permission;
        }

        public void setPermission(long permission) {
            this.permission = permission;
        }

        public boolean isEmpty() {
            return empty;
        }

        public void setEmpty(boolean empty) {
            this.empty = empty;
        }
    }
}
