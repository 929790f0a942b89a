/*
 * Drives the older playback screens as a user would and checks what they play through the window
 * addresses that playing() reads from the player. One test opens two day-based playback screens on
 * a channel's JSON. It moves between days by the arrow or the calendar grid, and matches each day
 * by the "start=" part of the address, formatted with day(). The other test opens
 * JVRemotePlayActivity for a device and switches its record types through tabs found by collect(),
 * reaching device, storage and cloud records. Each test logs in before starting its screen.
 */
package com.dratelor.play3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratelor.play3.ui.JVNewRemotePlayBackActivity;
import com.dratelor.play3.ui.JVRemotePlayActivity;
import com.dratelor.play3.ui.JVRemotePlayBackActivity;
import com.dratelor.play3.ui.calendar.CalendarActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The older playback screens, started by their host with the channel's JSON or the device. */
public class OtherPlayBackTest extends OtherPlayBaseTest {

    private static final String CHANNEL = "{\"device_id\":\"DEV00002\",\"channel_id\":\"DEV00002_01\","
            + "\"channel_name\":\"North gate PTZ\"}";

    /**
     * Today moved back by daysBack calendar days, then formatted with pattern; Calendar.add rolls
     * the month over, so daysBack 1 on the 1st of March gives the last day of February.
     */
    private static String day(int daysBack, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysBack);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    /**
     * Reads only window 0; when it is not open the map gives null and the answer is false.
     */
    private boolean playsRecordingOf(String yyyyMMdd) {
        String address = playing().get(0);
        return address != null && address.contains("start=" + yyyyMMdd);
    }

    @Test
    public void aDaysRecordingsPlayAtOtherSpeedsAndOtherDays() {
        logIn("admin", "Admin@2024");
        host.top().startActivity(new Intent(host.top(), JVRemotePlayBackActivity.class)
                .putExtra("devicejson", CHANNEL).putExtra("isEmpty", false));
        assertNotNull(host.until(JVRemotePlayBackActivity.class, 10000));
        // today's list is asked for and its first recording plays
        assertTrue(host.until(() -> playsRecordingOf(day(0, "yyyyMMdd")), 10000));
        host.settle(500);
        host.step("click iv_play_accelerate");
        assertTrue(texts().contains("Faster"));

        // the day before: the window closes and the day's first recording plays
        host.step("click remote_calendar_left_img");
        assertTrue(texts().contains(day(1, "yyyy:MM:dd")));
        assertTrue(host.until(() -> playsRecordingOf(day(1, "yyyyMMdd")), 10000));

        // JVNewRemotePlayBackActivity: a day picked in the calendar
        host.step("back");
        host.top().startActivity(new Intent(host.top(), JVNewRemotePlayBackActivity.class)
                .putExtra("devicejson", CHANNEL).putExtra("isEmpty", false));
        assertNotNull(host.until(JVNewRemotePlayBackActivity.class, 10000));
        assertTrue(host.until(() -> playsRecordingOf(day(0, "yyyyMMdd")), 10000));
        // leaving the screen pauses the playback, coming back plays on
        host.settle(500);
        host.step("click remote_calendar_tv");
        assertNotNull(host.until(CalendarActivity.class, 5000));
        host.step("back");
        assertNotNull(host.until(JVNewRemotePlayBackActivity.class, 5000));
        host.step("click sound_vimg");
        // The sound button would toast about the pause if playback had stayed paused after the
        // calendar screen closed.
        assertFalse(host.toasts().contains("Paused: resume playback first"));
        host.step("click remote_calendar_tv");
        assertNotNull(host.until(CalendarActivity.class, 5000));
        // the day before (in this month's grid; on the 1st, today itself)
        Calendar pick = Calendar.getInstance();
        // The calendar grid holds only the current month, so on the 1st the day before lies
        // outside it; back is then 0 and today is picked instead.
        int back = pick.get(Calendar.DAY_OF_MONTH) > 1 ? 1 : 0;
        pick.add(Calendar.DAY_OF_MONTH, -back);
        Calendar first = (Calendar) pick.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Grid cell index is the 1st's weekday offset from Sunday plus the day less one; a month
        // starting on Wednesday (DAY_OF_WEEK 4, SUNDAY 1) with day 10 gives 4 - 1 + 10 - 1 = cell
        // 12.
        host.step("row calendarView " + (first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
                + pick.get(Calendar.DAY_OF_MONTH) - 1));
        host.step("click right_btn");
        assertNotNull(host.until(JVNewRemotePlayBackActivity.class, 5000));
        // day(back, ...) matches the pick above, so on the 1st the title and address are checked
        // against today.
        assertTrue(texts().contains(day(back, "yyyy:MM:dd")));
        assertTrue(host.until(() -> playsRecordingOf(day(back, "yyyyMMdd")), 10000));
    }

    @Test
    public void deviceStorageAndCloudRecordsOfTheDevice() {
        logIn("admin", "Admin@2024");
        host.top().startActivity(new Intent(host.top(), JVRemotePlayActivity.class)
                .putExtra("DeviceType", 5).putExtra("DeviceId", "DEV00002")
                .putExtra("indexOfChannel", 0).putExtra("channelOfChannel", 1).putExtra("remoteType", 0));
        assertNotNull(host.until(JVRemotePlayActivity.class, 10000));
        // the device's recordings of the day: the first one plays
        assertTrue(host.until(() -> playing().get(0) != null && playing().get(0).contains("file="), 10000));

        // The shown type tabs in layout order; index 1 must read "Storage" and index 2 is used for
        // the cloud clips below.
        List<View> types = new ArrayList<>();
        collect(host.top().getWindow().getDecorView(), "play3_layout_type_name", types);
        assertEquals("Storage", ((TextView) types.get(1)).getText().toString());
        // the central storage's recordings: the list, and the first one played from it
        types.get(1).performClick();
        host.step("click right_btn");
        // The list is awaited, not read at once, since its rows arrive after right_btn is pressed.
        assertTrue(host.until(() -> ((android.widget.ListView) host.view("videolist")).getCount() > 0, 5000));
        host.step("row videolist 0");
        assertTrue(host.until(() -> playing().get(0) != null && playing().get(0).contains("storage="), 10000));

        // the cloud clips of the device's alarms (AL0005, ten minutes ago)
        types.get(2).performClick();
        host.step("click right_btn");
        assertTrue(host.until(() -> texts().contains("AL0005.mp4"), 5000));
    }

    /**
     * Depth-first walk that adds, in tree order, each shown view whose resource entry name equals
     * idName.
     */
    private static void collect(View view, String idName, List<View> out) {
        // Views with no id are skipped before the name lookup; isShown also rules out views under
        // a hidden parent.
        if (view.getId() != View.NO_ID && view.isShown()) {
            try {
                if (idName.equals(view.getResources().getResourceEntryName(view.getId()))) {
                    out.add(view);
                }
            } catch (RuntimeException ignored) {
                // an id made in code
            }
        }
        // Children are searched whether or not the parent matched, so nested views with the same
        // name are all collected.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), idName, out);
            }
        }
    }
}
