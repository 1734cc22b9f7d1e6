/*
 * Binds the five tab buttons in a source view to MainActivity's fields and sends a click on any of
 * them to target.clickTab. The constructor looks up each view by id, casts it to TabRaidoButton,
 * stores it in the target and keeps a local reference. unbind must run once afterwards to clear
 * those fields and listeners.
 */
package com.evlalia.demo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlalia.demo.R;
import com.evlalia.library.component.TabRaidoButton;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * This reference is set to null by unbind, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Each view field is kept only so that unbind can detach the click listener it installed.
   */
  private View view2131689732;

  private View view2131689733;

  private View view2131689734;

  private View view2131689735;

  private View view2131689736;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method if the id is not in the
    // source view.
    view = Utils.findRequiredView(source, R.id.app_home_page, "field 'homePage' and method 'clickTab'");
    target.homePage = Utils.castView(view, R.id.app_home_page, "field 'homePage'", TabRaidoButton.class);
    view2131689732 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // reaches clickTab only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked View to the type of clickTab's first parameter.
        target.clickTab(Utils.castParam(p0, "doClick", 0, "clickTab", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.app_publish, "field 'publish' and method 'clickTab'");
    target.publish = Utils.castView(view, R.id.app_publish, "field 'publish'", TabRaidoButton.class);
    view2131689733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab(Utils.castParam(p0, "doClick", 0, "clickTab", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.app_service, "field 'services' and method 'clickTab'");
    target.services = Utils.castView(view, R.id.app_service, "field 'services'", TabRaidoButton.class);
    view2131689734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab(Utils.castParam(p0, "doClick", 0, "clickTab", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.app_message, "field 'message' and method 'clickTab'");
    target.message = Utils.castView(view, R.id.app_message, "field 'message'", TabRaidoButton.class);
    view2131689735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab(Utils.castParam(p0, "doClick", 0, "clickTab", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.app_mine, "field 'mine' and method 'clickTab'");
    target.mine = Utils.castView(view, R.id.app_mine, "field 'mine'", TabRaidoButton.class);
    view2131689736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab(Utils.castParam(p0, "doClick", 0, "clickTab", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homePage = null;
    target.publish = null;
    target.services = null;
    target.message = null;
    target.mine = null;

    // Removing the listeners drops their references to the target, so the activity is not held by
    // its views.
    view2131689732.setOnClickListener(null);
    view2131689732 = null;
    view2131689733.setOnClickListener(null);
    view2131689733 = null;
    view2131689734.setOnClickListener(null);
    view2131689734 = null;
    view2131689735.setOnClickListener(null);
    view2131689735 = null;
    view2131689736.setOnClickListener(null);
    view2131689736 = null;

    this.target = null;
  }
}
