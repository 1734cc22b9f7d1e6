/*
 * Static helpers that convert dp to pixels, open the wireless settings screen and locate external
 * storage.
 */
package com.evlalia.library.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;

/**
 * Function: 应用通用工具类
 */
public class AppUtils {

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel: 10dp at density 1.35 is 13.5,
        // plus 0.5 gives 14.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 打开系统网络设置页面
     */
    public static void skipNetworkSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // The new-task flag lets the screen be started from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * SD 卡根目录，未挂载时为空字符串
     */
    public static String getSDPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File sdDir = Environment.getExternalStorageDirectory();
            return sdDir.getAbsolutePath();
        }
        return "";
    }
}
