/*
 * Binds the four annotated fields of ModifyPwdActivity to their views by id and clears them again
 * on unbind. The one-argument constructor searches the activity's decor view, and each lookup
 * throws if the view is missing or of the wrong type. unbind works once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.dratelor.mix.main.Fragment.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.base.view.EyeEditText;
import com.dratelor.mix.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
    private ModifyPwdActivity target;

    @UiThread
    public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target, View source) {
        this.target = target;

        target.etPwdOld = Utils.findRequiredViewAsType(source, R.id.et_pwd_old, "field 'etPwdOld'", EyeEditText.class);
        target.etPwdNew = Utils.findRequiredViewAsType(source, R.id.et_pwd_new, "field 'etPwdNew'", EyeEditText.class);
        target.etPwdNew1 = Utils.findRequiredViewAsType(source, R.id.et_pwd_new1, "field 'etPwdNew1'", EyeEditText.class);
        target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so any repeated unbind is caught by the null check
        // above.
        this.target = null;

        target.etPwdOld = null;
        target.etPwdNew = null;
        target.etPwdNew1 = null;
        target.btnReset = null;
    }
}
