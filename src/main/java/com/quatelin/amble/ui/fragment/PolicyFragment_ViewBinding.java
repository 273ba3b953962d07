/*
 * Binds PolicyFragment's privacy-policy text and its loading bar by id under a given view and sets
 * both to null in unbind, which throws if called again.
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

public class PolicyFragment_ViewBinding implements Unbinder {
  private PolicyFragment target;

  @UiThread
  public PolicyFragment_ViewBinding(PolicyFragment target, View source) {
    this.target = target;

    target.privacyPolicyTxtView = Utils.findRequiredViewAsType(source, R.id.PrivacyPolicy, "field 'privacyPolicyTxtView'", TextView.class);
    // The progress bar is found under the id PolicyLoadingBar, not the ProgressBar id that the
    // About and FAQ bindings use.
    target.privacyProgressBar = Utils.findRequiredViewAsType(source, R.id.PolicyLoadingBar, "field 'privacyProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privacyPolicyTxtView = null;
    target.privacyProgressBar = null;
  }
}
