package com.dratelor.play.modularization;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.spinytech.macore.MaAction;
import com.spinytech.macore.MaActionResult;

import java.util.HashMap;

/**
 * Opens the live screen of the play or play2 module (the JVPlayActivity given) with the extras it
 * reads. A device of the app's list comes as deviceIndex, channelIndex and isConnectAll; a device
 * typed in on the local network as isLanFunction, isIpConn, mFormNumber, mFormPort, mFormUser,
 * mFormPwd, mChannelCount and mChannelIndex (given to the screen as channelIndex). Keys that are
 * missing, or numbers that are not numbers, leave the screen's defaults.
 */
public class StartPlayAction extends MaAction {

    private final Class<? extends Activity> screen;

    public StartPlayAction(Class<? extends Activity> screen) {
        this.screen = screen;
    }

    @Override
    public MaActionResult invoke(Context context, HashMap<String, String> params) {
        Intent intent = new Intent(context, screen);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        putInt(intent, "deviceIndex", params.get("deviceIndex"));
        putInt(intent, "channelIndex", params.containsKey("channelIndex")
                ? params.get("channelIndex") : params.get("mChannelIndex"));
        intent.putExtra("isConnectAll", Boolean.parseBoolean(params.get("isConnectAll")));
        intent.putExtra("isLanFunction", Boolean.parseBoolean(params.get("isLanFunction")));
        intent.putExtra("isIpConn", Boolean.parseBoolean(params.get("isIpConn")));
        intent.putExtra("mFormNumber", params.get("mFormNumber"));
        putInt(intent, "mFormPort", params.get("mFormPort"));
        intent.putExtra("mFormUser", params.get("mFormUser"));
        intent.putExtra("mFormPwd", params.get("mFormPwd"));
        putInt(intent, "mChannelCount", params.get("mChannelCount"));
        context.startActivity(intent);
        return new MaActionResult.Builder().code(0).msg("success").data("").build();
    }

    @Override
    public boolean isAsync(Context context, HashMap<String, String> params) {
        return true;
    }

    static void putInt(Intent intent, String key, String value) {
        try {
            intent.putExtra(key, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            // not given
        }
    }
}
