/*
 * Binds the organization search fragment's RecyclerView and empty-state layout by id, and clears
 * them on unbind. findRequiredViewAsType throws if either view is missing or has another type, and
 * calling unbind twice throws IllegalStateException.
 */
package com.dratelor.mix.main.TreeCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.mix.R;

public class TreeOrgSearchFragment_ViewBinding implements Unbinder {
  private TreeOrgSearchFragment target;

  @UiThread
  public TreeOrgSearchFragment_ViewBinding(TreeOrgSearchFragment target, View source) {
    this.target = target;

    target.devCenterOriRv = Utils.findRequiredViewAsType(source, R.id.dev_center_ori_rv, "field 'devCenterOriRv'", RecyclerView.class);
    target.treeCenterNoOrgLay = Utils.findRequiredViewAsType(source, R.id.tree_center_no_org_lay, "field 'treeCenterNoOrgLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeOrgSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the old views.
    target.devCenterOriRv = null;
    target.treeCenterNoOrgLay = null;
  }
}
