/*
 * Lets a signed-in rider change their password. onCreateView clears the container, inflates the
 * form, binds its views and sets a logo by agency. The save button checks the two new-password
 * entries locally, then sends the old, new and confirm values with the stored token and its user
 * id through AuthApi. The callback returns to the profile screen on success, and cancel goes there
 * directly.
 */
package com.quatelin.amble.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.R;
import com.quatelin.amble.api.AmbleCallback;
import com.quatelin.amble.api.call.AuthApi;
import com.quatelin.amble.utils.ActivityLoad;
import com.quatelin.amble.utils.Jwt;
import com.quatelin.amble.utils.Validate;

import java.util.UUID;

import retrofit2.Response;

public class ChangePasswordFragment extends Fragment {

    private static String TAG = ChangePasswordFragment.class.getSimpleName();

    @BindView(R.id.OldPassword)
    TextView oldPassword;
    @BindView(R.id.NewPassword1)
    TextView newPassword;
    @BindView(R.id.NewPassword2)
    TextView confirmPassword;
    @BindView(R.id.ResetPasswordLogo)
    ImageView resetPasswordLogo;

    /**
     * Response code that the update callback treats as a rejected old password.
     */
    private static final int HTTP_BAD_AUTH = 401;

    public ChangePasswordFragment() { }

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views already in the container are removed before this fragment's view is added, so only
        // this form shows there.
        container.removeAllViews();
        final View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        ButterKnife.bind(this, view);
        this.initData();
        return view;
    }

    private void initData() {

        // Agency codes "fl_pcpt" and "fl_coasl" get their own logo and description; any other code
        // falls to the default Amble logo.
        switch (AmbleApp.getAgency())
        {
            case "fl_pcpt":
            {
                resetPasswordLogo.setImageDrawable(getResources().getDrawable(R.drawable.logo_blue_pcpt));
                resetPasswordLogo.setContentDescription("Pasco County logo");
                break;
            }

            case "fl_coasl":
            {
                resetPasswordLogo.setImageDrawable(getResources().getDrawable(R.drawable.logo_blue_coasl));
                resetPasswordLogo.setContentDescription("Community Transit logo");
                break;
            }

            default:
            {
                resetPasswordLogo.setImageDrawable(getResources().getDrawable(R.drawable.logo_blue));
                resetPasswordLogo.setContentDescription("Amble logo");
                break;
            }
        }
    }

    @OnClick(R.id.SavePassword)
    public void savePassword() {

        // The token check runs before the token and user id are read, so the request uses the
        // checked token; a token the check cleared has no user id, and the request fails.
        Jwt.validTokenCheck(getActivity());
        // The token is read after the check, and its user id is decoded from it; both go into the
        // request.
        String jwt = Jwt.getToken(getActivity());
        Integer userId = Jwt.getUserId(jwt);

        String sOldPassword = oldPassword.getText().toString();
        String sNewPassword = newPassword.getText().toString();
        String sConfirmPassword = confirmPassword.getText().toString();

        // Cases in order: matching non-empty entries go on to the password rule; differing entries
        // with both filled show a mismatch message; any other case, such as new "abc" with confirm
        // empty, or both empty, shows the missing-details message.
        if(sNewPassword.equals(sConfirmPassword) && sNewPassword.length()>0)
        {
            // Passwords that fail Validate.isValidPassword stop here with the valid-password
            // message, and no request is sent.
            if(Validate.isValidPassword(sNewPassword))
            {
                final AmbleCallback cbUpdatePassword = new AmbleCallback() {
                    @Override
                    public void onSuccess(Response<?> result) {
                        // On success the profile screen is loaded, then the confirmation toast is
                        // shown.
                        ActivityLoad.profileActivity(getContext());
                        Toast.makeText(getContext(), getResources().getString(R.string.password_changed), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailure(int responseCode) {
                        switch(responseCode)
                        {
                            // A 401 is reported as a wrong old password; every other failure code
                            // gets the generic update-failed message.
                            case HTTP_BAD_AUTH: {
                                Toast.makeText(getContext(), getResources().getString(R.string.old_password_wrong), Toast.LENGTH_LONG).show();
                                break;
                            }
                            default:
                            {
                                Toast.makeText(getContext(), getResources().getString(R.string.password_update_failed), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                };

                // Each save attempt sends a new random request id.
                String requestId = UUID.randomUUID().toString();

                AuthApi.updatePassword(getActivity(), jwt, userId, sOldPassword, sNewPassword, sConfirmPassword, cbUpdatePassword, requestId);

            }
            else
            {
                Toast.makeText(getContext(), getResources().getString(R.string.form_valid_password), Toast.LENGTH_LONG).show();
            }
        }
        else if (!sNewPassword.isEmpty() && !sConfirmPassword.isEmpty()) {
            Toast.makeText(getContext(), getResources().getString(R.string.passwords_dont_match), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), getResources().getString(R.string.form_missing_details), Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.CancelPasswordBtn)
    public void cancelPassword() {
        // Cancel leaves without sending anything and returns to the profile screen.
        ActivityLoad.profileActivity(getContext());
    }
}
