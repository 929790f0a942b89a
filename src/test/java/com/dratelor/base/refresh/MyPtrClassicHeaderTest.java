/*
 * Drives a MyPtrClassicHeader through prepare, begin and complete against a bare PtrFrameLayout
 * and checks the title at each step against the app's string resources; the frame is only passed
 * as the argument and is never attached to the header.
 */
package com.dratelor.base.refresh;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.dratelor.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import in.srain.cube.views.ptr.PtrFrameLayout;

/** The pull-to-refresh header shows the pull, release and refreshing states from its resources. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyPtrClassicHeaderTest {

    @Test
    public void headerShowsEachRefreshState() {
        Application app = RuntimeEnvironment.getApplication();
        PtrFrameLayout frame = new PtrFrameLayout(app);
        MyPtrClassicHeader header = new MyPtrClassicHeader(app);
        TextView title = header.findViewById(R.id.ptr_classic_header_rotate_view_header_title);

        // With pull-to-refresh on, prepare shows the pull-down-to-refresh text; with it off, the
        // plain pull-down text, so the same call is checked both ways.
        frame.setPullToRefresh(true);
        header.onUIRefreshPrepare(frame);
        assertEquals(app.getString(R.string.ptr_pull_down_to_refresh), title.getText().toString());

        frame.setPullToRefresh(false);
        header.onUIRefreshPrepare(frame);
        assertEquals(app.getString(R.string.ptr_pull_down), title.getText().toString());

        header.onUIRefreshBegin(frame);
        assertEquals(app.getString(R.string.ptr_refreshing), title.getText().toString());

        header.onUIRefreshComplete(frame);
        assertEquals(app.getString(R.string.ptr_refresh_complete), title.getText().toString());
    }
}
