/*
 * Shows a full-screen splash, makes sure write-storage and phone-state permissions are held, then
 * decides where to go. Once the permissions are present, whether at start, after the runtime
 * request, or after returning from system settings, jumpNext starts cloud SDK setup in the
 * background. It then picks the next screen from stored preferences and the latest saved user.
 * Most routes start the next activity after a 3000 ms delay on the inherited handler and then
 * finish this one. A remembered, unexpired user is logged in first through doLogin, whose response
 * decides between the main screen and the login screen.
 */
package com.dratelor.mix;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.dratelor.base.utils.BackgroundHandler;
import com.dratelor.base.utils.CommonPermissionUtils;
import com.dratelor.base.utils.HeaderUtil;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.UserUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.mix.base.BaseActivity;
import com.dratelor.mix.bean.LoginBean;
import com.dratelor.mix.bean.User;
import com.dratelor.mix.login.AddrSetActivity;
import com.dratelor.mix.login.LoginActivity;
import com.dratelor.mix.main.MainActivity;
import com.dratelor.mix.retrofit.impl.AppImpl;
import com.dratelor.mix.retrofit.request.BaseRequestParam;
import com.dratelor.mix.retrofit.request.ResponseData;
import com.dratelor.mix.util.ConfigUtil;
import com.pgyersdk.update.PgyUpdateManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.functions.Action1;

public class SplashActivity extends BaseActivity {
    private String TAG = "SplashActivity";

    private static final int RC_PERM = 123;

    static {
        // The native libraries are loaded once, when the class is initialised, before any
        // instance's onCreate runs.
        System.loadLibrary("nplayer");
        System.loadLibrary("play");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        getTopBarView().setVisibility(View.GONE);

        initBaseInfo();
        checkPermission();
    }

    private void initPgySdk() {
       PgyUpdateManager.setIsForced(false);
    }

