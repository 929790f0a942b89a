package com.dratelor.play3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dratelor.AppTestBase;
import com.dratelor.Jni;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.mix.main.MainActivity;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.tools.PlayConsts;
import com.dratelor.play3.ui.JVNewRemotePlayActivity;
import com.dratelor.play3.ui.JVPlayFaildReasonActivity;
import com.dratelor.play3.ui.JVPlayLiveNewActivity;
import com.dratelor.play3.ui.LocalFileActivity;
import com.dratelor.play3.ui.PlayWindowManager;
import com.dratelor.play3.ui.TreeCenter.DeviceCenterActivity;
import com.jovetech.CloudSee.play3.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Live view (JVPlayLiveNewActivity) as the user reaches it: the device tree, Home's "Live" grid
 * item and the channel picker, with the video of the Jni stand-in (platform-data.json: the device
 * of "Parking level 1" is offline; "North gate PTZ" has a pan-tilt head).
 */
public class LiveViewTest extends AppTestBase {
    private static final String HQ = "Headquarters";
    private static final String NORTH = "North Campus";

    // ---- jobs ----

    /** Watch a channel from the tree; Back disconnects every window and closes the screen. */
    @Test
    public void watchAChannelFromTheTreeAndLeaveWithBack() {
        JVPlayLiveNewActivity live = openFromTree("admin", "Admin@2024", HQ, NORTH, "Lobby entrance");
        assertTrue(host.until(() -> playing(live, 0), 10000));
        assertEquals("Connected", text(window(live, 0), 4358));
        assertTrue(channel(live, 0).getPlayUrlBean().getUrl().endsWith("/DEV00001/DEV00001_01/1"));
        assertTrue(jniOpen(0));

        host.step("back");
        assertNotNull(host.until(MainActivity.class, 15000));
        assertFalse(jniOpen(0));
        assertFalse(channel(live, 0).isConnected());
    }

    /**
     * Home's "Live" opens empty windows; the add image opens the channel picker. An offline
     * device gives the app's message and a failed window with a retry image, which asks again; a
     * window filled with an online channel connects.
     */
    @Test
    public void fillEmptyWindowsFromThePicker() {
        wifi();
        logIn("admin", "Admin@2024");
        laidOut("gridview").getChildAt(0).performClick(); // Live
        JVPlayLiveNewActivity live = host.until(JVPlayLiveNewActivity.class, 10000);
        assertTrue(host.until(() -> shown(window(live, 0), 4374), 5000));

        host.step("click play3_window_add");
        assertNotNull(host.until(DeviceCenterActivity.class, 5000));
        rows(HQ, NORTH, "Parking level 1");
        assertEquals(live, host.until(JVPlayLiveNewActivity.class, 5000));
        assertTrue(host.until(() -> shown(window(live, 0), 4361), 5000));
        assertEquals("设备离线", ShadowToast.getTextOfLatestToast());
        assertEquals("Connection failed, tap to retry", text(window(live, 0), 4372));

        int toasts = toastCount();
        host.step("click play3_window_retry");
        assertTrue(host.until(() -> toastCount() > toasts, 5000));
        assertTrue(shown(window(live, 0), 4361));

        host.step("click split_screen_v");
        host.step("click split_screen_4");
        assertTrue(host.until(() -> shown(window(live, 2), 4374), 5000));
        window(live, 2).findViewById(R.id.play3_window_add).performClick();
        assertNotNull(host.until(DeviceCenterActivity.class, 5000));
        rows(HQ, NORTH, "Lobby entrance");
        assertEquals(live, host.until(JVPlayLiveNewActivity.class, 5000));
        assertTrue(host.until(() -> playing(live, 2), 10000));
        assertTrue(channel(live, 2).getPlayUrlBean().getUrl().endsWith("/DEV00001_01/1"));
    }

