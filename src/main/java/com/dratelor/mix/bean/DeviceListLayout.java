package com.dratelor.mix.bean;

/**
 * One entry of the recording source picker: its index and label.
 */
public class DeviceListLayout {
    private int layoutId;
    private String name;

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
