/*
 * Connects AlarmFragment's mTopBarView to the view with id topbar when ButterKnife.bind runs,
 * failing if that view is missing or not a TopBarLayout. unbind clears the field, and a second
 * unbind throws IllegalStateException.
 */
package com.dratelor.mix.main.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.R;

public class AlarmFragment_ViewBinding implements Unbinder {
  private AlarmFragment target;

  @UiThread
  public AlarmFragment_ViewBinding(AlarmFragment target, View source) {
    this.target = target;

    target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBarView'", TopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBarView = null;
  }
}
