/*
 * Wraps a list of per-channel entries, each pairing a channel id with a long permission value.
 * ChannelPermission is an inner, non-static class, so each instance is tied to an enclosing
 * ChannalPermissionBean.
 */
package com.dratelor.mix.bean;

import java.util.List;

/**
 * 实体类，通道列表实体类
 */

public class ChannalPermissionBean {
    private List<ChannelPermission> channels;

    public List<ChannelPermission> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelPermission> channels) {
        this.channels = channels;
    }

    /**
     * 实体类，每一项数据内部实体类
     */
    public class ChannelPermission {
        //通道ID
        private String channel_id;
        //用户通道权限属性
        private long permission_opera;

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public long getPermission_opera() {
            return permission_opera;
        }

        public void setPermission_opera(long permission_opera) {
            this.permission_opera = permission_opera;
        }
    }
}
