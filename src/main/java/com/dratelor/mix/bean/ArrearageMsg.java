/*
 * Holds a single storeGuid string with a getter and setter.
 */
package com.dratelor.mix.bean;

public class ArrearageMsg {
    private String storeGuid;

    public String getStoreGuid() {
        return storeGuid;
    }

    public void setStoreGuid(String storeGuid) {
        this.storeGuid = storeGuid;
    }
}
