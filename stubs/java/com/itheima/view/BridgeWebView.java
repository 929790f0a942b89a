/*
 * Stand-in for the JavaScript-bridge WebView library (no registry here serves it): a WebView.
 */
package com.itheima.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BridgeWebView extends WebView {
    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
