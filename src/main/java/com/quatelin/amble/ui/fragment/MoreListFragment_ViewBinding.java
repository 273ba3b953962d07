/*
 * Fills the five menu-row fields of a MoreListFragment from its inflated layout, each by the id
 * named in its lookup, and clears them on unbind. The constructor has to run first; a second
 * unbind finds no target and throws IllegalStateException.
 */
package com.quatelin.amble.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.amble.R;
import com.quatelin.amble.ui.views.MoreListItemView;

public class MoreListFragment_ViewBinding implements Unbinder {
    private MoreListFragment target;

    @UiThread
    public MoreListFragment_ViewBinding(MoreListFragment target, View source) {
        this.target = target;

        // Each row must exist in source and be a MoreListItemView, or the lookup throws, naming
        // the field in its message.
        target.termsItem = Utils.findRequiredViewAsType(source, R.id.TermsItem, "field 'termsItem'", MoreListItemView.class);
        target.faqItem = Utils.findRequiredViewAsType(source, R.id.FaqItem, "field 'faqItem'", MoreListItemView.class);
        target.aboutItem = Utils.findRequiredViewAsType(source, R.id.AboutItem, "field 'aboutItem'", MoreListItemView.class);
        target.contactItem = Utils.findRequiredViewAsType(source, R.id.ContactItem, "field 'contactItem'", MoreListItemView.class);
        target.privacyItem = Utils.findRequiredViewAsType(source, R.id.PrivacyItem, "field 'privacyItem'", MoreListItemView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MoreListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fragment's fields are cleared; the row listeners set in MoreListFragment stay
        // on the views.
        target.termsItem = null;
        target.faqItem = null;
        target.aboutItem = null;
        target.contactItem = null;
        target.privacyItem = null;
    }
}
