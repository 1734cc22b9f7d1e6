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
 * J12: the listed companies load for the stored city_id and again for a picked city.
 */
@RunWith(RobolectricTestRunner.class)
public class FourListedEnterActivityTest {

    @Test
    public void loadsTheStoredCityThenThePickedOne() {
        SpUtil1.putString(RuntimeEnvironment.getApplication(), "city_id", "320500");
        String url = Url.BASEURL + "/html/listed.html?appFlag=four_listed&title=T";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FourListedEnterActivity.class)
                .putExtra("title", "上市企业").putExtra("Url", url);
        FourListedEnterActivity activity = Robolectric.buildActivity(FourListedEnterActivity.class, intent).setup().get();
        TextView city = activity.findViewById(R.id.toolbar_right_next);
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("苏州", city.getText().toString());
        assertEquals(url + "&cityId=320500", shadowOf(webView).getLastLoadedUrl());

        city.performClick();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(null, 2, 2);
        assertEquals("无锡", city.getText().toString());
        assertEquals(url + "&cityId=320200", shadowOf(webView).getLastLoadedUrl());
    }
}
