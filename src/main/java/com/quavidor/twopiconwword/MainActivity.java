/*
 * Home screen of the game: onCreate shows a banner ad, starts crash reporting, subscribes to a
 * push topic, draws every image through Glide and tells BackgroundSoundService to play or stop,
 * depending on PrefClass.getSound(). The music toggle keeps the PrefUtils music flag and the
 * PrefClass sound flag in step and sends the matching "isPlay" extra to the service, while the
 * sound toggle changes only the PrefUtils sound flag. onPause and onResume stop and restart the
 * service whenever the PrefClass flag is on, and onResume also pays the reward for a launch from
 * the daily notification. Each onCreate schedules the repeating broadcast to ReceiverPlayToEarn
 * that posts that notification, and the back key goes through a quit dialog.
 */
package com.quavidor.twopiconwword;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.quavidor.twopiconwword.receiver.ReceiverPlayToEarn;
import com.quavidor.twopiconwword.ui.levels.LevelActivity;
import com.quavidor.twopiconwword.util.Music_Manager;
import com.quavidor.twopiconwword.util.PrefUtils;

import io.fabric.sdk.android.Fabric;

public class MainActivity extends BaseGameActivity implements View.OnClickListener {
    public ImageView sound,music;
    Music_Manager music_manager;
    ImageView back1,back2,rate_us,share;
    /**
     * Kept as a field so that onDestroy can release the same banner that onCreate loaded.
     */
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The ad placement id comes from the fb_banner string resource; the view is attached to
        // the banner_ads container before loadAd so the banner has somewhere to draw.
        adView = new AdView(this, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_ads);
        adContainer.addView(adView);
        adView.loadAd();

