/*
 * Signs a rider in by email and password. onCreateView binds the form, sets the submit listener
 * and pre-fills the email remembered from an earlier login. parentActivity is taken during that
 * pre-fill and again in onResume, and the click handler and callback use it for toasts,
 * preferences and navigation. A submit that passes the local checks shows a non-cancelable
 * progress dialog and calls AuthApi.authenticate for the current agency; the callback stores the
 * returned token and opens either the landing screen or the email validation screen.
 */
package com.quatelin.amble.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.R;
import com.quatelin.amble.api.AmbleCallback;
import com.quatelin.amble.api.call.AuthApi;
import com.quatelin.amble.model.RiderAuthResponse;
import com.quatelin.amble.ui.activity.ValidateEmailActivity;
import com.quatelin.amble.ui.widget.dialog.AmbleProgressDialog;
import com.quatelin.amble.utils.ActivityLoad;
import com.quatelin.amble.utils.Jwt;
import com.quatelin.amble.utils.Validate;

import java.util.UUID;

import retrofit2.Response;

public class LoginFragment extends Fragment {

    // Number of network calls the progress dialog waits for:
    private static final int AUTH_SVC_API_CALLS_COUNT = 1;

    @BindView(R.id.LoginEmail)
    EditText emailInput;
    @BindView(R.id.LoginPassword)
    EditText passwordInput;
    @BindView(R.id.LoginSubmit)
    Button loginSubmitBtn;
    @BindView(R.id.RemeberMe)
    CheckBox rememberMe;

    /**
     * Created anew on each submit that passes the checks; both callback branches report to it
     * through callReturned.
     */
    private AmbleProgressDialog dialog;

    /**
     * Set in getStoredEmail and refreshed in onResume; the click handler and auth callback use it
     * as their context.
     */
    private Activity parentActivity;

    public LoginFragment() {
    }

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);
        initButtonListener();
        getStoredEmail();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.parentActivity = this.getActivity();
    }

    /**
     * Functions to set the listeners for the login page buttons
     */
    private void initButtonListener() {
        loginSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String email = LoginFragment.this.emailInput.getText().toString();
                String password = LoginFragment.this.passwordInput.getText().toString();
                // Checks run in order and stop at the first failure: empty email or password, then
                // email format, then the password rule; only input that passes all three reaches
                // the network.
                if (email.isEmpty() || password.isEmpty()) {
                    Toast.makeText(parentActivity, parentActivity.getResources().getString(R.string.form_missing_details), Toast.LENGTH_LONG).show();
                } else if (!Validate.isEmail(email)) {
                    Toast.makeText(parentActivity, parentActivity.getResources().getString(R.string.form_valid_email), Toast.LENGTH_LONG).show();
                } else if (!Validate.isValidPassword(password)) {
                    Toast.makeText(parentActivity, parentActivity.getResources().getString(R.string.form_valid_password), Toast.LENGTH_LONG).show();
                } else {

                    // If rememberMe is selected store the username
                    if (rememberMe.isChecked()) {
                        // When the box is unchecked nothing is written, so an email stored earlier
                        // stays and still pre-fills the form.
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(parentActivity);
                        prefs.edit().putString(getString(R.string.rem_me_key), email).apply();
                    }
                    // The dialog is built to count AUTH_SVC_API_CALLS_COUNT returns, which is one,
                    // and the user cannot dismiss it; each callback branch below calls
                    // callReturned once, matching that count.
                    dialog = new AmbleProgressDialog(parentActivity, AUTH_SVC_API_CALLS_COUNT);
                    dialog.setMessage("Authenticating Rider credentials.");
                    dialog.setCancelable(false);
                    dialog.show();

                    // The agency is read once here and sent with the credentials.
                    final String agency = AmbleApp.getAgency();

                    // Authenticate the user's credentials:
                    final AmbleCallback cbAuth = new AmbleCallback() {
                        @Override
                        public void onSuccess(Response<?> result) {
                            // This unchecked cast relies on the authenticate call returning a
                            // RiderAuthResponse body.
                            Response<RiderAuthResponse> response = (Response<RiderAuthResponse>) result;
                            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(parentActivity);
                            // The token is saved under jwt_key before any navigation.
                            prefs.edit().putString(getString(R.string.jwt_key), response.body().getJwt()).apply();

                            Toast.makeText(parentActivity, parentActivity.getResources().getString(R.string.login_success), Toast.LENGTH_SHORT).show();
                            AmbleApp.setEmail(email);
                            LoginFragment.this.dialog.callReturned();

                            // For locally created emails, check validation
                            final String jwt = response.body().getJwt();
                            // A token that reports a validated email leads to the landing screen;
                            // otherwise the email is also stored under the plain "email" key,
                            // ValidateEmailActivity is started and the hosting activity is
                            // finished.
                            if (Jwt.isEmailValidated(jwt)) {
                                ActivityLoad.landingActivity(parentActivity);
                            } else {
                                Toast.makeText(parentActivity, "Email validation required.", Toast.LENGTH_LONG).show();
                                prefs.edit().putString("email", email).apply();
                                Intent i = new Intent(parentActivity, ValidateEmailActivity.class);
                                parentActivity.startActivity(i);
                                parentActivity.finish();
                            }
                        }

                        @Override
                        public void onFailure(int responseCode) {
                            // Every failure code gives the same login-failed message.
                            Toast.makeText(parentActivity, parentActivity.getResources().getString(R.string.login_failed), Toast.LENGTH_LONG).show();
                            LoginFragment.this.dialog.callReturned();
                        }
                    };

                    // Each submit gets a fresh random request id.
                    String requestId = UUID.randomUUID().toString();
                    AuthApi.authenticate(parentActivity, agency, email, password, cbAuth, requestId);

                }
            }
        });
    }

    /**
     * Function that loads the stored email address into the view
     */
    private void getStoredEmail() {
        parentActivity = this.getActivity();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(parentActivity);
        String storedEmail = prefs.getString(getString(R.string.rem_me_key), "");
        // The empty-string default means no email is remembered; only a non-empty stored value is
        // put into the email field.
        if (!storedEmail.equals("")) {
            String uname = prefs.getString(getString(R.string.rem_me_key), "");
            emailInput.setText(uname);
        }
    }
}
