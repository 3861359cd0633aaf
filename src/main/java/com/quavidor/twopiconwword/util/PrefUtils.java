/*
 * Reads and writes the game's saved values in the app's default SharedPreferences through static
 * getters and setters, with one key constant per value. Each getter supplies a default when its
 * key is absent: an empty string for text values, 0 coins, sound and music on, and not rated. Each
 * setter writes with commit(), which saves synchronously on the calling thread, so a getter called
 * right after sees the new value.
 */
package com.quavidor.twopiconwword.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class PrefUtils {

    /**
     * These strings are the stored key names; renaming one makes values saved earlier unreachable.
     * PREF_TOTAL_LEVELS is stored as pref_levels, a key separate from pref_level.
     */
    public static final String PREF_LEVEL = "pref_level";
    public static final String PREF_COINS = "pref_coins";
    public static final String PREF_TOTAL_LEVELS = "pref_levels";
    public static final String PREF_RATE = "pref_rate";
    public static final String PREF_SOLUTION = "pref_solution";
    public static final String PREF_PACKAGES = "pref_packages";
    public static final String PREF_PAGE_NUMBER = "pref_page_number";
    public static final String PREF_MUSIC = "pref_music";
    public static final String PREF_SOUND = "pref_sound";


    public static String getSolution(Context context) {

        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_SOLUTION, "");
    }

    public static void setSolution(Context context, String solutions) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_SOLUTION, solutions).commit();
    }

    /**
     * Returns the JSON text of the unlocked level list that RecyclerLevelAdapter parses with Gson;
     * an empty string means nothing is stored, and the adapter then skips parsing.
     */
    public static String getLevel(Context context) {

        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_LEVEL, "");
    }

    /**
     * Stores the caller's string as given, so callers must pass a JSON array of strings for the
     * adapter to parse it.
     */
    public static void setLevel(Context context, String level) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_LEVEL, level).commit();
    }

    public static String getPageNumber(Context context) {

        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_PAGE_NUMBER, "");
    }

    public static void setPageNumber(Context context, String pageNumber) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_PAGE_NUMBER, pageNumber).commit();
    }

    /**
     * Coins are stored as an int, unlike the string-valued level, page and package entries.
     */
    public static int getCoins(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(PREF_COINS, 0);
    }

    /**
     * The Integer is unboxed for putInt, so passing null throws NullPointerException before
     * anything is written.
     */
    public static void setCoins(Context context, Integer coins) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PREF_COINS, coins).commit();
    }

    public static String getTotalLevels(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_TOTAL_LEVELS, "");
    }

    public static void setTotalLevels(Context context, String levels) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_TOTAL_LEVELS, levels).commit();
    }

    public static boolean isSoundOn(Context context) {

        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_SOUND, true);
    }

    public static void markSoundOn(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_SOUND, value).commit();
    }

    public static boolean isRated(Context context) {

        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_RATE, false);
    }

    public static void markRated(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_RATE, value).commit();
    }


    public static String getPackages(Context context) {

        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_PACKAGES, "");
    }

    public static void setPackages(Context context, String packages) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_PACKAGES, packages).commit();
    }

    public static boolean isMusicOn(Context context) {

        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_MUSIC, true);
    }

    /**
     * Returns the value passed in, not whether commit() succeeded, which lets a caller set and use
     * the new state in one expression.
     */
    public static boolean markMusicOn(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_MUSIC, value).commit();
        return value;
    }


}
