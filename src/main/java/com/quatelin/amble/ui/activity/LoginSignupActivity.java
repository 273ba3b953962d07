/*
 * Shows the login and sign-up screen. onCreate binds the views and builds a pager with one page
 * per title in the tab string array, and the tabs also drive the toolbar title. Each onResume
 * checks the token, then fetches the agency's booking business rules behind a non-cancelable
 * progress dialog, then picks the logo for the current agency. A successful fetch stores the rules
 * on AmbleApp. A failed one shows a toast and returns the user to agency selection. Click handlers
 * switch to the second page, open password recovery, or reset the stored agency and open agency
 * selection.
 */
package com.quatelin.amble.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.R;
import com.quatelin.amble.api.AmbleCallback;
import com.quatelin.amble.api.call.BusinessRulesApi;
import com.quatelin.amble.model.BusinessRules;
import com.quatelin.amble.ui.adapter.LoginSignupPagerAdapter;
import com.quatelin.amble.ui.widget.dialog.AmbleProgressDialog;
import com.quatelin.amble.ui.widget.tab.SlidingTabLayout;
import com.quatelin.amble.ui.widget.tab.SlidingTabStrip;
import com.quatelin.amble.utils.ActivityLoad;
import com.quatelin.amble.utils.AmbleLogger;
import com.quatelin.amble.utils.Jwt;
import com.quatelin.amble.utils.PreferencesHelper;

import java.util.List;
import java.util.UUID;

import retrofit2.Response;

public class LoginSignupActivity extends AppCompatActivity {

    @BindView(R.id.Toolbar) Toolbar toolbar;
    @BindView(R.id.ToolbarTitle) TextView titleTxtView;
    @BindView(R.id.Logo)ImageView logo;
    @BindView(R.id.Tabs)SlidingTabLayout tabs;
    @BindView(R.id.LoginSignupPager)ViewPager viewPager;

    /**
     * Kept so the anonymous callback in onResume can pass the activity to ActivityLoad, since
     * inside the callback this means the callback object.
     */
    Activity activity = this;

    /**
     * Holds the dialog from the latest onResume only; each callback uses its own local copy
     * instead.
     */
    private AmbleProgressDialog dialog;


