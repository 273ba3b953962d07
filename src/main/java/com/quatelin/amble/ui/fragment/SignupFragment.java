package com.quatelin.amble.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.R;
import com.quatelin.amble.api.AmbleCallback;
import com.quatelin.amble.api.call.AgencyResourceApi;
import com.quatelin.amble.api.call.AuthApi;
import com.quatelin.amble.api.call.BusinessRulesApi;
import com.quatelin.amble.model.BusinessRules;
import com.quatelin.amble.model.Resource;
import com.quatelin.amble.model.RiderAuthResponse;
import com.quatelin.amble.ui.activity.ValidateEmailActivity;
import com.quatelin.amble.ui.widget.dialog.AmbleProgressDialog;
import com.quatelin.amble.utils.ActivityLoad;
import com.quatelin.amble.utils.Jwt;
import com.quatelin.amble.utils.Validate;

import java.util.List;
import java.util.UUID;

import retrofit2.Response;

/**
 * Signup Fragment
 */
public class SignupFragment extends Fragment {

    /**
     * The progress dialog expects this many callReturned calls. Each sign-up path reports exactly
     * once (riderCreate failure, or authenticate success or failure), so the count is 1 even
     * though two requests are made.
     */
    private static final int AUTH_SVC_API_CALLS_COUNT = 1;
    // The hosting activity
    private Activity parentActivity;
    private AmbleProgressDialog dialog;

    @BindView(R.id.SignupEmail)
    EditText emailInput;

    @BindView(R.id.EditTextContainer1)
    PercentRelativeLayout emailLayout;

    @BindView(R.id.SignupPassword)
    EditText passwordInput;

    @BindView(R.id.EditTextContainer2)
    PercentRelativeLayout passwordLayout;

    @BindView(R.id.SignupPasswordConf)
    EditText passwordConfInput;

    @BindView(R.id.EditTextContainer3)
    PercentRelativeLayout passwordConfLayout;

    @BindView(R.id.SignupSubmit)
    Button signupSubmitBtn;

    @BindView(R.id.SignupCustId)
    EditText custIdInput;

    @BindView(R.id.EditTextContainer4)
    PercentRelativeLayout custIdLayout;

    @BindView(R.id.SignupYearOfBirth)
    EditText yearOfBirthInput;

    @BindView(R.id.EditTextContainer5)
    PercentRelativeLayout yearOfBirthLayout;

    @BindView(R.id.SignupPhoneNumber)
    EditText phoneNumberInput;

    @BindView(R.id.EditTextContainer6)
    PercentRelativeLayout phoneLayout;

