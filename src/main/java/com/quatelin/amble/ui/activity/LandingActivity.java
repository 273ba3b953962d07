/*
 * Runs the home menu screen, which has six menu tiles, each a layout with an icon and a label,
 * plus one main button. It also brands the toolbar icon by agency key and requests booking
 * business rules from the server. The main button and the tile listeners are wired only in the
 * success callback of that request, through setLandingLayout, so the flow is onCreate or onResume,
 * then the request, then the callback. All tiles share one pressed look: every touch-down resets
 * all tiles through initButtonViews before highlighting one, and touch-up resets them again. Two
 * AmbleApp flags decide whether the booking and trip-viewing tiles act and how they look.
 */
package com.quatelin.amble.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.R;
import com.quatelin.amble.api.AmbleCallback;
import com.quatelin.amble.api.call.BusinessRulesApi;
import com.quatelin.amble.model.BusinessRules;
import com.quatelin.amble.utils.ActivityLoad;
import com.quatelin.amble.utils.AmbleLogger;
import com.quatelin.amble.utils.Jwt;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Response;

public class LandingActivity extends BaseActivityMenu {

    /**
     * These three values are the results, rule category and ordering arguments of the
     * business-rules request made in setBusinessRules.
     */
    private static final Integer RESULTS = 99;
    private static final String BOOKING_RULES = "booking";
    private static final String ORDER_RULE = "rule";

    /**
     * These are filled by ButterKnife.bind in onCreate and are null until then, so no method below
     * may run before binding.
     */
    @BindView(R.id.ToolbarTitle)            TextView                titleTxtView;
    @BindView(R.id.ToolbarTitleIcon)        ImageView               titleIcon;
    @BindView(R.id.Toolbar)                 Toolbar                 toolbar;
    @BindView(R.id.BookATripMenuItem)       PercentRelativeLayout   bookATripBtn;
    @BindView(R.id.MyTripsMenuItem)         PercentRelativeLayout   myTripsBtn;
    @BindView(R.id.MyAccountMenuItem)       PercentRelativeLayout   myAccountBtn;
    @BindView(R.id.NextTripMenuItem)        PercentRelativeLayout   nextTripBtn;
    @BindView(R.id.ContactMenuItem)         PercentRelativeLayout   contactBtn;
    @BindView(R.id.MoreMenuItem)            PercentRelativeLayout   moreBtn;
    @BindView(R.id.BookATripMenuItemIcon)   ImageView               bookATripIcon;
    @BindView(R.id.MyTripsMenuItemIcon)     ImageView               myTripsIcon;
    @BindView(R.id.MyAccountMenuItemIcon)   ImageView               myAccountIcon;
    @BindView(R.id.NextTripMenuItemIcon)    ImageView               nextTripIcon;
    @BindView(R.id.ContactMenuItemIcon)     ImageView               contactIcon;
    @BindView(R.id.MoreMenuItemIcon)        ImageView               moreIcon;
    @BindView(R.id.BookATripMenuItemLabel)  TextView                bookATripLabel;
    @BindView(R.id.MyTripsMenuItemLabel)    TextView                myTripsLabel;
    @BindView(R.id.MyAccountMenuItemLabel)  TextView                myAccountLabel;
    @BindView(R.id.NextTripMenuItemLabel)   TextView                nextTripLabel;
    @BindView(R.id.ContactMenuItemLabel)    TextView                contactLabel;
    @BindView(R.id.MoreMenuItemLabel)       TextView                moreLabel;
    @BindView(R.id.LandingScreenBtn)        Button                  submitBtn;