    /**
     * Passed to each progress dialog as the number of calls it waits on. onResume makes one
     * business rules request, and each of its callbacks reports once through callReturned, so the
     * two match.
     */
    public final int BUSINESS_RULES_API_CALLS_COUNT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_signup);
        // Binding must come after setContentView, because the views are looked up in that layout.
        // It must come before initTabs, which uses tabs, viewPager and titleTxtView.
        ButterKnife.bind(this);

        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "LoginSignupActivity","onCreate", "Login Signup Activity launched");

        initTabs();
    }


    @Override
    public void onResume(){
        super.onResume();
        // Runs on every resume, ahead of the rules request.
        Jwt.validTokenCheck(LoginSignupActivity.this);

        //Retrieve business rules for agency. The callbacks release the dialog made here, even if a
        //later resume has made another.
        final AmbleProgressDialog dialog = this.dialog = new AmbleProgressDialog(LoginSignupActivity.this, BUSINESS_RULES_API_CALLS_COUNT);
        dialog.setMessage("Retrieving Settings");
        dialog.setCancelable(false);
        dialog.show();

        // Requests rules for the agency AmbleApp holds at this moment; the last argument is a
        // fresh random UUID for each call.
        BusinessRulesApi.getBusinessRules(LoginSignupActivity.this, "booking", AmbleApp.getAgency(), 99, "rule", new AmbleCallback() {
            @Override
            public void onSuccess(Response<?> response) {
                // The callback receives Response<?>, so it is cast to the list type this request
                // returns before the body is stored app-wide on AmbleApp.
                Response<List<BusinessRules>> rules = (Response<List<BusinessRules>>) response;
                AmbleApp.setBusinessRules(rules.body());
                dialog.callReturned();
            }

            @Override
            public void onFailure(int responseCode) {
                Toast.makeText(getApplicationContext(), "Problem retrieving business rules", Toast.LENGTH_LONG).show();
                dialog.callReturned();
                // On failure the user goes back to agency selection, through the activity field
                // rather than the callback.
                ActivityLoad.selectAgencyActivity(activity);
            }
        }, UUID.randomUUID().toString());

        //set proper logo after onCreate is complete
        switch (AmbleApp.getAgency()){
            // The logo is chosen on every resume rather than once, so an agency change made while
            // paused still shows. Each case sets both the drawable and the content description
            // read by accessibility services.
            case "fl_pcpt":
                logo.setImageDrawable(getResources().getDrawable(R.drawable.logo_blue_pcpt));
                logo.setContentDescription("Pasco County logo");
                break;
            case "fl_coasl":
                logo.setImageDrawable(getResources().getDrawable(R.drawable.logo_blue_coasl));
                logo.setContentDescription("Community Transit logo");
                break;
            case "on_london":
                logo.setImageDrawable(getResources().getDrawable(R.drawable.logo_london));
                logo.setContentDescription("London Transit");
                break;
            case "on_oakville":
                logo.setImageDrawable(getResources().getDrawable(R.drawable.logo_blue_oakville));
                logo.setContentDescription("Oakville transit");
                break;
            case "ct_gnhtd":
                logo.setImageDrawable(getResources().getDrawable(R.drawable.logo_gnhtd));
                logo.setContentDescription("Greater New Haven Transit");
                break;
            case "al_max":
                logo.setImageDrawable(getResources().getDrawable(R.drawable.logo_max));
                logo.setContentDescription("Alabama MAX");
                break;
            case "co_amblicab":
                logo.setImageDrawable(getResources().getDrawable(R.drawable.logo_amblicab));
                logo.setContentDescription("Amblicab");
                break;
            case "mb_winnipeg":
                logo.setImageDrawable(getResources().getDrawable(R.drawable.logo_winnipeg));
                logo.setContentDescription("Winnipeg");
                break;
            case "ia_hirta":
                logo.setImageDrawable(getResources().getDrawable(R.drawable.logo_hirta));
                logo.setContentDescription("HIRTA");
                break;
            case "va_grtc":
                logo.setImageDrawable(getResources().getDrawable(R.drawable.logo_grtc));
                logo.setContentDescription("GRTC");
                break;
            // Any agency code without its own case gets the default Amble logo and description.
            default:
                logo.setImageDrawable(getResources().getDrawable(R.drawable.logo_blue));
                logo.setContentDescription("Amble logo");
                break;
        }
    }

    public void initTabs(){
        // Gives one tab and one page per entry of this array; the adapter receives both the count
        // and the titles.
        final String[] titles = getResources().getStringArray(R.array.login_signup_tabs);

        //Create pager adapter and set it to viewPager
        LoginSignupPagerAdapter mPagerAdapter = new LoginSignupPagerAdapter(getSupportFragmentManager(), titles.length, titles);
        viewPager.setAdapter(mPagerAdapter);

        //Set up tabs
        tabs.setDistributeEvenly(true);
        // Tab text colours are set separately, in the page listener below.
        tabs.setCustomTabColorizer(getTabColorizer());
        //changes the Title to tab
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires during every scroll, not just when a page is selected, so the title
                // follows the position as the user drags. Here position is the leftmost page in
                // view.
                titleTxtView.setText(titles[position].toString());
                titleTxtView.setContentDescription(titleTxtView.getText()+" "+getString(R.string.title));

                //Mark the selected tab text black and the other, non selected tab grey
                SlidingTabStrip strip = (SlidingTabStrip) tabs.getChildAt(0);
                TextView selectedTv = (TextView) strip.getChildAt(position);
                selectedTv.setTextColor(getResources().getColor(R.color.blackText));
                // (position+1)%2 picks the other tab: position 0 gives 1, and position 1 gives 0.
                // This relies on there being exactly two tabs.
                TextView unselectedTv = (TextView) strip.getChildAt((position+1)%2);
                unselectedTv.setTextColor(getResources().getColor(R.color.slateGrey));
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Links the tabs to the pager once the adapter, colorizer and listener are all in place.
        tabs.setViewPager(viewPager);
    }

    /**
     * The View parameter fits the layout onClick signature. This moves the pager to the second
     * page, index 1.
     */
    public void switchTabToCreate(View view){
        viewPager.setCurrentItem(1);
    }

    /**
     * Also a layout onClick handler; it only hands off to ActivityLoad.
     */
    public void loadForgotPassword(View view){
        ActivityLoad.forgotPasswordActivity(LoginSignupActivity.this);
    }

    public void selectAgency(View view){
        // Overwrites the saved agency preference before agency selection opens.
        PreferencesHelper.write(getString(R.string.agency_key), "");
        ActivityLoad.selectAgencyActivity(LoginSignupActivity.this);
    }

    /**
     * Every tab gets the same cerise indicator, whatever its position.
     */
    public SlidingTabLayout.TabColorizer getTabColorizer(){
        return new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.cerise);
            }
        };
    }
}
