package com.quatelin.amble.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.quatelin.amble.ui.fragment.CancelledTripsFragment;
import com.quatelin.amble.ui.fragment.PreviousTripsFragment;
import com.quatelin.amble.ui.fragment.UpcomingTripsFragment;

/**
 * ViewTripsPagerAdapter is controlling Overview Page Nav
 */
public class ViewTripsPagerAdapter extends AmblePagerAdapter {

    public ViewTripsPagerAdapter(FragmentManager initFragmentManager, int initTabCount, CharSequence[] initTitles) {
        super(initFragmentManager, initTabCount, initTitles);
    }

    @Override
    public Fragment getItem(final int position) {
        //Each tab loads a different list of trips
        Fragment fragment;
        // Each call builds a new fragment; nothing in this adapter keeps state between calls.
        switch (position) {
            //Displays all Upcoming Trips
            case 0:
                fragment = new UpcomingTripsFragment();
                break;

            //Displays all Previous Trips
            case 1:
                fragment = new PreviousTripsFragment();
                break;
            //Displays all Trips the user has cancelled
            case 2:
                fragment = new CancelledTripsFragment();
                break;
            // Any other position repeats the upcoming list, so a tab count above three never
            // yields a null fragment.
            default:
                fragment = new UpcomingTripsFragment();
                break;
        }

        return fragment;
    }
}
