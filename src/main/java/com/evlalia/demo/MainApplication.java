/*
 * Runs the base application setup first, then configures the shared image loader with a disk cache
 * at the app's image cache path.
 */
package com.evlalia.demo;

import com.evlalia.library.base.MyApplication;
import com.evlalia.library.base.bean.Constants;
import com.evlalia.library.utils.ImageHelper;

public class MainApplication extends MyApplication {
    public static final int SDK_PAY_FLAG = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        ImageHelper.getInstance().init(ImageHelper
                .getInstance().getImageLoaderConfiguration(this, Constants.Path.APP_IMAGE_CACHE_PATH).build());
    }
}
