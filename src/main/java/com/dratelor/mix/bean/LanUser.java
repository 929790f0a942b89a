/*
 * Plain holder pairing a device id with the user name and password for that device.
 */
package com.dratelor.mix.bean;

/**
 * Login of a LAN device, stored by device id.
 */
public class LanUser {
    private String deviceId;
    private String username;
    private String password;

    /**
     * The no-argument constructor leaves every field null until the setters fill them.
     */
    public LanUser() {
    }

    /**
     * Stores the three values exactly as given, without checks, so null or empty strings are kept.
     */
    public LanUser(String deviceId, String username, String password) {
        this.deviceId = deviceId;
        this.username = username;
        this.password = password;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
