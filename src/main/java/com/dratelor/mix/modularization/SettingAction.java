/*
 * Handles settings requests from the router. invoke picks a private handler from the "operation"
 * parameter, ignoring case, and returns that handler's MaActionResult. Three paths clear
 * isTaskFinish and then block in waitTaskFinish on mTaskLock until notifyWaitThread sets the flag
 * and wakes them: device password change outside the LAN AP path, device update check, and alarm
 * message state. The LAN AP password path keeps a guid-to-password map as JSON in shared
 * preferences. Restart and logout relaunch MainActivity, and the other handlers return code 0
 * without waiting.
 */
package com.dratelor.mix.modularization;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dratelor.base.bean.MsgEvent;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.mix.main.MainActivity;
import com.dratelor.mix.util.DeviceUtil;
import com.spinytech.macore.MaAction;
import com.spinytech.macore.MaActionResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SettingAction extends MaAction {

    /**
     * Monitor shared by waitTaskFinish and notifyWaitThread; every read and write of the flag
     * inside those two methods holds it.
     */
    private final Object mTaskLock = new Object();
    /**
     * Completion flag: handlers set it false before waiting, and only notifyWaitThread sets it
     * true.
     */
    private boolean isTaskFinish;

    @Override
    public MaActionResult invoke(Context context, HashMap<String, String> params) {
        // Matching uses equalsIgnoreCase, so "Modify" and "MODIFY" both reach modifyPwd.
        String operation = params.get("operation");
        if (operation.equalsIgnoreCase("modify")) {
            return modifyPwd(params);
        } else if (operation.equalsIgnoreCase("modifyLan")) {
            return modifyLanPwd(params);
        } else if (operation.equalsIgnoreCase("update")) {
            return checkDeviceUpdate(params);
        } else if (operation.equalsIgnoreCase("thirdDevices")) {
            return updateThirdDevices(params.get("guid"), params.get("list"));
        } else if (operation.equalsIgnoreCase("jumpWebPage")) {
            return jumpWebpage(context, params.get("url"), params.get("title"));
        } else if (operation.equalsIgnoreCase("updateAlarmMsgState")) {
            return updateAlarmMsgState(params.get("guid"), params.get("list"));
        } else if (operation.equalsIgnoreCase("updateDeviceUseRate")) {
            // Integer.parseInt throws NumberFormatException when deviceIndex is missing or not a
            // number, for example "abc".
            return updateDeviceUseRate(params, Integer.parseInt(params.get("deviceIndex")));
        } else if (operation.equalsIgnoreCase("combatkick")) {
            return handleCombatKick();
        } else if (operation.equalsIgnoreCase("exitApp")) {
            return exitApp();
        } else if (operation.equalsIgnoreCase("restartApp")) {
            return restartApp(context);
        } else if (operation.equalsIgnoreCase("logout")) {
            return logout(context);
        } else if(operation.equalsIgnoreCase("checkAppUpdate")) {
            return checkAppUpdate(context);
        }
        // An operation that matches none of the branches above gets result code 1 instead of 0.
        MaActionResult.Builder builder = new MaActionResult.Builder();
        return builder.code(1).build();
    }

    /**
     * Reports true for every operation, including the ones that block in waitTaskFinish.
     */
    @Override
    public boolean isAsync(Context context, HashMap<String, String> params) {
        return true;
    }

    /**
     * 修改设备网络连接密码
     * @param params
     * @return
     */
    private MaActionResult modifyPwd(HashMap<String, String> params) {
        final MaActionResult.Builder builder = new MaActionResult.Builder();
        final String guid = params.get("guid");
        final String user = params.get("user");
        final String pwd = params.get("pwd");
        // Only the exact string "true" selects the LAN AP branch; any other value, or no key at
        // all, falls through to the blocking wait.
        if (params.containsKey("isFromLanApConnect") && params.get("isFromLanApConnect").equals("true")) {
            Map<String, String> pwdMap = null;
            // An empty or missing preference leaves pwdMap null, and it is replaced by an empty
            // HashMap below.
            if (!TextUtils.isEmpty(MySharedPreference.getString("ap_device_pwd_map"))) {
                pwdMap = JSON.parseObject(MySharedPreference.getString("ap_device_pwd_map"), new TypeReference<Map<String, String>>() {
                });
            }
            if (pwdMap == null) {
                pwdMap = new HashMap<String, String>();
            }
            // Writing the same guid again overwrites its earlier password, so each device keeps
            // one stored entry.
            pwdMap.put(guid, pwd);
            MySharedPreference.putString("ap_device_pwd_map", JSON.toJSONString(pwdMap));
            MySharedPreference.getString("ap_device_pwd_map");
            builder.code(0);
            return builder.build();
        } else {
            // The flag is cleared before waiting so that a completion left over from an earlier
            // request cannot end this wait early.
            isTaskFinish = false;
            waitTaskFinish();
            return builder.build();
        }
    }

    /**
     * 修改局域网下设备连接密码
     * @param params
     * @return
     */
    private MaActionResult modifyLanPwd(HashMap<String, String> params) {
        String ip = params.get("ip");
        String user = params.get("user");
        String pwd = params.get("pwd");
        // The device is addressed by IP here instead of guid, and the result is code 0 whatever
        // this call does.
        DeviceUtil.modifyDeviceInfo(ip, user, pwd);
        MaActionResult.Builder builder = new MaActionResult.Builder();
        builder.code(0);
        return builder.build();
    }

    /**
     * 检测设备是否需要升级
     * @param params
     * @return
     */
    private MaActionResult checkDeviceUpdate(HashMap<String,String> params) {
        // Same clear-then-wait pattern as modifyPwd; the builder gets no code or data before it is
        // built.
        isTaskFinish = false;
        MaActionResult.Builder builder = new MaActionResult.Builder();
        waitTaskFinish();
        return builder.build();
    }

    /**
     * 更新智能外设（包括移动侦测、模式、防区、插警报器、录像计划等）
     * @param guid
     * @param list
     * @return
     */
    private MaActionResult updateThirdDevices(String guid, String list) {
        MaActionResult.Builder builder = new MaActionResult.Builder();
        builder.code(0);
        return builder.build();
    }

    /**
     * 跳转网页统一使用此方法
     *
     * @param context
     * @param url
     * @return
     */
    private MaActionResult jumpWebpage(Context context, String url, String title) {
        MaActionResult.Builder builder = new MaActionResult.Builder();
        builder.code(0);
        return builder.build();
    }

    /**
     * 更新告警消息未查看状态
     * @param guid
     * @param list
     * @return
     */
    private MaActionResult updateAlarmMsgState(String guid, String list) {
        isTaskFinish = false;
        final MaActionResult.Builder builder = new MaActionResult.Builder();
        // Posts a MsgEvent of type 2 with this guid on the default EventBus before parsing the
        // list.
        MsgEvent event = new MsgEvent(2);
        event.setGuid(guid);
        EventBus.getDefault().post(event);

        // list is expected to be a JSON array of strings, for example ["a","b"], which parses to
        // two elements.
        List<String> dataList = JSON.parseArray(list, String.class);

        // Copies the parsed list element by element into an array of the same length; an empty
        // JSON array gives a zero-length array.
        String[] alarmMsgArray = new String[dataList.size()];
        for (int i = 0, size = dataList.size(); i < size; i++) {
            alarmMsgArray[i] = dataList.get(i);
        }
        // Returns only after notifyWaitThread sets the flag.
        waitTaskFinish();
        return builder.build();
    }

    /**
     * 更新设备使用率
     * @param params
     * @param deviceIndex
     * @return
     */
    private MaActionResult updateDeviceUseRate(HashMap<String, String> params, int deviceIndex) {
        MaActionResult.Builder builder = new MaActionResult.Builder();
        builder.code(0);
        return builder.build();
    }

    /**
     * 处理在线跳多前的提醒框
     */
    private MaActionResult handleCombatKick() {
        MaActionResult.Builder builder = new MaActionResult.Builder();
        builder.code(0);
        return builder.build();
    }

    private MaActionResult exitApp() {
        MaActionResult.Builder builder = new MaActionResult.Builder();
        builder.code(0);
        return builder.build();
    }

    /**
     * 重启客户端统一使用此方法
     * @param context
     * @return
     */
    private MaActionResult restartApp(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets a non-Activity context start the activity, and CLEAR_TASK removes the
        // existing task so MainActivity becomes its only root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        MaActionResult.Builder builder = new MaActionResult.Builder();
        builder.code(0);
        return builder.build();
    }

    /**
     * 退出统一使用此方法
     * @param context
     * @return
     */
    private MaActionResult logout(Context context) {
        // The login flag is cleared before MainActivity starts, so the relaunched screen sees the
        // logged-out state.
        MySharedPreference.putBoolean("LOGIN_STATE", false);

        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        // CLEAR_TOP finishes the activities above an existing MainActivity in its task instead of
        // stacking a new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        MaActionResult.Builder builder = new MaActionResult.Builder();
        builder.code(0);
        builder.data("");
        return builder.build();
    }

    /**
     * 检测客户端更新统一使用此方法
     * @param context
     * @return
     */
    @Deprecated
    private MaActionResult checkAppUpdate(Context context) {
        MaActionResult.Builder builder = new MaActionResult.Builder();
        builder.code(0);
        builder.data("");
        return builder.build();
    }

    private void notifyWaitThread() {
        // Sets the flag and wakes the waiters while holding the lock, so a waiter cannot miss the
        // change between its check and its wait.
        synchronized (mTaskLock) {
            isTaskFinish = true;
            mTaskLock.notifyAll();
        }
    }

    private void waitTaskFinish() {
        synchronized (mTaskLock) {
            // The loop re-checks the flag after each wakeup, so spurious wakeups do not end the
            // wait.
            while (!isTaskFinish) {
                try {
                    mTaskLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
