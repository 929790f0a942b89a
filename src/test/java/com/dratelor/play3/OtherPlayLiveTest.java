package com.dratelor.play3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.play3.devsettings.DeviceSetActivity;
import com.dratelor.play3.ui.JVPlayLiveActivity;

import org.junit.Test;

import java.util.Collections;

/** The older live screen JVPlayLiveActivity, started by its host with a list of channels. */
public class OtherPlayLiveTest extends OtherPlayBaseTest {

    @Test
    public void playsCapturesRecordsSwitchesStreamAndMovesThePanTiltHead() {
        logIn("admin", "Admin@2024");
        host.top().startActivity(new Intent(host.top(), JVPlayLiveActivity.class)
                .putExtra("device", "[{\"device_id\":\"DEV00002\",\"channel_id\":\"DEV00002_01\","
                        + "\"channel_name\":\"North gate PTZ\"},{\"device_id\":\"DEV00001\","
                        + "\"channel_id\":\"DEV00001_01\",\"channel_name\":\"Lobby entrance\"}]")
                .putExtra("channelIndex", 0).putExtra("isConnectAll", true).putExtra("isEmpty", false));
        assertNotNull(host.until(JVPlayLiveActivity.class, 10000));
        // both channels play in a four-window page, the rest of it empty
        assertTrue(host.until(() -> playing().size() == 2 && windowsAcross() == 2 && picturesShown(), 10000));
        assertTrue(playing().get(1).endsWith("/DEV00001/DEV00001_01/1"));

        host.step("row playfunc_gridview 1");
        assertTrue(host.toasts().contains("Switching to one window, try again"));
        assertTrue(host.until(() -> windowsAcross() == 1 && picturesShown(), 8000));
        captureAndRecord();

        // a swipe shows the next window and drops the one left behind; a swipe back returns
        host.step("drag play_viewpager -200");
        assertTrue(host.until(() -> playing().keySet().equals(Collections.singleton(1)) && picturesShown(), 10000));
        host.step("drag play_viewpager 200");
        assertTrue(host.until(() -> playing().keySet().equals(Collections.singleton(0)) && picturesShown(), 10000));

        switchToFirstStream("/DEV00002/DEV00002_01/0");
        // the selected window's device in its settings
        tapPicture(); // the controls, hidden while the stream changed
        host.step("row playfunc_gridview 7");
        assertNotNull(host.until(DeviceSetActivity.class, 5000));
        assertEquals("DEV00002", ((TextView) host.view("et_cloud_id")).getText().toString());
        host.step("back");
        assertTrue(host.until(() -> host.top() instanceof JVPlayLiveActivity && picturesShown(), 10000));

        // pan-tilt through the server: the panel takes a token, which zoom then uses
        host.step("click device_live_ptz");
        assertTrue(host.until(() -> !MySharedPreference.getString("PTZ_TOKEN").isEmpty(), 5000));
        int toasts = host.toasts().size();
        up(press("bbd_img"));
        assertEquals(toasts, host.toasts().size());
    }
}
