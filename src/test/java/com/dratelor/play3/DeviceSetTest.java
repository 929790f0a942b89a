/*
 * Logs in as admin and opens DeviceSetActivity to edit a platform NVR in group 4, checking that
 * the id and IP fields come from the passed device. It then arms and disarms, each confirmed by a
 * toast awaited from the server's answer, and checks the refusal toasts for reboot and edit.
 * Finally it drops the server's sessions, so the next arm click ends on MainActivity with the
 * login state cleared.
 */
package com.dratelor.play3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.mix.bean.AlarmDeviceBean;
import com.dratelor.mix.main.MainActivity;
import com.dratelor.play3.devsettings.DeviceSetActivity;

import org.junit.Test;

/** Device settings, started by its host to edit a device of the platform. */
public class DeviceSetTest extends OtherPlayBaseTest {

    @Test
    public void armsAndDisarmsThroughTheServerAndRefusesWhatTheUserMayNotDo() {
        logIn("admin", "Admin@2024");
        AlarmDeviceBean device = new AlarmDeviceBean();
        device.setId("DEV00002");
        device.setName("North_gate_NVR");
        device.setType("nvr");
        device.setIp("192.168.1.20");
        device.setPort(9101);
        // isEdit true together with groupId opens the screen for an existing device rather than a
        // new one.
        host.top().startActivity(new Intent(host.top(), DeviceSetActivity.class)
                .putExtra("isEdit", true).putExtra("device", device).putExtra("groupId", "4"));
        assertNotNull(host.until(DeviceSetActivity.class, 5000));
        assertEquals("DEV00002", ((TextView) host.view("et_cloud_id")).getText().toString());
        assertEquals("192.168.1.20", ((TextView) host.view("et_ip")).getText().toString());

        host.step("click tv_protection");
        // Both toasts are polled, since they follow the server's reply, not the click itself.
        assertTrue(host.until(() -> host.toasts().contains("布防成功"), 5000));
        host.step("click tv_removal");
        assertTrue(host.until(() -> host.toasts().contains("撤防成功"), 5000));

        // no code of the app stores the permission list, so editing and reboot are refused
        host.step("click img_reboot");
        // The refusals are checked at once, so they come without a server call.
        assertTrue(host.toasts().contains("没有权限"));
        host.step("click add_device_btn");
        assertTrue(host.toasts().contains("您没有权限修改时设备信息"));

        // an expired session: told so and logged out through the app's router
        server.dropSessions();
        // The same arm click now meets the dropped session and triggers the logout path.
        host.step("click tv_protection");
        assertNotNull(host.until(MainActivity.class, 5000));
        assertTrue(host.toasts().contains("登录过期"));
        // A false LOGIN_STATE shows a real logout, not only a move to MainActivity.
        assertFalse(MySharedPreference.getBoolean("LOGIN_STATE"));
    }
}
