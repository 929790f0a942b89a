/*
 * Wraps one search result: lists of matching areas, groups and alarm devices, plus parent. parent
 * is kept as an untyped Object, so callers must cast it. Every field stays null until its setter
 * runs.
 */
package com.dratelor.mix.bean;

import java.util.List;

/**
 * 设备搜索结果
 */
public class DeviceSearchResultBean {
    private List<DeviceAreaBean> areas;
    private List<DeviceGroupBean> groups;
    private List<AlarmDeviceBean> devices;
    private Object parent;

    public List<DeviceAreaBean> getAreas() {
        return areas;
    }

    public void setAreas(List<DeviceAreaBean> areas) {
        this.areas = areas;
    }

    public List<DeviceGroupBean> getGroups() {
        return groups;
    }

    public void setGroups(List<DeviceGroupBean> groups) {
        this.groups = groups;
    }

    public List<AlarmDeviceBean> getDevices() {
        return devices;
    }

    public void setDevices(List<AlarmDeviceBean> devices) {
        this.devices = devices;
    }

    public Object getParent() {
        return parent;
    }

    public void setParent(Object parent) {
        this.parent = parent;
    }
}
