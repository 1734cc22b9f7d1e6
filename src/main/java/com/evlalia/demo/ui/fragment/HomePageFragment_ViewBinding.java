/*
 * Binds HomePageFragment's views from a root view. The constructor looks up webview and search_fl,
 * stores them in the fragment's fields, and gives search_fl and search_fl1 click listeners that
 * call onViewClicked and onCityClicked. The two clicked views are kept in fields so unbind can
 * remove their listeners. unbind then clears the fragment's fields and the target, so it can run
 * only once.
 */
package com.evlalia.demo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlalia.demo.R;

public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the search_fl view so unbind can detach its click listener.
   */
  private View view2131689800;

  /**
   * Keeps the search_fl1 view. It has no fragment field, so this reference is the only way unbind
   * can reach it.
   */
  private View view2131689801;

  @UiThread
  public HomePageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // The view is looked up once and then cast, because it serves both as the searchFl field and
    // as the click source. A missing id fails here, not at first use.
    view = Utils.findRequiredView(source, R.id.search_fl, "field 'searchFl' and method 'onViewClicked'");
    target.searchFl = Utils.castView(view, R.id.search_fl, "field 'searchFl'", FrameLayout.class);
    view2131689800 = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked is not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_fl1, "method 'onCityClicked'");
    view2131689801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;
    target.searchFl = null;

    view2131689800.setOnClickListener(null);
    view2131689800 = null;
    view2131689801.setOnClickListener(null);
    view2131689801 = null;

    this.target = null;
  }
}
