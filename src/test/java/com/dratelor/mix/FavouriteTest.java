/*
 * Drives the favourites feature from end to end through the main screen. Channels are marked from
 * the live view's device_tag toggle and from the map page's save bridge call. The favourites
 * screen, reached from the Mine tab, is then checked for its grouped rows, pinning, live and
 * playback launches, single delete and edit-mode bulk delete. Assertions read the saved list back
 * from ChannelsUtil and from the rows' joined text. The helpers at the end therefore follow the
 * order a user would take: the tree before live view, the map before saves, and the Mine tab
 * before favourites.
 */
package com.dratelor.mix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.dratelor.base.bean.LocalChannel;
import com.dratelor.base.utils.AddrPortUtil;
import com.dratelor.base.utils.ChannelsUtil;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.UserUtil;
import com.dratelor.mix.main.Fragment.my.LocalChannelActivity;
import com.dratelor.mix.main.MainActivity;
import com.dratelor.play3.ui.JVNewRemotePlayActivity;
import com.dratelor.play3.ui.JVPlayLiveNewActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Favourite channels, marked from live view and the map, and their screen. */
public class FavouriteTest extends MainTestBase {

    @Test
    public void markFromLiveViewAndTheMapThenPinPlayDeleteAndEditOnTheFavouritesScreen() throws Exception {
        MainActivity main = main("admin", "Admin@2024");
        liveFromTree(main, "Headquarters", "Lobby entrance");
        // device_tag toggles the mark: one click marks, a second unmarks, and the third leaves the
        // channel marked for the rest of the test, so the click count must stay odd.
        host.step("click device_tag");
        assertTrue(ChannelsUtil.CheckChannelTaged("DEV00001_01"));
        host.step("click device_tag");
        assertFalse(ChannelsUtil.CheckChannelTaged("DEV00001_01"));
        host.step("click device_tag");
        host.step("back");
        // Backing out of live view has to land on the main screen before the map tab can be
        // opened.
        front(MainActivity.class);
        openMap(main);
        mapSave("DEV00003_01");
        mapSave("DEV00002_02");
        // There are three favourites now, one from live view and two from the map, and the Home
        // tab's heading counts them.
        tab(main, 0);
        assertTrue(texts(page(main, 0)).contains("Saved (3)"));

        ListView list = favourites(main).findViewById(R.id.tags_list);
        // rows joins each row with | and a header row names its group. All three rows were saved
        // today, so one 今天 header comes before them in the order they were saved. The offline
        // channel shows 离线 where the others show 在线. The wait polls for up to five seconds, and on
        // failure the message is the rows as last read.
        assertTrue(rows(list), host.until(() -> rows(list).equals("今天|Lobby entrance(在线) 置顶 Delete"
                + "|Parking level 1(离线) 置顶 Delete|North gate lane(在线) 置顶 Delete"), 5000));
        // Pinning moves Parking level 1 out of today's group into a 置顶 group at the top, and its
        // button turns into 取消置顶.
        tap(inRow(list, "Parking level 1(离线)", R.id.device_tag_item_btnTop));
        assertEquals("置顶|Parking level 1(离线) 取消置顶 Delete|今天|Lobby entrance(在线) 置顶 Delete"
                + "|North gate lane(在线) 置顶 Delete", rows(list));

        // Live view gets the channel as a one-element JSON array under device, with status 0,
        // while the device tree's launch of the same channel passes 1.
        tap(inRow(list, "Lobby entrance(在线)", R.id.device_tag_item_live));
        assertEquals("[{\"id\":\"DEV00001_01\",\"name\":\"Lobby entrance\",\"device_id\":\"DEV00001\","
                + "\"device_name\":\"Lobby NVR\",\"status\":0,\"permission\":63,\"empty\":false}]",
                front(JVPlayLiveNewActivity.class).getIntent().getStringExtra("device"));
        host.step("back");
        front(LocalChannelActivity.class);
        // Playback gets the same object, unwrapped, under devicejson.
        tap(inRow(list, "Lobby entrance(在线)", R.id.device_tag_item_playback));
        assertEquals("{\"id\":\"DEV00001_01\",\"name\":\"Lobby entrance\",\"device_id\":\"DEV00001\","
                + "\"device_name\":\"Lobby NVR\",\"status\":0,\"permission\":63,\"empty\":false}",
                front(JVNewRemotePlayActivity.class).getIntent().getStringExtra("devicejson"));
        host.step("back");
        front(LocalChannelActivity.class);

        // Delete drops the row at once with no confirmation, which leaves today's group with one
        // row.
        tap(inRow(list, "North gate lane(在线)", R.id.device_tag_item_btnDel));
        assertEquals("置顶|Parking level 1(离线) 取消置顶 Delete|今天|Lobby entrance(在线) 置顶 Delete", rows(list));

        // right_btn enters edit mode, which hides each row's live button.
        host.step("click right_btn");
        assertEquals(View.GONE, inRow(list, "Lobby entrance(在线)", R.id.device_tag_item_live).getVisibility());
        // a tick outlives a redraw of the rows: leaving edit mode and coming back
        tap(inRow(list, "Parking level 1(离线)", R.id.item_device_tag_cb));
        // Leaving and re-entering edit mode redraws the rows, yet the tick must survive while the
        // unticked row stays unticked.
        host.step("click right_btn");
        host.step("click right_btn");
        assertTrue(((CheckBox) inRow(list, "Parking level 1(离线)", R.id.item_device_tag_cb)).isChecked());
        assertFalse(((CheckBox) inRow(list, "Lobby entrance(在线)", R.id.item_device_tag_cb)).isChecked());
        // select_all ticks every row, so delete then clears the whole list.
        host.step("click select_all");
        assertTrue(((CheckBox) inRow(list, "Parking level 1(离线)", R.id.item_device_tag_cb)).isChecked());
        assertTrue(((CheckBox) inRow(list, "Lobby entrance(在线)", R.id.item_device_tag_cb)).isChecked());
        host.step("click delete");
        // With nothing left, the list is hidden and home_no_local_tag_lay is shown, and
        // ChannelsUtil's stored list is empty too.
        assertTrue(host.view("home_no_local_tag_lay").isShown());
        assertFalse(list.isShown());
        assertEquals(0, ChannelsUtil.getChannelList().size());
        host.step("back");
        tab(front(MainActivity.class), 0);
        // The Home tab reflects the deletion once it is shown again.
        assertTrue(texts(page(main, 0)).contains("Saved (0)|No favourite channels yet."));
    }

