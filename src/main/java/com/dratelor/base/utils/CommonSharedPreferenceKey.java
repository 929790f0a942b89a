/*
 * Collects the keys under which settings are saved in shared preferences, so every reader and
 * writer of a setting uses the same string. The saved key is the string value, not the constant's
 * name, so changing a value leaves earlier saved data under the old key.
 */
package com.dratelor.base.utils;

/**
 * 用于存放用到sp保存的key
 */
public class CommonSharedPreferenceKey {

    public static final String SELECTSONG_URL = "songurl";
    public static final String SELECTSONG_NAME = "songname";
    public static final String JV_LOG_OPEN = "JV_LOG_OPEN";
    public static final String JV_LINK = "JV_LINK";
    public static final String JV_WAVE = "JV_WAVE";
    public static final String JV_AD_OPEN = "JV_AD_OPEN";
    public static final String JV_DOOR_OPEN = "JV_DOOR_OPEN";
    public static final String JV_DEVICE_INFO ="JV_DEVICE_INFO";
    public static final String JV_AUTOTEST_COUNT="JV_AUTOTEST_COUNT";
    public static final String JV_AUTOTEST_CONNECT="JV_AUTOTEST_CONNECT";
    public static final String JV_AUTOTEST_FLOAT="JV_AUTOTEST_FLOAT";
    public static final String JV_DEVICE_MAX_COUNT="JV_DEVICE_MAX_COUNT";
    public static final String JV_DEVICE_CACHE_ALWAYS="JV_DEVICE_CACHE_ALWAYS";

    public static final String ALARM_SETTING_SOUND = "alarm_set_sound";
    public static final String ALARM_SETTING_VIBRATE = "alarm_set_vibrate";
}
