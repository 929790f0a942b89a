/*
 * Checks the Home tab as an admin and, separately, as an operator. The banner slider cycles its
 * two slides and toasts on a tap. The function grid opens live view and playback with no channel
 * chosen, plus the local files and views screens. Favourites saved through the map bridge show as
 * rows that can be pinned, deleted, or launched into live view or playback. A favourite saved from
 * live view by a user without the playback right only gets a toast.
 */
package com.dratelor.mix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.daimajia.slider.library.SliderLayout;
import com.dratelor.mix.main.Fragment.my.LocalViewActivity;
import com.dratelor.mix.main.MainActivity;
import com.dratelor.play3.ui.JVNewRemotePlayActivity;
import com.dratelor.play3.ui.JVPlayLiveNewActivity;
import com.dratelor.play3.ui.LocalFileActivity;

import org.junit.Test;

import java.util.Arrays;

/** The Home tab: banner, function grid, favourite channels and their row actions. */
public class MainHomeTest extends MainTestBase {

    /** The first view under root that handles taps. */
    private static View clickable(View root) {
        // The search is depth first and checks root before its children, so the outermost view
        // with a listener wins. It returns null when nothing under root handles taps.
        if (root.hasOnClickListeners()) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = clickable(((android.view.ViewGroup) root).getChildAt(i));
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The view with this id in the favourites row that shows text. */
    private static View inRow(ListView list, String text, int id) {
        // The search climbs from the matching text to the list's direct child, so the id lookup
        // stays inside that one row.
        View v = withText(list, text);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    @Test
    public void theBannerTheGridAndTheFavouritesWithTheirRowActionsWork() throws Exception {
        MainActivity main = main("admin", "Admin@2024");
        View home = page(main, 0);
        SliderLayout slider = home.findViewById(R.id.slider);
        // With two slides, two moves bring the slider back to the first. The two descriptions read
        // 12 in one order or the other, so either starting slide passes.
        String first = slider.getCurrentSlider().getDescription();
        slider.moveNextPosition(false);
        String second = slider.getCurrentSlider().getDescription();
        slider.moveNextPosition(false);
        assertEquals("12", "12".contains(first + second) ? first + second : second + first);
        assertEquals(first, slider.getCurrentSlider().getDescription());
        // Tapping the current slide gives exactly one toast, either 1 or 2.
        tap(clickable(slider));
        assertTrue(host.toasts().toString(), host.toasts().equals(Arrays.asList("1"))
                || host.toasts().equals(Arrays.asList("2")));

        GridView grid = home.findViewById(R.id.gridview);
        // Live view and Playback started from the grid carry isEmpty true, meaning no channel is
        // chosen.
        row(grid, "Live");
        JVPlayLiveNewActivity live = front(JVPlayLiveNewActivity.class);
        assertTrue(live.getIntent().getBooleanExtra("isEmpty", false));
        host.step("back");
        front(MainActivity.class);
        row(grid, "Playback");
        assertTrue(front(JVNewRemotePlayActivity.class).getIntent().getBooleanExtra("isEmpty", false));
        host.step("back");
        front(MainActivity.class);
        row(grid, "Photos and videos");
        front(LocalFileActivity.class);
        host.step("back");
        front(MainActivity.class);
        row(grid, "My views");
        front(LocalViewActivity.class);
        host.step("back");
        front(MainActivity.class);

        openMap(main);
        // Each save is a toggle, so every id is saved only once.
        call(android::onSaveClick, "DEV00001_01");
        call(android::onSaveClick, "DEV00003_01");
        call(android::onSaveClick, "DEV00002_02");
        tab(main, 0);
        ListView list = home.findViewById(R.id.tags_list);
        assertTrue(texts(home).contains("Saved (3)"));
        String rows = rows(list);
        // Order isn't asserted here, only that all three rows are present with their 在线 or 离线
        // marks.
        assertTrue(rows, rows.contains("Lobby entrance(在线) 置顶 Delete") && rows.contains("Parking level 1(离线) 置顶 Delete")
                && rows.contains("North gate lane(在线) 置顶 Delete"));

        // On Home the pinned row simply moves first, with no group header rows like those on the
        // favourites screen.
        tap(inRow(list, "Parking level 1(离线)", R.id.device_tag_item_btnTop));
        assertTrue(rows(list), rows(list).startsWith("Parking level 1(离线) 取消置顶 Delete|"));
        tap(inRow(list, "North gate lane(在线)", R.id.device_tag_item_btnDel));
        // Deleting lowers the heading count from 3 to 2 as well as removing the row.
        assertTrue(texts(home).contains("Saved (2)"));
        assertEquals("Parking level 1(离线) 取消置顶 Delete|Lobby entrance(在线) 置顶 Delete", rows(list));

        // Live view from this row passes status 1, while playback passes status 0 for the same
        // channel.
        tap(inRow(list, "Lobby entrance(在线)", R.id.device_tag_item_live));
        assertEquals("[{\"id\":\"DEV00001_01\",\"name\":\"Lobby entrance\",\"device_id\":\"DEV00001\","
                + "\"status\":1,\"permission\":63,\"empty\":false}]",
                front(JVPlayLiveNewActivity.class).getIntent().getStringExtra("device"));
        host.step("back");
        front(MainActivity.class);
        tap(inRow(list, "Lobby entrance(在线)", R.id.device_tag_item_playback));
        assertEquals("{\"id\":\"DEV00001_01\",\"name\":\"Lobby entrance\",\"device_id\":\"DEV00001\","
                + "\"status\":0,\"permission\":63,\"empty\":false}",
                front(JVNewRemotePlayActivity.class).getIntent().getStringExtra("devicejson"));
    }

    @Test
    public void aFavouriteWithoutThePlaybackRightGetsTheAppsMessage() throws Exception {
        MainActivity main = main("operator", "Operator#1");
        // the operator saves the channel from its live view, reached through the device tree
        host.step("click home_main_org_ib");
        ListView tree = page(main, 2).findViewById(R.id.id_tree);
        assertTrue(host.until(() -> rows(tree).equals("Headquarters"), 5000));
        row(tree, "Headquarters");
        assertTrue(host.until(() -> rows(tree).contains("South Campus"), 5000));
        row(tree, "South Campus");
        assertTrue(host.until(() -> rows(tree).contains("South Warehouse"), 5000));
        row(tree, "South Warehouse");
        assertTrue(host.until(() -> rows(tree).contains("Loading dock"), 5000));
        row(tree, "Loading dock");
        front(JVPlayLiveNewActivity.class);
        // The live screen settles for two seconds before device_tag is clicked.
        host.settle(2000);
        host.step("click device_tag");
        host.step("back");
        front(MainActivity.class);
        tab(main, 0);
        ListView list = page(main, 0).findViewById(R.id.tags_list);
        // There is only one favourite, so the list must read exactly its row.
        assertTrue(host.until(() -> rows(list).equals("Loading dock(在线) 置顶 Delete"), 5000));
        tap(inRow(list, "Loading dock(在线)", R.id.device_tag_item_playback));
        // The toast list holds only this message, and the main screen stays on top because no
        // playback opens.
        assertEquals(Arrays.asList("没有操作权限"), host.toasts());
        assertTrue(host.top() instanceof MainActivity);
    }
}
