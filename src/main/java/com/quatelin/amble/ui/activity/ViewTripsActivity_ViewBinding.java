/*
 * Fills ViewTripsActivity's toolbar, title, tab layout and pager fields from the activity's views,
 * and clears them on unbind. Each lookup fails if its id is missing from the layout or the view
 * has another type, so the layout must carry all four ids before the activity binds. The
 * one-argument constructor searches the window's decor view.
 */
package com.quatelin.amble.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.amble.R;
import com.quatelin.amble.ui.widget.tab.SlidingTabLayout;

public class ViewTripsActivity_ViewBinding implements Unbinder {
  private ViewTripsActivity target;

  @UiThread
  public ViewTripsActivity_ViewBinding(ViewTripsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewTripsActivity_ViewBinding(ViewTripsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.Toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxtView = Utils.findRequiredViewAsType(source, R.id.ToolbarTitle, "field 'titleTxtView'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.Tabs, "field 'tabs'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.TripsPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewTripsActivity target = this.target;
    // A second unbind throws, because the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTxtView = null;
    target.tabs = null;
    target.viewPager = null;
  }
}
