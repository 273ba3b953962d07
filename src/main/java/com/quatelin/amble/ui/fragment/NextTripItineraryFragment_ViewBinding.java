/*
 * Connects a NextTripItineraryFragment to its layout. The constructor fills the six annotated
 * fields by id and routes cancel-button clicks to cancelTripButton. unbind empties those fields
 * and removes the listener. Each lookup is optional, so the fragment's no-trip layout still binds,
 * with the fields for views it lacks left null.
 */
package com.quatelin.amble.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.amble.R;

public class NextTripItineraryFragment_ViewBinding implements Unbinder {
  private NextTripItineraryFragment target;

  /**
   * Kept only when the cancel button exists, so unbind can detach its listener.
   */
  private View view2131296270;

  @UiThread
  public NextTripItineraryFragment_ViewBinding(final NextTripItineraryFragment target,
      View source) {
    this.target = target;

    View view;
    target.expItineraryList = Utils.findOptionalViewAsType(source, R.id.ItineraryList, "field 'expItineraryList'", ExpandableListView.class);
    target.tripDateLabel = Utils.findOptionalViewAsType(source, R.id.TripDateLabel, "field 'tripDateLabel'", TextView.class);
    target.toValue = Utils.findOptionalViewAsType(source, R.id.ToValue, "field 'toValue'", TextView.class);
    target.fromValue = Utils.findOptionalViewAsType(source, R.id.FromValue, "field 'fromValue'", TextView.class);
    // Found with findViewById so the raw view can carry the listener. castView passes a null
    // through.
    view = source.findViewById(R.id.CancelTripBtn);
    target.cancelTripButton = Utils.castView(view, R.id.CancelTripBtn, "field 'cancelTripButton'", Button.class);
    if (view != null) {
      view2131296270 = view;
      // Debounced listener that forwards taps to the fragment's cancel flow.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.cancelTripButton();
        }
      });
    }
    target.tripMessage = Utils.findOptionalViewAsType(source, R.id.TripMessage, "field 'tripMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NextTripItineraryFragment target = this.target;
    // A second unbind throws because the target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expItineraryList = null;
    target.tripDateLabel = null;
    target.toValue = null;
    target.fromValue = null;
    target.cancelTripButton = null;
    target.tripMessage = null;

    // Null when the layout had no cancel button.
    if (view2131296270 != null) {
      view2131296270.setOnClickListener(null);
      view2131296270 = null;
    }
  }
}
