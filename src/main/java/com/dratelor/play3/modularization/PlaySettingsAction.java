/*
 * Applies play-module configuration pushed by the host. Each known key in params updates the
 * PlaySettings singleton. Path keys are also copied into the matching PlayConsts static fields, so
 * readers of either see the same value. Absent keys leave the current value, and unknown keys are
 * ignored. The action always reports code 0 "success" and runs synchronously, since isAsync
 * returns false.
 */
package com.dratelor.play3.modularization;

import android.content.Context;

import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play3.tools.PlayConsts;
import com.spinytech.macore.MaAction;
import com.spinytech.macore.MaActionResult;

import java.util.HashMap;

/**
 * @des PlaySettingsAction
 */
public class PlaySettingsAction extends MaAction {

    @Override
    public MaActionResult invoke(Context context, HashMap<String, String> params) {
        if (params.containsKey("module")) {
            // This is the provider name that AppBridgeUtil reads back through getRequestModule and
            // addresses its requests to.
            PlaySettings.getInstance().setRequestModule(params.get("module"));
        }
        if (params.containsKey("capturePath")) {
            PlaySettings.getInstance().setCapturePath(params.get("capturePath"));
            // Both copies are written from the same parameter, so they stay in step.
            PlayConsts.CAPTURE_PATH = params.get("capturePath");
        }
        if (params.containsKey("videoPath")) {
            PlaySettings.getInstance().setVideoPath(params.get("videoPath"));
            PlayConsts.VIDEO_PATH = params.get("videoPath");
        }
        if (params.containsKey("videoDownloadPath")) {
            PlaySettings.getInstance().setVideoDownloadPath(params.get("videoDownloadPath"));
            PlayConsts.DOWNLOAD_VIDEO_PATH = params.get("videoDownloadPath");
        }
        if (params.containsKey("scenePath")) {
            PlaySettings.getInstance().setScenePath(params.get("scenePath"));
            PlayConsts.SCENE_PATH = params.get("scenePath");
        }
        if (params.containsKey("isDebugMode")) {
            // Boolean.parseBoolean gives true only for "true" in any case. A present key with any
            // other text, or a null value, turns the setting off.
            boolean isDebugMode = Boolean.parseBoolean(params.get("isDebugMode"));
            PlaySettings.getInstance().setDebugMode(isDebugMode);
        }
        if (params.containsKey("isSupportMultiScreen")) {
            boolean isSupportMultiScreen = Boolean.parseBoolean(params.get("isSupportMultiScreen"));
            PlaySettings.getInstance().setSupportMultiScreen(isSupportMultiScreen);
        }
        if (params.containsKey("isMultiDevPlayMode")) {
            // Inverted: "true" here turns single-device play mode off, and any other value turns
            // it on.
            boolean isNoSingleDevPlay = Boolean.parseBoolean(params.get("isMultiDevPlayMode"));
            PlaySettings.getInstance().setSingleDevPlayMode(!isNoSingleDevPlay);
        }
        if (params.containsKey("isSceneOn")) {
            boolean isSceneOn = Boolean.parseBoolean(params.get("isSceneOn"));
            PlaySettings.getInstance().setSceneOn(isSceneOn);
        }
        if (params.containsKey("isAlarmSoundOn")) {
            boolean isAlarmSoundOn = Boolean.parseBoolean(params.get("isAlarmSoundOn"));
            PlaySettings.getInstance().setAlarmSoundOn(isAlarmSoundOn);
        }
        if (params.containsKey("isAlarmVibrate")) {
            boolean isAlarmVibrate = Boolean.parseBoolean(params.get("isAlarmVibrate"));
            PlaySettings.getInstance().setAlarmVibrate(isAlarmVibrate);
        }
        // The key starts with a capital A, unlike the others; map lookups are case-sensitive.
        if (params.containsKey("AlarmSoundUrl")) {
            PlaySettings.getInstance().setAlarmSoundUrl(params.get("AlarmSoundUrl"));
        }
        if (params.containsKey("isApEnable")) {
            boolean isApEnable = Boolean.parseBoolean(params.get("isApEnable"));
            PlaySettings.getInstance().setApEnable(isApEnable);
        }
        return new MaActionResult.Builder().code(0).msg("success").data("").build();
    }

    @Override
    public boolean isAsync(Context context, HashMap<String, String> params) {
        // false: the host waits for these settings to be applied.
        return false;
    }
}
