/*
 * Binds LuLuZhuanFragment's webview and its zixun_search TextView into the fragment's fields.
 * unbind clears both fields and then the target. The null target is what makes a repeated unbind
 * throw instead of running twice.
 */
package com.evlalia.demo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalia.demo.R;

public class LuLuZhuanFragment_ViewBinding<T extends LuLuZhuanFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LuLuZhuanFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // This view gets no click listener here, so unbind has no listener to remove.
    target.zixunSearch = Utils.findRequiredViewAsType(source, R.id.zixun_search, "field 'zixunSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;
    target.zixunSearch = null;

    this.target = null;
  }
}
