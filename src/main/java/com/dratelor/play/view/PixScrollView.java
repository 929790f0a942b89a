package com.dratelor.play.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * A time bar over one day at a fixed number of pixels a minute: hour marks with their time, and
 * a marker in the middle at the bar's time. Dragging it moves the time; each move is told to the
 * ScrollHandler, and manuScroll is set to show the user moved it.
 */
public class PixScrollView extends View {

    /** Set when the user drags the bar; whoever reads it clears it. */
    public boolean manuScroll;

    private ScrollHandler scrollHandler;
    private boolean scrollable = true;
    /** The bar's time in seconds; a drag may take it past either end. */
    private float second;
    private float lastX;
    private final float pixelsPerMinute;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PixScrollView(Context context) {
        this(context, null);
    }

    public PixScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        pixelsPerMinute = 2 * density;
        paint.setStrokeWidth(density);
        paint.setTextSize(10 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFF555555);
    }

    public void setScrollHandler(ScrollHandler scrollHandler) {
        this.scrollHandler = scrollHandler;
    }

    /**
     * With false, drags are ignored and only scrollToTime moves the bar.
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * Moves the bar to "HH:mm:ss" without telling the handler; other texts are ignored.
     */
    public void scrollToTime(String time) {
        if (time == null) {
            return;
        }
        String[] parts = time.trim().split(":");
        if (parts.length != 3) {
            return;
        }
        try {
            second = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60
                    + Integer.parseInt(parts[2]);
            invalidate();
        } catch (NumberFormatException e) {
            // not a time
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollable) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                manuScroll = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                second -= (event.getX() - lastX) / pixelsPerMinute * 60;
                lastX = event.getX();
                invalidate();
                if (scrollHandler != null) {
                    int s = (int) second;
                    int hours = s / 3600;
                    int minutes = s / 60 % 60;
                    int seconds = s % 60;
                    scrollHandler.scrollTo(String.format(Locale.US, "%02d:%02d:%02d",
                            hours, minutes, seconds), hours, minutes, seconds);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float middle = getWidth() / 2f;
        int height = getHeight();
        for (int hour = 0; hour <= 24; hour++) {
            float x = middle + (hour * 3600 - second) / 60 * pixelsPerMinute;
            if (x < -50 || x > getWidth() + 50) {
                continue;
            }
            canvas.drawLine(x, 0, x, height / 3f, paint);
            canvas.drawText(String.format(Locale.US, "%02d:00", hour), x,
                    height / 3f + paint.getTextSize(), paint);
        }
        canvas.drawLine(middle, 0, middle, height, paint);
    }
}
