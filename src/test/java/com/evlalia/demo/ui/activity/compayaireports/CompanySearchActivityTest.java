/*
 * Tests the company search page against the server. An empty keyword is refused, a failed request
 * still stops the pull spinner, and a keyword search pages through results on each pull and
 * returns the tapped company. The rows helper polls the adapter while idling the main looper, then
 * lays the list out in a tall area so that every row becomes a child view whose name can be read.
 * Results arrive asynchronously, so every check after a search goes through that helper.
 */
package com.evlalia.demo.ui.activity.compayaireports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalia.demo.R;
import com.evlalia.library.base.bean.SerializableMap;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Keyword search of the server's companies (12 hold "科技"), 10 a page. */
@RunWith(RobolectricTestRunner.class)
public class CompanySearchActivityTest {

    private CompanySearchActivity activity;
    private RecyclerView list;
    private EditText keyword;

    @Before
    public void open() {
        Intent intent = new Intent().putExtra("keywords", "");
        activity = Robolectric.buildActivity(CompanySearchActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.report_company_Recycler);
        keyword = activity.findViewById(R.id.search_edit_view);
    }

    /** Waits for the list to show that many rows, or for a toast; gives the rows' names. */
    private List<String> rows(int count) throws InterruptedException {
        // Clears the toast history so a toast from an earlier step does not end the wait early.
        ShadowToast.reset();
        // Up to 200 rounds of 50 ms, about 10 s in total; passing -1 never matches the item count,
        // so the loop waits for a toast or the timeout.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() != count && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        // A 20000 px tall layout makes the RecyclerView bind every row, so each row gets a child
        // view.
        list.layout(0, 0, 1080, 20000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.item_company_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void refusesAnEmptyKeyword() {
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键词搜索公司", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aPullWithoutKeywordOrServerStopsItsSpinner() throws Exception {
        // Built without a keywords extra, unlike open().
        activity = Robolectric.buildActivity(CompanySearchActivity.class).setup().get();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_layout);
        swipe.setRefreshing(true);
        activity.onRefresh();
        assertEquals("请输入关键词搜索公司", ShadowToast.getTextOfLatestToast());
        assertFalse(swipe.isRefreshing());

        // Sets http.proxyPort to 1 for the search and the pull, and puts the previous value back
        // in finally.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        try {
            ((EditText) activity.findViewById(R.id.search_edit_view)).setText("科技");
            ((EditText) activity.findViewById(R.id.search_edit_view)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            swipe.setRefreshing(true);
            activity.onRefresh();
            // Waits up to about 10 s for the page to stop the spinner itself.
            for (int i = 0; i < 200 && swipe.isRefreshing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void searchesPagesOnPullAndReturnsTheTappedCompany() throws Exception {
        keyword.setText("科技");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // 12 matches at 10 a page: the first search shows 10 rows, and a pull then shows only the
        // 2 that are left, replacing the first page.
        List<String> first = rows(10);
        assertEquals(10, first.size());
        assertEquals("南京紫金山科技股份有限公司", first.get(0));

        activity.onRefresh();
        assertEquals("[南京浦口软件科技有限公司, 无锡新吴物联网科技有限公司]", rows(2).toString());

        // a new keyword starts again at page 1
        keyword.setText("无锡");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("[无锡太湖新材料科技股份有限公司, 无锡锡山精密机械有限公司, 无锡新吴物联网科技有限公司]", rows(3).toString());

        // past the last page: the rows stay
        activity.onRefresh();
        // rows(-1) waits for the toast instead of a row count, and the three rows from 无锡 stay.
        assertEquals(3, rows(-1).size());
        assertEquals("搜索结果为空", ShadowToast.getTextOfLatestToast());

        // The third row is returned in a SerializableMap under the extra resluts with its comname
        // and customerno, and the page finishes.
        list.getChildAt(2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SerializableMap result = (SerializableMap) shadowOf(activity).getResultIntent().getSerializableExtra("resluts");
        assertEquals("无锡新吴物联网科技有限公司", result.getMap().get("comname"));
        assertEquals("C10016", result.getMap().get("customerno"));
        assertTrue(activity.isFinishing());
    }
}
