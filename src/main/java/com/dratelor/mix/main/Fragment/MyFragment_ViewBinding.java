/*
 * Binds five views from a source view into MyFragment's fields when constructed, and clears them
 * again in unbind. The constructor must run before the fragment touches those fields, and unbind
 * may run only once per binding.
 */
package com.dratelor.mix.main.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBarView'", TopBarLayout.class);
    target.myFuncList = Utils.findRequiredViewAsType(source, R.id.my_func_list, "field 'myFuncList'", ListView.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
    target.mTopName = Utils.findRequiredViewAsType(source, R.id.top_name, "field 'mTopName'", TextView.class);
    target.myTopVersion = Utils.findRequiredViewAsType(source, R.id.my_top_version, "field 'myTopVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references once its view is gone.
    target.mTopBarView = null;
    target.myFuncList = null;
    target.btnLogout = null;
    target.mTopName = null;
    target.myTopVersion = null;
  }
}
