/*
 * Both tests log in, open a play screen from the home grid and tap its add button, which brings up
 * the device centre as a channel picker. The first picks a channel by drilling into the tree and
 * checks the list extra handed back to live view. The second goes on from the picker into the
 * search screen and checks the single channel extra handed back to playback. In each, the picker's
 * result is read from its Robolectric shadow after the play screen is back in front, so the picker
 * has already finished.
 */
package com.dratelor.mix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.dratelor.mix.bean.NodeBean;
import com.dratelor.mix.main.MainActivity;
import com.dratelor.play3.ui.JVNewRemotePlayActivity;
import com.dratelor.play3.ui.JVPlayLiveNewActivity;
import com.dratelor.play3.ui.TreeCenter.DeviceCenterActivity;
import com.dratelor.play3.ui.TreeCenter.DeviceSearchActivity;

import org.junit.Test;

import java.util.List;

/** The channel picker the play screens open to fill a window; it returns the choice. */
public class MainPickerTest extends MainTestBase {

    @Test
    public void liveViewsEmptyWindowGetsTheChannelPickedInTheTree() {
        MainActivity main = main("admin", "Admin@2024");
        row((GridView) page(main, 0).findViewById(R.id.gridview), "Live");
        front(JVPlayLiveNewActivity.class);
        host.step("click play3_window_add");
        DeviceCenterActivity picker = front(DeviceCenterActivity.class);
        // Live view marks the picker with FROM_LIVE, which the picker can read from its starting
        // intent.
        assertTrue(picker.getIntent().getBooleanExtra("FROM_LIVE", false));
        ListView tree = picker.findViewById(R.id.id_tree);
        // The tree loads asynchronously and at first holds only the root node, so the test waits
        // up to 5 seconds for exactly that row.
        assertTrue(host.until(() -> rows(tree).equals("Headquarters"), 5000));
        // Tapping the root expands it, and its channels then appear as rows of the same list.
        row(tree, "Headquarters");
        assertTrue(host.until(() -> rows(tree).contains("Reception desk"), 5000));
        row(tree, "Reception desk");
        front(JVPlayLiveNewActivity.class);
        // The shadow keeps the result code and intent the picker set before it finished, so they
        // can still be read once it is gone.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<NodeBean.Channel> chosen = (List<NodeBean.Channel>) shadowOf(picker).getResultIntent()
                .getSerializableExtra("SELECT_CHANNEL_LIST");
        // Live view gets a list of channels under SELECT_CHANNEL_LIST, here holding exactly the
        // one picked.
        assertEquals(1, chosen.size());
        assertEquals("DEV00001_02 Reception desk DEV00001 Lobby NVR", chosen.get(0).getId() + " "
                + chosen.get(0).getName() + " " + chosen.get(0).getDevice_id() + " " + chosen.get(0).getDevice_name());
    }

    @Test
    public void playbackGetsTheChannelPickedThroughTheSearch() {
        MainActivity main = main("admin", "Admin@2024");
        row((GridView) page(main, 0).findViewById(R.id.gridview), "Playback");
        front(JVNewRemotePlayActivity.class);
        host.step("click add_imageview");
        DeviceCenterActivity picker = front(DeviceCenterActivity.class);
        host.step("click search_layout");
        DeviceSearchActivity search = front(DeviceSearchActivity.class);
        // BACK_NEED_INFO is set because the search was opened from the picker; tapping a result
        // then ends on the playback screen.
        assertTrue(search.getIntent().getBooleanExtra("BACK_NEED_INFO", false));
        host.step("type et_dev gate");
        host.step("click search_btn");
        ListView results = search.findViewById(R.id.device_search_list);
        assertTrue(host.until(() -> rows(results).contains("North gate lane"), 5000));
        row(results, "North gate lane");
        JVNewRemotePlayActivity playback = front(JVNewRemotePlayActivity.class);
        // The result is read from the picker, not the search screen: the search's choice travels
        // back through the picker.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // Playback gets a single channel under SELECT_CHANNEL rather than a list; its device name
        // is not checked here.
        NodeBean.Channel chosen = (NodeBean.Channel) result.getSerializableExtra("SELECT_CHANNEL");
        assertEquals("DEV00002_02 North gate lane DEV00002", chosen.getId() + " " + chosen.getName() + " "
                + chosen.getDevice_id());
    }
}
