/*
 * Shows the privacy policy by hosting PolicyFragment in a shared fragment-container layout, under
 * a toolbar with an up arrow. The token check runs on every resume. Back leads to the landing
 * screen, not the previous one.
 */
package com.quatelin.amble.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.amble.R;
import com.quatelin.amble.ui.fragment.PolicyFragment;
import com.quatelin.amble.utils.ActivityLoad;
import com.quatelin.amble.utils.AmbleLogger;
import com.quatelin.amble.utils.Jwt;

public class PolicyActivity extends BaseActivityMenu {
    @BindView(R.id.Toolbar)
    Toolbar toolbar;

    @BindView(R.id.ToolbarTitle)
    TextView titleTxtView;

    private PolicyActivity activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frag_container);
        ButterKnife.bind(this);

        AmbleLogger.getInstance().log(
                AmbleLogger.logType.INFO, "PolicyActivity", "onCreate", "Policy Activity launched"
        );
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleTxtView.setText(getString(R.string.privacy_policy));
        // Appends the title word to the text so accessibility services read the toolbar text as a
        // title.
        titleTxtView.setContentDescription(titleTxtView.getText() + " " + getString(R.string.title));

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment is added on the first create only; re-creation after a configuration change
        // keeps the one that the fragment manager restores.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.FragmentContainer, PolicyFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Placed in onResume, so coming back to this screen repeats the check as well as first
        // opening it.
        Jwt.validTokenCheck(this);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never just finishes this activity; it always opens the
        // landing screen.
        ActivityLoad.landingActivity(activity);
    }

}
