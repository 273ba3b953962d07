/*
 * Fills a read-only trip summary screen from whichever host activity it is attached to. A
 * BookATripActivity supplies a single trip object. A JourneyBookingActivity supplies a booked
 * journey made of steps, plus a lookup table of mobility types. onCreateView binds the views,
 * stores the host in a field and runs setTripDetails, which writes the date, addresses, timing
 * preference, time and status and then calls setCompanionDetails and setDevicesDetails in turn.
 * All three read that shared field, so it must be set first; with any other host the text fields
 * stay blank and companions read as none.
 */
package com.quatelin.amble.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.amble.R;
import com.quatelin.amble.model.Journey;
import com.quatelin.amble.model.JourneyStep;
import com.quatelin.amble.model.MobilityType;
import com.quatelin.amble.ui.activity.BookATripActivity;
import com.quatelin.amble.ui.activity.JourneyBookingActivity;
import com.quatelin.amble.utils.AmbleDateTimeUtils;

import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;

public class TripDetailsFragment extends Fragment {

    @BindView(R.id.ToFromLayout)
    PercentRelativeLayout toFromLayout;
    @BindView(R.id.TimeLayout)
    PercentRelativeLayout timeLayout;
    @BindView(R.id.CompanionsLayout)
    PercentRelativeLayout compLayout;
    @BindView(R.id.DevicesLayout)
    PercentRelativeLayout deviceLayout;

    /**
     * These TextViews are written only by the three set... methods below, once per view creation.
     */
    @BindView(R.id.TripDateLabel)
    TextView tripDateLabel;
    @BindView(R.id.ToValue)
    TextView toValue;
    @BindView(R.id.FromValue)
    TextView fromValue;
    @BindView(R.id.TimePrefValue)
    TextView timePrefValue;
    @BindView(R.id.TimeValue)
    TextView timeValue;
    @BindView(R.id.StatusValue)
    TextView statusValue;
    @BindView(R.id.AttendantCountValue)
    TextView attendantCountValue;
    @BindView(R.id.GuestCountValue)
    TextView guestCountValue;
    @BindView(R.id.DevicesTravelling1)
    TextView devicesTravelling1;
    @BindView(R.id.DevicesTravelling2)
    TextView devicesTravelling2;
    @BindView(R.id.DevicesTravelling3)
    TextView devicesTravelling3;

    /**
     * Host activity, stored in onCreateView and refreshed in onResume; each set... method checks
     * its runtime type to choose where the data comes from.
     */
    private Activity activity;

