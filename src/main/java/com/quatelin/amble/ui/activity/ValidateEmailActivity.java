/*
 * Shows the address being validated, an agency logo, a sign-in button and a link to resend the
 * validation mail. onCreate reads the address from the default preferences under "email", and
 * onResume picks the logo from AmbleApp's agency. Sign-in blanks the stored token and moves to
 * LoginSignupActivity. The resend link asks ValidationApi for a new mail while a non-cancellable
 * progress dialog blocks the screen.
 */
package com.quatelin.amble.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.R;
import com.quatelin.amble.api.AmbleCallback;
import com.quatelin.amble.api.call.ValidationApi;
import com.quatelin.amble.utils.Jwt;

import java.util.UUID;

import retrofit2.Response;

public class ValidateEmailActivity extends BaseActivityMenu {

    @BindView(R.id.Toolbar)         Toolbar mToolbar;
    @BindView(R.id.ToolbarTitle)    TextView mTitleTxtView;

    @BindView(R.id.Logo)            ImageView logo;
    @BindView(R.id.ValidationEmail) TextView emailTextView;

    @BindView(R.id.SignIn)          Button signInButton;

    /**
     * Kept so the anonymous callback in resendCodeOnClick can use the activity as the Toast
     * context; it is set in both onCreate and onResume.
     */
    private ValidateEmailActivity mActivity;

    public static final String EMAIL_VALIDATED_PREFS_KEY = "email_validated";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_validate_email);

        ButterKnife.bind(this);

        // Hides the view with id home on this screen.
        findViewById(R.id.home).setVisibility(View.GONE);

        mTitleTxtView.setText(getString(R.string.form_create_account));
        mTitleTxtView.setContentDescription(getString(R.string.form_create_account));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String email = prefs.getString("email", null);

        // A missing preference is turned into an empty string before it is shown.
        emailTextView.setText(email == null ? "" : email);

        mActivity = this;
    }

    @Override
    public void onResume() {
        super.onResume();

        mActivity = this;

        // Two agency codes get their own logo and description, and any other value, including an
        // empty one, falls to the default logo. A null agency would throw from this String switch.
        switch (AmbleApp.getAgency()) {
            case "fl_pcpt" :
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
        }
    }

    @OnClick(R.id.SignIn)
    public void signInOnClick(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Writes an empty token under jwt_key before leaving. finish keeps this screen off the
        // back stack, so back from the login screen won't return here.
        prefs.edit().putString(getString(R.string.jwt_key), "").apply();

        Intent i = new Intent(this, LoginSignupActivity.class);
        startActivity(i);
        finish();
    }

    @OnClick(R.id.ResendCodeLink)
    public void resendCodeOnClick() {

        final ProgressDialog dialog = new ProgressDialog(this);
        // The dialog can't be cancelled, so only the dismiss in either callback branch releases
        // the screen.
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.requesting_new_validation_mail));
        dialog.show();

        // Sends the current token, with a fresh random UUID string for each request.
        ValidationApi.resendValidation(mActivity, Jwt.getToken(this), new AmbleCallback() {
            @Override
            public void onSuccess(Response<?> response) {
                Toast.makeText(mActivity, "New validation mail sent. Please check your inbox.", Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }

            @Override
            public void onFailure(int responseCode) {
                Toast.makeText(mActivity, "Error requesting new validation mail. Please try again.", Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }
        }, UUID.randomUUID().toString());
    }
}
