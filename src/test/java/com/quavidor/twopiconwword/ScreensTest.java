/*
 * Drives the app's screens under Robolectric and checks what each one shows or starts: the
 * how-to-play and level-map screens opened from home, the offline label, the leaderboard screen
 * and the music service. The screens read saved preferences, so a test calls progress() or saves
 * page_value before it builds its screen. openFromHome clicks a home button, checks the intent
 * that click recorded and builds that screen from it. page and shownTiles then read the pages that
 * the map's pager has added.
 */
package com.quavidor.twopiconwword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdView;
import com.google.gson.Gson;
import com.quavidor.twopiconwword.Level_Fragment.Fo_One_Fragment;
import com.quavidor.twopiconwword.Level_Fragment.Frist_Fragment;
import com.quavidor.twopiconwword.ui.levels.LevelActivity;
import com.quavidor.twopiconwword.util.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** How to play, the level map, the leaderboard screen, the music service. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every media source gets a 1000 ms length and no preparation delay, so the music
        // service's MediaPlayer can prepare and play under the shadow, which rejects a source it
        // has no info for.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Opens the screen that a click on the home screen's button starts. */
    private <T extends Activity> T openFromHome(int button, Class<T> screen) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(button).performClick();
        // The click only records the intent, and the screen is then built from that same intent,
        // extras included.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Saves the player's "level" map: every level locked (0) except the given key, state pairs. */
    private static void progress(Object... keysAndStates) {
        Map<String, Integer> map = new HashMap<>();
        for (int i = 0; i <= 530; i++) {
            map.put("level" + i, 0);
        }
        // Key, state pairs overwrite the 531 zeros for level0 to level530: progress("level1", 3)
        // leaves 530 keys at 0, and an odd count of arguments throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndStates.length; i += 2) {
            map.put((String) keysAndStates[i], (Integer) keysAndStates[i + 1]);
        }
        LoginPreferenceManager.SaveStringData(RuntimeEnvironment.getApplication(), "level", new Gson().toJson(map));
    }

    /**
     * Only fragments the pager has added are in the list, so any other page fails with an
     * AssertionError naming it.
     */
    private static <F extends Fragment> View page(LevelActivity map, Class<F> page) {
        for (Fragment f : map.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.requireView();
            }
        }
        throw new AssertionError(page.getSimpleName() + " is not showing");
    }

    /** The numbers on the level tiles of a page built from frag_second that show a tile. */
    private static List<String> shownTiles(View page) {
        int[] tiles = {R.id.txt_onee, R.id.txt_twoo, R.id.txt_threee, R.id.txt_fourr, R.id.txt_fivee,
                R.id.txt_sixx, R.id.txt_sevenn, R.id.txt_eightt, R.id.txt_ninee, R.id.txt_tenn,
                R.id.txt_elevenn, R.id.txt_twell, R.id.txt_thirtenn};
        List<String> shown = new ArrayList<>();
        for (int id : tiles) {
            TextView tile = page.findViewById(id);
            // A visible tile whose background has no current drawable is left out, and a tile with
            // no background at all throws here.
            if (tile.getVisibility() == View.VISIBLE && tile.getBackground().getCurrent() != null) {
                shown.add(tile.getText().toString());
            }
        }
        return shown;
    }

    @Test
    public void howToPlayShowsBannerAndInterstitialAndItsArrowGoesBack() {
        ShadowLog.clear();
        How_To_Play help = openFromHome(R.id.button_how_to_play, How_To_Play.class);

        ViewGroup banner = help.findViewById(R.id.banner_ads);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // Exactly one such line under tag "ads" means the interstitial was shown once while the
        // screen opened.
        long shown = ShadowLog.getLogsForTag("ads").stream()
                .filter(l -> l.msg.equals("Interstitial ad displayed.")).count();
        assertEquals(1, shown);

        help.findViewById(R.id.button_home).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void levelMapShowsFortyOnePagesFromTheSavedProgress() {
        // Level1 is saved at 3 and level2 at -1, and the checks on the first page's tiles below
        // rest on these states.
        progress("level0", 0, "level1", 3, "level2", -1);
        LoginPreferenceManager.SaveIntgData(app, "page_value", 40);
        LevelActivity map = openFromHome(R.id.button_play, LevelActivity.class);
        ViewPager pager = map.findViewById(R.id.viewpager);
        assertEquals(41, pager.getAdapter().getCount());
        assertEquals(40, pager.getCurrentItem());
        // Read while page 40 is current, because after the jump to page 0 its fragment need not be
        // added any more.
        List<String> lastPageTiles = shownTiles(page(map, Fo_One_Fragment.class));

        pager.setCurrentItem(0);
        // Runs the main looper's pending work so that page 0's fragment is added before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        View first = page(map, Frist_Fragment.class);
        assertTrue("level 1 is always open", first.findViewById(R.id.txt_one).isEnabled());
        assertTrue("solved", first.findViewById(R.id.txt_two).isEnabled());
        assertTrue("open", first.findViewById(R.id.txt_three).isEnabled());
        assertFalse("locked", first.findViewById(R.id.txt_four).isEnabled());

        // openFromHome already took the intent that opened the map, so the next recorded intent is
        // this click's.
        map.findViewById(R.id.button_home).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        List<String> last10 = new ArrayList<>();
        for (int level = 521; level <= 530; level++) {
            last10.add(String.valueOf(level));
        }
        // The last page shows exactly ten numbers, 521 to 530, so three of its 13 tiles are hidden
        // or have no background.
        assertEquals("the tiles the last page shows", last10, lastPageTiles);
    }

    @Test
    public void offlineLabelShowsOnlyWithoutAConnectedNetwork() {
        progress();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connectivity shadow starts with a connected active network.
        assertTrue(Utility.isOnline(app));
        LevelActivity online = Robolectric.buildActivity(LevelActivity.class).setup().get();
        assertEquals(View.GONE, online.findViewById(R.id.select_level).getVisibility());

        // A Wi-Fi network that is available but disconnected, and then no active network at all,
        // both count as offline.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(Utility.isOnline(app));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(Utility.isOnline(app));
        // A new screen is built here, because each screen's label is checked against the network
        // state at the time it was built.
        LevelActivity offline = Robolectric.buildActivity(LevelActivity.class).setup().get();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.select_level).getVisibility());
    }

    @Test
    public void leaderboardScreenOpensWithItsLayout() {
        Activity_Leaderboard board = Robolectric.buildActivity(Activity_Leaderboard.class).setup().get();

        assertFalse(board.isFinishing());
        assertEquals(1, ((ViewGroup) board.findViewById(android.R.id.content)).getChildCount());
        assertEquals("Connecting...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void musicServiceLoopsTheGameTuneAndPlaysOrPausesOnCommand() {
        ServiceController<BackgroundSoundService> controller = Robolectric.buildService(
                BackgroundSoundService.class, new Intent(app, BackgroundSoundService.class).putExtra("isPlay", true));
        // Creates the service and delivers a start command with flags 0 and start id 1.
        BackgroundSoundService service = controller.create().startCommand(0, 1).get();
        assertEquals(R.raw.game, shadowOf(service.player).getSourceResId());
        assertTrue(service.player.isLooping());
        assertTrue(service.player.isPlaying());

        // withIntent swaps the intent that the next command carries, and command 2, with isPlay
        // false, must stop the same player.
        controller.withIntent(new Intent(app, BackgroundSoundService.class).putExtra("isPlay", false)).startCommand(0, 2);
        assertFalse(service.player.isPlaying());
    }
}
