package com.quavidor.twopiconwword.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.quavidor.twopiconwword.MainActivity;
import com.quavidor.twopiconwword.R;

/**
 * Fired by MainActivity's daily alarm. Posts notification 1 telling the player that coins are
 * waiting; tapping it opens MainActivity with the boolean extra "play", which MainActivity turns
 * into 10 coins before cancelling notification 1.
 */
public class ReceiverPlayToEarn extends BroadcastReceiver {

    public static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "play_to_earn";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification is shown only through a channel, so the channel is created
        // first; creating an existing channel again changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Daily coins", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }
        Intent play = new Intent(context, MainActivity.class);
        play.putExtra("play", true);
        // Started from outside any activity, so it needs a task; CLEAR_TOP makes a running
        // MainActivity start again with this intent, where onResume reads the extra.
        play.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, play, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText("Your 10 free coins are waiting. Tap to play!")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
