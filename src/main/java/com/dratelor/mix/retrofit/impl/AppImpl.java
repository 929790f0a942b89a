/*
 * Wraps the app's backend calls behind typed methods that return RxJava Observables of
 * ResponseData. Each public endpoint method only fixes a path and a Gson target type, then hands
 * off to one of two private loadData paths: signed-header requests, whose payload is read from
 * "data", and plain JSON requests, whose payload is read from "result". Both paths check
 * connectivity first, run the call on the io scheduler, parse on the main thread, and turn errors
 * into a ResponseData with code 4000 instead of an onError. Plain requests also drive the shared
 * loading dialog through createDialog and dismissDialog, and a 401 on the signed path opens the
 * account-invalid dialog.
 */
package com.dratelor.mix.retrofit.impl;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dratelor.base.R;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.SystemUtil;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.mix.bean.AlarmMsgBean;
import com.dratelor.mix.bean.AreaBean;
import com.dratelor.mix.bean.BannerResultBean;
import com.dratelor.mix.bean.ChannalPermissionBean;
import com.dratelor.mix.bean.CloudRecordResultBean;
import com.dratelor.mix.bean.CommonBean;
import com.dratelor.mix.bean.DeviceBean;
import com.dratelor.mix.bean.DeviceChannelBean;
import com.dratelor.mix.bean.DeviceSearchResultBean;
import com.dratelor.mix.bean.GroupBean;
import com.dratelor.mix.bean.LoginBean;
import com.dratelor.mix.bean.LogoutBean;
import com.dratelor.mix.bean.MessageInfoResultBean;
import com.dratelor.mix.bean.MessageResultBean;
import com.dratelor.mix.bean.NodeBean;
import com.dratelor.mix.bean.OnLineStatus;
import com.dratelor.mix.bean.OriginNewTreeBean;
import com.dratelor.mix.bean.OriginTreeBean;
import com.dratelor.mix.bean.PermissionBean;
import com.dratelor.mix.bean.PlayUrlBean;
import com.dratelor.mix.bean.PtzTokenStat;
import com.dratelor.mix.bean.PushUrlBean;
import com.dratelor.mix.bean.RemotePlayBackFiles;
import com.dratelor.mix.bean.ResponseStorageBean;
import com.dratelor.mix.bean.SearchChannelBean;
import com.dratelor.mix.bean.UserInfoBean;
import com.dratelor.mix.retrofit.request.BaseRequestParam;
import com.dratelor.mix.retrofit.request.ResponseData;
import com.dratelor.mix.retrofit.request.RetrofitClient;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 所有接口都写来这里
 */
public class AppImpl {

    private static boolean isLoading = false;

    private AppService appService;

    /**
     * Checked by getInstance; the constructor does not write to it.
     */
    private static AppImpl appImpl = null;

    /**
     * Returns the stored appImpl when it is non-null; otherwise it builds a new AppImpl from
     * mContext, and that constructor also replaces the shared static context.
     */
    public static AppImpl getInstance(Context mContext) {
        if (appImpl == null) {
            return new AppImpl(mContext);
        } else {
            return appImpl;
        }
    }

    /**
     * Static, so it is shared by every AppImpl: each constructor overwrites it, and dialogs,
     * toasts, resource lookups and connectivity checks in all instances then use the most recently
     * passed context.
     */
    private static Context context;

    public AppImpl(Context Context) {
        context = Context;
        // The Retrofit service is created once per instance from RetrofitClient using this
        // context, and all loadData overloads send through it.
        AppService service = RetrofitClient.getInstance(context).create(AppService.class);
        appService = service;
    }

    /**
     * Holds the single loading dialog. Non-null means a dialog has been built, though it may not
     * be showing; dismissDialog resets it to null so the next createDialog builds a fresh one.
     */
    private Dialog mProDialog;

    /**
     * 旋转菊花
     *
     * @param message 提示语
     * @param isHide  是否可隐藏
     */
    public synchronized void createDialog(String message, boolean isHide) {
        // Several requests can overlap, so a second call while the spinner is visible keeps the
        // first dialog and its text rather than stacking another.
        if (mProDialog != null && mProDialog.isShowing()) {
            return;
        }
        // An empty or null message falls back to the loading text from resources; the plain
        // loadData path always passes "" and so always gets this default.
        if (TextUtils.isEmpty(message)) {
            message = context.getResources().getString(R.string.dialog_loading);
        }
        // The message is applied only when the dialog is built; a dialog that exists but is hidden
        // keeps its old text.
        if (mProDialog == null) {
            mProDialog = createLoadingDialog(context, message);
        }
        // Overrides the setCancelable(false) set in createLoadingDialog, so isHide decides whether
        // the back key can close the spinner.
        mProDialog.setCancelable(isHide);
        mProDialog.show();
    }

