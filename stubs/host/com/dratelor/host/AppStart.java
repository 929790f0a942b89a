/*
 * The start command (README): the host launches the app from its manifest under Robolectric,
 * with the stand-in platform server on 127.0.0.1 (port from -DserverPort, default 8090), grants
 * the permissions the app asks for, runs the optional step file (-Dsteps=FILE) and prints each
 * screen that comes to the front, saving PNGs under target/screens/. The display is a phone's,
 * 360 by 720 dp.
 */
package com.dratelor.host;

import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import com.dratelor.stub.server.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

@RunWith(HostRunner.class)
@GraphicsMode(NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class AppStart {
    @Test
    public void start() throws Exception {
        int port = Integer.parseInt(System.getProperty("serverPort", "8090"));
        PlatformServer server = PlatformServer.start(port);
        try {
            AppHost host = new AppHost();
            host.grantPermissions = Boolean.parseBoolean(System.getProperty("grantPermissions", "true"));
            host.out.println("== Stand-in platform server: 127.0.0.1:" + port);
            long runMs = Long.parseLong(System.getProperty("runMs", "4000"));
            host.launch();
            host.settle(runMs);
            String steps = System.getProperty("steps", "");
            if (!steps.isEmpty()) {
                try {
                    host.steps(Files.readAllLines(new File(steps).toPath()));
                } catch (RuntimeException e) {
                    host.out.println("== Step failed: " + e);
                }
                host.settle(runMs);
            }
        } finally {
            server.stop();
        }
    }
}
