package com.dratelor.play3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dratelor.play3.ui.JVPlay2Activity;

import org.junit.Test;

/** The one-channel player JVPlay2Activity, started by its host with the channel's JSON. */
public class OtherPlay2Test extends OtherPlayBaseTest {

    @Test
    public void playsCapturesRecordsSwitchesStreamAndMovesThePanTiltHead() {
        logIn("admin", "Admin@2024");
        host.top().startActivity(new Intent(host.top(), JVPlay2Activity.class)
                .putExtra("device", "{\"device_id\":\"DEV00002\",\"channel_id\":\"DEV00002_01\","
                        + "\"channel_name\":\"North gate PTZ\"}")
                .putExtra("channelIndex", 0).putExtra("isConnectAll", true));
        assertNotNull(host.until(JVPlay2Activity.class, 10000));
        // the address comes from get_livestream, stream 1
        assertTrue(host.until(() -> playing().get(0) != null && playing().get(0).endsWith("/DEV00002_01/1")
                && picturesShown(), 10000));

        captureAndRecord();

        // another stream: the window is closed and opened again on the new address
        switchToFirstStream("/DEV00002_01/0");

        // the panels of the rebuilt screen answer
        host.step("row playfunc_gridview 5");
        View up = press("up_img");
        assertTrue(shown(4354));
        up(up);
        assertFalse(shown(4354));
    }
}
