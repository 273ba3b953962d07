/*
 * Shows the screen where a rider enters an email to ask for a password reset. A text watcher
 * re-checks the field on every edit, shows a green tick when Validate.isEmail accepts it, and
 * enables the submit button only then. Submitting shows a modal progress dialog and sends the
 * agency and email through AuthApi. Both callbacks dismiss the dialog and ask the hosting
 * ForgotPasswordActivity to show its success or failure fragment. The logo is picked from the
 * current agency each time the fragment resumes, and the footer link leaves for the login screen.
 */
package com.quatelin.amble.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.R;
import com.quatelin.amble.api.AmbleCallback;
import com.quatelin.amble.api.call.AuthApi;
import com.quatelin.amble.ui.activity.ForgotPasswordActivity;
import com.quatelin.amble.ui.activity.LoginSignupActivity;
import com.quatelin.amble.utils.Validate;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import retrofit2.Response;

public class PasswordResetFragment extends Fragment {

    /**
     * Host activity, cast in onCreateView and again in onResume so callbacks and colour lookups
     * use the activity the fragment is attached to now; it stays null until onCreateView runs, and
     * the cast fails if the host is any other activity.
     */
    private ForgotPasswordActivity mActivity;
    private static final String AGENCY_KEY = "agency";
    private static final String EMAIL_KEY = "email";

    /**
     * Outcome of the last email check, written only by the text watcher.
     */
    private boolean validEmail = false;


    @BindView(R.id.Logo) ImageView logo;
    @BindView(R.id.ResetEmail) AppCompatEditText emailEditText;
    @BindView(R.id.ResetSubmit) Button submitButton;


    public static PasswordResetFragment newInstance() {
        return new PasswordResetFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_reset, container, false);
        ButterKnife.bind(this, view);
        mActivity = (ForgotPasswordActivity)getActivity();
        emailEditText.addTextChangedListener(getEmailTextWatcher());
        // Starts disabled because nothing has been validated yet; this must come after mActivity
        // is set, because disableSubmitButton reads a colour through it.
        toggleSubmitButton(false);
        return view;
    }


    @Override
    public void onResume(){
        super.onResume();
        mActivity = (ForgotPasswordActivity)getActivity();

        // Only the two listed agency codes get a branded logo and description; any other code,
        // including an unknown one, falls back to the default logo.
        switch (AmbleApp.getAgency()){
            case "fl_pcpt":
                logo.setImageDrawable(getResources().getDrawable(R.drawable.logo_blue_pcpt));
                logo.setContentDescription("Pasco County logo");
                break;
            case "fl_coasl":
                logo.setImageDrawable(getResources().getDrawable(R.drawable.logo_blue_coasl));
                logo.setContentDescription("Community Transit logo");
                break;
            default:
                logo.setImageDrawable(getResources().getDrawable(R.drawable.logo_blue));
                logo.setContentDescription("Amble logo");
                break;
        }
    }



    @OnClick(R.id.ResetSubmit)
    public void submitOnClick(){
        // Guard so a click only sends a request while the last edit left an accepted email in the
        // field.
        if(submitButton.isEnabled()){
            String email = emailEditText.getText().toString();
            ProgressDialog dialog = new ProgressDialog(mActivity);
            // Not cancelable, so the dialog stays up until one of the request callbacks dismisses
            // it.
            dialog.setCancelable(false);
            dialog.setMessage(getString(R.string.request_password_reset));
            dialog.show();
            requestResetEmail(dialog, email);
        }
    }

    private void requestResetEmail(final ProgressDialog dialog, String email){
        Map<String, Object> riderMap = new HashMap<>();
        riderMap.put(AGENCY_KEY, AmbleApp.getAgency());
        riderMap.put(EMAIL_KEY, email);

        // Each request carries a fresh random UUID string; each callback dismisses the dialog
        // before the host swaps in the next fragment.
        AuthApi.requestResetEmail(mActivity, UUID.randomUUID().toString(), riderMap, new AmbleCallback() {
            @Override
            public void onSuccess(Response<?> response) {
                dialog.dismiss();
                mActivity.loadSuccessFrag();
            }
            @Override
            public void onFailure(int responseCode) {
                dialog.dismiss();
                mActivity.loadFailureFrag();
            }
        });
    }



    @OnClick(R.id.FooterLink)
    public void footerLinkOnClick(){
        // The host is finished after the login screen starts, so Back does not return to the reset
        // flow.
        Intent i = new Intent(mActivity, LoginSignupActivity.class);
        startActivity(i);
        mActivity.finish();
    }


    /**
     * true enables the button and gives it white text on the dark button background; false
     * disables it and restores the inactive look.
     */
    private void toggleSubmitButton(boolean validDetails){
        if(validDetails){
            enableSubmitButton();
        }
        else{
            disableSubmitButton();
        }
    }

    private void enableSubmitButton() {
        submitButton.setEnabled(true);
        submitButton.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
        submitButton.setBackgroundResource(R.drawable.dark_slate_blue_button);
    }

    private void disableSubmitButton() {
        submitButton.setEnabled(false);
        submitButton.setTextColor(ContextCompat.getColor(mActivity, R.color.darkSlateBlue));
        submitButton.setBackgroundResource(R.drawable.inactive_button);
    }

    private TextWatcher getEmailTextWatcher(){
        return new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable value) {
                // The whole current text is checked again after each edit, so deleting one
                // character from a valid address can make it invalid and disable the button.
                validEmail = Validate.isEmail(value.toString());
                // 0 clears the right-hand drawable; the grey email icon on the left is passed
                // again each time because this call sets all four drawables together.
                final int tickIcon = validEmail ? R.drawable.icon_tick_green : 0;
                emailEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.email_icon_grey, 0, tickIcon, 0);
                toggleSubmitButton(validEmail);
            }
        };
    }


}
