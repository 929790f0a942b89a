package com.dratelor.play3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dratelor.AppTestBase;
import com.dratelor.Jni;
import com.dratelor.base.play.PlayLibCallback;
import com.dratelor.base.utils.MyList;
import com.dratelor.mix.bean.Channel;
import com.dratelor.mix.bean.Device;
import com.dratelor.mix.modularization.PlayBridgeUtil;
import com.dratelor.mix.util.DeviceUtil;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play3.devsettings.JVDevSettingsVersionActivity;
import com.dratelor.play3.modularization.AppBridgeUtil;
import com.dratelor.play3.tools.PlayConsts;

import org.junit.Test;

import java.util.ArrayList;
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

    /**
     * A device sent with its channels (connectDevice3) opens the window on the play side, by the
     * device number, as it has no play address; the player reports it connected.
     */
    @Test
    public void theConnectRouteOpensTheWindowByDeviceNumber() {
        startAndSetAddress();
        List<Integer> connected = new ArrayList<>();
        PlayLibCallback.getInstance().setCurrentNotifyer((what, window, arg2, obj) -> {
            if (what == 161 && arg2 == 1) {
                connected.add(window);
            }
        });
        Device device = new Device();
        device.setGuid("A361");
        MyList<Channel> channels = new MyList<>();
        for (int i = 1; i <= 2; i++) {
            Channel channel = new Channel();
            channel.setChannel(i);
            channels.add(i, channel);
        }
        device.setChannelList(channels);
        PlayBridgeUtil.connectDevice3(host.top(), device, 1, 0);
        assertTrue(host.until(() -> connected.contains(0), 5000));
        assertEquals(1, Jni.getMasterControlVersion(0));
    }
}
