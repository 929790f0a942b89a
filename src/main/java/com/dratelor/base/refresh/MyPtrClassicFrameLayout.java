/*
 * Puts a fixed classic header on a pull-to-refresh frame and decides, once per touch gesture,
 * whether that gesture is horizontal. The constructors build and register the header first, then
 * the gesture detector. dispatchTouchEvent feeds each move event to the detector, whose onScroll
 * fixes the gesture's direction from its first scroll step. Horizontal gestures are sent through
 * dispatchTouchEventSupper instead of the parent's own dispatchTouchEvent. ACTION_UP and
 * ACTION_CANCEL reset the direction flags and the recorded disallow-intercept request for the next
 * gesture.
 */
package com.dratelor.base.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * ptrframelayout
 */
public class MyPtrClassicFrameLayout extends PtrFrameLayout {
    /**
     * Created in initViews during construction, so it is non-null once any constructor has
     * returned.
     */
    private MyPtrClassicHeader mPtrClassicHeader;
    /**
     * Last value passed to requestDisallowInterceptTouchEvent during the current gesture, cleared
     * on ACTION_UP or ACTION_CANCEL.
     */
    private boolean mIsDisallowIntercept = false;
    private boolean mIsHorizontalMode = false;
    /**
     * True until the first scroll step of a gesture has fixed mIsHorizontalMode; later steps in
     * the same gesture leave the mode unchanged.
     */
    private boolean isFirst = true;

    public MyPtrClassicFrameLayout(Context context) {
        super(context);
        initViews();
        initGesture();
    }

    public MyPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initGesture();
    }

    public MyPtrClassicFrameLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        initGesture();
    }

    private void initViews() {
        // The same header is installed as the header view and added as a UI handler, so the view
        // shown is the one that receives the pull-state callbacks.
        mPtrClassicHeader = new MyPtrClassicHeader(getContext());
        setHeaderView(mPtrClassicHeader);
        addPtrUIHandler(mPtrClassicHeader);
    }

    public MyPtrClassicHeader getHeader() {
        return mPtrClassicHeader;
    }

    public void setLastUpdateTimeKey(String key) {
        if (mPtrClassicHeader != null) {
            mPtrClassicHeader.setLastUpdateTimeKey(key);
        }
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        if (mPtrClassicHeader != null) {
            mPtrClassicHeader.setLastUpdateTimeRelateObject(object);
        }
    }

    private GestureDetector detector;

    private void initGesture() {
        detector = new GestureDetector(getContext(), gestureListener);
    }

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                float distanceY) {
            // Compares absolute distances, so the sign of the motion does not matter. For example,
            // distanceX = -12 and distanceY = 5 give X = 12 > Y = 5, and the gesture is locked as
            // horizontal until it ends.
            float X = distanceX < 0 ? -distanceX : distanceX;
            float Y = distanceY < 0 ? -distanceY : distanceY;
            if (X > Y) {
                if (isFirst) {
                    mIsHorizontalMode = true;
                    isFirst = false;
                }
                return true;
            } else {
                if (isFirst) {
                    mIsHorizontalMode = false;
                    isFirst = false;
                }
                return false;
            }
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                float velocityY) {
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // ACTION_UP and ACTION_CANCEL clear all per-gesture state before the parent sees them, so
        // the next gesture decides its direction afresh.
        if (e.getAction() == MotionEvent.ACTION_UP
                || e.getAction() == MotionEvent.ACTION_CANCEL) {
            isFirst = true;
            mIsHorizontalMode = false;
            mIsDisallowIntercept = false;
            return super.dispatchTouchEvent(e);
        }
        // The detector is called first, so every non-up event reaches it even when the other two
        // conditions are false. Both branches go through dispatchTouchEventSupper whenever
        // mIsHorizontalMode is set; otherwise the event takes the parent's path.
        if (detector.onTouchEvent(e) && mIsDisallowIntercept
                && mIsHorizontalMode) {
            return dispatchTouchEventSupper(e);
        } else {
            if (mIsHorizontalMode) {
                return dispatchTouchEventSupper(e);
            }
            return super.dispatchTouchEvent(e);
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // The request is recorded before it is passed up the view hierarchy, so dispatchTouchEvent
        // can read it while the gesture continues.
        mIsDisallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
