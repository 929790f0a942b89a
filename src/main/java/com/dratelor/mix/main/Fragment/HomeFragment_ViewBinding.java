/*
 * Connects HomeFragment's nine view fields to views found by id under a root view, and clears them
 * again. The fields are the top bar, the parent layout, an image slider and its page indicator, a
 * grid, the image and layout shown when there are no local tags, a refresh layout, and the
 * tag-count text. The constructor fills them all, and unbind nulls them all exactly once.
 */
package com.dratelor.mix.main.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBarView'", TopBarLayout.class);
    target.mParentLay = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'mParentLay'", RelativeLayout.class);
    target.mDemoSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mDemoSlider'", SliderLayout.class);
    target.customIndicator2 = Utils.findRequiredViewAsType(source, R.id.custom_indicator2, "field 'customIndicator2'", PagerIndicator.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.homeNoLocalTagImg = Utils.findRequiredViewAsType(source, R.id.home_no_local_tag_img, "field 'homeNoLocalTagImg'", ImageView.class);
    target.homeNoLocalTagLay = Utils.findRequiredViewAsType(source, R.id.home_no_local_tag_lay, "field 'homeNoLocalTagLay'", LinearLayout.class);
    // RefreshLayout is an interface type, so the view with this id must implement it or the lookup
    // fails.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mTagsNum = Utils.findRequiredViewAsType(source, R.id.my_tags, "field 'mTagsNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) {
      // Calling unbind a second time throws here rather than clearing fields on a fragment that is
      // already released.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so that any later unbind call reaches the check above and throws.
    this.target = null;

    target.mTopBarView = null;
    target.mParentLay = null;
    target.mDemoSlider = null;
    target.customIndicator2 = null;
    target.gridview = null;
    target.homeNoLocalTagImg = null;
    target.homeNoLocalTagLay = null;
    target.mRefreshLayout = null;
    target.mTagsNum = null;
  }
}
