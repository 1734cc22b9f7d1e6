/*
 * Reads the private dbHelper of the DBTableImpl singleton by reflection, inserts a username and
 * password row into its table, reads the password back by username, and checks the database file
 * name.
 */
package com.evlalia.library.utils.db.impl;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evlalia.library.utils.db.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DBTableImplTest {

    @Test
    public void opensItsDatabaseWithTheUserloginTable() {
        // ReflectionHelpers reads the private field directly, since the helper is not otherwise
        // reachable.
        DBHelper helper = ReflectionHelpers.getField(DBTableImpl.getInstance(RuntimeEnvironment.getApplication()), "dbHelper");
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put(DBTableImpl.USERNAME, "13800000000");
        row.put(DBTableImpl.PASSWORD, "e14fcd72fc01736928c70c08a0328de5");
        db.insert(DBTableImpl.TABLENAME, null, row);

        // The username is bound as a selection argument to the "=?" placeholder instead of being
        // joined into the SQL.
        Cursor cursor = db.query(DBTableImpl.TABLENAME, new String[]{DBTableImpl.PASSWORD},
                DBTableImpl.USERNAME + "=?", new String[]{"13800000000"}, null, null, null);
        // Moves to the single inserted row; without a match, getString would fail.
        cursor.moveToFirst();
        assertEquals("e14fcd72fc01736928c70c08a0328de5", cursor.getString(0));
        assertEquals("userlogin.db", helper.getDatabaseName());
        cursor.close();
    }
}