    private void initBaseInfo() {
        initPgySdk();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * EasyPermissions calls this method again when the RC_PERM request ends with every requested
     * permission granted, so jumpNext is reached both on first entry and after the user grants.
     */
    @AfterPermissionGranted(RC_PERM)
    public void checkPermission(){
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        if(EasyPermissions.hasPermissions(this,perms)){
            // Already have permission, do the thing
            jumpNext();
        } else {
            // Do not have permission, request them now
            String permissionName = CommonPermissionUtils.getInstance().getNameByPermissionArray(this, perms);
            // The message names the missing permissions, built from the same array that is being
            // requested.
            EasyPermissions.requestPermissions(this, getString(R.string.permission_request, permissionName),
                    RC_PERM, perms);
        }
    }

    /**
     * Offers two exits when permissions are refused. Cancel finishes the activity. Setting opens
     * the general system settings screen with RC_PERM, so onActivityResult checks again on return.
     */
    @Override
    public void onWorksWhenPermissionsDenied(String permission, List<String> deniedPerms) {
        super.onWorksWhenPermissionsDenied(permission, deniedPerms);
        CustomDialog dialog = new CustomDialog.Builder(this)
                .setMessage(getString(R.string.permission_miss, permission))
                .setNegativeButton(R.string.cancel,new  DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        finish();
                    }
                }).setPositiveButton(R.string.setting,new  DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();

                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        startActivityForResult(intent, RC_PERM);
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 检查设置授权结果
        if (requestCode == RC_PERM) {
            // These are the same two permissions as in checkPermission, and both lists must stay
            // in step or a grant made in settings is judged against a different set.
            if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)) {
                jumpNext();
            }else{
                finish();
            }
        }
    }

    /**
     * Initializes the cloud SDK on a background thread.
     */
    private void doNormalTask() {
        // This work runs off the main thread, and its init result is only logged; the navigation
        // in jumpNext does not wait for it.
        BackgroundHandler.execute(new Runnable() {
            @Override
            public void run() {
                ConfigUtil.getCloudJniVersion();
                boolean cloudSdkInitResult = ConfigUtil.initCloudSDK(SplashActivity.this);
                MyLog.v(TAG, "initCloudSDK result:" + cloudSdkInitResult);
            }
        });
    }
    private void jumpNext() {
        doNormalTask();
        // When the SERVER_ADDR_SETTING flag is false, the address setting screen comes first,
        // whatever users are saved.
        if(!MySharedPreference.getBoolean("SERVER_ADDR_SETTING")) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(SplashActivity.this, AddrSetActivity.class));
                    finish();
                }
            }, 3000);
        }else{
            User user = UserUtil.getLatestUser();
            // A null user also counts as expired here.
            if (checkUserExpire(user)) { // 超过七天需要重新登录
                // The old record is replaced by one that keeps the username and remember flag but
                // has an empty password and the current time, and that record becomes the latest
                // user.
                if (user != null) {
                    UserUtil.deleteUser(user);
                    User newUser = new User(user.getUsername(), "", System.currentTimeMillis(), user.isRemember());
                    UserUtil.addUser(newUser);
                    UserUtil.setLatestUser(newUser);
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                        finish();
                    }
                }, 3000);
                return;
            } else {
                // 还在有效期内,依据记住密码的现象决策如何跳转
                boolean isRemember = MySharedPreference.getBoolean("REMEMBER_PWD");
                // user is non-null on this branch because checkUserExpire returns true for null.
                if (isRemember) {// 登录之
                    doLogin(user.getUsername(), user.getPassword());
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                            finish();
                        }
                    }, 3000);
                }
            }
        }
    }

    /**
     * Returns true when the user is null or was saved more than 604,800,000 ms (7 days) ago. For
     * example, a date 8 days old gives 691,200,000 ms and counts as expired, while exactly 7 days
     * does not, because the test is strictly greater.
     */
    private boolean checkUserExpire(User user) {
        if (user == null)
            return true;
        if (System.currentTimeMillis() - user.getDate() > (7L * 24L * 1000L * 60L * 60L))
            return true;
        else
            return false;
    }

    private void doLogin(final String username, final String pwd) {
        // The progress dialog is dismissed at the start of the response callback in both outcomes.
        createDialog("正在登录", true);
        BaseRequestParam param = new BaseRequestParam();
        Map<String, Object> params = new HashMap<>();
        // The header is built from the JSON text of this same map, so a field added to params
        // changes both the request parameters and the header input.
        params.put("admin_mode", false);
        params.put("client_type", 3);
        param.putAll(params);
        param.putAllHeader(HeaderUtil.createHeader(username, pwd
                ,"/v1/user/login",new Gson().toJson(params),""));
        // Only a value callback is given, and the response code 1000 is what marks success.
        AppImpl.getInstance(this).login(param).subscribe(new Action1<ResponseData<LoginBean>>() {
            @Override
            public void call(ResponseData<LoginBean> loginBeanResponseData) {
                dismissDialog();
                if (loginBeanResponseData.getCode() == 1000) {// 登录成功
                    // The session id, the public key and the whole login result as JSON are all
                    // stored before any navigation.
                    MySharedPreference.putString("session", loginBeanResponseData.getRessult().getSession_id());
                    MySharedPreference.putString("pub_key", loginBeanResponseData.getRessult().getPub_key());
                    MySharedPreference.putString("LOGIN_BEAN", new Gson().toJson(loginBeanResponseData.getRessult()));
                    // 记录当前用户，方便下次免登录
                    User user = new User(username, pwd, System.currentTimeMillis(), true);
                    // Because this user is saved with remember true and the current time, the next
                    // launch within seven days takes the doLogin path again when REMEMBER_PWD is
                    // set.
                    UserUtil.addNewUser(user);
                    UserUtil.setLatestUser(user);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(mContext, MainActivity.class);
                            // CLEAR_TOP removes activities above an existing MainActivity in its
                            // task, so the main screen comes up as the top of the stack.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    }, 3000);
                }else {
                    // On any other code the login screen opens at once, without the 3000 ms delay
                    // used on the other routes.
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    finish();
                }
            }
        });
    }
}
