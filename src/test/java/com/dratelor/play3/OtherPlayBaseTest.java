package com.dratelor.play3;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.dratelor.AppTestBase;
import com.dratelor.Jni;
import com.dratelor.host.AppHost;
import com.dratelor.play3.tools.PlayConsts;

import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * What the player tests share: what the user sees on the player screens, and a finger on a view.
 * The older players put a function grid above the four round buttons, so they need a phone's
 * height (the host's default screen is 470 dp tall).
 */
@Config(qualifiers = "w360dp-h720dp")
public abstract class OtherPlayBaseTest extends AppTestBase {

    protected List<String> texts() {
        return AppHost.texts(host.top().getWindow().getDecorView());
    }

    /** Video windows on the screen (one SurfaceView each; the pager's side pages are off it). */
    protected int shownWindows() {
        return countSurfaces(host.top().getWindow().getDecorView());
    }

    /** How many windows fit across the screen: 1, 2 (4 windows) or 3 (9 windows). */
    protected int windowsAcross() {
        View screen = host.top().getWindow().getDecorView();
        SurfaceView first = firstSurface(screen);
        return first == null ? 0 : Math.round(screen.getWidth() / (float) first.getWidth());
    }

    /** A tap on the picture of the first window. */
    protected void tapPicture() {
        View v = firstSurface(host.top().getWindow().getDecorView());
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        host.settle(host.settleMs);
    }

    private static SurfaceView firstSurface(View view) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof SurfaceView && view.getGlobalVisibleRect(new Rect())) {
            return (SurfaceView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SurfaceView found = firstSurface(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int countSurfaces(View view) {
        if (!view.isShown()) {
            return 0;
        }
        int n = view instanceof SurfaceView && view.getGlobalVisibleRect(new Rect()) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += countSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
        return n;
    }

    /** No window on the screen shows its connecting overlay (4360) any more: pictures show. */
    protected boolean picturesShown() {
        return !hasShown(host.top().getWindow().getDecorView(), 4360);
    }

    private static boolean hasShown(View view, int id) {
        if (!view.isShown()) {
            return false;
        }
        if (view.getId() == id) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasShown(((ViewGroup) view).getChildAt(i), id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether a view with this number is shown on the screen (the windows' overlays). */
    protected boolean shown(int id) {
        View v = host.top().findViewById(id);
        return v != null && v.isShown();
    }

    /** Snapshot, then a five-second record, from the function grid's second and third items. */
    protected void captureAndRecord() {
        host.step("row playfunc_gridview 1");
        org.junit.Assert.assertEquals(1, files(PlayConsts.CAPTURE_PATH).size());
        host.step("row playfunc_gridview 2");
        org.junit.Assert.assertTrue(host.until(() -> texts().contains("00:00:05"), 8000));
        host.step("row playfunc_gridview 2");
        org.junit.Assert.assertEquals(1, files(PlayConsts.VIDEO_PATH).size());
    }

    /**
     * The first stream of the function grid's stream panel: the window is closed and opened again,
     * on the screen, on the address that ends so.
     */
    protected void switchToFirstStream(String addressEnd) {
        host.step("row playfunc_gridview 3");
        host.step("row changestream_gridview 0");
        org.junit.Assert.assertTrue(host.until(() -> playing().get(0) != null
                && playing().get(0).endsWith(addressEnd) && shownWindows() == 1 && picturesShown(), 10000));
    }

    /** The files (not folders) under dir, at any depth. */
    protected static List<File> files(String dir) {
        List<File> out = new ArrayList<>();
        File[] children = new File(dir).listFiles();
        for (File f : children == null ? new File[0] : children) {
            if (f.isDirectory()) {
                out.addAll(files(f.getPath()));
            } else {
                out.add(f);
            }
        }
        return out;
    }

    /**
     * What the player (the Jni stand-in) is playing: the address of each open window, by window.
     * Read from its state, as a user would see it on the picture.
     */
    @SuppressWarnings("unchecked")
    protected static Map<Integer, String> playing() {
        try {
            Field windows = Jni.class.getDeclaredField("sWindows");
            windows.setAccessible(true);
            Map<Integer, String> out = new TreeMap<>();
            synchronized (Jni.class) {
                for (Map.Entry<Integer, Object> e : ((Map<Integer, Object>) windows.get(null)).entrySet()) {
                    Field address = e.getValue().getClass().getDeclaredField("address");
                    address.setAccessible(true);
                    out.put(e.getKey(), (String) address.get(e.getValue()));
                }
            }
            return out;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A finger goes down on the view named idName; up() lifts it. */
    protected View press(String idName) {
        View v = host.view(idName);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        host.settle(300);
        return v;
    }

    protected void up(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        host.settle(300);
    }
}
