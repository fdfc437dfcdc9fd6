/*
 * Scales bitmaps and saves them as PNG files.
 */
package com.pritaro.romancesteward.Utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    public static Bitmap resizeImage(Bitmap bitmap, int width, int height) {
        // Filtering smooths the scaled pixels; width and height must be above zero.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Writes the bitmap as PNG, creating the folder when needed.
     */
    public static boolean bmpToPng(Bitmap bitmap, File file) throws IOException {
        // The file must have a parent folder. If mkdirs fails, the error shows up as the stream's
        // IOException.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
