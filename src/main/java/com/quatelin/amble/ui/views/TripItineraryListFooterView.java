package com.quatelin.amble.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quatelin.amble.R;

/**
 * LinearLayout
 * TripItineraryListFooterView builds the footer view of the trip itinerary list
 * from trip_itinerary_list_footer.xml.
 *
 */

public class TripItineraryListFooterView extends LinearLayout {

  /*CONSTRUCTOR**********************************************************/
  public TripItineraryListFooterView(Context context) {
    super(context);

    LayoutInflater inflater = (LayoutInflater)
                              getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // Attached to this LinearLayout so the footer's views become its children. There is only a
    // Context constructor, so this view is built in code, not from XML.
    inflater.inflate(R.layout.trip_itinerary_list_footer, this, true);
  }

}
