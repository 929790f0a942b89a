package com.dratelor.play3.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jovetech.CloudSee.play3.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A horizontal time ruler over one day. A tick stands for a minute, a long tick with its time
 * every ten minutes; recorded spans are drawn as bars, and the line in the middle marks the time
 * the ruler is at. Dragging the ruler moves the time: the listener hears every change and, when
 * the finger lifts, the time it was left at.
 */
public class ScaleView extends View {

    private static final int DAY_SECONDS = 24 * 60 * 60;
    private static final int BLOCK_SECONDS = 60;

    private NumberListener listener;
    /** Ticks (minutes) across the whole width. */
    private int allBlockNum = 60;
    /** The time at the middle line, in seconds of the day. */
    private float centerSecond;
    /** Recorded spans: begin, end ("HH:mm:ss") and the kind of recording (1 normal, 2 alarm). */
    private List<String[]> timeList = new ArrayList<String[]>();
    private boolean scrolling;
    private boolean autoScrolling;
    private float lastX;

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint recordPaint = new Paint();
    private final Paint alarmPaint = new Paint();
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public ScaleView(Context context) {
        this(context, null);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        tickPaint.setStrokeWidth(density);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(getResources().getColor(R.color.play3_ruler_center));
        centerPaint.setStrokeWidth(2 * density);
        recordPaint.setColor(getResources().getColor(R.color.play3_ruler_record));
        alarmPaint.setColor(getResources().getColor(R.color.play3_ruler_alarm));
        setColors(getResources().getColor(R.color.play3_ruler_tick),
                getResources().getColor(R.color.play3_ruler_bg));
    }

    /**
     * Colours of ticks and texts, and of the background.
     */
    protected void setColors(int tickColor, int background) {
        tickPaint.setColor(tickColor);
        textPaint.setColor(tickColor);
        setBackgroundColor(background);
    }

    public void setNumberListener(NumberListener listener) {
        this.listener = listener;
    }

    /**
     * How many minute ticks the width shows; fewer ticks show them wider apart.
     */
    public void setAllBlockNum(int allBlockNum) {
        this.allBlockNum = allBlockNum > 0 ? allBlockNum : 1;
        invalidate();
    }

    /**
     * Puts the given second of the day under the middle line.
     */
    public void setCenterSecond(int second) {
        centerSecond = clamp(second);
        invalidate();
    }

    public void setTimeList(List<String[]> timeList) {
        this.timeList = timeList != null ? timeList : new ArrayList<String[]>();
        invalidate();
    }

    /**
     * Moves the ruler to "HH:mm:ss" without a drag; the listener hears it as an automatic
     * change. Texts that are not a time are ignored.
     */
    public void scrollToTime(String time) {
        int second = toSecond(time);
        if (second < 0 || scrolling) {
            return;
        }
        centerSecond = second;
        autoScrolling = true;
        invalidate();
        if (listener != null) {
            listener.onChanged(formatTime((int) centerSecond), true);
        }
    }

    /**
     * True while the user drags the ruler.
     */
    public boolean isScrolling() {
        return scrolling;
    }

    public void setAutoScrolling(boolean autoScrolling) {
        this.autoScrolling = autoScrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                scrolling = true;
                autoScrolling = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - lastX;
                lastX = event.getX();
                float moved = clamp(centerSecond - dx * secondsPerPixel());
                if ((int) moved != (int) centerSecond) {
                    centerSecond = moved;
                    invalidate();
                    if (listener != null) {
                        listener.onChanged(formatTime((int) centerSecond), false);
                    }
                } else {
                    centerSecond = moved;
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrolling = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onScrollFinished(formatTime((int) centerSecond));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float perPixel = secondsPerPixel();
        float middle = width / 2f;
        float leftSecond = centerSecond - middle * perPixel;
        float rightSecond = centerSecond + middle * perPixel;

        // Recorded spans along the bottom half.
        for (String[] span : timeList) {
            if (span == null || span.length < 2) {
                continue;
            }
            int begin = toSecond(span[0]);
            int end = toSecond(span[1]);
            if (begin < 0 || end < begin) {
                continue;
            }
            float left = middle + (begin - centerSecond) / perPixel;
            float right = middle + (end - centerSecond) / perPixel;
            boolean alarm = span.length > 2 && "2".equals(span[2]);
            canvas.drawRect(Math.max(left, 0), height / 2f, Math.min(right, width), height,
                    alarm ? alarmPaint : recordPaint);
        }

        // Minute ticks, long ones with their time every ten minutes.
        int firstBlock = (int) Math.max(0, Math.floor(leftSecond / BLOCK_SECONDS));
        int lastBlock = (int) Math.min(DAY_SECONDS / BLOCK_SECONDS, Math.ceil(rightSecond / BLOCK_SECONDS));
        for (int block = firstBlock; block <= lastBlock; block++) {
            float x = middle + (block * BLOCK_SECONDS - centerSecond) / perPixel;
            boolean major = block % 10 == 0;
            float tick = major ? height / 3f : height / 6f;
            canvas.drawLine(x, 0, x, tick, tickPaint);
            if (major) {
                canvas.drawText(formatTime(block * BLOCK_SECONDS).substring(0, 5), x,
                        tick + textPaint.getTextSize(), textPaint);
            }
        }

        canvas.drawLine(middle, 0, middle, height, centerPaint);
    }

    private float secondsPerPixel() {
        int width = getWidth() > 0 ? getWidth() : 1;
        return (float) allBlockNum * BLOCK_SECONDS / width;
    }

    private static float clamp(float second) {
        return Math.max(0, Math.min(DAY_SECONDS - 1, second));
    }

    /**
     * Seconds of the day of "HH:mm:ss" (a date in front is skipped), or -1.
     */
    private static int toSecond(String time) {
        if (time == null) {
            return -1;
        }
        String t = time.trim();
        int space = t.lastIndexOf(' ');
        if (space >= 0) {
            t = t.substring(space + 1);
        }
        String[] parts = t.split(":");
        if (parts.length != 3) {
            return -1;
        }
        try {
            int second = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60
                    + Integer.parseInt(parts[2]);
            return second >= 0 && second < DAY_SECONDS ? second : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String formatTime(int second) {
        return String.format(Locale.US, "%02d:%02d:%02d", second / 3600, second / 60 % 60, second % 60);
    }
}
