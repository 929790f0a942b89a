/*
 * Builds device commands as Gson-serialised JSON payloads, pushes them through
 * AppImpl.pushDeviceCommand and turns the server reply into an RxJava Observable. checkRemoteData
 * asks for one day's recording list and hands off to sendOrder, which emits the record list or
 * null. playRecord sends a playback control command through playControl, which emits true or
 * false. Both senders wrap the command string in a "param" map together with the session read from
 * shared preferences. They treat reply code 1000 as success and 4001 as an expired login that
 * calls AppBridgeUtil.loginOut.
 */
package com.dratelor.play3.tools;

import android.content.Context;

import com.google.gson.Gson;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.mix.retrofit.impl.AppImpl;
import com.dratelor.mix.retrofit.request.BaseRequestParam;
import com.dratelor.mix.retrofit.request.ResponseData;
import com.dratelor.play3.bean.RemoteRecordBean;
import com.dratelor.play3.bean.RequestPushReq;
import com.dratelor.play3.bean.RequestRemoteList;
import com.dratelor.play3.bean.ResponsePlayControl;
import com.dratelor.play3.bean.ResponseRemoteListResult;
import com.dratelor.play3.modularization.AppBridgeUtil;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class NewPlayUtil {

    private static final String TAG = "NewPlayUtil";

    /**
     * Queries recordings for the given channel on one calendar day; the returned Observable emits
     * the list, or null when the reply has no records or fails. currentId is used as the target
     * device only when isStorage is true.
     */
    public static Observable<List<RemoteRecordBean>> checkRemoteData(Context context, String deviceId, int deviceType, int channel, int year, int month, int day, boolean isStorage, String currentId) {

        StringBuffer beginCalendar = new StringBuffer();
        StringBuffer endCalendar = new StringBuffer();

        beginCalendar.append(year);
        endCalendar.append(year);

        // Times are built as yyyyMMddHHmmss strings: a month of 3 and a day of 7 are zero-padded
        // to "03" and "07", then "000000" and "235959" are appended so the range covers the whole
        // day.
        if (month < 10) {
            beginCalendar.append(0);
            beginCalendar.append(month);
            endCalendar.append(0);
            endCalendar.append(month);
        } else {
            beginCalendar.append(month);
            endCalendar.append(month);
        }

        if (day < 10) {
            beginCalendar.append(0);
            beginCalendar.append(day);
            endCalendar.append(0);
            endCalendar.append(day);
        } else {
            beginCalendar.append(day);
            endCalendar.append(day);
        }
        beginCalendar.append("000000");
        endCalendar.append("235959");
        MyLog.e(TAG,
                "checkRemoteData-startTime=" + beginCalendar + "   endTime=" + endCalendar);

        RequestRemoteList remoteList = new RequestRemoteList();
        remoteList.setChannelid(channel);
        remoteList.setStarttime(beginCalendar.toString());
        remoteList.setEndtime(endCalendar.toString());
        remoteList.setDevid(deviceId);

        RequestPushReq pushReq = new RequestPushReq();
        pushReq.setParam(remoteList);
        // The storage flag selects the storage variant of the record-list method; the same flag
        // also decides the target device further down.
        if (isStorage) {
            pushReq.setMethod("storage_get_record_list");
        } else {
            pushReq.setMethod("get_record_list");
        }
        String pushCommand = new Gson().toJson(pushReq);

        // Device type codes map 4 to "ipc", 5 to "nvr" and 1 to "dvr"; any other code leaves the
        // type as an empty string.
        String type = "";
        if (deviceType == 4) {
            type = "ipc";
        } else if (deviceType == 5) {
            type = "nvr";
        } else if (deviceType == 1) {
            type = "dvr";
        }

        // For storage queries the devType becomes "storage" and the command is sent to currentId,
        // while the payload's devid still carries deviceId.
        if (isStorage) {
            type = "storage";
            return sendOrder(context, currentId, type, pushCommand);
        }

        return sendOrder(context, deviceId, type, pushCommand);
    }

    /**
     * Sends the command and maps the reply to a record list; every path that yields no records
     * emits null rather than an empty list, so subscribers have to check for null.
     */
    private static Observable<List<RemoteRecordBean>> sendOrder(Context context, String deviceId, String type, String command) {
        BaseRequestParam requestParam = new BaseRequestParam();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("session", MySharedPreference.getString("session"));
        hashMap.put("secretKey", "");
        hashMap.put("devId", deviceId);
        hashMap.put("devType", type);
        hashMap.put("command", command);
        requestParam.put("param", hashMap);

        return AppImpl.getInstance(context).pushDeviceCommand(requestParam).flatMap(new Func1<ResponseData<HashMap<String, String>>, Observable<List<RemoteRecordBean>>>() {
            @Override
            public Observable<List<RemoteRecordBean>> call(ResponseData<HashMap<String, String>> requstBack) {
                if (requstBack != null && requstBack.getCode() == 1000) {
                    // commandRes holds a JSON string that is parsed a second time into
                    // ResponseRemoteListResult; a list is emitted only when result and recordlist
                    // are present and recordlist has at least one item.
                    if (requstBack.getRessult().containsKey("commandRes")) {
                        ResponseRemoteListResult remoteBaseResult = new Gson().fromJson(requstBack.getRessult().get("commandRes"), ResponseRemoteListResult.class);
                        if (remoteBaseResult.getResult() != null && remoteBaseResult.getResult().getRecordlist() != null && remoteBaseResult.getResult().getRecordlist().size() > 0) {
                            return Observable.just(remoteBaseResult.getResult().getRecordlist());
                        }
                    }
                    return Observable.just(null);

                } else if (requstBack.getCode() == 4001) {
                    ToastUtils.show(context, "登录过期");
                    AppBridgeUtil.loginOut(context);
                    return Observable.just(null);
                }
                return Observable.just(null);
            }
        });
    }

    /**
     * Sends a playback control (status, speed, frame, session) for a recording; recordType 0 uses
     * play_record and 1 uses storage_play_record, while other values set no method. Unlike
     * checkRemoteData, the caller passes devType directly.
     */
    public static Observable<Boolean> playRecord(Context context, String deviceId, String type, int status, int speed, int frame, String session, int recordType) {
        ResponsePlayControl playControl = new ResponsePlayControl();

        playControl.setFrame(frame);
        playControl.setSession(session);
        playControl.setSpeed(speed);
        playControl.setStatus(status);

        RequestPushReq pushReq = new RequestPushReq();
        pushReq.setParam(playControl);
        if (recordType == 0) {
            pushReq.setMethod("play_record");
        } else if (recordType == 1) {
            pushReq.setMethod("storage_play_record");
        }
        String pushCommand = new Gson().toJson(pushReq);
        return playControl(context, deviceId, type, pushCommand);
    }

    /**
     * Uses the same request shape as sendOrder, but the reply body is ignored: only code 1000
     * emits true. Code 4001 logs out without a toast and emits false, as does any other code.
     */
    private static Observable<Boolean> playControl(Context context, String deviceId, String type, String command) {

        BaseRequestParam requestParam = new BaseRequestParam();
        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("session", MySharedPreference.getString("session"));
        hashMap.put("secretKey", "");
        hashMap.put("devId", deviceId);
        hashMap.put("devType", type);
        hashMap.put("command", command);
        requestParam.put("param", hashMap);

        return AppImpl.getInstance(context).pushDeviceCommand(requestParam).flatMap(new Func1<ResponseData<HashMap<String, String>>, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(ResponseData<HashMap<String, String>> requstBack) {
                if (requstBack != null && requstBack.getCode() == 1000) {
                    return Observable.just(true);
                } else if (requstBack.getCode() == 4001) {
                    AppBridgeUtil.loginOut(context);
                    return Observable.just(false);
                }
                return Observable.just(false);
            }
        });

    }
}
