/*
 * Builds the level map, LevelActivity, under Robolectric from a saved "level" progress map and a
 * saved page, clicks tiles, and reads the application's queue of started activities. An open tile
 * must start FourPicActivity with its zero-based "question_level" extra, one less than the tile
 * number, and pages hold 13 tiles each so page 1 begins at tile 14. Locked tiles must be disabled
 * and start nothing even when touched.
 */
package com.quavidor.twopiconwword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.quavidor.twopiconwword.ui.fourpic.FourPicActivity;
import com.quavidor.twopiconwword.ui.levels.LevelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashMap;
import java.util.Map;

/** A tile on the level map opens its level; a locked tile opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class LevelMapTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Any media source gets a 1000 ms duration and no preparation delay, so the map's sounds
        // need no real files.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void tileOpensItsZeroBasedLevelAndLockedTileOpensNothing() {
        Map<String, Integer> progress = new HashMap<>();
        for (int i = 0; i <= 530; i++) {
            // Keys "level0" to "level530" all start at 0, locked; 3 marks solved and -1 marks the
            // next open level.
            progress.put("level" + i, 0);
        }
        progress.put("level0", 3);   // page 0: tile 1 solved,
        progress.put("level1", -1);  // tile 2 next, tile 3 locked
        progress.put("level14", -1); // page 1: tile 14 next, tile 15 locked
        LoginPreferenceManager.SaveStringData(app, "level", new Gson().toJson(progress));
        LoginPreferenceManager.SaveIntgData(app, "page_value", 1); // opens on page 1, page 0 beside it

        Activity map = Robolectric.buildActivity(LevelActivity.class).setup().get();

        // Tile 2 opens question_level "1", and tile 14, the first of page 1, opens "13".
        map.findViewById(R.id.txt_two).performClick();
        assertOpens("1");
        map.findViewById(R.id.txt_onee).performClick();
        assertOpens("13");

        for (int locked : new int[] {R.id.txt_three, R.id.txt_twoo}) {
            View tile = map.findViewById(locked);
            assertFalse(tile.isEnabled());
            // A real touch is used because performClick calls the listener whether or not the view
            // is enabled; a disabled view ignores the touch.
            tap(tile);
            // Null means no activity was started since the last one was taken from the queue.
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }

    private void assertOpens(String questionLevel) {
        // Takes the next started intent off the queue, so each call checks one start; if nothing
        // was started, started is null and the check fails.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FourPicActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(questionLevel, started.getStringExtra("question_level"));
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // A DOWN followed 50 ms later by an UP at the centre is what a click on an enabled view is
        // made of.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
