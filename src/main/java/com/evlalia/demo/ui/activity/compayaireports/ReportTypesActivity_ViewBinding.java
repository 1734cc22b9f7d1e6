/*
 * Binds the back button and the type list of a ReportTypesActivity from source by id. unbind nulls
 * both fields and drops the target, and a second unbind throws because target is already null.
 */
package com.evlalia.demo.ui.activity.compayaireports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalia.demo.R;

public class ReportTypesActivity_ViewBinding<T extends ReportTypesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReportTypesActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing from source or if the view there has the wrong class.
    target.typesReptBack = Utils.findRequiredViewAsType(source, R.id.types_report_back, "field 'typesReptBack'", LinearLayout.class);
    target.reptTypeRecycler = Utils.findRequiredViewAsType(source, R.id.report_types_Recycler, "field 'reptTypeRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.typesReptBack = null;
    target.reptTypeRecycler = null;

    this.target = null;
  }
}
