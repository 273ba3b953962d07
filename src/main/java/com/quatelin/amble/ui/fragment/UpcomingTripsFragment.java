/*
 * Shows the host ViewTripsActivity's upcoming trips as a vertical list, or a no-trips message
 * layout when that list is empty. It reads the activity's upcomingTrips when the view is created
 * and hands that list and the activity to a JourneyOverviewRecyclerViewAdapter.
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

/**
 * A fragment representing a list of upcoming Trips.
 *
 */
public class UpcomingTripsFragment extends Fragment {

    private ViewTripsActivity parentActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // The host must be a ViewTripsActivity; any other host throws ClassCastException before
        // anything is inflated.
        parentActivity = (ViewTripsActivity) getActivity();

        // Only an empty list selects the message layout; one or more trips selects the list
        // layout.
        if (parentActivity.upcomingTrips.size() > 0) {
            view = inflater.inflate(R.layout.fragment_list_trips, container, false);
        } else {
            view = inflater.inflate(R.layout.no_trips_msg, container, false);
        }
        ButterKnife.bind(this, view);
        parentActivity = (ViewTripsActivity) getActivity();
        // Set the adapter
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(new JourneyOverviewRecyclerViewAdapter(parentActivity.upcomingTrips, true, parentActivity));
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the host reference is refreshed on resume; the adapter is not rebuilt here.
        parentActivity = (ViewTripsActivity) getActivity();
    }

}
