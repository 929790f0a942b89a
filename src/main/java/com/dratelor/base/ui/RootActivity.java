/*
 * Base activity that subclasses extend to get a shared page frame, dialogs, push and alarm
 * handling, and permission callbacks. onCreate registers the activity in a shared stack through a
 * weak reference, sets up vibration and sound, and builds a container with an optional title bar.
 * Each setContentView call adds the caller's layout to that container and installs the container
 * as the window content. Loading, re-login and push dialogs are held in fields so that they are
 * reused and are dismissed in onDestroy. Alarm messages play a sound or vibrate according to
 * preferences. They are then either shown through the subclass's alarm dialog or posted as an
 * EventBus event. Abstract hooks let subclasses handle forced logout, web navigation, the alarm
 * dialog and permanently denied permissions.
 */
package com.dratelor.base.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratelor.base.R;
import com.dratelor.base.bean.MsgEvent;
import com.dratelor.base.push.JVPushDialog;
import com.dratelor.base.push.MsgSoundUtil;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.BellMusicUtils;
import com.dratelor.base.utils.CommonPermissionUtils;
import com.dratelor.base.utils.ComponentUtil;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.SuperCommonUtils;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * activity
 */
public abstract class RootActivity extends FragmentActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * The same reference object is pushed in onCreate and popped in onDestroy, so the shared stack
     * can match the entry. Being weak, it does not keep the activity alive by itself.
     */
    private WeakReference<Activity> mWeakReference;
    /**
     * Holds at most one loading dialog; createLoadingDialog writes it directly, and dismissDialog
     * clears it.
     */
    private Dialog mProDialog;// 进度框
    private CustomDialog mLoginDialog;// 弹出提示重新登录的对话框
    private LayoutInflater mLayoutInflater;

    private LinearLayout mContentLayoutView;
    private View mBaseLayoutView, mTopBarView;

    private Vibrator mVibrator;
    private MsgSoundUtil mSoundUtil;
    private JVPushDialog mPushDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWeakReference = new WeakReference<Activity>(this);
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE); // 震动
        mSoundUtil = new MsgSoundUtil(this); // 提示音

        // The activity is pushed before the layout is built, so it appears in the stack even if
        // initSuperView throws.
        ActivityManager.getInstance().push(mWeakReference);
        mLayoutInflater = LayoutInflater.from(this);
        // Has to run in onCreate, before any setContentView call, because both overloads add views
        // to mContentLayoutView.
        initSuperView();
    }
    @Override
    @SuppressLint("MissingPermission")
    protected void onDestroy() {
        // Releases vibration, sound and every dialog before the activity is popped and destroyed,
        // so no dialog window outlives it.
        mVibrator.cancel();
        mSoundUtil.release();
        dismissDialog();
        if (mLoginDialog != null && mLoginDialog.isShowing()) {
            mLoginDialog.dismiss();
        }
        if (mPushDialog != null && mPushDialog.isShowing()) {
            mPushDialog.dismiss();
        }
        ActivityManager.getInstance().pop(mWeakReference);

        super.onDestroy();
    }

    /**
     * 修改系统字体不会影响应用字体
     */
    @Override
    public Resources getResources() {
        // Replaces the configuration with defaults on every call, including the font scale, so the
        // system font size setting does not change the app's text. All other configuration fields
        // are reset the same way.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int resID) {
        return (T) super.findViewById(resID);
    }

    private void initSuperView() {
        // Inflated without a parent; root_view is a LinearLayout that holds the title bar first
        // and page content after it.
        mBaseLayoutView = mLayoutInflater.inflate(com.dratelor.base.R.layout.activity_fragment_base_view, null);
        mContentLayoutView = (LinearLayout) mBaseLayoutView.findViewById(com.dratelor.base.R.id.root_view);
        // A getTitleLayout result of -1 means no title bar is added, and mTopBarView stays null.
        if (getTitleLayout() != -1) {
            mTopBarView = mLayoutInflater.inflate(getTitleLayout(), null);
            mContentLayoutView.addView(mTopBarView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * topBar
     */
    protected int getTitleLayout() {
        // Subclasses override this to use another title layout, or return -1 for none.
        return com.dratelor.base.R.layout.common_titlebar;
    }

    /**
     * 加载中间布局
     */
    @Override
    public void setContentView(int layoutResId) {
        // Each call appends another view below the title bar instead of replacing earlier content,
        // then sets the whole container as the window content.
        View view = mLayoutInflater.inflate(layoutResId, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mContentLayoutView.addView(view);
        super.setContentView(mBaseLayoutView);
    }

    @Override
    public void setContentView(View view) {
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mContentLayoutView.addView(view);
        super.setContentView(mBaseLayoutView);
    }

    /**
     * 获取统一的标题
     */
    public TopBarLayout getTopBarView() {
        // Returns null when there is no title bar or when the title layout's root is not a
        // TopBarLayout.
        if (mTopBarView instanceof TopBarLayout) {
            return (TopBarLayout) mTopBarView;
        }
        return null;
    }

    public synchronized void createDialog(int strId, boolean cancelable) {
        // While a dialog is showing, the new text and cancelable flag are ignored. A hidden one is
        // rebuilt with the new text.
        if (mProDialog != null && mProDialog.isShowing()) {
            return;
        }
        // A finishing activity gets no new dialog, and any previous hidden dialog stays in the
        // field.
        if (!isFinishing()) {
            mProDialog = createLoadingDialog(this, getString(strId));
            mProDialog.setCancelable(cancelable);
            mProDialog.show();
        }
    }

    public synchronized void createDialog(String message, boolean cancel) {
        if (mProDialog != null && mProDialog.isShowing()) {
            return;
        }
        // A null or empty message falls back to the dialog_loading string.
        if (TextUtils.isEmpty(message)) {
            message = getResources().getString(com.dratelor.base.R.string.dialog_loading);
        }
        if (!isFinishing()) {
            mProDialog = createLoadingDialog(this, message);
            mProDialog.setCancelable(cancel);
            mProDialog.show();
        }
    }

    /**
     * 弹出加载
     */
    public Dialog createLoadingDialog(Context context, String msg) {
        // 得到加载view
        View v = LayoutInflater.from(context).inflate(com.dratelor.base.R.layout.dialog_loading, null);
        // 得到加载界面布局
        LinearLayout layout = (LinearLayout) v.findViewById(com.dratelor.base.R.id.dialog_view);
        // 提示文字
        TextView tipTextView = (TextView) v.findViewById(com.dratelor.base.R.id.tipTextView);
        // 文字提示
        tipTextView.setText(msg);
        // 创建自定义样式dialog
        mProDialog = new Dialog(context, com.dratelor.base.R.style.my_loading_dialog);
        // createLoadingDialog stores the dialog in mProDialog and makes it non-cancelable; both
        // createDialog overloads then replace that flag with their own argument.
        mProDialog.setCancelable(false);// 不可以用“返回键”取消
        mProDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return mProDialog;
    }

    /**
     * 关闭加载
     */
    public synchronized void dismissDialog() {
        // Clearing the field makes the next createDialog build a fresh dialog instead of reusing
        // this one.
        if (mProDialog != null) {
            if (mProDialog.isShowing()) {
                mProDialog.dismiss();
            }
            mProDialog = null;
        }
    }

    /**
     * 账号在其他设备登陆，随后被强制退出登录
     */
    public void createLoginDialog() {
        // The dialog is built once and reused. It can't be dismissed by back or by touching
        // outside, so the only way out is its login button.
        if (isFinishing()) {
            return;
        }
        if (mLoginDialog == null) {
            mLoginDialog = new CustomDialog.Builder(this).setMessage(com.dratelor.base.R.string.not_logged_in_message).setPositiveButton(com.dratelor.base.R.string.login, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The dialog closes before the subclass acts, so handleCombatKick runs with no
                    // login dialog on screen.
                    handleCombatKick();
                }
            }).create();
            mLoginDialog.setCanceledOnTouchOutside(false);
            mLoginDialog.setCancelable(false);
        }
        if (!mLoginDialog.isShowing()) {
            mLoginDialog.show();
        }
    }
    /**
     * Called after the user confirms the forced-logout dialog; the subclass decides what follows.
     */
    public abstract void handleCombatKick();

    public void handlePushMsg(final int type, final String msg, int badge) {
        // The base implementation only logs the push; subclasses override it to act on the type.
        MyLog.e("jPushCli app", "type = " + type + "; msg = " + msg + "; badge = " + badge);
    }

    protected abstract void  jumpWebPage(HashMap<String, String> params);

    protected abstract void toggleAlarmDialog(boolean show, String msg);

    private void showPushMsg(String msg) {

        // Any open alarm dialog is closed before the push dialog is shown or updated.
        toggleAlarmDialog(false, null);

        try {
            JSONObject retObj = JSONObject.parseObject(msg);
            final JSONObject jsonMsg = retObj.getJSONObject("parm");
            // With a push dialog showing, identical content is ignored. The same "type" value
            // updates the dialog in place, and a different type replaces it. A parse error or a
            // missing field ends up in the catch below, and only its stack trace is printed.
            if (mPushDialog != null) {
                if (mPushDialog.isShowing()) {
                    JSONObject tempJson = mPushDialog.getContent();
                    if (jsonMsg.toString().equals(tempJson.toString())) {     //内容相同不做处理
                        return;
                    }else if (jsonMsg.getInteger("type").equals(tempJson.getInteger("type"))) {    //类型相同
                        mPushDialog.update(jsonMsg);
                        return;
                    } else {    //类型不同
                        mPushDialog.dismiss();
                        mPushDialog = null;
                    }
                }
            }
            mPushDialog = new JVPushDialog(this, jsonMsg, new JVPushDialog.OnNextClickListener() {
                @Override
                public void onNextClicked(View view) {


                    String url = jsonMsg.getString("url");
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        url = "http://" + url;
                    }
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("url", url);
                    params.put("title", jsonMsg.getString("title"));
                    jumpWebPage(params);
                }
            });
            mPushDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    private void handleCommonAlarm(String msg) {
        boolean reTrun = false;

        // The alarm is quiet when the full class name contains a filter entry or the simple name
        // equals one. Example: entry "Login" matches "com.app.LoginActivity" by containment.
        String name = this.getClass().getName();
        String className = this.getClass().getSimpleName();
        String[] reTrunArray = getResources().getStringArray(com.dratelor.base.R.array.array_no_alarm_filter);
        for (String s : reTrunArray) {
            if (name.contains(s) || className.equals(s)) {
                reTrun = true;
                break;
            }
        }
        // An open push dialog also keeps the alarm dialog from appearing.
        if (mPushDialog != null && mPushDialog.isShowing()) {
            reTrun = true;
        }
        if (reTrun) {
            // In the quiet path the sound plays once, with id 1 and loop count 0, and the alarm
            // goes to EventBus subscribers. The event's guid comes from parm.dguid and its content
            // is the parm JSON as a string.
            handleAlarmTipsByConfig(1, 0);
            String alarmGuid = JSON.parseObject(msg).getJSONObject("parm").getString("dguid");
            MsgEvent event = new MsgEvent(0);
            event.setGuid(alarmGuid);
            event.setContent(JSON.parseObject(msg).getString("parm"));
            EventBus.getDefault().post(event);
        } else {
            // On a locked screen these window flags dismiss the keyguard, show the window over the
            // lock screen, turn the screen on and keep it on before the alarm dialog opens.
            if (SuperCommonUtils.isScreenLocked(this)) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
                window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            toggleAlarmDialog(true, msg);
        }
    }

    @SuppressLint("MissingPermission")
    private void toForeGround(String dataString) {
        android.app.ActivityManager manager = (android.app.ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        // Brings this task to the front, then starts this activity class again with
        // REORDER_TO_FRONT, so an existing instance is moved forward rather than duplicated,
        // before the alarm is handled.
        manager.moveTaskToFront(this.getTaskId(), android.app.ActivityManager.MOVE_TASK_WITH_HOME);
        Intent openIntent = new Intent(this, this.getClass());
        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED |
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        getApplicationContext().startActivity(openIntent);
        handleCommonAlarm(dataString);
        boolean isForeground = ComponentUtil.isAppOnForeground(this);  // app前后台
        if (!isForeground) {  // app在后台运行

        }
    }

    @SuppressLint("MissingPermission")
    private void handleAlarmTipsByConfig(int id, int loopcount) {
        // Sound and vibration both default to on. A saved "songurl" path plays through
        // BellMusicUtils, and an empty one falls back to the built-in sound for id and loopcount.
        boolean isSound = MySharedPreference.getBoolean("alarm_set_sound", true);
        if (isSound) {
            String path = MySharedPreference.getString("songurl");
            if (TextUtils.isEmpty(path)) {
                mSoundUtil.play(id, loopcount);
            } else {
                BellMusicUtils.songplay(path);
            }
        }

        boolean isShockon = MySharedPreference.getBoolean("alarm_set_vibrate", true);
        if (isShockon) {
            // Waits 500 ms, vibrates 2000 ms, pauses 500 ms and vibrates 2000 ms; repeat index -1
            // plays the pattern once.
            long[] pattern = {500, 2000, 500, 2000};
            mVibrator.vibrate(pattern, -1);
        }

        // With both settings off, the same vibration still runs, so every call produces at least a
        // sound or a vibration.
        if (!isSound && !isShockon) {
            long[] pattern = {500, 2000, 500, 2000};
            mVibrator.vibrate(pattern, -1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions turns the raw results into onPermissionsGranted and onPermissionsDenied
        // calls on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        MyLog.d("checkPermissions", "// ----onPermissionsGranted Start----");
        for (String perm : perms) {
            MyLog.d("checkPermissions", perm);
        }
        MyLog.d("checkPermissions", "// ----onPermissionsGranted End----");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        MyLog.d("checkPermissions", "// ----onPermissionsDenied Start----");
        for (String perm : perms) {
            MyLog.d("checkPermissions", perm);
        }
        MyLog.d("checkPermissions", "// ----onPermissionsDenied End----");

        // The subclass hook runs only if some permission is permanently denied. It then receives
        // readable names for all denied permissions, joined with "、": for example, two permissions
        // give "Camera、Storage".
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            StringBuffer desiredPermissionNames = new StringBuffer();

            for (int i = 0; i < perms.size(); i ++) {
                if(i > 0) {
                    desiredPermissionNames.append("、");
                }
                desiredPermissionNames.append(CommonPermissionUtils.getInstance().getNameByPermissionTag(this, perms.get(i)));
            }
            onWorksWhenPermissionsDenied(desiredPermissionNames.toString(), perms);
        }
    }

    /**
     * Receives the joined permission names and the raw permission list, so the subclass can
     * explain the denial or send the user to settings.
     */
    public abstract void onWorksWhenPermissionsDenied(String desiredPermissionNames, List<String> permissionList);
}