    /**
     * Besides returning the new dialog, this also stores it in mProDialog, so calling it directly
     * replaces the dialog that dismissDialog will later close.
     */
    public Dialog createLoadingDialog(Context context, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_loading, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
        tipTextView.setText(msg);// 设置加载信息
        mProDialog = new Dialog(context, R.style.my_loading_dialog);// 创建自定义样式dialog
        mProDialog.setCancelable(false);// 不可以用“返回键”取消
        // The content view is the inner dialog_view layout found by id, not the inflated root v,
        // and it is stretched to fill the dialog window.
        mProDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        return mProDialog;
    }

    /**
     * 取消旋转菊花
     */
    public synchronized void dismissDialog() {
        // Does nothing when no dialog exists. Nulling the field after dismiss makes the next
        // createDialog inflate a new dialog with the new message.
        if (mProDialog != null) {
            if (mProDialog.isShowing()) {
                mProDialog.dismiss();
            }
            mProDialog = null;
        }
    }

    //登录
    public Observable<ResponseData<LoginBean>> login(BaseRequestParam requestParam) {
        // The /v1 endpoints go through the header overload, which passes true for isEnCode. No
        // spinner is shown, the payload comes from "data", and buildHeader must supply every
        // header key that the five-argument loadData reads.
        return loadData("/v1/user/login", requestParam.buildHeader(), requestParam.build(), new TypeToken<LoginBean>() {
        }.getType());
    }

    //登出
    public Observable<ResponseData<LogoutBean>> logout(BaseRequestParam requestParam) {
        return loadData("/v1/user/logout", requestParam.buildHeader(), requestParam.build(), new TypeToken<LogoutBean>() {
        }.getType());
    }

    //用户信息
    public Observable<ResponseData<UserInfoBean.UserInfo>> getUserInfo(BaseRequestParam requestParam) {
        return loadData("/v1/user/get_user_info", requestParam.buildHeader(), requestParam.build(), new TypeToken<UserInfoBean.UserInfo>() {
        }.getType());
    }

    //密码修改
    public Observable<ResponseData<CommonBean>> ModifyPWD(BaseRequestParam requestParam) {
        return loadData("/v1/user/modify_password", requestParam.buildHeader(), requestParam.build(), new TypeToken<CommonBean>() {
        }.getType());
    }

    //整个组织树
    public Observable<ResponseData<OriginTreeBean>> getOrigin(BaseRequestParam requestParam) {
        return loadData("/v1/organ/get_organ_tree", requestParam.buildHeader(), requestParam.build(), new TypeToken<OriginTreeBean>() {
        }.getType());
    }

    //通道组织树
    public Observable<ResponseData<OriginNewTreeBean>> getChannelTree(BaseRequestParam requestParam) {
        return loadData("/v1/devices/org/get_channel_tree", requestParam.buildHeader(), requestParam.build(), new TypeToken<OriginNewTreeBean>() {
        }.getType());
    }

    //节点下的所有设备
    public Observable<ResponseData<SearchChannelBean>> getChannels(BaseRequestParam requestParam) {
        return loadData("/v1/devices/org/find_channel_by_permission", requestParam.buildHeader(), requestParam.build(), new TypeToken<SearchChannelBean>() {
        }.getType());
    }

    //当前节点下的子节点
    public Observable<ResponseData<NodeBean>> getChildNodes(BaseRequestParam requestParam) {
        return loadData("/v1/devices/org/get_child_nodes_by_permission", requestParam.buildHeader(), requestParam.build(), new TypeToken<NodeBean>() {
        }.getType());
    }

    //根据通道ID查设备
    public Observable<ResponseData<DeviceChannelBean>> getChannelById(BaseRequestParam requestParam) {
        return loadData("/v1/devices/query_device_by_channel_id", requestParam.buildHeader(), requestParam.build(), new TypeToken<DeviceChannelBean>() {
        }.getType());
    }

