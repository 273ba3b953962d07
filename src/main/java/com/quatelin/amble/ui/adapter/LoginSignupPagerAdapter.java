/*
 * Maps the two pager positions to a login page and a signup page, building a new fragment on each
 * getItem call; the tab count and titles go to the AmblePagerAdapter base.
 */
package com.quatelin.amble.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.quatelin.amble.ui.fragment.LoginFragment;
import com.quatelin.amble.ui.fragment.SignupFragment;

/**
 * Adapter for displaying the login and signup tabs
 */
public class LoginSignupPagerAdapter extends AmblePagerAdapter {

    public LoginSignupPagerAdapter(FragmentManager initFragmentManager, int initTabCount, CharSequence[] initTitles) {
        super(initFragmentManager, initTabCount, initTitles);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                //Login tab
                fragment = new LoginFragment();
                break;
            case 1:
                //Signup tab
                fragment = new SignupFragment();
                break;
            // Out-of-range positions fall back to the login page, so getItem never returns null.
            default:
                fragment = new LoginFragment();
                break;
        }

        return fragment;
    }
}
