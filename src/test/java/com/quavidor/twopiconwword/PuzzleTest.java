/*
 * Drives FourPicActivity, the puzzle screen, under Robolectric and checks the rules of its two
 * grids. Each test seeds answers through PrefUtils and progress through LoginPreferenceManager,
 * then writes blank PNGs into the external cache folder. It opens a level by its zero-based
 * "question_level" extra and plays by clicking items in the letter-tile grid gv3 and the
 * answer-slot grid gv2. Outcomes are read from preferences, from the dialogs ShadowDialog has
 * recorded and from the application's started-activity queue. Timed steps run by advancing the
 * main looper with idle. The last four tests use SuggestAdapter and SolutionAdapter directly,
 * where a slot's tag is the tile position its letter came from.
 */
package com.quavidor.twopiconwword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavidor.twopiconwword.model.Solution;
import com.quavidor.twopiconwword.ui.fourpic.FourPicActivity;
import com.quavidor.twopiconwword.ui.fourpic.SolutionAdapter;
import com.quavidor.twopiconwword.ui.fourpic.SuggestAdapter;
import com.quavidor.twopiconwword.ui.levels.LevelActivity;
import com.quavidor.twopiconwword.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

/** The puzzle screen, and the rules of its two grids. */
@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every media source gets a 1000 ms duration and no preparation delay, so the puzzle's
        // sounds need no files.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Our own answers: question_level 1 is "Tree", every other level "cloud".
        List<String> answers = new ArrayList<>();
        // Answers 0 to 61 are written, so every question_level opened here, up to 61, has one;
        // tiles show capitals, yet "Tree" is solved by tapping T, R, E, E.
        for (int i = 0; i <= 61; i++) {
            answers.add(i == 1 ? "Tree" : "cloud");
        }
        PrefUtils.setSolution(app, new Gson().toJson(answers));
        // Only level "1" counts as completed, so solving question_level 1, which is level 2, first
        // earns the Continue bonus.
        PrefUtils.setLevel(app, "[\"1\"]");
        reached(1);
    }

    // ---- play ----

    @Test
    public void lettersGoToTheNextSlotAndBackAndAFullWrongAnswerShakes() throws Exception {
        FourPicActivity puzzle = open(1);
        GridView slots = puzzle.findViewById(R.id.gv2);
        GridView tiles = puzzle.findViewById(R.id.gv3);

        Bitmap shown = ((BitmapDrawable) ((ImageView) puzzle.findViewById(R.id.image1)).getDrawable()).getBitmap();
        assertEquals(7, shown.getWidth()); // level2_1.png, 7 x 3; level1_1.png is 5 x 5
        assertEquals(3, shown.getHeight());
        assertEquals(4, slots.getCount());
        assertTrue(hasLetters(showing(puzzle), "TREE"));

        // The tapped tile goes blank while its letter sits in slot 0, and clicking the slot puts
        // the letter back on the same tile.
        int t = tap(puzzle, 'T');
        assertEquals("T", text(slots, 0));
        assertEquals("", text(tiles, t));
        click(slots, 0);
        assertEquals("", text(slots, 0));
        assertEquals("T", text(tiles, t));

        // After slot 0 was emptied these go into slots 0 to 2, leaving E R E and one empty slot;
        // no shake yet because the grid is not full.
        spell(puzzle, "ERE");
        assertNull(slots.getAnimation());
        // The fourth letter makes E R E T, full and wrong, which starts an animation on the slot
        // grid.
        tap(puzzle, 'T');
        assertNotNull(slots.getAnimation());

        // Without the pictures' folder (a cleared cache) the level still opens.
        File dir = new File(app.getExternalCacheDir(), ".FourPicOneWord");
        // The files go first because File.delete fails on a folder that still has files; open()
        // created the folder, so listFiles is not null here.
        for (File file : dir.listFiles()) {
            assertTrue(file.delete());
        }
        assertTrue(dir.delete());
        Intent intent = new Intent(app, FourPicActivity.class).putExtra("question_level", "1");
        GridView bare = Robolectric.buildActivity(FourPicActivity.class, intent).setup().get().findViewById(R.id.gv2);
        assertEquals(4, bare.getCount());
    }

    // ---- solve ----

    @Test
    public void solvingSavesProgressAndContinueGivesTheBonusTheFirstTimeOnly() throws Exception {
        PrefUtils.setCoins(app, 30);
        FourPicActivity puzzle = open(1);
        // Dialogs recorded so far are counted, so the check below sees that the solve adds exactly
        // one.
        int dialogs = ShadowDialog.getShownDialogs().size();
        spell(puzzle, "TREE");
        // Right after the last letter, level1 still holds -1; the result and the saves run 500 ms
        // later.
        assertEquals(-1, (int) progress().get("level1"));
        idle(300);
        tap(puzzle, showing(puzzle).get(0).charAt(0)); // a tap in the 500 ms before the result

        idle(500);
        // By 800 ms in total the result has run once despite the earlier tap: level1 becomes 3,
        // level2 becomes -1, and level_no and current_level both move to 2.
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(3, (int) progress().get("level1"));
        assertEquals(-1, (int) progress().get("level2"));
        assertEquals(2, LoginPreferenceManager.GetIntData(app, "level_no"));
        assertEquals(2, LoginPreferenceManager.GetIntData(app, "current_level"));
        continueFromResult();
        // Level "2" was not in the completed list, so Continue pays 5 coins, 30 to 35, closes the
        // puzzle and opens the map.
        assertEquals(35, PrefUtils.getCoins(app));
        assertTrue(puzzle.isFinishing());
        assertStarted(LevelActivity.class);

        // Playing it again changes neither progress nor coins.
        spell(open(1), "TREE");
        // Level 2 is already the next level, so level2, level_no and the coins stay at -1, 2 and
        // 35.
        idle(500);
        assertEquals(-1, (int) progress().get("level2"));
        assertEquals(2, LoginPreferenceManager.GetIntData(app, "level_no"));
        continueFromResult();
        assertEquals(35, PrefUtils.getCoins(app));

        // With no completed-level list saved, Continue starts one.
        PrefUtils.setLevel(app, "");
        spell(open(1), "TREE");
        idle(500);
        continueFromResult();
        // Continue starts the list with "2" and pays the bonus again, 35 to 40.
        assertEquals("[\"2\"]", PrefUtils.getLevel(app));
        assertEquals(40, PrefUtils.getCoins(app));
    }

    // ---- reveal hint ----

    @Test
    public void revealPlacesAFixedCorrectLetterForCoinsOrOffersAVideo() throws Exception {
        // 15 coins is exactly the reveal price, so buying leaves 0.
        PrefUtils.setCoins(app, 15);
        FourPicActivity puzzle = open(1);
        GridView slots = puzzle.findViewById(R.id.gv2);

        puzzle.findViewById(R.id.image_reveal).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        // With enough coins the dialog shows text_reveal_remove; with 0 coins the same dialog
        // lacks it.
        assertNotNull(buy.findViewById(R.id.text_reveal_remove));
        buy.findViewById(R.id.button_remove_reveal).performClick();
        assertEquals(0, PrefUtils.getCoins(app));
        assertEquals("T", text(slots, 0));
        // Exactly one T tile is used up by the reveal.
        assertEquals(countOf(letters(puzzle), "T") - 1, countOf(showing(puzzle), "T"));
        // Clicking a revealed slot leaves its letter in place.
        click(slots, 0);
        assertEquals("T", text(slots, 0));

        puzzle.findViewById(R.id.image_reveal).performClick();
        Dialog video = ShadowDialog.getLatestDialog();
        assertNull(video.findViewById(R.id.text_reveal_remove));
        int before = showing(puzzle).size();
        // With no coins the same button closes the dialog, coins go from 0 to 20, and one more
        // tile is used while the rest can still spell R E E.
        video.findViewById(R.id.button_remove_reveal).performClick();
        assertFalse(video.isShowing());
        assertEquals(20, PrefUtils.getCoins(app));
        assertEquals(before - 1, showing(puzzle).size());
        assertTrue(hasLetters(showing(puzzle), "REE"));
    }

    // ---- remove hint ----

    @Test
    public void removeTakesFifteenCoinsForAWrongLetterAndNothingBelowFifteen() throws Exception {
        // Removing costs 15, so 20 coins leave 5.
        PrefUtils.setCoins(app, 20);
        FourPicActivity puzzle = open(1);
        int tiles = showing(puzzle).size();

        puzzle.findViewById(R.id.image_remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_remove_reveal).performClick();
        assertEquals(5, PrefUtils.getCoins(app));
        assertEquals(tiles - 1, showing(puzzle).size());
        // The removed tile was a spare: the showing tiles can still spell the whole answer.
        assertTrue(hasLetters(showing(puzzle), "TREE"));

        puzzle.findViewById(R.id.image_remove).performClick(); // 5 coins: the dialog opens...
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button_remove_reveal).performClick();
        assertEquals(5, PrefUtils.getCoins(app)); // ...but nothing is taken
        assertEquals(tiles - 1, showing(puzzle).size());

        PrefUtils.setCoins(app, 4);
        // With 4 coins no new dialog opens, so the latest is still the one from 5 coins.
        puzzle.findViewById(R.id.image_remove).performClick();
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    // ---- rate prompt ----

    @Test
    public void ratePromptOnLevelThreeAndMultiplesOfFiveUntilRated() throws Exception {
        // Level 3 shows the rate prompt; after Cancel, getcancle reads 1, and levels 7 and 0 show
        // none.
        Dialog prompt = ratePrompt(3);
        prompt.findViewById(R.id.button_cancle).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(1, App.getcancle());
        assertNull(ratePrompt(7));
        assertNull(ratePrompt(0));

        // Cancelling does not stop the prompt for good: level 5 shows it again, and Rate opens
        // this package's store page with ACTION_VIEW.
        ratePrompt(5).findViewById(R.id.button_rate).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()), store.getData());
        assertEquals(1, App.get_rat());
        // Once rated, level 10, a multiple of five, shows no prompt.
        assertNull(ratePrompt(10));
    }

    // ---- leave a puzzle ----

    @Test
    public void backOpensTheLevelMapOnTheSavedPageAndHomeJustCloses() throws Exception {
        reached(61); // level 62 is on page 4 (levels 53 to 65)
        FourPicActivity puzzle = open(61);
        // Back is sent as a down and up pair; the puzzle saves page 4 for level 62 and opens the
        // map, which shows that page.
        puzzle.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        puzzle.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(puzzle.isFinishing());
        assertEquals(4, LoginPreferenceManager.GetIntData(app, "page_value"));
        Intent map = assertStarted(LevelActivity.class);
        ViewPager pager = Robolectric.buildActivity(LevelActivity.class, map).setup().get().findViewById(R.id.viewpager);
        assertEquals(4, pager.getCurrentItem());

        FourPicActivity other = open(1);
        // Home finishes the puzzle without starting any screen.
        other.findViewById(R.id.button_home).performClick();
        assertTrue(other.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // The hints' shake timer ends with the screen.
        long timers = timerThreads();
        // Counted against a baseline because other Timer threads may be alive; setting up the
        // screen adds exactly one.
        ActivityController<FourPicActivity> left = Robolectric.buildActivity(FourPicActivity.class,
                new Intent(app, FourPicActivity.class).putExtra("question_level", "1")).setup();
        assertEquals(timers + 1, timerThreads());
        left.pause().stop().destroy();
        // Polls up to 40 times 50 ms, 2 s, since a Timer thread ends on its own after it is
        // cancelled, not at once.
        for (int i = 0; i < 40 && timerThreads() > timers; i++) {
            Thread.sleep(50);
        }
        assertEquals(timers, timerThreads());
    }

    private static long timerThreads() {
        // "Timer-" is the default name prefix of java.util.Timer threads.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.isAlive() && thread.getName().startsWith("Timer-")).count();
    }

    // ---- rules the puzzle rests on ----

    @Test
    public void pageSavedOnASolveIsThePageOfTheNextLevel() throws Exception {
        LoginPreferenceManager.SaveIntgData(app, "special_thirteen", 1); // as tile 13 leaves it
        reached(12);
        // question_level 12 is level 13; level 14 opens first on page 1, with 13 levels per page.
        spell(open(12), "CLOUD"); // level 13 solved: level 14 opens page 1
        idle(500);
        assertEquals(1, LoginPreferenceManager.GetIntData(app, "page_value"));

        reached(50);
        // Level 52 is the thirteenth tile of page 3, levels 40 to 52, so the saved page is 3, not
        // 4.
        spell(open(50), "CLOUD"); // level 51 solved: level 52 is the last tile of page 3
        idle(500);
        assertEquals(3, LoginPreferenceManager.GetIntData(app, "page_value"));
    }

    @Test
    public void slotsFillTheFirstEmptyPlaceAndMatchOnlyTheAnswer() {
        SuggestAdapter tiles = new SuggestAdapter(app, "TREE");
        SolutionAdapter slots = new SolutionAdapter(app, "TREE");
        // Tiles come in whole rows of seven and hold at least two more letters than the
        // four-letter answer.
        assertEquals(0, tiles.getCount() % 7);
        assertTrue(tiles.getCount() >= 4 + 2);
        assertTrue(hasLetters(lettersOf(tiles), "TREE"));

        int[] e = tilesWith(tiles, 'E');
        // Slots 0 and 1 get E; emptying slot 0 and adding T puts T into slot 0, the first empty
        // place, not at the end, and slot 1 keeps tag e[1].
        slots.add('E', e[0]);
        slots.add('E', e[1]);
        slots.remove(0);
        slots.add('T', tilesWith(tiles, 'T')[0]);
        assertEquals('T', tiles.getItem(slots.getItem(0).getTag()).charValue());
        assertEquals(e[1], slots.getItem(1).getTag());
        slots.add('R', tilesWith(tiles, 'R')[0]);
        assertFalse(slots.isFull()); // T E R _
        slots.add('E', e[0]);
        assertTrue(slots.isFull());
        assertFalse(slots.isMatch()); // T E R E
        // Emptying slots 1 and 2 and adding R then E fills them in order, giving T R E E.
        slots.remove(1);
        slots.remove(2);
        slots.add('R', tilesWith(tiles, 'R')[0]);
        slots.add('E', e[1]);
        assertTrue(slots.isMatch()); // T R E E, either E in either place
        // A letter put in by add is never marked revealed.
        assertFalse(slots.isRevealed(0));
    }

    @Test
    public void revealTakesTheNeededLetterEvenFromAnotherWrongSlot() {
        // "ABBBB": slot 0 needs A and every A tile is put in a slot that needs B.
        SuggestAdapter tiles = new SuggestAdapter(app, "ABBBB");
        int[] a = tilesWith(tiles, 'A');
        int[] b = tilesWith(tiles, 'B');

        SolutionAdapter insert = new SolutionAdapter(app, "ABBBB");
        // On an empty grid autoInsert places A in slot 0, marks it revealed and returns the tile
        // position it used.
        assertEquals('A', tiles.getItem(insert.autoInsert()).charValue()); // empty grid
        assertTrue(insert.isRevealed(0));

        SolutionAdapter slots = new SolutionAdapter(app, "ABBBB");
        slots.add('B', b[0]);
        for (int tile : a) {
            slots.add('A', tile);
        }
        // Slot 0 is now empty, and A tiles sit from slot 1 onward, where B is needed.
        slots.remove(0);
        // autoInsert moves the A with tile a[0] out of slot 1 into slot 0 instead of using a fresh
        // tile.
        assertEquals(a[0], slots.autoInsert());
        assertEquals('A', slots.getItem(0).getLetter());
        assertTrue(slots.isRevealed(0));
        assertTrue(slots.getItem(1).isEmpty()); // the A came from here

        SolutionAdapter full = new SolutionAdapter(app, "ABBBB");
        full.add('B', b[0]);
        for (int tile : a) {
            full.add('A', tile);
        }
        // Remaining empty slots are filled with B tiles b[1], b[2], … until the grid is full.
        for (int i = 1; !full.isFull(); i++) {
            full.add('B', b[i]);
        }
        // With no empty slot, autoReplace puts the A into slot 0 in place of B, empties slot 1,
        // and returns both tile positions in one Solution.
        Solution swap = full.autoReplace();
        assertEquals(b[0], swap.getTag());     // shown again
        assertEquals(a[0], swap.getQue_ans()); // hidden
        assertEquals('A', full.getItem(0).getLetter());
        assertTrue(full.isRevealed(0));
        assertTrue(full.getItem(1).isEmpty());
        assertFalse(full.isFull());
    }

    @Test
    public void removeEmptiesOnlySpareLettersForGood() {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"; // so every extra tile repeats a needed letter
        SuggestAdapter tiles = new SuggestAdapter(app, alphabet);
        for (char c : alphabet.toCharArray()) {
            // Hiding one tile of each letter leaves only repeats showing, and those are the spares
            // remove() may take.
            tiles.hidden(tilesWith(tiles, c)[0]); // one of each letter sits in the answer grid
        }
        // Each spare is removed once; removable stays true until all tiles beyond the first 26 are
        // gone.
        for (int spare = tiles.getCount() - 26; spare > 0; spare--) {
            assertTrue(tiles.removable());
            tiles.remove();
        }
        for (int i = 0; i < tiles.getCount(); i++) {
            // Showing every tile again brings back only the 26 hidden letters, since removed tiles
            // stay blank.
            tiles.show(i);
        }
        assertFalse(tiles.removable()); // every showing letter is needed now
        List<String> left = lettersShowing(tiles);
        assertEquals(26, left.size());
        assertEquals(26, new HashSet<>(left).size());
    }

    // ---- helpers ----

    /** Progress as after solving levels 1..n: level_no and current_level n, the "level" map 3 below n, -1 at n. */
    private void reached(int n) {
        Map<String, Integer> map = new HashMap<>();
        for (int i = 0; i <= 530; i++) {
            // Entries "level0" to "level530": 3 below n, -1 at n, 0 above.
            map.put("level" + i, i < n ? 3 : i == n ? -1 : 0);
        }
        LoginPreferenceManager.SaveStringData(app, "level", new Gson().toJson(map));
        LoginPreferenceManager.SaveIntgData(app, "level_no", n);
        LoginPreferenceManager.SaveIntgData(app, "current_level", n);
    }

    private Map<String, Integer> progress() {
        return new Gson().fromJson(LoginPreferenceManager.GetStringData(app, "level"),
                new TypeToken<Map<String, Integer>>() { }.getType());
    }

    /** Writes the level's picture (7 x 3) beside level 1's (5 x 5) and opens the level. */
    private FourPicActivity open(int questionLevel) throws Exception {
        File dir = new File(app.getExternalCacheDir(), ".FourPicOneWord");
        dir.mkdirs();
        // Written for every level; level1_1.png is question_level 0's own picture.
        writePng(new File(dir, "level1_1.png"), 5, 5);
        if (questionLevel != 0) {
            // Question level q uses file level(q+1)_1.png; at q 0 only the 5 x 5 file exists.
            writePng(new File(dir, "level" + (questionLevel + 1) + "_1.png"), 7, 3);
        }
        Intent intent = new Intent(app, FourPicActivity.class).putExtra("question_level", String.valueOf(questionLevel));
        return Robolectric.buildActivity(FourPicActivity.class, intent).setup().get();
    }

    private static void writePng(File file, int width, int height) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private Dialog ratePrompt(int questionLevel) throws Exception {
        // ShadowDialog keeps every dialog shown in the test, so only those added while this level
        // opened are searched, and only one still showing with a rate button counts.
        int shown = ShadowDialog.getShownDialogs().size();
        open(questionLevel);
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (Dialog dialog : dialogs.subList(shown, dialogs.size())) {
            if (dialog.isShowing() && dialog.findViewById(R.id.button_rate) != null) {
                return dialog;
            }
        }
        return null;
    }

    private void continueFromResult() throws Exception {
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        // The Continue button is checked visible after 1200 ms before it is clicked.
        idle(1200);
        View button = result.findViewById(R.id.button_continue);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
    }

    private Intent assertStarted(Class<?> activity) {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(activity.getName(), started.getComponent().getClassName());
        return started;
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by millis and runs the tasks that fall due, which is
        // how the puzzle's delays pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the first showing letter tile holding c and returns its position. */
    private static int tap(FourPicActivity puzzle, char c) {
        GridView tiles = puzzle.findViewById(R.id.gv3);
        // Blank tiles, those already used, show "" and are skipped, so the first tile still
        // showing c is the one clicked.
        for (int i = 0; i < tiles.getCount(); i++) {
            if (text(tiles, i).equals(String.valueOf(c))) {
                click(tiles, i);
                return i;
            }
        }
        throw new AssertionError("no tile shows " + c);
    }

    private static void spell(FourPicActivity puzzle, String word) {
        for (char c : word.toCharArray()) {
            tap(puzzle, c);
        }
    }

    private static void click(GridView grid, int position) {
        // A freshly built item view is passed, with position doubling as the item id, to the
        // grid's item click listener.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private static String text(GridView grid, int position) {
        // Text comes from a new view built now, so it reflects the adapter's current state.
        return ((TextView) grid.getAdapter().getView(position, null, grid)).getText().toString();
    }

    /** The letters the tiles of the puzzle still show. */
    private static List<String> showing(FourPicActivity puzzle) {
        return lettersShowing((SuggestAdapter) ((GridView) puzzle.findViewById(R.id.gv3)).getAdapter());
    }

    /** Every tile's letter, shown or not. */
    private static List<String> letters(FourPicActivity puzzle) {
        return lettersOf((SuggestAdapter) ((GridView) puzzle.findViewById(R.id.gv3)).getAdapter());
    }

    private static List<String> lettersShowing(SuggestAdapter tiles) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tiles.getCount(); i++) {
            String s = ((TextView) tiles.getView(i, null, null)).getText().toString();
            // A tile that is used or removed shows empty text and is left out.
            if (!s.isEmpty()) {
                shown.add(s);
            }
        }
        return shown;
    }

    private static List<String> lettersOf(SuggestAdapter tiles) {
        List<String> all = new ArrayList<>();
        for (int i = 0; i < tiles.getCount(); i++) {
            // getItem gives the tile's letter whether or not the tile is showing.
            all.add(String.valueOf(tiles.getItem(i)));
        }
        return all;
    }

    private static int[] tilesWith(SuggestAdapter tiles, char c) {
        // Positions of the tiles holding c, in ascending order.
        return IntStream.range(0, tiles.getCount()).filter(i -> tiles.getItem(i) == c).toArray();
    }

    /** Whether the letters, each used once, can spell word. */
    private static boolean hasLetters(List<String> letters, String word) {
        // A copy, so the caller's list is untouched; each remove takes one occurrence, so "TREE"
        // needs two E tiles.
        List<String> left = new ArrayList<>(letters);
        for (char c : word.toCharArray()) {
            if (!left.remove(String.valueOf(c))) {
                return false;
            }
        }
        return true;
    }

    private static int countOf(List<String> list, String s) {
        int n = 0;
        for (String x : list) {
            n += x.equals(s) ? 1 : 0;
        }
        return n;
    }
}
