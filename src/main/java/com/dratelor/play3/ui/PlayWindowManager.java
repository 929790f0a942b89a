package com.dratelor.play3.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratelor.play3.bean.Channel;
import com.jovetech.CloudSee.play3.R;

import java.util.ArrayList;

/**
 * Makes the play windows of a screen: one SurfaceView per channel inside a window frame that
 * also holds the window's overlays, and the pages of 1, 4 or 9 windows that the screen's pager
 * shows. Surface events, taps and gestures of each window go to the screen's OnUiListener; upright,
 * a sideways swipe on a window also turns the pager's page.
 * <p>
 * Overlays, found in the window frame (the SurfaceView's parent) by id: 4352 pan-tilt centre
 * image, 4353-4356 pan-tilt arrows (up, down, left, right), 4360 connecting panel with 4359
 * loading image, 4369 text box and 4358 text, 4361 failure panel with 4357 retry image, 4372
 * failure text and 4368 "check the method" text, 4373 tip for a device of another maker, 4374 the
 * empty-window panel with 4375 add image. A tap on 4357, 4368 or 4375 reports
 * onClick(channel, true, id); a tap elsewhere onClick(channel, false, 0). Those three carry the
 * resource ids play3_window_retry, play3_window_reason and play3_window_add, with the number as
 * their tag, so a user's step can name them; the methods below take the numbers.
 */
public class PlayWindowManager {

    public interface OnUiListener {
        /** state: 1 surface created, 2 changed, 3 destroyed. */
        void onLifecycle(int index, int state, Surface surface, int width, int height);

        void onClick(Channel channel, boolean isTouch, int clickType);

        void onLongClick(Channel channel);

        /** direction 1-4 drag, 5/6 pinch; see MyGestureDispatcher. */
        void onGesture(int index, int direction, int distance, Point vector, Point middle);
    }

    private static PlayWindowManager sInstance;

    private final Activity activity;
    private final OnUiListener listener;
    /** Channels by index, and the frame of each. */
    private final ArrayList<Channel> channels = new ArrayList<Channel>();
    private final ArrayList<FrameLayout> windows = new ArrayList<FrameLayout>();
    private ArrayList<View> pages = new ArrayList<View>();
    private int windowsPerPage = 1;

    protected PlayWindowManager(Activity activity) {
        this.activity = activity;
        this.listener = (OnUiListener) activity;
    }

    /**
     * The manager of the activity, made on first use; a manager of another activity is replaced.
     */
    public static synchronized PlayWindowManager getIntance(Activity activity) {
        if (sInstance == null || sInstance.activity != activity) {
            sInstance = new PlayWindowManager(activity);
        }
        return sInstance;
    }

    /**
     * Gives the channel its window, at the channel's index; a channel added again at the same
     * index takes over the window that is there.
     */
    public void addChannel(Channel channel) {
        int index = channel.getIndex();
        while (channels.size() <= index) {
            channels.add(null);
            windows.add(null);
        }
        channels.set(index, channel);
        FrameLayout window = windows.get(index);
        if (window == null) {
            window = createWindow(index);
            windows.set(index, window);
        }
        channel.setSurfaceView((SurfaceView) window.getChildAt(0));
    }

    public Channel getChannel(int index) {
        return index >= 0 && index < channels.size() ? channels.get(index) : null;
    }

    /**
     * The SurfaceView of the channel at index; its parent is the window frame with the overlays.
     */
    public View getView(int index) {
        if (index < 0 || index >= windows.size() || windows.get(index) == null) {
            return null;
        }
        return windows.get(index).getChildAt(0);
    }

    /**
     * Puts the windows on pages of count windows each (1, 4 or 9, laid out as a square) and
     * returns the pages.
     */
    public ArrayList<View> genPageList(int count) {
        windowsPerPage = count < 1 ? 1 : count;
        for (FrameLayout window : windows) {
            if (window != null && window.getParent() != null) {
                ((ViewGroup) window.getParent()).removeView(window);
            }
        }
        int pageCount = (windows.size() + windowsPerPage - 1) / windowsPerPage;
        pages = new ArrayList<View>();
        for (int i = 0; i < pageCount; i++) {
            pages.add(null);
        }
        for (int i = 0; i < pageCount; i++) {
            getPageView(i);
        }
        return pages;
    }

