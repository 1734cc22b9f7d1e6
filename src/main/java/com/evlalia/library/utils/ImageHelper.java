/*
 * Lazily created single instance that builds and applies a Universal Image Loader configuration.
 * Callers take a builder from getImageLoaderConfiguration, may adjust it, build it, and pass the
 * result to init, which configures the library's shared ImageLoader.
 */
package com.evlalia.library.utils;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

/**
 * Function: Universal Image Loader 初始化配置
 */
public class ImageHelper {

    private static ImageHelper instance;

    public static ImageHelper getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both passed the outer check from creating two instances.
        if (instance == null) {
            synchronized (ImageHelper.class) {
                if (instance == null) {
                    instance = new ImageHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 图片加载配置，磁盘缓存放在 cacheDir
     */
    public ImageLoaderConfiguration.Builder getImageLoaderConfiguration(Context context, String cacheDir) {
        // Sets lowered thread priority, one memory-cached size per image, MD5-named files in an
        // unlimited disk cache under cacheDir, and last-in-first-out order so the newest requests
        // load first.
        return new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCache(new UnlimitedDiskCache(new File(cacheDir)))
                .tasksProcessingOrder(QueueProcessingType.LIFO);
    }

    public void init(ImageLoaderConfiguration config) {
        ImageLoader.getInstance().init(config);
    }
}
