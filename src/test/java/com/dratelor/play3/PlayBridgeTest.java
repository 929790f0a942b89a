package com.dratelor.play3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dratelor.AppTestBase;
import com.dratelor.mix.bean.Device;
import com.dratelor.mix.modularization.PlayBridgeUtil;
import com.dratelor.mix.util.DeviceUtil;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play3.devsettings.JVDevSettingsVersionActivity;
import com.dratelor.play3.modularization.AppBridgeUtil;
import com.dratelor.play3.tools.PlayConsts;

import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** The router between the app and the play modules, both ways. */
public class PlayBridgeTest extends AppTestBase {

    @Test
    public void settingsReachThePlayModulesAndThePlaySideReachesTheApp() {
        startAndSetAddress();
        // the app's settings, as it sends them to the play modules
        HashMap<String, String> settings = new HashMap<>();
        settings.put("capturePath", "/sdcard/shots/");
        settings.put("isAlarmSoundOn", "false");
        settings.put("isAlarmVibrate", "true");
        settings.put("PlayDeviceMode", "true");
        PlayBridgeUtil.doPlaySettings(host.top(), settings);
        host.settle(500);
        assertEquals("/sdcard/shots/", PlaySettings.getInstance().getCapturePath());
        assertEquals("/sdcard/shots/", PlayConsts.CAPTURE_PATH);
        assertFalse(PlaySettings.getInstance().isAlarmSoundOn());
        assertTrue(PlaySettings.getInstance().isAlarmVibrate());
        assertFalse(PlaySettings.getInstance().isSingleDevPlayMode());

        // the play side asks the app (provider "app" until told otherwise) for its device list
        Device lan = new Device();
        lan.setGuid("A361");
        lan.setIp("192.168.1.30");
        lan.setUser("admin");
        lan.setPwd("old");
        DeviceUtil.addDevices(Collections.singletonList(lan));
        List<com.dratelor.play3.bean.Device> devices = AppBridgeUtil.getDeviceList(host.top());
        assertEquals(1, devices.size());
        assertEquals("A361", devices.get(0).getGuid());

        // and changes a LAN device's password through the app, from a play screen
        host.top().startActivity(new Intent(host.top(), JVDevSettingsVersionActivity.class)
                .putExtra("version", "V1.0.2"));
        JVDevSettingsVersionActivity screen = host.until(JVDevSettingsVersionActivity.class, 5000);
        assertNotNull(screen);
        com.dratelor.play3.bean.Device playing = new com.dratelor.play3.bean.Device(
                "192.168.1.30", 9101, "", "admin", "old", 1);
        AppBridgeUtil.modifyLanDeviceUserPwd(screen, playing, "admin", "New12345");
        assertTrue(host.until(() -> "New12345".equals(DeviceUtil.getDeviceByFullNo("A361").getPwd())
                && "New12345".equals(playing.getPwd()) && host.showingDialog() == null, 5000));
    }
}