    /**
     * The page at pageIndex, built if needed; null outside the pages.
     */
    public View getPageView(int pageIndex) {
        if (pageIndex < 0 || pageIndex >= pages.size()) {
            return null;
        }
        if (pages.get(pageIndex) == null) {
            pages.set(pageIndex, buildPage(pageIndex));
        }
        return pages.get(pageIndex);
    }

    /**
     * The channels on the page.
     */
    public ArrayList<Channel> getValidChannelList(int pageIndex) {
        ArrayList<Channel> list = new ArrayList<Channel>();
        int start = pageIndex * windowsPerPage;
        for (int i = start; i < start + windowsPerPage && i < channels.size(); i++) {
            if (i >= 0 && channels.get(i) != null) {
                list.add(channels.get(i));
            }
        }
        return list;
    }

    /**
     * Hides every surface, which releases it (the screen gets state 3 for each).
     */
    public void pauseAll() {
        setSurfacesVisibility(View.INVISIBLE);
    }

    /**
     * Shows the surfaces again (state 1 for each once it is laid out).
     */
    public void resumeAll() {
        setSurfacesVisibility(View.VISIBLE);
    }

    /**
     * Lets the next getIntance make a new manager; the windows stay on their pages with their
     * channels, so a screen that keeps this one (a stream switch on the live screens) still shows
     * them.
     */
    public void destroy() {
        synchronized (PlayWindowManager.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    /**
     * Sets the text of the overlay text view id and its size in sp.
     */
    public void setInfo(ViewGroup window, int id, String text, int textSize) {
        View view = find(window, id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    public void setViewVisibility(ViewGroup window, int id, int visibility) {
        View view = find(window, id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Also sets the overlay's width and height to size pixels.
     */
    public void setViewVisibility(ViewGroup window, int id, int size, int visibility) {
        View view = find(window, id);
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = size;
            params.height = size;
            view.setLayoutParams(params);
            view.setVisibility(visibility);
        }
    }

    /**
     * Sets the image of the pan-tilt centre overlay; a negative id leaves it as it is.
     */
    public void setCenterResId(ViewGroup window, int resId) {
        View view = window.findViewById(4352);
        if (view instanceof ImageView && resId >= 0) {
            ((ImageView) view).setImageResource(resId);
        }
    }

    private static View find(ViewGroup window, int id) {
        View view = window.findViewById(id);
        return view != null ? view : window.findViewWithTag(id);
    }

    private void setSurfacesVisibility(int visibility) {
        for (FrameLayout window : windows) {
            if (window != null) {
                window.getChildAt(0).setVisibility(visibility);
            }
        }
    }

    private View buildPage(int pageIndex) {
        int side = (int) Math.round(Math.sqrt(windowsPerPage));
        if (side * side != windowsPerPage) {
            side = (int) Math.ceil(Math.sqrt(windowsPerPage));
        }
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        int index = pageIndex * windowsPerPage;
        for (int row = 0; row < side; row++) {
            LinearLayout rowLayout = new LinearLayout(activity);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            page.addView(rowLayout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            for (int col = 0; col < side; col++, index++) {
                LinearLayout.LayoutParams cell = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
                if (index < windows.size() && windows.get(index) != null) {
                    rowLayout.addView(windows.get(index), cell);
                } else {
                    View blank = new View(activity);
                    blank.setBackgroundColor(Color.BLACK);
                    rowLayout.addView(blank, cell);
                }
            }
        }
        return page;
    }

    private FrameLayout createWindow(final int index) {
        final FrameLayout window = new FrameLayout(activity);
        int border = dp(1);
        window.setPadding(border, border, border, border);
        window.setBackgroundColor(Color.BLACK);

        final SurfaceView surfaceView = new SurfaceView(activity);
        window.addView(surfaceView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                listener.onLifecycle(index, 1, holder.getSurface(),
                        surfaceView.getWidth(), surfaceView.getHeight());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                listener.onLifecycle(index, 2, holder.getSurface(), width, height);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                listener.onLifecycle(index, 3, null, 0, 0);
            }
        });

        final GestureDetector detector = new GestureDetector(activity,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        Channel channel = getChannel(index);
                        if (channel != null) {
                            listener.onClick(channel, false, 0);
                        }
                        return true;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        Channel channel = getChannel(index);
                        if (channel != null) {
                            listener.onLongClick(channel);
                        }
                    }
                });
        final MyGestureDispatcher dispatcher = new MyGestureDispatcher(
                new MyGestureDispatcher.OnGestureListener() {
                    @Override
                    public void onGesture(int direction, int distance, Point vector, Point middle) {
                        // Taps are reported through onClick.
                        if (direction != 7) {
                            listener.onGesture(index, direction, distance, vector, middle);
                        }
                        // Upright, a sideways swipe also turns the pager's page (1 left: next).
                        if ((direction == 1 || direction == 3) && activity.getResources()
                                .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            ViewParent parent = surfaceView.getParent();
                            while (parent != null && !(parent instanceof ViewPager)) {
                                parent = parent.getParent();
                            }
                            if (parent != null) {
                                ViewPager pager = (ViewPager) parent;
                                pager.setCurrentItem(pager.getCurrentItem() + (direction == 1 ? 1 : -1));
                            }
                        }
                    }
                });
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dispatcher.motion(event);
                detector.onTouchEvent(event);
                return true;
            }
        });

