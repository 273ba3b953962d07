/*
 * Shows one booked trip. The selected trip overview arrives wrapped in the intent, and three
 * requests fetch the full booking, all mobility types and the rider's own mobility type into
 * public fields. A progress dialog counts the replies; when it dismisses, BookATripConfirmFragment
 * is added and, for a cancelable trip, the cancel button is shown. A request that fails beyond
 * retry sends the user back to the trips screen. Cancelling checks a time window, asks for
 * confirmation, calls TripBookingApi and then relaunches this screen as a non-cancelable view.
 */
package com.quatelin.amble.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.R;
import com.quatelin.amble.api.AmbleCallback;
import com.quatelin.amble.api.call.RmxsApi;
import com.quatelin.amble.api.call.TripBookingApi;
import com.quatelin.amble.api.call.TripViewApi;
import com.quatelin.amble.model.JourneyBooking;
import com.quatelin.amble.model.JourneyOverview;
import com.quatelin.amble.model.JourneyStep;
import com.quatelin.amble.model.MobilityType;
import com.quatelin.amble.model.RiderMobilityTypeResponse;
import com.quatelin.amble.ui.fragment.BookATripConfirmFragment;
import com.quatelin.amble.ui.widget.dialog.AmbleProgressDialog;
import com.quatelin.amble.utils.ActivityLoad;
import com.quatelin.amble.utils.AmbleDateTimeUtils;
import com.quatelin.amble.utils.AmbleLogger;
import com.quatelin.amble.utils.Jwt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;
import org.parceler.Parcels;

import retrofit2.Response;

public class JourneyBookingActivity extends BaseActivityMenu {

    /**
     * Intent extra key. The extra is a Bundle that holds the Parceler-wrapped JourneyOverview
     * under this same key.
     */
    public static final String SELECTED_TRIP_KEY = "selected_trip";
    /**
     * Boolean intent extra; when it is absent the trip is treated as not cancelable.
     */
    public static final String CANCELABLE_TRIP_KEY = "cancelable_trip";

    @BindView(R.id.ToolbarTitle)
    TextView titleTxtView;
    @BindView(R.id.Toolbar)
    Toolbar toolbar;
    @BindView(R.id.CancelTripBtn)
    Button cancelBtn;

    private Activity activity = this;
    /**
     * Progress dialog: it first counts the three fetch replies, and cancelJourney later replaces
     * it with a dialog that waits for one reply.
     */
    private AmbleProgressDialog dialog;
    private Boolean cancelableTrip;

    /**
     * Filled by the booking request and read after the dialog dismisses, including by
     * cancelJourneyOnClick and cancelJourney.
     */
    public JourneyBooking journeyBooking;
    /**
     * Keyed by mobility type id, with underscores removed from each type name.
     */
    public HashMap<Integer, MobilityType> mobilityTypes;
    /**
     * The rider's mobility type name, with underscores removed in the same way as the map's names.
     */
    public String riderMobType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        cancelableTrip = getIntent().getBooleanExtra(CANCELABLE_TRIP_KEY, false);

        AmbleLogger.getInstance().log(
                AmbleLogger.logType.INFO,
                "JourneyBookingActivity",
                "onCreate",
                "Journey Booking Activity launched");

        // The layout is chosen before binding. Both layouts must contain Toolbar, ToolbarTitle and
        // CancelTripBtn, because every binding is required.
        if (cancelableTrip) {
            setContentView(R.layout.activity_journey_booking_cancelable);
        } else {
            setContentView(R.layout.activity_journey_booking);
        }
        
        ButterKnife.bind(this);

        titleTxtView.setText(getString(R.string.trip_details));
        titleTxtView.setContentDescription(titleTxtView.getText() + " " + getString(R.string.title));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The token is checked before it is read, so all three requests and their retries use this
        // one token string.
        Jwt.validTokenCheck(this);
        final String jwt = Jwt.getToken(this);

        // Dialog waits for the three data requests below before dismissing
        dialog = new AmbleProgressDialog(activity, 3);
        dialog.setMessage("Retrieving Trip Data");
        dialog.setCancelable(false);
        dialog.show();
        // The confirm fragment and the cancel button appear only on dismissal; every request below
        // sets its field before calling callReturned, and one that fails for good removes this
        // listener first, so the fragment never opens without its data.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Fragment newFrag = BookATripConfirmFragment.newInstance();
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction().add(R.id.FragmentContainer, newFrag).commit();

