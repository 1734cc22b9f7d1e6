/*
 * Checks ReportTypesActivity's two lists: the level extra chooses which types are shown, and
 * tapping a row ends the screen with that row's name and id in the "resluts" result map, which
 * ReportCongActivityTest feeds back to the form. Each start builds its own activity from a fresh
 * intent.
 */
package com.evlalia.demo.ui.activity.compayaireports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlalia.demo.R;
import com.evlalia.library.base.bean.SerializableMap;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportTypesActivityTest {

    private static ReportTypesActivity start(String level) {
        return Robolectric.buildActivity(ReportTypesActivity.class, new Intent().putExtra("level", level)).setup().get();
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.item_titles_text)).getText().toString();
    }

    @Test
    public void listsTypesByLevelAndReturnsTheTappedOne() {
        RecyclerView periods = start("1").findViewById(R.id.report_types_Recycler);
        // Level "1" lists four period types, from 年报 on the first row to 三季报 on the last. The
        // check mark shows on the first row and not on the second.
        assertEquals(4, periods.getChildCount());
        assertEquals("年报", title(periods, 0));
        assertEquals("三季报", title(periods, 3));
        assertEquals(View.VISIBLE, periods.getChildAt(0).findViewById(R.id.item_recly_check).getVisibility());
        assertEquals(View.GONE, periods.getChildAt(1).findViewById(R.id.item_recly_check).getVisibility());

        ReportTypesActivity activity = start("2");
        RecyclerView statements = activity.findViewById(R.id.report_types_Recycler);
        // Level "2" lists the two statements. Tapping the second returns 资产负债表 with id "1", the
        // same as its row position here, and finishes with RESULT_OK.
        assertEquals(2, statements.getChildCount());
        assertEquals("利润表", title(statements, 0));
        statements.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Map<String, String> type = ((SerializableMap) shadowOf(activity).getResultIntent().getSerializableExtra("resluts")).getMap();
        assertEquals("资产负债表", type.get("typeName"));
        assertEquals("1", type.get("typeId"));
    }
}
