/*
 * Drives a minimal fragment built on PullToRefreshBaseFragment with real drag gestures on a
 * pull-to-refresh scroll view, and records which page each refresh callback asks for. Page builds
 * its own scroll view holding one text and hands it to initScrollView with or without paging.
 * start attaches the page to a fresh activity and lets the main looper settle. pull drags and then
 * idles two seconds so the refresh ends before the next gesture.
 */
package com.evlalia.demo.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalia.library.base.contract.IBasePresenter;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshBaseFragmentTest {

    /**
     * Public and static with a default constructor, as a fragment class must be for the framework
     * to instantiate it.
     */
    public static class Page extends PullToRefreshBaseFragment {
        PullToRefreshScrollView scroll;
        boolean paging;
        final List<String> asked = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            scroll = new PullToRefreshScrollView(inflater.getContext());
            TextView content = new TextView(inflater.getContext());
            content.setText("content");
            scroll.getRefreshableView().addView(content);
            return scroll;
        }

        @Override protected int getContentViewLayoutID() { return 0; }
        @Override protected void init() { asked.clear(); }
        @Override protected IBasePresenter presenter() { return null; }
        /**
         * paging is set by start before the fragment is added, so it is already in place when the
         * views are set up.
         */
        @Override protected void initViewsAndEvents() { initScrollView(scroll, paging); }
        @Override protected View getLoadingTargetView() { return null; }
        @Override protected void onDestoryFragment() { scroll = null; }
        @Override protected void pullUpToRefresh(int nextPage) { asked.add("up " + nextPage); }
        @Override protected void pullDownToRefresh(int nextPage) { asked.add("down " + nextPage); }
    }

    private static void idle() {
        // Runs every task that falls due within the next two seconds of the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static Page start(boolean paging) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        page.paging = paging;
        // commitNow attaches the fragment synchronously, so its views exist when start returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        idle();
        return page;
    }

    private static void pull(View view, float fromY, float toY) {
        drag(view, fromY, toY);
        idle();
    }

    /** Drags and lets go, without idling; a pull page is left refreshing. */
    public static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        // Ten evenly spaced moves. From y 50 to 450, each move adds 40px.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    private static String footerText(Page page) {
        // The footer is taken to be the scroll view's last child.
        View footer = page.scroll.getChildAt(page.scroll.getChildCount() - 1);
        return ((TextView) footer.findViewById(com.handmark.pulltorefresh.library.R.id.pull_to_refresh_text)).getText().toString();
    }

    @Test
    public void pullDownAsksPageOneAndPullUpCountsOnWithItsLabels() {
        Page page = start(true);
        // Dragging down from y 50 to 450 is a pull-down, and the reverse is a pull-up.
        pull(page.scroll, 50, 450);
        pull(page.scroll, 450, 50);
        pull(page.scroll, 450, 50);
        pull(page.scroll, 50, 450);
        pull(page.scroll, 450, 50);
        // Each pull-down asks page 1 and restarts the count, so the pull-up after it asks page 2
        // again.
        assertEquals("[down 1, up 2, up 3, down 1, up 2]", page.asked.toString());
        // after a pull-up the footer asks to pull up, and says it loads while it does
        assertEquals("上拉加载", footerText(page));
        // Without idling, the pull-up is still refreshing when the label is read.
        drag(page.scroll, 450, 50);
        assertEquals("正在加载", footerText(page));
    }

    @Test
    public void withoutPagingPullUpAsksNothingAndShowsTheEndLabels() {
        Page page = start(false);
        pull(page.scroll, 450, 50);
        assertEquals("[]", page.asked.toString());
        // Without paging, a pull-up calls back nothing and the footer shows the end label.
        assertEquals("已经到底", footerText(page));
        // a list that isn't there is ignored, also by the end labels set on the next loop turn
        page.initListView(null, false);
        // Running the posted label update must not throw for the null list.
        idle();
    }
}
