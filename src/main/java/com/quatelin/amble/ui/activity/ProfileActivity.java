/*
 * Shows the rider's profile by hosting ProfileFragment in the shared fragment-container layout
 * under a titled toolbar. The token is checked on every resume, and back always goes to the
 * landing screen.
 */
package com.quatelin.amble.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.amble.R;
import com.quatelin.amble.ui.fragment.ProfileFragment;
import com.quatelin.amble.utils.ActivityLoad;
import com.quatelin.amble.utils.AmbleLogger;
import com.quatelin.amble.utils.Jwt;

public class ProfileActivity extends BaseActivityMenu {
    @BindView(R.id.Toolbar)
    Toolbar toolbar;

    @BindView(R.id.ToolbarTitle)
    TextView titleTxtView;

    private ProfileActivity activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frag_container);
        ButterKnife.bind(this);

        AmbleLogger.getInstance().log(
                AmbleLogger.logType.INFO, "Profile Activity", "onCreate", "Profile Activity launched"
        );
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleTxtView.setText(getString(R.string.profile));
        titleTxtView.setContentDescription(titleTxtView.getText() + " " + getString(R.string.title));

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Only on first create; after re-creation the fragment manager restores the existing
        // ProfileFragment, and adding again would stack a second one.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.FragmentContainer, ProfileFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Reassigns the same instance the field initializer already holds, then runs the token
        // check with it.
        activity = this;
        Jwt.validTokenCheck(activity);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back opens the landing screen instead of returning to the
        // previous one.
        ActivityLoad.landingActivity(activity);
    }

}
