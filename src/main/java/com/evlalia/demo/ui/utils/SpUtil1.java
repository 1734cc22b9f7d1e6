package com.evlalia.demo.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The strings the web pages share: token, user_id, city_id and the like.
 */
public class SpUtil1 {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null value removes the key.
     */
    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * "" when the key was never stored, so it can be appended to a URL as it is.
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }
}
