/*
 * Fills MinesFragment's view fields from a given root view and clears them again. The constructor
 * looks up each of the twelve views by id, checks its type and assigns it to the target's field.
 * unbind sets those fields and its own target reference to null, so each binding can be unbound
 * only once.
 */
package com.evlalia.demo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalia.demo.R;

public class MinesFragment_ViewBinding<T extends MinesFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public MinesFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field from the description string, when source
    // lacks the id or the view has another type, so the layout must contain all twelve ids.
    target.valueUserName = Utils.findRequiredViewAsType(source, R.id.value_user_name, "field 'valueUserName'", TextView.class);
    target.valueUserNameSub = Utils.findRequiredViewAsType(source, R.id.value_user_name_sub, "field 'valueUserNameSub'", TextView.class);
    target.valueRowOne = Utils.findRequiredViewAsType(source, R.id.value_row_one, "field 'valueRowOne'", TextView.class);
    target.valueRowTwo = Utils.findRequiredViewAsType(source, R.id.value_row_two, "field 'valueRowTwo'", TextView.class);
    target.valueRowThree = Utils.findRequiredViewAsType(source, R.id.value_row_three, "field 'valueRowThree'", TextView.class);
    target.theRowsOne = Utils.findRequiredViewAsType(source, R.id.the_rows_one, "field 'theRowsOne'", RelativeLayout.class);
    target.theRowsTwo = Utils.findRequiredViewAsType(source, R.id.the_rows_two, "field 'theRowsTwo'", RelativeLayout.class);
    target.theRowsThree = Utils.findRequiredViewAsType(source, R.id.the_rows_three, "field 'theRowsThree'", RelativeLayout.class);
    target.theRowsFour = Utils.findRequiredViewAsType(source, R.id.the_rows_four, "field 'theRowsFour'", RelativeLayout.class);
    target.theRowsFive = Utils.findRequiredViewAsType(source, R.id.the_rows_five, "field 'theRowsFive'", RelativeLayout.class);
    target.theRowsSix = Utils.findRequiredViewAsType(source, R.id.the_rows_six, "field 'theRowsSix'", RelativeLayout.class);
    target.theRowsSeven = Utils.findRequiredViewAsType(source, R.id.the_rows_seven, "field 'theRowsSeven'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references lets the old view hierarchy be collected while the fragment object
    // lives on.
    target.valueUserName = null;
    target.valueUserNameSub = null;
    target.valueRowOne = null;
    target.valueRowTwo = null;
    target.valueRowThree = null;
    target.theRowsOne = null;
    target.theRowsTwo = null;
    target.theRowsThree = null;
    target.theRowsFour = null;
    target.theRowsFive = null;
    target.theRowsSix = null;
    target.theRowsSeven = null;

    this.target = null;
  }
}
