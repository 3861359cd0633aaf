/*
 * Reads and writes values in the "mypref" SharedPreferences file. The static helpers take a
 * Context and open the file on each call. The constructor instead stores its Context and fills the
 * static preferences and prefEditor that Putlevel_no and Getlevel_no depend on. Every method uses
 * the same file, so a key saved by one method is visible to all the others.
 */
package com.quavidor.twopiconwword;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginPreferenceManager {

    public Context context;
    /**
     * These fields are static, so each new instance replaces them for the whole process. They
     * always point at "mypref".
     */
    static SharedPreferences.Editor prefEditor;
    static SharedPreferences preferences;

    public LoginPreferenceManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        prefEditor = preferences.edit();
    }

    public static void SaveStringData(Context c, String Key, String Value) {

        SharedPreferences settings = c.getSharedPreferences("mypref", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        editor.putString(Key, Value);
        // commit writes synchronously, before the method returns.
        editor.commit();
    }

    public static String GetStringData(Context contx, String key) {

        SharedPreferences settings = contx.getSharedPreferences("mypref",
                Context.MODE_PRIVATE);

        // null is returned for a key that was never saved.
        return settings.getString(key, null);
    }

    public static void SaveIntgData(Context intCtx, String Key, int Value) {

        SharedPreferences sharedPreferences = intCtx.getSharedPreferences("mypref", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writes exactly as SaveIntgerData does; the two differ only in which reader's default a
        // caller pairs them with.
        editor.putInt(Key, Value);
        editor.commit();

    }

    /**
     * Returns 0 for a missing key, while GetIntgerData returns 1 for the same key, so the reader
     * used decides the default.
     */
    public static int GetIntData(Context ctx, String key) {

        SharedPreferences shared = ctx.getSharedPreferences("mypref",
                Context.MODE_PRIVATE);
        return shared.getInt(key, 0);
    }


    public static void SaveIntgerData(Context intCtx, String Key, int Value) {

        SharedPreferences sharedPreferences = intCtx.getSharedPreferences("mypref", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(Key, Value);
        editor.commit();


    }

    public static int GetIntgerData(Context ctx, String key) {

        SharedPreferences shared = ctx.getSharedPreferences("mypref",
                Context.MODE_PRIVATE);
        // Like all getInt calls here, this throws ClassCastException if the key holds a non-int
        // value, such as one saved through SaveStringData.
        return shared.getInt(key, 1);
    }

    /**
     * Unlike the helpers above, this uses the static fields rather than a passed Context, so an
     * instance must have been made first.
     */
    public static void Putlevel_no(int levelNo) {
        prefEditor.putInt("level_no", levelNo);
        prefEditor.commit();
    }

    public static int Getlevel_no() {
        // A player who has never saved a level starts at level 1.
        return preferences.getInt("level_no", 1);
    }
}
