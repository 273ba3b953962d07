/*
 * Supplies the pages of a tabbed pager for the next trip: position 0 builds a trip details
 * fragment and position 1 an itinerary fragment, each newly created per getItem call.
 */
package com.quatelin.amble.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.quatelin.amble.ui.fragment.NextTripDetailsFragment;
import com.quatelin.amble.ui.fragment.NextTripItineraryFragment;

/**
 * NextTripPagerAdapter controls view navigation for Next Trip Activity
 */
public class NextTripPagerAdapter extends AmblePagerAdapter {

    public NextTripPagerAdapter(FragmentManager initFragmentManager, int initTabCount, CharSequence[] initTitles) {
        super(initFragmentManager, initTabCount, initTitles);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            //View 0 displays the trip details
            case 0:
                fragment = new NextTripDetailsFragment();
                break;

            //View 1 displays the trip itinerary
            case 1:
                fragment = new NextTripItineraryFragment();
                break;

            // Any other position falls back to the details page, so getItem never returns null
            // even if the tab count given to the base class exceeds two.
            default:
                fragment = new NextTripDetailsFragment();
                break;
        }

        return fragment;
    }
}
