package com.quavidor.twopiconwword;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The background-music setting, kept in the default shared preferences. An instance must be
 * built once first: it stores the context that the static calls use.
 */
public class PrefClass {

    private static final String PREF_BACKGROUND_SOUND = "pref_background_sound";
    static Context context;

    public PrefClass(Context context) {
        PrefClass.context = context;
    }

    public static boolean getSound() {
        // Background music counts as on until it is explicitly turned off.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_BACKGROUND_SOUND, true);
    }

    public static void setSound(boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_BACKGROUND_SOUND, value).commit();
    }
}
