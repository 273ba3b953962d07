/*
 * Loads the agency's privacy policy for the Android phone platform and shows it as HTML in a text
 * view, with a progress bar visible while the request is pending. A non-empty list of resources
 * fills the view with text from the server, an empty list falls back to the policy text bundled in
 * string resources, and a failure shows an error message. The request starts in onCreateView, so
 * it is sent again whenever the view is recreated.
 */
package com.quatelin.amble.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.R;
import com.quatelin.amble.api.AmbleCallback;
import com.quatelin.amble.api.call.AgencyResourceApi;
import com.quatelin.amble.model.Resource;

import java.util.List;
import java.util.UUID;

import retrofit2.Response;

public class PolicyFragment extends Fragment {

    private Activity parentActivity;


    @BindView(R.id.PrivacyPolicy) TextView privacyPolicyTxtView;
    @BindView(R.id.PolicyLoadingBar) ProgressBar privacyProgressBar;


    public static PolicyFragment newInstance() {
        return new PolicyFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears whatever the container already holds before this layout goes into it; the
        // container must not be null here.
        container.removeAllViews();
        View view = inflater.inflate(R.layout.fragment_privacy_policy, container, false);
        ButterKnife.bind(this, view);
        parentActivity = getActivity();
        privacyProgressBar.setVisibility(View.VISIBLE);
        // The agency comes from AmbleApp at request time, and each call sends a new random UUID
        // string as its last argument.
        AgencyResourceApi.getPolicy(parentActivity, AmbleApp.getAgency(), AmbleApp.ANDROID_PHONE, null,

                new AmbleCallback() {
                    @Override
                    public void onSuccess(Response<?> response) {
                        // The screen may have been left before the answer came; a detached
                        // fragment has no resources to read.
                        if (!isAdded()) {
                            return;
                        }
                        List<Resource> resourceList = (List<Resource>) response.body();
                        if(resourceList.size() > 0) {
                            // Each resource overwrites the text set by the one before it, so only
                            // the last resource's HTML stays shown; with two resources, the second
                            // one's text is what appears.
                            for (int i = 0; i < resourceList.size(); i++) {
                                privacyPolicyTxtView.setText(Html.fromHtml(resourceList.get(i).getText()));
                                privacyProgressBar.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            // A successful but empty answer shows the bundled policy rather than
                            // an error.
                            privacyPolicyTxtView.setText(Html.fromHtml(getResources().getString(R.string.policy_text)));
                            privacyProgressBar.setVisibility(View.INVISIBLE);
                        }
                    }
                    @Override
                    public void onFailure(int responseCode) {
                        if (!isAdded()) {
                            return;
                        }
                        privacyProgressBar.setVisibility(View.INVISIBLE);
                        privacyPolicyTxtView.setText(R.string.unable_to_retrieve_privacy);
                    }
                }, UUID.randomUUID().toString());
        return view;
    }


}
