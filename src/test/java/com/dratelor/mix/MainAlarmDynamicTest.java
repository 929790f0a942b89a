package com.dratelor.mix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratelor.base.refresh.MyPtrClassicFrameLayout;
import com.dratelor.mix.bean.BannerBean;
import com.dratelor.mix.main.JVWebViewActivity;
import com.dratelor.mix.main.MainActivity;

import org.junit.Test;

/** The alarms tab and the dynamic page (the tab host's page for tab 1, and its activity). */
public class MainAlarmDynamicTest extends MainTestBase {

    /** The web engine (a shadow here) reports a page load, failed or not, to the page's client. */
    private void load(WebView web, boolean fails) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        String url = shadowOf(web).getLastLoadedUrl();
        client.onPageStarted(web, url, null);
        if (fails) {
            client.onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        }
        client.onPageFinished(web, url);
        host.settle(500);
    }

    /**
     * The user pulls the page down until it refreshes. The header's scroll is made instant: a timed
     * one (ultra-ptr's scroller re-posting itself on the host's looper) holds the host for minutes.
     */
    private MyPtrClassicFrameLayout pullDown(View page) {
        MyPtrClassicFrameLayout frame = page.findViewById(R.id.web_frame);
        frame.setDurationToClose(0);
        frame.setDurationToCloseHeader(0);
        frame.autoRefresh(true);
        host.settle(500);
        return frame;
    }

    @Test
    public void theAlarmTabAndTheDynamicPagesOpenWithTitleWebViewPullToRefreshAndErrorLayout() {
        MainActivity main = main("admin", "Admin@2024");
        tab(main, 1);
        assertEquals("报警消息", texts(page(main, 1)));

        // the dynamic page is the tab host's page for tab 1; main_dynamic_url is never written
        View dynamic = main.getSupportFragmentManager().findFragmentByTag("报警").getView();
        WebView web = dynamic.findViewById(R.id.webview);
        View error = dynamic.findViewById(R.id.error);
        assertEquals("动态", texts(dynamic.findViewById(R.id.topbar)));
        assertEquals("", shadowOf(web).getLastLoadedUrl());
        load(web, true);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        MyPtrClassicFrameLayout frame = pullDown(dynamic);
        assertTrue(frame.isRefreshing());
        load(web, false);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertFalse(frame.isRefreshing());

        // the activity form, started as the host would with the extra it reads
        BannerBean banner = new BannerBean();
        banner.setTitle("Notice");
        banner.setUrl("http://127.0.0.1:" + server.port() + "/notice.html");
        main.startActivity(new Intent(main, JVWebViewActivity.class).putExtra("banner", banner));
        JVWebViewActivity activity = front(JVWebViewActivity.class);
        assertEquals("Notice", texts(activity.findViewById(R.id.topbar)));
        WebView page = activity.findViewById(R.id.webview);
        assertEquals(banner.getUrl(), shadowOf(page).getLastLoadedUrl());
        load(page, true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error).getVisibility());
        pullDown(activity.getWindow().getDecorView());
        assertEquals(banner.getUrl(), shadowOf(page).getLastLoadedUrl());
        host.step("click left_btn");
        front(MainActivity.class);
    }
}