    @Test
    public void rowsGroupByPinnedTodayYesterdayAndDateAndAChannelWithoutTheRightGetsTheAppsMessage()
            throws Exception {
        // The operator can reach Loading dock, whose device permission allows live view but not
        // playback.
        MainActivity main = main("operator", "Operator#1");
        liveFromTree(main, "Headquarters", "South Campus", "South Warehouse", "Loading dock");
        host.step("click device_tag");
        host.step("back");
        front(MainActivity.class);
        openMap(main);
        // Three more channels are saved from the map, and at this point all of them carry today's
        // date.
        for (String id : new String[]{"DEV00001_01", "DEV00001_02", "DEV00002_02"}) {
            mapSave(id);
        }
        // Days pass: two favourites were marked yesterday and one long ago.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        List<LocalChannel> saved = ChannelsUtil.getChannelList();
        // Both DEV00001 channels move to yesterday and DEV00002_02 moves to a fixed older day,
        // while Loading dock keeps today's date.
        for (LocalChannel c : saved) {
            c.setDate(c.getId().equals("DEV00002_02") ? "2024-03-01" : c.getId().startsWith("DEV00001") ? yesterday : c.getDate());
        }
        // The edited list is written back under CHANNEL_LIST followed by the latest username and
        // address. The grouping checked below depends on the screen reading this key.
        MySharedPreference.putString("CHANNEL_LIST" + UserUtil.getLatestUser().getUsername()
                + AddrPortUtil.getLatestAddr().getAddr(), JSON.toJSONString(saved));

        ListView list = favourites(main).findViewById(R.id.tags_list);
        // Groups run today, then yesterday, then the older date, each under its own header (今天,
        // 昨天, or the date itself).
        assertTrue(rows(list), host.until(() -> rows(list).equals("今天|Loading dock(在线) 置顶 Delete"
                + "|昨天|Lobby entrance(在线) 置顶 Delete|Reception desk(在线) 置顶 Delete"
                + "|2024-03-01|North gate lane(在线) 置顶 Delete"), 5000));
        // Pinning the only row of the dated group moves it under 置顶 and leaves that date with no
        // rows, so its header disappears as well.
        tap(inRow(list, "North gate lane(在线)", R.id.device_tag_item_btnTop));
        assertTrue(rows(list), rows(list).startsWith("置顶|North gate lane(在线) 取消置顶 Delete|今天|"));
        assertFalse(rows(list), rows(list).contains("2024-03-01"));

        // Loading dock: live but not playback (the device's permission 33).
        tap(inRow(list, "Loading dock(在线)", R.id.device_tag_item_playback));
        // Playback without the right only toasts 没有操作权限 and leaves the favourites screen on top.
        // The last toast is read because earlier steps may have toasted too.
        assertEquals("没有操作权限", host.toasts().get(host.toasts().size() - 1));
        assertTrue(host.top() instanceof LocalChannelActivity);
        // Live view is still allowed for the same channel.
        tap(inRow(list, "Loading dock(在线)", R.id.device_tag_item_live));
        assertTrue(front(JVPlayLiveNewActivity.class).getIntent().getStringExtra("device")
                .contains("\"id\":\"DEV00004_01\",\"name\":\"Loading dock\",\"device_id\":\"DEV00004\""));
    }

    // ---- the user's way there ----

    /** Devices tab, open the organisations on the path, tap the channel at its end: live view. */
    private void liveFromTree(MainActivity main, String... path) {
        // home_main_org_ib switches to the Devices tab, which is page 2.
        host.step("click home_main_org_ib");
        ListView tree = page(main, 2).findViewById(R.id.id_tree);
        // Each name must appear before it is tapped, since an organisation's children may take
        // time to fill in. The last name is a channel, and tapping it opens live view.
        for (String row : path) {
            assertTrue(rows(tree), host.until(() -> rows(tree).contains(row), 5000));
            row(tree, row);
        }
        front(JVPlayLiveNewActivity.class);
    }

    /** The map page's save call on a channel that is not yet a favourite, until it is one. */
    private void mapSave(String id) throws Exception {
        // onSaveClick toggles, so calling it on a channel that is already saved would unmark it.
        // The wait confirms that the mark landed.
        call(() -> android.onSaveClick(mapChannel(id)));
        assertTrue(id, host.until(() -> ChannelsUtil.CheckChannelTaged(id), 5000));
    }

    /** Mine tab, "Favourite channels". */
    private LocalChannelActivity favourites(MainActivity main) {
        // Tab 4 is Mine, and its function list holds the Favourite channels row.
        tab(main, 4);
        row((ListView) page(main, 4).findViewById(R.id.my_func_list), "Favourite channels");
        return front(LocalChannelActivity.class);
    }

    /** The view with this id in the favourites row that shows text. */
    private static View inRow(ListView list, String text, int id) {
        // withText finds the text view, and climbing parents up to the list's direct child gives
        // the row. The id is looked up only inside that row, so rows that share button ids are
        // told apart.
        View v = withText(list, text);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }
}
