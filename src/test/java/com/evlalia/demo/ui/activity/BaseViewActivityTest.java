/*
 * Drives a MainActivity subclass through Robolectric to check what BaseViewActivity does around
 * it. It covers the order of the init hooks, the release of the presenter and bound views on
 * destroy, the loading dialog with its timers, and the page states that swap the loading target
 * out and back. Page records each hook call in a list and flags presenter destruction, so each
 * test builds a fresh Page with setup() and reads those fields after driving it. Timed text is
 * checked by advancing the main looper's clock with idle and idleFor.
 */
package com.evlalia.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evlalia.demo.R;
import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.component.list.progressindicator.AVLoadingIndicatorView;
import com.evlalia.library.component.loading.LoadingViewHelper;
import com.evlalia.library.utils.Captcha;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The life cycle of a BaseViewActivity page (MainActivity), the loading dialog and the page
 * states.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseViewActivityTest {

    /** MainActivity with a presenter and a loading target, recording the order of the calls. */
    public static class Page extends MainActivity {
        /**
         * One entry per hook call, in the order the base class makes them; init writes whether
         * homePage, the presenter and setting were already non-null, which shows that binding ran
         * before it.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Set only by the presenter's destroy, so it shows the base class called destroy during
         * teardown.
         */
        boolean presenterDestroyed;

        @Override
        public IBasePresenter presenter() {
            // A presenter whose showError does nothing and whose destroy only flips the flag.
            return new IBasePresenter() {
                @Override
                public void showError(String errMsg) {
                }

                @Override
                public void destroy() {
                    presenterDestroyed = true;
                }
            };
        }

        @Override
        public void init() {
            // Putting all three checks into one string lets the list comparison show every flag at
            // once when it fails.
            calls.add("init bound=" + (homePage != null) + " presenter=" + (getPresenter() != null)
                    + " setting=" + (setting != null));
        }

        @Override
        public void initViewsAndEvents() {
            calls.add("initViewsAndEvents");
        }

        @Override
        protected View getLoadingTargetView() {
            // Points the page states and the loading view at the main container, so the state
            // calls replace that view and the test can look it up by id.
            return findViewById(R.id.main_container);
        }
    }

    @Test
    public void bindsThenInitsThenReleasesOnDestroy() {
        // setup() runs create, start, resume and visible, so both hooks have run before the first
        // assertion.
        ActivityController<Page> controller = Robolectric.buildActivity(Page.class).setup();
        Page page = controller.get();
        assertEquals(Arrays.asList("init bound=true presenter=true setting=true", "initViewsAndEvents"), page.calls);
        // Opens the loading dialog before teardown so the test can check that destroy dismisses
        // it.
        page.showLoadingView("正在提交");
        Dialog loading = ShadowDialog.getLatestDialog();

        // A real teardown order; afterwards the presenter must be destroyed, homePage unbound and
        // the static LoadingViewHelper.laodingView cleared, since a static field outlives the
        // page.
        controller.pause().stop().destroy();
        assertTrue(page.presenterDestroyed);
        assertNull(page.homePage);
        // the loading dialog goes with its screen
        assertFalse(loading.isShowing());
        assertNull(LoadingViewHelper.laodingView);
    }

    @Test
    public void loadingDialogShowsAndHides() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        page.showLoadingView("正在提交");
        // ShadowDialog keeps the latest dialog shown anywhere in the test, which here is the one
        // this call just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("正在提交", ((TextView) dialog.findViewById(R.id.loading_msg)).getText().toString());

        page.hideLoadingView();
        assertFalse(dialog.isShowing());

        // A 5000 ms countdown reads 4S after the first idle, and two more seconds later 4 − 2 =
        // 2S, so one second comes off per tick.
        LoadingViewHelper.showLoadingAsTime(page, "上传中", 5000);
        TextView timer = LoadingViewHelper.laodingTimerView.findViewById(R.id.loading_timer);
        assertEquals(View.VISIBLE, timer.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4S", timer.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("2S", timer.getText().toString());
        // hideLoading must also set the static captcha back to null.
        LoadingViewHelper.hideLoading();
        assertNull(LoadingViewHelper.captcha);

        // a button counts down, then can be pressed again
        Button send = new Button(page);
        send.setText("获取验证码");
        // 3000 ms in total with a 1000 ms interval: the first idle shows 2S and disables the
        // button, and after three more seconds the original text and clickability are back.
        new Captcha(3000, 1000, send).start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2S", send.getText().toString());
        assertFalse(send.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isClickable());
    }

    @Test
    public void pageStatesReplaceTheTargetAndRestoreIt() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        // An array, so the anonymous listener can set the value that the test reads afterwards.
        final boolean[] retried = {false};
        View.OnClickListener retry = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retried[0] = true;
            }
        };

        // showError replaces the loading target, so the container id is gone and the retry button
        // app_refresh is there; clicking it must reach the listener passed in.
        page.showError(retry);
        assertNull(page.findViewById(R.id.main_container));
        page.findViewById(R.id.app_refresh).performClick();
        assertTrue(retried[0]);

        // With a null listener, the empty state has no app_refresh button.
        page.showEmpty("暂无数据", null);
        assertEquals("暂无数据", ((TextView) page.findViewById(R.id.app_empty_msg)).getText().toString());
        assertNull(page.findViewById(R.id.app_refresh));

        page.showPageLoading("加载中");
        View switcher = page.findViewById(R.id.loading_progressbar);
        // The indicator is the first child of loading_progressbar, and its colour must come from
        // base_loading_txt.
        AVLoadingIndicatorView indicator = (AVLoadingIndicatorView) ((android.view.ViewGroup) switcher).getChildAt(0);
        assertEquals(ContextCompat.getColor(page, R.color.base_loading_txt), indicator.getIndicatorColor());

        // Hiding the page loading puts the main container back and removes the progress view.
        page.hidePageLoading();
        assertNotNull(page.findViewById(R.id.main_container));
        assertNull(page.findViewById(R.id.loading_progressbar));
    }
}
