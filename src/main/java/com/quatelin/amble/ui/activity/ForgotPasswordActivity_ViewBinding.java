/*
 * Finds the activity's toolbar, toolbar title and home image by id in a view tree, stores them in
 * the activity's fields, and sets them back to null in unbind. Utils.findRequiredViewAsType throws
 * when an id is absent or has the wrong type, and the message names the field.
 */
package com.quatelin.amble.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.amble.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // The window's decor view is the search root, so the ids resolve only after the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.Toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxtView = Utils.findRequiredViewAsType(source, R.id.ToolbarTitle, "field 'titleTxtView'", TextView.class);
    target.toolbarBackButton = Utils.findRequiredViewAsType(source, R.id.home, "field 'toolbarBackButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTxtView = null;
    target.toolbarBackButton = null;
  }
}
