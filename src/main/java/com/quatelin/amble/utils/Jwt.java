/*
 * Reads claims from a JWT's payload and uses them to decide which screen the app opens. Each
 * getter and isValid calls parseData again, so every call decodes the payload anew, and a
 * malformed token makes its claims read as missing (null or false). validTokenCheck reads the
 * token stored in default shared preferences under the jwt_key string, then calls isValid,
 * isEmailValidated and getEmail to choose a screen. getToken reads that same preference. No state
 * is kept between calls.
 */
package com.quatelin.amble.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.widget.Toast;

import com.quatelin.amble.R;
import com.quatelin.amble.ui.activity.LoginSignupActivity;
import com.quatelin.amble.ui.activity.ValidateEmailActivity;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

import static com.quatelin.amble.utils.AmbleLogger.logType.ERROR;
import static com.quatelin.amble.utils.AmbleLogger.logType.INFO;

public class Jwt {

    /**
     * Reads the payload, which is the second dot-separated segment, base64url-encoded, as JSON. If
     * it does not decode or the decoded bytes are not valid JSON, the error is logged and an empty
     * object is returned, so every getter below sees each claim as missing.
     */
    public static JSONObject parseData(String encoded) {
        // For a token "h.p.s" this gives three parts. With no dot, including an empty string,
        // split[1] throws, and the catch returns the empty object.
        String[] split = encoded.split("\\.");
        JSONObject json = new JSONObject();
        try {
            // URL_SAFE decodes the '-' and '_' alphabet that JWT segments use in place of '+' and
            // '/'.
            byte[] data = Base64.decode(split[1], Base64.URL_SAFE);
            String text = new String(data, "UTF-8");
            json = new JSONObject(text);
        } catch (Exception e) {
            AmbleLogger.getInstance().log(ERROR, "Jwt", "parseData", "An error occurred while parsing JWT data : " + e.getMessage());
        }
        return json;
    }

    /**
     * Routes by the stored token. A valid token with an unconfirmed email goes to
     * ValidateEmailActivity, and nothing else opens. Any other valid token seen from
     * LoginSignupActivity goes to the landing screen. Anything else clears the token.
     */
    public static void validTokenCheck(final Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        // The empty default makes a missing token fail isValid at its first check, so it takes the
        // clearing branch.
        String jwt = sp.getString(context.getString(R.string.jwt_key), "");

        if(Jwt.isValid(jwt)){
            if(!Jwt.isEmailValidated(jwt)){
                // NOT VALIDATED EMAIL
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("email", Jwt.getEmail(jwt)).apply();
                Intent intent = new Intent(context, ValidateEmailActivity.class);
                context.startActivity(intent);
                // finish is skipped when the Context is not an Activity, such as an application
                // context.
                if(context instanceof Activity) {
                    ((Activity)context).finish();
                }
                return;
            }

            // From any other screen, a valid token with a validated email causes no navigation.
            if(context instanceof LoginSignupActivity) {
                AmbleLogger.getInstance().log(INFO, "Jwt", "validTokenCheck", "JWT found, redirecting to LandingActivity");
                ActivityLoad.landingActivity(context);
            }
        }else{
            // Writes an empty string rather than removing the key, and "" is what getToken and the
            // check above read as no token.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(R.string.jwt_key), "").apply();
            // On LoginSignupActivity the token is cleared with no toast and no redirect.
            if(!(context instanceof LoginSignupActivity)) {
                Toast.makeText(context, context.getResources().getString(R.string.please_login), Toast.LENGTH_SHORT).show();
                AmbleLogger.getInstance().log(INFO, "Jwt", "validTokenCheck", "JWT not found, redirecting to LoginSignupActivity");
                ActivityLoad.loginSignupActivity(context);
            }
        }
    }

    public static Boolean isValid(String jwt) {
        // A token must carry a positive integer rmid. An empty token, a missing rmid, 0 or a
        // negative value are rejected before expiry is read.
        if(jwt.isEmpty() || getRmid(jwt) == null || getRmid(jwt) <= 0){
            return false;
        }

        JSONObject json = parseData(jwt);
        DateTime now = DateTime.now();
        // Stays false when exp is missing or not a number.
        Boolean notExpired = false;
        try {
            // exp is in seconds and DateTime takes milliseconds, so 1700000000 becomes
            // 1700000000000. getString turns a numeric exp into text, which parseLong reads.
            // Because isAfter is strict, a token expiring at this exact instant counts as expired.
            DateTime dateTime = new DateTime(Long.parseLong(json.getString("exp"))*1000);
            notExpired = dateTime.isAfter(now);
        } catch (Exception e) {
            AmbleLogger.getInstance().log(ERROR, "Jwt", "isValid", "An error occurred while parsing JWT data : " + e.getMessage());
        }
        return notExpired;
    }

    public static Integer getRmid(String jwt) {
        JSONObject json = parseData(jwt);
        Integer rmid = null;
        try {
            // get throws JSONException when the claim is absent, which leaves the result null.
            rmid = (Integer) json.get("rmid");
        } catch(JSONException e) {
            AmbleLogger.getInstance().log(ERROR, "Jwt", "getRmid", "An error occurred while parsing JWT data : " + e.getMessage());
        }
        return rmid;
    }

    public static Integer getUserId(String jwt) {
        JSONObject json = parseData(jwt);
        Integer user_id = null;
        try {
            user_id = (Integer) json.get("user_id");
        } catch(JSONException e) {
            AmbleLogger.getInstance().log(ERROR, "Jwt", "getUserId", "An error occurred while parsing JWT data : " + e.getMessage());
        }
        return user_id;
    }

    public static String getAgency(String jwt) {
        JSONObject json = parseData(jwt);
        String agency = null;
        try {
            agency = (String) json.get("database");
        } catch (JSONException e) {
            AmbleLogger.getInstance().log(ERROR, "Jwt", "getAgency", "An error occurred while parsing JWT data : " + e.getMessage());
        }
        return agency;
    }

    public static String getEmail(String jwt){
        JSONObject json = parseData(jwt);
        String email = null;
        try {
            email = (String) json.get("email");
        } catch (JSONException e) {
            AmbleLogger.getInstance().log(ERROR, "Jwt", "getAgency", "An error occurred while parsing JWT data : " + e.getMessage());
        }
        return email;
    }

    public static Boolean isEmailValidated(String jwt) {
        JSONObject json = parseData(jwt);
        // The false default means a missing claim sends an otherwise valid token to
        // ValidateEmailActivity.
        Boolean email_validated = false;
        try {
            email_validated = (Boolean) json.get("email_validated");
        } catch (JSONException e) {
            AmbleLogger.getInstance().log(ERROR, "Jwt", "isEmailValidated", "An error occurred while parsing JWT data : " + e.getMessage());
        }
        return email_validated;
    }

    public static String getToken(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Uses the same key and empty default as validTokenCheck, so "" means no stored token.
        return prefs.getString(context.getString(R.string.jwt_key), "");
    }
    
}
