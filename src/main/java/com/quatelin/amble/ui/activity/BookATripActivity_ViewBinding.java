/*
 * Finds the five views BookATripActivity annotates and stores them in its fields, failing if an id
 * is missing or has the wrong type. unbind nulls those fields and the stored target, so a second
 * unbind finds no target and throws.
 */
package com.quatelin.amble.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.amble.R;

public class BookATripActivity_ViewBinding implements Unbinder {
  private BookATripActivity target;

  @UiThread
  public BookATripActivity_ViewBinding(BookATripActivity target) {
    // With no view given, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookATripActivity_ViewBinding(BookATripActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.Toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxtView = Utils.findRequiredViewAsType(source, R.id.ToolbarTitle, "field 'titleTxtView'", TextView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.FragmentContainer, "field 'fragmentContainer'", PercentRelativeLayout.class);
    target.topBtn = Utils.findRequiredViewAsType(source, R.id.NextStepBtn, "field 'topBtn'", Button.class);
    target.bottomBtn = Utils.findRequiredViewAsType(source, R.id.CancelTripBtn, "field 'bottomBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookATripActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, which is what makes any later unbind throw.
    this.target = null;

    target.toolbar = null;
    target.titleTxtView = null;
    target.fragmentContainer = null;
    target.topBtn = null;
    target.bottomBtn = null;
  }
}
