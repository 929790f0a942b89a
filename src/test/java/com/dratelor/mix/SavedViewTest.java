/*
 * Two tests of saved views, reading the stored list through LocalViewUtil as Gson JSON. The first
 * saves a four-window view from live view, checking the toasts for a missing or repeated name,
 * then opens the saved views screen from the home grid, plays the view and checks the windows
 * handed to live view, and finally renames and deletes views. The second logs in as a user who
 * lost access to some channels, stores a view holding them, and checks that playing it asks, one
 * problem at a time, to blank those channels and that accepting blanks them in storage as well.
 */
package com.dratelor.mix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.dratelor.base.bean.LocalView;
import com.dratelor.base.bean.LocalViewChannel;
import com.dratelor.base.utils.LocalViewUtil;
import com.dratelor.mix.main.Fragment.my.LocalViewActivity;
import com.dratelor.mix.main.MainActivity;
import com.dratelor.play3.ui.JVPlayLiveNewActivity;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.Arrays;

/** Saving a view from live view, and the saved views screen. */
public class SavedViewTest extends MainTestBase {

    /**
     * How a blank slot of a saved view is stored, as Gson writes a LocalViewChannel.
     */
    private static final String EMPTY = "{\"channelName\":\"\",\"channelId\":\"\",\"deviceId\":\"\",\"empty\":true,\"permission\":0}";
    /**
     * How a blank window is passed to live view in its device extra.
     */
    private static final String EMPTY_WINDOW = "{\"id\":\"\",\"name\":\"\",\"device_id\":\"\",\"status\":0,\"permission\":0,\"empty\":true}";

    @Test
    public void saveAViewFromLiveViewThenPlayRenameAndDeleteIt() {
        MainActivity main = main("admin", "Admin@2024");
        host.step("click home_main_org_ib");
        ListView tree = page(main, 2).findViewById(R.id.id_tree);
        assertTrue(host.until(() -> rows(tree).equals("Headquarters"), 5000));
        row(tree, "Headquarters");
        assertTrue(host.until(() -> rows(tree).contains("Lobby entrance"), 5000));
        row(tree, "Lobby entrance");
        front(JVPlayLiveNewActivity.class);
        // The function grid (with "Save view") shows once the pan-tilt panel is closed.
        host.step("click device_live_ptz");
        host.step("click ptz_close_img");
        // With four windows the saved view records four slots: the playing channel first, then
        // three blank ones.
        host.step("click split_screen_v");
        host.step("click split_screen_4");

        // Position 5 of the function grid is the Save view item, which opens the name dialog.
        host.step("row playfunc_gridview 5");
        // Confirming with no name keeps the dialog open and shows the toast asking for a view
        // name.
        host.step("click base_dialog_positive");
        assertEquals("请输入视图名称", lastToast());
        host.step("type save_view_et Gate wall");
        host.step("click base_dialog_positive");
        // A valid name closes the dialog and stores the view.
        assertNull(host.showingDialog());
        assertEquals("[{\"name\":\"Gate wall\",\"windows\":4,\"mChannelList\":[{\"channelName\":\"Lobby entrance\","
                + "\"channelId\":\"DEV00001_01\",\"deviceId\":\"DEV00001\",\"empty\":false,\"permission\":0},"
                + EMPTY + "," + EMPTY + "," + EMPTY + "]}]", new Gson().toJson(LocalViewUtil.getLocalViewList()));
        // Saving again under the same name is refused with a toast, and the dialog stays open so
        // another name can be typed.
        host.step("row playfunc_gridview 5");
        host.step("type save_view_et Gate wall");
        host.step("click base_dialog_positive");
        assertEquals("视图名称已经存在", lastToast());
        host.step("type save_view_et Lobby");
        host.step("click base_dialog_positive");
        assertEquals(2, LocalViewUtil.getLocalViewList().size());
        host.step("back");

        // Back from live view lands on the main screen, where the home tab holds the grid with My
        // views.
        tab(front(MainActivity.class), 0);
        row((GridView) page(main, 0).findViewById(R.id.gridview), "My views");
        LocalViewActivity screen = front(LocalViewActivity.class);
        ExpandableListView list = screen.findViewById(R.id.local_view_expandlistview);
        // Expanding group 0 lists the first view's channel under it, while the collapsed second
        // view shows only its name.
        host.step("row local_view_expandlistview 0");
        assertEquals("Gate wall|Lobby entrance|Lobby", rows(list));

        host.step("click img_group_play");
        JVPlayLiveNewActivity live = front(JVPlayLiveNewActivity.class);
        assertEquals("Gate wall", live.getIntent().getStringExtra("localViewName"));
        // Stored slots become play windows: the stored channel is sent with the app's own status
        // and permission fields instead of the stored ones, and each blank slot becomes
        // EMPTY_WINDOW.
        assertEquals("[{\"id\":\"DEV00001_01\",\"name\":\"Lobby entrance\",\"device_id\":\"DEV00001\",\"status\":0,"
                + "\"permission\":63,\"empty\":false}," + EMPTY_WINDOW + "," + EMPTY_WINDOW + "," + EMPTY_WINDOW + "]",
                live.getIntent().getStringExtra("device"));
        assertEquals(3, ((ViewPager) live.findViewById(R.id.play_viewpager)).getAdapter().getCount());
        host.step("back");
        front(LocalViewActivity.class);

        host.step("click img_group_manage");
        // Item 0 of the manage popup renames the view; item 1 below deletes it.
        host.step("row popup_list 0");
        // A rename to a name already used is refused with the same toast as a save.
        host.step("type save_view_et Lobby");
        host.step("click base_dialog_positive");
        assertEquals("视图名称已经存在", lastToast());
        host.step("type save_view_et Front door");
        host.step("click base_dialog_positive");
        // After the rename no group is expanded, so only the two view names are listed.
        assertEquals("Lobby|Front door", rows(list));
        host.step("click img_group_manage");
        // The manage button clicked belongs to the first listed view, now Lobby, so the delete
        // leaves only Front door.
        host.step("row popup_list 1");
        assertEquals("Front door", rows(list));
        // Storage agrees with the screen after the delete.
        assertEquals(Arrays.asList("Front door"), names());
    }

