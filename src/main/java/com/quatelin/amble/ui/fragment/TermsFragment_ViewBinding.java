/*
 * Binds TermsFragment's body text and loading spinner to views in the given layout, and unbind
 * nulls both fields again; a second unbind throws because the first one clears target.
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

public class TermsFragment_ViewBinding implements Unbinder {
  private TermsFragment target;

  @UiThread
  public TermsFragment_ViewBinding(TermsFragment target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a view of the wrong type makes construction throw
    // with the quoted field name.
    target.termsBody = Utils.findRequiredViewAsType(source, R.id.TermsBody, "field 'termsBody'", TextView.class);
    target.termsLoading = Utils.findRequiredViewAsType(source, R.id.TermsLoading, "field 'termsLoading'", ProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TermsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.termsBody = null;
    target.termsLoading = null;
  }
}
