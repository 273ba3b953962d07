/*
 * Android application class that starts Joda-Time and a Logentries logger when the process
 * launches, and holds process-wide static state: the signed-in email and agency, and the agency's
 * booking configuration. callBusinessRules fetches the "booking" rules for the current agency. On
 * success it passes the list to setBusinessRules, which stores it and calls setAgencyConfig. That
 * method copies each rule's value into the matching public static field, which other code then
 * reads directly. On failure it clears the saved token and sends the user back to the splash
 * screen. setAgency must run before callBusinessRules, because the request reads getAgency().
 */
package com.quatelin.amble;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.logentries.logger.AndroidLogger;
import com.quatelin.amble.api.AmbleCallback;
import com.quatelin.amble.api.call.BusinessRulesApi;
import com.quatelin.amble.model.BusinessRules;
import com.quatelin.amble.model.RestrictedBookingPeriod;
import com.quatelin.amble.model.Rule;
import com.quatelin.amble.model.RuleValues;
import com.quatelin.amble.utils.ActivityLoad;
import com.quatelin.amble.utils.AmbleDateTimeUtils;
import com.quatelin.amble.utils.AmbleLogger;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.danlew.android.joda.JodaTimeAndroid;

import org.joda.time.DateTime;

import retrofit2.Response;

public class AmbleApp extends Application {
    /**
     * These start as empty strings and keep whatever the setters or onCreate assign for the life
     * of the process.
     */
    private static String APP_NAME = "";
    private static String AGENCY = "";
    private static String EMAIL = "";
    /**
     * Stays null if logger creation throws in onCreate, so getLogger() can return null.
     */
    private static AndroidLogger mLogger;

    public static final int HTTP_OK = HttpURLConnection.HTTP_OK;
    public static final int HTTP_CREATED = HttpURLConnection.HTTP_CREATED;
    public static final int HTTP_NO_CONTENT = HttpURLConnection.HTTP_NO_CONTENT;
    public static final int HTTP_FORBIDDEN = HttpURLConnection.HTTP_FORBIDDEN;
    public static final int HTTP_BAD_REQUEST = HttpURLConnection.HTTP_BAD_REQUEST;
    public static final int HTTP_INTERNAL_SERVER_ERROR = HttpURLConnection.HTTP_INTERNAL_ERROR;

    public static final int API_CALL_MAX_ATTEMPTS = 5;
    public static final String ANDROID_PHONE = "androidPhone";
    private static final String LOGENTRIES_LOG = "LogentriesLogStorage.log";
    /**
     * Null until setBusinessRules runs, and setAgencyConfig dereferences it without a check.
     */
    private static List<BusinessRules> BUSINESS_RULES;

    /**
     * Boxed values that stay null until a rule with the matching identity arrives, so unboxing one
     * earlier throws a NullPointerException.
     */
    public static Boolean ALLOW_TRIP_BOOKING,
            CANCEL_TRIP_DISABLE,
            VIEW_TRIP_DISABLE,
            GUESTS_ALLOWED,
            SAME_DAY_BOOKING,
            MODIFY_ATTENDANT_MOB_TYPE,
            MODIFY_GUEST_MOB_TYPE,
            SHOW_ATTENDANT;
    public static List<RestrictedBookingPeriod> RESTRICTED_BOOKING_PERIOD;
    /**
     * Starts as an empty list so contains() checks work before the rules load; a
     * JOURNEY-BOOKING-TIME-CONSTRAINT rule replaces it.
     */
    public static List<String> JOURNEY_BOOKING_TIME_CONSTRAINT = new ArrayList<>();
    public static Integer MAX_NUMBER_PEOPLE,
            MAX_GUESTS,
            MAX_ATTENDANTS,
            MIN_DAYS_BOOKING,
            BOOKABLE_DATE_RANGE,
            MINUTES_RESTRICT_CANCEL,
            MIN_BOOK_DROPOFF_PERIOD_HOURS,
            MAX_BOOK_PICKUP_PERIOD_DAYS,
            MAX_BOOK_PICKUP_PERIOD_HOURS,
            MIN_BOOK_PICKUP_PERIOD_DAYS,
            MIN_BOOK_PICKUP_PERIOD_HOURS,
            SHOW_VEHICLE_PRIOR_TO_SCHEDULE_TIME,
            MINUTE_INTERVAL;
    public static String DEFAULT_ATTENDANT_MOB_TYPE, DEFAULT_GUEST_MOB_TYPE, DISTANCE_UNITS;
    public static String[] PICKUP_DROPOFF_ARRAY, REGISTRATION_FIELDS;
    /**
     * Derived only from the first restricted booking period; any later periods are kept in
     * RESTRICTED_BOOKING_PERIOD but not parsed here.
     */
    public static DateTime RESTRICTED_BOOKING_PERIOD_START, RESTRICTED_BOOKING_PERIOD_END;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any DateTime work, including the parsing in setAgencyConfig, so it comes
        // first after super.onCreate().
        JodaTimeAndroid.init(this);

