/*
 * Shows the parent activity's cancelled trips. onCreateView reads the list from ViewTripsActivity
 * and picks a list layout when it has entries or a no-trips message when it is empty. Only when
 * the inflated root is a RecyclerView does it get a vertical layout manager and an adapter over
 * that same list.
 */
package com.quatelin.amble.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.quatelin.amble.R;
import com.quatelin.amble.ui.activity.ViewTripsActivity;
import com.quatelin.amble.ui.adapter.JourneyOverviewRecyclerViewAdapter;

public class CancelledTripsFragment extends Fragment {

    private ViewTripsActivity parentActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The host must be a ViewTripsActivity; any other activity fails this cast.
        parentActivity = (ViewTripsActivity) getActivity();

        int size = 0;

        size = parentActivity.cancelledTrips.size();

        View view;

        // With zero cancelled trips the message layout is used, and the RecyclerView setup below
        // does not run for it.
        if (size > 0) {
            view = inflater.inflate(R.layout.fragment_list_trips, container, false);
        } else {
            view = inflater.inflate(R.layout.no_trips_msg, container, false);
        }

        ButterKnife.bind(this, view);


        parentActivity = (ViewTripsActivity) getActivity();

        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(new JourneyOverviewRecyclerViewAdapter(parentActivity.cancelledTrips, true, parentActivity));
        }

        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        parentActivity = (ViewTripsActivity) getActivity();
    }

}
