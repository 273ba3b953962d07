/*
 * Fills a BookATripConfirmFragment's tab strip and trip pager fields from its inflated layout, and
 * clears them again on unbind; the constructor must run before unbind, which works only once.
 */
package com.quatelin.amble.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.amble.R;
import com.quatelin.amble.ui.widget.tab.SlidingTabLayout;

public class BookATripConfirmFragment_ViewBinding implements Unbinder {
    private BookATripConfirmFragment target;

    @UiThread
    public BookATripConfirmFragment_ViewBinding(BookATripConfirmFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from source or the view there is not of the
        // given type, so both views are required.
        target.tabs = Utils.findRequiredViewAsType(source, R.id.Tabs, "field 'tabs'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.ConfirmTripPager, "field 'viewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BookATripConfirmFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabs = null;
        target.viewPager = null;
    }
}
