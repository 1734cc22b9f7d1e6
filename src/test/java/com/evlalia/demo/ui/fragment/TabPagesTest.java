/*
 * Builds MainActivity with token "tk1" and user id "u7" already stored, then checks the URL that
 * each tab's WebView loads. tab() clicks a bottom-bar button, runs the looper and looks the
 * fragment up by tag. loaded() reads the last URL from the WebView's shadow, and next() takes the
 * next started activity off the application. Each test also covers the search buttons or the
 * reloads on EventBus events.
 */
package com.evlalia.demo.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.evlalia.demo.R;
import com.evlalia.demo.api.Url;
import com.evlalia.demo.event.RefreshBean;
import com.evlalia.demo.event.UpdateTakenBean;
import com.evlalia.demo.ui.activity.MainActivity;
import com.evlalia.demo.ui.activity.homepage.CityReportActivity;
import com.evlalia.demo.ui.activity.homepage.SearchActivity;
import com.evlalia.demo.ui.utils.DialogActivity;
import com.evlalia.demo.ui.utils.SpUtil1;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Each web tab, hosted by MainActivity, loads its page with the stored token.
 */
@RunWith(RobolectricTestRunner.class)
public class TabPagesTest {
    private Application app;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Stored before the activity is built, because the home tab loads its page during setup.
        SpUtil1.putString(app, "token", "tk1");
        SpUtil1.putString(app, "user_id", "u7");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        // ButterKnife's static click guard is re-enabled by a posted runnable; MineFragment
        // leaves EventBus in onDestroyView.
        idle();
        // Runs last so the posted work is handled before the activity goes through pause, stop and
        // destroy, and its fragments leave EventBus.
        controller.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private <F> F tab(int id, String tag) {
        main.findViewById(id).performClick();
        idle();
        return (F) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String loaded(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void homeTabLoadsIndexShowsProgressAndOpensSearchAndCity() {
        // The home fragment already exists after setup under the tag "home"; no click is needed.
        HomePageFragment home = (HomePageFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        String url = Url.BASEURL + "/html/Index.html?token=tk1";
        assertEquals(url, loaded(home.webview));
        DialogActivity progress = (DialogActivity) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Robolectric loads no pages, so the page-finished callback is invoked by hand; that
        // callback hides the progress dialog.
        shadowOf(home.webview).getWebViewClient().onPageFinished(home.webview, url);
        assertFalse(progress.isShowing());

        home.searchFl.performClick();
        Intent search = next();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("搜索企业", search.getStringExtra("title"));
        // Runs the posted runnable that re-enables ButterKnife's click guard; without it, the
        // second click is ignored.
        idle();
        main.findViewById(R.id.search_fl1).performClick();
        assertEquals(CityReportActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void consultationTabLoadsItsPageAndSearchRoutesSearchMessage() {
        // The publish button shows the consultation page under the tag "publish".
        LuLuZhuanFragment page = tab(R.id.app_publish, "publish");
        assertEquals(Url.BASEURL + "/html/Town_house_consultation.html?token=tk1", loaded(page.webview));
        page.zixunSearch.performClick();
        Intent search = next();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("资讯搜索", search.getStringExtra("title"));
        assertEquals(Url.BASEURL + "/html/search_message.html?appFlag=search_message&title=资讯搜索",
                search.getStringExtra("Url"));
    }

    @Test
    public void findTabLoadsItsPageAndSearchIconOpensSearch() {
        IMFragment page = tab(R.id.app_service, "services");
        assertEquals(Url.BASEURL + "/html/Find.html?token=tk1", loaded(page.webview));
        page.searchF3.performClick();
        Intent search = next();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("搜索企业", search.getStringExtra("title"));
    }

    @Test
    public void mineTabLoadsWithTokenAndUserIdAndReloadsOnEvents() {
        MineFragment page = tab(R.id.app_message, "message");
        String base = Url.BASEURL + "/html/Person_center_login.html?token=";
        assertEquals(base + "tk1&user_id=u7", loaded(page.webview));
        // the view is made again, as when back from the back stack
        main.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(page).commitNow();

        // The token changes only in storage; the page takes it up when an UpdateTakenBean with its
        // flag set is posted.
        SpUtil1.putString(app, "token", "tk2");
        UpdateTakenBean updated = new UpdateTakenBean();
        updated.setFalg(true);
        EventBus.getDefault().post(updated);
        assertEquals(base + "tk2&user_id=u7", loaded(page.webview));

        SpUtil1.putString(app, "user_id", "u8");
        // A RefreshBean with its flag left unset; the user id "u8" stored just before must not
        // reach the page yet.
        EventBus.getDefault().post(new RefreshBean());
        assertEquals("an unset flag reloads nothing", base + "tk2&user_id=u7", loaded(page.webview));
        RefreshBean refresh = new RefreshBean();
        refresh.setFlag(true);
        EventBus.getDefault().post(refresh);
        // With the flag set, the page reloads with the current user id "u8" and keeps token "tk2".
        assertEquals(base + "tk2&user_id=u8", loaded(page.webview));
    }
}
