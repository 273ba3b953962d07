package com.quatelin.amble.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.quatelin.amble.R;

/**
 * TripItineraryView is a RelativeLayout
 * It contains references to trip_itinerary_item.xml and it builds that view
 * for the TripItineraryView Class
 *
 */

public class TripItineraryView extends RelativeLayout {

  /*CONSTRUCTOR**********************************************************/

  public TripItineraryView(Context context) {
    super(context);

    LayoutInflater inflater = (LayoutInflater)
                              getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // Only a Context constructor exists, so this view is created in code; XML inflation would need
    // an AttributeSet constructor.
    inflater.inflate(R.layout.trip_itinerary_item, this, true);
  }

}
