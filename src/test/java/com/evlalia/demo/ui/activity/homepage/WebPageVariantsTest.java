/*
 * Covers page classes of the homepage package that differ from the common web page.
 * NewsDetailActivity adds the stored login to URLs on the app's own host. SearchActivity and
 * DetailsActivity fall back to a fixed search page when they have no usable Url. DealActivity and
 * SearchActivity let an appFlag=nodata link load normally and send other links to
 * WebForThreeActivity. open starts a page with title "T" and, unless url is null, that Url extra.
 */
package com.evlalia.demo.ui.activity.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.evlalia.demo.R;
import com.evlalia.demo.api.Url;
import com.evlalia.demo.ui.activity.newfind.WebForThreeActivity;
import com.evlalia.demo.ui.utils.SpUtil1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pages of this package whose loading or routing differs from the shared path.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageVariantsTest {

    private static Activity open(Class<? extends Activity> page, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra("title", "T");
        // A null url leaves the extra out entirely, while "" sends an empty one; the search
        // fallback test uses both.
        return Robolectric.buildActivity(page, url == null ? intent : intent.putExtra("Url", url)).setup().get();
    }

    private static WebView web(Activity activity) {
        return activity.findViewById(R.id.webview);
    }

    @Test
    public void newsDetailAddsTokenAndUserIdOnlyForTheAppsHost() {
        SpUtil1.putString(RuntimeEnvironment.getApplication(), "token", "tk1");
        SpUtil1.putString(RuntimeEnvironment.getApplication(), "user_id", "u7");
        String own = Url.BASEURL + "/html/news.html?appFlag=news_detail&id=3";
        String other = "http://news.other-site.test/a.html?id=3";
        // On the app's host, the stored login is appended after the existing query as
        // &token=tk1&user_id=u7; the other site's URL loads unchanged.
        assertEquals(own + "&token=tk1&user_id=u7", shadowOf(web(open(NewsDetailActivity.class, own))).getLastLoadedUrl());
        Activity news = open(NewsDetailActivity.class, other);
        assertEquals(other, shadowOf(web(news)).getLastLoadedUrl());
        String link = Url.BASEURL + "/html/ipo.html?appFlag=ipo&title=IPO";
        // Even from a news page opened on another site, an app link with appFlag=ipo starts
        // IpoActivity.
        assertTrue(shadowOf(web(news)).getWebViewClient().shouldOverrideUrlLoading(web(news), link));
        assertEquals(IpoActivity.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchAndDetailsFallBackToTheSearchPage() {
        assertEquals(Url.BASEURL + "/html/Click_search.html", shadowOf(web(open(SearchActivity.class, null))).getLastLoadedUrl());
        assertEquals(Url.BASEURL + "/html/Click_search.html", shadowOf(web(open(DetailsActivity.class, ""))).getLastLoadedUrl());
    }

    /** A link without appFlag went to appFlag.equals in DealActivity and stopped the page. */
    @Test
    public void dealAndSearchLoadNodataInPlaceAndRouteOtherLinks() {
        for (Class<? extends Activity> page : new Class[]{DealActivity.class, SearchActivity.class}) {
            Activity activity = open(page, Url.BASEURL + "/html/Todo.html?appFlag=deal");
            WebView webView = web(activity);
            // false lets the WebView load the nodata link itself, and the client starts no screen
            // for it.
            assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                    Url.BASEURL + "/html/Todo.html?appFlag=nodata&page=2"));
            assertNull(shadowOf(activity).getNextStartedActivity());
            // A link without any appFlag is claimed and handed to WebForThreeActivity on both
            // pages.
            assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                    Url.BASEURL + "/html/more.html?id=5"));
            assertEquals(WebForThreeActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
