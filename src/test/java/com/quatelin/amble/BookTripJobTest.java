/*
 * Robolectric tests of the four-step trip booking wizard against the shared platform object,
 * covering date, time and option choices, passenger counters, the confirmation itinerary and the
 * success screen. Each test instance copies the ids of existing bookings and the suspended ranges
 * of the customer with rmid 7001 when it is created, and restorePlatform trims both back after
 * every test, so bookings and suspensions a test adds do not reach later tests. Small helpers
 * drive the date and time pickers and the list dialogs through Robolectric shadows and read row
 * labels and the toolbar title.
 */
package com.quatelin.amble;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatelin.amble.ui.activity.BookATripActivity;
import com.quatelin.amble.ui.activity.LoginSignupActivity;
import com.quatelin.amble.ui.activity.ViewTripsActivity;
import com.quatelin.amble.ui.fragment.UpcomingTripsFragment;
import com.quatelin.amble.utils.Jwt;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import platformstub.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookTripJobTest extends AppTestBase {
    /**
     * JUnit creates a new instance for every test method, so this snapshot is taken right before
     * each test; startPlatform has already run by then, so platform is set.
     */
    private final Set<Integer> seeded = new HashSet<>(platform.state.bookings.keySet());
    /**
     * The snapshot is copied into a new list, so ranges added to the live list afterwards leave it
     * unchanged.
     */
    private final List<Instant[]> suspended = new ArrayList<>(suspensions());

    @After
    public void restorePlatform() {
        // Removes only the ids that were not present before the test, which are the bookings the
        // test created.
        platform.state.bookings.keySet().retainAll(seeded);
        suspensions().retainAll(suspended);
    }

    /** A trip booked through the four steps (the date changed after the time keeps the time) is held by the platform and listed as upcoming; Book new trip starts again. */
    @Test
    public void bookedTripIsHeldAndListed() {
        BookATripActivity book = openWizard();
        // Leaving and returning twice while platform answers are held must still end with every
        // loading dialog closed, so the wizard keeps working after the interruptions.
        resumeTwiceWhilePending(book);
        click(book, R.id.NextStepBtn);
        assertEquals(book.getString(R.string.book_missing_details), ShadowToast.getTextOfLatestToast());
        // FaqItem serves as the time row here, and the pick helpers take the first entry of each
        // list row.
        fillStepOne(book, DateTime.now().withTimeAtStartOfDay().plusDays(1), 10, 7);
        assertTrue(label(book, R.id.FaqItem).contains("10:00"));
        // The date is changed after the time has been set; the "Pick Up 10:00" check on the
        // confirmation page shows the time was kept.
        chooseDate(book, DateTime.now().withTimeAtStartOfDay().plusDays(2));
        click(book, R.id.NextStepBtn);
        assertEquals(book.getString(R.string.book_trip_step_2), title(book));
        // Step 2 holds a single fragment, so each step replaces the previous one.
        assertEquals(1, book.getSupportFragmentManager().getFragments().size());
        // After three presses on each counter the values read 2 and 1, and DateItem's 2 reappears
        // below as "2 Attendants" and as an attendantCount of 2.
        for (int i = 0; i < 3; i++) {
            book.findViewById(R.id.DateItem).findViewById(R.id.PickerUp).performClick();
            book.findViewById(R.id.AboutItem).findViewById(R.id.PickerUp).performClick();
        }
        assertEquals("2", ((TextView) book.findViewById(R.id.DateItem).findViewById(R.id.PickerValue)).getText());
        assertEquals("1", ((TextView) book.findViewById(R.id.AboutItem).findViewById(R.id.PickerValue)).getText());
        pick(book, R.id.FaqItem, 3);
        assertEquals("Wheelchair", label(book, R.id.FaqItem));

        click(book, R.id.NextStepBtn);
        waitFor(() -> book.getString(R.string.book_trip_step_3).equals(title(book)));
        String details = shownTexts(book);
        assertTrue(details, details.contains("Itinerary") && details.contains("Dade City Library") && details.contains("Pick Up") && details.contains("2 Attendants"));
        ((ViewPager) book.findViewById(R.id.ConfirmTripPager)).setCurrentItem(1);
        idle();
        assertTrue(shownTexts(book).contains("Pick Up 10:00"));

        click(book, R.id.NextStepBtn);
        waitFor(() -> book.getString(R.string.successful).equals(title(book)));
        State.Booking held = null;
        // The loop keeps the last journey of the customer with rmid 7001 whose id was not present
        // before the test, which is the booking made here.
        for (State.Booking b : platform.state.journeysOf(7001)) {
            held = seeded.contains(b.id) ? held : b;
        }
        assertEquals(Integer.valueOf(2), held.journey.attendantCount);
        assertTrue(held.journey.steps.get(0).dropoff.display.startsWith("Dade City Library"));

        click(book, R.id.NextStepBtn);
        ViewTripsActivity trips = next(ViewTripsActivity.class);
        waitFor(() -> ((ViewPager) trips.findViewById(R.id.TripsPager)).getAdapter() != null);
        String upcoming = "";
        // Only the upcoming tab's fragment contributes, and texts() reads its views even when they
        // are not shown, unlike shownTexts.
        for (Fragment f : trips.getSupportFragmentManager().getFragments()) {
            upcoming += f instanceof UpcomingTripsFragment ? texts(f.getView()) : "";
        }
        assertTrue(upcoming, upcoming.contains("Dade City Library"));

        // The old wizard is still alive, and its CancelTripBtn, which reads Book new trip on the
        // success screen, starts a fresh wizard that opens on step 1 with no date chosen.
        click(book, R.id.CancelTripBtn);
        BookATripActivity again = next(BookATripActivity.class);
        assertEquals(again.getString(R.string.book_trip_step_1), title(again));
        assertEquals(again.getString(R.string.select_date), label(again, R.id.DateItem));
    }

    /** Step 1 keeps to bookable dates and the rules' times, and suggests now plus the lead or the chosen time; step 2 keeps the guests' type when the rules say so; a failed plan returns to step 1, and so does an expired token, opening the login; a failed booking says so. */
    @Test
    public void rulesAndFailuresInTheWizard() {
        BookATripActivity book = openWizard();
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        // The picker allows tomorrow through fourteen days ahead; day ten lies inside that range,
        // yet the wizard refuses it with the suspended-date toast.
        DatePickerDialog date = chooseDate(book, today.plusDays(10));
        assertEquals(today.plusDays(1).getMillis(), date.getDatePicker().getMinDate());
        assertEquals(today.plusDays(14).getMillis(), date.getDatePicker().getMaxDate());
        assertEquals(book.getString(R.string.suspended_date), ShadowToast.getTextOfLatestToast());
        chooseDate(book, today.plusDays(2));
        for (int[] clock : new int[][]{{20, 40, 23}, {21, 50, 0}}) {
            try {
                // The Joda clock is fixed at 20:40 and then 21:50, which yields suggestions of
                // 23:0 and 0:0, the second crossing midnight; hour and minute are joined without
                // padding, hence ":0".
                DateTimeUtils.setCurrentMillisFixed(today.withTime(clock[0], clock[1], 0, 0).getMillis());
                assertEquals(clock[2] + ":0", suggestedTime(book));
            } finally {
                // Clearing the fixed clock in finally keeps a failed assertion from leaving later
                // code on a frozen time.
                DateTimeUtils.setCurrentMillisSystem();
            }
        }
        fillStepOne(book, today.plusDays(2), 2, 0);
        // An hour of 2:00 outside the rules' times is shown as 05:00.
        assertTrue(label(book, R.id.FaqItem).contains("05:00"));
        chooseTime(book, 10, 45);
        // Once a time has been chosen, the picker opens on that time instead of a suggestion.
        assertEquals("10:45", suggestedTime(book));
        chooseTime(book, 10, 53);
        assertTrue(label(book, R.id.FaqItem).contains("10:00"));

        click(book, R.id.NextStepBtn);
        book.findViewById(R.id.AboutItem).findViewById(R.id.PickerUp).performClick();
        // The static flag is cleared only for this click and set back at once, since it is shared
        // with everything else that runs in the same JVM.
        AmbleApp.MODIFY_GUEST_MOB_TYPE = false;
        click(book, R.id.ContactItem);
        AmbleApp.MODIFY_GUEST_MOB_TYPE = true;
        assertEquals(book.getString(R.string.mobility_selection_disabled), ShadowToast.getTextOfLatestToast());
        // A suspension starting now and lasting thirty days makes the plan request fail, so the
        // wizard falls back to step 1 with the journey-failed toast.
        suspensions().add(new Instant[]{Instant.now(), Instant.now().plusSeconds(30 * 86400)});
        click(book, R.id.NextStepBtn);
        waitFor(() -> book.getString(R.string.book_trip_step_1).equals(title(book)));
        assertEquals(book.getString(R.string.retrieve_trip_journey_failed), ShadowToast.getTextOfLatestToast());
        // The step 1 fields are still filled, so one click reaches step 2, and the next click,
        // made with the expired token, opens the login and returns the wizard to step 1.
        click(book, R.id.NextStepBtn);
        String token = Jwt.getToken(book);
        storeToken(platform.state.tokenFor("alice@example.com", -60));
        click(book, R.id.NextStepBtn);
        next(LoginSignupActivity.class);
        waitFor(() -> book.getString(R.string.book_trip_step_1).equals(title(book)));
        storeToken(token);
        // The valid token comes back and the added suspension is removed, so the two clicks that
        // follow reach step 3 again.
        suspensions().retainAll(suspended);
        click(book, R.id.NextStepBtn);
        click(book, R.id.NextStepBtn);
        waitFor(() -> book.getString(R.string.book_trip_step_3).equals(title(book)));
        // The suspension is added again only at step 3, so this time it is the booking request
        // that fails, with the rider-data toast.
        suspensions().add(new Instant[]{Instant.now(), Instant.now().plusSeconds(30 * 86400)});
        click(book, R.id.NextStepBtn);
        waitFor(() -> book.getString(R.string.book_trip_step_1).equals(title(book)));
        assertEquals(book.getString(R.string.retrieve_rider_data_failed), ShadowToast.getTextOfLatestToast());
        // The key set still equals the snapshot, so the failed booking left nothing held on the
        // platform.
        assertEquals(seeded, platform.state.bookings.keySet());
    }

    private static BookATripActivity openWizard() {
        Activity landing = loginAs("fl_pcpt", "alice@example.com", "Alice-Ride-2024");
        waitFor(() -> landing.findViewById(R.id.BookATripMenuItem).hasOnClickListeners());
        click(landing, R.id.BookATripMenuItem);
        BookATripActivity book = next(BookATripActivity.class);
        // Waits until the wizard's most recent dialog has closed, so its first clicks are not made
        // while that dialog is still open.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return book;
    }

    private static void fillStepOne(BookATripActivity book, DateTime day, int hour, int minute) {
        chooseDate(book, day);
        chooseTime(book, hour, minute);
        pick(book, R.id.AboutItem, 0);
        pick(book, R.id.ContactItem, 0);
        pick(book, R.id.InfoItem5, 0);
    }

    private static DatePickerDialog chooseDate(BookATripActivity book, DateTime day) {
        click(book, R.id.DateItem);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Joda counts months 1 to 12 and DatePicker counts them 0 to 11, so a March date is
        // entered as month 2.
        date.getDatePicker().updateDate(day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return date;
    }

    private static void chooseTime(BookATripActivity book, int hour, int minute) {
        click(book, R.id.FaqItem);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Opens the time picker, closes it and gives the time it was opened on. */
    private static String suggestedTime(BookATripActivity book) {
        click(book, R.id.FaqItem);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The dialog is dismissed without confirming, so the wizard's chosen time is left
        // unchanged.
        time.dismiss();
        return shadowOf(time).getHourOfDay() + ":" + shadowOf(time).getMinute();
    }

    private static void pick(BookATripActivity book, int row, int item) {
        click(book, row);
        // The item index selects an entry of the row's list dialog; on step 2's FaqItem row, index
        // 3 gives Wheelchair.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        idle();
    }

    private static String label(BookATripActivity book, int row) {
        return ((TextView) book.findViewById(row).findViewById(R.id.SubLabel)).getText().toString();
    }

    private static String title(BookATripActivity book) {
        return ((TextView) book.findViewById(R.id.ToolbarTitle)).getText().toString();
    }

    private static String texts(View view) {
        // Unlike shownTexts, this also reads views that are not shown and adds a line break for
        // empty TextViews.
        String out = view instanceof TextView ? ((TextView) view).getText() + "\n" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out += texts(((ViewGroup) view).getChildAt(i));
        }
        return out;
    }

    private static List<Instant[]> suspensions() {
        // Returns the customer's live list, so adding to it or trimming it changes platform state
        // directly; get() throws when no customer has rmid 7001.
        return platform.state.customers.stream().filter(c -> c.rmid == 7001).findFirst().get().suspendedRanges;
    }
}
