/*
 * Binds the back row and the right toolbar text of enterpriseTrackingActivity. The constructor
 * finds both views in source and stores them in the target's fields, failing if either is missing
 * or has another type. unbind clears those fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.evlalia.demo.ui.activity.compaytraces;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalia.demo.R;

public class enterpriseTrackingActivity_ViewBinding<T extends enterpriseTrackingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public enterpriseTrackingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backLL = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLL'", LinearLayout.class);
    target.rightNext = Utils.findRequiredViewAsType(source, R.id.toolbar_right_next, "field 'rightNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLL = null;
    target.rightNext = null;

    this.target = null;
  }
}
