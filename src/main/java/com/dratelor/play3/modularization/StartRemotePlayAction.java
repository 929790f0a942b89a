/*
 * Router action that opens JVNewRemotePlayActivity as single-top. It passes on the device JSON and
 * the parsed empty flag, and always reports success once the start call returns.
 */
package com.dratelor.play3.modularization;

import android.content.Context;
import android.content.Intent;

import com.dratelor.play3.ui.JVNewRemotePlayActivity;
import com.spinytech.macore.MaAction;
import com.spinytech.macore.MaActionResult;

import java.util.HashMap;

/**
 * @des StartRemotePlayAction
 */
public class StartRemotePlayAction extends MaAction {

    @Override
    public MaActionResult invoke(Context context, HashMap<String, String> params) {
        Intent intent = new Intent(context, JVNewRemotePlayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The key is the lowercase "devicejson", unlike "deviceJson" in ConnectDeviceAction and
        // "device" in the other start actions.
        intent.putExtra("devicejson", params.get("devicejson"));
        boolean isEmpty = Boolean.parseBoolean(params.get("isEmpty"));
        intent.putExtra("isEmpty", isEmpty);
        context.startActivity(intent);
        return new MaActionResult.Builder().code(0).msg("success").data("").build();
    }

    @Override
    public boolean isAsync(Context context, HashMap<String, String> params) {
        return true;
    }
}
