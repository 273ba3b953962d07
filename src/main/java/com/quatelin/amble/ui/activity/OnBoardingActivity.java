/*
 * Runs a three-page introduction in a pager. Three indicator dots mark the current page, and on
 * the last page the next arrow gives way to a finish button. Page selection drives both the dots
 * and the buttons. Finishing records that the first load is done, then hands over to agency
 * selection.
 */
package com.quatelin.amble.ui.activity;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.amble.R;
import com.quatelin.amble.ui.adapter.OnBoardingSectionsPagerAdapter;
import com.quatelin.amble.utils.ActivityLoad;
import com.quatelin.amble.utils.AmbleLogger;
import com.quatelin.amble.utils.PreferencesHelper;

public class OnBoardingActivity extends AppCompatActivity {

    private OnBoardingSectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Found with findViewById in onCreate rather than bound like the other views.
     */
    private ViewPager mViewPager;

    @BindView(R.id.Indicator1) ImageView indicator1;
    @BindView(R.id.Indicator2) ImageView indicator2;
    @BindView(R.id.Indicator3) ImageView indicator3;
    @BindView(R.id.OnBoardingNextBtn) ImageButton nextBtn;
    @BindView(R.id.OnBoardingFinishBtn) Button finishBtn;

    /**
     * Array index equals page position, which updateIndicators relies on to pick the selected dot.
     */
    public ImageView[] indicators;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);
        ButterKnife.bind(this);
        AmbleLogger.getInstance().log(
                AmbleLogger.logType.INFO, "OnBoardingActivity", "onCreate", "OnBoarding Activity launched"
        );

        indicators = new ImageView[3];
        indicators[0] = indicator1;
        indicators[1] = indicator2;
        indicators[2] = indicator3;
        mSectionsPagerAdapter = new OnBoardingSectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = (ViewPager) findViewById(R.id.Container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        mViewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The UI changes only when a page becomes selected; scroll progress and
                        // state changes are ignored.
                        updateIndicators(position);
                        updateNextButton(position);

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

    }

    /**
     * Marks one dot selected and the rest unselected. A position outside 0 to 2 leaves all three
     * unselected.
     */
    private void updateIndicators(int position) {
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundResource(
                    i == position ? R.drawable.indicator_selected : R.drawable.indicator_unselected
            );
        }
    }

    private void updateNextButton(int position) {
        // Index 2 is the last of the three pages, so only there the finish button replaces the
        // next arrow.
        if(position == 2) {
            nextBtn.setVisibility(View.GONE);
            finishBtn.setVisibility(View.VISIBLE);
        }
        else {
            nextBtn.setVisibility(View.VISIBLE);
            finishBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the first-load flag as false both to the default shared preferences and through
     * PreferencesHelper. It then opens agency selection and finishes, so this screen leaves the
     * back stack.
     */
    public void completeOnBoarding(View view) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(getString(R.string.first_load_key), false).apply();
        PreferencesHelper.write(getResources().getString(R.string.first_load_key), false);
        ActivityLoad.selectAgencyActivity(this);
        this.finish();
    }

    public void nextTab(View view) {
       // Moves one page ahead; ViewPager clamps the index to its page count, so the last page
       // stays put.
       mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
    }
}
