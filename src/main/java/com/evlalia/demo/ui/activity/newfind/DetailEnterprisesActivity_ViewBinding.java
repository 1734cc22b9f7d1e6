/*
 * The constructor looks up four views in source, checks each for presence and type, and assigns
 * them to the activity without setting any listeners. unbind nulls the four fields and then
 * target.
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
 * Binds the WebView, the back button and the collect and share icons; the activity sets the listeners.
 */
public class DetailEnterprisesActivity_ViewBinding<T extends DetailEnterprisesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DetailEnterprisesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.backLL = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLL'", LinearLayout.class);
    // iv_collect_f1 and iv_share_f1 must be ImageViews; a missing id or a view of another type
    // throws, with the field named in the message.
    target.collectIVF = Utils.findRequiredViewAsType(source, R.id.iv_collect_f1, "field 'collectIVF'", ImageView.class);
    target.shareIVF = Utils.findRequiredViewAsType(source, R.id.iv_share_f1, "field 'shareIVF'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;
    target.backLL = null;
    target.collectIVF = null;
    target.shareIVF = null;

    this.target = null;
  }
}
