/*
 * Binds the four annotated view fields of TreeSearchActivity by resource id, and clears them again
 * on unbind.
 */
package com.dratelor.mix.main.TreeCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.mix.R;

public class TreeSearchActivity_ViewBinding implements Unbinder {
    private TreeSearchActivity target;

    @UiThread
    public TreeSearchActivity_ViewBinding(TreeSearchActivity target) {
        // Looks up views from the window's decor view, so it must run after setContentView, as
        // TreeSearchActivity's onCreate does through ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TreeSearchActivity_ViewBinding(TreeSearchActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view is of
        // another type.
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.treeSearchCancel = Utils.findRequiredViewAsType(source, R.id.tree_search_cancel, "field 'treeSearchCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TreeSearchActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchView = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.treeSearchCancel = null;
    }
}
