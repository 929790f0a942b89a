/*
 * Runs the login screen: it fills the username and password fields from the most recent saved
 * user, checks the typed credentials, sends a login request and, on success, stores the session
 * data, records the user and opens MainActivity. Saved users come from UserUtil and are listed in
 * a PopupWindow that initView builds only when that list is non-empty. Picking an entry fills the
 * fields; deleting one updates storage and the list. The dropdown button toggles the popup with a
 * rotation animation, and the pending login subscription is kept so onDestroy can cancel it.
 */
package com.dratelor.mix.login;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.dratelor.base.utils.HeaderUtil;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.utils.UserUtil;
import com.dratelor.base.view.ClearEditText;
import com.dratelor.base.view.EyeEditText;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.R;
import com.dratelor.mix.base.BaseActivity;
import com.dratelor.mix.bean.LoginBean;
import com.dratelor.mix.bean.User;
import com.dratelor.mix.main.MainActivity;
import com.dratelor.mix.retrofit.impl.AppImpl;
import com.dratelor.mix.retrofit.request.BaseRequestParam;
import com.dratelor.mix.retrofit.request.ResponseData;

import java.util.LinkedHashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

import xyz.yhsj.event.OnItemChildClickListener;

/**
 * Receives the username field's ClearEditText callbacks, of which only onClear does any work.
 */
public class LoginActivity extends BaseActivity implements ClearEditText.NextWorkListener {

