/*
 * The ButterKnife binding for AddrSetActivity. The constructor finds the four annotated views
 * under a root view and assigns them to the activity's fields, and unbind clears those fields
 * again. Every lookup is required, so a missing id or a wrong view type fails at bind time with
 * the quoted field name in the message.
 */
package com.dratelor.mix.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.base.view.ClearEditText;
import com.dratelor.mix.R;

public class AddrSetActivity_ViewBinding
        implements Unbinder
{
    private AddrSetActivity target;

    @UiThread
    public AddrSetActivity_ViewBinding(AddrSetActivity target)
    {
        // Uses the window's decor view as the root, so lookups cover the whole layout set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddrSetActivity_ViewBinding(AddrSetActivity target, View source)
    {
        this.target = target;
        target.ivDropdown = Utils.findRequiredViewAsType(source, R.id.iv_dropdown, "field 'ivDropdown'", ImageButton.class);
        target.etAddr = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'etAddr'", ClearEditText.class);
        target.etPort = Utils.findRequiredViewAsType(source, R.id.et_port, "field 'etPort'", ClearEditText.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        AddrSetActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDropdown = null;
        target.etAddr = null;
        target.etPort = null;
        target.btnLogin = null;
    }
}