        // Read before the logger is set up so that the launch message below can include the app
        // name.
        APP_NAME = getString(R.string.app_name);
        try {
            // Log Entries logs
            File file = new File(getFilesDir(), LOGENTRIES_LOG);
            // The file goes in the app's private files directory; if creating it fails, the stack
            // trace is printed and startup continues.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Any exception from logger setup or the first log call is caught by the outer block,
            // so a logging failure never stops the app from launching.
            mLogger = AndroidLogger.createInstance(getApplicationContext(), false, false, false, null, 0, getString(R.string.logentries_key), false);
            AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "AmbleApp", "onCreate", APP_NAME + " Android App Launched");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AndroidLogger getLogger() {
        return mLogger;
    }


    public static void setEmail(String email) {
        EMAIL = email;
    }

    public static String getEmail() {
        return EMAIL;
    }

    public static void setAgency(String agency) {
        AGENCY = agency;
    }

    public static String getAgency() {
        return AGENCY;
    }

    public static String getAppName() {
        return APP_NAME;
    }

    public static List<BusinessRules> getBusinessRules() {
        return BUSINESS_RULES;
    }

    /**
     * Storing the rules immediately recomputes every static setting, so callers get the new values
     * as soon as this returns.
     */
    public static void setBusinessRules(List<BusinessRules> rules) {
        BUSINESS_RULES = rules;
        setAgencyConfig();
    }

