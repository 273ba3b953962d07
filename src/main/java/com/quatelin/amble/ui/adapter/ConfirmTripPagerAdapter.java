/*
 * Maps pager positions to new fragments: a trip details page first and a travel itinerary page
 * after it, with the AmblePagerAdapter base given the fragment manager, tab count and titles.
 */
package com.quatelin.amble.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.quatelin.amble.ui.fragment.TravelItineraryFragment;
import com.quatelin.amble.ui.fragment.TripDetailsFragment;

public class ConfirmTripPagerAdapter extends AmblePagerAdapter {

    public ConfirmTripPagerAdapter(FragmentManager initFragmentManager, int initTabCount, CharSequence[] initTitles) {
        super(initFragmentManager, initTabCount, initTitles);

    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment;
        // Any position other than 0 or 1 also yields a TravelItineraryFragment, so extra tabs
        // repeat the itinerary page.
        switch (position) {
            case 0:
                fragment = TripDetailsFragment.newInstance();
                break;
            case 1:
                fragment = TravelItineraryFragment.newInstance();
                break;

            default:
                fragment =  TravelItineraryFragment.newInstance();
                break;
        }

        return fragment;
    }
}
