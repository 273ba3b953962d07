/*
 * Connects the five annotated view fields of LoginSignupActivity to views found under a root view,
 * and clears them again on unbind. The one-argument constructor uses the window's decor view as
 * that root. A lookup fails with an error naming the field if its view is missing or of the wrong
 * type. unbind checks and nulls its target first, so calling it twice throws instead of clearing
 * again.
 */
package com.quatelin.amble.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.amble.R;
import com.quatelin.amble.ui.widget.tab.SlidingTabLayout;

public class LoginSignupActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null is what marks the bindings as cleared.
   */
  private LoginSignupActivity target;

  @UiThread
  public LoginSignupActivity_ViewBinding(LoginSignupActivity target) {
    // The decor view spans the whole window, so every id in the activity's content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSignupActivity_ViewBinding(LoginSignupActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given class; the quoted text names the field
    // in the failure message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.Toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxtView = Utils.findRequiredViewAsType(source, R.id.ToolbarTitle, "field 'titleTxtView'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.Logo, "field 'logo'", ImageView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.Tabs, "field 'tabs'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.LoginSignupPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginSignupActivity target = this.target;
    // A repeated unbind is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the state reads as unbound even while the fields are being
    // nulled.
    this.target = null;

    target.toolbar = null;
    target.titleTxtView = null;
    target.logo = null;
    target.tabs = null;
    target.viewPager = null;
  }
}
