/*
 * Fills FaqFragment's progress bar and FAQ body fields from the view passed in, as FaqFragment's
 * ButterKnife.bind(this, view) call asks, and nulls them in unbind.
 */
package com.quatelin.amble.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.amble.R;

public class FaqFragment_ViewBinding implements Unbinder {
  private FaqFragment target;

  @UiThread
  public FaqFragment_ViewBinding(FaqFragment target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.ProgressBar, "field 'mProgressBar'", ProgressBar.class);
    // FaqBody must be a TextView in the layout, or the lookup throws.
    target.faqBody = Utils.findRequiredViewAsType(source, R.id.FaqBody, "field 'faqBody'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check with IllegalStateException.
    this.target = null;

    target.mProgressBar = null;
    target.faqBody = null;
  }
}