    /**
     * Anonymous listeners and callbacks use this field because a bare this inside them would refer
     * to the listener or callback, not the activity.
     */
    private LandingActivity activity = this;
    /**
     * This list and allMenuLabels are filled once in onCreate. initButtonViews only resets views
     * held here, so a new tile must be added to both lists or it keeps its pressed colours.
     */
    private List<PercentRelativeLayout> allMenuBtns = new ArrayList<>();
    private List<TextView> allMenuLabels = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is started first so that failures in the rest of the setup are reported.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_landing);
        // Binding must follow setContentView, because the bound views only exist once the layout
        // has been inflated.
        ButterKnife.bind(this);

        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "LandingActivity", "onCreate", "Landing Activity launched");

        // Both lists must be filled before setBusinessRules, because its success callback reaches
        // initButtonViews, which iterates over them.
        populateMenuBtnsList();
        populateMenuLabelsList();
        setLabelsAllCaps();
        setBusinessRules();


        // Unknown agency keys fall to the generic logo in the default case. Several keys clear the
        // drawable but still set an accessibility description.
        switch (AmbleApp.getAgency()) {
            case "fl_pcpt":
                titleIcon.setImageDrawable(getResources().getDrawable(R.drawable.logo_white_pcpt));
                titleIcon.setContentDescription("Pasco County logo navigation bar");
                break;
            case "fl_coasl":
                titleIcon.setImageDrawable(getResources().getDrawable(R.drawable.logo_white_coasl));
                titleIcon.setContentDescription("Community Transit logo navigation bar");
                break;
            case "on_london":
                titleIcon.setImageDrawable(null);
                titleIcon.setContentDescription("London transit navigation bar");
                break;
            case "on_oakville":
                titleIcon.setImageDrawable(null);
                titleIcon.setContentDescription("Oakville transit navigation bar");
                break;
            case "ct_gnhtd":
                titleIcon.setImageDrawable(null);
                titleIcon.setContentDescription("Greater New Haven transit navigation bar");
                break;
            case "al_max":
                titleIcon.setImageDrawable(null);
                titleIcon.setContentDescription("Alabama MAX transit navigation bar");
                break;
            case "au_drt":
                titleIcon.setImageDrawable(null);
                titleIcon.setContentDescription("Trans link navigation bar");
                break;
            case "co_amblicab":
                titleIcon.setImageDrawable(null);
                titleIcon.setContentDescription("Amblicab transit navigation bar");
                break;
            default:
                titleIcon.setImageDrawable(getResources().getDrawable(R.drawable.logo_white));
                titleIcon.setContentDescription("Amble logo navigation bar");
                break;
        }

        // The icon is shown in every case, including the ones whose drawable was set to null.
        titleIcon.setVisibility(View.VISIBLE);


        setSupportActionBar(toolbar);
    }

    /**
     * Only the success callback of setBusinessRules calls this method. If the rules request fails,
     * the main button and tiles get no listeners from this class.
     */
    public void setLandingLayout(){

        // With booking allowed, the main button opens booking. Otherwise it takes over the My
        // Trips action and look.
        if(AmbleApp.ALLOW_TRIP_BOOKING) {
            submitBtn.setOnClickListener(getBookATripBtnListener());
            submitBtn.setBackgroundResource(R.drawable.book_a_trip_button);
            submitBtn.setContentDescription(getResources().getString(R.string.book_a_trip));
        } else {
            submitBtn.setOnClickListener(getMyTripsBtnListener());
            submitBtn.setBackgroundResource(R.drawable.my_trips_button);
            submitBtn.setContentDescription(getResources().getString(R.string.my_trips));
        }
        // The tiles are reset to their default look before their listeners are attached.
        initButtonViews();
        initListeners();
    }

    /**
     * Runs from both onCreate and onResume. Each call passes a fresh random UUID as its final
     * argument, so no two requests share an identifier.
     */
    public void setBusinessRules() {

        BusinessRulesApi.getBusinessRules(activity, BOOKING_RULES, AmbleApp.getAgency(), RESULTS, ORDER_RULE, new AmbleCallback() {
            @Override
            public void onSuccess(Response<?> response) {
                // Unchecked cast: it assumes the response body for this call is a list of
                // BusinessRules.
                Response<List<BusinessRules>> rules = (Response<List<BusinessRules>>) response;

                // The rules are stored through AmbleApp before the layout is wired.
                AmbleApp.setBusinessRules(rules.body());

                setLandingLayout();
            }

            @Override
            public void onFailure(int responseCode) {
                // On failure the layout is not wired, and the saved JWT preference is overwritten.
                // apply() writes it asynchronously.
                Toast.makeText(getApplicationContext(), "Problem retrieving business rules", Toast.LENGTH_LONG)
                        .show();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                prefs.edit().putString(activity.getString(R.string.jwt_key), "").apply();

            }

        }, UUID.randomUUID().toString());
    }

    /**
     * The token check runs before the rules request, and the rules are fetched again every time
     * the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();

        Jwt.validTokenCheck(this);
        setBusinessRules();
    }

    /**
     * The order matches populateMenuLabelsList, so position i in each list belongs to the same
     * tile.
     */
    private void populateMenuBtnsList() {
        allMenuBtns.add(bookATripBtn);
        allMenuBtns.add(myTripsBtn);
        allMenuBtns.add(myAccountBtn);
        allMenuBtns.add(nextTripBtn);
        allMenuBtns.add(contactBtn);
        allMenuBtns.add(moreBtn);
    }

    private void populateMenuLabelsList() {
        allMenuLabels.add(bookATripLabel);
        allMenuLabels.add(myTripsLabel);
        allMenuLabels.add(myAccountLabel);
        allMenuLabels.add(nextTripLabel);
        allMenuLabels.add(contactLabel);
        allMenuLabels.add(moreLabel);
    }

    /**
     * The labels show in capitals whatever case their string resources use.
     */
    private void setLabelsAllCaps() {
        for (TextView view : allMenuLabels) {
            view.setAllCaps(true);
        }
    }

    /**
     * Each tile gets a click listener that navigates and a touch listener that draws the pressed
     * look. The touch listeners return false, so taps still reach the click listeners.
     */
    private void initListeners() {
        bookATripBtn.setOnClickListener(getBookATripBtnListener());
        myTripsBtn.setOnClickListener(getMyTripsBtnListener());
        myAccountBtn.setOnClickListener(getMyAccountBtnListener());
        nextTripBtn.setOnClickListener(getNextTripBtnListener());
        contactBtn.setOnClickListener(getContactBtnListener());
        moreBtn.setOnClickListener(getMoreBtnListener());

        bookATripBtn.setOnTouchListener(getBookATripBtnTouchListener());
        myTripsBtn.setOnTouchListener(getMyTripsBtnTouchListener());
        myAccountBtn.setOnTouchListener(getMyAccountBtnTouchListener());
        nextTripBtn.setOnTouchListener(getNextTripBtnTouchListener());
        contactBtn.setOnTouchListener(getContactBtnTouchListener());
        moreBtn.setOnTouchListener(getMoreBtnTouchListener());
    }

    /**
     * The flag is checked again at click time, so when booking is off a tap on the tile does
     * nothing.
     */
    private View.OnClickListener getBookATripBtnListener() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AmbleApp.ALLOW_TRIP_BOOKING){
                    ActivityLoad.bookATripActivity(activity);
                }
            }
        };

    }


    /**
     * On press, initButtonViews first clears any earlier highlight, then this tile turns white on
     * blue. On release, all tiles return to the default look.
     */
    private View.OnTouchListener getBookATripBtnTouchListener() {

        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        // When booking is off there is no highlight, so the tile keeps the look
                        // that initButtonViews gives a disabled booking tile.
                        if (AmbleApp.ALLOW_TRIP_BOOKING) {
                            initButtonViews();
                            bookATripLabel.setTextColor(getResources().getColor(R.color.white));
                            bookATripIcon.setBackgroundResource(R.drawable.book_trip_icon_white);
                            bookATripBtn.setBackgroundColor(getResources().getColor(R.color.oceanBlue));
                        }
                        break;

                    case MotionEvent.ACTION_UP:

                        initButtonViews();
                        break;

                }

                // Returning false leaves the event unconsumed, so the view's own handling still
                // runs and fires the click listener.
                return false;

            }
        };

    }




    /**
     * When trip viewing is disabled, a tap shows a short toast instead of opening the trips
     * screen. setLandingLayout also gives this listener to the main button when booking is off.
     */
    private View.OnClickListener getMyTripsBtnListener() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AmbleApp.VIEW_TRIP_DISABLE) {
                    ActivityLoad.viewTripsActivity(activity);
                } else {
                    Toast.makeText(LandingActivity.this, "Trip viewing is disabled", Toast.LENGTH_SHORT).show();
                }
            }
        };

    }


    private View.OnTouchListener getMyTripsBtnTouchListener() {

        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        // A disabled My Trips tile gets no pressed highlight, matching its click,
                        // which does not navigate.
                        if (!AmbleApp.VIEW_TRIP_DISABLE) {
                            initButtonViews();
                            myTripsLabel.setTextColor(getResources().getColor(R.color.white));
                            myTripsIcon.setBackgroundResource(R.drawable.my_trips_icon_white);
                            myTripsBtn.setBackgroundColor(getResources().getColor(R.color.oceanBlue));
                        }
                        break;

                    case MotionEvent.ACTION_UP:

                        initButtonViews();
                        break;

                }

                return false;

            }
        };

    }


    /**
     * This tile has no flag check and always opens the profile screen.
     */
    private View.OnClickListener getMyAccountBtnListener() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLoad.profileActivity(activity);
            }
        };

    }


    private View.OnTouchListener getMyAccountBtnTouchListener() {

        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {

                    // Unlike the booking and trips tiles, this tile always highlights on press.
                    case MotionEvent.ACTION_DOWN:

                        initButtonViews();
                        myAccountLabel.setTextColor(getResources().getColor(R.color.white));
                        myAccountIcon.setBackgroundResource(R.drawable.my_account_white);
                        myAccountBtn.setBackgroundColor(getResources().getColor(R.color.oceanBlue));
                        break;

                    case MotionEvent.ACTION_UP:

                        initButtonViews();
                        break;

                }

                return false;

            }
        };

    }


    /**
     * This tile always opens the next-trip screen.
     */
    private View.OnClickListener getNextTripBtnListener() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLoad.nextTripActivity(activity);
            }
        };

    }


    private View.OnTouchListener getNextTripBtnTouchListener() {

        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        initButtonViews();
                        nextTripLabel.setTextColor(getResources().getColor(R.color.white));
                        nextTripIcon.setBackgroundResource(R.drawable.next_trip_icon_white);
                        nextTripBtn.setBackgroundColor(getResources().getColor(R.color.oceanBlue));
                        break;

                    case MotionEvent.ACTION_UP:

                        initButtonViews();
                        break;

                }

                return false;

            }
        };

    }


    /**
     * This tile always opens the contact screen.
     */
    private View.OnClickListener getContactBtnListener() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLoad.contactActivity(activity);
            }
        };

    }


    private View.OnTouchListener getContactBtnTouchListener() {

        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        initButtonViews();
                        contactLabel.setTextColor(getResources().getColor(R.color.white));
                        contactIcon.setBackgroundResource(R.drawable.contact_icon_white);
                        contactBtn.setBackgroundColor(getResources().getColor(R.color.oceanBlue));
                        break;

                    case MotionEvent.ACTION_UP:

                        initButtonViews();
                        break;

                }

                return false;

            }
        };

    }


    /**
     * This tile always opens the more screen.
     */
    private View.OnClickListener getMoreBtnListener() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLoad.moreActivity(activity);
            }
        };

    }


    private View.OnTouchListener getMoreBtnTouchListener() {

        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        initButtonViews();
                        moreLabel.setTextColor(getResources().getColor(R.color.white));
                        moreIcon.setBackgroundResource(R.drawable.more_icon_white);
                        moreBtn.setBackgroundColor(getResources().getColor(R.color.oceanBlue));
                        break;

                    case MotionEvent.ACTION_UP:

                        initButtonViews();
                        break;

                }

                return false;

            }
        };

    }


    /**
     * Puts every tile back in its unpressed look. The pressed look changes the label colour, the
     * tile background and the icon, so each of these is reset here.
     */
    private void initButtonViews() {

        // Every tile, the booking one included, gets the border drawable first.
        for (PercentRelativeLayout btn : allMenuBtns) {
            btn.setBackground(getResources().getDrawable(R.drawable.landing_menu_border));
        }

        for (TextView textView : allMenuLabels) {
            textView.setTextColor(getResources().getColor(R.color.darkText));
        }

        // This branch runs after the border loop, so when booking is off, check_and_view replaces
        // the border just set on the booking tile. The icon and label hidden here are never made
        // visible again anywhere in this class.
        if (AmbleApp.ALLOW_TRIP_BOOKING) {
            bookATripIcon.setBackgroundResource(R.drawable.book_trip_icon_dark);
        } else {
            bookATripIcon.setVisibility(View.GONE);
            bookATripLabel.setVisibility(View.GONE);
            bookATripBtn.setBackgroundResource(R.drawable.check_and_view);
        }
        // The dark icons replace the white ones set on touch-down.
        myTripsIcon.setBackgroundResource(R.drawable.my_trips_icon_dark);
        myAccountIcon.setBackgroundResource(R.drawable.my_account_icon_dark);
        nextTripIcon.setBackgroundResource(R.drawable.next_trip_icon_dark);
        contactIcon.setBackgroundResource(R.drawable.contact_icon_dark);
        moreIcon.setBackgroundResource(R.drawable.more_icon_dark);

    }


}
