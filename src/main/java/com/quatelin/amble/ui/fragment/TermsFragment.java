/*
 * Shows terms and conditions fetched from the server. onCreateView inflates the layout, binds its
 * views, shows the spinner and starts an asynchronous getTerms request for the app's agency on the
 * phone platform. On success the callback fills the body with HTML from the response, or with a
 * bundled string when the list is empty. On failure it shows an error string instead. Each of
 * these paths hides the spinner, but nothing changes if the fragment is no longer added when the
 * answer arrives.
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

public class TermsFragment extends Fragment {

  @BindView(R.id.TermsBody) TextView termsBody;
  @BindView(R.id.TermsLoading) ProgressBar termsLoading;

  private Activity parentActivity;

  public static TermsFragment newInstance() {

    return new TermsFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Empties the container of any views it already holds before this fragment's layout is
    // attached; this assumes container is non-null.
    container.removeAllViews();
    View view = inflater.inflate(R.layout.fragment_terms_conditions, container, false);
    ButterKnife.bind(this, view);
    parentActivity = getActivity();
    termsLoading.setVisibility(View.VISIBLE);
    AgencyResourceApi.getTerms(parentActivity, AmbleApp.getAgency(), AmbleApp.ANDROID_PHONE, null, new AmbleCallback() {
      @Override
      public void onSuccess(Response<?> response) {
        // The screen may have been left before the answer came; a detached fragment has no
        // resources to read.
        if (!isAdded()) {
          return;
        }
        // Unchecked cast: the response body is taken to be a list of Resource.
        List<Resource> resourceList = (List<Resource>) response.body();
        if (resourceList.size() > 0) {
          // Each pass overwrites the text, so only the last resource's text stays on screen; with
          // three items the third one is shown.
          for (int i = 0; i < resourceList.size(); i++) {
            termsBody.setText(Html.fromHtml(resourceList.get(i).getText()));
            termsLoading.setVisibility(View.INVISIBLE);
          }
        } else {
          // An empty list is not treated as a failure: the terms text bundled with the app is
          // shown instead of the error message.
          termsBody.setText(Html.fromHtml(getResources().getString(R.string.terms_conditions)));
          termsLoading.setVisibility(View.INVISIBLE);
        }
      }

      @Override
      public void onFailure(int responseCode) {
        if (!isAdded()) {
          return;
        }
        termsLoading.setVisibility(View.INVISIBLE);
        termsBody.setText(R.string.unable_to_retrieve_terms);
      }
    }, UUID.randomUUID().toString());

    return view;
  }
}
