/*
 * Opens the player for a one-channel device on the local network and then works through its
 * settings screens. It arms the device from DeviceSet2Activity and checks the toast. It then opens
 * JVDevSettingsMainActivity and enters the alarm page, where it checks the rows the device fills
 * in, switches on motion detection and sets a guard time. Last, it switches on a bound door
 * sensor. The two helpers look up the settings list by the same id on every call, so they read the
 * main, alarm and bound-device pages alike.
 */
package com.dratelor.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TimePicker;

import com.dratelor.mix.bean.AlarmDeviceBean;
import com.dratelor.mix.modularization.PlayBridgeUtil;
import com.dratelor.play.devsettings.DeviceSet2Activity;
import com.dratelor.play.devsettings.JVDevSettingsAlarmActivity;
import com.dratelor.play.devsettings.JVDevSettingsAlarmThirdActivity;
import com.dratelor.play.devsettings.JVDevSettingsAlarmTimeActivity;
import com.dratelor.play.ui.JVPlayActivity;
import com.dratelor.play2.devsettings.JVDevSettingsMainActivity;
import com.dratelor.play3.OtherPlayBaseTest;
import com.dratelor.play3.devsettings.DevConfig;
import com.dratelor.play3.devsettings.DevSettingsAdapter;

import org.junit.Test;

/**
 * The device settings of the play modules, on a device playing on window 0: arming from
 * DeviceSet2Activity, and the alarm settings read and written over the device's text link.
 */
public class DevSettingsTest extends OtherPlayBaseTest {

    /**
     * Scans the adapter's DevConfig list for the first row whose title matches exactly and returns
     * null when none does. Rows appear only after the device answers, so the polled conditions
     * below test for null before they read a row.
     */
    private DevConfig row(String title) {
        DevSettingsAdapter rows = (DevSettingsAdapter) ((ListView) host.view("devsettings_main_listview")).getAdapter();
        for (DevConfig config : rows.getDevList()) {
            if (title.equals(config.getTitlePara())) {
                return config;
            }
        }
        return null;
    }

    /**
     * Turns a title into its position with indexOf and taps that row. A missing title makes row
     * return null, so indexOf gives -1 and a tap on row -1 is sent.
     */
    private void tapRow(String title) {
        DevSettingsAdapter rows = (DevSettingsAdapter) ((ListView) host.view("devsettings_main_listview")).getAdapter();
        host.step("row devsettings_main_listview " + rows.getDevList().indexOf(row(title)));
    }

    @Test
    public void armingAlarmSwitchesGuardTimeAndBoundAlarmDevices() {
        startAndSetAddress();
        // The form asks for one channel, and the device number A361 is the same one used for the
        // settings intents below.
        PlayBridgeUtil.jumpPlayFromGuest(host.top(), JVPlayTest.lanDevice("1"));
        assertNotNull(host.until(JVPlayActivity.class, 10000));
        // The settings are opened only after pictures show, so the player is connected on window
        // 0.
        assertTrue(host.until(this::picturesShown, 10000));

        // arming, as the player opens the device's settings
        AlarmDeviceBean device = new AlarmDeviceBean();
        device.setName("A361");
        // isEdit false opens arming for an existing device; channelIndex 0 matches the window
        // playing above.
        host.top().startActivity(new Intent(host.top(), DeviceSet2Activity.class)
                .putExtra("isEdit", false).putExtra("channelIndex", 0).putExtra("device", device));
        assertNotNull(host.until(DeviceSet2Activity.class, 5000));
        host.step("click tv_protection");
        // The toast is checked straight after the click, not polled, so it must already be shown
        // when the step returns.
        assertTrue(host.toasts().contains("防护开启"));
        host.step("back");

        // connectIndex 0 and devFullNo A361 point the settings at the connection opened above.
        host.top().startActivity(new Intent(host.top(), JVDevSettingsMainActivity.class)
                .putExtra("connectIndex", 0).putExtra("devFullNo", "A361").putExtra("type", 2)
                .putExtra("isMixed", true).putExtra("softVersion", "V2.1"));
        assertNotNull(host.until(JVDevSettingsMainActivity.class, 5000));
        // Row 0 of the main list is the alarm entry, as the next wait shows.
        host.step("row devsettings_main_listview 0");
        assertNotNull(host.until(JVDevSettingsAlarmActivity.class, 5000));
        // the device's answers fill the rows: armed above, motion detection off, sensitivity 50
        assertTrue(host.until(() -> row("Alarm push") != null && row("Alarm push").isSwitchOn()
                && "50".equals(row("Motion sensitivity").getRightValue()), 5000));
        assertTrue(!row("Motion detection").isSwitchOn());

        tapRow("Motion detection");
        // One tap both switches detection on and enables the sensitivity row.
        assertTrue(host.until(() -> row("Motion detection").isSwitchOn()
                && row("Motion sensitivity").isEnable(), 5000));

        tapRow("Guard time");
        assertNotNull(host.until(JVDevSettingsAlarmTimeActivity.class, 5000));
        ((TimePicker) host.view("play_alarm_time_start")).setCurrentHour(8);
        ((TimePicker) host.view("play_alarm_time_end")).setCurrentHour(18);
        ((TimePicker) host.view("play_alarm_time_end")).setCurrentMinute(30);
        host.step("click play_alarm_time_save");
        assertNotNull(host.until(JVDevSettingsAlarmActivity.class, 5000));
        // After saving, the alarm page shows the range as start-end in HH:mm.
        assertEquals("08:00-18:30", row("Guard time").getRightValue());

        tapRow("Bound alarm devices");
        assertNotNull(host.until(JVDevSettingsAlarmThirdActivity.class, 5000));
        // The bound-device page reads from the device that the door sensor is off and the smoke
        // sensor is on.
        assertTrue(host.until(() -> row("Door sensor") != null && !row("Door sensor").isSwitchOn()
                && row("Smoke sensor").isSwitchOn(), 5000));
        tapRow("Door sensor");
        assertTrue(host.until(() -> row("Door sensor").isSwitchOn(), 5000));
    }
}
