/*
 * Groups key strings into nested static classes (LanKey, LoginKey, ChannelKey, LocalViewKey,
 * OriginTreeKey), read as MySharedPreferenceKey.LoginKey.SESSION and so on, with ungrouped keys at
 * the top level. Any lookup matches the value string, not the constant name, and Java string
 * comparison is case-sensitive. Editing a value therefore changes the key that any store sees.
 */
package com.dratelor.base.consts;

public class MySharedPreferenceKey {

    /**
     * FIRST_OPEN_APP and ALREADY_OPEN_APP are separate strings, so a value written under one is
     * never read through the other.
     */
    public static final String FIRST_OPEN_APP = "FIRST_OPEN_APP";
    public static final String LOGIN_STATE = "LOGIN_STATE";

    /**
     * 本地版直连设备保存相关
     */
    public static class LanKey {
        //当前保存的局域网用户列表
        public static final String LAN_USER_LIST = "LAN_USER_LIST";
        //当前保存的局域网设备列表
        public static final String LAN_DEVICE_LIST = "LAN_DEVICE_LIST";
        //当前保存的局域网设备插入索引
        public static final String LAN_CONN_NUMBER = "LAN_CONN_NUMBER";
        //当前保存的局域网设备IP集合
        public static final String LAN_CONN_IP = "LAN_CONN_IP";
        //默认可保存的JV设备最大数量
        public static final String JV_DEVICE_MAX_COUNT = "JV_DEVICE_MAX_COUNT";
        //直连设备的最大缓存字段
        public static final String BIG_DEVICE_DATA = "BIG_DEVICE_DATA";
    }

    /**
     * Values here mix lower-case strings such as "session" with upper-case ones such as
     * "USER_INFO". USER_DATA ("user_data") and USER_INFO ("USER_INFO") are therefore distinct
     * keys.
     */
    public static class LoginKey {
        public static final String SESSION = "session";
        public static final String USERLIST = "userlist";
        public static final String ADDRLIST = "addrlist";
        public static final String PERMISSION = "permission";
        public static final String PUBKEY = "pub_key";
        public static final String USER_DATA = "user_data";
        public static final String USER_INFO = "USER_INFO";
        public static final String USER_GUID = "user_guid";
        public static final String LATEST_USER = "latest_user";
        public static final String LATEST_ADDR = "latest_addr";
        public static final String LOGIN_BEAN = "LOGIN_BEAN";
        public static final String REMEMBER_PWD = "REMEMBER_PWD";
        public static final String DEFAULT_PWD = "DEFAULT_PWD";
        public static final String SERVER_ADDR_SETTING = "SERVER_ADDR_SETTING";
        /**
         * PWD_ERROR_NUM and the next constant have different strings, so they name two separate
         * entries.
         */
        public static final String PWD_ERROR_NUM = "PWD_ERROR_NUM";
        public static final String PWD_ERROE_5 = "PWD_ERROE_5";
        /**
         * Address and port use two keys, so each is stored and read as its own entry.
         */
        public static final String LAST_SERVER_ADDR = "LAST_SERVER_ADDR";
        public static final String LAST_SERVER_PORT = "LAST_SERVER_PORT";
    }

    public static class ChannelKey {
        public static final String CHANNEL_LIST = "CHANNEL_LIST";
        public static final String CHANNEL_SEARCH_LIST = "CHANNEL_SEARCH_LIST";
        public static final String LAST_CHANNEL = "LAST_CHANNEL";
    }

    public static class LocalViewKey {
        /**
         * The constant name LocalView differs from its value "LOCALVIEW_LIST"; lookups match the
         * value.
         */
        public static final String LocalView = "LOCALVIEW_LIST";
    }

    /**
     * Keys from here on sit outside any nested group and are read directly as
     * MySharedPreferenceKey members.
     */
    public static final String STORAGE_URL = "STORAGE_URL";

    public static final String BADGE_CLICK_TIME = "badge_click_time";
    public static final String BADGE_IS_CLICK = "badge_is_click";
    public static final String ALREADY_OPEN_APP = "ALREADY_OPEN_APP";

    public static class OriginTreeKey {
        public static final String ORIGIN_TREE = "origin_tree";
        public static final String NODE_TREE = "node_tree";
    }

    public static final String STORAGEID = "storage_id";

    /**
     * These four ACCESS_* strings are distinct lower-case keys, one entry each.
     */
    public static final String ACCESS_ID = "access_id";
    public static final String ACCESS_KEY = "access_key";
    public static final String ACCESS_BUCKET = "access_bucket";
    public static final String ACCESS_HOST = "access_host";

    public static final String MAIN_DYNAMIC_URL = "main_dynamic_url";

    public static final String ALL_ACCOUNT_INFO = "all_account";

    public static final String PTZ_TOKEN = "PTZ_TOKEN";
    public static final String PUSH_SERVICE_URL = "PUSH_SERVICE_URL";

    public static final String SEARCH_HISTORY = "search_history";
    //存储流量标识键
    public static final String PLAY_STREAM = "stream";
    /**
     * This key's string is "PLATFORM", which differs from AppConsts.PLATFORM, whose value is
     * "android".
     */
    public static final String PLATFORM = "PLATFORM";
    /**
     * These values are camel-case or upper-case strings unlike their constant names
     * ("PlayDeviceMode", "AlarmSwitch", "PlayVer2Hor", "LITTLE"), and matching uses the exact
     * case.
     */
    public static final String MORE_PLAYMODE = "PlayDeviceMode";
    public static final String MORE_ALARMSWITCH = "AlarmSwitch";
    public static final String MORE_PLAYVER2HOR = "PlayVer2Hor";
    public static final String MORE_LITTLE = "LITTLE";

    public static final String MORE_DEVICE_SCENESWITCH = "DeviceScene";
    /**
     * Song name and song URL are stored under two separate keys.
     */
    public static final String SELECTSONG_NAME = "songname";
    public static final String SELECTSONG_URL = "songurl";

    /**
     * These values are lower-case snake_case strings, so a key is matched only with that exact
     * spelling.
     */
    public static final String CHANNEL_STREAM_KEY = "channel_stream_key";
    public static final String ALARM_SETTING_VIBRATE = "alarm_set_vibrate";
    public static final String ALARM_SETTING_SOUND = "alarm_set_sound";
}
