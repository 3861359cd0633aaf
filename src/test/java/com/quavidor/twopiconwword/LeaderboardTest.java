package com.quavidor.twopiconwword;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavidor.twopiconwword.ui.levels.LevelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leaderboard.LeaderboardServer;

/** The launch's leaderboard sync, and the level report from the level map. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LeaderboardServer server;

    @Before
    public void setUp() {
        // Gives every media source a 1000 ms duration and no preparation delay, so screens that
        // play sound can be set up without real audio files.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        LoginPreferenceManager.SaveIntgData(app, "one_time_add", 1); // a launch after the first
    }

    @After
    public void tearDown() {
        // Null when a test never started a server; the second test also runs its first launch
        // while this is still null.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void launchCachesTheServersBoard() throws Exception {
        server = LeaderboardServer.start("127.0.0.1", 80, 443);
        // Two entries posted out of order; the cached board is expected ranked by level, highest
        // first, so bob (30) gets rank 1 under key "0" and ann (12) rank 2 under key "1".
        postLevel("ann", 12);
        postLevel("bob", 30);

        launch();

        Map<String, Map<String, String>> board = board();
        assertEquals(2, board.size());
        assertEquals(Arrays.asList("bob", "30", "1"), entry(board.get("0")));
        assertEquals(Arrays.asList("ann", "12", "2"), entry(board.get("1")));
    }

    @Test
    public void launchKeepsTheCacheWhenTheServerIsDownOrHasNoEntries() throws Exception {
        // Same shape that board() parses: index key to username, level, rank and autoId, all as
        // strings.
        String cached = "{\"0\":{\"username\":\"old\",\"level\":\"7\",\"rank\":\"1\",\"autoId\":\"1\"}}";
        LoginPreferenceManager.SaveStringData(app, "static_board", cached);

        // No server is running yet, so the sync gets no answer and the cached string must survive
        // unchanged.
        launch();
        assertEquals(cached, LoginPreferenceManager.GetStringData(app, "static_board"));

        // Now the server answers but holds no entries; the cache still has to stay as it was.
        server = LeaderboardServer.start("127.0.0.1", 80, 443);
        launch();
        assertEquals(cached, LoginPreferenceManager.GetStringData(app, "static_board"));
    }

    @Test
    public void levelMapAtLevelThreeReportsItAndTheNextLaunchShowsIt() throws Exception {
        server = LeaderboardServer.start("127.0.0.1", 80, 443);
        Map<String, Integer> progress = new HashMap<>();
        for (int i = 0; i <= 530; i++) {
            // Same progress encoding as PuzzleTest.reached(3): levels 0 to 2 marked 3, level 3
            // marked -1, the rest 0.
            progress.put("level" + i, i < 3 ? 3 : i == 3 ? -1 : 0);
        }
        LoginPreferenceManager.SaveStringData(app, "level", new Gson().toJson(progress));
        LoginPreferenceManager.SaveIntgData(app, "level_no", 3);

        // Building the map is what posts level 3; awaitHttp lets that post finish before the
        // launch reads the board, otherwise the board could still be empty.
        Robolectric.buildActivity(LevelActivity.class).setup();
        awaitHttp();
        launch();

        Map<String, Map<String, String>> board = board();
        assertEquals(1, board.size());
        assertEquals("3", board.get("0").get("level"));
    }

    /** Starts the launcher screen and lets its sync finish. */
    private void launch() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        awaitHttp();
    }

    /** Waits (at most 15 s) until no thread runs one of the app's HTTP calls, then delivers their answers. */
    private static void awaitHttp() throws InterruptedException {
        // At most 300 polls of 50 ms, which is the 15 s cap; the loop ends early as soon as no
        // thread is inside the HTTP request class.
        for (int i = 0; i < 300 && httpRunning(); i++) {
            Thread.sleep(50);
        }
        AppRun.idle(100);
    }

    private static boolean httpRunning() {
        // Scans every thread's stack frames; startsWith also matches nested classes of
        // AsyncHttpRequest.
        return Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .anyMatch(frame -> frame.getClassName().startsWith("com.loopj.android.http.AsyncHttpRequest"));
    }

    private void postLevel(String username, int level) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(
                "https://leaderboard.example/leaderboard/Api_leaderboard/add_user_level").openConnection();
        // Enabling output makes HttpURLConnection send a POST; the body is form-encoded by hand
        // without URL escaping, which plain usernames like these do not need.
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("package_name=" + app.getPackageName() + "&username=" + username + "&level=" + level)
                    .getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code is what sends the request and waits for the server's answer.
        assertEquals(200, post.getResponseCode());
    }

    private Map<String, Map<String, String>> board() {
        // The anonymous TypeToken subclass keeps the nested generic type for Gson; a missing
        // preference would make this return null.
        return new Gson().fromJson(LoginPreferenceManager.GetStringData(app, "static_board"),
                new TypeToken<Map<String, Map<String, String>>>() { }.getType());
    }

    private static List<String> entry(Map<String, String> item) {
        // Order matches the expected lists in the tests; autoId is left out of the comparison.
        return Arrays.asList(item.get("username"), item.get("level"), item.get("rank"));
    }
}
