/*
 * Checks how the company web pages route links in their WebViewClient. A link whose appFlag
 * matches the page's own is loaded in the same WebView, other links start another screen, and the
 * tracking page and its feedback page pass a reload between them. open builds a set-up controller
 * from a title and a Url, and loadsInPlace asserts the in-place case for any such page.
 */
package com.evlalia.demo.ui.activity.compaytraces;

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
import com.evlalia.demo.event.RefreshBean;
import com.evlalia.demo.ui.activity.newfind.WebForThreeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The company pages that keep links of their own appFlag in place.
 */
@RunWith(RobolectricTestRunner.class)
public class CompayTracesPagesTest {

    /**
     * Every page here reads its address from the "Url" extra. The controller is returned so that a
     * test can drive the page through pause, stop and destroy.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> page, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra("title", "T").putExtra("Url", url);
        return Robolectric.buildActivity(page, intent).setup();
    }

    /** Loads link through the page's client: true, in place, and no page started. */
    private static void loadsInPlace(Activity activity, String link) {
        WebView webView = activity.findViewById(R.id.webview);
        // true means the client handled the link. The last loaded URL and the empty start queue
        // show that it did so by loading the link here rather than opening a screen.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        assertEquals(link, shadowOf(webView).getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void compWebDetailsKeepsLinksOfItsOwnFlag() {
        Activity details = open(CompWebDetailsActivity.class,
                Url.BASEURL + "/html/enterprise_details.html?appFlag=enterprise_details&custno=A1").get();
        // The same appFlag with other parameters (custno=A2, tab=2) stays in the page.
        loadsInPlace(details, Url.BASEURL + "/html/enterprise_details.html?appFlag=enterprise_details&custno=A2&tab=2");

        // a page opened without appFlag keeps no link in place
        details = open(CompWebDetailsActivity.class, Url.BASEURL + "/html/enterprise_details.html?custno=A1").get();
        WebView webView = details.findViewById(R.id.webview);
        // The client still claims the link, but hands it to WebForThreeActivity.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, Url.BASEURL + "/html/a.html?custno=A2"));
        assertEquals(WebForThreeActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void trackingFeedbackPageGoBackReloadsTracking() {
        String url = Url.BASEURL + "/html/tracking.html?appFlag=enterprise_tracking&customerno=C1&comname=%E6%B5%8B%E8%AF%95";
        ActivityController<enterpriseTrackingActivity> controller = open(enterpriseTrackingActivity.class, url);
        enterpriseTrackingActivity activity = controller.get();
        // The toolbar button opens the feedback page. Its Url is built from the tracking page's
        // customerno and comname, with comname arriving decoded as 测试.
        activity.findViewById(R.id.toolbar_right_next).performClick();
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedBackSubmitActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("反馈申请", feedback.getStringExtra("title"));
        assertEquals(Url.BASEURL + "/html/application.html?appFlag=application&title=反馈申请&add=1&customerno=C1&comname=测试",
                feedback.getStringExtra("Url"));

        String link = Url.BASEURL + "/html/tracking.html?appFlag=enterprise_tracking&page=2";
        loadsInPlace(activity, link);
        WebView webView = activity.findViewById(R.id.webview);
        // A RefreshBean posted on the default bus leaves the tracking page on the link it last
        // loaded.
        EventBus.getDefault().post(new RefreshBean());
        assertEquals(link, shadowOf(webView).getLastLoadedUrl());

        // The feedback page's goBack link closes it, and the tracking page loads its page again.
        FeedBackSubmitActivity page = Robolectric.buildActivity(FeedBackSubmitActivity.class, feedback).setup().get();
        WebView pageWeb = page.findViewById(R.id.webview);
        assertTrue(shadowOf(pageWeb).getWebViewClient().shouldOverrideUrlLoading(pageWeb,
                Url.BASEURL + "/html/application.html?appFlag=goBack&title=反馈申请"));
        assertTrue(page.isFinishing());
        // The reload goes back to the URL the tracking page was opened with, not the page-2 link.
        // The tracking activity is still alive at this point and is destroyed only afterwards.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        controller.pause().stop().destroy();
        // Destroying the page must unregister it from the default bus, which lasts for the whole
        // process and would otherwise keep holding the activity.
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }
}
