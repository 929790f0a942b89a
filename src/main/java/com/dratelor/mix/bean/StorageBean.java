package com.dratelor.mix.bean;

/**
 * One storage of the storage id answer.
 */
public class StorageBean {
    private String storageId;

    public String getStorageId() {
        return storageId;
    }

    public void setStorageId(String storageId) {
        this.storageId = storageId;
    }
}
