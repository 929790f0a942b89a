/*
 * Collects app-wide constants: broadcast and state tags, LAN device login defaults and limits,
 * guide flag keys, file suffixes, language codes, date patterns and storage directories. The
 * directories are built when the class is first loaded. SD_CARD_PATH reads the external storage
 * root, APP_PATH appends APP_NAME, and each subfolder constant appends its own name plus
 * File.separator. Every path therefore ends with a separator, so a file name can be concatenated
 * directly. Static initializers run in declaration order, so any path built from SD_CARD_PATH or
 * APP_PATH must stay below them. Most fields are final; CURRENT_LAN, LOG_CLOUD_PATH and
 * LOG_MIX_PATH can be reassigned.
 */
package com.dratelor.base.consts;

import android.os.Environment;

import java.io.File;

public class AppConsts {

    public static final String BROADCAST_STATE = "BROADCAST_STATE";

    /**
     * Unlike its neighbours, this string differs from the constant name ("INIT_CLOUD"), so
     * anything matching on the text must use the value.
     */
    public static final String INIT_CLOUD_SDK = "INIT_CLOUD";
    public static final String HELPER_STATE = "HELPER_STATE";

    /**
     * APP_NAME is also the folder name under the external storage root via APP_PATH, so changing
     * it moves every directory defined below.
     */
    public static final String APP_NAME = "MIX";

    // 默认的存储用户名/密码（对局域网jv设备登录）
    public static final String IPC_DEFAULT_USER = "abc";
    /**
     * These defaults are final and fixed at compile time, unlike BaseConsts.OEM_DEVICE_ADD_USER
     * and OEM_DEVICE_ADD_PWD, which can be replaced at run time.
     */
    public static final String IPC_DEFAULT_PWD = "123";
    public static final String IPC_DEFAULT_IP = "";
    public static final int IPC_DEFAULT_PORT = 9101;
    public static final int IPC_DEFAULT_PORT_V2 = 18320;

    // 默认增加局域网设备码流通道
    public static final int DEFAULT_ADD_CHANNEL_COUNT = 4;

    // 最大局域网设备通道个数
    public static final int MAX_HOME_DEVICE_CHANNEL_COUNT = 1;

    // 最大局域网设备通道个数
    public static final int MAX_DEVICE_CHANNEL_COUNT = 64;

    // 最大局域网设备个数
    public static final int MAX_DEVICE_COUNT = 100;

    // apk
    public static final String APK_NAME = "MIX.apk";

    public static final String APP_BASE_PRI = "APP_BASE_PRI";//基础权限申请标示（程序第一次启动时申请的权限）
    public static final String APP_GROUP_PRO_ON = "APP_GROUP_PRO_ON";//多级别分组，第一次进入
    public static final String APP_GROUP_PRO_OFF = "APP_GROUP_PRO_OFF";//多级别分组，已经进入过不再弹出（config保存）
    public static final String APP_GROUP_EDIT = "APP_GROUP_EDIT";//首次创建分组指引
    public static final String APP_DEVICE_EDIT = "APP_DEVICE_EDIT";//首次创建设备指引
    public static final String APP_AREA_PRO_ON = "APP_AREA_PRO_ON";//区域，第一次进入
    public static final String APP_AREA_PRO_OFF = "APP_AREA_PRO_OFF";//区域，已经进入过不再弹出（config保存）
    public static final String APP_AREA_EDIT = "APP_AREA_EDIT";//首次创建区域指引
    public static final String APP_ALARM_PRI = "APP_ALARM_PRI";//第一次进入报警推送弹框

    public static final int RECORD_AMR = 0;// 旧录音格式，单通道
    public static final int RECORD_ALAW = 1;// 新录音格式，支持双向时的录音

    //分类用户标志
    public static final String CAT_TAG = "C";
    //智慧app容云标志
    public static final String CLOUDSEE_LIFE_HOME_TAG = "H";
    //图片后缀
    public static final String IMAGE_JPG_KIND = ".jpg";
    /**
     * Suffixes include the leading dot, so they are appended directly to a base name: "snap" +
     * IMAGE_JPG_KIND gives "snap.jpg".
     */
    public static final String IMAGE_PNG_KIND = ".png";
    //视频后缀
    public static final String VIDEO_MP4_KIND = ".mp4";
    public static final String VIDEO_M3U8_KIND = ".m3u8";
    //cat用户md5头
    public static final String CAT_MD5_HEAD = "Dratelor-YSTNUM-";

