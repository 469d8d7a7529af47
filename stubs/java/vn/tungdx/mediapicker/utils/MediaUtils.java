// Stand-in for vn.tungdx.mediapicker.utils.MediaUtils (the media picker is not served).
package vn.tungdx.mediapicker.utils;

import android.graphics.BitmapFactory;

public class MediaUtils {

    /** Largest power of two that keeps both decoded sides at least the requested size. */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int halfHeight = options.outHeight / 2;
        int halfWidth = options.outWidth / 2;
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
