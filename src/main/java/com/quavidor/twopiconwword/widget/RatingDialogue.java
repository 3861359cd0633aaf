package com.quavidor.twopiconwword.widget;

import android.app.Activity;

/**
 * Created by FourPicActivity just before it shows its own rate dialog. It only keeps the activity
 * that asked for it.
 */
public class RatingDialogue {

    Activity activity;

    public RatingDialogue(Activity activity) {
        this.activity = activity;
    }
}
