package com.quatelin.amble.ui.activity;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.R;
import com.quatelin.amble.utils.ActivityLoad;
import com.quatelin.amble.utils.Jwt;
import com.quatelin.amble.utils.PreferencesHelper;

import io.fabric.sdk.android.Fabric;

/**
 * Defines a basic first launch Splash screen
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Sends the user on by stored state: a valid token goes to Landing, first launch goes to
     * onboarding, no saved agency goes to agency selection, and anything else goes to login.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //Init preferences util ASAP for checking in
        //various contexts throughout the app lifecycle
        PreferencesHelper.init(this.getApplicationContext());

        super.onCreate(savedInstanceState);

        Fabric.with(this, new Crashlytics());

        PreferenceManager.getDefaultSharedPreferences(this);

        // Check if we already have a token.
        String token = Jwt.getToken(this);

        // A valid stored token skips onboarding and agency selection, and the agency is taken from
        // the token itself.
        if (Jwt.isValid(token)) {
            // Forward them to Landing.
            AmbleApp.setAgency(Jwt.getAgency(token));
            ActivityLoad.landingActivity(this);
            finish();
        } else {
            // Check if we've never seen the app's onboarding screens.
            if (PreferencesHelper.read(getResources().getString(R.string.first_load_key), true)) {
                // Unlike the other branches, this one doesn't call finish, so the splash stays on
                // the back stack under onboarding.
                ActivityLoad.onBoardingActivity(this);
            }
            // Send them to pick an agency
            else if(PreferencesHelper.read(getString(R.string.agency_key),"").equals("")) {
                ActivityLoad.selectAgencyActivity(this);
                finish();
            }
            // Otherwise forward them to log in possibly restore last agency chosen
            else {
                ActivityLoad.loginSignupActivity(this);
                // Populate app level var with last user choice first
                AmbleApp.setAgency(PreferencesHelper.read(getString(R.string.agency_key),""));
                finish();
            }
        }
    }
}
