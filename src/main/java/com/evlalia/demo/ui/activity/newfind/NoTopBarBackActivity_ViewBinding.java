/*
 * The constructor stores the type-checked webview and back_ll views from source in the activity
 * without setting listeners. unbind nulls both and then target.
 */
package com.evlalia.demo.ui.activity.newfind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalia.demo.R;

/**
 * Binds the WebView and the back button of NoTopBarBackActivity.
 */
public class NoTopBarBackActivity_ViewBinding<T extends NoTopBarBackActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NoTopBarBackActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // Throws, naming backLL, if back_ll is missing or is not a LinearLayout.
    target.backLL = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;
    target.backLL = null;

    this.target = null;
  }
}
