/*
 * Router action that connects one device in a play window. It parses the window index, channel and
 * device JSON from the parameters and hands them to PlayUtil.connectDevice. It then reports code 0
 * "success" with empty data; isAsync is true.
 */
package com.dratelor.play3.modularization;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dratelor.play3.bean.Device;
import com.dratelor.play3.tools.PlayUtil;
import com.spinytech.macore.MaAction;
import com.spinytech.macore.MaActionResult;

import java.util.HashMap;

/**
 * @des ConnectDeviceAction
 */
public class ConnectDeviceAction extends MaAction{

    @Override
    public MaActionResult invoke(Context context, HashMap<String, String> params) {
        // parseInt throws NumberFormatException for a missing or non-numeric value, and nothing
        // here catches it.
        int winIndex = Integer.parseInt(params.get("windowIndex"));
        int channel = Integer.parseInt(params.get("channel"));
        Device device = JSON.parseObject(params.get("deviceJson"),Device.class);
        PlayUtil.connectDevice(winIndex, channel, device);
        return new MaActionResult.Builder().code(0).msg("success").data("").build();
    }

    @Override
    public boolean isAsync(Context context, HashMap<String, String> params) {
        return true;
    }
}
