package com.dratelor;

import com.dratelor.host.AppHost;
import com.dratelor.host.HostRunner;
import com.dratelor.mix.login.AddrSetActivity;
import com.dratelor.mix.login.LoginActivity;
import com.dratelor.mix.main.MainActivity;
import com.dratelor.stub.server.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;

/**
 * Job tests: the app starts from its manifest on the host, against the stand-in platform server
 * on a free port of 127.0.0.1, and a test acts as the user through the app's own screens.
 */
@RunWith(HostRunner.class)
public abstract class AppTestBase {
    protected PlatformServer server;
    protected AppHost host;

    @Before
    public void startHost() throws Exception {
        server = PlatformServer.start(0);
        host = new AppHost();
        host.screenshots = false;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Cold start, and on first run the server address screen saved with the stand-in's address. */
    protected void startAndSetAddress() {
        host.launch();
        host.until(AddrSetActivity.class, 10000);
        host.step("type et_addr 127.0.0.1");
        host.step("type et_port " + server.port());
        host.step("click btn_login");
        host.until(LoginActivity.class, 10000);
    }

    /** From a cold start to the main screen, logged in as the user. */
    protected void logIn(String user, String password) {
        startAndSetAddress();
        host.step("type et_user " + user);
        host.step("type et_pwd " + password);
        host.step("click btn_login");
        host.until(MainActivity.class, 15000);
    }
}
