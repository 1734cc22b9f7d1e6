/*
 * Binds IMFragment's webview and its iv_search_f3 ImageView into the fragment's fields. unbind
 * clears both fields and drops the target. A second unbind throws IllegalStateException because
 * the target is already null.
 */
package com.evlalia.demo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalia.demo.R;

public class IMFragment_ViewBinding<T extends IMFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IMFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the layout lacks the id or holds a view of another type.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.searchF3 = Utils.findRequiredViewAsType(source, R.id.iv_search_f3, "field 'searchF3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;
    target.searchF3 = null;

    this.target = null;
  }
}
