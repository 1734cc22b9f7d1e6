/*
 * Checks that CityReportActivity loads a default city, reloads its WebView for a city picked from
 * the pop-up, and that a later instance starts from the picked city.
 */
package com.evlalia.demo.ui.activity.homepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlalia.demo.R;
import com.evlalia.demo.api.Url;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The city pop-up picks the city; it is kept and the report loads with its cityId.
 */
@RunWith(RobolectricTestRunner.class)
public class CityReportActivityTest {
    private static final String PAGE = Url.BASEURL + "/html/CityReport.html?cityId=";

    @Test
    public void pickedCityIsKeptAndLoadedAgainAfterARestart() {
        ActivityController<CityReportActivity> controller = Robolectric.buildActivity(CityReportActivity.class).setup();
        CityReportActivity activity = controller.get();
        WebView webView = activity.findViewById(R.id.city_report_webview);
        // With nothing picked yet, the report loads the starting cityId 320100.
        assertEquals(PAGE + "320100", shadowOf(webView).getLastLoadedUrl());

        activity.findViewById(R.id.city_report_ll_drop_down).performClick();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Row 1 of the pop-up is 苏州 with cityId 320500; the picked name and the WebView's URL both
        // change at once.
        list.performItemClick(null, 1, 1);
        assertEquals("苏州", ((TextView) activity.findViewById(R.id.city_report_tv_city_name)).getText().toString());
        assertEquals(PAGE + "320500", shadowOf(webView).getLastLoadedUrl());
        controller.pause().stop().destroy();

        // A new instance built after destroy starts on 苏州 and 320500, so the choice outlives the
        // activity.
        CityReportActivity again = Robolectric.buildActivity(CityReportActivity.class).setup().get();
        assertEquals("苏州", ((TextView) again.findViewById(R.id.city_report_tv_city_name)).getText().toString());
        assertEquals(PAGE + "320500", shadowOf((WebView) again.findViewById(R.id.city_report_webview)).getLastLoadedUrl());
    }
}
