/*
 * Connects MainActivity's four annotated view fields to views found by id under a root view, and
 * clears them on unbind. The one-argument constructor searches the window's decor view. Each
 * lookup requires a view with that id and the given type, so the pager must be a NoScrollViewPager
 * in the layout.
 */
package com.dratelor.mix.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.mix.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.tabcontent = Utils.findRequiredViewAsType(source, R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
        target.mOrgBtn = Utils.findRequiredViewAsType(source, R.id.home_main_org_ib, "field 'mOrgBtn'", ImageButton.class);
        target.fragmentTabHost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'fragmentTabHost'", FragmentTabHost.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Unbinding twice throws rather than running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the four bound fields are reset; the fragment and tab data fields are left as they
        // are.
        target.tabcontent = null;
        target.viewpager = null;
        target.mOrgBtn = null;
        target.fragmentTabHost = null;
    }
}
