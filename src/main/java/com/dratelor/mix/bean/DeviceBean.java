package com.dratelor.mix.bean;

/**
 * Payload of the group device list answer; no field is read.
 */
public class DeviceBean {
}
