/*
 * Shows the next trip of the hosting NextTripActivity as an expandable list of journey steps with
 * a summary row, and lets the user cancel it. onCreateView inflates either a no-trip message or
 * the itinerary layout and binds the views. For a real trip it then calls getItinerary, which
 * fills the list and summary and then calls setTripDetails for the date, pickup and drop-off
 * fields. All trip data is read from parentActivity.nextTripJourney, which onCreateView checks for
 * null. A cancel tap checks a global disable flag and a time window and asks for confirmation.
 * Only then does it send a cancel request, and it closes the activity on success.
 */
package com.quatelin.amble.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.R;
import com.quatelin.amble.api.AmbleCallback;
import com.quatelin.amble.api.call.TripBookingApi;
import com.quatelin.amble.model.JourneyStep;
import com.quatelin.amble.ui.activity.NextTripActivity;
import com.quatelin.amble.ui.adapter.ItineraryStepExpandableListAdapter;
import com.quatelin.amble.ui.views.TripItineraryListFooterView;
import com.quatelin.amble.ui.widget.dialog.AmbleProgressDialog;
import com.quatelin.amble.utils.ActivityLoad;
import com.quatelin.amble.utils.AmbleDateTimeUtils;
import com.quatelin.amble.utils.Jwt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;

import retrofit2.Response;

public class NextTripItineraryFragment extends Fragment {
    /**
     * Progress dialog for the pending cancel request, kept in a field so both request callbacks
     * can close it.
     */
    AmbleProgressDialog dialog;
    /**
     * The host activity, cast in onCreateView. A host of any other type throws a
     * ClassCastException there.
     */
    NextTripActivity parentActivity;

    @Nullable
    @BindView(R.id.ItineraryList) ExpandableListView expItineraryList;

    @Nullable
    @BindView(R.id.TripDateLabel) TextView tripDateLabel;
    @Nullable
    @BindView(R.id.ToValue) TextView toValue;
    @Nullable
    @BindView(R.id.FromValue) TextView fromValue;

    @Nullable
    @BindView(R.id.CancelTripBtn) Button cancelTripButton;

    @Nullable
    @BindView(R.id.TripMessage) TextView tripMessage;

    /**
     * Root of whichever layout onCreateView chose. The group listeners and getItinerary search it
     * by id.
     */
    View view;

