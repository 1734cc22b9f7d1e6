/*
 * Shows a confirm dialog twice through DialogUtil, presses the positive button and then the
 * negative one, and checks that each press reached its own listener, in order.
 */
package com.evlalia.library.utils.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {

    @Test
    public void confirmDialogCallsTheListenerOfTheButtonPressed() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The which argument is the button constant: BUTTON_POSITIVE is -1 and
                // BUTTON_NEGATIVE is -2, which the final string shows.
                calls.add("ok " + which);
            }
        };
        DialogInterface.OnClickListener cancel = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                calls.add("cancel " + which);
            }
        };
        DialogUtil util = new DialogUtil(activity);

        util.showConfirmDialog("退出", "确定退出吗?", ok, cancel);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the button's posted click handling calls the listener.
        shadowOf(Looper.getMainLooper()).idle();
        // A second dialog is shown; getLatestDialog now returns it, not the first.
        util.showConfirmDialog("退出", "确定退出吗?", ok, cancel);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // One call per press, the positive listener first.
        assertEquals("[ok -1, cancel -2]", calls.toString());
    }
}
