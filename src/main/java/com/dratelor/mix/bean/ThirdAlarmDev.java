/*
 * Describes one third-party alarm device: a numeric id and type, display names for the device and
 * its type, a protection state, and the string of the parent device it is armed under. Fields
 * start as 0 or an empty string rather than null, so getters on a fresh instance return usable
 * defaults. Setters store whatever is passed, including null.
 */
package com.dratelor.mix.bean;

/**
 * 第三方报警设备
 */

public class ThirdAlarmDev
{
    /** 第三方设备ID */
    private int devGuid = 0;
    /** 第三方设备名称 */
    private String devNickName = "";
    /** 设备类型 */
    private int devType = 0;
    /** 设备类型名称 */
    private String devTypeName = "";
    /** 防护状态 */
    private int devSafeguardState = 0;
    /** 报警布防的母设备 */
    private String devBelongYst = "";

    public int getDevGuid()
    {
        return devGuid;
    }

    public void setDevGuid(int devGuid)
    {
        this.devGuid = devGuid;
    }

    public String getDevNickName()
    {
        return devNickName;
    }

    public void setDevNickName(String devNickName)
    {
        this.devNickName = devNickName;
    }

    public int getDevType()
    {
        return devType;
    }

    public void setDevType(int devType)
    {
        this.devType = devType;
    }

    public String getDevTypeName()
    {
        return devTypeName;
    }

    public void setDevTypeName(String devTypeName)
    {
        this.devTypeName = devTypeName;
    }

    public int getDevSafeguardState()
    {
        return devSafeguardState;
    }

    /**
     * The state is stored as a raw int; this class enforces no set of allowed values.
     */
    public void setDevSafeguardState(int devSafeguardState)
    {
        this.devSafeguardState = devSafeguardState;
    }

    public String getDevBelongYst()
    {
        return devBelongYst;
    }

    public void setDevBelongYst(String devBelongYst)
    {
        this.devBelongYst = devBelongYst;
    }
}
