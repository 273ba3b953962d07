/*
 * Drives one step of trip booking: five tappable rows for date, time, pick-up or drop-off,
 * departure address and destination, each showing a prompt or the current choice from the host
 * activity's shared trip. A tap opens a dialog, and an accepted choice is written into
 * parentActivity.trip and shown in that row's SubLabel text view. The date picker is bounded by
 * booking-window settings and by suspended date ranges loaded from the activity. Times are checked
 * against a minimum lead time that depends on pick-up or drop-off, and against a restricted period
 * of day. The date must be set before the time or the pick-up/drop-off choice can be made.
 */
package com.quatelin.amble.ui.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.R;
import com.quatelin.amble.model.Address;
import com.quatelin.amble.model.SuspendedDateRange;
import com.quatelin.amble.model.Trip;
import com.quatelin.amble.ui.activity.BookATripActivity;
import com.quatelin.amble.ui.widget.picker.CustomTimePickerDialog;
import com.quatelin.amble.utils.AmbleDateTimeUtils;
import com.quatelin.amble.utils.Calculate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Interval;

/**
 * A fragment with no state of its own beyond the cached host activity and the suspended ranges;
 * every choice lives in the activity's trip, favAddresses and favAddressesKeys.
 */
public class BookATripInfoFragment extends Fragment {

    /**
     * The five bound rows are filled by initViews and given click handlers by initListeners; each
     * handler later looks up its row's SubLabel child to show the choice.
     */
    @BindView(R.id.DateItem)
    PercentRelativeLayout pickDate;
    @BindView(R.id.FaqItem)
    PercentRelativeLayout pickTime;
    @BindView(R.id.AboutItem)
    PercentRelativeLayout pickupDropOff;
    @BindView(R.id.ContactItem)
    PercentRelativeLayout pickDepart;
    @BindView(R.id.InfoItem5)
    PercentRelativeLayout pickTravelTo;
    /**
     * Cast from getActivity(), so this fragment only works inside BookATripActivity; the handlers
     * read and write its trip and address fields.
     */
    private BookATripActivity parentActivity;
    /**
     * Built from parentActivity.suspendedDateRanges on each tap of the date row; isDateSuspended
     * and the window helpers read it, so they must run after that tap has filled it.
     */
    private List<Pair<DateTime, DateTime>> suspendedDates;

    public BookATripInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments; all data comes from the host activity once the view is created.
     */
    public static BookATripInfoFragment newInstance() {
        return new BookATripInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Existing children of the container are removed first; inflate uses attachToRoot false,
        // so the returned view is attached by the fragment framework rather than here.
        container.removeAllViews();
        View view = inflater.inflate(R.layout.fragment_bookatrip_input_step, container, false);
        ButterKnife.bind(this, view);
        // The activity must be cached before initViews and initListeners, since both read
        // parentActivity.trip straight away.
        parentActivity = (BookATripActivity) getActivity();
        initViews();
        initListeners();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on resume so the handlers act on the activity currently attached.
        parentActivity = (BookATripActivity) getActivity();
    }