    /**
     * Split screen: 4 and 9 windows rebuild the pages and keep the playing window; a swipe turns
     * the page, disconnecting the page left behind and resuming the new one (an empty window
     * takes a channel from the picker); a tap selects a window; one window again shows the selected window's page, and the window left behind is
     * disconnected.
     */
    @Test
    public void splitScreenSelectAndBackToOne() {
        JVPlayLiveNewActivity live = openFromTree("admin", "Admin@2024", HQ, NORTH, "Lobby entrance");
        assertTrue(host.until(() -> playing(live, 0), 10000));
        ViewPager pager = (ViewPager) live.findViewById(R.id.play_viewpager);
        assertEquals(9, pager.getAdapter().getCount());

        host.step("click split_screen_v");
        host.step("click split_screen_4");
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(host.until(() -> shown(window(live, 3), 4374), 5000));
        assertTrue(host.until(() -> playing(live, 0), 10000));
        host.step("drag play_viewpager -200");
        assertEquals(1, pager.getCurrentItem());
        assertTrue(host.until(() -> shown(window(live, 4), 4374) && !jniOpen(0), 5000));
        window(live, 4).findViewById(R.id.play3_window_add).performClick();
        assertNotNull(host.until(DeviceCenterActivity.class, 5000));
        rows(HQ, "Reception desk");
        assertEquals(live, host.until(JVPlayLiveNewActivity.class, 5000));
        assertTrue(host.until(() -> playing(live, 4), 10000));
        host.step("drag play_viewpager 200");
        assertEquals(0, pager.getCurrentItem());
        assertTrue(host.until(() -> playing(live, 0) && !jniOpen(4), 10000));

        tap(window(live, 3));
        assertFalse(live.findViewById(R.id.play_ver_layout).isShown());
        tap(window(live, 3));
        assertEquals(R.drawable.playwindow_select, shadowOf(window(live, 3).getBackground()).getCreatedFromResId());
        assertTrue(window(live, 0).getBackground() instanceof ColorDrawable);

        host.step("click split_screen_v");
        host.step("click split_screen_9");
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(host.until(() -> playing(live, 0), 10000));

        host.step("click split_screen_v");
        host.step("click split_screen_1");
        assertTrue(host.until(() -> pager.getAdapter().getCount() == 9 && host.showingDialog() == null, 5000));
        assertEquals(3, pager.getCurrentItem());
        assertTrue(host.until(() -> !jniOpen(0), 5000));
        assertTrue(shown(window(live, 3), 4374));
    }

    /**
     * PTZ needs permission bit 3: without it the app says so; with it the panel takes a token
     * (ptz_control_start, speed from ptz_ability_get), direction, zoom and focus go through
     * ptz_control, and leaving gives the token back (ptz_control_stop).
     */
    @Test
    public void ptzWithAndWithoutThePermission() {
        JVPlayLiveNewActivity live = openFromTree("operator", "Operator#1", HQ, NORTH, "Lobby entrance");
        assertTrue(host.until(() -> playing(live, 0), 10000));
        host.step("click device_live_ptz");
        assertEquals("没有操作权限", ShadowToast.getTextOfLatestToast());
        assertFalse(live.findViewById(R.id.yt_layout).isShown());
        host.step("back");
        assertNotNull(host.until(MainActivity.class, 15000));

        rows("North Gate House", "North gate PTZ");
        JVPlayLiveNewActivity ptz = host.until(JVPlayLiveNewActivity.class, 10000);
        assertTrue(host.until(() -> playing(ptz, 0), 10000));
        host.step("click device_live_ptz");
        assertTrue(ptz.findViewById(R.id.yt_layout).isShown());
        TextView speed = (TextView) ptz.findViewById(R.id.ptz_speed);
        assertTrue(host.until(() -> "6".contentEquals(speed.getText()), 5000)); // ptz_ability_get
        String token = MySharedPreference.getString("PTZ_TOKEN");
        assertFalse(token.isEmpty());

        int toasts = toastCount();
        for (int id : new int[]{R.id.up_img, R.id.bbd_img, R.id.bjd_img}) {
            press(ptz.findViewById(id), MotionEvent.ACTION_DOWN);
            press(ptz.findViewById(id), MotionEvent.ACTION_UP);
        }
        assertEquals(toasts, toastCount());
        assertFalse(MySharedPreference.getString("PTZ_TOKEN").isEmpty());

        host.step("back");
        assertNotNull(host.until(MainActivity.class, 15000));
        assertTrue(host.until(() -> MySharedPreference.getString("PTZ_TOKEN").isEmpty(), 5000));
    }

