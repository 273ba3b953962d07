/*
 * Requests the agency's FAQ resources through AgencyResourceApi once the view is inflated and
 * bound, and fills the bound TextView from the asynchronous answer. Success hides the progress
 * bar, then renders the HTML of a resource whose effective and lapse dates surround the current
 * time, or an under-construction message when the list is empty. Failure hides the progress bar
 * and shows a short error toast.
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

/**
 * Shows the agency's FAQ text, fetched from the server each time the view is created; works like
 * AboutFragment.
 */
public class FaqFragment extends Fragment {
    Activity parentActivity;

    @BindView(R.id.ProgressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.FaqBody)
    TextView faqBody;

    public static FaqFragment newInstance() {
        return new FaqFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // remove all cached views to avoid phantom views
        container.removeAllViews();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_faq, container, false);
        ButterKnife.bind(this, view);
        // Stored before the request, which receives it as its context.
        parentActivity = getActivity();

        AgencyResourceApi.getFAQ(parentActivity, AmbleApp.getAgency(), AmbleApp.ANDROID_PHONE, null, new AmbleCallback() {
            @Override
            public void onSuccess(Response<?> response) {
                // As in AboutFragment, an answer that comes after the screen was left is dropped.
                if (!isAdded()) {
                    return;
                }
                mProgressBar.setVisibility(View.GONE);
                List<Resource> resourceList = (List<Resource>) response.body();
                // Read once, so every resource is compared with the same moment.
                Date today = Calendar.getInstance().getTime();
                if (resourceList.size() > 0) {
                    // As in AboutFragment, the last resource in effect wins; with none in effect
                    // the body keeps its layout text.
                    for (Resource resource : resourceList) {
                        // Both tests are strict. A resource effective yesterday and lapsing
                        // tomorrow is shown, while one lapsing at or before now is skipped.
                        if (resource.getEffectiveDate().before(today) && resource.getLapseDate().after(today)) {
                            faqBody.setText(Html.fromHtml(resource.getText()));
                            // LinkMovementMethod makes links in the rendered HTML respond to taps.
                            faqBody.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                } else {
                    // Reached only when the server returns no resources at all.
                    faqBody.setText(getResources().getString(R.string.page_under_construction));
                }
            }

            @Override
            public void onFailure(int responseCode) {
                if (!isAdded()) {
                    return;
                }
                // Hidden on failure too, so the bar stops in both outcomes.
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), getResources().getString(R.string.error_retrieving_data), Toast.LENGTH_SHORT).show();
            }
        }, UUID.randomUUID().toString());
        return view;
    }
}
