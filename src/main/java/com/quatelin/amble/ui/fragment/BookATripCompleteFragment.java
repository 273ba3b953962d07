package com.quatelin.amble.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatelin.amble.R;

/**
 * Last booking step: says the trip is booked. BookATripActivity's own buttons then open my trips
 * or start a new booking.
 */
public class BookATripCompleteFragment extends Fragment {

    public static BookATripCompleteFragment newInstance() {
        return new BookATripCompleteFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // remove all cached views to avoid phantom views
        container.removeAllViews();
        return inflater.inflate(R.layout.fragment_bookatrip_complete, container, false);
    }
}
