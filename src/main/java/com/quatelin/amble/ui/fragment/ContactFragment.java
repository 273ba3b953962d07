/*
 * Shows contact details for the current agency. onCreateView clears the container and inflates the
 * generic contact layout. It then compares AmbleApp.getAgency() with ten agency codes and, on the
 * first match, replaces the view with that agency's layout; a code that matches none keeps the
 * generic layout. The chosen view is bound and returned.
 */
package com.quatelin.amble.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.R;

public class ContactFragment extends Fragment {

    public static ContactFragment newInstance() {
        return new ContactFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Any views left in the container are removed before this one is added.
        container.removeAllViews();
        // The generic layout is inflated up front as the fallback; a matching branch below
        // discards it and inflates another, so for "va_grtc" both are inflated and only
        // fragment_contact_grtc is returned.
        View view = inflater.inflate(R.layout.fragment_contact_details, container, false);
        if (AmbleApp.getAgency().equals("fl_pcpt")) {
            view = inflater.inflate(R.layout.fragment_contact_pasco, container, false);
        } else if (AmbleApp.getAgency().equals("fl_coasl")) {
            view = inflater.inflate(R.layout.fragment_contact_coasl, container, false);
        }
        else if (AmbleApp.getAgency().equals("on_london")){
            view = inflater.inflate(R.layout.fragment_contact_london, container, false);
        }
        else if (AmbleApp.getAgency().equals("ct_gnhtd")){
            view = inflater.inflate(R.layout.fragment_contact_gnh, container, false);
        }
        else if (AmbleApp.getAgency().equals("on_oakville")){
            view = inflater.inflate(R.layout.fragment_contact_oakville, container, false);
        }
        else if (AmbleApp.getAgency().equals("al_max")){
            view = inflater.inflate(R.layout.fragment_contact_max, container, false);
        }
        else if (AmbleApp.getAgency().equals("co_amblicab")){
            view = inflater.inflate(R.layout.fragment_contact_amblicab, container, false);
        }
        else if (AmbleApp.getAgency().equals("mb_winnipeg")){
            view = inflater.inflate(R.layout.fragment_contact_winnipeg, container, false);
        }

        else if (AmbleApp.getAgency().equals("ia_hirta")){
            view = inflater.inflate(R.layout.fragment_contact_hirta, container, false);
        }
        else if (AmbleApp.getAgency().equals("va_grtc")){
            view = inflater.inflate(R.layout.fragment_contact_grtc, container, false);
        }
        ButterKnife.bind(this, view);
        return view;
    }
}
