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

/**
 * Application that holds the shared HTTP client, the three sound players and the coin and rating
 * settings kept in "myGamePreferences".
 */
public class App extends Application {
   private static final String BASE_URL="";
    private static AsyncHttpClient client = new AsyncHttpClient();

    // HTTP GET Method
    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        // Both get and post put BASE_URL in front, so url must be only the part that follows it.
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

    static MediaPlayer mSound;
    static MediaPlayer mSound1;
    static  MediaPlayer mSound2;
    @Override
    public void onCreate() {
        super.onCreate();
        // The static editor and preferences are set only here, so the Put and Get helpers below
        // work only once the application has been created.
        preferences = getSharedPreferences("myGamePreferences", Context.MODE_PRIVATE);
        prefEditor = preferences.edit();
    }


    /**
     * Looks up the raw resource named by click. The player is created on the first call only, so
     * later calls replay that first clip whatever name is passed.
     */
    public static void play_click(String click, Context c) {
        if(PrefUtils.isSoundOn(c) && c!=null) {
           int soundId = c.getResources().getIdentifier(click, "raw", c.getPackageName());
            // Pausing and then starting resumes a clip that is still playing from its current
            // point instead of starting a second copy.
            if(mSound!=null)
                mSound.pause();
            if(mSound==null)
                mSound=MediaPlayer.create(c, soundId);

            mSound.start();
        }else{
            Log.d("TT","CONTEXT ERROR");
        }
    }

    /**
     * Same steps as play_click but with its own player, so this clip can sound alongside the other
     * two.
     */
    public static void play_no(String click, Context c) {
        if(PrefUtils.isSoundOn(c) && c!=null) {
                int soundId = c.getResources().getIdentifier(click, "raw", c.getPackageName());
                if(mSound1!=null)
                    mSound1.pause();
                if(mSound1==null)
                    mSound1=MediaPlayer.create(c, soundId);

                mSound1.start();
        }else{
                Log.d("TT","CONTEXT ERROR");
        }
    }
    public static void play_applause(String click, Context c) {
        if(PrefUtils.isSoundOn(c) && c!=null) {
                int soundId = c.getResources().getIdentifier(click, "raw", c.getPackageName());
                if(mSound2!=null)
                    mSound2.pause();
                if(mSound2==null)
                    mSound2=MediaPlayer.create(c, soundId);

                mSound2.start();
        }else{
                Log.d("TT","CONTEXT ERROR");
        }
    }

    /**
     * Pauses only the players that are playing. None is released, so the next play call reuses it.
     */
    public static void stop(){
       if(mSound!=null && mSound.isPlaying()){
           mSound.pause();
       }

        if(mSound1!=null&&mSound1.isPlaying()){
            mSound1.pause();
        }

        if(mSound2!=null&&mSound2.isPlaying()){
            mSound2.pause();
        }

    }

    public static void Put_Coin(int coin) {
        prefEditor.putInt("Coin", coin);
        // commit writes to disk synchronously on the calling thread.
        prefEditor.commit();
    }

    public static int Get_Coin() {
        // A fresh install starts with 30 coins.
        return preferences.getInt("Coin", 30);
    }

    public static void put_rate(int coin) {
        prefEditor.putInt("p_rate", coin);
        prefEditor.commit();
    }


    public static int get_rat() {
        return preferences.getInt("p_rate", 0);
    }

    public static void putcancle(int coin1) {
        prefEditor.putInt("cancle", coin1);
        prefEditor.commit();
    }


    public static int getcancle() {
        return preferences.getInt("cancle", 0);
    }

    public static void putRate(int coin) {
        prefEditor.putInt("rate", coin);
        prefEditor.commit();
    }

    public static int getRate() {
        return preferences.getInt("rate", 0);
    }

}
