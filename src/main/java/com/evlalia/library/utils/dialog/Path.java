/*
 * Fixed folder paths under the directory AppUtils.getSDPath returns, computed once when the class
 * loads. They hold cached images, error logs, code images, APK files and hotfix files.
 */
package com.evlalia.library.utils.dialog;

import com.evlalia.library.utils.AppUtils;

public class Path {

    /** 缓存的图片地址路径 */
    public static final String IMAGE_CACHE_PATH = AppUtils.getSDPath()
            + "/com.liebao.merchantcenter/image/";

    /** 开发时的错误日志路径 */
    public static final String ERROR_LOG_PATH = AppUtils.getSDPath()
            + "/com.liebao.merchantcenter/error_log/";

    public static final String CODE_IMAGE = AppUtils.getSDPath()
            + "/com.liebao.merchantcenter/LB_CODE_IMAGE/";

    public static final String FLS_APK_PATH = AppUtils.getSDPath()+ "/com.liebao.merchantcenter/apk/";

    public static final String HOTFIX_PATH = AppUtils.getSDPath() + "/com.liebao.merchantcenter/hotfix/";

}