    @BindView(R.id.iv_dropdown)
    ImageButton ivDropdown;
    @BindView(R.id.et_user)
    ClearEditText etUser;
    @BindView(R.id.et_pwd)
    EyeEditText etPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.login_remem_pwd)
    CheckBox mRememberPwdCb;
    @BindView(R.id.login_tv_addr_set)
    TextView loginTvAddrSet;
    private TopBarLayout mTopBaeView;
    private String mLastaddr;
    private PopupWindow mPopupWindow;
    /**
     * Created together with the popup, so it stays null while there are no saved users.
     */
    private UserAdapter mUserAdapter;
    private List<User> mUserList;
    private List<String> mAddrList;
    private User mLastUser;
    /**
     * Held so that onDestroy can unsubscribe from a login request that is still in flight.
     */
    private Subscription mLoginSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mTopBaeView = getTopBarView();
        // The shared top bar is set up with this activity as its click handler and then hidden;
        // its left_btn click is still handled in onClick by finishing.
        mTopBaeView.setTopBar(-1, -1, R.string.login, this);
        mTopBaeView.setVisibility(View.GONE);
        initView();
    }

    @Override
    protected void onDestroy() {
        if (null != mLoginSubscription) {
            // Keeps the login callback from running after the activity is gone, where it would
            // start MainActivity and touch destroyed views.
            mLoginSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void initView() {
        etUser.setListener(this);
        // With no saved users the popup and its adapter are never created and the dropdown button
        // is hidden, which keeps showPopupWindow, which uses both, out of reach.
        mUserList = UserUtil.getUserList();
        mLastUser = UserUtil.getLatestUser();
        if (null != mUserList && mUserList.size() > 0) {
            mPopupWindow = buildPopupWindow();
            if (null != mLastUser && !TextUtils.isEmpty(mLastUser.getUsername())) {
                etUser.setText(mLastUser.getUsername());
            }
        } else {
            ivDropdown.setVisibility(View.GONE);
        }
        btnLogin.setOnClickListener(this);
        ivDropdown.setOnClickListener(this);
        loginTvAddrSet.setOnClickListener(this);

        if (null != mLastUser) {
            etUser.setText(mLastUser.getUsername());
            // A remembered user gets its stored password filled in and the box checked; otherwise
            // the password and the box are both cleared.
            if (mLastUser.isRemember()) {
                etPwd.setText(mLastUser.getPassword());
                mRememberPwdCb.setChecked(true);
            } else {
                etPwd.setText("");
                mRememberPwdCb.setChecked(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.btn_login:
                final String username = etUser.getText().toString().trim();
                final String pwd = etPwd.getText().toString();
                final String pwdTrim = pwd.trim();

                // Checks run in order and stop at the first failure: empty username, empty
                // password, whitespace-only password, then a trimmed password shorter than 8
                // characters; for example "  abc1234 " trims to "abc1234", length 7, and is
                // rejected.
                if (TextUtils.isEmpty(username)) {
                    ToastUtils.show(this, R.string.login_hint_username);
                    return;
                }

                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.show(this, R.string.login_hint_password);
                    return;
                }

                if (TextUtils.isEmpty(pwdTrim)) {
                    ToastUtils.show(this, R.string.login_error_pwd_illegal);
                    return;
                }

                if (pwdTrim.length() < 8) {
                    ToastUtils.show(this, R.string.login_find_find_pwd);
                    return;
                }

                // The remember choice is written before the request is sent, whatever the login
                // result turns out to be.
                if (mRememberPwdCb.isChecked()) {
                    MySharedPreference.putBoolean("REMEMBER_PWD", true);
                } else {
                    MySharedPreference.putBoolean("REMEMBER_PWD", false);
                }

                // The trimmed password is what gets sent and, if remembered, saved.
                doLogin(username, pwdTrim);
                break;
            case R.id.iv_dropdown:
                showPopupWindow();
                break;
            case R.id.login_tv_addr_set:
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, AddrSetActivity.class);
                intent.putExtra("show_back", true);
                startActivity(intent);
                break;
        }
    }

    private void doLogin(String user, String pwd) {
        // Shows a progress dialog that the response callback dismisses before it looks at the
        // result code.
        createDialog("",true);
        BaseRequestParam baseRequestParam = new BaseRequestParam();
        // The same map goes into the request body and, as JSON, into the header calculation, so a
        // new parameter must be added before both steps; LinkedHashMap keeps the keys in insertion
        // order.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("admin_mode", false);
        params.put("client_type", 3);
        baseRequestParam.putAll(params);
        // HeaderUtil builds the request headers from the credentials, the login path and the JSON
        // text of the parameters; the password is passed to the request only through this call.
        baseRequestParam.putAllHeader(HeaderUtil.createHeader(user, pwd, "/v1/user/login", JSON.toJSONString(params), ""));
        mLoginSubscription = AppImpl.getInstance(this).login(baseRequestParam).subscribe(new Action1<ResponseData<LoginBean>>() {
            @Override
            public void call(ResponseData<LoginBean> result) {
                dismissDialog();
                // Code 1000 is success; 2006, 2003, 2000 and 2002 each show a fixed message, and
                // any other code shows a generic failure message.
                if (result.getCode() == 1000) {
                    MySharedPreference.putString("session", result.getRessult().getSession_id());
                    MySharedPreference.putString("pub_key", result.getRessult().getPub_key());
                    // The whole response bean is kept as Gson JSON next to the session id and
                    // public key, which are stored as separate strings.
                    MySharedPreference.putString("LOGIN_BEAN", new Gson().toJson(result.getRessult()));
                    User mUser;
                    // The checkbox is read when the response arrives, not when the button was
                    // pressed, so toggling it during the request changes what is saved; an
                    // unremembered user is stored with an empty password.
                    if (mRememberPwdCb.isChecked()) {
                        mUser = new User(user, pwd, System.currentTimeMillis(), true);
                    } else {
                        mUser = new User(user, "", System.currentTimeMillis(), false);
                    }
                    // Adding the user and marking it latest is what lets initView prefill it on
                    // the next visit.
                    UserUtil.addNewUser(mUser);
                    UserUtil.setLatestUser(mUser);
                    Intent intent = new Intent(mContext, MainActivity.class);
                    // NEW_TASK with CLEAR_TOP, followed by finish, leaves no login screen behind
                    // MainActivity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (result.getCode() == 2006) {
                    ToastUtils.show(mContext, "拒绝登录");
                } else if (result.getCode() == 2003) {
                    ToastUtils.show(mContext, "连续5次密码错误，账号冻结30分钟");
                } else if (result.getCode() == 2000) {
                    ToastUtils.show(mContext, "用户不存在");
                } else if (result.getCode() == 2002) {
                    // The shown count of wrong attempts is 5 minus the server's retry_times; with
                    // retry_times 3 the message reports 2.
                    ToastUtils.show(mContext, "密码错误，密码连续错误输入5次后账号将被冻结，已错误" + (5 - result.getRessult().getRetry_times()) + "次");
                } else {
                    ToastUtils.show(mContext, "登录失败");
                }
            }
        });
    }

    private PopupWindow buildPopupWindow() {
        // A new popup is made only when none exists or the current one is not showing; a showing
        // popup is returned unchanged.
        if (null == mPopupWindow || !mPopupWindow.isShowing()) {
            View mPopupView = LayoutInflater.from(this).inflate(R.layout.pop_listview_widget, null);
            mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ListView lvDevices = (ListView) mPopupView.findViewById(R.id.listview);
            mUserAdapter = new UserAdapter(mContext);
            lvDevices.setAdapter(mUserAdapter);
            mUserAdapter.setDatas(mUserList);
            mUserAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(ViewGroup parent, View view, int position) {
                    if (view.getId() == R.id.tv_user) {
                        etUser.setText(mUserAdapter.getItem(position).getUsername());
                        if (mUserAdapter.getItem(position).isRemember()) {
                            etPwd.setText(mUserAdapter.getItem(position).getPassword());
                            mRememberPwdCb.setChecked(true);
                        } else {
                            etPwd.setText("");
                            mRememberPwdCb.setChecked(false);
                        }
                        dismissPopupWindow();
                    } else if (view.getId() == R.id.iv_del) {
                        // Deleting the account that is also the latest user clears that record and
                        // both fields, so its credentials do not stay on screen.
                        if (null != UserUtil.getLatestUser()) {
                            if (UserUtil.getLatestUser().getUsername().equals(mUserAdapter.getItem(position).getUsername())) {
                                UserUtil.deleteLastUser();
                                etUser.setText("");
                                etPwd.setText("");
                            }
                        }
                        UserUtil.deleteUser(mUserAdapter.getItem(position));
                        // The list is re-read from storage after deletion so that mUserList and
                        // the adapter match what UserUtil holds.
                        mUserList = UserUtil.getUserList();
                        mUserAdapter.setDatas(mUserList);
                        // Removing the last entry hides the dropdown, so the popup cannot be
                        // opened for an empty list.
                        if (null != mUserList && mUserList.size() == 0) {
                            ivDropdown.setVisibility(View.GONE);
                            etUser.setText("");
                            etPwd.setText("");
                        }
                        dismissPopupWindow();
                    }
                }
            });
            mPopupWindow.setFocusable(true);
            // A background drawable plus outside-touchable lets a tap outside the list close the
            // popup.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
            mPopupWindow.setOutsideTouchable(true);
            // Every dismissal, including outside taps, goes through dismissPopupWindow so the
            // arrow rotates back.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    dismissPopupWindow();
                }
            });
        }
        return mPopupWindow;
    }

    private void showPopupWindow() {
        // Acts as a toggle: a showing popup is closed, otherwise the arrow rotates and the list
        // opens under the username field.
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            if (null != mPopupWindow && mPopupWindow.isShowing()) {
                dismissPopupWindow();
            }
        } else {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_180);
            // setFillAfter holds the arrow in its rotated position until dismissPopupWindow plays
            // the reverse rotation.
            animation.setFillAfter(true);
            ivDropdown.startAnimation(animation);

            // Lets the adapter highlight the row that matches the username currently typed.
            mUserAdapter.setCurrentName(etUser.getText().toString().trim());
            mUserAdapter.notifyDataSetChanged();
            mPopupWindow.showAsDropDown(etUser);
        }
    }

    private void dismissPopupWindow() {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_ccw_180);
        ivDropdown.startAnimation(animation);
        mPopupWindow.dismiss();
    }

    @Override
    public void onClear() {
        // Clearing the username also clears the password, so a filled password is never left
        // paired with a different name.
        etPwd.setText("");
    }

    @Override
    public void doFocusChange(boolean hasFocus) {

    }

    @Override
    public void showClearIcon(boolean focus) {

    }

    @Override
    public void doTextChanged(String userName) {

    }
}
