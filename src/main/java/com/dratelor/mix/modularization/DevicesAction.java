/*
 * Answers a router action from another process. When the request has no guid, it serializes
 * DeviceUtil's device list and parses it back as DeviceBridge objects. It then returns that
 * re-serialized JSON array, so the reply takes DeviceBridge's shape rather than the original
 * device class's.
 */
package com.dratelor.mix.modularization;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dratelor.mix.util.DeviceUtil;
import com.spinytech.macore.MaAction;
import com.spinytech.macore.MaActionResult;

import java.util.HashMap;
import java.util.List;

public class DevicesAction extends MaAction {
    @Override
    public MaActionResult invoke(Context context, HashMap<String, String> requestData) {
        // 接受并处理其它进程Action的调用
        MaActionResult.Builder resultBuilder = new MaActionResult.Builder();
        String deviceStr = requestData.get("guid");
        // When guid is present, neither code nor data is set and the builder is built as it
        // stands.
        if (TextUtils.isEmpty(deviceStr)) {
            String deviceList = JSON.toJSONString(DeviceUtil.getDeviceList());
            // Success is code 0 with the JSON array as data; an empty serialization gives code 1
            // with empty data.
            if (!TextUtils.isEmpty(deviceList)) {
                List<DeviceBridge> deviceBridges = JSON.parseArray(deviceList, DeviceBridge.class);
                String deviceBridgesList = JSON.toJSONString(deviceBridges);
                resultBuilder.code(0);
                resultBuilder.data(deviceBridgesList);
            } else {
                resultBuilder.code(1);
                resultBuilder.data("");
            }
        }

        return resultBuilder.build();
    }

    @Override
    public boolean isAsync(Context context, HashMap<String, String> requestData) {
        // 返回false表示同步执行
        return false;
    }
}
