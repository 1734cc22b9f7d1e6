/*
 * Connects FourListedEnterActivity's back_ll, toolbar_right_next and toolbar_intenttitle views to
 * its backLL, rightNext and toolbarIntenttitle fields, then clears them again in unbind.
 * Construction must come before those fields are read, and unbind can run only once because it
 * drops the target.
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

public class FourListedEnterActivity_ViewBinding<T extends FourListedEnterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FourListedEnterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a layout without the id, or with a view of another type, makes the
    // constructor throw.
    target.backLL = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLL'", LinearLayout.class);
    target.rightNext = Utils.findRequiredViewAsType(source, R.id.toolbar_right_next, "field 'rightNext'", TextView.class);
    target.toolbarIntenttitle = Utils.findRequiredViewAsType(source, R.id.toolbar_intenttitle, "field 'toolbarIntenttitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLL = null;
    target.rightNext = null;
    target.toolbarIntenttitle = null;

    this.target = null;
  }
}