    //查询通道权限
    public Observable<ResponseData<ChannalPermissionBean>> getPermissionById(BaseRequestParam requestParam) {
        return loadData("/v1/user/get_channel_permission", requestParam.buildHeader(), requestParam.build(), new TypeToken<ChannalPermissionBean>() {
        }.getType());
    }

    //获取在线设备ID列表
    public Observable<ResponseData<OnLineStatus>> getChannelOnLineStatus(BaseRequestParam requestParam) {
        return loadData("/v1/devices/get_device_online_status_all", requestParam.buildHeader(), requestParam.build(), new TypeToken<OnLineStatus>() {
        }.getType());
    }

    //获取混合实时播放地址
    public Observable<ResponseData<PlayUrlBean>> getMixPlayUrl(BaseRequestParam requestParam) {
        // Passing true explicitly has the same effect as the four-argument overload: both reach
        // the signed five-argument loadData without a spinner.
        return loadData("/v1/devices/{device_id}/get_livestream", requestParam.buildHeader(), requestParam.build(), true, new TypeToken<PlayUrlBean>() {
        }.getType());
    }

    //获取混合回放地址
    public Observable<ResponseData<PlayUrlBean>> getMixPlayBackUrl(BaseRequestParam requestParam) {
        return loadData("/v1/devices/{device_id}/get_recording_playback", requestParam.buildHeader(), requestParam.build(), true, new TypeToken<PlayUrlBean>() {
        }.getType());
    }

    //获取存储回放地址
    public Observable<ResponseData<PlayUrlBean>> getStorageMixPlayBackUrl(BaseRequestParam requestParam) {
        return loadData("/v1/storage/get_recording_playback", requestParam.buildHeader(), requestParam.build(), true, new TypeToken<PlayUrlBean>() {
        }.getType());
    }

    //获取混合回放文件
    public Observable<ResponseData<RemotePlayBackFiles>> getMixPlayBackFiles(BaseRequestParam requestParam) {
        return loadData("/v1/devices/{device_id}/query_recordings", requestParam.buildHeader(), requestParam.build(), true, new TypeToken<RemotePlayBackFiles>() {
        }.getType());
    }

    //获取存储回放文件
    public Observable<ResponseData<RemotePlayBackFiles>> getStorageMixPlayBackFiles(BaseRequestParam requestParam) {
        return loadData("/v1/storage/query_recordings", requestParam.buildHeader(), requestParam.build(), true, new TypeToken<RemotePlayBackFiles>() {
        }.getType());
    }

    //获取云台控制token
    public Observable<ResponseData<PtzTokenStat>> getPtzStart(BaseRequestParam requestParam, String deviceId) {
        return loadData("/v1/devices/{device_id}/ptz_control_start", requestParam.buildHeader(), requestParam.build(), true, new TypeToken<PtzTokenStat>() {
        }.getType());
    }

    //停止云台控制
    public Observable<ResponseData<CommonBean>> getPtzStop(BaseRequestParam requestParam, String deviceId) {
        return loadData("/v1/devices/{device_id}/ptz_control_stop", requestParam.buildHeader(), requestParam.build(), true, new TypeToken<CommonBean>() {
        }.getType());
    }

    //云台控制
    public Observable<ResponseData<PtzTokenStat>> getPtzControl(BaseRequestParam requestParam, String deviceId) {
        return loadData("/v1/devices/{device_id}/ptz_control", requestParam.buildHeader(), requestParam.build(), true, new TypeToken<PtzTokenStat>() {
        }.getType());
    }

    //获取报警消息列表
    public Observable<ResponseData<AlarmMsgBean>> getAlarmMsg(BaseRequestParam requestParam) {
        return loadData("/v1/alarm_msg/query", requestParam.buildHeader(), requestParam.build(), true, new TypeToken<AlarmMsgBean>() {
        }.getType());
    }

    //设置消息管理
    public Observable<ResponseData<String>> modifyMsgReceiveMode(BaseRequestParam requestParam) {
        // The netalarm endpoints without a flag use the three-argument overload, which passes
        // false. The loading dialog is shown until parsing ends, the payload is read from
        // "result", and any code other than 1000 raises a toast.
        return loadData("/netalarm-api/app/acc/modifyMsgReceiveMode", requestParam.build(), new TypeToken<String>() {
        }.getType());
    }

    //获取区域分组列表
    public Observable<ResponseData<AreaBean>> getAreaList(BaseRequestParam requestParam) {
        return loadData("/netalarm-api/app/entry/getAreaChildList", requestParam.build(), new TypeToken<AreaBean>() {
        }.getType());
    }

