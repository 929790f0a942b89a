/*
 * Connects DynamicFragment's annotated view fields to views found by id under a root view, and
 * clears them again. The constructor fills six fields; the progress bar is not among them. unbind
 * nulls the same fields and can be called only once per binding.
 */
package com.dratelor.mix.main.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.base.refresh.MyPtrClassicFrameLayout;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.R;

public class DynamicFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have been cleared.
   */
  private DynamicFragment target;

  @UiThread
  public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type, and the quoted field name appears in the
    // error raised when it is missing or of another type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.ivErrorIcon = Utils.findRequiredViewAsType(source, R.id.iv_error_icon, "field 'ivErrorIcon'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error, "field 'mErrorLayout'", LinearLayout.class);
    target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBarView'", TopBarLayout.class);
    target.webFrame = Utils.findRequiredViewAsType(source, R.id.web_frame, "field 'webFrame'", MyPtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.target;
    if (target == null) {
      // A second unbind call ends here with an exception instead of clearing the fields again.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mWebView = null;
    target.ivErrorIcon = null;
    target.tvNoData = null;
    target.mErrorLayout = null;
    target.mTopBarView = null;
    target.webFrame = null;
  }
}