                if (cancelableTrip) {
                    cancelBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        // Without the selected trip no request is made, and the user is redirected at once.
        if (getIntent().hasExtra(SELECTED_TRIP_KEY)) {
            Parcelable wrappedOverview = getIntent().getBundleExtra(SELECTED_TRIP_KEY).getParcelable(SELECTED_TRIP_KEY);
            final JourneyOverview overview = Parcels.unwrap(wrappedOverview);

            TripViewApi.getJourney(this, jwt, overview.getId(), false, new AmbleCallback() {
                @SuppressWarnings("unchecked")
                @Override
                public void onSuccess(Response<?> response) {
                    Response<JourneyBooking> journeyBookingResponse = (Response<JourneyBooking>) response;
                    journeyBooking = journeyBookingResponse.body();
                    dialog.callReturned();
                }

                @Override
                public void onFailure(int responseCode) {
                    // Only a 500 is retried. Retries pass this same callback, so its counter spans
                    // every attempt; any other code, or a 500 once the counter reaches 5, drops
                    // the dismiss listener and ends with callReturned and a redirect, so the
                    // dialog's count is still met.
                    if(responseCode == AmbleApp.HTTP_INTERNAL_SERVER_ERROR){
                        updateCounter();

                        //If less than five failure requests have been made, recursively run another call transaction
                        if(getCounter()< AmbleApp.API_CALL_MAX_ATTEMPTS){
                            // A retry gets a fresh random request id but reuses this callback,
                            // which keeps the shared attempt counter.
                            TripViewApi.getJourney(activity, jwt, overview.getId(), false, this, UUID.randomUUID().toString());
                        }
                    }
                    // For example, a 404 skips the retry block and ends here at once. A 500 below
                    // the limit only retries, and the 500 that brings the counter to the limit
                    // ends here with no further attempt.
                    if(responseCode != AmbleApp.HTTP_INTERNAL_SERVER_ERROR || getCounter() >= AmbleApp.API_CALL_MAX_ATTEMPTS) {
                        dialog.setOnDismissListener(null);
                        dialog.callReturned();
                        redirectOnFailure();
                    }
                }
            }, UUID.randomUUID().toString());

            RmxsApi.getMobilityTypes(this, jwt, new AmbleCallback() {
                @SuppressWarnings("unchecked")
                @Override
                public void onSuccess(Response<?> response) {
                    Response<List<MobilityType>> mobilityTypeResponse = (Response<List<MobilityType>>) response;
                    // A new map is built for each reply. If an id appears twice in the list, the
                    // later entry replaces the earlier one.
                    mobilityTypes = new HashMap<>();
                    for (int i = 0; i < mobilityTypeResponse.body().size(); i++) {
                        MobilityType mobilityType = mobilityTypeResponse.body().get(i);
                        // Removing underscores turns a name such as "a_b" into "ab", the same form
                        // used for riderMobType.
                        mobilityType.setType(mobilityType.getType().replace("_", ""));
                        mobilityTypes.put(mobilityType.getId(), mobilityType);
                    }
                    dialog.callReturned();
                }

                @Override
                public void onFailure(int responseCode) {
                    if(responseCode == AmbleApp.HTTP_INTERNAL_SERVER_ERROR) {
                        updateCounter();

                        //If less than five failure requests have been made, recursively run another call transaction
                        if (getCounter() < AmbleApp.API_CALL_MAX_ATTEMPTS) {
                            RmxsApi.getMobilityTypes(activity, jwt, this, UUID.randomUUID().toString());
                        }
                    }
                    // Uses the same retry and give-up rule as the booking request, with this
                    // callback's own counter.
                    if(responseCode != AmbleApp.HTTP_INTERNAL_SERVER_ERROR || getCounter() >= AmbleApp.API_CALL_MAX_ATTEMPTS) {
                        dialog.setOnDismissListener(null);
                        dialog.callReturned();
                        redirectOnFailure();
                    }
                }
            }, UUID.randomUUID().toString());

            // The rider id is read from the token itself; this line fetches the token again
            // instead of reusing jwt.
            final Integer rmid = Jwt.getRmid(Jwt.getToken(this));
            RmxsApi.getRiderMobilityType(activity, jwt, rmid, new AmbleCallback() {
                @SuppressWarnings("unchecked")
                @Override
                public void onSuccess(Response<?> response) {
                    Response<RiderMobilityTypeResponse> riderMobilityTypeResponse = (Response<RiderMobilityTypeResponse>) response;
                    // Underscores are stripped here too, so this name matches the names stored in
                    // mobilityTypes.
                    riderMobType = riderMobilityTypeResponse.body().getType().replace("_","");
                    dialog.callReturned();
                }

                @Override
                public void onFailure(int responseCode) {
                    if(responseCode == AmbleApp.HTTP_INTERNAL_SERVER_ERROR) {
                        updateCounter();

                        //If less than five failure requests have been made, recursively run another call transaction
                        if (getCounter() < AmbleApp.API_CALL_MAX_ATTEMPTS) {
                            RmxsApi.getRiderMobilityType(activity, jwt, rmid, this, UUID.randomUUID().toString());
                        }
                    }
                    if(responseCode != AmbleApp.HTTP_INTERNAL_SERVER_ERROR || getCounter() >= AmbleApp.API_CALL_MAX_ATTEMPTS) {
                        dialog.setOnDismissListener(null);
                        dialog.callReturned();
                        redirectOnFailure();
                    }
                }
            }, UUID.randomUUID().toString());
        }
        else {
            redirectOnFailure();
        }
    }

