/*
 * Connects LoginFragment's email and password inputs, submit button and remember-me checkbox to
 * views found by id under the given root, and releases all four in unbind. Unbind works once per
 * binding and then throws.
 */
package com.quatelin.amble.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.amble.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    // The target is kept so unbind knows which fragment's fields to clear.
    this.target = target;

    target.emailInput = Utils.findRequiredViewAsType(source, R.id.LoginEmail, "field 'emailInput'", EditText.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.LoginPassword, "field 'passwordInput'", EditText.class);
    target.loginSubmitBtn = Utils.findRequiredViewAsType(source, R.id.LoginSubmit, "field 'loginSubmitBtn'", Button.class);
    // Each lookup fails fast, so a layout missing any of these four ids cannot be bound.
    target.rememberMe = Utils.findRequiredViewAsType(source, R.id.RemeberMe, "field 'rememberMe'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailInput = null;
    target.passwordInput = null;
    target.loginSubmitBtn = null;
    target.rememberMe = null;
  }
}
