/*
 * A public-field record of a device's version, product, type and wifi values.
 */
package com.dratelor.mix.bean;

public class UDevDevInfo
{
    public int cloudVer;
    public int product;
    public String productString;
    public String softVer;
    public int type;
    public int wifi;

}
