/*
 * Groups a device's guid and flags with its channel, config and info records.
 */
package com.dratelor.mix.bean;

public class UDevDevProperty
{
    public UDevDevChannel[] chns;
    public UDevDevConfig devConfig;
    public UDevDevInfo devInfo;
    public int flags;
    public String guid;

}
