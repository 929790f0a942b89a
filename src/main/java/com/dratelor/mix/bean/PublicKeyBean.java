/*
 * Wraps a single string field, rk, with a getter and setter.
 */
package com.dratelor.mix.bean;

public class PublicKeyBean
{

    private String rk;

    public String getRk()
    {
        return rk;
    }

    public void setRk(String rk)
    {
        this.rk = rk;
    }
}