    //获取区域分组列表
    public Observable<ResponseData<GroupBean>> getGroupList(BaseRequestParam requestParam) {
        return loadData("/netalarm-api/app/entry/getGroupsList", requestParam.build(), new TypeToken<GroupBean>() {
        }.getType());
    }

    //获取区域分组下设备
    public Observable<ResponseData<DeviceBean>> getDeviceList(BaseRequestParam requestParam) {
        return loadData("/netalarm-api/app/entry/getGroupDevsList", requestParam.build(), new TypeToken<DeviceBean>() {
        }.getType());
    }

    //设备批量添加
    public Observable<ResponseData<String>> addDevices(BaseRequestParam requestParam) {
        return loadData("/netalarm-api/app/device/batchAdd", requestParam.build(), new TypeToken<String>() {
        }.getType());
    }

    //添加区域或分组
    public Observable<ResponseData<String>> areaOrGroupEdit(BaseRequestParam requestParam) {
        return loadData("/netalarm-api/app/area/areaOrGroupEdit", requestParam.build(), new TypeToken<String>() {
        }.getType());
    }

    //区域或分组设备删除
    public Observable<ResponseData<String>> deviceDelete(BaseRequestParam requestParam) {
        return loadData("/netalarm-api/app/device/deviceDelete", requestParam.build(), new TypeToken<String>() {
        }.getType());
    }

    //区域或分组删除
    public Observable<ResponseData<String>> areaOrGroupDelete(BaseRequestParam requestParam) {
        return loadData("/netalarm-api/app/area/areaOrGroupDelete", requestParam.build(), new TypeToken<String>() {
        }.getType());
    }

    //模糊搜索
    public Observable<ResponseData<DeviceSearchResultBean>> fuzzySearch(BaseRequestParam requestParam) {
        return loadData("/netalarm-api/app/entry/fuzzySearch", requestParam.build(), new TypeToken<DeviceSearchResultBean>() {
        }.getType());
    }

    //消息列表
    public Observable<ResponseData<MessageResultBean>> getMessageList(BaseRequestParam requestParam) {
        return loadData("/netalarm-api/app/message/getMessagesList", requestParam.build(), new TypeToken<MessageResultBean>() {
        }.getType());
    }

    //消息详情
    public Observable<ResponseData<MessageInfoResultBean>> getMessageInfo(BaseRequestParam requestParam) {
        return loadData("/netalarm-api/app/message/getAlarmFileInfo", requestParam.build(), new TypeToken<MessageInfoResultBean>() {
        }.getType());
    }

    //获取单选播放地址
    public Observable<ResponseData<PlayUrlBean>> getSinglePlayUrl(BaseRequestParam requestParam) {
        // Here true suppresses the spinner only; the plain path still rewrites msg and still
        // toasts on a code other than 1000.
        return loadData("/netalarm-api/app/video/getPlayUrl", requestParam.build(), true, new TypeToken<PlayUrlBean>() {
        }.getType());
    }

    //获取多选播放地址
    public Observable<ResponseData<List<PlayUrlBean>>> getMultiPlayUrl(BaseRequestParam requestParam) {
        // The anonymous TypeToken subclass keeps the full List<PlayUrlBean> type, so Gson builds
        // PlayUrlBean elements instead of generic maps.
        return loadData("/netalarm-api/app/video/getMultiPlayUrl", requestParam.build(), true, new TypeToken<List<PlayUrlBean>>() {
        }.getType());
    }

    //消息上下行消息
    public Observable<ResponseData<HashMap<String, String>>> pushDeviceCommand(BaseRequestParam requestParam) {
        return loadData("/netalarm-api/app/command/pushDeviceCommand", requestParam.build(), true, new TypeToken<HashMap<String, String>>() {
        }.getType());
    }

    //撤防，布防
    public Observable<ResponseData<String>> batchAlarmOnOrOff(BaseRequestParam requestParam) {
        return loadData("/netalarm-api/app/pro/batchAlarmOnOrOff", requestParam.build(), new TypeToken<String>() {
        }.getType());
    }

