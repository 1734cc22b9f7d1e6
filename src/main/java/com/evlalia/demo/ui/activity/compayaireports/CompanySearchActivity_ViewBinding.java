/*
 * Binds the search screen's back row, company list, search box and pull-to-refresh layout from a
 * root view into a CompanySearchActivity's fields, and clears them again on unbind.
 * Utils.findRequiredViewAsType fails at once if an id is absent or has the wrong view type. Unbind
 * may run only once per binding.
 */
package com.evlalia.demo.ui.activity.compayaireports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalia.demo.R;

public class CompanySearchActivity_ViewBinding<T extends CompanySearchActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value is how unbind knows the bindings
   * were already cleared.
   */
  protected T target;

  @UiThread
  public CompanySearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup's message names the field, so a missing or mistyped view reports which field
    // failed.
    target.searchRepBack = Utils.findRequiredViewAsType(source, R.id.search_report_back, "field 'searchRepBack'", LinearLayout.class);
    target.reptCompanyRecycler = Utils.findRequiredViewAsType(source, R.id.report_company_Recycler, "field 'reptCompanyRecycler'", RecyclerView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit_view, "field 'searchEdit'", EditText.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references keeps the activity from holding its views past unbind.
    target.searchRepBack = null;
    target.reptCompanyRecycler = null;
    target.searchEdit = null;
    target.swipeRefresh = null;

    this.target = null;
  }
}
