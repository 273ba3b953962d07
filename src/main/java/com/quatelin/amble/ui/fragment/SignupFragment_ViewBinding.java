/*
 * Wires a SignupFragment to its inflated layout. The constructor looks up thirteen required views
 * by id and stores them in the fragment's fields. It then attaches click handlers to the two
 * footer links, which call showPrivacyPolicy and showTerms. The two link views are also kept here
 * so that unbind can detach their listeners. unbind is meant to run once after construction: it
 * clears every field the constructor set, and a second call throws.
 */
package com.quatelin.amble.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.amble.R;

public class SignupFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its sign that the bindings are
   * already cleared.
   */
  private SignupFragment target;

  /**
   * Held only so unbind can remove the listener set on this link; the fragment has no field for
   * it.
   */
  private View signupFooterLinkView;

  private View signupFooterLink2View;

  @UiThread
  public SignupFragment_ViewBinding(final SignupFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: if source lacks the id, or holds a view of another type under it,
    // construction throws with the quoted field name rather than leaving a null field.
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.SignupEmail, "field 'emailInput'", EditText.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.SignupPassword, "field 'passwordInput'", EditText.class);
    target.passwordConfInput = Utils.findRequiredViewAsType(source, R.id.SignupPasswordConf, "field 'passwordConfInput'", EditText.class);
    target.custIdInput = Utils.findRequiredViewAsType(source, R.id.SignupCustId, "field 'custIdInput'", EditText.class);
    target.yearOfBirthInput = Utils.findRequiredViewAsType(source, R.id.SignupYearOfBirth, "field 'yearOfBirthInput'", EditText.class);
    target.phoneNumberInput = Utils.findRequiredViewAsType(source, R.id.SignupPhoneNumber, "field 'phoneNumberInput'", EditText.class);
    target.signupSubmitBtn = Utils.findRequiredViewAsType(source, R.id.SignupSubmit, "field 'signupSubmitBtn'", Button.class);
    // The containers map in order to EditTextContainer1 through 6, matching the six inputs above.
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.EditTextContainer1, "field 'emailLayout'", PercentRelativeLayout.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.EditTextContainer2, "field 'passwordLayout'", PercentRelativeLayout.class);
    target.passwordConfLayout = Utils.findRequiredViewAsType(source, R.id.EditTextContainer3, "field 'passwordConfLayout'", PercentRelativeLayout.class);
    target.custIdLayout = Utils.findRequiredViewAsType(source, R.id.EditTextContainer4, "field 'custIdLayout'", PercentRelativeLayout.class);
    target.yearOfBirthLayout = Utils.findRequiredViewAsType(source, R.id.EditTextContainer5, "field 'yearOfBirthLayout'", PercentRelativeLayout.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.EditTextContainer6, "field 'phoneLayout'", PercentRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.SignupFooterLink, "method 'showPrivacyPolicy'");
    signupFooterLinkView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the first one has been
    // handled, so a fast double tap calls showPrivacyPolicy once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPrivacyPolicy();
      }
    });
    // The local view is reused for the second link; the field assignment below saves it before the
    // next reuse would lose it.
    view = Utils.findRequiredView(source, R.id.SignupFooterLink2, "method 'showTerms'");
    signupFooterLink2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTerms();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SignupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later call hit the check above.
    this.target = null;

    target.emailInput = null;
    target.passwordInput = null;
    target.passwordConfInput = null;
    target.custIdInput = null;
    target.yearOfBirthInput = null;
    target.phoneNumberInput = null;
    target.signupSubmitBtn = null;
    target.emailLayout = null;
    target.passwordLayout = null;
    target.passwordConfLayout = null;
    target.custIdLayout = null;
    target.yearOfBirthLayout = null;
    target.phoneLayout = null;

    // Removing the listeners drops the anonymous handlers, and with them their reference to the
    // fragment, from views that may outlive this binding.
    signupFooterLinkView.setOnClickListener(null);
    signupFooterLinkView = null;
    signupFooterLink2View.setOnClickListener(null);
    signupFooterLink2View = null;
  }
}
