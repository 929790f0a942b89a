/*
 * Logs in as admin, opens the Mine tab (index 4) and checks its header against the app's own label
 * and installed version name before walking the menu. Four items are each tapped in turn: each
 * must bring its screen to the front, and Back must return to the main screen before the next item
 * is tried. Help is checked on its own at the end, because tapping it leaves the main screen on
 * top.
 */
package com.dratelor.mix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dratelor.mix.main.Fragment.my.LocalChannelActivity;
import com.dratelor.mix.main.Fragment.my.LocalViewActivity;
import com.dratelor.mix.main.Fragment.my.ModifyPwdActivity;
import com.dratelor.mix.main.MainActivity;
import com.dratelor.play3.ui.LocalFileActivity;

import org.junit.Test;

/** The Mine tab: the app's name and version, and a menu whose items open their screens. */
public class MainMineTest extends MainTestBase {

    @Test
    public void theTabShowsTheAppAndVersionAndEachMenuItemOpensItsScreen() throws Exception {
        MainActivity main = main("admin", "Admin@2024");
        tab(main, 4);
        View mine = page(main, 4);
        // The expected version comes from the package manager, so the assertion follows whatever
        // version the build carries.
        String version = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
        assertEquals(main.getApplicationInfo().loadLabel(main.getPackageManager()).toString(),
                texts(mine.findViewById(R.id.top_name)));
        assertEquals("版本: V" + version, texts(mine.findViewById(R.id.my_top_version)));
        ListView menu = mine.findViewById(R.id.my_func_list);
        // rows reads every row the adapter makes, so items scrolled out of sight are checked too.
        assertEquals("Change password|Favourite channels|Saved views|Local files|Help", rows(menu));

        // items and screens are parallel arrays: the item at index i must open the screen at index
        // i.
        String[] items = {"Change password", "Favourite channels", "Saved views", "Local files"};
        Class<?>[] screens = {ModifyPwdActivity.class, LocalChannelActivity.class, LocalViewActivity.class,
                LocalFileActivity.class};
        for (int i = 0; i < items.length; i++) {
            row(menu, items[i]);
            assertEquals(screens[i], front((Class<? extends Activity>) screens[i]).getClass());
            host.step("back");
            // Waiting for the main screen here keeps the next row tap from landing on the screen
            // that is closing.
            front(MainActivity.class);
        }
        row(menu, "Help");
        // Help starts no activity, so the main screen is still the top one.
        assertTrue(host.top() instanceof MainActivity);
    }
}
