/*
 * Checks that MyToggle sets its state from where a touch is lifted and that its listener hears
 * only real changes. A drag to the right turns it on, and a second drag to the right reports
 * nothing. A drag to the left turns it off, and repeating that also reports nothing, so the record
 * holds exactly true and then false.
 */
package com.evlalia.demo.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evlalia.demo.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyToggleTest {

    /**
     * All three events share one down time, so they form a single gesture with one move halfway.
     */
    private static void touch(MyToggle toggle, float downX, float upX) {
        long t = SystemClock.uptimeMillis();
        toggle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, downX, 5, 0));
        toggle.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (downX + upX) / 2, 5, 0));
        toggle.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, upX, 5, 0));
    }

    @Test
    public void togglesByWhereTheTouchIsLiftedAndReportsEachChangeOnce() {
        MyToggle toggle = new MyToggle(RuntimeEnvironment.getApplication());
        toggle.setToggleBackground(R.mipmap.collect_nomorl);
        toggle.setToggleSildingBackground(R.mipmap.collect_seleced);
        // Measured unspecified, so the width comes from the background images.
        toggle.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = toggle.getMeasuredWidth();
        // Leaves room for x values 1, 2, width-2 and width-1 to sit inside the view.
        assertTrue(width > 4);
        final List<Boolean> reported = new ArrayList<>();
        toggle.setOnToggleStateChanged(new MyToggle.OnToggleStateChanged() {
            @Override
            public void onToggleState(boolean checked) {
                reported.add(checked);
            }
        });

        touch(toggle, 1, width - 1);
        assertEquals(true, toggle.getToggleState());
        touch(toggle, 1, width - 2);
        touch(toggle, width - 1, 1);
        assertEquals(false, toggle.getToggleState());
        touch(toggle, width - 1, 2);

        assertEquals("[true, false]", reported.toString());
    }
}
