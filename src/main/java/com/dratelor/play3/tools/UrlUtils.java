/*
 * Picks the localized page address for adding third-party devices from the application's current
 * locale, and exposes a fixed service phone number.
 */
package com.dratelor.play3.tools;

import android.content.res.Resources;

import com.dratelor.play3.modularization.PlayApplicationLogic;

/**
 * 客服电话及添加三方设备地址管理类
 *
 */
public class UrlUtils {

    public static final String SERVER_PHONE_NUMBER = "4000000000";

    /**
     * 添加三方设备地址
     */
    private static String addThirdDevEN = "http://dev.example/device.html?lan=en";
    private static String addThirdDevZH = "http://dev.example/device.html?lan=ch";
    private static String addThirdDevTW = "http://dev.example/device.html?lan=tw";

    /**
     * Language code 1 returns the simplified Chinese page, 3 the traditional Chinese page, and 2
     * or any unexpected value the English page.
     */
    public static String getAddThirdDevUrl() {
        int language = getLanguage();
        switch (language) {
            case 1: //中文-简体
                return addThirdDevZH;
            case 2: //英文
                return addThirdDevEN;
            case 3: //中文-繁体
                return addThirdDevTW;
            default: //其他
                return addThirdDevEN;
        }
    }

    // 1 -- 简体中文, 3 -- 繁体中文, 2 -- 其他语言
    private static int getLanguage() {
        Resources res = PlayApplicationLogic.getInstance().getApplication().getResources();
        // The locale string decides the code: "zh_CN" gives 1, "zh_TW" or "zh_HK" gives 3 because
        // they lack "CN", and "en_US" or any other locale not starting with "zh_" gives 2.
        String language = res.getConfiguration().locale.toString();
        if (language.startsWith("zh_")) {
            if (language.contains("CN")) {
                return 1;
            } else {
                return 3;
            }
        } else {
            return 2;
        }
    }
}
