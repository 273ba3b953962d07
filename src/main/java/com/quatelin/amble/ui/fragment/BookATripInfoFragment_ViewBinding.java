/*
 * Fills the five picker-row fields of a BookATripInfoFragment from its inflated layout and sets
 * them back to null on unbind. Each field takes the row with the id given in its lookup, so
 * pickTime, for example, is the view with id FaqItem. The constructor has to run before unbind.
 */
package com.quatelin.amble.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.percent.PercentRelativeLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.amble.R;

public class BookATripInfoFragment_ViewBinding implements Unbinder {
    private BookATripInfoFragment target;

    @UiThread
    public BookATripInfoFragment_ViewBinding(BookATripInfoFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in its message, when the id is absent from source
        // or the view is not a PercentRelativeLayout.
        target.pickDate = Utils.findRequiredViewAsType(source, R.id.DateItem, "field 'pickDate'", PercentRelativeLayout.class);
        target.pickTime = Utils.findRequiredViewAsType(source, R.id.FaqItem, "field 'pickTime'", PercentRelativeLayout.class);
        target.pickupDropOff = Utils.findRequiredViewAsType(source, R.id.AboutItem, "field 'pickupDropOff'", PercentRelativeLayout.class);
        target.pickDepart = Utils.findRequiredViewAsType(source, R.id.ContactItem, "field 'pickDepart'", PercentRelativeLayout.class);
        target.pickTravelTo = Utils.findRequiredViewAsType(source, R.id.InfoItem5, "field 'pickTravelTo'", PercentRelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BookATripInfoFragment target = this.target;
        // Clearing this.target before the fields makes a second unbind call throw instead of
        // nulling the same fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pickDate = null;
        target.pickTime = null;
        target.pickupDropOff = null;
        target.pickDepart = null;
        target.pickTravelTo = null;
    }
}
