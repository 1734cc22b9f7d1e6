/*
 * Logs debug messages under one tag, with null logged as "null".
 */
package com.evlalia.library.utils;

import android.util.Log;

/**
 * Function: 日志工具类
 */
public class L {

    private static final String TAG = "evlalia";

    public static void msg(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
