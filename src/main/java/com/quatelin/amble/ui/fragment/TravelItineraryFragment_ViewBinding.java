/*
 * Binds TravelItineraryFragment's itinerary list, date label, to and from fields and estimate
 * message to views in the given layout; unbind clears the same five fields and throws if it is
 * called a second time.
 */
package com.quatelin.amble.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.amble.R;

public class TravelItineraryFragment_ViewBinding implements Unbinder {
  private TravelItineraryFragment target;

  @UiThread
  public TravelItineraryFragment_ViewBinding(TravelItineraryFragment target, View source) {
    this.target = target;

    // Every lookup is required, so a layout lacking any of these ids, or holding a view of another
    // type under one, makes construction throw with the quoted field name.
    target.expItineraryList = Utils.findRequiredViewAsType(source, R.id.ItineraryList, "field 'expItineraryList'", ExpandableListView.class);
    target.tripDateLabel = Utils.findRequiredViewAsType(source, R.id.TripDateLabel, "field 'tripDateLabel'", TextView.class);
    target.toValue = Utils.findRequiredViewAsType(source, R.id.ToValue, "field 'toValue'", TextView.class);
    target.fromValue = Utils.findRequiredViewAsType(source, R.id.FromValue, "field 'fromValue'", TextView.class);
    target.tripMessage = Utils.findRequiredViewAsType(source, R.id.TripMessage, "field 'tripMessage'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TravelItineraryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released, so any further unbind call fails at the
    // check above.
    this.target = null;

    target.expItineraryList = null;
    target.tripDateLabel = null;
    target.toValue = null;
    target.fromValue = null;
    target.tripMessage = null;
  }
}
