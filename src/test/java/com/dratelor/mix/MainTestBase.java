package com.dratelor.mix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import android.webkit.WebView;

import com.dratelor.AppTestBase;
import com.dratelor.host.AppHost;
import com.dratelor.mix.main.Fragment.MapFragment;
import com.dratelor.mix.main.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Helpers of the main-screen job tests: the phone's network as the system reports it, the main
 * screen's tabs (the pager's pages are what the user sees) and rows found by their text.
 */
public abstract class MainTestBase extends AppTestBase {

    /** The phone's active network: ConnectivityManager.TYPE_WIFI, TYPE_MOBILE, or -1 for none. */
    protected static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Logs in through the app's screens on Wi-Fi and returns the main screen. */
    protected MainActivity main(String user, String password) {
        network(ConnectivityManager.TYPE_WIFI);
        logIn(user, password);
        return (MainActivity) host.top();
    }

    /** The user taps tab i of the main screen's tab bar. */
    protected void tab(MainActivity main, int i) {
        FragmentTabHost tabs = main.findViewById(R.id.tabhost);
        tabs.getTabWidget().getChildAt(i).performClick();
        host.settle(1000);
    }

    /** The page the main screen's pager shows for tab i (what the user sees). */
    protected static View page(MainActivity main, int i) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** The front activity, once it is of that class (fails otherwise). */
    protected <T extends Activity> T front(Class<T> screen) {
        T a = host.until(screen, 10000);
        if (a == null) {
            throw new AssertionError("expected " + screen.getSimpleName() + " in front, got " + host.top());
        }
        return a;
    }

    /** The user scrolls the list to the first row whose texts contain text and taps it. */
    protected void row(AdapterView<?> list, String text) {
        for (int pos = 0; pos < list.getAdapter().getCount(); pos++) {
            if (rowTexts(list.getAdapter().getView(pos, null, list)).contains(text)) {
                final int p = pos;
                list.setSelection(pos);
                host.until(() -> list.getChildAt(p - list.getFirstVisiblePosition()) != null
                        && texts(list.getChildAt(p - list.getFirstVisiblePosition())).contains(text), 2000);
                View child = list.getChildAt(pos - list.getFirstVisiblePosition());
                if (child.hasOnClickListeners()) {
                    child.performClick();
                } else {
                    list.performItemClick(child, pos, list.getAdapter().getItemId(pos));
                }
                host.settle(1000);
                return;
            }
        }
        throw new AssertionError("no row '" + text + "' in " + AppHost.texts(list));
    }

    /** The user taps the view: the innermost view under the finger that handles taps. */
    protected void tap(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        host.settle(1000);
    }

    /** All the row texts of a list, including rows scrolled out of sight. */
    protected static String rows(AdapterView<?> list) {
        StringBuilder b = new StringBuilder();
        for (int pos = 0; list.getAdapter() != null && pos < list.getAdapter().getCount(); pos++) {
            b.append(pos > 0 ? "|" : "").append(rowTexts(list.getAdapter().getView(pos, null, list)));
        }
        return b.toString();
    }

    /** The shown view under root whose text is text. */
    protected static View withText(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The texts of a row made by an adapter (not yet on the screen). */
    private static String rowTexts(View row) {
        if (row instanceof TextView) {
            return ((TextView) row).getText().toString().trim();
        }
        StringBuilder b = new StringBuilder();
        if (row instanceof ViewGroup && row.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                View c = ((ViewGroup) row).getChildAt(i);
                String t = c.getVisibility() == View.VISIBLE ? rowTexts(c) : "";
                b.append(b.length() > 0 && !t.isEmpty() ? " " : "").append(t);
            }
        }
        return b.toString();
    }

    protected static String texts(View root) {
        return String.join("|", AppHost.texts(root));
    }

    // ---- the map page (tab 3) and its JavaScript bridge "android" ----

    protected MapFragment.JavaScriptinterface android;
    private JsonArray mapChannels;

    /** Opens the map tab; keeps its bridge and the channels its page lists. */
    protected WebView openMap(MainActivity main) throws Exception {
        tab(main, 3);
        WebView web = page(main, 3).findViewById(R.id.webview);
        // the page as the web view fetches it (characters a URL can't carry percent-encoded)
        URL u = new URL(shadowOf(web).getLastLoadedUrl());
        URI encoded = new URI(u.getProtocol(), u.getAuthority(), u.getPath(), u.getQuery(), null);
        try (InputStream in = new URL(encoded.toASCIIString()).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            int start = html.indexOf("var CH=") + 7;
            mapChannels = JsonParser.parseString(html.substring(start, html.indexOf("];", start) + 1)).getAsJsonArray();
        }
        android = (MapFragment.JavaScriptinterface) shadowOf(web).getJavascriptInterface("android");
        return web;
    }

    /** The map page passes its channel with this id to a bridge method, as JSON.stringify(CH[i]). */
    protected String mapChannel(String id) {
        for (JsonElement c : mapChannels) {
            if (c.getAsJsonObject().get("channel_id").getAsString().equals(id)) {
                return c.toString();
            }
        }
        throw new AssertionError("the map lists no " + id + ": " + mapChannels);
    }

    /** The map page passes its channel with this id to a bridge method. */
    protected void call(java.util.function.Consumer<String> method, String channelId) throws Exception {
        String json = mapChannel(channelId);
        call(() -> method.accept(json));
    }

    /** The map page calls the bridge: on the web view's own thread, not the main thread. */
    protected void call(Runnable call) throws Exception {
        Thread bridge = new Thread(call, "JavaBridge");
        bridge.start();
        bridge.join();
        host.settle(1500);
    }
}
