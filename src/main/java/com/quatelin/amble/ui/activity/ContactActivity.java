/*
 * Shows the contact screen: it sets up the toolbar with an up arrow and a title label, then places
 * a ContactFragment in the shared fragment container. The login token is checked again each time
 * the screen resumes.
 */
package com.quatelin.amble.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.amble.R;
import com.quatelin.amble.ui.fragment.ContactFragment;
import com.quatelin.amble.utils.AmbleLogger;
import com.quatelin.amble.utils.Jwt;

public class ContactActivity extends BaseActivityMenu {

    @BindView(R.id.ToolbarTitle)
    TextView titleTxtView;
    @BindView(R.id.Toolbar)
    Toolbar toolbar;

    /**
     * Method to start the activity and launch the relevant UI
     *
     * @param savedInstanceState Bundle with saved instances
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_frag_container);
        // Binding must come after setContentView, because the bound views exist only once the
        // layout is inflated.
        ButterKnife.bind(this);

        AmbleLogger.getInstance().log(
                AmbleLogger.logType.INFO,
                "ContactActivity",
                "onCreate",
                "Contact Activity launched");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleTxtView.setText(getString(R.string.contact));
        // The spoken description is the label text followed by the title string, so a screen
        // reader announces the screen name and then the title word.
        titleTxtView.setContentDescription(titleTxtView.getText() + " " + getString(R.string.title));

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment newFrag = ContactFragment.newInstance();
        // The fragment is added only on the first creation. After re-creation, the fragment
        // manager restores the earlier one, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(R.id.FragmentContainer, newFrag).commit();
        }
    }

    /**
     * Method for when the application resumes
     */
    @Override
    public void onResume() {
        super.onResume();
        Jwt.validTokenCheck(this);
    }

}
