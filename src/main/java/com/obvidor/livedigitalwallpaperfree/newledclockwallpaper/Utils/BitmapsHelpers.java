package com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Utils;

import android.graphics.Bitmap;

/**
 * Holds the chosen background bitmap. The pickers put it here and MyService draws it.
 */
public class BitmapsHelpers {

    private static BitmapsHelpers instance;
    private Bitmap bitmap;

    /**
     * Created on first call; every caller then shares the same bitmap.
     */
    public static BitmapsHelpers getInstance() {
        if (null == instance) {
            instance = new BitmapsHelpers();
        }
        return instance;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