        // Fabric is set up with Crashlytics explicitly enabled before the first Crashlytics.log
        // call on the next line, so that log goes to an initialized kit.
        Fabric.with(this, new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder().disabled(false).build())
                .build());
        Crashlytics.log(Log.VERBOSE, "MainActivity", "onCreate");
        subscribeToPushService();
        back1 = findViewById(R.id.back_1);
        back2 = findViewById(R.id.back_2);
        Glide.with(getApplicationContext()).load(R.drawable.background2).into(back1);
        Glide.with(getApplicationContext()).load(R.drawable.background1).into(back2);

        music_manager = new Music_Manager(getApplicationContext());
        rate_us = findViewById(R.id.rate_us);
        share = findViewById(R.id.share);
        Glide.with(getApplicationContext()).load(R.drawable.g_share).into(share);
        Glide.with(getApplicationContext()).load(R.drawable.g_star).into(rate_us);
        isNetworkAvailable();

        // PrefClass is built with the application context before its static getSound and setSound
        // are used here, in the toggles and in onResume and onPause.
        new PrefClass(getApplicationContext());
        // The service is started in both branches; only the "isPlay" extra differs, so every
        // launch tells the service the saved state explicitly.
        if (PrefClass.getSound()) {
            Intent svc = new Intent(MainActivity.this, BackgroundSoundService.class);
            System.out.println("true");
            svc.putExtra("isPlay", true);
            startService(svc);

        } else {
            Intent svc = new Intent(MainActivity.this, BackgroundSoundService.class);
            svc.putExtra("isPlay", false);
            System.out.println("fal");
            startService(svc);
        }

        rate_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameRateUs();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameShareUs();
            }
        });

        sound = findViewById(R.id.button_sound);
        Glide.with(getApplicationContext()).load(R.drawable.g_sound).into(sound);
        music = findViewById(R.id.button_music);
        Glide.with(getApplicationContext()).load(R.drawable.g_music).into(music);
        // The icons loaded just above are replaced here to match the saved flags, for example
        // g_mute when music is off.
        if(PrefUtils.isMusicOn(getApplicationContext()))
        {
            Glide.with(getApplicationContext()).load(R.drawable.g_music).into(music);
        }else
            Glide.with(getApplicationContext()).load(R.drawable.g_mute).into(music);
        if(PrefUtils.isSoundOn(getApplicationContext()))
            Glide.with(getApplicationContext()).load(R.drawable.g_sound).into(sound);
        else
            Glide.with(getApplicationContext()).load(R.drawable.g_mutesound).into(sound);

        // Turning music off or on updates the icon, the PrefUtils flag and the PrefClass flag,
        // then sends the new "isPlay" value; the application context starts the service, so the
        // request does not depend on this activity.
        music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(PrefUtils.isMusicOn(getApplicationContext())){
                    Glide.with(getApplicationContext()).load(R.drawable.g_mute).into(music);
                    PrefUtils.markMusicOn(getApplicationContext(),false);

                    PrefClass.setSound(false);
                    Intent svc = new Intent(getApplicationContext(), BackgroundSoundService.class);
                    svc.putExtra("isPlay",false);
                    getApplicationContext().startService(svc);
                }
                else
                {
                    Glide.with(getApplicationContext()).load(R.drawable.g_music).into(music);
                    PrefUtils.markMusicOn(getApplicationContext(),true);
                    PrefClass.setSound(true);
                    Intent svc = new Intent(getApplicationContext(), BackgroundSoundService.class);
                    svc.putExtra("isPlay",true);
                    getApplicationContext().startService(svc);
                }
            }
        });
        // The sound toggle changes only its icon and the PrefUtils sound flag; it sends nothing to
        // the service and leaves PrefClass untouched.
        sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(PrefUtils.isSoundOn(getApplicationContext())){
                    Glide.with(getApplicationContext()).load(R.drawable.g_mutesound).into(sound);
                    PrefUtils.markSoundOn(getApplicationContext(),false);

                }
                else
                {
                    Glide.with(getApplicationContext()).load(R.drawable.g_sound).into(sound);
                    PrefUtils.markSoundOn(getApplicationContext(),true);

                }
            }
        });
        // The PendingIntent uses request code 0 and the same intent each time, so calling
        // setRepeating again replaces the existing alarm instead of adding another one on every
        // onCreate.
        Intent intent = new Intent(this, ReceiverPlayToEarn.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP wakes the device; the first broadcast comes one day minus 4 ms from now, and
        // then one comes every 86,399,996 ms (86,400,000 minus 4).
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY - 4,
                AlarmManager.INTERVAL_DAY - 4, pendingIntent);


        ImageView button_play=findViewById(R.id.button_play);
        Glide.with(getApplicationContext()).load(R.drawable.g_play).into(button_play);
        button_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A "click" sound is requested before the level list opens; the same happens for
                // the how-to-play button below.
                App.play_click("click",getApplicationContext());
                startActivity(new Intent(getApplicationContext(), LevelActivity.class));
            }
        });
        ImageView button_how_to_play=findViewById(R.id.button_how_to_play);
        Glide.with(getApplicationContext()).load(R.drawable.howtoplay1).into(button_how_to_play);
        button_how_to_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.play_click("click",getApplicationContext());
                Intent in = new Intent(MainActivity.this,How_To_Play.class);
                startActivity(in);
            }
        });
    }
    /**
     * Sends a plain-text share with a store link built from the package name through the system
     * chooser; any exception ends the attempt with no message to the user.
     */
    public void GameShareUs() {
        String applicationName = getPackageName();
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "2 Pic 1 Word");
            String shareMessage = "\nI have found one amazing 2 Pic 1 Word game with unique features. Try this https://play.google.com/store/apps/details?id=" + applicationName;
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        } catch (Exception e) {
        }
    }

    /**
     * The banner is destroyed before super.onDestroy, and App.stop() runs last.
     */
    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
        App.stop();
    }
    @Override
    protected void onResume() {
        // Restarts the music that onPause stopped, but only when the PrefClass sound flag is on.
        super.onResume();
        if (PrefClass.getSound()) {
            Intent svc = new Intent(MainActivity.this, BackgroundSoundService.class);
            svc.putExtra("isPlay", true);
            startService(svc);
        }
        // A launch carrying the boolean extra "play" dismisses notification 1 and adds 10 coins,
        // e.g. 30 becomes 40, once: the extra is then dropped, so a later resume adds nothing.
        if(getIntent()!=null&& getIntent().getExtras()!=null&&getIntent().getExtras().getBoolean("play")){
            NotificationManager nMgr = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            nMgr.cancel(ReceiverPlayToEarn.NOTIFICATION_ID);
            int coins= PrefUtils.getCoins(getApplicationContext());
            coins=coins+10;
            PrefUtils.setCoins(getApplicationContext(), coins);
            getIntent().removeExtra("play");
        }
    }

    @Override
    protected void onPause() {
        // Stops the music while the screen is hidden; when the flag is off, the service was
        // already told to stop, so nothing is sent.
        super.onPause();
        if (PrefClass.getSound()) {
            Intent svc = new Intent(MainActivity.this, BackgroundSoundService.class);
            svc.putExtra("isPlay", false);
            startService(svc);
        }
    }
    @Override
    public void onClick(View view) {

    }
    public void GameRateUs() {
        String applicationName = getPackageName();
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + applicationName));
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + applicationName));
            startActivity(rateIntent);
        }
    }

    @Override
    public void onBackPressed() {
        quit_dialog();
    }
    public void quit_dialog(){
        // Full-screen dialog over a black background at alpha 230 of 255, about 90% opaque.
        final Dialog dialog = new Dialog(this,R.style.FullScreenNoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ColorDrawable cd = new ColorDrawable(0xFF000000);
        cd.setAlpha( 230 );
        dialog.getWindow().setBackgroundDrawable(cd);
        dialog.setContentView(R.layout.quit_dialog);


        Button no=dialog.findViewById(R.id.button_no);
        Button yes=dialog.findViewById(R.id.button_yes);

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Yes opens the home screen in a new task and then finishes this activity.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent close_app = new Intent(Intent.ACTION_MAIN);
                close_app.addCategory(Intent.CATEGORY_HOME);
                close_app.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(close_app);
                finish();
            }
        });

        // Back dismisses the dialog like No, but a touch outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    /**
     * Returns true only when there is an active network and it reports connected; with no active
     * network, netInfo is null and the result is false.
     */
    public boolean isNetworkAvailable() {

        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            result = true;
            System.out.println("isNetworkAvailable=================>>>>>>>>" + "_iN_if" + true);
        }
        System.out.println("isNetworkAvailable=================>>>>>>>>" + result);
        return result;
    }
    /**
     * Subscribes this install to the "news" topic. The toasts are cancelled as soon as they are
     * made, so the user never sees them.
     */
    private void subscribeToPushService() {
        FirebaseMessaging.getInstance().subscribeToTopic("news");

        Log.d("AndroidBash", "Subscribed");
        Toast.makeText(this, "Subscribed", Toast.LENGTH_SHORT).cancel();

        String token = FirebaseInstanceId.getInstance().getToken();
        Toast.makeText(this, token, Toast.LENGTH_SHORT).cancel();
    }
}