    @Test
    public void channelsGoneOrWithoutTheLiveRightAreOfferedToBeBlankedBeforePlaying() {
        MainActivity main = main("auditor", "Auditor#2024");
        // A view kept from before: the auditor no longer sees DEV00001 and has no live right on
        // DEV00003 (playback only).
        LocalViewUtil.addLocalView(new LocalView(4, "Mixed", Arrays.asList(
                new LocalViewChannel("Lobby entrance", "DEV00001_01", "DEV00001", false),
                new LocalViewChannel("Parking 1", "DEV00003_01", "DEV00003", false),
                new LocalViewChannel("", "", "", true), new LocalViewChannel("", "", "", true))));
        // Here the saved views screen is reached through the Mine tab's menu rather than the home
        // grid.
        tab(main, 4);
        row((ListView) page(main, 4).findViewById(R.id.my_func_list), "Saved views");
        ExpandableListView list = front(LocalViewActivity.class).findViewById(R.id.local_view_expandlistview);
        host.step("row local_view_expandlistview 0");
        // The channel names shown come from the app's current data, not from storage: the stored
        // Parking 1 is listed as Parking level 1.
        assertTrue(rows(list), host.until(() -> rows(list).equals("Mixed|Lobby entrance|Parking level 1"), 5000));

        host.step("click img_group_play");
        // The first prompt concerns the channel the user can no longer see.
        assertEquals("视图里面有通道不存在，是否本地删除此通道", dialogText());
        // Declining leaves the view unchanged and nothing plays.
        host.step("click base_dialog_negative");
        assertEquals("Mixed|Lobby entrance|Parking level 1", rows(list));
        host.step("click img_group_play");
        // Accepting the first prompt leads to a second one about the channel without the live
        // right.
        host.step("click base_dialog_positive");
        assertEquals("视图里面有通道无预览权限，是否本地删除此通道", dialogText());
        host.step("click base_dialog_positive");
        JVPlayLiveNewActivity live = front(JVPlayLiveNewActivity.class);
        // All four windows go out blank; the second, which held the Parking channel, differs from
        // EMPTY_WINDOW only in its permission value.
        assertEquals("[" + EMPTY_WINDOW + "," + EMPTY_WINDOW.replace(":0,\"empty", ":34,\"empty") + ","
                + EMPTY_WINDOW + "," + EMPTY_WINDOW + "]", live.getIntent().getStringExtra("device"));
        // Both channels are blanked in storage as well, so the view keeps four blank slots.
        assertEquals("[{\"name\":\"Mixed\",\"windows\":4,\"mChannelList\":[" + EMPTY + "," + EMPTY + "," + EMPTY + ","
                + EMPTY + "]}]", new Gson().toJson(LocalViewUtil.getLocalViewList()));
    }

    // ---- what the user reads ----

    private String lastToast() {
        // The most recent toast, or null when none has been shown.
        return host.toasts().isEmpty() ? null : host.toasts().get(host.toasts().size() - 1);
    }

    private String dialogText() {
        // The open dialog's message texts joined by bars, or null when no dialog is showing.
        return host.showingDialog() == null ? null
                : String.join("|", com.dratelor.host.AppHost.texts(host.showingDialog().findViewById(R.id.base_dialog_message)));
    }

    /**
     * The stored view names, in stored order.
     */
    private static java.util.List<String> names() {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (LocalView v : LocalViewUtil.getLocalViewList()) {
            names.add(v.getName());
        }
        return names;
    }
}