    //获取动态配置接口地址
    public Observable<ResponseData<HashMap<String, Object>>> getDynamicUrl(BaseRequestParam requestParam) {
        // With Object values, Gson turns JSON numbers into Double and nested objects into maps, so
        // callers must cast accordingly.
        return loadData("/netalarm-api/app/dynamic/outline", requestParam.build(), new TypeToken<HashMap<String, Object>>() {
        }.getType());
    }

    //首页滚动图片配置
    public Observable<ResponseData<BannerResultBean>> getBannerList(BaseRequestParam requestParam) {
        return loadData("/netalarm-api/app/ads/outline", requestParam.build(), new TypeToken<BannerResultBean>() {
        }.getType());
    }

    //获取存储id
    public Observable<ResponseData<ResponseStorageBean>> getStorageId(BaseRequestParam requestParam) {
        return loadData("/netalarm-api/app/storage/getStorageId", requestParam.build(), true, new TypeToken<ResponseStorageBean>() {
        }.getType());
    }

    //获取推送服务地址
    public Observable<ResponseData<PushUrlBean>> getPushServiceUrl(BaseRequestParam requestParam) {
        return loadData("/netalarm-api/app/notice/noticeURL", requestParam.build(), true, new TypeToken<PushUrlBean>() {
        }.getType());
    }

    //获取拥有权限
    public Observable<ResponseData<PermissionBean>> getPermission(BaseRequestParam requestParam) {
        return loadData("/netalarm-api/app/acc/getPermissions", requestParam.build(), true, new TypeToken<PermissionBean>() {
        }.getType());
    }

    //获取云录像列表
    public Observable<ResponseData<CloudRecordResultBean>> getCloudRecords(BaseRequestParam requestParam) {
        return loadData("/netalarm-api/app/video/getAlarmRecords", requestParam.build(), true, new TypeToken<CloudRecordResultBean>() {
        }.getType());
    }

    /**
     * Plain request with the spinner: isEnCode defaults to false.
     */
    private <T> Observable<ResponseData<T>> loadData(String action, HashMap<String, Object> params, Type typeToken) {
        return loadData(action, params, false, typeToken);
    }

    private <T> Observable<ResponseData<T>> loadData(String action,
                                                     HashMap<String, Object> header,
                                                     HashMap<String, Object> params,
                                                     Type typeToken) {
        // Signed request without the spinner: isEnCode defaults to true.
        return loadData(action, header, params, true, typeToken);
    }

