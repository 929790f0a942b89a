/*
 * Checks the native cloud library's reported version against a built-in expected string and
 * initialises that library, using a shared status map from MainApplicationLogic to remember
 * whether initialisation succeeded.
 */
package com.dratelor.mix.util;

import android.content.Context;

import com.dratelor.Jni;
import com.dratelor.base.consts.AppConsts;
import com.dratelor.base.play.PlayLibCallback;
import com.dratelor.base.utils.FileUtil;
import com.dratelor.base.utils.MyLog;
import com.dratelor.mix.modularization.MainApplicationLogic;

import java.util.HashMap;

public class ConfigUtil {
    private static final String TAG = "ConfigUtil";

    //云sdk版本号
    public static String CLOUD_VERSION = "{\"jni\":\"[new-05-022-1415-debug]\",\"net\":\"\",\"nplayer\":\"[nplayer-2017-11-11-jack-Debug]\",\"Strmed\":\"\",\"Oct\":\"04f2bc4d8\",\"jmixc\":\"libJmixc 1782f0ebc5f757241a46f99d2601df204f2bc4d8\"}";

    private static final String Mexico = "墨西哥";
    private static final String Vietnam = "越南";
    private static final String Tunisia = "突尼斯";

    public static String USING_CLOUD_VERSION = "";

    public static boolean getCloudJniVersion() {
        boolean flag = false;

        // The reported version is kept in USING_CLOUD_VERSION, and the comparison ignores case.
        USING_CLOUD_VERSION = Jni.getVersion();
        flag = CLOUD_VERSION.equalsIgnoreCase(USING_CLOUD_VERSION);
        if (flag) {
            MyLog.v(TAG, "same, " + CLOUD_VERSION);
        } else {
            MyLog.e(TAG, "not same, CLOUD_VERSION:" + CLOUD_VERSION + "\n" +
                    "USING_CLOUD_VERSION:" + USING_CLOUD_VERSION);
        }
        return flag;
    }

    public static boolean initCloudSDK(Context context) {
        // 创建日志目录
        FileUtil.createDirectory(AppConsts.LOG_MIX_PATH);
        boolean flag = false;
        HashMap<String, String> mhashMapStatus =
                MainApplicationLogic.getInstance().getStatusHashMapString();

        // A missing INIT_CLOUD entry parses as false, so the first call initialises; storing the
        // result means a failed attempt is retried on the next call.
        if (Boolean.parseBoolean(mhashMapStatus.get("INIT_CLOUD"))) {
            MyLog.e(TAG, "cloud sdk has already inited");
        } else {
            flag = Jni.init(PlayLibCallback.getInstance());
            MyLog.e(TAG, "初始化网络库ip=" + NetWorkUtil.getLocalHostIp());
            mhashMapStatus.put("INIT_CLOUD", String.valueOf(flag));
        }


        // Logging and statistics are switched on every call, whether or not init ran; the method
        // returns false both on failure and when already initialised.
        Jni.enableLog(true);
        Jni.enableStatistics(true);
        return flag;
    }
}
