/*
 * Shows the confirmation after a reset email was requested. Its only action, the sign-in tap,
 * opens LoginSignupActivity and then finishes the hosting ForgotPasswordActivity, which closes the
 * reset flow. The host reference is refreshed on resume so the tap uses the activity the fragment
 * is attached to now.
 */
package com.quatelin.amble.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatelin.amble.R;
import com.quatelin.amble.ui.activity.ForgotPasswordActivity;
import com.quatelin.amble.ui.activity.LoginSignupActivity;

public class PasswordResetSuccessFragment extends Fragment {

    private ForgotPasswordActivity mActivity;


    public static PasswordResetSuccessFragment newInstance() {
        return new PasswordResetSuccessFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_reset_success, container, false);
        ButterKnife.bind(this, view);
        mActivity = (ForgotPasswordActivity) getActivity();
        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Refreshed on resume so signinOnClick uses the current host after the activity is
        // recreated.
        mActivity = (ForgotPasswordActivity)getActivity();
    }

    @OnClick(R.id.SignIn)
    public void signinOnClick(){
        Intent i = new Intent(mActivity, LoginSignupActivity.class);
        mActivity.startActivity(i);
        mActivity.finish();
    }

}
