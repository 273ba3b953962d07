/*
 * Shows a trip's itinerary and summary, taken from the host activity, which must be either a
 * BookATripActivity or a JourneyBookingActivity. onCreateView reads the journey steps into an
 * expandable list and keeps the expand label, arrow and icon row matched to the group's state. It
 * also adds a footer, shades the summary row and writes the arrival line from the last step.
 * onResume then fills in the date and the from and to fields. It takes them from the trip when
 * booking, or otherwise from the first and last steps of the booked journey, hiding the estimate
 * message once that booking is scheduled.
 */
package com.quatelin.amble.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.amble.R;
import com.quatelin.amble.model.JourneyStep;
import com.quatelin.amble.ui.activity.BookATripActivity;
import com.quatelin.amble.ui.activity.JourneyBookingActivity;
import com.quatelin.amble.ui.adapter.ItineraryStepExpandableListAdapter;
import com.quatelin.amble.ui.views.TripItineraryListFooterView;
import com.quatelin.amble.utils.AmbleDateTimeUtils;

import java.math.BigDecimal;
import java.util.List;

import org.joda.time.DateTime;

public class TravelItineraryFragment extends Fragment {

  @BindView(R.id.ItineraryList) ExpandableListView expItineraryList;
  @BindView(R.id.TripDateLabel) TextView tripDateLabel;
  @BindView(R.id.ToValue) TextView toValue;
  @BindView(R.id.FromValue) TextView fromValue;
  @BindView(R.id.TripMessage) TextView tripMessage;

  private Activity parentActivity;

