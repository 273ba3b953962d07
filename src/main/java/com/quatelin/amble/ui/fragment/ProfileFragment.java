/*
 * Shows the signed-in rider's profile. It first labels each ProfileItemView row, then fetches
 * rider details through RmxsApi and fills the rows from the response. A non-cancelable
 * AmbleProgressDialog covers the request, and each callback reports back to it through
 * callReturned. The request uses the JWT stored for the activity and the rmid read from that
 * token. The edit-password button opens the change-password screen through ActivityLoad.
 */
package com.quatelin.amble.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.R;
import com.quatelin.amble.api.AmbleCallback;
import com.quatelin.amble.api.call.RmxsApi;
import com.quatelin.amble.model.RiderDetails;
import com.quatelin.amble.ui.views.ProfileItemView;
import com.quatelin.amble.ui.widget.dialog.AmbleProgressDialog;
import com.quatelin.amble.utils.ActivityLoad;
import com.quatelin.amble.utils.Jwt;

import java.util.UUID;

import retrofit2.Response;

public class ProfileFragment extends Fragment {
    /**
     * Host activity and progress dialog, both set in getProfileInfo and used by its request
     * callbacks.
     */
    private Activity activity;
    private AmbleProgressDialog dialog;

    @BindView(R.id.CustomerId) TextView custIdTxtView;
    @BindView(R.id.ProfileName) ProfileItemView nameContainer;
    @BindView(R.id.ProfileAddress) ProfileItemView addressContainer;
    @BindView(R.id.ProfileTelephone) ProfileItemView teleContainer;
    @BindView(R.id.ProfileCellphone) ProfileItemView cellContainer;
    @BindView(R.id.ProfileEmail) ProfileItemView emailContainer;
    @BindView(R.id.ProfileMobAccPassword) ProfileItemView mobAccPassContainer;
    @BindView(R.id.ProfileItemButton) TextView editPasswordButton;




    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    // Number of API calls the progress dialog waits for
    private static final int PROFILE_API_CALLS_COUNT = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears any views already in the container before the profile layout is inflated into it;
        // the container must not be null here.
        container.removeAllViews();
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);

        // Labels are set before the request starts, so the rows show their titles while the values
        // load.
        initProfileItems();
        getProfileInfo();
        initOnClickListeners();

        return view;
    }

    private void initOnClickListeners() {
        editPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //launch password change activity
                ActivityLoad.changePasswordActivity(getContext());
            }
        });

    }

    private void initProfileItems() {
        nameContainer.setLabel(getString(R.string.name));
        addressContainer.setLabel(getString(R.string.address));
        teleContainer.setLabel(getString(R.string.telephone));
        cellContainer.setLabel(getString(R.string.cellphone));
        emailContainer.setLabel(getString(R.string.email));
        mobAccPassContainer.setLabel(getString(R.string.mobility_account_password));
        // Only the password row shows its ProfileItemImg icon; the other rows keep the layout's
        // default.
        mobAccPassContainer.findViewById(R.id.ProfileItemImg).setVisibility(View.VISIBLE);
    }


    private void getProfileInfo(){
        activity = getActivity();
        // The dialog is created for PROFILE_API_CALLS_COUNT returns, and each callback below calls
        // callReturned exactly once, which matches the single request made here.
        dialog = new AmbleProgressDialog(activity, PROFILE_API_CALLS_COUNT);
        dialog.setMessage("Retrieving Rider Profile");
        dialog.setCancelable(false);
        dialog.show();

        // The token is checked before it is read. The same jwt then supplies the rmid sent with
        // the request; a token the check cleared has none, and the request fails.
        Jwt.validTokenCheck(activity);
        String jwt = Jwt.getToken(activity);
        Integer rmid = Jwt.getRmid(jwt);

        RmxsApi.getRiderDetails(activity, jwt, rmid, new AmbleCallback() {
            @Override
            public void onSuccess(Response<?> response) {
                RiderDetails resp = (RiderDetails)response.body();

                // The customer id line joins the localized label and the id with one space, for
                // example the label followed by a space and then the id.
                custIdTxtView.setText(String.format("%s %s", getString(R.string.customer_id), resp.getInternalCustomerId()));
                nameContainer.setValue(resp.getFullname());
                addressContainer.setValue(resp.getFullAddress());
                teleContainer.setValue(resp.getHomephone());
                cellContainer.setValue(resp.getCellphone());
                cellContainer.setValue(resp.getCellphone());
                // The email comes from AmbleApp rather than from the response; an empty stored
                // value shows the text "Email not set" instead.
                emailContainer.setValue(AmbleApp.getEmail().equals("") ? "Email not set" :  AmbleApp.getEmail());
                // The password row gets the reminder string, styled in caps and cerise, and its
                // value view is then set to GONE, so no value text appears in that row.
                mobAccPassContainer.setValue(getString(R.string.reminder));
                ((TextView)mobAccPassContainer.findViewById(R.id.Value)).setAllCaps(true);
                ((TextView)mobAccPassContainer.findViewById(R.id.Value)).setTextColor(getResources().getColor(R.color.cerise));
                mobAccPassContainer.findViewById(R.id.Value).setVisibility(View.GONE);

                dialog.callReturned();
            }
            @Override
            public void onFailure(int responseCode) {
                // A failed request leaves the rows with labels only, but it still reports back to
                // the dialog.
                dialog.callReturned();
            }
        }, UUID.randomUUID().toString());
    }

}
