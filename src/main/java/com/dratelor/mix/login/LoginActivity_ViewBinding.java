/*
 * Connects LoginActivity's annotated view fields to the views in its layout: the constructors look
 * up each id under a root view and assign the result to the matching field, and unbind sets those
 * fields back to null. The one-argument constructor uses the activity window's decor view as that
 * root, so it needs the content view to be set already.
 */
package com.dratelor.mix.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.base.view.ClearEditText;
import com.dratelor.base.view.EyeEditText;
import com.dratelor.mix.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view is of
    // another type.
    target.ivDropdown = Utils.findRequiredViewAsType(source, R.id.iv_dropdown, "field 'ivDropdown'", ImageButton.class);
    target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", ClearEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EyeEditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.mRememberPwdCb = Utils.findRequiredViewAsType(source, R.id.login_remem_pwd, "field 'mRememberPwdCb'", CheckBox.class);
    target.loginTvAddrSet = Utils.findRequiredViewAsType(source, R.id.login_tv_addr_set, "field 'loginTvAddrSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDropdown = null;
    target.etUser = null;
    target.etPwd = null;
    target.btnLogin = null;
    target.mRememberPwdCb = null;
    target.loginTvAddrSet = null;
  }
}
