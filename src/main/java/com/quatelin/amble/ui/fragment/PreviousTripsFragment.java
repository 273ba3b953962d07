/*
 * Lists the host's previous trips, reading them directly from the previousTrips field of
 * ViewTripsActivity. When that list is empty it inflates a no-trips message layout instead. Only a
 * RecyclerView root is given a vertical LinearLayoutManager and a
 * JourneyOverviewRecyclerViewAdapter over the same list.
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

import com.quatelin.amble.R;
import com.quatelin.amble.ui.activity.ViewTripsActivity;
import com.quatelin.amble.ui.adapter.JourneyOverviewRecyclerViewAdapter;

public class PreviousTripsFragment extends Fragment {

    private ViewTripsActivity parentActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a ViewTripsActivity and its previousTrips must be non-null, because
        // size() is read straight away.
        parentActivity = (ViewTripsActivity) getActivity();

        View view;
        if(parentActivity.previousTrips.size() > 0) {
            view = inflater.inflate(R.layout.fragment_list_trips, container, false);
        } else {
            view = inflater.inflate(R.layout.no_trips_msg, container, false);
        }

        // Only a RecyclerView root gets a layout manager and adapter; any other root, such as the
        // message layout, is returned unchanged.
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(new JourneyOverviewRecyclerViewAdapter(parentActivity.previousTrips,
                    false, parentActivity));
        }
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

        parentActivity = (ViewTripsActivity) getActivity();
    }
}
