package com.dratelor.mix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dratelor.AppTestBase;
import com.dratelor.mix.login.AddrSetActivity;
import com.dratelor.mix.modularization.MainApplicationLogic;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Cold start: splash, its permission gate, then the server address screen on first run. */
public class StartTest extends AppTestBase {

    @Test
    public void firstRunGoesFromSplashToAddressScreen() {
        host.launch(); // the user grants the permissions the splash asks for; the SDK starts
        assertEquals(SplashActivity.class, host.top().getClass());
        assertNotNull(host.until(AddrSetActivity.class, 10000));
        assertTrue(host.until(() -> "true".equals(
                MainApplicationLogic.getInstance().getStatusHashMapString().get("INIT_CLOUD")), 5000));
        host.settle(1000);
        forgetCarriedOutStarts();
        host.step("back"); // the splash opened one address screen: Back leaves the app
        assertTrue(host.closed());

        // Back on the splash closes the app, and its pending step to the address screen goes too.
        host.launch();
        assertEquals(SplashActivity.class, host.top().getClass());
        host.step("back");
        host.settle(3500);
        assertTrue(host.closed());
    }

    @Test
    public void refusedPermissionShowsTheAppsDialogAndCancelClosesTheApp() {
        host.grantPermissions = false;
        host.launch();
        assertTrue(host.texts(host.showingDialog().getWindow().getDecorView()).get(0).contains("permission is missing"));
        host.step("click base_dialog_negative");
        assertTrue(host.closed());
    }

    /**
     * Robolectric also keeps every activity start in an app-wide list, which the host reads once no
     * activity is left: starts it has already carried out would open again when the app closes.
     */
    private static void forgetCarriedOutStarts() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop it
        }
    }
}
