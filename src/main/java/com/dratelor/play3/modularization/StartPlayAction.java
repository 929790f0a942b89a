/*
 * Router action that opens JVPlayActivity. It passes on the device string unchanged, the parsed
 * channel index and the connect-all flag. FLAG_ACTIVITY_SINGLE_TOP reuses an existing
 * JVPlayActivity at the top of the stack instead of stacking a new one.
 */
package com.dratelor.play3.modularization;

import android.content.Context;
import android.content.Intent;

import com.dratelor.play3.ui.JVPlayActivity;
import com.spinytech.macore.MaAction;
import com.spinytech.macore.MaActionResult;

import java.util.HashMap;

/**
 * @des StartPlayAction
 */
public class StartPlayAction extends MaAction {

    @Override
    public MaActionResult invoke(Context context, HashMap<String, String> params) {
        Intent intent = new Intent(context, JVPlayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("device", params.get("device"));
        // A missing or non-numeric channelIndex throws NumberFormatException before the activity
        // starts.
        int channelIndex = Integer.parseInt(params.get("channelIndex"));
        intent.putExtra("channelIndex", channelIndex);
        // A missing or non-"true" value gives false.
        boolean isConnect = Boolean.parseBoolean(params.get("isConnectAll"));
        intent.putExtra("isConnectAll", isConnect);
        context.startActivity(intent);
        return new MaActionResult.Builder().code(0).msg("success").data("").build();
    }

    @Override
    public boolean isAsync(Context context, HashMap<String, String> params) {
        return true;
    }
}