    //MTU正常情况
    public static final int MTU_1400 = 1400;
    //MTU弱网
    public static final int MTU_700 = 700;

    /**
     * Not final, and -1 matches none of the LANGUAGE_* codes (1 to 4).
     */
    public static int CURRENT_LAN = -1;//语言

    public static final int COUNTRY_CHINA = 0;//国内分类账号
    public static final int COUNTRY_OTHER = 1;//国外分类账号
    public static final String PLATFORM = "android";

    /**
     * Sdcard root path
     */
    public static final String SD_CARD_PATH = Environment
            .getExternalStorageDirectory().getPath() + File.separator;

    /**
     * App files storage root path
     */
    public static final String APP_PATH = "" + SD_CARD_PATH + APP_NAME + File.separator;


    /**
     * log path
     */
    public static final String LOG_PATH = APP_PATH + "log" + File.separator;

    /**
     * Account log path
     */
    public static final String LOG_ACCOUNT_PATH = APP_PATH + "log_accout" + File.separator;

    //log存储地址
    public static String LOG_CLOUD_PATH = APP_PATH + "log_cloud" + File.separator;
    /**
     * Example: with an external storage root of /storage/emulated/0, this resolves to
     * /storage/emulated/0/MIX/log_mix/.
     */
    public static String LOG_MIX_PATH = APP_PATH + "log_mix" + File.separator;//当程序挂掉或其他不可描述的错误时抓取

    /**
     * Push log path
     */
    public static final String LOG_PUSH_PATH = APP_PATH + "log_push" + File.separator;

    /**
     * Push temp log path
     */
    public static final String LOG_PUSH_TEMP_PATH = APP_PATH + "temp_push" + File.separator;

    /**
     * Capture path
     */
    public static final String CAPTURE_PATH = APP_PATH + "capture" + File.separator;

    /**
     * Video path
     */
    public static final String VIDEO_PATH = APP_PATH + "video" + File.separator;
    public static final String DOWNLOAD_VIDEO_PATH = APP_PATH + "downvideo" + File.separator;

    /**
     * 个人中心用户头像缓存地址
     */
    public static final String USERCENTER_IMAGE_HEAD = APP_PATH + "head" + File.separator;

    /**
     * 启动图缓存地址
     */
    public static final String AD_PATH = APP_PATH + ".ad" + File.separator;

    /**
     * 引导页缓存地址
     */
    public static final String WELCOME_IMG_PATH = APP_PATH + "welcome" + File.separator;


    /**
     * 场景缓存地址
     */
    public static final String SCENE_PATH = APP_PATH + "scene" + File.separator;

    /**
     * 下载服务地址
     */
    public static final String DOWNLOAD = APP_PATH + "download" + File.separator;


    /**
     * 报警图片地址
     */
    public static final String ALARM_IMG_PATH = APP_PATH + "alarmimage" + File.separator;

    /**
     * 云存储图片地址
     */
    public static final String CLOUD_PATH = APP_PATH + "cloudimage" + File.separator;

    /**
     * JNI缓存地址
     */
    public static final String JNI_CACHE_PATH = APP_PATH + "cache_jni" + File.separator;

    /**
     * 每个分组下的局域网设备最大个数
     */
    public static final int HELPER_MAX_COUNT = 50;

    /**
     * The codes are not in declaration order (ZH 1, EN 2, ZHTW 3, DE 4), so compare by constant,
     * not by position.
     */
    public static final int LANGUAGE_ZH = 1;//中文
    public static final int LANGUAGE_ZHTW = 3;//繁体中文
    public static final int LANGUAGE_DE = 4;//德文
    public static final int LANGUAGE_EN = 2;//英文

    /**
     * FORMATTER_DATE_AND_TIME and FORMATTER_DATE_AND_TIME1 hold the same pattern. 0 is month-first
     * and 2 is day-first, so "03/04" reads as March under 0 and as April under 2.
     */
    public static final String FORMATTER_DATE_AND_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMATTER_DATE_AND_TIME0 = "MM/dd/yyyy HH:mm:ss";
    public static final String FORMATTER_DATE_AND_TIME1 = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMATTER_DATE_AND_TIME2 = "dd/MM/yyyy HH:mm:ss";

    /**
     * A bare file name with no directory part.
     */
    public static final String LOGIN_GUIDE_VIDEO = "login_guide_video.mp4";

}
