/*
 * A public-field record of one channel: its display name and number.
 */
package com.dratelor.mix.bean;

public class UDevDevChannel
{
    public String chnName;
    public int chnNo;
}
