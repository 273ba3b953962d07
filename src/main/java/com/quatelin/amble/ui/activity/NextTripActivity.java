/*
 * Shows the details of the rider's earliest upcoming trip in a tabbed pager. onCreate starts the
 * business-rules request and the trip-list request one after the other. The list callback drops
 * cancelled and past journeys, sorts the rest by trip time and, if any remain, starts three detail
 * calls for the first one: the booking, all mobility types and the rider's own type. A progress
 * dialog built with a count of four hears about each finished call. Its dismiss listener builds
 * the tabs, so the pager exists only after the dialog closes.
 */
package com.quatelin.amble.ui.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.R;
import com.quatelin.amble.api.AmbleCallback;
import com.quatelin.amble.api.call.BusinessRulesApi;
import com.quatelin.amble.api.call.RmxsApi;
import com.quatelin.amble.api.call.TripViewApi;
import com.quatelin.amble.model.BusinessRules;
import com.quatelin.amble.model.JourneyBooking;
import com.quatelin.amble.model.JourneyOverview;
import com.quatelin.amble.model.MobilityType;
import com.quatelin.amble.model.RiderMobilityTypeResponse;
import com.quatelin.amble.ui.adapter.NextTripPagerAdapter;
import com.quatelin.amble.ui.fragment.OnListFragmentInteractionListener;
import com.quatelin.amble.ui.views.CustomViewPager;
import com.quatelin.amble.ui.widget.dialog.AmbleProgressDialog;
import com.quatelin.amble.ui.widget.tab.SlidingTabLayout;
import com.quatelin.amble.ui.widget.tab.SlidingTabStrip;
import com.quatelin.amble.utils.ActivityLoad;
import com.quatelin.amble.utils.AmbleDateTimeUtils;
import com.quatelin.amble.utils.AmbleLogger;
import com.quatelin.amble.utils.Jwt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;

import retrofit2.Response;

public class NextTripActivity extends BaseActivityMenu implements OnListFragmentInteractionListener {

    @BindView(R.id.Toolbar)
    Toolbar toolbar;
    @BindView(R.id.ToolbarTitle)
    TextView titleTxtView;
    /**
     * Category, result cap and ordering key sent together to the business rules endpoint in
     * getBusinessRules.
     */
    private static final String CUSTOMISATION_RULES = "customisation";
    @BindView(R.id.Tabs) SlidingTabLayout tabs;
    @BindView(R.id.TripsPager) CustomViewPager viewPager;

    /**
     * One call for the journey list plus the three started in getNextTripDetails; each reports to
     * the dialog through callReturned once its outcome is final.
     */
    private static final int TRIP_VIEW_SVC_API_CALLS_COUNT = 4;

    private static final String ORDER_RULE = "rule";
    private static final Integer RESULTS = 99;

    /**
     * Filled by the callbacks below: nextTripJourney, riderMobType and mobilityTypes stay null
     * until their own call succeeds, and mobilityTypes is keyed by type id.
     */
    public List<JourneyOverview> upcomingTrips;
    public JourneyBooking nextTripJourney;
    public String riderMobType;
    public HashMap<Integer, MobilityType> mobilityTypes;
    private AmbleProgressDialog dialog;

    private String jwt;

