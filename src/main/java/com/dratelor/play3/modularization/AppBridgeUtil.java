/*
 * Connects the play module to a host module through the shared LocalRouter. Each request names the
 * provider held in PlaySettings (the LAN credential change always uses "app"), an action of
 * "devices" or "settings", and for settings an "operation" key. The device list is cached in a
 * static field: getDeviceList fills it from the router once, the guid and full-number lookups read
 * it, and clearDevices or setDeviceList replace it. Calls that need the reply hand the response to
 * BackgroundHandler: getData is read in doInBackground, and onFinish treats code 1 as failure and
 * any other code as success. Other calls ignore the reply, and every route failure is logged and
 * swallowed.
 */
package com.dratelor.play3.modularization;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.utils.BackgroundHandler;
import com.dratelor.base.utils.SimpleTask;
import com.dratelor.base.utils.SuperCommonUtils;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play3.base.BaseActivity;
import com.dratelor.play3.bean.Device;
import com.dratelor.play3.devsettings.JVDevSettingsVersionActivity;
import com.dratelor.mix.bean.ThirdAlarmDev;
import com.dratelor.play3.ui.JVPlayActivity;
import com.spinytech.macore.MaApplication;
import com.spinytech.macore.router.LocalRouter;
import com.spinytech.macore.router.RouterRequest;
import com.spinytech.macore.router.RouterResponse;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @des AppBridgeUtil
 */
public class AppBridgeUtil {

    /**
     * Shared device cache; null means not loaded yet. The lookups below only read it, and only
     * getDeviceList fills it from the router.
     */
    private static List<Device> sDeviceList = null;

    /**
     * Tag passed to SuperCommonUtils.printError with each caught exception.
     */
    private static final String TAG = "AppBridgeUtil";

