/*
 * Opens the push dialog over the app's first screen with three JSON messages and checks each
 * layout and both buttons; type 0 splits content into two lines and a coupon value, type 1 shows
 * styled content and hands the tapped button to the callback.
 */
package com.dratelor.base.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dratelor.AppTestBase;
import com.dratelor.base.R;
import com.dratelor.mix.login.AddrSetActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The dialog for a pushed message, shown by a screen of the app (here the first one). */
public class JVPushDialogTest extends AppTestBase {

    /**
     * Collects each view the dialog passes to its callback; its size tells whether the main button
     * handed the message on.
     */
    private final List<View> next = new ArrayList<>();

    private JVPushDialog show(Activity screen, String json) {
        JVPushDialog dialog = new JVPushDialog(screen, JSONObject.parseObject(json), next::add);
        dialog.show();
        // Lets the host run pending work so the dialog's views are in place before they are read.
        host.settle(200);
        return dialog;
    }

    private static String text(JVPushDialog dialog, int id) {
        TextView view = dialog.findViewById(id);
        // A view that is not VISIBLE reads as "(hidden)", so each joined expected string shows
        // which parts a layout leaves out.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "(hidden)";
    }

    @Test
    public void bothLayoutsByTypeCloseAndNextHandsTheMessageOn() {
        host.launch();
        Activity screen = host.until(AddrSetActivity.class, 10000);
        assertNotNull(screen);

        JVPushDialog coupon = show(screen, "{\"type\":0,\"title\":\"Welcome\",\"btn\":\"Get it\","
                + "\"content\":\"Top line-Bottom line-5\",\"url\":\"example.com/a\"}");
        assertEquals("Welcome|Top line|Bottom line|5|Get it", text(coupon, R.id.push_title) + "|"
                + text(coupon, R.id.push_content_lt) + "|" + text(coupon, R.id.push_content_lb) + "|"
                + text(coupon, R.id.push_coupon) + "|" + text(coupon, R.id.push_next));
        host.step("click push_close");
        assertFalse(coupon.isShowing());
        assertTrue(next.isEmpty());

        // Content "Only top--9" splits on '-' into "Only top", an empty middle and "9"; the test
        // expects the empty middle to leave push_content_lb hidden.
        coupon = show(screen, "{\"type\":0,\"title\":\"T\",\"btn\":\"B\",\"content\":\"Only top--9\",\"url\":\"\"}");
        assertEquals("Only top|(hidden)|9", text(coupon, R.id.push_content_lt) + "|"
                + text(coupon, R.id.push_content_lb) + "|" + text(coupon, R.id.push_coupon));
        // On a type 0 dialog the main button closes it without calling the callback, so next stays
        // empty.
        host.step("click push_next");
        assertFalse(coupon.isShowing());
        assertTrue(next.isEmpty());

        JVPushDialog offer = show(screen, "{\"type\":1,\"title\":\"Offer\",\"btn\":\"Open\","
                + "\"content\":\"Now 9.5 off\",\"url\":\"example.com/b\"}");
        assertEquals("Offer|Now 9.5 off|Open", text(offer, R.id.push_title) + "|"
                + text(offer, R.id.push_content_lt) + "|" + text(offer, R.id.push_next));
        Spanned content = (Spanned) ((TextView) offer.findViewById(R.id.push_content_lt)).getText();
        assertEquals(3, content.getSpans(0, content.length(), StyleSpan.class).length);
        // "Now 9.5 off" is expected to carry three StyleSpans, the first starting at index 4, the
        // "9".
        assertEquals(4, content.getSpanStart(content.getSpans(0, content.length(), StyleSpan.class)[0]));
        host.step("click push_next");
        assertFalse(offer.isShowing());
        assertEquals(1, next.size());
        assertEquals(R.id.push_next, next.get(0).getId());
    }
}
