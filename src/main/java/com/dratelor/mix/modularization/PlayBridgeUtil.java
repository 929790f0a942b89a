/*
 * Static helpers that turn play requests into RouterRequests, sent through the LocalRouter to the
 * play, play2 and play3 providers. Every value travels as a string, so ints and booleans go
 * through String.valueOf and a Device is re-serialized through DeviceBridge into JSON. Each method
 * catches any exception, prints it and logs it under TAG, so callers never see a routing failure.
 * doPlaySettings sends the same settings to all three providers in turn.
 */
package com.dratelor.mix.modularization;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.SuperCommonUtils;
import com.dratelor.mix.bean.Device;
import com.spinytech.macore.MaApplication;
import com.spinytech.macore.router.LocalRouter;
import com.spinytech.macore.router.RouterRequest;

import java.util.HashMap;
import java.util.Map;

public class PlayBridgeUtil {
    private static final String TAG = "PlayBridgeUtil";


    /**
     * The play request sits in its own try, so a failure there is caught and doPlay2Settings and
     * doPlay3Settings still run afterwards.
     */
    public static void doPlaySettings(Context context, HashMap<String, String> params) {
        try {
            RouterRequest request = RouterRequest.obtain(context).provider("play").action("settings");
            // Four short keys are matched case-insensitively and renamed; any other key passes
            // through unchanged. For example, {"little":"1","x":"2"} is sent as isDebugMode=1 and
            // x=2.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String k = entry.getKey();
                if (k.equalsIgnoreCase("LITTLE")) {
                    k = "isDebugMode";
                } else if (k.equalsIgnoreCase("PlayVer2Hor")) {
                    k = "isSupportMultiScreen";
                } else if (k.equalsIgnoreCase("PlayDeviceMode")) {
                    k = "isMultiDevPlayMode";
                } else if (k.equalsIgnoreCase("DeviceScene")) {
                    k = "isSceneOn";
                }
                request.data(k, entry.getValue());
            }
            // The router comes from MaApplication's singleton, while the request is built with the
            // caller's context.
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context, request);
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
        }

        doPlay2Settings(context, params);
        doPlay3Settings(context, params);
    }

    /**
     * Uses the same key renaming as doPlaySettings but only for play2; calling it directly skips
     * play and play3.
     */
    public static void doPlay2Settings(Context context, HashMap<String, String> params) {
        try {
            RouterRequest request = RouterRequest.obtain(context).provider("play2").action("settings");
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String k = entry.getKey();
                if (k.equalsIgnoreCase("LITTLE")) {
                    k = "isDebugMode";
                } else if (k.equalsIgnoreCase("PlayVer2Hor")) {
                    k = "isSupportMultiScreen";
                } else if (k.equalsIgnoreCase("PlayDeviceMode")) {
                    k = "isMultiDevPlayMode";
                } else if (k.equalsIgnoreCase("DeviceScene")) {
                    k = "isSceneOn";
                }
                request.data(k, entry.getValue());
            }
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context, request);
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // ipc调用
    ///////////////////////////////////////////////////////////////////////////
    public static void jumpPlay(Context context, int deviceIndex, int channelIndex, boolean isConnectAll) {
        try {
            // Indices and the flag are sent as decimal strings: deviceIndex 2, channelIndex 0 and
            // true become "2", "0" and "true".
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context, RouterRequest.obtain(context).provider("play").action("startPlay").data("deviceIndex", String.valueOf(deviceIndex)).data("channelIndex", String.valueOf(channelIndex)).data("isConnectAll", String.valueOf(isConnectAll)));
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
        }
    }

    public static void jumpPlayV1(Context context, int deviceIndex, int channelIndex, boolean isConnectAll) {
        try {
            // Sends the same request as jumpPlay plus version=V1.
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context, RouterRequest.obtain(context).provider("play").action("startPlay").data("deviceIndex", String.valueOf(deviceIndex)).data("channelIndex", String.valueOf(channelIndex)).data("isConnectAll", String.valueOf(isConnectAll)).data("version", "V1"));
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
        }
    }

    public static void jumpPlay2(Context context, int deviceIndex, int channelIndex, boolean isConnectAll) {
        try {
            // Identical to jumpPlay except that the provider is play2.
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context, RouterRequest.obtain(context).provider("play2").action("startPlay").data("deviceIndex", String.valueOf(deviceIndex)).data("channelIndex", String.valueOf(channelIndex)).data("isConnectAll", String.valueOf(isConnectAll)));
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
        }
    }

    public static void jumpRemotePlay(Context context, int deviceIndex, int channelIndex, String acBuffStr, String alarmTime, boolean isSupportVIFrame) {
        try {
            // The keys shift here: deviceIndex travels as channelIndex and channelIndex as
            // channel. isAlarm is always "true" whatever the caller passes.
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context, RouterRequest.obtain(context).provider("play").action("startRemotePlay").data("channelIndex", String.valueOf(deviceIndex)).data("channel", String.valueOf(channelIndex)).data("acBuffStr", acBuffStr).data("isAlarm", "true").data("alarmTime", alarmTime).data("isSupportVIFrame", String.valueOf(isSupportVIFrame)));

            MyLog.e("SupportVIFrame", "PlayBridgeUtil：isSupportVIFrame=" + String.valueOf(isSupportVIFrame));
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
        }
    }

    public static void jumpPlayFromGuest(Context context, HashMap<String, String> params) {
        try {
            // The branch depends only on whether the key mChannelIndex exists, even if its value
            // is null. Keys absent from params come back from get as null and are passed on as
            // null.
            boolean isHasAuth = params.containsKey("mChannelIndex");
            if (isHasAuth) {
                LocalRouter.getInstance(MaApplication.getMaApplication()).route(context, RouterRequest.obtain(context).provider("play").action("startPlay").data("isLanFunction", params.get("isLanFunction")).data("isIpConn", params.get("isIpConn")).data("mFormNumber", params.get("mFormNumber")).data("mFormPort", params.get("mFormPort")).data("mFormUser", params.get("mFormUser")).data("mFormPwd", params.get("mFormPwd")).data("mChannelCount", params.get("mChannelCount")).data("mChannelIndex", params.get("mChannelIndex")));
            } else {
                LocalRouter.getInstance(MaApplication.getMaApplication()).route(context, RouterRequest.obtain(context).provider("play").action("startPlay").data("isLanFunction", params.get("isLanFunction")).data("isIpConn", params.get("isIpConn")).data("mFormNumber", params.get("mFormNumber")).data("mFormPort", params.get("mFormPort")).data("mFormUser", params.get("mFormUser")).data("mFormPwd", params.get("mFormPwd")).data("mChannelCount", params.get("mChannelCount")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
        }
    }

    public static void jumpOctPlayFromGuest(Context context, HashMap<String, String> params) {
        try {
            // Same as jumpPlayFromGuest, but routed to play2.
            boolean isHasAuth = params.containsKey("mChannelIndex");
            if (isHasAuth) {
                LocalRouter.getInstance(MaApplication.getMaApplication()).route(context, RouterRequest.obtain(context).provider("play2").action("startPlay").data("isLanFunction", params.get("isLanFunction")).data("isIpConn", params.get("isIpConn")).data("mFormNumber", params.get("mFormNumber")).data("mFormPort", params.get("mFormPort")).data("mFormUser", params.get("mFormUser")).data("mFormPwd", params.get("mFormPwd")).data("mChannelCount", params.get("mChannelCount")).data("mChannelIndex", params.get("mChannelIndex")));
            } else {
                LocalRouter.getInstance(MaApplication.getMaApplication()).route(context, RouterRequest.obtain(context).provider("play2").action("startPlay").data("isLanFunction", params.get("isLanFunction")).data("isIpConn", params.get("isIpConn")).data("mFormNumber", params.get("mFormNumber")).data("mFormPort", params.get("mFormPort")).data("mFormUser", params.get("mFormUser")).data("mFormPwd", params.get("mFormPwd")).data("mChannelCount", params.get("mChannelCount")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
        }
    }


    public static void connectDevice(Context context, Device device, int channel, int windowIndex) {
        try {
            // The round trip through JSON keeps only the Device properties that DeviceBridge
            // declares, since fastjson drops unknown keys by default. The result goes out as the
            // deviceJson string.
            DeviceBridge deviceBridge = JSON.parseObject(JSON.toJSONString(device), DeviceBridge.class);
            String deviceJson = JSON.toJSONString(deviceBridge);
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context, RouterRequest.obtain(context).provider("play").action("connect").data("channel", String.valueOf(channel)).data("windowIndex", String.valueOf(windowIndex)).data("deviceJson", deviceJson));
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
        }
    }

    /**
     * A third copy of the settings key renaming, aimed at play3; doPlaySettings calls it last.
     */
    public static void doPlay3Settings(Context context, HashMap<String, String> params) {
        try {
            RouterRequest request = RouterRequest.obtain(context).provider("play3").action("settings");
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String k = entry.getKey();
                if (k.equalsIgnoreCase("LITTLE")) {
                    k = "isDebugMode";
                } else if (k.equalsIgnoreCase("PlayVer2Hor")) {
                    k = "isSupportMultiScreen";
                } else if (k.equalsIgnoreCase("PlayDeviceMode")) {
                    k = "isMultiDevPlayMode";
                } else if (k.equalsIgnoreCase("DeviceScene")) {
                    k = "isSceneOn";
                }
                request.data(k, entry.getValue());
            }
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context, request);
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
        }

    }

    public static void jumpPlay3(Context context, String device, int deviceIndex, boolean isConnectAll) {
        try {
            // device is passed on as given, and deviceIndex is sent under the channelIndex key.
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context, RouterRequest.obtain(context).provider("play3").action("startPlay").data("device", device).data("channelIndex", String.valueOf(deviceIndex)).data("isConnectAll", String.valueOf(isConnectAll)));
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
        }
    }

    public static void jumpRemotePlay3(Context context, int deviceIndex, int channelIndex, String acBuffStr, boolean isEmpty) {
        try {
            // acBuffStr is sent as DeviceId. As in jumpRemotePlay, deviceIndex goes under
            // channelIndex and channelIndex under channel.
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context, RouterRequest.obtain(context).provider("play3").action("startRemotePlay").data("channelIndex", String.valueOf(deviceIndex)).data("channel", String.valueOf(channelIndex)).data("DeviceId", acBuffStr).data("isEmpty", String.valueOf(isEmpty)));
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
        }
    }

    public static void connectDevice3(Context context, Device device, int channel, int windowIndex) {
        try {
            DeviceBridge deviceBridge = JSON.parseObject(JSON.toJSONString(device), DeviceBridge.class);
            String deviceJson = JSON.toJSONString(deviceBridge);
            // Same conversion and keys as connectDevice, but to the play3 provider.
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context, RouterRequest.obtain(context).provider("play3").action("connect").data("channel", String.valueOf(channel)).data("windowIndex", String.valueOf(windowIndex)).data("deviceJson", deviceJson));
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
        }
    }

    public static void jumpPlayLive(Context context, String device, int channelId, String localViewName, boolean isEmpty) {
        try {
            // channelId is sent under the channelIndex key, and isEmpty is sent as "true" or
            // "false".
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context, RouterRequest.obtain(context).provider("play3").action("startPlayLive").data("device", device).data("channelIndex", String.valueOf(channelId)).data("localViewName", localViewName).data("isEmpty", String.valueOf(isEmpty)));
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
        }
    }

    public static void jumpRemotePlayBack(Context context, int deviceIndex, int channelIndex, String acBuffStr, boolean isEmpty) {
        try {
            // Builds the same request as jumpRemotePlay3, field for field.
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context, RouterRequest.obtain(context).provider("play3").action("startRemotePlay").data("channelIndex", String.valueOf(deviceIndex)).data("channel", String.valueOf(channelIndex)).data("DeviceId", acBuffStr).data("isEmpty", String.valueOf(isEmpty)));
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
        }
    }

    public static void jumpRemotePlayBack(Context context, String devicejson, boolean isEmpty) {
        try {
            // This overload sends one device JSON instead of separate indices. Its key is
            // lowercase devicejson, which differs in case from the deviceJson key used by
            // connectDevice.
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context, RouterRequest.obtain(context).provider("play3").action("startRemotePlay").data("devicejson", devicejson).data("isEmpty", String.valueOf(isEmpty)));
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
        }
    }

}
