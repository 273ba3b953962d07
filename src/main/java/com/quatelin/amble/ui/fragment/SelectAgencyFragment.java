package com.quatelin.amble.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.R;
import com.quatelin.amble.ui.activity.SelectAgencyActivity;
import com.quatelin.amble.utils.ActivityLoad;
import com.quatelin.amble.utils.AgencyInfoUtil;
import com.quatelin.amble.utils.PreferencesHelper;
import com.quatelin.rm_agency_info.AgencyInfoUrlInterceptor;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/** Fragment used to select public transportation agency.
 *  The activity should be SelectAgencyActivity*/
public class SelectAgencyFragment extends Fragment {

    // Activity this fragment lies on
    SelectAgencyActivity parent;

    @BindView(R.id.AgencyListSpinner)
    Spinner agencyList;
    @BindView(R.id.SelectBtn)
    Button selectBtn;


    /** Creates a new instance of SelectAgencyFragment */
    public static SelectAgencyFragment newInstance() {
        return new SelectAgencyFragment();
    }

    /** Create and populate the agency selector view.*/
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clear the container.
        container.removeAllViews();

        // Create fragment view.
        View v = inflater.inflate(R.layout.fragment_select_agency, container, false);
        ButterKnife.bind(this, v);

        // The host must be a SelectAgencyActivity, or this cast throws. Its agencyMap maps each
        // agency name shown in the spinner to the value passed to AmbleApp.setAgency.
        parent = (SelectAgencyActivity) getActivity(); // get the parent activity

        // Add entries to the spinner list.
        int i = 0;
        // Sized from the unsorted map. The sorted copy holds the same entries, so every slot gets
        // filled.
        String agencies[] = new String[parent.agencyMap.size()];
        // The returned map keeps insertion order, so the spinner lists names in sorted order.
        HashMap<String, String> sortedAgencyMap = sortAgencyList(parent.agencyMap);
        for (String s : sortedAgencyMap.keySet()) {
            agencies[i++] = s;
        }

        // Adapter for the agency spinner.
        ArrayAdapter<CharSequence> arrayAdapter = new ArrayAdapter<>(
                getActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                agencies);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        agencyList.setAdapter(arrayAdapter);

        /* Listener for clicking the "Select" button */
        selectBtn.setOnClickListener(new View.OnClickListener() {
            // The spinner holds the map's keys, so the selected name is looked up in agencyMap to
            // get the agency value.
            @Override
            public void onClick(View v) {

                // Set preference to be used throughout the app.
                AmbleApp.setAgency(parent.agencyMap.get(agencyList.getSelectedItem()));
                AgencyInfoUtil.getAgencyUrl(parent);
                PreferencesHelper.getSharedPreferences().edit().remove(AgencyInfoUrlInterceptor.AGENCY_URL_KEY).apply();

                // This reads the agency back through AmbleApp.getAgency(), so setAgency has to
                // stay above it.
                PreferencesHelper.write(getResources().getString(R.string.agency_key), AmbleApp.getAgency());

                // Switch Activity contexts.
                ActivityLoad.loginSignupActivity(parent);
            }
        });

        return v;
    }

    /** Helper method to sort our agency map */
    public HashMap<String, String> sortAgencyList(Map<String, String> agencyList) {
        // Create a list from elements of HashMap
        List<Map.Entry<String, String>> list =
                new LinkedList<Map.Entry<String, String>>(agencyList.entrySet());

        // Sort the list
        Collections.sort(list, new Comparator() {
            // Sorts by the keys' natural String order, which is case-sensitive: "Zeta" sorts
            // before "alpha" because uppercase letters compare lower.
            public int compare(Object o1, Object o2) {
                return ((Comparable) ((Map.Entry) (o1)).getKey())
                        .compareTo(((Map.Entry) (o2)).getKey());
            }
        });

        // put data from sorted list to hashmap
        HashMap<String, String> temp = new LinkedHashMap<String, String>();
        // Keys come from a Map and are unique, so no put here overwrites an earlier one.
        for (Map.Entry e : list) {
            temp.put((String)e.getKey(), (String)e.getValue());
        }
        return temp;
    }

}
