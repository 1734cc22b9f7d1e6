/*
 * The first test passes each appFlag in a table to JumpActivityUtil.judge, using the application
 * context and no WebView. For each one it checks the started activity class, the title and Url
 * extras, and the NEW_TASK bit. An unknown flag and a null flag both start WebForThreeActivity.
 * The second test checks that "nodata" loads the URL into the given WebView and starts nothing. It
 * also checks that a jump from an Activity context leaves NEW_TASK unset.
 */
package com.evlalia.demo.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.evlalia.demo.api.Url;
import com.evlalia.demo.ui.activity.compayfeedback.EnterpriseProblemActivity;
import com.evlalia.demo.ui.activity.compayfeedback.ProblemSubmitsActivity;
import com.evlalia.demo.ui.activity.compaytraces.CompWebDetailsActivity;
import com.evlalia.demo.ui.activity.compaytraces.FeedBackSubmitActivity;
import com.evlalia.demo.ui.activity.compaytraces.enterpriseTrackingActivity;
import com.evlalia.demo.ui.activity.homepage.*;
import com.evlalia.demo.ui.activity.newfind.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * judge opens the page each appFlag names, with title and Url.
 */
@RunWith(RobolectricTestRunner.class)
public class JumpActivityUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyFlagOpensItsPageAndUnknownFallsBack() {
        // Each row pairs an appFlag with the activity it must start; the last two rows cover an
        // unknown flag and null.
        Object[][] table = {
                {"login", MyLoginActivity.class}, {"deal", DealActivity.class}, {"set", LogoutActivity.class},
                {"all_state", EnterpriseProblemActivity.class}, {"search_message", SearchActivity.class},
                {"application", FeedBackSubmitActivity.class},
                {"enterprise_details", DetailEnterprisesActivity.class}, {"news_detail", NewsDetailActivity.class},
                {"ipo", IpoActivity.class}, {"overseas", OverseasActivity.class}, {"details", DetailsActivity.class},
                {"city_map", CityMapActivity.class}, {"city_report", CityReportActivity.class},
                {"web_three", WebForThreeActivity.class}, {"just_title", JustTitlesActivity.class},
                {"no_top_bar", NoTopBarBackActivity.class}, {"enterprise_search", EnterprisesSearchActivity.class},
                {"issuance_financing", IssuanceFinancingActivity.class}, {"four_listed", FourListedEnterActivity.class},
                {"sponsor_agencies", SponsorAgenciesActivity.class}, {"problem_submit", ProblemSubmitsActivity.class},
                {"comp_details", CompWebDetailsActivity.class}, {"enterprise_tracking", enterpriseTrackingActivity.class},
                {"no_such_flag", WebForThreeActivity.class}, {null, WebForThreeActivity.class}};
        for (Object[] row : table) {
            // For the null row, string concatenation writes "null", giving "?appFlag=null".
            String url = Url.BASEURL + "/html/p.html?appFlag=" + row[0];
            // The application context is not an Activity: the page needs a new task.
            JumpActivityUtil.judge(null, app, (String) row[0], "T" + row[0], url);
            Intent intent = shadowOf(app).getNextStartedActivity();
            // The message names the failing flag; String.valueOf prints "null" for the null row.
            assertEquals(String.valueOf(row[0]), ((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
            assertEquals("T" + row[0], intent.getStringExtra("title"));
            assertEquals(url, intent.getStringExtra("Url"));
            // The mask keeps only the NEW_TASK bit, so other flags on the intent do not affect the
            // check.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    @Test
    public void nodataLoadsInPlaceAndAnActivityStartsInItsTask() {
        Intent open = new Intent(app, WebForThreeActivity.class).putExtra("Url", Url.BASEURL + "/html/a.html");
        // A real activity is built with a Url extra, so it can serve as the Context and hold the
        // WebView.
        WebForThreeActivity page = Robolectric.buildActivity(WebForThreeActivity.class, open).setup().get();
        WebView web = new WebView(page);
        String url = Url.BASEURL + "/html/list.html?appFlag=nodata&page=2";
        JumpActivityUtil.judge(web, page, "nodata", "", url);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The URL went to the WebView, and no activity was queued on the application.
        assertNull(shadowOf(app).getNextStartedActivity());

        JumpActivityUtil.judge(web, page, "deal", "待办", url);
        // The intent is read from the activity's shadow, because the activity was the context used
        // to start it.
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(DealActivity.class.getName(), intent.getComponent().getClassName());
        // A result of 0 means the NEW_TASK bit is clear.
        assertEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
