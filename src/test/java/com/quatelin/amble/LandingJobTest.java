/*
 * Drives the landing screen after logging in under three agencies and checks what each tap starts.
 * One test expects the main button and six menu tiles each to start a given screen. The other
 * checks three things: how on_london's rules restyle and redirect the book tile and button, how an
 * expired stored token met on resume leads to login with a toast, and how tx_demo's rules turn the
 * trips tile into a toast. Each check reads the next started activity from the application shadow,
 * so every click must be followed by its own read, in order.
 */
package com.quatelin.amble;

import android.app.Activity;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.quatelin.amble.ui.activity.BookATripActivity;
import com.quatelin.amble.ui.activity.ContactActivity;
import com.quatelin.amble.ui.activity.LandingActivity;
import com.quatelin.amble.ui.activity.LoginSignupActivity;
import com.quatelin.amble.ui.activity.MoreActivity;
import com.quatelin.amble.ui.activity.NextTripActivity;
import com.quatelin.amble.ui.activity.ProfileActivity;
import com.quatelin.amble.ui.activity.ViewTripsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LandingJobTest extends AppTestBase {

    /** With booking allowed the button and every tile open their screens. */
    @Test
    public void bookingMenuOpensEachScreen() {
        LandingActivity landing = (LandingActivity) loginAs("fl_pcpt", "alice@example.com", "Alice-Ride-2024");
        // Waits until the button has a click listener, so the clicks below are not made before the
        // screen has wired its controls.
        waitFor(() -> landing.findViewById(R.id.LandingScreenBtn).hasOnClickListeners());
        assertEquals(landing.getString(R.string.book_a_trip), landing.findViewById(R.id.LandingScreenBtn).getContentDescription());
        // getNextStartedActivity takes intents off a queue, so each click here must start exactly
        // one screen or a later assertion would read the wrong intent.
        assertOpens(landing, R.id.LandingScreenBtn, BookATripActivity.class);
        assertOpens(landing, R.id.BookATripMenuItem, BookATripActivity.class);
        assertOpens(landing, R.id.MyTripsMenuItem, ViewTripsActivity.class);
        assertOpens(landing, R.id.MyAccountMenuItem, ProfileActivity.class);
        assertOpens(landing, R.id.NextTripMenuItem, NextTripActivity.class);
        assertOpens(landing, R.id.ContactMenuItem, ContactActivity.class);
        assertOpens(landing, R.id.MoreMenuItem, MoreActivity.class);
    }

    /** Booking off gives check-and-view and my trips, an expired token sends to login, viewing disabled toasts. */
    @Test
    public void rulesAndTokenChangeTheMenu() {
        LandingActivity london = (LandingActivity) loginAs("on_london", "carol@example.com", "Carol-Ride-2024");
        waitFor(() -> london.findViewById(R.id.LandingScreenBtn).hasOnClickListeners());
        // Under on_london the book tile loses its label and carries the check_and_view drawable,
        // and the main button starts the trips list instead of booking.
        assertEquals(View.GONE, london.findViewById(R.id.BookATripMenuItemLabel).getVisibility());
        assertEquals(R.drawable.check_and_view, shadowOf(london.findViewById(R.id.BookATripMenuItem).getBackground()).getCreatedFromResId());
        assertOpens(london, R.id.LandingScreenBtn, ViewTripsActivity.class);
        // Tapping the restyled tile starts nothing, which the null next activity confirms.
        london.findViewById(R.id.BookATripMenuItem).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Stores an already expired token (offset -60) for the same rider and calls onResume
        // directly, so the resume-time check meets it without a relaunch.
        storeToken(platform.state.tokenFor("carol@example.com", -60));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(london);
        assertEquals(london.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
        next(LoginSignupActivity.class);

        LandingActivity demo = (LandingActivity) loginAs("tx_demo", "dave@example.com", "Dave-Ride-2024");
        waitFor(() -> demo.findViewById(R.id.MyTripsMenuItem).hasOnClickListeners());
        demo.findViewById(R.id.MyTripsMenuItem).performClick();
        // tx_demo's rules make the trips tile show this toast and start nothing.
        assertEquals("Trip viewing is disabled", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Clicks the view, then compares the class name in the next intent the application recorded
     * with the expected screen class.
     */
    private static void assertOpens(Activity landing, int id, Class<? extends Activity> screen) {
        landing.findViewById(id).performClick();
        assertEquals(screen.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
