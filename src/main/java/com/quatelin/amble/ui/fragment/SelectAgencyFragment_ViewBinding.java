/*
 * Sets a SelectAgencyFragment's spinner and select-button fields from views found by id in a given
 * view tree, and sets them back to null on unbind.
 */
package com.quatelin.amble.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.amble.R;

public class SelectAgencyFragment_ViewBinding implements Unbinder {
  private SelectAgencyFragment target;

  @UiThread
  public SelectAgencyFragment_ViewBinding(SelectAgencyFragment target, View source) {
    this.target = target;

    target.agencyList = Utils.findRequiredViewAsType(source, R.id.AgencyListSpinner, "field 'agencyList'", Spinner.class);
    target.selectBtn = Utils.findRequiredViewAsType(source, R.id.SelectBtn, "field 'selectBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAgencyFragment target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be undone only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agencyList = null;
    target.selectBtn = null;
  }
}
