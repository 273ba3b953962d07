/*
 * Booking step where the rider sets how many attendants and guests travel and which mobility type
 * each group uses. onCreateView binds the views and takes the hosting activity. It then fills the
 * rows from the trip in initViews and wires the steppers and pickers in initListeners; that order
 * matters because both read parentActivity and the bound views. Every change is written straight
 * into parentActivity.trip. Mobility choices come from the activity's mobilityTypes map, keyed by
 * the strings in mobilityTypesKeys. The two default checks share the mobilityID field, which they
 * set and the up-steppers read right after.
 */
package com.quatelin.amble.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.R;
import com.quatelin.amble.model.MobilityType;
import com.quatelin.amble.ui.activity.BookATripActivity;
import com.quatelin.amble.utils.Calculate;

import java.util.Arrays;

public class BookATripCompanionsFragment extends Fragment {

    /**
     * The hosting activity, which owns trip, mobilityTypes, mobilityTypesKeys and the row-setup
     * helpers used below.
     */
    private BookATripActivity parentActivity;

    @BindView(R.id.DateItem)
    PercentRelativeLayout attendantPicker;
    @BindView(R.id.FaqItem)
    PercentRelativeLayout mobTypePicker;
    @BindView(R.id.AboutItem)
    PercentRelativeLayout guestPicker;
    @BindView(R.id.ContactItem)
    PercentRelativeLayout guestMobType;
    @BindView(R.id.InfoItem5)
    PercentRelativeLayout blank;
    @BindView(R.id.Divider3)
    View divider3;
    @BindView(R.id.Divider4)
    View divider4;
    @BindView(R.id.Divider5)
    View divider5;

    /**
     * Key into parentActivity.mobilityTypes left by the most recent default check; the up-steppers
     * read it only right after such a check has returned true.
     */
    private String mobilityID;
    /**
     * Once true it stays true for the life of the fragment, so a later attendant check that finds
     * no matching key returns false instead of falling back to the rider's type.
     */
    boolean foundMobType = false;
    /**
     * Same latch for the guest check.
     */
    boolean foundGuestMobType = false;

    public static BookATripCompanionsFragment newInstance() {
        return new BookATripCompanionsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // remove all cached views to avoid phantom views
        container.removeAllViews();
        // inflate content view
        View view = inflater.inflate(R.layout.fragment_bookatrip_input_step, container, false);
        ButterKnife.bind(this, view);
        // The cast ties this fragment to BookATripActivity; hosting it anywhere else fails here.
        parentActivity = (BookATripActivity) getActivity();
        initViews();
        initListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Compares against the literal "None", not the R.string.none resource that initViews and
        // the down-steppers write, so the two only line up where that resource text is "None".
        parentActivity = (BookATripActivity) getActivity();
        TextView subLabelAttendantMobType = (TextView) mobTypePicker.findViewById(R.id.SubLabel);
        //if sublabel is not None, clear the "tap to edit" label
        TextView labelAttendantMobType = (TextView) mobTypePicker.findViewById(R.id.Label);
        if (!subLabelAttendantMobType.getText().equals("None")) {
            labelAttendantMobType.setText("");
        }
        TextView subLabelGuestMobType = (TextView) guestMobType.findViewById(R.id.SubLabel);
        //if sublabel is not None, clear the "tap to edit" label
        TextView labelGuestMobType = (TextView) guestMobType.findViewById(R.id.Label);
        if (!subLabelGuestMobType.getText().equals("None")) {
            labelGuestMobType.setText("");
        }
    }

