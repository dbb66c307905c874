/*
 * Decodes an image file in two passes: a bounds-only pass reads the pixel size, then a
 * power-of-two sample size is picked and the second pass decodes the reduced bitmap.
 */
package com.draviren.smartjobcard.Manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a photo scaled down so that neither side is longer than MAX_SIDE pixels.
 */
public class BitmapCompressor {

    private static final int MAX_SIDE = 1024;
    private static BitmapCompressor instance;

    public static BitmapCompressor getInstance() {
        if (instance == null) {
            instance = new BitmapCompressor();
        }
        return instance;
    }

    public Bitmap getCompressedBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int sampleSize = 1;
        // Doubles until both sides fit. A 1600x1200 photo stops at 2 and decodes to 800x600, while
        // a 1024x1024 one keeps 1.
        while (options.outWidth / sampleSize > MAX_SIDE || options.outHeight / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
