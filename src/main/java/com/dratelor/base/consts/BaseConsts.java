/*
 * Holds OEM switches and strings as non-final statics, so startup code can overwrite these
 * defaults; every boolean here defaults to true.
 */
package com.dratelor.base.consts;

/**
 * @Description: OEM的SDK等常量设置（启动时初始化完比对后一致无需变更）
 */
public class BaseConsts {

    public static boolean BOOLEAN_DEVICE_F_HELPER = true;//是否启动设备列表分组功能
    public static boolean BOOLEAN_HIDDEN_AP = true;//是否隐藏AP添加
    public static boolean BOOLEAN_COPYRIGHT = true;//应用与设置界面顶部的版权标识是否隐藏
    public static String STRING_WEBSITE = "";//关于页面下方官网地址
    public static boolean BOOLEAN_SERVICE = true;//应用界面是否有服务图标
    public static boolean BOOLEAN_CHECK_UPDATE = true;//应用逻辑，是否检查更新(默认为true)

    public static boolean BOOLEAN_DEVICE_ADD_DEFALUT = true;//是否添加默认的abc/123
    public static boolean BOOLEAN_SHARE_QR = true;//二维码推送界面是否显示分享二维码
    /**
     * Kept apart from the final IPC defaults in AppConsts; only these two can be replaced at run
     * time.
     */
    public static String OEM_DEVICE_ADD_USER = "";//OEM设备添加默认用户名
    public static String OEM_DEVICE_ADD_PWD = "";//OEM设备添加默认密码
}
