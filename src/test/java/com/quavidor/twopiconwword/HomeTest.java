/*
 * Runs MainActivity under Robolectric and checks its buttons, back-key dialog, daily alarm and
 * background-music commands. The shadow application records every started activity and service in
 * a queue, and each getNextStarted call takes the oldest one off it. That is why home() clears the
 * service queue right after setup, and why nextMusicCommand reads music commands in the order the
 * screen sent them. Settings are read and written through PrefUtils and PrefClass, which these
 * tests share through the app's preferences.
 */
package com.quavidor.twopiconwword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.facebook.ads.AdView;
import com.quavidor.twopiconwword.receiver.ReceiverPlayToEarn;
import com.quavidor.twopiconwword.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

/** The home screen (MainActivity) and what its buttons, back key and alarm do. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The Robolectric application; its shadow records the activity and service starts that the
     * tests inspect.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Robolectric's media player needs info for each data source before it can prepare; this
        // gives every source a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops the music start sent during setup, so a test sees only the commands its own
        // actions cause.
        shadowOf(app).clearStartedServices();
        return home;
    }

    /** The next service start, which must be the background music told to play or pause. */
    private boolean nextMusicCommand() {
        // Takes the oldest recorded service start, so two calls in a row read two commands in the
        // order they were sent.
        Intent svc = shadowOf(app).getNextStartedService();
        assertNotNull("no service started", svc);
        assertEquals(BackgroundSoundService.class.getName(), svc.getComponent().getClassName());
        assertTrue(svc.hasExtra("isPlay"));
        return svc.getBooleanExtra("isPlay", false);
    }

    @Test
    public void homeOpensFromTheLauncherWithItsButtonsBannerAndMusic() throws Exception {
        // Both are in place before launch, so the app starts with this stored value and this cache
        // folder already present.
        LoginPreferenceManager.SaveIntgData(app, "one_time_add", 1);
        assertTrue(new File(app.getExternalCacheDir(), ".FourPicOneWord").mkdirs());

        // Goes through the launcher activity and the permission request, and returns the screen
        // the splash opens.
        Activity home = AppRun.launch();

        assertTrue(home instanceof MainActivity);
        for (int id : new int[] {R.id.button_play, R.id.button_how_to_play, R.id.button_music,
                R.id.button_sound, R.id.share, R.id.rate_us}) {
            assertNotNull(home.findViewById(id));
        }
        ViewGroup banner = home.findViewById(R.id.banner_ads);
        // Exactly one child is expected, and it must be the banner ad view.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // The first service start after launch must tell the music to play.
        assertTrue(nextMusicCommand());
    }

    @Test
    public void musicButtonTurnsBothSettingsAndTheMusicOffAndOn() {
        MainActivity home = home();

        // One click turns both music settings off and sends a pause command; the second click
        // below turns them on and sends play.
        home.findViewById(R.id.button_music).performClick();
        assertFalse(PrefUtils.isMusicOn(app));
        assertFalse(PrefClass.getSound());
        assertFalse(nextMusicCommand());

        home.findViewById(R.id.button_music).performClick();
        assertTrue(PrefUtils.isMusicOn(app));
        assertTrue(PrefClass.getSound());
        assertTrue(nextMusicCommand());
    }

    @Test
    public void soundButtonSilencesAndRestoresTheSoundEffects() {
        MainActivity home = home();
        // Pauses any sound effect left playing, so the isPlaying checks below reflect only this
        // test's calls.
        App.stop();

        home.findViewById(R.id.button_sound).performClick();
        assertFalse(PrefUtils.isSoundOn(app));
        App.play_click("click", app);
        App.play_no("no", app);
        App.play_applause("applause", app);
        // With sound off, each player either was never created or is not playing.
        assertFalse(App.mClickSound != null && App.mClickSound.isPlaying());
        assertFalse(App.mNoSound != null && App.mNoSound.isPlaying());
        assertFalse(App.mApplauseSound != null && App.mApplauseSound.isPlaying());

        home.findViewById(R.id.button_sound).performClick();
        assertTrue(PrefUtils.isSoundOn(app));
        App.play_click("click", app);
        App.play_no("no", app);
        App.play_applause("applause", app);
        // With sound on, the players exist and play, because setUp gave their sources media info.
        assertTrue(App.mClickSound.isPlaying());
        assertTrue(App.mNoSound.isPlaying());
        assertTrue(App.mApplauseSound.isPlaying());
    }

    @Test
    public void shareOffersTheGameLinkAsPlainText() {
        home().findViewById(R.id.share).performClick();

        // Sharing goes through a chooser, which carries the ACTION_SEND intent under EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(app.getPackageName()));
    }

    @Test
    public void rateOpensTheMarketOrElseTheStorePage() {
        MainActivity home = home();
        home.findViewById(R.id.rate_us).performClick();
        Intent market = shadowOf(app).getNextStartedActivity();
        // Activity checks are still off here, so the market intent is recorded even with no app to
        // handle it.
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), market.getData());

        // No market app: only a browser handles the https store page.
        Uri page = Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        // From now on, starting an intent that nothing resolves throws ActivityNotFoundException,
        // so the market intent fails and the store page is opened in its place.
        shadowOf(app).checkActivities(true);

        home.findViewById(R.id.rate_us).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(page, store.getData());
    }

    @Test
    public void backAsksFirstNoStaysAndYesGoesHome() {
        MainActivity home = home();

        // Back does not finish the screen at once; it shows a confirm dialog.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        // No closes the dialog, keeps the activity and starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_yes).performClick();
        // Yes starts the home-screen launcher and finishes the activity.
        Intent launcher = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, launcher.getAction());
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(home.isFinishing());
    }

    @Test
    public void dailyReminderNotifiesAndItsTapAddsTenCoinsOnce() {
        home();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The alarm scheduled during setup must target the ReceiverPlayToEarn broadcast.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(ReceiverPlayToEarn.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        alarms.fireAlarm(alarm);
        // Firing sends the broadcast; idling the main looper delivers it, and the receiver then
        // posts notification 1.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = shadowOf(nm).getNotification(1);
        assertNotNull(reminder);
        // The notification's channel must exist, because from API 26 a notification is shown only
        // through a channel.
        assertNotNull(nm.getNotificationChannel(reminder.getChannelId()));

        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("play", false));
        // Coins start at 30, so the tap's reward of 10 shows as 40.
        PrefUtils.setCoins(app, 30);
        // Setup runs onResume, where the "play" extra of the tap intent is read.
        ActivityController<MainActivity> opened = Robolectric.buildActivity(MainActivity.class, tap).setup();
        assertEquals(40, PrefUtils.getCoins(app));
        assertNull(shadowOf(nm).getNotification(1));

        // A second onResume with the same intent leaves coins at 40, so the reward is given only
        // once.
        opened.pause().resume();
        assertEquals(40, PrefUtils.getCoins(app));
    }

    @Test
    public void musicFollowsTheScreenOnlyWhileItIsOn() {
        ActivityController<MainActivity> on = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(app).clearStartedServices();
        // Pausing sends a pause command and resuming sends a play command while music is on.
        on.pause();
        assertFalse(nextMusicCommand());
        on.resume();
        assertTrue(nextMusicCommand());

        PrefClass.setSound(false);
        // Only create runs here; with the setting off, that alone already sends a pause command.
        ActivityController<MainActivity> off = Robolectric.buildActivity(MainActivity.class).create();
        assertFalse(nextMusicCommand());
        off.start().resume().pause();
        // After that, start, resume and pause start no service at all.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
