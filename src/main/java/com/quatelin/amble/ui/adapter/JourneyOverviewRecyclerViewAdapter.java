/*
 * Binds a list of journey overviews into trip_item rows that show origin, destination and a
 * relative day label, and opens a booking activity when a trip is tapped. onBindViewHolder picks
 * one of two date sources and formats the result through getDateString. It then attaches a click
 * listener that hands the trip and a cancel flag to ActivityLoad. The cancelable flag given at
 * construction applies to every row and is narrowed per trip by its status.
 */
package com.quatelin.amble.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatelin.amble.R;
import com.quatelin.amble.model.JourneyOverview;
import com.quatelin.amble.ui.activity.ViewTripsActivity;
import com.quatelin.amble.utils.ActivityLoad;
import com.quatelin.amble.utils.AmbleDateTimeUtils;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Interval;
import org.parceler.Parcels;

public class JourneyOverviewRecyclerViewAdapter extends RecyclerView.Adapter<JourneyOverviewRecyclerViewAdapter.ViewHolder> {

    private final List<JourneyOverview> mValues;
    private final ViewTripsActivity mParentActivity;
    /**
     * Says whether trips from this list may be cancelled at all; each click still excludes trips
     * whose status is Cancelled.
     */
    private final Boolean mCancelableTrips;

    public JourneyOverviewRecyclerViewAdapter(List<JourneyOverview> items, Boolean cancelableTrips, ViewTripsActivity parentActivity) {
        mValues = items;
        mCancelableTrips = cancelableTrips;
        mParentActivity = parentActivity;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trip_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The holder keeps the bound item, so the click listener reads whichever trip the recycled
        // holder currently shows.
        holder.mItem = mValues.get(position);
        //for this position set the view

        holder.mStartingPointView.setText(holder.mItem.getFrom());
        holder.mDestinationView.setText(holder.mItem.getTo());

        // Scheduled trips carry a date string parsed by getDateFromStr, while other trips carry a
        // trip time parsed as UTC; both go through getDateString.
        String timestampStr;

        //if the date field is not null it's an scheduled trip
        if(holder.mItem.getDate() != null ) {
            //get the date and then set the string
            DateTime departDate = AmbleDateTimeUtils.getDateFromStr(holder.mItem.getDate());
            timestampStr = getDateString(departDate, mParentActivity);
        } else {
            //if it's not an scheduled trip, the trip time field has a string
            DateTime tripDate = AmbleDateTimeUtils.getDateFromStrUTC(holder.mItem.getTripTime());
            timestampStr = getDateString(tripDate, mParentActivity);
        }

        holder.mDateView.setText(timestampStr);

        if(timestampStr.equals(mParentActivity.getString(R.string.today))) {
        }

        // The listener captures the final holder rather than the position, so after recycling a
        // click opens the trip bound last.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mParentActivity != null) {

                    //Wrap the trip so it can be passed in the bundle
                    Parcelable selectedTrip = Parcels.wrap(holder.mItem);

                    // The wrapped trip is stored under the selected_trip key in the bundle passed
                    // to ActivityLoad.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("selected_trip", selectedTrip);

                    // The trip is cancelable only when the adapter allows cancelling and the
                    // status is not exactly Cancelled. For example, a Cancelled trip in a
                    // cancelable list still opens as not cancelable.
                    Boolean cancelable = mCancelableTrips && !holder.mItem.getStatus().equals("Cancelled");

                    ActivityLoad.journeyBookingActivity(mParentActivity, bundle, cancelable);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mDestinationView;
        public final TextView mStartingPointView;
        public JourneyOverview mItem;
        public TextView mDateView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mDestinationView = (TextView) view.findViewById(R.id.Destination);
            mStartingPointView = (TextView) view.findViewById(R.id.StartingPoint);
            mDateView = (TextView) view.findViewById(R.id.Date);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mDestinationView.getText() + "'";
        }
    }

    /**
     * Provides a readable date string for the given date, relative to today
     * when it is within three days of it
     *
     * @param date the joda time date object
     * @param context the context used for formatting other dates
     * @return a string for holding a human readable date
     */
    private String getDateString(DateTime date, Context context) {
        // Each check uses a one-day interval starting at a midnight boundary. Joda intervals
        // include their start and exclude their end, so midnight tomorrow counts as tomorrow, not
        // today.
        DateTime today = DateTime.now().withTimeAtStartOfDay();

        // The checks run today, yesterday, tomorrow, and then two and three days either side. For
        // example, 15:00 three days ahead lands in [today+3, today+4) and gets three_days_time.
        if (new Interval(today, Days.ONE).contains(date)) {
            return mParentActivity.getString(R.string.today);
        } else if (new Interval(today.minusDays(1), today).contains(date)) {
            return mParentActivity.getString(R.string.yesterday);
        } else if (new Interval(today.plusDays(1), today.plusDays(2)).contains(date)) {
            return mParentActivity.getString(R.string.tomorrow);
        } else if (new Interval(today.minusDays(2), today.minusDays(1)).contains(date)) {
            return mParentActivity.getString(R.string.two_days_ago);
        } else if (new Interval(today.plusDays(2), today.plusDays(3)).contains(date)) {
            return mParentActivity.getString(R.string.two_days_time);
        } else if (new Interval(today.minusDays(3), today.minusDays(2)).contains(date)) {
            return mParentActivity.getString(R.string.three_days_ago);
        } else if (new Interval(today.plusDays(3), today.plusDays(4)).contains(date)) {
            return mParentActivity.getString(R.string.three_days_time);
        }

        // Dates outside the seven-day window, from three days back to four days ahead, fall back
        // to formatDisplayDate.
        return AmbleDateTimeUtils.formatDisplayDate(date, context);
    }
}
