/*
 * Serializable holder for one device area: an id, a name, three device counts and an editable
 * flag, each with its own getter and setter. The counts are separate ints that start at 0 and are
 * not checked against each other, so an offline count above the total is stored as given.
 */
package com.dratelor.mix.bean;

import java.io.Serializable;

/**
 * 设备区域模型
 */
public class DeviceAreaBean implements Serializable {
    private String id;
    private String name;
    private int devsCount;
    private int offlineDevsCount;
    private int proOnDevsCount;
    private boolean editable;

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

    public int getDevsCount() {
        return devsCount;
    }

    public void setDevsCount(int devsCount) {
        this.devsCount = devsCount;
    }

    public int getOfflineDevsCount() {
        return offlineDevsCount;
    }

    public void setOfflineDevsCount(int offlineDevsCount) {
        this.offlineDevsCount = offlineDevsCount;
    }

    public int getProOnDevsCount() {
        return proOnDevsCount;
    }

    public void setProOnDevsCount(int proOnDevsCount) {
        this.proOnDevsCount = proOnDevsCount;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
