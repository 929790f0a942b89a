/*
 * Opens the play2 player for a three-channel device on the local network through
 * jumpOctPlayFromGuest. It then drives the player's grids: three windows across, back to one
 * window, capture and record. Last, it checks the toasts for a pan-tilt entry this player lacks
 * and for talk on a local-network device.
 */
package com.dratelor.play2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dratelor.mix.modularization.PlayBridgeUtil;
import com.dratelor.play2.ui.JVPlayActivity;
import com.dratelor.play3.OtherPlayBaseTest;

import org.junit.Test;

import java.util.HashMap;

/** The play2 module's player (the second device protocol), opened as play2/startPlay. */
public class JVPlayTest extends OtherPlayBaseTest {

    @Test
    public void aLanDevicePlaysSplitsCapturesAndRecords() {
        startAndSetAddress();
        // Built like the play module's LAN form, but with a different device number, three
        // channels and no mChannelIndex.
        HashMap<String, String> form = new HashMap<>();
        form.put("isLanFunction", "true");
        form.put("isIpConn", "false");
        form.put("mFormNumber", "B2207");
        form.put("mFormPort", "9101");
        form.put("mFormUser", "admin");
        form.put("mFormPwd", "");
        form.put("mChannelCount", "3");
        PlayBridgeUtil.jumpOctPlayFromGuest(host.top(), form);
        assertNotNull(host.until(JVPlayActivity.class, 10000));
        assertTrue(host.until(() -> playing().containsValue("B2207") && windowsAcross() == 1 && picturesShown(), 10000));

        host.step("click right_btn");
        host.step("row multiscreen_gridview 1");
        // Row 1 of the split grid gives three windows across, each playing, within 8000 ms.
        assertTrue(host.until(() -> windowsAcross() == 3 && playing().size() == 3 && picturesShown(), 8000));

        host.step("row playfunc_gridview 1");
        // The toast is read at once after the tap, before the single window has come back.
        assertTrue(host.toasts().contains("Switching to one window, try again"));
        assertTrue(host.until(() -> windowsAcross() == 1 && picturesShown(), 5000));
        captureAndRecord();

        // this player has no pan-tilt panel
        host.step("row playfunc_gridview 5");
        assertTrue(host.toasts().contains("This function is not supported"));

        // talk and stream switching need the platform: a device on the local network has neither
        host.step("row playfunc_gridview 4");
        // Grid row 4 is talk, refused here by toast because the device is on the local network.
        assertTrue(host.toasts().contains("Not available for a device on the local network"));
    }
}
