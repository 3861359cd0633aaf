/*
 * Process-wide state kept in static fields and used by the rest of the app. It holds one shared
 * HTTP client behind get and post, a "myGamePreferences" store with its editor, and three
 * MediaPlayer slots for the click, "no" and applause effects. The store and editor are assigned
 * only in onCreate, which Android runs before any activity starts. Calling the coin and rate
 * accessors any earlier dereferences null. The sound players are made lazily by the play methods,
 * paused together by stop, and never released.
 */
package com.quavidor.twopiconwword;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.util.Log;

import com.quavidor.twopiconwword.util.PrefUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class App extends Application {
   /**
    * Both get and post build the address as BASE_URL followed by the caller's url; get
    * concatenates inline and post goes through getAbsoluteUrl, with the same result.
    */
   private static final String BASE_URL="";
    /**
     * A single client serves every request made through App, so its settings apply to all of them.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    // HTTP GET Method
    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(BASE_URL+url, params, responseHandler);
    }

    // HTTP POST Method
    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(getAbsoluteUrl(url), params, responseHandler);
    }

    private static String getAbsoluteUrl(String relativeUrl) {
        return BASE_URL + relativeUrl;
    }
    static SharedPreferences.Editor prefEditor;
    static SharedPreferences preferences;

    static MediaPlayer mClickSound;
    static MediaPlayer mNoSound;
    static  MediaPlayer mApplauseSound;
    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences("myGamePreferences", Context.MODE_PRIVATE);
        prefEditor = preferences.edit();
    }


    /**
     * Looks up the raw resource named by sound. The player is created on the first call only, so
     * later calls replay that first clip whatever name is passed.
     */
    public static void play_click(String sound, Context c) {
        // Both "sound off" and "no context" reach the else branch, so the same "CONTEXT ERROR"
        // message is logged in either case.
        if(PrefUtils.isSoundOn(c) && c!=null) {
           int soundId = c.getResources().getIdentifier(sound, "raw", c.getPackageName());
            // A clip still playing is paused, and start then resumes it from that position rather
            // than restarting it.
            if(mClickSound!=null)
                mClickSound.pause();
            if(mClickSound==null)
                mClickSound=MediaPlayer.create(c, soundId);

            mClickSound.start();
        }else{
            Log.d("TT","CONTEXT ERROR");
        }
    }

    /**
     * Works the same way as play_click but keeps its own player, so the three effects never take
     * over each other's MediaPlayer.
     */
    public static void play_no(String sound, Context c) {
        if(PrefUtils.isSoundOn(c) && c!=null) {
                int soundId = c.getResources().getIdentifier(sound, "raw", c.getPackageName());
                if(mNoSound!=null)
                    mNoSound.pause();
                if(mNoSound==null)
                    mNoSound=MediaPlayer.create(c, soundId);

                mNoSound.start();
        }else{
                Log.d("TT","CONTEXT ERROR");
        }
    }
    public static void play_applause(String sound, Context c) {
        if(PrefUtils.isSoundOn(c) && c!=null) {
                int soundId = c.getResources().getIdentifier(sound, "raw", c.getPackageName());
                if(mApplauseSound!=null)
                    mApplauseSound.pause();
                if(mApplauseSound==null)
                    mApplauseSound=MediaPlayer.create(c, soundId);

                mApplauseSound.start();
        }else{
                Log.d("TT","CONTEXT ERROR");
        }
    }

    /**
     * Only players that are currently playing are paused. None are released, so a later play call
     * resumes the same clip.
     */
    public static void stop(){
       if(mClickSound!=null && mClickSound.isPlaying()){
           mClickSound.pause();
       }

        if(mNoSound!=null&&mNoSound.isPlaying()){
            mNoSound.pause();
        }

        if(mApplauseSound!=null&&mApplauseSound.isPlaying()){
            mApplauseSound.pause();
        }

    }

    /**
     * commit writes synchronously, so the value is on disk before this returns.
     */
    public static void Put_Coin(int coin) {
        prefEditor.putInt("Coin", coin);
        prefEditor.commit();
    }

    public static int Get_Coin() {
        // A store that has never saved a coin value reports 30.
        return preferences.getInt("Coin", 30);
    }

    /**
     * "p_rate" is a separate key from the "rate" used by putRate/getRate. A value written through
     * one pair cannot be read through the other.
     */
    public static void put_rate(int rate) {
        prefEditor.putInt("p_rate", rate);
        prefEditor.commit();
    }


    public static int get_rat() {
        return preferences.getInt("p_rate", 0);
    }

    /**
     * Stored under the key "cancle" and read back with a default of 0.
     */
    public static void putcancle(int cancle) {
        prefEditor.putInt("cancle", cancle);
        prefEditor.commit();
    }


    public static int getcancle() {
        return preferences.getInt("cancle", 0);
    }

    public static void putRate(int rate) {
        prefEditor.putInt("rate", rate);
        prefEditor.commit();
    }

    public static int getRate() {
        return preferences.getInt("rate", 0);
    }

}
