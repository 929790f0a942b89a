/*
 * Wraps the detail list of StorageBean entries; detail stays null until set, so check it before
 * iterating.
 */
package com.dratelor.mix.bean;

import java.util.List;

/**
 * Storage id answer.
 */
public class ResponseStorageBean {
    private List<StorageBean> detail;

    public List<StorageBean> getDetail() {
        return detail;
    }

    public void setDetail(List<StorageBean> detail) {
        this.detail = detail;
    }
}
