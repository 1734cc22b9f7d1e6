/*
 * Shows one app-wide, non-cancelable loading dialog held in static state, with either a plain
 * spinner view or a view that also counts down. Both show methods reuse the same dialog and only
 * swap its content. Each view is inflated once and kept until hideLoading or a failure clears it.
 * hideLoading dismisses the dialog, drops both cached views and cancels any running countdown.
 */
package com.evlalia.library.component.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evlalia.library.R;
import com.evlalia.library.component.list.progressindicator.AVLoadingIndicatorView;
import com.evlalia.library.component.list.view.SimpleViewSwitcher;
import com.evlalia.library.utils.Captcha;

public class LoadingViewHelper {
    /**
     * 进度条对话框
     */
    private static Dialog dialog;

    /**
     * 加载提示对话框
     */
    public static View laodingView;

    public static View laodingTimerView;

    public static Captcha captcha;

    /**
     * 正在加载界面显示需要提示信息
     */
    public static void showLoading(Context context, String msg) {
        try {
            // The view is inflated once and kept, so the indicator setup below runs only on the
            // first call after a reset.
            if (laodingView == null) {
                laodingView = LayoutInflater.from(context).inflate(R.layout.base_init_loading_view, null);

                SimpleViewSwitcher loadingProgressbar = (SimpleViewSwitcher) laodingView.findViewById(R.id.loading_progressbar);
                // The switcher is emptied first so it holds only the white ball-pulse indicator
                // added next.
                loadingProgressbar.removeAllViews();
                AVLoadingIndicatorView progressView = (AVLoadingIndicatorView) LayoutInflater.from(context).inflate(R.layout.base_indicator_view, null);
                progressView.setIndicatorId(AVLoadingIndicatorView.BallPulse);
                progressView.setIndicatorColor(Color.WHITE);
                loadingProgressbar.addView(progressView);
            }
            // An empty or null msg leaves whatever text the view already shows, either the
            // layout's default or an earlier message.
            if (!TextUtils.isEmpty(msg)) {
                TextView textView = (TextView) laodingView.findViewById(R.id.loading_msg);
                textView.setText(msg);
            }
            // The dialog is built with the context of the first call after a reset, then shared by
            // both show methods whatever context later calls pass.
            if (dialog == null) {
                dialog = new Dialog(context, R.style.CustomDialog_Transparent);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
            // also when the timed view was showing in it
            dialog.setContentView(laodingView);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            // e.g. the screen is finishing: the next call builds a new dialog
            dialog = null;
            laodingView = null;
        }
    }

    /**
     * hide loading
     */
    public static void hideLoading() {
        try {
            // The reset only runs when the dialog is showing; otherwise the dialog and both cached
            // views stay for reuse by the next show call.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
                laodingView = null;
                laodingTimerView = null;
            }
            if (captcha != null) {
                captcha.cancel();
                captcha = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same dialog as showLoading but with the timed view; millisInFuture is in
     * milliseconds, and zero or less starts no countdown.
     */
    public static void showLoadingAsTime(Context context, String msg, long millisInFuture) {
        try {
            if (laodingTimerView == null) {
                laodingTimerView = LayoutInflater.from(context).inflate(R.layout.base_init_loading_view, null);
                // A countdown starts only here, when the timed view is freshly inflated, so repeat
                // calls before hideLoading neither restart nor extend it.
                if (millisInFuture > 0) {
                    TextView timerView = (TextView) laodingTimerView.findViewById(R.id.loading_timer);
                    // Ticks every 1000 ms and writes the whole seconds left into the loading_timer
                    // text.
                    captcha = new Captcha(context, millisInFuture, 1000, timerView);
                    captcha.cancel();
                    captcha.start();
                }
            }
            if (!TextUtils.isEmpty(msg)) {
                TextView textView = (TextView) laodingTimerView.findViewById(R.id.loading_msg);
                textView.setText(msg);
            }

            if (dialog == null) {
                dialog = new Dialog(context, R.style.CustomDialog_Transparent);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
            // also when the plain loading view was showing in it
            dialog.setContentView(laodingTimerView);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            // e.g. the screen is finishing: the next call builds a new dialog
            dialog = null;
            laodingTimerView = null;
        }
    }

}
