/*
 * Lists the rider's trips in tabs and fetches them again on every resume. Each onResume checks the
 * stored token and calls getJourneyLists, which blocks the screen with a progress dialog. It asks
 * TripViewApi for journey overviews within a window around today and sorts each result into
 * cancelled, previous or upcoming lists kept in public fields. When the dialog is dismissed,
 * initTabs builds a new pager adapter from the tab titles and attaches the sliding tabs. Back
 * leads to LandingActivity.
 */
package com.quatelin.amble.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.R;
import com.quatelin.amble.api.AmbleCallback;
import com.quatelin.amble.api.call.TripViewApi;
import com.quatelin.amble.model.JourneyBooking;
import com.quatelin.amble.model.JourneyOverview;
import com.quatelin.amble.ui.adapter.ViewTripsPagerAdapter;
import com.quatelin.amble.ui.fragment.OnListFragmentInteractionListener;
import com.quatelin.amble.ui.widget.dialog.AmbleProgressDialog;
import com.quatelin.amble.ui.widget.tab.SlidingTabLayout;
import com.quatelin.amble.ui.widget.tab.SlidingTabStrip;
import com.quatelin.amble.utils.AmbleDateTimeUtils;
import com.quatelin.amble.utils.AmbleLogger;
import com.quatelin.amble.utils.Jwt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;

import retrofit2.Response;

