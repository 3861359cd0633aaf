package com.quavidor.twopiconwword.util;

import android.content.Context;

import com.quavidor.twopiconwword.App;

/**
 * Sound-effect control for the game screens. The players themselves live in App.
 */
public class Music_Manager {

    Context context;

    public Music_Manager(Context context) {
        this.context = context;
    }

    /**
     * Called as a level is solved, right before the applause: pauses the sound effects that are
     * still playing, so the applause is heard alone.
     */
    public static void GameOver() {
        App.stop();
    }
}
