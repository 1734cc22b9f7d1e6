/*
 * Binds the report-entry screen's views to fields on a ReportCongActivity and later clears them.
 * The constructor looks up every view under source by id and casts it to the field's type. unbind
 * nulls those same fields and drops the target. The two calls pair: the constructor runs once,
 * then unbind at most once, because a second unbind finds target null and throws.
 */
package com.evlalia.demo.ui.activity.compayaireports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalia.demo.R;

public class ReportCongActivity_ViewBinding<T extends ReportCongActivity> implements Unbinder {
  /**
   * Set only between construction and unbind; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public ReportCongActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted field name goes into that error message. A layout missing any of these ids
    // therefore fails here rather than at first use.
    target.congRepBack = Utils.findRequiredViewAsType(source, R.id.cong_report_back, "field 'congRepBack'", LinearLayout.class);
    target.reportAiNext = Utils.findRequiredViewAsType(source, R.id.report_ai_next, "field 'reportAiNext'", LinearLayout.class);
    target.valueCompanyName = Utils.findRequiredViewAsType(source, R.id.value_companyName, "field 'valueCompanyName'", EditText.class);
    target.clickSearchCompany = Utils.findRequiredViewAsType(source, R.id.click_search, "field 'clickSearchCompany'", ImageView.class);
    target.valueReportTimetype = Utils.findRequiredViewAsType(source, R.id.value_report_type, "field 'valueReportTimetype'", TextView.class);
    target.valueStartTimes = Utils.findRequiredViewAsType(source, R.id.value_startTimes, "field 'valueStartTimes'", TextView.class);
    target.valueEndTimes = Utils.findRequiredViewAsType(source, R.id.value_endTimes, "field 'valueEndTimes'", TextView.class);
    target.valueReportProfit1 = Utils.findRequiredViewAsType(source, R.id.value_reportProfit1, "field 'valueReportProfit1'", EditText.class);
    target.valueReProfitTotle = Utils.findRequiredViewAsType(source, R.id.value_reProfitTotle, "field 'valueReProfitTotle'", EditText.class);
    target.valueReProfitNet = Utils.findRequiredViewAsType(source, R.id.value_reProfitNet, "field 'valueReProfitNet'", EditText.class);
    target.valueReportliabilities1 = Utils.findRequiredViewAsType(source, R.id.value_reportliabilities1, "field 'valueReportliabilities1'", EditText.class);
    target.valueReliabilitiesTotle = Utils.findRequiredViewAsType(source, R.id.value_reliabilitiesTotle, "field 'valueReliabilitiesTotle'", EditText.class);
    target.valueReliabilitiesNet = Utils.findRequiredViewAsType(source, R.id.value_reliabilitiesNet, "field 'valueReliabilitiesNet'", EditText.class);
    target.valueCashrow = Utils.findRequiredViewAsType(source, R.id.value_cashrow, "field 'valueCashrow'", EditText.class);
    target.submitReporBtn = Utils.findRequiredViewAsType(source, R.id.submit_repor_btn, "field 'submitReporBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the null check and the clearing below work on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These are the same fields the constructor filled, so the activity keeps no view references
    // after unbinding; a field added to the constructor needs a matching line here.
    target.congRepBack = null;
    target.reportAiNext = null;
    target.valueCompanyName = null;
    target.clickSearchCompany = null;
    target.valueReportTimetype = null;
    target.valueStartTimes = null;
    target.valueEndTimes = null;
    target.valueReportProfit1 = null;
    target.valueReProfitTotle = null;
    target.valueReProfitNet = null;
    target.valueReportliabilities1 = null;
    target.valueReliabilitiesTotle = null;
    target.valueReliabilitiesNet = null;
    target.valueCashrow = null;
    target.submitReporBtn = null;

    this.target = null;
  }
}
