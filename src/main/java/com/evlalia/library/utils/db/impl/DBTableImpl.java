/*
 * Lazily creates one process-wide instance that owns a DBHelper for userlogin.db. It also exposes
 * string constants for a table name and two column names.
 */
package com.evlalia.library.utils.db.impl;

import android.content.Context;

import com.evlalia.library.utils.db.DBHelper;

public class DBTableImpl {
    private static DBTableImpl userlogininfodao;
    private DBHelper dbHelper = null;

    public static final String TABLENAME = "userlogin";

    public static final String USERNAME = "username";

    public static final String PASSWORD = "password";

    private DBTableImpl(Context context) {
        dbHelper = new DBHelper(context, "userlogin.db", null, 1);
    }

    public static DBTableImpl getInstance(Context context) {
        // Double-checked creation: the inner test stops two threads that both saw null from
        // building two instances. The first call's context is kept and later contexts are ignored.
        if (userlogininfodao == null) {
            synchronized (DBTableImpl.class) {
                if (userlogininfodao == null) {
                    userlogininfodao = new DBTableImpl(context);
                }
            }
        }
        return userlogininfodao;
    }


}
