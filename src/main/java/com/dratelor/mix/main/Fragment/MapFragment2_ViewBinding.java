/*
 * ButterKnife binding for MapFragment2. The constructor, reached through ButterKnife.bind, looks
 * up five views in the inflated tree and writes them into the fragment's fields; unbind clears
 * those fields again. mProgressbar is not among them and is found by hand.
 */
package com.dratelor.mix.main.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.itheima.view.BridgeWebView;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.R;

public class MapFragment2_ViewBinding implements Unbinder {
  private MapFragment2 target;

  @UiThread
  public MapFragment2_ViewBinding(MapFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, and names
    // the field in the message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", BridgeWebView.class);
    target.ivErrorIcon = Utils.findRequiredViewAsType(source, R.id.iv_error_icon, "field 'ivErrorIcon'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error, "field 'mErrorLayout'", LinearLayout.class);
    target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBarView'", TopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapFragment2 target = this.target;
    // target also serves as a bound flag: the first unbind sets it to null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.ivErrorIcon = null;
    target.tvNoData = null;
    target.mErrorLayout = null;
    target.mTopBarView = null;
  }
}
