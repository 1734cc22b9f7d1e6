/*
 * Checks that UserCacheUtil reports logged out with an empty id when no user is cached, and that a
 * user cached with setCacheUser is read back from storage after the in-memory copy is cleared.
 */
package com.evlalia.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evlalia.library.base.bean.User;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserCacheUtilTest {

    @Test
    public void cachedUserSurvivesAFreshReadAndDrivesTheLoginState() {
        // Clears the static in-memory user, so the check starts from storage alone.
        UserCacheUtil.currUser = null;
        assertFalse(UserCacheUtil.checkLoginState());
        assertEquals("", UserCacheUtil.getUserId());

        UserCacheUtil.setCacheUser(new Gson().fromJson("{\"user_id\":\"42\"}", User.class));
        UserCacheUtil.currUser = null; // as after a restart: read back from SharedPreferences

        // Both the login state and the id now come from the stored copy, because currUser was
        // cleared.
        assertTrue(UserCacheUtil.checkLoginState());
        assertEquals("42", UserCacheUtil.getUserId());
    }
}
