/*
 * Runs the password recovery screen. One container shows the reset form and then a success or
 * failure fragment, and each one replaces the last. The toolbar's back image is made visible and
 * forwards taps to onBackPressed. loadResetFrag also empties the fragment back stack, so a return
 * to the form leaves no older entries to step back through.
 */
package com.quatelin.amble.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.amble.R;
import com.quatelin.amble.ui.fragment.PasswordResetFailureFragment;
import com.quatelin.amble.ui.fragment.PasswordResetFragment;
import com.quatelin.amble.ui.fragment.PasswordResetSuccessFragment;
import com.quatelin.amble.utils.AmbleLogger;

public class ForgotPasswordActivity extends AppCompatActivity {

    @BindView(R.id.Toolbar)
    Toolbar toolbar;
    @BindView(R.id.ToolbarTitle)
    TextView titleTxtView;
    @BindView(R.id.home)
    ImageView toolbarBackButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frag_container);
        ButterKnife.bind(this);

        // The visible title and its spoken description use the same string, without the title
        // suffix that other screens append.
        titleTxtView.setText(getString(R.string.recover_password));
        toolbarBackButton.setVisibility(View.VISIBLE);
        toolbarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });
        titleTxtView.setContentDescription(getString(R.string.recover_password));

        AmbleLogger.getInstance().log(
                AmbleLogger.logType.INFO,
                "ForgotPasswordActivity",
                "onCreate",
                "Forgot Password Activity launched");

        // A re-created screen keeps the fragment that the fragment manager restores.
        if (savedInstanceState == null) {
            loadResetFrag();
        }

    }

    /**
     * Pops every back stack entry: popping inclusively from the first entry removes that entry and
     * all entries above it. The stack must not be empty, because getBackStackEntryAt(0) has no
     * entry to return otherwise; loadResetFrag checks the count before calling.
     */
    public void clearBackstack (FragmentManager fragmentManager) {
        FragmentManager.BackStackEntry first = fragmentManager.getBackStackEntryAt(0);
        fragmentManager.popBackStack(first.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Runs the pops now rather than later, so the stack is already empty when this method
        // returns.
        fragmentManager.executePendingTransactions();
    }

    /**
     * Shows a fresh reset form. On re-creation onCreate skips this call and keeps the restored
     * fragment.
     */
    public void loadResetFrag () {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment newFrag = PasswordResetFragment.newInstance();
        fragmentManager.beginTransaction().replace(R.id.FragmentContainer, newFrag).commit();
        // The reset fragment is committed first; clearing runs all pending transactions, so the
        // replace and the pops take effect together.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            clearBackstack(fragmentManager);
        }
    }

    /**
     * Used for the success outcome; like the failure screen, it leaves the reset form's back stack
     * state untouched.
     */
    public void loadSuccessFrag () {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Replaces whatever the container holds; no back stack entry is recorded.
        Fragment newFrag = PasswordResetSuccessFragment.newInstance();
        fragmentManager.beginTransaction().replace(R.id.FragmentContainer, newFrag).commit();
    }

    public void loadFailureFrag () {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Replaces the container's fragment the same way as the success screen.
        Fragment newFrag = PasswordResetFailureFragment.newInstance();
        fragmentManager.beginTransaction().replace(R.id.FragmentContainer, newFrag).commit();
    }

}
