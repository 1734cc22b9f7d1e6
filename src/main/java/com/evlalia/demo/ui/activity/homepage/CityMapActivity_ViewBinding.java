/*
 * The constructor stores webview, back_ll and toolbar_intenttitle from source in the activity and
 * gives back_ll a debounced listener. That view is also kept in view2131689600 so unbind can
 * detach its listener before clearing the fields and target.
 */
package com.evlalia.demo.ui.activity.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlalia.demo.R;

/**
 * Binds the WebView, the back button and the title of CityMapActivity; back goes to onViewClicked.
 */
public class CityMapActivity_ViewBinding<T extends CityMapActivity> implements Unbinder {
  protected T target;

  private View view2131689600;

  @UiThread
  public CityMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    view2131689600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no arguments, so the clicked view p0 is dropped.
        target.onViewClicked();
      }
    });
    target.toolbarIntenttitle = Utils.findRequiredViewAsType(source, R.id.toolbar_intenttitle, "field 'toolbarIntenttitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;
    target.backLl = null;
    target.toolbarIntenttitle = null;

    // The listener is detached first so a later tap cannot call onViewClicked after unbinding.
    view2131689600.setOnClickListener(null);
    view2131689600 = null;

    this.target = null;
  }
}
