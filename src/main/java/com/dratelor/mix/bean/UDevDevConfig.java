/*
 * A public-field record of a device's connection settings: address, port, modes, credentials and
 * bind time.
 */
package com.dratelor.mix.bean;

public class UDevDevConfig
{
    public String bindTime;
    public String ip;
    public int linkMode;
    public String nickname;
    public int port;
    public String pwd;
    public int tcpMode;
    public String user;
}
