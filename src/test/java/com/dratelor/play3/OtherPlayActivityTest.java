package com.dratelor.play3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.mix.main.MainActivity;
import com.dratelor.mix.modularization.PlayBridgeUtil;
import com.dratelor.play3.devsettings.DeviceSetActivity;
import com.dratelor.play3.tools.PlayConsts;
import com.dratelor.play3.tools.PlayUtil;
import com.dratelor.play3.ui.JVPlayActivity;

import org.junit.Test;

/** The multi-window player, opened through the router as play3/startPlay. */
public class OtherPlayActivityTest extends OtherPlayBaseTest {

    private static final String TWO_CHANNELS = "[{\"device_id\":\"DEV00002\",\"channel_id\":\"DEV00002_01\","
            + "\"channel_name\":\"North gate PTZ\"},{\"device_id\":\"DEV00002\",\"channel_id\":\"DEV00002_02\","
            + "\"channel_name\":\"North gate lane\"}]";

    @Test
    public void playsSplitsCapturesRecordsSwitchesStreamAndMovesThePanTiltHead() {
        logIn("admin", "Admin@2024");
        PlayBridgeUtil.jumpPlay3(host.top(), TWO_CHANNELS, 0, true);
        assertTrue(host.until(JVPlayActivity.class, 10000) != null);
        // both channels play, side by side in a four-window page
        assertTrue(host.until(() -> shownWindows() == 2 && windowsAcross() == 2
                && picturesShown(), 10000));

        host.step("click right_btn");
        host.step("row multiscreen_gridview 1");
        assertTrue(host.until(() -> windowsAcross() == 3, 5000));

        // a snapshot first brings the selected window to one screen, then is taken
        host.step("click device_live_capture");
        assertTrue(host.toasts().contains("Switching to one window, try again"));
        assertTrue(host.until(() -> shownWindows() == 1 && windowsAcross() == 1, 5000));
        host.step("click device_live_capture");
        assertEquals(1, files(PlayConsts.CAPTURE_PATH).size());

        host.step("click device_live_record");
        assertTrue(host.until(() -> texts().contains("00:00:05"), 8000));
        host.step("click device_live_record");
        assertEquals(1, files(PlayConsts.VIDEO_PATH).size());
        assertTrue(files(PlayConsts.VIDEO_PATH).get(0).length() > 0);

        // another stream: the window is closed and opened again on the new address
        switchToFirstStream("/DEV00002_01/0");
        // the selected window's device in its settings
        host.step("row playfunc_gridview 7");
        assertNotNull(host.until(DeviceSetActivity.class, 5000));
        assertEquals("DEV00002", ((TextView) host.view("et_cloud_id")).getText().toString());
        host.step("back");
        assertTrue(host.until(() -> host.top() instanceof JVPlayActivity && picturesShown(), 10000));


        // pan-tilt: the arrow shows on the window while the finger is down
        host.step("click device_live_ptz");
        View up = press("up_img");
        assertTrue(shown(4354));
        up(up);
        assertFalse(shown(4354));
        // each command's thread ends once the command is sent
        assertTrue(host.until(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getClass().getName().startsWith(PlayUtil.class.getName() + "$")), 5000));

        // a pan-tilt command on an expired session logs the user out through the app's router
        server.dropSessions();
        up(press("up_img"));
        assertTrue(host.until(MainActivity.class, 5000) != null);
        assertTrue(host.toasts().contains("登录过期"));
        assertFalse(MySharedPreference.getBoolean("LOGIN_STATE"));
    }
}
