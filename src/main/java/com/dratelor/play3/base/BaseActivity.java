package com.dratelor.play3.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratelor.base.play.IHandlerLikeNotify;
import com.dratelor.base.play.IHandlerNotify;
import com.dratelor.base.play.PlayLibCallback;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.play3.bean.Device;
import com.dratelor.play3.modularization.AppBridgeUtil;
import com.dratelor.play3.tools.PlayConsts;
import com.dratelor.play3.tools.PlayUtil;
import com.dratelor.play3.tools.RegularUtil;
import com.jovetech.CloudSee.play3.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Base of the play screens: registers itself for the play library's events, runs its handler's
 * messages through onHandler, and offers the loading dialog, full screen, the storage check and
 * the device account dialogs.
 */
public abstract class BaseActivity extends FragmentActivity implements IHandlerNotify,
        IHandlerLikeNotify, View.OnClickListener {

    /**
     * Every message posted to it reaches onHandler on the UI thread with its four fields.
     */
    protected Handler handler = new MyHandler(this);

    public int mScreenWidth;
    public int mScreenHeight;

    private Dialog mProDialog;
    private CustomDialog mAccountModifyDialog;

    /**
     * Holds the activity weakly, so queued messages do not keep a closed screen alive.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<BaseActivity> mActivity;

        MyHandler(BaseActivity activity) {
            mActivity = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = mActivity.get();
            if (activity != null) {
                activity.onHandler(msg.what, msg.arg1, msg.arg2, msg.obj);
            }
        }
    }

    /** Reads the screen's extras and settings; runs before initUi. */
    protected abstract void initSettings();

    /** Builds the screen; subclasses call setContentView here. */
    protected abstract void initUi();

    protected abstract void saveSettings();

    /** Releases what the screen holds; runs when it is destroyed. */
    protected abstract void freeMe();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayLibCallback.getInstance().setCurrentNotifyer(this);
        PlayConsts.init(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        initSettings();
        initUi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again, so the screen in front gets the events after another one closed.
        PlayLibCallback.getInstance().setCurrentNotifyer(this);
    }

    @Override
    protected void onDestroy() {
        saveSettings();
        freeMe();
        handler.removeCallbacksAndMessages(null);
        dismissDialog();
        closeAccountModifyDialog();
        if (PlayLibCallback.getInstance().getCurrentNotifyer() == this) {
            PlayLibCallback.getInstance().setCurrentNotifyer(null);
        }
        super.onDestroy();
    }

    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The top bar of the screen's layout (the view with id topbar), or null when it has none.
     */
    public TopBarLayout getTopBarView() {
        View view = findViewById(R.id.topbar);
        return view instanceof TopBarLayout ? (TopBarLayout) view : null;
    }

    /**
     * Shows the loading dialog with the text; nothing changes while one is showing.
     */
    public synchronized void createDialog(int resId, boolean cancelable) {
        createDialog(getString(resId), cancelable);
    }

    /**
     * Shows the loading dialog; an empty text shows the default loading text.
     */
    public synchronized void createDialog(String msg, boolean cancelable) {
        if (mProDialog != null && mProDialog.isShowing()) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            msg = getString(R.string.dialog_loading);
        }
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
        ((TextView) v.findViewById(R.id.tipTextView)).setText(msg);
        mProDialog = new Dialog(this, R.style.my_loading_dialog);
        mProDialog.setContentView(v, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mProDialog.setCancelable(cancelable);
        mProDialog.show();
    }

    public synchronized void dismissDialog() {
        if (mProDialog != null) {
            if (mProDialog.isShowing()) {
                mProDialog.dismiss();
            }
            mProDialog = null;
        }
    }

    /**
     * Hides or shows the status bar.
     */
    public void fullScreen(boolean full) {
        if (full) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * True when the capture and video folders can be written and hold at least mb megabytes
     * free; otherwise false, with a toast when toast is true.
     */
    public boolean hasSDCard(int mb, boolean toast) {
        PlayConsts.init(this);
        File capture = new File(PlayConsts.CAPTURE_PATH);
        File video = new File(PlayConsts.VIDEO_PATH);
        if (!capture.canWrite() || !video.canWrite()) {
            if (toast) {
                ToastUtils.show(this, R.string.sdcard_not_writable);
            }
            return false;
        }
        long free = capture.getUsableSpace();
        if (free < mb * 1024L * 1024L) {
            if (toast) {
                ToastUtils.show(this, R.string.sdcard_not_enough);
            }
            return false;
        }
        return true;
    }

    /**
     * Dials the service number.
     */
    public void makeCall() {
        Intent intent = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + getString(R.string.service_phone_number)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show(this, R.string.about_base_service_denied);
        }
    }

    /**
     * Asks for a new password of the device account found on the window's device (its
     * description is kept) and sends it to the device; the device's answer comes back as text
     * chat data, and saveEdit closes the dialog once it reports success.
     */
    public void setDevUserPwd(final Activity activity, final int window, final String descript) {
        showAccountModifyDialog(activity, "admin", "", true, new AccountListener() {
            @Override
            public void onSave(String user, String pwd) {
                PlayUtil.modifyDevPass(window, user, pwd, descript == null ? "" : descript, 4);
            }
        });
    }

    /**
     * Asks for the user name and password the platform keeps for the device at deviceIndex of
     * the device list, and saves them there.
     */
    public void setDevUserPwd1(final Activity activity, final int deviceIndex, String user, String pwd) {
        showAccountModifyDialog(activity, user, pwd, false, new AccountListener() {
            @Override
            public void onSave(String newUser, String newPwd) {
                List<Device> devices = AppBridgeUtil.getDeviceList(activity);
                if (devices == null || deviceIndex < 0 || deviceIndex >= devices.size()) {
                    ToastUtils.show(activity, R.string.device_not_found);
                    return;
                }
                closeAccountModifyDialog();
                AppBridgeUtil.modifyDeviceUserPwd(activity, devices.get(deviceIndex), newUser, newPwd);
            }
        });
    }

    /**
     * The device reported the new account as saved: the edit is over.
     */
    public void saveEdit(int window) {
        closeAccountModifyDialog();
    }

    public void closeAccountModifyDialog() {
        if (mAccountModifyDialog != null) {
            if (mAccountModifyDialog.isShowing()) {
                mAccountModifyDialog.dismiss();
            }
            mAccountModifyDialog = null;
        }
    }

    private interface AccountListener {
        void onSave(String user, String pwd);
    }

    /**
     * The user name and password dialog; both are checked before listener gets them. With
     * keepOpen the dialog stays up until saveEdit or closeAccountModifyDialog.
     */
    private void showAccountModifyDialog(final Activity activity, String user, String pwd,
                                         final boolean keepOpen, final AccountListener listener) {
        closeAccountModifyDialog();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_devset_system_resetpwd, null);
        final EditText etUser = (EditText) view.findViewById(R.id.devset_system_resetpwd_user);
        final EditText etPwd = (EditText) view.findViewById(R.id.devset_system_resetpwd_pwd);
        CheckBox eye = (CheckBox) view.findViewById(R.id.devset_resetpwd_eye);
        etUser.setText(user);
        etPwd.setText(pwd);
        eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etPwd.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT
                        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etPwd.setSelection(etPwd.getText().length());
            }
        });
        mAccountModifyDialog = new CustomDialog.Builder(activity)
                .setTitle(getString(R.string.usercenter_main_resetpwd))
                .setContentView(view)
                .setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String newUser = etUser.getText().toString();
                        String newPwd = etPwd.getText().toString();
                        if (!RegularUtil.checkDeviceUsername(newUser)) {
                            ToastUtils.show(activity, getString(R.string.device_user_format_error));
                            return;
                        }
                        if (!RegularUtil.checkAddDevPwd(newPwd)) {
                            ToastUtils.show(activity, getString(R.string.device_pass_format_error));
                            return;
                        }
                        listener.onSave(newUser, newPwd);
                        if (!keepOpen) {
                            closeAccountModifyDialog();
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        closeAccountModifyDialog();
                    }
                }).create();
        mAccountModifyDialog.show();
    }
}
