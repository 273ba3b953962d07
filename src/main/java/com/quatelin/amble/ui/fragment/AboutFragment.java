/*
 * Shows the agency's About text. When the view is created it asks for the About resources for the
 * phone platform. On an answer it writes, into the bound text view, the HTML of the resource whose
 * effective and lapse dates fall on either side of the current moment. An empty answer shows the
 * under-construction string, and a failed request shows a short toast; both callbacks return early
 * once the fragment is detached.
 */
package com.quatelin.amble.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.R;
import com.quatelin.amble.api.AmbleCallback;
import com.quatelin.amble.api.call.AgencyResourceApi;
import com.quatelin.amble.model.Resource;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import retrofit2.Response;

public class AboutFragment extends Fragment {
    /**
     * Taken from getActivity() in onCreateView and passed as the context of the request.
     */
    Activity parentActivity;

    @BindView(R.id.ProgressBar)
    ProgressBar mProgressBar;
    
    @BindView(R.id.AboutBody)
    TextView aboutBody;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // remove all cached views to avoid phantom views
        container.removeAllViews();
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        ButterKnife.bind(this, view);
        parentActivity = getActivity();

        // Each request passes a fresh random UUID string as its last argument.
        AgencyResourceApi.getAbout(parentActivity, AmbleApp.getAgency(), AmbleApp.ANDROID_PHONE, null, new AmbleCallback() {
            @Override
            public void onSuccess(Response<?> response) {
                // The screen may have been left before the answer came; a detached fragment has
                // no resources to read.
                if (!isAdded()) {
                    return;
                }
                List<Resource> resourceList = (List<Resource>) response.body();
                Calendar cal = Calendar.getInstance();
                Date today = cal.getTime();

                // An empty list shows the under-construction string, while a non-empty list with
                // no active resource leaves the text view with its layout text.
                if (resourceList.size() > 0) {
                    for (int i = 0; i < resourceList.size(); i++) {
                        // Both bounds are strict, so a resource taking effect or lapsing exactly
                        // now is skipped. The loop does not stop at a match, so with two active
                        // resources the later one in the list is the one shown.
                        if (resourceList.get(i).getEffectiveDate().before(today) &&
                        resourceList.get(i).getLapseDate().after(today)) {
                            aboutBody.setText(Html.fromHtml(resourceList.get(i).getText()));
                            // LinkMovementMethod makes the links in the rendered HTML tappable.
                            aboutBody.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                }
                else {
                    aboutBody.setText(getResources().getString(R.string.page_under_construction));
                }

            }

            @Override
            public void onFailure(int responseCode) {
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getContext(), getResources().getString(R.string.unable_to_retrieve_about), Toast.LENGTH_SHORT).show();
            }
        }, UUID.randomUUID().toString());
        return view;
    }
}
