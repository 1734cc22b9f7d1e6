/*
 * Runs a minimal BaseListActivity, Page, whose adapter starts with ten rows and which counts its
 * refresh() and loadMore() calls. A pull-down gesture must trigger one refresh. Scrolling to the
 * bottom must load more only while the presenter's setTotal says pages remain, and only once until
 * new rows arrive. The footer then reads the all-loaded text.
 */
package com.evlalia.library.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalia.demo.ui.PullToRefreshBaseFragmentTest;
import com.evlalia.library.R;
import com.evlalia.library.base.adaptor.BaseRecyclerAdapter;
import com.evlalia.library.base.contract.IBaseView;
import com.evlalia.library.base.presenter.BaseListPresenter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BaseListActivityTest {

    /**
     * The page is passed as both constructor arguments.
     */
    public static class Presenter extends BaseListPresenter<IBaseView> {
        Presenter(Page page) {
            super(page, page);
        }
    }

    /**
     * Builds rows as TextViews 150 px high and binds each to its string in mDataList.
     */
    static class Rows extends BaseRecyclerAdapter<String> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(mDataList.get(position));
        }
    }

    public static class Page extends BaseListActivity<Presenter> {
        final Rows rows = new Rows();
        /**
         * Counters that refresh() and loadMore() raise; the test reads them to see what the list
         * triggered.
         */
        int refreshed, loads;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.base_list_view);
        }

        @Override public Presenter presenter() { return new Presenter(this); }
        @Override public void init() { setAdaptor(rows); }
        /**
         * The list starts with page 0, rows "row 0" to "row 9".
         */
        @Override public void initViewsAndEvents() { rows.setDataList(page(0)); }
        @Override protected View getLoadingTargetView() { return null; }
        @Override public void onDestoryActivity() { rows.getDataList().clear(); }
        @Override public void refresh() { refreshed++; }
        @Override public void loadMore() { loads++; }
    }

    /**
     * Gives ten labels for page n, from n*10 to n*10+9; for example, page(2) gives "row 20" to
     * "row 29".
     */
    static List<String> page(int n) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) list.add("row " + (n * 10 + i));
        return list;
    }

    private static void idle() {
        // Advances the looper clock by one second, so that delayed posts and smooth-scroll steps
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void drag(View view, float fromY, float toY) {
        PullToRefreshBaseFragmentTest.drag(view, fromY, toY);
        idle();
    }

    private static void toBottom(Page page) {
        // Scrolls to the last position the wrapping adapter reports, which is where loading more
        // is triggered.
        page.mRecyclerView.smoothScrollToPosition(page.mLuRecyclerViewAdapter.getItemCount() - 1);
        idle();
    }

    private static TextView hint(Page page) {
        return page.mRecyclerView.findViewById(R.id.footer_hint);
    }

    @Test
    public void loadsMoreWhilePagesRemainThenShowsNoMoreAndPullRefreshes() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        idle();

        // Drags from y 50 to y 600, far enough down to start the refresh spinner.
        drag(page.mSwipeRefreshLayout, 50, 600);
        assertTrue(page.mSwipeRefreshLayout.isRefreshing());
        // Robolectric draws nothing, so the spinner's animation end (which notifies) is delivered here.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(page.mSwipeRefreshLayout, "mCircleView"), "onAnimationEnd");
        assertEquals(1, page.refreshed);

        // Page 1 of 10 rows out of 25 leaves pages to load, so reaching the bottom calls loadMore.
        page.getPresenter().setTotal(1, 10, 25);
        toBottom(page);
        assertEquals(1, page.loads);
        assertEquals("加载中...", hint(page).getText().toString());
        toBottom(page);
        // A second trip to the bottom before new rows are added must not call loadMore again.
        assertEquals("one load until its rows arrive", 1, page.loads);

        page.rows.addAll(page(1));
        // Twenty of the 25 rows are now shown, so one more load is allowed.
        page.getPresenter().setTotal(2, 10, 25);
        toBottom(page);
        assertEquals(2, page.loads);

        page.rows.addAll(page(2));
        // Page 3 covers all 25 rows, so the bottom shows the all-loaded footer and loadMore is not
        // called.
        page.getPresenter().setTotal(3, 10, 25);
        toBottom(page);
        assertEquals(2, page.loads);
        assertEquals(View.VISIBLE, hint(page).getVisibility());
        assertEquals("已经全部加载完", hint(page).getText().toString());
    }
}
