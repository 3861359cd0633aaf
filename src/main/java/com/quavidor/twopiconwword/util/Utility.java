package com.quavidor.twopiconwword.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.File;

/**
 * Static helpers for the cache folder and the network state.
 */
public class Utility {

    /**
     * Creates the folder path inside the external cache dir, building its path the same way the
     * callers do when they look for it. An existing folder is left as it is.
     */
    public static void CreateDirIfNotExists(Context context, String path) {
        File folder = new File(context.getExternalCacheDir() + File.separator + path);
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                Log.e("Utility", "Problem creating folder " + folder);
            }
        }
    }

    /**
     * True only when there is an active network and it reports itself connected.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }
}
