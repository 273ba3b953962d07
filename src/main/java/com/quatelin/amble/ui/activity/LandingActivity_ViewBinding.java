/*
 * Connects the layout views of LandingActivity to its annotated fields and disconnects them again.
 * The constructor finds each view by id under a root view and assigns it to the matching field of
 * the target. unbind clears the target reference first and then nulls every field, so it can run
 * only once per binding.
 */
package com.quatelin.amble.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.amble.R;

public class LandingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses this field to refuse a second call.
   */
  private LandingActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity view tree.
   */
  @UiThread
  public LandingActivity_ViewBinding(LandingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup needs a view with the given id and type under source. The quoted text names the
   * field in the error raised when the view is missing or of another type.
   */
  @UiThread
  public LandingActivity_ViewBinding(LandingActivity target, View source) {
    this.target = target;

    // The binding must run after the layout is inflated, or these required lookups fail.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.Toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxtView = Utils.findRequiredViewAsType(source, R.id.ToolbarTitle, "field 'titleTxtView'", TextView.class);
    target.titleIcon = Utils.findRequiredViewAsType(source, R.id.ToolbarTitleIcon, "field 'titleIcon'", ImageView.class);
    target.bookATripBtn = Utils.findRequiredViewAsType(source, R.id.BookATripMenuItem, "field 'bookATripBtn'", PercentRelativeLayout.class);
    target.myTripsBtn = Utils.findRequiredViewAsType(source, R.id.MyTripsMenuItem, "field 'myTripsBtn'", PercentRelativeLayout.class);
    target.myAccountBtn = Utils.findRequiredViewAsType(source, R.id.MyAccountMenuItem, "field 'myAccountBtn'", PercentRelativeLayout.class);
    target.nextTripBtn = Utils.findRequiredViewAsType(source, R.id.NextTripMenuItem, "field 'nextTripBtn'", PercentRelativeLayout.class);
    target.contactBtn = Utils.findRequiredViewAsType(source, R.id.ContactMenuItem, "field 'contactBtn'", PercentRelativeLayout.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.MoreMenuItem, "field 'moreBtn'", PercentRelativeLayout.class);
    target.bookATripIcon = Utils.findRequiredViewAsType(source, R.id.BookATripMenuItemIcon, "field 'bookATripIcon'", ImageView.class);
    target.myTripsIcon = Utils.findRequiredViewAsType(source, R.id.MyTripsMenuItemIcon, "field 'myTripsIcon'", ImageView.class);
    target.myAccountIcon = Utils.findRequiredViewAsType(source, R.id.MyAccountMenuItemIcon, "field 'myAccountIcon'", ImageView.class);
    target.nextTripIcon = Utils.findRequiredViewAsType(source, R.id.NextTripMenuItemIcon, "field 'nextTripIcon'", ImageView.class);
    target.contactIcon = Utils.findRequiredViewAsType(source, R.id.ContactMenuItemIcon, "field 'contactIcon'", ImageView.class);
    target.moreIcon = Utils.findRequiredViewAsType(source, R.id.MoreMenuItemIcon, "field 'moreIcon'", ImageView.class);
    target.bookATripLabel = Utils.findRequiredViewAsType(source, R.id.BookATripMenuItemLabel, "field 'bookATripLabel'", TextView.class);
    target.myTripsLabel = Utils.findRequiredViewAsType(source, R.id.MyTripsMenuItemLabel, "field 'myTripsLabel'", TextView.class);
    target.myAccountLabel = Utils.findRequiredViewAsType(source, R.id.MyAccountMenuItemLabel, "field 'myAccountLabel'", TextView.class);
    target.nextTripLabel = Utils.findRequiredViewAsType(source, R.id.NextTripMenuItemLabel, "field 'nextTripLabel'", TextView.class);
    target.contactLabel = Utils.findRequiredViewAsType(source, R.id.ContactMenuItemLabel, "field 'contactLabel'", TextView.class);
    target.moreLabel = Utils.findRequiredViewAsType(source, R.id.MoreMenuItemLabel, "field 'moreLabel'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.LandingScreenBtn, "field 'submitBtn'", Button.class);
  }

  /**
   * Subclasses that override this method must call it, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    LandingActivity target = this.target;
    // A second call throws instead of silently nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 22 fields bound by the constructor are cleared here, so the activity no longer holds any
    // of those views.
    target.toolbar = null;
    target.titleTxtView = null;
    target.titleIcon = null;
    target.bookATripBtn = null;
    target.myTripsBtn = null;
    target.myAccountBtn = null;
    target.nextTripBtn = null;
    target.contactBtn = null;
    target.moreBtn = null;
    target.bookATripIcon = null;
    target.myTripsIcon = null;
    target.myAccountIcon = null;
    target.nextTripIcon = null;
    target.contactIcon = null;
    target.moreIcon = null;
    target.bookATripLabel = null;
    target.myTripsLabel = null;
    target.myAccountLabel = null;
    target.nextTripLabel = null;
    target.contactLabel = null;
    target.moreLabel = null;
    target.submitBtn = null;
  }
}
