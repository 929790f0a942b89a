/*
 * One test drives the channel search opened from the device tab's search bar, checking the
 * on-screen lists and the history that SearchHisUtil stores. An empty search lists nothing and
 * stores nothing; two terms list their matches and are each stored once, in order. Reopening shows
 * the history, whose rows fill the field and search again, and a result opens live view with that
 * channel. History survives leaving and reopening the screen, and clearing it removes the stored
 * list and hides the history list.
 */
package com.dratelor.mix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dratelor.base.utils.SearchHisUtil;
import com.dratelor.mix.main.MainActivity;
import com.dratelor.play3.ui.JVPlayLiveNewActivity;
import com.dratelor.play3.ui.TreeCenter.DeviceSearchActivity;

import org.junit.Test;

import java.util.Arrays;

/** Channel search from the device tree's search bar, with its history. */
public class MainSearchTest extends MainTestBase {

    @Test
    public void resultsOpenLiveViewAndTheHistoryKeepsEachTermOnceIsReusedAndCleared() {
        MainActivity main = main("admin", "Admin@2024");
        host.step("click home_main_org_ib");
        tap(page(main, 2).findViewById(R.id.search_layout));
        DeviceSearchActivity search = front(DeviceSearchActivity.class);
        ListView results = search.findViewById(R.id.device_search_list);
        // With no stored terms, the history section starts hidden.
        assertEquals(View.GONE, search.findViewById(R.id.search_his).getVisibility());

        // Searching with an empty field sets no adapter and stores no history at all, so the list
        // is null rather than empty.
        host.step("click search_btn");
        assertNull(results.getAdapter());
        assertNull(SearchHisUtil.getSearchList());

        host.step("type et_dev lobby");
        host.step("click search_btn");
        // Results arrive asynchronously, so the test waits until the list has an adapter.
        assertTrue(host.until(() -> results.getAdapter() != null, 5000));
        assertEquals("Lobby entrance", rows(results));
        // Searching "lobby" a second time must not add it again, as the history check below shows.
        host.step("click search_btn");
        host.step("type et_dev gate");
        host.step("click search_btn");
        assertEquals("North gate PTZ|North gate lane", rows(results));
        // History keeps the order terms were first searched, with no repeats.
        assertEquals(Arrays.asList("lobby", "gate"), SearchHisUtil.getSearchList());

        host.step("click search_back");
        // A fresh search screen is opened so it reads the stored history when it starts.
        tap(page(main, 2).findViewById(R.id.search_layout));
        search = front(DeviceSearchActivity.class);
        ListView history = search.findViewById(R.id.device_search_his_list);
        assertEquals("lobby|gate", rows(history));
        // Tapping a history row copies the term into the field and runs the search again.
        row(history, "gate");
        ListView again = search.findViewById(R.id.device_search_list);
        assertTrue(host.until(() -> again.getAdapter() != null, 5000));
        assertEquals("gate", ((TextView) search.findViewById(R.id.et_dev)).getText().toString());
        assertEquals("North gate PTZ|North gate lane", rows(again));
        row(again, "North gate lane");
        JVPlayLiveNewActivity live = front(JVPlayLiveNewActivity.class);
        // Live view receives the tapped channel as a one-element JSON array, with the fields the
        // app holds for that channel.
        assertEquals("[{\"id\":\"DEV00002_02\",\"name\":\"North gate lane\",\"device_id\":\"DEV00002\","
                + "\"status\":0,\"permission\":63,\"empty\":false}]", live.getIntent().getStringExtra("device"));

        // Back from live view returns to the search screen, not to the main screen.
        host.step("back");
        front(DeviceSearchActivity.class);
        host.step("click search_back");
        front(MainActivity.class);
        tap(page(main, 2).findViewById(R.id.search_layout));
        search = front(DeviceSearchActivity.class);
        assertEquals("lobby|gate", rows((ListView) search.findViewById(R.id.device_search_his_list)));
        // Clearing removes the stored list entirely, so getSearchList returns null, not an empty
        // list.
        host.step("click clear_his");
        assertNull(SearchHisUtil.getSearchList());
        assertEquals(View.GONE, search.findViewById(R.id.device_search_his_list).getVisibility());
    }
}
