/*
 * Runs the login round trip across two activities in one test. MainActivity's mine tab routes the
 * login link, MyLoginActivity is built from the intent that routing started, and its goBack link
 * is then checked for what it stores, posts and reloads. tearDown clears sticky events and
 * destroys the main activity, since both would otherwise carry over to later tests.
 */
package com.evlalia.demo.ui.activity.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evlalia.demo.R;
import com.evlalia.demo.api.Url;
import com.evlalia.demo.event.UpdateTakenBean;
import com.evlalia.demo.ui.activity.MainActivity;
import com.evlalia.demo.ui.utils.SpUtil1;
import com.evlalia.library.base.bean.Constants;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The mine tab's login link opens MyLoginActivity; its goBack link stores token and user_id,
 * posts a sticky UpdateTakenBean, closes the page, and the mine tab reloads with the new token.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLoginActivityTest {
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        // The default EventBus is one per process, so without this the sticky UpdateTakenBean
        // would still be there for the next test.
        EventBus.getDefault().removeAllStickyEvents();
        controller.pause().stop().destroy();
    }

    @Test
    public void goBackStoresTokenAndUserIdAndMineTabReloads() {
        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Idling after setup and again after the tab click lets pending fragment work finish, so
        // the fragment tagged "message" and its WebView exist.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.app_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebView mine = (WebView) main.getSupportFragmentManager().findFragmentByTag("message")
                .getView().findViewById(R.id.webview);

        String login = Url.BASEURL + "/html/Login.html?title=%E7%99%BB%E5%BD%95&appFlag=login";
        // The login link's title is percent-encoded; the started page receives it decoded as 登录.
        shadowOf(mine).getWebViewClient().shouldOverrideUrlLoading(mine, login);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MyLoginActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("登录", open.getStringExtra("title"));

        MyLoginActivity page = Robolectric.buildActivity(MyLoginActivity.class, open).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webview);
        // MyLoginActivity loads the same link it was started for.
        assertEquals(login, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, Url.BASEURL + "/html/Login.html?appFlag=goBack&token=T9&user_id=U9");

        // The token and user_id from goBack go to SpUtil1's store and also to the SETTING
        // preferences file, read here as one "T9 U9" string.
        assertEquals("T9", SpUtil1.getString(app, "token"));
        assertEquals("U9", SpUtil1.getString(app, "user_id"));
        SharedPreferences setting = app.getSharedPreferences(Constants.SpFileName.SETTING, 0);
        assertEquals("T9 U9", setting.getString("token", "") + " " + setting.getString("user_id", ""));
        assertTrue(EventBus.getDefault().getStickyEvent(UpdateTakenBean.class).isFalg());
        assertTrue(page.isFinishing());
        // The mine tab's WebView, still held from before, now shows the personal-center page with
        // the new token and user_id.
        assertEquals(Url.BASEURL + "/html/Person_center_login.html?token=T9&user_id=U9",
                shadowOf(mine).getLastLoadedUrl());
    }
}
