/*
 * Checks the Devices tab's organisation tree and the guards that run before live view. Tapping an
 * organisation expands its children in place below it and adds a segment to the path bar, and
 * tapping a segment collapses the tree back to that level. Tapping a channel opens live view with
 * the channel as a one-element JSON array at index 0. With no network a channel tap only toasts,
 * and on mobile data it asks first.
 */
package com.dratelor.mix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import com.dratelor.mix.main.MainActivity;
import com.dratelor.play3.ui.JVPlayLiveNewActivity;

import org.junit.Test;

/** The Devices tab's organisation tree, its path bar and its channel rows. */
public class MainDeviceTreeTest extends MainTestBase {

    @Test
    public void theTreeExpandsGoesBackUpByThePathBarAndAChannelOpensLiveView() {
        MainActivity main = main("admin", "Admin@2024");
        host.step("click home_main_org_ib");
        View page = page(main, 2);
        ListView tree = page.findViewById(R.id.id_tree);
        View path = page.findViewById(R.id.dev_center_hsview_ll);
        // Only the root shows until the tree loads, and host.until polls for up to five seconds.
        assertTrue(host.until(() -> rows(tree).equals("Headquarters"), 5000));

        row(tree, "Headquarters");
        // Expanding Headquarters lists its child organisations before its own channels.
        assertTrue(host.until(() -> rows(tree).equals(
                "Headquarters|North Campus|South Campus|Lobby entrance|Reception desk"), 5000));
        assertEquals("Headquarters >", texts(path));
        row(tree, "North Campus");
        // North Campus's children are inserted right after it, before its siblings.
        assertTrue(host.until(() -> rows(tree).equals("Headquarters|North Campus|North Gate House"
                + "|Parking level 1|Parking level 2|South Campus|Lobby entrance|Reception desk"), 5000));
        assertEquals("Headquarters >|North Campus >", texts(path));
        // Tapping a path segment collapses the deeper levels and drops their segments.
        tap(withText(path, "Headquarters >"));
        assertEquals("Headquarters|North Campus|South Campus|Lobby entrance|Reception desk", rows(tree));
        assertEquals("Headquarters >", texts(path));

        row(tree, "Lobby entrance");
        JVPlayLiveNewActivity live = front(JVPlayLiveNewActivity.class);
        assertEquals("[{\"id\":\"DEV00001_01\",\"name\":\"Lobby entrance\",\"device_id\":\"DEV00001\","
                + "\"device_name\":\"Lobby NVR\",\"status\":1,\"permission\":63,\"empty\":false}]",
                live.getIntent().getStringExtra("device"));
        // channelIndex is 0 because the intent's array holds only the tapped channel.
        assertEquals(0, live.getIntent().getIntExtra("channelIndex", -1));
        host.step("back");
        front(MainActivity.class);
    }

    @Test
    public void onMobileDataAChannelAsksFirstAndWithoutANetworkItSaysSo() {
        MainActivity main = main("admin", "Admin@2024");
        host.step("click home_main_org_ib");
        ListView tree = page(main, 2).findViewById(R.id.id_tree);
        assertTrue(host.until(() -> rows(tree).equals("Headquarters"), 5000));
        row(tree, "Headquarters");
        assertTrue(host.until(() -> rows(tree).contains("Reception desk"), 5000));

        // After network(-1) the tap only toasts and opens nothing.
        network(-1);
        row(tree, "Reception desk");
        assertEquals("No network connection. Please check the network.", host.toasts().get(0));
        assertTrue(host.top() instanceof MainActivity);

        // On mobile data a channel tap shows a confirm dialog instead of opening live view.
        network(ConnectivityManager.TYPE_MOBILE);
        row(tree, "Reception desk");
        assertTrue(texts(host.showingDialog().getWindow().getDecorView())
                .contains("You are not on Wi-Fi and video uses mobile data. Continue?"));
        assertTrue(host.top() instanceof MainActivity);
        // Cancelling closes the dialog and opens nothing. The next channel asks again, and
        // confirming opens live view for that channel rather than the cancelled one.
        host.step("click base_dialog_negative");
        assertNull(host.showingDialog());
        row(tree, "Lobby entrance");
        host.step("click base_dialog_positive");
        JVPlayLiveNewActivity live = front(JVPlayLiveNewActivity.class);
        assertTrue(live.getIntent().getStringExtra("device").contains("\"id\":\"DEV00001_01\""));
    }
}
