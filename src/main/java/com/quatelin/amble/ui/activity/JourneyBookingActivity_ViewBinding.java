/*
 * Connects JourneyBookingActivity's three view fields to views found by id under a root view, and
 * unbind sets those fields back to null. The one-argument constructor searches the activity
 * window's decor view. Every lookup is required, so a missing id or a view of the wrong type
 * raises an exception that names the field.
 */
package com.quatelin.amble.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.amble.R;

public class JourneyBookingActivity_ViewBinding implements Unbinder {
  private JourneyBookingActivity target;

  @UiThread
  public JourneyBookingActivity_ViewBinding(JourneyBookingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JourneyBookingActivity_ViewBinding(JourneyBookingActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.Toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxtView = Utils.findRequiredViewAsType(source, R.id.ToolbarTitle, "field 'titleTxtView'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.CancelTripBtn, "field 'cancelBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JourneyBookingActivity target = this.target;
    // The first unbind clears target, so a second call fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTxtView = null;
    target.cancelBtn = null;
  }
}
