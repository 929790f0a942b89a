/*
 * Gives every activity a shared base: onCreate registers the activity with ActivityManager and
 * MainApplicationLogic, records the screen size and builds a wrapper layout with an optional title
 * bar, and the overridden setContentView then puts the subclass's content inside that wrapper.
 * Messages sent to handler come back through the weakly held activity to onHandler. Permission
 * results pass through EasyPermissions to the granted and denied callbacks. A single loading
 * dialog is shared through mProDialog. MainActivity is exempt from the wrapper, so its
 * setContentView calls go straight to the platform. onDestroy undoes the registration, clears
 * queued messages and dismisses the dialog.
 */
package com.dratelor.mix.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratelor.base.play.IHandlerLikeNotify;
import com.dratelor.base.play.IHandlerNotify;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.CommonPermissionUtils;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.StatusBarUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.R;
import com.dratelor.mix.login.LoginActivity;
import com.dratelor.mix.main.MainActivity;
import com.dratelor.mix.modularization.MainApplicationLogic;

import java.lang.ref.WeakReference;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class BaseActivity extends FragmentActivity implements IHandlerNotify, IHandlerLikeNotify, View.OnClickListener
        , EasyPermissions.PermissionCallbacks {
    /**
     * Holds the activity only through a WeakReference, so messages still queued after the activity
     * is gone do not keep it reachable; onDestroy also clears the queue.
     */
    protected MyHandler handler = new MyHandler(this);
    /**
     * MyHandler dispatches through this field rather than calling the activity directly. In this
     * class it is always the activity itself, so subclasses receive messages by overriding
     * onHandler.
     */
    private IHandlerNotify handlerNotify = this;
    private Dialog mProDialog;
    private LayoutInflater mLayoutInflater;
    private View mBaseLayoutView;
    private LinearLayout mContentLayoutView;
    private View mTopBarView;
    /**
     * Created once in onCreate and handed to ActivityManager.push; onDestroy passes the same
     * object to pop.
     */
    private WeakReference<Activity> mWeakReference;

    protected static class MyHandler extends Handler {
        private final WeakReference<BaseActivity> mWeakReference;

        public MyHandler(BaseActivity ctx) {
            mWeakReference = new WeakReference<>(ctx);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the activity has already been collected, get returns null and the message is
            // dropped.
            BaseActivity ctx = mWeakReference.get();
            if (ctx != null) {
                ctx.handlerNotify.onHandler(msg.what, msg.arg1, msg.arg2, msg.obj);
            }
        }
    }

    /**
     * Set to the application context, not the activity; use mActivity where an activity is needed.
     */
    public Context mContext;
    public Activity mActivity;

    public int mScreenWidth;
    public int mScreenHeight;

    @Override
    protected void onResume() {
        //当前Activity的handler
        super.onResume();
        // Runs on every resume as well as in onCreate, so the activity most recently brought to
        // the front is the last one passed to setCurrentNotifyer.
        MainApplicationLogic.getInstance().setCurrentNotifyer(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWeakReference = new WeakReference<>(this);
        // A MainActivity restored from saved state returns here. For it, the status bar setup, the
        // ActivityManager push, mContext, mActivity, mLayoutInflater and the screen size are all
        // left unset.
        if (savedInstanceState != null && this instanceof MainActivity) {
            return;
        }
        // setStatusBarColor exists only from Lollipop on, so the window colouring is limited to
        // those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //沉浸式状态栏
            StatusBarUtil.setLightStatusBarColor(this);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.white));
        }
        MainApplicationLogic.getInstance().setCurrentNotifyer(this);
        mContext = this.getApplicationContext();
        mActivity = this;
        mLayoutInflater = LayoutInflater.from(this);
        ActivityManager.getInstance().push(mWeakReference);
        // Screen size in pixels is read once here; nothing else in this class updates it.
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        // MainActivity gets no wrapper, which matches its direct path in both setContentView
        // overloads.
        if (!(this instanceof MainActivity)) {
            initSuperView();
        }
    }

    /**
     * Must run before setContentView on every activity other than MainActivity, because both
     * overloads add to mContentLayoutView. The title bar is added here first, so any content added
     * later follows it in the LinearLayout.
     */
    private void initSuperView() {
        mBaseLayoutView = mLayoutInflater.inflate(R.layout.activity_fragment_base_view, null);
        mContentLayoutView = (LinearLayout) mBaseLayoutView.findViewById(R.id.root_view);
        // A return of -1 from getTitleLayout means no title bar, and mTopBarView then stays null.
        if (getTitleLayout() != -1) {
            mTopBarView = mLayoutInflater.inflate(getTitleLayout(), null);
            mContentLayoutView.addView(mTopBarView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Subclasses override this to use another title layout, or return -1 for none.
     */
    protected int getTitleLayout() {
        return R.layout.common_titlebar;
    }

    public TopBarLayout getTopBarView() {
        // Returns null when there is no title bar, or when the root of the inflated title layout
        // is not a TopBarLayout.
        if (mTopBarView instanceof TopBarLayout) {
            return (TopBarLayout) mTopBarView;
        } else {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        //将当前Activity的handler去除
        handler.removeCallbacksAndMessages(null);
        ActivityManager.getInstance().pop(mWeakReference);
        dismissDialog();
        super.onDestroy();
    }

    /**
     * Inflates the layout without a parent and stretches it to match the wrapper in both
     * directions. It is then appended after the title bar, and the whole wrapper is installed as
     * the window content.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (this instanceof MainActivity) {
            super.setContentView(layoutResID);
        } else {
            View contentView = mLayoutInflater.inflate(layoutResID, null);
            contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mContentLayoutView.addView(contentView);
            super.setContentView(mBaseLayoutView);
        }
    }

    @Override
    public void setContentView(View view) {
        if (this instanceof MainActivity) {
            super.setContentView(view);
        }else {
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mContentLayoutView.addView(view);
            super.setContentView(mBaseLayoutView);
        }
    }


    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {

    }

    /**
     * EasyPermissions reads the result and calls back onPermissionsGranted or onPermissionsDenied
     * on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //调用EasyPermissions的onRequestPermissionsResult
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        for (String per : list) {
            MyLog.d("checkPermissions", per);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        for (String per : list) {
            MyLog.d("checkPermissions", per);
        }
        // The hook is called only when at least one denied permission is permanently denied, and
        // its text then names every denied permission, not only the permanent ones. For two denied
        // permissions A and B the text is A、B, because the separator is added before each name
        // after the first.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    sb.append("、");
                }
                sb.append(CommonPermissionUtils.getInstance().getNameByPermissionTag(this, list.get(i)));
            }
            onWorksWhenPermissionsDenied(sb.toString(), list);
        }
    }

    /**
     * Empty here; subclasses override it to respond to a permanent denial.
     */
    public void onWorksWhenPermissionsDenied(String permissionName, List<String> list) {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {

    }


    /**
     * 显示进度条对话框
     */
    public synchronized void createDialog(int resourceId, boolean cancelable) {
        // A dialog already on screen is kept as it is, so neither the new text nor the new
        // cancelable setting is applied.
        if (mProDialog != null && mProDialog.isShowing()) {
            return;
        }
        // No dialog is created once the activity is finishing.
        if (!isFinishing()) {
            // createLoadingDialog already stores the dialog in mProDialog and makes it
            // non-cancelable; the next line replaces that with the caller's choice.
            mProDialog = createLoadingDialog(this, getString(resourceId));
            mProDialog.setCancelable(cancelable);
            mProDialog.show();
        }
    }

    /**
     * 显示进度条对话框
     */
    public synchronized void createDialog(String msg, boolean cancelable) {
        if (mProDialog != null && mProDialog.isShowing()) {
            return;
        }
        // Null or empty text falls back to the dialog_loading string.
        if(TextUtils.isEmpty(msg)) {
            msg = getResources().getString(R.string.dialog_loading);
        }
        if (!isFinishing()) {
            mProDialog = createLoadingDialog(this, msg);
            mProDialog.setCancelable(cancelable);
            mProDialog.show();
        }
    }

    /**
     * Besides returning the new dialog, this stores it in mProDialog, replacing any earlier
     * reference without dismissing it. The dialog's content is the dialog_view layout from the
     * inflated dialog_loading view, with tipTextView showing msg.
     */
    public Dialog createLoadingDialog(Context context, String msg) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading,
                null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
        tipTextView.setText(msg);// 设置加载信息

        mProDialog = new Dialog(context, R.style.my_loading_dialog);// 创建自定义样式dialog
        mProDialog.setCancelable(false);// 不可以用“返回键”取消
        mProDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        return mProDialog;
    }

    /**
     * 取消进度条对话框
     */
    public synchronized void dismissDialog() {
        // Clearing the reference lets the next createDialog build a fresh dialog. Calling this
        // when no dialog exists does nothing.
        if (mProDialog != null) {
            if (mProDialog.isShowing()) {
                mProDialog.dismiss();
            }
            mProDialog = null;
        }
    }

    /**
     * 账号过期——弹框显示
     */
    private CustomDialog mLogoutDialog;

    private void showAccountInvalid() {
        // The dialog is built on first use and reused after that.
        if (mLogoutDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
            builder.setMessage(getString(R.string.account_invalid));
            builder.setPositiveButton(getString(R.string.sure),
                    new DialogInterface.OnClickListener() {
                        // On confirm, ActivityManager clears the other activities, LoginActivity
                        // is started, and the activity ActivityManager reports as current is
                        // finished.
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ActivityManager.getInstance().popAllActivityExceptThis();
                            Intent intent = new Intent();
                            intent.setClass(mActivity, LoginActivity.class);
                            startActivity(intent);
                            ActivityManager.getInstance().currentActivity().finish();
                        }
                    });
            mLogoutDialog = builder.create();
        }
        mLogoutDialog.show();
    }

    /**
     * 正常注销
     */
    private void doNormalLogout() {
        // Differs from doQuickLogout only in finishing the activity ActivityManager reports as
        // current, instead of this one.
        ActivityManager.getInstance().popAllActivityExceptThis();
        Intent intent = new Intent();
        startActivity(intent);
        ActivityManager.getInstance().currentActivity().finish();
    }

    /**
     * 快速注销
     */
    private void doQuickLogout() {
        ActivityManager.getInstance().popAllActivityExceptThis();
        Intent intent = new Intent();
        startActivity(intent);
        finish();
    }

}
