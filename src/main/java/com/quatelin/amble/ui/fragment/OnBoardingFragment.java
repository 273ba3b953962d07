/*
 * Shows one of three onboarding pages, chosen by a section number passed at creation. newInstance
 * stores the number in the fragment's arguments, which Android keeps when it recreates the
 * fragment. onCreateView reads the number back to choose the layout.
 */
package com.quatelin.amble.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatelin.amble.R;
import com.quatelin.amble.ui.activity.OnBoardingActivity;

public class OnBoardingFragment extends Fragment {
    /**
     * The fragment argument representing the section number for a
     * fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    OnBoardingActivity activity;

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static OnBoardingFragment newInstance(int sectionNumber) {
        // onCreateView reads the number from the arguments, so instances must come from here.
        // Without arguments, getArguments returns null.
        OnBoardingFragment fragment = new OnBoardingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final int tabNumber =  this.getArguments().getInt(ARG_SECTION_NUMBER);
        View rootView;
        // Values 0, 1 and 2 map to steps 1, 2 and 3. Any other value, such as 5 or -1, falls back
        // to step 1.
        switch (tabNumber) {
            case 0:
                rootView = inflater.inflate(R.layout.fragment_on_boarding_step1, container, false);
                break;
            case 1:
                rootView = inflater.inflate(R.layout.fragment_on_boarding_step2, container, false);
                break;
            case 2:
                rootView = inflater.inflate(R.layout.fragment_on_boarding_step3, container, false);
                break;
            default:
                rootView = inflater.inflate(R.layout.fragment_on_boarding_step1, container, false);
                break;
        }

        return rootView;
    }


}
