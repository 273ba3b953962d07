/*
 * Connects PasswordResetFragment to its inflated layout. It fills the logo, email field and submit
 * button fields by id and routes taps on the submit button and footer link to the fragment's click
 * methods. unbind reverses this, clearing the fields and detaching both listeners, and may run
 * only once.
 */
package com.quatelin.amble.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.amble.R;

public class PasswordResetFragment_ViewBinding implements Unbinder {
  private PasswordResetFragment target;

  /**
   * Kept only so unbind can remove the listener from the submit button view.
   */
  private View view2131296420;

  /**
   * Kept only so unbind can remove the listener from the footer link view.
   */
  private View view2131296335;

  @UiThread
  public PasswordResetFragment_ViewBinding(final PasswordResetFragment target, View source) {
    this.target = target;

    View view;
    target.logo = Utils.findRequiredViewAsType(source, R.id.Logo, "field 'logo'", ImageView.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.ResetEmail, "field 'emailEditText'", AppCompatEditText.class);
    // The submit view is looked up once and used both as the bound button field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.ResetSubmit, "field 'submitButton' and method 'submitOnClick'");
    target.submitButton = Utils.castView(view, R.id.ResetSubmit, "field 'submitButton'", Button.class);
    view2131296420 = view;
    // Clicks go through ButterKnife's debouncing listener, which drops rapid repeat taps, so a
    // quick double tap does not start two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.FooterLink, "method 'footerLinkOnClick'");
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.footerLinkOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordResetFragment target = this.target;
    // A second call throws because the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.emailEditText = null;
    target.submitButton = null;

    // Listeners are removed so the views no longer reference the fragment after unbinding.
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
  }
}
