/*
 * Stand-in for the SmartRefreshLayout library (no registry here serves it), written from the app's
 * callers: a container of one content view. Pulling down, while the content is at its top, by
 * more than PULL_DISTANCE_DP starts a refresh (the listener is called once) until finishRefresh.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Unlike the library, this stub shows no refresh header and no animation: a pull only moves the
 * first child down by half the finger distance, and the trigger is a fixed 60 dp.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int PULL_DISTANCE_DP = 60;

    private boolean mEnableRefresh = true;
    private boolean mRefreshing;
    private OnRefreshListener mListener;
    private float mDownY;
    private boolean mPulling;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The content jumps back at once here, where the library animates the header closed.
        mRefreshing = false;
        setTranslationContent(0);
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void setTranslationContent(float dy) {
        View content = content();
        if (content != null) {
            content.setTranslationY(dy);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnableRefresh || mRefreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View content = content();
            boolean atTop = content == null || !content.canScrollVertically(-1);
            mPulling = atTop && ev.getY() - mDownY > 0;
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mPulling) {
            return super.onTouchEvent(ev);
        }
        float dy = Math.max(0, ev.getY() - mDownY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setTranslationContent(dy / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                if (dy / 2 >= PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
                    mRefreshing = true;
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else {
                    setTranslationContent(0);
                }
                return true;
            default:
                return true;
        }
    }
}
