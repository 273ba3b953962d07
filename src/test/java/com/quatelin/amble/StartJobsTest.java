/*
 * Covers the app's start: how the splash routes by stored preferences and token, the onboarding
 * pager, agency selection, and the login/signup screen shaped by the chosen agency's rules. Small
 * helpers write the preferences a returning user has and resolve preference keys from string
 * resources. Other helpers identify images by the drawable resource they were created from, so
 * logos and indicator dots are compared by resource id. Each test launches the app and takes the
 * started screens in turn with next. Preferences and tokens stored by one step carry into the
 * launches that follow.
 */
package com.quatelin.amble;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.Spinner;

import com.quatelin.amble.ui.activity.ForgotPasswordActivity;
import com.quatelin.amble.ui.activity.LandingActivity;
import com.quatelin.amble.ui.activity.LoginSignupActivity;
import com.quatelin.amble.ui.activity.OnBoardingActivity;
import com.quatelin.amble.ui.activity.SelectAgencyActivity;
import com.quatelin.rm_agency_info.AgencyInfoUrlInterceptor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and route, onboarding, agency selection, the login/signup screen. */
public class StartJobsTest extends AppTestBase {

    /**
     * The application's default shared preferences, where the first-load flag, the agency and the
     * platform address are read and written in these tests.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Preference keys are string resources; this resolves one to its key text.
     */
    private static String key(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Writes the state of a user who has been here before: first load done and the given agency
     * code, where an empty string leads to agency selection.
     */
    private static void returning(String agency) {
        prefs().edit().putBoolean(key(R.string.first_load_key), false).putString(key(R.string.agency_key), agency).apply();
    }

    /**
     * Robolectric records the resource a drawable was loaded from, which lets images be compared
     * by resource id.
     */
    private static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static int logo(Activity activity) {
        return resId(((ImageView) activity.findViewById(R.id.Logo)).getDrawable());
    }

    /**
     * Searches from the window's decor view, so the text may be anywhere on the screen.
     */
    private static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /** Each stored state, base64url tokens and ones lacking a claim too, leads the splash to its screen. */
    @Test
    public void startRoutesByStoredState() {
        // With empty preferences the splash opens onboarding.
        launch();
        next(OnBoardingActivity.class);
        // Returning with no agency leads to agency selection; with an agency it leads to
        // login/signup.
        returning("");
        launch();
        next(SelectAgencyActivity.class);
        returning("fl_pcpt");
        launch();
        next(LoginSignupActivity.class);
        // Drops intents still queued from earlier steps, so the landing check below reads the one
        // this launch starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        returning("");
        // A valid token reaches landing even with the agency preference empty, and the agency is
        // then taken from the token; an expired token for the same rider falls back to agency
        // selection.
        storeToken(platform.state.tokenFor("carol@example.com", 3600));
        launch();
        next(LandingActivity.class);
        assertEquals("on_london", AmbleApp.getAgency());
        storeToken(platform.state.tokenFor("carol@example.com", -60));
        launch();
        next(SelectAgencyActivity.class);
        // Expiry one hour ahead in epoch seconds.
        long exp = System.currentTimeMillis() / 1000 + 3600;
        // base64url payloads with '_'; one lacking rmid, one lacking exp
        String[] claims = {"{\"name\":\"Zoë\",\"rmid\":9001,\"database\":\"tx_demo\",\"email_validated\":true,\"exp\":" + exp + "}",
                "{\"name\":\"Zoë\",\"database\":\"tx_demo\",\"exp\":" + exp + "}", "{\"name\":\"Zoë\",\"rmid\":9001}"};
        for (String c : claims) {
            // URL-safe base64 without padding; the assertion confirms each payload really contains
            // '_', so decoding with the URL alphabet is exercised.
            String payload = Base64.getUrlEncoder().withoutPadding().encodeToString(c.getBytes(StandardCharsets.UTF_8));
            assertTrue(payload.contains("_"));
            // The payload sits between fixed first and third segments, giving the three
            // dot-separated parts of a JWT.
            storeToken("e30." + payload + ".c2ln");
            launch();
            // Only the full claim set reaches landing; lacking rmid or lacking exp leads to agency
            // selection. == compares identity, which holds here because c is taken from the same
            // array.
            assertEquals(c == claims[0] ? LandingActivity.class : SelectAgencyActivity.class, next().getClass());
        }
        assertEquals("tx_demo", AmbleApp.getAgency());
    }

    /** Next walks the three pages with the dots following; Finish opens agency selection once. */
    @Test
    public void onboardingPagesThenAgencySelection() {
        launch();
        OnBoardingActivity onBoarding = next(OnBoardingActivity.class);
        ViewPager pager = onBoarding.findViewById(R.id.Container);
        int[] dots = {R.id.Indicator1, R.id.Indicator2, R.id.Indicator3};
        // For each page the current item matches, only that page's dot uses the selected drawable,
        // Finish shows only on the last page and Next on the others; the click then advances the
        // pager or finishes.
        for (int page = 0; page < 3; page++) {
            assertEquals(page, pager.getCurrentItem());
            for (int i = 0; i < 3; i++) {
                assertEquals(i == page ? R.drawable.indicator_selected : R.drawable.indicator_unselected,
                        resId(onBoarding.findViewById(dots[i]).getBackground()));
            }
            assertEquals(page == 2, onBoarding.findViewById(R.id.OnBoardingFinishBtn).isShown());
            assertEquals(page < 2, onBoarding.findViewById(R.id.OnBoardingNextBtn).isShown());
            click(onBoarding, page < 2 ? R.id.OnBoardingNextBtn : R.id.OnBoardingFinishBtn);
        }
        next(SelectAgencyActivity.class);
        // Finish also finishes the onboarding activity itself.
        assertTrue(onBoarding.isFinishing());
        launch();
        // Relaunching now goes to agency selection, and after recreation fragmentsAfterRecreate
        // must report exactly one fragment, not a second copy.
        assertEquals(1, fragmentsAfterRecreate(next(SelectAgencyActivity.class)));
    }

    /** The tenant's agencies sorted; Select stores the agency and its address, then login/signup. */
    @Test
    public void agencySelectionLeadsToLoginWithLogo() {
        returning("");
        launch();
        SelectAgencyActivity select = next(SelectAgencyActivity.class);
        // Waits for the spinner view to exist before reading its items.
        waitFor(() -> select.findViewById(R.id.AgencyListSpinner) != null);
        Spinner spinner = select.findViewById(R.id.AgencyListSpinner);
        String[] shown = new String[spinner.getCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = spinner.getItemAtPosition(i).toString();
        }
        // Agencies are listed sorted by name, so position 1 below is on_london, as the stored
        // agency check confirms.
        assertEquals(Arrays.asList("Demo Valley Access", "London Specialized Transit", "Pasco County Paratransit"), Arrays.asList(shown));
        spinner.setSelection(1);
        click(select, R.id.SelectBtn);
        // The expected address is on_london's qa data-centre URL from the platform state, stored
        // under key_platform_url and later under the interceptor's key.
        String qa = platform.state.agencies.get("on_london").dataCentreURL.get("qa").getAsString();
        waitFor(() -> qa.equals(prefs().getString(key(R.string.key_platform_url), "")));
        assertEquals("on_london", prefs().getString(key(R.string.agency_key), ""));
        LoginSignupActivity login = next(LoginSignupActivity.class);
        assertEquals(R.drawable.logo_london, logo(login));
        // The interceptor's key is filled only after the login screen opens, so it gets its own
        // wait.
        waitFor(() -> qa.equals(prefs().getString(AgencyInfoUrlInterceptor.AGENCY_URL_KEY, "")));

        clickText(login, "Change agency");
        SelectAgencyActivity again = next(SelectAgencyActivity.class);
        waitFor(() -> again.findViewById(R.id.AgencyListSpinner) != null);
        ((Spinner) again.findViewById(R.id.AgencyListSpinner)).setSelection(0);
        click(again, R.id.SelectBtn);
        // Selecting another agency removes the interceptor's stored URL at once.
        assertFalse(prefs().contains(AgencyInfoUrlInterceptor.AGENCY_URL_KEY));
        LoginSignupActivity demo = next(LoginSignupActivity.class);
        // tx_demo's rules show field container 5 but not 6, unlike fl_pcpt, which shows 4, 5 and
        // 6.
        waitFor(() -> demo.findViewById(R.id.EditTextContainer5).isShown());
        assertFalse(demo.findViewById(R.id.EditTextContainer6).isShown());
        // By the time the demo fields show, the key holds the qa address again; the assertion
        // requires tx_demo to have the same qa URL as on_london.
        assertEquals(qa, prefs().getString(AgencyInfoUrlInterceptor.AGENCY_URL_KEY, ""));
        assertEquals("tx_demo", prefs().getString(key(R.string.agency_key), ""));
    }

    /** The agency's rules shape sign-up; logo, tabs and links work; a rules failure goes back to agency selection. */
    @Test
    public void loginSignupScreenFollowsAgencyRules() {
        returning("fl_pcpt");
        launch();
        LoginSignupActivity login = next(LoginSignupActivity.class);
        waitFor(() -> login.findViewById(R.id.EditTextContainer6).isShown());
        // After resumeTwiceWhilePending the registration fields still come out once: three codes,
        // not a doubled list.
        resumeTwiceWhilePending(login);
        assertEquals(Arrays.asList("CID", "BY", "TP"), Arrays.asList(AmbleApp.REGISTRATION_FIELDS));
        assertTrue(login.findViewById(R.id.EditTextContainer4).isShown() && login.findViewById(R.id.EditTextContainer5).isShown());
        assertEquals(R.drawable.logo_blue_pcpt, logo(login));
        ViewPager pager = login.findViewById(R.id.LoginSignupPager);
        clickText(login.findViewById(R.id.Tabs), "Sign Up");
        assertEquals(1, pager.getCurrentItem());
        clickText(login.findViewById(R.id.Tabs), "Log In");
        assertEquals(0, pager.getCurrentItem());
        // The link on the login page moves the pager to the sign-up page, like the tab.
        clickText(login, "Create an account");
        assertEquals(1, pager.getCurrentItem());
        clickText(login, "Forgot password?");
        next(ForgotPasswordActivity.class);
        clickText(login, "Change agency");
        next(SelectAgencyActivity.class);
        // Change agency leaves an empty string rather than removing the key; the null default
        // would reveal a removal.
        assertEquals("", prefs().getString(key(R.string.agency_key), null));

        // An agency code the platform does not know: the login screen shows the default logo, the
        // rules request fails, and the app returns to agency selection with this toast.
        returning("zz_gone");
        launch();
        assertEquals(R.drawable.logo_blue, logo(next(LoginSignupActivity.class)));
        next(SelectAgencyActivity.class);
        assertEquals("Problem retrieving business rules", ShadowToast.getTextOfLatestToast());
    }
}
