package com.dratelor.play;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dratelor.mix.modularization.PlayBridgeUtil;
import com.dratelor.play.ui.JVPlayActivity;
import com.dratelor.play.ui.JVRemoteLinePlayActivity;
import com.dratelor.play3.OtherPlayBaseTest;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/** The play module's player, opened through the router as play/startPlay. */
public class JVPlayTest extends OtherPlayBaseTest {

    /** A device on the local network given by its number, as the app's LAN form sends it. */
    static HashMap<String, String> lanDevice(String channels) {
        HashMap<String, String> form = new HashMap<>();
        form.put("isLanFunction", "true");
        form.put("isIpConn", "false");
        form.put("mFormNumber", "A361");
        form.put("mFormPort", "9101");
        form.put("mFormUser", "admin");
        form.put("mFormPwd", "");
        form.put("mChannelCount", channels);
        form.put("mChannelIndex", "0");
        return form;
    }

    @Test
    public void playsSplitsCapturesRecordsTalksSwitchesStreamAndPlaysBack() {
        startAndSetAddress();
        PlayBridgeUtil.jumpPlayFromGuest(host.top(), lanDevice("2"));
        assertNotNull(host.until(JVPlayActivity.class, 10000));
        // one window shows channel 1; the device's channel 2 is connected beside it
        assertTrue(host.until(() -> playing().size() == 2 && windowsAcross() == 1 && picturesShown(), 10000));

        host.step("click right_btn");
        host.step("row multiscreen_gridview 0");
        assertTrue(host.until(() -> windowsAcross() == 2 && shownWindows() == 2, 5000));

        host.step("row playfunc_gridview 1");
        assertTrue(host.until(() -> windowsAcross() == 1, 5000));
        captureAndRecord();

        // pan-tilt over the device's own link: the arrow shows while the finger is down
        host.step("row playfunc_gridview 5");
        View up = press("up_img");
        assertTrue(shown(4354));
        up(up);
        host.step("click ptz_close_img");

        // talk: the device takes the call (164/66), then ends it (164/67)
        host.step("row playfunc_gridview 4");
        assertTrue(host.until(() -> host.toasts().contains("Talk opened"), 5000));
        host.step("click doublecall_ver_btn");
        assertTrue(host.until(() -> host.toasts().contains("Talk closed"), 5000));

        // another stream: asked over the text link, answered with the device's new settings
        host.step("row playfunc_gridview 3");
        host.step("row changestream_gridview 1");
        assertTrue(host.until(() -> texts().contains("Switched to SD"), 5000));

        // the controls come back with a tap on the picture; then the recordings of the device
        tapPicture();
        host.step("click changestream_close_img");
        host.step("row playfunc_gridview 6");
        assertNotNull(host.until(JVRemoteLinePlayActivity.class, 5000));

        // the device plays its recording from where the time bar is dragged; a second drag seeks
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        host.drag("play_line_timebar", -200);
        assertTrue(host.until(() -> lineState().startsWith("Playing from " + today + " "), 5000));
        String first = lineState();
        assertNotEquals("Playing from " + today + " 00:00:00", first);
        host.drag("play_line_timebar", -200);
        assertTrue(host.until(() -> lineState().startsWith("Playing from ")
                && lineState().compareTo(first) > 0, 5000));
    }

    private String lineState() {
        return ((TextView) host.view("play_line_state")).getText().toString();
    }
}
