/*
 * Gathers one static helper per screen, each building an explicit Intent for that activity class
 * and starting it from the given context. Only onBoardingActivity also finishes the caller, only
 * loginSignupActivity adds a flag, and only journeyBookingActivity passes extras.
 */
package com.quatelin.amble.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quatelin.amble.ui.activity.BookATripActivity;
import com.quatelin.amble.ui.activity.ChangePasswordActivity;
import com.quatelin.amble.ui.activity.ContactActivity;
import com.quatelin.amble.ui.activity.ForgotPasswordActivity;
import com.quatelin.amble.ui.activity.JourneyBookingActivity;
import com.quatelin.amble.ui.activity.LandingActivity;
import com.quatelin.amble.ui.activity.LoginSignupActivity;
import com.quatelin.amble.ui.activity.MoreActivity;
import com.quatelin.amble.ui.activity.NextTripActivity;
import com.quatelin.amble.ui.activity.OnBoardingActivity;
import com.quatelin.amble.ui.activity.PolicyActivity;
import com.quatelin.amble.ui.activity.ProfileActivity;
import com.quatelin.amble.ui.activity.SelectAgencyActivity;
import com.quatelin.amble.ui.activity.SplashActivity;
import com.quatelin.amble.ui.activity.ViewTripsActivity;

/**
 * Holds no state; each call returns as soon as the start request is made, before the new activity
 * is shown.
 */
public class ActivityLoad {

    /**
     * context must be an Activity: the cast throws ClassCastException otherwise, and by then the
     * onboarding screen has already been requested. Finishing removes the caller from the back
     * stack, so Back from onboarding does not return to it.
     */
    public static void onBoardingActivity(Context context){
        Intent onBoardingIntent = new Intent(context, OnBoardingActivity.class);
        context.startActivity(onBoardingIntent);
        ((Activity)context).finish();
    }

    public static void loginSignupActivity(Context context){
        Intent intent = new Intent(context, LoginSignupActivity.class);
        // The new-task flag lets this start from a context that is not an Activity, such as the
        // application context; the other helpers add no flag, so they are meant to be called with
        // an Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void landingActivity(Context context){
        Intent landingIntent = new Intent(context, LandingActivity.class);
        context.startActivity(landingIntent);
    }

    public static void forgotPasswordActivity(Context context){
        Intent forgotPwIntent = new Intent(context, ForgotPasswordActivity.class);
        context.startActivity(forgotPwIntent);
    }

    public static void bookATripActivity(Context context){
        Intent bookATripIntent = new Intent(context, BookATripActivity.class);
        context.startActivity(bookATripIntent);
    }

    public static void viewTripsActivity(Context context){
        Intent viewTripsIntent = new Intent(context, ViewTripsActivity.class);
        context.startActivity(viewTripsIntent);
    }

    /**
     * The trip bundle goes under "selected_trip" and the flag under "cancelable_trip"; the
     * receiving screen has to read these same keys, so renaming one here means renaming it there.
     */
    public static void journeyBookingActivity(Context context, Bundle selectedTripBundle, Boolean cancelableJourney){
        Intent bookingActivityIntent = new Intent(context, JourneyBookingActivity.class);
        bookingActivityIntent.putExtra("selected_trip", selectedTripBundle);
        bookingActivityIntent.putExtra("cancelable_trip", cancelableJourney);
        context.startActivity(bookingActivityIntent);
    }

    public static void contactActivity(Context context){
        Intent contactIntent = new Intent(context, ContactActivity.class);
        context.startActivity(contactIntent);
    }

    public static void policyActivity(Context context){
        Intent policyIntent = new Intent(context, PolicyActivity.class);
        context.startActivity(policyIntent);
    }

    public static void profileActivity(Context context){
        Intent profileIntent = new Intent(context, ProfileActivity.class);
        context.startActivity(profileIntent);
    }

    public static void moreActivity(Context context){
        Intent moreIntent = new Intent(context, MoreActivity.class);
        context.startActivity(moreIntent);
    }

    public static void selectAgencyActivity(Context context){
        Intent selectAgencyIntent = new Intent(context, SelectAgencyActivity.class);
        context.startActivity(selectAgencyIntent);
    }

    public static void splashActivity(Context context){
        Intent splashIntent = new Intent(context, SplashActivity.class);
        context.startActivity(splashIntent);
    }

    public static void changePasswordActivity(Context context){
      Intent changePasswordIntent = new Intent(context,ChangePasswordActivity.class);
      context.startActivity(changePasswordIntent);
    }

    public static void nextTripActivity(Context context){
        Intent nextTripIntent = new Intent(context,NextTripActivity.class);
        context.startActivity(nextTripIntent);
    }
}
