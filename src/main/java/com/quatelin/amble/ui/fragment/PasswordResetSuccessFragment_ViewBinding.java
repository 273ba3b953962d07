/*
 * Connects the sign-in view of PasswordResetSuccessFragment to signinOnClick and detaches that
 * listener again on unbind; no view fields are bound.
 */
package com.quatelin.amble.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.amble.R;

public class PasswordResetSuccessFragment_ViewBinding implements Unbinder {
  private PasswordResetSuccessFragment target;

  /**
   * Kept only so unbind can remove the click listener from the sign-in view.
   */
  private View view2131296429;

  @UiThread
  public PasswordResetSuccessFragment_ViewBinding(final PasswordResetSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.SignIn, "method 'signinOnClick'");
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signinOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a second unbind, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296429.setOnClickListener(null);
    view2131296429 = null;
  }
}
