/*
 * Serializable holder for one device group. It has the same id, name, device counts and editable
 * flag as DeviceAreaBean, plus proSta, an int kept as given. All counts start at 0 and are stored
 * independently, and nothing here relates them to each other.
 */
package com.dratelor.mix.bean;

import java.io.Serializable;

/**
 * 设备组模型
 */
public class DeviceGroupBean implements Serializable {
    private String id;
    private String name;
    private int devsCount;
    private int offlineDevsCount;
    private int proOnDevsCount;
    private int proSta;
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

    /**
     * proSta is stored and returned unchanged, and no values for it are defined or checked here.
     */
    public int getProSta() {
        return proSta;
    }

    public void setProSta(int proSta) {
        this.proSta = proSta;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
