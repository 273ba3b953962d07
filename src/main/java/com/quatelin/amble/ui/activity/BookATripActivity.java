/*
 * Runs a four-step trip booking wizard: trip details, companions, confirmation of a planned
 * itinerary, then a completion screen. The current Step sets the title, both button labels and the
 * fragment shown, and the two buttons and the back key all change steps through loadFragment. Each
 * resume sends six rider-data requests without waiting between them, behind a progress dialog, and
 * retries server errors; the itinerary request depends on the mobility types they load. The one
 * trip object gathers what the steps and requests add until its journey is sent for booking.
 */
package com.quatelin.amble.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.R;
import com.quatelin.amble.api.AmbleCallback;
import com.quatelin.amble.api.call.RmxsApi;
import com.quatelin.amble.api.call.TripBookingApi;
import com.quatelin.amble.api.call.TripPlannerApi;
import com.quatelin.amble.model.Address;
import com.quatelin.amble.model.AttendantCountResponse;
import com.quatelin.amble.model.Journey;
import com.quatelin.amble.model.JourneyBookingResult;
import com.quatelin.amble.model.MobilityType;
import com.quatelin.amble.model.RiderMobilityTypeResponse;
import com.quatelin.amble.model.ServiceIdResponse;
import com.quatelin.amble.model.SuspendedDateRange;
import com.quatelin.amble.model.Trip;
import com.quatelin.amble.ui.fragment.BookATripCompanionsFragment;
import com.quatelin.amble.ui.fragment.BookATripCompleteFragment;
import com.quatelin.amble.ui.fragment.BookATripConfirmFragment;
import com.quatelin.amble.ui.fragment.BookATripInfoFragment;
import com.quatelin.amble.ui.widget.dialog.AmbleProgressDialog;
import com.quatelin.amble.utils.ActivityLoad;
import com.quatelin.amble.utils.AmbleDateTimeUtils;
import com.quatelin.amble.utils.AmbleLogger;
import com.quatelin.amble.utils.Jwt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.joda.time.DateTime;

import retrofit2.Response;

public class BookATripActivity extends BaseActivityMenu {
    /**
     * The Trip the steps build up: retrieveRmxsData writes the rider mobility type and service id
     * into it, getItinerary passes it to the planner and stores the returned journey, and the
     * booking sends that journey.
     */
    public Trip trip = new Trip();
    @BindView(R.id.Toolbar)
    Toolbar toolbar;
    @BindView(R.id.ToolbarTitle)
    TextView titleTxtView;
    @BindView(R.id.FragmentContainer)
    PercentRelativeLayout fragmentContainer;
    @BindView(R.id.NextStepBtn)
    Button topBtn;
    @BindView(R.id.CancelTripBtn)
    Button bottomBtn;
    /**
     * Maps printable address to Address and is null until the favourites request succeeds;
     * favAddressesKeys holds the same strings in response order, so two addresses that print alike
     * leave one map entry but two equal keys.
     */
    public Map<String, Address> favAddresses;
    public String[] favAddressesKeys;
    /**
     * Keyed by type name with underscores removed, so a type "A_B" is stored under "AB"; the
     * rider's type in trip is stripped the same way so getItinerary can look up its id here.
     */
    public Map<String, MobilityType> mobilityTypes;
    public String[] mobilityTypesKeys;
    /**
     * Null until the attendant count request succeeds.
     */
    public Integer attendantCount;
    /**
     * Ranges the server returns for the window from the start of today to BOOKABLE_DATE_RANGE days
     * later; null until loaded.
     */
    public List<SuspendedDateRange> suspendedDateRanges;
    /**
     * Aliases of this for use inside the anonymous listeners and callbacks, where this means the
     * inner object.
     */
    private Context context = this;
    private BookATripActivity activity = this;
    /**
     * Latest progress dialog; retrieveRmxsData, getItinerary and sendBookJourneyCall each replace
     * it, and the failure paths dismiss whatever it holds at that moment.
     */
    private AmbleProgressDialog dialog;
    /**
     * Wizard position; it starts at INFO, and every change is followed by loadFragment so the
     * screen matches it.
     */
    private Step current = Step.INFO;
    /**
     * How many calls each progress dialog is created to wait for: the six rider-data requests in
     * retrieveRmxsData, and one each for the itinerary and the booking.
     */
    private static final int RMXS_SVC_API_CALLS_COUNT = 6;
    private static final int TRIP_PLANNER_SVC_API_CALLS_COUNT = 1;
    private static final int TRIP_BOOKING_SVC_API_CALLS_COUNT = 1;

