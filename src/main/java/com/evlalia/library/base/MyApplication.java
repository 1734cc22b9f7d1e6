package com.evlalia.library.base;

import android.app.Application;

import com.evlalia.library.utils.SPUtil;
import com.tencent.open.utils.Global;

/**
 * Function: 基类 APPLICATION, hands the application context to the helpers that need it
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SPUtil.init(this);
        Global.setContext(this);
    }
}