  public static TravelItineraryFragment newInstance() {

    return new TravelItineraryFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_bookatrip_confirm_itinerary, container, false);
    ButterKnife.bind(this, view);
    parentActivity = getActivity();
    List<JourneyStep> steps;
    // Any host that is not a BookATripActivity is cast to JourneyBookingActivity, so the fragment
    // needs one of these two hosts.
    if (parentActivity instanceof BookATripActivity) {
      steps = ((BookATripActivity) parentActivity).trip.getJourney().getSteps();
    } else {
      steps = ((JourneyBookingActivity) parentActivity).journeyBooking.getJourney().getSteps();
    }
    ItineraryStepExpandableListAdapter listAdapter = new ItineraryStepExpandableListAdapter(parentActivity, steps);
    expItineraryList.setAdapter(listAdapter);
    expItineraryList.setDividerHeight(0);
    // This opens the first group before the listeners below are attached, so it does not trigger
    // them.
    expItineraryList.expandGroup(0);
    expItineraryList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
      @Override
      public void onGroupExpand(int groupPosition) {
        // The label, arrow and icon row are looked up from the fragment's root view, not from the
        // group's row, and findViewById returns the first match in the tree.
        if (expItineraryList.isGroupExpanded(groupPosition)) {
          TextView tv = (TextView) view.findViewById(R.id.ExpandLabel);
          tv.setText(getString(R.string.collapse_view));
          ImageView iv = (ImageView) view.findViewById(R.id.DropDownArrow);
          iv.setBackground(getResources().getDrawable(R.drawable.arrow_drop_down_bluish_down));
          LinearLayout ll = (LinearLayout) view.findViewById(R.id.ItineraryListIcons);
          ll.setVisibility(View.GONE);
        }
      }
    });
    expItineraryList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
      @Override
      public void onGroupCollapse(int groupPosition) {
        if (!expItineraryList.isGroupExpanded(groupPosition)) {
          TextView tv = (TextView) view.findViewById(R.id.ExpandLabel);
          tv.setText(getString(R.string.expand_view));
          ImageView iv = (ImageView) view.findViewById(R.id.DropDownArrow);
          iv.setBackground(getResources().getDrawable(R.drawable.arrow_drop_down_bluish_right));
          LinearLayout ll = (LinearLayout) view.findViewById(R.id.ItineraryListIcons);
          ll.setVisibility(View.VISIBLE);
        }
      }
    });
    // The footer is added after the step groups, so it sits below them in the list.
    expItineraryList.addFooterView(new TripItineraryListFooterView(parentActivity));

    // The last step drives the arrival line below; a list with no steps would throw here.
    JourneyStep last = steps.get(steps.size() - 1);

    PercentRelativeLayout rl = (PercentRelativeLayout) view.findViewById(R.id.TripSummary);

    //  continue the list's alternating row shades on the summary
    if (steps.size() % 2 == 0) {
      rl.setBackgroundColor(parentActivity.getResources().getColor(R.color.itineraryListShade));
    } else {
      rl.setBackgroundColor(parentActivity.getResources().getColor(R.color.itineraryListShadeLight));
    }

    TextView tv = (TextView) view.findViewById(R.id.ArrivalTime);
    // A null arrival time shows N/A, an empty one shows the last step's drop-off place instead of
    // a time, and any other value is parsed as a UTC timestamp and formatted with the activity's
    // context.
    if (last.getArrivalTime() != null) {
      if (!last.getArrivalTime().equals("")) {
        DateTime arrival = AmbleDateTimeUtils.getDateFromTimestampUtcStr(last.getArrivalTime());
        tv.setText(getString(R.string.est_arrival_time) + " " + AmbleDateTimeUtils.formatTime(arrival, parentActivity));
      } else {
        tv.setText(getString(R.string.drop_off_at) + " " + last.getDropoff().getDisplay());
      }
    } else {
      tv.setText(getString(R.string.est_arrival_time) + " N/A");
    }

    return view;
  }

  /**
   * Converts metres to kilometres, rounded half up to three places: 1234 m gives 1.234 and 1500 m
   * gives 1.5. Going through Float.toString keeps BigDecimal from taking on the float's full
   * binary expansion.
   */
  private float distInKm(int distInMetres) {
    return new BigDecimal(Float.toString(distInMetres / 1000f)).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
  }

  /**
   * Converts seconds to minutes, rounded half up to one place: 90 s gives 1.5, and 100 s gives
   * 1.6666666, which rounds to 1.7.
   */
  private float timeInMinutes(int timeInSecs) {
    return new BigDecimal(Float.toString(timeInSecs / 60f)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
  }

  @Override
  public void onResume() {
    super.onResume();
    parentActivity = getActivity();
    // setTripDetails writes into views bound in onCreateView, so it relies on that having run
    // first, as the fragment lifecycle ensures before onResume.
    setTripDetails();
  }

  private void setTripDetails() {
    if (parentActivity instanceof BookATripActivity) {

      tripDateLabel.setText(AmbleDateTimeUtils.formatDisplayDate(((BookATripActivity)parentActivity).trip.getTimestamp(), parentActivity));
      toValue.setText(((BookATripActivity)parentActivity).trip.getTo().getPrintableAddress());
      fromValue.setText(((BookATripActivity)parentActivity).trip.getFrom().getPrintableAddress());
    } else {
      JourneyBookingActivity activity = (JourneyBookingActivity) parentActivity;
      activity.journeyBooking.getJourney();
      List<JourneyStep> steps = activity.journeyBooking.getJourney().getSteps();
      int stepCount = steps.size();
      DateTime date;
      // The date comes from the first step's departure time, or from its arrival time when the
      // departure is an empty string.
      JourneyStep step = steps.get(0);
      if (step.getDepartTime().equals("")) {
        date = AmbleDateTimeUtils.getDateFromTimestampUtcStr(step.getArrivalTime());
      } else {
        date = AmbleDateTimeUtils.getDateFromTimestampUtcStr(step.getDepartTime());
      }
      tripDateLabel.setText(AmbleDateTimeUtils.formatDisplayDate(date, parentActivity));
      // To is the last step's drop-off and From is the first step's pickup, so a one-step journey
      // takes both from the same step.
      toValue.setText(steps.get(stepCount - 1).getDropoff().getDisplay());
      fromValue.setText(steps.get(0).getPickup().getDisplay());
      // The message that times are estimates stays for a trip not yet scheduled: "UNSCHEDULED" or
      // "PENDING APPROVAL", ignoring case.
      if (!activity.journeyBooking.getStatus().equalsIgnoreCase("UNSCHEDULED") &&
              !activity.journeyBooking.getStatus().equalsIgnoreCase("PENDING APPROVAL")) {
        // The message is only ever hidden here, never made visible again, so a recycled view keeps
        // whatever state it already had.
        tripMessage.setVisibility(View.GONE);
      }
    }
  }
}
