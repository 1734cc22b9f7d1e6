/*
 * Swaps a host view's content among error, empty and loading layouts and back, handing the actual
 * swap to an IVaryViewHelper. Each show method inflates a fresh layout through the helper, wires
 * its texts and clicks, then passes it to showLayout; restore brings back the original content.
 * The context field, used by the network-settings click and the indicator inflater, is set only by
 * the (Context, View) constructor.
 */
package com.evlalia.library.component.loading;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evlalia.library.R;
import com.evlalia.library.component.list.progressindicator.AVLoadingIndicatorView;
import com.evlalia.library.component.list.view.SimpleViewSwitcher;
import com.evlalia.library.utils.AppUtils;

public class VaryViewHelperController {
    private IVaryViewHelper helper;

    private Context context;

    public VaryViewHelperController(Context context, View view) {
        // Delegation must come first in a constructor, so the context is assigned only after the
        // helper is built.
        this(new VaryViewHelper(view));
        this.context = context;
    }

    public VaryViewHelperController(IVaryViewHelper helper) {
        this.helper = helper;
    }

    /**
     * show network error page.
     * @param onClickListener retry function
     */
    public void showError(View.OnClickListener onClickListener) {
        View layout = helper.inflate(R.layout.base_message);
        TextView networkSetting = (TextView) layout.findViewById(R.id.app_network_setting);
        TextView refresh = (TextView) layout.findViewById(R.id.app_refresh);
        networkSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.skipNetworkSetting(context);
            }
        });
        // With a null listener the refresh text gets no click handler, but the settings link is
        // wired in every case.
        if (null != onClickListener) {
            refresh.setOnClickListener(onClickListener);
        }
        helper.showLayout(layout);
    }

    public void showEmpty(String errorMsg, View.OnClickListener onClickListener) {
        View layout = helper.inflate(R.layout.base_empty);
        TextView emptyMsg = (TextView) layout.findViewById(R.id.app_empty_msg);
        emptyMsg.setText(errorMsg);
        if (null != onClickListener) {
            // The listener goes on the topmost view above the message at this point, so a tap
            // anywhere in that layout triggers it, not just a tap on the text.
            View rootView = emptyMsg.getRootView();
            rootView.setOnClickListener(onClickListener);
        }
        helper.showLayout(layout);
    }

    public void showLoading(String loadMsg) {
        // A new layout is inflated on every call, so nothing from an earlier loading screen
        // carries over.
        View layout = helper.inflate(R.layout.base_init_loading);
        if (!TextUtils.isEmpty(loadMsg)) {
            TextView textView = (TextView) layout.findViewById(R.id.loading_msg);
            textView.setText(loadMsg);
        }

        SimpleViewSwitcher loadingProgressbar = (SimpleViewSwitcher) layout.findViewById(R.id.loading_progressbar);
        // The switcher is emptied so it holds exactly the one indicator added below.
        loadingProgressbar.removeAllViews();
        AVLoadingIndicatorView progressView = (AVLoadingIndicatorView) LayoutInflater.from(context).inflate(R.layout.base_indicator_view, null);
        progressView.setIndicatorId(AVLoadingIndicatorView.BallPulse);
        // The color is resolved through the helper's context, while the inflater above uses the
        // stored context.
        progressView.setIndicatorColor(ContextCompat.getColor(helper.getContext(), R.color.base_loading_txt));
        loadingProgressbar.addView(progressView);
        helper.showLayout(layout);
    }

    /**
     * restore layout
     */
    public void restore() {
        helper.restoreView();
    }

}
