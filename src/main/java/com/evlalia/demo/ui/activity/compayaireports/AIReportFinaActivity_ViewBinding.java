/*
 * Fills the four view fields of AIReportFinaActivity from a root view and clears them again. The
 * constructor looks up each id with findRequiredViewAsType, which throws when a view is missing or
 * has another type. unbind sets the same fields to null and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.evlalia.demo.ui.activity.compayaireports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalia.demo.R;

public class AIReportFinaActivity_ViewBinding<T extends AIReportFinaActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AIReportFinaActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when a lookup fails.
    target.aiRepBack = Utils.findRequiredViewAsType(source, R.id.ai_report_back, "field 'aiRepBack'", LinearLayout.class);
    target.clickReportCong = Utils.findRequiredViewAsType(source, R.id.click_report_cong, "field 'clickReportCong'", ImageView.class);
    target.choseCenterTitle = Utils.findRequiredViewAsType(source, R.id.chose_center_title, "field 'choseCenterTitle'", TextView.class);
    target.startShibieReportBtn = Utils.findRequiredViewAsType(source, R.id.start_shibie_report_btn, "field 'startShibieReportBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.aiRepBack = null;
    target.clickReportCong = null;
    target.choseCenterTitle = null;
    target.startShibieReportBtn = null;

    this.target = null;
  }
}
