/*
 * Connects a TripDetailsFragment to its inflated view. The constructor finds each bound id in the
 * source view and stores it, cast to the expected type, in the fragment's matching field; unbind
 * later clears those fields. ButterKnife.bind(this, view) in the fragment creates this object, and
 * unbind may be called only once per binding.
 */
package com.quatelin.amble.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.amble.R;

public class TripDetailsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind sets it to null, which marks this binding as
     * cleared.
     */
    private TripDetailsFragment target;

    /**
     * Runs on the UI thread. Each lookup throws IllegalStateException if the id is missing or the
     * view has another type, naming the field in the message, so a layout mismatch fails at bind
     * time rather than as a later null field.
     */
    @UiThread
    public TripDetailsFragment_ViewBinding(TripDetailsFragment target, View source) {
        this.target = target;

        target.toFromLayout = Utils.findRequiredViewAsType(source, R.id.ToFromLayout, "field 'toFromLayout'", PercentRelativeLayout.class);
        target.timeLayout = Utils.findRequiredViewAsType(source, R.id.TimeLayout, "field 'timeLayout'", PercentRelativeLayout.class);
        target.compLayout = Utils.findRequiredViewAsType(source, R.id.CompanionsLayout, "field 'compLayout'", PercentRelativeLayout.class);
        target.deviceLayout = Utils.findRequiredViewAsType(source, R.id.DevicesLayout, "field 'deviceLayout'", PercentRelativeLayout.class);
        target.tripDateLabel = Utils.findRequiredViewAsType(source, R.id.TripDateLabel, "field 'tripDateLabel'", TextView.class);
        target.toValue = Utils.findRequiredViewAsType(source, R.id.ToValue, "field 'toValue'", TextView.class);
        target.fromValue = Utils.findRequiredViewAsType(source, R.id.FromValue, "field 'fromValue'", TextView.class);
        target.timePrefValue = Utils.findRequiredViewAsType(source, R.id.TimePrefValue, "field 'timePrefValue'", TextView.class);
        target.timeValue = Utils.findRequiredViewAsType(source, R.id.TimeValue, "field 'timeValue'", TextView.class);
        target.statusValue = Utils.findRequiredViewAsType(source, R.id.StatusValue, "field 'statusValue'", TextView.class);
        target.attendantCountValue = Utils.findRequiredViewAsType(source, R.id.AttendantCountValue, "field 'attendantCountValue'", TextView.class);
        target.guestCountValue = Utils.findRequiredViewAsType(source, R.id.GuestCountValue, "field 'guestCountValue'", TextView.class);
        target.devicesTravelling1 = Utils.findRequiredViewAsType(source, R.id.DevicesTravelling1, "field 'devicesTravelling1'", TextView.class);
        target.devicesTravelling2 = Utils.findRequiredViewAsType(source, R.id.DevicesTravelling2, "field 'devicesTravelling2'", TextView.class);
        target.devicesTravelling3 = Utils.findRequiredViewAsType(source, R.id.DevicesTravelling3, "field 'devicesTravelling3'", TextView.class);
    }

    /**
     * Overrides must call super. Because the target check runs first, a second unbind throws
     * IllegalStateException instead of clearing anything again.
     */
    @Override
    @CallSuper
    public void unbind() {
        TripDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The fragment reference is dropped before its fields are nulled, so once unbind returns
        // the binding no longer holds the fragment and the fragment no longer holds its views.
        this.target = null;

        target.toFromLayout = null;
        target.timeLayout = null;
        target.compLayout = null;
        target.deviceLayout = null;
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
    }
}
