package com.quatelin.amble.ui.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Base of the app's pager adapters: a fixed page count and one title per page. Subclasses supply
 * the pages through getItem.
 */
public abstract class AmblePagerAdapter extends FragmentPagerAdapter {

    private final int tabCount;
    private final CharSequence[] titles;

    public AmblePagerAdapter(FragmentManager initFragmentManager, int initTabCount, CharSequence[] initTitles) {
        super(initFragmentManager);
        tabCount = initTabCount;
        titles = initTitles;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
