/*
 * Reads and writes single values in named private preference files through the context saved by
 * init, and any call before init fails on the null context. put chooses the editor method by the
 * value's runtime type, and get chooses the reader by the default's type. A key must therefore be
 * read with a default of the type it was stored as.
 */
package com.evlalia.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Function: SharedPreferences 工具类，按文件名和 key 存取基本类型与字符串
 * 使用前由 Application 调用 init(Context)
 */
public class SPUtil {

    private static Context mContext;

    /**
     * 由 Application.onCreate 调用，保存应用上下文
     */
    public static void init(Context context) {
        // Keeping the application context means the static field does not hold an Activity alive.
        mContext = context.getApplicationContext();
    }

    private static SharedPreferences getSp(String fileName) {
        return mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * 存值，类型由 value 决定（String、Integer、Boolean、Long、Float）
     */
    public static void put(String fileName, String key, Object value) {
        SharedPreferences.Editor editor = getSp(fileName).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            // Any other type is stored as its toString, so a Double 1.5 becomes "1.5" and can be
            // read back only as a String.
            editor.putString(key, value.toString());
        }
        // apply writes to disk asynchronously and does not report failure.
        editor.apply();
    }

    /**
     * 取值，类型由 defaultValue 决定；defaultValue 为 null 时按字符串读取
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String fileName, String key, T defaultValue) {
        SharedPreferences sp = getSp(fileName);
        Object value;
        if (defaultValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = sp.getFloat(key, (Float) defaultValue);
        } else {
            // With a null default a missing key returns null, and a key stored as a non-string
            // makes getString throw ClassCastException.
            value = sp.getString(key, (String) defaultValue);
        }
        // The cast is unchecked, so a mismatch between T and the stored type shows up at the
        // caller.
        return (T) value;
    }
}
