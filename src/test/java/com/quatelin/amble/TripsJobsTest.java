/*
 * Exercises the trip screens against the bookings held in platform.state. It covers the trips list
 * tabs, trip details and cancelling, the next-trip map with its moving vehicle, a rider with no
 * trips, cancel refusals set by agency rule, and UTC parsing in AmbleDateTimeUtils. Helpers log in
 * afresh, open a screen from a landing tile, wait for its pager and then read texts from the view
 * tree, while tab clicks and looper idling move the UI along. The @After method puts back the
 * booking statuses and cancel rule the tests change. The extra rider is added only if absent, and
 * other state edits are undone in finally blocks.
 */
package com.quatelin.amble;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.google.gson.JsonParser;
import com.quatelin.amble.ui.activity.JourneyBookingActivity;
import com.quatelin.amble.ui.activity.NextTripActivity;
import com.quatelin.amble.ui.activity.ViewTripsActivity;
import com.quatelin.amble.ui.fragment.CancelledTripsFragment;
import com.quatelin.amble.ui.fragment.PreviousTripsFragment;
import com.quatelin.amble.ui.fragment.UpcomingTripsFragment;
import com.quatelin.amble.ui.widget.tab.SlidingTabLayout;
import com.quatelin.amble.utils.AmbleDateTimeUtils;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import platformstub.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

public class TripsJobsTest extends AppTestBase {
    /**
     * Destination names of the seeded bookings, compared with the part of each shown address
     * before its first comma.
     */
    private static final String HOME = "4821 Gulf Breeze Dr", CLINIC = "Hillcrest Medical Center", DIALYSIS = "Sunrise Dialysis";

    /**
     * Bookings 5004 and 5006 are the ones the tests cancel or mark pending; each goes back to
     * Scheduled with every step status 0, and fl_pcpt's cancel window goes back to 30 minutes
     * after cancelRefusals raised it to 120.
     */
    @After
    public void restore() {
        for (int id : new int[]{5004, 5006}) {
            State.Booking b = platform.state.bookings.get(id);
            b.status = "Scheduled";
            b.journey.steps.forEach(s -> s.status = 0);
        }
        platform.state.agencies.get("fl_pcpt").rules.put("MINUTES-RESTRICT-CANCEL", JsonParser.parseString("{\"minutesRestrictCancel\": 30}").getAsJsonObject());
    }

    /** Upcoming soonest first, previous latest first, cancelled, each once after leaving mid-load; a tap opens the trip (pending approval: times are estimates), or returns to the list when its details fail. */
    @Test
    public void viewTrips() {
        ViewTripsActivity trips = trips("alice@example.com", "Alice-Ride-2024");
        // Upcoming is soonest first, so position 0 is the CLINIC trip (booking 5006) and position
        // 1 the DIALYSIS trip (booking 5004), as the clicks below rely on.
        assertEquals(Arrays.asList(CLINIC, DIALYSIS, HOME), column(tab(trips, UpcomingTripsFragment.class, 0), R.id.Destination));
        assertEquals(Arrays.asList(HOME, CLINIC), column(tab(trips, PreviousTripsFragment.class, 1), R.id.Destination));
        assertEquals(Arrays.asList(DIALYSIS), column(tab(trips, CancelledTripsFragment.class, 2), R.id.Destination));
        // After resumeTwiceWhilePending the upcoming list still holds three trips, not a doubled
        // list.
        resumeTwiceWhilePending(trips);
        assertEquals(3, trips.upcomingTrips.size());
        // The status is changed in the state before the tap, so the details screen loads it as
        // pending approval and the itinerary shows the estimate note.
        platform.state.bookings.get(5004).status = "Pending Approval";
        ((ViewGroup) tab(trips, UpcomingTripsFragment.class, 0)).getChildAt(1).performClick();
        JourneyBookingActivity trip = next(JourneyBookingActivity.class);
        waitFor(() -> trip.findViewById(R.id.ToValue) != null);
        assertTrue(((TextView) trip.findViewById(R.id.ToValue)).getText().toString().startsWith(DIALYSIS));
        clickTab(trip, 1);
        shows(trip, "Times are estimates until the trip is scheduled.");

        // Removing 5006 makes its details request fail; the details screen then goes back to the
        // list without adding any fragment. finally restores the booking even if an assertion
        // fails, since later tests use it.
        State.Booking gone = platform.state.bookings.remove(5006);
        try {
            ((ViewGroup) tab(trips, UpcomingTripsFragment.class, 0)).getChildAt(0).performClick();
            JourneyBookingActivity failed = next(JourneyBookingActivity.class);
            next(ViewTripsActivity.class);
            assertTrue(failed.getSupportFragmentManager().getFragments().isEmpty());
        } finally {
            platform.state.bookings.put(5006, gone);
        }
    }

