package com.dratelor.play.modularization;

import android.content.Context;
import android.content.Intent;

import com.dratelor.mix.bean.MessageInfoResultBean;
import com.dratelor.play3.ui.JVRemotePlayActivity;
import com.spinytech.macore.MaAction;
import com.spinytech.macore.MaActionResult;

import java.util.HashMap;

/**
 * Opens the remote playback screen that the play module's live screen also opens for a device
 * without time stamps, for an alarm: the recording at acBuffStr (alarmTime) on the window
 * channelIndex, device channel channel.
 */
public class StartRemotePlayAction extends MaAction {

    @Override
    public MaActionResult invoke(Context context, HashMap<String, String> params) {
        Intent intent = new Intent(context, JVRemotePlayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        StartPlayAction.putInt(intent, "indexOfChannel", params.get("channelIndex"));
        StartPlayAction.putInt(intent, "channelOfChannel", params.get("channel"));
        intent.putExtra("isAlarm", Boolean.parseBoolean(params.get("isAlarm")));
        intent.putExtra("acBuffStr", params.get("acBuffStr"));
        // The screen plays an alarm's recording from the alarm message's path.
        MessageInfoResultBean alarm = new MessageInfoResultBean();
        alarm.setPath(params.get("acBuffStr"));
        intent.putExtra("message_info", alarm);
        intent.putExtra("alarmTime", params.get("alarmTime"));
        intent.putExtra("isSupportVIFrame", Boolean.parseBoolean(params.get("isSupportVIFrame")));
        context.startActivity(intent);
        return new MaActionResult.Builder().code(0).msg("success").data("").build();
    }

    @Override
    public boolean isAsync(Context context, HashMap<String, String> params) {
        return true;
    }
}
