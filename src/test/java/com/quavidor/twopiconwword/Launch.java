package com.quavidor.twopiconwword;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import leaderboard.LeaderboardServer;

/**
 * The app's start (README: mvn -q test -Dtest=Launch): the leaderboard stand-in listens on this
 * machine, the app opens from its launcher, and the screen it reaches is named and saved as
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        LeaderboardServer server = LeaderboardServer.start("127.0.0.1", 80, 443);
        try {
            Activity screen = AppRun.launch();
            for (int i = 0; i < 40; i++) {
                Thread.sleep(50);
                AppRun.idle(50);
            }
            System.out.println("Showing: " + screen.getClass().getSimpleName());
            System.out.println("Saved: " + AppRun.screenshot(screen, "target/screen.png"));
        } finally {
            server.stop();
        }
    }
}
