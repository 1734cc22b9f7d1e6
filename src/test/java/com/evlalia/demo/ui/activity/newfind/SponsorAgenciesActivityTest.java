/*
 * Opens SponsorAgenciesActivity on the sponsor page and waits, up to about 10 s, for the toolbar
 * count to change from 共计:0 to the number of entries the server returns.
 */
package com.evlalia.demo.ui.activity.newfind;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evlalia.demo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The count of the server's ranking list (5 sponsors in stubs/server/data.json). */
@RunWith(RobolectricTestRunner.class)
public class SponsorAgenciesActivityTest {

    @Test
    public void showsTheCountOfTheRankingList() throws Exception {
        Intent intent = new Intent().putExtra("title", "保荐机构").putExtra("Url", "http://www.demo-host.example:8080/html/sponsor.html");
        SponsorAgenciesActivity activity = Robolectric.buildActivity(SponsorAgenciesActivity.class, intent).setup().get();
        TextView count = activity.findViewById(R.id.toolbar_right_next);
        // The loop ends early once the text leaves 共计:0; if it never does, the assertion below
        // reports the value it is stuck on.
        for (int i = 0; i < 200 && count.getText().toString().equals("共计:0"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("共计:5", count.getText().toString());
    }
}
