package com.dratelor.play3.timeline;

import android.content.Context;
import android.util.AttributeSet;

import com.jovetech.CloudSee.play3.R;

/**
 * The time ruler of the landscape layout: the same ruler, light on a see-through dark ground so
 * it can lie over the video.
 */
public class ScaleView_h extends ScaleView {

    public ScaleView_h(Context context) {
        this(context, null);
    }

    public ScaleView_h(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColors(getResources().getColor(R.color.play3_ruler_h_tick),
                getResources().getColor(R.color.play3_ruler_h_bg));
    }
}