    private void initViews() {
        // Each row's sub-label shows a prompt string when its trip field is unset, or the current
        // value otherwise, so coming back to this step shows earlier choices.
        parentActivity.setViewWithArrow(pickDate,
                getResources().getDrawable(R.drawable.calendar_icon_border),
                getResources().getString(R.string.trip_date),
                parentActivity.trip.getTimestamp() == null ?
                        getResources().getString(R.string.select_date) :
                        AmbleDateTimeUtils.formatDisplayDate(parentActivity.trip.getTimestamp(),this.parentActivity));
        parentActivity.setViewWithArrow(pickTime,
                getResources().getDrawable(R.drawable.time_icon),
                getResources().getString(R.string.trip_time),
                parentActivity.trip.getTimestamp() == null ?
                        getResources().getString(R.string.select_time) :
                        AmbleDateTimeUtils.formatTime(parentActivity.trip.getTimestamp(),this.parentActivity));
        // NOT_SELECTED shows the row's own label as the prompt; once chosen, the isPickUp flag
        // decides between the pick-up and drop-off strings.
        parentActivity.setViewWithArrow(pickupDropOff,
                getResources().getDrawable(R.drawable.time_collection_icon),
                getResources().getString(R.string.time_for),
                parentActivity.trip.getTimeChosenFor() == Trip.TimeIsFor.NOT_SELECTED ?
                        getResources().getString(R.string.time_for) :
                        parentActivity.trip.isPickUp ?
                                getResources().getString(R.string.pick_up) :
                                getResources().getString(R.string.drop_off));
        // An endpoint counts as unset when its address is null; the row then asks for a location
        // instead of showing the printable address.
        parentActivity.setViewWithArrow(pickDepart,
                getResources().getDrawable(R.drawable.depart_icon_1),
                getResources().getString(R.string.depart_from),
                parentActivity.trip.getFrom().getAddress() == null ?
                        getResources().getString(R.string.select_location) :
                        parentActivity.trip.getFrom().getPrintableAddress());
        parentActivity.setViewWithArrow(pickTravelTo,
                getResources().getDrawable(R.drawable.depart_icon_2),
                getResources().getString(R.string.travel_to),
                parentActivity.trip.getTo().getAddress() == null ?
                        getResources().getString(R.string.select_location) :
                        parentActivity.trip.getTo().getPrintableAddress());
    }

