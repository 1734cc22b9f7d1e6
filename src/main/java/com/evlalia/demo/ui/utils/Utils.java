/*
 * Saves a bitmap as a PNG file in the image cache directory and formats doubles to a fixed number
 * of decimal places.
 */
package com.evlalia.demo.ui.utils;

import android.graphics.Bitmap;

import com.evlalia.library.base.bean.Constants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public class Utils {

    public static String saveLocalImage(Bitmap bmp, String name) {
        File appDir = new File(Constants.Path.APP_IMAGE_CACHE_PATH);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File file = new File(appDir, name);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            // The bitmap is recycled right after compressing, so the caller must not draw or reuse
            // it once this returns.
            if (!bmp.isRecycled()) {
                bmp.recycle();
            }
            return file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // If the file cannot be opened, an empty path is returned instead of null.
            return "";
        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String decimalValueOf(double value){
        // Rounds to two decimals using default locale symbols, e.g. 3.14159 gives "3.14" and 0.5
        // gives "0.50".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value);
    }

    public static String decimaloValueOf(double value){
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(value);
    }

}
