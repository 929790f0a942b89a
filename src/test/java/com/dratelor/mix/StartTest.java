package com.dratelor.mix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dratelor.AppTestBase;
import com.dratelor.mix.login.AddrSetActivity;
import com.dratelor.mix.login.LoginActivity;
import com.dratelor.mix.main.MainActivity;

import org.junit.Test;

/** Cold start: splash, then the server address screen on first run; then login. */
public class StartTest extends AppTestBase {

    @Test
    public void firstRunGoesFromSplashToAddressScreen() {
        host.launch();
        assertEquals(SplashActivity.class, host.top().getClass());
        assertNotNull(host.until(AddrSetActivity.class, 10000));
    }

    @Test
    public void savedAddressLeadsToLoginAndTheServerLogsIn() {
        logIn("admin", "Admin@2024");
        assertEquals(MainActivity.class, host.top().getClass());
    }
}