    /**
     * Lets the anonymous callbacks, where this means the callback, pass the activity as a Context.
     */
    private NextTripActivity activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next_trip);
        ButterKnife.bind(this);
        viewPager.setPagingEnabled(false);

        AmbleLogger.getInstance().log(
                AmbleLogger.logType.INFO, "NextTripActivity", "onCreate", "Next Trip Activity launched"
        );
        titleTxtView.setText(getString(R.string.trip_details));
        titleTxtView.setContentDescription(titleTxtView.getText() + " " + getString(R.string.title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Jwt.validTokenCheck(this);
        getBusinessRules();
        getTripList();
    }

    /**
     * Stores the customisation rules app-wide through AmbleApp.setBusinessRules. This call is not
     * counted by the progress dialog. On failure it shows a toast and overwrites the stored token
     * with an empty string.
     */
    private void getBusinessRules() {
        BusinessRulesApi.getBusinessRules(activity, CUSTOMISATION_RULES, AmbleApp.getAgency(), RESULTS , ORDER_RULE,
                new AmbleCallback() {
                    @Override
                    public void onSuccess(Response<?> response) {
                        // Unchecked cast; the callback is trusted to deliver a list of
                        // BusinessRules for this request.
                        Response<List<BusinessRules>> rules = (Response<List<BusinessRules>>) response;
                        AmbleApp.setBusinessRules(rules.body());
                        Log.i("VEHICLE TIME","VEHICLE TIME: "+AmbleApp.SHOW_VEHICLE_PRIOR_TO_SCHEDULE_TIME);
                    }

                    @Override
                    public void onFailure(int responseCode) {
                        Toast.makeText(getApplicationContext(), "Problem retrieving business rules",
                                Toast.LENGTH_LONG).show();
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                        prefs.edit().putString(activity.getString(R.string.jwt_key), "")
                                .apply();
                    }
                }, UUID.randomUUID().toString());
    }

    /**
     * Reads the stored token once into jwt, derives the user and rm ids from it, and shows a
     * non-cancelable progress dialog before asking for journey overviews. The later detail calls
     * use the same jwt field.
     */
    private void getTripList() {
        upcomingTrips = new ArrayList<>();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        jwt = prefs.getString(getString(R.string.jwt_key), "");
        Integer userId = Jwt.getUserId(jwt);
        Integer rmId = Jwt.getRmid(jwt);
        dialog = new AmbleProgressDialog(this, TRIP_VIEW_SVC_API_CALLS_COUNT);
        dialog.setMessage("Retrieving Next Trip");
        dialog.setCancelable(false);
        dialog.show();
        // The tabs are built only here. In the empty and failed cases the pager is still created,
        // with no trip loaded into the detail fields.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                initTabs();
            }
        });
        // minusDays(0) leaves the start of today, so the request covers midnight today to
        // BOOKABLE_DATE_RANGE days ahead, and the isAfter check below drops trips already past.
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        TripViewApi.getJourneyOverviews(this, jwt, userId,
                AmbleDateTimeUtils.formatDate(today.minusDays(0)),
                AmbleDateTimeUtils.formatDate(today.plusDays(AmbleApp.BOOKABLE_DATE_RANGE)),
                rmId, false, new AmbleCallback() {
                    @Override
                    public void onSuccess(Response<?> response) {
                        Response<List<JourneyOverview>> resp = (Response<List<JourneyOverview>>) response;
                        for (JourneyOverview journey : resp.body()) {
                            // Cancelled journeys are skipped. Others are kept only if their trip
                            // time is later than now, so a trip earlier today is inside the
                            // requested range but left out.
                            if (!journey.getStatus().equals("Cancelled")) {
                                if (AmbleDateTimeUtils.getDateFromStrTimeZone(journey.tripTime).isAfter(new DateTime())) {
                                    upcomingTrips.add(journey);
                                }
                                if (upcomingTrips.size() > 0) {
                                    // Ascending trip time puts the earliest upcoming journey at
                                    // index 0, the one whose details are fetched. The list is
                                    // re-sorted after each kept journey.
                                    Collections.sort(upcomingTrips, new Comparator<JourneyOverview>() {
                                        @Override
                                        public int compare(JourneyOverview lhs, JourneyOverview rhs) {
                                            DateTime lhsDate = AmbleDateTimeUtils.getDateFromTimestampUtcStr(lhs.getTripTime());
                                            DateTime rhsDate = AmbleDateTimeUtils.getDateFromTimestampUtcStr(rhs.getTripTime());
                                            return lhsDate.compareTo(rhsDate);
                                        }
                                    });
                                }
                            }
                        }
                        // A found trip counts as the first of the four reports, and its three
                        // detail calls make up the rest. With no trip, the dialog is dismissed
                        // directly and no detail call is made.
                        if (upcomingTrips.size() > 0) {
                            getNextTripDetails(upcomingTrips.get(0).getId());
                            dialog.callReturned();
                        } else {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int responseCode) {
                        // The detail requests are not started, so the dialog is dismissed at once,
                        // as for an empty list.
                        Toast.makeText(activity,
                                activity.getResources().getString(R.string.problem_retrieving_trips),
                                Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                    }
                }, UUID.randomUUID().toString());
    }

    /**
     * Starts three independent requests for the chosen journey. Each one calls dialog.callReturned
     * exactly once when it finally succeeds or gives up, whatever the order in which they finish.
     */
    private void getNextTripDetails(int journeyID) {
        TripViewApi.getJourney(this, jwt, journeyID, false,
                new AmbleCallback() {
                    @Override
                    public void onSuccess(Response<?> response) {
                        Response<JourneyBooking> resp = (Response<JourneyBooking>) response;
                        nextTripJourney = resp.body();
                        dialog.callReturned();
                    }

                    @Override
                    public void onFailure(int responseCode) {
                        // The call is reported before redirecting, so a failure still counts
                        // toward the dialog's four.
                        dialog.callReturned();
                        redirectOnFailure();
                    }
                }, UUID.randomUUID().toString());

        RmxsApi.getMobilityTypes(this, jwt, new AmbleCallback() {
            @Override
            public void onSuccess(Response<?> response) {
                Response<List<MobilityType>> mobResponse =
                        (Response<List<MobilityType>>) response;
                // The map is rebuilt on each success. Underscores are stripped from each type
                // name, the same form riderMobType gets below.
                mobilityTypes = new HashMap<>();
                for (int i = 0; i < mobResponse.body().size(); i++) {
                    MobilityType mobType = mobResponse.body().get(i);
                    mobType.setType(mobType.getType().replace("_", ""));
                    mobilityTypes.put(mobType.getId(), mobType);
                }
                dialog.callReturned();
            }

            @Override
            public void onFailure(int responseCode) {
                // On a server error the retry counter goes up, and while it is below
                // API_CALL_MAX_ATTEMPTS the same callback is re-sent. A retried attempt makes no
                // callReturned.
                if (responseCode == AmbleApp.HTTP_INTERNAL_SERVER_ERROR) {
                    updateCounter();
                    if(getCounter() < AmbleApp.API_CALL_MAX_ATTEMPTS) {
                        RmxsApi.getMobilityTypes(activity, jwt, this, UUID.randomUUID().toString());
                    }
                }

                // Reached for any other error code, or for a server error once the limit is
                // reached. The call is reported once and the rider is sent to the landing screen.
                if(responseCode != AmbleApp.HTTP_INTERNAL_SERVER_ERROR || getCounter() >= AmbleApp.API_CALL_MAX_ATTEMPTS) {
                    dialog.callReturned();
                    redirectOnFailure();
                }
            }
        }, UUID.randomUUID().toString());

        // rmid is effectively final, which lets the retry inside the callback below reuse it.
        Integer rmid = Jwt.getRmid(Jwt.getToken(this));
        RmxsApi.getRiderMobilityType(activity, jwt, rmid, new AmbleCallback() {
            @Override
            public void onSuccess(Response<?> response) {
                Response<RiderMobilityTypeResponse> riderMobilityTypeResponse =
                        (Response<RiderMobilityTypeResponse>) response;
                // Underscores are stripped so this name has the same form as the mobility types
                // stored above.
                riderMobType = riderMobilityTypeResponse.body().getType().replace("_", "");
                dialog.callReturned();
            }

            @Override
            public void onFailure(int responseCode) {
                if (responseCode == AmbleApp.HTTP_INTERNAL_SERVER_ERROR) {
                    updateCounter();
                    if(getCounter() < AmbleApp.API_CALL_MAX_ATTEMPTS) {
                        RmxsApi.getRiderMobilityType(activity, jwt, rmid, this, UUID.randomUUID().toString());
                    }
                }

                if(responseCode != AmbleApp.HTTP_INTERNAL_SERVER_ERROR || getCounter() >= AmbleApp.API_CALL_MAX_ATTEMPTS) {
                    dialog.callReturned();
                    redirectOnFailure();
                }
            }
        }, UUID.randomUUID().toString());

    }

    /**
     * Required by OnListFragmentInteractionListener; selecting an item has no effect in this
     * activity.
     */
    @Override
    public void onListFragmentInteraction(JourneyBooking item) {
    }

    /**
     * Builds one pager page per title in the trip_tabs array and attaches the sliding tabs. Runs
     * only from the dialog's dismiss listener.
     */
    private void initTabs() {

        CharSequence titles[] = getResources().getStringArray(R.array.trip_tabs);

        NextTripPagerAdapter mPagerAdapter = new NextTripPagerAdapter(getSupportFragmentManager(), titles.length, titles);
        viewPager.setAdapter(mPagerAdapter);
        tabs.setDistributeEvenly(true);

        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // The same indicator colour is returned for every position.
                return getResources().getColor(R.color.nextBlue);
            }
        });


        tabs. setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The strip is the tab layout's first child and holds one TextView per tab. The
                // tab at position turns black, and (position + 1) % 2 picks the other one for
                // grey: position 0 greys tab 1, and position 1 greys tab 0. This relies on there
                // being exactly two tabs.
                SlidingTabStrip strip = (SlidingTabStrip) tabs.getChildAt(0);
                TextView selectedTv = (TextView) strip.getChildAt(position);
                selectedTv.setTextColor(getResources().getColor(R.color.blackText));
                TextView unselectedTv = (TextView) strip.getChildAt((position + 1) % 2);
                unselectedTv.setTextColor(getResources().getColor(R.color.slateGrey));
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabs.setViewPager(viewPager);
    }

    /**
     * Shared exit for failed detail calls: a toast, then the landing screen. Callers report to the
     * dialog first. If several detail calls fail, each one calls this.
     */
    private void redirectOnFailure() {
        Toast.makeText(activity, activity.getResources().getString(R.string.error_retrieving_data),
                Toast.LENGTH_LONG).show();
        ActivityLoad.landingActivity(activity);
    }
}
