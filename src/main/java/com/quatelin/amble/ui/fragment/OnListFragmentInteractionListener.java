/*
 * Single callback through which an implementer receives a JourneyBooking.
 */
package com.quatelin.amble.ui.fragment;

import com.quatelin.amble.model.JourneyBooking;

public interface OnListFragmentInteractionListener {
    void onListFragmentInteraction(JourneyBooking item);
}
