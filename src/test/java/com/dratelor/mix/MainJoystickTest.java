package com.dratelor.mix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dratelor.AppTestBase;
import com.dratelor.mix.login.AddrSetActivity;

import org.junit.Test;

/**
 * The joystick test screen (declared in the manifest; no screen starts it): started over
 * the app's first screen as the system would start it (it reads no extras).
 */
public class MainJoystickTest extends AppTestBase {

    private ImageView knob;
    private ImageView pad;

    /** The finger at raw screen position (x, y). */
    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        knob.dispatchTouchEvent(event);
        event.recycle();
        host.settle(40);
    }

    /** Where the knob sits (its margins) and which picture the pad shows. */
    private String state() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) knob.getLayoutParams();
        int picture = shadowOf(pad.getDrawable()).getCreatedFromResId();
        return lp.leftMargin + "," + lp.topMargin + " " + knob.getResources().getResourceEntryName(picture);
    }

    @Test
    public void draggingTheKnobMovesItWithinBoundsAndShowsTheDirection() {
        host.launch();
        Activity first = host.until(AddrSetActivity.class, 10000);
        first.startActivity(new Intent(first, testActivity.class));
        Activity joystick = host.until(testActivity.class, 5000);
        knob = joystick.findViewById(R.id.ptz_center_img);
        pad = joystick.findViewById(R.id.ptz_img);
        assertEquals("0,0 device_live_ptz_bg", state());

        touch(MotionEvent.ACTION_DOWN, 500, 500);
        touch(MotionEvent.ACTION_MOVE, 420, 520);
        assertEquals("-80,20 device_live_ptz_left", state());
        touch(MotionEvent.ACTION_MOVE, 900, 490);
        assertEquals("185,-10 device_live_ptz_right", state());
        touch(MotionEvent.ACTION_MOVE, 510, 100);
        assertEquals("10,-185 device_live_ptz_up", state());
        touch(MotionEvent.ACTION_MOVE, 500, 560);
        assertEquals("0,60 device_live_ptz_down", state());
        touch(MotionEvent.ACTION_MOVE, 420, 420);
        assertEquals("-80,-80 device_live_ptz_down", state()); // a diagonal keeps the last picture
        touch(MotionEvent.ACTION_UP, 420, 420);
        assertEquals("0,0 device_live_ptz_bg", state());
        assertEquals("[左, 右, 上, 下]", host.toasts().toString());
    }
}