    /**
     * Needs parentActivity set first. A null mobility type name is shown as R.string.none. A null
     * count is shown as 0, so that the steppers can always parse the value text as an integer.
     */
    private void initViews() {
        parentActivity.setViewWithPicker(attendantPicker, getResources().getDrawable(R.drawable.attendant_icon), getResources().getString(R.string.attendant_label));
        parentActivity.setViewWithArrow(
                mobTypePicker, getResources().getDrawable(R.drawable.attendant_mobility_type_icon), getResources().getString(R.string.attendant_mob_type), (parentActivity.trip.getAttendantMobType().getType() == null) ? getResources().getString(R.string.none) : parentActivity.trip.getAttendantMobType().getType());
        parentActivity.setViewWithPicker(guestPicker, getResources().getDrawable(R.drawable.guest_icon), getResources().getString(R.string.guests));
        parentActivity.setViewWithArrow(
                guestMobType, getResources().getDrawable(R.drawable.guest_mobility_type), getResources().getString(R.string.guest_mob_type), (parentActivity.trip.getGuestMobType().getType() == null) ? getResources().getString(R.string.none) : parentActivity.trip.getGuestMobType().getType());

        //trim the last ComponentView of some view details
        blank.findViewById(R.id.MoreArrow).setVisibility(View.INVISIBLE);
        divider5.setVisibility(View.GONE);

        // initialize views
        TextView attendantValue = (TextView) attendantPicker.findViewById(R.id.PickerValue);
        if (parentActivity.trip.getAttendantCount() == null) {
            attendantValue.setText(Integer.toString(0));
        } else {
            attendantValue.setText(Integer.toString(parentActivity.trip.getAttendantCount()));
        }
        // With guests turned off, the guest stepper row, the guest mobility row and the two
        // dividers between them are hidden, so the guest handlers below cannot be reached by
        // tapping.
        if (AmbleApp.GUESTS_ALLOWED) {
            TextView guestsValue = (TextView) guestPicker.findViewById(R.id.PickerValue);
            if (parentActivity.trip.getGuestCount() == null) {
                guestsValue.setText(Integer.toString(0));
            } else {
                guestsValue.setText(Integer.toString(parentActivity.trip.getGuestCount()));
            }
        }else{
            guestPicker.setVisibility(View.GONE);
            guestMobType.setVisibility(View.GONE);
            divider3.setVisibility(View.GONE);
            divider4.setVisibility(View.GONE);
        }
    }

