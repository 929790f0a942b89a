/*
 * Connects JVWebViewActivity's annotated view fields to views found by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root, so any view in the content view can be found. Each lookup requires a view with that id and
 * type, and the quoted field name is used in the failure message. mProgressbar is not set here
 * because it carries no binding annotation.
 */
package com.dratelor.mix.main;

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

public class JVWebViewActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings have already been cleared.
     */
    private JVWebViewActivity target;

    @UiThread
    public JVWebViewActivity_ViewBinding(JVWebViewActivity target) {
        // The decor view contains the whole window, including the layout set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JVWebViewActivity_ViewBinding(JVWebViewActivity target, View source) {
        this.target = target;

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
        JVWebViewActivity target = this.target;
        // A second unbind call throws instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the six bound fields are reset; the activity's other fields keep their values.
        target.mWebView = null;
        target.ivErrorIcon = null;
        target.tvNoData = null;
        target.mErrorLayout = null;
        target.mTopBarView = null;
        target.webFrame = null;
    }
}