    /**
     * Order of the wizard screens; loadFragment maps each value to a title, button labels and a
     * fragment.
     */
    public enum Step {
        INFO,
        COMPANIONS,
        CONFIRM,
        COMPLETE
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_trip);
        ButterKnife.bind(this);

        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "BookATripActivity", "onCreate", "BookATrip Activity launched");

        // The toolbar has to be installed as the support action bar before getSupportActionBar can
        // return it for the up arrow.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Shows the INFO step, since current starts there.
        loadFragment();
        // Top button moves forward: INFO advances only when the trip has every detail, COMPANIONS
        // requests an itinerary and reaches CONFIRM only in its success callback, CONFIRM books,
        // and COMPLETE opens the trips list.
        topBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (current) {
                    case INFO:
                        if (trip.allTripDetailsEntered()) {
                            current = Step.COMPANIONS;
                            loadFragment();
                        } else {
                            Toast.makeText(activity, activity.getResources().getString(R.string.book_missing_details), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case COMPANIONS:
                        getItinerary(trip);
                        break;
                    case CONFIRM:
                        sendBookJourneyCall(trip);
                        break;
                    case COMPLETE:
                        ActivityLoad.viewTripsActivity(activity);
                        break;
                }
            }
        });
        // Bottom button backs out: INFO and COMPANIONS open the landing screen, CONFIRM returns
        // straight to INFO rather than to COMPANIONS as the back key does, and COMPLETE starts a
        // new booking activity.
        bottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (current) {
                    case INFO:
                        ActivityLoad.landingActivity(activity);
                        break;
                    case COMPANIONS:
                        ActivityLoad.landingActivity(activity);
                        // current is still COMPANIONS here, so this reloads that same step's
                        // fragment.
                        loadFragment();
                        break;
                    case CONFIRM:
                        current = Step.INFO;
                        loadFragment();
                        break;
                    case COMPLETE:
                        ActivityLoad.bookATripActivity(activity);
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the rider data and a new progress dialog are
        // requested each time; the stored token is read only after this check.
        Jwt.validTokenCheck(this);
        retrieveRmxsData();
    }

    /**
     * Sets the title and both button labels for current, then swaps in that step's fragment.
     */
    private void loadFragment() {
        Fragment newFrag;
        switch (current) {
            case INFO:
                titleTxtView.setText(getString(R.string.book_trip_step_1));
                topBtn.setText(getResources().getString(R.string.next_step));
                bottomBtn.setText(getResources().getString(R.string.cancel_trip));
                newFrag = BookATripInfoFragment.newInstance();
                break;
            case COMPANIONS:
                titleTxtView.setText(getString(R.string.book_trip_step_2));
                topBtn.setText(getResources().getString(R.string.next_step));
                bottomBtn.setText(getResources().getString(R.string.cancel_trip));
                newFrag = BookATripCompanionsFragment.newInstance();
                break;
            case CONFIRM:
                titleTxtView.setText(getString(R.string.book_trip_step_3));
                topBtn.setText(getResources().getString(R.string.confirm_booking));
                bottomBtn.setText(getResources().getString(R.string.back));
                newFrag = BookATripConfirmFragment.newInstance();
                break;
            case COMPLETE:
                titleTxtView.setText(getString(R.string.successful));
                topBtn.setText(getResources().getString(R.string.view_my_trips));
                bottomBtn.setText(getResources().getString(R.string.book_new_trip));
                newFrag = BookATripCompleteFragment.newInstance();
                break;
            // Not reached with the four Step values; it sets only the title and fragment, leaving
            // the button labels as they were.
            default:
                titleTxtView.setText(R.string.book_trip_step_1);
                newFrag = BookATripInfoFragment.newInstance();
                break;
        }
        //Set content descriptions
        titleTxtView.setContentDescription(titleTxtView.getText() + " " + getString(R.string.title));
        topBtn.setContentDescription(topBtn.getText());
        bottomBtn.setContentDescription(bottomBtn.getText());
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The step's fragment replaces the one in the container, and the transaction is not put on
        // the back stack.
        fragmentManager.beginTransaction().replace(R.id.FragmentContainer, newFrag).commit();
        // clearBackstack reads entry 0, so it is called only when the stack has entries.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            clearBackstack(fragmentManager);
        }
    }

    /**
     * Fills a row layout that must contain Icon, Label and SubLabel views; the icon is set as the
     * image view's background, not as its image.
     */
    public void setViewWithArrow(PercentRelativeLayout layout, Drawable icon, String label, String subLabel) {
        ImageView iv = layout.findViewById(R.id.Icon);
        iv.setBackground(icon);
        TextView tv = layout.findViewById(R.id.Label);
        tv.setText(label);
        TextView tv1 = layout.findViewById(R.id.SubLabel);
        tv1.setText(subLabel);
    }

    /**
     * Turns the same kind of row into a picker row: SubLabel and MoreArrow become GONE so they
     * take no space, and the Picker view is made visible.
     */
    public void setViewWithPicker(PercentRelativeLayout layout, Drawable icon, String label) {
        ImageView iv = layout.findViewById(R.id.Icon);
        iv.setBackground(icon);
        TextView tv = layout.findViewById(R.id.Label);
        tv.setText(label);
        layout.findViewById(R.id.SubLabel).setVisibility(View.GONE);
        layout.findViewById(R.id.MoreArrow).setVisibility(View.GONE);
        layout.findViewById(R.id.Picker).setVisibility(View.VISIBLE);
    }

    /**
     * Builds a title view for a custom dialog: a full-width, content-height strip in the cerise
     * colour holding one text view in the DialogTitle style.
     */
    public View getCustomDialogTitle(String title) {
        LinearLayout titleView = new LinearLayout(context);
        titleView.setBackgroundColor(getResources().getColor(R.color.cerise));
        titleView.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        // setPadding takes pixels, so this is 40 px on each side whatever the screen density.
        int padding = 40;
        titleView.setPadding(padding, padding, padding, padding);
        TextView titleText = new TextView(context);
        titleText.setText(title);
        titleText.setTextAppearance(context, R.style.DialogTitle);
        titleView.addView(titleText);
        return titleView;
    }

    public void clearBackstack(FragmentManager fragmentManager) {
        FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(0);
        // Popping from the oldest entry inclusively empties the whole stack.
        fragmentManager.popBackStack(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Runs the pop now rather than later, so the stack is empty when loadFragment returns.
        fragmentManager.executePendingTransactions();
    }

    @Override
    public void onBackPressed() {
        switch (current) {
            case INFO:
                ActivityLoad.landingActivity(activity);
                break;
            case COMPANIONS:
                current = Step.INFO;
                loadFragment();
                break;
            case CONFIRM:
                current = Step.COMPANIONS;
                loadFragment();
                break;
            case COMPLETE:
                ActivityLoad.landingActivity(activity);
                break;
        }
    }

    /**
     * Sends six rider-data requests one after another without waiting for replies; each success
     * stores its result and calls callReturned on the dialog made here, which is sized for these
     * six. The rider id is taken from the stored token.
     */
    private void retrieveRmxsData() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        final String jwt = preferences.getString(getString(R.string.jwt_key), "");
        final Integer rmid = Jwt.getRmid(jwt);
        // The callbacks release the dialog made here, even if a later resume has made another.
        final AmbleProgressDialog dialog = this.dialog = new AmbleProgressDialog(activity, RMXS_SVC_API_CALLS_COUNT);
        dialog.setMessage("Retrieving Rider information");
        dialog.setCancelable(false);
        dialog.show();
        // The window runs from midnight today to midnight BOOKABLE_DATE_RANGE days later, both
        // formatted as UTC timestamps; every request here, retries included, gets a fresh random
        // UUID string.
        RmxsApi.getRiderSuspendedDateRange(activity, jwt, rmid,
                AmbleDateTimeUtils.formatTimestampUtc(DateTime.now().withTimeAtStartOfDay()), AmbleDateTimeUtils.formatTimestampUtc(DateTime.now().withTimeAtStartOfDay().plusDays(AmbleApp.BOOKABLE_DATE_RANGE)),
                new AmbleCallback() {
                    @Override
                    public void onSuccess(Response<?> response) {
                        Response<List<SuspendedDateRange>> listResponse = (Response<List<SuspendedDateRange>>) response;
                        suspendedDateRanges = listResponse.body();
                        dialog.callReturned();
                    }

                    @Override
                    public void onFailure(int responseCode) {
                        // Only a server error is retried: the callback updates its counter and,
                        // while it is below API_CALL_MAX_ATTEMPTS, resends with this same callback
                        // so the count carries over between attempts; a retry recomputes the date
                        // window from the time it is sent.
                        if (responseCode == AmbleApp.HTTP_INTERNAL_SERVER_ERROR) {
                            updateCounter();
                            if (getCounter() < AmbleApp.API_CALL_MAX_ATTEMPTS) {
                                RmxsApi.getRiderSuspendedDateRange(activity, jwt, rmid, AmbleDateTimeUtils.formatTimestampUtc(DateTime.now().withTimeAtStartOfDay()),
                                        AmbleDateTimeUtils.formatTimestampUtc(DateTime.now().withTimeAtStartOfDay().plusDays(AmbleApp.BOOKABLE_DATE_RANGE)), this, UUID.randomUUID().toString());
                            }
                        }
                        // Any other failure code, or a server error once the limit is reached,
                        // abandons the screen.
                        if (responseCode != AmbleApp.HTTP_INTERNAL_SERVER_ERROR || getCounter() >= AmbleApp.API_CALL_MAX_ATTEMPTS) {
                            retrieveRmxsDataFailed();
                        }
                    }
                }, UUID.randomUUID().toString()
        );
        RmxsApi.getRiderFavAddresses(activity, jwt, rmid,
                new AmbleCallback() {
                    @Override
                    public void onSuccess(Response<?> response) {
                        Response<List<Address>> listResponse = (Response<List<Address>>) response;
                        favAddresses = new HashMap<>();
                        // The array is sized from the body, so an empty list gives an empty map
                        // and a zero-length key array.
                        favAddressesKeys = new String[listResponse.body().size()];
                        for (int i = 0; i < listResponse.body().size(); i++) {
                            Address address = listResponse.body().get(i);
                            favAddresses.put(address.getPrintableAddress(), address);
                            favAddressesKeys[i] = address.getPrintableAddress();
                        }
                        dialog.callReturned();
                    }

                    @Override
                    public void onFailure(int responseCode) {
                        if (responseCode == AmbleApp.HTTP_INTERNAL_SERVER_ERROR) {
                            updateCounter();
                            if (getCounter() < AmbleApp.API_CALL_MAX_ATTEMPTS) {
                                RmxsApi.getRiderFavAddresses(activity, jwt, rmid, this, UUID.randomUUID().toString());
                            }
                        }
                        if (responseCode != AmbleApp.HTTP_INTERNAL_SERVER_ERROR || getCounter() >= AmbleApp.API_CALL_MAX_ATTEMPTS) {
                            retrieveRmxsDataFailed();
                        }
                    }
                }, UUID.randomUUID().toString());

        RmxsApi.getRiderAttendantCount(activity, jwt, rmid,
                new AmbleCallback() {
                    @Override
                    public void onSuccess(Response<?> response) {
                        Response<AttendantCountResponse> countResponse = (Response<AttendantCountResponse>) response;
                        attendantCount = countResponse.body().getCount();
                        dialog.callReturned();
                    }

                    @Override
                    public void onFailure(int responseCode) {
                        if (responseCode == AmbleApp.HTTP_INTERNAL_SERVER_ERROR) {
                            updateCounter();
                            if (getCounter() < AmbleApp.API_CALL_MAX_ATTEMPTS) {
                                RmxsApi.getRiderAttendantCount(activity, jwt, rmid, this, UUID.randomUUID().toString());
                            }
                        }
                        if (responseCode != AmbleApp.HTTP_INTERNAL_SERVER_ERROR || getCounter() >= AmbleApp.API_CALL_MAX_ATTEMPTS) {
                            retrieveRmxsDataFailed();
                        }
                    }
                }, UUID.randomUUID().toString());

        RmxsApi.getMobilityTypes(activity, jwt, new AmbleCallback() {
            @Override
            public void onSuccess(Response<?> response) {
                Response<List<MobilityType>> mobResponse = (Response<List<MobilityType>>) response;
                activity.mobilityTypes = new HashMap<>();
                activity.mobilityTypesKeys = new String[mobResponse.body().size()];
                for (int i = 0; i < mobResponse.body().size(); i++) {
                    MobilityType mobType = mobResponse.body().get(i);
                    // Underscores are removed before the type becomes a key, the same stripping
                    // the rider mobility type callback applies.
                    mobType.setType(mobType.getType().replace("_", ""));
                    activity.mobilityTypes.put(mobType.getType(), mobType);
                    activity.mobilityTypesKeys[i] = mobType.getType();
                }
                dialog.callReturned();
            }

            @Override
            public void onFailure(int responseCode) {
                if (responseCode == AmbleApp.HTTP_INTERNAL_SERVER_ERROR) {
                    updateCounter();
                    if (getCounter() < AmbleApp.API_CALL_MAX_ATTEMPTS) {
                        RmxsApi.getMobilityTypes(activity, jwt, this, UUID.randomUUID().toString());
                    }
                }
                if (responseCode != AmbleApp.HTTP_INTERNAL_SERVER_ERROR || getCounter() >= AmbleApp.API_CALL_MAX_ATTEMPTS) {
                    retrieveRmxsDataFailed();
                }
            }
        }, UUID.randomUUID().toString());

        RmxsApi.getRiderMobilityType(activity, jwt, rmid,
                new AmbleCallback() {
                    @Override
                    public void onSuccess(Response<?> response) {
                        Response<RiderMobilityTypeResponse> riderMobilityTypeResponse = (Response<RiderMobilityTypeResponse>) response;
                        // Stripped like the mobility type keys so the lookup in getItinerary finds
                        // this entry.
                        trip.setRiderMobType(riderMobilityTypeResponse.body().getType().replace("_", ""));
                        dialog.callReturned();
                    }

                    @Override
                    public void onFailure(int responseCode) {
                        if (responseCode == AmbleApp.HTTP_INTERNAL_SERVER_ERROR) {
                            updateCounter();
                            if (getCounter() < AmbleApp.API_CALL_MAX_ATTEMPTS) {
                                RmxsApi.getRiderMobilityType(activity, jwt, rmid, this, UUID.randomUUID().toString());
                            }
                        }
                        if (responseCode != AmbleApp.HTTP_INTERNAL_SERVER_ERROR || getCounter() >= AmbleApp.API_CALL_MAX_ATTEMPTS) {
                            retrieveRmxsDataFailed();
                        }
                    }
                }, UUID.randomUUID().toString());

        RmxsApi.getRiderServiceId(activity, jwt, rmid, new AmbleCallback() {
            @Override
            public void onSuccess(Response<?> response) {
                Response<ServiceIdResponse> serviceIdResponse = (Response<ServiceIdResponse>) response;
                // Stored on trip, so it travels with the trip passed to the itinerary request.
                trip.setServiceId(serviceIdResponse.body().getId());
                dialog.callReturned();
            }

            @Override
            public void onFailure(int responseCode) {
                if (responseCode == AmbleApp.HTTP_INTERNAL_SERVER_ERROR) {
                    updateCounter();
                    if (getCounter() < AmbleApp.API_CALL_MAX_ATTEMPTS) {
                        RmxsApi.getRiderServiceId(activity, jwt, rmid, this, UUID.randomUUID().toString());
                    }
                }
                if (responseCode != AmbleApp.HTTP_INTERNAL_SERVER_ERROR || getCounter() >= AmbleApp.API_CALL_MAX_ATTEMPTS) {
                    retrieveRmxsDataFailed();
                }
            }
        }, UUID.randomUUID().toString());
    }

    /**
     * Dismisses the dialog the field holds, shows the failure toast, opens the landing screen and
     * finishes this activity so it is taken off the task's stack.
     */
    private void retrieveRmxsDataFailed() {
        dialog.dismiss();
        Toast.makeText(this, getResources().getString(R.string.retrieve_rider_data_failed), Toast.LENGTH_SHORT).show();
        ActivityLoad.landingActivity(this);
        finish();
    }

    /**
     * Requests a planned journey for the trip behind a one-call dialog. Success stores the journey
     * and moves to CONFIRM; any failure, with no retry, shows a toast and returns to INFO.
     */
    private void getItinerary(Trip trip) {
        dialog = new AmbleProgressDialog(activity, TRIP_PLANNER_SVC_API_CALLS_COUNT);
        dialog.setMessage("Retrieving Trip Itinerary");
        dialog.setCancelable(false);
        dialog.show();
        // The token is checked before it is read from preferences, so the request is sent with the
        // stored JWT as it stands after the check; a token the check cleared has no rmid, and the
        // request fails.
        Jwt.validTokenCheck(activity);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        final String jwt = preferences.getString(getString(R.string.jwt_key), "");
        final Integer rmid = Jwt.getRmid(jwt);
        // Needs mobilityTypes and the rider's type from retrieveRmxsData; the id sent is that of
        // the rider's own mobility type.
        Integer custMobId = mobilityTypes.get(trip.getRiderMobType()).getId();
        TripPlannerApi.getTripItinerary(activity, jwt, rmid, trip, custMobId,
                new AmbleCallback() {
                    @Override
                    public void onSuccess(Response<?> response) {
                        Response<Journey> itineraryResponse = (Response<Journey>) response;
                        activity.trip.setJourney(itineraryResponse.body());
                        dialog.callReturned();
                        current = Step.CONFIRM;
                        loadFragment();
                    }

                    @Override
                    public void onFailure(int responseCode) {
                        // The failure path also reports to the dialog through callReturned instead
                        // of dismissing it.
                        dialog.callReturned();
                        Toast.makeText(activity, activity.getResources().getString(R.string.retrieve_trip_journey_failed), Toast.LENGTH_LONG).show();
                        current = Step.INFO;
                        loadFragment();
                    }
                }, UUID.randomUUID().toString()
        );
    }

    /**
     * Books the journey planned by getItinerary, sending the user id from the token rather than
     * the rider id. Only a reply whose body has a non-null id counts as booked and leads to
     * COMPLETE.
     */
    private void sendBookJourneyCall(Trip trip) {
        dialog = new AmbleProgressDialog(activity, TRIP_BOOKING_SVC_API_CALLS_COUNT);
        dialog.setMessage("Booking Trip");
        dialog.setCancelable(false);
        dialog.show();
        Jwt.validTokenCheck(activity);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        final String jwt = preferences.getString(getString(R.string.jwt_key), "");
        Integer userId = Jwt.getUserId(jwt);

        TripBookingApi.bookJourney(activity, jwt, userId, trip.getJourney(),
                new AmbleCallback() {
                    @Override
                    public void onSuccess(Response<?> response) {
                        Response<JourneyBookingResult> bookingResultResponse = (Response<JourneyBookingResult>) response;
                        if (bookingResultResponse.body().getId() != null) {
                            dialog.callReturned();
                            current = Step.COMPLETE;
                            loadFragment();
                        } else {
                            bookTripFailed();
                        }
                    }

                    @Override
                    public void onFailure(int responseCode) {
                        bookTripFailed();
                    }
                }, UUID.randomUUID().toString()
        );
    }

    /**
     * Shared by a failed call and a reply without an id: dismisses the dialog, shows the
     * rider-data failure message and returns to INFO, with the same Trip instance still held.
     */
    private void bookTripFailed() {
        dialog.dismiss();
        Toast.makeText(activity, activity.getResources().getString(R.string.retrieve_rider_data_failed), Toast.LENGTH_LONG).show();
        current = Step.INFO;
        loadFragment();
    }
}
