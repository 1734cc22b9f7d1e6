/*
 * Opens each web activity in turn with the same title and url extras and checks what they share.
 * The WebView must load the given url, the toolbar title must show the extra, links must be routed
 * to new activities and the back area must finish the page. Link routing is tested by calling the
 * WebViewClient's shouldOverrideUrlLoading directly and reading the next started intent from the
 * activity's shadow. Each activity is destroyed before the next one is built.
 */
package com.evlalia.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.evlalia.demo.R;
import com.evlalia.demo.api.Url;
import com.evlalia.demo.ui.activity.compayfeedback.EnterpriseProblemActivity;
import com.evlalia.demo.ui.activity.compayfeedback.ProblemSubmitsActivity;
import com.evlalia.demo.ui.activity.compaytraces.CompWebDetailsActivity;
import com.evlalia.demo.ui.activity.compaytraces.FeedBackSubmitActivity;
import com.evlalia.demo.ui.activity.compaytraces.enterpriseTrackingActivity;
import com.evlalia.demo.ui.activity.homepage.CityMapActivity;
import com.evlalia.demo.ui.activity.homepage.DealActivity;
import com.evlalia.demo.ui.activity.homepage.DetailsActivity;
import com.evlalia.demo.ui.activity.homepage.IpoActivity;
import com.evlalia.demo.ui.activity.homepage.LogoutActivity;
import com.evlalia.demo.ui.activity.homepage.OverseasActivity;
import com.evlalia.demo.ui.activity.homepage.SearchActivity;
import com.evlalia.demo.ui.activity.newfind.DetailEnterprisesActivity;
import com.evlalia.demo.ui.activity.newfind.EnterprisesSearchActivity;
import com.evlalia.demo.ui.activity.newfind.IssuanceFinancingActivity;
import com.evlalia.demo.ui.activity.newfind.JustTitlesActivity;
import com.evlalia.demo.ui.activity.newfind.NoTopBarBackActivity;
import com.evlalia.demo.ui.activity.newfind.WebForThreeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web pages that share one path (NewsDetailActivity, which adds the login, is tested beside it).
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void everyPageLoadsItsUrlAndRoutesALink() {
        // Each class here must be an Activity, because the loop casts every one for buildActivity.
        Class<?>[] pages = {SearchActivity.class, DealActivity.class, IpoActivity.class, OverseasActivity.class,
                DetailsActivity.class, CityMapActivity.class, LogoutActivity.class, JustTitlesActivity.class,
                NoTopBarBackActivity.class, EnterprisesSearchActivity.class, IssuanceFinancingActivity.class,
                DetailEnterprisesActivity.class, FeedBackSubmitActivity.class, EnterpriseProblemActivity.class,
                ProblemSubmitsActivity.class, CompWebDetailsActivity.class, enterpriseTrackingActivity.class,
                WebForThreeActivity.class};
        String url = Url.BASEURL + "/html/page.html?appFlag=page&title=T";
        // The title query value is percent-encoded; the routed intent must carry it decoded as 待办,
        // and the whole link as Url.
        String link = Url.BASEURL + "/html/deal.html?appFlag=deal&title=%E5%BE%85%E5%8A%9E";
        for (Class<?> page : pages) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), page)
                    .putExtra("title", "标题").putExtra("Url", url);
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity((Class<? extends Activity>) page, intent).setup();
            Activity activity = controller.get();
            WebView webView = activity.findViewById(R.id.webview);
            ShadowWebView web = shadowOf(webView);
            // The page name is the assertion message, so a failure says which activity it was.
            assertEquals(page.getSimpleName(), url, web.getLastLoadedUrl());
            TextView title = activity.findViewById(R.id.toolbar_intenttitle);
            // Pages without a toolbar_intenttitle view skip the title check.
            if (title != null) {
                assertEquals(page.getSimpleName(), "标题", title.getText().toString());
            }
            if (page != WebForThreeActivity.class) { // the plain page routes nothing
                // true means the page handled the link itself instead of letting the WebView load
                // it; this link must start DealActivity.
                assertTrue(page.getSimpleName(), web.getWebViewClient().shouldOverrideUrlLoading(webView, link));
                Intent next = shadowOf(activity).getNextStartedActivity();
                assertEquals(page.getSimpleName(), DealActivity.class.getName(), next.getComponent().getClassName());
                assertEquals("待办", next.getStringExtra("title"));
                assertEquals(link, next.getStringExtra("Url"));
                // a link without a query takes nothing from the one before
                String plain = Url.BASEURL + "/html/plain.html";
                // A link with no query must open WebForThreeActivity with no title extra.
                assertTrue(page.getSimpleName(), web.getWebViewClient().shouldOverrideUrlLoading(webView, plain));
                next = shadowOf(activity).getNextStartedActivity();
                assertEquals(page.getSimpleName(), WebForThreeActivity.class.getName(), next.getComponent().getClassName());
                assertNull(next.getStringExtra("title"));
            }
            if (page != DetailsActivity.class) { // the one page without a title bar
                // back_ll must finish the activity.
                activity.findViewById(R.id.back_ll).performClick();
                assertTrue(page.getSimpleName(), activity.isFinishing());
            }
            // Runs the teardown callbacks before the next page is built.
            controller.pause().stop().destroy();
        }
    }
}
