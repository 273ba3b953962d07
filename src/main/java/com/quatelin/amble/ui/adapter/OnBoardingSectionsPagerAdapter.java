package com.quatelin.amble.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.quatelin.amble.ui.fragment.OnBoardingFragment;

/**
 * Pager adapter for the on boarding slides, one OnBoardingFragment per position.
 * The slides have no page titles.
 */
public class OnBoardingSectionsPagerAdapter extends AmblePagerAdapter {


    //Number of slides to show
    private static final int MAX_SLIDE_COUNT = 3;

    public OnBoardingSectionsPagerAdapter(FragmentManager initFragmentManager) {
        // The slide count is fixed at MAX_SLIDE_COUNT and the titles are null, which is why
        // getPageTitle is overridden below.
        super(initFragmentManager, MAX_SLIDE_COUNT, null );
    }

    @Override
    public Fragment getItem(int position) {
        return OnBoardingFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns an empty title for every slide, so the null titles array is never used for a
        // title.
        return "";
    }
}
