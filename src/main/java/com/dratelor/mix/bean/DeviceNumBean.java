/*
 * Holds three device totals (offline, all and armed) as plain ints that start at 0. The setters
 * store any value, negative ones included, without checks.
 */
package com.dratelor.mix.bean;

/**
 * 设备数量
 */
public class DeviceNumBean {

    /**
     * 离线设备数量
     */
    private int offlineDevsCount;

    /**
     * 设备总数
     */
    private int totalDevsCount;

    /**
     * 已布防设备数量
     */
    private int protectOnDevsCount;

    public void setOfflineDevsCount(int offlineDevsCount) {
        this.offlineDevsCount = offlineDevsCount;
    }

    public int getOfflineDevsCount() {
        return offlineDevsCount;
    }

    public void setTotalDevsCount(int totalDevsCount) {
        this.totalDevsCount = totalDevsCount;
    }

    public int getTotalDevsCount() {
        return totalDevsCount;
    }

    public void setProtectOnDevsCount(int protectOnDevsCount) {
        this.protectOnDevsCount = protectOnDevsCount;
    }

    public int getProtectOnDevsCount() {
        return protectOnDevsCount;
    }
}
