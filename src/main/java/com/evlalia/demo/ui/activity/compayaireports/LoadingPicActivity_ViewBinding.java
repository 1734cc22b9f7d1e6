/*
 * Binds the back row and loading caption of a LoadingPicActivity from a root view into its fields
 * and clears them on unbind. Both lookups fail immediately if the layout lacks either id. A second
 * unbind throws because target is already null.
 */
package com.evlalia.demo.ui.activity.compayaireports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalia.demo.R;

public class LoadingPicActivity_ViewBinding<T extends LoadingPicActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoadingPicActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.loadRepBack = Utils.findRequiredViewAsType(source, R.id.load_report_back, "field 'loadRepBack'", LinearLayout.class);
    target.itemLodingInfo = Utils.findRequiredViewAsType(source, R.id.item_loading_info, "field 'itemLodingInfo'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // The local copy is checked for null so that repeated unbinds throw instead of silently
    // passing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadRepBack = null;
    target.itemLodingInfo = null;

    this.target = null;
  }
}
