/*
 * Shows the More menu with privacy, terms, FAQ, about and contact rows. onCreateView casts the
 * host to MoreActivity, clears the container and binds the rows. It gives each row a label string
 * and a click listener that asks the activity to load the fragment for that row's
 * MoreActivity.Option. The FAQ row is then hidden together with the divider whose id is Divider2,
 * so four rows remain visible.
 */
package com.quatelin.amble.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.amble.R;
import com.quatelin.amble.ui.activity.MoreActivity;
import com.quatelin.amble.ui.views.MoreListItemView;

public class MoreListFragment extends Fragment {

    @BindView(R.id.TermsItem)
    MoreListItemView termsItem;
    @BindView(R.id.FaqItem)
    MoreListItemView faqItem;
    @BindView(R.id.AboutItem)
    MoreListItemView aboutItem;
    @BindView(R.id.ContactItem)
    MoreListItemView contactItem;
    @BindView(R.id.PrivacyItem)
    MoreListItemView privacyItem;

    public static MoreListFragment newInstance() {
        return new MoreListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a MoreActivity; it is held in a final local so the click listeners
        // below can call loadFragment on it.
        final MoreActivity activity = (MoreActivity)getActivity();
        // Views already in the container are removed before this list is added.
        container.removeAllViews();
        final View view = inflater.inflate(R.layout.fragment_more_list, container, false);
        ButterKnife.bind(this, view);

        privacyItem.setLabel(getString(R.string.privacy_policy));
        privacyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.loadFragment(MoreActivity.Option.PRIVACY);
            }
        });
        termsItem.setLabel(getString(R.string.terms_and_conditions));
        termsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.loadFragment(MoreActivity.Option.TERMS);
            }
        });
        faqItem.setLabel(getString(R.string.faq));
        faqItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.loadFragment(MoreActivity.Option.FAQ);
            }
        });
        aboutItem.setLabel(getString(R.string.about));
        aboutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.loadFragment(MoreActivity.Option.ABOUT);
            }
        });
        contactItem.setLabel(getString(R.string.contact_us));
        contactItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.loadFragment(MoreActivity.Option.CONTACT);
            }
        });

        // The FAQ option and its divider are hidden:
        faqItem.setVisibility(View.GONE);
        // Divider2 is looked up directly rather than bound, and it is hidden after the listeners
        // are set, so the FAQ row keeps its listener while out of sight.
        final View delimiterTwo = view.findViewById(R.id.Divider2);
        delimiterTwo.setVisibility(View.GONE);

        return view;
    }
}
