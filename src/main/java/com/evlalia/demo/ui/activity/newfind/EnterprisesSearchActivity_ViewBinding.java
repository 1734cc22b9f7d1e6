/*
 * The constructor looks up webview, back_ll and iv_search_f3 in source, checks each type and
 * assigns them to the activity without setting listeners. unbind nulls them and then target.
 */
package com.evlalia.demo.ui.activity.newfind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalia.demo.R;

/**
 * Binds the WebView, the back button and the search icon; the activity sets their listeners itself.
 */
public class EnterprisesSearchActivity_ViewBinding<T extends EnterprisesSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EnterprisesSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.backLL = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLL'", LinearLayout.class);
    // iv_search_f3 must exist and be an ImageView, otherwise this throws with searchF3 named in
    // the message.
    target.searchF3 = Utils.findRequiredViewAsType(source, R.id.iv_search_f3, "field 'searchF3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;
    target.backLL = null;
    target.searchF3 = null;

    this.target = null;
  }
}
