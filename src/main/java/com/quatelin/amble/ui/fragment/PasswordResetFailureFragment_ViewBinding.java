/*
 * Binds PasswordResetFailureFragment's TryAgain view to tryAgainOnClick, and removes that listener
 * in unbind.
 */
package com.quatelin.amble.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.amble.R;

public class PasswordResetFailureFragment_ViewBinding implements Unbinder {
  private PasswordResetFailureFragment target;

  private View view2131296479;

  @UiThread
  public PasswordResetFailureFragment_ViewBinding(final PasswordResetFailureFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks TryAgain, so the view is never null below and
    // needs no check here or in unbind.
    view = Utils.findRequiredView(source, R.id.TryAgain, "method 'tryAgainOnClick'");
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tryAgainOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296479.setOnClickListener(null);
    view2131296479 = null;
  }
}