    private void initListeners() {
        // Opens a date picker limited to the bookable window, narrowed past suspended days at both
        // ends.
        pickDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        TextView subLabel = (TextView) pickDate.findViewById(R.id.SubLabel);
                        // DatePicker months are zero-based, so one is added before building the
                        // string.
                        int month = monthOfYear + 1;
                        // Produces a year-month-day string with two-digit month and day, so month
                        // 3 and day 5 become "03" and "05".
                        String dateStr = year + "-" + addLeadingZero(month) + "-" + addLeadingZero(dayOfMonth);
                        DateTime date = AmbleDateTimeUtils.getDateFromStr(dateStr);
                        // Suspended days inside the window stay selectable in the picker; they are
                        // caught here, and the trip is left unchanged with a toast.
                        if (!isDateSuspended(date)) {
                            // A time already chosen is kept on the new date, as its label shows.
                            parentActivity.trip.setTimestamp(parentActivity.trip.timeSelected ?
                                    date.withTime(parentActivity.trip.getTimestamp().getHourOfDay(), parentActivity.trip.getTimestamp().getMinuteOfHour(), 0, 0) : date);
                            subLabel.setText(AmbleDateTimeUtils.formatDisplayDate(parentActivity.trip.getTimestamp(), parentActivity));
                        }
                        else {
                            Toast.makeText(parentActivity, parentActivity.getResources().getString(R.string.suspended_date), Toast.LENGTH_LONG).show();
                        }
                    }
                };
                // The picker opens on the trip's current date, or on today at midnight when no
                // date is set.
                DateTime initDate;
                if (parentActivity.trip.getTimestamp() == null) {
                    initDate = new DateTime().withTimeAtStartOfDay();
                } else {
                    initDate = parentActivity.trip.getTimestamp();
                }

                // Joda months run from 1, the dialog expects 0-based months, hence the minus one.
                DatePickerDialog dialog = new DatePickerDialog(parentActivity, myDateListener, initDate.getYear(), initDate.getMonthOfYear() - 1, initDate.getDayOfMonth());
                DateTime minDate;
                // The earliest day is today when same-day booking is on, otherwise today plus
                // MIN_DAYS_BOOKING days, all at midnight.
                if (AmbleApp.SAME_DAY_BOOKING){
                    minDate = DateTime.now().withTimeAtStartOfDay();

                } else {
                    minDate = DateTime.now().withTimeAtStartOfDay().plusDays(AmbleApp.MIN_DAYS_BOOKING);
                }

                // The latest day is BOOKABLE_DATE_RANGE days after today, also at midnight.
                DateTime maxDate = DateTime.now().withTimeAtStartOfDay().plusDays(AmbleApp.BOOKABLE_DATE_RANGE);
                // Reloaded on every tap, so isDateSuspended in onDateSet uses the ranges current
                // when this dialog was opened.
                suspendedDates = getSuspendedDates();
                boolean availableDatesExist = true;
                if (!noDatesSuspended()) {
                    // Only a single range that holds both ends counts as a full block; ranges that
                    // together cover the window fall through to the narrowing below.
                    if (allDatesSuspended(minDate, maxDate)) {
                        availableDatesExist = false;
                    } else {
                        // Moves the lower bound forward past suspended days, stopping at maxDate.
                        minDate = getMinDate(minDate, maxDate);
                        // Uses the already moved minDate, so the backward walk never goes below
                        // the new lower bound.
                        maxDate = getMaxDate(minDate, maxDate);
                    }
                }
                // When no day can be booked the dialog is built but never shown.
                if (availableDatesExist) {
                    dialog.getDatePicker().setMinDate(minDate.getMillis());
                    dialog.getDatePicker().setMaxDate(maxDate.getMillis());
                    dialog.setTitle("");
                    dialog.show();
                } else {
                    Toast.makeText(parentActivity, parentActivity.getResources().getString(R.string.no_dates_available), Toast.LENGTH_LONG).show();
                }
            }
        });

        pickTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A time can only be set on an existing date, because the chosen hour and minute
                // are applied to the trip's timestamp.
                if (parentActivity.trip.getTimestamp() == null) {
                    Toast.makeText(parentActivity, getResources().getString(R.string.no_date), Toast.LENGTH_LONG).show();
                } else {
                    TimePickerDialog.OnTimeSetListener myTimeListener = new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            // The chosen minute is snapped to the MINUTE_INTERVAL grid before any
                            // check, and the snapped value is what gets stored.
                            int roundedMinute = Calculate.toNearest(minute, AmbleApp.MINUTE_INTERVAL);

                            // The lead-time check runs first; the message names drop-off only for
                            // DROP_OFF, so a trip with no choice yet gets the pick-up message.
                            if (!isValidTime(hourOfDay, roundedMinute)) {
                                if (parentActivity.trip.getTimeChosenFor().equals(Trip.TimeIsFor.DROP_OFF)) {
                                    Toast.makeText(parentActivity,
                                            "Drop off requires a time at least " + AmbleApp.MIN_BOOK_DROPOFF_PERIOD_HOURS + " hours from now.",
                                            Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(parentActivity,
                                            "Pick up requires a time at least " + AmbleApp.MIN_BOOK_PICKUP_PERIOD_HOURS + " hours from now.",
                                            Toast.LENGTH_LONG).show();
                                }
                            } else if (AmbleApp.RESTRICTED_BOOKING_PERIOD_START.isBefore(AmbleApp.RESTRICTED_BOOKING_PERIOD_END)) {
                                // Here the restricted period lies within one day, so a time is
                                // rejected only when it is after the start and before the end; a
                                // time equal to either bound passes.
                                if (AmbleDateTimeUtils.getHourFromStr(hourOfDay + ":" + roundedMinute).isAfter(AmbleApp.RESTRICTED_BOOKING_PERIOD_START) &&
                                        AmbleDateTimeUtils.getHourFromStr(hourOfDay + ":" + roundedMinute).isBefore(AmbleApp.RESTRICTED_BOOKING_PERIOD_END)) {
                                    Toast.makeText(parentActivity,
                                            "Cannot select a time between " + AmbleDateTimeUtils.formatTime(AmbleApp.RESTRICTED_BOOKING_PERIOD_START, getContext())
                                                    + " and " + AmbleDateTimeUtils.formatTime(AmbleApp.RESTRICTED_BOOKING_PERIOD_END, getContext()),
                                            Toast.LENGTH_LONG).show();
                                } else {
                                    // An accepted time replaces hour and minute on the trip's
                                    // date, clears seconds and milliseconds, and marks the time as
                                    // chosen.
                                    DateTime tripDate = parentActivity.trip.getTimestamp();
                                    parentActivity.trip.setTimestamp(tripDate.withTime(hourOfDay, roundedMinute, 0, 0));
                                    parentActivity.trip.setTimeSelected(true);
                                    TextView subLabel = (TextView) pickTime.findViewById(R.id.SubLabel);
                                    subLabel.setText(AmbleDateTimeUtils.formatTime(parentActivity.trip.getTimestamp(), parentActivity));
                                }
                            } else if (AmbleDateTimeUtils.getHourFromStr(hourOfDay + ":" + roundedMinute).isAfter(AmbleApp.RESTRICTED_BOOKING_PERIOD_START) ||
                                    AmbleDateTimeUtils.getHourFromStr(hourOfDay + ":" + roundedMinute).isBefore(AmbleApp.RESTRICTED_BOOKING_PERIOD_END)) {
                                // Reached when the start is not before the end, so the restricted
                                // period wraps midnight: with a start of 22:00 and an end of
                                // 06:00, 23:00 is after the start and 05:00 before the end, both
                                // rejected, while 12:00 is accepted.
                                Toast.makeText(parentActivity,
                                        "Cannot select a time between "
                                                + AmbleDateTimeUtils.formatTime(AmbleApp.RESTRICTED_BOOKING_PERIOD_START, getContext()) + " and "
                                                + AmbleDateTimeUtils.formatTime(AmbleApp.RESTRICTED_BOOKING_PERIOD_END, getContext()),
                                        Toast.LENGTH_LONG).show();
                            } else {
                                // Same acceptance steps as in the within-day branch.
                                DateTime tripDate = parentActivity.trip.getTimestamp();
                                parentActivity.trip.setTimestamp(tripDate.withTime(hourOfDay, roundedMinute, 0, 0));
                                parentActivity.trip.setTimeSelected(true);
                                TextView subLabel = (TextView) pickTime.findViewById(R.id.SubLabel);
                                subLabel.setText(AmbleDateTimeUtils.formatTime(parentActivity.trip.getTimestamp(), parentActivity));
                            }
                        }
                    };

                    // With no time chosen yet the suggestion starts from the current clock time,
                    // not from the trip's date.
                    DateTime initTime;
                    if (!parentActivity.trip.timeSelected) {
                        initTime = new DateTime();
                    } else {
                        initTime = parentActivity.trip.getTimestamp();
                    }

                    // Round minutes to the nearest interval
                    int roundedMinute = Calculate.toNearest(initTime.getMinuteOfHour() + (AmbleApp.MINUTE_INTERVAL % 60), AmbleApp.MINUTE_INTERVAL);
                    // A chosen time is shown with its own minute; a suggestion uses the rounded
                    // minute modulo 60, so 60 shows as 0.
                    int initMinute;
                    if (parentActivity.trip.timeSelected) {
                        initMinute = initTime.getMinuteOfHour();
                    } else {
                        initMinute = roundedMinute % 60;
                    }

                    // Carry into the hour of a suggestion: 1 when the rounded minute reached 60,
                    // otherwise 0. With minute 40 and an interval of 15, 55 rounds to 60, so the
                    // suggested hour moves forward by one and the minute shows 0.
                    int initHour = roundedMinute / 60;
                    if (parentActivity.trip.timeSelected) {
                        // A chosen time is shown as it is, without the carry.
                        initHour = initTime.getHourOfDay();
                    } else {
                        if (parentActivity.trip.getTimeChosenFor().equals(Trip.TimeIsFor.DROP_OFF)) {
                            // Suggests now plus the drop-off lead time and the carry, wrapped with
                            // % 24 so it stays an hour of day. At 22:00 with a 3-hour lead,
                            // (0 + 22 + 3) % 24 gives 1.
                            initHour = (initHour + initTime.getHourOfDay() + AmbleApp.MIN_BOOK_DROPOFF_PERIOD_HOURS) % 24;

                        } else {
                            // Any case other than DROP_OFF, including NOT_SELECTED, uses the
                            // pick-up lead time for the suggestion.
                            initHour = (initHour + initTime.getHourOfDay() + AmbleApp.MIN_BOOK_PICKUP_PERIOD_HOURS) % 24;
                        }
                    }

                    // The dialog follows the device's 12 or 24 hour setting.
                    CustomTimePickerDialog dialog = new CustomTimePickerDialog(parentActivity, myTimeListener, initHour,
                                                    initMinute, DateFormat.is24HourFormat(parentActivity));
                    dialog.show();

                    // When the dialog is cancelled, a stored time that no longer meets the lead
                    // rule is unmarked and the row goes back to its prompt; the timestamp itself
                    // keeps its old hour and minute.
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            DateTime timestamp = parentActivity.trip.getTimestamp();
                            if (!isValidTime(timestamp.getHourOfDay(), timestamp.getMinuteOfHour())) {
                                parentActivity.trip.setTimeSelected(false);
                                TextView subLabel = (TextView) pickTime.findViewById(R.id.SubLabel);
                                subLabel.setText(getString(R.string.select_time));
                            }
                        }
                    });
                }
            }
        });

        // Displays a List onClick
        pickupDropOff.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Needs a date, since the lead-time check below reads the trip's timestamp.
                if (parentActivity.trip.getTimestamp() == null) {
                    Toast.makeText(parentActivity, getResources().getString(R.string.no_date), Toast.LENGTH_LONG).show();
                } else {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(parentActivity);
                    // Set the dialog title
                    dialogBuilder.setCustomTitle(parentActivity.getCustomDialogTitle(getResources().getString(R.string.time_for)));
                    // set the dialog message string values in dialog
                    dialogBuilder.setItems(AmbleApp.PICKUP_DROPOFF_ARRAY, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            TextView subLabel = (TextView) pickupDropOff.findViewById(R.id.SubLabel);
                            // Turns the chosen array item into a String so it can be compared with
                            // the pick-up string resource.
                            String selected = "" + AmbleApp.PICKUP_DROPOFF_ARRAY[item];
                            subLabel.setText(selected);

                            DateTime timestamp = parentActivity.trip.getTimestamp();
                            // Pick-up is set only when the item text equals the pick_up resource
                            // exactly; any other item means drop-off.
                            parentActivity.trip.setPickUp(selected.equals(getString(R.string.pick_up)));

                            if (parentActivity.trip.isPickUp()) { // Pick up
                                // setTimeChosenFor must come before isValidTime, because
                                // isValidTime picks the lead time from this field.
                                parentActivity.trip.setTimeChosenFor(Trip.TimeIsFor.PICK_UP);
                                if (!isValidTime(timestamp.getHourOfDay(), timestamp.getMinuteOfHour())) {
                                    Toast.makeText(parentActivity,
                                            "Pick up requires a time at least " + AmbleApp.MIN_BOOK_PICKUP_PERIOD_HOURS + " hours from now.",
                                            Toast.LENGTH_LONG).show();
                                    // A time that fails the new lead rule is unmarked and the time
                                    // picker is reopened; since timeSelected is now false, it
                                    // suggests now plus the new lead time.
                                    if (parentActivity.trip.timeSelected) {
                                        parentActivity.trip.setTimeSelected(false);
                                        pickTime.callOnClick();
                                    }
                                }
                            } else { // Drop off
                                parentActivity.trip.setTimeChosenFor(Trip.TimeIsFor.DROP_OFF);
                                if (timestamp != null &&
                                        !isValidTime(timestamp.getHourOfDay(), timestamp.getMinuteOfHour())) {
                                    Toast.makeText(parentActivity,
                                            "Drop off requires a time at least " + AmbleApp.MIN_BOOK_DROPOFF_PERIOD_HOURS + " hours from now.",
                                            Toast.LENGTH_LONG).show();
                                    if (parentActivity.trip.timeSelected) {
                                        parentActivity.trip.setTimeSelected(false);
                                        pickTime.callOnClick();
                                    }
                                }
                            }
                        }
                    });// Creating the alert dialog window using the builder class
                    AlertDialog alertDialogObject = dialogBuilder.create();
                    // Showing the alert dialog on click
                    alertDialogObject.show();
                }
            }
        });


        pickDepart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Lists the favourite addresses, minus the current destination, so the departure
                // can be chosen from them.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(parentActivity);
                dialogBuilder.setCustomTitle(parentActivity.getCustomDialogTitle(getResources().getString(R.string.depart_from)));

                // Without a destination there is no address to exclude.
                if (parentActivity.trip.getTo() == null) {
                    getAvailableFavAddresses("");
                } else {
                    // An entry is left out only when its key equals the other end's printable
                    // address exactly.
                    String exclude = parentActivity.trip.getTo().getPrintableAddress();
                    getAvailableFavAddresses(exclude);
                }
                // Sorted in place before setItems, so the item index passed to the click handler
                // refers to this sorted order.
                Arrays.sort(parentActivity.favAddressesKeys);

                dialogBuilder.setItems(parentActivity.favAddressesKeys, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        TextView subLabel = (TextView) pickDepart.findViewById(R.id.SubLabel);

                        // The key array is read again at click time, so the index only matches
                        // while this array is still the one shown.
                        Address selected = parentActivity.favAddresses.get(parentActivity.favAddressesKeys[item]);
                        subLabel.setText(selected.getPrintableAddress());

                        parentActivity.trip.setFrom(selected);
                    }
                });// Creating the alert dialog window using the builder class
                AlertDialog alertDialogObject = dialogBuilder.create();
                // Showing the alert dialog on click
                alertDialogObject.show();
            }
        });

        pickTravelTo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Mirror of the departure dialog, excluding the current departure address instead.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(parentActivity);
                dialogBuilder.setCustomTitle(parentActivity.getCustomDialogTitle(getResources().getString(R.string.travel_to)));

                if (parentActivity.trip.getFrom() == null) {
                    getAvailableFavAddresses("");
                } else {
                    String exclude = parentActivity.trip.getFrom().getPrintableAddress();
                    getAvailableFavAddresses(exclude);
                }
                // Sorted for the same reason as in the departure dialog, before the keys are
                // handed to setItems.
                Arrays.sort(parentActivity.favAddressesKeys);
                dialogBuilder.setItems(parentActivity.favAddressesKeys, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        TextView subLabel = (TextView) pickTravelTo.findViewById(R.id.SubLabel);

                        // The chosen key maps back to its Address in favAddresses, which becomes
                        // the trip's destination.
                        Address selected = parentActivity.favAddresses.get(parentActivity.favAddressesKeys[item]);
                        subLabel.setText(selected.getPrintableAddress());

                        parentActivity.trip.setTo(selected);
                    }
                });// Creating the alert dialog window using the builder class
                AlertDialog alertDialogObject = dialogBuilder.create();
                // Showing the alert dialog on click
                alertDialogObject.show();
            }
        });

    }

    private boolean noDatesSuspended() {
        // True when no suspended ranges were loaded, which leaves the bookable window as it is.
        return suspendedDates.size() == 0;
    }

    /**
     * Returns true as soon as one range, widened to whole days, contains both the earliest and the
     * latest bookable day.
     */
    private boolean allDatesSuspended(DateTime minDate, DateTime maxDate) {
        boolean allSuspended = false;
        for (Pair<DateTime, DateTime> dateRange : suspendedDates) {
            // Each range spans from midnight of its first day to 23:59:59.999 of its last day, so
            // both end days count as suspended; Interval ends are exclusive.
            Interval range = new Interval(dateRange.first.withTimeAtStartOfDay(),
                                          dateRange.second.withTime(23, 59, 59, 999));
            if (range.contains(minDate) && range.contains(maxDate)) {
                allSuspended = true;
                break;
            }
        }
        return allSuspended;
    }

    private String addLeadingZero(int value) {
        // Pads single digits only: 7 gives "07", 12 stays "12".
        return value < 10 ? "0" + value : "" + value;
    }

    private boolean isDateToday(DateTime selectedDate) {
        // Spans today's midnight to the next midnight; contains is true for any instant from the
        // start up to, but not including, the end.
        Interval today = new Interval(DateTime.now().withTimeAtStartOfDay(), Days.ONE);
        return today.contains(selectedDate);
    }

    /**
     * Uses the same whole-day widening as allDatesSuspended and stops at the first range that
     * contains the date.
     */
    private boolean isDateSuspended(DateTime date) {
        boolean suspended = false;
        for (Pair<DateTime, DateTime> dateRange : suspendedDates) {
            Interval range = new Interval(dateRange.first.withTimeAtStartOfDay(),
                                          dateRange.second.withTime(23, 59, 59, 999));
            if (range.contains(date)) {
                suspended = true;
                break;
            }

        }

        return suspended;
    }

    /**
     * Parses each range's start and end strings with getDateFromStrTimeZone into pairs; the list
     * is rebuilt, not appended to, on each call.
     */
    private List<Pair<DateTime, DateTime>> getSuspendedDates() {
        List<Pair<DateTime, DateTime>> result = new ArrayList<>();
        DateTime start;
        DateTime end;
        for (SuspendedDateRange range : parentActivity.suspendedDateRanges) {
            start = AmbleDateTimeUtils.getDateFromStrTimeZone(range.getStartDate());
            end = AmbleDateTimeUtils.getDateFromStrTimeZone(range.getEndDate());
            result.add(new Pair(start, end));
        }

        return result;
    }

    /**
     * Steps back one day at a time from maxDate while that day is suspended; it stops at minDate
     * even if minDate is suspended. With maxDate on day 30 and days 28 to 30 suspended, the result
     * is day 27.
     */
    private DateTime getMaxDate(DateTime minDate, DateTime maxDate) {
        DateTime bookableDate = maxDate.withTimeAtStartOfDay();
        while (bookableDate.isAfter(minDate) && isDateSuspended(bookableDate)) {
            bookableDate = bookableDate.minusDays(1);
        }

        return bookableDate;
    }

    /**
     * Steps forward one day at a time from minDate while that day is suspended, stopping at
     * maxDate. With minDate on day 3 and days 3 and 4 suspended, the result is day 5.
     */
    private DateTime getMinDate(DateTime minDate, DateTime maxDate) {
        DateTime bookableDate = minDate.withTimeAtStartOfDay();
        while (bookableDate.isBefore(maxDate) && isDateSuspended(bookableDate)) {
            bookableDate = bookableDate.plusDays(1);
        }

        return bookableDate;
    }

    /**
     * Writes the result into parentActivity.favAddressesKeys instead of returning it; the order
     * follows the map's key iteration, which is why callers sort afterwards.
     */
    private void getAvailableFavAddresses(String excluded) {
        ArrayList<String> available = new ArrayList<>();
        for (String address : parentActivity.favAddresses.keySet()) {
            if (!address.equals(excluded)) {
                available.add(address);
            }
        }

        // A fresh array of exactly the kept size is allocated, so toArray fills it in place.
        parentActivity.favAddressesKeys = new String[available.size()];
        available.toArray(parentActivity.favAddressesKeys);
    }

    /**
     * Any time passes on a day other than today. Today, the hour must be past the current hour
     * plus the lead time, or equal to it with a minute at least the current minute. At 14:20 with
     * a 2-hour pick-up lead the limit is 16: 16:30 and 17:00 pass, 16:15 fails.
     */
    private boolean isValidTime(int hourOfDay, int roundedMinute) {
        DateTime now = DateTime.now();
        int hour = now.getHourOfDay();
        int minute = now.getMinuteOfHour();
        // Today is judged from the trip's stored date, not from the time being checked.
        boolean isSelectedDateToday = isDateToday(parentActivity.trip.getTimestamp());

        // DROP_OFF uses its own lead time; every other value uses the pick-up lead.
        int minSelectableHour;
        if (parentActivity.trip.getTimeChosenFor().equals(Trip.TimeIsFor.DROP_OFF)) {
            minSelectableHour = hour + AmbleApp.MIN_BOOK_DROPOFF_PERIOD_HOURS;
        } else {
            minSelectableHour = hour + AmbleApp.MIN_BOOK_PICKUP_PERIOD_HOURS;
        }
        // The limit is not wrapped at 24, so late in the day it can exceed 23 and then no time
        // today passes; at 23:00 with a 2-hour lead the limit is 25.
        return !isSelectedDateToday ||
                hourOfDay > minSelectableHour ||
                (hourOfDay == minSelectableHour && roundedMinute >= minute);
    }

}
