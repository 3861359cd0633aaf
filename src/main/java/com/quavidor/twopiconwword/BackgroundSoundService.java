/*
 * Plays the looping R.raw.game track as a started service. onCreate builds the player once and
 * sets it to loop. Every start request then reads the boolean "isPlay" extra: true starts or
 * resumes the track, and false or a missing extra pauses it. onDestroy stops and releases the
 * player.
 */
package com.quavidor.twopiconwword;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

public class BackgroundSoundService extends Service {

    private static final String TAG = null;
    MediaPlayer player;

    public IBinder onUnBind(Intent arg0) {
        return null;
    }

    public void onStop() {

    }

    public void onPause() {

    }

    @Override
    public void onDestroy() {

        player.stop();
        player.release();
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onCreate() {
        System.out.println("IN   BackgroundSoundService");
        super.onCreate();
        player = MediaPlayer.create(this, R.raw.game);
        player.setLooping(true); // Set looping
        player.setVolume(100, 100);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startid) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startid) {
        if (intent.getBooleanExtra("isPlay", false)) {
            player.start();
        } else
            player.pause();
        // START_NOT_STICKY: if the system kills the process, the service is not recreated until a
        // new start request arrives.
        return START_NOT_STICKY;
    }


}