    /** Details with companions and their mobility types, itinerary, cancel asks then cancels. */
    @Test
    public void tripDetailsAndCancel() {
        ViewTripsActivity trips = trips("alice@example.com", "Alice-Ride-2024");
        ((ViewGroup) tab(trips, UpcomingTripsFragment.class, 0)).getChildAt(1).performClick();
        JourneyBookingActivity trip = next(JourneyBookingActivity.class);
        waitFor(() -> trip.findViewById(R.id.ItineraryList) != null);
        shows(trip, "Pick Up", HOME, DIALYSIS, "1 Attendant", "1 Guest", "1 \u00D7 Wheelchair", "2 \u00D7 Ambulatory", "Scheduled");
        clickTab(trip, 1);
        shows(trip, "Board the paratransit vehicle at " + HOME);
        click(trip, R.id.CancelTripBtn);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        JourneyBookingActivity cancelled = next(JourneyBookingActivity.class);
        assertEquals("Cancelled", platform.state.bookings.get(5004).status);
        waitFor(() -> cancelled.findViewById(R.id.StatusValue) != null);
        shows(cancelled, "Cancelled");
        assertEquals(View.GONE, cancelled.findViewById(R.id.CancelTripBtn).getVisibility());
    }

    /** Next trip details, pins and viewpoint, the vehicle placed and moved on the timer (also after a pause), closed with a vehicle call out, itinerary, cancel. */
    @Test
    public void nextTrip() {
        NextTripActivity next = open("fl_pcpt", "alice@example.com", "Alice-Ride-2024", R.id.NextTripMenuItem, NextTripActivity.class);
        shows(next, "Pick Up", HOME, CLINIC, "1 Attendant", "1 \u00D7 Wheelchair", "1 \u00D7 Ambulatory", "ETA");
        MapView map = next.findViewById(R.id.EsriMap);
        List<Graphic> pins = map.getGraphicsOverlays().get(0).getGraphics(), vehicle = map.getGraphicsOverlays().get(1).getGraphics();
        assertEquals(2, pins.size());
        // The pickup pin comes first and the drop-off second, each matched to within 0.001.
        assertPoint(-82.7193, 28.2442, pins.get(0).getGeometry());
        assertPoint(-82.7005, 28.2711, pins.get(1).getGeometry());
        // The viewpoint centres midway between the two pins, for example x = (-82.7193 - 82.7005)
        // / 2 = -82.7099; the scale is only bounded.
        assertPoint((-82.7193 - 82.7005) / 2, (28.2442 + 28.2711) / 2, map.getViewpoint().getTargetGeometry());
        assertTrue(map.getViewpoint().getTargetScale() > 0 && map.getViewpoint().getTargetScale() < 300000000);
        // The vehicle overlay gets its single graphic once the first vehicle position is in.
        waitFor(() -> vehicle.size() == 1);
        Graphic first = vehicle.get(0);
        // Advancing the main looper 30 seconds fires the refresh timer; the graphic is replaced by
        // a new object, so identity shows the move, and its latitude lands near 28.3.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> vehicle.size() == 1 && vehicle.get(0) != first);
        assertTrue(Math.abs(vehicle.get(0).getGeometry().getY() - 28.3) < 0.1);
        // Pausing and resuming must keep the timer going, shown by another replacement after 30
        // more seconds.
        controllerOf(next).pause().resume();
        Graphic moved = vehicle.get(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> vehicle.size() == 1 && vehicle.get(0) != moved);
        ShadowLog.clear();
        // The last tick and the teardown run while this thread holds platform.state's monitor, so
        // code synchronized on that object cannot answer until the screen is destroyed, leaving
        // the vehicle call out as it closes.
        synchronized (platform.state) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
            controllerOf(next).pause().stop().destroy();
        }
        // Once the monitor is released the reply arrives after destruction, and the test waits for
        // the log line showing it was handled.
        waitForLog("Vehicle View Service returned");
        next = open("fl_pcpt", "alice@example.com", "Alice-Ride-2024", R.id.NextTripMenuItem, NextTripActivity.class);
        clickTab(next, 1);
        shows(next, "Board the paratransit vehicle at " + HOME);
        clickTab(next, 0);
        click(next, R.id.CancelTripBtn);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // With 5006 cancelled, the next trip shown becomes the DIALYSIS one.
        NextTripActivity after = next(NextTripActivity.class);
        assertEquals("Cancelled", platform.state.bookings.get(5006).status);
        waitFor(() -> after.findViewById(R.id.ToValue) != null);
        shows(after, DIALYSIS);
    }

    /** A rider without trips: every trips tab and the next trip say there is none; a refused trip list says so too. */
    @Test
    public void riderWithoutTrips() {
        // The findRider check adds the rider without bookings only once, so a rerun in the same
        // state adds no duplicate.
        if (platform.state.findRider("grace.hollis@example.org") == null) {
            State.Rider r = new State.Rider();
            r.userId = 303;
            r.customerId = 10003;
            r.rmid = 7003;
            r.agency = "fl_pcpt";
            r.email = "grace.hollis@example.org";
            r.password = "Grace-Ride-2024";
            r.emailValidated = true;
            platform.state.riders.add(r);
        }
        ViewTripsActivity trips = trips("grace.hollis@example.org", "Grace-Ride-2024");
        List<String> none = Arrays.asList("There are no trips to show.");
        // View.NO_ID matches text views without an id, which here is only the empty-list message.
        assertEquals(none, column(tab(trips, UpcomingTripsFragment.class, 0), View.NO_ID));
        assertEquals(none, column(tab(trips, PreviousTripsFragment.class, 1), View.NO_ID));
        assertEquals(none, column(tab(trips, CancelledTripsFragment.class, 2), View.NO_ID));
        NextTripActivity next = open("fl_pcpt", "grace.hollis@example.org", "Grace-Ride-2024", R.id.NextTripMenuItem, NextTripActivity.class);
        shows(next, "You have no upcoming trip.");

        // Clears preferences so the login below starts from scratch, as open does.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        Activity landing = loginAs("fl_pcpt", "grace.hollis@example.org", "Grace-Ride-2024");
        waitFor(() -> landing.findViewById(R.id.NextTripMenuItem).hasOnClickListeners());
        // The user id changes after login, so the app's trips request no longer matches the rider
        // and is refused; finally restores 303 for later use.
        platform.state.findRider("grace.hollis@example.org").userId = 304;
        try {
            click(landing, R.id.NextTripMenuItem);
            NextTripActivity failed = next(NextTripActivity.class);
            waitFor(() -> ((ViewPager) failed.findViewById(R.id.TripsPager)).getAdapter() != null);
            assertEquals(failed.getString(R.string.problem_retrieving_trips), ShadowToast.getTextOfLatestToast());
        } finally {
            platform.state.findRider("grace.hollis@example.org").userId = 303;
        }
    }

    /** Cancelling is refused inside MINUTES-RESTRICT-CANCEL and where CANCEL-TRIP-DISABLE holds. */
    @Test
    public void cancelRefusals() {
        // A 120-minute window takes in the soonest upcoming trip, so its cancel is refused with
        // the window in the message.
        platform.state.agencies.get("fl_pcpt").rules.put("MINUTES-RESTRICT-CANCEL", JsonParser.parseString("{\"minutesRestrictCancel\": 120}").getAsJsonObject());
        ViewTripsActivity trips = trips("alice@example.com", "Alice-Ride-2024");
        ((ViewGroup) tab(trips, UpcomingTripsFragment.class, 0)).getChildAt(0).performClick();
        JourneyBookingActivity trip = next(JourneyBookingActivity.class);
        waitFor(() -> trip.findViewById(R.id.ToValue) != null);
        click(trip, R.id.CancelTripBtn);
        assertEquals("Cancelling trips is disabled within 120 minutes of trip", ShadowToast.getTextOfLatestToast());
        // tx_demo disables cancelling outright, and its booking 5201 stays Scheduled.
        NextTripActivity next = open("tx_demo", "dave@example.com", "Dave-Ride-2024", R.id.NextTripMenuItem, NextTripActivity.class);
        click(next, R.id.CancelTripBtn);
        assertEquals("Cancelling trips is disabled", ShadowToast.getTextOfLatestToast());
        assertEquals("Scheduled", platform.state.bookings.get(5201).status);
    }

    /** Trip times in UTC read as the same instant outside UTC; a bad one leaves the default zone as it was. */
    @Test
    public void tripTimesReadAsUtc() {
        // Saves the default zone and sets one away from UTC, so parsing that used the default zone
        // would shift the result by hours; finally restores the saved zone.
        DateTimeZone zone = DateTimeZone.getDefault();
        DateTimeZone.setDefault(DateTimeZone.forID("America/Toronto"));
        try {
            long noon = Instant.parse("2015-10-01T12:00:00Z").toEpochMilli();
            assertEquals(noon, AmbleDateTimeUtils.getDateFromStrUTC("2015-10-01T12:00:00Z").getMillis());
            assertEquals(noon, AmbleDateTimeUtils.getDateFromTimestampUtcStr("2015-10-01T12:00:00Z").getMillis());
            // A string without the T separator and zone must throw, and the default zone must
            // still be the one set above afterward.
            assertThrows(IllegalArgumentException.class, () -> AmbleDateTimeUtils.getDateFromTimestampUtcStr("2015-10-01 12:00"));
            assertEquals("America/Toronto", DateTimeZone.getDefault().getID());
        } finally {
            DateTimeZone.setDefault(zone);
        }
    }

    /** Logs in afresh, taps the landing tile and waits for the screen's tabs. */
    private static <T extends Activity> T open(String agency, String email, String password, int tile, Class<T> screen) {
        // Clears preferences and queued intents, so login starts from an empty state and next
        // reads the screen this tile starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity landing = loginAs(agency, email, password);
        waitFor(() -> landing.findViewById(tile).hasOnClickListeners());
        click(landing, tile);
        T opened = next(screen);
        // Both trip screens have a TripsPager, and an adapter being set on it is taken as the sign
        // the screen is ready.
        waitFor(() -> ((ViewPager) opened.findViewById(R.id.TripsPager)).getAdapter() != null);
        idle();
        return opened;
    }

    private static ViewTripsActivity trips(String email, String password) {
        // Every trips-list test uses fl_pcpt riders.
        return open("fl_pcpt", email, password, R.id.MyTripsMenuItem, ViewTripsActivity.class);
    }

    /** Taps the tab title at the position and returns the view of the page's fragment. */
    private static View tab(ViewTripsActivity trips, Class<? extends Fragment> page, int position) {
        // Clicks the tab first so the pager shows that page, then returns the first fragment of
        // the class, so page and position must agree.
        clickTab(trips, position);
        for (Fragment f : trips.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    private static void clickTab(Activity activity, int position) {
        ((ViewGroup) ((SlidingTabLayout) activity.findViewById(R.id.Tabs)).getChildAt(0)).getChildAt(position).performClick();
        idle();
    }

    /** The first part of the texts of the views with the id, in screen order. */
    private static List<String> column(View root, int id) {
        List<String> out = new ArrayList<>();
        // Walks depth-first in child order, so results follow view-tree order; only the text
        // before the first comma is kept, so HOME followed by a comma and a city gives just HOME.
        if (root.getId() == id && root instanceof TextView) {
            out.add(((TextView) root).getText().toString().split(",")[0]);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(column(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    private static void shows(Activity activity, String... texts) {
        // Gathers every shown text once and checks each expected text is a substring of it; the
        // failure message carries the whole gathered text.
        String shown = shownTexts(activity);
        for (String s : texts) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
    }

    /**
     * Both coordinates are compared to within 0.001.
     */
    private static void assertPoint(double x, double y, Point p) {
        assertEquals(x, p.getX(), 0.001);
        assertEquals(y, p.getY(), 0.001);
    }
}
