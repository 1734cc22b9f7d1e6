/*
 * Opens a SQLite database holding one table of user names and passwords, keyed by an autoincrement
 * id.
 */
package com.evlalia.library.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evlalia.library.utils.db.impl.DBTableImpl;

/**
 * Function: 数据库帮助类，创建登录信息表 userlogin
 */
public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + DBTableImpl.TABLENAME + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + DBTableImpl.USERNAME + " TEXT, "
                + DBTableImpl.PASSWORD + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Moving to a higher version discards every stored row and recreates the table empty.
        db.execSQL("DROP TABLE IF EXISTS " + DBTableImpl.TABLENAME);
        onCreate(db);
    }
}
