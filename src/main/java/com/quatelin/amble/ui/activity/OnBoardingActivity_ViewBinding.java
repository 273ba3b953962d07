/*
 * Binds the three indicator dots and the next and finish buttons of OnBoardingActivity with
 * ButterKnife, and releases them on unbind; the pager is not bound here.
 */
package com.quatelin.amble.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.amble.R;

public class OnBoardingActivity_ViewBinding implements Unbinder {
  private OnBoardingActivity target;

  @UiThread
  public OnBoardingActivity_ViewBinding(OnBoardingActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnBoardingActivity_ViewBinding(OnBoardingActivity target, View source) {
    this.target = target;

    // Each required lookup fails if its id is absent or is not the expected view type.
    target.indicator1 = Utils.findRequiredViewAsType(source, R.id.Indicator1, "field 'indicator1'", ImageView.class);
    target.indicator2 = Utils.findRequiredViewAsType(source, R.id.Indicator2, "field 'indicator2'", ImageView.class);
    target.indicator3 = Utils.findRequiredViewAsType(source, R.id.Indicator3, "field 'indicator3'", ImageView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.OnBoardingNextBtn, "field 'nextBtn'", ImageButton.class);
    target.finishBtn = Utils.findRequiredViewAsType(source, R.id.OnBoardingFinishBtn, "field 'finishBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled before the fields, so unbinding twice throws rather than clearing
    // again.
    OnBoardingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator1 = null;
    target.indicator2 = null;
    target.indicator3 = null;
    target.nextBtn = null;
    target.finishBtn = null;
  }
}
