/*
 * Binds the toolbar, title, tab layout and pager of NextTripActivity to its fields with
 * ButterKnife, and clears them again on unbind.
 */
package com.quatelin.amble.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.amble.R;
import com.quatelin.amble.ui.views.CustomViewPager;
import com.quatelin.amble.ui.widget.tab.SlidingTabLayout;

public class NextTripActivity_ViewBinding implements Unbinder {
  private NextTripActivity target;

  @UiThread
  public NextTripActivity_ViewBinding(NextTripActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NextTripActivity_ViewBinding(NextTripActivity target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing or has the wrong view type, naming the field in the
    // message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.Toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxtView = Utils.findRequiredViewAsType(source, R.id.ToolbarTitle, "field 'titleTxtView'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.Tabs, "field 'tabs'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.TripsPager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first, so a second unbind throws instead of silently nulling fields
    // again.
    NextTripActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTxtView = null;
    target.tabs = null;
    target.viewPager = null;
  }
}
