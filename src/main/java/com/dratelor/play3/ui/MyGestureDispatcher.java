package com.dratelor.play3.ui;

import android.graphics.Point;
import android.view.MotionEvent;

/**
 * Turns the touch events of a video view into gestures: a drag (directions 1 left, 2 up, 3 right,
 * 4 down, reported when the finger lifts), a two-finger pinch (5 spread, 6 pinch, reported while
 * the fingers move) and a tap (7).
 */
public class MyGestureDispatcher {

    private static final int GESTURE_LEFT = 1;
    private static final int GESTURE_UP = 2;
    private static final int GESTURE_RIGHT = 3;
    private static final int GESTURE_DOWN = 4;
    private static final int GESTURE_ZOOM_IN = 5;
    private static final int GESTURE_ZOOM_OUT = 6;
    private static final int GESTURE_CLICK = 7;

    /** Movement in pixels below which a touch is a tap and a drag is ignored. */
    private static final int DRAG_MIN = 30;
    /** Span change in pixels that makes one pinch step. */
    private static final int ZOOM_STEP = 10;
    /** Longest touch, in ms, that still counts as a tap. */
    private static final long CLICK_MAX_TIME = 300;

    public interface OnGestureListener {
        /**
         * direction: 1-7 as above. distance: the drag length, or for a pinch the span change
         * (positive when the fingers spread). vector: for a drag the movement with y counted
         * upwards; for a pinch the size of the span change on each axis. middle: where the finger
         * was lifted, or the middle between the fingers, or the tapped point.
         */
        void onGesture(int direction, int distance, Point vector, Point middle);
    }

    private final OnGestureListener listener;

    private float downX;
    private float downY;
    private long downTime;
    private boolean multiTouch;
    private float lastSpanX;
    private float lastSpanY;

    public MyGestureDispatcher(OnGestureListener listener) {
        this.listener = listener;
    }

    public void motion(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTime = event.getEventTime();
                multiTouch = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    multiTouch = true;
                    lastSpanX = Math.abs(event.getX(0) - event.getX(1));
                    lastSpanY = Math.abs(event.getY(0) - event.getY(1));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (multiTouch && event.getPointerCount() >= 2) {
                    float spanX = Math.abs(event.getX(0) - event.getX(1));
                    float spanY = Math.abs(event.getY(0) - event.getY(1));
                    float change = span(spanX, spanY) - span(lastSpanX, lastSpanY);
                    if (Math.abs(change) >= ZOOM_STEP) {
                        Point vector = new Point((int) Math.abs(spanX - lastSpanX),
                                (int) Math.abs(spanY - lastSpanY));
                        Point middle = new Point((int) ((event.getX(0) + event.getX(1)) / 2),
                                (int) ((event.getY(0) + event.getY(1)) / 2));
                        listener.onGesture(change > 0 ? GESTURE_ZOOM_IN : GESTURE_ZOOM_OUT,
                                (int) change, vector, middle);
                        lastSpanX = spanX;
                        lastSpanY = spanY;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (multiTouch) {
                    break;
                }
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                int length = (int) Math.sqrt(dx * dx + dy * dy);
                Point end = new Point((int) event.getX(), (int) event.getY());
                if (length < DRAG_MIN) {
                    if (event.getEventTime() - downTime <= CLICK_MAX_TIME) {
                        listener.onGesture(GESTURE_CLICK, 0, new Point(0, 0), end);
                    }
                } else {
                    int direction;
                    if (Math.abs(dx) >= Math.abs(dy)) {
                        direction = dx < 0 ? GESTURE_LEFT : GESTURE_RIGHT;
                    } else {
                        direction = dy < 0 ? GESTURE_UP : GESTURE_DOWN;
                    }
                    listener.onGesture(direction, length, new Point((int) dx, (int) -dy), end);
                }
                break;
            default:
                break;
        }
    }

    private static float span(float x, float y) {
        return (float) Math.sqrt(x * x + y * y);
    }
}