    /**
     * Report error and redirect in the event of a failed data retrieval
     */
    private void redirectOnFailure() {
        // Common end for missing or failed data: a long toast, then the trips screen.
        Toast.makeText(activity, activity.getResources().getString(R.string.error_retrieving_data), Toast.LENGTH_LONG).show();
        ActivityLoad.viewTripsActivity(activity);
    }

    /**
     * Method for when the application resumes
     */
    @Override
    public void onResume() {
        super.onResume();
        // Checks the token again every time the screen returns to the foreground.
        Jwt.validTokenCheck(this);
    }

    /**
     * Method that is fired when the user clicks on the "Cancel Journey" button
     *
     * @param view View button that is clicked
     */
    public void cancelJourneyOnClick(View view) {

        DateTime now = new DateTime();
        DateTime trip;
        // The cancellation cutoff is measured from the first step's departure time, or from its
        // arrival time when the departure is an empty string.
        if (!journeyBooking.getJourney().getSteps().get(0).getDepartTime().matches("")) {
            trip = AmbleDateTimeUtils.getDateFromTimestampUtcStr(journeyBooking.getJourney().getSteps().get(0).getDepartTime());
        } else {
            trip = AmbleDateTimeUtils.getDateFromTimestampUtcStr(journeyBooking.getJourney().getSteps().get(0).getArrivalTime());
        }

        // A global switch that turns off cancelling before any time check is made.
        if (!AmbleApp.CANCEL_TRIP_DISABLE) {
            // For example, with a 30-minute limit and a 10:00 departure, a tap at 09:45 is refused
            // and a tap at 09:15 opens the confirmation. Exactly 09:30 is not after the cutoff, so
            // that tap is allowed.
            if (now.isAfter(trip.minusMinutes(AmbleApp.MINUTES_RESTRICT_CANCEL))) {
                Toast.makeText(this, "Cancelling trips is disabled within " + AmbleApp.MINUTES_RESTRICT_CANCEL + " minutes of trip", Toast.LENGTH_LONG).show();
            } else {
                new AlertDialog.Builder(this)
                        .setTitle("Cancel Journey")
                        .setMessage("Are you sure you want to cancel this journey?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cancelJourney(journeyBooking.getId());
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        })
                        .show();
            }
        } else {
            Toast.makeText(this, "Cancelling trips is disabled", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Method to cancel journey
     *
     * @param id id of the journey to be cancelled
     */
    private void cancelJourney(Integer id) {
        // The cancel API takes a list of ids; this screen always sends a single one.
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(id);

        // This replaces the fetch dialog with one that closes after a single reply.
        dialog = new AmbleProgressDialog(activity, 1);
        dialog.setMessage("Cancelling Trip");
        dialog.setCancelable(false);
        dialog.show();

        Jwt.validTokenCheck(this);
        String jwt = Jwt.getToken(this);

        TripBookingApi.cancelJourney(activity, jwt, ids, new AmbleCallback() {
            @Override
            public void onSuccess(Response<?> response) {
                dialog.callReturned();
                
                Toast.makeText(activity, activity.getResources().getString(R.string.trip_cancelled), Toast.LENGTH_LONG).show();
                // Reopens this screen with the same trip bundle but as non-cancelable, so the
                // refreshed view shows no cancel button; finish then removes the current copy.
                ActivityLoad.journeyBookingActivity(activity, getIntent().getBundleExtra(SELECTED_TRIP_KEY), false);
                finish();
            }

            @Override
            public void onFailure(int responseCode) {
                // A failed cancel is not retried. The screen stays as it is, so the user can tap
                // cancel again.
                dialog.callReturned();

                Toast.makeText(activity, activity.getResources().getString(R.string.error_cancelling_trip), Toast.LENGTH_LONG).show();
            }
        },UUID.randomUUID().toString());
    }
}
