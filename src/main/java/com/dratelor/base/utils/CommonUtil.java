/*
 * Groups app-wide helpers that query the platform for window styling, storage, package, network,
 * keyguard and process information, plus URL and unit conversions. Most of them read the
 * Application stored by init, so init must run before they are called, or they fail on a null
 * reference. The helpers keep no other state between calls.
 */
package com.dratelor.base.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.dratelor.base.consts.AppConsts;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;

public class CommonUtil extends SuperCommonUtils {

    /**
     * Set only by init, and read by getAppVersion, getVersionName, isScreenLocked, isDebug, dp2px
     * and px2dip.
     */
    private static Application sApp;

    public static void init(Application app){
        sApp = app;
    }

    /**
     * On API 19 and later the status bar is always made translucent, whatever status says; status
     * only turns the tint on or off, and a color of -1 skips tinting.
     */
    public static void setStatusBarTint(boolean status,Activity activity,int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true,activity);
        }
        if (color != -1) {
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            // 激活状态栏
            tintManager.setStatusBarTintEnabled(status);
            // 设置一个样式背景给状态栏
            tintManager.setStatusBarTintResource(color);
        }
    }


    @TargetApi(19)
    public static void setTranslucentStatus(boolean on,Activity activity) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // The flag is set or cleared with a bit mask, so other window flags keep their values.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 获取磁盘缓存目录
     */
    public static File getDiskCacheDir(Context context) {
        String cachePath = "";
        // Prefers the app's internal cache directory; the fixed AppConsts path is used only when
        // that is null and external storage is mounted or not removable, and otherwise cachePath
        // stays empty.
        if (context.getCacheDir() != null) {
            cachePath = context.getCacheDir().getPath();
        } else if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cachePath = AppConsts.JNI_CACHE_PATH;
        }
        // A subfolder named by the "LAN_DEVICE_LIST" preference is appended, falling back to
        // "default", which gives for example "<cache>/default".
        String subCachePath = MySharedPreference.getString("LAN_DEVICE_LIST");

        if (TextUtils.isEmpty(subCachePath)) {
            subCachePath = "default";
            MyLog.v("cache_error", "cache sub folder is error.");
        }

        cachePath = TextUtils.concat(cachePath,File.separator,subCachePath).toString();

        return new File(cachePath);
    }

    public static int getAppVersion() {
        Context context = sApp.getApplicationContext();
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns 0 when the package cannot be found.
        return 0;
    }

    public static String getVersionName() {
        Context context = sApp;
        String versionName = "";
        PackageManager pm = context.getPackageManager();
        try {
            // ---get the package info---
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getIpAddress(String host) {
        String result;
        try {
            // For a host name, InetAddress.getByName may do a DNS lookup, which Android refuses on
            // the main thread, so call this from a background thread; an unknown host yields "".
            result = InetAddress.getByName(host).getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    // 检查锁屏状态
    public static boolean isScreenLocked() {
        android.app.KeyguardManager mKeyguardManager = (KeyguardManager) sApp
                .getSystemService(Context.KEYGUARD_SERVICE);
        return mKeyguardManager.inKeyguardRestrictedInputMode();
    }

    public static String getUrl(String url, HashMap<String, String> params) {
        StringBuffer stringBuffer = null;
        // Keys and values are percent-encoded with Uri.encode; the first pair gets "?" and the
        // rest get "&", so {"a": "1 2"} turns "u" into "u?a=1%202". HashMap iteration order is
        // unspecified, so several pairs may come out in any order.
        if (params != null) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                if (stringBuffer == null) {
                    stringBuffer = new StringBuffer();
                    stringBuffer.append("?");
                } else {
                    stringBuffer.append("&");
                }
                stringBuffer.append(Uri.encode(key));
                stringBuffer.append("=");
                stringBuffer.append(Uri.encode(value));
            }
            if (stringBuffer != null) {
                url = url + stringBuffer.toString();
            }
        }
        return url;
    }

    /*
     * @description 判断软件版本
     */
    public static int getAppVersionType() {
        // Debug builds return 0; otherwise the parity of the version name's third character picks
        // the type, and a name without "." gives -1.
        String appVersion = getVersionName();
        if (CommonUtil.isDebug())
            return 0;
        if (appVersion.contains(".")) {
            // Example: "1.2.0" has '2' at index 2, code 50, which is even, so the result is 1;
            // "1.3" gives '3', code 51, so the result is 2. Because '0' has an even code, the
            // parity of the character's code equals the parity of the digit. A name containing "."
            // but shorter than three characters throws here.
            if (appVersion.toCharArray()[2] % 2 == 0) {
                return 1;
            } else {
                return 2;
            }
        } else {
            return -1;
        }
    }
    /*
         * @description 判断进程
         */
    public static boolean isAPPRunning(Context context){
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();
        for(ActivityManager.RunningAppProcessInfo info :pids)
        {
            // Every running process is logged before its name and importance are checked.
            MyLog.e("jpushcli", "app process info :"+info.processName+"app process info importance:"+ info.importance);
            // importance小于300（前台或可见）或等于400（后台）时视为当前进程在运行
            if(info.processName.equals(context.getPackageName()) && ((info.importance<300) || (info.importance==400)))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断程序是否是调试版本。
     * 
     * @return true表示调试版本，false表示发布版本。
     */
    public static boolean isDebug() {
        Context context = sApp;
        ApplicationInfo info = context.getApplicationInfo();
        // FLAG_DEBUGGABLE reflects whether the installed build is debuggable.
        return (info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    public static int dp2px( int dpVal) {
        DisplayMetrics dm = sApp.getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 1.5, 15 dp gives
        // 22.5 + 0.5 = 23 px.
        return (int) (dpVal * dm.density + 0.5f);
    }

    public static int px2dip(int pxVal) {
        DisplayMetrics dm = sApp.getResources().getDisplayMetrics();
        // Uses the same rounding in reverse: 23 px at density 1.5 gives 15.33 + 0.5, which
        // truncates to 15 dp.
        return (int) (pxVal / dm.density + 0.5);
    }

    public static String getUUID(Context mContext) {
        return "";
    }

}