    /**
     * Requires a non-null list with at least one entry, because only index 0 is read and any later
     * BusinessRules entries are ignored. Identities with no case are skipped, and a setting whose
     * rule is absent keeps its previous value. If an identity appears twice, the later rule wins.
     */
    public static void setAgencyConfig() {
        List<Rule> rules = getBusinessRules().get(0).getRules();
        // The bound i <= size - 1 is the same as i < size, so an empty rule list runs no
        // iterations.
        for (int i = 0; i <= getBusinessRules().get(0).getRules().size() - 1; i++) {
            RuleValues ruleValues = rules.get(i).getRule().getRule();
            // The rule's identity decides which setting it holds
            switch (rules.get(i).getRule().meta.getIdentity()) {
                case "ALLOW-TRIP-BOOKING":
                    ALLOW_TRIP_BOOKING = ruleValues.getAllowTripBooking();
                    break;

                case "GUESTS-ALLOWED":
                    GUESTS_ALLOWED = ruleValues.getGuestsAllowed();
                    break;

                case "CANCEL-TRIP-DISABLE":
                    CANCEL_TRIP_DISABLE = ruleValues.getCancelTripDisable();
                    break;

                case "VIEW-TRIP-DISABLE":
                    VIEW_TRIP_DISABLE = ruleValues.getViewTripDisable();
                    break;

                case "MAX-NUMBER-PEOPLE":
                    MAX_NUMBER_PEOPLE = ruleValues.getMaxPeopleBooking();
                    break;

                case "MAX-NUMBER-GUESTS":
                    MAX_GUESTS = ruleValues.getMaxGuests();
                    break;

                case "MAX-NUMBER-ATTENDANTS":
                    MAX_ATTENDANTS = ruleValues.getMaxAttendants();
                    break;

                case "MODIFY-ATTENDANT-MOB-TYPE":
                    MODIFY_ATTENDANT_MOB_TYPE = ruleValues.getModifyAttendantMobilityType();
                    break;

                case "MODIFY-GUEST-MOB-TYPE":
                    MODIFY_GUEST_MOB_TYPE = ruleValues.getModifyGuestMobilityType();
                    break;

                case "SAME-DAY-BOOKING":
                    SAME_DAY_BOOKING = ruleValues.getSameDayBooking();
                    break;

                case "SHOW-ATTENDANT":
                    SHOW_ATTENDANT = ruleValues.getAttendantShown();
                    break;

                case "MIN-DAYS-BOOKING":
                    MIN_DAYS_BOOKING = ruleValues.getMinDaysBooking();
                    break;

                case "BOOKABLE-DATE-RANGE":
                    BOOKABLE_DATE_RANGE = ruleValues.getDateRange();
                    break;

                case "MINUTES-RESTRICT-CANCEL":
                    MINUTES_RESTRICT_CANCEL = ruleValues.getMinutesRestrictCancel();
                    break;

                case "REGISTRATION-FIELDS":
                    REGISTRATION_FIELDS = ruleValues.getRegistrationFields();
                    break;

                case "SHOW-VEHICLE-PRIOR-TO-SCHEDULE-TIME":
                    SHOW_VEHICLE_PRIOR_TO_SCHEDULE_TIME = ruleValues.getVehiclePriorToScheduleTime();
                    break;

                case "RESTRICTED-BOOKING-PERIODS":
                    RESTRICTED_BOOKING_PERIOD = ruleValues.getRestrictedBookingPeriods();
                    // With no periods, start and end are both parsed from "00:00", so they are
                    // equal; otherwise only the first period's start and end are used.
                    if (RESTRICTED_BOOKING_PERIOD.isEmpty()) {
                        RESTRICTED_BOOKING_PERIOD_START = AmbleDateTimeUtils.getHourFromStr("00:00");
                        RESTRICTED_BOOKING_PERIOD_END = AmbleDateTimeUtils.getHourFromStr("00:00");
                    } else {
                        RESTRICTED_BOOKING_PERIOD_START = AmbleDateTimeUtils.getHourFromStr(RESTRICTED_BOOKING_PERIOD.get(0).getStart());
                        RESTRICTED_BOOKING_PERIOD_END = AmbleDateTimeUtils.getHourFromStr(RESTRICTED_BOOKING_PERIOD.get(0).getEnd());
                    }
                    break;

                case "MAX-BOOK-PICKUP-PERIOD":
                    MAX_BOOK_PICKUP_PERIOD_HOURS = ruleValues.getMaxHoursPickupBooking();
                    MAX_BOOK_PICKUP_PERIOD_DAYS = ruleValues.getMaxDaysPickupBooking();
                    break;

                case "MIN-BOOK-PICKUP-PERIOD":
                    MIN_BOOK_PICKUP_PERIOD_HOURS = ruleValues.getMinHoursPickupBooking();
                    MIN_BOOK_PICKUP_PERIOD_DAYS = ruleValues.getMinDaysPickupBooking();
                    break;

                case "DEFAULT-GUEST-MOBILITY-TYPE":
                    DEFAULT_GUEST_MOB_TYPE = ruleValues.getDefaultGuestMobilityType();
                    break;

                case "DEFAULT-ATTENDANT-MOBILITY-TYPE":
                    DEFAULT_ATTENDANT_MOB_TYPE = ruleValues.getDefaultAttendantMobilityType();
                    break;

                case "DISTANCE-UNITS":
                    DISTANCE_UNITS = ruleValues.getDistanceUnits();
                    break;

                case "JOURNEY-BOOKING-TIME-CONSTRAINT":
                    // Maps the code letters to labels in a fixed order, so ["D","P"] still gives
                    // {"Pick Up","Drop Off"} and ["D"] gives {"Drop Off"}. contains matches whole
                    // list elements, so a value such as "PD" adds nothing.
                    List<String> PICKUP_DROPOFF = new ArrayList<>();
                    JOURNEY_BOOKING_TIME_CONSTRAINT = ruleValues.getJourneyBookingTimingConstraints();
                    if (JOURNEY_BOOKING_TIME_CONSTRAINT.contains("P"))
                        PICKUP_DROPOFF.add("Pick Up");
                    if (JOURNEY_BOOKING_TIME_CONSTRAINT.contains("D"))
                        PICKUP_DROPOFF.add("Drop Off");

                    // The array is sized exactly, so toArray fills and returns this same array
                    // instead of allocating another.
                    PICKUP_DROPOFF_ARRAY = new String[PICKUP_DROPOFF.size()];
                    PICKUP_DROPOFF_ARRAY = PICKUP_DROPOFF.toArray(PICKUP_DROPOFF_ARRAY); //Convert to string array
                    break;

                case "MIN-BOOK-DROPOFF-PERIOD":
                    MIN_BOOK_DROPOFF_PERIOD_HOURS = ruleValues.getMinHoursDropOffBooking();
                    break;
                // This is the last case, so falling out of the switch needs no break.
                case "MINUTE-INTERVAL":
                    MINUTE_INTERVAL = ruleValues.getMinuteInterval();
            }
        }
    }

    public static void callBusinessRules(final Activity activity, final Context context) {
        // Each call sends a fresh random UUID string as its last argument, so no two requests
        // share that value.
        BusinessRulesApi.getBusinessRules(activity, "booking", getAgency(), 99, "rule", new AmbleCallback() {
            @Override
            public void onSuccess(Response<?> response) {
                // The unchecked cast assumes the response body is the rules list; a different body
                // type would only fail later, when an element is read.
                Response<List<BusinessRules>> res = (Response<List<BusinessRules>>) response;
                AmbleApp.setBusinessRules(res.body());
            }

            @Override
            public void onFailure(int code) {
                // The failure code is ignored. The saved token is overwritten with an empty string
                // rather than removed, and then the splash screen is opened.
                Toast.makeText(context, "Problem retrieving business rules", Toast.LENGTH_LONG).show();
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
                sharedPref.edit().putString(activity.getString(R.string.jwt_key), "").apply();
                ActivityLoad.splashActivity(activity);
            }
        }, UUID.randomUUID().toString());
    }
}
