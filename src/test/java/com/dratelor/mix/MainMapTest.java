/*
 * Checks the Map tab's web page and the JavaScript bridge methods that the page calls, invoking
 * them directly through call. The page URL carries the user name and session, each Base64-encoded,
 * along with the user's permission JSON. The page client lets the WebView load platform pages
 * itself and takes over other hosts. Bridge calls open live view or playback, toggle a favourite
 * and report the icon state back into the page, and an invalid session leads to the login screen.
 * On mobile data the confirmed channel is the last one chosen, and a user without the map right
 * gets a notice and no page.
 */
package com.dratelor.mix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratelor.base.utils.ChannelsUtil;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.mix.login.LoginActivity;
import com.dratelor.mix.main.MainActivity;
import com.dratelor.play3.ui.JVNewRemotePlayActivity;
import com.dratelor.play3.ui.JVPlayLiveNewActivity;

import org.junit.Test;

import java.util.Base64;

/** The Map tab loads the platform's map page; the page's JavaScript bridge. */
public class MainMapTest extends MainTestBase {

    private void checkUrl(WebView web) {
        // The str parameter is Base64 of the user name, a dash, Base64 of the stored session, and
        // a dash. It ends with a dash and the permissions JSON, and whatever lies between is not
        // checked. The prefix is rebuilt from the stored PLATFORM and session, so it matches
        // whatever the login stored.
        String url = shadowOf(web).getLastLoadedUrl();
        String prefix = MySharedPreference.getString("PLATFORM") + "/html/map/map-lite.html?str="
                + Base64.getEncoder().encodeToString("admin".getBytes()) + "-"
                + Base64.getEncoder().encodeToString(MySharedPreference.getString("session").getBytes()) + "-";
        assertTrue(url, url.startsWith(prefix));
        assertTrue(url, url.endsWith("-{\"permissions\":{\"orgs\":[{\"org_id\":1,\"permission_opera\":63}],"
                + "\"devices\":[],\"channels\":[]}}"));
    }

    @Test
    public void theBridgeCallsReachLiveViewPlaybackTheFavouritesAndTheLoginScreen() throws Exception {
        MainActivity main = main("admin", "Admin@2024");
        WebView web = openMap(main);
        checkUrl(web);
        // the page that holds the bridge moves only among the platform's own pages
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A platform page returns false, so the WebView loads it. A page on another host returns
        // true, so the client takes it over instead.
        assertFalse(client.shouldOverrideUrlLoading(web, MySharedPreference.getString("PLATFORM") + "/html/map/list.html"));
        assertTrue(client.shouldOverrideUrlLoading(web, "http://example.com/html/map/map-lite.html"));

        call(android::onPlayLiveClick, "DEV00001_01");
        JVPlayLiveNewActivity live = front(JVPlayLiveNewActivity.class);
        // Live view gets the channel as a one-element array, and playback below gets the bare
        // object under devicejson.
        assertEquals("[{\"id\":\"DEV00001_01\",\"name\":\"Lobby entrance\",\"device_id\":\"DEV00001\","
                + "\"status\":0,\"permission\":63,\"empty\":false}]", live.getIntent().getStringExtra("device"));
        host.step("back");
        front(MainActivity.class);
        call(android::onPlayBackClick, "DEV00001_01");
        JVNewRemotePlayActivity playback = front(JVNewRemotePlayActivity.class);
        assertEquals("{\"id\":\"DEV00001_01\",\"name\":\"Lobby entrance\",\"device_id\":\"DEV00001\","
                + "\"status\":0,\"permission\":63,\"empty\":false}", playback.getIntent().getStringExtra("devicejson"));
        host.step("back");
        front(MainActivity.class);

        call(android::onSaveClick, "DEV00001_01");
        assertTrue(ChannelsUtil.CheckChannelTaged("DEV00001_01"));
        // Saving reports back to the page by loading javascript:setCollectIcon().
        assertEquals("javascript:setCollectIcon()", shadowOf(web).getLastLoadedUrl());
        tab(main, 0);
        assertTrue(texts(page(main, 0)).contains("Saved (1)|Lobby entrance(在线)"));
        // Back on tab 3, choosing a channel reports its saved state: the unsaved DEV00001_02 gets
        // cancelCollectIcon and the saved DEV00001_01 gets setCollectIcon.
        tab(main, 3);
        call(android::onChannelSelect, "DEV00001_02");
        assertEquals("javascript:cancelCollectIcon()", shadowOf(web).getLastLoadedUrl());
        call(android::onChannelSelect, "DEV00001_01");
        assertEquals("javascript:setCollectIcon()", shadowOf(web).getLastLoadedUrl());
        // A second save on the same channel unmarks it, which empties the list and reports
        // cancelCollectIcon.
        call(android::onSaveClick, "DEV00001_01");
        assertEquals(0, ChannelsUtil.getChannelList().size());
        assertEquals("javascript:cancelCollectIcon()", shadowOf(web).getLastLoadedUrl());

        // onSessionInvalid shows a dialog whose only button is OK, and OK returns to the login
        // screen.
        call(android::onSessionInvalid);
        assertEquals("Your session has expired. Please log in again.|OK",
                texts(host.showingDialog().getWindow().getDecorView()));
        host.step("click base_dialog_positive");
        front(LoginActivity.class);
    }

    @Test
    public void onMobileDataTheConfirmedChannelIsTheLastOneThePageChose() throws Exception {
        MainActivity main = main("admin", "Admin@2024");
        openMap(main);
        // On mobile data each bridge call asks first. A cancelled ask must not leave its channel
        // pending, so confirming the next ask opens the later id.
        network(ConnectivityManager.TYPE_MOBILE);
        call(android::onPlayLiveClick, "DEV00001_01");
        host.step("click base_dialog_negative");
        call(android::onPlayLiveClick, "DEV00001_02");
        host.step("click base_dialog_positive");
        assertTrue(front(JVPlayLiveNewActivity.class).getIntent().getStringExtra("device")
                .contains("\"id\":\"DEV00001_02\""));
        host.step("back");
        front(MainActivity.class);

        // Playback follows the same rule: the confirmed ask opens DEV00002_02, not the cancelled
        // DEV00002_01.
        call(android::onPlayBackClick, "DEV00002_01");
        host.step("click base_dialog_negative");
        call(android::onPlayBackClick, "DEV00002_02");
        host.step("click base_dialog_positive");
        assertTrue(front(JVNewRemotePlayActivity.class).getIntent().getStringExtra("devicejson")
                .contains("\"id\":\"DEV00002_02\""));
    }

    @Test
    public void withoutTheMapRightTheTabShowsTheNoticeAndLoadsNothing() {
        // The auditor lacks the map right, so the tab shows the 没有权限 notice. The WebView stays
        // hidden, and its last loaded URL is null rather than empty because nothing was ever
        // loaded.
        MainActivity main = main("auditor", "Auditor#2024");
        tab(main, 3);
        View map = page(main, 3);
        assertEquals(View.VISIBLE, map.findViewById(R.id.no_limit).getVisibility());
        assertEquals("没有权限", texts(map.findViewById(R.id.text)));
        WebView web = map.findViewById(R.id.webview);
        assertEquals(View.GONE, web.getVisibility());
        assertNull(shadowOf(web).getLastLoadedUrl());
    }
}
