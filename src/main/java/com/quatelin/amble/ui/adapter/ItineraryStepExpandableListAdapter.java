/*
 * Presents a list of journey steps as a single expandable group. The group header shows the pickup
 * time of the first step plus up to four step indicator icons, and each child row is one step with
 * its instruction, times and locations. getGroupView and getChildView both read steps through
 * getChild, so the list given at construction is the only data source, and it must hold at least
 * one step before the header is drawn. Child rows are rebuilt on every call and shaded by
 * position.
 */
package com.quatelin.amble.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.quatelin.amble.R;
import com.quatelin.amble.model.JourneyStep;
import com.quatelin.amble.ui.views.TripItineraryView;
import com.quatelin.amble.utils.AmbleDateTimeUtils;

import java.util.List;

import org.joda.time.DateTime;

/**
 * This item adapts journey steps to be used in the itemized list of each itinerary step
 */
public class ItineraryStepExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Used for inflating layouts, resolving strings and colors, and constructing child views.
     */
    private Activity activity;
    /**
     * Held by reference as passed in; its size is the child count and each index is one child row.
     */
    private List<JourneyStep> journeySteps;

    public ItineraryStepExpandableListAdapter(Activity activity, List<JourneyStep> journeySteps) {
        this.activity = activity;
        this.journeySteps = journeySteps;

    }

    @Override
    public int getGroupCount() {
        // Every step sits under this one group, so the child accessors ignore groupPosition.
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return journeySteps.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The group carries no data object of its own; the header text is built from the first
        // step in getGroupView.
        return "";
    }

    @Override
    public JourneyStep getChild(int groupPosition, int childPosition) {
        // groupPosition is ignored because there is only one group; childPosition indexes the step
        // list directly.
        return journeySteps.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they do not stay tied to a step when the list changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View cView;
        // Inflates the header layout only when there is no recycled view to reuse.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            cView = layoutInflater.inflate(R.layout.trip_itinerary_list_group, null);
        } else {
            cView = convertView;
        }
        // Reads the first step for the pickup time, so the step list must not be empty here.
        JourneyStep step = getChild(groupPosition, 0);

        // The depart time is a UTC timestamp string, parsed to a DateTime before formatTime
        // renders it with the activity as context.
        DateTime departDate = AmbleDateTimeUtils.getDateFromTimestampUtcStr(step.getDepartTime());


        TextView textView = (TextView) cView.findViewById(R.id.StartTime);

        String pickUpLabel = activity.getString(R.string.pick_up) + " " + AmbleDateTimeUtils.formatTime(departDate, activity);

        textView.setText(pickUpLabel);

        // The layout has four indicator icons, and fewer than four steps hides the surplus ones.
        // For example, two steps hide icons 3 and 4, while four or more steps leave all four
        // visible.
        int numOfSteps = getChildrenCount(0);

        if(numOfSteps < 4) {
            switch (numOfSteps) {
                case 1:
                    cView.findViewById(R.id.IndicatorIcon2).setVisibility(View.GONE);
                    cView.findViewById(R.id.IndicatorIcon3).setVisibility(View.GONE);
                    cView.findViewById(R.id.IndicatorIcon4).setVisibility(View.GONE);
                    break;
                case 2:
                    cView.findViewById(R.id.IndicatorIcon3).setVisibility(View.GONE);
                    cView.findViewById(R.id.IndicatorIcon4).setVisibility(View.GONE);
                    break;
                case 3:
                    cView.findViewById(R.id.IndicatorIcon4).setVisibility(View.GONE);
                    break;
            }
        }

        return cView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        JourneyStep step = getChild(groupPosition, childPosition);

        // A new TripItineraryView is built on every call and convertView is never reused, so the
        // visibility and background set for one position never carry into another row.
        View itineraryView = new TripItineraryView(activity);

        // Grab the views for the step
        TextView instruction = (TextView) itineraryView.findViewById(R.id.TripItineraryItemInstruction);
        TextView startTime = (TextView) itineraryView.findViewById(R.id.TripItineraryItemStartTime);
        TextView endTime = (TextView) itineraryView.findViewById(R.id.TripItineraryItemEndTime);
        TextView startLocation = (TextView) itineraryView.findViewById(R.id.TripItineraryItemStartLocation);
        TextView endLocation = (TextView) itineraryView.findViewById(R.id.TripItineraryItemEndLocation);

        //actual strings to set
        String travelMode;

        // A step without a travel mode is treated as paratransit, which also keeps a null string
        // from reaching the switch statements below.
        if(step.getTravelMode() != null) {
            travelMode = step.getTravelMode();

        } else {
            travelMode = "PARA";
        }

        String instructions = step.getInstructions();
        // An empty instruction is replaced by a fixed message about waiting for the paratransit
        // vehicle.
        if(instructions.equals("")) {
            instructions = "Wait for Paratransit vehicle.";
        }
        // These stay empty when the travel mode is none of WALKING, TRANSIT or PARA, since neither
        // switch has a default.
        String startTimeStr = "";
        String startLocStr = "";
        String endTimeStr = "";
        String endLocStr = "";

        Resources res = activity.getResources();

        //if the trip is scheduled and has depart and arrival times
        if(step.getDepartTime() != null && step.getArrivalTime() != null) {
            // Both depart and arrival times are present, so each mode labels its start and end
            // with a formatted clock time. For example, a WALKING step reads the depart_at text
            // followed by the time and a colon.
            DateTime startDate = AmbleDateTimeUtils.getDateFromTimestampUtcStr(step.getDepartTime());
            DateTime endDate = AmbleDateTimeUtils.getDateFromTimestampUtcStr(step.getArrivalTime());

            switch(travelMode) {
                case "WALKING":
                    startTimeStr = String.format("%s %s :", res.getString(R.string.depart_at), AmbleDateTimeUtils.formatTime(startDate, activity));
                    startLocStr = String.format("%s %s", res.getString(R.string.from), step.getPickup().getDisplay());
                    endTimeStr = String.format("%s %s :", res.getString(R.string.arrive_at), AmbleDateTimeUtils.formatTime(endDate, activity));
                    endLocStr = String.format("%s %s", res.getString(R.string.at), step.getDropoff().getDisplay());
                    break;
                case "TRANSIT":
                    startTimeStr =  String.format("%s %s :", res.getString(R.string.leaving_at), AmbleDateTimeUtils.formatTime(startDate, activity));
                    startLocStr = String.format("%s %s", res.getString(R.string.from), step.getPickup().getDisplay());
                    endTimeStr =  String.format("%s %s :", res.getString(R.string.arriving_at), AmbleDateTimeUtils.formatTime(endDate, activity));
                    endLocStr = String.format("%s %s", res.getString(R.string.at), step.getDropoff().getDisplay());
                    break;
                case "PARA":
                    String startString = AmbleDateTimeUtils.formatTime(startDate, activity);
                    String endString = AmbleDateTimeUtils.formatTime(endDate, activity);

                    // If formatTime yields an empty string, the plain pick_up label is used
                    // instead of pick_up_at, so no time slot is announced. The drop-off label is
                    // chosen the same way.
                    String pickUpLabel = startString.equals("")?  res.getString(R.string.pick_up): res.getString(R.string.pick_up_at);

                    String dropOffLabel = endString.equals("")? res.getString(R.string.drop_off): res.getString(R.string.drop_off_at);

                    startTimeStr =  String.format("%s %s :", pickUpLabel, startString );
                    startLocStr = String.format("%s %s", res.getString(R.string.from), step.getPickup().getDisplay());
                    endTimeStr =  String.format("%s %s :", dropOffLabel, endString);
                    endLocStr = String.format("%s %s", res.getString(R.string.at), step.getDropoff().getDisplay());
                    break;
            }
        //else trip is unscheduled
        } else {
            // Without both times the labels carry no clock time and only the mode decides the
            // wording; the from and at location lines match the scheduled branch.
            switch(travelMode) {
                case "WALKING":
                    startTimeStr = String.format("%s :", res.getString(R.string.walk_from));
                    startLocStr = String.format("%s %s", res.getString(R.string.from), step.getPickup().getDisplay());
                    endTimeStr =  String.format("%s :", res.getString(R.string.walk_to));
                    endLocStr = String.format("%s %s", res.getString(R.string.at), step.getDropoff().getDisplay());
                    break;
                case "TRANSIT":
                    startTimeStr =  String.format("%s :", res.getString(R.string.leaving));
                    startLocStr = String.format("%s %s", res.getString(R.string.from), step.getPickup().getDisplay());
                    endTimeStr =  String.format("%s :", res.getString(R.string.arriving));
                    endLocStr = String.format("%s %s", res.getString(R.string.at), step.getDropoff().getDisplay());
                    break;
                case "PARA":
                    startTimeStr =  String.format("%s :", res.getString(R.string.pick_up));
                    startLocStr = String.format("%s %s", res.getString(R.string.from), step.getPickup().getDisplay());
                    endTimeStr =  String.format("%s :", res.getString(R.string.drop_off));
                    endLocStr = String.format("%s %s", res.getString(R.string.at), step.getDropoff().getDisplay());
                    break;
            }
        }

        instruction.setText(instructions);
        startTime.setText(startTimeStr);
        startLocation.setText(startLocStr);
        endTime.setText(endTimeStr);
        endLocation.setText(endLocStr);

        //if it's the first element in the list hide the image with the indicator
        if(childPosition ==0) {
            // INVISIBLE rather than GONE keeps the icon's space, so the first row stays aligned
            // with the rows that show an indicator.
            itineraryView.findViewById(R.id.IndicatorIcon).setVisibility(View.INVISIBLE);
        }


        // Even positions get itineraryListShade and odd positions itineraryListShadeLight. For
        // example, rows 0, 2 and 4 share one color, so adjacent steps alternate.
        if(childPosition % 2  == 0) {
            itineraryView.setBackgroundColor(activity.getResources().getColor(R.color.itineraryListShade));

        } else {
            itineraryView.setBackgroundColor(activity.getResources().getColor(R.color.itineraryListShadeLight));

        }

        return itineraryView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report themselves as selectable, so the list can deliver selection and clicks
        // on individual steps.
        return true;
    }
}
