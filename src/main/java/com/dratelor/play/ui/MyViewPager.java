/*
 * A ViewPager that can be told not to intercept touches. While scrolling is off,
 * onInterceptTouchEvent returns false, so touch events pass on to child views instead of being
 * taken for paging.
 */
package com.dratelor.play.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {

	/**
	 * Starts false, so the pager does not intercept touches until setDisableSliding(false) is
	 * called.
	 */
	private boolean isScroll = false;

	private Context mContext;

	private static final String TAG = "MyViewPager";

	private boolean disableSliding;

	public MyViewPager(Context context) {
		super(context);
		this.mContext = context;
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

	public void setContext(Context mContext) {
		this.mContext = mContext;
	}

	public void setDisableSliding(boolean disableSliding) {
		this.disableSliding = disableSliding;
		// The two flags are kept opposite; only isScroll is read when touches are handled.
		this.isScroll = !disableSliding;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Touch events are only intercepted for paging while scrolling is enabled
		if (isScroll) {
			return super.onInterceptTouchEvent(event);
		}
		return false;
	}

}