    private <T> Observable<ResponseData<T>> loadData(String action,
                                                     HashMap<String, Object> params,
                                                     boolean isEnCode,
                                                     Type typeToken) {
        // The connectivity check and the offline dialog run when the endpoint method is called,
        // not when the Observable is subscribed, so offline feedback appears even if nothing
        // subscribes.
        if (SystemUtil.isConnected(context)) {
            if (!isEnCode) {
                createDialog("", false);
            }
            // Parameters are serialised with a default Gson, which HTML-escapes characters such as
            // <, > and = inside strings.
            String jsonParam = new Gson().toJson(params);
            RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam);
            // observeOn comes before flatMap so that parsing, dismissDialog and the toast all run
            // on the main thread; only the HTTP call itself runs on the io scheduler.
            return appService.loadData(action, jsonBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<String, Observable<ResponseData<T>>>() {
                        @Override
                        public Observable<ResponseData<T>> call(String strResponse) {
                            ResponseData<T> responseData = new ResponseData<>();
                            // A null body skips parsing, so only the dismiss and toast steps below
                            // act on the empty ResponseData.
                            if (strResponse != null) {
                                try {
                                    JSONObject responseJson = new JSONObject(strResponse);
                                    // sUrl and msgId are copied only on this plain path; the
                                    // signed path ignores them.
                                    if (responseJson.has("sUrl")) {
                                        responseData.setsUrl(responseJson.getString("sUrl"));
                                    }
                                    if (responseJson.has("msgId")) {
                                        responseData.setMsgId(responseJson.getInt("msgId"));
                                    }
                                    if (responseJson.has("code")) {
                                        responseData.setCode(responseJson.getInt("code"));
                                    }
                                    if (responseJson.has("msg")) {
                                        // The server text is used only for codes of 6000 and
                                        // above, and only if a "msg" key exists. Code 1000 becomes
                                        // "操作成功", 4001 becomes "登录失效", and for example 5002 gets
                                        // the generic retry text, while 6003 keeps the server's
                                        // msg.
                                        if (responseData.getCode() == 1000) {
                                            responseData.setMsg("操作成功");
                                        } else if (responseData.getCode() == 4001) {
                                            responseData.setMsg("登录失效");
                                        } else if (responseData.getCode() < 6000) {
                                            responseData.setMsg("操作失败，请稍后重试");
                                        } else {
                                            responseData.setMsg(responseJson.getString("msg"));
                                        }
                                    }
                                    if (responseJson.has("result")) {
                                        // getString returns the JSON text of the "result" value,
                                        // which Gson then parses into the requested type. A Gson
                                        // parse error is not a JSONException, so it escapes this
                                        // catch and reaches onErrorReturn below.
                                        String ressultDatas = responseJson.getString("result");
                                        T object = new Gson().fromJson(ressultDatas, typeToken);
                                        responseData.setRessult(object);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // Malformed JSON is reported as code 4000 with the generic
                                    // retry message, which the toast below then shows.
                                    responseData.setCode(4000);
                                    responseData.setMsg("操作失败，请稍后重试");
                                }
                            }
                            // The dialog is dismissed only when this call created it, that is,
                            // when isEnCode is false.
                            if (!isEnCode) {
                                dismissDialog();
                            }
                            // The toast fires whenever the code is not 1000. That includes a null
                            // response, where no code was set, and an unparsable one.
                            if (responseData.getCode() != 1000) {
                                ToastUtils.show(context, responseData.getMsg());
                            }
                            // Always emits exactly one ResponseData, so flatMap here acts as a map
                            // with side effects.
                            return Observable.just(responseData);
                        }
                    })
                    .onErrorReturn(new Func1<Throwable, ResponseData<T>>() {
                        @Override
                        public ResponseData<T> call(Throwable t) {
                            // Network failures, HTTP errors and exceptions thrown while parsing
                            // all end up here. The subscriber receives code 4000 with no msg, no
                            // toast is shown, and onError is never reached.
                            t.printStackTrace();
                            dismissDialog();
                            ResponseData<T> responseData = new ResponseData<>();
                            responseData.setCode(4000);
                            responseData.setRessult(null);
                            dismissDialog();
                            return responseData;
                        }
                    });
        } else {
            // Offline on the plain path: a blocking hint dialog is shown instead of a toast, and a
            // failure result is returned at once without any request.
            View mLayout = LayoutInflater.from(context).inflate(R.layout.dialog_hint_layout, null);

            TextView hintMess = (TextView) mLayout.findViewById(R.id.hint_mess);
            TextView hintTitle = (TextView) mLayout.findViewById(R.id.hint_title);
            TextView hintOk = (TextView) mLayout.findViewById(R.id.hint_ok);

            dismissDialog();
            hintTitle.setText("请检查网络设置");
            hintMess.setVisibility(View.GONE);
            hintOk.setVisibility(View.VISIBLE);
            hintOk.setText(context.getString(R.string.sure));
            // AlertDialog needs a context that can host a window, such as an Activity, so the
            // stored context must be one when the device is offline.
            final AlertDialog mAlertDlg = new AlertDialog.Builder(context).setView(mLayout).show();
            mAlertDlg.setCancelable(false);
            mAlertDlg.setCanceledOnTouchOutside(false);
            // The OK button closes the hint and opens the system wireless settings screen; the
            // dialog cannot be cancelled any other way.
            hintOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAlertDlg.dismiss();
                    Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    context.startActivity(intent);
                }
            });
            // Same shape as a failed request, code 4000 with the network message, so subscribers
            // handle offline like any other failure through onNext.
            ResponseData<T> responseData = new ResponseData<>();
            responseData.setCode(4000);
            responseData.setMsg("请检查网络设置");
            responseData.setRessult(null);
            return Observable.just(responseData);
        }
    }

    // 带签名请求头的请求，结果取自 "data" 字段
    private <T> Observable<ResponseData<T>> loadData(String action,
                                                     HashMap<String, Object> header,
                                                     HashMap<String, Object> params,
                                                     boolean isEnCode,
                                                     Type typeToken) {
        // Signed path: header values are sent as separate request headers, the JSON body is sent
        // alongside, the payload is read from "data", and unlike the plain path it shows no toast
        // for a code other than 1000.
        if (SystemUtil.isConnected(context)) {
            if (!isEnCode) {
                createDialog("", false);
            }
            String jsonParam = new GsonBuilder().disableHtmlEscaping().create().toJson(params);
            RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam);
            // Host, Connection, Content-Type, Content-Length, X-Date, X-User and X-Sign must all
            // be present, because a missing key yields null and toString throws. X-User is
            // trimmed, and X-SessionID alone is optional and defaults to "".
            return appService.loadData(action,
                    header.get("Host").toString(),
                    header.get("Connection").toString(),
                    header.get("Content-Type").toString(),
                    header.get("Content-Length").toString(),
                    header.get("X-Date").toString(),
                    header.get("X-User").toString().trim(),
                    header.get("X-Sign").toString(),
                    header.containsKey("X-SessionID") ? header.get("X-SessionID").toString() : "",
                    jsonBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<String, Observable<ResponseData<T>>>() {
                        @Override
                        public Observable<ResponseData<T>> call(String strResponse) {
                            ResponseData<T> responseData = new ResponseData<>();
                            if (strResponse != null) {
                                try {
                                    JSONObject responseJson = new JSONObject(strResponse);
                                    if (responseJson.has("code")) {
                                        responseData.setCode(responseJson.getInt("code"));
                                    }
                                    // Only code 1000 gets the fixed "操作成功" text; every other code
                                    // keeps the server's msg unchanged.
                                    if (responseJson.has("msg")) {
                                        if (responseData.getCode() == 1000) {
                                            responseData.setMsg("操作成功");
                                        } else {
                                            responseData.setMsg(responseJson.getString("msg"));
                                        }
                                    }
                                    // The payload key is "data" here, against "result" on the
                                    // plain path.
                                    if (responseJson.has("data")) {
                                        String ressultDatas = responseJson.getString("data");
                                        T object = new Gson().fromJson(ressultDatas, typeToken);
                                        responseData.setRessult(object);
                                    }
                                } catch (JSONException e) {
                                    // A JSON parse failure reports the exception's own message
                                    // with code 4000, not the generic retry text.
                                    e.printStackTrace();
                                    responseData.setCode(4000);
                                    responseData.setMsg(e.getMessage());
                                    dismissDialog();
                                }
                            }
                            // No toast is raised on this path, so callers must check the code
                            // themselves.
                            return Observable.just(responseData);
                        }
                    })
                    .onErrorReturn(new Func1<Throwable, ResponseData<T>>() {
                        @Override
                        public ResponseData<T> call(Throwable t) {
                            t.printStackTrace();
                            dismissDialog();
                            ResponseData<T> responseData = new ResponseData<>();
                            responseData.setCode(4000);
                            responseData.setRessult(null);
                            // Only this exact text triggers the account-invalid dialog, and then
                            // msg is left unset. A 401 with a different reason phrase, or any
                            // other error, falls to the else branch, which copies the throwable's
                            // message into msg.
                            if ("HTTP 401 Unauthorized".equals(t.getMessage())) {
                                showAccountInvalid(context);
                            } else {
                                responseData.setMsg(t.getMessage());
                            }
                            dismissDialog();
                            return responseData;
                        }
                    });
        } else {
            // Offline on the signed path: only a toast is shown, and the same code-4000 network
            // result as the plain path is returned immediately.
            dismissDialog();
            showNetToast(context);
            ResponseData<T> responseData = new ResponseData<>();
            responseData.setCode(4000);
            responseData.setMsg("请检查网络设置");
            responseData.setRessult(null);
            return Observable.just(responseData);
        }
    }

    /**
     * Uses ToastUtils, the same helper as the response messages above.
     */
    private void showNetToast(Context context){
        ToastUtils.show(context, "请检查网络设置");
    }

    /**
     * Built once and reused, so repeated 401 responses show the same dialog instance rather than
     * creating new ones.
     */
    private CustomDialog mLogoutDialog;

    public void showAccountInvalid(Context mContext) {
        // The dialog is bound to the mContext of the first call; later calls only show it again
        // and ignore their own context.
        if (mLogoutDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            mLogoutDialog = builder
                    .setMessage(mContext.getString(R.string.account_invalid))
                    .setPositiveButton(mContext.getString(R.string.sure),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Closes every tracked activity except the current one and
                                    // then finishes that one too, leaving none of the managed
                                    // screens open after the user confirms.
                                    ActivityManager.getInstance().popAllActivityExceptThis();
                                    ActivityManager.getInstance().currentActivity().finish();
                                }
                            })
                    .create();
            mLogoutDialog.setCancelable(false);
        }

        mLogoutDialog.show();
    }
}
