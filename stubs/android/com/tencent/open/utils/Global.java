package com.tencent.open.utils;

import android.content.Context;

/**
 * Stand-in for the QQ SDK's com.tencent.open.utils.Global (the SDK is not served): it keeps the
 * application context that the application hands it with setContext, and getContext gives it back.
 */
public final class Global {

    private static Context context;

    private Global() {
    }

    public static void setContext(Context applicationContext) {
        context = applicationContext;
    }

    public static Context getContext() {
        return context;
    }
}
