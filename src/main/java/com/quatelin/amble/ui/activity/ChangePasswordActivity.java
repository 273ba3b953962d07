/*
 * Shows the change-password fragment under a toolbar titled with the reset-password string. The
 * fragment is added only on a fresh start, because after recreation the fragment manager restores
 * it. Each resume checks the token, and back opens the landing screen.
 */
package com.quatelin.amble.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.amble.R;
import com.quatelin.amble.ui.fragment.ChangePasswordFragment;
import com.quatelin.amble.utils.ActivityLoad;
import com.quatelin.amble.utils.AmbleLogger;
import com.quatelin.amble.utils.Jwt;

public class ChangePasswordActivity extends BaseActivityMenu {
  @BindView(R.id.ToolbarTitle) TextView titleTxtView;
  @BindView(R.id.Toolbar) Toolbar toolbar;
  private ChangePasswordActivity activity = this;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_frag_container);
    ButterKnife.bind(this);

    AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "ChangePasswordActivity", "onCreate", "Change Password Activity launched");
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    titleTxtView.setText(getString(R.string.reset_password));
    titleTxtView.setContentDescription(getString(R.string.reset_password));
    FragmentManager fragmentManager = getSupportFragmentManager();
    // A saved state means the fragment is already restored; adding it again would put a second
    // copy in the container.
    if (savedInstanceState == null) {
      fragmentManager.beginTransaction().add(R.id.FragmentContainer, ChangePasswordFragment.newInstance()).commit();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    Jwt.validTokenCheck(this);
  }

  /**
   * super is not called, so back never simply closes this screen.
   */
  @Override
  public void onBackPressed() {
    ActivityLoad.landingActivity(activity);
  }

}
