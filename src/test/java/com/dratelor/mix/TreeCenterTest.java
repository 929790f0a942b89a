/*
 * Starts the tree centre over the main screen after login and walks it as a user would. The test
 * drills down two organization levels, ticks two channels and plays them together, and jumps back
 * to the root through the path bar, where the ticks no longer count. It then opens playback from a
 * channel row's own button and searches by name and by lower-cased text. channelRow climbs from a
 * shown text up to its row's root, so the row's own buttons can be found.
 */
package com.dratelor.mix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.SearchView;

import com.dratelor.mix.main.MainActivity;
import com.dratelor.mix.main.TreeCenter.TreeCenterActivity;
import com.dratelor.mix.main.TreeCenter.TreeSearchActivity;
import com.dratelor.play3.ui.JVNewRemotePlayActivity;
import com.dratelor.play3.ui.JVPlayLiveNewActivity;

import org.junit.Test;

/**
 * The tree centre. The manifest declares it but no screen starts it: it is started here as
 * the system would start it (it reads no extras), over the main screen after login.
 */
public class TreeCenterTest extends MainTestBase {

    /** The channel row (the item layout's root, id content) that shows text. */
    private static View channelRow(View root, String text) {
        // If no shown view has the text, v is null and the id check below throws.
        View v = withText(root, text);
        // Climbs the parents until it reaches the item layout's root, whose id is content.
        while (v.getId() != R.id.content) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void theTreeDrillsDownTickedChannelsOpenLiveViewAndSearchFindsByNameAndPinyin() {
        MainActivity main = main("admin", "Admin@2024");
        main.startActivity(new Intent(main, TreeCenterActivity.class));
        TreeCenterActivity center = front(TreeCenterActivity.class);
        View screen = center.getWindow().getDecorView();
        View path = center.findViewById(R.id.dev_center_hsview_ll);
        // The root page's tail: organization and device counts, each sub-organization with its
        // count, then the channels with their status.
        String root = "组织(2)|设备(2)|North Campus|(2)|South Campus|(0)|Lobby entrance(在线)|Reception desk(在线)";
        // endsWith is used because the decor view's texts begin with the screen's other texts; the
        // tree loads asynchronously, so the test waits for it.
        assertTrue(host.until(() -> texts(screen).endsWith(root), 5000));
        // The path bar holds the organizations walked so far, starting with the root.
        assertEquals("Headquarters", texts(path));

        tap(withText(screen, "North Campus"));
        assertTrue(texts(screen), texts(screen).endsWith(
                "组织(1)|设备(2)|North Gate House|(3)|Parking level 1(离线)|Parking level 2(离线)"));
        tap(withText(screen, "North Gate House"));
        assertEquals("Headquarters|North Campus|North Gate House", texts(path));
        assertTrue(texts(screen).endsWith("组织(0)|设备(3)|No organizations."
                + "|North gate PTZ(在线)|North gate lane(在线)|Guard booth(在线)"));
        // The device header is tapped before the channel taps below, which then tick channels
        // instead of opening them.
        tap(withText(screen, "设备(3)"));
        tap(withText(screen, "North gate PTZ(在线)"));
        tap(withText(screen, "Guard booth(在线)"));
        // The floating counter shows the two ticked channels.
        assertEquals("2", texts(center.findViewById(R.id.tree_center_float_dev_num)));
        host.step("click dev_float_lay");
        String device = front(JVPlayLiveNewActivity.class).getIntent().getStringExtra("device");
        // Only the ticked channels are sent, in tree order: the first and third, never the
        // unticked second.
        assertTrue(device, device.startsWith("[{\"id\":\"DEV00002_01\",") && device.contains("},{\"id\":\"DEV00002_03\",")
                && !device.contains("DEV00002_02"));
        host.step("back");
        front(TreeCenterActivity.class);

        // Tapping Headquarters in the path bar goes straight back to the root and trims the path.
        tap(withText(path, "Headquarters"));
        assertEquals("Headquarters", texts(path));
        assertTrue(texts(screen).endsWith(root));
        // the ticks stayed on the page left behind: none is counted, so play has none to open
        assertEquals("", texts(center.findViewById(R.id.tree_center_float_dev_num)));
        // A row's playback button opens remote playback for that one channel, passed as a single
        // JSON object under devicejson.
        tap(channelRow(screen, "Reception desk(在线)").findViewById(R.id.tree_center_dev_playback));
        assertTrue(front(JVNewRemotePlayActivity.class).getIntent().getStringExtra("devicejson")
                .startsWith("{\"id\":\"DEV00001_02\","));
        host.step("back");
        front(TreeCenterActivity.class);

        host.step("click searchview");
        TreeSearchActivity search = front(TreeSearchActivity.class);
        View found = search.getWindow().getDecorView();
        SearchView query = search.findViewById(R.id.searchView);
        // Passing true submits the query, so the search runs at once.
        query.setQuery("gate", true);
        host.settle(1000);
        // Results are grouped like the tree: the matching organization with its count, then the
        // matching channels.
        assertTrue(texts(found), texts(found).endsWith(
                "组织(1)|设备(2)|North Gate House|(3)|North gate PTZ(在线)|North gate lane(在线)"));
        query.setQuery("Lobby", true);
        host.settle(1000);
        assertTrue(texts(found).endsWith("组织(0)|设备(1)|No organizations.|Lobby entrance(在线)"));
        query.setQuery("lobby", true); // only the lower-cased pinyin form matches
        host.settle(1000);
        assertTrue(texts(found).endsWith("组织(0)|设备(1)|No organizations.|Lobby entrance(在线)"));
        // Tapping a search result opens live view with that channel first in the device list.
        tap(withText(found, "Lobby entrance(在线)"));
        assertTrue(front(JVPlayLiveNewActivity.class).getIntent().getStringExtra("device")
                .startsWith("[{\"id\":\"DEV00001_01\","));
    }
}
