/*
 * Checks plumbing that no single screen owns: log lines written to a file in the app's files
 * directory, direct calls to the agency, booking and trip APIs, and GsonHelper's field naming. The
 * log test resets the logger singleton by reflection before launching and polls the file until an
 * error line appears. The API test logs in, reads the token's claims and fires six calls. Their
 * outcomes land in one shared map through record callbacks, and the test waits on the map's size
 * before asserting. Success stores the response body and failure stores the status code, so one
 * map holds both kinds of result.
 */
package com.quatelin.amble;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import com.esri.arcgisruntime.internal.n.GsonHelper;
import com.quatelin.amble.api.AmbleCallback;
import com.quatelin.amble.api.call.AgencyApi;
import com.quatelin.amble.api.call.TripBookingApi;
import com.quatelin.amble.api.call.TripViewApi;
import com.quatelin.amble.model.Agency;
import com.quatelin.amble.model.Journey;
import com.quatelin.amble.model.JourneyBooking;
import com.quatelin.amble.model.ResponseSuccess;
import com.quatelin.amble.ui.activity.LoginSignupActivity;
import com.quatelin.amble.utils.AmbleDateTimeUtils;
import com.quatelin.amble.utils.AmbleLogger;
import com.quatelin.amble.utils.Jwt;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import platformstub.State;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoggingAndApiTest extends AppTestBase {

    /** The app's INFO and ERROR lines, in AmbleLogger's formats, land in its Logentries log file. */
    @Test
    public void logLinesReachTheLogFile() throws Exception {
        // Clears the static mAmbleLogger field by reflection, so the next use creates the logger
        // afresh rather than reusing one left by an earlier test.
        Field single = AmbleLogger.class.getDeclaredField("mAmbleLogger");
        single.setAccessible(true);
        single.set(null, null);
        Context app = RuntimeEnvironment.getApplication();
        File log = new File(app.getFilesDir(), "LogentriesLogStorage.log");
        // Marks the app as past its first load with fl_pcpt chosen, so the launch routes straight
        // to login/signup instead of onboarding.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.first_load_key), false)
                .putString(app.getString(R.string.agency_key), "fl_pcpt").apply();
        launch();
        LoginSignupActivity login = next(LoginSignupActivity.class);
        type(login, R.id.LoginEmail, "alice@example.com");
        // A wrong password makes authentication fail, which produces the ERROR line the wait below
        // looks for.
        type(login, R.id.LoginPassword, "Wrong-Ride-2024");
        click(login, R.id.LoginSubmit);
        // read yields an empty string while the file is missing or unreadable, so this keeps
        // polling until the error line is written.
        waitFor(() -> read(log).contains("Tag : Error }"));
        String text = read(log);
        // The INFO line is matched literally, including every build field and the trailing
        // newline.
        assertTrue(text, text.contains("{ App_Name = \"Amble\" Class = \"LoginSignupActivity\" Method : \"onCreate\" Message : \"Login Signup Activity launched\""
                + " Version : \"1.0.80\" APK_Version_Code = \"96\" Flavour = \"qa\" Build_Type = \"release\" APP_ID = \"com.quatelin.amble.qa\" MULTI_TENANCY_APP = true  Tag : Info }\n"));
        // The ERROR line varies in its message tail, in the fields after the version and in a
        // 36-character UUID, so it is matched by a regex with the literal dot escaped.
        assertTrue(text, Pattern.compile("\\{ App_Name = \"Amble\" Class = \"AuthApi\" Method : \"authenticate Callback.onResponse\" Message : \"Auth Service failed to authenticate rider\\. .+\""
                + " Status : 400 Version : \"1.0.80\" .* UUID = \"[-0-9a-f]{36}\" Tag : Error }\n").matcher(text).find());
    }

    /** The calls no screen makes get the stand-in's success on good input and its refusal on bad. */
    @Test
    @SuppressWarnings("unchecked")
    public void callsNoScreenMakes() {
        Activity landing = loginAs("tx_demo", "dave@example.com", "Dave-Ride-2024");
        // The JWT the login stored under jwt_key; the user id and rmid decoded from it feed every
        // call below.
        String token = PreferenceManager.getDefaultSharedPreferences(landing).getString(landing.getString(R.string.jwt_key), "");
        int userId = Jwt.getUserId(token), rmid = Jwt.getRmid(token);
        assertEquals(Arrays.asList(501, 9001, "tx_demo"), Arrays.asList(userId, rmid, Jwt.getAgency(token)));
        Map<String, Object> got = new HashMap<>();
        // The same agencies call with 10 and with 0 as its fourth argument; the 0 call is expected
        // to fail with status 400, checked at the end.
        AgencyApi.getAgencies(landing, null, true, 10, record(got, "agencies"), "c1");
        AgencyApi.getAgencies(landing, null, true, 0, record(got, "agencies0"), "c2");
        // Books the rider's first held journey as the accepted case and an empty Journey as the
        // refused one.
        TripBookingApi.bookTrip(landing, token, userId, platform.state.journeysOf(rmid).get(0).journey, record(got, "book"), "c3");
        TripBookingApi.bookTrip(landing, token, userId, new Journey(), record(got, "bookEmpty"), "c4");
        // The map gains one key per answered callback, so a size of 4 means the first four calls
        // have all returned.
        waitFor(() -> got.size() == 4);
        // The trip window runs from today to fourteen days ahead in the app's own date format;
        // "someday" in the second call is the unparseable start.
        String from = AmbleDateTimeUtils.formatDate(DateTime.now()), to = AmbleDateTimeUtils.formatDate(DateTime.now().plusDays(14));
        TripViewApi.getRiderTrips(landing, token, userId, from, to, rmid, record(got, "trips"), "c5");
        TripViewApi.getRiderTrips(landing, token, userId, "someday", to, rmid, record(got, "tripsBad"), "c6");
        waitFor(() -> got.size() == 6);

        List<String> names = new ArrayList<>();
        ((List<Agency>) got.get("agencies")).forEach(a -> names.add(a.getName()));
        assertEquals(Arrays.asList("Pasco County Paratransit", "London Specialized Transit", "Demo Valley Access"), names);
        assertTrue(((ResponseSuccess) got.get("book")).isSuccess());
        List<State.Booking> held = platform.state.journeysOf(rmid);
        List<Integer> ids = new ArrayList<>();
        ((List<JourneyBooking>) got.get("trips")).forEach(b -> ids.add(b.id));
        // Both the seeded booking 5201 and the booking just made (the last one the state holds for
        // this rmid) must appear; containsAll ignores order and extra ids.
        assertTrue(ids.toString(), ids.containsAll(Arrays.asList(5201, held.get(held.size() - 1).id)));
        // Each refused call stored its status code instead of a body, so all three keys hold 400.
        assertEquals(Arrays.asList(400, 400, 400), Arrays.asList(got.get("agencies0"), got.get("bookEmpty"), got.get("tripsBad")));
    }

    /**
     * Three field shapes: m followed by a capitalised word, m followed by an all-caps word, and a
     * name without the prefix.
     */
    static class Sample {
        String mFirstName;
        String mURL;
        int max;
    }

    /** GsonHelper maps m-prefixed fields to their JSON names and back. */
    @Test
    public void gsonHelperMapsMPrefixedFields() {
        // mFirstName maps to firstName, mURL to uRL and max keeps its name; the round trip must
        // reproduce this exact string, so field order matters too.
        String json = "{\"firstName\":\"Ann\",\"uRL\":\"http://a.example\",\"max\":3}";
        Sample s = GsonHelper.fromJson(json, Sample.class);
        assertEquals(Arrays.asList("Ann", "http://a.example", 3), Arrays.asList(s.mFirstName, s.mURL, s.max));
        assertEquals(json, GsonHelper.toJson(s));
    }

    /**
     * Adapts a callback to the map: onSuccess stores the response body under the key and onFailure
     * stores the status code, so the value's type tells which path ran.
     */
    private static AmbleCallback record(Map<String, Object> got, String key) {
        return new AmbleCallback() {
            @Override
            public void onSuccess(Response<?> response) {
                // A successful call with an empty body stores null, yet the key still counts
                // toward the size waits.
                got.put(key, response.body());
            }

            @Override
            public void onFailure(int statusCode) {
                got.put(key, statusCode);
            }
        };
    }

    /**
     * Reads the whole file as UTF-8 and turns any read error into an empty string, so polling
     * callers keep waiting instead of failing.
     */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
