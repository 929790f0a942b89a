/*
 * Binds the fragment's five view fields to the views with matching ids under the given root, and
 * clears them again on unbind. Utils.findRequiredViewAsType throws if a view is missing or has
 * another type, so the root must contain all five ids with the declared types.
 */
package com.dratelor.mix.main.TreeCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.mix.R;

public class TreeDevFragment_ViewBinding implements Unbinder {
  private TreeDevFragment target;

  @UiThread
  public TreeDevFragment_ViewBinding(TreeDevFragment target, View source) {
    this.target = target;

    target.devCenterDevRv = Utils.findRequiredViewAsType(source, R.id.dev_center_dev_rv, "field 'devCenterDevRv'", RecyclerView.class);
    target.treeCenterNoDevLay = Utils.findRequiredViewAsType(source, R.id.tree_center_no_dev_lay, "field 'treeCenterNoDevLay'", LinearLayout.class);
    target.floatView = Utils.findRequiredViewAsType(source, R.id.dev_float_lay, "field 'floatView'", RelativeLayout.class);
    target.mDeviceNum = Utils.findRequiredViewAsType(source, R.id.tree_center_float_dev_num, "field 'mDeviceNum'", TextView.class);
    target.mPlayImg = Utils.findRequiredViewAsType(source, R.id.dev_jump_play_img, "field 'mPlayImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeDevFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old views.
    target.devCenterDevRv = null;
    target.treeCenterNoDevLay = null;
    target.floatView = null;
    target.mDeviceNum = null;
    target.mPlayImg = null;
  }
}
