/*
 * Wraps the detail list of CloudRecord entries; detail stays null until it is set.
 */
package com.dratelor.mix.bean;

import java.util.List;

/**
 * Cloud alarm recordings answer.
 */
public class CloudRecordResultBean {
    private List<CloudRecord> detail;

    public List<CloudRecord> getDetail() {
        return detail;
    }

    public void setDetail(List<CloudRecord> detail) {
        this.detail = detail;
    }
}