    /**
     * Creates the itinerary display of the next journey
     * @see JourneyStep
     * @see TripItineraryListFooterView
     * @return itinerary view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentActivity = (NextTripActivity)getActivity();

        // Without a journey only the message layout is shown. getItinerary is skipped because
        // everything it does dereferences nextTripJourney.
        if(parentActivity.nextTripJourney == null) {
            // show no journey msg
            view = inflater.inflate(R.layout.no_next_trip_msg, container, false);
            ButterKnife.bind(this, view);
            return view;
        }

        view = inflater.inflate(R.layout.fragment_next_trip_itinerary, container, false);
        ButterKnife.bind(this, view);

        getItinerary();

        return view;
    }

    @Override
    public void onResume() {
            super.onResume();
    }

    /**
     * Requires a non-empty step list: the last step supplies the arrival row and the first step
     * the trip date. It builds the list, attaches the listeners and footer, styles the summary
     * row, then fills the detail fields.
     */
    private void getItinerary() {
        // Show the Cancel button
        if (!parentActivity.nextTripJourney.getStatus().equals("Cancelled")) {
            // String equals is case-sensitive, so only the exact status "Cancelled" keeps the
            // button in the visibility it has in the layout.
            cancelTripButton.setVisibility(View.VISIBLE);
        }

        // Get steps
        List<JourneyStep> steps = parentActivity.nextTripJourney.getJourney().getSteps();

        // Itinerary List
        ItineraryStepExpandableListAdapter listAdapter = new ItineraryStepExpandableListAdapter(parentActivity, steps);
        expItineraryList.setAdapter(listAdapter);
        expItineraryList.setDividerHeight(0);
        // The first group is opened before the listeners are attached, so this initial expansion
        // does not run the label and arrow updates below.
        expItineraryList.expandGroup(0);

        // On expand, switches ExpandLabel to the collapse text, points the arrow down and hides
        // the icon row. These views are looked up in the fragment's root view, not in the expanded
        // group's own row.
        expItineraryList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                if(expItineraryList.isGroupExpanded(groupPosition)){
                    // label
                    TextView tv = (TextView) view.findViewById(R.id.ExpandLabel);
                    tv.setText(getString(R.string.collapse_view));

                    // arrow
                    ImageView iv = (ImageView) view.findViewById(R.id.DropDownArrow);
                    iv.setBackground(getResources().getDrawable(R.drawable.arrow_drop_down_bluish_down));

                    //info icons
                    LinearLayout ll = (LinearLayout) view.findViewById(R.id.ItineraryListIcons);
                    ll.setVisibility(View.GONE);
                }
            }
        });

        // Reverses the expand listener: expand text, right-pointing arrow, and the icon row
        // visible again.
        expItineraryList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                if(!expItineraryList.isGroupExpanded(groupPosition)){
                    // label
                    TextView tv = (TextView) view.findViewById(R.id.ExpandLabel);
                    tv.setText(getString(R.string.expand_view));

                    // arrow
                    ImageView iv = (ImageView) view.findViewById(R.id.DropDownArrow);
                    iv.setBackground(getResources().getDrawable(R.drawable.arrow_drop_down_bluish_right));

                    //info icons
                    LinearLayout ll = (LinearLayout) view.findViewById(R.id.ItineraryListIcons);
                    ll.setVisibility(View.VISIBLE);
                }
            }
        });

        // Footer
        expItineraryList.addFooterView(new TripItineraryListFooterView (parentActivity));

        // get last step for arrival time
        JourneyStep js = steps.get(steps.size()-1);

        // Summary row
        PercentRelativeLayout prl = (PercentRelativeLayout) view.findViewById(R.id.TripSummary);

        // STRIPE BACKGROUND
        if((steps.size() % 2) == 0){
            // The summary row's shade depends on the parity of the step count. For example, 4
            // steps give itineraryListShade and 3 steps give itineraryListShadeLight.
            prl.setBackgroundColor(parentActivity.getResources().getColor(R.color.itineraryListShade));
        } else {
            prl.setBackgroundColor(parentActivity.getResources().getColor(R.color.itineraryListShadeLight));
        }

        // The arrival row shows an estimated time when the last step has an arrival timestamp, and
        // otherwise the drop-off location's display text. For example, an empty arrival string
        // yields the drop_off_at text followed by the drop-off name.
        TextView tv = (TextView) view.findViewById(R.id.ArrivalTime);
        if(!js.getArrivalTime().equals("")) {
            // The timestamp is parsed by getDateFromTimestampUtcStr and rendered through
            // formatTime with the host activity as context.
            DateTime dt = AmbleDateTimeUtils.getDateFromTimestampUtcStr(js.getArrivalTime());
            tv.setText(getString(R.string.est_arrival_time) + " " + AmbleDateTimeUtils.formatTime(dt, parentActivity));
        } else {
            tv.setText(getString(R.string.drop_off_at) + " " + js.getDropoff().getDisplay());
        }

        // Runs after the list is set up and reads the same journey again for the header fields.
        setTripDetails();
    }

    /**
     *
     * @param distInMetres distance in metres
     * @return total distance in km to 3dp
     */
    private float distInKm(int distInMetres){
        // Converting through Float.toString keeps the float's shortest decimal form before
        // rounding. Rounding is half-up. For example, 1234 m gives 1.234, and 1234.5678
        // km-worth would round at the third place.
        return new BigDecimal(Float.toString(distInMetres/1000f)).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     *
     * @param timeInSecs time in seconds
     * @return total time in mins to 1dp
     */
    private float timeInMinutes(int timeInSecs){
        // Uses the same string-based half-up rounding, to one decimal. For example, 125 s is
        // 2.0833333 min, which becomes 2.1, and 90 s gives 1.5.
        return new BigDecimal(Float.toString(timeInSecs/60f)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Update UI for Trip Details fields
     */
    private void setTripDetails() {
        // Holds the trip's reference time: the first step's depart time, or its arrival time when
        // the depart string is empty.
        DateTime tmpDate;

        parentActivity.nextTripJourney.getJourney();
        List<JourneyStep> steps = parentActivity.nextTripJourney.getJourney().getSteps();

        // set from and to appripriately
        int stepCount = steps.size();

        // time
        JourneyStep js = steps.get(0);
        if(js.getDepartTime().equals("")){
            tmpDate = AmbleDateTimeUtils.getDateFromTimestampUtcStr(js.getArrivalTime());
        } else {
            tmpDate = AmbleDateTimeUtils.getDateFromTimestampUtcStr(js.getDepartTime());
        }
        tripDateLabel.setText(AmbleDateTimeUtils.formatDisplayDate(tmpDate, parentActivity));

        // Destination
        toValue.setText(steps.get(stepCount-1).getDropoff().getDisplay());

        // Pickup
        fromValue.setText(steps.get(0).getPickup().getDisplay());

        // Taken together, this keeps tripMessage visible only when the status is "UNSCHEDULED" or
        // "PENDING APPROVAL", ignoring case. Every other status hides it.
        if(!parentActivity.nextTripJourney.getStatus().equalsIgnoreCase("UNSCHEDULED")
                && !parentActivity.nextTripJourney.getStatus().equalsIgnoreCase("PENDING APPROVAL")){
            tripMessage.setVisibility(View.GONE);
        }
    }


    /**
     * Starts Cancel Trip Process
     */
    @Optional
    @OnClick(R.id.CancelTripBtn)
    public void cancelTripButton() {
        // Current time, compared below against the trip's start time minus the cancel window.
        DateTime currentDateTime = new DateTime();

        DateTime checkDate;

        // if the first step has a depart time use it, else use its arrival time
        if(!parentActivity.nextTripJourney.getJourney().getSteps().get(0).getDepartTime().matches("")){
            // depart date
            checkDate = AmbleDateTimeUtils.getDateFromTimestampUtcStr (parentActivity.nextTripJourney.getJourney().getSteps().get(0).getDepartTime());
        } else {
            // arrival date
            checkDate = AmbleDateTimeUtils.getDateFromTimestampUtcStr (parentActivity.nextTripJourney.getJourney().getSteps().get(0).getArrivalTime());
        }

        // Cancel Disable
        if(AmbleApp.CANCEL_TRIP_DISABLE) {
            // CANCEL_TRIP_DISABLE is checked first, so when it is set neither the time check nor
            // the dialog happens.
            Toast.makeText(parentActivity, "Cancelling trips is disabled", Toast.LENGTH_SHORT).show();
        // check for minutes restriction
        } else if(currentDateTime.isAfter(checkDate.minusMinutes(AmbleApp.MINUTES_RESTRICT_CANCEL.intValue())))  {
            // Reached when now is after checkDate minus MINUTES_RESTRICT_CANCEL minutes. If that
            // value were 60 and the trip started at 14:00, a tap at 13:30 lands here, while a tap
            // at 12:30 goes on to the dialog. A tap at exactly 13:00 is not after the cutoff, so
            // it also reaches the dialog.
            Toast.makeText(parentActivity, "Cancelling trips is disabled within " + AmbleApp.MINUTES_RESTRICT_CANCEL + " minutes of trip", Toast.LENGTH_LONG).show();
        // Reqest Cancel
        } else {
            // Only the positive button sends the request; the negative button just lets the dialog
            // close.
            new AlertDialog.Builder(parentActivity)
                    .setTitle("Cancel Journey")
                    .setMessage("Are you sure you want to cancel this journey?")

                    // OK
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Sends the journey's id as read at the moment the user confirms.
                            cancelJourney(parentActivity.nextTripJourney.getId());
                        }
                    })

                    // Cancel (Do nothing)
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        }
    }

    /**
     * Cancel Journey Request to Amble
     * @param id Journey ID
     */
    private void cancelJourney(final Integer id) {
        // create array list
        ArrayList <Integer> ids = new ArrayList();
        // The API takes a list of ids, so the single journey id is wrapped in a one-element list.
        ids.add(id);

        // progress dialog
        dialog = new AmbleProgressDialog(parentActivity, 1);
        dialog.setMessage("Cancelling Trip");
        // Not cancelable, so the user cannot dismiss the progress dialog while the request is
        // pending. Both callbacks close it through callReturned.
        dialog.setCancelable(false);
        dialog.show();

        // JWT
        Jwt.validTokenCheck(parentActivity);
        // validTokenCheck runs first, so the token is read only after that check. The token is
        // then passed as the request's JWT.
        String jwt = Jwt.getToken(parentActivity);

        // call to cancel
        TripBookingApi.cancelJourney(parentActivity, jwt, ids, new AmbleCallback() {
            // Response SUCCESS
            @Override
            public void onSuccess(Response<?> response) {
                // Closes the progress dialog before telling the user and leaving the screen.
                dialog.callReturned();
                // inform user
                Toast.makeText(parentActivity, parentActivity.getResources().getString(R.string.trip_cancelled), Toast.LENGTH_LONG).show();
                // end activity
                ActivityLoad.nextTripActivity(parentActivity);
                // finish closes the host activity after ActivityLoad.nextTripActivity has been
                // called with it.
                parentActivity.finish();
            }

            // Response Failure
            @Override
            public void onFailure(int responseCode) {
                // On failure the dialog closes and the activity stays open, so the cancel button
                // can be pressed again.
                dialog.callReturned();
                // inform user
                Toast.makeText(parentActivity, parentActivity.getResources().getString(R.string.error_cancelling_trip), Toast.LENGTH_LONG).show();
            }
        }, UUID.randomUUID().toString());
    }
}