    private void initListeners() {
        // initialize listeners
        attendantPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        guestPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // initialize data and push to view objects
        final ImageView attendantDown = (ImageView) attendantPicker.findViewById(R.id.PickerDown);
        final ImageView attendantUp = (ImageView) attendantPicker.findViewById(R.id.PickerUp);
        final TextView attendantValue = (TextView) attendantPicker.findViewById(R.id.PickerValue);
        final ImageView guestsDown = (ImageView) guestPicker.findViewById(R.id.PickerDown);
        final ImageView guestsUp = (ImageView) guestPicker.findViewById(R.id.PickerUp);
        final TextView guestsValue = (TextView) guestPicker.findViewById(R.id.PickerValue);

        // Content descriptions let screen readers announce each stepper arrow.
        attendantUp.setContentDescription(getString(R.string.attendant_picker_up));
        attendantDown.setContentDescription(getString(R.string.attendant_picker_down));
        guestsUp.setContentDescription(getString(R.string.guest_picker_up));
        guestsDown.setContentDescription(getString(R.string.guest_picker_down));

        // Steps the attendant count down. The decremented number goes to Calculate.inRange with
        // picker_min and MAX_ATTENDANTS, and its result is shown. A result of 0 is stored as a
        // null count, which also resets the attendant mobility type to a new MobilityType and
        // shows R.string.none.
        attendantDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parsing holds because this text is only written with Integer.toString, starting
                // from initViews.
                int value = Integer.parseInt((String) attendantValue.getText());
                int valueInRange =
                        Calculate.inRange(
                                getResources().getInteger(R.integer.picker_min),
                                AmbleApp.MAX_ATTENDANTS,
                                --value);

                final TextView subLabelAttendantMobType = (TextView) mobTypePicker.findViewById(R.id.SubLabel);
                final TextView labelAttendantMobType = (TextView) mobTypePicker.findViewById(R.id.Label);

                attendantValue.setText(Integer.toString(valueInRange));
                if (valueInRange == 0) {
                    parentActivity.trip.setAttendantCount(null);
                }
                else {
                    parentActivity.trip.setAttendantCount(valueInRange);
                }
                if(parentActivity.trip.getAttendantCount() == null){
                    parentActivity.trip.setAttendantMobType(new MobilityType());
                    subLabelAttendantMobType.setText(getResources().getString(R.string.none));
                }
                // checks the unclamped value
                if (value == 0) {
                    labelAttendantMobType.setText(getResources().getString(R.string.attendant_mob_type));
                }



            }
        });

        // Steps the attendant count up through Calculate.inRange with the same bounds, then picks
        // a mobility type for the attendants before storing the count.
        attendantUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int value = Integer.parseInt((String) attendantValue.getText());
                value =
                        Calculate.inRange(
                                getResources().getInteger(R.integer.picker_min),
                                AmbleApp.MAX_ATTENDANTS,
                                ++value);


                final TextView subLabelAttendantMobType = (TextView) mobTypePicker.findViewById(R.id.SubLabel);
                final TextView labelAttendantMobType = (TextView) mobTypePicker.findViewById(R.id.Label);

                // The check runs only when value is above 0, and it must run before mobilityID is
                // read, since it sets that field. It returns true whenever mobilityTypesKeys is
                // non-null, so the else branch is taken for a value of 0 or a null key array.
                if(value > 0 && checkAttendantMobTypesForDefault()){
                    subLabelAttendantMobType.setText(parentActivity.mobilityTypes.get(mobilityID).getType());
                    parentActivity.trip.setAttendantMobType(parentActivity.mobilityTypes.get(mobilityID));
                    labelAttendantMobType.setText("");
                }else{
                    // Both the guest and the attendant type take the first key. Which key that is
                    // depends on order: the mobility dialogs sort mobilityTypesKeys in place on
                    // the activity, so after one has opened it is the alphabetically first key.
                    parentActivity.trip.setGuestMobType(parentActivity.mobilityTypes.get(parentActivity.mobilityTypesKeys[0]));
                    parentActivity.trip.setAttendantMobType(parentActivity.mobilityTypes.get(parentActivity.mobilityTypesKeys[0]));
                    subLabelAttendantMobType.setText(parentActivity.mobilityTypesKeys[0]);
                    labelAttendantMobType.setText("");
                }
                attendantValue.setText(Integer.toString(value));
                // Unlike attendantDown, a result of 0 here is stored as 0, not null.
                parentActivity.trip.setAttendantCount(value);


            }
        });


        // Checks in order: a null attendant count shows one toast, disabled editing shows another,
        // and only otherwise does the list dialog open.
        mobTypePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parentActivity.trip.getAttendantCount() == null) {
                    Toast.makeText(parentActivity, getResources().getString(R.string.no_attendant), Toast.LENGTH_LONG).show();
                } else if (!AmbleApp.MODIFY_ATTENDANT_MOB_TYPE) {
                    Toast.makeText(parentActivity, getResources().getString(R.string.mobility_selection_disabled), Toast.LENGTH_LONG).show();
                } else {
                    // Use the Builder class for convenient dialog construction
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(parentActivity);
                    dialogBuilder.setCustomTitle(parentActivity.getCustomDialogTitle(getResources().getString(R.string.attendant_mob_type)));

                    // Sort array
                    Arrays.sort(parentActivity.mobilityTypesKeys);
                    // The index handed to the item handler points into the same array that was
                    // just sorted, so mobilityTypesKeys[item] is the row that was tapped.
                    dialogBuilder.setItems(parentActivity.mobilityTypesKeys, new DialogInterface.OnClickListener()

                    {
                        public void onClick (DialogInterface dialog,int item){

                            final TextView subLabelAttendantMobType = (TextView) mobTypePicker.findViewById(R.id.SubLabel);
                            //if sublabel is not None, clear the "tap to edit" label
                            final TextView labelAttendantMobType = (TextView) mobTypePicker.findViewById(R.id.Label);
                            MobilityType selected = parentActivity.mobilityTypes.get(parentActivity.mobilityTypesKeys[item]);
                            subLabelAttendantMobType.setText(selected.getType());
                            parentActivity.trip.setAttendantMobType(selected);
                            // Picking the entry whose type is "None" leaves the prompt label as it
                            // was.
                            if (!selected.getType().equals("None")) {
                                labelAttendantMobType.setText("");
                            }
                        }
                    }


                    );

                    // Create the AlertDialog object and show it
                    AlertDialog alertDialogObject = dialogBuilder.create();
                    alertDialogObject.show();
                }
            }
        });

        // Same steps as attendantDown, with MAX_GUESTS as the upper bound and the guest count and
        // guest mobility row as targets; a result of 0 clears the count to null and resets the
        // guest type.
        guestsDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = Integer.parseInt((String) guestsValue.getText());
                int valueInRange =
                        Calculate.inRange(
                                getResources().getInteger(R.integer.picker_min),
                                AmbleApp.MAX_GUESTS,
                                --value);

                final TextView subLabelGuestMobType = (TextView) guestMobType.findViewById(R.id.SubLabel);
                final TextView labelGuestMobType = (TextView) guestMobType.findViewById(R.id.Label);

                guestsValue.setText(Integer.toString(valueInRange));
                if (valueInRange == 0) {
                    parentActivity.trip.setGuestCount(null);
                }
                else {
                    parentActivity.trip.setGuestCount(valueInRange);
                }
                if(parentActivity.trip.getGuestCount() == null){
                    parentActivity.trip.setGuestMobType(new MobilityType());
                    subLabelGuestMobType.setText(getResources().getString(R.string.none));
                }
                // checks the unclamped value
                if (value == 0) {
                    labelGuestMobType.setText(getResources().getString(R.string.guest_mob_type));
                }



            }
        });

        // Steps the guest count up, picks a guest mobility type and stores the count, including a
        // result of 0.
        guestsUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TextView subLabelGuestMobType = (TextView) guestMobType.findViewById(R.id.SubLabel);
                final TextView labelGuestMobType = (TextView) guestMobType.findViewById(R.id.Label);

                Integer value = Integer.parseInt((String) guestsValue.getText());
                Integer valueInRange;
                // At the maximum attendant count, the guest bound is the smaller of MAX_GUESTS and
                // MAX_NUMBER_PEOPLE - 1 - MAX_ATTENDANTS. For example, with MAX_NUMBER_PEOPLE 5,
                // MAX_ATTENDANTS 2 and MAX_GUESTS 3, the bound is min(3, 2) = 2.
                if (parentActivity.trip.getAttendantCount() == AmbleApp.MAX_ATTENDANTS) {
                    valueInRange =
                            Calculate.inRange(
                                    getResources().getInteger(R.integer.picker_min),
                                    Math.min(AmbleApp.MAX_GUESTS, AmbleApp.MAX_NUMBER_PEOPLE - 1 - AmbleApp.MAX_ATTENDANTS),
                                    ++value);
                } else {
                    valueInRange =
                            Calculate.inRange(
                                    getResources().getInteger(R.integer.picker_min),
                                    AmbleApp.MAX_GUESTS,
                                    ++value);
                }
                // checkGuestMobTypesForDefault sets mobilityID before the next line reads it. When
                // it returns false, only the guest type falls back to the first key, and the
                // attendant type is left as it is.
                if(valueInRange != null && checkGuestMobTypesForDefault()){
                    subLabelGuestMobType.setText(parentActivity.mobilityTypes.get(mobilityID).getType());
                    parentActivity.trip.setGuestMobType(parentActivity.mobilityTypes.get(mobilityID));
                    labelGuestMobType.setText("");
                }else{
                    parentActivity.trip.setGuestMobType(parentActivity.mobilityTypes.get(parentActivity.mobilityTypesKeys[0]));
                    subLabelGuestMobType.setText(parentActivity.mobilityTypesKeys[0]);
                    labelGuestMobType.setText("");
                }
                guestsValue.setText(Integer.toString(valueInRange));
                parentActivity.trip.setGuestCount(valueInRange);

            }
        });

        // Mirrors the attendant mobility picker, gated on the guest count and on
        // MODIFY_GUEST_MOB_TYPE.
        guestMobType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parentActivity.trip.getGuestCount() == null) {
                    Toast.makeText(parentActivity, getResources().getString(R.string.no_guest), Toast.LENGTH_LONG).show();
                } else if (!AmbleApp.MODIFY_GUEST_MOB_TYPE) {
                    Toast.makeText(parentActivity, getResources().getString(R.string.mobility_selection_disabled), Toast.LENGTH_LONG).show();
                } else {
                    // Use the Builder class for convenient dialog construction
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(parentActivity);
                    dialogBuilder.setCustomTitle(parentActivity.getCustomDialogTitle(getResources().getString(R.string.guest_mob_type)));

                    // Sort array
                    Arrays.sort(parentActivity.mobilityTypesKeys);
                    dialogBuilder.setItems(parentActivity.mobilityTypesKeys, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {

                            final TextView subLabelGuestMobType = (TextView) guestMobType.findViewById(R.id.SubLabel);
                            //if sublabel is not None, clear the "tap to edit" label
                            final TextView labelGuestMobType = (TextView) guestMobType.findViewById(R.id.Label);
                            MobilityType selected = parentActivity.mobilityTypes.get(parentActivity.mobilityTypesKeys[item]);
                            subLabelGuestMobType.setText(selected.getType());
                            parentActivity.trip.setGuestMobType(selected);
                            if (!selected.getType().equals("None")) {
                                labelGuestMobType.setText("");
                            }
                        }
                    });

                    // Create the AlertDialog object and show it
                    AlertDialog alertDialogObject = dialogBuilder.create();
                    alertDialogObject.show();
                }
            }
        });
    }

    /**
     * Looks for a key that equals DEFAULT_ATTENDANT_MOB_TYPE once every character other than
     * letters, spaces and slashes is removed, and stores the raw key in mobilityID. For example,
     * "Walker (2)" is compared as "Walker " with its trailing space. It returns false only when
     * mobilityTypesKeys is null, or when no key matches after foundMobType has already been set.
     */
    private boolean checkAttendantMobTypesForDefault(){
        boolean result = true;
        String[] typeKeys = parentActivity.mobilityTypesKeys;
        String regex = "[^a-zA-Z /]";

        if (typeKeys != null) {
            for (int i = 0; i < typeKeys.length; i++) {
                String cleansedTypeKey = typeKeys[i].replaceAll(regex, "");

                if (AmbleApp.DEFAULT_ATTENDANT_MOB_TYPE.equals(cleansedTypeKey)){
                    foundMobType = true;
                    mobilityID = typeKeys[i];
                    return result;
                }
            }

            if(!foundMobType){
                // Without a match, the caller looks up the rider's own mobility type in
                // mobilityTypes.
                mobilityID = parentActivity.trip.getRiderMobType();
                return result;
            }
        }
        return false;
    }

    /**
     * Same search against DEFAULT_GUEST_MOB_TYPE, latched by foundGuestMobType and writing the
     * same mobilityID field as the attendant check.
     */
    private boolean checkGuestMobTypesForDefault(){
        boolean result = true;
        String[] typeKeys = parentActivity.mobilityTypesKeys;
        String regex = "[^a-zA-Z /]";

        if (typeKeys != null) {
            for (int i = 0; i < typeKeys.length; i++) {
                String cleansedTypeKey = typeKeys[i].replaceAll(regex, "");

                if (AmbleApp.DEFAULT_GUEST_MOB_TYPE.equals(cleansedTypeKey)){
                    foundGuestMobType = true;
                    mobilityID = typeKeys[i];
                    return result;
                }
            }

            if(!foundGuestMobType){
                mobilityID = parentActivity.trip.getRiderMobType();
                return result;
            }
        }
        return false;
    }
}
