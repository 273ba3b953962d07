package com.quatelin.amble.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.amble.R;
import com.quatelin.amble.ui.fragment.SelectAgencyFragment;
import com.quatelin.amble.ui.widget.dialog.AmbleProgressDialog;
import com.quatelin.amble.utils.AmbleLogger;
import com.quatelin.rm_agency_info.AgencyInfo;
import com.quatelin.rm_agency_info.model.AgencyInfoModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides a screen to enable user agency selection
 */
public class SelectAgencyActivity extends AppCompatActivity {

    /*
      Root ViewContainer
     */
    @BindView(R.id.Toolbar)                     Toolbar             toolbar;

    /*
      ToolbarView Components
     */
    @BindView(R.id.ToolbarTitle)                TextView            titleTxtView;

    /*
        API calls relative to screen functionality
     */
    public final int AGENCY_SVC_API_CALLS_COUNT = 1;

    /**
     * The tenant preference key passed to the agency lookup is read from R.string.amble, not from
     * this constant.
     */
    private static String MULTI_TENANT = "multi_tenant_mobile_app";
    private static Integer AGENCY_LIMIT = 99;

    /*
     Agency list - map of "Agency Name" -> "Abbreviation"
     */
    public Map<String,String> agencyMap = new HashMap();

    /*
     Proceeding UI populating API call until this returns
     */
    private AmbleProgressDialog dialog;

    /**
     * Shows a progress dialog that can't be cancelled while the agency list loads. The selection
     * fragment is added only from that dialog's dismiss listener, so it appears after the call has
     * returned.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_frag_container);

        ButterKnife.bind(this);

        titleTxtView.setText(getString(R.string.select_agency));
        titleTxtView.setContentDescription(titleTxtView.getText() + " " + getString(R.string.title));

        AmbleLogger.getInstance().log(
                AmbleLogger.logType.INFO,
                "SelectAgencyActivity",
                "onCreate",
                "Select Agency Activity launched"
        );

        //Progress dialog will collect agency list info via API call
        dialog = new AmbleProgressDialog(this, AGENCY_SVC_API_CALLS_COUNT);
        dialog.setMessage("Retrieving Agency List");
        // The user can't back out of this dialog; the screen stays behind it until the agency call
        // returns.
        dialog.setCancelable(false);
        dialog.show();

        //Proceed to Agency Selection Fragment
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Replaces a fragment restored on re-creation, which was built before agencyMap was
                // filled again.
                fragmentManager.beginTransaction().replace(R.id.FragmentContainer, SelectAgencyFragment.newInstance()).commit();
            }
        });

        final String tenantPrefKey = getResources().getString(R.string.amble);

        // Get Agency Info from the service
        // API call #1
        AgencyInfo.getAllAgenciesAsync(false, tenantPrefKey, new AgencyInfo.GotAgenciesCallback() {
            @Override
            public void gotAgencies(List<AgencyInfoModel> agencies) {

                for (AgencyInfoModel agency : agencies) {
                    // Keyed by agency name, so two agencies with the same name keep only the last
                    // abbreviation seen.
                    agencyMap.put(agency.getAgency().getAgencyName(), agency.getAgency().getAgencyAbbreviation());
                }

                dialog.callReturned();
            }

            // Failure also calls callReturned, as success does, so the fragment still opens, with
            // agencyMap left empty.
            @Override
            public void failed(String errMsg) {
                // Give up Procedure
                dialog.callReturned(); // still go
            }
        });
    }
}