    /**
     * Snapshot: a picture under PlayConsts.CAPTURE_PATH, shown in the popup, which opens the local
     * files. Local record: a clip shorter than 3 s is deleted, a longer one kept and listed.
     */
    @Test
    public void snapshotAndLocalRecordGoToLocalFiles() {
        JVPlayLiveNewActivity live = openFromTree("admin", "Admin@2024", HQ, NORTH, "Lobby entrance");
        assertTrue(host.until(() -> playing(live, 0), 10000));

        host.step("click device_live_record");
        host.step("click device_live_record");
        assertEquals("Recordings shorter than 3 seconds are not kept", ShadowToast.getTextOfLatestToast());
        assertTrue(files(PlayConsts.VIDEO_PATH, ".mp4").isEmpty());
        host.step("click device_live_record");
        host.settle(3200);
        host.step("click device_live_record");
        assertEquals("Saved to: " + PlayConsts.VIDEO_PATH, ShadowToast.getTextOfLatestToast());
        List<File> videos = files(PlayConsts.VIDEO_PATH, ".mp4");
        assertEquals(1, videos.size());
        assertTrue(videos.get(0).length() > 0);

        host.step("click device_live_capture");
        List<File> pictures = files(PlayConsts.CAPTURE_PATH, ".jpg");
        assertEquals(1, pictures.size());
        ImageView shown = (ImageView) host.view("device_live_capture_show_img");
        assertNotNull(((BitmapDrawable) shown.getDrawable()).getBitmap());

        host.step("click device_show_capture");
        LocalFileActivity files = host.until(LocalFileActivity.class, 5000);
        assertNotNull(files);
        assertTrue(String.join(" ", host.texts(files.getWindow().getDecorView())).contains(pictures.get(0).getName()));
        host.step("click play3_local_videos");
        assertTrue(String.join(" ", host.texts(files.getWindow().getDecorView())).contains(videos.get(0).getName()));
    }

    /**
     * Sound on and off; HD/SD from the stream popup reconnects with the other stream's address;
     * landscape and back; talk (the app never learns that the device can talk); playback for
     * the selected channel.
     */
    @Test
    public void soundStreamLandscapeTalkAndPlayback() {
        JVPlayLiveNewActivity live = openFromTree("admin", "Admin@2024", HQ, NORTH, "Lobby entrance");
        assertTrue(host.until(() -> playing(live, 0), 10000));

        ImageView sound = (ImageView) live.findViewById(R.id.device_voice);
        host.step("click device_voice");
        assertEquals(R.drawable.selector_play_soundon, shadowOf(sound.getDrawable()).getCreatedFromResId());
        host.step("click device_voice");
        assertEquals(R.drawable.selector_play_soundoff, shadowOf(sound.getDrawable()).getCreatedFromResId());

        host.step("click device_Stream");
        host.step("click standard_definition");
        assertEquals("SD", ((TextView) live.findViewById(R.id.device_Stream)).getText().toString());
        assertTrue(host.until(() -> channel(live, 0).getPlayUrlBean().getUrl().endsWith("/2")
                && playing(live, 0), 10000));
        assertEquals(2, channel(live, 0).getStreamIndex());

        host.step("click full_img");
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, live.getResources().getConfiguration().orientation);
        tap(window(live, 0));
        host.step("click call_himg");
        assertEquals("The device does not support this function", ShadowToast.getTextOfLatestToast());
        host.step("back");
        assertEquals(Configuration.ORIENTATION_PORTRAIT, live.getResources().getConfiguration().orientation);
        assertEquals(live, host.top());