public class ViewTripsActivity extends BaseActivityMenu
        implements OnListFragmentInteractionListener {

    /*
        API calls relative to screen functionality
     */
    public final int TRIP_VIEW_SVC_API_CALLS_COUNT = 1;
    /*
      Base root container Views
     */
    @BindView(R.id.Toolbar)     Toolbar toolbar;

    /*
           Screen components
        */
    @BindView(R.id.TripsPager)      ViewPager viewPager;
    @BindView(R.id.Tabs)            SlidingTabLayout tabs;

    /*
        ToolbarView Components
     */
    @BindView(R.id.ToolbarTitle)   TextView titleTxtView;

    /*
    API caller data
    */
    public List<JourneyOverview> upcomingTrips;
    public List<JourneyOverview> previousTrips;
    public List<JourneyOverview> cancelledTrips;

    /**
     * Stored so the anonymous callback can pass the activity to Toast; inside the callback, this
     * would mean the callback object.
     */
    private ViewTripsActivity activity = this;

    /**
     * Points at the dialog made by the latest getJourneyLists call.
     */
    private AmbleProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_trips);

        ButterKnife.bind(this);

        AmbleLogger.getInstance().log(
                AmbleLogger.logType.INFO,
                "ViewTripsActivity",
                "onCreate",
                "View Trips Activity launched"
        );

        titleTxtView.setText(getString(R.string.trips));
        titleTxtView.setContentDescription(titleTxtView.getText() + " " + getString(R.string.title));

        //toolbar setup
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set on the line above, so the up arrow appears
        // on it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Jwt.validTokenCheck(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The token is checked before the fetch. Because the fetch repeats on every resume,
        // returning to this screen rebuilds the lists and the tabs.
        Jwt.validTokenCheck(this);
        getJourneyLists();
    }

    private void initTabs() {
        // The number of titles in R.array.view_trip_tabs sets the adapter's page count.
        CharSequence titles[] = getResources().getStringArray(R.array.view_trip_tabs);

        ViewTripsPagerAdapter mPagerAdapter = new ViewTripsPagerAdapter(getSupportFragmentManager(), titles.length, titles);
        viewPager.setAdapter(mPagerAdapter);

        tabs.setDistributeEvenly(true);

        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // The indicator colour ignores position, so every tab uses cerise.
                return getResources().getColor(R.color.cerise);
            }
        });

        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                /*
                On next page UI setup, need to 'blackify' current textual
                indicator -- this is the label seen at top of page
                */
                SlidingTabStrip tabStrip = (SlidingTabStrip)tabs.getChildAt(0);
                // position is the page at the left edge of the scroll, and its label turns black.
                // The other label is child (position + 1) % 2, so page 0 greys label 1 and page 1
                // greys label 0. The formula only ever picks between labels 0 and 1.
                TextView currentTextView = (TextView) tabStrip.getChildAt(position);
                currentTextView.setTextColor(getResources().getColor(R.color.blackText));
                // .. and greyify former
                TextView unselectedTextView = (TextView) tabStrip.getChildAt(((position + 1) % 2));
                unselectedTextView.setTextColor(getResources().getColor(R.color.slateGrey));
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Finally, do tabs' last set up
        tabs.setViewPager(viewPager);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, LandingActivity is started explicitly, so back leads
        // there whichever screen opened this one.
        super.onBackPressed();
        startActivity(new Intent(this, LandingActivity.class));
        finish();
    }

    /**
     * Replaces all three lists with new empty ones before each request, so a reload doesn't add to
     * trips already shown. The request's callback fills the lists and releases the dialog made
     * here, even if a later resume has made others.
     */
    private void getJourneyLists() {

        // The anonymous callback can capture only effectively final locals, so these locals point
        // at the same new lists as the fields.
        final List<JourneyOverview> previousTrips = this.previousTrips = new ArrayList();
        final List<JourneyOverview> upcomingTrips = this.upcomingTrips = new ArrayList();
        final List<JourneyOverview> cancelledTrips = this.cancelledTrips = new ArrayList();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String token = prefs.getString(getString(R.string.jwt_key), "");
        // User id and rmid are both parsed from the token read above; a missing preference gives
        // an empty token string.
        Integer userId = Jwt.getUserId(token);
        Integer rmid = Jwt.getRmid(token);

        //Progress dialog will collect rider trips via API call
        final AmbleProgressDialog dialog = this.dialog = new AmbleProgressDialog(this, TRIP_VIEW_SVC_API_CALLS_COUNT);
        // The dialog is also held in a final local, so the callback releases this dialog and not
        // whatever the field points at later.
        dialog.setMessage("Retrieving Rider Trips");
        dialog.setCancelable(false);
        dialog.show();

        //Set up the tabs once the trips are retrieved
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                initTabs();
            }
        });

        // Midnight at the start of today, in the default time zone, anchors the request window.
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        today.minusDays(1);
        today.minusWeeks(2);
        today.plusWeeks(2);

        // The window runs from BOOKABLE_DATE_RANGE days before today to BOOKABLE_DATE_RANGE +
        // MIN_DAYS_BOOKING days after it. For example, with a range of 14 and a minimum of 2, it
        // spans from 14 days before today to 16 days after.
        TripViewApi.getJourneyOverviews(this, token, userId,
                AmbleDateTimeUtils.formatDate(today.minusDays(AmbleApp.BOOKABLE_DATE_RANGE)),
                AmbleDateTimeUtils.formatDate(today.plusDays(AmbleApp.BOOKABLE_DATE_RANGE + AmbleApp.MIN_DAYS_BOOKING)),
                rmid, false, new AmbleCallback() {

            @Override
            public void onSuccess(Response<?> response) {

                // The unchecked cast assumes the body is a list of JourneyOverview. The loop reads
                // resp.body() directly, so a null body would throw a NullPointerException.
                Response<List<JourneyOverview>> resp = (Response<List<JourneyOverview>>) response;

                //Compartmentalize the JourneyOverview objects
                for (JourneyOverview journey : resp.body()) {
                    // Status is matched exactly against "Cancelled" and checked first, so a
                    // cancelled trip lands in that list whatever its date.
                    if (journey.getStatus().equals("Cancelled")) {
                        // Each add is followed by a full re-sort, so the list is in order after
                        // every insertion, not just at the end.
                        cancelledTrips.add(journey);

                        //Sort cancelled by abs date desc
                        if (cancelledTrips.size() > 0)
                            Collections.sort(cancelledTrips, new Comparator<JourneyOverview>() {
                                public int compare(JourneyOverview lhs, JourneyOverview rhs) {

                                    DateTime firstDate = AmbleDateTimeUtils.getDateFromTimestampUtcStr(lhs.getTripTime());
                                    DateTime secondDate = AmbleDateTimeUtils.getDateFromTimestampUtcStr(rhs.getTripTime());
                                    // Comparing the second date to the first reverses the order: a
                                    // trip on the 5th sorts before one on the 3rd, so the newest
                                    // comes first.
                                    return secondDate.compareTo(firstDate);
                                }
                            });

                    }
                    else if (AmbleDateTimeUtils.getDateFromStrTimeZone(journey.tripTime).isBefore(new DateTime())) {
                        // A trip that isn't cancelled counts as previous when its time, parsed
                        // with its time zone, lies before the current instant. One at now or later
                        // goes to upcoming.
                        previousTrips.add(journey);

                        //Sort previous by date desc
                        if (previousTrips.size() > 0)
                            Collections.sort(previousTrips, new Comparator<JourneyOverview>() {
                                public int compare(JourneyOverview lhs, JourneyOverview rhs) {

                                    DateTime firstDate = AmbleDateTimeUtils.getDateFromTimestampUtcStr(lhs.getTripTime());
                                    DateTime secondDate = AmbleDateTimeUtils.getDateFromTimestampUtcStr(rhs.getTripTime());
                                    return secondDate.compareTo(firstDate);
                                }
                            });

                    } else {
                        upcomingTrips.add(journey);

                        //Sort upcoming by date asc
                        if (upcomingTrips.size() > 0)
                            Collections.sort(upcomingTrips, new Comparator<JourneyOverview>() {
                                public int compare(JourneyOverview lhs, JourneyOverview rhs) {

                                    DateTime firstDate = AmbleDateTimeUtils.getDateFromTimestampUtcStr(lhs.getTripTime());
                                    DateTime secondDate = AmbleDateTimeUtils.getDateFromTimestampUtcStr(rhs.getTripTime());
                                    // Comparing the first date to the second gives ascending
                                    // order, so the soonest upcoming trip comes first.
                                    return firstDate.compareTo(secondDate);
                                }
                            });
                    }
                }

                // Reports the single expected return to the dialog, whose dismissal runs initTabs.
                dialog.callReturned();
            }

            @Override
            public void onFailure(int responseCode) {
                // On failure the lists stay as emptied at the start of the request, so the tabs
                // are still built after the dialog is released, with no trips from this request.
                Toast.makeText(activity, getResources().getString(R.string.problem_retrieving_trips), Toast.LENGTH_LONG).show();
                dialog.callReturned();
            }
        }, UUID.randomUUID().toString());
    }

    /**
     * Required by OnListFragmentInteractionListener; tapping a booking does nothing on this
     * screen.
     */
    @Override
    public void onListFragmentInteraction(JourneyBooking item) {
        // NOOP
    }
}
