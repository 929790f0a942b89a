/*
 * Looks up each bound view of TreeCenterActivity by id under a source view, casts it and stores it
 * in the matching field; unbind clears those fields again.
 */
package com.dratelor.mix.main.TreeCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.mix.R;

public class TreeCenterActivity_ViewBinding implements Unbinder {
  private TreeCenterActivity target;

  @UiThread
  public TreeCenterActivity_ViewBinding(TreeCenterActivity target) {
    // With no source given, lookups search the whole window from its decor view, so setContentView
    // must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TreeCenterActivity_ViewBinding(TreeCenterActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field when the id is missing or the
    // view has another type.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.devCenterHsview = Utils.findRequiredViewAsType(source, R.id.dev_center_hsview, "field 'devCenterHsview'", HorizontalScrollView.class);
    target.devCenterHsviewLl = Utils.findRequiredViewAsType(source, R.id.dev_center_hsview_ll, "field 'devCenterHsviewLl'", LinearLayout.class);
    // searchview is stored as a plain View, with no cast.
    target.searchview = Utils.findRequiredView(source, R.id.searchview, "field 'searchview'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeCenterActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.devCenterHsview = null;
    target.devCenterHsviewLl = null;
    target.searchview = null;
  }
}
