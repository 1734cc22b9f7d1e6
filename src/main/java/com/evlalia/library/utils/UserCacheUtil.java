/*
 * Holds the logged-in user in a static field, lazily filled from a JSON string that SPUtil reads
 * and Gson parses. setCacheUser writes the user back to that store.
 */
package com.evlalia.library.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evlalia.library.base.bean.Constants;
import com.evlalia.library.base.bean.User;

public class UserCacheUtil {
    public static User currUser;

    public static User getCurrUser(){
        // A missing user is not remembered, so while logged out every call reads the store again.
        if(null==currUser){
            currUser = getCacheUser();
        }
        return currUser;
    }

    public static Boolean checkLoginState(){
        return (null!=getCurrUser());
    }

    public static String getUserId(){
        // This returns an empty string, not null, when no user is cached.
        return null!=getCurrUser()?getCurrUser().getUserId():"";
    }

    /***
     * 取缓存的用户信息
     */
    private static User getCacheUser() {
        String data = SPUtil.get(Constants.SpFileName.USER_INFO, Constants.SpKeyName.USER, null);
        User user = null;
        L.msg("读取当前缓存登录用户信息==》" + data);
        if (!TextUtils.isEmpty(data)) {
            user = new Gson().fromJson(data, User.class);
        }
        return user;
    }

    /**
     * 设置用户信息并缓存
     */
    public static void setCacheUser(User user) {
        String data = new Gson().toJson(user);
        L.msg("缓存当前登录用户信息到本地==》" + data);
        SPUtil.put(Constants.SpFileName.USER_INFO, Constants.SpKeyName.USER, data);
        currUser = user;
    }


}
