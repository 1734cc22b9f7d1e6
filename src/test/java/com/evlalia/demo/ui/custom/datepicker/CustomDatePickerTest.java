/*
 * Checks that DateFormatUtils turns date strings into millisecond timestamps and back, and that
 * CustomDatePicker opens inside its bounds. pick() shows the picker at a given date and checks the
 * month wheel's range. It also checks that the cancel button and the hour wheel are hidden, then
 * presses OK. It returns, as a date string, the timestamp that the picker's callback stored in
 * picked.
 */
package com.evlalia.demo.ui.custom.datepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;

import com.evlalia.demo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomDatePickerTest {

    /**
     * A one-slot array, so the lambda passed to the picker can store the chosen timestamp while
     * the reference itself stays final.
     */
    private final long[] picked = new long[1];

    private String pick(CustomDatePicker picker, String shown, int monthMin, int monthMax) {
        picker.show(shown);
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker month = dialog.findViewById(R.id.dp_month);
        // The month range depends on the shown year and the bounds: in the first bound year,
        // months start at the bound's month, and in the last bound year they end at it.
        assertEquals(monthMin, month.getMinValue());
        assertEquals(monthMax, month.getMaxValue());
        // not cancelable, date only
        assertEquals(View.GONE, dialog.findViewById(R.id.dp_cancel).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.dp_hour).getVisibility());
        dialog.findViewById(R.id.dp_ok).performClick();
        assertFalse(dialog.isShowing());
        return DateFormatUtils.long2Str(picked[0], false);
    }

    @Test
    public void roundTripAndBounds() {
        assertEquals("2019/03/15", DateFormatUtils.long2Str(DateFormatUtils.str2Long("2019/03/15", false), false));
        assertEquals("2019/03/15 08:30", DateFormatUtils.long2Str(DateFormatUtils.str2Long("2019/03/15 08:30", true), true));
        // A string in another format does not parse, and the result is 0.
        assertEquals(0, DateFormatUtils.str2Long("15.03.2019", false));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The upper bound carries a time, so it is parsed with the time flag set; the lower bound
        // has a date only.
        CustomDatePicker picker = new CustomDatePicker(activity, timestamp -> picked[0] = timestamp,
                DateFormatUtils.str2Long("2000/05/01", false), DateFormatUtils.str2Long("2020/08/20 10:00", true));
        picker.setCanShowPreciseTime(false);
        picker.setCancelable(false);
        // shown at its date when inside the bounds, else at the nearest bound
        assertEquals("2010/02/28", pick(picker, "2010/02/28", 1, 12));
        // 1999/12/31 is before the lower bound 2000/05/01, so the picker opens at that bound, and
        // months run from 5 to 12 in the year 2000.
        assertEquals("2000/05/01", pick(picker, "1999/12/31", 5, 12));
        // 2021/01/01 is after 2020/08/20, so the picker opens at the upper bound, and in 2020 the
        // months run from 1 to 8.
        assertEquals("2020/08/20", pick(picker, "2021/01/01", 1, 8));
    }
}