        tap(window(live, 0));
        host.step("row playfunc_gridview 3"); // Playback (the function grid shows after a pause)
        JVNewRemotePlayActivity playback = host.until(JVNewRemotePlayActivity.class, 5000);
        assertNotNull(playback);
        assertTrue(playback.getIntent().getStringExtra("devicejson").contains("\"id\":\"DEV00001_01\""));
    }

    /** The failure help as the live screen opens it for a failure text it knows. */
    @Test
    public void failureReasonShowsTheTitleAndTheFix() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JVPlayFaildReasonActivity.class)
                .putExtra("errorMsg", "device offline");
        JVPlayFaildReasonActivity reason = Robolectric.buildActivity(JVPlayFaildReasonActivity.class, intent)
                .setup().get();
        List<String> texts = host.texts(reason.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("The device is offline"));
        assertTrue(texts.toString(), texts.contains("Check that the device is powered on and connected to the network."));
    }

    // ---- the user's hands and eyes ----

    private static void wifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private JVPlayLiveNewActivity openFromTree(String user, String password, String... rows) {
        wifi();
        logIn(user, password);
        host.step("click home_main_org_ib");
        rows(rows);
        JVPlayLiveNewActivity live = host.until(JVPlayLiveNewActivity.class, 10000);
        assertNotNull(live);
        return live;
    }

    /** The user taps the tree rows (the device tree tab or the picker) named so, in turn. */
    private void rows(String... names) {
        for (String name : names) {
            ListView tree = (ListView) laidOut("id_tree");
            int row = 0;
            while (!texts(tree.getAdapter().getView(row, null, tree)).contains(name)) {
                row++;
            }
            tree.setSelection(row);
            host.settle(200);
            View shown = tree.getChildAt(row - tree.getFirstVisiblePosition());
            if (shown == null) {
                shown = tree.getAdapter().getView(row, null, tree);
            }
            tree.performItemClick(shown, row, tree.getAdapter().getItemId(row));
            host.settle(host.settleMs);
        }
    }

    /** The texts of a view and its children, shown or not. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * The laid-out view with that id, wherever its pager has put it (MainActivity also holds
     * copies of its tabs that are not laid out).
     */
    private ViewGroup laidOut(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        List<View> found = new ArrayList<>();
        collect(host.top().getWindow().getDecorView(), id, found);
        for (View view : found) {
            if (view.isShown() && view.getWidth() > 0) {
                return (ViewGroup) view;
            }
        }
        throw new IllegalStateException("no laid-out " + idName);
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** A finger taps the window's picture. */
    private void tap(View window) {
        View picture = ((ViewGroup) window).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, 10, 0));
        host.settle(host.settleMs);
    }

    private void press(View button, int action) {
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, 5, 0));
        host.settle(host.settleMs);
    }

    /** The frame of window i: its picture and the overlays (see PlayWindowManager). */
    private static View window(JVPlayLiveNewActivity live, int i) {
        return (View) ((PlayWindowManager) field(live, "manager")).getView(i).getParent();
    }

    @SuppressWarnings("unchecked")
    private static Channel channel(JVPlayLiveNewActivity live, int i) {
        return ((List<Channel>) field(live, "channelList")).get(i);
    }

    private static Object field(JVPlayLiveNewActivity live, String name) {
        try {
            java.lang.reflect.Field f = JVPlayLiveNewActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(live);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean shown(View window, int id) {
        View v = window.findViewById(id);
        return v != null && v.getVisibility() == View.VISIBLE
                && ((View) v.getParent()).getVisibility() == View.VISIBLE;
    }

    private static String text(View window, int id) {
        return ((TextView) window.findViewById(id)).getText().toString();
    }

    /** Playing: the picture has come (no connecting, failure or empty overlay) on an open window. */
    private static boolean playing(JVPlayLiveNewActivity live, int i) {
        View w = window(live, i);
        return !shown(w, 4360) && !shown(w, 4361) && !shown(w, 4374) && jniOpen(i)
                && channel(live, i).isIFRAMEOK();
    }

    private static int toastCount() {
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
    }

    /** Whether the player has window i open (it answers 1 only for an open window). */
    private static boolean jniOpen(int i) {
        return Jni.getMasterControlVersion(i) == 1;
    }

    private static List<File> files(String dir, String suffix) {
        List<File> out = new ArrayList<>();
        File[] days = new File(dir).listFiles();
        for (File day : days == null ? new File[0] : days) {
            File[] files = day.listFiles();
            for (File f : files == null ? new File[0] : files) {
                if (f.getName().endsWith(suffix)) {
                    out.add(f);
                }
            }
        }
        return out;
    }
}
