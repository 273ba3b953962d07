/*
 * Shows a password-reset failure screen whose TryAgain button asks the host ForgotPasswordActivity
 * to load the reset fragment again.
 */
package com.quatelin.amble.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatelin.amble.R;
import com.quatelin.amble.ui.activity.ForgotPasswordActivity;

public class PasswordResetFailureFragment extends Fragment {
    private ForgotPasswordActivity mActivity;

    public static PasswordResetFailureFragment newInstance() {
        return new PasswordResetFailureFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_password_reset_failure,
                container, false /* attachToRoot */);

        ButterKnife.bind(this, rootView);

        // The host is cast here and again in onResume, so mActivity points at the current host. A
        // host of another type throws a ClassCastException.
        mActivity = (ForgotPasswordActivity)getActivity();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        mActivity = (ForgotPasswordActivity)getActivity();
    }

    @OnClick(R.id.TryAgain)
    public void tryAgainOnClick() {
        // Relies on mActivity, which onCreateView sets before any click can arrive.
        mActivity.loadResetFrag();
    }
}