    // Which (if any) fields are needed for registration.
    private boolean customerIdEnabled = false;
    private boolean yearOfBirthEnabled = false;
    private boolean phoneNumberEnabled = false;
    // The phone formatter now attached, if any.
    private TextWatcher phoneNumberTextWatcher;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public SignupFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment and initialize
        final View v = inflater.inflate(R.layout.fragment_signup, container, false);
        ButterKnife.bind(this, v);
        parentActivity = getActivity();
        initButtonListener();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume so the callbacks and toasts below use the current host
        // activity.
        parentActivity = getActivity();
        // The reset has to run before the rules request. Its callback arrives later and re-shows
        // the enabled fields, so nothing hides them again afterwards.
        resetRegistrationFields();
        callBusinessRules();
    }

    /**
     * Reset all registration fields (used on resume)
     */
    public void resetRegistrationFields() {
        // Hidden fields are cleared too, because the submit handler reads every field whether it
        // is shown or not.
        emailInput.setText("");
        passwordInput.setText("");
        passwordConfInput.setText("");
        custIdInput.setText("");
        yearOfBirthInput.setText("");
        phoneNumberInput.setText("");

        customerIdEnabled = false;
        yearOfBirthEnabled = false;
        phoneNumberEnabled = false;

        // Optional fields stay hidden until the rules callback turns them on.
        custIdLayout.setVisibility(View.GONE);
        yearOfBirthLayout.setVisibility(View.GONE);
        phoneLayout.setVisibility(View.GONE);

    }

    /**
     * Call to Business Rules API to configure app
     */
    public void callBusinessRules() {

        // Call the API
        BusinessRulesApi.getBusinessRules(parentActivity, "booking", AmbleApp.getAgency(), 99, "rule", new AmbleCallback() {
            @Override
            public void onSuccess(Response<?> response) {
                // Unchecked cast. This assumes the rules call always answers with a list of
                // BusinessRules.
                Response<List<BusinessRules>> rules = (Response<List<BusinessRules>>) response;
                AmbleApp.setBusinessRules(rules.body());
                // Find out which rules are enabled on this device.
                initRegistrationFields();
            }

            @Override
            public void onFailure(int responseCode) {
                // A screen left before the answer has no context for the toast.
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getContext(), "Problem retrieving business rules", Toast.LENGTH_LONG).show();
                // The saved JWT is replaced with an empty string. The optional fields stay hidden,
                // so only email and passwords are required.
                SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(parentActivity);
                defaultPrefs.edit().putString(parentActivity.getString(R.string.jwt_key), "").apply();
            }
        }, UUID.randomUUID().toString());
    }

    /**
     * Set up the registration fields based on the rules the user received
     */
    public void initRegistrationFields() {

        // Only the codes handled below change the form: "CID" shows customer ID, "BY" shows year
        // of birth, "TP" shows phone number. Each one also makes its field required on submit.
        // Other codes are logged and ignored.
        for (int i = 0; i < AmbleApp.REGISTRATION_FIELDS.length; i++) {
            Log.i("REGISTRATION", "Fields: " + AmbleApp.REGISTRATION_FIELDS[i]);
            switch (AmbleApp.REGISTRATION_FIELDS[i]) {
                case "CID":
                    customerIdEnabled = true;
                    custIdLayout.setVisibility(View.VISIBLE);
                    break;
                case "BY":
                    yearOfBirthEnabled = true;
                    yearOfBirthLayout.setVisibility(View.VISIBLE);
                    break;
                case "TP":
                    phoneNumberEnabled = true;
                    // The phone formatter is attached only when "TP" is present. The one attached
                    // on an earlier resume is removed first, so only one formats.
                    phoneNumberInput.removeTextChangedListener(phoneNumberTextWatcher);
                    phoneNumberTextWatcher = getPhoneNumberTextWatcher();
                    phoneNumberInput.addTextChangedListener(phoneNumberTextWatcher);
                    phoneLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Init event listener attached to the submit button.
     */
    private void initButtonListener() {

        signupSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Get form input values.
                final String email = emailInput.getText().toString();
                final String password = passwordInput.getText().toString();
                final String passwordConf = passwordConfInput.getText().toString();
                final String custId = custIdInput.getText().toString();
                final String yearOfBirth = yearOfBirthInput.getText().toString();
                // A hidden field reads as an empty string here, because resetRegistrationFields
                // cleared it.
                final String phoneNumber = phoneNumberInput.getText().toString();

                /* Ensure the required fields have valid values.
                 * Okay to have no input on optional fields.
                 */
                if (email.isEmpty() || password.isEmpty() || passwordConf.isEmpty() ||
                        (custId.isEmpty() && customerIdEnabled) || (yearOfBirth.isEmpty() && yearOfBirthEnabled)
                        || (phoneNumber.isEmpty() && phoneNumberEnabled)) {
                    Toast.makeText(
                            parentActivity,
                            parentActivity.getResources().getString(R.string.form_missing_details),
                            Toast.LENGTH_LONG
                    ).show();

                    // Ensure the fields have appropriate values.
                } else {

                    // No valid user email.
                    if (!Validate.isEmail(email)) {
                        // Checks run in order and stop at the first failure, so each tap shows at
                        // most one message.
                        Toast.makeText(
                                parentActivity,
                                parentActivity.getResources().getString(R.string.form_valid_email),
                                Toast.LENGTH_LONG
                        ).show();
                    }
                    // No valid user password.
                    else if (!Validate.isValidPassword(password)) {
                        Toast.makeText(
                                parentActivity,
                                parentActivity.getResources().getString(R.string.form_valid_password),
                                Toast.LENGTH_LONG
                        ).show();
                    }
                    // The password entered is not the same in the confirmation field.
                    else if (!passwordConf.equals(password)) {
                        Toast.makeText(
                                parentActivity,
                                parentActivity.getResources().getString(R.string.passwords_dont_match),
                                Toast.LENGTH_LONG
                        ).show();
                    }
                    // Invalid Customer ID
                    else if (customerIdEnabled && !Validate.isValidCustId(Integer.parseInt(custId))) {
                        Toast.makeText(
                                parentActivity,
                                parentActivity.getResources().getString(R.string.invalid_customer_id),
                                Toast.LENGTH_LONG
                        ).show();
                    }
                    // Invalid Birth Year
                    else if (yearOfBirthEnabled && !Validate.isValidBirthYear(Integer.parseInt(yearOfBirth))) {
                        Toast.makeText(
                                parentActivity,
                                parentActivity.getResources().getString(R.string.invalid_year_of_birth),
                                Toast.LENGTH_LONG
                        ).show();
                    }
                    // Invalid Phone Number
                    else if (phoneNumberEnabled && !Validate.isValidPhoneNumber(phoneNumber)) {
                        Toast.makeText(
                                parentActivity,
                                parentActivity.getResources().getString(R.string.invalid_phone_number),
                                Toast.LENGTH_LONG
                        ).show();
                    } else {

                        // Create a new rider account; Notify the user that work is being done
                        dialog = new AmbleProgressDialog(parentActivity, AUTH_SVC_API_CALLS_COUNT);
                        dialog.setMessage("Creating Rider account.");
                        // The user cannot dismiss the dialog. Progress reaches it only through
                        // callReturned in the callbacks below.
                        dialog.setCancelable(false);
                        dialog.show();

                        // Blank optional values are sent as null. A blank customer id or year
                        // becomes null instead of being parsed, and a blank phone number becomes
                        // null.
                        AuthApi.riderCreate(
                                parentActivity,
                                AmbleApp.getAgency(),
                                custId.equals("") ? null : Integer.parseInt(custId),
                                email,
                                password,
                                yearOfBirth.equals("") ? null : Integer.parseInt(yearOfBirth),
                                !phoneNumber.equals("") ? phoneNumber : null,
                                new AmbleCallback() {
                                    // No callReturned here. The single expected call comes from
                                    // the authenticate callbacks that follow.
                                    @Override
                                    public void onSuccess(Response<?> response) {
                                        // Assuming riderCreate is successful, authenticate the new user
                                        Toast.makeText(
                                                parentActivity,
                                                parentActivity.getResources().getString(R.string.account_created_successfully),
                                                Toast.LENGTH_LONG
                                        ).show();

                                        // Authenticate the user by requesting and receiving a JWT to be shared with all other activities
                                        AuthApi.authenticate(
                                                parentActivity,
                                                AmbleApp.getAgency(),
                                                email,
                                                password,
                                                new AmbleCallback() {
                                                    @Override
                                                    public void onSuccess(Response<?> response) {
                                                        // Unchecked cast. The authenticate body is expected
                                                        // to be a RiderAuthResponse.
                                                        Response<RiderAuthResponse> authResponse = (Response<RiderAuthResponse>) response;

                                                        // Grab the JWT and set to Preference so accessible by other activities
                                                        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(parentActivity);
                                                        defaultPrefs.edit().putString(
                                                                getString(R.string.jwt_key),
                                                                authResponse.body().getJwt()).apply();

                                                        AmbleApp.setEmail(email);

                                                        // Let the dialog know that this API call has returned.
                                                        dialog.callReturned();

                                                        // Check for email validation; otherwise go to the email validation screen.
                                                        if (Jwt.isEmailValidated(authResponse.body().getJwt())) {
                                                            // The token itself says whether the email is
                                                            // validated. Validated users go straight to landing,
                                                            // and others go to ValidateEmailActivity.
                                                            ActivityLoad.landingActivity(parentActivity);
                                                        } else {
                                                            // Save the email for use by the subsequent activity code that validates email.
                                                            defaultPrefs.edit().putString("email", email).apply();
                                                            // Load Validate Email activity
                                                            Intent validateEmailIntent = new Intent(parentActivity, ValidateEmailActivity.class);
                                                            parentActivity.startActivity(validateEmailIntent);
                                                            // Finishing removes the signup screen, so Back does
                                                            // not return to it.
                                                            parentActivity.finish();
                                                        }
                                                    }
                                                    @Override
                                                    public void onFailure(int responseCode) {
                                                        Toast.makeText(
                                                                parentActivity,
                                                                parentActivity.getResources().getString(R.string.login_failed),
                                                                Toast.LENGTH_LONG
                                                        ).show();

                                                        // Let the dialog know that this API call has returned.
                                                        dialog.callReturned();
                                                    }
                                                },
                                                UUID.randomUUID().toString()
                                        );
                                    }

                                    @Override
                                    public void onFailure(int responseCode) {
                                        Toast.makeText(
                                                parentActivity,
                                                parentActivity.getResources().getString(R.string.signup_failed),
                                                Toast.LENGTH_LONG
                                        ).show();

                                        // Let the dialog know that this API call has returned.
                                        dialog.callReturned();
                                    }
                                }, UUID.randomUUID().toString());
                    }
                }
            }
        });
    }

    /** (Dynamically) Format text as a phone number as it is entered. */
    private TextWatcher getPhoneNumberTextWatcher() {
        return new TextWatcher() {

            // Delete keypress indicator.
            boolean backspace;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A change that inserts no characters counts as a deletion. The rules below then
                // skip it, so the user can erase the added punctuation.
                backspace = count == 0;
            }

            @Override
            public void afterTextChanged(Editable text) {

                // Indicator if the text view should be updated to reflect formatting changes.
                boolean update = false;

                // Phone number being entered.
                StringBuilder phoneNumber = new StringBuilder(text.toString());

                // Check if area code parentheses should be added to the text.
                if (phoneNumber.length() == 3 && !backspace) {
                    // Three bare digits get parentheses and a space, e.g. "404" becomes "(404) ".
                    if (phoneNumber.charAt(0) != '(') {
                        phoneNumber = new StringBuilder("("+text.toString() + ") ");
                        update = true;
                    }
                }
                else if (phoneNumber.length() == 4 && !backspace) {
                    // Text typed as "(404" gets the closing ") ", giving "(404) ".
                    if (phoneNumber.charAt(0) == '(') {
                        phoneNumber.append(") ");
                        update = true;
                    }
                }

                // Check if the last dash in the phone number should be reformated.
                else if (phoneNumber.length() == 9 && !backspace) {
                    // Nine characters complete the exchange, e.g. "(404) 555" becomes "(404)
                    // 555-".
                    phoneNumber.append("-");
                    update = true;
                }
                else if (phoneNumber.length() == 10 && !backspace) {
                    // A tenth character without a dash at index 9 gets one inserted, e.g. "(404)
                    // 5551" becomes "(404) 555-1".
                    if (phoneNumber.charAt(9) != '-') {
                        phoneNumber.insert(9, '-');
                        update = true;
                    }
                }

                // Update the view with the appropriate text.
                if (update) {
                    // setText fires this watcher again, but the new text never matches a rule
                    // (length 6, length 10 with the dash, or 11), so formatting does not loop.
                    phoneNumberInput.setText(phoneNumber);

                    // Explicitly move the input cursor to the right position.
                    phoneNumberInput.setSelection(phoneNumberInput.getText().length());
                }
            }
        };
    }

    /**
     * Show agency privacy policy screen
     */
    @OnClick(R.id.LinkPrivacyPolicy)
    public void showPrivacyPolicy() {

        // Create the alert dialog container for holding the policy.
        final AlertDialog policyDialog;
        policyDialog = new AlertDialog.Builder(parentActivity).create();
        policyDialog.setTitle(getResources().getString(R.string.privacy_policy));

        // Create the actual view of the policy contents.
        LayoutInflater inflater = parentActivity.getLayoutInflater();
        // Inflated without a root, because the dialog supplies the parent through setView.
        View alertView = inflater.inflate(R.layout.signup_terms, null);
        final TextView policyText = (TextView) alertView.findViewById(R.id.ServiceText);

        // Create the loading progress bar.
        final ProgressBar policyLoading = (ProgressBar) alertView.findViewById(R.id.ServiceLoading);
        // The dialog opens right away with the spinner showing. The text fills in whenever the
        // callback runs.
        policyLoading.setVisibility(View.VISIBLE);

        // Retrieve the agency privacy policy from the server.
        AgencyResourceApi.getPolicy(parentActivity, AmbleApp.getAgency(), AmbleApp.ANDROID_PHONE, null, new AmbleCallback() {
            @Override
            public void onSuccess(Response<?> response) {
                // A screen left before the answer has no resources to read.
                if (!isAdded()) {
                    return;
                }

                // Get the service resource list from the returned body.
                List<Resource> resourceList = (List<Resource>)response.body();

                // Ensure a valid service resource was returned.
                if (resourceList.size() > 0) {

                    // Add each service resource to the view.
                    for (int i = 0; i < resourceList.size(); i++) {
                        // Resource text is rendered as HTML.
                        policyText.setText(Html.fromHtml(resourceList.get(i).getText()));
                        policyLoading.setVisibility(View.INVISIBLE);
                    }
                }

                // No agency policy returned, display the Amble default.
                else {
                    policyText.setText(Html.fromHtml(getResources().getString(R.string.policy_text)));
                    policyLoading.setVisibility(View.INVISIBLE);
                }
            }

            // Unable to access resource server, hide the loading indicator.
            @Override
            public void onFailure(int responseCode) {
                // The text area stays empty on failure; only the spinner is hidden.
                policyLoading.setVisibility(View.INVISIBLE);
            }
        }, UUID.randomUUID().toString());

        policyDialog.setView(alertView);

        // Button to dismiss the alert.
        policyDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getResources().getString(R.string.ok),

                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        policyDialog.dismiss();
                    }
                });
        policyDialog.show();
    }

    /**
     * Show agency terms and conditions screen.
     */
    @OnClick(R.id.LinkTerms)
    public void showTerms() {
        // Create the alert dialog container for the conditions.
        final AlertDialog termsDialog;
        termsDialog = new AlertDialog.Builder(parentActivity).create();
        termsDialog.setTitle(getResources().getString(R.string.terms_and_conditions));

        // Create the actual view of the conditions.
        LayoutInflater inflater = parentActivity.getLayoutInflater();
        View alertView = inflater.inflate(R.layout.signup_terms, null);
        final TextView termsText = (TextView) alertView.findViewById(R.id.ServiceText);

        // Create the loading progress bar.
        final ProgressBar termsLoading = (ProgressBar) alertView.findViewById(R.id.ServiceLoading);
        // Same flow as the privacy policy: the dialog opens at once, the text arrives with the
        // callback, and an empty list falls back to the bundled terms.
        termsLoading.setVisibility(View.VISIBLE);

        // Retrieve the agency terms and conditions from the server.
        AgencyResourceApi.getTerms(parentActivity, AmbleApp.getAgency(), AmbleApp.ANDROID_PHONE, null, new AmbleCallback() {
            @Override
            public void onSuccess(Response<?> response) {
                if (!isAdded()) {
                    return;
                }

                // Get the service resource list from the returned body.
                List<Resource> resourceList = (List<Resource>)response.body();

                // Ensure a valid service resource was returned.
                if (resourceList.size() > 0) {

                    // Add each service resource to the view.
                    for (int i = 0; i < resourceList.size(); i++) {
                        termsText.setText(Html.fromHtml(resourceList.get(i).getText()));
                        termsLoading.setVisibility(View.INVISIBLE);
                    }
                }

                // No agency conditions returned, display the amble default.
                else {
                    termsText.setText(Html.fromHtml(getResources().getString(R.string.terms_conditions)));
                    termsLoading.setVisibility(View.INVISIBLE);
                }
            }

            // Unable to access resource server, hide the loading indicator.
            @Override
            public void onFailure(int responseCode) {
                // The text area stays empty on failure; only the spinner is hidden.
                termsLoading.setVisibility(View.INVISIBLE);
            }
        }, UUID.randomUUID().toString());

        termsDialog.setView(alertView);

        // Button to dismiss the alert.
        termsDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getResources().getString(R.string.ok),

                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        termsDialog.dismiss();
                    }
                });
        termsDialog.show();
    }

}
