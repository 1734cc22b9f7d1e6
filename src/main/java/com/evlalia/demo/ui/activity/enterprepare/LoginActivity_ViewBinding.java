/*
 * Binds six login views into LoginActivity fields and sends clicks on forgot_pwd_ll, login_btn and
 * register_ll to the single onViewClicked(View), which receives the clicked view to tell them
 * apart. Each clickable view is also kept in its own field here so that unbind can detach its
 * listener. unbind then clears the six fields, the three listeners and target.
 */
package com.evlalia.demo.ui.activity.enterprepare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlalia.demo.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Holds forgot_pwd_ll for unbind, while view2131689651 holds login_btn and view2131689653 holds
   * register_ll.
   */
  private View view2131689650;

  private View view2131689651;

  private View view2131689653;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
    target.forgotPwdTv = Utils.findRequiredViewAsType(source, R.id.forgot_pwd_tv, "field 'forgotPwdTv'", TextView.class);
    // Calling findRequiredView and then castView lets one lookup both fill the field and take the
    // listener. The text names both the field and the method for the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.forgot_pwd_ll, "field 'forgotPwdLl' and method 'onViewClicked'");
    target.forgotPwdLl = Utils.castView(view, R.id.forgot_pwd_ll, "field 'forgotPwdLl'", LinearLayout.class);
    view2131689650 = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread runs its
    // posted re-enable, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    view2131689651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerTv = Utils.findRequiredViewAsType(source, R.id.register_tv, "field 'registerTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_ll, "field 'registerLl' and method 'onViewClicked'");
    target.registerLl = Utils.castView(view, R.id.register_ll, "field 'registerLl'", LinearLayout.class);
    view2131689653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.account = null;
    target.forgotPwdTv = null;
    target.forgotPwdLl = null;
    target.loginBtn = null;
    target.registerTv = null;
    target.registerLl = null;

    // Removing the listeners stops later clicks from calling onViewClicked on an unbound activity.
    view2131689650.setOnClickListener(null);
    view2131689650 = null;
    view2131689651.setOnClickListener(null);
    view2131689651 = null;
    view2131689653.setOnClickListener(null);
    view2131689653 = null;

    this.target = null;
  }
}
