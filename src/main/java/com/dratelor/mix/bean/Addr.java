package com.dratelor.mix.bean;

/**
 * A saved server address. The port stays text so it can go straight into a text field.
 */
public class Addr {
    private String addr;
    private String port;

    public Addr() {
    }

    public Addr(String addr, String port) {
        this.addr = addr;
        this.port = port;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
