/*
 * Connects DeviceCenterFragment's top bar, tag scroll view, tag row, search layout and tree list
 * to their views by id when ButterKnife.bind runs. unbind nulls the same five fields.
 */
package com.dratelor.mix.main.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.R;

public class DeviceCenterFragment_ViewBinding implements Unbinder {
  private DeviceCenterFragment target;

  @UiThread
  public DeviceCenterFragment_ViewBinding(DeviceCenterFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the inflated layout or the view is not
    // of the stated class.
    target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBarView'", TopBarLayout.class);
    target.devCenterHsview = Utils.findRequiredViewAsType(source, R.id.dev_center_hsview, "field 'devCenterHsview'", HorizontalScrollView.class);
    target.devCenterHsviewLl = Utils.findRequiredViewAsType(source, R.id.dev_center_hsview_ll, "field 'devCenterHsviewLl'", LinearLayout.class);
    target.devCenterSearchLay = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'devCenterSearchLay'", RelativeLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.id_tree, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceCenterFragment target = this.target;
    // The target is cleared first, so a second unbind throws IllegalStateException instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBarView = null;
    target.devCenterHsview = null;
    target.devCenterHsviewLl = null;
    target.devCenterSearchLay = null;
    target.mListView = null;
  }
}
