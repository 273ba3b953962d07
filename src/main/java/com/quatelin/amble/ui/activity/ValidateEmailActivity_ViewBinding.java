/*
 * Connects ValidateEmailActivity's four view fields and its two click handlers to the views in the
 * activity's layout, and undoes both on unbind. SignIn is looked up once and used both as the
 * signInButton field and as a click source. ResendCodeLink gets only a listener, with no field.
 * The two saved view references exist so unbind can remove the listeners.
 */
package com.quatelin.amble.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.amble.R;

public class ValidateEmailActivity_ViewBinding implements Unbinder {
  private ValidateEmailActivity target;

  private View view2131296429;

  private View view2131296416;

  @UiThread
  public ValidateEmailActivity_ViewBinding(ValidateEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ValidateEmailActivity_ViewBinding(final ValidateEmailActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.Toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTxtView = Utils.findRequiredViewAsType(source, R.id.ToolbarTitle, "field 'mTitleTxtView'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.Logo, "field 'logo'", ImageView.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.ValidationEmail, "field 'emailTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.SignIn, "field 'signInButton' and method 'signInOnClick'");
    target.signInButton = Utils.castView(view, R.id.SignIn, "field 'signInButton'", Button.class);
    view2131296429 = view;
    // Clicks pass through ButterKnife's debouncing listener, so a rapid double tap isn't delivered
    // twice to signInOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ResendCodeLink, "method 'resendCodeOnClick'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendCodeOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ValidateEmailActivity target = this.target;
    // unbind may run only once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleTxtView = null;
    target.logo = null;
    target.emailTextView = null;
    target.signInButton = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // handlers after unbind.
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
