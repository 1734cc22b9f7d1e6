/*
 * Binds the back row and the right toolbar text of a SponsorAgenciesActivity from a root view, and
 * clears them again on unbind.
 */
package com.evlalia.demo.ui.activity.newfind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalia.demo.R;

public class SponsorAgenciesActivity_ViewBinding<T extends SponsorAgenciesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SponsorAgenciesActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name appears in that error.
    target.backLL = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLL'", LinearLayout.class);
    target.rightNext = Utils.findRequiredViewAsType(source, R.id.toolbar_right_next, "field 'rightNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLL = null;
    target.rightNext = null;

    this.target = null;
  }
}