    /**
     * 请求设备列表
     *
     * @param context
     */
    public static List<Device> getDeviceList(Context context) {
        // A loaded list is returned as it is, even when empty, so a new "devices" request happens
        // only after clearDevices or setDeviceList(null).
        if (sDeviceList != null) {
            return AppBridgeUtil.sDeviceList;
        }
        try {
            // Asks the configured host module for its devices, sending the current play version
            // and an empty guid.
            RouterResponse result = LocalRouter.getInstance(MaApplication.getMaApplication()).route(context,
                    RouterRequest.obtain(context)
                            .provider(PlaySettings.getInstance().getRequestModule())
                            .action("devices")
                            .data("version", PlaySettings.getInstance().getVersion())
                            .data("guid", "")
            );
            // Empty data, or an exception anywhere in the try, leaves the cache null, so the next
            // call routes again and this call returns null.
            if (!TextUtils.isEmpty(result.getData())) {
                AppBridgeUtil.sDeviceList = JSON.parseArray(result.getData(), Device.class);
                // If parsing gives null, an empty list is cached instead, so this call returns
                // non-null and later calls do not route again.
                if (sDeviceList == null) {
                    sDeviceList = new ArrayList<>();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
        }
        // May be null when the route failed or returned no data; callers must check.
        return AppBridgeUtil.sDeviceList;
    }

    /**
     * Empties the list in place before dropping it, so any caller still holding the old list sees
     * it become empty.
     */
    public static void clearDevices() {
        if (sDeviceList != null) {
            sDeviceList.clear();
            sDeviceList = null;
        }
    }

    /**
     * clearDevices runs first. Passing the list that is already cached therefore empties it before
     * it is stored. Passing null leaves the cache unloaded.
     */
    public static void setDeviceList(List<Device> deviceList) {
        clearDevices();
        sDeviceList = deviceList;
    }

    /**
     * 根据id获取比较是否是同一个设备
     */
    public static Device getDeviceByGuid(String guid) {

        Device device;
        // An unloaded or empty cache gives null without looping.
        if (sDeviceList == null || sDeviceList.size() == 0) {
            return null;
        }
        int size = sDeviceList.size();
        for (int i = 0; i < size; i++) {
            device = sDeviceList.get(i);
            // Matches on getGuid with the null-safe TextUtils.equals and returns the first match.
            if (TextUtils.equals(device.getGuid(), guid)) {
                return device;
            }
        }
        return null;
    }

    /**
     * Returns the position of the first device whose getFullNo equals guid, ignoring case (not
     * getGuid as in getDeviceByGuid), or -1 if none. guid must be non-null when the cache has
     * entries, because equalsIgnoreCase is called on it.
     */
    public static int getIndexByGuid(String guid) {
        int index = -1;
        if (sDeviceList == null || sDeviceList.size() == 0) {
            return index;
        }
        for (int i = 0; i < sDeviceList.size(); i++) {
            if (guid.equalsIgnoreCase(sDeviceList.get(i).getFullNo())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 修改用户名密码
     *
     * @param context
     * @param device
     * @param user
     * @param pwd
     */
    public static void modifyDeviceUserPwd(Context context, final Device device, final String user, final String pwd) {
        // context must be a BaseActivity; any other context throws ClassCastException here,
        // outside the try and before any dialog.
        final BaseActivity activity = (BaseActivity) context;
        // The saving dialog is dismissed on every later path: in onFinish, or in the catch below
        // if routing throws.
        activity.createDialog(R.string.dialog_saveing, false);
        try {
            // Sends operation "modify", addressing the device by its full number. The LAN-AP flag
            // goes as the text "true" or "false".
            final RouterResponse response = LocalRouter.getInstance(MaApplication.getMaApplication()).route(context,
                    RouterRequest.obtain(context)
                            .provider(PlaySettings.getInstance().getRequestModule())
                            .action("settings")
                            .data("operation", "modify")
                            .data("guid", device.getFullNo())
                            .data("user", user)
                            .data("pwd", pwd)
                            .data("isFromLanApConnect", device.isFromLanApConnect() ? "true" : "false")
            );
            // getData is read off the UI thread, and onFinish then acts on the code and message.
            BackgroundHandler.execute(new SimpleTask() {
                @Override
                public void doInBackground() {
                    try {
                        // The value is discarded; onFinish reads only the code and message.
                        response.getData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish(boolean result) {
                    try {
                        int code = response.getCode();
                        // Code 1 shows the host's message and leaves the device unchanged. Any
                        // other code stores the new user and password on the passed Device and
                        // notifies the activity with event 4363.
                        if (code == 1) {
                            ToastUtils.show(activity, response.getMessage());
                        } else {
                            device.setUser(user);
                            device.setPwd(pwd);
                            activity.onNotify(4363, 0, 0, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Outside the inner try, so the dialog closes even when handling the response
                    // throws.
                    activity.dismissDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // The task was never scheduled, so the dialog must be closed here.
            SuperCommonUtils.printError(TAG, e);
            activity.dismissDialog();
        }
    }

    /**
     * 修改用户名密码 局域网
     *
     * @param context
     * @param device
     * @param user
     * @param pwd
     */
    public static void modifyLanDeviceUserPwd(Context context, final Device device, final String user, final String pwd) {
        // Same flow as modifyDeviceUserPwd, except the provider is fixed to "app", the operation
        // is "modifyLan", and the device is addressed by IP instead of full number.
        final BaseActivity activity = (BaseActivity) context;
        activity.createDialog(R.string.dialog_saveing, false);
        try {
            // Unlike the other requests, this one ignores the configured request module.
            final RouterResponse response = LocalRouter.getInstance(MaApplication.getMaApplication()).route(context,
                    RouterRequest.obtain(context)
                            .provider("app")
                            .action("settings")
                            .data("operation", "modifyLan")
                            .data("ip", device.getIp())
                            .data("user", user)
                            .data("pwd", pwd)
                            .data("isFromLanApConnect", device.isFromLanApConnect() ? "true" : "false")
            );
            BackgroundHandler.execute(new SimpleTask() {
                @Override
                public void doInBackground() {
                    try {
                        response.getData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish(boolean result) {
                    try {
                        int code = response.getCode();
                        if (code == 1) {
                            ToastUtils.show(activity, response.getMessage());
                        } else {
                            device.setUser(user);
                            device.setPwd(pwd);
                            activity.onNotify(4363, 0, 0, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.dismissDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
            activity.dismissDialog();
        }
    }

    /**
     * 设备信息-版本检查升级
     *
     * @param context
     * @param version 当前版本号
     * @param type
     * @param product
     */
    public static void checkDeviceUpdate(Context context, final String version, final int type, final int product) {
        // The guest module gets a toast and no request, before the cast or dialog below.
        if (PlaySettings.getInstance().isFromGuestModule()) {
            ToastUtils.show(context, R.string.guest_not_support_func);
            return;
        }
        // context must be a JVDevSettingsVersionActivity; otherwise a ClassCastException is thrown
        // outside the try.
        final JVDevSettingsVersionActivity activity = (JVDevSettingsVersionActivity) context;
        activity.createDialog("", false);
        try {
            // Sends the current version, type and product; the numbers go as decimal strings.
            final RouterResponse response = LocalRouter.getInstance(MaApplication.getMaApplication()).route(context,
                    RouterRequest.obtain(context)
                            .provider(PlaySettings.getInstance().getRequestModule())
                            .action("settings")
                            .data("operation", "update")
                            .data("softVersion", version)
                            .data("type", String.valueOf(type))
                            .data("product", String.valueOf(product))
            );
            BackgroundHandler.execute(new SimpleTask() {
                @Override
                public void doInBackground() {
                    try {
                        response.getData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish(boolean result) {
                    try {
                        int code = response.getCode();
                        if (code == 1) {
                            //失败
                            ToastUtils.show(activity, response.getMessage());
                        } else {
                            // On success, data holds the newest version string; it is compared
                            // with the current version below.
                            String data = response.getData();
                            if (TextUtils.isEmpty(data)) {
                                ToastUtils.show(activity, R.string.devset_version_null);
                            } else {
                                // Versions are compared part by part, numbers by value. A returned
                                // version at or before the current one is reported as already
                                // latest.
                                if (compareVersion(data, version) <= 0) {
                                    ToastUtils.show(activity, R.string.devset_version_latest);
                                } else {
                                    // The response object is expected to be a JSONObject. A failed
                                    // cast is caught below, and the dialog still closes.
                                    JSONObject updateInfoObj = (JSONObject) response.getObject();
                                    activity.showUpdate(updateInfoObj);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.dismissDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
            activity.dismissDialog();
        }
    }

    /**
     * Compares two versions part by part between the dots; parts of digits by their value, so
     * "1.10" comes after "1.9", other parts as text. A missing part counts as "0".
     */
    private static int compareVersion(String left, String right) {
        // Example: "1.10" against "1.9" splits into [1,10] and [1,9]; 1 equals 1, then 10 > 9 as
        // numbers gives a positive result. "1.2" against "1.2.0" pads the shorter side with "0"
        // and gives 0. BigInteger handles digit parts of any length without overflow. Only the
        // sign of the result is meaningful.
        String[] leftParts = left.split("\\.");
        String[] rightParts = right.split("\\.");
        for (int i = 0; i < Math.max(leftParts.length, rightParts.length); i++) {
            String l = i < leftParts.length ? leftParts[i] : "0";
            String r = i < rightParts.length ? rightParts[i] : "0";
            // When either part has a non-digit, both are compared as text. So "10" against "9a"
            // compares '1' with '9' and comes out lower.
            int result = l.matches("\\d+") && r.matches("\\d+")
                    ? new BigInteger(l).compareTo(new BigInteger(r)) : l.compareTo(r);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    /**
     * 通知App添加第三方设备信息
     *
     * @param context
     * @param deviceGuid
     * @param list
     */
    public static void setThirdDevices(Context context, String deviceGuid, ArrayList<ThirdAlarmDev> list) {
        // Serialized before the try, so a failure here is not caught by this method.
        String listJson = JSON.toJSONString(list);
        try {
            // The response is ignored; the host only learns of the list.
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context,
                    RouterRequest.obtain(context)
                            .provider(PlaySettings.getInstance().getRequestModule())
                            .action("settings")
                            .data("operation", "thirdDevices")
                            .data("guid", deviceGuid)
                            .data("list", listJson)
            );
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
        }
    }

    /**
     * 通知App跳转到web页面
     *
     * @param context
     * @param deviceInfo
     */
    public static void jumpWebPage(Context context, HashMap<String, String> deviceInfo) {
        // Every entry of deviceInfo is copied as a data key next to the operation. A null map
        // throws inside the try and is only logged.
        try {
            RouterRequest request = RouterRequest.obtain(context);
            request.provider(PlaySettings.getInstance().getRequestModule()).action("settings");
            request.data("operation", "jumpWebPage");
            for (Map.Entry<String, String> m : deviceInfo.entrySet()) {
                request.data(m.getKey(), m.getValue());
            }
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context, request);
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
        }
    }

    /**
     * 通知App修改已读的报警信息
     *
     * @param context
     * @param guid
     * @param aguids
     */
    public static void updateAlarmMsgState(Context context, String guid, final List<String> aguids) {
        // The list is serialized here; the same list object is cleared later if the host reports
        // success.
        String listJson = JSON.toJSONString(aguids);
        try {
            final RouterResponse response = LocalRouter.getInstance(MaApplication.getMaApplication()).route(context,
                    RouterRequest.obtain(context)
                            .provider(PlaySettings.getInstance().getRequestModule())
                            .action("settings")
                            .data("operation", "updateAlarmMsgState")
                            .data("guid", guid)
                            .data("list", listJson)
            );
            // No dialog is shown here; the result only affects the caller's list.
            BackgroundHandler.execute(new SimpleTask() {
                @Override
                public void doInBackground() {
                    try {
                        response.getData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish(boolean result) {
                    try {
                        int code = response.getCode();
                        // Any code other than 1 empties aguids in place. This happens in onFinish,
                        // after this method has returned, so the caller's list changes later.
                        if (code != 1) {
                            //成功
                            aguids.clear();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
        }
    }

    /**
     * 通知App更新设备使用率
     *
     * @param context
     * @param deviceIndex
     */
    public static void updateDeviceUseRate(Context context, int deviceIndex) {
        // Sends the device index as a decimal string, together with the play version.
        try {
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context,
                    RouterRequest.obtain(context)
                            .provider(PlaySettings.getInstance().getRequestModule())
                            .action("settings")
                            .data("operation", "updateDeviceUseRate")
                            .data("version", PlaySettings.getInstance().getVersion())
                            .data("deviceIndex", String.valueOf(deviceIndex))
            );
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
        }
    }

    /**
     * 用户被他人挤下线
     *
     * @param context
     */
    public static void handleCombatKick(Context context) {
        // Tells the host that this user was pushed offline; the operation carries no other data.
        try {
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context,
                    RouterRequest.obtain(context)
                            .provider(PlaySettings.getInstance().getRequestModule())
                            .action("settings")
                            .data("operation", "combatkick")
            );
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
        }
    }

    /**
     * Asks the host module to log out; the response is ignored.
     */
    public static void loginOut(Context context) {
        try {
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context,
                    RouterRequest.obtain(context)
                            .provider(PlaySettings.getInstance().getRequestModule())
                            .action("settings")
                            .data("operation", "logout")
            );
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
        }
    }

}
