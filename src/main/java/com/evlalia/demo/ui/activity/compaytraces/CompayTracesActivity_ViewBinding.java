/*
 * Connects CompayTracesActivity's six annotated view fields to views found by id under a given
 * root view, and clears them again on unbind.
 */
package com.evlalia.demo.ui.activity.compaytraces;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalia.demo.R;

public class CompayTracesActivity_ViewBinding<T extends CompayTracesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CompayTracesActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if an id is missing or the view
    // has another type, so the layout must hold all six ids.
    target.searchRepBack = Utils.findRequiredViewAsType(source, R.id.search_report_back, "field 'searchRepBack'", LinearLayout.class);
    target.spinCity = Utils.findRequiredViewAsType(source, R.id.spin_city, "field 'spinCity'", Spinner.class);
    target.spinBankui = Utils.findRequiredViewAsType(source, R.id.spin_bankui, "field 'spinBankui'", Spinner.class);
    target.reptCompanyRecycler = Utils.findRequiredViewAsType(source, R.id.report_company_Recycler, "field 'reptCompanyRecycler'", RecyclerView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit_view, "field 'searchEdit'", EditText.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  /**
   * Nulls each field so the activity no longer holds its views. target is cleared last, so a
   * second call throws instead of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchRepBack = null;
    target.spinCity = null;
    target.spinBankui = null;
    target.reptCompanyRecycler = null;
    target.searchEdit = null;
    target.swipeRefresh = null;

    this.target = null;
  }
}
