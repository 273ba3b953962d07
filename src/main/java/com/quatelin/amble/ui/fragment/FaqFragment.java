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
import com.quatelin.amble.api.ApiClient;
import com.quatelin.amble.api.service.AgencyResourceService;
import com.quatelin.amble.model.Resource;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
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
        View view = inflater.inflate(R.layout.fragment_faq, container, false);
        ButterKnife.bind(this, view);
        parentActivity = getActivity();

        // AgencyResourceApi has no FAQ call, so the service is called directly; as in
        // AgencyResourceApi only status 200 counts as success.
        ApiClient.setApiClient(parentActivity);
        AgencyResourceService service = ApiClient.getClient().create(AgencyResourceService.class);
        service.getFAQ(AmbleApp.getAgency(), "androidPhone", null).enqueue(new Callback<List<Resource>>() {
            @Override
            public void onResponse(Call<List<Resource>> call, Response<List<Resource>> response) {
                if (response.code() != 200) {
                    onFailure(call, null);
                    return;
                }
                mProgressBar.setVisibility(View.GONE);
                List<Resource> resourceList = response.body();
                Date today = Calendar.getInstance().getTime();
                if (resourceList.size() > 0) {
                    // As in AboutFragment, the last resource in effect wins; with none in effect
                    // the body keeps its layout text.
                    for (Resource resource : resourceList) {
                        if (resource.getEffectiveDate().before(today) && resource.getLapseDate().after(today)) {
                            faqBody.setText(Html.fromHtml(resource.getText()));
                            faqBody.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                } else {
                    faqBody.setText(getResources().getString(R.string.page_under_construction));
                }
            }

            @Override
            public void onFailure(Call<List<Resource>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), getResources().getString(R.string.error_retrieving_data), Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }
}
