/*
 * Wires a NextTripDetailsFragment to its inflated layout. The constructor looks up each view by id
 * and stores it in the matching fragment field. It also routes clicks on the cancel button to the
 * fragment's cancelTripButton method. unbind later clears those fields and removes the click
 * listener. Every lookup is optional, so a layout that lacks a view leaves that field null instead
 * of failing. The constructor must run before the fields are used, and unbind may run only once
 * per binding.
 */
package com.quatelin.amble.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.esri.arcgisruntime.mapping.view.MapView;
import com.quatelin.amble.R;

public class NextTripDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private NextTripDetailsFragment target;

  /**
   * The cancel button as found in the layout, kept only so unbind can remove its click listener.
   * It stays null when the layout has no such view.
   */
  private View view2131296270;

  /**
   * target is final because the anonymous click listener below captures it. findOptionalViewAsType
   * returns null when the id is absent, but throws an IllegalStateException when the view exists
   * with a type other than the one requested.
   */
  @UiThread
  public NextTripDetailsFragment_ViewBinding(final NextTripDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    target.tripDateLabel = Utils.findOptionalViewAsType(source, R.id.TripDateLabel, "field 'tripDateLabel'", TextView.class);
    target.toValue = Utils.findOptionalViewAsType(source, R.id.ToValue, "field 'toValue'", TextView.class);
    target.fromValue = Utils.findOptionalViewAsType(source, R.id.FromValue, "field 'fromValue'", TextView.class);
    target.timePrefValue = Utils.findOptionalViewAsType(source, R.id.TimePrefValue, "field 'timePrefValue'", TextView.class);
    target.timeValue = Utils.findOptionalViewAsType(source, R.id.TimeValue, "field 'timeValue'", TextView.class);
    target.statusValue = Utils.findOptionalViewAsType(source, R.id.StatusValue, "field 'statusValue'", TextView.class);
    target.attendantCountValue = Utils.findOptionalViewAsType(source, R.id.AttendantCountValue, "field 'attendantCountValue'", TextView.class);
    target.guestCountValue = Utils.findOptionalViewAsType(source, R.id.GuestCountValue, "field 'guestCountValue'", TextView.class);
    target.devicesTravelling1 = Utils.findOptionalViewAsType(source, R.id.DevicesTravelling1, "field 'devicesTravelling1'", TextView.class);
    target.devicesTravelling2 = Utils.findOptionalViewAsType(source, R.id.DevicesTravelling2, "field 'devicesTravelling2'", TextView.class);
    target.devicesTravelling3 = Utils.findOptionalViewAsType(source, R.id.DevicesTravelling3, "field 'devicesTravelling3'", TextView.class);
    // The button is looked up with findViewById because the raw view is also needed to attach the
    // listener. castView passes a null through, leaving the field null.
    view = source.findViewById(R.id.CancelTripBtn);
    target.cancelTripButton = Utils.castView(view, R.id.CancelTripBtn, "field 'cancelTripButton'", Button.class);
    if (view != null) {
      view2131296270 = view;
      // DebouncingOnClickListener ignores taps that arrive while an earlier tap is still being
      // handled, so a quick double tap normally starts one cancel flow rather than two.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.cancelTripButton();
        }
      });
    }
    target.etaClock = Utils.findOptionalViewAsType(source, R.id.ETAClock, "field 'etaClock'", ImageView.class);
    target.tripTime = Utils.findOptionalViewAsType(source, R.id.TripTime, "field 'tripTime'", TextView.class);
    target.esriMap = Utils.findOptionalViewAsType(source, R.id.EsriMap, "field 'esriMap'", MapView.class);
    target.etaBoxLayout = Utils.findOptionalViewAsType(source, R.id.MapETABoxLayout, "field 'etaBoxLayout'", PercentRelativeLayout.class);
    target.infoScrollView = Utils.findOptionalViewAsType(source, R.id.InfoScrollView, "field 'infoScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local before the field is nulled, so the fragment's fields below can
    // still be cleared. A second call finds the field already null and throws.
    NextTripDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the fragment outlive its view hierarchy without keeping those
    // views reachable.
    target.tripDateLabel = null;
    target.toValue = null;
    target.fromValue = null;
    target.timePrefValue = null;
    target.timeValue = null;
    target.statusValue = null;
    target.attendantCountValue = null;
    target.guestCountValue = null;
    target.devicesTravelling1 = null;
    target.devicesTravelling2 = null;
    target.devicesTravelling3 = null;
    target.cancelTripButton = null;
    target.etaClock = null;
    target.tripTime = null;
    target.esriMap = null;
    target.etaBoxLayout = null;
    target.infoScrollView = null;

    // This is only set when the button was found, hence the null check. Removing the listener also
    // drops its captured reference to target.
    if (view2131296270 != null) {
      view2131296270.setOnClickListener(null);
      view2131296270 = null;
    }
  }
}
