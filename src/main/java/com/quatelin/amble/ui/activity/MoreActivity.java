/*
 * Hosts the More section in a single fragment container. onCreate sets up the toolbar with an up
 * button and shows the list. loadFragment swaps in the page for a chosen Option and updates the
 * toolbar title and its spoken description. currentOption records which page is showing, and
 * onBackPressed uses it: back from a detail page returns to the list, and back from the list opens
 * the landing activity.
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
import com.quatelin.amble.ui.fragment.AboutFragment;
import com.quatelin.amble.ui.fragment.ContactFragment;
import com.quatelin.amble.ui.fragment.FaqFragment;
import com.quatelin.amble.ui.fragment.MoreListFragment;
import com.quatelin.amble.ui.fragment.PolicyFragment;
import com.quatelin.amble.ui.fragment.TermsFragment;
import com.quatelin.amble.utils.ActivityLoad;
import com.quatelin.amble.utils.AmbleLogger;
import com.quatelin.amble.utils.Jwt;

public class MoreActivity extends BaseActivityMenu {

    private MoreActivity activity = this;
    /**
     * Starts at LIST to match the fragment onCreate loads; loadFragment updates it on every call.
     */
    private Option currentOption = Option.LIST;

    @BindView(R.id.Toolbar)Toolbar toolbar;
    @BindView(R.id.ToolbarTitle)TextView titleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frag_container);
        ButterKnife.bind(this);

        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "MoreActivity", "onCreate","More Activity launched");

        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above has run.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadFragment(Option.LIST);
    }

    @Override
    public void onResume(){
        super.onResume();
        Jwt.validTokenCheck(MoreActivity.this);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default finish never runs; back is handled entirely by this
        // branch.
        if(currentOption.equals(Option.LIST)){
            ActivityLoad.landingActivity(activity);
        }else{
            loadFragment(Option.LIST);
        }
    }

    /**
     * Each value maps to one fragment and one title string in loadFragment.
     */
    public enum Option {
        LIST, TERMS, FAQ, ABOUT, CONTACT, PRIVACY
    }

    public void loadFragment(Option option){
        // Set before the switch, so the default branch can override it back to LIST.
        currentOption = option;
        Fragment newFrag;
        switch (option){
            case LIST:
                titleTextView.setText(getString(R.string.landing_more));
                newFrag = MoreListFragment.newInstance();
                break;
            case PRIVACY:
                titleTextView.setText(getString(R.string.privacy_policy));
                newFrag = PolicyFragment.newInstance();
                break;
            case TERMS:
                titleTextView.setText(getString(R.string.terms_and_conditions));
                newFrag = TermsFragment.newInstance();
                break;
            case FAQ:
                titleTextView.setText(getString(R.string.faq));
                newFrag = FaqFragment.newInstance();
                break;
            case ABOUT:
                titleTextView.setText(getString(R.string.about));
                newFrag = AboutFragment.newInstance();
                break;
            case CONTACT:
                titleTextView.setText(getString(R.string.contact));
                newFrag = ContactFragment.newInstance();
                break;
            default:
                // A value without its own case falls back to the list page and resets
                // currentOption to match.
                titleTextView.setText(R.string.landing_more);
                newFrag = MoreListFragment.newInstance();
                currentOption = Option.LIST;
        }

        // Built after the switch, so it reads the title just set plus the localized title word;
        // for the list page that is the landing_more text followed by it.
        titleTextView.setContentDescription(titleTextView.getText()+" "+getString(R.string.title));

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Uses replace without a back stack, so each call swaps the container's fragment for the new
        // one.
        fragmentManager.beginTransaction().replace(R.id.FragmentContainer, newFrag).commit();
    }
}
