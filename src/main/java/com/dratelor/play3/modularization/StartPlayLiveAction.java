/*
 * Router action that opens JVPlayLiveNewActivity as single-top. It passes on the device string and
 * local view name unchanged, together with the parsed channel index and empty flag, then reports
 * success.
 */
package com.dratelor.play3.modularization;

import android.content.Context;
import android.content.Intent;

import com.dratelor.play3.ui.JVPlayLiveNewActivity;
import com.spinytech.macore.MaAction;
import com.spinytech.macore.MaActionResult;

import java.util.HashMap;

/**
 * @des StartPlayLiveAction
 */
public class StartPlayLiveAction extends MaAction {

    @Override
    public MaActionResult invoke(Context context, HashMap<String, String> params) {
        Intent intent = new Intent(context, JVPlayLiveNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("device", params.get("device"));
        // A missing or non-numeric channelIndex throws NumberFormatException, and no activity is
        // started.
        int channelIndex = Integer.parseInt(params.get("channelIndex"));
        intent.putExtra("channelIndex", channelIndex);
        String localViewName = params.get("localViewName");
        intent.putExtra("localViewName", localViewName);
        // Any value other than "true" in any case, including a missing key, gives false.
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
