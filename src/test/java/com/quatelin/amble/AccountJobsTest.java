/*
 * Robolectric tests of logging in, signing up, email validation and password reset, driven through
 * the UI against the shared platform object, plus direct checks of Validate's bounds. The form
 * helpers type into the fields, click submit and return the latest toast. Checks the app makes on
 * screen raise their toast during the click, so that return value is asserted at once, while
 * refusals from the platform arrive later and are awaited with waitFor. A test that edits an
 * agency's registration rules restores them in a finally block because the platform state is
 * shared.
 */
package com.quatelin.amble;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quatelin.amble.ui.activity.ForgotPasswordActivity;
import com.quatelin.amble.ui.activity.LandingActivity;
import com.quatelin.amble.ui.activity.LoginSignupActivity;
import com.quatelin.amble.ui.activity.ValidateEmailActivity;
import com.quatelin.amble.utils.Jwt;
import com.quatelin.amble.utils.Validate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends AppTestBase {

    /** Empty, malformed and short input refused on screen, a wrong password by the platform, then the landing menu. */
    @Test
    public void logIn() {
        LoginSignupActivity login = loginScreen();
        // An empty password, an address without a dot in its domain and a five-character password
        // are each refused on screen, so the toast is already there when logInWith returns.
        assertEquals(login.getString(R.string.form_missing_details), logInWith(login, "alice@example.com", ""));
        assertEquals(login.getString(R.string.form_valid_email), logInWith(login, "alice@example", "Alice-Ride-2024"));
        assertEquals(login.getString(R.string.form_valid_password), logInWith(login, "alice@example.com", "short"));
        // This password passes the local checks, so the refusal comes from the platform and its
        // toast is awaited rather than taken from the return value.
        logInWith(login, "alice@example.com", "Wrong-Pass-2024");
        waitFor(() -> login.getString(R.string.login_failed).equals(ShadowToast.getTextOfLatestToast()));
        logInWith(login, "alice@example.com", "Alice-Ride-2024");
        next(LandingActivity.class);
        // The token the login stored carries the rider's email, which shows the login saved the
        // platform's token.
        assertEquals("alice@example.com", Jwt.getEmail(Jwt.getToken(login)));
    }

    /** The policy and terms texts, each field check, a taken email, then a new rider created and logged in; without CID in the rules the form asks the platform with no id. */
    @Test
    public void signUp() {
        LoginSignupActivity screen = loginScreen();
        // The sign-up form opens from its link text, and EditTextContainer6 becoming shown marks
        // it as ready for typing.
        clickText(screen.getWindow().getDecorView(), "Create an account");
        waitFor(() -> screen.findViewById(R.id.EditTextContainer6).isShown());
        // Each footer link opens a dialog whose text is loaded before it is read, which dialogText
        // waits for.
        assertTrue(dialogText(screen, R.id.SignupFooterLink).contains("keeps your trip records"));
        assertTrue(dialogText(screen, R.id.SignupFooterLink2).contains("ten minutes before"));
        String email = "henry.okafor@example.org", pw = "Henry-Ride-2024", phone = "(727) 555-0178";
        // Only the year of birth is empty here, and that alone yields the missing-details toast.
        assertEquals(screen.getString(R.string.form_missing_details), signUpWith(screen, email, pw, pw, "10004", "", phone));
        assertEquals(screen.getString(R.string.form_valid_email), signUpWith(screen, "henry@", pw, pw, "10004", "1949", phone));
        assertEquals(screen.getString(R.string.form_valid_password), signUpWith(screen, email, "short", "short", "10004", "1949", phone));
        assertEquals(screen.getString(R.string.passwords_dont_match), signUpWith(screen, email, pw, pw + "x", "10004", "1949", phone));
        // Customer id "0" is refused, and 1850 falls below the 1900 floor that validateRules
        // confirms.
        assertEquals(screen.getString(R.string.invalid_customer_id), signUpWith(screen, email, pw, pw, "0", "1949", phone));
        assertEquals(screen.getString(R.string.invalid_year_of_birth), signUpWith(screen, email, pw, pw, "10004", "1850", phone));
        assertEquals(screen.getString(R.string.invalid_phone_number), signUpWith(screen, email, pw, pw, "10004", "1949", "555"));
        // Every field is valid but the email already belongs to a rider, so the refusal comes from
        // the platform and is awaited.
        signUpWith(screen, "alice@example.com", pw, pw, "10004", "1949", phone);
        waitFor(() -> screen.getString(R.string.signup_failed).equals(ShadowToast.getTextOfLatestToast()));
        signUpWith(screen, email, pw, pw, "10004", "1949", phone);
        assertTrue(shownTexts(next(ValidateEmailActivity.class)).contains(email));
        // The rider record the platform created for the new email carries the rmid expected for
        // this sign-up.
        assertEquals(7004, platform.state.findRider(email).rmid);
        assertEquals(email, Jwt.getEmail(Jwt.getToken(screen)));
        // Map.put returns the entry it replaced, which is kept in fields so the finally block puts
        // the original rules back for later tests.
        JsonObject fields = platform.state.agencies.get("fl_pcpt").rules.put("REGISTRATION-FIELDS", JsonParser.parseString("{\"registrationFields\": [\"BY\"]}").getAsJsonObject());
        try {
            // Clearing the token stored by the sign-up above makes the launch show the login
            // screen again instead of carrying on as the new rider.
            storeToken("");
            LoginSignupActivity noCid = loginScreen();
            clickText(noCid.getWindow().getDecorView(), "Create an account");
            waitFor(() -> noCid.findViewById(R.id.EditTextContainer5).isShown());
            // The toast is cleared so the wait below cannot match the signup_failed toast left by
            // the taken-email attempt.
            ShadowToast.reset();
            // The customer id and phone are left empty, so under the edited rules the form sends
            // the request and the platform refuses it.
            signUpWith(noCid, "ivy.marsh@example.org", pw, pw, "", "1949", "");
            waitFor(() -> noCid.getString(R.string.signup_failed).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            platform.state.agencies.get("fl_pcpt").rules.put("REGISTRATION-FIELDS", fields);
        }
    }

    /** An unvalidated rider's login shows the address; resend reaches the platform; the login screen sends on to validation alone; sign in clears the token. */
    @Test
    public void validateEmail() {
        // This rider has not validated an email address, so the login leads to
        // ValidateEmailActivity instead of the landing screen.
        Activity screen = loginAs("fl_pcpt", "bob@example.com", "Bob-Ride-2024");
        assertEquals(ValidateEmailActivity.class, screen.getClass());
        assertTrue(shownTexts(screen).contains("bob@example.com"));
        // The count is read before the resend, so an increase of exactly one shows a single
        // request reached the platform.
        int mails = platform.state.findRider("bob@example.com").validationMails;
        click(screen, R.id.ResendCodeLink);
        waitFor(() -> "New validation mail sent. Please check your inbox.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(mails + 1, platform.state.findRider("bob@example.com").validationMails);
        // Starting the login screen directly while the unvalidated token is stored must forward to
        // validation and queue nothing after it, which the null peek confirms.
        Robolectric.buildActivity(LoginSignupActivity.class).setup();
        assertEquals(ValidateEmailActivity.class, next().getClass());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        click(screen, R.id.SignIn);
        // Sign in replaces the stored token with an empty string before opening the login screen.
        assertEquals("", Jwt.getToken(screen));
        next(LoginSignupActivity.class);
    }

    /** A bad email keeps submit off; a known email gets the success screen and back to login, an unknown one the failure screen. */
    @Test
    public void forgotPassword() {
        ForgotPasswordActivity forgot = forgotScreen(loginScreen());
        type(forgot, R.id.ResetEmail, "alice@example");
        // A malformed address keeps submit disabled, so no request can be sent for it.
        assertFalse(forgot.findViewById(R.id.ResetSubmit).isEnabled());
        int resets = platform.state.findRider("alice@example.com").passwordResets;
        type(forgot, R.id.ResetEmail, "alice@example.com");
        click(forgot, R.id.ResetSubmit);
        // The SignIn view exists only once the success screen has replaced the form, which marks
        // the reset as done.
        waitFor(() -> forgot.findViewById(R.id.SignIn) != null);
        assertEquals(resets + 1, platform.state.findRider("alice@example.com").passwordResets);
        click(forgot, R.id.SignIn);
        ForgotPasswordActivity again = forgotScreen(next(LoginSignupActivity.class));
        type(again, R.id.ResetEmail, "nobody@example.com");
        click(again, R.id.ResetSubmit);
        // TryAgain appears on the failure screen that an unknown address produces.
        waitFor(() -> again.findViewById(R.id.TryAgain) != null);
        assertTrue(shownTexts(again).contains("Reset failed"));
        assertEquals(1, fragmentsAfterRecreate(again));
    }

    /** The bounds of the rules behind the sign-up and login checks. */
    @Test
    public void validateRules() {
        // Reading the current year lets the birth-year bounds be checked against the year in which
        // the test runs.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // A password needs at least eight characters that are not blank, so "12345678" passes
        // while eight spaces and seven digits fail.
        assertTrue(Validate.isValidPassword("12345678") && !Validate.isValidPassword("        ") && !Validate.isValidPassword("1234567"));
        // Birth years run from 1900 to the current year, inclusive at both ends.
        assertTrue(Validate.isValidBirthYear(1900) && Validate.isValidBirthYear(year) && !Validate.isValidBirthYear(year + 1) && !Validate.isValidBirthYear(1899));
        // A spaced number with a leading plus passes, while sixteen digits and a letter O in place
        // of a zero fail.
        assertTrue(Validate.isValidPhoneNumber("+1 302 555 0147") && !Validate.isValidPhoneNumber("1234567890123456") && !Validate.isValidPhoneNumber("302-555-O147"));
    }

    /**
     * Marks the app as already loaded once and chooses the agency, so the launch goes straight to
     * the login screen as it would for a returning user.
     */
    private static LoginSignupActivity loginScreen() {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.first_load_key), false)
                .putString(app.getString(R.string.agency_key), "fl_pcpt").apply();
        launch();
        return next(LoginSignupActivity.class);
    }

    private static ForgotPasswordActivity forgotScreen(Activity login) {
        clickText(login.getWindow().getDecorView(), "Forgot password?");
        return next(ForgotPasswordActivity.class);
    }

    /**
     * Returns the latest toast right after the click, which may be an earlier toast when the click
     * raised none.
     */
    private static CharSequence logInWith(Activity screen, String email, String password) {
        type(screen, R.id.LoginEmail, email);
        type(screen, R.id.LoginPassword, password);
        click(screen, R.id.LoginSubmit);
        return ShadowToast.getTextOfLatestToast();
    }

    private static CharSequence signUpWith(Activity screen, String email, String pw, String conf, String cid, String year, String phone) {
        type(screen, R.id.SignupEmail, email);
        type(screen, R.id.SignupPassword, pw);
        type(screen, R.id.SignupPasswordConf, conf);
        type(screen, R.id.SignupCustId, cid);
        type(screen, R.id.SignupYearOfBirth, year);
        type(screen, R.id.SignupPhoneNumber, phone);
        click(screen, R.id.SignupSubmit);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Opens the link's dialog, waits until its text has loaded, closes it with the neutral button
     * and returns the text it held.
     */
    private static String dialogText(Activity screen, int link) {
        click(screen, link);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView text = dialog.findViewById(R.id.ServiceText);
        waitFor(() -> text.getText().length() > 0);
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        return text.getText().toString();
    }
}
