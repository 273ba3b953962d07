/*
 * Assigns the eight ProfileFragment view fields from the inflated layout by id, casting each one
 * to TextView or ProfileItemView, and sets them back to null on unbind. No click listeners are
 * bound here, because the fragment sets the edit button's listener itself.
 */
package com.quatelin.amble.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.amble.R;
import com.quatelin.amble.ui.views.ProfileItemView;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids fails at bind time instead of
    // leaving a field null.
    target.custIdTxtView = Utils.findRequiredViewAsType(source, R.id.CustomerId, "field 'custIdTxtView'", TextView.class);
    target.nameContainer = Utils.findRequiredViewAsType(source, R.id.ProfileName, "field 'nameContainer'", ProfileItemView.class);
    target.addressContainer = Utils.findRequiredViewAsType(source, R.id.ProfileAddress, "field 'addressContainer'", ProfileItemView.class);
    target.teleContainer = Utils.findRequiredViewAsType(source, R.id.ProfileTelephone, "field 'teleContainer'", ProfileItemView.class);
    target.cellContainer = Utils.findRequiredViewAsType(source, R.id.ProfileCellphone, "field 'cellContainer'", ProfileItemView.class);
    target.emailContainer = Utils.findRequiredViewAsType(source, R.id.ProfileEmail, "field 'emailContainer'", ProfileItemView.class);
    target.mobAccPassContainer = Utils.findRequiredViewAsType(source, R.id.ProfileMobAccPassword, "field 'mobAccPassContainer'", ProfileItemView.class);
    target.editPasswordButton = Utils.findRequiredViewAsType(source, R.id.ProfileItemButton, "field 'editPasswordButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // Unbinding twice throws; target is set to null before the fields are cleared, so a repeated
    // call is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.custIdTxtView = null;
    target.nameContainer = null;
    target.addressContainer = null;
    target.teleContainer = null;
    target.cellContainer = null;
    target.emailContainer = null;
    target.mobAccPassContainer = null;
    target.editPasswordButton = null;
  }
}
