package com.quatelin.amble.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.amble.R;
import com.quatelin.amble.ui.adapter.ConfirmTripPagerAdapter;
import com.quatelin.amble.ui.widget.tab.SlidingTabLayout;

/**
 * Trip confirmation: details and itinerary tabs over the host activity's trip. Shared by
 * BookATripActivity (step 3) and JourneyBookingActivity.
 */
public class BookATripConfirmFragment extends Fragment {

    @BindView(R.id.Tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.ConfirmTripPager)
    ViewPager viewPager;

    public static BookATripConfirmFragment newInstance() {
        return new BookATripConfirmFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // remove all cached views to avoid phantom views
        container.removeAllViews();
        View view = inflater.inflate(R.layout.fragment_bookatrip_confirm, container, false);
        ButterKnife.bind(this, view);

        CharSequence[] titles = getResources().getStringArray(R.array.trip_tabs);
        // The pages are nested fragments, so they go to this fragment's own manager.
        viewPager.setAdapter(new ConfirmTripPagerAdapter(getChildFragmentManager(), titles.length, titles));
        tabs.setDistributeEvenly(true);
        final int indicatorColor = getResources().getColor(R.color.cerise);
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return indicatorColor;
            }
        });
        tabs.setViewPager(viewPager);
        return view;
    }
}
