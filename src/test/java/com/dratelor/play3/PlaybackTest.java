package com.dratelor.play3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dratelor.AppTestBase;
import com.dratelor.mix.R;
import com.dratelor.mix.main.MainActivity;
import com.dratelor.mix.modularization.PlayBridgeUtil;
import com.dratelor.play3.tools.PlayConsts;
import com.dratelor.play3.ui.JVNewRemotePlayActivity;
import com.dratelor.play3.ui.TreeCenter.DeviceCenterActivity;
import com.dratelor.play3.ui.calendar.CalendarActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Playback of recordings (JVNewRemotePlayActivity) against the stand-in server, where every
 * channel has recordings from 00:00 of today and the days before it (device: the first lasts
 * 50 minutes for "Lobby entrance"; centre storage: 20 minutes). The ruler shows 80 minutes
 * across its width with the time it is at under its middle line.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaybackTest extends AppTestBase {

    private static final String LOBBY = "{\"id\":\"DEV00001_01\",\"name\":\"Lobby entrance\","
            + "\"device_id\":\"DEV00001\",\"permission\":7}";

    @Before
    public void quickSteps() {
        host.settleMs = 300;
    }

    @Test
    public void homeGridPicksAChannelPlaysItsDayThenCentreStorageAndBackCloses() {
        logIn("admin", "Admin@2024");
        ViewPager pager = host.top().findViewById(R.id.viewpager);
        GridView grid = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.gridview);
        grid.getChildAt(1).performClick(); // "Playback"
        JVNewRemotePlayActivity play = host.until(JVNewRemotePlayActivity.class, 10000);
        assertNotNull(play);
        assertTrue(host.view("add_imageview").isShown());
        host.step("click capture_vimg");
        assertEquals("Waiting to connect…", ShadowToast.getTextOfLatestToast());

        host.step("click add_imageview");
        assertNotNull(host.until(DeviceCenterActivity.class, 10000));
        host.step("row id_tree 0");  // Headquarters
        host.step("row id_tree 3");  // its channel "Lobby entrance"
        host.step("click base_dialog_positive"); // video over the mobile network: OK
        assertTrue(playing(play));
        View ruler = host.view("scaleview");
        assertEquals(colour(R.color.play3_ruler_record), rulerAt(ruler, 10));
        assertEquals(colour(R.color.play3_ruler_record), rulerAt(ruler, 30));
        assertEquals(colour(R.color.play3_ruler_bg), rulerAt(ruler, -10));

        host.step("click right_btn");
        host.step("click storage_record");
        assertTrue(host.until(() -> rulerAt(ruler, 30) == colour(R.color.play3_ruler_bg), 10000));
        assertTrue(playing(play));
        assertEquals(colour(R.color.play3_ruler_record), rulerAt(ruler, 10));

        host.step("click left_btn");
        assertTrue(host.until(() -> play.isDestroyed(), 5000));
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void calendarPicksADayWithoutRecordingsThenToday() {
        JVNewRemotePlayActivity play = openByRoute();
        View ruler = host.view("scaleview");
        assertTrue(playing(play));
        Calendar today = Calendar.getInstance();
        String todayText = new SimpleDateFormat("yyyy-MM-dd").format(today.getTime());
        assertEquals(todayText, title(play));

        // The 1st of another month: next month (in the future), or November in December.
        int month = today.get(Calendar.MONTH) == Calendar.DECEMBER ? 11 : today.get(Calendar.MONTH) + 2;
        pickDay(month, 1);
        String empty = String.format("%d-%02d-01", today.get(Calendar.YEAR), month);
        assertEquals(empty, title(play));
        assertTrue(host.until(() -> "No recording at this time".equals(text("linkstate")), 10000));
        assertEquals("没有搜索到录像文件!", ShadowToast.getTextOfLatestToast());
        assertEquals(colour(R.color.play3_ruler_bg), rulerAt(ruler, 10));

        pickDay(today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        assertEquals(todayText, title(play));
        assertTrue(playing(play));
        assertEquals(colour(R.color.play3_ruler_record), rulerAt(ruler, 10));
    }

    @Test
    public void seekSpeedPauseSnapshotRecordAndBackFromFullScreen() {
        JVNewRemotePlayActivity play = openByRoute();
        assertTrue(playing(play));
        View ruler = host.view("scaleview");

        // A quarter of the width to the left moves the ruler 20 minutes on.
        host.drag("scaleview", -ruler.getWidth() / 4f);
        assertTrue(text("tvNumber"), text("tvNumber").matches("00:(19:5\\d|20:0\\d)"));
        // Playing goes on from there: a minute further on is past 00:20.
        host.settle(2000);
        host.drag("scaleview", -ruler.getWidth() / 80f);
        assertTrue(text("tvNumber"), text("tvNumber").matches("00:2[01]:\\d\\d"));

        host.step("click iv_play_accelerate");
        assertEquals("Faster", text("tv_speed"));
        host.step("click iv_play_decelerate");
        assertEquals("Normal speed", text("tv_speed"));
        host.step("click iv_play_restore"); // pause
        host.step("click capture_vimg");
        assertEquals("Paused: resume playback first", ShadowToast.getTextOfLatestToast());
        host.step("click iv_play_restore"); // resume

        host.step("click capture_vimg");
        assertEquals(1, files(PlayConsts.CAPTURE_PATH).size());
        assertTrue(host.view("device_live_capture_show_img").isShown());

        host.step("click record_vimg");
        assertTrue(host.view("recording_layout").isShown());
        host.settle(1000);
        host.step("click record_vimg"); // under 3 s: not kept
        assertEquals("Recordings shorter than 3 seconds are not kept", ShadowToast.getTextOfLatestToast());
        assertEquals(0, files(PlayConsts.VIDEO_PATH).size());
        host.step("click record_vimg");
        host.settle(3500);
        host.step("click record_vimg");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved to:"));
        List<File> videos = files(PlayConsts.VIDEO_PATH);
        assertEquals(1, videos.size());
        assertTrue(videos.get(0).length() > 0);

        // Back from full screen turns the screen upright; a second Back closes it.
        host.step("click full_vimg");
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, play.getResources().getConfiguration().orientation);
        host.step("back");
        assertEquals(Configuration.ORIENTATION_PORTRAIT, play.getResources().getConfiguration().orientation);
        assertTrue(host.view("topbar").isShown());
        host.step("back");
        assertTrue(host.until(() -> play.isDestroyed(), 5000));
    }

    /** Logs in, then opens playback of "Lobby entrance" as the router's route carries it. */
    private JVNewRemotePlayActivity openByRoute() {
        logIn("admin", "Admin@2024");
        PlayBridgeUtil.jumpRemotePlayBack(host.top(), LOBBY, false);
        JVNewRemotePlayActivity play = host.until(JVNewRemotePlayActivity.class, 10000);
        assertNotNull(play);
        return play;
    }

    /** The user opens the calendar from the title, goes to the month in its year view, picks the day and confirms. */
    private void pickDay(int month, int day) {
        host.step("click content_lyt");
        assertNotNull(host.until(CalendarActivity.class, 5000));
        host.step("click tv_month_day");
        host.step("row calendarView " + (month - 1));
        Calendar first = Calendar.getInstance();
        first.set(first.get(Calendar.YEAR), month - 1, 1);
        host.step("row calendarView " + (first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1));
        host.step("click right_btn");
        assertTrue(host.top() instanceof JVNewRemotePlayActivity);
    }

    /** Playing: the connecting text and the loading mark are gone. */
    private boolean playing(Activity play) {
        return host.until(() -> !play.findViewById(R.id.linkstate).isShown()
                && !play.findViewById(R.id.loading_gifview).isShown(), 10000);
    }

    private String title(Activity play) {
        return ((TextView) play.findViewById(R.id.center_title)).getText().toString();
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    private int colour(int id) {
        return host.top().getResources().getColor(id);
    }

    /** The colour the ruler shows minutes after (or before) the time at its middle line, where spans are drawn. */
    private static int rulerAt(View ruler, int minutes) {
        Bitmap bitmap = Bitmap.createBitmap(ruler.getWidth(), ruler.getHeight(), Bitmap.Config.ARGB_8888);
        ruler.draw(new Canvas(bitmap));
        int x = ruler.getWidth() / 2 + ruler.getWidth() * minutes / 80;
        return bitmap.getPixel(x, ruler.getHeight() * 3 / 4);
    }

    private static List<File> files(String dir) {
        List<File> out = new ArrayList<>();
        File[] days = new File(dir).listFiles();
        for (File day : days == null ? new File[0] : days) {
            File[] inDay = day.listFiles();
            for (File f : inDay == null ? new File[0] : inDay) {
                out.add(f);
            }
        }
        return out;
    }
}
