/*
 * Binds the search fragment's RecyclerView and empty-state layout by id, and clears them on
 * unbind. A missing or mistyped view makes findRequiredViewAsType throw, and a second unbind
 * throws IllegalStateException because target has already been nulled.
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

public class TreeDevSearchFragment_ViewBinding implements Unbinder {
  private TreeDevSearchFragment target;

  @UiThread
  public TreeDevSearchFragment_ViewBinding(TreeDevSearchFragment target, View source) {
    this.target = target;

    target.devCenterDevRv = Utils.findRequiredViewAsType(source, R.id.dev_center_dev_rv, "field 'devCenterDevRv'", RecyclerView.class);
    target.treeCenterNoDevLay = Utils.findRequiredViewAsType(source, R.id.tree_center_no_dev_lay, "field 'treeCenterNoDevLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeDevSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing both fields drops the fragment's hold on the old views.
    target.devCenterDevRv = null;
    target.treeCenterNoDevLay = null;
  }
}
