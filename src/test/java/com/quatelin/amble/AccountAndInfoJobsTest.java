/*
 * Robolectric tests that drive a logged-in rider's account and information screens through the UI
 * against the shared platform object. Each test logs in through loginAs, clicks tiles or list
 * items, follows each activity the app starts with next, and asserts on shownTexts, toasts and the
 * fragment count after a recreate. Platform answers come back on other threads, so text checks
 * wait through waitFor rather than reading once. The platform and its state outlive a single test,
 * so a test that changes a rider's password puts the seeded one back in a finally block.
 */
package com.quatelin.amble;

import android.app.Activity;
import android.content.Context;
import android.text.Html;

import com.quatelin.amble.ui.activity.ChangePasswordActivity;
import com.quatelin.amble.ui.activity.ContactActivity;
import com.quatelin.amble.ui.activity.LandingActivity;
import com.quatelin.amble.ui.activity.LoginSignupActivity;
import com.quatelin.amble.ui.activity.MoreActivity;
import com.quatelin.amble.ui.activity.PolicyActivity;
import com.quatelin.amble.ui.activity.ProfileActivity;
import com.quatelin.amble.utils.ActivityLoad;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountAndInfoJobsTest extends AppTestBase {

    /**
     * Logs in and then waits until the More tile has a click listener. A click made on a landing
     * tile before its listener is attached would have no effect, so later clicks on the returned
     * landing screen depend on this wait.
     */
    private static LandingActivity landing(String agency, String email, String password) {
        LandingActivity landing = (LandingActivity) loginAs(agency, email, password);
        waitFor(() -> landing.findViewById(R.id.MoreMenuItem).hasOnClickListeners());
        return landing;
    }

    /**
     * Waits, up to waitFor's 15-second limit, until the text appears in any shown view of the
     * screen, because the content arrives from platform calls on other threads.
     */
    private static void shows(Activity activity, String text) {
        waitFor(() -> shownTexts(activity).contains(text));
    }

    /**
     * Opens the profile from the My Account tile and waits for the rider's name, so callers get a
     * profile whose platform data has already been filled in.
     */
    private static ProfileActivity profile(LandingActivity landing) {
        click(landing, R.id.MyAccountMenuItem);
        ProfileActivity profile = next(ProfileActivity.class);
        shows(profile, "Alice Moreno");
        return profile;
    }

    /** The profile shows the rider's details from the platform and opens the password change; with the token expired, the login. */
    @Test
    public void profileShowsRiderDetails() {
        LandingActivity landing = landing("fl_pcpt", "alice@example.com", "Alice-Ride-2024");
        ProfileActivity profile = profile(landing);
        String shown = shownTexts(profile);
        // Each expected string is also passed as the failure message, so a failed run names the
        // detail that is missing.
        for (String s : new String[]{"Customer ID: 10001", "4821 Gulf Breeze Dr", "New Port Richey", "(727) 555-0101", "(727) 555-0102", "alice@example.com"}) {
            assertTrue(s, shown.contains(s));
        }
        click(profile, R.id.ProfileItemButton);
        // A recreated change-password screen must hold exactly one fragment, which shows that the
        // restored fragment is not added a second time.
        assertEquals(1, fragmentsAfterRecreate(next(ChangePasswordActivity.class)));

        // The token from tokenFor with -60 replaces the valid one, so opening My Account first
        // starts the profile and then the login screen; the two next calls require that order.
        storeToken(platform.state.tokenFor("alice@example.com", -60));
        click(landing, R.id.MyAccountMenuItem);
        next(ProfileActivity.class);
        next(LoginSignupActivity.class);
    }

    /** Bad new passwords are refused on screen, a wrong old one by the platform; a right change logs in. */
    @Test
    public void changePassword() {
        Context app = RuntimeEnvironment.getApplication();
        click(profile(landing("fl_pcpt", "alice@example.com", "Alice-Ride-2024")), R.id.ProfileItemButton);
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        // Each row holds the old password, the new one, its confirmation and the toast expected.
        // The first two rows fail the length and match checks, and the third passes them but
        // carries an old password the platform rejects.
        String[][] tries = {{"Alice-Ride-2024", "short", "short", app.getString(R.string.form_valid_password)},
                {"Alice-Ride-2024", "Alice-New-2025", "Alice-New-2026", app.getString(R.string.passwords_dont_match)},
                {"Not-Her-Password", "Alice-New-2025", "Alice-New-2025", app.getString(R.string.old_password_wrong)}};
        try {
            for (String[] t : tries) {
                // Clearing the toast lets the wait below see this row's toast instead of the one
                // left by the previous row.
                ShadowToast.reset();
                type(change, R.id.OldPassword, t[0]);
                type(change, R.id.NewPassword1, t[1]);
                type(change, R.id.NewPassword2, t[2]);
                click(change, R.id.SavePassword);
                waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
                assertEquals(t[3], ShadowToast.getTextOfLatestToast());
            }
            // The new-password fields still hold the third row's matching "Alice-New-2025", so
            // retyping only the old password makes a change that passes every check.
            type(change, R.id.OldPassword, "Alice-Ride-2024");
            click(change, R.id.SavePassword);
            ProfileActivity profile = next(ProfileActivity.class);
            assertEquals(app.getString(R.string.password_changed), ShadowToast.getTextOfLatestToast());
            assertEquals(1, fragmentsAfterRecreate(profile));
            // An empty token makes the next launch reach the login screen, and logging in there
            // with the new password shows the platform stored it.
            storeToken("");
            landing("fl_pcpt", "alice@example.com", "Alice-New-2025");
        } finally {
            // Other tests log in with the seeded password, so it is restored even when an
            // assertion above fails.
            platform.state.findRider("alice@example.com").password = "Alice-Ride-2024";
        }
    }

    /** The agency's contact screen from the landing tile and from More. */
    @Test
    public void contactFromLandingAndMore() {
        LandingActivity landing = landing("fl_pcpt", "alice@example.com", "Alice-Ride-2024");
        click(landing, R.id.ContactMenuItem);
        ContactActivity contact = next(ContactActivity.class);
        shows(contact, "Pasco County");
        assertEquals(1, fragmentsAfterRecreate(contact));
        // On More, the contact details load inside MoreActivity itself, so the check runs on the
        // same activity and no new one is started.
        click(landing, R.id.MoreMenuItem);
        MoreActivity more = next(MoreActivity.class);
        click(more, R.id.ContactItem);
        shows(more, "Pasco County");
    }

    /** More's pages show the resources in effect today, back goes to the list then the landing menu; FAQ and PolicyActivity. */
    @Test
    public void moreShowsResourcesInEffect() {
        click(landing("fl_pcpt", "alice@example.com", "Alice-Ride-2024"), R.id.MoreMenuItem);
        MoreActivity more = next(MoreActivity.class);
        // More's list shows no FAQ entry for this agency, so FAQ is opened further down by calling
        // loadFragment directly.
        assertFalse(shownTexts(more).contains("FAQ"));
        // Each pair is a list item id and a phrase from the page that item opens.
        Object[][] pages = {{R.id.PrivacyItem, "keeps your trip records"}, {R.id.TermsItem, "Be ready at the curb"}, {R.id.AboutItem, "takes riders door to door"}};
        for (Object[] p : pages) {
            click(more, (Integer) p[0]);
            shows(more, (String) p[1]);
            // The (?s) flag lets the dot match line breaks, so both words are searched across
            // every shown line and not only up to the first newline.
            assertFalse(shownTexts(more).matches("(?s).*(lapsed|former text).*"));
            more.onBackPressed();
            idle();
            assertTrue(shownTexts(more).contains("Contact Us"));
            // After going back, More holds a single fragment, so the pages replace the list
            // instead of piling up.
            assertEquals(1, more.getSupportFragmentManager().getFragments().size());
        }
        more.loadFragment(MoreActivity.Option.FAQ);
        shows(more, "How early must I book?");
        more.onBackPressed();
        idle();
        // The first back returns to the list; this second one leaves More, which starts the
        // landing screen that next expects.
        more.onBackPressed();
        ActivityLoad.policyActivity(next(LandingActivity.class));
        PolicyActivity policy = next(PolicyActivity.class);
        shows(policy, "keeps your trip records");
        assertEquals(1, fragmentsAfterRecreate(policy));
    }

    /** More closed while a page's text is on its way: the late answer (no resources) is let be. */
    @Test
    public void moreClosedBeforeThePageArrives() {
        LandingActivity landing = landing("tx_demo", "dave@example.com", "Dave-Ride-2024");
        for (MoreActivity.Option page : new MoreActivity.Option[]{MoreActivity.Option.PRIVACY, MoreActivity.Option.TERMS, MoreActivity.Option.ABOUT, MoreActivity.Option.FAQ}) {
            click(landing, R.id.MoreMenuItem);
            MoreActivity more = next(MoreActivity.class);
            ShadowLog.clear();
            // Holding platform.state's lock keeps the platform's answer back, as
            // resumeTwiceWhilePending also relies on, so More is destroyed before the page's text
            // can arrive.
            synchronized (platform.state) {
                more.loadFragment(page);
                idle();
                controllerOf(more).pause().stop().destroy();
            }
            // The log line shows that the late answer reached the app after the destroy; ShadowLog
            // was cleared above so an earlier page's line cannot satisfy the wait.
            waitForLog("Agency Resouce Service returned");
        }
    }

    /** An agency without a privacy policy gets the bundled text; its own terms and contact layout. */
    @Test
    public void onLondonFallsBackToBundledPolicy() {
        click(landing("on_london", "carol@example.com", "Carol-Ride-2024"), R.id.MoreMenuItem);
        MoreActivity more = next(MoreActivity.class);
        click(more, R.id.PrivacyItem);
        // The expected text is the bundled HTML string turned into plain text, the same form in
        // which a TextView shows it.
        shows(more, Html.fromHtml(more.getString(R.string.policy_text)).toString());
        more.onBackPressed();
        idle();
        click(more, R.id.TermsItem);
        shows(more, "Trips are booked by the rider or their caregiver.");
        more.onBackPressed();
        idle();
        click(more, R.id.ContactItem);
        shows(more, "London Transit");
    }
}