        // Pan-tilt centre image and arrows.
        window.addView(image(4352, 0), overlay(Gravity.CENTER, dp(48)));
        window.addView(image(4353, R.drawable.play3_window_arrow_up), overlay(Gravity.TOP | Gravity.CENTER_HORIZONTAL, dp(32)));
        window.addView(image(4354, R.drawable.play3_window_arrow_down), overlay(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, dp(32)));
        window.addView(image(4355, R.drawable.play3_window_arrow_left), overlay(Gravity.LEFT | Gravity.CENTER_VERTICAL, dp(32)));
        window.addView(image(4356, R.drawable.play3_window_arrow_right), overlay(Gravity.RIGHT | Gravity.CENTER_VERTICAL, dp(32)));

        // Connecting: loading image and a text box.
        LinearLayout connecting = panel(4360);
        View loading = image(4359, R.drawable.play3_window_loading);
        loading.setVisibility(View.VISIBLE);
        connecting.addView(loading, new LinearLayout.LayoutParams(dp(24), dp(24)));
        LinearLayout stateBox = new LinearLayout(activity);
        stateBox.setId(4369);
        stateBox.setGravity(Gravity.CENTER);
        stateBox.addView(text(4358), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        connecting.addView(stateBox, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        window.addView(connecting, overlay(Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Failed: retry image, failure text, and the way to the failure reason.
        LinearLayout failed = panel(4361);
        View retry = clickable(image(4357, R.drawable.play3_window_retry), index, R.id.play3_window_retry);
        retry.setVisibility(View.VISIBLE);
        failed.addView(retry,
                new LinearLayout.LayoutParams(dp(48), dp(48)));
        failed.addView(text(4372), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView method = text(4368);
        method.setTextColor(activity.getResources().getColor(R.color.play3_window_link));
        failed.addView(clickable(method, index, R.id.play3_window_reason), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        window.addView(failed, overlay(Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Tip for a device of another maker.
        TextView tip = text(4373);
        tip.setText(R.string.play3_not_own_device_tip);
        tip.setVisibility(View.GONE);
        window.addView(tip, overlay(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Empty window: the add image.
        LinearLayout empty = panel(4374);
        View add = clickable(image(4375, R.drawable.play3_window_add), index, R.id.play3_window_add);
        add.setVisibility(View.VISIBLE);
        empty.addView(add,
                new LinearLayout.LayoutParams(dp(48), dp(48)));
        window.addView(empty, overlay(Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT));
        return window;
    }

    /** The overlay takes the named id, keeps its number as tag and reports taps with the number. */
    private View clickable(final View view, final int index, int namedId) {
        final int number = view.getId();
        view.setId(namedId);
        view.setTag(number);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Channel channel = getChannel(index);
                if (channel != null) {
                    listener.onClick(channel, true, number);
                }
            }
        });
        return view;
    }

    private ImageView image(int id, int resId) {
        ImageView view = new ImageView(activity);
        view.setId(id);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (resId != 0) {
            view.setImageResource(resId);
        }
        view.setVisibility(View.GONE);
        return view;
    }

    private TextView text(int id) {
        TextView view = new TextView(activity);
        view.setId(id);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private LinearLayout panel(int id) {
        LinearLayout panel = new LinearLayout(activity);
        panel.setId(id);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setVisibility(View.GONE);
        return panel;
    }

    private static FrameLayout.LayoutParams overlay(int gravity, int size) {
        return new FrameLayout.LayoutParams(size, size, gravity);
    }

    private int dp(int dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
