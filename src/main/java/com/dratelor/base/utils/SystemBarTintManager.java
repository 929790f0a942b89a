/*
 * Adds a view to the window's decor and gives it the status bar's height, read from the platform
 * dimension "status_bar_height". The view starts hidden. setStatusBarTintEnabled shows or hides
 * it, and setStatusBarTintResource sets its background. Both work on the same view in any order
 * once the constructor has run.
 */
package com.dratelor.base.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the area under a translucent status bar: a view as tall as the status bar at the top of
 * the window's decor.
 */
public class SystemBarTintManager {

    private final View mStatusBarTintView;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int height = 0;
        // getIdentifier returns 0 when no such dimension exists; height then stays 0 and the view
        // takes no space even when enabled.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            height = activity.getResources().getDimensionPixelSize(resId);
        }
        mStatusBarTintView = new View(activity);
        // Full width and status-bar height, anchored to the top of the decor by the gravity below.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.gravity = Gravity.TOP;
        mStatusBarTintView.setLayoutParams(params);
        // Hidden until setStatusBarTintEnabled(true), so adding it to the decor changes nothing on
        // screen yet.
        mStatusBarTintView.setVisibility(View.GONE);
        decor.addView(mStatusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int res) {
        mStatusBarTintView.setBackgroundResource(res);
    }
}
