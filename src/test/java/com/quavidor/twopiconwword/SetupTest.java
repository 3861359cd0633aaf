/*
 * Runs the app's launch under Robolectric and checks its setup: a first run fills the saved
 * progress, coins, answers and level pictures, and a later run keeps them. The tests share state
 * with the app through its preferences and the pictures folder in the external cache. setUpBefore
 * writes the marks of a finished setup, and levelMap and list parse the stored JSON back. Time
 * moves on with AppRun.idle, and the splash test first waits until the leaderboard sync's sleeps
 * stop moving the clock.
 */
package com.quavidor.twopiconwword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavidor.twopiconwword.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** First-run setup, the storage permission request, and the splash handing on to home. */
@RunWith(RobolectricTestRunner.class)
public class SetupTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Gson gson = new Gson();

    /**
     * The level pictures are written here, named level<n>_1.png.
     */
    private File picturesDir() {
        return new File(app.getExternalCacheDir(), ".FourPicOneWord");
    }

    private Map<String, Integer> levelMap() {
        // The TypeToken keeps the generic map type, which Gson cannot get from a class literal.
        return gson.fromJson(LoginPreferenceManager.GetStringData(app, "level"),
                new TypeToken<HashMap<String, Integer>>() { }.getType());
    }

    private List<String> list(String json) {
        return gson.fromJson(json, new TypeToken<List<String>>() { }.getType());
    }

    /**
     * The launch's leaderboard sync fails here (nothing listens), and each of its retries sleeps,
     * which moves Robolectric's shared clock on by seconds. Waits until it has given up, so that
     * the splash's own delays can be timed. start: the clock before the splash was opened.
     */
    private static void waitForTheSyncToGiveUp(long start) throws InterruptedException {
        // Polls every 300 ms of real time, at most 100 times, and returns once the clock has
        // passed start and stayed put between two polls. With start 1000 and readings 4000, 7000,
        // 7000, it returns on the third poll. If the clock never settles, the loop ends without
        // failing.
        long seen = start;
        for (int i = 0; i < 100; i++) {
            Thread.sleep(300);
            long now = SystemClock.uptimeMillis();
            if (now > start && now == seen) {
                return;
            }
            seen = now;
        }
    }

    /** Setup done on an earlier launch: the flag set and the pictures' folder in place. */
    private void setUpBefore() {
        LoginPreferenceManager.SaveIntgData(app, "one_time_add", 1);
        PrefUtils.setPageNumber(app, "1");
        // mkdirs returns true only if it made the folder, so this also checks that the folder was
        // absent.
        assertTrue(picturesDir().mkdirs());
    }

    @Test
    public void firstRunFromTheLauncherSetsUpProgressCoinsAnswersAndPictures() throws Exception {
        Activity next = AppRun.launch();
        // Idles at most 1200 steps of 50 ms, 60 s in all, and stops as soon as the setup sets
        // one_time_add to 1.
        for (int i = 0; i < 1200 && LoginPreferenceManager.GetIntData(app, "one_time_add") != 1; i++) {
            AppRun.idle(50);
        }

        assertTrue(next instanceof MainActivity);
        assertEquals(1, LoginPreferenceManager.GetIntData(app, "one_time_add"));
        Map<String, Integer> levels = levelMap();
        // 531 keys, level0 to level530, all at 0.
        assertEquals(531, levels.size());
        for (int i = 0; i <= 530; i++) {
            assertEquals("level" + i, Integer.valueOf(0), levels.get("level" + i));
        }
        assertEquals(Arrays.asList("1"), list(PrefUtils.getLevel(app)));
        assertEquals(30, PrefUtils.getCoins(app));
        assertEquals(530, list(PrefUtils.getSolution(app)).size());
        // Pictures run from 1 to 530, matching the 530 answers, and each must be a non-empty file.
        for (int n = 1; n <= 530; n++) {
            File picture = new File(picturesDir(), "level" + n + "_1.png");
            assertTrue(picture.getName(), picture.isFile() && picture.length() > 0);
        }
    }

    @Test
    public void splashAsksForStorageAndGoesOnTwoSecondsAfterTheGrant() throws Exception {
        setUpBefore();
        // The clock reading before the splash is built, used for the sync wait.
        long opened = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertNotNull(request);
        // Uses containsAll, so the order and any further permissions don't matter.
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE)));
        waitForTheSyncToGiveUp(opened);
        // Drops intents started while waiting, so only what follows the permission results counts.
        shadowOf(app).clearNextStartedActivities();

        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // With both permissions denied, nothing starts even 5000 ms later.
        AppRun.idle(5000);
        assertNull(shadowOf(app).getNextStartedActivity());

        // The permissions are granted in the shadow first, so permission checks made while
        // handling the result see them granted.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Nothing has started by 1900 ms and home has started by 2100 ms, so the splash moves on
        // about two seconds after the grant.
        AppRun.idle(1900);
        assertNull(shadowOf(app).getNextStartedActivity());
        AppRun.idle(200);
        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchOpensHomeWithoutRedoingTheSetup() throws Exception {
        setUpBefore();
        // Granted in advance, so no permission request is expected.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE);
        // Custom progress, level list, answers and coins, which the later launch must keep
        // unchanged.
        Map<String, Integer> mine = new HashMap<>();
        mine.put("level0", 3);
        mine.put("level1", -1);
        LoginPreferenceManager.SaveStringData(app, "level", gson.toJson(mine));
        PrefUtils.setLevel(app, gson.toJson(Arrays.asList("1", "2")));
        PrefUtils.setSolution(app, gson.toJson(Arrays.asList("ALPHA", "BETA")));
        PrefUtils.setCoins(app, 55);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.idle(2000);

        assertNull(shadowOf(splash).getLastRequestedPermission());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        assertEquals(mine, levelMap());
        assertEquals(Arrays.asList("1", "2"), list(PrefUtils.getLevel(app)));
        assertEquals(Arrays.asList("ALPHA", "BETA"), list(PrefUtils.getSolution(app)));
        assertEquals(55, PrefUtils.getCoins(app));
        // The folder from setUpBefore stays empty, so no pictures are written again while it
        // exists.
        assertEquals(0, picturesDir().list().length);

        // A cleared cache takes the pictures' folder: level 1's picture is written again and the
        // player's coins stay.
        assertTrue(picturesDir().delete());
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.idle(200);
        assertTrue(new File(picturesDir(), "level1_1.png").isFile());
        assertEquals(55, PrefUtils.getCoins(app));
    }
}
