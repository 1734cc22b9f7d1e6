/*
 * Checks that FourListedEnterActivity adds a cityId to its Url, taken from the stored city_id or
 * from a city picked in the toolbar pop-up, and that the toolbar shows the matching city name.
 */
package com.evlalia.demo.ui.activity.newfind;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlalia.demo.R;
import com.evlalia.demo.api.Url;
import com.evlalia.demo.ui.utils.SpUtil1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The listed companies load for the stored city_id and again for a picked city.
 */
@RunWith(RobolectricTestRunner.class)
public class FourListedEnterActivityTest {

    /**
     * The URL already has a query, so the city is appended as &cityId=.
     */
    private static final String URL = Url.BASEURL + "/html/listed.html?appFlag=four_listed&title=T";

    private static FourListedEnterActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FourListedEnterActivity.class)
                .putExtra("title", "上市企业").putExtra("Url", URL);
        return Robolectric.buildActivity(FourListedEnterActivity.class, intent).setup().get();
    }

    @Test
    public void withNoStoredCityLoadsNanjing() {
        FourListedEnterActivity activity = open();
        // With no city_id stored, the toolbar shows 南京 and the page loads cityId 320100.
        // Robolectric gives each test fresh preferences, so the other test's stored value never
        // reaches this one.
        assertEquals("南京", ((TextView) activity.findViewById(R.id.toolbar_right_next)).getText().toString());
        assertEquals(URL + "&cityId=320100", shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void loadsTheStoredCityThenThePickedOne() {
        // A stored city_id of 320500 is shown by its name, 苏州, from the start.
        SpUtil1.putString(RuntimeEnvironment.getApplication(), "city_id", "320500");
        FourListedEnterActivity activity = open();
        TextView city = activity.findViewById(R.id.toolbar_right_next);
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("苏州", city.getText().toString());
        assertEquals(URL + "&cityId=320500", shadowOf(webView).getLastLoadedUrl());

        city.performClick();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Row 2 of the pop-up is 无锡; picking it renames the toolbar and reloads the page with
        // cityId 320200.
        list.performItemClick(null, 2, 2);
        assertEquals("无锡", city.getText().toString());
        assertEquals(URL + "&cityId=320200", shadowOf(webView).getLastLoadedUrl());
    }
}
