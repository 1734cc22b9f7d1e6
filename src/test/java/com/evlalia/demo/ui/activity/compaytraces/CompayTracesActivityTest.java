/*
 * Exercises CompayTracesActivity's company list against the server's data. Each spinner change and
 * keyword search narrows the list, a pull-to-refresh keeps the filters and clears the refresh
 * spinner whether or not the server answers, and tapping a row opens that company's detail page.
 * rows waits for the adapter to reach an expected size and then reads names from the laid-out
 * children; the test sets the activity and list fields before calling it.
 */
package com.evlalia.demo.ui.activity.compaytraces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalia.demo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The city and board spinners and the keyword filter the server's list (stubs/server/data.json). */
@RunWith(RobolectricTestRunner.class)
public class CompayTracesActivityTest {

    private CompayTracesActivity activity;
    private RecyclerView list;

    /**
     * Idles the main looper in 50 ms steps, at most 200 times (about 10 s), and returns without
     * failing; each caller asserts on the outcome itself.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for the list to show that many rows; gives the names of the rows. */
    private List<String> rows(final int count) throws InterruptedException {
        idleUntil(() -> list.getAdapter().getItemCount() == count);
        // Lays the list out by hand in a 1080 by 20000 pixel frame, tall enough that every row has
        // a bound child view to read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.item_company_name);
            TextView city = list.getChildAt(i).findViewById(R.id.item_company_city);
            names.add(name.getText() + "/" + city.getText());
        }
        return names;
    }

    @Test
    public void listsWhatTheFiltersSelectAndOpensARow() throws Exception {
        activity = Robolectric.buildActivity(CompayTracesActivity.class).setup().get();
        list = activity.findViewById(R.id.report_company_Recycler);
        // Unfiltered, the list shows all 16 companies.
        assertEquals(16, rows(16).size());

        // Spinner index 5 selects the city; the list then holds only its three companies, in the
        // server's order.
        activity.spinCity.setSelection(5); // 苏州市
        assertEquals("[苏州工业园区芯片科技有限公司/苏州市, 苏州吴中丝绸制品有限公司/苏州市, 苏州相城医疗科技有限公司/苏州市]",
                rows(3).toString());

        EditText keyword = activity.findViewById(R.id.search_edit_view);
        keyword.setText("科技");
        // The keyword applies on the search action and narrows the city's rows to the two names
        // that contain it.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("[苏州工业园区芯片科技有限公司/苏州市, 苏州相城医疗科技有限公司/苏州市]", rows(2).toString());

        activity.spinBankui.setSelection(3); // 专精特新版挂牌
        assertEquals("[苏州工业园区芯片科技有限公司/苏州市]", rows(1).toString());

        // A refresh with all three filters set brings back the same single row, and the refresh
        // spinner stops once the reply is handled.
        activity.swipeRefresh.setRefreshing(true);
        activity.onRefresh();
        idleUntil(() -> !activity.swipeRefresh.isRefreshing());
        assertFalse(activity.swipeRefresh.isRefreshing());
        assertEquals("[苏州工业园区芯片科技有限公司/苏州市]", rows(1).toString());

        // with the server out of reach the spinner stops too
        String port = System.getProperty("http.proxyPort");
        // The proxy port is changed only for this refresh, and finally puts back the saved value
        // so that requests after it reach the server again.
        System.setProperty("http.proxyPort", "1");
        try {
            activity.swipeRefresh.setRefreshing(true);
            activity.onRefresh();
            idleUntil(() -> !activity.swipeRefresh.isRefreshing());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertFalse(activity.swipeRefresh.isRefreshing());

        // The first row, the only one left, opens CompWebDetailsActivity with a detail URL
        // carrying its customer number JS0008; the start is looked up on the application's shadow.
        list.getChildAt(0).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CompWebDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://www.demo-host.example:8080/html/enterprise_details.html?appFlag=enterprise_details"
                + "&title=企业详情&custno=JS0008", started.getStringExtra("Url"));
    }
}
