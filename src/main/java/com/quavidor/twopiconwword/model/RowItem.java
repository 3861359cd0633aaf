package com.quavidor.twopiconwword.model;

import android.graphics.Bitmap;

/**
 * One level picture on its way to the cache folder. The bitmap may be null when decoding or
 * downloading failed.
 */
public class RowItem {

    private Bitmap bitmapImage;

    public RowItem(Bitmap bitmapImage) {
        this.bitmapImage = bitmapImage;
    }

    public Bitmap getBitmapImage() {
        return bitmapImage;
    }
}
