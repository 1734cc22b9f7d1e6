/*
 * Butter Knife binding in which the constructor stores source's back_ll in target.backLL, and
 * unbind nulls that field and then target.
 */
package com.evlalia.demo.ui.activity.compaytraces;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalia.demo.R;

/**
 * Binds only backLL. The webview field is looked up in init.
 */
public class CompWebDetailsActivity_ViewBinding<T extends CompWebDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CompWebDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field, if back_ll is missing or is not a LinearLayout.
    target.backLL = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLL = null;

    this.target = null;
  }
}
