/*
 * Connects BookATripCompanionsFragment's annotated fields to the views of an inflated layout and
 * later releases them. The constructor looks each view up by id in source and assigns it straight
 * to the target's package-private field; the typed lookups also check the view's class. unbind
 * nulls the same fields and the stored target, so a second unbind throws.
 */
package com.quatelin.amble.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.percent.PercentRelativeLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.amble.R;

public class BookATripCompanionsFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which marks the bindings as released.
   */
  private BookATripCompanionsFragment target;

  @UiThread
  public BookATripCompanionsFragment_ViewBinding(BookATripCompanionsFragment target,
      View source) {
    this.target = target;

    target.attendantPicker = Utils.findRequiredViewAsType(source, R.id.DateItem, "field 'attendantPicker'", PercentRelativeLayout.class);
    target.mobTypePicker = Utils.findRequiredViewAsType(source, R.id.FaqItem, "field 'mobTypePicker'", PercentRelativeLayout.class);
    target.guestPicker = Utils.findRequiredViewAsType(source, R.id.AboutItem, "field 'guestPicker'", PercentRelativeLayout.class);
    target.guestMobType = Utils.findRequiredViewAsType(source, R.id.ContactItem, "field 'guestMobType'", PercentRelativeLayout.class);
    target.blank = Utils.findRequiredViewAsType(source, R.id.InfoItem5, "field 'blank'", PercentRelativeLayout.class);
    target.divider3 = Utils.findRequiredView(source, R.id.Divider3, "field 'divider3'");
    target.divider4 = Utils.findRequiredView(source, R.id.Divider4, "field 'divider4'");
    target.divider5 = Utils.findRequiredView(source, R.id.Divider5, "field 'divider5'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BookATripCompanionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeat call fails on the check above.
    this.target = null;

    target.attendantPicker = null;
    target.mobTypePicker = null;
    target.guestPicker = null;
    target.guestMobType = null;
    target.blank = null;
    target.divider3 = null;
    target.divider4 = null;
    target.divider5 = null;
  }
}