    /**
     * Takes no arguments because all displayed data is pulled from the host activity when the view
     * is created, not from fragment arguments.
     */
    public static TripDetailsFragment newInstance() {
        return new TripDetailsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_bookatrip_confirm_details, container, false);
        // Binding must come before setTripDetails, since it assigns the view fields that method
        // writes to.
        ButterKnife.bind(this, view);
        // Stored before setTripDetails because all three set... methods branch on this field.
        this.activity = getActivity();
        setTripDetails();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the host reference is refreshed here; the displayed texts are written in
        // onCreateView and are not rebuilt on resume.
        activity = getActivity();
    }

    /**
     * Builds six display strings from the host's data, each starting empty so an unrecognised host
     * still yields blank labels, then writes them and fills the companion and device sections.
     */
    private void setTripDetails() {
        String tripDateStr = "";
        String toValueStr = "";
        String fromValueStr = "";
        String timePrefValueStr = "";
        String timeValueStr = "";
        String statusValueStr = "";
        if (activity instanceof BookATripActivity) {
            BookATripActivity bookATripActivity = (BookATripActivity)activity;
            // The booking flow has one trip timestamp, which feeds both the date label and the
            // time value.
            tripDateStr = AmbleDateTimeUtils.formatDisplayDate(bookATripActivity.trip.getTimestamp(), activity);
            toValueStr = bookATripActivity.trip.getTo().getPrintableAddress();
            fromValueStr = bookATripActivity.trip.getFrom().getPrintableAddress();
            // A single trip is timed either by pick-up or by drop-off; this path has no "both"
            // option.
            if (bookATripActivity.trip.isPickUp()) {
                timePrefValueStr = getString(R.string.pick_up);
            } else {
                timePrefValueStr = getString(R.string.drop_off);
            }
            timeValueStr = AmbleDateTimeUtils.formatTime(bookATripActivity.trip.getTimestamp(), activity);
            statusValueStr = getString(R.string.status_pending);
        } else if (activity instanceof JourneyBookingActivity) {
            JourneyBookingActivity journeyBookingActivity = (JourneyBookingActivity) activity;
            // The step list must hold at least one step, since get(0) and get(size - 1) below
            // throw IndexOutOfBoundsException on an empty list.
            List<JourneyStep> journeySteps = journeyBookingActivity.journeyBooking.getJourney().getSteps();
            int journeyStepCount = journeySteps.size();
            DateTime tripDateTime;
            JourneyStep firstStep = journeySteps.get(0);
            // The trip time comes from the first step's departure time, falling back to its
            // arrival time only when departure is the empty string; for example, an empty
            // departure with an arrival set gives the arrival moment.
            if (firstStep.getDepartTime().equals("")) {
                tripDateTime = AmbleDateTimeUtils.getDateFromTimestampUtcStr(firstStep.getArrivalTime());
            } else {
                tripDateTime = AmbleDateTimeUtils.getDateFromTimestampUtcStr(firstStep.getDepartTime());
            }
            firstStep = journeySteps.get(0);
            // Origin is the first step's pickup and destination the last step's dropoff, so a
            // one-step journey reads both from the same step.
            JourneyStep lastStep = journeySteps.get(journeyStepCount - 1);
            tripDateStr = AmbleDateTimeUtils.formatDisplayDate(tripDateTime, activity);
            toValueStr = lastStep.getDropoff().getDisplay();
            fromValueStr = firstStep.getPickup().getDisplay();
            // Only the first step with a non-null timing code decides the preference: P gives
            // pick-up, D drop-off and B both. Any other code leaves the text empty, and the loop
            // stops at that step either way.
            for (JourneyStep step : journeySteps) {
                if (step.getTimingPref() == null) {
                    continue;
                }
                switch(step.getTimingPref()) {
                    case("P"):
                        timePrefValueStr = getString(R.string.pick_up);
                        break;
                    case("D"):
                        timePrefValueStr = getString(R.string.drop_off);
                        break;
                    case("B"):
                        timePrefValueStr = getString(R.string.both);
                        break;
                }
                break;
            }
            timeValueStr = AmbleDateTimeUtils.formatTime(tripDateTime, activity);
            // Status is the booking's own string, unlike the booking flow, which always shows the
            // pending resource text.
            statusValueStr = journeyBookingActivity.journeyBooking.getStatus();
        }
        tripDateLabel.setText(tripDateStr);
        toValue.setText(toValueStr);
        fromValue.setText(fromValueStr);
        timePrefValue.setText(timePrefValueStr);
        timeValue.setText(timeValueStr);
        statusValue.setText(statusValueStr);
        // The companion and device sections are filled after the main labels and read the same
        // activity field.
        setCompanionDetails();
        setDevicesDetails();
    }

    /**
     * Shows the attendant and guest counts with singular or plural wording, or a single none text
     * in the attendant field when both counts are absent.
     */
    private void setCompanionDetails() {
        Integer numAttendants = null;
        Integer numGuests = null;
        if (activity instanceof BookATripActivity) {
            BookATripActivity bookATripActivity = (BookATripActivity)activity;
            numAttendants = bookATripActivity.trip.getAttendantCount();
            numGuests = bookATripActivity.trip.getGuestCount();
        } else if (activity instanceof JourneyBookingActivity) {
            JourneyBookingActivity journeyBookingActivity = (JourneyBookingActivity) activity;
            numAttendants = journeyBookingActivity.journeyBooking.getJourney().getAttendantCount();
            numGuests = journeyBookingActivity.journeyBooking.getJourney().getGuestCount();
            // For a booked journey a count of zero is treated as absent, so 0 attendants and 2
            // guests shows only "2 " plus the guest plural text. Booking-flow counts are not
            // mapped, so a zero there is shown with the plural wording.
            if ((numAttendants != null) && (numAttendants == 0)) {
                numAttendants = null;
            }
            if ((numGuests != null) && (numGuests == 0)) {
                numGuests = null;
            }
        }
        // In the none case the guest field is left untouched; only the attendant field carries the
        // none text.
        if ((numAttendants == null) && (numGuests == null)) {
            String noneString = getResources().getString(R.string.none);
            attendantCountValue.setText(noneString);
            attendantCountValue.setVisibility(View.VISIBLE);
        } else {
            if (numAttendants != null) {
                String attendantsString;
                // Exactly 1 picks the singular string, and any other value picks the plural; for
                // example, 3 gives "3 " followed by the plural text.
                if (numAttendants == 1) {
                    attendantsString = getResources().getString(R.string.attendant_count_singular);
                } else {
                    attendantsString = getResources().getString(R.string.attendant_count_plural);
                }
                String attendantCountString = numAttendants + " " + attendantsString;
                attendantCountValue.setText(attendantCountString);
                attendantCountValue.setVisibility(View.VISIBLE);
            }
            if (numGuests != null) {
                String guestsString;
                if (numGuests == 1) {
                    guestsString = getResources().getString(R.string.guest_count_singular);
                } else {
                    guestsString = getResources().getString(R.string.guest_count_plural);
                }
                String guestCountString =  numGuests + " " + guestsString;
                guestCountValue.setText(guestCountString);
                guestCountValue.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Groups the mobility types of the rider, attendant and guest into up to three lines of the
     * form count, times symbol, type, merging travellers who share a type.
     */
    private void setDevicesDetails() {
        String riderMobType = "";
        String attendantMobType = "";
        String guest1MobType = "";
        if (activity instanceof BookATripActivity) {
            BookATripActivity bookATripActivity = (BookATripActivity)activity;
            riderMobType = bookATripActivity.trip.getRiderMobType();
            // Missing attendant or guest types become empty strings, so the equals calls made on
            // them below never run on null.
            if (bookATripActivity.trip.getAttendantMobType().getType() == null) {
                attendantMobType = "";
            } else {
                attendantMobType = bookATripActivity.trip.getAttendantMobType().getType();
            }
            if (bookATripActivity.trip.getGuestMobType().getType() == null) {
                guest1MobType = "";
            } else {
                guest1MobType = bookATripActivity.trip.getGuestMobType().getType();
            }
        } else if (activity instanceof JourneyBookingActivity) {
            JourneyBookingActivity journeyBookingActivity = (JourneyBookingActivity) activity;
            Journey journey = journeyBookingActivity.journeyBooking.getJourney();
            // Journey mobility ids are looked up in the host's id-to-type map, so every non-null
            // id must be a key there. A null rider id falls back to the host's separate rider
            // type, while null attendant or guest ids mean no device.
            HashMap<Integer, MobilityType> mobilityTypes = journeyBookingActivity.mobilityTypes;
            Integer riderMobId = journey.getCustMobId();
            Integer attendantMobId = journey.getAttendMobId();
            Integer guestMobId = journey.getGuestMobId();
            if (riderMobId == null) {
                riderMobType = journeyBookingActivity.riderMobType;
            } else {
                riderMobType = mobilityTypes.get(riderMobId).getType();
            }
            if (attendantMobId == null) {
                attendantMobType = "";
            } else {
                attendantMobType = mobilityTypes.get(attendantMobId).getType();
            }
            if (guestMobId == null) {
                guest1MobType = "";
            } else {
                guest1MobType = mobilityTypes.get(guestMobId).getType();
            }
        }
        // The first device line always exists and starts at 1 for the rider. An attendant or guest
        // with the rider's type adds to it, a different non-empty attendant type opens the second
        // line, and a guest that matches neither opens the third.
        int line1Count = 1;
        int line2Count = 0;
        String line2MobType = "";
        int line3Count = 0;
        String line3MobType = "";
        // Example: rider, attendant and guest types W, S, S give "1 … W" and "2 … S". With W,
        // empty, S the guest lands on the third line, because the second line's type is still
        // empty. If the rider type is empty, an empty attendant type counts toward the first line.
        if (attendantMobType.equals(riderMobType)) {
            line1Count++;
        } else if (!attendantMobType.equals("")) {
            line2MobType = attendantMobType;
            line2Count++;
        }
        if (guest1MobType.equals(riderMobType)){
            line1Count++;
        } else if (guest1MobType.equals(line2MobType)) {
            line2Count++;
        } else if (!guest1MobType.equals("")) {
            line3MobType = guest1MobType;
            line3Count++;
        }
        // Each prefix is the count, a space, the times_symbol string and a space; for example, a
        // count of 2 gives "2 " plus the symbol plus " ".
        String devicePrefix = line1Count + " " + getResources().getString(R.string.times_symbol) + " ";
        String deviceLine = devicePrefix + riderMobType;
        devicesTravelling1.setText(deviceLine);
        devicesTravelling1.setVisibility(View.VISIBLE);
        // The second and third device lines are shown only for a real type; an empty type or the
        // literal "None" leaves that view untouched.
        if (!line2MobType.equals("") && !line2MobType.equals("None")) {
            devicePrefix = line2Count + " " + getResources().getString(R.string.times_symbol) + " ";
            deviceLine = devicePrefix + line2MobType;
            devicesTravelling2.setText(deviceLine);
            devicesTravelling2.setVisibility(View.VISIBLE);
        }
        if (!line3MobType.equals("") && !line3MobType.equals("None")) {
            devicePrefix = line3Count + " " + getResources().getString(R.string.times_symbol) + " ";
            deviceLine = devicePrefix + line3MobType;
            devicesTravelling3.setText(deviceLine);
            devicesTravelling3.setVisibility(View.VISIBLE);
        }
    }

}
