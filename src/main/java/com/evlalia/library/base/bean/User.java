package com.evlalia.library.base.bean;

/**
 * Function: 当前登录用户，由 UserCacheUtil 以 JSON 缓存
 */
public class User {

    private String user_id;

    public String getUserId() {
        return user_id;
    }
}
